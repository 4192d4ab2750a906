// Stand-in for the app's backend (its control.siso actions): each dbControl action the app posts, answered from
// the Store and the request with the JSON shapes the app's code reads.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/** Answers one form post to /lib/control.siso. */
public class Actions {
    /** The logged-out message: m_idx and imei name no logged-in device session. */
    public static final String LOGOUT = "로그아웃 상태입니다.";
    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    static final String NO_MESSENGER = "05000300";

    private final Store store;
    private final MailLog mail;
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();

    public Actions(Store store, MailLog mail, String baseUrl) {
        this.store = store;
        this.mail = mail;
        this.baseUrl = baseUrl;
    }

    public JsonObject handle(Map<String, String> p) {
        synchronized (store) {
            String action = p.get("dbControl");
            if (action == null) return no("dbControl 값이 없습니다.");
            switch (action) {
                case "setDomailUrl": return domainUrl();
                case "versionchk": return versionCheck(p);
                case "setNewMobileLogin": return login(p);
                case "setMobileWG": return wireguardKeys(p);
                case "connectWireguard": return connectWireguard(p);
                case "setMobileAllLogout": return allLogout(p);
                case "setMobileLogout": return logout(p);
                case "setDeviceState": return deviceState(p);
                case "setAlamList": return alarmList(p);
                case "setMobileDomain": return listOf(Store.gson().toJsonTree(store.terms));
                case "setCodeName": return listOf(Store.gson().toJsonTree(store.codes));
                case "setMobileChatinfo": return listOf(Store.gson().toJsonTree(store.chatinfo));
                case "mobilememberEMAILConfirm": return mailCode(p);
                case "setmobileOTPMemberCheck": return mailCodeCheck(p);
                case "setMobileMemberRegi": return join(p);
                case "findMobileUserInfo": return findId(p);
                case "mobilememberPW": return passwordMail(p);
                case "setMyinfo": return myInfo(p);
                case "setMyinfoEdit": return myInfoEdit(p);
                case "setPassEdit": return passEdit(p);
                case "setMobilePeriodicEdit": return periodicEdit(p);
                case "setVpnServerlist": return serverList(p);
                case "setMobileFavorite": return favorite(p);
                case "setMobileVPNConnect": return connect(p);
                case "setMobileVPNdeConnect": return disconnect(p);
                case "setTrafficUpdate": return trafficUpdate(p);
                case "setMobilePayment": return paymentPlans(p);
                case "setMobilePaymentRegi": return paymentRegister(p);
                case "setMyPaymentlist": return paymentList(p);
                case "listBoardSend": return boardList(p);
                case "detailBoardSend": return boardDetail(p);
                case "setMobileBoardSend": return boardSend(p);
                case "setMobileBoardComment": return boardComment(p);
                default: return no("알 수 없는 요청입니다: " + action);
            }
        }
    }

    // ---- start-up, version, login and device sessions ----

    private JsonObject domainUrl() {
        JsonObject r = yes();
        r.addProperty("domainurl", baseUrl);
        return r;
    }

    private JsonObject versionCheck(Map<String, String> p) {
        String cate = p.getOrDefault("cate", "AOS");
        List<Store.Version> list = new ArrayList<>();
        for (Store.Version v : store.versions) if (cate.equalsIgnoreCase(v.di_cate)) list.add(v);
        list.sort((a, b) -> compareVersions(b.di_app_ver, a.di_app_ver));
        JsonObject r = yes();
        r.addProperty("AOS", store.domain.get("AOS"));
        r.add("historydata", Store.gson().toJsonTree(list));
        if (!list.isEmpty()) {
            r.addProperty("di_app_ver", list.get(0).di_app_ver);
            r.addProperty("di_update_contents", list.get(0).di_update_contents);
            String mine = p.get("thisVer");
            r.addProperty("update", mine != null && compareVersions(list.get(0).di_app_ver, mine) > 0 ? "Y" : "N");
        }
        return r;
    }

