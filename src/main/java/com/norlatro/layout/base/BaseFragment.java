/*
 * Fragment base whose view comes from getContentView instead of inflating a layout. The inflater
 * and container are ignored, and the returned view must not already have a parent. The visibility
 * hooks are empty defaults that nothing in this class calls.
 */
package com.norlatro.layout.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 基础Fragment，子类通过getContentView提供内容视图
 */
public abstract class BaseFragment extends Fragment {

	/**
	 * 设置content view
	 */
	public abstract View getContentView();

	/**
	 * 页面对用户可见时回调
	 */
	public void onFragmentVisible() {
	}

	/**
	 * 页面对用户不可见时回调
	 */
	public void onFragmentInvisible() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return getContentView();
	}
}
