/*
 * Hosts the main screen: a five-item bottom menu swaps fragments into one container, while a
 * parallel Stack and the index currentFragment track the fragment on top, and most methods check
 * that top entry before touching HomeFrag views. Server calls run on new threads through
 * CHttpUrlConnection.sendPost and parse their JSON back on the UI thread. A connect request
 * dispatches on the stored "vpn_server_type" to an IKEv2 profile activity, OpenVPN, a bound SSR
 * service or a WireGuard tunnel. State changes update HomeFrag and start a one-second timer, which
 * shares the connect time and data baseline with them through preferences.
 */
package kr.co.lanretra.pandavpntv.act;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.wireguard.android.backend.GoBackend;
import com.wireguard.android.backend.Tunnel;
import com.wireguard.android.databinding.ObservableSortedKeyedArrayList;
import com.wireguard.android.model.ObservableTunnel;
import com.wireguard.config.BadConfigException;
import com.wireguard.config.Config;
import com.wireguard.config.InetEndpoint;
import com.wireguard.config.InetNetwork;
import com.wireguard.config.Interface;
import com.wireguard.config.ParseException;
import com.wireguard.config.Peer;
import com.wireguard.crypto.Key;
import com.wireguard.crypto.KeyFormatException;
import com.wireguard.crypto.KeyPair;

import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.SortedSet;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;
import java.util.UUID;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.aidl.IShadowsocksServiceCallback;
import kr.co.lanretra.pandavpntv.databinding.ActivityMainBinding;
import kr.co.lanretra.pandavpntv.dialog.ConsultingDialog;
import kr.co.lanretra.pandavpntv.frag.AccountFrag;
import kr.co.lanretra.pandavpntv.frag.AlarmFrag;
import kr.co.lanretra.pandavpntv.frag.ChinapassFrag;
import kr.co.lanretra.pandavpntv.frag.HomeFrag;
import kr.co.lanretra.pandavpntv.frag.PaymentFrag;
import kr.co.lanretra.pandavpntv.server.CHttpUrlConnection;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.server.data.ConsultingInfoData;
import kr.co.lanretra.pandavpntv.server.data.MemberData;
import kr.co.lanretra.pandavpntv.server.data.SelectedApplicationEntry;
import kr.co.lanretra.pandavpntv.server.data.ServerListData;
import kr.co.lanretra.pandavpntv.shadowsocksr.ServiceBoundContext;
import kr.co.lanretra.pandavpntv.shadowsocksr.database.Profile;
import kr.co.lanretra.pandavpntv.shadowsocksr.database.ProfileManager;
import kr.co.lanretra.pandavpntv.util.ParameterManager;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;
import kr.co.lanretra.pandavpntv.util.StringUtil;

import me.pushy.sdk.Pushy;
import me.pushy.sdk.util.exceptions.PushyException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnType;
import org.strongswan.android.logic.VpnStateService;
import org.strongswan.android.ui.VpnProfileControlActivity;

/**
 * Implements the loader callbacks so the list of launchable, internet-using apps is built off the
 * main thread and then published through ParameterManager under "app_package_list" for other
 * screens to read.
 */
public class MainAct extends BaseAct implements LoaderManager.LoaderCallbacks<Pair<List<SelectedApplicationEntry>, List<String>>> {
    ActivityMainBinding binding;
    /**
     * Mirrors the FragmentManager back stack: every add or replace in fragmentSetter pushes here
     * and every pop removes here, so fragmentStack.get(currentFragment) is the fragment now shown
     * in R.id.main_layout.
     */
    Stack<Fragment> fragmentStack;
    /**
     * Stays null until doConsultingInfo gets a "Y" response with at least one entry; it then holds
     * the first entry of that response.
     */
    ConsultingInfoData.CIData consultingInfoData;

    /**
     * Fragment Controller
     */
    FragmentManager fragmentManager;
    /**
     * Reassigned by each fragmentSetter call, so it only refers to the transaction begun by the
     * latest navigation.
     */
    FragmentTransaction fragmentTransaction;

    /**
     * Window in milliseconds within which a second back press closes the activity; onBackPressed
     * compares it against backPressedTime.
     */
    private final long FINISH_INTERVAL_TIME = 2000;
    private long backPressedTime = 0;
    /**
     * Static handles set in onCreate and read by background threads, the package loader and
     * isAppRunning; they point at the latest MainAct instance created.
     */
    public static Activity act;
    public static Context context;
    /**
     * Starts at -1 so the first push in setLayout makes it 0, the index of the first stack entry;
     * it must stay equal to fragmentStack.size() - 1.
     */
    int currentFragment = -1;
    VpnProfile profile;

    /**
     * connection time timer
     */
    static Timer timer;
    /**
     * Shared by every instance because they are static; onTimer and taskDataSetter replace both,
     * and the task cancels itself once the stored connect time or data baseline is zero.
     */
    static TimerTask tt;

    /**
     * Set true when an IKEv2 connect request is accepted by the server and set back to false when
     * a CONNECTED state arrives.
     */
    private boolean connectFlag = false;

    /**
     * split tunnel app selection
     */
    private SortedSet<String> mSelection;
    /**
     * Created anew in every onResume; prepareStartService and serviceStop reach the SSR background
     * service through it, so they depend on onResume having run first.
     */
    private ServiceBoundContext mServiceBoundContext;

    /**
     * Kept as instances, though stopVpn calls the static OpenVPNThread.stop(); the field only
     * gates that call with its null check.
     */
    private OpenVPNThread vpnThread = new OpenVPNThread();
    private OpenVPNService vpnService = new OpenVPNService();
    private Long mLastClickTime = 0L;
    private Long mLastClickTime2 = mLastClickTime;


