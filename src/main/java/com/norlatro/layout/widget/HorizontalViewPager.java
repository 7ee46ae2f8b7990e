/*
 * Plain ViewPager subclass with the two standard constructors, so it can be built in code or
 * inflated from XML; it adds no behavior.
 */
package com.norlatro.layout.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 横向翻页的ViewPager，用于BaseViewPagerFragment的页面栈
 */
public class HorizontalViewPager extends ViewPager {

	public HorizontalViewPager(Context context) {
		super(context);
	}

	public HorizontalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
