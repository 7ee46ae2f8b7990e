/*
 * Stand-in for the channel platform SDK (sign-in and billing service), which is not part of this
 * project: only what ChannelSDK calls, so that its jobs run. See README.md, "Stand-ins".
 */
package com.rhsdk.platform;

public interface RhExitListener {
    void onSuccess();

    void onFailed(String message);
}
