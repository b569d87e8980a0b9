/*
 * Thin wrappers over Android SharedPreferences in private mode. Question values live in the file
 * named by questionSpName and default booleans in the file named by defaultSpName, while the
 * methods ending in 2 take the file name from the caller. String lists use their key as both the
 * file name and the entry name and are stored as JSON array text. Every writer except
 * putStringList uses commit, which writes synchronously.
 */
package com.lorvivo.greendao.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import lib.json.JsonArray;

public class SpUtils {

    private static String defaultSpName = "SP_NAME";
    /**
     * Key names for callers; each method here takes its key as an argument, so these strings
     * matter only where callers pass them in.
     */
    public static String liveRoomCheck = "sp_liveRoom_check";
    public static String liveCourseCheck = "sp_liveCourse_check";
    public static String playbackRoomCheck = "sp_playbackRoom_check";
    public static String playbackCourseCheck = "sp_playbackCourse_check";
    public static String liveRoomIdList = "sp_liveRoom_idList";
    public static String liveCourseIdList = "sp_liveCourse_idList";
    public static String playbackRoomIdList = "sp_playbackRoom_idList";
    public static String playbackCourseIdList = "sp_playbackCourse_idList";
    public static String liveRoomNameList = "sp_liveRoom_nameList";
    public static String liveCourseNameList = "sp_liveCourse_nameList";
    public static String liveRoomGuide = "sp_liveRoom_Guide";

    public static String questionSpName = "CK_QUESTOIN_NAME";


    public static boolean getQuestionBoolean(Context context, String key) {
        // Unset keys read as false here but as true in getDefaultBoolean.
        return context.getSharedPreferences(questionSpName, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static String getQuestionString(Context context, String key) {
        // Unset keys give the string "0", not null or an empty string.
        return context.getSharedPreferences(questionSpName, Context.MODE_PRIVATE).getString(key, "0");
    }

    public static void putQuestionBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(questionSpName, Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putBoolean(key, value).commit();
    }

    public static void putQuestionString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(questionSpName, Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putString(key, value).commit();
    }


    public static boolean getDefaultBoolean(Context context, String key) {
        return context.getSharedPreferences(defaultSpName, Context.MODE_PRIVATE).getBoolean(key, true);
    }

    public static String getString2(Context context, String spName, String key) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static List<String> getStringList(Context context, String key) {
        List<String> list = new ArrayList<>();
        // The key doubles as the preferences file name, so each list sits in its own file.
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        try {
            // A missing entry parses as an empty array. On a parse error, the items read before
            // it, possibly none, are returned.
            JsonArray jsonArray = new JsonArray(sp.getString(key, "[]"));
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    public static void remove2(Context context, String spName, String key) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.remove(key).commit();
    }

    public static void putString2(Context context, String spName, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putString(key, value).commit();
    }

    public static void putDefaultBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(defaultSpName, Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putBoolean(key, value).commit();
    }

    public static void putStringList(Context context, String key, List<String> datas) {
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        JsonArray jsonArray = new JsonArray();
        // datas must not be null, since it is iterated without a check.
        for (String s : datas) {
            jsonArray.put(s);
        }
        SharedPreferences.Editor mEdit1 = sp.edit();
        mEdit1.putString(key, jsonArray.toString());
        // apply updates the in-memory values at once and writes to disk in the background, unlike
        // the commit used by the other writers.
        mEdit1.apply();
    }

}
