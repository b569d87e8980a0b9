/*
 * Keeps one StandInServer for the whole test run, started on first use, and points the system
 * property lorvivo.server at it. The other two methods let answers that arrive on other threads
 * reach the app by running the main looper between short sleeps. settle waits a fixed time, and
 * await waits until a condition holds.
 */
package com.zenretix.lorvivo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** The stand-in server for tests, with the app's one server setting pointed at it. */
final class TestServer {

    /**
     * Static and shared, so a row one test writes to the store is still there in the next test
     * unless that test's cleanup resets it.
     */
    private static StandInServer server;

    /**
     * Synchronized, so two callers never start two servers. The property is set on every call, not
     * only on the first, so each test sees the running server's address.
     */
    static synchronized StandInServer start() throws Exception {
        if (server == null) {
            // The address comes from url() below, so no test needs to know it in advance.
            server = new StandInServer(new File("stubs/server/data")).start(0);
        }
        System.setProperty("lorvivo.server", server.url());
        return server;
    }

    /** Runs the main looper for half a second, so that answers still on their way arrive. */
    static void settle() throws InterruptedException {
        // Fifty rounds of 10 ms sleeps come to about half a second of real time. Use this when the
        // test has nothing to wait for, such as checking that something did not appear.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the condition holds, while requests finish on other threads. */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // There are at most 1000 rounds of 10 ms, about ten seconds, and the loop ends early as
        // soon as the condition holds. The condition is checked once more after the loop, and on
        // failure what becomes the assertion message.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(what, condition.getAsBoolean());
    }
}
