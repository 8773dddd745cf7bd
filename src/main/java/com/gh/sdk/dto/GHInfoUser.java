package com.gh.sdk.dto;

/**
 * The signed-in user, as the plugin's login gives it and GHLib keeps it.
 */
public class GHInfoUser
{
    private String userid;
    private String sessionid;
    private String token;

    public String getUserid()
    {
        return userid;
    }

    public String getSessionid()
    {
        return sessionid;
    }

    public String getToken()
    {
        return token;
    }

    public void setUserid(String userid)
    {
        this.userid = userid;
    }

    public void setSessionid(String sessionid)
    {
        this.sessionid = sessionid;
    }

    public void setToken(String token)
    {
        this.token = token;
    }
}
