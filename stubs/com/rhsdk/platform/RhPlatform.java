/*
 * Stand-in for the channel platform SDK (sign-in and billing service), which is not part of this
 * project: only what ChannelSDK calls, so that its jobs run. See README.md, "Stand-ins".
 * Sign-in answers with a local account made at run time; billing answers unpaid unless a test
 * calls setPaid(true); there is no exit dialog unless a test calls setExitGameDialog(true).
 */
package com.rhsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.rhsdk.PayParams;
import com.rhsdk.RhToken;
import com.rhsdk.data.RoleInfo;

import java.util.Random;
import java.util.UUID;

public class RhPlatform {
    private static final String TAG = "RhPlatform";
    private static final RhPlatform INSTANCE = new RhPlatform();

    private RhInitListener initListener;
    private RhLoginListener loginListener;
    private RhLogoutListener logoutListener;
    private RhSwitchAccountListener switchAccountListener;
    private RhPayListener payListener;
    private RhExitListener exitListener;

    private long nextUid = 10000 + new Random().nextInt(90000);
    private RhToken account;
    private boolean paid;
    private boolean exitGameDialog;
    private String lastCall;
    private Object lastData;

    public static RhPlatform getInstance() {
        return INSTANCE;
    }

    public void setInitListener(RhInitListener listener) {
        initListener = listener;
    }

    public void setLoginListener(RhLoginListener listener) {
        loginListener = listener;
    }

    public void setLogoutListener(RhLogoutListener listener) {
        logoutListener = listener;
    }

    public void setSwitchAccountListener(RhSwitchAccountListener listener) {
        switchAccountListener = listener;
    }

    public void setPayListener(RhPayListener listener) {
        payListener = listener;
    }

    public void setExitListener(RhExitListener listener) {
        exitListener = listener;
    }

    /** For tests only: whether billing answers paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** For tests only: whether the platform has its own exit dialog. */
    public void setExitGameDialog(boolean exitGameDialog) {
        this.exitGameDialog = exitGameDialog;
    }

    /** The name of the last platform call received. */
    public String getLastCall() {
        return lastCall;
    }

    /** What the last platform call was handed: a RoleInfo, PayParams, Intent or Configuration. */
    public Object getLastData() {
        return lastData;
    }

    private void record(String call, Object data) {
        lastCall = call;
        lastData = data;
        Log.i(TAG, call + (data == null ? "" : " " + data));
    }

    private RhToken newAccount() {
        return new RhToken(UUID.randomUUID().toString(), nextUid++);
    }

    public void init(Activity activity) {
        record("init", null);
        initListener.onSuccess();
    }

    public void login(Activity activity) {
        record("login", null);
        if (account == null) {
            account = newAccount();
        }
        loginListener.onSuccess(account);
    }

    public void logout(Activity activity) {
        record("logout", null);
        account = null;
        logoutListener.onSuccess();
    }

    /** The user switching account in the platform's own menu: a new account signs in. */
    public void switchAccount(Activity activity) {
        record("switchAccount", null);
        account = newAccount();
        switchAccountListener.onSuccess(account);
    }

    public void createNewRole(Activity activity, RoleInfo info) {
        record("createNewRole", info);
    }

    public void enterGame(Activity activity, RoleInfo info) {
        record("enterGame", info);
    }

    public void roleLevelUp(Activity activity, RoleInfo info) {
        record("roleLevelUp", info);
    }

    public void pay(Activity activity, PayParams params) {
        record("pay", params);
        if (paid) {
            payListener.onSuccess();
        } else {
            payListener.onFailed("unpaid");
        }
    }

    public boolean hasExitGameDialog() {
        return exitGameDialog;
    }

    public void exit(Activity activity) {
        record("exit", null);
        exitListener.onSuccess();
    }

    public void onCreate(Activity activity) {
        record("onCreate", null);
    }

    public void onStart(Activity activity) {
        record("onStart", null);
    }

    public void onResume(Activity activity) {
        record("onResume", null);
    }

    public void onRestart(Activity activity) {
        record("onRestart", null);
    }

    public void onPause(Activity activity) {
        record("onPause", null);
    }

    public void onStop(Activity activity) {
        record("onStop", null);
    }

    public void onDestroy(Activity activity) {
        record("onDestroy", null);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        record("onNewIntent", intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        record("onActivityResult", intent);
    }

    public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        record("onRequestPermissionResult", permissions);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        record("onConfigurationChanged", newConfig);
    }
}
