// Stand-in for the app's backend (its database): members, device sessions, servers, connections, boards, payment
// plans and orders, kept in memory and seeded from stubs/server/data/backend.json when the server starts.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The backend's state. Every public method locks the store, so one app and one test can use it at once. */
public class Store {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The expiry of a member who never paid. */
    public static final String UNPAID = "0000-00-00 00:00:00";

    static class Member {
        String m_idx, m_id, m_pass, m_name, m_email, m_hp, m_messenger_code, m_messenger_id, m_device_cnt,
                m_auth_level, m_level, m_use, m_periodic_pay, m_regdate, m_editdate, m_pay_datetime,
                m_expire_datetime, m_last_login;
        Set<String> favorites = new LinkedHashSet<>();
    }

    static class Device {
        String md_idx, m_idx, m_uniq, m_regi, m_conn, m_state, m_login_time, m_logout_time;
        String wg_ip, wg_privatekey, wg_publickey;
    }

    static class Server {
        String s_idx, s_type, s_country_code, s_server_name, s_server_ip, s_server_domain, s_server_port,
                s_server_key, s_publickey, s_connect_limit, con_cnt, s_state, s_tv_state, s_regdate;
    }

    static class Connection {
        String sc_idx, m_idx, md_idx, s_idx, sc_etc, sc_start, sc_end;
        boolean open;
    }

    static class Plan {
        String pc_idx, pc_site, pc_type, pc_name, pc_cnt, pc_day, pc_subscription_is, pc_price_kr, pc_price_cn,
                pc_price_en, pc_price_jp, pc_order;
    }

    static class Order {
        String p_idx, m_idx, item_idx, p_orderid, p_store_type, p_purchasePrice, p_purchasetime, p_status,
                p_signature, p_itemtype, p_itemcount, p_info, p_user_name, p_regdate;
    }

    static class BoardFile {
        String bf_idx, bf_dir, bf_file, bf_file_org;
    }

    static class Comment {
        String m_idx, m_name, b_idx, comment, b_regdate;
    }

    static class Board {
        String b_idx, bcode, b_cate, b_title, b_title_en, b_title_cn, b_title_jp, b_contents, b_contents_en,
                b_contents_cn, b_contents_jp, b_reply, b_user_idx, m_name, b_regdate, b_hits;
        List<BoardFile> file;
        List<Comment> commentlist = new ArrayList<>();
    }

    static class Version {
        String di_cate, di_app_ver, di_update_contents, di_regdate;
    }

    static class Code {
        String code_pid, code_cid, code_name;
        List<Code> code_list;
    }

    static class MailCode {
        String code;
        LocalDateTime until;
    }

    /** The seed file's layout. */
    static class Seed {
        Map<String, String> domain;
        List<Member> members;
        List<Server> servers;
        List<Version> versions;
        List<Board> boards;
        List<Plan> plans;
        Map<String, String> chatinfo;
        Map<String, String> terms;
        List<Code> codes;
        String wg_network;
    }

    final Map<String, String> domain;
    final List<Member> members;
    final List<Device> devices = new ArrayList<>();
    final List<Server> servers;
    final List<Connection> connections = new ArrayList<>();
    final List<Version> versions;
    final List<Board> boards;
    final List<Plan> plans;
    final List<Order> orders = new ArrayList<>();
    final Map<String, String> chatinfo;
    final Map<String, String> terms;
    final List<Code> codes;
    final String wgNetwork;
    final Map<String, MailCode> mailCodes = new LinkedHashMap<>();
    private int nextDevice = 1, nextConnection = 1, nextOrder = 1, nextMember, nextBoard;

