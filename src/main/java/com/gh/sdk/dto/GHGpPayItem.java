/*
 * Holds one pay item as plain fields with getters and setters. GHItemAction fills a list of these
 * from the server's ghitems array by property name. amount stays a string while point is an int.
 */
package com.gh.sdk.dto;

/**
 * One pay item of the SDK's server, as the web pay page is built from it.
 */
public class GHGpPayItem
{
    private String currency;
    private String amount;
    private int point;
    private String productName;

    @Override
    public String toString()
    {
        // Lists all four fields for logging; fields that are null print as null.
        return "GHGpPayItem [currency=" + currency + ", amount=" + amount + ", point=" + point
            + ", productName=" + productName + "]";
    }

    public String getCurrency()
    {
        return currency;
    }

    public String getAmount()
    {
        return amount;
    }

    public int getPoint()
    {
        return point;
    }

    public String getProductName()
    {
        return productName;
    }

    public void setCurrency(String currency)
    {
        this.currency = currency;
    }

    public void setAmount(String amount)
    {
        this.amount = amount;
    }

    public void setPoint(int point)
    {
        this.point = point;
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }
}
