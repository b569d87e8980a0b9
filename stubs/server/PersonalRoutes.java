/* Part of the stand-in server (stubs/server): the paths of the personal screens, each computed from
 * the request and the stored data. */
package server;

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
    }
}
