/* Stand-in for Umeng push's UMessage (com.umeng.message.entity; the served AAR needs native
 * libraries that can't load on a JVM): a message the push service delivers, with the fields the
 * SDK gives it: a custom message carries its body in custom, a notification its title and text;
 * extra holds the sender's key/value pairs. */
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {

    public static final String DISPLAY_TYPE_CUSTOM = "custom";
    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";

    public String msg_id;
    public String display_type = DISPLAY_TYPE_NOTIFICATION;
    public String title;
    public String text;
    public String custom;
    public Map<String, String> extra = new HashMap<>();
}
