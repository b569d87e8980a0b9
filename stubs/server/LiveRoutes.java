/* Part of the stand-in server (stubs/server): the paths of the live screens, each computed from
 * the request and the stored data. */
package server;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class LiveRoutes {

    private LiveRoutes() {
    }

    static void register(StandInServer server, Store store) {
        // the live classes of a course, in the group the type asks for (see group)
        server.route("/tiku/app/getVideoTeachListNoLogin.do", r -> ok(videoTeachs(store, r, "courseId")));
        // the same for the major (courseAttrId) of a course that lists by major (自考)
        server.route("/tiku/app/getVideoTeachByCourseAttrNewIdNoLogin.do", r -> ok(videoTeachs(store, r, "courseAttrId")));
        // a user entering a live room (type 1) or its replay (type 2); a paid class only once bought
        server.route("/tiku/mtcloud/getLiveRoomInfoNoLogin.do", r -> {
            Map<String, Object> live = store.find("lives", "id", r.get("videoteachId"));
            if (live == null) {
                return fail("直播不存在");
            }
            Map<String, Object> user = store.find("users", "account", r.get("account"));
            if (user == null) {
                return fail("请先登录");
            }
            if (isBuy(user, live) == 0 && ((Number) live.get("xkwMoney")).intValue() > 0) {
                return fail("该课程尚未解锁");
            }
            store.add("liveEntries", r.fields);
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("roomId", live.get("roomId"));
            v.put("title", live.get("title"));
            v.put("state", live.get("state"));
            return ok(v);
        });
        // a user who went to a class's web live (type 1) or web playback (type 2), kept as sent
        server.route("/tiku/mtcloud/setVideoTeachUserNoLogin.do", r -> {
            Map<String, Object> live = store.find("lives", "id", r.get("videoteachId"));
            if (live == null) {
                return fail("直播不存在");
            }
            if (store.find("users", "account", r.get("account")) == null) {
                return fail("请先登录");
            }
            store.add("liveWatches", r.fields);
            return ok("记录成功");
        });
        // the access token of a live room for the classroom service: the GET form answers as that
        // service does ({"code": 0, "data": {"access_token": ..}}), the form post in V as text
        server.route("/tiku/mtcloud/userAccessUrlNoLogin.do", r -> {
            Map<String, Object> access = access(store, r);
            return "GET".equals(r.method) ? StandInServer.json(access) : ok(Json.write(access));
        });
        // a recorded class's video (videoUrl): the placeholder video of the data (videoFiles)
        for (Map<String, Object> live : store.table("lives")) {
            String videoUrl = String.valueOf(live.get("videoUrl"));
            if (!videoUrl.isEmpty()) {
                server.route(java.net.URI.create(videoUrl).getPath(), r -> {
                    Map<String, Object> file = store.find("videoFiles", "name", "placeholder.mp4");
                    return new StandInServer.Answer(200, String.valueOf(file.get("type")),
                            java.util.Base64.getDecoder().decode(String.valueOf(file.get("base64"))));
                });
            }
        }
    }

    /**
     * {"videoTeachs": {group: [...]}}: the classes whose key field is the request's, in the type's
     * group, by start time, one page (pageIndex from 1, pageSize); isBuy for the user asking.
     */
    private static Map<String, Object> videoTeachs(Store store, StandInServer.Request r, String key) {
        String group = group(r.get("type"));
        Map<String, Object> user = store.find("users", "id", r.get("userId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> live : store.findAll("lives", key, r.get(key))) {
            if (inGroup(group, ((Number) live.get("state")).intValue())) {
                Map<String, Object> row = new LinkedHashMap<>(live);
                row.put("isBuy", isBuy(user, live));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing(row -> String.valueOf(row.get("bTime"))));
        int size = Math.max(1, r.getInt("pageSize", 10));
        int from = Math.min(rows.size(), (Math.max(1, r.getInt("pageIndex", 1)) - 1) * size);
        Map<String, Object> groups = new LinkedHashMap<>();
        groups.put(group, new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("videoTeachs", groups);
        return v;
    }

    /** Type 1: "Living", the classes of every state; 2: "Notice", those on air now; 3: "Replay". */
    private static String group(String type) {
        if ("2".equals(type)) {
            return "Notice";
        }
        return "3".equals(type) ? "Replay" : "Living";
    }

    /** State 1: to come, 2: on air, 3: over without a replay yet, 4: over with its replay. */
    private static boolean inGroup(String group, int state) {
        switch (group) {
            case "Notice":
                return state == 2;
            case "Replay":
                return state >= 3;
            default:
                return true;
        }
    }

    /** 1 when the user's order config ("subject,materiaProper,flag|...") names the class's subject. */
    private static int isBuy(Map<String, Object> user, Map<String, Object> live) {
        return Store.bought(Store.orderConfig(user), live.get("subCourseId")) ? 1 : 0;
    }

    /** A fresh token for a room of the data, kept with the room and the nickname; code 1 for none. */
    private static Map<String, Object> access(Store store, StandInServer.Request r) {
        Map<String, Object> live = store.find("lives", "roomId", r.get("roomid"));
        Map<String, Object> access = new LinkedHashMap<>();
        if (live == null) {
            access.put("code", 1);
            access.put("msg", "直播间不存在");
            return access;
        }
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("roomid", r.get("roomid"));
        token.put("nickname", r.get("nickname", ""));
        token.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        store.add("liveTokens", token);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("access_token", token.get("access_token"));
        data.put("roomid", r.get("roomid"));
        access.put("code", 0);
        access.put("data", data);
        return access;
    }
}
