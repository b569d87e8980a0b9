/* Part of the stand-in server (stubs/server): the paths of the question bank (chapter practice,
 * papers, training, daily practice and the report), each computed from the request and the
 * stored data. The user's submitted answers are kept in the table userPapers, scored against the
 * questions the server holds (answerCorrectSet per question: 2 right, 4 wrong). */
package server;

import static server.StandInServer.envelope;
import static server.StandInServer.fail;
import static server.StandInServer.ok;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class QuestionRoutes {

    private static final String[] TYPE_NAMES = {"", "单选题", "多选题", "判断题", "不定项选择题", "简答题"};

    private QuestionRoutes() {
    }

    static void register(StandInServer server, Store store) {
        // the chosen sub-courses ("id|id") with their chapters and each chapter's question ids and
        // types; isBuy 1 when the user's order names the sub-course
        server.route("/tiku/course/getChapterQuestionBySubCourseIdsNoLogin.do", r -> {
            String config = Store.orderConfig(store.find("users", "id", r.get("userId")));
            List<Object> subjects = new ArrayList<>();
            for (String id : r.get("subCourseIds", "").split("\\|")) {
                Map<String, Object> course = Routes.findCourse(store.table("courses"), id.trim());
                if (course != null) {
                    Map<String, Object> subject = new LinkedHashMap<>(course);
                    subject.remove("childrens");
                    subject.put("isBuy", Store.bought(config, course.get("id")) ? 1 : 0);
                    List<Object> chapters = new ArrayList<>();
                    for (Map<String, Object> chapter : chapters(store, course.get("id"))) {
                        Map<String, Object> c = new LinkedHashMap<>(chapter);
                        c.put("questionIdTypes", idTypes(store, questionsOf(store, "chapterId", chapter.get("id"))));
                        chapters.add(c);
                    }
                    subject.put("chapters", chapters);
                    subjects.add(subject);
                }
            }
            return subjects.isEmpty() ? fail("暂无题库") : ok(subjects);
        });
        // per chapter of the sub-course, the question ids the user (named, else signed in) has answered there
        server.route("/tiku/didRecord/getUserDidSummryByDoTypeNoLogin.do", r -> {
            Map<String, Object> signedIn = store.signedInUser(r.headers.get("usersigntoken"));
            Object userId = r.get("userId") != null || signedIn == null ? r.get("userId") : signedIn.get("id");
            List<Object> chapters = new ArrayList<>();
            for (Map<String, Object> chapter : chapters(store, r.get("subcourseId"))) {
                Set<Integer> did = new LinkedHashSet<>();
                for (Map<String, Object> paper : store.findAll("userPapers", "userId", userId)) {
                    if (Store.same(paper.get("chapterId"), chapter.get("id"))) {
                        did.addAll(ids(String.valueOf(paper.get("didQuestionIdSet"))));
                    }
                }
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", chapter.get("id"));
                c.put("subcourseId", chapter.get("subcourseId"));
                c.put("didQuestionIds", new ArrayList<>(did));
                chapters.add(c);
            }
            return ok(Map.of("chapters", chapters));
        });
        // how many papers of each type the sub-courses have; only the type asked for when named
        server.route("/tiku/paper/getPaperCountBySubCourseIdsNoLogin.do", r -> {
            Map<Object, Integer> counts = new LinkedHashMap<>();
            for (String id : r.get("subCourseIds", "").split("\\|")) {
                for (Map<String, Object> paper : store.findAll("papers", "subCourseId", id.trim())) {
                    if (r.get("paperType") == null || Store.same(paper.get("paperTypeId"), r.get("paperType"))) {
                        counts.merge(paper.get("paperTypeId"), 1, Integer::sum);
                    }
                }
            }
            List<Object> v = new ArrayList<>();
            counts.forEach((type, count) -> v.add(Map.of("id", type, "count", count)));
            return ok(v);
        });
        // the questions with the ids asked for ("1,2,3,"), in that order, with answer and analysis
        server.route("/tiku/questionLib/getQuestionListByIdsNoLogin.do", r -> {
            List<Object> questions = new ArrayList<>();
            for (Integer id : ids(r.get("questionIds", ""))) {
                Map<String, Object> question = store.find("questions", "id", id);
                if (question != null) {
                    questions.add(question(question));
                }
            }
            return questions.isEmpty() ? fail("暂无试题") : ok(questions);
        });
        // the sub-course's papers of one type (PaperTypeId) or kind (materiaProper), each with its
        // question ids and types; isBuy 1 when the user's order names the sub-course
        server.route("/tiku/paper/getPaperQuestionIdTypesNoLogin.do", r -> {
            String config = Store.orderConfig(store.find("users", "account", r.get("account")));
            List<Object> papers = new ArrayList<>();
            for (Map<String, Object> paper : store.findAll("papers", "subCourseId", r.get("subcourseId"))) {
                boolean wanted = r.get("PaperTypeId") != null ? Store.same(paper.get("paperTypeId"), r.get("PaperTypeId"))
                        : Store.same(paper.get("materiaProper"), r.get("materiaProper"));
                if (wanted) {
                    papers.add(paper(store, paper, Store.bought(config, paper.get("subCourseId"))));
                }
            }
            Map<String, Object> course = Routes.findCourse(store.table("courses"), r.get("subcourseId"));
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("papers", papers);
            v.put("subcourse", course == null ? null : Map.of("id", course.get("id"), "name", course.get("name")));
            return ok(v);
        });
        // a paper's analysis video, played from the server the request came to
        server.route("/tiku/video/getVideosByPaperIdNoLogin.do", r -> {
            Map<String, Object> video = store.find("paperVideos", "paperId", r.get("paperId"));
            if (video == null) {
                return envelope("2000", "暂无解析视频", null);
            }
            Map<String, Object> v = new LinkedHashMap<>(video);
            v.put("videoUrl", "http://" + r.headers.get("host") + "/tiku/video/play/" + v.remove("file"));
            return ok(v);
        });
        // a submitted chapter practice, paper, training or daily practice: scored and kept
        Function<StandInServer.Request, StandInServer.Answer> submit = r -> {
            if (store.find("users", "id", r.get("userId")) == null) {
                return envelope("1001", "请先登录", null);
            }
            return ok(report(store, store.add("userPapers", scored(store, r.fields)), null));
        };
        server.route("/tiku/currentState/saveUserCurrentStateForAppSubmitNoLogin.do", submit);
        server.route("/tiku/app/submitAppDailyPracticeForAppNoLogin.do", submit);
        server.route("/tiku/app/submitAppChallengeForApp.do", r -> {
            Map<String, Object> user = store.signedInUser(r.headers.get("usersigntoken"));
            if (user == null) {
                return envelope("1001", "请先登录", null);
            }
            Map<String, String> fields = new LinkedHashMap<>(r.fields);
            fields.put("userId", String.valueOf(user.get("id")));
            return ok(report(store, store.add("userPapers", scored(store, fields)), null));
        });
        // today's daily practice of each sub-course of the course; state 1 when the user did it
        server.route("/tiku/app/getAppDailyPracticeNoLogin.do", r -> {
            String today = LocalDate.now().toString();
            List<Object> practices = new ArrayList<>();
            for (Map<String, Object> set : store.findAll("dailyPractices", "courseId", r.get("courseId"))) {
                int state = 0;
                Set<Object> users = new LinkedHashSet<>();
                for (Map<String, Object> paper : store.table("userPapers")) {
                    if (Store.same(paper.get("dailyPracticeSetId"), set.get("id")) && String.valueOf(paper.get("recordTime")).startsWith(today)) {
                        users.add(paper.get("userId"));
                        state = Store.same(paper.get("userId"), r.get("userId")) ? 1 : state;
                    }
                }
                Map<String, Object> s = new LinkedHashMap<>(set);
                s.put("questionNum", ids(String.valueOf(set.get("questionIdSet"))).size());
                s.put("didUserNum", users.size());
                s.put("recordTime", today);
                Map<String, Object> practice = new LinkedHashMap<>();
                practice.put("recordTime", today);
                practice.put("state", state);
                practice.put("appDailyPracticeSet", s);
                practices.add(practice);
            }
            return ok(practices);
        });
        // the signed-in user's totals over all answers stored for the sub-course
        server.route("/tiku/report/getReportSummary.do", r -> {
            Map<String, Object> user = store.signedInUser(r.headers.get("usersigntoken"));
            if (user == null) {
                return envelope("1001", "请先登录", null);
            }
            Map<String, Object> all = new LinkedHashMap<>();
            for (Map<String, Object> paper : store.findAll("userPapers", "userId", user.get("id"))) {
                if (Store.same(paper.get("subcourseId"), r.get("subcourseId"))) {
                    for (String key : new String[]{"selectedQuestionIdSet", "didQuestionIdSet", "answerCorrectSet"}) {
                        String sep = key.equals("answerCorrectSet") ? "|" : ",";
                        String before = (String) all.get(key);
                        String more = String.valueOf(paper.getOrDefault(key, ""));
                        all.put(key, before == null || before.isEmpty() ? more : more.isEmpty() ? before : before + sep + more);
                    }
                    all.merge("examScore", paper.get("examScore"), (a, b) -> ((Number) a).doubleValue() + ((Number) b).doubleValue());
                    all.merge("usedTime", number(paper.get("usedTime")), (a, b) -> ((Number) a).longValue() + ((Number) b).longValue());
                }
            }
            return all.isEmpty() ? envelope("2000", "暂无做题记录", null) : ok(report(store, all, user));
        });
        // the experts' advice for the kind of practice and the score reached
        server.route("/live/oneline/getExpertsSuggestNoLogin.do", r -> {
            int score = r.getInt("colligationScoreBegin", 0);
            List<Object> suggestions = new ArrayList<>();
            for (Map<String, Object> suggestion : store.findAll("expertSuggestions", "doTypeId", r.get("doTypeId"))) {
                if (score >= ((Number) suggestion.get("scoreBegin")).intValue() && score <= ((Number) suggestion.get("scoreEnd")).intValue()) {
                    suggestions.add(suggestion);
                }
            }
            return suggestions.isEmpty() ? envelope("2000", "暂无建议", new ArrayList<>()) : ok(suggestions);
        });
    }

    /** The fields the app sent, with answerCorrectSet and examScore worked out from the questions. */
    private static Map<String, Object> scored(Store store, Map<String, String> fields) {
        Map<String, Object> row = new LinkedHashMap<>(fields);
        row.put("appAnswerCorrectSet", fields.get("answerCorrectSet"));
        List<Integer> did = ids(fields.getOrDefault("didQuestionIdSet", ""));
        String answerSet = fields.getOrDefault("didAnswerSet", "");
        List<String> answers = answerSet.isEmpty() ? List.of() : Arrays.asList(answerSet.split("\\|", -1));
        List<Object> marks = new ArrayList<>();
        List<Object> perQuestion = new ArrayList<>();
        double score = 0;
        for (int i = 0; i < did.size(); i++) {
            Map<String, Object> question = store.find("questions", "id", did.get(i));
            String answer = i < answers.size() ? answers.get(i) : "";
            boolean right = question != null && normal(answer).equals(normal(String.valueOf(question.get("obAnswer"))));
            if (right) {
                score += ((Number) question.get("score")).doubleValue();
            }
            marks.add(right ? "2" : "4");
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("questionId", did.get(i));
            one.put("answer", answer);
            one.put("right", right);
            perQuestion.add(one);
        }
        row.put("answerCorrectSet", String.join("|", marks.stream().map(String::valueOf).toList()));
        row.put("examScore", score);
        row.put("answers", perQuestion);
        row.put("usedTime", number(fields.get("usedTime")));
        return row;
    }

    /** The report of one stored submission (or of a user's totals): counts, rate and score. */
    private static Map<String, Object> report(Store store, Map<String, Object> row, Map<String, Object> user) {
        List<Integer> selected = ids(String.valueOf(row.getOrDefault("selectedQuestionIdSet", "")));
        List<Integer> did = ids(String.valueOf(row.getOrDefault("didQuestionIdSet", "")));
        long right = 0;
        for (String mark : String.valueOf(row.get("answerCorrectSet")).split("\\|")) {
            right += mark.equals("2") ? 1 : 0;
        }
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("reportId", row.getOrDefault("id", 0));
        v.put("doTypeId", number(row.get("doTypeId")));
        v.put("selectedQuestionIds", Math.max(selected.size(), did.size()));
        v.put("didQuestionIds", did.size());
        v.put("answerCorrectNum", right);
        v.put("correctRate", did.isEmpty() ? 0 : right * 100 / did.size());
        v.put("examScore", row.get("examScore"));
        v.put("usedTime", row.get("usedTime"));
        v.put("userColligationScore", Map.of("finalColligationScore", row.get("examScore")));
        Map<String, Object> paper = store.find("papers", "id", row.get("paperId"));
        if (paper != null) {
            v.put("paper", paper(store, paper, true).get("paper"));
        }
        return v;
    }

    /** A question as the app reads it, with its type as an object. */
    private static Map<String, Object> question(Map<String, Object> question) {
        Map<String, Object> q = new LinkedHashMap<>(question);
        int type = ((Number) question.get("questionTypeId")).intValue();
        q.put("questionType", Map.of("id", type, "name", TYPE_NAMES[type]));
        return q;
    }

    /** A paper in the list form: its id and question ids and types, the paper itself inside. */
    static Map<String, Object> paper(Store store, Map<String, Object> paper, boolean bought) {
        List<Map<String, Object>> questions = new ArrayList<>();
        for (Object id : (List<?>) paper.get("questionIds")) {
            Map<String, Object> question = store.find("questions", "id", id);
            if (question != null) {
                questions.add(question);
            }
        }
        Map<String, Object> inner = new LinkedHashMap<>(paper);
        inner.remove("questionIds");
        inner.put("isBuy", bought ? 1 : 0);
        int users = 0;
        for (Map<String, Object> row : store.table("userPapers")) {
            users += Store.same(row.get("paperId"), paper.get("id")) ? 1 : 0;
        }
        inner.put("didUserCount", users);
        List<List<Integer>> idTypes = idTypes(store, questions);
        inner.put("questionIdTypes", idTypes);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", paper.get("id"));
        v.put("questionIdTypes", idTypes);
        v.put("paper", inner);
        return v;
    }

    private static List<Map<String, Object>> chapters(Store store, Object subcourseId) {
        List<Map<String, Object>> chapters = store.findAll("chapters", "subcourseId", subcourseId);
        chapters.sort(Comparator.comparingInt(c -> ((Number) c.get("sort")).intValue()));
        return chapters;
    }

    private static List<Map<String, Object>> questionsOf(Store store, String key, Object value) {
        return store.findAll("questions", key, value);
    }

    static List<List<Integer>> idTypes(Store store, List<Map<String, Object>> questions) {
        List<List<Integer>> v = new ArrayList<>();
        for (Map<String, Object> q : questions) {
            v.add(List.of(((Number) q.get("id")).intValue(), ((Number) q.get("questionTypeId")).intValue()));
        }
        return v;
    }

    /** The ids of "1,2,3," (or of a JSON-like "[1, 2]"), skipping what is not a number. */
    static List<Integer> ids(String set) {
        List<Integer> ids = new ArrayList<>();
        for (String part : set.replaceAll("[\\[\\] ]", "").split(",")) {
            try {
                ids.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException e) {
                // not an id
            }
        }
        return ids;
    }

    /** An answer compared without case, spaces or letter order ("B A" equals "ab"). */
    private static String normal(String answer) {
        char[] chars = answer.replaceAll("[\\s,，|]", "").toUpperCase().toCharArray();
        if (answer.matches("[A-Za-z,，|\\s]+")) {
            Arrays.sort(chars);
        }
        return new String(chars);
    }

    private static long number(Object value) {
        try {
            return value == null ? 0 : (long) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
