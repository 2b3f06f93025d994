/*
 * Robolectric tests drive SweetStoreMania through one activity controller and check the GL view's
 * config, where the banner sits, the interstitial dialogs, offline behaviour, the exit dialog and
 * the Chartboost calls. The ad stubs answer only after a 300 ms posted delay, so launch() and most
 * steps run the main looper for a second before asserting. Chartboost calls are checked by reading
 * the log under its tag in order, so the log indices depend on exactly which calls launch makes.
 * Static methods meant for the game thread run on a real second thread, and the looper is run
 * afterwards for whatever they posted.
 */
package com.jalvemex.shoppinggirls;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SweetStoreManiaTest {
	/**
	 * JUnit makes a new instance for each test method, so every test gets a fresh activity from
	 * this controller.
	 */
	private final ActivityController<SweetStoreMania> controller = Robolectric.buildActivity(SweetStoreMania.class);

	private SweetStoreMania launch() {
		controller.setup();
		idle();
		return controller.get();
	}

	/**
	 * One second of looper time passes the stubs' 300 ms answer delay, so ad callbacks and the
	 * dialogs they open have run before any assertion.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private ViewGroup content() {
		return controller.get().findViewById(android.R.id.content);
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * join() only waits for the thread itself; anything it posted to the main looper runs in the
	 * idle() that follows.
	 */
	private static void onGameThread(Runnable call) throws InterruptedException {
		Thread game = new Thread(call);
		game.start();
		game.join();
		idle();
	}

	@Test
	public void launchShowsGameViewUnderAdLayer() {
		launch();
		// Reads the GL view's private chooser by field name; "5 6 5 0 16 8 " is red 5, green 6,
		// blue 5, no alpha, 16-bit depth and 8-bit stencil, and the loop leaves a trailing space.
		Object chooser = ReflectionHelpers.getField(content().getChildAt(0), "mEGLConfigChooser");
		String sizes = "";
		for (String c : new String[] {"Red", "Green", "Blue", "Alpha", "Depth", "Stencil"}) {
			sizes += ReflectionHelpers.getField(chooser, "m" + c + "Size") + " ";
		}
		assertEquals("5 6 5 0 16 8 ", sizes);
		// One child is the GL view and the other is the layer holding the banner.
		assertEquals(2, content().getChildCount());
	}

	@Test
	public void bannerStandsAtBottomCentreOnceLoaded() {
		launch();
		AdView banner = (AdView) ((ViewGroup) content().getChildAt(1)).getChildAt(0);
		assertEquals(content().getHeight(), banner.getBottom());
		assertEquals(0, banner.getLeft());
		assertEquals(content().getWidth(), banner.getRight());
		// 50 is SMART_BANNER's 50 dp times density, which holds at Robolectric's default mdpi
		// density of 1.
		assertEquals(50, banner.getHeight());
	}

	@Test
	public void interstitialShowsAtStart() {
		launch();
		// This text comes from the InterstitialAd stub, so it shows only after the ad loaded and
		// show() was called.
		assertEquals("Interstitial ad", shadowOf(dialog()).getMessage());
		assertTrue(dialog().isShowing());
	}

	@Test
	public void showAdFromGameThreadShowsANewInterstitial() throws Exception {
		launch();
		AlertDialog first = dialog();
		first.dismiss();
		onGameThread(SweetStoreMania::showAd);
		assertNotSame(first, dialog());
		assertTrue(dialog().isShowing());
	}

	@Test
	public void offlineLaunchToastsAndLeavesBannerEmpty() {
		// With no active network, the AdRequest stub fails both loads, so no dialog appears and
		// the banner keeps height 0.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		launch();
		assertEquals("Interstitial Ads loading failed", ShadowToast.getTextOfLatestToast());
		assertNull(dialog());
		assertEquals(0, ((ViewGroup) content().getChildAt(1)).getChildAt(0).getHeight());
		assertFalse(controller.get().isFinishing());
	}

	@Test
	public void backKeyAsksAndNoKeepsPlaying() {
		launch().onBackPressed();
		idle();
		AlertDialog exit = dialog();
		assertEquals("Are you sure?", shadowOf(exit).getMessage());
		assertEquals(R.drawable.ic_launcher, shadowOf(exit).getIconId());
		assertEquals("Yes", exit.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// The negative button only closes the dialog; the activity must not start finishing.
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(exit.isShowing());
		assertFalse(controller.get().isFinishing());
	}

	@Test
	public void keyBackFromGameThreadAsksAndYesEndsProcess() throws Exception {
		launch();
		onGameThread(SweetStoreMania::onKeyBackClicked);
		assertEquals("Exit the Game", shadowOf(dialog()).getTitle());
		// On Java 18 and later this call throws UnsupportedOperationException unless the JVM runs
		// with -Djava.security.manager=allow.
		System.setSecurityManager(new SecurityManager() { // stops System.exit, allows the rest
			@Override public void checkPermission(Permission permission) {}
			@Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
		});
		try {
			dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
			fail("no exit");
		} catch (SecurityException e) {
			// Status 1 is the exit code the Yes path is expected to use.
			assertEquals("exit 1", e.getMessage());
		} finally {
			// The manager is removed even on failure, so later tests run without the exit check.
			System.setSecurityManager(null);
		}
		// The exception ends the click handler at System.exit, so a recorded kill means the
		// process was killed before exit was called.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void chartboostFollowsTheActivity() {
		launch();
		controller.pause().resume().pause().stop().destroy();
		// Launch gives the first five entries, with an empty id and signature; the chain of
		// controller calls adds the rest, one log entry per lifecycle step.
		assertEquals(Arrays.asList("startWithAppId id= signature=", "setDelegate", "onCreate", "onStart", "onResume",
				"onPause", "onResume", "onPause", "onStop", "onDestroy"),
				ShadowLog.getLogsForTag("Chartboost").stream().map(item -> item.msg).collect(Collectors.toList()));
	}

	@Test
	public void closedChartboostInterstitialCachesTheNext() {
		launch().showCBInterstitial();
		assertEquals("Interstitial at Default", shadowOf(dialog()).getMessage());
		dialog().dismiss();
		idle();
		// Entries 0 to 4 come from launch and entry 5 is showInterstitial, so entry 6 is the call
		// made when the dismissed dialog told the delegate.
		assertEquals("cacheInterstitial Default", ShadowLog.getLogsForTag("Chartboost").get(6).msg);
	}

	@Test
	public void closedMoreAppsCachesTheNext() {
		launch();
		// The stub never calls didDismissMoreApps itself, so the test reads its static delegate
		// and calls it directly.
		ReflectionHelpers.<ChartboostDelegate>getStaticField(Chartboost.class, "delegate").didDismissMoreApps("Home");
		assertEquals("cacheMoreApps Home", ShadowLog.getLogsForTag("Chartboost").get(5).msg);
	}
}