    private JsonObject login(Map<String, String> p) {
        Store.Member m = store.memberById(p.get("m_id"));
        if (m == null || p.get("m_pass") == null || !m.m_pass.equals(p.get("m_pass"))) {
            return no("아이디 또는 비밀번호가 일치하지 않습니다.");
        }
        if (!"Y".equals(m.m_use)) return no("이용이 정지된 계정입니다. 고객센터로 문의해 주세요.");
        String imei = p.get("imei");
        if (imei == null) return no("기기 정보를 확인할 수 없습니다.");
        Store.Device d = store.session(m.m_idx, imei);
        if (d == null) {
            int others = 0;
            for (Store.Device o : store.devices) if (o.m_idx.equals(m.m_idx) && "Y".equals(o.m_state)) others++;
            if (others >= store.deviceLimit(m)) {
                JsonObject t = result("T", "로그인 가능한 기기 수를 초과했습니다.");
                t.addProperty("m_idx", m.m_idx);
                return t;
            }
            // One device holds one session: another member's session on it ends here.
            Store.Device previous = store.sessionOnDevice(imei);
            if (previous != null) store.logout(previous);
            d = store.device(m.m_idx, imei);
            if (d == null) d = store.newDevice(m.m_idx, imei);
            d.m_state = "Y";
            d.m_login_time = Store.now();
        }
        d.m_regi = p.get("fcm");
        d.m_conn = p.getOrDefault("m_conn", "AOS");
        m.m_last_login = Store.now();
        JsonObject r = yes();
        JsonObject data = new JsonObject();
        data.addProperty("m_idx", m.m_idx);
        data.addProperty("md_idx", d.md_idx);
        r.add("data", data);
        r.addProperty("di_aos_check", store.domain.get("di_aos_check"));
        r.addProperty("MEMCODE", store.domain.get("MEMCODE"));
        r.addProperty("WG_IP", d.wg_ip == null ? "" : d.wg_ip);
        r.addProperty("WG_PRIVATEKEY", d.wg_privatekey == null ? "" : d.wg_privatekey);
        r.addProperty("WG_PUBLICKEY", d.wg_publickey == null ? "" : d.wg_publickey);
        return r;
    }

    /** Gives the logged-in device an address for WireGuard and keeps the key pair the client made. */
    private JsonObject wireguardKeys(Map<String, String> p) {
        String uniq = p.get("uniq");
        Store.Device d = uniq == null ? null : store.sessionOnDevice(uniq);
        if (d == null) return no(LOGOUT);
        String pub = p.get("publickey"), pri = p.get("privatekey");
        if (!isKey(pub) || !isKey(pri)) return no("키 형식이 올바르지 않습니다.");
        for (Store.Device o : store.devices) {
            if (o != d && (pri.equals(o.wg_privatekey) || pub.equals(o.wg_publickey))) return no("privatekey 중복오류");
        }
        if (d.wg_ip == null) d.wg_ip = store.freeWgAddress();
        if (d.wg_ip == null) return no("할당할 수 있는 주소가 없습니다.");
        d.wg_privatekey = pri;
        d.wg_publickey = pub;
        JsonObject data = new JsonObject();
        data.addProperty("ip", d.wg_ip);
        data.addProperty("privatekey", d.wg_privatekey);
        data.addProperty("publickey", d.wg_publickey);
        JsonObject r = yes();
        r.add("data", data);
        return r;
    }

    private JsonObject connectWireguard(Map<String, String> p) {
        Store.Device d = null;
        for (Store.Device o : store.devices) {
            if ("Y".equals(o.m_state) && o.wg_ip != null && o.wg_ip.equals(p.get("ip")) && o.wg_publickey.equals(p.get("key"))) d = o;
        }
        if (d == null) return no(LOGOUT);
        Store.Member m = store.member(d.m_idx);
        if (!store.paid(m)) return no("이용기간이 만료되었습니다. 이용권을 결제해 주세요.");
        Store.Server s = store.server(p.get("serveridx"));
        if (s == null || !"WG".equals(s.s_type)) return no("서버 정보가 없습니다.");
        if ("N".equals(s.s_state)) return no("점검 중인 서버입니다.");
        JsonObject r = yes();
        r.addProperty("ip", d.wg_ip);
        return r;
    }

    private JsonObject allLogout(Map<String, String> p) {
        Store.Member m = store.member(p.get("m_idx"));
        if (m == null) return no("회원 정보가 없습니다.");
        for (Store.Device d : store.devices) if (d.m_idx.equals(m.m_idx) && "Y".equals(d.m_state)) store.logout(d);
        return yes();
    }

