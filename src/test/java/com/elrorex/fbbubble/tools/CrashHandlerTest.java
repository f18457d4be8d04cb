/*
 * Checks that the handler is already installed when a test starts. It then checks that a crash on
 * another thread is logged under the CrashHandler tag and passed, once and unchanged, to the
 * handler that init found.
 */
package com.elrorex.fbbubble.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void uncaughtExceptionIsLoggedThenHandedOn() throws Exception {
        // App startup must already have made the shared instance the default handler.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        List<Throwable> handedOn = new ArrayList<>();
        // Set before init, so init saves this recorder as the previous handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
        RuntimeException crash = new RuntimeException("bubble overflow");
        try {
            CrashHandler.getInstance().init();
            Thread thread = new Thread(() -> {
                throw crash;
            });
            thread.start();
            // The handler runs on the dying thread before it ends, so after join its results are
            // in place.
            thread.join();
        } finally {
            // The default handler is JVM-wide; it is reset so the chain does not reach later
            // tests.
            Thread.setDefaultUncaughtExceptionHandler(null);
        }

        assertTrue(ShadowLog.getLogsForTag("CrashHandler").get(0).msg.contains("bubble overflow"));
        assertEquals(1, handedOn.size());
        assertSame(crash, handedOn.get(0));
    }
}
