// The host's clock: runs the main looper and lets background work (network, device stand-ins) go
// on in real time, as the start's `wait` verb and the tests need.
package com.iot.cyrizo.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public final class HostLoop {
    private static final long STEP_MS = 20;

    private HostLoop() {
    }

    /** Runs the main looper and background work for about ms milliseconds. */
    public static void runFor(long ms) {
        for (long t = 0; t < ms; t += STEP_MS) {
            step();
        }
    }

    /** Runs until the condition holds; false if it still doesn't after timeoutMs. */
    public static boolean until(BooleanSupplier condition, long timeoutMs) {
        for (long t = 0; t <= timeoutMs; t += STEP_MS) {
            if (condition.getAsBoolean()) {
                return true;
            }
            step();
        }
        return condition.getAsBoolean();
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        try {
            Thread.sleep(STEP_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
