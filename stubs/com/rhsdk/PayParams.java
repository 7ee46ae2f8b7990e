/*
 * Stand-in for the channel platform SDK (sign-in and billing service), which is not part of this
 * project: only what ChannelSDK calls, so that its jobs run. See README.md, "Stand-ins".
 */
package com.rhsdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The payment handed to RhPlatform.pay; the stand-in keeps each value under its setter's name.
 */
public class PayParams {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Object get(String name) {
        return values.get(name);
    }

    @Override
    public String toString() {
        return values.toString();
    }

    public void setAmount(int amount) { values.put("amount", amount); }
    public void setPrice(int price) { values.put("price", price); }
    public void setCount(int count) { values.put("count", count); }
    public void setCoinNum(int coinNum) { values.put("coinNum", coinNum); }
    public void setProductId(String productId) { values.put("productId", productId); }
    public void setProductName(String productName) { values.put("productName", productName); }
    public void setProductDesc(String productDesc) { values.put("productDesc", productDesc); }
    public void setRoleId(String roleId) { values.put("roleId", roleId); }
    public void setRoleLevel(int roleLevel) { values.put("roleLevel", roleLevel); }
    public void setRoleName(String roleName) { values.put("roleName", roleName); }
    public void setServerId(String serverId) { values.put("serverId", serverId); }
    public void setServerName(String serverName) { values.put("serverName", serverName); }
    public void setVip(String vip) { values.put("vip", vip); }
    public void setCpOrderId(String cpOrderId) { values.put("cpOrderId", cpOrderId); }
    public void setExtension(String extension) { values.put("extension", extension); }
    public void setCpNotifyUrl(String cpNotifyUrl) { values.put("cpNotifyUrl", cpNotifyUrl); }
}
