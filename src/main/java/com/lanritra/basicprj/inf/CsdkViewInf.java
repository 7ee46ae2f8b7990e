/*
 * Contract a channel plugin implements. The core creates the implementation, calls csdkInit with
 * its CallBackAll, then calls the job methods and forwards its Activity and Application lifecycle
 * events. Results travel two ways: each job gets an ActionCallBack for its own outcome, while
 * events that can come later or unprompted, such as a login or a completed payment, go through the
 * CallBackAll given at init. The tests always call csdkInit before anything else.
 */
package com.lanritra.basicprj.inf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;

import org.json.JSONObject;

/**
 * 渠道插件的接口，SDK核心创建实现类并在对应时机调用
 */
public interface CsdkViewInf {

    void csdkInit(Activity activity, CallBackAll back);

    void csdkLogin(Activity activity, ActionCallBack back);

    void csdkSwitchAccount(Activity activity, ActionCallBack back);

    void csdkLogout(Activity activity, ActionCallBack back);

    void csdkUpRoleMsg(Activity activity, RoleInfoBean roleInfoBean, ActionCallBack back);

    /**
     * createResponse carries the order id created beforehand; the tests see it reused as the
     * channel's order reference alongside the order info.
     */
    void csdkPay(Activity activity, PayOrderInfoBean payOrderInfoBean, DeepCreateResponse createResponse, ActionCallBack back);

    void csdkExit(Activity activity, ActionCallBack back);

    void csdkOnStart(Activity activity);

    void csdkOnResume(Activity activity);

    void csdkOnRestart(Activity activity);

    void csdkOnStop(Activity activity);

    void csdkOnActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    void csdkOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void csdkOnNewIntent(Activity activity, Intent intent);

    void csdkOnPause(Activity activity);

    void csdkOnConfigurationChanged(Activity activity, Configuration newConfig);

    void csdkOnDestroy(Activity activity);

    void csdkOnBackPressed(Activity activity);

    void csdkAppOnCreate(Application application);

    void csdkOnAppAttachBaseContext(Application application, Context base);

    void csdkOnAppConfigurationChanged(Application application, Configuration newConfig);

    /**
     * openId is an int here, unlike the String ids in CsdkLoginBean.
     */
    void authWechatRestlt(String rtnCode, String msg, int openId);

    void loginWechatRestlt(String rtnCode, String msg, int openId);

    void payResultFromWechat(int errCode);

    void wechatShareResult(int errCode);

    String getWXAppId();

    String getWXAppKey();

    /**
     * Takes the core's custom parameters and returns a JSONObject; whether that is the same object
     * depends on the implementation.
     */
    JSONObject setChannelParams(JSONObject customParams);

    void csdkShowFloatView(Activity activity);

    void csdkCloseFloatView(Activity activity);

    void csdkExitFinish(Activity activity);
}
