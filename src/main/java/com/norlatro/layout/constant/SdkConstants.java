package com.norlatro.layout.constant;

import com.norlatro.layout.bean.ScreenType;

/**
 * SDK的全局设置，由接入方在打开SDK界面前设置
 */
public class SdkConstants {
	/** SDK界面是否全屏 */
	public static boolean isFullScreen = false;

	/** SDK界面的方向 */
	public static ScreenType screenType = ScreenType.SCREEN_PORT;
}
