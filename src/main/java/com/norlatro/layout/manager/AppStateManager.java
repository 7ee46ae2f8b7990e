/*
 * Single shared record of where to go after the SDK screens close. Creating any SDK screen clears
 * it and closing the last one sets it, so readers get null while screens are open.
 */
package com.norlatro.layout.manager;

import android.app.Activity;

/**
 * SDK界面与游戏界面之间的切换状态
 */
public class AppStateManager {
	private static final AppStateManager INSTANCE = new AppStateManager();

	/** 最后一个SDK界面关闭后回到的游戏Activity，有SDK界面打开时为null */
	private Activity backActivity;

	public static AppStateManager getInstance() {
		return INSTANCE;
	}

	public void onSdkActivityCreated() {
		backActivity = null;
	}

	public void onSdkActivitiesClosed(Activity activity) {
		backActivity = activity;
	}

	/**
	 * @return 所有SDK界面关闭后回到的游戏Activity，SDK界面打开时为null
	 */
	public Activity getBackActivity() {
		return backActivity;
	}
}
