/*
 * Float arithmetic helpers that LearnRecordManager uses for rates and learn time. Each goes
 * through BigDecimal, rounds half up to the requested scale, and returns 0 on null input instead
 * of throwing.
 */
package com.lorvivo.greendao.helper;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * Summing 80.5f and 90.25f at scale 2 gives 170.75, while scale 0 would round the same sum to
     * 171.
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

    /**
     * A null or zero divisor gives 0. Integer and Long are divided exactly, and anything else
     * must be a Float or the catch returns 0. For example, 7 / 2 at scale 0 gives 4.
     */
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
                // Float.toString keeps the shown decimal, so 7.5f / 2 at scale 1 is 3.75, rounded
                // half up to 3.8.
                float param3 = (float) param1;
                ret = new BigDecimal(Float.toString(param3)).divide(new BigDecimal(param2), scale, BigDecimal.ROUND_HALF_UP).floatValue();
            }
        } catch (Throwable e) {
        }
        return ret;
    }


}
