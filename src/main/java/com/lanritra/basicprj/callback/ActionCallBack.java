/*
 * Result of one channel action as a code and a message, such as 5 with CONTINUE after an exit with
 * no platform dialog.
 */
package com.lanritra.basicprj.callback;

/**
 * 单次操作的结果回调
 */
public interface ActionCallBack {

    void onActionResult(int code, String msg);
}
