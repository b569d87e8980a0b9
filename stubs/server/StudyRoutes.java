/* Part of the stand-in server (stubs/server): the paths of the study screens, each computed from
 * the request and the stored data. */
package server;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class StudyRoutes {

    private StudyRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void register(StandInServer server, Store store) {
        // the video the user watched last, from the watch records the player sent; none yet: 0
        server.route("/tiku/user/selectUserLastWatchNoLogin.do", r -> {
            List<Map<String, Object>> records = store.findAll("watchRecords", "userId", r.get("userId"));
            if (records.isEmpty()) {
                return fail("暂无观看记录");
            }
            Map<String, Object> last = records.get(records.size() - 1);
            Map<String, Object> video = store.find("itemVideos", "id", last.get("videoId"));
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("courseId", last.get("courseId"));
            v.put("itemsId", last.get("itemsId"));
            v.put("subCourseId", last.get("subCourseId"));
            v.put("materiaProper", last.get("materiaProper"));
            v.put("videoId", last.get("videoId"));
            v.put("videoWatchTime", last.get("watchTime"));
            v.put("videoTitle", video == null ? "" : video.get("videoTitle"));
            return ok(v);
        });
        // the user's learning totals: watched time and answers, per day for the last week
        server.route("/tiku/currentState/getUserCurrentStateNoLogin.do", r -> ok(learnRecord(store, r.get("userId"))));
        // the chapters of a subject's videos of one kind (materiaProperId), with the user's progress
        // (the app locks what the user did not buy; the playing address below checks it too)
        server.route("/tiku/app/getVideoInfoBySubcourseIdNewNoLogin.do", r -> {
            List<Map<String, Object>> records = store.findAll("watchRecords", "userId", r.get("userId"));
            Object lastVideo = records.isEmpty() ? null : records.get(records.size() - 1).get("videoId");
            Map<Object, Map<String, Object>> chapters = new LinkedHashMap<>();
            for (Map<String, Object> video : store.findAll("itemVideos", "subcourseId", r.get("subCourseId"))) {
                if (!Store.same(video.get("materiaProper"), r.get("materiaProperId"))) {
                    continue;
                }
                Map<String, Object> chapter = chapters.computeIfAbsent(video.get("chapterId"), id -> {
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("id", id);
                    c.put("name", video.get("chapterName"));
                    c.put("videos", new ArrayList<>());
                    return c;
                });
                Map<String, Object> v = new LinkedHashMap<>(video);
                Map<String, Object> courseware = store.find("videoCoursewares", "videoId", video.get("id"));
                if (courseware != null) {
                    v.put("coursewareUrlName", courseware.get("coursewareUrlName"));
                    v.put("coursewareUrl", courseware.get("coursewareUrl"));
                    v.put("paperId", courseware.get("paperId"));
                }
                v.put("videoUrl", videoUrl(video));
                v.put("totalVideoTime", seconds(String.valueOf(video.get("duration"))));
                long watched = 0;
                long last = 0;
                for (Map<String, Object> record : records) {
                    if (Store.same(record.get("videoId"), video.get("id"))) {
                        watched = Math.max(watched, number(record.get("watchTime")));
                        last = number(record.get("watchTime"));
                    }
                }
                v.put("watchTime", watched);
                v.put("lastWatchTime", last);
                v.put("isLastWatch", Store.same(lastVideo, video.get("id")) ? 1 : 0);
                ((List<Object>) chapter.get("videos")).add(v);
            }
            return chapters.isEmpty() ? StandInServer.envelope("2000", "暂无视频", new ArrayList<>()) : ok(new ArrayList<>(chapters.values()));
        });
        // the video files themselves: one small placeholder of the data (videoFiles) for all of
        // them; a video kept at its full size (largeVideoFiles) is the placeholder filled up to
        // that size, sent at its network's pace
        for (Map<String, Object> video : store.table("itemVideos")) {
            server.route(java.net.URI.create(videoUrl(video)).getPath(), r -> {
                Map<String, Object> file = store.find("videoFiles", "name", "placeholder.mp4");
                byte[] body = java.util.Base64.getDecoder().decode(String.valueOf(file.get("base64")));
                Map<String, Object> large = store.find("largeVideoFiles", "videoId", video.get("id"));
                if (large == null) {
                    return new StandInServer.Answer(200, String.valueOf(file.get("type")), body);
                }
                return new StandInServer.Answer(200, String.valueOf(file.get("type")),
                        java.util.Arrays.copyOf(body, (int) number(large.get("size"))), (int) number(large.get("bytesPerSecond")));
            });
        }
        // a video's handout (videoCoursewares): a PDF that shows its text
        for (Map<String, Object> courseware : store.table("videoCoursewares")) {
            server.route(java.net.URI.create(String.valueOf(courseware.get("coursewareUrl"))).getPath(), r -> new StandInServer.Answer(200,
                    "application/pdf", CourseRoutes.pdf(String.valueOf(courseware.get("pdfText")))));
        }
        // the questions of a paper (a video's Q&A tab), in the paper's order, with their type as
        // an object
        server.route("/tiku/questionLib/getQuestionsByPaperIdNoLogin.do", r -> {
            Map<String, Object> paper = store.find("papers", "id", r.get("paperId"));
            List<Object> questions = new ArrayList<>();
            for (Object id : paper == null ? List.of() : (List<?>) paper.get("questionIds")) {
                Map<String, Object> question = store.find("questions", "id", id);
                if (question != null) {
                    Map<String, Object> q = new LinkedHashMap<>(question);
                    q.put("questionType", Map.of("id", question.get("questionTypeId")));
                    questions.add(q);
                }
            }
            return questions.isEmpty() ? fail("暂无试题") : ok(questions);
        });
        // the question a video asks at one of its time marks: the chapter's questions, in a new
        // random order each time (the app takes the first)
        server.route("/tiku/questionLib/getQuestionNoLogin.do", r -> {
            List<Map<String, Object>> questions = new ArrayList<>(store.findAll("videoQuestions", "chapterId", r.get("chapterId")));
            if (questions.isEmpty()) {
                return StandInServer.envelope("2000", "暂无题目", new ArrayList<>());
            }
            java.util.Collections.shuffle(questions);
            return ok(questions);
        });
        // the third-party study player's access token for the signed-in user, handed back in msg
        // as the app reads it; kept with the user
        server.route("/tiku/yky/getAccessTokenNoLogin.do", r -> {
            Map<String, Object> user = store.signedInUser(r.headers.get("usersigntoken"));
            if (user == null) {
                return StandInServer.envelope("1001", "", null);
            }
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("userId", user.get("id"));
            token.put("accessToken", java.util.UUID.randomUUID().toString().replace("-", ""));
            store.add("ykyTokens", token);
            return StandInServer.envelope("1", String.valueOf(token.get("accessToken")), null);
        });
        // a watch record the player sends (watchTime in seconds, the video under videoId); the
        // app's own study time (its "recordTime") is kept as studyTime, recordTime being the day
        server.route("/tiku/video/saveUserVideoWatchRecordNoLogin.do", r -> {
            if (r.get("userId") == null || r.get("videoId") == null) {
                return fail("参数错误");
            }
            Map<String, Object> record = new LinkedHashMap<>(r.fields);
            record.put("studyTime", record.remove("recordTime"));
            store.add("watchRecords", record);
            return ok("保存成功");
        });
    }

    /**
     * Totals of the user's watch records (watchTime in seconds) and submitted answers
     * (answerCorrectSet "2|4|1": 2 right, 3 and 4 wrong, 1 not done), with the days in a row up to
     * today on which the user did either.
     */
    private static Map<String, Object> learnRecord(Store store, String userId) {
        LocalDate today = LocalDate.now();
        Map<String, Long> watchedByDay = new TreeMap<>();
        long wholeTime = 0;
        for (Map<String, Object> record : store.findAll("watchRecords", "userId", userId)) {
            long seconds = number(record.get("watchTime"));
            wholeTime += seconds;
            watchedByDay.merge(day(record), seconds, Long::sum);
        }
        Map<String, long[]> answersByDay = new TreeMap<>();
        long right = 0;
        long wrong = 0;
        for (Map<String, Object> paper : store.findAll("userPapers", "userId", userId)) {
            long[] day = answersByDay.computeIfAbsent(day(paper), d -> new long[3]);
            for (String mark : String.valueOf(paper.getOrDefault("answerCorrectSet", "")).split("\\|")) {
                if (mark.equals("2")) {
                    right++;
                    day[0]++;
                } else if (mark.equals("3") || mark.equals("4")) {
                    wrong++;
                    day[1]++;
                }
            }
            day[2] += number(paper.get("usedTime"));
        }
        int continuous = 0;
        while (watchedByDay.containsKey(today.minusDays(continuous).toString())
                || answersByDay.containsKey(today.minusDays(continuous).toString())) {
            continuous++;
        }
        String monthAgo = today.minusDays(29).toString();
        List<Object> timeList = new ArrayList<>();
        for (Map.Entry<String, Long> day : watchedByDay.entrySet()) {
            if (day.getKey().compareTo(monthAgo) >= 0) {
                timeList.add(Map.of("date", day.getKey(), "watchTimes", day.getValue()));
            }
        }
        List<Object> correctRateList = new ArrayList<>();
        for (Map.Entry<String, long[]> day : answersByDay.entrySet()) {
            long[] n = day.getValue();
            if (day.getKey().compareTo(monthAgo) >= 0) {
                correctRateList.add(Map.of("date", day.getKey(), "answerCorrectNum", n[0], "usedTime", n[2],
                        "selectedQuestionNum", n[0] + n[1], "correctRate", n[0] + n[1] == 0 ? 0 : n[0] * 100 / (n[0] + n[1])));
            }
        }
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("userId", userId);
        v.put("continousDay", continuous);
        v.put("wholeTime", wholeTime);
        v.put("totalAnswerNum", right + wrong);
        v.put("answerCorrectNum", right);
        v.put("answerWrongNum", wrong);
        v.put("correctRate", right + wrong == 0 ? 0 : right * 100 / (right + wrong));
        v.put("recordTime", today.toString());
        v.put("timeList", timeList);
        v.put("correctRateList", correctRateList);
        return v;
    }

    /** The day a stored row came ("yyyy-MM-dd"), from the time the store gave it. */
    private static String day(Map<String, Object> row) {
        String time = String.valueOf(row.get("recordTime"));
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    /** Where a video's file is: the same address for the app's player and its downloads. */
    static String videoUrl(Map<String, Object> video) {
        return "https://video.studyapp.example/video/" + video.get("id") + ".mp4";
    }

    /**
     * Free (state 4), or the user's order config ("subject,materiaProper,flag|...") names the
     * video's subject with a kind that contains the video's or is contained in it, as the app checks.
     */
    static boolean unlocked(Map<String, Object> user, Map<String, Object> video) {
        if (number(video.get("state")) == 4) {
            return true;
        }
        String config = Store.orderConfig(user);
        String kind = String.valueOf(video.get("materiaProper"));
        for (String entry : config.split("\\|")) {
            String[] parts = entry.split(",");
            if (parts.length == 3 && Store.same(parts[0], video.get("subcourseId"))
                    && (kind.contains(parts[1]) || parts[1].contains(kind))) {
                return true;
            }
        }
        return false;
    }

    /** "mm:ss" in seconds. */
    private static long seconds(String duration) {
        String[] parts = duration.split(":");
        return parts.length == 2 ? number(parts[0]) * 60 + number(parts[1]) : 0;
    }

    private static long number(Object value) {
        try {
            return value == null ? 0 : (long) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
