package kr.co.lanretra.pandavpntv;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import backend.BackendServer;
import kr.co.lanretra.pandavpntv.act.LoginAct;
import kr.co.lanretra.pandavpntv.act.MainAct;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;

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

    /** Starts the stand-in server on a copy of its seed data in which one list is changed. */
    public static BackendServer startServer(String list, UnaryOperator<JsonArray> change) throws Exception {
        Path dir = Files.createTempDirectory("backend");
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/backend.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        seed.add(list, change.apply(seed.getAsJsonArray(list)));
        Files.write(dir.resolve("backend.json"), seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("backend.data", dir.toString());
        try {
            return startServer();
        } finally {
            System.clearProperty("backend.data");
        }
    }

    /** Posts a form (already URL-encoded) to the stand-in server, as another client would, and returns the reply. */
    public static String post(String url, String form) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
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

    /** Runs the main looper for this much real time, so that replies the app is still waiting for land. */
    public static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Opens LoginAct as the launcher does and waits for its domain lookup and version check. */
    public static LoginAct openLogin(BackendServer server) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A device has an ANDROID_ID; Robolectric's is empty until set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789");
        // The domain lookup saves the address it answers with; until then the app already talks to this machine.
        PrefsharedManager.setString(RuntimeEnvironment.getApplication(), "domain_info", null, null);
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        waitFor(() -> (server.baseUrl() + "/lib/control.siso").equals(PrefsharedManager.getString(login, "domain_info", null, null)));
        return login;
    }

    /** Logs in through the login screen and returns the intent that opens MainAct. */
    public static Intent login(BackendServer server, String id, String password) {
        LoginAct login = openLogin(server);
        ((EditText) login.findViewById(R.id.login_id_input)).setText(id);
        ((EditText) login.findViewById(R.id.login_pw_input)).setText(password);
        login.findViewById(R.id.login_login_btn).performClick();
        ShadowActivity shadow = shadowOf(login);
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent next = shadow.getNextStartedActivity();
            if (next != null && MainAct.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }
}