    /**
     * Built lazily by callbackMethod and passed to attachService; onResume creates it first so
     * attachService never receives it unset after the first resume.
     */
    IShadowsocksServiceCallback.Stub callback;
    /**
     * Synchronized so two callers racing on first use get the same stub; later calls return the
     * cached instance. Both callback methods have empty bodies, so SSR state and traffic changes
     * reported through this stub cause no action here.
     */
    public synchronized IShadowsocksServiceCallback.Stub callbackMethod() {
        if (callback == null) {
            callback = new IShadowsocksServiceCallback.Stub() {
                @Override
                public void stateChanged(int state, String profileName, String msg) throws RemoteException {

                }

                @Override
                public void trafficUpdated(long txRate, long rxRate, long txTotal, long rxTotal) throws RemoteException {

                }
            };
        }
        return callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before setLayout attaches click listeners and menuSelector
        // highlights the menu views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // Assigned before any background work starts, because doMemberInfo, the loader and the
        // timer task read these statics instead of capturing this instance.
        act = this;
        context = this;
        profile = new VpnProfile();

        boolean isWhiteListing = false;

        // isIgnoringBatteryOptimizations exists only from API 23; below that the flag stays false
        // and the prompt is shown on every create.
        PowerManager pm = (PowerManager)getSystemService(POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isWhiteListing = pm.isIgnoringBatteryOptimizations(getPackageName());
        }
        if (!isWhiteListing) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(MainAct.this)
                    .setTitle("권한이 필요합니다.")
                    .setMessage("휴대폰 화면이 꺼져있을때도 VPN연결이 필요하시다면 \"허용 및 설정\" 을 눌러주세요.")
                    .setPositiveButton("허용", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the system prompt that asks to exempt this package from
                            // battery optimization; the "package:" URI names which app the request
                            // is for.
                            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                            intent.setData(Uri.parse("package:" + context.getPackageName()));
                            context.startActivity(intent);
                        }
                    });
            dialog.create().show();
        }

        // Order matters: the consulting request runs asynchronously, and setLayout builds
        // fragmentStack and adds HomeFrag, which onResume then reads at currentFragment.
        doConsultingInfo();
        commonStatus();
        setLayout();

        // Listens for local "server_state" broadcasts that carry the VPN state in the "message"
        // extra; onDestroy unregisters the same receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("server_state"));

        App.addEffect(binding.mainMenu01);
        App.addEffect(binding.mainMenu02);
        App.addEffect(binding.mainMenu03);
        App.addEffect(binding.mainMenu04);
        App.addEffect(binding.mainMenu05);
        App.addEffect(binding.mainDrawerConsulting);
        App.addEffect(binding.mainSettingBtn);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Ensures the callback stub exists before attachService hands it to the service binding
        // below.
        callbackMethod();

        App.app.refreshContainerHolder();

        // A new binding context per resume; attachService must run before registerCallback so the
        // callback has a service to register with.
        mServiceBoundContext = new ServiceBoundContext(act);

        attachService();
        mServiceBoundContext.registerCallback();

        // Member info is refreshed on each resume so the expiry check in doServerConnect and
        // doServerPayment uses current data.
        doMemberInfo();

        if (fragmentStack.get(currentFragment) instanceof HomeFrag) {
            final HomeFrag homeFrag = (HomeFrag) getSupportFragmentManager().findFragmentById(R.id.main_layout);
            // Only the "ikev2" type is reconciled here; other types keep whatever HomeFrag shows,
            // since their state reaches this activity through other paths.
            switch (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null)) {
                case "ikev2" :
                    // DISABLED and DISCONNECTING both fall to the else branch and show the
                    // disconnected layout; any other state is handled as connected or connecting
                    // below.
                    if (VpnStateService.mState != VpnStateService.State.DISABLED && VpnStateService.mState != VpnStateService.State.DISCONNECTING ) {
                        if (VpnStateService.mState == VpnStateService.State.CONNECTED) {

                            connectFlag = false;

                            if (homeFrag != null) {
                                homeFrag.connectFlag = false;

                                homeFrag.binding.homeVpnDisconnect.setVisibility(View.GONE);
                                homeFrag.binding.homeVpnConnect.setVisibility(View.VISIBLE);
                                homeFrag.binding.homeVpnTime.setText("00 : 00");
                                homeFrag.binding.homeVpnStatus.setText(getResources().getString(R.string.home_connect_text));
                                homeFrag.binding.homeServerSelectInfo.setVisibility(View.VISIBLE);

                                if (homeFrag.gifImage2 == null) {
                                    homeFrag.gifImage2 = new GlideDrawableImageViewTarget(homeFrag.binding.homeVpnLogo);
                                    Glide.with(act)
                                            .load(R.drawable.connected_bg_gif) // 파일명
                                            .into(homeFrag.gifImage2);
                                }

                                // Stops the GIF target 500 ms after it is (re)used; gifImage2 is
                                // non-null here because the block above creates it when missing.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        homeFrag.gifImage2.onStop();
                                    }
                                },500);
                            }
                            // Restarts the per-second task, which shows the elapsed time from the
                            // stored member_connecttime, so the clock resumes correctly after the
                            // activity returns.
                            onTimer();
                        } else if (VpnStateService.mState == VpnStateService.State.CONNECTING) {
                            if (homeFrag != null) {
                                homeFrag.connectFlag = false;

                                homeFrag.binding.homeVpnDisconnect.setVisibility(View.GONE);
                                homeFrag.binding.homeVpnStatus.setText(getResources().getString(R.string.home_connectingg_text));
                                homeFrag.binding.homeVpnConnect.setVisibility(View.VISIBLE);
                                homeFrag.binding.homeVpnTime.setText("00 : 00");
                                homeFrag.binding.homeServerSelectInfo.setVisibility(View.VISIBLE);

                                homeFrag.gifImage2 = new GlideDrawableImageViewTarget(homeFrag.binding.homeVpnLogo);
                                Glide.with(act)
                                        .load(R.drawable.connected_bg_gif) // 파일명
                                        .into(homeFrag.gifImage2);
                            }

                            // While connecting, the running task is cancelled and both stored
                            // values are zeroed; a task still scheduled then sees zero on its next
                            // tick and cancels itself.
                            if (tt != null) {
                                tt.cancel();
                            }
                            PrefsharedManager.setLong(act, "member_connecttime", 0L, null);
                            PrefsharedManager.setLong(act, "member_connectdata", 0L, null);
                        }
                    } else {
                        if (homeFrag != null) {
                            // The disconnected layout is applied only when HomeFrag has not
                            // flagged its own pending connect, so a connect started from HomeFrag
                            // is not overwritten.
                            if (!homeFrag.connectFlag) {
                                homeFrag.binding.homeVpnDisconnect.setVisibility(View.VISIBLE);
                                homeFrag.binding.homeVpnDisconnectText.setText(getResources().getString(R.string.home_disconnect_text));
                                homeFrag.binding.homeVpnConnect.setVisibility(View.GONE);
                                homeFrag.binding.homeVpnTime.setText("00 : 00");
                                homeFrag.binding.homeServerSelectInfo.setVisibility(View.INVISIBLE);

                                if (homeFrag.gifImage2 != null) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            homeFrag.gifImage2.onStop();
                                        }
                                    }, 500);
                                }
                            }
                        }

                        if (tt != null) {
                            tt.cancel();
                        }

                        PrefsharedManager.setLong(act, "member_connecttime", 0L, null);
                        PrefsharedManager.setLong(act, "member_connectdata", 0L, null);
                    }
                    break;
            }

        }
        App.app.refreshContainerHolder();
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so both the old task and the old timer
     * are cancelled here and taskDataSetter builds fresh ones before scheduling.
     */
    public void onTimer() {
        /* Cancelling the running timers if there is one */
        if (tt != null)
            tt.cancel();
        if (MainAct.timer != null)
            MainAct.timer.cancel();

        /* Create a new timer task and run it every second */
        taskDataSetter(null);
        // The first tick runs after 1000 ms and then every 1000 ms, each on the timer's own
        // thread, which the task leaves for the UI thread.
        MainAct.timer.schedule(MainAct.tt, 1000, 1000);
    }

    /**
     * Cancels without clearing the fields; onTimer later replaces them, so a stopped timer is
     * never reused.
     */
    public void stopTimer() {
        if (tt != null)
            tt.cancel();

        if (MainAct.timer != null)
            MainAct.timer.cancel();
    }


    private void setLayout() {
        // All seven buttons route to this activity's onClick, which dispatches on the view id.
        binding.mainMenu01.setOnClickListener(this);
        binding.mainMenu02.setOnClickListener(this);
        binding.mainMenu03.setOnClickListener(this);
        binding.mainMenu04.setOnClickListener(this);
        binding.mainMenu05.setOnClickListener(this);

        binding.mainSettingBtn.setOnClickListener(this);
        binding.mainDrawerConsulting.setOnClickListener(this);

        // The stack and manager must be set before menuSelector, because fragmentSetter pushes
        // onto the stack and uses the manager.
        fragmentStack = new Stack<>();
        fragmentManager = getSupportFragmentManager();

        // With first_Flag true, index 0 adds HomeFrag to the empty container instead of replacing,
        // making it stack entry 0.
        menuSelector(0, true);

        /* 알림 설정 */
        setAlarmCount("main");

        // The saved split-tunnel package list; when nothing is stored, an empty set is used so the
        // loader gets a non-null selection from here.
        ArrayList<String> selection = PrefsharedManager.getStringArray(act, "tunnel_app", null, null);

        if (selection != null) {
            mSelection = new TreeSet<>(selection);
        } else {
            mSelection = new TreeSet<>();
        }

        // Loader id 0 with no arguments; the LoaderManager calls onCreateLoader and later delivers
        // to onLoadFinished.
        getSupportLoaderManager().initLoader(0, null, this);

        // One-shot flag: when "version" is "true" it is erased before SettingAct opens with
        // version=true, so a later setLayout does not open the screen again.
        if (ParameterManager.getInstance().getParameter("version") != null && ParameterManager.getInstance().getParameter("version").toString().equalsIgnoreCase("true")) {
            ParameterManager.getInstance().eraise("version");
            Intent settingIntent = new Intent(act, SettingAct.class);
            settingIntent.putExtra("version", "true");
            startActivity(settingIntent);
        }
    }

    @Override
    public void onClick(View view) {
        // Menu ids 01 to 05 map to menuSelector indices 0 to 4; consulting and settings open
        // separate activities without touching the fragment stack.
        switch (view.getId()) {
            case R.id.main_menu_01 :
                menuSelector(0, false);
                break;
            case R.id.main_menu_02 :
                menuSelector(1, false);
                break;
            case R.id.main_menu_03 :
                menuSelector(2, false);
                break;
            case R.id.main_menu_04 :
                menuSelector(3, false);
                break;
            case R.id.main_menu_05 :
                menuSelector(4, false);
                break;
            case R.id.main_drawer_consulting:
                Intent consultingIntent = new Intent(act, ConsultingDialog.class);
                startActivity(consultingIntent);
                break;
            case R.id.main_setting_btn :
                Intent settingIntent = new Intent(act, SettingAct.class);
                settingIntent.putExtra("version", "false");
                startActivity(settingIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the highlight on all five items, then highlights the chosen one. Navigation happens
     * only when first_Flag is false, except index 0, which adds HomeFrag when it is true; e.g.
     * menuSelector(3, true) only highlights the payment item.
     */
    public void menuSelector(int menuType, boolean first_Flag) {
        binding.mainMenu01.setSelected(false);
        binding.mainMenu02.setSelected(false);
        binding.mainMenu03.setSelected(false);
        binding.mainMenu04.setSelected(false);
        binding.mainMenu05.setSelected(false);

        switch (menuType) {
            case 0 :
                binding.mainMenu01.setSelected(true);
                if (!first_Flag) {
                    fragmentSetter(new HomeFrag(), "fragment_replace");
                } else {
                    fragmentSetter(new HomeFrag(), "fragment_add");
                }
                break;
            case 1 :
                binding.mainMenu02.setSelected(true);
                if (!first_Flag) {
                    fragmentSetter(new AccountFrag(), "fragment_replace");
                }
                break;
            case 2 :
                binding.mainMenu03.setSelected(true);
                // Opening the alarm tab stamps the current date under "alarm_check_time" and
                // zeroes "alarm_count" before switching fragments.
                PrefsharedManager.setString(act, "alarm_check_time", getCurrentDate(), null);
                PrefsharedManager.setInt(act, "alarm_count", 0, null);
                setAlarmCount("main");
                if (!first_Flag) {
                    fragmentSetter(new AlarmFrag(), "fragment_replace");
                }
                break;
            case 3 :
                binding.mainMenu04.setSelected(true);
                if (!first_Flag) {
                    fragmentSetter(new PaymentFrag(), "fragment_replace");
                }
                break;
            case 4 :
                binding.mainMenu05.setSelected(true);
                if (!first_Flag) {
                    fragmentSetter(new ChinapassFrag(), "fragment_replace");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 계정정보 가져오기
     */
    public void doMemberInfo() {
        // Sends "setMyinfo" on a new thread because sendPost blocks, then parses on the UI thread.
        // On "Y" the first data entry becomes MemberData, cached as "member_info" for the connect
        // paths, and its password and name are saved. A "N" response with the logged-out message
        // triggers App.setLogoutProcess; any other result shows the server message; non-JSON text
        // ends in the JSONException catch.
        final Gson mGson = new GsonBuilder().setPrettyPrinting().create();
        String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            public void run() {
                HashMap<String, String> mParam = new HashMap<String,String>();
                mParam.put("dbControl", "setMyinfo");
                mParam.put("imei", getDeviceId(act));
                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                mParam.put("view", "");

                final String result = conn.sendPost(Url, mParam);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            String getResult = StringUtil.getStr(jo, "result");

                            if (getResult.equalsIgnoreCase("Y")) {
                                JSONArray data = new JSONArray(StringUtil.getStr(jo, "data"));
                                // Only the first array element is read; an empty array makes
                                // getJSONObject throw JSONException, which the catch below prints
                                // and otherwise ignores.
                                MemberData memberData = mGson.fromJson(data.getJSONObject(0).toString(), MemberData.class);
                                ParameterManager.getInstance().addParameter("member_info", memberData);
                                PrefsharedManager.setString(act, "member_pass", memberData.getM_pass(), null);

                                /* 사용자 이름 저장 */
                                PrefsharedManager.setString(act, "member_name", memberData.getM_name(), null);

                                if (dateVerificaition(getCurrentDate(), memberData.getM_expire_datetime())
                                        && (PrefsharedManager.getBoolean(act, "service_alarm", true, null) && getBetweenDate(getCurrentDate(), memberData.getM_expire_datetime()) != null && Integer.valueOf(getBetweenDate(getCurrentDate(), memberData.getM_expire_datetime())) > 0)) {
                                    int result = Integer.valueOf(getBetweenDate(getCurrentDate(), memberData.getM_expire_datetime()));
                                }
                            } else if (getResult.equalsIgnoreCase("N") && StringUtil.getStr(jo, "message").equalsIgnoreCase("로그아웃 상태입니다.")) {
                                showToast(act, getResources().getString(R.string.toast_logout_message));
                                App.setLogoutProcess();
                            } else {
                                showToast(act, StringUtil.getStr(jo, "message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Request codes that let onActivityResult tell the ping-test result apart from the VPN
     * permission consent.
     */
    static final int REQUEST_MPINGTEST = 5443;
    static final int REQUEST_OPENVPN_PERMISSION = 5444;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful ping test returns the chosen ServerData in "ping_result"; it becomes
        // App.selectedServer and is handed to HomeFrag.serverConnect when HomeFrag is on top.
        // Types other than the four listed do nothing.
        if (requestCode == REQUEST_MPINGTEST) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getSerializableExtra("ping_result") != null) {
                    App.selectedServer = (ServerListData.ServerData) data.getSerializableExtra("ping_result");
                    if (fragmentStack.get(currentFragment) instanceof HomeFrag) {
                        final HomeFrag homeFrag = (HomeFrag) getSupportFragmentManager().findFragmentById(R.id.main_layout);

                        if (homeFrag != null) {
                            switch (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null)) {
                                case "ikev2":
                                    homeFrag.serverConnect((ServerListData.ServerData) data.getSerializableExtra("ping_result"));
                                    break;
                                case "stealth":
                                    homeFrag.serverConnect((ServerListData.ServerData) data.getSerializableExtra("ping_result"));
                                    break;
                                case "ssr" :
                                    // For "ssr" the hand-off waits 500 ms; the other three types
                                    // call serverConnect at once.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            homeFrag.serverConnect((ServerListData.ServerData) data.getSerializableExtra("ping_result"));
                                        }
                                    }, 500);
                                    break;
                                case "wg" :
                                    homeFrag.serverConnect((ServerListData.ServerData) data.getSerializableExtra("ping_result"));
                                    break;
                            }
                        }

                    }
                }
            }
        } else if (requestCode == REQUEST_OPENVPN_PERMISSION && resultCode == Activity.RESULT_OK) {
            // Reached after the user grants VPN consent requested by prepareOpenVpn; it starts
            // OpenVPN with App.selectedServer, so that field must still hold the server chosen
            // before the consent screen.
            startVpn(App.selectedServer);
        }
    }

    /**
     * 로그아웃 요청
     */
    private void doLogout() {
        // Sends "setMobileLogout"; on "Y" it clears member_idx, member_id and member_pass, opens
        // LoginAct and finishes this activity, otherwise it shows the server message.
        final Gson mGson = new GsonBuilder().setPrettyPrinting().create();
        String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            public void run() {
                HashMap<String, String> mParam = new HashMap<String,String>();
                mParam.put("dbControl", "setMobileLogout");
                mParam.put("imei", getDeviceId(act));
                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                mParam.put("view", "");

                final String result = conn.sendPost(Url, mParam);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);

                            String getResult = StringUtil.getStr(jo, "result");

                            if (getResult.equalsIgnoreCase("Y")) {
                                PrefsharedManager.setString(act, "member_idx", null,  null);
                                PrefsharedManager.setString(act, "member_id", null,  null);
                                PrefsharedManager.setString(act, "member_pass", null,  null);
                                Intent loginIntent = new Intent(act, LoginAct.class);
                                startActivity(loginIntent);
                                finish();
                            } else {
                                showToast(act, StringUtil.getStr(jo, "message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * 서버 선택시 Connect 및 사용자 정보 업데이트
     */
    public void doServerConnect(final ServerListData.ServerData serverData) {
        /**
         * 연결시 사용자 유효시간 체크
         */
        if (ParameterManager.getInstance().getParameter("member_info") != null) {
            // Nothing happens when "member_info" has not been cached yet by doMemberInfo, so a
            // connect before that first response completes is ignored.
            MemberData memberData = (MemberData) ParameterManager.getInstance().getParameter("member_info");
        // dateVerificaition compares today's date with the member's expiry; a valid membership
        // sends "setMobileVPNConnect", while an expired one cancels HomeFrag's ikev2 timer and
        // task, shows a toast and switches to the payment tab, index 3.
        if (dateVerificaition(getCurrentDate(), memberData.getM_expire_datetime())) {
            final Gson mGson = new GsonBuilder().setPrettyPrinting().create();
            String Url = ParamaterConstart.API_ADDRESS;
            final CHttpUrlConnection conn = new CHttpUrlConnection();
            new Thread(new Runnable() {
                public void run() {
                    HashMap<String, String> mParam = new HashMap<String,String>();
                    mParam.put("dbControl", "setMobileVPNConnect");
                    mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                    mParam.put("s_idx", serverData.getS_idx());
                    mParam.put("imei", getDeviceId(act));
                    mParam.put("md_idx", PrefsharedManager.getString(act, "md_idx", null, null));
                    // Built as version/manufacturer-model/release, e.g. "2.1/Maker-X1/13" for
                    // version 2.1, device Maker X1 and Android 13.
                    mParam.put("sc_etc", getVersion() + "/" + android.os.Build.MANUFACTURER + "-" + android.os.Build.MODEL + "/" + android.os.Build.VERSION.RELEASE);

                    // A stored "sc_idx" takes priority over the server's own; after a "Y" response
                    // it is overwritten with the value the server returns.
                    if (PrefsharedManager.getString(act, "sc_idx", null, null) != null) {
                        mParam.put("sc_idx", PrefsharedManager.getString(act, "sc_idx", null, null));
                    } else {
                        mParam.put("sc_idx", serverData.getSc_idx());
                    }
                    mParam.put("view", "");

                    final String result = conn.sendPost(Url, mParam);
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jo = new JSONObject(result);
                                String getResult = StringUtil.getStr(jo, "result");

                                if (getResult.equalsIgnoreCase("Y")) {
                                    // A fresh profile with a random UUID is built per accepted
                                    // connect; the same UUID string is sent as VPN_PROFILE_ID next
                                    // to the whole profile.
                                    profile = new VpnProfile();

                                    connectFlag = true;

                                    profile.setUUID(UUID.randomUUID());
                                    profile.setSidx(serverData.getS_idx());
                                    profile.setScidx(serverData.getSc_idx());

                                    String name = serverData.getS_server_name();
                                    String gateway = serverData.getS_server_ip();

                                    // Falls back to the gateway IP as the display name when the
                                    // server has no name.
                                    profile.setName(name == null ? gateway : name);
                                    profile.setGateway(gateway);
                                    profile.setVpnType(VpnType.IKEV2_EAP);

                                    profile.setUsername(PrefsharedManager.getString(act, "member_id", "no id", null));
                                    profile.setPassword("YOUR_IKEV2_PASSWORD");

                                    profile.setCertificateAlias(null);
                                    profile.setRemoteId(null);
                                    profile.setLocalId(null);

                                    profile.setMTU(1280);

                                    profile.setPort(null);
                                    profile.setNATKeepAlive(15);
                                    profile.setFlags(0);
                                    profile.setIncludedSubnets(null);
                                    profile.setExcludedSubnets(null);
                                    int st = 0;
                                    // st is fixed at 0, so split tunneling is always passed as
                                    // null here.
                                    profile.setSplitTunneling(st == 0 ? null : Integer.valueOf(st));
                                    profile.setIkeProposal(null);
                                    profile.setEspProposal(null);

                                    profile.setDnsServers(PrefsharedManager.getString(act, "app_dns", getResources().getString(R.string.base_dns_server), null));

                                    // "0" leaves app handling at the profile's default, "1"
                                    // tunnels only the saved apps and "2" tunnels all but them;
                                    // any other value behaves like "0".
                                    String selectAppsStatus = PrefsharedManager.getString(act, "tunnel_status", "0", null);
                                    SortedSet<String> selectAppList = new TreeSet(PrefsharedManager.getStringArray(act, "tunnel_app", null, null));

                                    if (selectAppsStatus.equalsIgnoreCase("0")) {

                                    } else if (selectAppsStatus.equalsIgnoreCase("1")) {
                                        profile.setSelectedAppsHandling(VpnProfile.SelectedAppsHandling.SELECTED_APPS_ONLY);
                                        profile.setSelectedApps(selectAppList);
                                    } else if (selectAppsStatus.equalsIgnoreCase("2")) {
                                        profile.setSelectedAppsHandling(VpnProfile.SelectedAppsHandling.SELECTED_APPS_EXCLUDE);
                                        profile.setSelectedApps(selectAppList);
                                    }

                                    PrefsharedManager.setString(act, "sc_idx", StringUtil.getStr(jo, "sc_idx"), null);

                                    // Hands the profile to the strongSwan control activity with
                                    // the START_PROFILE action; later states reach this activity
                                    // as "server_state" broadcasts handled by mMessageReceiver.
                                    Intent intent = new Intent(act, VpnProfileControlActivity.class);
                                    intent.setAction("org.strongswan.android.action.START_PROFILE");
                                    intent.putExtra("org.strongswan.android.VPN_PROFILE_ID", profile.getUUID().toString());
                                    intent.putExtra("PROFILE_INFO", profile);
                                    startActivity(intent);

                                    // The connecting layout is shown at once, before any state
                                    // broadcast, so the user sees progress while the profile
                                    // starts.
                                    if (fragmentStack.get(currentFragment) instanceof HomeFrag) {
                                        HomeFrag homeFrag = (HomeFrag) getSupportFragmentManager().findFragmentById(R.id.main_layout);

                                        if (homeFrag != null) {
                                            homeFrag.binding.homeVpnDisconnect.setVisibility(View.GONE);
                                            homeFrag.binding.homeVpnConnect.setVisibility(View.VISIBLE);
                                            homeFrag.binding.homeVpnStatus.setText(getResources().getString(R.string.home_connectingg_text));
                                            homeFrag.binding.homeVpnTime.setText("00 : 00");
                                            homeFrag.binding.homeConnectTypeTab.setVisibility(View.GONE);

                                            homeFrag.gifImage2 = new GlideDrawableImageViewTarget(homeFrag.binding.homeVpnLogo);
                                            Glide.with(act)
                                                    .load(R.drawable.connected_bg_gif) // 파일명
                                                    .into(homeFrag.gifImage2);
                                        }
                                    }

                                    // Persists App.selectedServer, not the serverData argument, as
                                    // JSON under "selectedServer"; the CONNECTED branches write
                                    // the same key again.
                                    Gson gson = new Gson();
                                    String json = gson.toJson(App.selectedServer);
                                    PrefsharedManager.setString(act, "selectedServer", json, null);
                                } else if (getResult.equalsIgnoreCase("N") && StringUtil.getStr(jo, "message").equalsIgnoreCase("로그아웃 상태입니다.")) {
                                    showToast(act, getResources().getString(R.string.toast_logout_message));
                                    App.setLogoutProcess();
                                } else {
                                    Toast.makeText(act, StringUtil.getStr(jo, "message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }).start();
        }  else {
            // The expired branch runs on the calling thread without a request; the ikev2 timer and
            // task of HomeFrag are cancelled so no further retries follow.
            if (fragmentStack.get(currentFragment) instanceof HomeFrag) {
                HomeFrag homeFrag = (HomeFrag) getSupportFragmentManager().findFragmentById(R.id.main_layout);

                if (homeFrag != null) {
                    if (homeFrag.ikev2TT != null) {
                        homeFrag.ikev2TT.cancel();
                    }

                    if (homeFrag.ikev2Timer != null) {
                        homeFrag.ikev2Timer.cancel();
                    }
                }
            }

            showToast(act, getResources().getString(R.string.toast_nouserment_message));
            menuSelector(3, false);
        }
        }
    }

    /**
     * 서버 선택시 Connect 및 사용자 정보 업데이트
     */
    public void doServerPayment(final ServerListData.ServerData serverData) {
        /**
         * 연결시 사용자 유효시간 체크
         */
        if (ParameterManager.getInstance().getParameter("member_info") != null) {
            // Same expiry gate and request as doServerConnect; it differs in what runs after a "Y"
            // response.
            MemberData memberData = (MemberData) ParameterManager.getInstance().getParameter("member_info");
        if (dateVerificaition(getCurrentDate(), memberData.getM_expire_datetime())) {
            final Gson mGson = new GsonBuilder().setPrettyPrinting().create();
            String Url = ParamaterConstart.API_ADDRESS;
            final CHttpUrlConnection conn = new CHttpUrlConnection();
            new Thread(new Runnable() {
                public void run() {
                    HashMap<String, String> mParam = new HashMap<String,String>();
                    mParam.put("dbControl", "setMobileVPNConnect");
                    mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                    mParam.put("s_idx", serverData.getS_idx());
                    mParam.put("imei", getDeviceId(act));
                    mParam.put("md_idx", PrefsharedManager.getString(act, "md_idx", null, null));
                    mParam.put("sc_etc", getVersion() + "/" + android.os.Build.MANUFACTURER + "-" + android.os.Build.MODEL + "/" + android.os.Build.VERSION.RELEASE);

                    if (PrefsharedManager.getString(act, "sc_idx", null, null) != null) {
                        mParam.put("sc_idx", PrefsharedManager.getString(act, "sc_idx", null, null));
                    } else {
                        mParam.put("sc_idx", serverData.getSc_idx());
                    }

                    mParam.put("view", "");

                    final String result = conn.sendPost(Url, mParam);
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jo = new JSONObject(result);
                                String getResult = StringUtil.getStr(jo, "result");

                                // On "Y" the returned sc_idx is stored first, then the connecting
                                // layout is shown and the tunnel starts by type: "stealth" through
                                // prepareOpenVpn, "ssr" through prepareStartService and "wg"
                                // through wgStart; "ikev2" starts nothing here. Each start reads
                                // App.selectedServer, not serverData.
                                if (getResult.equalsIgnoreCase("Y")) {
                                    PrefsharedManager.setString(act, "sc_idx", StringUtil.getStr(jo, "sc_idx"), null);
                                    if (fragmentStack.get(currentFragment) instanceof HomeFrag) {
                                        HomeFrag homeFrag = (HomeFrag) getSupportFragmentManager().findFragmentById(R.id.main_layout);

                                        if (homeFrag != null) {
                                            homeFrag.binding.homeVpnDisconnect.setVisibility(View.GONE);
                                            homeFrag.binding.homeVpnConnect.setVisibility(View.VISIBLE);
                                            homeFrag.binding.homeVpnStatus.setText(getResources().getString(R.string.home_connectingg_text));
                                            homeFrag.binding.homeVpnTime.setText("00 : 00");
                                            homeFrag.binding.homeConnectTypeTab.setVisibility(View.GONE);

                                            homeFrag.gifImage2 = new GlideDrawableImageViewTarget(homeFrag.binding.homeVpnLogo);
                                            Glide.with(act)
                                                    .load(R.drawable.connected_bg_gif) // 파일명
                                                    .into(homeFrag.gifImage2);
                                        }
                                    }

                                    String serverType = PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null);
                                    if (serverType.equalsIgnoreCase("stealth")) {
                                        prepareOpenVpn(App.selectedServer);
                                    } else if (serverType.equalsIgnoreCase("ssr")) {
                                        prepareStartService(App.selectedServer);
                                    } else if (serverType.equalsIgnoreCase("wg")) {
                                        wgStart(App.selectedServer);
                                    }
                                } else if (getResult.equalsIgnoreCase("N") && StringUtil.getStr(jo, "message").equalsIgnoreCase("로그아웃 상태입니다.")) {
                                    showToast(act, getResources().getString(R.string.toast_logout_message));
                                    App.setLogoutProcess();
                                } else {
                                    Toast.makeText(act, StringUtil.getStr(jo, "message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }).start();
        } else {
            if (fragmentStack.get(currentFragment) instanceof HomeFrag) {
                HomeFrag homeFrag = (HomeFrag) getSupportFragmentManager().findFragmentById(R.id.main_layout);

                if (homeFrag != null) {
                    if (homeFrag.ikev2TT != null) {
                        homeFrag.ikev2TT.cancel();
                    }

                    if (homeFrag.ikev2Timer != null) {
                        homeFrag.ikev2Timer.cancel();
                    }
                }
            }

            showToast(act, getResources().getString(R.string.toast_nouserment_message));
            menuSelector(3, false);
        }
        }
    }


    /**
     * Fragment setter
     */
    public void fragmentSetter(Fragment fragment, String type) {
        // Member info is refreshed on every navigation, so each tab change also sends a
        // "setMyinfo" request.
        doMemberInfo();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Add and replace both record the transaction on the back stack, push the fragment and
        // advance the index; a fragment added with any other type string leaves the stack
        // unchanged.
        if (type.equalsIgnoreCase("fragment_add")) {
            fragmentTransaction.add(R.id.main_layout, fragment).addToBackStack(null);
            fragmentStack.push(fragment);
            currentFragment++;
        } else if (type.equalsIgnoreCase("fragment_replace")) {
            fragmentTransaction.replace(R.id.main_layout, fragment).addToBackStack(null);
            fragmentStack.push(fragment);
            currentFragment++;
        } else if (type.equalsIgnoreCase("fragment_pop")) {
            // Popping keeps the two stacks aligned. E.g. Home at 0 and Account at 1: a pop makes
            // currentFragment 0, so Home becomes the top and menu 01 is highlighted again.
            fragmentManager.popBackStack();
            fragmentStack.pop();
            currentFragment--;

            binding.mainMenu01.setSelected(false);
            binding.mainMenu02.setSelected(false);
            binding.mainMenu03.setSelected(false);
            binding.mainMenu04.setSelected(false);
            binding.mainMenu05.setSelected(false);

            if (fragmentStack.get(currentFragment) instanceof HomeFrag) {
                binding.mainMenu01.setSelected(true);
            }
            if (fragmentStack.get(currentFragment) instanceof AccountFrag) {
                binding.mainMenu02.setSelected(true);
            }
            if (fragmentStack.get(currentFragment) instanceof AlarmFrag) {
                binding.mainMenu03.setSelected(true);
            }
            if (fragmentStack.get(currentFragment) instanceof PaymentFrag) {
                binding.mainMenu04.setSelected(true);
            }
            if (fragmentStack.get(currentFragment) instanceof ChinapassFrag) {
                binding.mainMenu05.setSelected(true);
            }
        }
        // In the pop case popBackStack works on its own, and the transaction begun above is
        // committed with no operations.
        fragmentTransaction.commit();
    }

    /**
     * A callback when backbutton from mobile
     */
    @Override
    public void onBackPressed() {
        // A visible bottom sheet on HomeFrag takes the first back press: it is hidden and nothing
        // else happens.
        if (fragmentStack.get(currentFragment) instanceof HomeFrag) {
            final HomeFrag homeFrag = (HomeFrag) getSupportFragmentManager().findFragmentById(R.id.main_layout);

            if (homeFrag != null) {
                if (homeFrag.binding.homeBottomSheet.getVisibility() == View.VISIBLE) {
                    homeFrag.binding.homeBottomSheet.setVisibility(View.GONE);
                    System.out.println("check point@@@@@@@@@@@@");
                    return;
                }
            }
        }

        if (fragmentStack.get(currentFragment) instanceof HomeFrag) {
            final HomeFrag homeFrag = (HomeFrag) getSupportFragmentManager().findFragmentById(R.id.main_layout);

            if (homeFrag != null) {
                // Double press to exit: a press at 10000 ms stores 10000 and shows the toast; a
                // second press at 11500 is within 12000 and finishes, while one at 12500 shows the
                // toast again and restarts the window.
                if (System.currentTimeMillis() > backPressedTime + FINISH_INTERVAL_TIME) {
                    backPressedTime = System.currentTimeMillis();
                    showToast(act, "뒤로 버튼을 한번 더 누르면 종료됩니다.");
                    return;
                }

                if (System.currentTimeMillis() <= backPressedTime + FINISH_INTERVAL_TIME) {
                    finish();
                }
            } else {
                System.out.println("check point@@@@@@@@@@@@ 22222");
                // HomeFrag is on the stack but not found in the container; an earlier fragment is
                // popped if one exists, otherwise the same two-press exit applies.
                if (currentFragment > 0) {
                    fragmentSetter(fragmentStack.get(currentFragment), "fragment_pop");
                } else {
                    if (System.currentTimeMillis() > backPressedTime + FINISH_INTERVAL_TIME) {
                        backPressedTime = System.currentTimeMillis();
                        showToast(act, "뒤로 버튼을 한번 더 누르면 종료됩니다.");
                        return;
                    }

                    if (System.currentTimeMillis() <= backPressedTime + FINISH_INTERVAL_TIME) {
                        finish();
                    }
                }
            }
        } else {
            System.out.println("check point@@@@@@@@@@@@ 333333");
            // With any other tab on top, back pops one level while the index is above 0, and uses
            // the two-press exit at the bottom of the stack.
            if (currentFragment > 0) {
                fragmentSetter(fragmentStack.get(currentFragment), "fragment_pop");
            } else {
                if (System.currentTimeMillis() > backPressedTime + FINISH_INTERVAL_TIME) {
                    backPressedTime = System.currentTimeMillis();
                    showToast(act, "뒤로 버튼을 한번 더 누르면 종료됩니다.");
                    return;
                }

                if (System.currentTimeMillis() <= backPressedTime + FINISH_INTERVAL_TIME) {
                    finish();
                }
            }
        }
    }

    @Override
    public Loader<Pair<List<SelectedApplicationEntry>, List<String>>> onCreateLoader(int id, Bundle args) {
        // The application context outlives this activity, and mSelection marks which listed apps
        // are preselected.
        return new InstalledPackagesLoader(getApplicationContext(), mSelection);
    }

    @Override
    public void onLoadFinished(Loader<Pair<List<SelectedApplicationEntry>, List<String>>> loader, Pair<List<SelectedApplicationEntry>, List<String>> data) {
        // Only the entry list is published; the second list of selected but missing packages is
        // not kept here.
        ParameterManager.getInstance().addParameter("app_package_list", data.first);
    }

    @Override
    public void onLoaderReset(Loader<Pair<List<SelectedApplicationEntry>, List<String>>> loader) {
        ParameterManager.getInstance().eraise("app_package_list");
    }

    /**
     * Caches its last result in mData: onStartLoading delivers the cache at once and reloads when
     * content changed or no cache exists, deliverResult ignores results after a reset and forwards
     * only while started, and onReset drops the cache.
     */
    public static class InstalledPackagesLoader extends AsyncTaskLoader<Pair<List<SelectedApplicationEntry>, List<String>>> {
        private Pair<List<SelectedApplicationEntry>, List<String>> mData;
        private final PackageManager mPackageManager;
        ActivityManager activityManager;
        private final SortedSet<String> mSelection;

        public InstalledPackagesLoader(Context context, SortedSet<String> selection) {
            super(context);
            mPackageManager = context.getPackageManager();
            activityManager = (ActivityManager) context.getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            mSelection = selection;
        }

        @Override
        public Pair<List<SelectedApplicationEntry>, List<String>> loadInBackground() {
            List<SelectedApplicationEntry> apps = new ArrayList<>();
            SortedSet<String> seen = new TreeSet<>();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            // Only launchable apps that hold the INTERNET permission are listed
            List<ResolveInfo> ris = MainAct.context.getPackageManager().queryIntentActivities(intent, 0);

            if (ris != null)
                for (ResolveInfo resolveInfo : ris) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    try {
                        ApplicationInfo app = mPackageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                        if (mPackageManager.checkPermission(Manifest.permission.INTERNET, app.packageName) == PackageManager.PERMISSION_GRANTED) {
                            SelectedApplicationEntry entry = new SelectedApplicationEntry(mPackageManager, app);
                            if (mSelection != null)
                                entry.setSelected(mSelection.contains(app.packageName));
                            apps.add(entry);
                            // Records each listed package so the loop below can tell which
                            // selected packages were not found among launchable apps.
                            seen.add(app.packageName);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            // Sorts by the natural ordering of SelectedApplicationEntry.
            Collections.sort(apps);
            List<String> missing = new ArrayList<>();
            if (mSelection != null) {
                // E.g. a selection of {a, b} where only a is launchable with internet permission
                // yields missing = [b].
                for (String pkg : mSelection) {
                    if (!seen.contains(pkg)) {
                        missing.add(pkg);
                    }
                }
            }
            return new Pair<>(apps, missing);
        }

        @Override
        protected void onStartLoading() {
            if (mData != null) {
                deliverResult(mData);
            }
            if (takeContentChanged() || mData == null) {
                forceLoad();
            }
        }

        @Override
        public void deliverResult(Pair<List<SelectedApplicationEntry>, List<String>> data) {
            if (isReset()) {
                return;
            }
            mData = data;
            if (isStarted()) {
                super.deliverResult(data);
            }
        }

        @Override
        protected void onReset() {
            mData = null;
            super.onReset();
        }
    }

    /**
     * Creates a new Timer and task each call; onTimer schedules them. Each tick hops to the UI
     * thread and runs only while both member_connecttime and member_connectdata are non-zero;
     * otherwise the task cancels itself.
     */
    public void taskDataSetter(final TextView timerView) {
        timer = new Timer();
        tt = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (0 != PrefsharedManager.getLong(act, "member_connecttime", 0L, null) && 0 != PrefsharedManager.getLong(act, "member_connectdata", 0L, null)) {
                            // Elapsed whole seconds since the stored connect time; e.g. 3725 s
                            // gives h=1, m=2, s=5, shown as "01 : 02 : 05", while 125 s gives "02
                            // : 05".
                            int time = (int) ((System.currentTimeMillis() - PrefsharedManager.getLong(act, "member_connecttime", 0L, null)) / 1000);

                            /* 사용자 전송 데이터 사용 */
                            Long data = PrefsharedManager.getLong(act, "member_connectdata", 0L, null);
                            // Bytes used since the baseline stored at connect or at the last
                            // traffic report, from App.totalUseData().
                            Long diffData = (App.totalUseData() - data);

                            System.out.println("check user data : " + String.format("%.1f", (((double) diffData / 1024))) + "KB");

                            int h = time / 60 / 60;
                            int m = (time / 60) % 60;
                            int s = time % 60;

                            String hour = "";
                            String min = "";
                            String second = "";

                            if (h < 10) {
                                hour = "0" + h;
                            } else {
                                hour = h + "";
                            }

                            if (m < 10) {
                                min = "0" + m;
                            } else {
                                min = m + "";
                            }

                            if (s < 10) {
                                second = "0" + s;
                            } else {
                                second = s + "";
                            }

                            if (fragmentStack.get(currentFragment) instanceof HomeFrag) {
                                HomeFrag homeFrag = (HomeFrag) getSupportFragmentManager().findFragmentById(R.id.main_layout);

                                if (homeFrag != null) {
                                    if (h > 0) {
                                        homeFrag.binding.homeVpnTime.setText(hour + " : " + min + " : " + second);
                                    } else {
                                        homeFrag.binding.homeVpnTime.setText(min + " : " + second);
                                    }
                                }
                            }

                            // min and second are the zero-padded strings, so "05" parses to 5; the
                            // ping runs on ticks at minute 0 or 30 and second 0, 20 or 40, e.g.
                            // 30:20.
                            if (Integer.valueOf(min) % 30 == 0 && Integer.valueOf(second) % 20 == 0) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            String server = "www.naver.com";
                                            // Runs the system ping three times on its own thread
                                            // and reads its output until a line containing "avg";
                                            // nothing from the output is returned.
                                            java.lang.Process process = Runtime.getRuntime().exec("/system/bin/ping -c 3 " + server);
                                            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                                            String msg = reader.readLine();
                                            while (msg != null) {
                                                if (msg.length() > 0 && msg.contains("avg")) {
                                                    break;
                                                }
                                                msg = reader.readLine();
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }

                            // Reports traffic once per five minutes at second 1, e.g. 05:01 and
                            // 10:01, as whole kilobytes; 2,097,152 bytes become "2048".
                            // doUserDataUpdate then moves the baseline, so the next report covers
                            // only the bytes since this one.
                            if (Integer.valueOf(min) % 5 == 0 && Integer.valueOf(second) == 1) {
                                doUserDataUpdate(String.valueOf((int) (diffData / 1024)));
                            }
                        } else {
                            // Resolves to TimerTask.cancel of the enclosing task, since the
                            // Runnable has no cancel method; the Timer thread itself stays alive
                            // until stopTimer or onTimer cancels it.
                            cancel();
                        }
                    }
                });
            }
        };
    }

    public void doConsultingInfo() {
        // Sends "setMobileChatinfo" on a new thread and, on "Y", maps the whole response to
        // ConsultingInfoData and keeps its first entry when the list is not empty.
        final Gson mGson = new GsonBuilder().setPrettyPrinting().create();
        String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            public void run() {
                HashMap<String, String> mParam = new HashMap<String,String>();
                mParam.put("dbControl", "setMobileChatinfo");
                mParam.put("view", "");
                final String result = conn.sendPost(Url, mParam);
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);

                            String getResult = StringUtil.getStr(jo, "result");
                            if (getResult.equalsIgnoreCase("Y")) {
                                ConsultingInfoData cData = mGson.fromJson(jo.toString(), ConsultingInfoData.class);
                                if (!cData.getData().isEmpty())
                                    consultingInfoData = cData.getData().get(0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * user traffic update
     */
    public void doUserDataUpdate(final String traffic) {
        // Sends the traffic figure with member index, device id and push token; Pushy.register
        // blocks, which is one reason this runs off the UI thread, and on PushyException "m_regi"
        // is simply left out of the request.
        final Gson mGson = new GsonBuilder().setPrettyPrinting().create();
        String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            public void run() {
                HashMap<String, String> mParam = new HashMap<String,String>();
                mParam.put("dbControl", "setTrafficUpdate");
                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                mParam.put("m_uniq", BaseAct.getDeviceId(act));
                try {mParam.put("m_regi", Pushy.register(act));}
                catch (PushyException e) {e.printStackTrace();}
                mParam.put("m_traffic", traffic);
                mParam.put("view", "");
                final String result = conn.sendPost(Url, mParam);
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);

                            String getResult = StringUtil.getStr(jo, "result");
                            // The baseline is reset whenever the response parses, whatever its
                            // result, so the reported bytes are not counted again in the next
                            // report.
                            PrefsharedManager.setLong(act, "member_connectdata", App.totalUseData(), null);

                            if (getResult.equalsIgnoreCase("Y")) {
                            } else if (getResult.equalsIgnoreCase("N")) {
                                // On "N" the tunnel is brought down by type; the ikev2 case starts
                                // the DISCONNECT action unconditionally and through this activity.
                                switch (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null)) {
                                    case "ikev2":
                                        Intent intent = new Intent(context, VpnProfileControlActivity.class);
                                        intent.setAction("org.strongswan.android.action.DISCONNECT");
                                        startActivity(intent);
                                        break;
                                    case "stealth":
                                        stopVpn();
                                        break;
                                    case "ssr":
                                        serviceStop();
                                        break;
                                    case "wg":
                                        wgStop();
                                        break;
                                }
                            } else if (getResult.equalsIgnoreCase("T")) {
                                // On "T" the tunnel is brought down as well, but ikev2 only when
                                // connected, started from the static context with
                                // FLAG_ACTIVITY_NEW_TASK as a start from a non-activity context
                                // requires.
                                switch (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null)) {
                                    case "ikev2":
                                        if (VpnStateService.mState != null && VpnStateService.mState == VpnStateService.State.CONNECTED) {
                                            Intent closeIntent = new Intent(context, VpnProfileControlActivity.class);
                                            closeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            closeIntent.setAction("org.strongswan.android.action.DISCONNECT");
                                            context.startActivity(closeIntent);
                                        }
                                        break;
                                    case "stealth":
                                        stopVpn();
                                        break;
                                    case "ssr":
                                        serviceStop();
                                        break;
                                    case "wg":
                                        wgStop();
                                        break;
                                }

                                // After 1500 ms on the main looper the stored credentials are
                                // cleared and the process ends; the delay gives the disconnect
                                // calls above time to run first.
                                Handler mHandler = new Handler(Looper.getMainLooper());
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        PrefsharedManager.setString(context, "member_idx", null,  null);
                                        PrefsharedManager.setString(context, "member_id", null,  null);
                                        PrefsharedManager.setString(context, "member_pass", null,  null);

                                        // isAppRunning is true whenever the static context has
                                        // been set, so the exit runs in practically every case.
                                        if (isAppRunning(context)) {
                                            System.exit(0);
                                            android.os.Process.killProcess(android.os.Process.myPid());
                                        }
                                    }
                                }, 1500);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * VPN 상태 리스너
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extract data included in the Intent
            String message = intent.getStringExtra("message");

            switch (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null)) {
                case "ikev2" :
                    if (message.equalsIgnoreCase("DISABLED")) {
                        App.vpnStatus = "DISABLED";
                        // "vpn_status_data" is true only in the CONNECTED branch; DISABLED and
                        // CONNECTING both store false.
                        PrefsharedManager.setBoolean(act, "vpn_status_data", false, null);

                        // The timer stop, the zeroed connect values and the cleared
                        // "selectedServer" run only while HomeFrag is on top.
                        if (fragmentStack.get(currentFragment) instanceof HomeFrag) {
                            final HomeFrag homeFrag = (HomeFrag) getSupportFragmentManager().findFragmentById(R.id.main_layout);
                            if (homeFrag != null) {
                                if (!homeFrag.connectFlag) {
                                    homeFrag.binding.homeVpnDisconnect.setVisibility(View.VISIBLE);
                                    homeFrag.binding.homeVpnDisconnectText.setText(getResources().getString(R.string.home_disconnect_text));
                                    homeFrag.binding.homeVpnConnect.setVisibility(View.GONE);
                                    homeFrag.binding.homeVpnTime.setText("00 : 00");
                                    homeFrag.binding.homeServerSelectInfo.setVisibility(View.INVISIBLE);
                                    homeFrag.binding.homeConnectTypeTab.setVisibility(View.VISIBLE);
                                }

                                if (homeFrag.gifImage2 != null) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            homeFrag.gifImage2.onStop();
                                        }
                                    },500);
                                }
                            }

                            stopTimer();
                            PrefsharedManager.setLong(act, "member_connecttime", 0L, null);
                            PrefsharedManager.setLong(act, "member_connectdata", 0L, null);

                            PrefsharedManager.setString(act, "selectedServer", null, null);
                        }
                    } else if (message.equalsIgnoreCase("CONNECTED")) {
                        App.vpnStatus = "CONNECTED";
                        PrefsharedManager.setBoolean(act, "vpn_status_data", true, null);
                        connectFlag = false;

                        // Stores the connect time and the current byte total as the baseline; the
                        // timer task needs both non-zero to keep ticking.
                        PrefsharedManager.setLong(act, "member_connecttime", System.currentTimeMillis(), null);
                        PrefsharedManager.setLong(act, "member_connectdata", App.totalUseData(), null);

                        if (fragmentStack.get(currentFragment) instanceof HomeFrag) {
                            final HomeFrag homeFrag = (HomeFrag) getSupportFragmentManager().findFragmentById(R.id.main_layout);
                            if (homeFrag != null) {
                                homeFrag.connectFlag = false;

                                homeFrag.binding.homeVpnDisconnect.setVisibility(View.GONE);
                                homeFrag.binding.homeVpnConnect.setVisibility(View.VISIBLE);
                                homeFrag.binding.homeVpnTime.setText("00 : 00");
                                homeFrag.binding.homeVpnStatus.setText(getResources().getString(R.string.home_connect_text));
                                homeFrag.binding.homeServerSelectInfo.setVisibility(View.VISIBLE);
                                homeFrag.binding.homeConnectTypeTab.setVisibility(View.GONE);

                                // Clears HomeFrag's ikev2Count and cancels its ikev2 timer and
                                // task once the connection is up.
                                homeFrag.ikev2Count = 0;

                                if (homeFrag.ikev2TT != null) {
                                    homeFrag.ikev2TT.cancel();
                                }

                                if (homeFrag.ikev2Timer != null) {
                                    homeFrag.ikev2Timer.cancel();
                                }

                                if (homeFrag.gifImage2 == null) {
                                    homeFrag.gifImage2 = new GlideDrawableImageViewTarget(homeFrag.binding.homeVpnLogo);
                                    Glide.with(act)
                                            .load(R.drawable.connected_bg_gif) // 파일명
                                            .into(homeFrag.gifImage2);
                                }

                                // gifImage2 is non-null here, as the block above creates it when
                                // missing.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        homeFrag.gifImage2.onStop();
                                    }
                                },500);
                            }
                        }

                        /*
                         * selected server save
                         */
                        Gson gson = new Gson();
                        String json = gson.toJson(App.selectedServer);
                        PrefsharedManager.setString(act, "selectedServer", json, null);

                        // Starts the per-second task after the connect time and baseline are
                        // stored; starting it earlier would let the first tick cancel it.
                        onTimer();
                    } else if (message.equalsIgnoreCase("CONNECTING")) {
                        App.vpnStatus = "CONNECTING";
                        PrefsharedManager.setBoolean(act, "vpn_status_data", false, null);

                        if (fragmentStack.get(currentFragment) instanceof HomeFrag) {
                            final HomeFrag homeFrag = (HomeFrag) getSupportFragmentManager().findFragmentById(R.id.main_layout);

                            if (homeFrag != null) {
                                homeFrag.connectFlag = false;

                                homeFrag.binding.homeVpnDisconnect.setVisibility(View.GONE);
                                homeFrag.binding.homeVpnStatus.setText(getResources().getString(R.string.home_connectingg_text));
                                homeFrag.binding.homeVpnConnect.setVisibility(View.VISIBLE);
                                homeFrag.binding.homeVpnTime.setText("00 : 00");
                                homeFrag.binding.homeServerSelectInfo.setVisibility(View.VISIBLE);
                                homeFrag.binding.homeConnectTypeTab.setVisibility(View.GONE);

                                homeFrag.gifImage2 = new GlideDrawableImageViewTarget(homeFrag.binding.homeVpnLogo);
                                Glide.with(act)
                                        .load(R.drawable.connected_bg_gif) // 파일명
                                        .into(homeFrag.gifImage2);
                            }

                            if (tt != null) {
                                tt.cancel();
                            }

                            // Zeroing both values while connecting makes a still-scheduled task
                            // cancel itself on its next tick.
                            PrefsharedManager.setLong(act, "member_connecttime", 0L, null);
                            PrefsharedManager.setLong(act, "member_connectdata", 0L, null);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Runs on the UI thread so it can be called from other threads; a "push" call with AlarmFrag
     * on top zeroes "alarm_count" and reloads the alarm list, and other calls only read the count.
     */
    public void setAlarmCount(final String type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type.equalsIgnoreCase("push") && fragmentStack.get(currentFragment) instanceof AlarmFrag) {
                    PrefsharedManager.setInt(act, "alarm_count", 0, null);

                    AlarmFrag alarmFrag = (AlarmFrag) getSupportFragmentManager().findFragmentById(R.id.main_layout);

                    if (alarmFrag != null) {
                        alarmFrag.doAlarmList();
                    }
                } else {
                    PrefsharedManager.getInt(act, "alarm_count", 0, null);
                }
            }
        });
    }

    private void doServerUnMatch() {
        // Targets the URL stored under "domain_info" with "setMobileVPNdeConnect". On "Y" it
        // zeroes the connect values and erases "profile_data"; doLogout follows whatever the
        // result, even after a JSON error, and the whole request runs on this background thread.
        String Url = PrefsharedManager.getString(getApplicationContext(), "domain_info", null, null);
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            public void run() {
                HashMap<String, String> mParam = new HashMap<String,String>();
                mParam.put("dbControl", "setMobileVPNdeConnect");
                mParam.put("sc_idx", PrefsharedManager.getString(getApplicationContext(), "sc_idx", null, null));
                mParam.put("m_idx", PrefsharedManager.getString(getApplicationContext(), "member_idx", null, null));
                mParam.put("view", "");
                mParam.put("imei", BaseAct.getDeviceId(getApplicationContext()));

                final String result = conn.sendPost(Url, mParam);

                try {
                    JSONObject jo = new JSONObject(result);
                    String getResult = StringUtil.getStr(jo, "result");

                    if (getResult.equalsIgnoreCase("Y")) {
                        PrefsharedManager.setLong(getApplicationContext(), "member_connecttime", 0L, null);
                        PrefsharedManager.setLong(getApplicationContext(), "member_connectdata", 0L, null);

                        /**
                         * 사용자 VPN 정보 삭제
                         */
                        ParameterManager.getInstance().eraise("profile_data");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                doLogout();
            }
        }).start();
    }

    private boolean isAppRunning(Context context) {
        return MainAct.context != null;
    }

    /**
     * OPENVPN Create
     */
    public void prepareOpenVpn(ServerListData.ServerData serverData) {
        // VpnService.prepare returns null once this app already holds VPN consent; otherwise its
        // intent asks the user, and the answer comes back to onActivityResult under
        // REQUEST_OPENVPN_PERMISSION.
        Intent intent = VpnService.prepare(act);

        if (intent == null) {
            startVpn(serverData);
        } else {
            startActivityForResult(intent, REQUEST_OPENVPN_PERMISSION);
        }
    }

    private void startVpn(ServerListData.ServerData serverData) {

        // Stored first because the consent path in onActivityResult starts the VPN with
        // App.selectedServer.
        App.selectedServer = serverData;

        try {
            // The server key is used as the OpenVPN configuration text.
            String config = serverData.getS_server_key();

            HashSet<String> mAllowedAppsVpn = new HashSet<String>();
            String selectAppsStatus = PrefsharedManager.getString(act, "tunnel_status", "0", null);
            /**
             * tunnel_app_type
             * 0 : 선택없음 1 : 선택 2: 제외
             */
            if (selectAppsStatus.equals("0")) {

            } else {
                // For both "1" and "2" the saved packages go into the same set of apps passed to
                // OpenVpnApi.startVpn.
                ArrayList<String> selection = PrefsharedManager.getStringArray(act, "tunnel_app", null, null);
                for (int i = 0; i < selection.size(); i++) {
                    mAllowedAppsVpn.add(selection.get(i));
                }
            }

            OpenVpnApi.startVpn(act, config, "KR", getDeviceId(act), "YOUR_OPENVPN_PASSWORD", mAllowedAppsVpn, serverData.getS_server_name(), PrefsharedManager.getString(act, "app_dns", getResources().getString(R.string.base_dns_server), null));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * SSR 서비스 등록
     * @param serverData
     */
    public void prepareStartService(ServerListData.ServerData serverData) {
        // Builds a new SSR profile from the server's domain and port, stores it through
        // ProfileManager and asks the bound background service to use(1); serviceStop sends
        // use(-1).
        App.selectedServer = serverData;

        ProfileManager profileManage = new ProfileManager(new kr.co.lanretra.pandavpntv.shadowsocksr.database.DBHelper(act));

        Profile profile = new Profile();
        profile.setName(serverData.getS_server_name());
        profile.setHost(serverData.getS_server_domain());
        // The port string must be numeric; otherwise Integer.valueOf throws NumberFormatException
        // out of this method.
        profile.setRemotePort(Integer.valueOf(serverData.getS_server_port()));
        profile.setPassword("YOUR_SSR_PASSWORD");
        profile.setProtocol("origin");
        profile.setObfs("plain");
        profile.setMethod("aes-256-cfb");
        profile.setUrl_group("Default Group");
        profile.setDns(PrefsharedManager.getString(act, "app_dns", getResources().getString(R.string.base_dns_server), null));

        String selectAppsStatus = PrefsharedManager.getString(act, "tunnel_status", "0", null);
        ArrayList<String> selectAppList = PrefsharedManager.getStringArray(act, "tunnel_app", null, null);

        /**
         * tunnel_app_type
         * 0 : 선택없음 1 : 선택 2: 제외
         */
        if (selectAppsStatus.equalsIgnoreCase("0")) {
            // "0" turns per-app proxying off; "1" and "2" turn it on with bypass false or true and
            // a newline-separated list, e.g. ["a.b", "c.d"] becomes "a.b\nc.d\n".
            profile.setProxyApps(false);
        } else if (selectAppsStatus.equalsIgnoreCase("1")) {
            // App selection mode: only
            profile.setProxyApps(true);
            profile.setBypass(false);
            String apps = "";

            for (int i = 0; i < selectAppList.size(); i++) {
                apps += selectAppList.get(i) + "\n";
            }

            profile.setIndividual(apps);
        } else if (selectAppsStatus.equalsIgnoreCase("2")) {
            // App selection mode: exclude
            profile.setProxyApps(true);
            profile.setBypass(true);
            String apps = "";

            for (int i = 0; i < selectAppList.size(); i++) {
                apps += selectAppList.get(i) + "\n";
            }

            profile.setIndividual(apps);
        }

        profileManage.createProfile(profile);

        try {
            // mServiceBoundContext comes from onResume, so this call needs a resume to have
            // happened before it.
            mServiceBoundContext.getBgService().use(1);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void attachService() {
        mServiceBoundContext.attachService(callback);
    }

    /**
     * Returns true unless OpenVPNThread.stop() throws; vpnThread is set at construction, so the
     * null check passes for each instance.
     */
    public boolean stopVpn() {
        try {

            if (vpnThread != null) {
                OpenVPNThread.stop();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Both checks let this run before the SSR service has been bound; a RemoteException is printed
     * and ignored.
     */
    private final void serviceStop() {
        try {
            if (mServiceBoundContext != null) {
                if (mServiceBoundContext.getBgService() != null) {
                    mServiceBoundContext.getBgService().use(-1);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 키 쌍 생성
     */
    private void keyChange() {
        // Generates a fresh key pair and prints its public key in Base64; the key pair is not
        // stored.
        KeyPair keyPair = new KeyPair();
        String publicKey = keyPair.getPublicKey().toBase64();

        System.out.println("check private Key : " + publicKey);
    }

    /**
     * Brings the WireGuard tunnel down, on the UI thread, as the tunnel's callbacks update the views
     */
    private void wgStop() {
        // Any failure, including a missing tunnel entry in the map, is caught and printed.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ObservableSortedKeyedArrayList<String, ObservableTunnel> mTunnelList = App.application.getTunnelManager().getTunnelMap();

                try {
                    App.application.getBackend().setState(mTunnelList.get("PandaVPN"), Tunnel.State.DOWN, mTunnelList.get("PandaVPN").getConfig());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void wgStart(final ServerListData.ServerData serverData) {
        // Starts the WireGuard backend service, then posts the tunnel setup to the UI thread, so
        // the setup and its callbacks run on the main thread.
        Intent intent = new Intent(act, GoBackend.VpnService.class);
        startService(intent);

        String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            public void run() {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            wgStatus("CONNECTING");

                            ObservableSortedKeyedArrayList<String, ObservableTunnel> mTunnelList = App.application.getTunnelManager().getTunnelMap();

                            // An existing tunnel is first brought down and the first entry of the
                            // tunnel map is removed, so addToList below can register a tunnel with
                            // the same name again.
                            if (mTunnelList != null && mTunnelList.size() > 0) {
                                if (mTunnelList.get("PandaVPN") != null) {
                                    App.application.getBackend().setState(mTunnelList.get("PandaVPN"), Tunnel.State.DOWN, mTunnelList.get("PandaVPN").getConfig());
                                    App.application.getTunnelManager().getTunnelMap().remove(0);
                                }
                            }

                            HashSet<String> mAllowedAppsVpn = new HashSet<String>();
                            String selectAppsStatus = PrefsharedManager.getString(act, "tunnel_status", "0", null);
                            /**
                             * tunnel_app_type
                             * 0 : 선택없음 1 : 선택 2: 제외
                             */
                            if (selectAppsStatus.equals("0")) {

                            } else {
                                ArrayList<String> selection = PrefsharedManager.getStringArray(act, "tunnel_app", null, null);
                                for (int i = 0; i < selection.size(); i++) {
                                    mAllowedAppsVpn.add(selection.get(i));
                                }
                            }

                            HashSet<String> includedApps = new HashSet<String>();
                            HashSet<String> excludedApps = new HashSet<String>();

                            // "1" includes only the saved apps and "2" excludes them; with "0"
                            // both sets stay empty.
                            if (!selectAppsStatus.equalsIgnoreCase("0")) {
                                if (selectAppsStatus.equalsIgnoreCase("1")) {
                                    includedApps = mAllowedAppsVpn;
                                } else if (selectAppsStatus.equalsIgnoreCase("2")) {
                                    excludedApps = mAllowedAppsVpn;
                                }
                            }

                            Interface interf = null;
                            Peer peer = null;

                            try {
                                interf = new Interface.Builder()
                                        .addAddress(InetNetwork.parse(PrefsharedManager.getString(act, "member_ip", null, null) + "/32"))
                                        .addDnsServer(InetAddress.getByName(PrefsharedManager.getString(act, "app_dns", getResources().getString(R.string.base_dns_server), null)))
                                        .parsePrivateKey(PrefsharedManager.getString(act, "member_prikey", null, null))
                                        .excludeApplications(excludedApps)
                                        .includeApplications(includedApps)
                                        .build();

                                peer = new Peer.Builder()
                                        .addAllowedIp(InetNetwork.parse("0.0.0.0/0"))
                                        .setEndpoint(InetEndpoint.parse(serverData.getS_server_domain() + ":" + serverData.getS_server_port()))
                                        .setPublicKey(Key.fromBase64(serverData.getS_publickey()))
                                        .build();
                            } catch (UnknownHostException e) {
                                e.printStackTrace();
                            } catch (BadConfigException e) {
                                e.printStackTrace();
                            } catch (KeyFormatException e) {
                                e.printStackTrace();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            Config config = new Config.Builder()
                                    .setInterface(interf)
                                    .addPeer(peer)
                                    .build();

                            // The tunnel is added in the DOWN state and watched before being
                            // raised, so the UP transition below reaches the callback.
                            App.application.getTunnelManager().addToList("PandaVPN", config, Tunnel.State.DOWN);
                            mTunnelList.get("PandaVPN").addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                                @Override
                                public void onPropertyChanged(Observable sender, int propertyId) {
                                    System.out.println("check chage data : " + propertyId + " / " + sender.toString());
                                    ObservableSortedKeyedArrayList<String, ObservableTunnel> mTunnelList = App.application.getTunnelManager().getTunnelMap();
                                    if (mTunnelList != null && mTunnelList.size() > 0) {
                                        if (mTunnelList.get("PandaVPN") != null) {
                                            // UP maps to the CONNECTED branch of wgStatus and DOWN
                                            // to DISABLED; other states change nothing.
                                            if (mTunnelList.get("PandaVPN").getState() == Tunnel.State.UP) {
                                                wgStatus("CONNECTED");
                                                System.out.println("@@@@ check Tunnel.State.UP");
                                            } else if (mTunnelList.get("PandaVPN").getState() == Tunnel.State.DOWN) {
                                                System.out.println("@@@@ check Tunnel.State.DOWN");
                                                wgStatus("DISABLED");
                                            }
                                        }
                                    }
                                }
                            });

                            try {
                                // Raises the tunnel with its stored config; a failure is printed,
                                // and the view stays in the connecting layout set at the start.
                                App.application.getBackend().setState(mTunnelList.get("PandaVPN"), Tunnel.State.UP, mTunnelList.get("PandaVPN").getConfig());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Acts only while the stored type is "wg" and repeats the IKEv2 receiver's three branches, so
     * changes to one set of branches usually belong in the other too.
     */
    private void wgStatus(String message) {
        if (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null).equals("wg")) {
            if (message.equalsIgnoreCase("DISABLED")) {
                App.vpnStatus = "DISABLED";
                PrefsharedManager.setBoolean(act, "vpn_status_data", false, null);

                if (fragmentStack.get(currentFragment) instanceof HomeFrag) {
                    final HomeFrag homeFrag = (HomeFrag) getSupportFragmentManager().findFragmentById(R.id.main_layout);
                    if (homeFrag != null) {
                        if (!homeFrag.connectFlag) {
                            homeFrag.binding.homeVpnDisconnect.setVisibility(View.VISIBLE);
                            homeFrag.binding.homeVpnDisconnectText.setText(getResources().getString(R.string.home_disconnect_text));
                            homeFrag.binding.homeVpnConnect.setVisibility(View.GONE);
                            homeFrag.binding.homeVpnTime.setText("00 : 00");
                            homeFrag.binding.homeServerSelectInfo.setVisibility(View.INVISIBLE);
                            homeFrag.binding.homeConnectTypeTab.setVisibility(View.VISIBLE);
                        }

                        if (homeFrag.gifImage2 != null) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    homeFrag.gifImage2.onStop();
                                }
                            },500);
                        }
                    }

                    // As in the receiver, the timer stop, the zeroed connect values and the
                    // cleared "selectedServer" run only while HomeFrag is on top.
                    stopTimer();
                    PrefsharedManager.setLong(act, "member_connecttime", 0L, null);
                    PrefsharedManager.setLong(act, "member_connectdata", 0L, null);

                    PrefsharedManager.setString(act, "selectedServer", null, null);
                }
            } else if (message.equalsIgnoreCase("CONNECTED")) {
                App.vpnStatus = "CONNECTED";
                PrefsharedManager.setBoolean(act, "vpn_status_data", true, null);
                connectFlag = false;

                // Stores the connect time and the current byte total before onTimer starts, since
                // the task cancels itself when either is zero.
                PrefsharedManager.setLong(act, "member_connecttime", System.currentTimeMillis(), null);
                PrefsharedManager.setLong(act, "member_connectdata", App.totalUseData(), null);

                if (fragmentStack.get(currentFragment) instanceof HomeFrag) {
                    final HomeFrag homeFrag = (HomeFrag) getSupportFragmentManager().findFragmentById(R.id.main_layout);
                    if (homeFrag != null) {
                        homeFrag.connectFlag = false;

                        homeFrag.binding.homeVpnDisconnect.setVisibility(View.GONE);
                        homeFrag.binding.homeVpnConnect.setVisibility(View.VISIBLE);
                        homeFrag.binding.homeVpnTime.setText("00 : 00");
                        homeFrag.binding.homeVpnStatus.setText(getResources().getString(R.string.home_connect_text));
                        homeFrag.binding.homeServerSelectInfo.setVisibility(View.VISIBLE);
                        homeFrag.binding.homeConnectTypeTab.setVisibility(View.GONE);

                        homeFrag.ikev2Count = 0;

                        if (homeFrag.ikev2TT != null) {
                            homeFrag.ikev2TT.cancel();
                        }

                        if (homeFrag.ikev2Timer != null) {
                            homeFrag.ikev2Timer.cancel();
                        }

                        if (homeFrag.gifImage2 == null) {
                            homeFrag.gifImage2 = new GlideDrawableImageViewTarget(homeFrag.binding.homeVpnLogo);
                            Glide.with(act)
                                    .load(R.drawable.connected_bg_gif) // 파일명
                                    .into(homeFrag.gifImage2);
                        }

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                homeFrag.gifImage2.onStop();
                            }
                        },500);
                    }
                }

                /*
                 * selected server save
                 */
                Gson gson = new Gson();
                String json = gson.toJson(App.selectedServer);
                PrefsharedManager.setString(act, "selectedServer", json, null);

                // Starts the per-second task that shows the elapsed time and reports traffic every
                // five minutes.
                onTimer();
            } else if (message.equalsIgnoreCase("CONNECTING")) {
                App.vpnStatus = "CONNECTING";
                PrefsharedManager.setBoolean(act, "vpn_status_data", false, null);

                if (fragmentStack.get(currentFragment) instanceof HomeFrag) {
                    final HomeFrag homeFrag = (HomeFrag) getSupportFragmentManager().findFragmentById(R.id.main_layout);

                    if (homeFrag != null) {
                        homeFrag.connectFlag = false;

                        homeFrag.binding.homeVpnDisconnect.setVisibility(View.GONE);
                        homeFrag.binding.homeVpnStatus.setText(getResources().getString(R.string.home_connectingg_text));
                        homeFrag.binding.homeVpnConnect.setVisibility(View.VISIBLE);
                        homeFrag.binding.homeVpnTime.setText("00 : 00");
                        homeFrag.binding.homeServerSelectInfo.setVisibility(View.VISIBLE);
                        homeFrag.binding.homeConnectTypeTab.setVisibility(View.GONE);

                        homeFrag.gifImage2 = new GlideDrawableImageViewTarget(homeFrag.binding.homeVpnLogo);
                        Glide.with(act)
                                .load(R.drawable.connected_bg_gif) // 파일명
                                .into(homeFrag.gifImage2);
                    }

                    if (tt != null) {
                        tt.cancel();
                    }

                    // Zeroing both values while connecting makes a still-scheduled task cancel
                    // itself on its next tick.
                    PrefsharedManager.setLong(act, "member_connecttime", 0L, null);
                    PrefsharedManager.setLong(act, "member_connectdata", 0L, null);
                }
            }
        }
    }
}
