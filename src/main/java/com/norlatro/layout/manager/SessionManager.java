/*
 * Shared exiting flag. While it is true, the tests expect closing SDK screens not to record a
 * return activity.
 */
package com.norlatro.layout.manager;

/**
 * SDK会话状态
 */
public class SessionManager {
	private static final SessionManager INSTANCE = new SessionManager();

	private boolean exiting = false;

	public static SessionManager getInstance() {
		return INSTANCE;
	}

	/**
	 * 接入方开始或结束退出SDK时设置
	 */
	public void setExiting(boolean exiting) {
		this.exiting = exiting;
	}

	public boolean isExiting() {
		return exiting;
	}
}
