/* Part of the stand-in server (stubs/server): the paths of what the user keeps of the question
 * bank - collected questions (table userCollections), wrong questions (the answers of userPapers
 * the server scored wrong, less those the user deleted: table deletedWrongReviews), the answer
 * history - and of the videos of knowledge points, the users' posts about a question (table
 * userSocials) and the reading and scoring of typed answers, each computed from the request and
 * the stored data. */
package server;

import static server.StandInServer.envelope;
import static server.StandInServer.ok;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class QuestionRecordRoutes {

    private QuestionRecordRoutes() {
    }

    static void register(StandInServer server, Store store) {
        history(server, store);
        videos(server, store);
        socials(server, store);
        answers(server, store);
        // collects the question, or un-collects it when the user has it already: state 1 or 0
        server.route("/tiku/userCollection/editUserCollectionForAppNoLogin.do", r -> {
            if (store.find("users", "id", r.get("userId")) == null) {
                return envelope("1001", "请先登录", null);
            }
            for (Map<String, Object> row : store.findAll("userCollections", "userId", r.get("userId"))) {
                if (Store.same(row.get("questionLibId"), r.get("questionLibId"))) {
                    store.table("userCollections").remove(row);
                    return ok(Map.of("state", 0));
                }
            }
            store.add("userCollections", r.fields);
            return ok(Map.of("state", 1));
        });
        // per chapter (level 4) or paper of the course's subjects, how many questions the user
        // collected there (collectNum) or has wrong there (wrongNum)
        server.route("/tiku/userCollection/getSubcourseCountNoLogin.do", r -> counts(store, r, collected(store, r.get("userId")), "collectNum"));
        server.route("/tiku/wrongReview/getSubcourseCountNoLogin.do", r -> counts(store, r, wrong(store, r.get("userId")), "wrongNum"));
        // the collected or wrong questions of one chapter or paper of a subject
        server.route("/tiku/userCollection/getUserCollectionsNoLogin.do", r -> questions(store, r, collected(store, r.get("userId"))));
        server.route("/tiku/wrongReview/getWrongReviews.do", r -> questions(store, r, wrong(store, r.get("userId"))));
        // the user deletes wrong questions ("ids": question ids "1,2,"): gone until answered wrong again
        server.route("/tiku/wrongReview/deleteWrongReviews.do", r -> {
            List<Integer> ids = QuestionRoutes.ids(r.get("ids", ""));
            if (store.find("users", "id", r.get("userId")) == null || ids.isEmpty()) {
                return envelope("0", "删除失败", null);
            }
            for (Integer id : ids) {
                store.add("deletedWrongReviews", Map.of("userId", r.get("userId"), "questionLibId", id));
            }
            return envelope("1", "删除成功", ids.size());
        });
    }

    /** The answer history (the userPapers rows) and a record's questions to redo. */
    static void history(StandInServer server, Store store) {
        // the user's records of one kind (doTypeId) in a subject, newest first, ten a page; the
        // self-study exams' history asks for them under the chapter and paper report's path
        Function<StandInServer.Request, StandInServer.Answer> page = r -> {
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> row : store.findAll("userPapers", "userId", r.get("userId"))) {
                if (Store.same(row.get("subcourseId"), r.get("subcourseId")) && Store.same(row.get("doTypeId"), r.get("doTypeId"))) {
                    records.add(0, row);
                }
            }
            int from = (r.getInt("pageIndex", 1) - 1) * 10;
            List<Object> v = new ArrayList<>();
            for (Map<String, Object> row : records.subList(Math.min(from, records.size()), Math.min(from + 10, records.size()))) {
                Map<String, Object> paper = store.find("papers", "id", row.get("paperId"));
                Map<String, Object> chapter = store.find("chapters", "id", row.get("chapterId"));
                Map<String, Object> report = new LinkedHashMap<>();
                report.put("id", row.get("id"));
                report.put("didRecordId", row.get("id"));
                report.put("doTypeId", Integer.parseInt(String.valueOf(row.get("doTypeId"))));
                report.put("paperId", paper == null ? null : paper.get("id"));
                report.put("recordTime", row.get("recordTime"));
                report.put("reportTitle", paper != null ? paper.get("paperName") : chapter != null ? chapter.get("name") : "");
                report.put("usedTime", row.get("usedTime"));
                v.add(report);
            }
            return v.isEmpty() ? envelope("2000", "暂无做题记录", null) : ok(v);
        };
        server.route("/tiku/report/getSubcourseReportDetialByPageNoLogin.do", page);
        server.route("/live/oneline/getChapterPaperReportDetialByPageNoLogin.do", page);
        // a record's questions (ids and types) with its kind, subject, chapter or paper
        server.route("/tiku/didRecord/getRedoQuestionIdTypes.do", r -> {
            Map<String, Object> row = store.find("userPapers", "id", r.get("didRecordId"));
            if (row == null) {
                return envelope("2000", "暂无做题记录", null);
            }
            String set = String.valueOf(row.getOrDefault("selectedQuestionIdSet", ""));
            List<Map<String, Object>> questions = new ArrayList<>();
            for (Integer id : QuestionRoutes.ids(set.isEmpty() ? String.valueOf(row.get("didQuestionIdSet")) : set)) {
                Map<String, Object> question = store.find("questions", "id", id);
                if (question != null) {
                    questions.add(question);
                }
            }
            Map<String, Object> subcourse = Routes.findCourse(store.table("courses"), row.get("subcourseId"));
            Map<String, Object> chapter = store.find("chapters", "id", row.get("chapterId"));
            Map<String, Object> paper = store.find("papers", "id", row.get("paperId"));
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("doTypeId", Integer.parseInt(String.valueOf(row.get("doTypeId"))));
            v.put("questionIdTypes", QuestionRoutes.idTypes(store, questions));
            v.put("subcourse", subcourse == null ? null : Map.of("id", subcourse.get("id"), "name", subcourse.get("name")));
            v.put("chapter", chapter == null ? null : Map.of("id", chapter.get("id"), "name", chapter.get("name")));
            boolean bought = paper != null && Store.bought(Store.orderConfig(store.find("users", "id", row.get("userId"))), paper.get("subCourseId"));
            v.put("paper", paper == null ? null : QuestionRoutes.paper(store, paper, bought).get("paper"));
            return ok(v);
        });
    }

    /** A video's playing addresses, on the server the request came to. */
    static void videos(StandInServer server, Store store) {
        // a course's video (locked until its kind is bought) or a question's knowledge-point or
        // analysis video
        server.route("/tiku/video/getCCVideoInfoNoLogin.do", r -> {
            Map<String, Object> lesson = store.find("itemVideos", "id", r.get("id"));
            if (lesson != null) {
                return StudyRoutes.unlocked(store.signedInUser(r.headers.get("usersigntoken")), lesson)
                        ? ok(Map.of("videoUrl", StudyRoutes.videoUrl(lesson), "videoList", List.of()))
                        : StandInServer.fail("该视频尚未解锁");
            }
            Map<String, Object> video = store.find("ccVideos", "id", r.get("id"));
            if (video == null) {
                return envelope("2000", "暂无视频", null);
            }
            String url = "http://" + r.headers.get("host") + "/tiku/video/play/" + video.get("file");
            List<Object> list = new ArrayList<>();
            for (Object quality : (List<?>) video.get("qualities")) {
                list.add(Map.of("playurl", url + "?quality=" + quality, "quality", quality));
            }
            return ok(Map.of("videoUrl", url, "videoList", list));
        });
    }

    /** The users' posts about a question (table userSocials), listed and added. */
    static void socials(StandInServer server, Store store) {
        // the posts of one kind (socialType) about the question, newest first, a page of them;
        // the app reads the rows at the top of the body
        server.route("/tiku/social/getUserSocialList.do", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> post : store.findAll("userSocials", "questionId", r.get("questionId"))) {
                if (Store.same(post.get("socialType"), r.get("socialType"))) {
                    rows.add(0, topic(store, post));
                }
            }
            int size = r.getInt("pageSize", 10);
            int from = Math.min((r.getInt("pageIndex", 1) - 1) * size, rows.size());
            return StandInServer.json(Map.of("rows", rows.subList(from, Math.min(from + size, rows.size())), "total", rows.size()));
        });
        // a user asks about a question: kept, and handed back as the list of the new post
        server.route("/tiku/social/addUserSocialForApp.do", r -> {
            if (store.find("users", "id", r.get("askUserId")) == null) {
                return envelope("1001", "请先登录", null);
            }
            return ok(List.of(topic(store, store.add("userSocials", r.fields))));
        });
    }

    private static Map<String, Object> topic(Store store, Map<String, Object> post) {
        Map<String, Object> user = store.find("users", "id", post.get("askUserId"));
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("id", post.get("id"));
        topic.put("title", post.get("title"));
        topic.put("content", post.get("title"));
        topic.put("recordTime", post.get("recordTime"));
        topic.put("user", Map.of("id", user.get("id"), "nickName", user.getOrDefault("nickName", ""), "smalImageUrl", user.getOrDefault("smalImageUrl", "")));
        topic.put("askUserReplyList", new ArrayList<>());
        return topic;
    }

    /**
     * The second base's reading of handwriting and scoring of typed answers; both answers carry
     * their result as a JSON text in "data".
     */
    static void answers(StandInServer server, Store store) {
        // no service reads handwriting here: the text found is always empty
        server.route("/formal/digital/identify/handwritingText", r -> StandInServer.json(Map.of("data",
                Json.write(Map.of("data", Map.of("text", "", "imageUrl", r.get("imageUrl", "")))))));
        // the full score times the share of the standard answer's points (split at 、，,；;。 and
        // spaces) that the typed answer contains
        server.route("/formal/digital/identify/handleAiScores", r -> {
            List<String> points = new ArrayList<>();
            for (String point : r.get("standardText", "").split("[、，,；;。\\s]+")) {
                if (!point.isEmpty()) {
                    points.add(point);
                }
            }
            long found = points.stream().filter(point -> r.get("compareText", "").contains(point)).count();
            double total = Double.parseDouble(r.get("totalScores", "0"));
            double score = points.isEmpty() ? 0 : Math.round(total * found / points.size() * 10) / 10.0;
            return StandInServer.json(Map.of("data", Json.write(Map.of("data", Map.of("aiScores", score)))));
        });
    }

    /** The user's collected questions, each with where it was collected. */
    private static List<Map<String, Object>> collected(Store store, String userId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.findAll("userCollections", "userId", userId)) {
            Map<String, Object> question = store.find("questions", "id", row.get("questionLibId"));
            if (question != null) {
                rows.add(entry(question, row.get("subcourseId"), row.get("chapterId"), row.get("paperId")));
            }
        }
        return rows;
    }

    /**
     * The user's wrongly answered questions, once each, with how often and when last answered wrong;
     * a question deleted after its last wrong answer is left out.
     */
    private static List<Map<String, Object>> wrong(Store store, String userId) {
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> paper : store.findAll("userPapers", "userId", userId)) {
            for (Object one : (List<?>) paper.getOrDefault("answers", List.of())) {
                Map<?, ?> answer = (Map<?, ?>) one;
                Map<String, Object> question = store.find("questions", "id", answer.get("questionId"));
                if (Boolean.TRUE.equals(answer.get("right")) || question == null) {
                    continue;
                }
                Map<String, Object> row = rows.computeIfAbsent(String.valueOf(question.get("id")), id -> entry(question,
                        paper.getOrDefault("subcourseId", question.get("subcourseId")), paper.get("chapterId"), paper.get("paperId")));
                row.merge("didWrongCount", 1, (a, b) -> (Integer) a + 1);
                row.put("wrongTime", paper.get("recordTime"));
            }
        }
        for (Map<String, Object> deleted : store.findAll("deletedWrongReviews", "userId", userId)) {
            Map<String, Object> row = rows.get(String.valueOf(deleted.get("questionLibId")));
            if (row != null && String.valueOf(deleted.get("recordTime")).compareTo(String.valueOf(row.get("wrongTime"))) >= 0) {
                rows.remove(String.valueOf(row.get("questionLibId")));
            }
        }
        return new ArrayList<>(rows.values());
    }

    private static Map<String, Object> entry(Map<String, Object> question, Object subcourseId, Object chapterId, Object paperId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("questionLibId", question.get("id"));
        row.put("questionTypeId", question.get("questionTypeId"));
        row.put("subcourseId", subcourseId == null ? question.get("subcourseId") : subcourseId);
        boolean inPaper = paperId != null && !String.valueOf(paperId).isEmpty() && !"0".equals(String.valueOf(paperId));
        row.put("chapterId", inPaper ? null : chapterId == null ? question.get("chapterId") : chapterId);
        row.put("paperId", inPaper ? paperId : null);
        return row;
    }

    /** The rows of the course's subjects, one per chapter or paper, with their counts. */
    private static StandInServer.Answer counts(Store store, StandInServer.Request r, List<Map<String, Object>> entries, String countName) {
        Map<String, Object> course = Routes.findCourse(store.table("courses"), r.get("courseId"));
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> entry : entries) {
            if (course == null || Routes.findCourse(List.of(course), entry.get("subcourseId")) == null) {
                continue;
            }
            boolean chapter = entry.get("chapterId") != null;
            Map<String, Object> row = rows.computeIfAbsent((chapter ? "c" : "p") + entry.get(chapter ? "chapterId" : "paperId"), key -> {
                Map<String, Object> c = new LinkedHashMap<>();
                Map<String, Object> source = chapter ? store.find("chapters", "id", entry.get("chapterId")) : store.find("papers", "id", entry.get("paperId"));
                c.put("id", Integer.parseInt(String.valueOf(entry.get(chapter ? "chapterId" : "paperId"))));
                c.put("name", source == null ? "" : source.get(chapter ? "name" : "paperName"));
                c.put("pid", Integer.parseInt(String.valueOf(entry.get("subcourseId"))));
                c.put("level", chapter ? 4 : 5);
                c.put(countName, 0);
                return c;
            });
            row.merge(countName, 1, (a, b) -> (Integer) a + 1);
        }
        return rows.isEmpty() ? envelope("2000", "暂无数据", new ArrayList<>()) : ok(new ArrayList<>(rows.values()));
    }

    /** The entries of the subject and of the chapter or paper asked for. */
    private static StandInServer.Answer questions(Store store, StandInServer.Request r, List<Map<String, Object>> entries) {
        List<Object> v = new ArrayList<>();
        for (Map<String, Object> entry : entries) {
            boolean here = r.get("paperId") != null ? Store.same(entry.get("paperId"), r.get("paperId"))
                    : r.get("chapterId") == null || Store.same(entry.get("chapterId"), r.get("chapterId"));
            if (here && (r.get("subcourseId") == null || Store.same(entry.get("subcourseId"), r.get("subcourseId")))) {
                v.add(entry);
            }
        }
        return v.isEmpty() ? envelope("2000", "暂无数据", null) : ok(v);
    }
}
