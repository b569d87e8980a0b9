/* Stand-in for Alipay's PayTask (com.alipay.sdk; payment is a service that isn't rebuilt here): a
 * payment always comes back unpaid, as the user leaving the cashier: status 6001. */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Blocks like the real one would, and answers that nothing was paid. */
    public String pay(String orderInfo, boolean showLoading) {
        // orderInfo and showLoading are ignored; Alipay's PayTask opens its cashier instead.
        return "resultStatus={6001};result={};memo={用户中途取消}";
    }
}
