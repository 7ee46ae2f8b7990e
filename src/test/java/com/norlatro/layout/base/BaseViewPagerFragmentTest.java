/*
 * Checks SampleScreen.Stack as a stack of pages shown in a pager. setUp opens a SampleScreen, has
 * the stack build a root Page from a shared Bundle and attaches it. The pages helper settles the
 * main looper and checks that the list, the index and the pager agree before it returns the page
 * classes, so every list assertion also checks the pager. Going back has two phases: the pager
 * moves at once, and the list is trimmed only after afterBackDelay.
 */
package com.norlatro.layout.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.norlatro.layout.base.SampleScreen.OtherPage;
import com.norlatro.layout.base.SampleScreen.Page;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseViewPagerFragmentTest {
	private SampleScreen.Stack stack;
	private Page root;
	private final Bundle args = new Bundle();

	@Before
	public void setUp() {
		SampleScreen screen = Robolectric.buildActivity(SampleScreen.class).setup().get();
		stack = new SampleScreen.Stack();
		// createFragment returns the stack itself, and the root page is read back from
		// currentFragment.
		assertSame(stack, stack.createFragment(Page.class, args));
		screen.show(stack);
		root = (Page) stack.currentFragment;
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The page classes in the stack, checked against the page that the pager shows once laid out. */
	private List<Class<?>> pages() {
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(stack.mIndex, stack.viewPager.getCurrentItem());
		assertEquals(stack.mFragments.size(), stack.viewPager.getAdapter().getCount());
		Fragment top = stack.mFragments.get(stack.mIndex);
		// Page and OtherPage both pass this check, while a plain Fragment spacer would not.
		if (top instanceof Page) {
			assertTrue(top.isAdded());
			assertSame(stack.viewPager, top.getView().getParent());
		}
		List<Class<?>> classes = new ArrayList<>();
		for (Fragment page : stack.mFragments) {
			classes.add(page.getClass());
		}
		return classes;
	}

	private void afterBackDelay() {
		// 400 ms is the time these tests allow for the delayed trim that goBack leaves pending.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	@Test
	public void rootPageShowsAndPagesPushReplaceAndPop() {
		assertSame(args, root.getArguments());
		assertSame(stack.mContentView, stack.getView());
		assertEquals(Arrays.asList(Page.class), pages());

		OtherPage other = new OtherPage();
		stack.addFragment(other);
		assertEquals(Arrays.asList(Page.class, OtherPage.class), pages());

		Page replacement = new Page();
		stack.goForwordAndClose(replacement);
		// Removing OtherPage leaves a Page on top, the same class as the replacement, so a spacer
		// goes between them: [Page, OtherPage] becomes [Page, Fragment, Page].
		assertEquals(Arrays.asList(Page.class, Fragment.class, Page.class), pages());
		assertFalse(other.isAdded());
		assertSame(replacement, stack.mFragments.get(2));

		stack.goBack();
		// The pager is already back on page 0 while the list still holds the popped pages.
		assertEquals(0, stack.viewPager.getCurrentItem());
		afterBackDelay();
		assertEquals(Arrays.asList(Page.class), pages());
		assertFalse(replacement.isAdded());
	}

	@Test
	public void aPageOfTheTopsClassGetsASpacerThatReplaceAndBackDrop() {
		stack.addFragment(new OtherPage());
		stack.addFragment(new OtherPage());
		assertEquals(Arrays.asList(Page.class, OtherPage.class, Fragment.class, OtherPage.class), pages());

		// The replace drops the old top and the spacer before it, then adds a spacer again because
		// the top is still OtherPage, so the list is unchanged.
		stack.goForwordAndClose(new OtherPage());
		assertEquals(Arrays.asList(Page.class, OtherPage.class, Fragment.class, OtherPage.class), pages());
		stack.goForwordAndClose(new Page());
		assertEquals(Arrays.asList(Page.class, OtherPage.class, Page.class), pages());

		stack.addFragment(new Page());
		stack.goBack();
		// From [Page, OtherPage, Page, Fragment, Page], going back skips the spacer and lands on
		// item 2.
		assertEquals(2, stack.viewPager.getCurrentItem());
		afterBackDelay();
		assertEquals(Arrays.asList(Page.class, OtherPage.class, Page.class), pages());
		// The spacer rule follows the page that the back returned to.
		stack.addFragment(new Page());
		assertEquals(Arrays.asList(Page.class, OtherPage.class, Page.class, Fragment.class, Page.class), pages());
	}

	@Test
	public void callsAreIgnoredWhileGoingBackAndForNullOrAddedPagesOrTheLastPage() {
		// With only the root, goBack does nothing, and both push and replace ignore null or
		// already added pages.
		stack.goBack();
		stack.addFragment(null);
		stack.addFragment(root);
		stack.goForwordAndClose(null);
		stack.goForwordAndClose(root);
		assertEquals(Arrays.asList(Page.class), pages());

		stack.addFragment(new OtherPage());
		stack.goBack();
		// While the trim is pending, pushes, replaces and a second goBack are all ignored.
		assertTrue(stack.isBackNavigating());
		stack.addFragment(new Page());
		stack.goForwordAndClose(new Page());
		stack.goBack();
		afterBackDelay();
		assertFalse(stack.isBackNavigating());
		assertEquals(Arrays.asList(Page.class), pages());
	}

	@Test
	public void visibilityReachesTheRootPageOnlyOnPageZero() {
		root.events.clear();
		stack.onFragmentVisible();
		stack.onFragmentInvisible();
		assertEquals(Arrays.asList("visible", "invisible"), root.events);

		root.events.clear();
		stack.addFragment(new OtherPage());
		// Pushing a page tells the root it is invisible. The stack's own visibility calls then
		// stop reaching the root until goBack returns to page 0, which tells it visible before any
		// delay.
		assertEquals(Arrays.asList("invisible"), root.events);
		stack.onFragmentVisible();
		stack.onFragmentInvisible();
		assertEquals(Arrays.asList("invisible"), root.events);
		stack.goBack();
		assertEquals(Arrays.asList("invisible", "visible"), root.events);
	}

	@Test
	public void permissionResultsReachTheCurrentPage() {
		OtherPage other = new OtherPage();
		stack.addFragment(other);
		stack.onRequestPermissionsResult(7, new String[]{"p"}, new int[]{0});
		assertEquals(Arrays.asList("permission 7"), other.events);
		assertFalse(root.events.contains("permission 7"));
	}
}
