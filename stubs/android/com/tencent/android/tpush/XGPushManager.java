// Stand-in for Tencent's push service client (XGPushManager of the "xinge" SDK), which no registry
// this build reaches serves (com.tencent.xinge:xinge is not on Maven Central). There is no push
// service here: registering only logs, and no push token is ever produced.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public class XGPushManager {
    private static final String TAG = "XGPushManager";

    public static void registerPush(Context context) {
        Log.e(TAG, "registerPush: push service stand-in, nothing is registered");
    }
}
