/* Part of the stand-in server (stubs/server): the paths of the home screens, each computed from
 * the request and the stored data. */
package server;

import static server.StandInServer.ok;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(StandInServer server, Store store) {
        // the class types (ban-xing) a course's items come in, in type order, each with its items
        server.route("/tiku/app/getBanXingList2NoLogin.do", r -> {
            Map<Object, Map<String, Object>> types = new LinkedHashMap<>();
            List<Map<String, Object>> items = new ArrayList<>(store.findAll("items", "courseId", r.get("courseID")));
            items.sort(Comparator.comparingInt(item -> ((Number) item.get("banxingType")).intValue()));
            for (Map<String, Object> item : items) {
                Map<String, Object> type = types.computeIfAbsent(item.get("banxingType"), t -> {
                    Map<String, Object> bx = new LinkedHashMap<>();
                    bx.put("id", t);
                    bx.put("banxingType", t);
                    bx.put("title", item.get("banxingTypeName"));
                    bx.put("courseAttr", item.get("courseId"));
                    bx.put("select", false);
                    bx.put("items", new ArrayList<>());
                    return bx;
                });
                @SuppressWarnings("unchecked")
                List<Object> of = (List<Object>) type.get("items");
                of.add(item);
            }
            return ok(new ArrayList<>(types.values()));
        });
        // the days until the course's next exam (in the province or nationwide), under the
        // course id: {"610": {"day": 89, "examTime": "2027-03-13", "name": ...}}; {} when none
        server.route("/app/course/getExamTimeNoLogin.do", r -> {
            LocalDate today = LocalDate.now();
            Map<String, Object> next = null;
            for (Map<String, Object> exam : store.findAll("examTimes", "courseId", r.get("courseId"))) {
                boolean here = Store.same(exam.get("provinceId"), 0) || Store.same(exam.get("provinceId"), r.get("provinceId"));
                String date = String.valueOf(exam.get("examDate"));
                if (here && !LocalDate.parse(date).isBefore(today)
                        && (next == null || date.compareTo(String.valueOf(next.get("examDate"))) < 0)) {
                    next = exam;
                }
            }
            Map<String, Object> v = new LinkedHashMap<>();
            if (next != null) {
                Map<String, Object> time = new LinkedHashMap<>();
                time.put("day", ChronoUnit.DAYS.between(today, LocalDate.parse(String.valueOf(next.get("examDate")))));
                time.put("examTime", next.get("examDate"));
                time.put("name", next.get("name"));
                v.put(r.get("courseId"), time);
            }
            return ok(v);
        });
        // the course's exam calendar in the province and its nationwide ones, not yet over,
        // the next first
        server.route("/tiku/app/getDlExamCalendarNoLogin.do", r -> {
            String today = LocalDate.now().toString();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> exam : store.findAll("examCalendars", "course_id", r.get("course_id"))) {
                boolean here = Store.same(exam.get("is_appliance_national"), 1) || Store.same(exam.get("province_id"), r.get("province_id"));
                if (here && String.valueOf(exam.get("exam_end_time")).compareTo(today) >= 0) {
                    rows.add(exam);
                }
            }
            rows.sort(Comparator.comparing(exam -> String.valueOf(exam.get("exam_start_time"))));
            return ok(rows);
        });
        // the home ads of the proxy, or the platform's (dlId 0) when it has none
        server.route("/tiku/app/getAppADOfDailiNoLogin.do", r -> {
            List<Map<String, Object>> ads = store.findAll("ads", "dlId", r.get("dlId", "0"));
            return ok(ads.isEmpty() ? store.findAll("ads", "dlId", "0") : ads);
        });
        // the customer service of a proxy (id = its dlId, the platform's when empty): its teacher
        // for the course, or its general one; the whole body is read as the bean {S, V}
        server.route("/front/daili/getDailiDomainByIdNoLogin.do", r -> {
            Map<String, Object> proxy = store.find("proxies", "id", r.get("id", "0"));
            if (proxy == null) {
                return StandInServer.fail("代理不存在");
            }
            Map<String, Object> teacher = null;
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> teachers = (List<Map<String, Object>>) proxy.getOrDefault("teachers", new ArrayList<>());
            for (Map<String, Object> t : teachers) {
                if (Store.same(t.get("courseId"), r.get("courseId")) || (teacher == null && Store.same(t.get("courseId"), 0))) {
                    teacher = t;
                }
            }
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("domain", proxy.get("domain"));
            if (teacher != null) {
                v.put("teacherPhone", teacher.get("teacherPhone"));
                v.put("weiXinNum", teacher.get("weiXinNum"));
                v.put("weiXinContent", teacher.get("weiXinContent"));
            }
            return ok(v);
        });
        // what the app shows of a proxy: whether it hides payment, and its teacher's phone
        server.route("/front/daili/getProxyMsgNoLogin.do", r -> {
            Map<String, Object> proxy = store.find("proxies", "id", r.get("dlId", "0"));
            if (proxy == null) {
                return StandInServer.fail("代理不存在");
            }
            Map<String, Object> v = new LinkedHashMap<>();
            for (String key : new String[]{"domain", "teacherPhone", "hidePayBtn"}) {
                v.put(key, proxy.get(key));
            }
            return ok(v);
        });
        // the payment page: payment is a service not rebuilt here, so the page only reports what
        // it was asked and records nothing; the order stays unpaid
        server.route("/H5Pay_daili3.html", r -> StandInServer.page("<html><head><meta charset=\"utf-8\"><title>支付</title></head><body>"
                + "<h3>支付服务未接入</h3><p>订单未支付。</p><p>" + r.method + " " + r.path + " " + r.fields + "</p>"
                + "<button onclick=\"Phone.GoMyCourseForPay()\">返回我的课程</button></body></html>"));
        // opening a course without payment (proxy 5547's users): only a course the user's order
        // already holds opens
        server.route("/tiku/app/saveOpenCourseNoLogin.do", r -> {
            Map<String, Object> user = store.find("users", "id", r.get("xid"));
            Map<String, Object> item = store.find("items", "id", r.get("itemId"));
            if (item == null || !Store.orderConfig(user).contains(CourseRoutes.config(item))) {
                return StandInServer.fail("该课程需购买后开通");
            }
            return ok("开课成功");
        });
    }
}
