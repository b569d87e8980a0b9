/* Part of the stand-in server (stubs/server): the paths of the guide screens, each computed from
 * the request and the stored data. */
package server;

import static server.StandInServer.envelope;
import static server.StandInServer.ok;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GuideRoutes {

    private GuideRoutes() {
    }

    static void register(StandInServer server, Store store) {
        // the course's common questions (FAQ), in their order; 2000 when it has none
        server.route("/tiku/app/getAppQuestionListNoLogin.do", r -> {
            List<Map<String, Object>> faqs = inOrder(store.findAll("faqs", "courseId", r.get("courseId")));
            return faqs.isEmpty() ? envelope("2000", "暂无常见问题", new ArrayList<>()) : ok(faqs);
        });
        // the steps of the course's registration process, in their order; 2000 when it has none
        server.route("/tiku/app/getAppSignFlowByCourseIdNoLogin.do", r -> {
            List<Map<String, Object>> steps = inOrder(store.findAll("signFlows", "courseId", r.get("courseId")));
            return steps.isEmpty() ? envelope("2000", "暂无报考流程", new ArrayList<>()) : ok(steps);
        });
        // one page (10 a page) of the must-see articles of the course, the proxy's and the
        // platform's (dlId 0), in their order; 2000 past the last
        server.route("/tiku/app/getAppNewsListOfDailiNoLogin.do", r -> {
            List<Map<String, Object>> news = new ArrayList<>();
            for (Map<String, Object> row : inOrder(store.findAll("news", "courseId", r.get("courseId")))) {
                if (Store.same(row.get("dlId"), "0") || Store.same(row.get("dlId"), r.get("dlId"))) {
                    Map<String, Object> item = new LinkedHashMap<>(row);
                    item.remove("content");
                    news.add(item);
                }
            }
            int from = (Math.max(1, r.getInt("pageIndex", 1)) - 1) * 10;
            List<Map<String, Object>> page = from >= news.size() ? new ArrayList<>() : news.subList(from, Math.min(news.size(), from + 10));
            return page.isEmpty() ? envelope("2000", "暂无资讯", new ArrayList<>()) : ok(new ArrayList<>(page));
        });
        // the exam outline and chapter weights of a subject, as the encoded answer the app
        // decodes: {"data": "<the envelope as text>"}
        server.route("/tiku/plain/getPlainNoLogin.do", r -> {
            Map<String, Object> plain = store.find("plains", "subcourseId", r.get("subcourseId"));
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("S", plain == null ? "2000" : "1");
            body.put("msg", plain == null ? "暂无内容" : "");
            body.put("V", plain);
            return StandInServer.json(Map.of("data", Json.write(body)));
        });
        // each article's page, at the address the news list opens (app/appNews_<id>.html)
        for (Map<String, Object> row : store.table("news")) {
            server.route("/app/appNews_" + row.get("id") + ".html", r -> StandInServer.page("<html><head><meta charset=\"utf-8\"><title>"
                    + row.get("title") + "</title></head><body><h2>" + row.get("title") + "</h2>" + row.get("content") + "</body></html>"));
        }
    }

    private static List<Map<String, Object>> inOrder(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparingInt(row -> ((Number) row.get("sort")).intValue()));
        return rows;
    }
}
