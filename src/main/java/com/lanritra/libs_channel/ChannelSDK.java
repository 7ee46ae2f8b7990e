/*
 * Connects the game's channel interface to the RhPlatform singleton. csdkInit registers one
 * listener per platform event, with each forwarding successes to the CallBackAll it was given, and
 * then starts the platform with onCreate and init. Later calls such as csdkLogin, csdkLogout and
 * csdkPay only start platform actions, and their results come back later through those listeners
 * rather than the ActionCallBack argument. csdkUpRoleMsg stores the latest role in mRoleInfoBean,
 * which csdkPay reads, so a role report must come before any payment. The remaining lifecycle
 * methods pass activity events on to the platform.
 */
package com.lanritra.libs_channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.lanritra.basicprj.bean.CsdkLoginBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;
import com.lanritra.basicprj.inf.CsdkViewInf;
import com.lanritra.basicprj.utils.FileUtil;
import com.rhsdk.PayParams;
import com.rhsdk.RhToken;
import com.rhsdk.data.RoleInfo;
import com.rhsdk.platform.RhExitListener;
import com.rhsdk.platform.RhInitListener;
import com.rhsdk.platform.RhLoginListener;
import com.rhsdk.platform.RhLogoutListener;
import com.rhsdk.platform.RhPayListener;
import com.rhsdk.platform.RhPlatform;
import com.rhsdk.platform.RhSwitchAccountListener;

import org.json.JSONObject;

/**
 * SDK在此处对接对应官方的SDK
 * 具体可以参考官方各自的文档
 */
public class ChannelSDK implements CsdkViewInf {
    private String TAG = "CSDK_Channel";

    //这里是为了后面回调，所以此处写到全局了
    private CallBackAll callBackAll = null;

    /**
     * Latest role given to csdkUpRoleMsg. csdkPay reads the role id, name and server from it, and
     * it stays null until a role has been reported.
     */
    private RoleInfoBean mRoleInfoBean;

