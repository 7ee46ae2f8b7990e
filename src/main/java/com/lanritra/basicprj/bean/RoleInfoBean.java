/*
 * Mutable holder for a role report passed to CsdkViewInf.csdkUpRoleMsg; the channel picks the kind
 * of report from role_type. One instance may be reused and changed between reports, as the example
 * does when it raises the level.
 */
package com.lanritra.basicprj.bean;

/**
 * 角色信息 role_type:1.角色创建 2.进入游戏 3.等级提升 4.退出游戏
 */
public class RoleInfoBean {
    private String role_id;
    private String role_name;
    private int role_level;
    private String server_id;
    private String server_name;
    /**
     * The tests show 1 sending createNewRole, 3 roleLevelUp, and 2 or any unlisted value such as 9
     * enterGame; 4 makes no platform call.
     */
    private int role_type;
    /**
     * Kept as a string; the tests show "1700000000" arriving as the long 1700000000, and an empty
     * or null value arriving as 0.
     */
    private String roleCreateTime;

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public int getRole_level() {
        return role_level;
    }

    public void setRole_level(int role_level) {
        this.role_level = role_level;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public int getRole_type() {
        return role_type;
    }

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }
}
