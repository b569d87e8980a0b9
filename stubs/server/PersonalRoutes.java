/* Part of the stand-in server (stubs/server): the paths of the personal screens, each computed from
 * the request and the stored data. */
package server;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PersonalRoutes {

    private PersonalRoutes() {
    }

    static void register(StandInServer server, Store store) {
        // the student file page (H5) of the user with the phone number the app names
        server.route("/m/archives/h5/StudentInfor.html", r -> {
            Map<String, Object> user = store.find("users", "phone", r.get("phone"));
            String body = user == null ? "<p>未找到该学员</p>"
                    : "<h2>学员档案</h2><p>昵称：" + user.get("nickName") + "</p><p>姓名：" + user.getOrDefault("fullName", "")
                    + "</p><p>手机号：" + user.get("phone") + "</p><p>所属机构：" + r.get("dlId", "无") + "</p>";
            return StandInServer.page("<html><head><meta charset=\"utf-8\"><title>学员档案</title></head><body>" + body + "</body></html>");
        });
        // the users with answers, most answered first; only the asking user's row (the sign token
        // the app sends) carries its place, the others 0
        server.route("/tiku/app/getAppRankingList.do", r -> {
            Map<String, Object> me = store.signedInUser(r.headers.get("usersigntoken"));
            Map<Object, Map<String, Object>> rows = new LinkedHashMap<>();
            for (Map<String, Object> paper : store.table("userPapers")) {
                Map<String, Object> user = store.find("users", "id", paper.get("userId"));
                if (user == null) {
                    continue;
                }
                Map<String, Object> row = rows.computeIfAbsent(user.get("id"), id -> {
                    Map<String, Object> v = new LinkedHashMap<>();
                    v.put("userName", user.get("nickName"));
                    v.put("userPhoto", user.get("smalImageUrl"));
                    v.put("ranking", 0);
                    v.put("didQuestionNum", 0);
                    return v;
                });
                row.put("didQuestionNum", (int) row.get("didQuestionNum") + answered(paper));
                row.put("recordTime", paper.get("recordTime"));
            }
            List<Map<String, Object>> ranking = new ArrayList<>(rows.values());
            ranking.removeIf(row -> (int) row.get("didQuestionNum") == 0);
            ranking.sort((a, b) -> (int) b.get("didQuestionNum") - (int) a.get("didQuestionNum"));
            Map<String, Object> mine = me == null ? null : rows.get(me.get("id"));
            for (int i = 0; i < ranking.size(); i++) {
                if (ranking.get(i) == mine) {
                    mine.put("ranking", i + 1);
                }
            }
            return ok(ranking);
        });
        // the class types of a course, each with its items, under "banXingList"
        server.route("/front/banxing/getBanXingAndItemInfosNoLogin.do", r -> {
            Map<Object, Map<String, Object>> types = new LinkedHashMap<>();
            for (Map<String, Object> item : store.findAll("items", "courseId", r.get("courseId"))) {
                Map<String, Object> type = types.computeIfAbsent(item.get("banxingType"), t -> {
                    Map<String, Object> v = new LinkedHashMap<>();
                    v.put("id", t);
                    v.put("banxingType", t);
                    v.put("title", item.get("banxingTypeName"));
                    v.put("courseAttr", item.get("courseId"));
                    v.put("items", new ArrayList<>());
                    return v;
                });
                @SuppressWarnings("unchecked")
                List<Object> items = (List<Object>) type.get("items");
                items.add(item);
            }
            return ok(Map.of("banXingList", new ArrayList<>(types.values())));
        });
        // cancels the account it names: the user leaves the users (so its login is refused) for the
        // cancelled ones
        server.route("/tiku/user/getUserLogoutStatus.do", r -> {
            Map<String, Object> user = store.find("users", "id", r.get("id"));
            if (user == null) {
                return fail("用户不存在");
            }
            store.table("users").remove(user);
            store.table("cancelledUsers").add(user);
            return ok("注销成功");
        });
        // a feedback photo or video: kept under the name it came with, answered with its address
        server.route("/live/oneline/uploadFeedbackNoLogin.do", r -> {
            String url = upload(store, r);
            return url == null ? fail("请选择图片") : ok(Map.of("bigImageUrl", url, "smalImageUrl", url));
        });
        server.route("/uploadDL/manager/file/uploadFeedBackVideo.do", r -> {
            String url = upload(store, r);
            return url == null ? fail("请选择视频") : ok(url);
        });
        // a feedback or question error report, kept as sent
        server.route("/tiku/questionLib/recoveryQuestionNoLogin.do", r -> {
            store.add("feedbacks", r.fields);
            return ok("提交成功");
        });
    }

    /** Keeps the request's file and gives the address it is kept under; null without a file. */
    private static String upload(Store store, StandInServer.Request r) {
        if (r.files.isEmpty()) {
            return null;
        }
        Map<String, Object> file = store.add("uploads", Map.of("name", r.files.get(0), "path", r.path));
        return "http://" + r.headers.getOrDefault("host", "127.0.0.1") + "/uploads/" + file.get("id") + "/" + r.files.get(0);
    }

    /** The questions a submitted paper answered: its answerCorrectSet marks 2 (right), 3 and 4 (wrong). */
    private static int answered(Map<String, Object> paper) {
        int n = 0;
        for (String mark : String.valueOf(paper.getOrDefault("answerCorrectSet", "")).split("\\|")) {
            if (mark.equals("2") || mark.equals("3") || mark.equals("4")) {
                n++;
            }
        }
        return n;
    }
}
