// Stand-in for TXCloudVideoView, the video renderer of Tencent's real-time audio/video SDK. Maven Central
// serves that SDK (com.tencent.liteav:LiteAVSDK_TRTC, an AAR with native libraries), but its view calls
// the SDK's native code as soon as it is attached to a window, which fails on the JVM where this app is
// built, run and tested (Robolectric): UnsatisfiedLinkError in liteav's Log.nativeWriteLogToNative.
// Here it is a plain FrameLayout that renders nothing; the app calls none of its members.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