    private JsonObject logout(Map<String, String> p) {
        Store.Device d = store.session(p.get("m_idx"), p.get("imei"));
        if (d == null) return no(LOGOUT);
        store.logout(d);
        return yes();
    }

    private JsonObject deviceState(Map<String, String> p) {
        String imei = p.get("m_imei");
        return imei != null && store.sessionOnDevice(imei) != null ? yes() : no(LOGOUT);
    }

    // ---- terms, codes, sign-up and account finding ----

    private JsonObject mailCode(Map<String, String> p) {
        String email = trim(p.get("m_email"));
        if (email == null || !EMAIL.matcher(email).matches()) return no("이메일 형식이 올바르지 않습니다.");
        if (store.memberByEmail(email) != null) return no("이미 가입된 이메일입니다.");
        Store.MailCode c = new Store.MailCode();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.until = LocalDateTime.now().plusSeconds(180);
        store.mailCodes.put(email.toLowerCase(), c);
        mail.send(email, "회원가입 인증번호", "인증번호: " + c.code + " (3분 안에 입력해 주세요)");
        return yes();
    }

    private JsonObject mailCodeCheck(Map<String, String> p) {
        String email = trim(p.get("m_email"));
        Store.MailCode c = email == null ? null : store.mailCodes.get(email.toLowerCase());
        String bad = checkCode(c, trim(p.get("m_OTP")));
        if (bad != null) return no(bad);
        return yes();
    }

    private String checkCode(Store.MailCode c, String code) {
        if (c == null) return "인증번호를 먼저 요청해 주세요.";
        if (LocalDateTime.now().isAfter(c.until)) return "인증시간이 초과되었습니다. 다시 요청해 주세요.";
        if (code == null || !c.code.equals(code)) return "인증번호가 일치하지 않습니다.";
        return null;
    }

    private JsonObject join(Map<String, String> p) {
        String id = trim(p.get("m_id")), pass = p.get("m_pass"), name = trim(p.get("m_name")),
                email = trim(p.get("m_email")), hp = digits(p.get("m_hp")), code = p.get("m_messenger_code"),
                messengerId = trim(p.get("m_messenger_id"));
        if (id == null || id.length() < 2) return no("아이디를 2자 이상 입력해 주세요.");
        if (store.memberById(id) != null) return no("이미 사용중인 아이디입니다.");
        if (pass == null || pass.isEmpty()) return no("비밀번호를 입력해 주세요.");
        if (name == null || name.length() < 2) return no("이름을 2자 이상 입력해 주세요.");
        if (email == null || !EMAIL.matcher(email).matches()) return no("이메일 형식이 올바르지 않습니다.");
        if (store.memberByEmail(email) != null) return no("이미 가입된 이메일입니다.");
        if (hp == null || hp.length() < 9 || hp.length() > 11) return no("휴대전화 번호를 확인해 주세요.");
        if (!isMessengerCode(code)) return no("메신저를 선택해 주세요.");
        if (!NO_MESSENGER.equals(code) && (messengerId == null || messengerId.length() < 4)) return no("메신저 아이디를 입력해 주세요.");
        Store.MailCode c = store.mailCodes.get(email.toLowerCase());
        String bad = checkCode(c, trim(p.get("OTP")));
        if (bad != null) return no(bad);
        store.mailCodes.remove(email.toLowerCase());
        Store.Member m = store.newMember();
        m.m_id = id;
        m.m_pass = pass;
        m.m_name = name;
        m.m_email = email;
        m.m_hp = hp;
        m.m_messenger_code = code;
        m.m_messenger_id = messengerId == null ? "" : messengerId;
        m.m_device_cnt = p.get("m_device_cnt") == null ? "1" : p.get("m_device_cnt");
        m.m_auth_level = p.getOrDefault("m_auth_level", "01001000");
        m.m_level = "1";
        m.m_use = "Y";
        m.m_periodic_pay = "N";
        m.m_regdate = Store.now();
        m.m_expire_datetime = Store.UNPAID;
        return yes();
    }

    private boolean isMessengerCode(String code) {
        if (code == null || store.codes.size() < 3) return false;
        for (Store.Code c : store.codes.get(2).code_list) if (code.equals(c.code_pid + c.code_cid)) return true;
        return false;
    }

    private JsonObject findId(Map<String, String> p) {
        Store.Member m = store.memberByEmail(p.get("m_email"));
        if (m == null) return no("일치하는 회원정보가 없습니다.");
        JsonObject r = yes();
        r.addProperty("m_id", m.m_id);
        return r;
    }

