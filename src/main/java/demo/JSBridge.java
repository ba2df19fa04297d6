/*
 * Changes the loading splash from any thread by posting each view update to the main looper. The
 * posted runnable looks up MainActivity.myMainActivity only when it runs, so that field must be
 * set by then.
 */
package demo;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.xnhd.apk.R;

/**
 * The loading splash on MainActivity's screen. Called from the game's thread and from
 * ApkManager's Timer, so each change is posted to the main looper.
 */
public class JSBridge {

	public static void loading(final int percent) {
		new Handler(Looper.getMainLooper()).post(() ->
				((ProgressBar) MainActivity.myMainActivity.findViewById(R.id.loading)).setProgress(percent));
	}

	public static void hideSplash() {
		new Handler(Looper.getMainLooper()).post(() ->
				MainActivity.myMainActivity.findViewById(R.id.splash).setVisibility(View.GONE));
	}
}
