/*
 * Pager adapter over a Fragment list owned by the caller. setItems adopts that list itself, and
 * add and remove change the same list, so the caller's list and the pager stay in step. setItems
 * must run before any other call, because the list starts null.
 */
package com.norlatro.layout.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 显示给定的Fragment列表，增删都直接作用于该列表
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

	private List<Fragment> mFragments;

	public ViewPagerFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * 标题不显示：页面栈没有标签栏
	 */
	public void setItems(List<Fragment> fragments, List<String> titles) {
		mFragments = fragments;
		notifyDataSetChanged();
	}

	public void add(Fragment fragment, String title) {
		mFragments.add(fragment);
		notifyDataSetChanged();
	}

	public void remove(Fragment fragment) {
		mFragments.remove(fragment);
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}

	/**
	 * 每个Fragment有自己的id，同一位置换上的新页面不会取回旧页面
	 */
	@Override
	public long getItemId(int position) {
		// FragmentPagerAdapter tags each fragment by this id. A position-based id would bring back
		// the old fragment once a removal shifted positions.
		return System.identityHashCode(mFragments.get(position));
	}

	/**
	 * 已移除的页面返回POSITION_NONE，ViewPager随即销毁它
	 */
	@Override
	public int getItemPosition(Object object) {
		int position = mFragments.indexOf(object);
		// Returning the current index for pages still present lets the pager move the pages that
		// shifted after an earlier removal.
		return position < 0 ? POSITION_NONE : position;
	}
}
