package backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/** Test code only: reads and changes the stand-in server's state in ways no request to it can. */
public final class TestControl {
    private TestControl() {
    }

    /** Makes the member with this login id paid until the given time and marks the member's waiting orders paid ("Y"). */
    public static void markPaid(BackendServer server, String memberId, LocalDateTime until) {
        Store store = server.store;
        synchronized (store) {
            Store.Member m = store.memberById(memberId);
            if (m == null) {
                throw new IllegalArgumentException("no member " + memberId);
            }
            m.m_expire_datetime = until.format(Store.DATE);
            m.m_pay_datetime = Store.now();
            for (Store.Order o : store.orders) {
                if (o.m_idx.equals(m.m_idx) && "W".equals(o.p_status)) {
                    o.p_status = "Y";
                }
            }
        }
    }

    /** Adds a released version to the history versionchk answers from. */
    public static void addVersion(BackendServer server, String cate, String ver, String contents) {
        Store.Version v = new Store.Version();
        v.di_cate = cate;
        v.di_app_ver = ver;
        v.di_update_contents = contents;
        v.di_regdate = Store.now();
        synchronized (server.store) {
            server.store.versions.add(v);
        }
    }

    /** Sets one field of the chat info that setMobileChatinfo answers with (e.g. "realtime_talk"). */
    public static void setChatinfo(BackendServer server, String key, String value) {
        synchronized (server.store) {
            server.store.chatinfo.put(key, value);
        }
    }

    /** The login id's current password, or null. */
    public static String passwordOf(BackendServer server, String memberId) {
        synchronized (server.store) {
            Store.Member m = server.store.memberById(memberId);
            return m == null ? null : m.m_pass;
        }
    }

    /** The order statuses of the member with this login id, oldest first. */
    public static List<String> orderStatuses(BackendServer server, String memberId) {
        synchronized (server.store) {
            Store.Member m = server.store.memberById(memberId);
            List<String> out = new ArrayList<>();
            for (Store.Order o : server.store.orders) {
                if (m != null && o.m_idx.equals(m.m_idx)) out.add(o.p_status);
            }
            return out;
        }
    }

    /** The live connection count of a server, or -1 when there is no such server. */
    public static int connectionCount(BackendServer server, String sIdx) {
        synchronized (server.store) {
            Store.Server s = server.store.server(sIdx);
            return s == null ? -1 : Integer.parseInt(s.con_cnt);
        }
    }

    /** The body of the last mail sent to this address, or null. */
    public static String lastBodyTo(BackendServer server, String to) {
        Path path = server.mailLog.path;
        List<String> all;
        synchronized (server.mailLog) {
            try {
                all = Files.exists(path) ? Files.readAllLines(path, StandardCharsets.UTF_8) : new ArrayList<>();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        for (int i = all.size() - 1; i >= 0; i--) {
            String[] f = all.get(i).split("\t", 4);
            if (f.length == 4 && f[1].equalsIgnoreCase(to)) {
                return f[3];
            }
        }
        return null;
    }
}
