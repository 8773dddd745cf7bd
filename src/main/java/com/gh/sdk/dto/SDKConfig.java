/*
 * Carries the SDK start-up settings: the constructor takes the game code and name, and the other
 * fields start at defaults of the Google platform, SENSOR_LANDSCAPE orientation (6), server log
 * upload off, Bugly on and Firebase off. Each setter returns this, so settings can be chained, for
 * example new SDKConfig(code,
 * name).setPlatform(Platform.HY).setOrientation(ScreenOrientation.PORTRAIT). The fields are
 * public, so they can also be written directly.
 */
package com.gh.sdk.dto;

import java.io.Serializable;

/**
 * SDK初始化配置
 */
public class SDKConfig implements Serializable
{
    public String gameCode;        //游戏Code
    public String gameName;        //游戏名称
    public String platform = Platform.GOOGLE;       //平台
    public int orientation = ScreenOrientation.SENSOR_LANDSCAPE;  //初始化横竖屏
    public boolean serverEnable = false;   //是否开启服务器上传日志
    public boolean buglyEnable = true;     //是否开启bugly
    public boolean firebaseEnable = false; //是否开启google firebase

    /**
     * Platform only holds string constants; setPlatform accepts any string, including null, and
     * does not restrict it to these values.
     */
    public class Platform
    {
        public static final String GOOGLE = "Google";
        public static final String HY = "HY";
    }

    /**
     * 屏幕方向
     */
    public class ScreenOrientation
    {
        /**
         * Unspecified screen orientation.
         */
        public static final int UNSPECIFIED = -1;
        
        /**
         * Landscape orientation.
         */
        public static final int LANDSCAPE = 0;
        
        /**
         * Portrait orientation.
         */
        public static final int PORTRAIT = 1;
        
        /**
         * Sensor landscape orientation.
         */
        public static final int SENSOR_LANDSCAPE = 6;
        
        /**
         * Sensor portrait orientation.
         */
        public static final int SENSOR_PORTRAIT = 7;
    }

    /**
     * 初始化SDK的配置
     * @param gameCode  游戏Code
     * @param gameName  游戏名称
     */
    public SDKConfig(String gameCode, String gameName)
    {
        // Neither argument is checked, so a null code or name is stored as is and later returned
        // by the getters.
        this.gameCode = gameCode;
        this.gameName = gameName;
    }

    @Override
    public String toString()
    {
        // Prints every settings field, which is useful for logging the effective configuration
        // after defaults and setters have been applied.
        return "SDKConfig [gameCode=" + gameCode + ", gameName=" + gameName
                + ", platform=" + platform + ", orientation=" + orientation + ", serverEnable=" + serverEnable
                + ", buglyEnable=" + buglyEnable + ", firebaseEnable=" + firebaseEnable + "]";
    }

    /**
     * Getters read the same public fields that callers may also change directly.
     */
    public String getGameCode()
    {
        return gameCode;
    }

    public String getGameName()
    {
        return gameName;
    }

    public int getOrientation()
    {
        return orientation;
    }

    public String getPlatform()
    {
        return platform;
    }

    public boolean isBuglyEnable()
    {
        return buglyEnable;
    }

    public boolean isFirebaseEnable()
    {
        return firebaseEnable;
    }

    public boolean isServerEnable()
    {
        return serverEnable;
    }

    /**
     * Every setter returns this so calls can be chained on one expression; the last call to set a
     * field wins.
     */
    public SDKConfig setBuglyEnable(boolean buglyEnable)
    {
        this.buglyEnable = buglyEnable;
        return this;
    }

    public SDKConfig setFirebaseEnable(boolean firebaseEnable)
    {
        this.firebaseEnable = firebaseEnable;
        return this;
    }

    public SDKConfig setGameCode(String gameCode)
    {
        this.gameCode = gameCode;
        return this;
    }

    public SDKConfig setGameName(String gameName)
    {
        this.gameName = gameName;
        return this;
    }

    /**
     * 初始化横竖屏
     * @param orientation   横竖屏
     */
    public SDKConfig setOrientation(int orientation)
    {
        // Any int is accepted, not only the ScreenOrientation constants; with no call the default
        // stays SENSOR_LANDSCAPE (6).
        this.orientation = orientation;
        return this;
    }

    public SDKConfig setPlatform(String platform)
    {
        this.platform = platform;
        return this;
    }

    public SDKConfig setServerEnable(boolean serverEnable)
    {
        this.serverEnable = serverEnable;
        return this;
    }

}
