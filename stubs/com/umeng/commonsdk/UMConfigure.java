// Stand-in for Umeng's SDK set-up: logs the key and channel it was given.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        // Only logs and ignores deviceType and pushSecret, unlike Umeng's SDK, which starts with
        // them.
        Log.i("Umeng", "init key=" + appKey + " channel=" + channel);
    }
}
