/* Part of the stand-in server (stubs/server): the paths of the guide screens, each computed from
 * the request and the stored data. */
package server;

import static server.StandInServer.envelope;
import static server.StandInServer.ok;

import java.util.ArrayList;
import java.util.Comparator;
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
    }

    private static List<Map<String, Object>> inOrder(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparingInt(row -> ((Number) row.get("sort")).intValue()));
        return rows;
    }
}
