/*
 * Runnable walkthrough of a ChannelSDK session on a Robolectric activity, printing every callback
 * to standard output. It follows the order the core uses: init with the CallBackAll, login, an
 * account switch started from the platform side, two role reports, a payment, exit and logout. It
 * asserts nothing and only shows what reaches the core.
 */
package com.lanritra.libs_channel;

import android.app.Activity;

import com.lanritra.basicprj.bean.CsdkLoginBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;
import com.rhsdk.platform.RhPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Example: plays the game's SDK core, which creates ChannelSDK, hands in its callbacks and calls
 * the jobs. Run: mvn -q test -Dtest=ChannelSDKExample
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelSDKExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sends Android Log output to the console, so any Log calls from the channel interleave
        // with these prints.
        ShadowLog.stream = System.out;
        // A bare ChannelSDK; nothing reaches the core until csdkInit has handed it the
        // CallBackAll.
        ChannelSDK sdk = new ChannelSDK();
        CallBackAll callBackAll = new CallBackAll() {
            @Override
            public void authSuccess() {
                System.out.println("core <- authSuccess");
            }

            @Override
            public void loginSuccess(CsdkLoginBean bean) {
                System.out.println("core <- loginSuccess token=" + bean.getToken()
                        + " openId=" + bean.getOpenId() + " userId=" + bean.getUserId());
            }

            @Override
            public void logoutSuccess() {
                System.out.println("core <- logoutSuccess");
            }

            @Override
            public void paySuccess(String msg) {
                System.out.println("core <- paySuccess " + msg);
            }

            @Override
            public void exit() {
                System.out.println("core <- exit");
            }
        };
        ActionCallBack actionCallBack = new ActionCallBack() {
            @Override
            public void onActionResult(int code, String msg) {
                System.out.println("core <- onActionResult " + code + " " + msg);
            }
        };

        // Init comes first, because the CallBackAll given here is where later login, logout,
        // payment and exit events arrive.
        sdk.csdkInit(activity, callBackAll);
        // The login result arrives through loginSuccess on the CallBackAll, with token, openId and
        // userId printed.
        sdk.csdkLogin(activity, actionCallBack);
        // The platform's own menu switches the account; ChannelSDK only listens.
        RhPlatform.getInstance().switchAccount(activity);

        RoleInfoBean role = new RoleInfoBean();
        role.setRole_id("r1");
        role.setRole_name("Hero");
        role.setRole_level(1);
        role.setServer_id("7");
        role.setServer_name("S7");
        // Type 1 is a role creation report, and its create time string is parsed to a number.
        role.setRole_type(1);
        role.setRoleCreateTime("1700000000");
        sdk.csdkUpRoleMsg(activity, role, actionCallBack);
        // The same bean is reused, so type 3 with level 2 goes out as a level-up report for the
        // same role and server.
        role.setRole_type(3);
        role.setRole_level(2);
        sdk.csdkUpRoleMsg(activity, role, actionCallBack);

        PayOrderInfoBean order = new PayOrderInfoBean();
        order.setAmount(600);
        order.setProductId("gold60");
        order.setProductName("60 gold");
        order.setProductDesc("a bag of gold");
        order.setPlayerLevel("2");
        // The order id set here is what the channel passes on as its order reference.
        DeepCreateResponse created = new DeepCreateResponse();
        created.setOrderid("order-1");
        // Whether paySuccess prints depends on the platform's paid setting; unpaid, nothing
        // reaches the core.
        sdk.csdkPay(activity, order, created, actionCallBack);

        // Exit comes before logout. Exit answers through the action callback unless the platform
        // shows its own exit dialog, in which case the core hears exit.
        sdk.csdkExit(activity, actionCallBack);
        sdk.csdkLogout(activity, actionCallBack);
    }
}
