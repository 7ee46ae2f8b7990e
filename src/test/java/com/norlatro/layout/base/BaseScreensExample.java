/*
 * Drives SampleScreen through Robolectric as a printed walkthrough, not a checked test. It sets
 * the SDK's global screen settings and opens the screen. It then fills and taps the title bar,
 * switches the empty layout between loading and network error, and pushes, replaces and pops pages
 * on a SampleScreen.Stack. Nothing is asserted, so a change in behaviour shows only as different
 * output.
 */
package com.norlatro.layout.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.norlatro.layout.bean.ScreenType;
import com.norlatro.layout.constant.SdkConstants;
import com.norlatro.layout.main.MixSDK;
import com.norlatro.layout.manager.AppStateManager;
import com.norlatro.layout.widget.EmptyLayout;
import com.norlatro.messagecollect.CollectManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Example: an SDK screen on BaseActivity, holding a paged stack on BaseViewPagerFragment.
 * Run: mvn -q test -Dtest=BaseScreensExample
 */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensExample {

	@Test
	public void run() {
		// A plain, fully set-up activity is registered with MixSDK as the login activity before
		// any SDK screen is built.
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		MixSDK.setLoginActivity(game);
		// These global flags are set before the screen is built, so its setup runs with them; the
		// requested orientation printed below comes out of that setup.
		SdkConstants.isFullScreen = true;
		SdkConstants.screenType = ScreenType.SCREEN_LAND;

		ActivityController<SampleScreen> controller = Robolectric.buildActivity(SampleScreen.class).setup();
		SampleScreen screen = controller.get();
		System.out.println("screen opened: " + screen.events + ", requested orientation " + screen.getRequestedOrientation());
		screen.setTitleText("Account");
		screen.setRightText("Help");
		screen.setRightImage("mixsdk_ic_no_data");
		screen.setBackOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("back tapped");
			}
		});
		// Clicking the back image runs the listener set just above, so "back tapped" prints here.
		screen.mImgBack.performClick();
		System.out.println("title: " + screen.mTvTitle.getText() + ", right: " + screen.mTvRight.getText()
				+ ", right image: " + screen.mImgRight.getDrawable());

		screen.showLoading();
		System.out.println("loading, empty layout shown: " + screen.mEmptyLayout.isShown());
		screen.showNetError();
		screen.setRetryListener(new EmptyLayout.OnRetryListener() {
			@Override
			public void onRetry() {
				System.out.println("retry tapped");
			}
		});
		screen.mEmptyLayout.getChildAt(2).performClick();
		screen.hideEmptyLayout();

		SampleScreen.Stack stack = new SampleScreen.Stack();
		Bundle args = new Bundle();
		args.putString("user", "u1");
		stack.createFragment(SampleScreen.Page.class, args);
		screen.show(stack);
		print("root", stack);
		stack.addFragment(new SampleScreen.OtherPage());
		print("push OtherPage", stack);
		stack.addFragment(new SampleScreen.OtherPage());
		print("push OtherPage again (spacer first)", stack);
		stack.goForwordAndClose(new SampleScreen.Page());
		print("replace the top with Page", stack);
		stack.goBack();
		// goBack moves the pager at once but trims the page list only later, so the looper is
		// advanced 400 ms first; without it the popped pages would still print.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		print("back", stack);

		controller.pause().stop().destroy();
		System.out.println("shown times: " + CollectManager.getInstance().getShownTimes());
		System.out.println("game back on: " + AppStateManager.getInstance().getBackActivity());
	}

	private static void print(String step, SampleScreen.Stack stack) {
		StringBuilder pages = new StringBuilder();
		// Spacers are plain Fragment instances, so they print as "Fragment".
		for (Fragment page : stack.mFragments) {
			pages.append(page.getClass().getSimpleName()).append(' ');
		}
		System.out.println(step + ": [ " + pages + "] showing " + stack.viewPager.getCurrentItem());
	}
}