    @Override
    public void csdkInit(final Activity activity, CallBackAll back) {
        callBackAll = back;

        // Set before init is called further down. Only success reaches the game, as authSuccess,
        // and a failure is only logged.
        RhPlatform.getInstance().setInitListener(new RhInitListener() {
            @Override
            public void onSuccess() {
                //初始化成功
                back.authSuccess();
                Log.i(TAG, "csdkInit onSuccess");
            }

            @Override
            public void onFailed(String message) {
                //初始化失败
                Log.i(TAG, "csdkInit onFailed :" + message);
            }
        });

        // A logout started by csdkLogout is reported to the game through this listener as
        // logoutSuccess. A failed logout sends nothing.
        RhPlatform.getInstance().setLogoutListener(new RhLogoutListener() {
            @Override
            public void onSuccess() {
                back.logoutSuccess();
                Log.i(TAG, "logout onSuccess");
            }

            @Override
            public void onFailed(String message) {

            }
        });

        // Copies the platform token into a CsdkLoginBean. openId and userId both get the platform
        // uid turned into text by appending an empty string, so uid 123 becomes "123". On failure
        // the message is only logged, and on cancel nothing happens, so the game gets no callback
        // in either case.
        RhPlatform.getInstance().setLoginListener(new RhLoginListener() {
            @Override
            public void onSuccess(RhToken rhToken) {
                CsdkLoginBean bean = new CsdkLoginBean();
                bean.setToken(rhToken.getToken());
                bean.setOpenId(rhToken.getRhSdkUid() + "");
                bean.setUserId(rhToken.getRhSdkUid() + "");
                back.loginSuccess(bean);
            }

            @Override
            public void onFailed(String message) {
                Log.i(TAG, "csdkInit login onFailed :" + message);

            }

            @Override
            public void onCancel() {

            }
        });

        // A switched account is reported through loginSuccess exactly like a fresh login, so the
        // game receives the new token as if a new login had happened.
        RhPlatform.getInstance().setSwitchAccountListener(new RhSwitchAccountListener() {
            @Override
            public void onSuccess(RhToken rhToken) {
                CsdkLoginBean bean = new CsdkLoginBean();
                bean.setToken(rhToken.getToken());
                bean.setOpenId(rhToken.getRhSdkUid() + "");
                bean.setUserId(rhToken.getRhSdkUid() + "");
                back.loginSuccess(bean);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailed(String message) {

            }
        });

        // Only success is forwarded, with a fixed message. Cancel and failure reach the game not
        // at all.
        RhPlatform.getInstance().setPayListener(new RhPayListener() {
            @Override
            public void onSuccess() {
                back.paySuccess("支付成功");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailed(String message) {

            }
        });

        // Exit success becomes back.exit(). This is the path csdkExit takes when the platform
        // shows its own exit dialog.
        RhPlatform.getInstance().setExitListener(new RhExitListener() {
            @Override
            public void onSuccess() {
                back.exit();

            }

            @Override
            public void onFailed(String message) {

            }
        });

        // onCreate runs before init, and both run only after every listener above has been
        // registered.
        RhPlatform.getInstance().onCreate(activity);
        RhPlatform.getInstance().init(activity);

        Log.i(TAG, "csdkInit");
    }

    @Override
    public void csdkLogin(Activity activity, ActionCallBack back) {
        // The login result comes later through the login listener set in csdkInit. The back
        // argument is never called here.
        RhPlatform.getInstance().login(activity);
        Log.i(TAG, "csdkLogin");
    }

    @Override
    public void csdkSwitchAccount(Activity activity, ActionCallBack back) {
        // Only logs. Account switches are reported through the switch-account listener registered
        // in csdkInit.
        Log.i(TAG, "csdkSwitchAccount");
    }

    @Override
    public void csdkLogout(Activity activity, ActionCallBack back) {
        Log.i(TAG, "csdkLogout");
        RhPlatform.getInstance().logout(activity);
    }

    /**
     * 角色信息 role_type:角色信息上报类型 1.角色信息创建 2.进入游戏时 3.等级提升时 4.退出游戏
     *
     * @param roleInfoBean
     */
    @Override
    public void csdkUpRoleMsg(final Activity activity, RoleInfoBean roleInfoBean, ActionCallBack back) {
        Log.i(TAG, "csdkUpRoleMsg");

        // Stored so that csdkPay can take the role id, name and server from the most recent
        // report.
        mRoleInfoBean = roleInfoBean;

        RoleInfo info = new RoleInfo();
        info.setMoneyNum(0);
        // A null or empty create time becomes 0. A value that is not a number makes Long.parseLong
        // throw NumberFormatException before anything is reported.
        if (!TextUtils.isEmpty(roleInfoBean.getRoleCreateTime())) {
            info.setRoleCreateTime(Long.parseLong(roleInfoBean.getRoleCreateTime()));
        } else {
            info.setRoleCreateTime(0L);
        }
        info.setRoleLevelUpTime(0);
        info.setRoleID(roleInfoBean.getRole_id());
        info.setRoleName(roleInfoBean.getRole_name());
        info.setRoleLevel(roleInfoBean.getRole_level() + "");
        // VIP, gender, profession, power, party and friend fields get fixed values here rather
        // than data from roleInfoBean.
        info.setVip("0");
        info.setRoleGender(0);
        // The server id must be a decimal integer string, so "12" becomes 12. Anything else,
        // including null, throws NumberFormatException.
        info.setServerID(Integer.parseInt(roleInfoBean.getServer_id()));
        info.setServerName(roleInfoBean.getServer_name());
        info.setProfessionID("0");
        info.setProfessionName("无");
        info.setPower("0");
        info.setPartyID("0");
        info.setPartyName("无");
        info.setPartyRoleId("0");
        info.setPartyRoleName("无");
        info.setPartyMasterID("0");
        info.setPartyMasterName("无");
        info.setFriendList("无");

        //SDK现有各角色状态的上报
        switch (roleInfoBean.getRole_type()) {
            case 1: //角色创建信息上报
                RhPlatform.getInstance().createNewRole(activity, info);
                break;
            case 2: //进入游戏时
                RhPlatform.getInstance().enterGame(activity, info);
                break;
            case 3: //等级提升
                RhPlatform.getInstance().roleLevelUp(activity, info);
                break;
            case 4: //退出的时候
                break;
            default:
                //无法确定的类型按进入游戏上报
                RhPlatform.getInstance().enterGame(activity, info);
                break;
        }
    }

    /**
     * @param payOrderInfoBean
     */
    @Override
    public void csdkPay(Activity activity, PayOrderInfoBean payOrderInfoBean, DeepCreateResponse createResponse, ActionCallBack back) {
        Log.i(TAG, "csdkPay amount:" + payOrderInfoBean.getAmount());
        Log.i(TAG, "csdkPay ord:" + createResponse.getOrderid());
        // The notify URL is read from the assets config on every call and passed on as the CP
        // notify URL.
        String notify_url = FileUtil.getStrConfigFassets(activity, "NOTIFY_URL");
        Log.i(TAG, "csdkPay notify_url:" + notify_url);
        PayParams payParams = new PayParams();
        payParams.setAmount(payOrderInfoBean.getAmount());
        // The amount is sent as both total and unit price, with a count of 1.
        payParams.setPrice(payOrderInfoBean.getAmount());
        payParams.setCount(1);
        payParams.setCoinNum(100);
        // A null or empty product id is sent as "1".
        if (TextUtils.isEmpty(payOrderInfoBean.getProductId())) {
            payParams.setProductId("1");
        } else {
            payParams.setProductId(payOrderInfoBean.getProductId());
        }
        payParams.setProductName(payOrderInfoBean.getProductName());
        payParams.setProductDesc(payOrderInfoBean.getProductDesc());
        // csdkUpRoleMsg must have run first, because mRoleInfoBean is used here and a null value
        // throws NullPointerException.
        payParams.setRoleId(mRoleInfoBean.getRole_id());
        // The role level comes from the order bean's player level, not from the stored role, and
        // it must parse as an integer.
        payParams.setRoleLevel(Integer.parseInt(payOrderInfoBean.getPlayerLevel()));
        payParams.setRoleName(mRoleInfoBean.getRole_name());
        payParams.setServerId(mRoleInfoBean.getServer_id());
        payParams.setServerName(mRoleInfoBean.getServer_name());
        payParams.setVip("0");
        // The order id from createResponse is sent both as the CP order id and as the extension.
        payParams.setCpOrderId(createResponse.getOrderid());
        payParams.setExtension(createResponse.getOrderid());
        payParams.setCpNotifyUrl(notify_url);
        // The result arrives through the pay listener registered in csdkInit, and back is not
        // called.
        RhPlatform.getInstance().pay(activity, payParams);
    }

    @Override
    public void csdkExit(Activity activity, ActionCallBack back) {
        Log.i(TAG, "csdkExit");

        // If the platform has its own exit dialog, it handles the exit and the result reaches
        // back.exit() through the exit listener. Otherwise the game is told directly through back,
        // with code 5 and "CONTINUE".
        if (RhPlatform.getInstance().hasExitGameDialog()) {
            RhPlatform.getInstance().exit(activity);
        } else {
            back.onActionResult(5, "CONTINUE");
        }
    }

    @Override
    public void csdkOnStart(Activity activity) {
        // From here on, each lifecycle method forwards its activity event to the RhPlatform method
        // of the same name, except the back-press and application hooks.
        RhPlatform.getInstance().onStart(activity);
    }

    @Override
    public void csdkOnResume(Activity activity) {
        RhPlatform.getInstance().onResume(activity);
        Log.i(TAG, "csdkOnResume");
    }

    @Override
    public void csdkOnRestart(Activity activity) {
        Log.i(TAG, "csdkOnRestart");
        RhPlatform.getInstance().onRestart(activity);
    }

    @Override
    public void csdkOnStop(Activity activity) {
        Log.i(TAG, "csdkOnStop");
        RhPlatform.getInstance().onStop(activity);
    }

    @Override
    public void csdkOnActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        Log.i(TAG, "csdkOnActivityResult");
        RhPlatform.getInstance().onActivityResult(activity, requestCode, resultCode, intent);
    }

    @Override
    public void csdkOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "csdkOnRequestPermissionsResult");
        // Permission results go to the platform's onRequestPermissionResult, whose name lacks the
        // plural.
        RhPlatform.getInstance().onRequestPermissionResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void csdkOnNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "csdkOnNewIntent");
        RhPlatform.getInstance().onNewIntent(activity, intent);
    }

    @Override
    public void csdkOnPause(Activity activity) {
        Log.i(TAG, "csdkOnPause");
        RhPlatform.getInstance().onPause(activity);
    }

    @Override
    public void csdkOnConfigurationChanged(Activity activity, Configuration newConfig) {
        RhPlatform.getInstance().onConfigurationChanged(activity, newConfig);
    }

    @Override
    public void csdkOnDestroy(Activity activity) {
        Log.i(TAG, "csdkOnDestroy");
        RhPlatform.getInstance().onDestroy(activity);
    }

    @Override
    public void csdkOnBackPressed(Activity activity) {
        // The back press is only logged and never reaches the platform.
        Log.i(TAG, "csdkOnBackPressed");
    }

    @Override
    public void csdkAppOnCreate(Application application) {
        // Logs the application's concrete class name at error level and does no other setup.
        Log.e(TAG, application.getClass().getName());
    }

    @Override
    public void csdkOnAppAttachBaseContext(Application application, Context base) {

    }

    @Override
    public void csdkOnAppConfigurationChanged(Application application, Configuration newConfig) {

    }

    /**
     * 微信相关结果回调，不需要时留空即可。
     *
     * @param rtnCode
     * @param msg
     * @param openId
     */
    @Override
    public void authWechatRestlt(String rtnCode, String msg, int openId) {

    }

    @Override
    public void loginWechatRestlt(String rtnCode, String msg, int openId) {

    }

    @Override
    public void payResultFromWechat(int errCode) {

    }

    @Override
    public void wechatShareResult(int errCode) {

    }

    @Override
    public String getWXAppId() {
        return null;
    }

    @Override
    public String getWXAppKey() {
        return null;
    }

    /**
     * Returns the given params object unchanged, adding no channel-specific values.
     */
    @Override
    public JSONObject setChannelParams(JSONObject customParams) {
        return customParams;
    }

    @Override
    public void csdkShowFloatView(Activity activity) {

    }

    @Override
    public void csdkCloseFloatView(Activity activity) {

    }

    @Override
    public void csdkExitFinish(Activity activity) {

    }
}
