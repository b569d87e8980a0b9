/*
 * Logging and rounding helpers: Log writes at error level, while divide and add compute in float
 * and then round through BigDecimal with HALF_UP to num decimal places. Both return 0.0f for null
 * inputs, for a zero divisor, or when any Throwable is caught.
 */
package com.lorvivo.greendao.util;

import android.util.Log;

import java.math.BigDecimal;

public class ToolUtils {
    public static void Log(String tag,String msg) {
        Log.e(tag,msg);
    }

    public static float divide(Object bigNumberOne, Integer bigNumberTwo,int num) {
        if(bigNumberOne == null||bigNumberTwo == null||bigNumberTwo == 0) return 0.0f;
        try {
            if (bigNumberOne instanceof Integer) {
                 // For example, 5 / 2 with num 0 gives 2.5, which rounds HALF_UP to 3.0. Values
                 // that are neither Integer nor Long are cast to Float in the last branch.
                 return new BigDecimal( (Integer)bigNumberOne /(float)bigNumberTwo).setScale(num,
                         BigDecimal.ROUND_HALF_UP).floatValue();
            }
            else if(bigNumberOne instanceof Long) {
                return new BigDecimal((Long)bigNumberOne/(float)bigNumberTwo).setScale(num,
                        BigDecimal.ROUND_HALF_UP).floatValue();
            }else {
                return new BigDecimal((Float)bigNumberOne / (float)bigNumberTwo).setScale(num,
                        BigDecimal.ROUND_HALF_UP).floatValue();
            }
        } catch (Throwable e) {
        }
        return 0.0f;
    }
    public static float add(Float  bigNumberOne, Float  bigNumberTwo,int num) {
        if(bigNumberOne == null||bigNumberTwo == null) return 0.0f;
        try {
            return new BigDecimal(bigNumberOne+ bigNumberTwo).setScale(num,
                        BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (Throwable e) {
        }
        return 0.0f;
    }
}
