/* Part of the stand-in server (stubs/server): the paths of the active screens, each computed from
 * the request and the stored data. */
package server;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ActiveRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ActiveRoutes() {
    }

    static void register(StandInServer server, Store store) {
        // the course tree as the activity tab's group-course grid: each top course with its
        // courses (id, name)
        server.route("/tiku/activity/getCoursesInitByDlIdNewNoLogin.do", r -> {
            List<Object> groups = new ArrayList<>();
            for (Map<String, Object> course : store.table("courses")) {
                List<Object> children = new ArrayList<>();
                for (Object child : (List<?>) course.getOrDefault("childrens", new ArrayList<>())) {
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("id", ((Map<?, ?>) child).get("id"));
                    c.put("name", ((Map<?, ?>) child).get("name"));
                    children.add(c);
                }
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("id", course.get("id"));
                group.put("name", course.get("name"));
                group.put("childrens", children);
                groups.add(group);
            }
            return ok(groups);
        });
        // the proxy's activities, a page of them, with the user's sign-up state
        server.route("/tiku/activity/getHotActivityPageNoLogin.do",
                r -> ok(page(store, activities(store, r.get("dlId", "0"), false), r)));
        // the proxy's activities whose sign-up is open now
        server.route("/tiku/activity/getSignUpActivityPageNoLogin.do",
                r -> ok(page(store, activities(store, r.get("dlId", "0"), true), r)));
        // one activity with the user's sign-up state
        server.route("/tiku/activity/getHotActivityByIdNoLogin.do", r -> {
            Map<String, Object> activity = store.find("activities", "id", r.get("id"));
            return activity == null ? fail("活动不存在") : ok(forUser(store, activity, r.get("userId")));
        });
        // the sign-up form: the user's sign-up with what the form holds (name, idCard, linkTel,
        // provinceId, schoolId, levelId, majorId, workUnit, post)
        server.route("/tiku/activity/signUpActivityNoLogin.do", r -> signUp(store, r));
        // the detail screen's sign-up button: the user's sign-up alone
        server.route("/tiku/activity/upHotActiveNoLogin.do", r -> signUp(store, r));
    }

    /**
     * Keeps the sign-up of userId for activityId in activitySignUps; refused for an unknown user or
     * activity, outside the sign-up time, a second time for the same user, and when no place is left.
     */
    private static StandInServer.Answer signUp(Store store, StandInServer.Request r) {
        synchronized (store) {
            Map<String, Object> activity = store.find("activities", "id", r.get("activityId"));
            if (activity == null) {
                return fail("活动不存在");
            }
            if (store.find("users", "id", r.get("userId")) == null) {
                return fail("请先登录后再报名");
            }
            String now = LocalDateTime.now().format(TIME);
            if (String.valueOf(activity.get("signUpStartTime")).compareTo(now) > 0) {
                return fail("活动报名尚未开始");
            }
            if (String.valueOf(activity.get("signUpEndTime")).compareTo(now) <= 0) {
                return fail("活动报名已截止");
            }
            Map<String, Object> v = forUser(store, activity, r.get("userId"));
            if (((Number) v.get("isJoin")).intValue() == 1) {
                return fail("您已报名该活动，请勿重复报名");
            }
            if (((Number) v.get("surplusPeople")).intValue() <= 0) {
                return fail("活动名额已满");
            }
            Map<String, Object> signUp = new LinkedHashMap<>(r.fields);
            signUp.put("activityId", activity.get("id"));
            store.add("activitySignUps", signUp);
            return ok(null);
        }
    }

    private static List<Map<String, Object>> activities(Store store, String dlId, boolean signUpOpen) {
        String now = LocalDateTime.now().format(TIME);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> activity : store.findAll("activities", "dlId", dlId)) {
            if (!signUpOpen || (String.valueOf(activity.get("signUpStartTime")).compareTo(now) <= 0
                    && String.valueOf(activity.get("signUpEndTime")).compareTo(now) > 0)) {
                rows.add(activity);
            }
        }
        return rows;
    }

    /** {pageIndex, pageSize, total, startRow, endRow, rows} of pageNum (from 1) and pageSize. */
    private static Map<String, Object> page(Store store, List<Map<String, Object>> all, StandInServer.Request r) {
        int pageNum = Math.max(1, r.getInt("pageNum", 1));
        int pageSize = Math.max(1, r.getInt("pageSize", 10));
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> activity : all.subList(from, to)) {
            rows.add(forUser(store, activity, r.get("userId")));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageIndex", pageNum);
        page.put("pageSize", pageSize);
        page.put("total", all.size());
        page.put("startRow", from);
        page.put("endRow", to);
        page.put("rows", rows);
        return page;
    }

    /** The activity with the places left and whether this user signed up (isJoin 1). */
    private static Map<String, Object> forUser(Store store, Map<String, Object> activity, String userId) {
        List<Map<String, Object>> signUps = store.findAll("activitySignUps", "activityId", activity.get("id"));
        int joined = 0;
        for (Map<String, Object> signUp : signUps) {
            if (Store.same(signUp.get("userId"), userId)) {
                joined = 1;
            }
        }
        Map<String, Object> v = new LinkedHashMap<>(activity);
        v.put("isJoin", joined);
        v.put("surplusPeople", Math.max(0, ((Number) activity.get("numberOfPeople")).intValue() - signUps.size()));
        return v;
    }
}
