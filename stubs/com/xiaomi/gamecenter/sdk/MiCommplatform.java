// Stand-in for Xiaomi's game centre (sign-in is not rebuilt): logs each call and answers
// success later, posted to the main looper as the real service does.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static final MiCommplatform instance = new MiCommplatform();

    public static MiCommplatform getInstance() {
        return instance;
    }

    public static void setNeedCheckPayment(boolean check) {
        Log.i(TAG, "setNeedCheckPayment " + check);
    }

    public static void Init(Context context, MiAppInfo info, OnInitProcessListener listener) {
        Log.i(TAG, "Init appId=" + info.getAppId() + " appKey=" + info.getAppKey());
        new Handler(Looper.getMainLooper()).post(() -> {
            // Always gives MI_SUCCESS and an empty list, whereas Xiaomi's SDK can report failures.
            listener.finishInitProcess(new ArrayList<>(), MiErrorCode.MI_SUCCESS);
            listener.onMiSplashEnd();
        });
    }

    public void onUserAgreed(Activity activity) {
        Log.i(TAG, "onUserAgreed");
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        Log.i(TAG, "miLogin");
        // Always succeeds with a blank account and shows no sign-in screen, unlike Xiaomi's.
        new Handler(Looper.getMainLooper()).post(() ->
                listener.finishLoginProcess(MiErrorCode.MI_SUCCESS, new MiAccountInfo()));
    }
}
