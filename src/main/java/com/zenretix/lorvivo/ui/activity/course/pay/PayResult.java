/*
 * Splits a semicolon-separated answer string into its status and result values; other parts are
 * ignored, and empty input leaves both null.
 */
package com.zenretix.lorvivo.ui.activity.course.pay;

import android.text.TextUtils;

/**
 * Alipay's answer to a payment, "resultStatus={9000};result={...};memo={...}", split into its
 * parts. 9000 is a payment made, 8000 one still being confirmed, anything else none.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // Tested before "result" because "resultStatus" also starts with "result" and would
            // otherwise land in result.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        // Takes the text between "key={" and the last "}": for "resultStatus={9000}" the start is
        // 0 + 14 and the last brace sits at 18, giving "9000".
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
