package com.gh.sdk.dto;

/**
 * The plugin's login result: the signed-in user and the chosen server.
 */
public class GHLoginInfo
{
    private GHInfoUser user;
    private Server server;

    public GHInfoUser getUser()
    {
        return user;
    }

    public Server getServer()
    {
        return server;
    }

    public void setUser(GHInfoUser user)
    {
        this.user = user;
    }

    public void setServer(Server server)
    {
        this.server = server;
    }
}
