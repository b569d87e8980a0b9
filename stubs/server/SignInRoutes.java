/* Part of the stand-in server (stubs/server): the paths of the start, sign-in and choice screens
 * (provinces, majors, the update file, the register page), each computed from the request and
 * the stored data. */
package server;

import static server.StandInServer.fail;
import static server.StandInServer.json;
import static server.StandInServer.ok;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class SignInRoutes {

    private SignInRoutes() {
    }

    static void register(StandInServer server, Store store) {
        // the provinces: the hot ones, then all of them by initial letter
        server.route("/zk/Major/getProvinceListNoLogin.do", r -> {
            List<Object> hot = new ArrayList<>();
            Map<String, List<Object>> byInitial = new TreeMap<>();
            for (Map<String, Object> province : store.table("provinces")) {
                Map<String, Object> p = new LinkedHashMap<>(province);
                p.remove("isHot");
                if (Store.same(province.get("isHot"), 1)) {
                    hot.add(p);
                }
                byInitial.computeIfAbsent((String) province.get("initials"), i -> new ArrayList<>()).add(p);
            }
            List<Object> provinceList = new ArrayList<>();
            byInitial.forEach((initials, provinces) -> provinceList.add(Map.of("initials", initials, "provinces", provinces)));
            return ok(Map.of("hotProvince", hot, "provinceList", provinceList));
        });
        // the self-study exam's majors offered in a province
        server.route("/tiku/course/getCourseLevelByProvinceIdNoLogin.do", r -> {
            List<Object> majors = new ArrayList<>();
            for (Map<String, Object> offer : store.findAll("zkMajorProvinces", "provinceId", r.get("provinceId"))) {
                majors.add(Routes.findCourse(store.table("courses"), offer.get("majorId")));
            }
            return ok(majors);
        });
        // the subjects of the majors asked for (majorIds, comma separated), each with its chapters'
        // count, as the self-study exam's question bank lists them
        server.route("/tiku/course/getCourseLevelByidNoLogin.do", r -> {
            List<Object> majors = new ArrayList<>();
            for (String id : r.get("majorIds", "").split(",")) {
                Map<String, Object> major = Routes.findCourse(store.table("courses"), id.trim());
                if (major == null) {
                    continue;
                }
                List<Object> subCourses = new ArrayList<>();
                for (Object child : (List<?>) major.getOrDefault("childrens", List.of())) {
                    Map<?, ?> c = (Map<?, ?>) child;
                    subCourses.add(Map.of("id", c.get("id"), "subCourseId", c.get("subCourseId"),
                            "subCourseName", c.get("subCourseName"), "chapterCount", c.get("chapterCount")));
                }
                majors.add(Map.of("id", major.get("id"), "name", major.get("name"), "courseId", major.get("pid"), "subCourses", subCourses));
            }
            return ok(majors);
        });
        // the update file: the newest published release
        server.route("/version.txt", r -> {
            Map<String, Object> newest = null;
            for (Map<String, Object> release : store.table("releases")) {
                if (Store.same(release.get("published"), 1) && (newest == null
                        || Integer.parseInt((String) release.get("versionCode")) > Integer.parseInt((String) newest.get("versionCode")))) {
                    newest = release;
                }
            }
            Map<String, Object> v = new LinkedHashMap<>(newest);
            v.remove("published");
            return json(v);
        });
        // the register (flag=1) and reset-password (flag=2) page of an agent (id); its script sends
        // the form to the path below and, when the server agrees, returns to the app's login
        server.route("/appRegist/registAndEdit.html", r -> {
            boolean register = !"2".equals(r.get("flag"));
            String title = register ? "手机号注册" : "修改密码";
            String path = register ? "/appRegist/registNoLogin.do" : "/appRegist/updatePasswordNoLogin.do";
            String back = register ? "GoLoginForRegist" : "GoLoginForUpPassword";
            return StandInServer.page("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                    + "<h3>" + title + "</h3><form id=\"f\"><input type=\"hidden\" name=\"dlId\" value=\"" + r.get("id", "0") + "\">"
                    + "<input name=\"phone\" placeholder=\"手机号\"><input name=\"password\" type=\"password\" placeholder=\"新密码\">"
                    + "<button type=\"submit\">提交</button></form><script>"
                    + "document.getElementById('f').onsubmit=function(e){e.preventDefault();"
                    + "fetch('" + path + "',{method:'POST',body:new URLSearchParams(new FormData(this))})"
                    + ".then(function(a){return a.json();}).then(function(a){if(a.S=='1'){window.Phone." + back + "();}else{alert(a.msg);}});};"
                    + "</script></body></html>");
        });
        server.route("/appRegist/registNoLogin.do", r -> {
            String phone = r.get("phone", "");
            if (!phone.matches("1\\d{10}") || r.get("password", "").isEmpty()) {
                return fail("请输入正确的手机号和密码");
            }
            if (store.find("users", "phone", phone) != null) {
                return fail("该手机号已注册");
            }
            Map<String, Object> fields = new LinkedHashMap<>();
            fields.put("account", phone);
            fields.put("password", r.get("password"));
            fields.put("phone", phone);
            fields.put("nickName", "学员" + phone.substring(phone.length() - 4));
            fields.put("dlId", r.get("dlId", "0"));
            fields.put("state", 1);
            Map<String, Object> user = store.add("users", fields);
            user.put("id", 2000 + ((Number) user.get("id")).longValue());
            return ok("注册成功");
        });
        server.route("/appRegist/updatePasswordNoLogin.do", r -> {
            Map<String, Object> user = store.find("users", "phone", r.get("phone"));
            if (user == null) {
                return fail("该账号未注册");
            }
            if (r.get("password", "").isEmpty()) {
                return fail("请输入新密码");
            }
            user.put("password", r.get("password"));
            return ok("修改成功");
        });
        // each release's package: an archive naming its version
        for (Map<String, Object> release : store.table("releases")) {
            String url = (String) release.get("updateUrl");
            server.route(url.substring(url.indexOf('/', url.indexOf("://") + 3)), r -> {
                ByteArrayOutputStream apk = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(apk)) {
                    zip.putNextEntry(new ZipEntry("version.txt"));
                    zip.write((release.get("versionName") + " (" + release.get("versionCode") + ")").getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                return new StandInServer.Answer(200, "application/vnd.android.package-archive", apk.toByteArray());
            });
        }
    }
}
