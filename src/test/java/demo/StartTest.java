/*
 * Starts MainActivity through Robolectric so that both application and activity start-up run. It
 * then checks what start-up leaves in static state, the log and the layout. start and logged are
 * shared with BridgeTest by static import.
 */
package demo;

import static org.junit.Assert.*;

import android.view.View;

import com.xnhd.apk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import prinoRio.ApkManager;

/** Starts the app as Android does (README's start command). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	static MainActivity start() {
		// setup() takes the activity to resumed and visible. The work it posts to the main looper
		// has run by the time it returns, as the loginStatus check below shows.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static boolean logged(String tag, String msg) {
		// Requires an exact message match against any entry under the tag since the last clear.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
	}

	@Test
	public void appStartReadsMetaDataAndLogsIn() {
		MainActivity activity = start();
		assertEquals("Demo Game", AdApplication.appName);
		assertEquals("1000000001", AdApplication.myappInfo.getAppId());
		assertEquals("5000000001", AdApplication.myappInfo.getAppKey());
		assertTrue(logged("Umeng", "init key=umeng_key_placeholder channel=channel_placeholder"));
		assertTrue(AdApplication.MiCommplatformInited);
		assertEquals(1, activity.loginStatus);
	}

	@Test
	public void gameScreenShowsSplash() {
		MainActivity activity = start();
		assertSame(activity, MainActivity.myMainActivity);
		assertSame(activity, ApkManager.myApp);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.splash).getVisibility());
	}
}
