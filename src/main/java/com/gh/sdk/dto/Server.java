/*
 * Holds a game server's code and name. GHLib reads it from JSON under the key server, and
 * GHLoginInfo carries it with the user.
 */
package com.gh.sdk.dto;

/**
 * A game server as the plugin gives it.
 */
public class Server
{
    private String servercode;
    private String serverName;

    public String getServercode()
    {
        return servercode;
    }

    public String getServerName()
    {
        return serverName;
    }

    public void setServercode(String servercode)
    {
        this.servercode = servercode;
    }

    public void setServerName(String serverName)
    {
        this.serverName = serverName;
    }
}
