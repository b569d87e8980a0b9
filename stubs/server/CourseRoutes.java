/* Part of the stand-in server (stubs/server): the paths of the course screens, each computed from
 * the request and the stored data. */
package server;

import static server.StandInServer.envelope;
import static server.StandInServer.ok;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CourseRoutes {

    private CourseRoutes() {
    }

    static void register(StandInServer server, Store store) {
        // one page of the course's items of a class type (bxid = the type the class list gives);
        // a page with none answers 2000, which the app reads as "no (more) courses"
        server.route("/tiku/app/getItemPageNoLogin.do", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> item : store.findAll("items", "courseId", r.get("courseId"))) {
                if (Store.same(item.get("banxingType"), r.get("bxid"))) {
                    rows.add(item);
                }
            }
            int size = Math.max(1, Integer.parseInt(r.get("pageSize", "10")));
            int from = Math.max(0, Integer.parseInt(r.get("pageIndex", "1")) - 1) * size;
            List<Map<String, Object>> page = from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
            if (page.isEmpty()) {
                return envelope("2000", "暂无课程", null);
            }
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("total", rows.size());
            v.put("rows", new ArrayList<>(page));
            return ok(v);
        });
        // the subjects of an item, each with its video types and its chapters of videos
        // (state 4 = free trial; the others stay locked until bought)
        server.route("/tiku/app/getVideosAndMateriaProperByItemsIdNoLogin.do", r -> {
            Map<String, Object> item = store.find("items", "id", r.get("itemsId"));
            if (item == null) {
                return envelope("2000", "课程不存在", null);
            }
            Map<Object, Map<String, Object>> subjects = new LinkedHashMap<>();
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> groups = (List<Map<String, Object>>) item.getOrDefault("subjects", new ArrayList<>());
            for (Map<String, Object> group : groups) {
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> children = (List<Map<String, Object>>) group.get("childrens");
                for (Map<String, Object> child : children) {
                    Map<String, Object> subject = subjects.computeIfAbsent(child.get("id"), id -> {
                        Map<String, Object> s = new LinkedHashMap<>();
                        s.put("id", id);
                        s.put("name", child.get("name"));
                        s.put("videoMateriaPropers", new ArrayList<>());
                        s.put("chapters", chapters(store, id));
                        return s;
                    });
                    Map<String, Object> type = new LinkedHashMap<>();
                    type.put("materiaProper", group.get("materiaProper"));
                    type.put("materiaProperName", group.get("materiaProperName"));
                    @SuppressWarnings("unchecked")
                    List<Object> types = (List<Object>) subject.get("videoMateriaPropers");
                    types.add(type);
                }
            }
            return ok(new ArrayList<>(subjects.values()));
        });
    }

    /** The subject's videos grouped into their chapters, in the order the data holds them. */
    private static List<Map<String, Object>> chapters(Store store, Object subcourseId) {
        Map<Object, Map<String, Object>> chapters = new LinkedHashMap<>();
        for (Map<String, Object> video : store.findAll("itemVideos", "subcourseId", subcourseId)) {
            Map<String, Object> chapter = chapters.computeIfAbsent(video.get("chapterId"), id -> {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", id);
                c.put("name", video.get("chapterName"));
                c.put("videos", new ArrayList<>());
                return c;
            });
            @SuppressWarnings("unchecked")
            List<Object> videos = (List<Object>) chapter.get("videos");
            videos.add(video);
        }
        return new ArrayList<>(chapters.values());
    }
}
