// Stand-in for ics-openvpn's OpenVPNThread, the running tunnel. There is no OpenVPN process: start() walks the
// states VPN_GENERATE_CONFIG, WAIT, AUTH, CONNECTED and stop() moves to DISCONNECTED, each step on the main
// looper and reported through OpenVPNService (local broadcast "connectionState", extra "state").
package de.blinkt.openvpn.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OpenVPNThread {
    private static final String[] CONNECT_STEPS = {"VPN_GENERATE_CONFIG", "WAIT", "AUTH", "CONNECTED"};
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Context sContext;
    private static boolean sRunning;
    /* a newer start or stop makes the steps still queued by an older one void */
    private static int sGeneration;

    public OpenVPNThread() {
    }

    public static void start(Context context) {
        sContext = context.getApplicationContext();
        sRunning = true;
        postStep(++sGeneration, 0);
    }

    private static void postStep(final int generation, final int step) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (generation != sGeneration) return;
                OpenVPNService.updateState(sContext, CONNECT_STEPS[step]);
                if (step + 1 < CONNECT_STEPS.length) {
                    postStep(generation, step + 1);
                }
            }
        });
    }

    public static void fail(Context context) {
        sContext = context.getApplicationContext();
        sRunning = false;
        postDisconnected(++sGeneration);
    }

    public static void stop() {
        if (!sRunning) return;
        sRunning = false;
        postDisconnected(++sGeneration);
    }

    private static void postDisconnected(final int generation) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (generation != sGeneration) return;
                OpenVPNService.updateState(sContext, "DISCONNECTED");
            }
        });
    }
}
