/*
 * Static slot for the game Activity that SDK screens return to. The tests expect it to be reported
 * back only while it is still alive.
 */
package com.norlatro.layout.main;

import android.app.Activity;

/**
 * SDK入口
 */
public class MixSDK {
	private static Activity loginActivity;

	/**
	 * 接入方启动SDK时所在的游戏Activity
	 */
	public static void setLoginActivity(Activity activity) {
		loginActivity = activity;
	}

	public static Activity getLoginActivity() {
		return loginActivity;
	}
}
