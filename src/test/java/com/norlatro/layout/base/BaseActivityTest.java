/*
 * Tests the base SDK screen through SampleScreen and two subclasses. It covers window setup from
 * SdkConstants, registration in ActivityStackManager, the title-bar helpers, the EmptyLayout
 * states, the return-activity record on close, and resume and pause timing. The managers and
 * SdkConstants are static and shared, so tearDown closes every screen a test opened and restores
 * the defaults; otherwise registered screens and settings would leak into later tests.
 */
package com.norlatro.layout.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatro.layout.bean.ScreenType;
import com.norlatro.layout.constant.SdkConstants;
import com.norlatro.layout.main.MixSDK;
import com.norlatro.layout.manager.ActivityStackManager;
import com.norlatro.layout.manager.AppStateManager;
import com.norlatro.layout.manager.SessionManager;
import com.norlatro.layout.widget.EmptyLayout;
import com.norlatro.messagecollect.CollectManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
	/**
	 * Controllers of every activity a test opened, all closed again in tearDown.
	 */
	private final List<ActivityController<? extends Activity>> open = new ArrayList<>();

	/** A screen that stays portrait even when the SDK runs in landscape. */
	public static class PortraitScreen extends SampleScreen {
		@Override
		public boolean isMustLandActivity() {
			// Drops the landscape requirement, so this screen stays portrait even when the SDK is
			// landscape.
			return false;
		}
	}

	/** A screen whose content has no title bar or empty layout. */
	public static class BareScreen extends SampleScreen {
		@Override
		public View getContentView() {
			// A bare FrameLayout has none of the title-bar or empty-layout views, so their fields
			// stay null.
			return new FrameLayout(this);
		}
	}

	private <T extends Activity> ActivityController<T> open(Class<T> type) {
		// setup() drives create, start, resume and visible, so init and registration have run by
		// the time it returns.
		ActivityController<T> controller = Robolectric.buildActivity(type).setup();
		open.add(controller);
		return controller;
	}

	private void close(ActivityController<? extends Activity> controller) {
		// A full pause, stop and destroy, so the close and pause hooks both run.
		controller.pause().stop().destroy();
		open.remove(controller);
	}

	@After
	public void tearDown() {
		// Cleared before the closes below so they record the return activity as in normal use.
		SessionManager.getInstance().setExiting(false);
		// Iterates a copy because close removes entries from open.
		for (ActivityController<? extends Activity> controller : new ArrayList<>(open)) {
			close(controller);
		}
		SdkConstants.isFullScreen = false;
		SdkConstants.screenType = ScreenType.SCREEN_PORT;
		MixSDK.setLoginActivity(null);
	}

	@Test
	public void screenIsBuiltRegisteredAndInitialised() {
		SdkConstants.isFullScreen = true;
		SampleScreen screen = open(SampleScreen.class).get();
		// isFullScreen set to true gives both the no-title feature and the fullscreen flag.
		assertTrue(screen.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(screen.mContentView instanceof LinearLayout);
		// The content view is the direct child of the window's content frame.
		assertSame(screen.mContentView, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
		// The registration name starts with the class name and is followed by a per-open suffix.
		assertTrue(screen.activityCurrentName.startsWith(SampleScreen.class.getName()));
		assertTrue(ActivityStackManager.getInstance().isActivityExist());
		// Opening a screen clears the return activity.
		assertNull(AppStateManager.getInstance().getBackActivity());
		// initPreData runs before initActivity, and each runs once.
		assertEquals(Arrays.asList("initPreData", "initActivity"), screen.events);
	}

	@Test
	public void screenIsNotFullScreenUnlessSet() {
		SampleScreen screen = open(SampleScreen.class).get();
		assertEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Test
	public void orientationIsLandscapeOnlyForLandscapeSdkAndMustLandScreen() {
		SdkConstants.screenType = ScreenType.SCREEN_LAND;
		// A landscape SDK with a screen that must be landscape requests landscape.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, open(SampleScreen.class).get().getRequestedOrientation());

		// In a landscape configuration the same screen leaves orientation unspecified, a screen
		// that need not be landscape is forced to portrait, and a portrait SDK gives portrait.
		RuntimeEnvironment.setQualifiers("+land");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, open(SampleScreen.class).get().getRequestedOrientation());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, open(PortraitScreen.class).get().getRequestedOrientation());
		SdkConstants.screenType = ScreenType.SCREEN_PORT;
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, open(SampleScreen.class).get().getRequestedOrientation());
	}

	@Test
	public void titleBarShowsItsViewsWithTheirListeners() {
		SampleScreen screen = open(SampleScreen.class).get();
		final List<String> clicks = new ArrayList<>();
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Identifies the clicked view by identity, so each click records which control
				// fired.
				clicks.add(v == screen.mImgBack ? "back" : v == screen.mTvRight ? "right text" : "right image");
			}
		};
		screen.setBackOnClickListener(listener);
		screen.setTitleText("Title");
		screen.setRightTextAndListener("Help", listener);
		screen.setRightImage("mixsdk_ic_no_data", listener);
		// All four views become visible once set. The title has no listener, so four clicks give
		// three entries.
		for (View view : Arrays.<View>asList(screen.mImgBack, screen.mTvTitle, screen.mTvRight, screen.mImgRight)) {
			assertEquals(View.VISIBLE, view.getVisibility());
			view.performClick();
		}
		assertEquals(Arrays.asList("back", "right text", "right image"), clicks);
		assertEquals("Title", screen.mTvTitle.getText().toString());
		assertEquals("Help", screen.mTvRight.getText().toString());
		assertNotNull(screen.mImgRight.getDrawable());
		assertNotNull(screen.mIvBackAll);
		// An unknown drawable name clears the image.
		screen.setRightImage("no_such_drawable");
		assertNull(screen.mImgRight.getDrawable());
	}

	@Test
	public void contentWithoutTitleBarViewsIsLeftAlone() {
		BareScreen screen = open(BareScreen.class).get();
		screen.setTitleText("Title");
		screen.setRightText("Help");
		screen.setRightImage("mixsdk_ic_no_data");
		// These helpers do nothing, and do not throw, when their views are absent.
		screen.showLoading();
		assertNull(screen.mTvTitle);
		assertNull(screen.mEmptyLayout);
		assertEquals(Arrays.asList("initPreData", "initActivity"), screen.events);
	}

	/**
	 * Returns the one visible child, failing if the layout is hidden or two children are visible;
	 * returns null if none is visible.
	 */
	private static View shown(EmptyLayout layout) {
		assertEquals(View.VISIBLE, layout.getVisibility());
		View shown = null;
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
				assertNull("one state at a time", shown);
				shown = layout.getChildAt(i);
			}
		}
		return shown;
	}

	@Test
	public void emptyStatesShowOneAtATimeAndErrorTapRetries() {
		SampleScreen screen = open(SampleScreen.class).get();
		final List<String> retries = new ArrayList<>();
		screen.setRetryListener(new EmptyLayout.OnRetryListener() {
			@Override
			public void onRetry() {
				retries.add("retry");
			}
		});
		screen.showLoading("wait");
		View loading = shown(screen.mEmptyLayout);
		// Clicking the loading view or the no-data view must not retry.
		loading.performClick();

		screen.showNoData();
		TextView noData = (TextView) shown(screen.mEmptyLayout);
		assertEquals("暂无数据", noData.getText().toString());
		assertNotNull(noData.getCompoundDrawables()[1]);
		noData.performClick();

		screen.showNoNet();
		TextView error = (TextView) shown(screen.mEmptyLayout);
		// No network and net error both use the error view with their own text, so the same child
		// is shown again.
		assertEquals("暂无网络\n点击页面重试", error.getText().toString());
		screen.showNetError();
		assertEquals("呃，数据加载失败~\n点击页面重试", ((TextView) shown(screen.mEmptyLayout)).getText().toString());
		assertEquals(Arrays.asList(), retries);
		// Only a tap on the error state retries, and it retries once.
		error.performClick();
		assertEquals(Arrays.asList("retry"), retries);

		screen.hideEmptyLayout();
		assertEquals(View.GONE, screen.mEmptyLayout.getVisibility());
	}

	@Test
	public void closingTheLastScreenReturnsToALiveLoginActivity() {
		Activity game = open(Activity.class).get();
		MixSDK.setLoginActivity(game);
		ActivityController<SampleScreen> first = open(SampleScreen.class);
		ActivityController<SampleScreen> second = open(SampleScreen.class);
		// Closing one of two screens leaves the return activity null.
		close(second);
		assertNull("another SDK screen remains", AppStateManager.getInstance().getBackActivity());
		close(first);
		assertTrue(ActivityStackManager.getInstance().isEmpty());
		// Once the last screen closes, the registry is empty and the live game activity is
		// recorded.
		assertSame(game, AppStateManager.getInstance().getBackActivity());
	}

	@Test
	public void closingIsNotNotifiedWhileExitingOrWithoutALiveLoginActivity() {
		// With no login activity set, nothing is recorded.
		close(open(SampleScreen.class));
		assertNull("no login activity", AppStateManager.getInstance().getBackActivity());

		ActivityController<Activity> game = open(Activity.class);
		MixSDK.setLoginActivity(game.get());
		// While exiting, the close records nothing.
		SessionManager.getInstance().setExiting(true);
		close(open(SampleScreen.class));
		assertNull("exiting", AppStateManager.getInstance().getBackActivity());

		SessionManager.getInstance().setExiting(false);
		ActivityController<SampleScreen> screen = open(SampleScreen.class);
		// A destroyed login activity is not recorded either.
		close(game);
		close(screen);
		assertNull("login activity destroyed", AppStateManager.getInstance().getBackActivity());
	}

	@Test
	public void resumeAndPauseAreCollected() {
		ActivityController<SampleScreen> screen = open(SampleScreen.class);
		// A baseline is taken because earlier tests may already have added time for this class.
		Long before = CollectManager.getInstance().getShownTimes().get(SampleScreen.class.getName());
		// Robolectric's clock moves only when advanced, so the pause adds about 1500 ms; the upper
		// bound allows for small extra advances.
		ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
		screen.pause();
		long shown = CollectManager.getInstance().getShownTimes().get(SampleScreen.class.getName()) - before;
		assertTrue(shown + " ms", shown >= 1500 && shown < 2000);
	}
}
