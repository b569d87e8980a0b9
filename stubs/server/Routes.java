/* Part of the stand-in server (stubs/server): the paths it answers, each computed from the
 * request and the stored data. */
package server;

import static server.StandInServer.envelope;
import static server.StandInServer.fail;
import static server.StandInServer.ok;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class Routes {

    private Routes() {
    }

    static void register(StandInServer server, Store store) {
        users(server, store);
        courses(server, store);
        HomeRoutes.register(server, store);
        StudyRoutes.register(server, store);
        LiveRoutes.register(server, store);
        ActiveRoutes.register(server, store);
        PersonalRoutes.register(server, store);
        CourseRoutes.register(server, store);
        GuideRoutes.register(server, store);
        QuestionRoutes.register(server, store);
        QuestionRecordRoutes.register(server, store);
        SignInRoutes.register(server, store);
        for (Map<String, Object> page : store.table("pages")) {
            server.route((String) page.get("path"), r -> StandInServer.page("<html><head><meta charset=\"utf-8\"><title>"
                    + page.get("title") + "</title></head><body>" + page.get("body") + "</body></html>"));
        }
    }

    private static void users(StandInServer server, Store store) {
        // login with account and password; the app counts 1000 as success
        server.route("/tiku/user/appUserlogin.do", r -> {
            Map<String, Object> user = store.find("users", "account", r.get("account"));
            if (user == null) {
                return fail("该账号未注册");
            }
            if (!Store.same(user.get("password"), r.get("password"))) {
                return fail("账号或密码错误");
            }
            return loggedIn(store, user);
        });
        // one-tap login: the token the carrier stand-in handed out gives the phone number
        server.route("/tiku/user/flashGetPhoneNoLogin.do", r -> {
            String phone = r.get("token") == null ? null : Store.phoneOfFlashToken(r.get("token"));
            return phone == null ? fail("一键登录失败，请使用其他方式登录") : ok(phone);
        });
        // login with a phone number the one-tap login confirmed; a new number is registered
        server.route("/tiku/user/appFlashUserNewlogin.do", r -> {
            String phone = r.get("account");
            if (phone == null || phone.isEmpty()) {
                return fail("手机号为空");
            }
            Map<String, Object> user = store.find("users", "phone", phone);
            if (user == null) {
                Map<String, Object> fields = new LinkedHashMap<>();
                fields.put("account", phone);
                fields.put("phone", phone);
                fields.put("nickName", "学员" + phone.substring(Math.max(0, phone.length() - 4)));
                fields.put("dlId", "0");
                fields.put("state", 1);
                user = store.add("users", fields);
                user.put("id", 2000 + ((Number) user.get("id")).longValue());
            }
            return loggedIn(store, user);
        });
        // a key and a one-time token for the next sign-in form; no cipher is used with them here
        server.route("/tiku/sms/getTokenNoLogin.do", r -> ok(Map.of("publicKey", java.util.UUID.randomUUID().toString(), "encryptToken", store.signIn(0))));
        // edits the fields the app sends of the user it names
        server.route("/tiku/user/editUser.do", r -> {
            Map<String, Object> user = store.find("users", "id", r.get("id"));
            if (user == null) {
                return fail("用户不存在");
            }
            for (String key : new String[]{"nickName", "phone", "qq", "email", "fullName", "idCard"}) {
                if (r.get(key) != null) {
                    user.put(key, r.get(key));
                }
            }
            return ok("修改成功");
        });
        server.route("/tiku/course/setDefaultCourse.do", r -> {
            store.add("defaultCourses", r.fields);
            return ok("");
        });
    }

    private static void courses(StandInServer server, Store store) {
        // the whole course tree, for the profession choice
        // with the hot courses first, in the group the app files under id -5
        server.route("/tiku/course/getCoursesInit2NoLogin.do", r -> {
            List<Object> hot = new ArrayList<>();
            for (Map<String, Object> category : store.table("courses")) {
                for (Object child : (List<?>) category.getOrDefault("childrens", List.of())) {
                    if (Store.same(((Map<?, ?>) child).get("isHot"), 1)) {
                        hot.add(child);
                    }
                }
            }
            List<Object> tree = new ArrayList<>();
            tree.add(Map.of("id", -5, "name", "热门推荐", "childrens", hot));
            tree.addAll(store.table("courses"));
            return ok(tree);
        });
        // the sub-courses of one course
        Function<StandInServer.Request, StandInServer.Answer> children = r -> {
            Map<String, Object> course = findCourse(store.table("courses"), r.get("courseId"));
            return course == null ? fail("课程不存在") : ok(course.getOrDefault("childrens", new ArrayList<>()));
        };
        server.route("/tiku/course/getInitAndCustomCoursesNoLogin.do", children);
        server.route("/tiku/course/getCourseLevelNoLogin.do", children);
        // the items (course packages) a course offers
        server.route("/tiku/app/getItemListNoLogin.do", r -> ok(store.findAll("items", "courseId", r.get("courseId"))));
        // the user's bought items with how much of each subject was watched; 2000 when none
        server.route("/tiku/app/getMyCourseAndStudyProgressNoLogin.do", r -> {
            Map<String, Object> user = store.find("users", "id", r.get("userId"));
            Map<?, ?> order = user == null ? Map.of() : (Map<?, ?>) user.getOrDefault("orderDetial", Map.of());
            String config = String.valueOf(order.get("config"));
            List<Object> mine = new ArrayList<>();
            for (Map<String, Object> item : store.table("items")) {
                Map<String, Object> bought = myCourse(store, item, config, r.get("userId"));
                if (bought != null) {
                    bought.put("etime", order.get("etime"));
                    mine.add(bought);
                }
            }
            return mine.isEmpty() ? envelope("2000", "暂无课程", new ArrayList<>()) : ok(mine);
        });
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> findCourse(List<Map<String, Object>> courses, Object id) {
        for (Map<String, Object> course : courses) {
            if (Store.same(course.get("id"), id)) {
                return course;
            }
            Object children = course.get("childrens");
            if (children instanceof List) {
                Map<String, Object> found = findCourse((List<Map<String, Object>>) children, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The item as a bought course, with only the subjects the order config ("subject,materiaProper,
     * flag|...") names; null when it names none.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> myCourse(Store store, Map<String, Object> item, String config, String userId) {
        List<String> bought = new ArrayList<>();
        for (String entry : config.split("\\|")) {
            if (entry.contains(",")) {
                bought.add(entry.substring(0, entry.indexOf(',')));
            }
        }
        List<Object> courses = new ArrayList<>();
        long total = 0;
        long watched = 0;
        for (Map<String, Object> subject : (List<Map<String, Object>>) item.get("subjects")) {
            List<Object> children = new ArrayList<>();
            for (Map<String, Object> child : (List<Map<String, Object>>) subject.get("childrens")) {
                if (bought.contains(String.valueOf(child.get("id")))) {
                    Map<String, Object> c = new LinkedHashMap<>(child);
                    long seen = 0;
                    for (Map<String, Object> record : store.findAll("watchRecords", "userId", userId)) {
                        if (Store.same(record.get("subCourseId"), child.get("id"))) {
                            seen += Long.parseLong(String.valueOf(record.getOrDefault("watchTime", "0")));
                        }
                    }
                    c.put("watchedTime", seen);
                    total += ((Number) child.get("totalVideoTime")).longValue();
                    watched += seen;
                    children.add(c);
                }
            }
            if (!children.isEmpty()) {
                Map<String, Object> s = new LinkedHashMap<>(subject);
                s.put("childrens", children);
                courses.add(s);
            }
        }
        if (courses.isEmpty()) {
            return null;
        }
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", item.get("id"));
        v.put("itemsId", item.get("id"));
        v.put("courseId", item.get("courseId"));
        v.put("kcname", item.get("kcname"));
        v.put("picUrl", item.get("picUrl"));
        v.put("bigPicUrl", item.get("bigPicUrl"));
        v.put("config", config);
        v.put("isMateriaProper", 1);
        v.put("totalVideoTime", total);
        v.put("watchedTime", watched);
        v.put("courses", courses);
        return v;
    }

    /** The user as the app stores it after a login, with a fresh sign token. */
    static StandInServer.Answer loggedIn(Store store, Map<String, Object> user) {
        Map<String, Object> v = new LinkedHashMap<>(user);
        v.put("userSignToken", store.signIn(((Number) user.get("id")).intValue()));
        return envelope("1000", "登录成功", v);
    }
}
