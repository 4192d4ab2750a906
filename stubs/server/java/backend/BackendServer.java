// Stand-in for the app's backend server: serves the control.siso actions, the web payment page (a billing
// stand-in that always answers unpaid) and the image files, on 127.0.0.1 only, from an in-memory store seeded
// from stubs/server/data/backend.json.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * POST {base}/lib/control.siso (form fields, dbControl names the action), POST {base}/_adm/mobilecard.payment.siso
 * (the payment page) and GET {base}/... for the files under stubs/server/data/files/. The data directory comes from
 * the system property backend.data (default stubs/server/data), the mail log from the constructor or the system
 * property backend.mailLog (default target/mail.log).
 */
public class BackendServer {
    /** The text the payment page hands to AndroidInterface.showToast; PaymentDialog closes on "결제실패 되었습니다". */
    public static final String PAYMENT_FAILED = "결제실패 되었습니다. 이 결제창에서는 결제할 수 없습니다.";

    private final int port;
    private final Path dataDir;
    final MailLog mailLog;
    final Store store;
    private HttpServer http;
    private ExecutorService pool;
    private Actions actions;

    public BackendServer(int port, String mailLogPath) {
        this.port = port;
        this.dataDir = Paths.get(System.getProperty("backend.data", "stubs/server/data"));
        this.mailLog = new MailLog(Paths.get(mailLogPath));
        this.store = new Store(dataDir.resolve("backend.json"));
    }

    public BackendServer(int port) {
        this(port, System.getProperty("backend.mailLog", "target/mail.log"));
    }

    public synchronized BackendServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        actions = new Actions(store, mailLog, baseUrl());
        http.createContext("/lib/control.siso", this::control);
        http.createContext("/_adm/mobilecard.payment.siso", this::payment);
        http.createContext("/", this::file);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    /** http://127.0.0.1:PORT, with the port actually bound once started. */
    public String baseUrl() {
        return "http://127.0.0.1:" + (http != null ? http.getAddress().getPort() : port);
    }

    private void control(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 405, "text/plain; charset=UTF-8", "POST only");
                return;
            }
            JsonObject reply = actions.handle(form(read(ex)));
            send(ex, 200, "application/json; charset=UTF-8", Store.gson().toJson(reply));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject r = new JsonObject();
            r.addProperty("result", "N");
            r.addProperty("message", "서버 오류: " + e);
            send(ex, 200, "application/json; charset=UTF-8", Store.gson().toJson(r));
        }
    }

    /** The billing stand-in: it never takes a payment and always reports failure to the app's bridge. */
    private void payment(HttpExchange ex) throws IOException {
        Map<String, String> p = "POST".equalsIgnoreCase(ex.getRequestMethod()) ? form(read(ex)) : new LinkedHashMap<>();
        String plan = "-", member = "-";
        synchronized (store) {
            Store.Member m = p.get("m_idx") == null ? null : store.member(p.get("m_idx"));
            Store.Plan pc = p.get("pc_idx") == null ? null : store.plan(p.get("pc_idx"));
            if (m != null) member = m.m_name;
            if (pc != null) plan = pc.pc_name + " (" + pc.pc_price_kr + "원)";
        }
        String page = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>결제</title></head>\n"
                + "<body>\n<h3>결제 결과</h3>\n<p>회원: " + html(member) + "</p>\n<p>상품: " + html(plan) + "</p>\n"
                + "<p>미결제: 이 결제창은 결제를 처리하지 않습니다.</p>\n"
                + "<script>\nif (window.AndroidInterface) { window.AndroidInterface.showToast(\"" + PAYMENT_FAILED + "\"); }\n</script>\n"
                + "</body></html>\n";
        send(ex, 200, "text/html; charset=UTF-8", page);
    }

    private void file(HttpExchange ex) throws IOException {
        Path root = dataDir.resolve("files").toAbsolutePath().normalize();
        Path f = root.resolve(ex.getRequestURI().getPath().replaceFirst("^/+", "")).normalize();
        if (!"GET".equalsIgnoreCase(ex.getRequestMethod()) && !"HEAD".equalsIgnoreCase(ex.getRequestMethod())
                || !f.startsWith(root) || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain; charset=UTF-8", "not found");
            return;
        }
        String name = f.getFileName().toString().toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        byte[] body = Files.readAllBytes(f);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, "HEAD".equalsIgnoreCase(ex.getRequestMethod()) ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!"HEAD".equalsIgnoreCase(ex.getRequestMethod())) out.write(body);
        }
    }

    private static String read(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Form fields; empty values and the text "null" count as absent. A value that is not valid URL encoding
     * (the payment page's raw body) is taken as it is.
     */
    static Map<String, String> form(String body) {
        Map<String, String> p = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String key = decode(pair.substring(0, eq)), value = decode(pair.substring(eq + 1));
            if (!value.isEmpty() && !value.equals("null")) p.put(key, value);
        }
        return p;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts the server: args[0] = port (default 0, any free port), args[1] = mail log path. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = args.length > 1 ? new BackendServer(port, args[1]) : new BackendServer(port);
        server.start();
        System.out.println(server.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    }
}
