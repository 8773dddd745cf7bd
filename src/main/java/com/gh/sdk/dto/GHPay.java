package com.gh.sdk.dto;

/**
 * A pay result as the SDK sends it on in JSON.
 */
public class GHPay
{
    private boolean success;
    private int point;

    public boolean isSuccess()
    {
        return success;
    }

    public int getPoint()
    {
        return point;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    public void setPoint(int point)
    {
        this.point = point;
    }
}
