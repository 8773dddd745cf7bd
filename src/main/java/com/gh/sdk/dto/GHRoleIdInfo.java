/*
 * Holds a user's role as four strings. GHLib stores it as JSON under roleInfo_ plus userId, so
 * userId picks the key: user 42 is kept under roleInfo_42. level is a string, not a number.
 */
package com.gh.sdk.dto;

/**
 * The game role saved for a user.
 */
public class GHRoleIdInfo
{
    private String userId;
    private String roleId;
    private String roleName;
    private String level;

    public String getUserId()
    {
        return userId;
    }

    public String getRoleId()
    {
        return roleId;
    }

    public String getRoleName()
    {
        return roleName;
    }

    public String getLevel()
    {
        return level;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void setRoleId(String roleId)
    {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName)
    {
        this.roleName = roleName;
    }

    public void setLevel(String level)
    {
        this.level = level;
    }
}
