/*
 * Overlay that shows one of three states over a page: a spinner with text, a no-data message with
 * an icon, or a tappable error message. All three children are built once in the constructor and
 * stacked at full size. Every show call makes the layout visible and hides the other two children,
 * and hide() removes the whole overlay from view. Only a tap on the error state reaches the retry
 * listener.
 */
package com.norlatro.layout.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;

/**
 * 加载中、无数据、加载失败三种状态的页面，失败页点击后回调重试
 */
public class EmptyLayout extends FrameLayout {

	public interface OnRetryListener {
		void onRetry();
	}

	private final LinearLayout mLoadingView;
	private final TextView mTvLoading;
	private final TextView mNoDataView;
	private final TextView mErrorView;
	private OnRetryListener mRetryListener;

	public EmptyLayout(Context context) {
		this(context, null);
	}

	public EmptyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mLoadingView = new LinearLayout(context);
		mLoadingView.setOrientation(LinearLayout.VERTICAL);
		mLoadingView.setGravity(Gravity.CENTER);
		mLoadingView.addView(new ProgressBar(context));
		mTvLoading = newTextView(context);
		mLoadingView.addView(mTvLoading);
		mNoDataView = newTextView(context);
		mErrorView = newTextView(context);
		// Default error text; setErrMessage replaces it, and the new text stays for later
		// showErrorView calls.
		mErrorView.setText("加载失败\n点击页面重试");
		// The listener is read at click time, so one set after construction, or cleared to null,
		// still takes effect.
		mErrorView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mRetryListener != null) {
					mRetryListener.onRetry();
				}
			}
		});
		addView(mLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mNoDataView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Starts gone, so the page shows its own content until a state is requested.
		hide();
	}

	private static TextView newTextView(Context context) {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		return textView;
	}

	/**
	 * 只显示其中一种状态
	 */
	private void show(View view) {
		// The container is made visible on each show because hide() sets only the container gone
		// and leaves the children as they were.
		setVisibility(VISIBLE);
		mLoadingView.setVisibility(view == mLoadingView ? VISIBLE : GONE);
		mNoDataView.setVisibility(view == mNoDataView ? VISIBLE : GONE);
		mErrorView.setVisibility(view == mErrorView ? VISIBLE : GONE);
	}

	public void showLoadingView() {
		showLoadingView("加载中...");
	}

	public void showLoadingView(String msg) {
		mTvLoading.setText(msg);
		show(mLoadingView);
	}

	public void showNoDataView() {
		showNoDataView("暂无数据");
	}

	public void showNoDataView(String msg) {
		// The icon is looked up again by resource name on every call.
		showNoDataView(msg, ReflectResource.getInstance(getContext()).getDrawable("mixsdk_ic_no_data"));
	}

	public void showNoDataView(String msg, Drawable icon) {
		mNoDataView.setText(msg);
		// The icon goes above the text; passing null removes it.
		mNoDataView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
		show(mNoDataView);
	}

	public void showErrorView() {
		show(mErrorView);
	}

	/**
	 * Only changes the text; showErrorView is still needed to display it.
	 */
	public void setErrMessage(String msg) {
		mErrorView.setText(msg);
	}

	public void hide() {
		setVisibility(GONE);
	}

	public void setRetryListener(OnRetryListener listener) {
		mRetryListener = listener;
	}
}
