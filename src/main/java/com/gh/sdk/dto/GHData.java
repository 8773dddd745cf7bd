package com.gh.sdk.dto;

/**
 * An answer of the SDK's server as the actions hand it to the screens: code 1000 is success,
 * data is what the action parsed from the answer.
 */
public class GHData
{
    public int code;
    private String message;
    private Object data;

    public GHData(int code, String message, Object data)
    {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode()
    {
        return code;
    }

    public String getMessage()
    {
        return message;
    }

    public Object getData()
    {
        return data;
    }
}
