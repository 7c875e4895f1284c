/*
 * Plain value holder that the game fills before calling enterGame. level is the only number; the
 * role and server fields are text. toString lists all five fields for logging, showing unset
 * strings as null and an unset level as 0.
 */
package com.beldaza.models;

/**
 * The role that the game enters with, reported to the channel SDK.
 */
public class PlayerData {
    /**
     * An int here, yet enterGameReportsThePlayer expects level 7 to reach the channel's upload as
     * the text level:7.
     */
    private int level;
    private String roleId;
    private String roleName;
    private String serverNo;
    private String serverName;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerNo() {
        return serverNo;
    }

    public void setServerNo(String serverNo) {
        this.serverNo = serverNo;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    @Override
    public String toString() {
        return "PlayerData{level=" + level + ", roleId=" + roleId + ", roleName=" + roleName
                + ", serverNo=" + serverNo + ", serverName=" + serverName + "}";
    }
}