    /** Sets a new temporary password and mails it, when id, phone and e-mail name the same member. */
    private JsonObject passwordMail(Map<String, String> p) {
        Store.Member m = store.memberById(p.get("m_id"));
        String hp = digits(p.get("m_hp")), email = trim(p.get("m_email"));
        if (m == null || hp == null || email == null || !hp.equals(m.m_hp) || !email.equalsIgnoreCase(m.m_email)) {
            return no("일치하는 회원정보가 없습니다.");
        }
        StringBuilder pw = new StringBuilder();
        String chars = "abcdefghjkmnpqrstuvwxyz23456789";
        for (int i = 0; i < 8; i++) pw.append(chars.charAt(random.nextInt(chars.length())));
        m.m_pass = pw.toString();
        m.m_editdate = Store.now();
        mail.send(m.m_email, "임시 비밀번호 안내", "임시 비밀번호: " + m.m_pass + " (로그인 후 비밀번호를 변경해 주세요)");
        return yes();
    }

    // ---- member info ----

    private JsonObject myInfo(Map<String, String> p) {
        Store.Device d = store.session(p.get("m_idx"), p.get("imei"));
        if (d == null) return no(LOGOUT);
        Store.Member m = store.member(d.m_idx);
        JsonObject o = new JsonObject();
        String[][] fields = {{"m_idx", m.m_idx}, {"m_id", m.m_id}, {"m_pass", m.m_pass}, {"m_name", m.m_name},
                {"m_email", m.m_email}, {"m_hp", m.m_hp}, {"m_level", m.m_level}, {"m_auth_level", m.m_auth_level},
                {"m_use", m.m_use}, {"m_periodic_pay", m.m_periodic_pay}, {"m_regdate", m.m_regdate},
                {"m_editdate", m.m_editdate}, {"m_last_login", m.m_last_login}, {"m_pay_datetime", m.m_pay_datetime},
                {"m_expire_datetime", m.m_expire_datetime}};
        for (String[] f : fields) o.addProperty(f[0], f[1]);
        String[] expire = m.m_expire_datetime.split(" ");
        o.addProperty("m_expire_date", expire[0]);
        o.addProperty("m_expire_time", expire.length > 1 ? expire[1] : "");
        JsonArray list = new JsonArray();
        for (Store.Device x : store.devices) {
            if (!x.m_idx.equals(m.m_idx)) continue;
            JsonObject j = new JsonObject();
            j.addProperty("md_idx", x.md_idx);
            j.addProperty("m_idx", x.m_idx);
            j.addProperty("m_regi", x.m_regi);
            j.addProperty("m_uniq", x.m_uniq);
            j.addProperty("m_conn", x.m_conn);
            j.addProperty("m_state", x.m_state);
            j.addProperty("m_login_time", x.m_login_time);
            j.addProperty("m_logout_time", x.m_logout_time);
            list.add(j);
        }
        o.add("login_device_list", list);
        Store.Order last = store.lastPaidOrder(m);
        Store.Plan plan = last == null ? null : store.plan(last.item_idx);
        if (plan != null) {
            JsonObject j = new JsonObject();
            j.addProperty("item_idx", plan.pc_idx);
            j.addProperty("pc_name", plan.pc_name);
            j.addProperty("pc_cnt", plan.pc_cnt);
            JsonArray a = new JsonArray();
            a.add(j);
            o.add("last_payment_info", a);
        }
        return listOf(o);
    }

    private JsonObject myInfoEdit(Map<String, String> p) {
        Store.Device d = store.session(p.get("m_idx"), p.get("imei"));
        if (d == null) return no(LOGOUT);
        Store.Member m = store.member(d.m_idx);
        String hp = digits(p.get("m_hp")), email = trim(p.get("m_email"));
        if (hp == null || hp.length() < 9 || hp.length() > 11) return no("휴대전화 번호를 확인해 주세요.");
        if (email == null || !EMAIL.matcher(email).matches()) return no("이메일 형식이 올바르지 않습니다.");
        Store.Member other = store.memberByEmail(email);
        if (other != null && other != m) return no("이미 가입된 이메일입니다.");
        m.m_hp = hp;
        m.m_email = email;
        m.m_editdate = Store.now();
        return yes();
    }

