/*
 * Thin static wrappers over Android SharedPreferences, where each call opens a private preferences
 * file and reads or writes one entry. Three file choices are used: the fixed SP_NAME file for the
 * lower-case boolean pair, a caller-named file for savaString, removeString and getString, and the
 * fixed CK_QUESTOIN_NAME file for the Save/Obtain methods. For string lists the key serves both as
 * the file name and as the entry key. Defaults differ per reader, so a missing key reads as true,
 * false, "", "0" or an empty list depending on the method.
 */
package com.lorvivo.greendao.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SharedPreferencesUtil {
    private static String SP_NAME = "SP_NAME";

    public static void saveBoolean(Context context, String ID, boolean Value) {
        // commit() writes synchronously on the calling thread, and its boolean result is ignored.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(ID, Value).commit();
    }

    public static boolean getBoolean(Context context, String ID) {
        // A key that was never saved reads as true here, unlike ObtainBoolean, which defaults to
        // false.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(ID, true);
    }

    public static void savaString(Context context, String sp_name, String ID, String Value) {
        context.getSharedPreferences(sp_name, Context.MODE_PRIVATE).edit().putString(ID, Value).commit();
    }

    public static void removeString(Context context, String sp_name, String ID) {
        context.getSharedPreferences(sp_name, Context.MODE_PRIVATE).edit().remove(ID).commit();
    }

    public static String getString(Context context, String sp_name, String ID) {
        return context.getSharedPreferences(sp_name, Context.MODE_PRIVATE).getString(ID, "");
    }

    public static void saveStringList(Context context, String key, List<String> datas) {
        final SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        JSONArray mJsonArray = new JSONArray();
        for (String s : datas) {
            mJsonArray.put(s);
        }
        SharedPreferences.Editor editor = sp.edit();
        // The whole list is stored as one JSON array string: for example, a and b become
        // ["a","b"], and an empty list stores []. apply() writes asynchronously, unlike the
        // commit() calls elsewhere.
        editor.putString(key, mJsonArray.toString());
        editor.apply();
    }

    public static List<String> getStringList(Context context, String key) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        List<String> datas = new ArrayList<>();
        try {
            // A missing key falls back to "[]" and gives an empty list. If parsing fails, the
            // stack trace is printed and the items added so far are returned.
            JSONArray array = new JSONArray(sharedPreferences.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                String url = array.getString(i);
                datas.add(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * This field is public and not final, so assigning it redirects all four Save/Obtain methods
     * to another file.
     */
    public static String CK_QUESTOIN_NAME = "CK_QUESTOIN_NAME";

    //保存
    public static void SaveString(Context context, String key, String Value) {
        context.getSharedPreferences(CK_QUESTOIN_NAME, Context.MODE_PRIVATE).edit().putString(key, Value).commit();
    }

    // 读取
    public static String ObtainString(Context context, String key) {
        return context.getSharedPreferences(CK_QUESTOIN_NAME, Context.MODE_PRIVATE).getString(key, "0");
    }

    //保存
    public static void SaveBoolean(Context context, String key, boolean Value) {
        context.getSharedPreferences(CK_QUESTOIN_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, Value).commit();
    }

    // 读取
    public static boolean ObtainBoolean(Context context, String key) {
        return context.getSharedPreferences(CK_QUESTOIN_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    //直播播放课程记录

    public static String SP_LIVECOURSE_CHECK = "sp_liveCourse_check";
    public static String SP_LIVECOURSE_IDLIST = "sp_liveCourse_idList";
    public static String SP_LIVECOURSE_NAMELIST = "sp_liveCourse_nameList";

    //直播回放课程记录

    public static String SP_PLAYBACKCOURSE_CHECK = "sp_playbackCourse_check";
    public static String SP_PLAYBACKCOURSE_IDLIST = "sp_playbackCourse_idList";

    //直播房间记录

    public static String SP_LIVEROOM_CHECK = "sp_liveRoom_check";
    public static String SP_LIVEROOM_IDLIST = "sp_liveRoom_idList";
    public static String SP_LIVEROOM_NAMELIST = "sp_liveRoom_nameList";
    public static String SP_LIVEROOM_GUIDE = "sp_liveRoom_Guide";
    //直播回放房间记录

    public static String SP_PLAYBACKROOM_CHECK = "sp_playbackRoom_check";
    public static String SP_PLAYBACKROOM_IDLIST = "sp_playbackRoom_idList";

}
