/*
 * Calls ApkManager's static entry points against a freshly started MainActivity. It checks their
 * effects through view state and through the lines the stubs log under tags such as CallBackToJS,
 * Umeng and MiCommplatform. Work that the stubs or JSBridge post to the main looper stays queued
 * until idle() runs it. Assertions placed before and after idle() therefore separate what happens
 * at once from what waits on a posted answer.
 */
package demo;

import static demo.StartTest.logged;
import static demo.StartTest.start;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ProgressBar;

import com.xnhd.apk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import prinoRio.ApkManager;

/** The jobs that the game's JS starts through ApkManager. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

	/**
	 * Runs the runnables queued on the main looper. Until then, posted work such as the SDK
	 * answers stays pending.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void initSdkEndsInInitAdSdkOnceAllAreReady() {
		start();
		ApkManager.sendMsg("initSDK", "");
		assertTrue(logged("MiCommplatform", "onUserAgreed"));
		assertFalse(logged("CallBackToJS", "initAdSDK:1"));
		idle();
		assertTrue(logged("CallBackToJS", "initAdSDK:1"));
	}

	@Test
	public void loginThenLoginStatus() {
		MainActivity activity = start();
		// start() has already logged in and left 1 here, so the field is reset to make the first
		// query report 0.
		activity.loginStatus = 0;
		ApkManager.sendMsg("loginStatus", "");
		assertTrue(logged("CallBackToJS", "sendMsg:0"));
		ApkManager.sendMsg("login", "");
		idle();
		// Drops the earlier sendMsg:0 line, so the next match can only come from the second query.
		ShadowLog.clear();
		ApkManager.sendMsg("loginStatus", "");
		assertTrue(logged("CallBackToJS", "sendMsg:1"));
	}

	@Test
	public void loadingProgressThenSplashGoes() throws Exception {
		MainActivity activity = start();
		View splash = activity.findViewById(R.id.splash);
		ApkManager.setLoadingProgress("0");
		// Real time passes so ApkManager's scheduled work can post to the main looper. After 1.8 s
		// at 0 percent, the splash is still up.
		Thread.sleep(1800);
		idle();
		assertEquals(View.VISIBLE, splash.getVisibility());
		ApkManager.setLoadingProgress("50");
		idle();
		assertEquals(50, ((ProgressBar) activity.findViewById(R.id.loading)).getProgress());
		assertEquals(View.VISIBLE, splash.getVisibility());
		// Polls for up to 50 × 100 ms = 5 s, running posted work each round, until the hide
		// arrives.
		for (int i = 0; i < 50 && splash.getVisibility() != View.GONE; i++) {
			Thread.sleep(100);
			idle();
		}
		assertEquals(View.GONE, splash.getVisibility());
		assertTrue(logged("Umeng", "event loadingComplete"));
		// hideLoadingView hides at once; loading complete was already sent.
		activity = start();
		// The new start() repoints myMainActivity, so the GONE check below reads the new splash.
		// Clearing the log keeps the earlier loadingComplete line from counting.
		ShadowLog.clear();
		ApkManager.hideLoadingView();
		idle();
		assertEquals(View.GONE, activity.findViewById(R.id.splash).getVisibility());
		assertFalse(logged("Umeng", "event loadingComplete"));
	}

	@Test
	public void queriesCallBack() {
		start();
		// These queries answer through CallBackToJS at once, with no idle() needed.
		ApkManager.CheckChannel();
		ApkManager.GetApplicationId();
		ApkManager.GetAppName();
		assertTrue(logged("CallBackToJS", "CheckChannel:1"));
		assertTrue(logged("CallBackToJS", "GetApplicationId:com.xnhd.apk"));
		assertTrue(logged("CallBackToJS", "GetAppName:Demo Game"));
	}

	@Test
	public void backIgnoredWhileGameHoldsIt() {
		MainActivity activity = start();
		ApkManager.setBackBtnPress(true);
		ApkManager.PressBack();
		assertFalse(activity.isFinishing());
		ApkManager.setBackBtnPress(false);
		ApkManager.PressBack();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitFinishesAndKills() {
		MainActivity activity = start();
		ApkManager.ExitGame();
		assertTrue(activity.isFinishing());
		// Robolectric's ShadowProcess records a kill of the test's own pid instead of ending the
		// JVM.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void logsAndJsErrorReachUmeng() {
		start();
		ApkManager.LogFromGame("hello");
		ApkManager.ErrorFromGame("oops");
		ApkManager.ReportJSError("boom");
		assertTrue(logged(ApkManager.TAG, "hello"));
		assertTrue(logged(ApkManager.TAG, "oops"));
		assertTrue(logged("Umeng", "error boom"));
	}

	@Test
	public void umengEventsSentOncePerProcess() {
		start();
		ApkManager.updateUmengOpenApp();
		ApkManager.updateUmengOpenApp();
		ApkManager.updateUmengStartGame();
		ApkManager.updateUmengStartGame();
		assertEquals(1, ShadowLog.getLogsForTag("Umeng").stream().filter(l -> l.msg.equals("event openApp")).count());
		assertEquals(1, ShadowLog.getLogsForTag("Umeng").stream().filter(l -> l.msg.equals("event startGame")).count());
	}
}
