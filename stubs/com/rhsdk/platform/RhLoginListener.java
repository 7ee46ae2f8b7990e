/*
 * Stand-in for the channel platform SDK (sign-in and billing service), which is not part of this
 * project: only what ChannelSDK calls, so that its jobs run. See README.md, "Stand-ins".
 */
package com.rhsdk.platform;

import com.rhsdk.RhToken;

public interface RhLoginListener {
    void onSuccess(RhToken rhToken);

    void onFailed(String message);

    void onCancel();
}
