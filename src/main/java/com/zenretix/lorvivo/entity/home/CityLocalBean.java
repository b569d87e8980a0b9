/*
 * Holds one city entry with its name, pinyin, id and type, and derives a section label from the
 * pinyin.
 */
package com.zenretix.lorvivo.entity.home;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CityLocalBean implements Serializable {
    private String name;
    private String pinyin;
    private int id;
    private int type;//0热门城市，1定位城市,2普通城市

    public CityLocalBean(String name, String pinyin, int id, int type) {
        this.name = name;
        this.pinyin = pinyin;
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * Returns "#" for null or empty pinyin. An ASCII letter first gives that letter upper-cased,
     * so "beijing" gives "B". If the first character is one of the two checked characters, the
     * whole pinyin string is returned, not just its first character. Anything else, digits and
     * non-ASCII letters included, gives "#".
     */
    public String getSection() {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        String spinyin = pinyin.substring(0, 1);
        // Compiled again on every call; the character class accepts only ASCII letters.
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        Matcher matcher = pattern.matcher(spinyin);
        if (matcher.matches()) {//字母开头
            return spinyin.toUpperCase();
        } else if (TextUtils.equals(spinyin, "定") || TextUtils.equals(spinyin, "热")) {
            return pinyin;
        } else {
            return "#";
        }
    }

    public int getType() {
        return type;
    }

    public void setId(int code) {
        this.id = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "CityLocalBean{" +
                "name='" + name + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", id=" + id +
                ", type=" + type +
                '}';
    }
}
