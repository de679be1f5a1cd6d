/*
 * Polls a condition for up to ten seconds, draining the Robolectric main looper before each check
 * so posted callbacks and delivered answers run first.
 */
package com.evlevel.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for the backend's answers: runs the main looper until the condition holds. */
public class TestSupport {
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            try {
                // The short pause lets work on other threads progress between checks; passing the
                // deadline fails with an AssertionError, which ends the loop.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
