package kr.co.lanretra.pandavpntv;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.TrafficStats;
import android.view.MotionEvent;
import android.view.View;

import org.strongswan.android.security.LocalCertificateKeyStoreProvider;

import java.math.BigDecimal;
import java.security.Security;
import java.text.DecimalFormat;
import java.util.Locale;

import kr.co.lanretra.pandavpntv.act.LoginAct;
import kr.co.lanretra.pandavpntv.server.data.ServerListData;
import kr.co.lanretra.pandavpntv.shadowsocksr.database.DBHelper;
import kr.co.lanretra.pandavpntv.shadowsocksr.database.Profile;
import kr.co.lanretra.pandavpntv.shadowsocksr.database.ProfileManager;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;

/**
 * Application: 앱 전역 상태와 공통 함수.
 */
public class App extends Application {

    public static App app;

    /**
     * WireGuard tunnel manager and backend holder.
     */
    public static com.wireguard.android.Application application;

    /**
     * The server picked in the list, or the one being connected.
     */
    public static ServerListData.ServerData selectedServer;

    /**
     * "DISABLED", "CONNECTING" or "CONNECTED"; callers compare it without a null check.
     */
    public static String vpnStatus = "DISABLED";

    public static String emailPattern = "^[_a-zA-Z0-9-\\.+]+@[\\.a-zA-Z0-9-]+\\.[a-zA-Z]+$";

    /**
     * A cached time older than this is due for a refresh: the server list may be refreshed once a
     * minute (HomeFrag's refresh button), and the saved login is trusted for as long.
     */
    private static final long REFRESH_TIME = 60 * 1000L;

    private static ProgressDialog loadingDialog;

    // SSR profiles
    public ProfileManager profileManager;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;

        // IKEv2: the CA certificate is put into this key store at login.
        Security.addProvider(new LocalCertificateKeyStoreProvider());

        application = new com.wireguard.android.Application(this);

        profileManager = new ProfileManager(new DBHelper(this));
    }

    public Profile currentProfile() {
        return profileManager.getCurrentProfile();
    }

    public void switchProfile(int id) {
        profileManager.setCurrentProfile(id);
    }

    public void refreshContainerHolder() {
        // Nothing is cached per profile, so there is nothing to refresh.
    }

    /**
     * 버튼 눌림 효과: the view dims while pressed. The touch is not consumed, so clicks still arrive.
     */
    public static void addEffect(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(0.6f);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1f);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 로딩 다이얼로그 (one at a time; a new start replaces the old one)
     */
    public static void loadingStart(Activity activity, String message) {
        loadingStop();
        if (activity == null || activity.isFinishing())
            return;
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public static void loadingTextSet(Activity activity, String message) {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.setMessage(message);
        else
            loadingStart(activity, message);
    }

    /**
     * Safe to call when no dialog shows, or when its window has already gone.
     */
    public static void loadingStop() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            loadingDialog = null;
        }
    }

    /**
     * "12000" → "12,000". Text that is not a number comes back as it is, null as "".
     */
    public static String getComma(String value) {
        if (value == null)
            return "";
        try {
            return new DecimalFormat("#,###.##").format(new BigDecimal(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * Server load: con_cnt as a percentage of s_connect_limit (0 to 100); 0 when either is missing
     * or not a number.
     */
    public static int getServerStatusValue(String limit, String cnt) {
        try {
            int max = Integer.parseInt(limit.trim());
            int count = Integer.parseInt(cnt.trim());
            if (max <= 0 || count <= 0)
                return 0;
            return Math.min(100, count * 100 / max);
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    public static String getServerStatusText(Context context, String cnt, String limit) {
        int value = getServerStatusValue(limit, cnt);
        if (value < 50)
            return "원활";
        else if (value < 80)
            return "보통";
        else
            return "혼잡";
    }

    /**
     * R.drawable.flag_<code in lower case>, or flag_default for a code with no flag.
     */
    public static int getCountryImage(String code) {
        if (app != null && code != null && code.length() > 0) {
            int id = app.getResources().getIdentifier("flag_" + code.toLowerCase(Locale.ROOT), "drawable", app.getPackageName());
            if (id != 0)
                return id;
        }
        return R.drawable.flag_default;
    }

    /**
     * The device language code: "ko", "en", "zh", "ja", ...
     */
    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        if (locale == null || locale.getLanguage() == null)
            return "";
        return locale.getLanguage();
    }

    /**
     * 결제 상태: W = 입금 대기 (every new order is sent as W), Y = 결제 완료, N = 결제 실패,
     * C = 결제 취소.
     */
    public static String getPaymentStatus(String status) {
        if (status == null)
            return "";
        switch (status.toUpperCase(Locale.ROOT)) {
            case "W":
                return "입금대기";
            case "Y":
                return "결제완료";
            case "N":
                return "결제실패";
            case "C":
                return "결제취소";
            default:
                return status;
        }
    }

    public static int getPaymentStatusColor(String status) {
        switch (status == null ? "" : status.toUpperCase(Locale.ROOT)) {
            case "W":
                return Color.parseColor("#3399ff");
            case "Y":
                return Color.parseColor("#2eb872");
            case "N":
            case "C":
                return Color.parseColor("#ff5a5a");
            default:
                return Color.parseColor("#717888");
        }
    }

    /**
     * 결제 수단: p_store_type as sent by the payment screens (ParamaterConstart.PAYMENT_*).
     */
    public static String getPaymentType(String type) {
        if (type == null)
            return "";
        switch (type.toUpperCase(Locale.ROOT)) {
            case "ACCOUNT":
                return "무통장입금";
            case "ALIPAY":
                return "알리페이";
            case "ZEROPAY":
                return "제로페이";
            default:
                return type;
        }
    }

    /**
     * true when the cached time is missing or older than REFRESH_TIME (or lies in the future).
     */
    public static boolean refreshCheck(Long time) {
        if (time == null)
            return true;
        long age = System.currentTimeMillis() - time;
        return age < 0 || age > REFRESH_TIME;
    }

    /**
     * Bytes received and sent by the whole device since boot.
     */
    public static long totalUseData() {
        long rx = TrafficStats.getTotalRxBytes();
        long tx = TrafficStats.getTotalTxBytes();
        return Math.max(rx, 0) + Math.max(tx, 0);
    }

    /**
     * 로그아웃 처리: forgets the member, as the logout screens do, and returns to the login screen
     * on a new task.
     */
    public static void setLogoutProcess() {
        loadingStop();
        PrefsharedManager.setString(app, "member_idx", null, null);
        PrefsharedManager.setString(app, "member_id", null, null);
        PrefsharedManager.setString(app, "member_pass", null, null);

        Intent intent = new Intent(app, LoginAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(intent);
    }
}