    private JsonObject passEdit(Map<String, String> p) {
        Store.Device d = store.session(p.get("m_idx"), p.get("imei"));
        if (d == null) return no(LOGOUT);
        String pass = p.get("m_pass");
        if (pass == null || pass.isEmpty()) return no("새 비밀번호를 입력해 주세요.");
        if (!pass.equals(p.get("re_m_pass"))) return no("새 비밀번호가 일치하지 않습니다.");
        Store.Member m = store.member(d.m_idx);
        m.m_pass = pass;
        m.m_editdate = Store.now();
        return yes();
    }

    private JsonObject periodicEdit(Map<String, String> p) {
        Store.Member m = store.member(p.get("m_idx"));
        if (m == null) return no(LOGOUT);
        String v = p.get("m_periodic_pay");
        if (!"Y".equals(v) && !"N".equals(v)) return no("정기결제 설정값이 올바르지 않습니다.");
        m.m_periodic_pay = v;
        return yes();
    }

    // ---- servers and connections ----

    private JsonObject serverList(Map<String, String> p) {
        Store.Device d = store.session(p.get("m_idx"), p.get("imei"));
        if (d == null) return no(LOGOUT);
        Store.Member m = store.member(d.m_idx);
        String type = p.get("server_type"), code = p.get("country_code"), name = p.get("server_name");
        if (type == null) return no("접속 방식을 선택해 주세요.");
        List<Store.Server> rows = new ArrayList<>();
        for (Store.Server s : store.servers) {
            if (!s.s_type.equalsIgnoreCase(type)) continue;
            if (code != null && !s.s_country_code.equalsIgnoreCase(code)) continue;
            if (name != null && !s.s_server_name.toLowerCase().contains(name.toLowerCase())) continue;
            rows.add(s);
        }
        JsonArray recom = new JsonArray();
        for (Store.Server s : rows) recom.add(serverRow(s, m, d));
        // Smart pick: the least loaded open servers of this type.
        List<Store.Server> open = new ArrayList<>();
        for (Store.Server s : store.servers) if (s.s_type.equalsIgnoreCase(type) && !"N".equals(s.s_state)) open.add(s);
        open.sort(Comparator.comparingDouble(Actions::load));
        JsonArray smart = new JsonArray();
        for (int i = 0; i < open.size() && i < 3; i++) smart.add(serverRow(open.get(i), m, d));
        // The member's latest servers of this type, newest first.
        JsonArray last = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (int i = store.connections.size() - 1; i >= 0 && seen.size() < 3; i--) {
            Store.Connection c = store.connections.get(i);
            Store.Server s = store.server(c.s_idx);
            if (c.m_idx.equals(m.m_idx) && s != null && s.s_type.equalsIgnoreCase(type) && !seen.contains(s.s_idx)) {
                seen.add(s.s_idx);
                last.add(serverRow(s, m, d));
            }
        }
        JsonObject r = yes();
        r.add("smartdata", smart);
        r.add("lastcondata", last);
        r.add("recomdata", recom);
        return r;
    }

    private static double load(Store.Server s) {
        return Double.parseDouble(s.con_cnt) / Math.max(1, Double.parseDouble(s.s_connect_limit));
    }

    private JsonObject serverRow(Store.Server s, Store.Member m, Store.Device d) {
        JsonObject o = Store.gson().toJsonTree(s).getAsJsonObject();
        o.addProperty("favoriteYN", m.favorites.contains(s.s_idx) ? "Y" : "N");
        for (Store.Connection c : store.connections) {
            if (c.open && c.md_idx.equals(d.md_idx) && c.s_idx.equals(s.s_idx)) o.addProperty("sc_idx", c.sc_idx);
        }
        return o;
    }

    private JsonObject favorite(Map<String, String> p) {
        Store.Device d = store.session(p.get("m_idx"), p.get("imei"));
        if (d == null) return no(LOGOUT);
        Store.Server s = store.server(p.get("s_idx"));
        if (s == null) return no("서버 정보가 없습니다.");
        Store.Member m = store.member(d.m_idx);
        if (m.favorites.remove(s.s_idx)) return result("Y", "즐겨찾기가 해제되었습니다.");
        m.favorites.add(s.s_idx);
        return result("Y", "즐겨찾기에 추가되었습니다.");
    }