    public Store(Path seedFile) {
        Seed seed;
        try {
            seed = new Gson().fromJson(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("seed " + seedFile + ": " + e.getMessage(), e);
        }
        domain = seed.domain;
        members = seed.members;
        servers = seed.servers;
        versions = seed.versions;
        boards = seed.boards;
        plans = seed.plans;
        chatinfo = seed.chatinfo;
        terms = seed.terms;
        codes = seed.codes;
        wgNetwork = seed.wg_network;
        for (Member m : members) {
            if (m.favorites == null) m.favorites = new LinkedHashSet<>();
            nextMember = Math.max(nextMember, Integer.parseInt(m.m_idx));
        }
        for (Board b : boards) {
            if (b.commentlist == null) b.commentlist = new ArrayList<>();
            nextBoard = Math.max(nextBoard, Integer.parseInt(b.b_idx));
        }
        nextMember++;
        nextBoard++;
    }

    static String now() {
        return LocalDateTime.now().format(DATE);
    }

    // ---- lookups, called with the lock held ----

    Member memberById(String id) {
        if (id == null) return null;
        for (Member m : members) if (m.m_id.equalsIgnoreCase(id.trim())) return m;
        return null;
    }

    Member member(String mIdx) {
        for (Member m : members) if (m.m_idx.equals(mIdx)) return m;
        return null;
    }

    Member memberByEmail(String email) {
        if (email == null) return null;
        for (Member m : members) if (m.m_email != null && m.m_email.equalsIgnoreCase(email.trim())) return m;
        return null;
    }

    Server server(String sIdx) {
        for (Server s : servers) if (s.s_idx.equals(sIdx)) return s;
        return null;
    }

    Plan plan(String pcIdx) {
        for (Plan p : plans) if (p.pc_idx.equals(pcIdx)) return p;
        return null;
    }

    Board board(String bcode, String bIdx) {
        for (Board b : boards) if (b.bcode.equals(bcode) && b.b_idx.equals(bIdx)) return b;
        return null;
    }

    Device device(String mIdx, String uniq) {
        for (Device d : devices) if (d.m_idx.equals(mIdx) && d.m_uniq.equals(uniq)) return d;
        return null;
    }

    /** The logged-in device session of this member on this device, or null. */
    Device session(String mIdx, String uniq) {
        if (mIdx == null || uniq == null) return null;
        Device d = device(mIdx, uniq);
        return d != null && "Y".equals(d.m_state) ? d : null;
    }

    /** The logged-in session on this device, whichever member it belongs to, or null. */
    Device sessionOnDevice(String uniq) {
        for (Device d : devices) if ("Y".equals(d.m_state) && d.m_uniq.equals(uniq)) return d;
        return null;
    }

    Device newDevice(String mIdx, String uniq) {
        Device d = new Device();
        d.md_idx = String.valueOf(nextDevice++);
        d.m_idx = mIdx;
        d.m_uniq = uniq;
        devices.add(d);
        return d;
    }

    void logout(Device d) {
        d.m_state = "N";
        d.m_logout_time = now();
        for (Connection c : connections) {
            if (c.open && c.md_idx.equals(d.md_idx)) close(c);
        }
    }

    Connection openConnection(Member m, Device d, Server s, String etc) {
        Connection c = new Connection();
        c.sc_idx = String.valueOf(nextConnection++);
        c.m_idx = m.m_idx;
        c.md_idx = d.md_idx;
        c.s_idx = s.s_idx;
        c.sc_etc = etc;
        c.sc_start = now();
        c.open = true;
        connections.add(c);
        s.con_cnt = String.valueOf(Integer.parseInt(s.con_cnt) + 1);
        return c;
    }

    void close(Connection c) {
        c.open = false;
        c.sc_end = now();
        Server s = server(c.s_idx);
        if (s != null) s.con_cnt = String.valueOf(Math.max(0, Integer.parseInt(s.con_cnt) - 1));
    }

    Connection connection(String scIdx) {
        for (Connection c : connections) if (c.sc_idx.equals(scIdx)) return c;
        return null;
    }

    /** True while the member's paid period lasts; the unpaid zero date and past dates are not paid. */
    boolean paid(Member m) {
        if (m.m_expire_datetime == null || m.m_expire_datetime.equals(UNPAID)) return false;
        try {
            return LocalDateTime.parse(m.m_expire_datetime, DATE).isAfter(LocalDateTime.now());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** How many devices may be logged in at once: the device count of the last paid plan, else the member's own. */
    int deviceLimit(Member m) {
        Order last = lastPaidOrder(m);
        Plan p = last == null ? null : plan(last.item_idx);
        String cnt = p != null ? p.pc_cnt : m.m_device_cnt;
        try {
            return Math.max(1, Integer.parseInt(cnt));
        } catch (RuntimeException e) {
            return 1;
        }
    }

    Order lastPaidOrder(Member m) {
        Order last = null;
        for (Order o : orders) if (o.m_idx.equals(m.m_idx) && "Y".equals(o.p_status)) last = o;
        return last;
    }

    Member newMember() {
        Member m = new Member();
        m.m_idx = String.valueOf(nextMember++);
        members.add(m);
        return m;
    }

    Order newOrder() {
        Order o = new Order();
        o.p_idx = String.valueOf(nextOrder++);
        orders.add(o);
        return o;
    }

    Board newBoard() {
        Board b = new Board();
        b.b_idx = String.valueOf(nextBoard++);
        boards.add(b);
        return b;
    }

    /** The next free WireGuard address in the seed's network (from .2 on). */
    String freeWgAddress() {
        for (int i = 2; i < 255; i++) {
            String ip = wgNetwork + i;
            boolean used = false;
            for (Device d : devices) if (ip.equals(d.wg_ip)) used = true;
            if (!used) return ip;
        }
        return null;
    }

    static Gson gson() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }
}
