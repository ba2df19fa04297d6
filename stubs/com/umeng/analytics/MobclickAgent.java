// Stand-in for Umeng's analytics: logs each event and error it would send.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
        // Only logs, whereas Umeng's agent records the event for upload.
        Log.i("Umeng", "event " + eventId);
    }

    public static void reportError(Context context, String error) {
        Log.i("Umeng", "error " + error);
    }
}