    private JsonObject connect(Map<String, String> p) {
        Store.Device d = store.session(p.get("m_idx"), p.get("imei"));
        if (d == null) return no(LOGOUT);
        Store.Member m = store.member(d.m_idx);
        if (!store.paid(m)) return no("이용기간이 만료되었습니다. 이용권을 결제해 주세요.");
        Store.Server s = store.server(p.get("s_idx"));
        if (s == null) return no("서버 정보가 없습니다.");
        if ("N".equals(s.s_state)) return no("점검 중인 서버입니다.");
        // The device's earlier connection (sent back as sc_idx) ends when it connects again.
        String scIdx = p.get("sc_idx");
        Store.Connection previous = scIdx == null ? null : store.connection(scIdx);
        if (previous != null && (!previous.open || !previous.md_idx.equals(d.md_idx))) previous = null;
        int count = Integer.parseInt(s.con_cnt) - (previous != null && previous.s_idx.equals(s.s_idx) ? 1 : 0);
        if (count >= Integer.parseInt(s.s_connect_limit)) return no("서버 접속 인원이 초과되었습니다. 다른 서버를 선택해 주세요.");
        if (previous != null) store.close(previous);
        Store.Connection c = store.openConnection(m, d, s, p.get("sc_etc"));
        JsonObject r = yes();
        r.addProperty("sc_idx", c.sc_idx);
        return r;
    }

    private JsonObject disconnect(Map<String, String> p) {
        Store.Connection c = p.get("sc_idx") == null ? null : store.connection(p.get("sc_idx"));
        if (c == null || !c.m_idx.equals(p.get("m_idx"))) return no("접속 정보가 없습니다.");
        if (c.open) store.close(c);
        return yes();
    }

    /** Y: counted; N: the paid period is over (the app disconnects); T: no session on this device (the app quits). */
    private JsonObject trafficUpdate(Map<String, String> p) {
        Store.Device d = store.session(p.get("m_idx"), p.get("m_uniq"));
        if (d == null) return result("T", LOGOUT);
        if (!store.paid(store.member(d.m_idx))) return no("이용기간이 만료되었습니다.");
        try {
            Long.parseLong(p.getOrDefault("m_traffic", "0").trim());
        } catch (NumberFormatException e) {
            return no("사용량 값이 올바르지 않습니다.");
        }
        if (p.get("m_regi") != null) d.m_regi = p.get("m_regi");
        return yes();
    }

    // ---- payments ----

    private JsonObject paymentPlans(Map<String, String> p) {
        Store.Device d = store.session(p.get("m_idx"), p.get("imei"));
        if (d == null) return no(LOGOUT);
        String type = p.getOrDefault("pc_type", "AOS");
        JsonArray data = new JsonArray();
        for (Store.Plan plan : store.plans) if (type.equalsIgnoreCase(plan.pc_type)) data.add(Store.gson().toJsonTree(plan));
        if (data.size() == 0) return no("결제 상품이 없습니다.");
        JsonObject r = yes();
        r.add("data", data);
        return r;
    }

    /** Registers a bank-transfer or Alipay order; it waits ("W") until the operator confirms it. */
    private JsonObject paymentRegister(Map<String, String> p) {
        Store.Member m = store.member(p.get("m_idx"));
        if (m == null) return no(LOGOUT);
        Store.Plan plan = store.plan(p.get("itemidx"));
        if (plan == null) return no("결제 상품 정보가 없습니다.");
        String type = p.get("p_store_type");
        if (!"ALIPAY".equals(type) && !"ACCOUNT".equals(type)) return no("결제 수단이 올바르지 않습니다.");
        if (!plan.pc_price_kr.equals(p.get("p_purchasePrice"))) return no("결제 금액이 일치하지 않습니다.");
        Store.Order o = store.newOrder();
        o.m_idx = m.m_idx;
        o.item_idx = plan.pc_idx;
        o.p_orderid = p.get("p_orderid") == null ? "W" + o.p_idx : p.get("p_orderid");
        o.p_store_type = type;
        o.p_purchasePrice = plan.pc_price_kr;
        o.p_purchasetime = p.get("p_purchasetime") == null ? Store.now() : p.get("p_purchasetime");
        o.p_status = "W";
        o.p_signature = p.get("p_signature");
        o.p_itemtype = p.get("p_itemtype");
        o.p_itemcount = p.get("p_itemcount");
        o.p_info = p.get("p_info");
        o.p_user_name = p.get("p_user_name");
        o.p_regdate = Store.now();
        JsonObject r = result("Y", "입금 확인 후 이용기간이 연장됩니다.");
        r.addProperty("p_idx", o.p_idx);
        return r;
    }

