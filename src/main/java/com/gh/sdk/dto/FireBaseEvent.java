package com.gh.sdk.dto;

/**
 * A Firebase event the plugin asks for: 601 login, 602 pay with its point.
 */
public class FireBaseEvent
{
    private int eventType;
    private int point;

    public int getEventType()
    {
        return eventType;
    }

    public int getPoint()
    {
        return point;
    }

    public void setEventType(int eventType)
    {
        this.eventType = eventType;
    }

    public void setPoint(int point)
    {
        this.point = point;
    }
}
