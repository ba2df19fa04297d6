/*
 * Starts the app process by reading SDK keys from the manifest meta-data, starting Umeng analytics
 * and the Mi game-center platform, and exposing itself and its state through static fields for
 * other classes. Three readiness flags gate ad startup: the platform init callback, the MiMo
 * mediation callback and alreadyInitMainActivity each set their own flag and call startGame. Only
 * when all three are set does startGame call ApkManager.myApp.initAdSDK, so the three can arrive
 * in any order.
 */
package demo;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.MiErrorCode;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xnhd.apk.R;

import java.util.List;

import prinoRio.ApkManager;

public class AdApplication extends Application {

	public static String appName = "";
	public static AdApplication myAdAPP;
	private static String APP_KEY = "fake_app_key";
	private static String APP_ID = "";
	private static String APP_TOKEN = "fake_app_token";

	/**
	 * Set from the platform init callback, which may run after onCreate returns; startGame reads
	 * it alongside the instance flags.
	 */
	public static boolean MiCommplatformInited = false;
	public static boolean miSplashEnd = false;
	public static MiAppInfo myappInfo;
	private boolean HyDJSReady = false;
	private boolean activityReady = false;
	private boolean mimoSdkReady = false;

	@Override
	public void onCreate() {
		super.onCreate();
		myappInfo = new MiAppInfo();
		try {
			myAdAPP = this;

			ApplicationInfo appInfo = this.getPackageManager()
					.getApplicationInfo(this.getPackageName(),
							PackageManager.GET_META_DATA);
			UMConfigure.init(this, appInfo.metaData.getString("umeng1"),
					appInfo.metaData.getString("umengChannel"),
					UMConfigure.DEVICE_TYPE_PHONE, null);

			String strApp_key = appInfo.metaData.getString("bbke");
			// substring(1) drops the first character of the stored value. A missing key gives null
			// here and a NullPointerException that the NameNotFoundException catch does not
			// handle.
			APP_KEY = strApp_key.substring(1);
			String strApp_id = appInfo.metaData.getString("aaid");
			APP_ID = strApp_id.substring(1);
			APP_TOKEN = appInfo.metaData.getString("ccto");
			myappInfo.setAppId(APP_ID);
			myappInfo.setAppKey(APP_KEY);

			appName = getString(R.string.app_name);
			Log.d(ApkManager.TAG, "appName:" + appName);

			// Only marks the DJ flag as ready, so startGame does not need to call it again.
			initDjSdk();

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Runs even when the meta-data lookup failed, in which case myappInfo carries no id or
		// key.
		initMiCommplatform(myappInfo);
	}

	/**
	 * 应用启动时必须调用此方法进行初始化
	 */
	public void initMiCommplatform(MiAppInfo appInfo) {
		Log.d(ApkManager.TAG, "initMiCommplatform");
		try {
			// Must be set before Init so the platform starts with this payment setting.
			MiCommplatform.setNeedCheckPayment(false);

			// 在Application类中或者第一个Activity的onCreate方法中初始化，初始化成功后才可以使用SDK提供的其他功能
			MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
				/**
				 * 初始化完成
				 *
				 * @param processItems
				 *            待初始化的过程名称列表
				 * @param errorCode
				 *            初始化返回码,初始化成功则为MiErrorCode.MI_SUCCESS
				 */
				@Override
				public void finishInitProcess(List<String> processItems,
											  int errorCode) {
					if (errorCode != MiErrorCode.MI_SUCCESS) {
						Log.e(ApkManager.TAG, "MiCommplatform Init failed:" + errorCode);
						return;
					}
					MiCommplatformInited = true;
					Log.i(ApkManager.TAG, "MiCommplatform Init success");

					// Sets nothing itself; this call can start ads only if the activity and MiMo
					// flags were already set.
					startGame();

					// Requires MainActivity.myMainActivity to be assigned before the platform
					// reports success, or this throws.
					MainActivity.myMainActivity.miLogin();

				}

				/**
				 * 闪屏结束回调
				 */
				@Override
				public void onMiSplashEnd() {
					miSplashEnd = true;
					Log.i(ApkManager.TAG, "MiCommplatform onMiSplashEnd");
				}
			});

		} catch (Throwable t) {
			t.printStackTrace();
			Log.d(ApkManager.TAG, t.toString());
		}
	}

	public void initDjSdk() {
		Log.i(ApkManager.TAG, "HyDJ.init");

		HyDJSReady = true;

	}

	public void initMiMoSDK() {
		try {
			Log.i(ApkManager.TAG, "MiMoNewSdk.init:" + appName);
			MiMoNewSdk.init(this, APP_ID, appName, new MIMOAdSdkConfig.Builder()
					.setDebug(false).setStaging(false)
					.build(), new IMediationConfigInitListener() {
				@Override
				public void onSuccess() {
					Log.d(ApkManager.TAG, "mediation config init success");
					// Set before startGame so the gate check sees it; on failure the flag stays
					// false and ads never start.
					mimoSdkReady = true;
					startGame();
				}

				@Override
				public void onFailed(int code) {
					Log.d(ApkManager.TAG, "mediation config init failed");
				}
			});
		} catch (Throwable t) {
			Log.e(ApkManager.TAG, "Exception:" + t.toString());
			t.printStackTrace();
		}
	}

	/**
	 * Reached through ApkManager.sendMsg("initSDK"), right after initMiMoSDK, so MiMo readiness
	 * usually arrives later through its callback.
	 */
	public void alreadyInitMainActivity() {
		Log.d(ApkManager.TAG, "alreadyInitMainActivity");
		activityReady = true;
		startGame();
	}


	private void startGame() {
		Log.i(ApkManager.TAG, " startGame,activityReady:" + activityReady
				+ ",MiCommplatformInited:" + MiCommplatformInited
				+ ",mimoSdkReady:" + mimoSdkReady);
		// Keeps the DJ flag set whichever callback reaches startGame first.
		if (!HyDJSReady)
			initDjSdk();

		if (activityReady && MiCommplatformInited && mimoSdkReady) {
			ApkManager.myApp.initAdSDK();
		}
	}

	public void killMyself() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onTerminate() {
		// 程序终止的时候执行
		super.onTerminate();
	}

}
