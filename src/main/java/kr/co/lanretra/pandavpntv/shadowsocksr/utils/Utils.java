package kr.co.lanretra.pandavpntv.shadowsocksr.utils;

import android.content.Context;
import android.content.Intent;

import kr.co.lanretra.pandavpntv.shadowsocksr.ShadowsocksVpnService;

public final class Utils {

    public static final Utils INSTANCE = new Utils();

    private Utils() {
    }

    /**
     * Stops the SSR connection without binding: a running SSR service hears this and goes to
     * state 4; when none runs, nothing is connected anyway.
     */
    public void stopSsService(Context context) {
        context.sendBroadcast(new Intent(ShadowsocksVpnService.ACTION_CLOSE).setPackage(context.getPackageName()));
    }
}