    private JsonObject paymentList(Map<String, String> p) {
        Store.Device d = store.session(p.get("m_idx"), p.get("imei"));
        if (d == null) return no(LOGOUT);
        JsonArray data = new JsonArray();
        for (int i = store.orders.size() - 1; i >= 0; i--) {
            Store.Order o = store.orders.get(i);
            if (!o.m_idx.equals(d.m_idx)) continue;
            Store.Plan plan = store.plan(o.item_idx);
            JsonObject j = new JsonObject();
            j.addProperty("p_idx", o.p_idx);
            j.addProperty("pc_name", plan.pc_name);
            j.addProperty("p_store_type", o.p_store_type);
            j.addProperty("p_purchasePrice", o.p_purchasePrice);
            j.addProperty("p_status", o.p_status);
            j.addProperty("p_purchasetime", o.p_purchasetime);
            j.addProperty("pc_price_kr", plan.pc_price_kr);
            j.addProperty("pc_price_cn", plan.pc_price_cn);
            j.addProperty("pc_price_en", plan.pc_price_en);
            j.addProperty("pc_price_jp", plan.pc_price_jp);
            data.add(j);
        }
        if (data.size() == 0) return no("결제 내역이 없습니다.");
        JsonObject r = yes();
        r.add("data", data);
        return r;
    }

    // ---- boards (BCODE 1 notices, 2 FAQ, 4 the member's inquiries, 14 reviews) and alarms ----

