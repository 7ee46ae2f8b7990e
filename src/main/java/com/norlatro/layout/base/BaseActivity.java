/*
 * Base screen for the SDK's activities: onCreate prepares the window and orientation, registers
 * the activity with ActivityStackManager and AppStateManager, then asks the subclass for its
 * content view. initBaseView then looks up optional title bar and EmptyLayout widgets by name in
 * that view. The show and set helpers below work only after that lookup and do nothing when a
 * widget is missing. onDestroy removes the activity from the stack and may hand control back to
 * the login activity once no SDK screens remain.
 */
package com.norlatro.layout.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pudding.log.Logger;
import com.pudding.resloader.ReflectResource;
import com.norlatro.layout.bean.ScreenType;
import com.norlatro.layout.constant.SdkConstants;
import com.norlatro.layout.main.MixSDK;
import com.norlatro.layout.manager.ActivityStackManager;
import com.norlatro.layout.manager.AppStateManager;
import com.norlatro.layout.manager.SessionManager;
import com.norlatro.layout.widget.EmptyLayout;
import com.norlatro.messagecollect.CollectManager;
import com.ylwl.fixpatch.AntilazyLoad;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 基础Activity，子类通过getContentView提供内容视图
 */
public abstract class BaseActivity extends FragmentActivity {

	/**
	 * base contentview
	 */
	public View mContentView;

	/**
	 * Found by name in the content view, so it stays null when the layout has no widget with that
	 * name; every empty-state helper checks for null first.
	 */
	protected EmptyLayout mEmptyLayout;
	public ImageView mImgBack;
	public TextView mTvTitle;
	public TextView mTvRight;
	public ImageView mImgRight;
	/**
	 * 全部返回按钮
	 */
	public ImageView mIvBackAll;

