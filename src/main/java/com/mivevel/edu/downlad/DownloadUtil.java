/*
 * Fetches one URL with OkHttp on a background thread, streams the body to a file, and passes
 * progress, completion or failure to a listener through a handler on the main looper. One shared
 * instance holds a single client and handler for all downloads. onFinish comes only after the
 * whole body is written. onFailed covers a request error, a non-success status or a write error.
 */
package com.mivevel.edu.downlad;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file from the server to a path and reports to a listener on the main thread.
 */
public class DownloadUtil {

    private static final String TAG = "DownloadUtil";
    private static final DownloadUtil INSTANCE = new DownloadUtil();

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so every listener call runs on the main thread even though OkHttp
     * delivers the response on its own thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static DownloadUtil getInstance() {
        return INSTANCE;
    }

    /**
     * @param url      the folder or file on the server
     * @param fileName a file in that folder, or null for the url itself
     * @param savePath where the file is written
     */
    public void downloadFile(String url, String fileName, final String savePath, final DownloadListener listener) {
        // The name is appended with no separator, so url needs a trailing slash: "/files/" plus
        // "a.apk" gives "/files/a.apk".
        Request request = new Request.Builder().url(fileName == null ? url : url + fileName).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    failed(listener, "HTTP " + response.code());
                    // Closed here because the body is never read on this path.
                    response.close();
                    return;
                }
                final File file = new File(savePath);
                byte[] buf = new byte[8192];
                int total = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        total += len;
                        // progress is the running count of bytes written, not a percentage. With
                        // full 8192-byte reads, a 20000-byte body reports 8192, 16384 and then
                        // 20000.
                        final int progress = total;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(progress);
                            }
                        });
                    }
                } catch (IOException e) {
                    Log.e(TAG, "download", e);
                    failed(listener, e.toString());
                    return;
                }
                // Posted to the same handler after all progress updates, so the listener sees
                // onFinish only after the last onProgress.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinish(file);
                    }
                });
            }
        });
    }

    private void failed(final DownloadListener listener, final String info) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(info);
            }
        });
    }
}
