package com.mivevel.edu.downlad;

import java.io.File;

/**
 * What a download reports, on the main thread.
 */
public interface DownloadListener {

    void onFinish(File file);

    void onProgress(int progress);

    void onFailed(String erroInfo);
}
