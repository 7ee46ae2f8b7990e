/*
 * Tests ChannelSDK against the platform singleton, which records the name and argument of its last
 * call and is switched between paid and unpaid, and between showing and not showing its own exit
 * dialog. Each test starts from a freshly initialised ChannelSDK. Every string reaching the core,
 * from both CallBackAll and ActionCallBack, goes into one list, so assertions check exact order
 * and the absence of extra events. The platform flags are reset after each test because the
 * singleton outlives each test instance.
 */
package com.lanritra.libs_channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.lanritra.basicprj.bean.CsdkLoginBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;
import com.rhsdk.PayParams;
import com.rhsdk.data.RoleInfo;
import com.rhsdk.platform.RhPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Robolectric supplies working Activity, Intent and Configuration objects on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelSDKTest {
    /**
     * Every message reaching the core in arrival order; action results are stored as code, a
     * space, then msg.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Login beans are kept whole so tests can compare ids and tokens between logins.
     */
    private final List<CsdkLoginBean> logins = new ArrayList<>();
    /**
     * A singleton, so its last-call record and flags carry over between tests unless tearDown
     * resets them.
     */
    private final RhPlatform platform = RhPlatform.getInstance();
    private final ChannelSDK sdk = new ChannelSDK();
    private Activity activity;

    /** The game's core side: records what reaches it. */
    private final CallBackAll core = new CallBackAll() {
        public void authSuccess() { heard.add("authSuccess"); }
        public void loginSuccess(CsdkLoginBean bean) { heard.add("loginSuccess"); logins.add(bean); }
        public void logoutSuccess() { heard.add("logoutSuccess"); }
        public void paySuccess(String msg) { heard.add("paySuccess " + msg); }
        public void exit() { heard.add("exit"); }
    };
    private final ActionCallBack action = new ActionCallBack() {
        public void onActionResult(int code, String msg) { heard.add(code + " " + msg); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Init runs before every test, so each heard list starts with authSuccess.
        sdk.csdkInit(activity, core);
    }

    @After
    public void tearDown() {
        // Resets the shared flags so a paid or dialog test cannot change the next test's results.
        platform.setPaid(false);
        platform.setExitGameDialog(false);
    }

    /**
     * Builds a level-12 role on server "7" named Hero; only the type and create time vary between
     * reports.
     */
    private RoleInfoBean role(int type, String createTime) {
        RoleInfoBean role = new RoleInfoBean();
        role.setRole_id("r1");
        role.setRole_name("Hero");
        role.setRole_level(12);
        role.setServer_id("7");
        role.setServer_name("S7");
        role.setRole_type(type);
        role.setRoleCreateTime(createTime);
        return role;
    }

    /**
     * Enters the game first so the role name and server are known to the payment, then pays 600
     * for order-1 and returns the parameters the platform received.
     */
    private PayParams pay(String productId) {
        sdk.csdkUpRoleMsg(activity, role(2, "1"), action);
        PayOrderInfoBean order = new PayOrderInfoBean();
        order.setAmount(600);
        order.setProductId(productId);
        order.setProductName("60 gold");
        order.setProductDesc("gold");
        order.setPlayerLevel("13");
        DeepCreateResponse created = new DeepCreateResponse();
        created.setOrderid("order-1");
        sdk.csdkPay(activity, order, created, action);
        // Fails at once if the pay call did not reach the platform.
        assertEquals("pay", platform.getLastCall());
        return (PayParams) platform.getLastData();
    }

    @Test
    public void initReachesAuthSuccess() {
        // Only authSuccess arrives, so init reports nothing else to the core.
        assertEquals(Arrays.asList("authSuccess"), heard);
        assertEquals("init", platform.getLastCall());
    }

    @Test
    public void loginGivesTokenAndUidAsOpenIdAndUserId() {
        sdk.csdkLogin(activity, action);
        CsdkLoginBean bean = logins.get(0);
        // The token only has to be present; its format is not checked.
        assertNotNull(bean.getToken());
        assertEquals(bean.getOpenId(), bean.getUserId());
        // Throws if userId is not a decimal long, which makes the parse itself the check.
        Long.parseLong(bean.getUserId());
    }

    @Test
    public void platformSwitchReportsTheNewAccountThroughLoginSuccess() {
        sdk.csdkLogin(activity, action);
        sdk.csdkSwitchAccount(activity, action);
        // csdkSwitchAccount alone produces no new login; only the platform-side switch does.
        assertEquals(1, logins.size());
        platform.switchAccount(activity);
        assertEquals(2, logins.size());
        // The second login must carry a different account id and a different token from the first.
        assertNotEquals(logins.get(0).getUserId(), logins.get(1).getUserId());
        assertNotEquals(logins.get(0).getToken(), logins.get(1).getToken());
    }

    @Test
    public void logoutReachesLogoutSuccess() {
        sdk.csdkLogout(activity, action);
        // Logout reaches the core once, and no action result is added.
        assertEquals(Arrays.asList("authSuccess", "logoutSuccess"), heard);
    }

    @Test
    public void roleReportSendsByTypeWithParsedValues() {
        sdk.csdkUpRoleMsg(activity, role(1, "1700000000"), action);
        assertEquals("createNewRole", platform.getLastCall());
        RoleInfo info = (RoleInfo) platform.getLastData();
        // The create time "1700000000" arrives as a long and server id "7" as the int 7, while
        // level 12 becomes the string "12".
        assertEquals(1700000000L, info.get("roleCreateTime"));
        assertEquals(7, info.get("serverID"));
        assertEquals("12", info.get("roleLevel"));
        assertEquals("r1", info.get("roleID"));
        // partyName is filled with a fixed value, since RoleInfoBean has no party field.
        assertEquals("无", info.get("partyName"));

        sdk.csdkUpRoleMsg(activity, role(3, ""), action);
        assertEquals("roleLevelUp", platform.getLastCall());
        // An empty create time and a null one both become 0L.
        assertEquals(0L, ((RoleInfo) platform.getLastData()).get("roleCreateTime"));
        sdk.csdkUpRoleMsg(activity, role(2, null), action);
        assertEquals("enterGame", platform.getLastCall());
        assertEquals(0L, ((RoleInfo) platform.getLastData()).get("roleCreateTime"));

        // onStart sets a known last call, so type 4 leaving it unchanged proves that no report was
        // sent.
        sdk.csdkOnStart(activity);
        sdk.csdkUpRoleMsg(activity, role(4, "1"), action);
        assertEquals("onStart", platform.getLastCall());
        sdk.csdkUpRoleMsg(activity, role(9, "1"), action);
        // The unlisted type 9 falls back to enterGame.
        assertEquals("enterGame", platform.getLastCall());
    }

    @Test
    public void payBuildsParamsFromOrderRoleAndConfigAndUnpaidGivesNoCall() {
        PayParams params = pay("gold60");
        assertEquals(600, params.get("amount"));
        assertEquals(600, params.get("price"));
        assertEquals(1, params.get("count"));
        assertEquals("gold60", params.get("productId"));
        // roleLevel 13 comes from the order's playerLevel "13", not from the role's level 12, and
        // arrives as an int.
        assertEquals(13, params.get("roleLevel"));
        assertEquals("Hero", params.get("roleName"));
        // serverId stays the string "7" here, unlike the int serverID in role reports.
        assertEquals("7", params.get("serverId"));
        assertEquals("order-1", params.get("cpOrderId"));
        assertEquals("order-1", params.get("extension"));
        // The notify address does not come from the order; the test name ties it to configuration.
        assertEquals("http://127.0.0.1:8080/pay/notify", params.get("cpNotifyUrl"));
        // The role report and the unpaid payment add nothing, neither paySuccess nor an action
        // result.
        assertEquals(Arrays.asList("authSuccess"), heard);

        // An empty or a null productId is replaced by "1".
        assertEquals("1", pay("").get("productId"));
        assertEquals("1", pay(null).get("productId"));
    }

    @Test
    public void paidPaymentReachesPaySuccess() {
        platform.setPaid(true);
        pay("gold60");
        // A paid order reports paySuccess with a fixed message and no action result.
        assertEquals(Arrays.asList("authSuccess", "paySuccess 支付成功"), heard);
    }

    @Test
    public void exitWithoutPlatformDialogContinuesAndWithItReachesExit() {
        sdk.csdkOnStart(activity);
        sdk.csdkExit(activity, action);
        // With no platform dialog, the platform's exit is not called and the action callback gets
        // 5 CONTINUE.
        assertEquals("onStart", platform.getLastCall());
        assertEquals(Arrays.asList("authSuccess", "5 CONTINUE"), heard);

        // With the dialog, the platform's exit runs and the core hears exit instead of an action
        // result.
        platform.setExitGameDialog(true);
        sdk.csdkExit(activity, action);
        assertEquals("exit", platform.getLastCall());
        assertEquals(Arrays.asList("authSuccess", "5 CONTINUE", "exit"), heard);
    }

    @Test
    public void lifecycleReachesTheSameNamedPlatformCalls() {
        // Separate objects, so assertSame can prove they are passed through unchanged.
        Intent intent = new Intent("x");
        Configuration config = new Configuration();
        sdk.csdkOnStart(activity);
        assertEquals("onStart", platform.getLastCall());
        sdk.csdkOnResume(activity);
        assertEquals("onResume", platform.getLastCall());
        sdk.csdkOnRestart(activity);
        assertEquals("onRestart", platform.getLastCall());
        sdk.csdkOnPause(activity);
        assertEquals("onPause", platform.getLastCall());
        sdk.csdkOnStop(activity);
        assertEquals("onStop", platform.getLastCall());
        sdk.csdkOnDestroy(activity);
        assertEquals("onDestroy", platform.getLastCall());
        sdk.csdkOnNewIntent(activity, intent);
        assertEquals("onNewIntent", platform.getLastCall());
        assertSame(intent, platform.getLastData());
        sdk.csdkOnActivityResult(activity, 1, 2, intent);
        assertEquals("onActivityResult", platform.getLastCall());
        sdk.csdkOnRequestPermissionsResult(activity, 1, new String[]{"p"}, new int[]{0});
        // The platform method name is the singular Permission form, though the SDK method uses the
        // plural.
        assertEquals("onRequestPermissionResult", platform.getLastCall());
        sdk.csdkOnConfigurationChanged(activity, config);
        assertEquals("onConfigurationChanged", platform.getLastCall());
        assertSame(config, platform.getLastData());
    }
}
