/*
 * Maps a game identifier to static analytics data: a list of level strings for each known game
 * and, for one game, a level-to-value map filled when the class loads. Lookups match the
 * identifier exactly, and null, empty or unknown identifiers give null, so callers must check the
 * result. The lookups return the shared static instances, so a caller's changes affect every later
 * lookup.
 */
package com.peltetra.framework;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 游戏关卡的各种数据
 */
public class GameLevelAnalyticsConfig {

    public static String GAME_GUANDOU = "guandou";
    public static String GAME_HEIDAO = "heidao";

    public static String GAME_JDZL = "jdzl";

    public static String[] guandouLevelArray = {"2", "4", "6", "8", "10"};//guandou 关卡数组

    public static String[] heidaoLevelArray = {"2", "3", "4", "5", "6", "7", "8", "9", "10"};//heidao 关卡数组


    public static String[] jdzlLevelArray = {"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18"};//jdzl 关卡数组



    public static HashMap<String, String> guandouMap=new HashMap<>();

    static {
        // Keys match guandouLevelArray one for one; for example, level "2" gives "9" and level
        // "10" gives "5".
        guandouMap.put("2", "9");
        guandouMap.put("4", "8");
        guandouMap.put("6", "7");
        guandouMap.put("8", "6");
        guandouMap.put("10", "5");
    }



    /**
     * 根据游戏返回对应的关卡数组
     *
     * @param game 游戏标识
     * @return 关卡数组，未知游戏时为 null
     */
    public static String[] getAnalyticsArray(String game) {
        if (TextUtils.isEmpty(game)) {
            return null;
        } else if (GAME_GUANDOU.equals(game)) {
            return guandouLevelArray;
        } else if (GAME_HEIDAO.equals(game)) {
            return heidaoLevelArray;
        } else if (GAME_JDZL.equals(game)) {
            return jdzlLevelArray;
        } else {
            return null;
        }
    }

    /**
     * Only GAME_GUANDOU has a map, so "heidao" and "jdzl" return null here even though they have
     * level arrays.
     */
    public static HashMap<String,String> getAnalyticsMap(String game){
        if (TextUtils.isEmpty(game)) {
            return null;
        } else if (GAME_GUANDOU.equals(game)) {
            return guandouMap;
        }else {
            return null;
        }
    }


}