    private JsonObject boardList(Map<String, String> p) {
        String bcode = p.get("BCODE");
        String member = null;
        if ("4".equals(bcode)) {
            Store.Device d = store.session(p.get("m_idx"), p.get("imei"));
            if (d == null) return no(LOGOUT);
            member = d.m_idx;
        } else if (!"1".equals(bcode) && !"2".equals(bcode) && !"14".equals(bcode)) {
            return no("게시판 정보가 없습니다.");
        }
        List<Store.Board> rows = new ArrayList<>();
        for (Store.Board b : store.boards) {
            if (!b.bcode.equals(bcode)) continue;
            if (member != null && !member.equals(b.b_user_idx)) continue;
            if ("2".equals(bcode) && p.get("b_cate") != null && !p.get("b_cate").equalsIgnoreCase(b.b_cate)) continue;
            rows.add(b);
        }
        if (!"2".equals(bcode)) rows.sort((a, b) -> b.b_regdate.compareTo(a.b_regdate));
        JsonArray data = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            JsonObject o = boardRow(rows.get(i));
            o.addProperty("num", String.valueOf(rows.size() - i));
            data.add(o);
        }
        JsonObject r = yes();
        r.add("data", data);
        return r;
    }

    private JsonObject boardRow(Store.Board b) {
        JsonObject o = Store.gson().toJsonTree(b).getAsJsonObject();
        o.remove("bcode");
        o.remove("commentlist");
        if (b.file == null || b.file.isEmpty()) o.remove("file");
        o.addProperty("comment_cnt", String.valueOf(b.commentlist.size()));
        return o;
    }

    private JsonObject boardDetail(Map<String, String> p) {
        String bcode = p.get("BCODE");
        Store.Board b = store.board(bcode == null ? "" : bcode, p.get("b_idx") == null ? "" : p.get("b_idx"));
        if ("4".equals(bcode)) {
            Store.Device d = store.session(p.get("m_idx"), p.get("imei"));
            if (d == null) return no(LOGOUT);
            if (b != null && !d.m_idx.equals(b.b_user_idx)) b = null;
        }
        if (b == null) return no("게시글이 없습니다.");
        b.b_hits = String.valueOf(Integer.parseInt(b.b_hits) + 1);
        JsonObject o = boardRow(b);
        o.add("commentlist", Store.gson().toJsonTree(b.commentlist));
        return listOf(o);
    }

    private JsonObject boardSend(Map<String, String> p) {
        String bcode = p.get("BCODE");
        if (!"4".equals(bcode) && !"14".equals(bcode)) return no("글을 쓸 수 없는 게시판입니다.");
        Store.Device d = store.session(p.get("m_idx"), p.get("imei"));
        if (d == null) return no(LOGOUT);
        String title = trim(p.get("b_title")), contents = trim(p.get("b_contents"));
        if (title == null) return no("제목을 입력해 주세요.");
        if (contents == null) return no("내용을 입력해 주세요.");
        Store.Member m = store.member(d.m_idx);
        Store.Board b = store.newBoard();
        b.bcode = bcode;
        b.b_cate = p.get("b_cate");
        b.b_title = title;
        b.b_contents = contents;
        b.b_reply = "";
        b.b_user_idx = m.m_idx;
        b.m_name = p.get("m_name") == null ? m.m_name : p.get("m_name");
        b.b_regdate = Store.now();
        b.b_hits = "0";
        JsonObject r = result("Y", "등록되었습니다.");
        r.addProperty("b_idx", b.b_idx);
        return r;
    }

    private JsonObject boardComment(Map<String, String> p) {
        Store.Device d = store.session(p.get("m_idx"), p.get("imei"));
        if (d == null) return no(LOGOUT);
        Store.Board b = null;
        for (Store.Board x : store.boards) if (x.b_idx.equals(p.get("b_idx"))) b = x;
        if (b == null || "4".equals(b.bcode) && !d.m_idx.equals(b.b_user_idx)) return no("게시글이 없습니다.");
        String text = trim(p.containsKey("comment") ? p.get("comment") : p.get("b_comment"));
        if (text == null) return no("댓글을 입력해 주세요.");
        Store.Member m = store.member(d.m_idx);
        Store.Comment c = new Store.Comment();
        c.m_idx = m.m_idx;
        c.m_name = p.get("m_name") == null ? m.m_name : p.get("m_name");
        c.b_idx = b.b_idx;
        c.comment = text;
        c.b_regdate = Store.now();
        b.commentlist.add(c);
        return yes();
    }

    /** Notices (b_type "notice") and the member's own inquiries (b_type "qna", b_reply_is Y/N), newest first. */
    private JsonObject alarmList(Map<String, String> p) {
        Store.Device d = store.session(p.get("m_idx"), p.get("imei"));
        if (d == null) return no(LOGOUT);
        List<Store.Board> rows = new ArrayList<>();
        for (Store.Board b : store.boards) {
            if ("1".equals(b.bcode) || "4".equals(b.bcode) && d.m_idx.equals(b.b_user_idx)) rows.add(b);
        }
        rows.sort((a, b) -> b.b_regdate.compareTo(a.b_regdate));
        JsonArray data = new JsonArray();
        for (Store.Board b : rows) {
            JsonObject o = boardRow(b);
            o.remove("file");
            o.remove("m_name");
            o.addProperty("b_type", "1".equals(b.bcode) ? "notice" : "qna");
            o.addProperty("b_name", b.m_name);
            o.addProperty("b_reply_is", b.b_reply != null && !b.b_reply.isEmpty() ? "Y" : "N");
            if (b.file != null && !b.file.isEmpty()) {
                o.addProperty("bf_dir", b.file.get(0).bf_dir);
                o.addProperty("bf_file", b.file.get(0).bf_file);
                o.addProperty("bf_file_org", b.file.get(0).bf_file_org);
            }
            data.add(o);
        }
        JsonObject r = yes();
        r.add("data", data);
        return r;
    }

    // ---- helpers ----

    private static JsonObject result(String result, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("result", result);
        r.addProperty("message", message);
        return r;
    }

    private static JsonObject yes() {
        return result("Y", "");
    }

    private static JsonObject no(String message) {
        return result("N", message);
    }

    private static JsonObject listOf(JsonElement item) {
        JsonArray a = new JsonArray();
        a.add(item);
        JsonObject r = yes();
        r.add("data", item.isJsonArray() ? item : a);
        return r;
    }

    private static boolean isKey(String base64) {
        try {
            return base64 != null && Base64.getDecoder().decode(base64.trim()).length == 32;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? parse(x[i]) : 0, v = i < y.length ? parse(y[i]) : 0;
            if (u != v) return Integer.compare(u, v);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String trim(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    private static String digits(String s) {
        return s == null ? null : trim(s.replaceAll("[^0-9]", ""));
    }
}
