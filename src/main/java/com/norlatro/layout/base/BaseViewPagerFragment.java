/*
 * Hosts a horizontal pager whose pages act as a back stack of child fragments under one root
 * fragment. createFragment must be called before onCreateView so that initView has a root page;
 * otherwise no pager is set up. addFragment and goForwordAndClose push pages, inserting a blank
 * Fragment as a spacer when the new page has the same class as the one below it. goBack scrolls
 * first and removes the popped pages 400 ms later, with backNavigating blocking other navigation
 * until then. Visibility and permission results are forwarded to child pages.
 */
package com.norlatro.layout.base;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pudding.resloader.ReflectResource;
import com.norlatro.layout.adapter.ViewPagerFragmentAdapter;
import com.norlatro.layout.widget.HorizontalViewPager;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.ArrayList;

/**
 * 二级Fragment的基类切换
 */
public abstract class BaseViewPagerFragment extends BaseFragment implements
		ActivityCompat.OnRequestPermissionsResultCallback {

	public ViewPagerFragmentAdapter pagerAdapter;

	public View mContentView;

	public BaseFragment currentFragment;

	public HorizontalViewPager viewPager;

	/**
	 * Class of the current top page, used to decide when a spacer is needed; it is updated on
	 * every push and pop.
	 */
	private Class lastFragmentClass;

	/**
	 * fragment的集合
	 */
	public ArrayList<Fragment> mFragments;

	/**
	 * 当前Fragment的位置
	 */
	public int mIndex = 0;
	/**
	 * True from the start of a goBack scroll until its delayed removal runs; pushes and further
	 * backs are ignored while it is set.
	 */
	private boolean backNavigating = false;

	public BaseViewPagerFragment() {
		// 引用补丁包中的类，供热修复使用
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Only the root page receives visibility callbacks, and only while the pager is on its first
	 * page.
	 */
	@Override
	public void onFragmentVisible() {
		// 第一个fragment才进行判断
		if (mIndex == 0) {
			if (currentFragment != null) {
				currentFragment.onFragmentVisible();
			}
		}
	}

	@Override
	public void onFragmentInvisible() {
		// 第一个fragment才进行判断
		if (mIndex == 0) {
			if (currentFragment != null) {
				currentFragment.onFragmentInvisible();
			}
		}
	}

	public boolean isBackNavigating() {
		return backNavigating;
	}

	@Override
	public View getContentView() {
		return null;
	}

	/**
	 * Instantiates the root page through its no-argument constructor; if that fails,
	 * currentFragment keeps its previous value.
	 */
	public Fragment createFragment(Class<? extends BaseFragment> className,
			Bundle bundle) {
		try {
			currentFragment = className.newInstance();
			currentFragment.setArguments(bundle);
		} catch (IllegalAccessException | java.lang.InstantiationException e) {
			e.printStackTrace();
		}
		return this;
	}

	public void addFragment(Fragment fragment) {
		if (fragment == null || fragment.isAdded()) {
			return;
		}
		if (backNavigating) {
			return;
		}
		// Two adjacent pages never share a class: pushing A onto [A] gives [A, blank, A].
		if (fragment.getClass().equals(lastFragmentClass)) {
			pagerAdapter.add(new Fragment(), "");
		}
		pagerAdapter.add(fragment, "");

		// The adapter add is expected to grow mFragments, so the new last index is the page just
		// pushed.
		mIndex = mFragments.size() - 1;
		viewPager.setCurrentItem(mIndex);

		lastFragmentClass = fragment.getClass();
	}

	public void goForwordAndClose(Fragment fragment) {
		if (fragment == null || fragment.isAdded()) {
			return;
		}
		if (backNavigating) {
			return;
		}
		// Replaces the top page, also dropping a spacer left under it, and expects at least one
		// page. The spacer rule then follows the page below. For example, [A, blank, A] replaced by
		// A gives [A, blank, A] again, and [A, B] replaced by A gives [A, blank, A].
		pagerAdapter.remove(mFragments.get(mFragments.size() - 1));
		if (mFragments.size() > 0
				&& mFragments.get(mFragments.size() - 1).getClass()
				.equals(Fragment.class)) {
			pagerAdapter.remove(mFragments.get(mFragments.size() - 1));
		}
		lastFragmentClass = mFragments.size() > 0 ? mFragments.get(mFragments.size() - 1).getClass() : null;
		if (fragment.getClass().equals(lastFragmentClass)) {
			pagerAdapter.add(new Fragment(), "");
		}
		pagerAdapter.add(fragment, "");

		mIndex = mFragments.size() - 1;
		viewPager.setCurrentItem(mIndex);

		lastFragmentClass = fragment.getClass();
	}

	public void goBack() {
		if (mFragments.size() <= 1) {
			return;
		}
		if (backNavigating) {
			return;
		}
		// A spacer below the top page means the real previous page is two steps down: [A, blank,
		// A] scrolls to index 0, and both the top page and the spacer are removed later.
		if (mFragments.size() > 2
				&& mFragments.get(mFragments.size() - 2).getClass()
				.equals(Fragment.class)) {
			lastFragmentClass = mFragments.get(mFragments.size() - 3).getClass();

			backNavigating = true;

			mIndex = mFragments.size() - 3;
			viewPager.setCurrentItem(mIndex);

			// Removal waits 400 ms so the pages being removed are still present while the pager
			// scrolls back.
			viewPager.postDelayed(new Runnable() {
				{
					if (Boolean.FALSE) {
						System.out.println(AntilazyLoad.class);
					}
				}

				@Override
				public void run() {
					// Two removals drop the top page and then the spacer below it, which leaves
					// the target as the last page.
					pagerAdapter.remove(mFragments.get(mFragments.size() - 1));
					pagerAdapter.remove(mFragments.get(mFragments.size() - 1));

					mIndex = mFragments.size() - 1;

					backNavigating = false;
				}
			}, 400);
		} else {
			if (mFragments.size() <= 1) {
				return;
			}
			// Plain case: [A, B] scrolls to index 0 and B is removed after the delay.
			lastFragmentClass = mFragments.get(mFragments.size() - 2).getClass();

			backNavigating = true;

			mIndex = mFragments.size() - 2;
			viewPager.setCurrentItem(mIndex);

			viewPager.postDelayed(new Runnable() {
				{
					if (Boolean.FALSE) {
						System.out.println(AntilazyLoad.class);
					}
				}

				@Override
				public void run() {
					pagerAdapter.remove(mFragments.get(mFragments.size() - 1));

					mIndex = mFragments.size() - 1;

					backNavigating = false;
				}
			}, 400);
		}

	}

	public void initView() {
		// Without a root fragment the pager is never looked up or given an adapter, so push and
		// back calls would find these fields null.
		if (currentFragment == null) {
			return;
		}
		viewPager = (HorizontalViewPager) ReflectResource.getInstance(getActivity()).getWidgetView(
				mContentView, "mixsdk_view_pager_home");
		mFragments = new ArrayList<Fragment>();
		// Keeps up to 20 pages on each side alive, so deeper pages keep their state during
		// navigation.
		viewPager.setOffscreenPageLimit(20);
		mFragments.add(currentFragment);
		lastFragmentClass = currentFragment.getClass();
		pagerAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager());
		// The adapter is given mFragments, and the navigation methods read that same list after
		// adapter changes.
		pagerAdapter.setItems(mFragments, new ArrayList<String>());
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(AntilazyLoad.class);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			// mIndex follows the selected page; the root is told it is visible on page 0 and
			// invisible on any other page.
			@Override
			public void onPageSelected(int position) {
				mIndex = position;
				if (mIndex == 0) {
					currentFragment.onFragmentVisible();
				} else {
					currentFragment.onFragmentInvisible();
				}
			}
		});
		viewPager.setCurrentItem(0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,

							 Bundle savedInstanceState) {
		mContentView = ReflectResource.getInstance(getActivity())
				.getLayoutView("mixsdk_fragment_viewpager_base_h");
		initView();
		return mContentView;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the permission result only when mIndex is a valid position in a list that is
		// already set up.
		if (mFragments != null && mIndex < mFragments.size()) {
			if (mFragments.size() > 0 && mFragments.get(mIndex) != null) {
				mFragments.get(mIndex).onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}
}
