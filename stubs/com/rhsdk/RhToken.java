/*
 * Stand-in for the channel platform SDK (sign-in and billing service), which is not part of this
 * project: only what ChannelSDK calls, so that its jobs run. See README.md, "Stand-ins".
 */
package com.rhsdk;

/**
 * The signed-in account: made at run time by the stand-in's login and account switch.
 */
public class RhToken {
    private final String token;
    private final long rhSdkUid;

    public RhToken(String token, long rhSdkUid) {
        this.token = token;
        this.rhSdkUid = rhSdkUid;
    }

    public String getToken() {
        return token;
    }

    public long getRhSdkUid() {
        return rhSdkUid;
    }
}
