package kr.co.lanretra.pandavpntv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;

/** Starts the stand-in backend for a test and waits for the app's worker threads. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the stand-in server on a free port and points the app's domain lookup and API at it. */
    public static BackendServer startServer() throws Exception {
        BackendServer server = new BackendServer(0, "target/mail.log").start();
        ParamaterConstart.DOMAIN_ADDRESS = server.baseUrl() + "/lib/control.siso";
        ParamaterConstart.API_ADDRESS = server.baseUrl() + "/lib/control.siso";
        ParamaterConstart.IMAGE_ADDRESS = server.baseUrl();
        ParamaterConstart.PAYMENT_ADDRESS = server.baseUrl() + "/_adm/mobilecard.payment.siso";
        return server;
    }

    /** Runs the main looper until the condition holds (the app posts to the server from its own threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
