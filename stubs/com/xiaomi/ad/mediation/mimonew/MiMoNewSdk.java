// Stand-in for the MiMo ad SDK (ads are not rebuilt): logs what it was given and answers
// onSuccess later, posted to the main looper as the real service does.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        Log.i("MiMoNewSdk", "init appId=" + appId + " appName=" + appName + " debug=" + config.debug
                + " staging=" + config.staging);
        // Always answers onSuccess and never onFailed, whereas the MiMo SDK can report failure.
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }
}
