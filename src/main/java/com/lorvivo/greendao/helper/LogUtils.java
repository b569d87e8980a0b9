/*
 * Writes error-level messages to the Android log and provides float addition and division through
 * BigDecimal, rounding half up to a given scale and returning 0 on null input.
 */
package com.lorvivo.greendao.helper;

import android.util.Log;

import java.math.BigDecimal;

public class LogUtils {


    public static void e(String TAG, String errorStr) {
        Log.e(TAG, errorStr);
    }

    /**
     * Adds the decimal text of each float, so 0.1f + 0.2f at scale 2 gives 0.3. A null operand
     * gives 0.
     */
    public static float add(Float param1, Float param2, int scale) {
        if (param1 == null || param2 == null) {
            return 0f;
        }
        float ret = 0f;
        try {
            ret = new BigDecimal(Float.toString(param1)).add(new BigDecimal(Float.toString(param2))).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (Throwable e) {
        }
        return ret;

    }

    public static float divide(Object param1, Integer param2, int scale) {
        if (param1 == null || param2 == null || param2 == 0) {
            return 0f;
        }
        float ret = 0f;
        try {

            if (param1 instanceof Integer) {
                int param3 = (int) param1;
                ret = new BigDecimal(param3).divide(new BigDecimal(param2), scale, BigDecimal.ROUND_HALF_UP).floatValue();
            } else if (param1 instanceof Long) {
                long param3 = (long) param1;
                ret = new BigDecimal(param3).divide(new BigDecimal(param2), scale, BigDecimal.ROUND_HALF_UP).floatValue();
            } else {
                // A divisor that is null or 0 gives 0. A dividend that is not an Integer, Long or
                // Float fails this cast, and the catch returns 0.
                float param3 = (float) param1;
                ret = new BigDecimal(Float.toString(param3)).divide(new BigDecimal(param2), scale, BigDecimal.ROUND_HALF_UP).floatValue();
            }
        } catch (Throwable e) {
        }
        return ret;
    }
}
