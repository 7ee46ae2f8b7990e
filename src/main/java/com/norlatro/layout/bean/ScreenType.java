package com.norlatro.layout.bean;

/**
 * SDK界面的屏幕方向
 */
public enum ScreenType {
	/** 竖屏 */
	SCREEN_PORT,
	/** 横屏 */
	SCREEN_LAND
}
