/*
 * Tests RxResultUtils.handleResultWithCode by pushing one BaseResponseData through it into an
 * app-style CommonSubscriber that records what it is told. On the caller's success code the data
 * arrives through onSuccess; any other code ends in onFail with the server's message, or a default
 * text when it is empty, and the parsed code. run drives the main looper until the stream ends,
 * because results may be delivered there.
 */
package com.taltevan.base.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.taltevan.base.http.BaseResponseData;
import com.taltevan.base.http.CommonSubscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RxResultUtilsTest {

    /** What a subscriber of the app's kind was told. */
    private static class Outcome extends CommonSubscriber<Object> {
        final List<Object> values = new ArrayList<>();
        String failure;
        int failureCode;
        /**
         * volatile so the polling loop in run sees a write made on another thread.
         */
        volatile boolean ended;

        @Override
        protected void onSuccess(Object data) {
            values.add(data);
        }

        @Override
        protected void onFail(String errorMsg, int errorCode, boolean isNetAndServiceError) {
            failure = errorMsg;
            failureCode = errorCode;
            ended = true;
        }

        @Override
        public void onComplete() {
            ended = true;
        }
    }

    /**
     * s carries the result code as text, msg the server's message and v the data.
     */
    private static BaseResponseData<Object> response(String s, String msg, Object v) {
        BaseResponseData<Object> data = new BaseResponseData<>();
        data.setS(s);
        data.setMsg(msg);
        data.setV(v);
        return data;
    }

    private static Outcome run(BaseResponseData<Object> data, int successCode) throws InterruptedException {
        Outcome outcome = Flowable.just(data).compose(RxResultUtils.handleResultWithCode(successCode)).subscribeWith(new Outcome());
        // At most 500 rounds of idling the main looper and sleeping 10 ms, about 5 seconds, before
        // the assertion below fails.
        for (int i = 0; i < 500 && !outcome.ended; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the stream ended", outcome.ended);
        return outcome;
    }

    @Test
    public void theSuccessCodeHandsOnTheData() throws Exception {
        Outcome outcome = run(response("1", "", "course list"), 1);
        assertEquals(List.of("course list"), outcome.values);

        // a success without data still gives one item, the empty text
        assertEquals(List.of(""), run(response("1", "", null), 1).values);
        // the code that counts as success is the caller's
        assertEquals(List.of("x"), run(response("1000", "", "x"), 1000).values);
    }

    @Test
    public void anyOtherCodeFailsWithTheServersMessageAndCode() throws Exception {
        Outcome outcome = run(response("0", "密码错误", null), 1);
        assertTrue(outcome.values.isEmpty());
        assertEquals("密码错误", outcome.failure);
        assertEquals(0, outcome.failureCode);

        // An empty message yields the default failure text, while the code 2 is still passed on.
        Outcome silent = run(response("2", "", null), 1);
        assertEquals("接口访问异常，请重试", silent.failure);
        assertEquals(2, silent.failureCode);
    }
}
