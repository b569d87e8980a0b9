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

    static void register(StandInServer server, Store store) {
        // the video the user watched last, from the watch records the player sent; none yet: 0
        server.route("/tiku/user/selectUserLastWatchNoLogin.do", r -> {
            List<Map<String, Object>> records = store.findAll("watchRecords", "userId", r.get("userId"));
            if (records.isEmpty()) {
                return fail("暂无观看记录");
            }
            Map<String, Object> last = records.get(records.size() - 1);
            Map<String, Object> video = store.find("videos", "id", last.get("videoId"));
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
        String weekAgo = today.minusDays(6).toString();
        List<Object> timeList = new ArrayList<>();
        for (Map.Entry<String, Long> day : watchedByDay.entrySet()) {
            if (day.getKey().compareTo(weekAgo) >= 0) {
                timeList.add(Map.of("date", day.getKey(), "watchTimes", day.getValue() / 60));
            }
        }
        List<Object> correctRateList = new ArrayList<>();
        for (Map.Entry<String, long[]> day : answersByDay.entrySet()) {
            long[] n = day.getValue();
            if (day.getKey().compareTo(weekAgo) >= 0) {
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

    private static long number(Object value) {
        try {
            return value == null ? 0 : (long) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
