// Stand-in for the Pushy push SDK. There is no push service to reach: register() gives the device a token made
// once from random bytes and kept in the SharedPreferences file "pushy", so it stays the same across calls and
// restarts; listen() does nothing, as no message ever arrives.
package me.pushy.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

import me.pushy.sdk.util.exceptions.PushyException;

public class Pushy {
    private static final String PREFS = "pushy";
    private static final String TOKEN = "device_token";

    public static void listen(Context context) {
    }

    public static synchronized String register(Context context) throws PushyException {
        SharedPreferences prefs = prefs(context);
        String token = prefs.getString(TOKEN, null);
        if (token == null) {
            byte[] random = new byte[11];
            new SecureRandom().nextBytes(random);
            StringBuilder sb = new StringBuilder();
            for (byte b : random) {
                sb.append(String.format("%02x", b & 0xff));
            }
            token = sb.toString();
            if (!prefs.edit().putString(TOKEN, token).commit()) {
                throw new PushyException("the device token could not be saved");
            }
        }
        return token;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
