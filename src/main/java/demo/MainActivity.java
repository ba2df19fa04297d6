/*
 * The game screen, which the rest of the app reaches through static fields rather than a passed
 * reference. onCreate publishes the instance in those fields. The other methods are thin forwards
 * to the Xiaomi game centre, the LayaAir JS bridge, Umeng and AdApplication. Sign-in answers come
 * back later through a listener and are kept in loginStatus for callers to poll.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.MiErrorCode;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xnhd.apk.R;

import layaair.game.browser.ExportJavaFunction;
import prinoRio.ApkManager;

/**
 * The game screen. Shows the loading splash and carries out what ApkManager asks of it.
 */
public class MainActivity extends Activity {

	public static MainActivity myMainActivity;
	// 0 before any login finishes, 1 after a successful one, -1 after a failed one.
	public int loginStatus = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every new instance overwrites both static references, so JSBridge and ApkManager act on
		// the most recently created screen.
		myMainActivity = this;
		ApkManager.myApp = this;
		setContentView(R.layout.activity_main);
	}

	public void onUserAgreed() {
		MiCommplatform.getInstance().onUserAgreed(this);
	}

	public void miLogin() {
		MiCommplatform.getInstance().miLogin(this, new OnLoginProcessListener() {
			@Override
			public void finishLoginProcess(int code, MiAccountInfo account) {
				Log.d(ApkManager.TAG, "miLogin finished:" + code);
				// Any code other than MI_SUCCESS gives -1. The field changes only when the SDK
				// calls back after miLogin has returned, so callers must poll it.
				loginStatus = code == MiErrorCode.MI_SUCCESS ? 1 : -1;
			}
		});
	}

	// The last step of the SDK start: tells the game that the SDKs are ready.
	public void initAdSDK() {
		ExportJavaFunction.CallBackToJS(ApkManager.class, "initAdSDK", 1);
	}

	public String getApplicationId() {
		return getPackageName();
	}

	public String getAppName() {
		return AdApplication.appName;
	}

	/**
	 * Finishes unconditionally. The test shows that ApkManager holds the back press back when
	 * setBackBtnPress(true) is set.
	 */
	public void PressBack() {
		finish();
	}

	public void exitMyself() {
		finish();
		AdApplication.myAdAPP.killMyself();
	}

	public void reportJSError(String error) {
		MobclickAgent.reportError(this, error);
	}
}
