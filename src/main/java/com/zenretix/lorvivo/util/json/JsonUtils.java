/*
 * Turns JSON text into objects with Gson and builds study-record chart data as a RecordJson.
 * formatRecordData walks the dates once, reads both maps by the raw date string, and turns each
 * date into a short label with toLabel.
 */
package com.zenretix.lorvivo.util.json;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lib.json.JsonException;
import lib.json.RecordJson;

/**
 * Json解析
 */
public class JsonUtils {

    /**
     * Gson parse of json into cls. Malformed json throws JsonSyntaxException; null or empty json
     * gives null.
     */
    public static <T> T deserialize(String json, Class<T> cls) {
        // Builds a new Gson on each call. Fields are matched by name, and JSON fields with no
        // matching field are skipped.
        return new Gson().fromJson(json, cls);
    }

    /**
     * 学习记录图表数据
     * One point per date, in the order of dates: "dateList" holds the labels ("MM-dd"), "crList"
     * the correct rate of that day and "timeList" the watch time in hours with two decimals (watch
     * times are seconds, so 1332 gives 0.37). A date missing from a map gives 0.
     */
    public static RecordJson formatRecordData(List<String> dates, Map<String, Integer> crMap, Map<String, Integer> timeMap) {
        List<String> dateList = new ArrayList<>();
        List<Float> crList = new ArrayList<>();
        List<Float> timeList = new ArrayList<>();
        for (String date : dates) {
            dateList.add(toLabel(date));
            Integer correctRate = crMap.get(date);
            // The maps are read with the raw date, before toLabel changes it, so their keys must
            // match the dates as given.
            crList.add(correctRate == null ? 0f : correctRate.floatValue());
            Integer watchTimes = timeMap.get(date);
            timeList.add(watchTimes == null ? 0f
                    : new BigDecimal(watchTimes / 3600d).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
        }
        RecordJson recordJson = new RecordJson();
        try {
            recordJson.put("dateList", dateList);
            recordJson.put("crList", crList);
            recordJson.put("timeList", timeList);
        } catch (JsonException e) {
            // A failing put is only logged, and the object is returned with whatever keys went in
            // before the failure.
            e.printStackTrace();
        }
        return recordJson;
    }

    /**
     * "2026-12-08" gives "12-08"; a date in another form is kept as it is.
     */
    private static String toLabel(String date) {
        try {
            return new SimpleDateFormat("MM-dd", Locale.CHINA)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
