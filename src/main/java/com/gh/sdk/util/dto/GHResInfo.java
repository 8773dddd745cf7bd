package com.gh.sdk.util.dto;

import com.gh.sdk.util.GHPluginParams;

/**
 * What the plugin is handed of the game and the SDK: the plugin params and the SDK's texts for its errors.
 */
public class GHResInfo extends GHPluginParams
{
    private String ghSdkError;
    private String ghOk;

    public String getGHSdkError()
    {
        return ghSdkError;
    }

    public void setGHSdkError(String ghSdkError)
    {
        this.ghSdkError = ghSdkError;
    }

    public String getGHOk()
    {
        return ghOk;
    }

    public void setGHOk(String ghOk)
    {
        this.ghOk = ghOk;
    }
}
