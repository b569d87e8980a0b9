/* Part of the stand-in server (stubs/server): the paths of the course screens, each computed from
 * the request and the stored data. */
package server;

import static server.StandInServer.envelope;
import static server.StandInServer.ok;

import java.util.ArrayList;
import java.util.Comparator;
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
                    Map<String, Object> row = new LinkedHashMap<>(item);
                    row.put("config", config(item));
                    rows.add(row);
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
        // the books of a subject (getBooks) and of a subject and book type (the app's book list);
        // 2000 when it has none
        server.route("/tiku/book/getBooks.do", r -> books(store, r.get("subcourseId"), null));
        server.route("/tiku/app/getAppBookListNoLogin.do", r -> books(store, r.get("subcourseId"), r.get("bookType")));
        // each page of each book, where the reader opens it: static/books/<course>/<subject>/<book>/<page>.html
        for (Map<String, Object> book : store.table("books")) {
            Map<String, Object> subject = Routes.findCourse(store.table("courses"), book.get("subcourseId"));
            @SuppressWarnings("unchecked")
            List<Object> texts = (List<Object>) book.getOrDefault("pageTexts", new ArrayList<>());
            for (int page = 1; page <= texts.size(); page++) {
                String text = String.valueOf(texts.get(page - 1));
                int number = page;
                server.route("/static/books/" + (subject == null ? 0 : subject.get("pid")) + "/" + book.get("subcourseId") + "/" + book.get("id") + "/" + page + ".html",
                        r -> StandInServer.page("<html><head><meta charset=\"utf-8\"><title>" + book.get("bookName") + "</title></head><body><h3>"
                                + book.get("bookName") + " · " + number + "</h3><p>" + text + "</p></body></html>"));
            }
        }
        // the course materials of a subject (the keyed request adds the material type), and each
        // material's file where its download address points
        server.route("/tiku/talentPlan/getTalentPlanPageListNoLogin.do", r -> materials(store, r));
        server.route("/tiku/talentPlan/getTalentPlanPageAllNoLogin.do", r -> materials(store, r));
        for (Map<String, Object> material : store.table("materials")) {
            server.route("/" + material.get("downUrl"), r -> new StandInServer.Answer(200, "application/pdf", pdf(String.valueOf(material.get("pdfText")))));
        }
        // a subject with its chapters, each with the ids and types of its questions
        server.route("/tiku/course/getChapterQuestionIdTypes.do", r -> {
            Map<String, Object> subject = Routes.findCourse(store.table("courses"), r.get("subcourseId"));
            List<Map<String, Object>> chapters = store.findAll("chapters", "subcourseId", r.get("subcourseId"));
            if (subject == null || chapters.isEmpty()) {
                return envelope("0", "暂无章节", null);
            }
            chapters.sort(Comparator.comparingInt(row -> ((Number) row.get("sort")).intValue()));
            for (int i = 0; i < chapters.size(); i++) {
                Map<String, Object> chapter = new LinkedHashMap<>(chapters.get(i));
                List<Object> idTypes = new ArrayList<>();
                for (Map<String, Object> question : store.findAll("questions", "chapterId", chapter.get("id"))) {
                    idTypes.add(List.of(question.get("id"), question.get("questionTypeId")));
                }
                chapter.put("questionIdTypes", idTypes);
                chapters.set(i, chapter);
            }
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("id", subject.get("id"));
            v.put("name", subject.get("name"));
            v.put("chapters", chapters);
            return ok(v);
        });
    }

    /**
     * One page of the materials of a course's subject (itemIds) and type, those whose title holds
     * the searched text; isBuy tells whether the signed-in user's order names the subject.
     */
    private static StandInServer.Answer materials(Store store, StandInServer.Request r) {
        Map<String, Object> user = store.signedInUser(r.headers.get("usersigntoken"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> material : store.findAll("materials", "courseId", r.get("courseId"))) {
            if (Store.same(material.get("itemIds"), r.get("itemIds")) && (r.get("type") == null || Store.same(material.get("type"), r.get("type")))
                    && (r.get("title") == null || String.valueOf(material.get("title")).contains(r.get("title")))) {
                Map<String, Object> row = new LinkedHashMap<>(material);
                row.remove("pdfText");
                row.put("isBuy", Store.bought(Store.orderConfig(user), material.get("itemIds")) ? 1 : 0);
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing(row -> String.valueOf(row.get("orderIndex"))));
        int size = Math.max(1, r.getInt("rows", 10));
        int from = (Math.max(1, r.getInt("page", 1)) - 1) * size;
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("total", rows.size());
        v.put("rows", from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        return ok(v);
    }

    /** A one-page PDF that shows the text (ASCII) in Helvetica. */
    static byte[] pdf(String text) {
        String content = "BT /F1 14 Tf 40 780 Td (" + text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    private static StandInServer.Answer books(Store store, String subcourseId, String bookType) {
        List<Map<String, Object>> books = new ArrayList<>();
        for (Map<String, Object> book : store.findAll("books", "subcourseId", subcourseId)) {
            if (bookType == null || Store.same(book.get("bookType"), bookType)) {
                Map<String, Object> row = new LinkedHashMap<>(book);
                row.remove("pageTexts");
                books.add(row);
            }
        }
        return books.isEmpty() ? envelope("2000", "暂无资料", new ArrayList<>()) : ok(books);
    }

    /**
     * What buying the item adds to an order's config: "subject,materiaProper,1" for each subject
     * of each of its video types, joined by "|".
     */
    @SuppressWarnings("unchecked")
    static String config(Map<String, Object> item) {
        List<String> entries = new ArrayList<>();
        for (Map<String, Object> group : (List<Map<String, Object>>) item.getOrDefault("subjects", new ArrayList<>())) {
            for (Map<String, Object> child : (List<Map<String, Object>>) group.get("childrens")) {
                entries.add(child.get("id") + "," + group.get("materiaProper") + ",1");
            }
        }
        return String.join("|", entries);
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