	public BaseActivity() {
		// 引用补丁包中的类，供热修复使用
		if (Boolean.FALSE) {
			// Boolean.FALSE unboxes to false, so this print never runs; only the class reference
			// is kept.
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * 设置content view
	 */
	public abstract View getContentView();

	/**
	 * 做一些数据初始化
	 * */
	public void initPreData() {
	}

	/**
	 * 子类初始化数据操作
	 */
	public abstract void initActivity();

	/**
	 * Key returned by ActivityStackManager.putActivity in onCreate; onDestroy passes it back to
	 * remove this entry.
	 */
	public String activityCurrentName;

	/**
	 * 当前activity是否必须横屏显示
	 *
	 * @return true:横屏 false:竖屏
	 */
	public boolean isMustLandActivity() {
		// Default true: in a landscape SDK configuration the activity is forced to landscape
		// unless a subclass overrides this to return false, which makes it portrait.
		return true;
	}

	/**
	 * 处理Oreo上targetSDK>=26时，这样的透明或浮窗类型的activity去设置方向会报Only fullscreen activities can request orientation这样的问题
	 */
	private boolean fixOrientation() {
		// Reads the private mActivityInfo field of Activity by reflection and sets its orientation
		// to unspecified; returns false if any reflective step throws.
		try {
			Field field = Activity.class.getDeclaredField("mActivityInfo");
			field.setAccessible(true);
			ActivityInfo activityInfo = (ActivityInfo) field.get(this);
			if (activityInfo != null) {
				activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
			}
			field.setAccessible(false);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 判断android8.0 targetSDK>=26启动的activity是否是透明或浮窗类型
	 */
	private boolean isTranslucentOrFloating() {
		boolean result = false;
		TypedArray ta = null;
		try {
			// Loads the framework's internal Window styleable array by reflection so the theme's
			// window attributes can be read for the hidden check below.
			int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
			ta = obtainStyledAttributes(styleableRes);
			Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
			m.setAccessible(true);
			// The hidden method is static, so it is invoked with a null receiver; any failure
			// leaves result false and the orientation fix is skipped.
			result = (Boolean) m.invoke(null, ta);
			m.setAccessible(false);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ta != null) {
				ta.recycle();
			}
		}
		// The TypedArray is recycled in finally even when reflection fails partway through.
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs only on API 26 and before super.onCreate, so the stored orientation is already
		// cleared when the framework's own onCreate reads it.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
			boolean result = fixOrientation();
			Logger.i("onCreate fixOrientation when Oreo, result = " + result);
		}

		super.onCreate(savedInstanceState);
		// Registers under the runtime class name, so each subclass gets its own key.
		activityCurrentName = ActivityStackManager.getInstance().putActivity(BaseActivity.this.getClass().getName(), BaseActivity.this);
		AppStateManager.getInstance().onSdkActivityCreated();
		// Window features have to be requested before setContentView, which is why this comes
		// ahead of the content setup below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (SdkConstants.isFullScreen) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// A failure in the subclass's pre-data hook is only printed and does not stop creation.
		try {
			initPreData();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Landscape is requested only when the screen type is landscape and the subclass
			// agrees; every other case asks for portrait, and no request is made when the current
			// orientation already matches.
			if (SdkConstants.screenType == ScreenType.SCREEN_LAND
					&& isMustLandActivity()) {
				if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			} else {
				if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {

			// Order matters: the view must be set before initBaseView searches it, and
			// initActivity runs last so subclasses can use the title bar fields; an exception at
			// any step is logged and skips the rest.
			mContentView = getContentView();
			setContentView(mContentView);
			initBaseView();
			initActivity();
		} catch (Exception e) {
			Logger.e(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 初始化标题栏和empty
	 */
	private void initBaseView() {
		// A subclass returning null gets no title bar or empty layout, so every helper below
		// becomes a no-op.
		if (mContentView == null) {
			return;
		}

		// Each lookup is by name; any widget absent from the layout leaves its field null.
		mEmptyLayout = (EmptyLayout) ReflectResource.getInstance(BaseActivity.this)
				.getWidgetView(mContentView, "mixsdk_empty_layout");
		mImgBack = (ImageView) ReflectResource.getInstance(BaseActivity.this)
				.getWidgetView(mContentView, "mixsdk_img_back");
		mIvBackAll = (ImageView) ReflectResource.getInstance(BaseActivity.this)
				.getWidgetView(mContentView, "mixsdk_tv_back_all");
		mTvTitle = (TextView) ReflectResource.getInstance(BaseActivity.this)
				.getWidgetView(mContentView, "mixsdk_tv_title");
		mTvRight = (TextView) ReflectResource.getInstance(BaseActivity.this)
				.getWidgetView(mContentView, "mixsdk_tv_right");
		mImgRight = (ImageView) ReflectResource.getInstance(BaseActivity.this)
				.getWidgetView(mContentView, "mixsdk_img_right");
	}

	public void showLoading() {
		if (mEmptyLayout != null) {
			mEmptyLayout.showLoadingView();
		}
	}

	public void showLoading(String msg) {
		if (mEmptyLayout != null) {
			mEmptyLayout.showLoadingView(msg);
		}
	}

	public void showNoData() {
		if (mEmptyLayout != null) {
			mEmptyLayout.showNoDataView();
		}
	}

	public void showNoData(String msg) {
		if (mEmptyLayout != null) {
			mEmptyLayout.showNoDataView(msg);
		}
	}

	public void showNoData(String msg, Drawable icon) {
		if (mEmptyLayout != null) {
			mEmptyLayout.showNoDataView(msg, icon);
		}
	}

	public void showNoNet() {
		if (mEmptyLayout != null) {
			mEmptyLayout.showErrorView();
			// The message is set after switching to the error view, and the same error view serves
			// both no-network and load-failure states with different text.
			mEmptyLayout.setErrMessage("暂无网络\n点击页面重试");
		}
	}

	public void showNetError() {
		if (mEmptyLayout != null) {
			mEmptyLayout.showErrorView();
			mEmptyLayout.setErrMessage("呃，数据加载失败~\n点击页面重试");
		}
	}

	public void hideEmptyLayout() {
		if (mEmptyLayout != null) {
			mEmptyLayout.hide();
		}
	}

	public void setRetryListener(EmptyLayout.OnRetryListener listener) {
		if (mEmptyLayout != null) {
			mEmptyLayout.setRetryListener(listener);
		}
	}

	public void setBackOnClickListener(View.OnClickListener listener) {
		if (mImgBack == null) {
			return;
		}
		mImgBack.setVisibility(View.VISIBLE);
		mImgBack.setOnClickListener(listener);
	}

	public void setTitleText(String titleText) {
		if (mTvTitle == null) {
			return;
		}
		mTvTitle.setVisibility(View.VISIBLE);
		// String.valueOf turns a null title into the text "null" instead of throwing.
		mTvTitle.setText(String.valueOf(titleText));
	}

	public void setRightText(String rightText) {
		if (mTvRight == null) {
			return;
		}
		mTvRight.setVisibility(View.VISIBLE);
		mTvRight.setText(String.valueOf(rightText));
	}

	public void setRightImage(String image) {
		if (mImgRight == null) {
			return;
		}
		mImgRight.setVisibility(View.VISIBLE);
		// The image argument is a drawable resource name resolved through ReflectResource, not a
		// path or URL.
		mImgRight.setImageDrawable(ReflectResource.getInstance(BaseActivity.this).getDrawable(image));
	}

	public void setRightTextAndListener(String rightText, View.OnClickListener listener) {
		if (mTvRight == null) {
			return;
		}
		mTvRight.setVisibility(View.VISIBLE);
		mTvRight.setText(String.valueOf(rightText));
		mTvRight.setOnClickListener(listener);
	}

	public void setRightImage(String image, View.OnClickListener listener) {
		if (mImgRight == null) {
			return;
		}
		mImgRight.setVisibility(View.VISIBLE);
		mImgRight.setImageDrawable(ReflectResource.getInstance(BaseActivity.this).getDrawable(image));
		mImgRight.setOnClickListener(listener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// CollectManager receives every resume and pause of SDK activities.
		CollectManager.getInstance().onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This must run before the checks below so this activity no longer counts as open.
		ActivityStackManager.getInstance().removeActivity(activityCurrentName);
		// Only when no session exit is in progress, no tracked activity remains and the login
		// activity is still alive is the app told that the SDK screens are closed, passing the
		// login activity.
		if (!SessionManager.getInstance().isExiting() && !ActivityStackManager.getInstance().isActivityExist()) {
			if (ActivityStackManager.getInstance().isEmpty() && MixSDK.getLoginActivity() != null) {
				if (!MixSDK.getLoginActivity().isDestroyed() && !MixSDK.getLoginActivity().isFinishing()) {
					AppStateManager.getInstance().onSdkActivitiesClosed(MixSDK.getLoginActivity());
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		CollectManager.getInstance().onPause(this);
	}

}
