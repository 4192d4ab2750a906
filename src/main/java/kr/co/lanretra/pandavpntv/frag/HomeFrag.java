/*
 * Home screen of a VPN client that lets the user pick one of four tunnel types (IKEv2, an
 * OpenVPN-based "stealth" mode, ShadowsocksR and WireGuard), load a server list for that type from
 * the backend API, and connect or disconnect. The chosen type lives in shared preferences under
 * "vpn_server_type", and nearly every method re-reads it to decide which branch to take. A connect
 * request flows through serverConnect, which either hands IKEv2 to the activity or calls
 * doServerPayment; after the backend approves, doServerPayment starts the type-specific tunnel
 * (prepareOpenVpn, prepareStartService or wgStart). Connection state comes back by several routes:
 * a local broadcast for OpenVPN, a binder callback for SSR, a tunnel property callback for
 * WireGuard, and a state check in onResume. All of them repaint the same connect/disconnect views
 * and share App.selectedServer plus the "member_connecttime" and "member_connectdata" preferences.
 */
package kr.co.lanretra.pandavpntv.frag;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.wireguard.android.Application;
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

import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.act.MainAct;
import kr.co.lanretra.pandavpntv.adapter.ServerListAdapter;
import kr.co.lanretra.pandavpntv.aidl.IShadowsocksServiceCallback;
import kr.co.lanretra.pandavpntv.databinding.FragmentHomeBinding;
import kr.co.lanretra.pandavpntv.inter.RecyclerViewItemClick;
import kr.co.lanretra.pandavpntv.inter.RecyclerViewItemLongClick;
import kr.co.lanretra.pandavpntv.server.CHttpUrlConnection;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.server.data.MemberData;
import kr.co.lanretra.pandavpntv.server.data.SelectServerData;
import kr.co.lanretra.pandavpntv.server.data.ServerListData;
import kr.co.lanretra.pandavpntv.shadowsocksr.ServiceBoundContext;
import kr.co.lanretra.pandavpntv.shadowsocksr.ShadowsocksVpnService;
import kr.co.lanretra.pandavpntv.shadowsocksr.database.DBHelper;
import kr.co.lanretra.pandavpntv.shadowsocksr.database.Profile;
import kr.co.lanretra.pandavpntv.shadowsocksr.database.ProfileManager;
import kr.co.lanretra.pandavpntv.shadowsocksr.job.SSRSubUpdateJob;
import kr.co.lanretra.pandavpntv.util.ParameterManager;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;
import kr.co.lanretra.pandavpntv.util.StringUtil;
import kr.co.lanretra.pandavpntv.util.TestDatabaseHelper;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;
import org.strongswan.android.logic.VpnStateService;
import org.strongswan.android.ui.VpnProfileControlActivity;

/**
 * Fragment that owns the home layout binding and implements the click handling for it through
 * BaseFrag's click listener. It keeps per-type server lists in memory, mirrors them into shared
 * preferences as a cache, and drives the IKEv2 fallback timer.
 */
public class HomeFrag extends BaseFrag {

    /**
     * Data-binding object for fragment_home; it is set in onCreateView, so every method that
     * touches views assumes onCreateView has already run.
     */
    public FragmentHomeBinding binding;
    /**
     * Adapter for the bottom-sheet server list. doServerList replaces it with a new instance on
     * every load, so click listeners set on the old instance in onResume are not carried over to
     * the replacement.
     */
    ServerListAdapter serverListAdapter;
    /**
     * Servers currently shown in the bottom sheet. Item click and long-click callbacks index into
     * this list by adapter position.
     */
    ArrayList<ServerListData.ServerData> recomDataList;
    /**
     * Country code filter sent to the server-list API; "ALL" means no country_code parameter is
     * sent at all. The spinner changes it from the nation_type_code array.
     */
    private String selectType = "ALL";
    /**
     * Host activity captured in onCreateView and used as the Context for preferences, toasts,
     * resources and UI-thread posting from background threads.
     */
    Activity act;
    /**
     * Request code for the VpnService permission dialog started before an OpenVPN (stealth)
     * connection; handled in onActivityResult.
     */
    private static final int REQEUST_OPEN_PERMISSION = 4875;
    /**
     * Request code for the VpnService permission dialog before an SSR connection; on RESULT_OK
     * onActivityResult starts the SSR service.
     */
    private static final int REQUEST_SSR_CONNECT = 1574;
    /**
     * Binding helper for the SSR background service; created lazily in onResume and used to query
     * state and start or stop the service.
     */
    private ServiceBoundContext mServiceBoundContext;
    /**
     * Polling timer used in onResume while the SSR service is not yet bound; onPause cancels it.
     */
    private Timer ssrTimer;
    /**
     * Binder callback stub handed to the SSR service; built once by callbackMethod and reused on
     * later resumes.
     */
    IShadowsocksServiceCallback.Stub callback;
    /**
     * Set true by serverConnect and by a successful doServerPayment, and cleared whenever a
     * connected or connecting state is drawn.
     */
    public boolean connectFlag = false;
    /**
     * Tracks whether an OpenVPN session was started; prepareOpenVpn toggles between starting and
     * stopping based on it.
     */
    boolean vpnStart = false;
    private OpenVPNThread vpnThread = new OpenVPNThread();
    private OpenVPNService vpnService = new OpenVPNService();
    /**
     * Handler created with the fragment, used to move SSR binder callbacks and the posted
     * permission result onto the thread that created it.
     */
    Handler handler = new Handler();
    /**
     * Guards the reload in updateCurrentProfile: the service is reloaded only when this is true.
     */
    private Boolean serviceStarted = false;
    /**
     * Glide target that animates the connected GIF into homeVpnLogo. Connected paths reuse an
     * existing target and stop it after 500 ms, while connecting paths always build a fresh one.
     */
    public GlideDrawableImageViewTarget gifImage2;
    public LinearLayout homeVpnDisconnect;
    public LinearLayout homeVpnConnect;
    public TextView homeVpnTimet;
    /**
     * Last SSR state delivered to stateChanged, starting at STOPPED; it is written only while the
     * selected type is "ssr".
     */
    public int state = ShadowsocksVpnService.STOPPED;
    /**
     * Timer and task of the IKEv2 fallback watchdog started by serverConnect; they are cancelled
     * on disconnect, on a failed connect approval and when the watchdog fires.
     */
    public Timer ikev2Timer;
    public TimerTask ikev2TT;
    /**
     * One-second ticks counted by the IKEv2 watchdog. It is reset only when the fallback succeeds
     * or the user disconnects an IKEv2 session.
     */
    public int ikev2Count = 0;
    /**
     * Elapsed-realtime timestamp of the last connect or disconnect tap; both buttons share it, so
     * a tap on either blocks the other for one second.
     */
    private Long mLastClickTime = 0L;
    private Long mLastClickTime2 = 0L;
    /**
     * Elapsed-realtime timestamp of the last manual list refresh, used for the six-second refresh
     * gate.
     */
    private Long mLastRefreshClickTime = 0L;
    private Long mLastDoubleClickTime = 0L;
    /**
     * STEALTH servers loaded in the background by doOpenServerList, sorted by descending load
     * value. The IKEv2 watchdog falls back to element 0.
     */
    ArrayList<ServerListData.ServerData> openDataList;
    /**
     * Server list used by the quick-connect button. doServerList points it at the same list object
     * as recomDataList.
     */
    ArrayList<ServerListData.ServerData> quickServerData;
    /**
     * Counts spinner selection callbacks; the first one is ignored because the spinner reports its
     * initial selection as soon as the adapter is attached.
     */
    int nationSelectCount = 0;
    /**
     * Request code for a ping-test screen whose result extra "ping_result" holds a server to
     * connect to.
     */
    static final int REQUEST_PINGTEST = 5442;
    /**
     * Request code for the VpnService permission dialog before a WireGuard connection; on
     * RESULT_OK the wg flag is set and wgStart runs.
     */
    static final int REQUEST_VPN = 48744;


    /**
     * Lazily creates the SSR service callback and returns the same instance afterwards;
     * synchronized so two callers cannot each build a stub. onResume calls it before
     * attachService, which passes the stored field to the service.
     */
    public synchronized IShadowsocksServiceCallback.Stub callbackMethod() {
        if (this.callback == null) {
            this.callback = new IShadowsocksServiceCallback.Stub() {
                @Override
                public void stateChanged(final int connectstate, final String profileName, final String msg) throws RemoteException {
                    // stateChanged arrives on a binder thread, so all view updates are posted to
                    // the fragment's handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Events are ignored unless the selected type is "ssr", so a stale SSR
                            // callback cannot repaint the screen for another tunnel type.
                            if (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null).equals("ssr")) {
                                if (connectstate == ShadowsocksVpnService.CONNECTED) {
                                    // Records the connect moment and the current
                                    // App.totalUseData() reading as a baseline, so elapsed time
                                    // and session traffic can later be computed as differences
                                    // from these values.
                                    PrefsharedManager.setLong(act, "member_connecttime", System.currentTimeMillis(), null);
                                    PrefsharedManager.setLong(act, "member_connectdata", App.totalUseData(), null);
                                    binding.homeVpnTime.setText("00 : 00");
                                    binding.homeVpnDisconnect.setVisibility(View.GONE);
                                    binding.homeVpnConnect.setVisibility(View.VISIBLE);
                                    binding.homeVpnStatus.setText(act.getResources().getString(R.string.home_connect_text));
                                    // The GIF target is created only the first time; later
                                    // connects reuse it and only stop its animation.
                                    if (gifImage2 == null) {
                                        //GIF Setting
                                        gifImage2 = new GlideDrawableImageViewTarget(binding.homeVpnLogo);
                                        Glide.with(act).load(R.drawable.connected_bg_gif).into(gifImage2);
                                    }
                                    // After 500 ms the GIF animation is stopped, leaving the
                                    // connected image showing; gifImage2 is non-null here because
                                    // it was just assigned if needed.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            gifImage2.onStop();
                                        }
                                    }, 500);
                                    ((MainAct) getActivity()).onTimer();

                                    binding.homeServerSelectInfo.setVisibility(View.VISIBLE);
                                    // App.selectedServer must be set before a CONNECTED event
                                    // arrives; serverConnect and prepareStartService both set it
                                    // before the service starts.
                                    binding.homeServerIcon.setImageDrawable(act.getResources().getDrawable(App.getCountryImage(App.selectedServer.getS_country_code())));
                                    binding.homeServerName.setText(App.selectedServer.getS_server_name());
                                    binding.homeServerProgress.setProgress(App.getServerStatusValue(App.selectedServer.getS_connect_limit(), App.selectedServer.getCon_cnt()));
                                    binding.homeServerStatus.setText(App.getServerStatusText(act, App.selectedServer.getCon_cnt(), App.selectedServer.getS_connect_limit()));
                                    binding.homeConnectTypeTab.setVisibility(View.GONE);
                                    App.vpnStatus = "CONNECTED";

                                    // The connected server is saved as JSON under "selectedServer"
                                    // so onResume can restore App.selectedServer when the process
                                    // restarts while the tunnel is still up.
                                    Gson gson = new Gson();
                                    String serverJson = gson.toJson(App.selectedServer);
                                    PrefsharedManager.setString(act, "selectedServer", serverJson, null);

                                } else {
                                    // States other than CONNECTED and STOPPED (for example a
                                    // connecting state) leave the views untouched; only the state
                                    // field is updated.
                                    if (connectstate == ShadowsocksVpnService.STOPPED) {
                                        binding.homeVpnDisconnect.setVisibility(View.VISIBLE);
                                        binding.homeVpnDisconnectText.setText(act.getResources().getString(R.string.home_disconnect_text));
                                        binding.homeVpnConnect.setVisibility(View.GONE);
                                        binding.homeVpnTime.setText("00 : 00");
                                        binding.homeServerSelectInfo.setVisibility(View.INVISIBLE);
                                        binding.homeConnectTypeTab.setVisibility(View.VISIBLE);
                                        // Reset the vpn connect time.
                                        PrefsharedManager.setLong(act, "member_connecttime", 0, null);
                                        PrefsharedManager.setLong(act, "member_connectdata", 0, null);
                                        ((MainAct) getActivity()).stopTimer();

                                        App.vpnStatus = "DISABLED";
                                        // Clearing the saved server JSON means a later onResume
                                        // will not restore this server once the tunnel is down.
                                        PrefsharedManager.setString(act, "selectedServer", null, null);
                                    }
                                }

                                // Stored for every event while in "ssr" mode, including states
                                // that change no views.
                                state = connectstate;
                            }
                        }
                    });


                }

                // Traffic figures from the SSR service are not used by this screen.
                @Override
                public void trafficUpdated(long txRate, long rxRate, long txTotal, long rxTotal) throws RemoteException {
                }
            };
        }
        return callback;
    }

    public HomeFrag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        // Inflates without attaching to the container; the fragment manager adds the returned root
        // view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // Captures the activity before setLayout, which needs it for adapters, resources and
        // preferences.
        act = getActivity();
        setLayout();
        return binding.getRoot();
    }

    /**
     * Wires all buttons to the fragment's onClick, sets up the search field and the nation
     * spinner, then syncs the OpenVPN status, schedules the SSR subscription job and prefetches
     * the STEALTH list.
     */
    private void setLayout() {
        binding.homeServerChangeBtn.setOnClickListener(this);
        binding.homeServerlistSearchbtn.setOnClickListener(this);
        binding.homeServerListBtn.setOnClickListener(this);
        binding.homeVpnDisconnect.setOnClickListener(this);
        binding.homeVpnConnect.setOnClickListener(this);
        binding.logBtn.setOnClickListener(this);
        binding.mainServerIkev2.setOnClickListener(this);
        binding.mainServerWg.setOnClickListener(this);
        binding.mainServerStealth.setOnClickListener(this);
        binding.mainServerSsr.setOnClickListener(this);
        binding.mainMyDns.setOnClickListener(this);
        binding.mainShareBtn.setOnClickListener(this);
        binding.mainServerlistRefresh.setOnClickListener(this);
        binding.homeServerlistCloseBtn.setOnClickListener(this);
        binding.homeServerlistSearchbtn.setOnClickListener(this);

        // Search, Go and Done IME actions all reload the list from the network with the current
        // text and country filter; any other action is left to the default handling.
        binding.homeServerlistTextinput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_ACTION_DONE) {
                    doServerList(false);
                    return true;
                }
                return false;
            }
        });

        // Starts with an empty list so serverListAdapter exists before onResume attaches click
        // listeners to it.
        recomDataList = new ArrayList<ServerListData.ServerData>();
        serverListAdapter = new ServerListAdapter(act, recomDataList);


        // App.addEffect is applied to each tappable view; its behaviour is defined in App.
        App.addEffect(binding.homeVpnDisconnect);
        App.addEffect(binding.homeVpnConnect);
        App.addEffect(binding.homeServerListBtn);
        App.addEffect(binding.mainServerIkev2);
        App.addEffect(binding.mainServerWg);
        App.addEffect(binding.mainServerStealth);
        App.addEffect(binding.mainServerSsr);
        App.addEffect(binding.homeServerlistCloseBtn);
        App.addEffect(binding.homeServerlistSpinner);
        App.addEffect(binding.homeServerlistSearchbtn);
        App.addEffect(binding.mainServerlistRefresh);


        // The display names and codes come from two parallel arrays, so position i in the spinner
        // maps to code i; both arrays must keep the same length and order.
        final ArrayList<String> nTypeList = new ArrayList<>();
        final ArrayList<String> nCodeList = new ArrayList<>();
        Collections.addAll(nTypeList, act.getResources().getStringArray(R.array.nation_type));
        Collections.addAll(nCodeList, act.getResources().getStringArray(R.array.nation_type_code));

        ArrayAdapter<String> nationAdapter = new ArrayAdapter<String>(act, R.layout.spinner_adapter, nTypeList);
        nationAdapter.setDropDownViewResource(R.layout.spinner_item_style);
        binding.homeServerlistSpinner.setAdapter(nationAdapter);
        binding.homeServerlistSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Android calls onItemSelected once for the initial selection when the adapter is
                // set, so the first call (count 1) is skipped and only real user choices (count 2
                // and up) trigger a reload.
                nationSelectCount++;
                if (nationSelectCount > 1) {
                    selectType = nCodeList.get(position);
                    doServerList(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Reads the current OpenVPN status right away so the UI reflects a session that was
        // already running before the screen opened.
        isServiceRunning();
        //schedule auto update ssr sub
        SSRSubUpdateJob.schedule();

        // Prefetches STEALTH servers in the background so the IKEv2 fallback has candidates even
        // if the user never opened the STEALTH tab.
        doOpenServerList();
    }

    @Override
    public void onResume() {
        super.onResume();

        // ConnectivityManager.TYPE_VPN tells whether any VPN network is up, which is used to
        // decide whether to restore the server that was in use.
        ConnectivityManager cm = (ConnectivityManager)act.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo vpn = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);

        if (vpn !=null && vpn.isConnected()) {
            final TestDatabaseHelper db = new TestDatabaseHelper(act);
            // The database row holds the type, the server JSON, the connect time and the traffic
            // baseline of the last session, and is used only when no server is held in memory.
            // getServerData is called once for the check and again to read the row.
            if (db.getServerData() != null &&
                    App.selectedServer == null) {
                SelectServerData result = db.getServerData();
                if (result != null && result.getServerType() != null && result.getServerInfo() != null) {
                    // Restores the tunnel type first so mainServerSetter below selects the
                    // matching tab.
                    PrefsharedManager.setString(act, "vpn_server_type", result.getServerType(), null);
                    Gson gson = new Gson();
                    Type type = new TypeToken<ServerListData.ServerData>() {
                    }.getType();
                    App.selectedServer = gson.fromJson(result.getServerInfo(), type);

                    // The time and traffic strings are parsed with Long.valueOf, so a non-numeric
                    // value in the row throws NumberFormatException here.
                    PrefsharedManager.setLong(act, "member_connecttime", Long.valueOf(result.getServerTime()), null);
                    PrefsharedManager.setLong(act, "member_connectdata", Long.valueOf(result.getServerTraffic()), null);


                } else {
                    // Fallback when the row lacks the type or the server JSON: the last connected
                    // server saved in preferences is used instead. Gson returns null for a null
                    // string, so App.selectedServer stays null if nothing was saved.
                    Gson gson = new Gson();
                    String serverString = PrefsharedManager.getString(act, "selectedServer", null, null);
                    Type type = new TypeToken<ServerListData.ServerData>() {
                    }.getType();
                    App.selectedServer = gson.fromJson(serverString, type);
                }

            } else {

                // With no database row, the saved JSON is used only if nothing is already selected
                // in memory.
                if (App.selectedServer == null) {
                    Gson gson = new Gson();
                    String serverString = PrefsharedManager.getString(act, "selectedServer", null, null);
                    Type type = new TypeToken<ServerListData.ServerData>() {
                    }.getType();
                    App.selectedServer = gson.fromJson(serverString, type);
                }
            }
        }


        // Re-selects the saved type's tab; this also calls doServerList(true), which uses the
        // cached list when it is still fresh.
        mainServerSetter(PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null));

        Log.d("RESUME DATA", "TYPE : "+PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null));
        /**
         * 서버 리스트 연결버튼 이벤트
         */
        serverListAdapter.onItemClick(new RecyclerViewItemClick() {
            @Override
            public void onItemClick(int i, View view) {
                if (view.getId() == R.id.server_list_tab) {
                    // Every type, including an unknown one, ends in serverConnect for the tapped
                    // server; a type outside the four cases does nothing.
                    switch (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null)) {
                        case "ikev2":
                            serverConnect(recomDataList.get(i));
                            break;
                        case "stealth":
                            serverConnect(recomDataList.get(i));
                            break;
                        case "ssr":
                            serverConnect(recomDataList.get(i));
                            break;
                        case "wg":
                            serverConnect(recomDataList.get(i));
                            break;
                    }
                }
            }
        });

        /**
         * 서버 즐겨찾기 설정 이벤트
         */
        serverListAdapter.onItemLongClick(new RecyclerViewItemLongClick() {
            @Override
            public void onItemLongClick(int i, View view) {
                // The toast reflects the favourite state before the toggle: a server marked "Y" is
                // being removed. Any value other than "Y" (case-insensitive) counts as not a
                // favourite.
                if (recomDataList.get(i).getFavoriteYN().equalsIgnoreCase("Y")) {
                    Toast.makeText(act, "즐겨찾기를 해제 하였습니다.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(act, "즐겨찾기를 등록 하였습니다.", Toast.LENGTH_SHORT).show();
                }
                // The server applies the toggle, and on success doServerFavor reloads the list so
                // the new flag is shown.
                doServerFavor(recomDataList.get(i).getS_idx());
            }
        });


        // The receiver stays registered while paused, so the state is kept up to date; it is
        // registered once, and let go when the screen is destroyed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, new IntentFilter("connectionState"));

        // Ensures the callback field is populated before attachService passes it to the service
        // binding.
        callbackMethod();

        App.app.refreshContainerHolder();
        // The binding helper is created once per fragment and reused; a callback is registered on
        // every resume and unregistered in onStop, so the registrations stay paired.
        if (mServiceBoundContext == null) mServiceBoundContext = new ServiceBoundContext(getContext());
        attachService();
        mServiceBoundContext.registerCallback();
        switch (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null)) {
            case "ikev2":
                // Any IKEv2 state other than DISABLED or DISCONNECTING is treated as active:
                // CONNECTED draws the connected screen and CONNECTING draws the connecting screen;
                // other states redraw nothing.
                if (VpnStateService.mState != VpnStateService.State.DISABLED &&
                        VpnStateService.mState != VpnStateService.State.DISCONNECTING) {
                    if (VpnStateService.mState == VpnStateService.State.CONNECTED) {
                        // The NullPointerException catch turns a failed connected redraw, for
                        // example when the activity or a resource lookup is missing, into the
                        // disconnected layout.
                        try {
                            connectFlag = false;
                            binding.homeVpnTime.setText("00 : 00");
                            binding.homeVpnDisconnect.setVisibility(View.GONE);
                            binding.homeVpnConnect.setVisibility(View.VISIBLE);
                            binding.homeVpnStatus.setText(act.getResources().getString(R.string.home_connect_text));
                            if (gifImage2 == null) {
                                //GIF Setting
                                gifImage2 = new GlideDrawableImageViewTarget(binding.homeVpnLogo);
                                Glide.with(act).load(R.drawable.connected_bg_gif).into(gifImage2);
                            }
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    gifImage2.onStop();
                                }
                            }, 500);
                            ((MainAct) getActivity()).onTimer();

                            System.out.println("check resmue data : " + App.selectedServer);
                            if (App.selectedServer != null) {
                                binding.homeServerSelectInfo.setVisibility(View.VISIBLE);
                                // The server panel is drawn only when a server was restored;
                                // otherwise only the connect view changes.
                                binding.homeServerIcon.setImageDrawable(act.getResources().getDrawable(App.getCountryImage(App.selectedServer.getS_country_code())));
                                binding.homeServerName.setText(App.selectedServer.getS_server_name());
                                binding.homeServerProgress.setProgress(App.getServerStatusValue(App.selectedServer.getS_connect_limit(), App.selectedServer.getCon_cnt()));
                                binding.homeServerStatus.setText(App.getServerStatusText(act, App.selectedServer.getCon_cnt(), App.selectedServer.getS_connect_limit()));
                                binding.homeConnectTypeTab.setVisibility(View.GONE);
                            }
                        } catch (NullPointerException e) {
                            binding.homeVpnDisconnect.setVisibility(View.VISIBLE);
                            binding.homeVpnDisconnectText.setText(act.getResources().getString(R.string.home_disconnect_text));
                            binding.homeVpnConnect.setVisibility(View.GONE);
                            binding.homeVpnTime.setText("00 : 00");
                            binding.homeServerSelectInfo.setVisibility(View.INVISIBLE);
                            binding.homeConnectTypeTab.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }

                    } else if (VpnStateService.mState == VpnStateService.State.CONNECTING) {
                        connectFlag = false;
                        binding.homeVpnDisconnect.setVisibility(View.GONE);
                        binding.homeVpnStatus.setText(act.getResources().getString(R.string.home_connectingg_text));
                        binding.homeVpnConnect.setVisibility(View.VISIBLE);
                        binding.homeVpnTime.setText("00 : 00");
                        // Connecting always builds a new GIF target and does not stop it, so the
                        // animation keeps playing until a connected state stops it.
                        gifImage2 = new GlideDrawableImageViewTarget(binding.homeVpnLogo);
                        Glide.with(act).load(R.drawable.connected_bg_gif).into(gifImage2);
                        if (App.selectedServer != null) {
                            binding.homeServerSelectInfo.setVisibility(View.VISIBLE);
                            binding.homeServerIcon.setImageDrawable(act.getResources().getDrawable(App.getCountryImage(App.selectedServer.getS_country_code())));
                            binding.homeServerName.setText(App.selectedServer.getS_server_name());
                            binding.homeServerProgress.setProgress(App.getServerStatusValue(App.selectedServer.getS_connect_limit(), App.selectedServer.getCon_cnt()));
                            binding.homeServerStatus.setText(App.getServerStatusText(act, App.selectedServer.getCon_cnt(), App.selectedServer.getS_connect_limit()));
                            binding.homeConnectTypeTab.setVisibility(View.GONE);
                        }
                    }
                } else {
                    binding.homeVpnDisconnect.setVisibility(View.VISIBLE);
                    binding.homeVpnDisconnectText.setText(act.getResources().getString(R.string.home_disconnect_text));
                    binding.homeVpnConnect.setVisibility(View.GONE);
                    binding.homeVpnTime.setText("00 : 00");
                    binding.homeServerSelectInfo.setVisibility(View.INVISIBLE);
                    binding.homeConnectTypeTab.setVisibility(View.VISIBLE);
                }
                break;
            case "stealth":
                // OpenVPNService.getStatus() returns a plain string; only "CONNECTED" counts as
                // connected, and any other value shows the disconnected layout.
                if (OpenVPNService.getStatus().equals("CONNECTED")) {
                    binding.homeVpnTime.setText("00 : 00");
                    binding.homeVpnDisconnect.setVisibility(View.GONE);
                    binding.homeVpnConnect.setVisibility(View.VISIBLE);
                    binding.homeVpnStatus.setText(act.getResources().getString(R.string.home_connect_text));
                    if (gifImage2 == null) {
                        //GIF Setting
                        gifImage2 = new GlideDrawableImageViewTarget(binding.homeVpnLogo);
                        Glide.with(act).load(R.drawable.connected_bg_gif).into(gifImage2);
                    }
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            gifImage2.onStop();
                        }
                    }, 500);
                    // The session timer in MainAct starts only when a server is known, unlike the
                    // IKEv2 branch, which starts it unconditionally.
                    if (App.selectedServer != null) {
                        ((MainAct) getActivity()).onTimer();
                        binding.homeServerSelectInfo.setVisibility(View.VISIBLE);
                        binding.homeServerIcon.setImageDrawable(act.getResources().getDrawable(App.getCountryImage(App.selectedServer.getS_country_code())));
                        binding.homeServerName.setText(App.selectedServer.getS_server_name());
                        binding.homeServerProgress.setProgress(App.getServerStatusValue(App.selectedServer.getS_connect_limit(), App.selectedServer.getCon_cnt()));
                        binding.homeServerStatus.setText(App.getServerStatusText(act, App.selectedServer.getCon_cnt(), App.selectedServer.getS_connect_limit()));
                        binding.homeConnectTypeTab.setVisibility(View.GONE);
                    }


                } else {

                    binding.homeVpnDisconnect.setVisibility(View.VISIBLE);
                    binding.homeVpnDisconnectText.setText(act.getResources().getString(R.string.home_disconnect_text));
                    binding.homeVpnConnect.setVisibility(View.GONE);
                    binding.homeVpnTime.setText("00 : 00");
                    binding.homeServerSelectInfo.setVisibility(View.INVISIBLE);
                    binding.homeConnectTypeTab.setVisibility(View.VISIBLE);

                }


                break;
            case "ssr":
                try {
                    // If the SSR service is already bound, its state is read synchronously; any
                    // state other than STOPPED is drawn as connected.
                    if (mServiceBoundContext != null && mServiceBoundContext.getBgService() != null) {
                        if (mServiceBoundContext.getBgService().getState() == ShadowsocksVpnService.STOPPED) {
                            binding.homeVpnDisconnect.setVisibility(View.VISIBLE);
                            binding.homeVpnDisconnectText.setText(act.getResources().getString(R.string.home_disconnect_text));
                            binding.homeVpnConnect.setVisibility(View.GONE);
                            binding.homeVpnTime.setText("00 : 00");
                            binding.homeServerSelectInfo.setVisibility(View.INVISIBLE);
                            binding.homeConnectTypeTab.setVisibility(View.VISIBLE);
                        } else {
                            binding.homeVpnTime.setText("00 : 00");
                            binding.homeVpnDisconnect.setVisibility(View.GONE);
                            binding.homeVpnConnect.setVisibility(View.VISIBLE);
                            binding.homeVpnStatus.setText(act.getResources().getString(R.string.home_connect_text));
                            if (gifImage2 == null) {
                                //GIF Setting
                                gifImage2 = new GlideDrawableImageViewTarget(binding.homeVpnLogo);
                                Glide.with(act).load(R.drawable.connected_bg_gif).into(gifImage2);
                            }
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    gifImage2.onStop();
                                }
                            }, 500);

                            if (App.selectedServer != null) {
                                ((MainAct) getActivity()).onTimer();
                                binding.homeServerSelectInfo.setVisibility(View.VISIBLE);
                                binding.homeServerIcon.setImageDrawable(act.getResources().getDrawable(App.getCountryImage(App.selectedServer.getS_country_code())));
                                binding.homeServerName.setText(App.selectedServer.getS_server_name());
                                binding.homeServerProgress.setProgress(App.getServerStatusValue(App.selectedServer.getS_connect_limit(), App.selectedServer.getCon_cnt()));
                                binding.homeServerStatus.setText(App.getServerStatusText(act, App.selectedServer.getCon_cnt(), App.selectedServer.getS_connect_limit()));
                                binding.homeConnectTypeTab.setVisibility(View.GONE);
                            }
                        }

                    } else {

                        // Poll until the SSR service is bound, then update the UI once.
                        TimerTask tt = new TimerTask() {
                            @Override
                            public void run() {

                                if (mServiceBoundContext != null && mServiceBoundContext.getBgService() != null) {
                                    act.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (mServiceBoundContext.getBgService().getState() == ShadowsocksVpnService.STOPPED) {
                                                    binding.homeVpnDisconnect.setVisibility(View.VISIBLE);
                                                    binding.homeVpnDisconnectText.setText(act.getResources().getString(R.string.home_disconnect_text));
                                                    binding.homeVpnConnect.setVisibility(View.GONE);
                                                    binding.homeVpnTime.setText("00 : 00");
                                                    binding.homeServerSelectInfo.setVisibility(View.INVISIBLE);
                                                    binding.homeConnectTypeTab.setVisibility(View.VISIBLE);
                                                } else {
                                                    binding.homeVpnTime.setText("00 : 00");
                                                    binding.homeVpnDisconnect.setVisibility(View.GONE);
                                                    binding.homeVpnConnect.setVisibility(View.VISIBLE);
                                                    binding.homeVpnStatus.setText(act.getResources().getString(R.string.home_connect_text));
                                                    if (gifImage2 == null) {
                                                        //GIF Setting
                                                        gifImage2 = new GlideDrawableImageViewTarget(binding.homeVpnLogo);
                                                        Glide.with(act).load(R.drawable.connected_bg_gif).into(gifImage2);
                                                    }
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            gifImage2.onStop();
                                                        }
                                                    }, 500);

                                                    if (App.selectedServer != null) {
                                                        ((MainAct) getActivity()).onTimer();
                                                        binding.homeServerSelectInfo.setVisibility(View.VISIBLE);
                                                        binding.homeServerIcon.setImageDrawable(act.getResources().getDrawable(App.getCountryImage(App.selectedServer.getS_country_code())));
                                                        binding.homeServerName.setText(App.selectedServer.getS_server_name());
                                                        binding.homeServerProgress.setProgress(App.getServerStatusValue(App.selectedServer.getS_connect_limit(), App.selectedServer.getCon_cnt()));
                                                        binding.homeServerStatus.setText(App.getServerStatusText(act, App.selectedServer.getCon_cnt(), App.selectedServer.getS_connect_limit()));
                                                        binding.homeConnectTypeTab.setVisibility(View.GONE);
                                                    }
                                                }
                                            } catch (RemoteException e) {
                                                e.printStackTrace();
                                            }
                                            // This cancel() belongs to the enclosing TimerTask,
                                            // since Runnable has no such method; it stops further
                                            // ticks while the Timer itself is cancelled in
                                            // onPause.
                                            cancel();
                                        }
                                    });
                                }

                            }
                        };
                        // A new Timer is created on each resume that finds the service unbound;
                        // the previous one has already been cancelled by onPause.
                        ssrTimer = new Timer();
                        ssrTimer.schedule(tt, 0, 500);
                    }

                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case "wg":
                // WireGuard state is read from the shared tunnel manager under the fixed tunnel
                // name that wgStart registers.
                ObservableSortedKeyedArrayList<String, ObservableTunnel> tunnelMap = Application.getTunnelManager().getTunnelMap();
                if (tunnelMap != null && tunnelMap.size() > 0 && tunnelMap.get("PandaVPN") != null) {
                    // UP draws the connected layout and DOWN draws the disconnected one; a
                    // transitional state leaves the views as they were.
                    if (tunnelMap.get("PandaVPN").getState() == Tunnel.State.UP) {
                        try {
                            connectFlag = false;
                            binding.homeVpnTime.setText("00 : 00");
                            binding.homeVpnDisconnect.setVisibility(View.GONE);
                            binding.homeVpnConnect.setVisibility(View.VISIBLE);
                            binding.homeVpnStatus.setText(act.getResources().getString(R.string.home_connect_text));
                            if (gifImage2 == null) {
                                //GIF Setting
                                gifImage2 = new GlideDrawableImageViewTarget(binding.homeVpnLogo);
                                Glide.with(act).load(R.drawable.connected_bg_gif).into(gifImage2);
                            }
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    gifImage2.onStop();
                                }
                            }, 500);
                            ((MainAct) getActivity()).onTimer();

                            System.out.println("check resmue data : " + App.selectedServer);

                            if (App.selectedServer != null) {
                                binding.homeServerSelectInfo.setVisibility(View.VISIBLE);
                                binding.homeServerIcon.setImageDrawable(act.getResources().getDrawable(App.getCountryImage(App.selectedServer.getS_country_code())));
                                binding.homeServerName.setText(App.selectedServer.getS_server_name());
                                binding.homeServerProgress.setProgress(App.getServerStatusValue(App.selectedServer.getS_connect_limit(), App.selectedServer.getCon_cnt()));
                                binding.homeServerStatus.setText(App.getServerStatusText(act, App.selectedServer.getCon_cnt(), App.selectedServer.getS_connect_limit()));
                                binding.homeConnectTypeTab.setVisibility(View.GONE);

                            }
                        }catch (NullPointerException e){
                            binding.homeVpnDisconnect.setVisibility(View.VISIBLE);
                            binding.homeVpnDisconnectText.setText(act.getResources().getString(R.string.home_disconnect_text));
                            binding.homeVpnConnect.setVisibility(View.GONE);
                            binding.homeVpnTime.setText("00 : 00");
                            binding.homeServerSelectInfo.setVisibility(View.INVISIBLE);
                            binding.homeConnectTypeTab.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }

                    } else if (tunnelMap.get("PandaVPN").getState() == Tunnel.State.DOWN) {
                        binding.homeVpnDisconnect.setVisibility(View.VISIBLE);
                        binding.homeVpnDisconnectText.setText(act.getResources().getString(R.string.home_disconnect_text));
                        binding.homeVpnConnect.setVisibility(View.GONE);
                        binding.homeVpnTime.setText("00 : 00");
                        binding.homeServerSelectInfo.setVisibility(View.INVISIBLE);
                        binding.homeConnectTypeTab.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.homeVpnDisconnect.setVisibility(View.VISIBLE);
                    binding.homeVpnDisconnectText.setText(act.getResources().getString(R.string.home_disconnect_text));
                    binding.homeVpnConnect.setVisibility(View.GONE);
                    binding.homeVpnTime.setText("00 : 00");
                    binding.homeServerSelectInfo.setVisibility(View.INVISIBLE);
                    binding.homeConnectTypeTab.setVisibility(View.VISIBLE);
                }
                break;
        }

    }


    @Override
    public void onClick(View view) {

        // Dispatches every wired view by id. The connect and disconnect handlers use a shared
        // one-second debounce and the list refresh uses a six-second gate.
        switch (view.getId()) {
            case R.id.home_server_list_btn:

                // The bottom-sheet title follows the current tunnel type; an unknown type keeps
                // whatever title was set before.
                switch (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null)) {
                    case "ikev2":
                        binding.homeServerListTitle.setText("IKEV2 서버 리스트");
                        break;
                    case "stealth":
                        binding.homeServerListTitle.setText("STEALTH 서버 리스트");
                        break;
                    case "ssr":
                        binding.homeServerListTitle.setText("SSR 서버 리스트");
                        break;
                    case "wg":
                        binding.homeServerListTitle.setText("Global 서버 리스트");
                        break;
                }


                binding.homeBottomSheet.setVisibility(View.VISIBLE);
                break;
            case R.id.home_serverlist_close_btn:
                binding.homeBottomSheet.setVisibility(View.GONE);
                break;
            case R.id.home_serverlist_searchbtn:
                doServerList(false);
                break;
            // Opens a DNS leak test page in the default browser through ACTION_VIEW.
            case R.id.main_my_dns:
                Intent playIntent = new Intent(Intent.ACTION_VIEW);
                playIntent.setData(Uri.parse("https://dnsleaktest.com/"));
                startActivity(playIntent);
                break;

            // Shares a fixed install message through the system chooser.
            case R.id.main_share_btn:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "판다 VPN 안드로이드 애플리케이션 설치\nhttps://download.example/download.siso";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "판다 VPN 공유하기"));

                break;
            case R.id.main_server_ikev2:
                // When the tab is already selected, focus moves to the connect view, which suits
                // D-pad navigation; the type is still reapplied and the list reloaded.
                if (binding.mainServerIkev2.isSelected()) {
                    binding.homeVpnDisconnect.requestFocus();
                }
                // Switching type drops the current server, because a server record belongs to one
                // type's list and is not valid for another.
                App.selectedServer = null;
                mainServerSetter("ikev2");

                break;
            case R.id.main_server_stealth:
                if (binding.mainServerStealth.isSelected()) {
                    binding.homeVpnDisconnect.requestFocus();
                }
                App.selectedServer = null;
                mainServerSetter("stealth");
                break;
            case R.id.main_server_ssr:
                if (binding.mainServerSsr.isSelected()) {
                    binding.homeVpnDisconnect.requestFocus();
                }
                App.selectedServer = null;
                mainServerSetter("ssr");
                break;
            case R.id.main_server_wg:
                if (binding.mainServerWg.isSelected()) {
                    binding.homeVpnDisconnect.requestFocus();
                }
                App.selectedServer = null;
                mainServerSetter("wg");
                break;
            // homeVpnDisconnect is the view shown while disconnected, so tapping it starts a
            // connection. A second tap within 1000 ms of the last connect or disconnect tap is
            // ignored.
            case R.id.home_vpn_disconnect:
                if (SystemClock.elapsedRealtime() - mLastClickTime > 1000) {
                    mLastClickTime = SystemClock.elapsedRealtime();

                    if (quickServerData != null && quickServerData.size() > 0) {

                        for (int i = 0; i < quickServerData.size(); i++) {
                            // Only servers whose country code is one of these four values get a
                            // score from App.getServerStatusValue, rounded to an int; all others
                            // score 0, so they sort after any scored server with a positive value.
                            if (quickServerData.get(i).getS_country_code().equalsIgnoreCase("KR") ||
                                    quickServerData.get(i).getS_country_code().equalsIgnoreCase("4K") ||
                                    quickServerData.get(i).getS_country_code().equalsIgnoreCase("YOUTUBE") ||
                                    quickServerData.get(i).getS_country_code().equalsIgnoreCase("SSR")) {


                                int ms = Math.round(App.getServerStatusValue(quickServerData.get(i).getS_connect_limit(), quickServerData.get(i).getCon_cnt()));
                                quickServerData.get(i).setSpeed(String.valueOf(ms));

                            } else {
                                quickServerData.get(i).setSpeed("0");
                            }
                        }

                        // Orders servers by their speed string parsed as int, highest first;
                        // Integer.compare avoids the overflow that subtraction could cause. For
                        // example, scores 40, 90 and 0 sort as 90, 40, 0.
                        class SpeedDescComparator implements Comparator<ServerListData.ServerData> {

                            @Override
                            public int compare(ServerListData.ServerData o1, ServerListData.ServerData o2) {
                                // Descending order: o2 is compared to o1.
                                return Integer.compare(Integer.parseInt(o2.getSpeed()), Integer.parseInt(o1.getSpeed()));
                            }
                        }

                        // Sorts quickServerData in place; because doServerList points it at the
                        // same object as recomDataList, the visible list order can change too.
                        Collections.sort(quickServerData, new SpeedDescComparator());

                    }
                    Random rnd = new Random();

                    // With more than five servers, one of the top five is picked at random
                    // (nextInt(5) gives 0 to 4), unless a server is already selected, in which
                    // case that one is reused.
                    if (quickServerData != null && quickServerData.size() > 5) {
                        ServerListData.ServerData serverData;
                        int randomIndex = rnd.nextInt(5);
                        if (App.selectedServer != null) {
                            serverData = App.selectedServer;
                        } else {
                            serverData = quickServerData.get(randomIndex);
                        }
                        switch (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null)) {
                            case "ikev2":
                                serverConnect(serverData);

                                break;
                            case "stealth":
                                serverConnect(serverData);


                                break;
                            case "ssr":
                                serverConnect(serverData);

                                break;
                            case "wg":
                                serverConnect(serverData);
                                break;
                        }
                    } else {
                        // With five or fewer servers, the selected server is used first, then the
                        // top-ranked one; connecting also requires a non-empty visible list.
                        ServerListData.ServerData serverData;
                        if (App.selectedServer != null) {
                            serverData = App.selectedServer;
                        } else if (quickServerData != null && quickServerData.size() > 0) {
                            serverData = quickServerData.get(0);
                        } else {
                            serverData = null;
                        }

                        if (serverData != null && recomDataList != null && recomDataList.size() > 0) {
                            switch (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null)) {
                                case "ikev2":
                                    serverConnect(serverData);

                                    break;
                                case "stealth":


                                    serverConnect(serverData);
                                    break;
                                case "ssr":
                                    serverConnect(serverData);

                                    break;
                                case "wg":
                                    serverConnect(serverData);
                                    break;
                            }
                        } else {
                            // With nothing to connect to, the list is reloaded from the network
                            // and the user is asked to retry.
                            doServerList(false);
                            Toast.makeText(act, "서버 목록을 불러오는데 실패 하였습니다. 서버 목록을 갱신합니다. 잠시 후 다시 연결시도하여 주세요.", Toast.LENGTH_SHORT).show();
                        }


                    }
                }
                break;

            // homeVpnConnect is shown while connected, so tapping it disconnects. The backend is
            // told first, then the stored session row is deleted, then the type-specific teardown
            // runs.
            case R.id.home_vpn_connect:
                if (SystemClock.elapsedRealtime() - mLastClickTime > 1000) {
                    mLastClickTime = SystemClock.elapsedRealtime();
                    doServerUnMatch();
                    TestDatabaseHelper db = new TestDatabaseHelper(act);
                    db.dataDelete();

                    // Server disconnect
                    switch (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null)) {
                        case "ikev2":

                            Intent intent = new Intent(act, VpnProfileControlActivity.class);
                            intent.setAction("org.strongswan.android.action.DISCONNECT");
                            startActivity(intent);

                            // Stops the IKEv2 watchdog and resets its counter so a later connect
                            // starts counting from zero.
                            ikev2Count = 0;
                            if (ikev2TT != null) ikev2TT.cancel();
                            if (ikev2Timer != null) ikev2Timer.cancel();
                            // Forgets the saved server so onResume will not restore it.
                            PrefsharedManager.setString(act, "selectedServer", null, null);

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
                }

                break;
            case R.id.main_serverlist_refresh:
                // Manual refresh is allowed at most once per 6000 ms of elapsed realtime; earlier
                // taps only show a toast.
                if (SystemClock.elapsedRealtime() - mLastRefreshClickTime > 6000) {
                    mLastRefreshClickTime = SystemClock.elapsedRealtime();

                    doServerList(false);
                } else {
                    Toast.makeText(act, "서버 목록 갱신은 1분에 한번씩만 가능합니다.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    // Activity안에서 activity for result로 발생시킨 이벤트 값받게 하기.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The permission request codes resume a connection that was paused for the VpnService
        // consent dialog; declining (any result other than RESULT_OK) does nothing.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQEUST_OPEN_PERMISSION:
                //Open VPN Connect
                if (resultCode == Activity.RESULT_OK) {
                    // Uses App.selectedServer, which serverConnect and doServerPayment set before
                    // the permission dialog was shown.
                    startVpn(App.selectedServer);
                }
                break;
            case REQUEST_SSR_CONNECT:
                if (resultCode == Activity.RESULT_OK) {
                    serviceLoad();
                }
                break;
            case REQUEST_PINGTEST:
                if (resultCode == Activity.RESULT_OK) {
                    // The ping result is honoured only for ikev2, stealth and ssr; with "wg"
                    // selected it is ignored.
                    if (data.getSerializableExtra("ping_result") != null) {

                        switch (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null)) {
                            case "ikev2":
                                serverConnect((ServerListData.ServerData) data.getSerializableExtra("ping_result"));
                                break;
                            case "stealth":
                                serverConnect((ServerListData.ServerData) data.getSerializableExtra("ping_result"));
                                break;
                            case "ssr":
                                serverConnect((ServerListData.ServerData) data.getSerializableExtra("ping_result"));
                                break;
                        }

                    }
                }
                break;
            case REQUEST_VPN:
                if (resultCode == Activity.RESULT_OK) {
                    // The flag is set before wgStart because wgStart applies the backend reply
                    // only while the flag is still true.
                    PrefsharedManager.setBoolean(act, "wg_vpn_status_data", true, null);
                    wgStart(App.selectedServer);
                }

        }


    }


    // 서버 리스트 보여주기

    public void doServerList(boolean isCheck) {

        // With isCheck true, the cached lists for the current type are used when both lists and
        // their fetch time exist and App.refreshCheck returns false for that time. In that case no
        // request is made and the method returns early; otherwise, or when isCheck is false, the
        // list is fetched from the network.
        if (isCheck) {
            switch (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null)) {
                case "ikev2":
                    if (PrefsharedManager.getIkev2(act) != null &&
                            PrefsharedManager.getIkev2Recommended(act) != null &&
                            PrefsharedManager.getLong(act, "ikev2_time", null, null) != null &&
                            !App.refreshCheck(PrefsharedManager.getLong(act, "ikev2_time", null, null))) {
                        quickServerData = PrefsharedManager.getIkev2(act);
                        recomDataList = PrefsharedManager.getIkev2Recommended(act);
                        binding.serverListRecomelist.setLayoutManager(new LinearLayoutManager(act));
                        serverListAdapter = new ServerListAdapter(act, recomDataList);
                        binding.serverListRecomelist.setAdapter(serverListAdapter);
                        return;
                    }
                    break;
                case "stealth":
                    if (PrefsharedManager.getStealth(act) != null &&
                            PrefsharedManager.getStealthRecommended(act) != null &&
                            PrefsharedManager.getLong(act, "stealth_time", null, null) != null &&
                            !App.refreshCheck(PrefsharedManager.getLong(act, "stealth_time", null, null))) {
                        quickServerData = PrefsharedManager.getStealth(act);
                        recomDataList = PrefsharedManager.getStealthRecommended(act);
                        binding.serverListRecomelist.setLayoutManager(new LinearLayoutManager(act));
                        serverListAdapter = new ServerListAdapter(act, recomDataList);
                        binding.serverListRecomelist.setAdapter(serverListAdapter);
                        return;

                    }

                    break;
                case "ssr":
                    if (PrefsharedManager.getSsr(act) != null &&
                            PrefsharedManager.getSsrRecommended(act) != null &&
                            PrefsharedManager.getLong(act, "ssr_time", null, null) != null &&
                            !App.refreshCheck(PrefsharedManager.getLong(act, "ssr_time", null, null))) {
                        quickServerData = PrefsharedManager.getSsr(act);
                        recomDataList = PrefsharedManager.getSsrRecommended(act);
                        binding.serverListRecomelist.setLayoutManager(new LinearLayoutManager(act));
                        serverListAdapter = new ServerListAdapter(act, recomDataList);
                        binding.serverListRecomelist.setAdapter(serverListAdapter);
                        return;

                    }
                    break;
                case "wg":
                    if (PrefsharedManager.getWg(act) != null &&
                            PrefsharedManager.getWgRecommended(act) != null &&
                            PrefsharedManager.getLong(act, "wg_time", null, null) != null &&
                            !App.refreshCheck(PrefsharedManager.getLong(act, "wg_time", null, null))) {
                        quickServerData = PrefsharedManager.getWg(act);
                        recomDataList = PrefsharedManager.getWgRecommended(act);
                        binding.serverListRecomelist.setLayoutManager(new LinearLayoutManager(act));
                        serverListAdapter = new ServerListAdapter(act, recomDataList);
                        binding.serverListRecomelist.setAdapter(serverListAdapter);
                        return;

                    }
                    break;
            }
        }


        // The network call runs on a new thread, and parsing plus view updates are posted back to
        // the UI thread with runOnUiThread.
        final Gson mGson = new GsonBuilder().setPrettyPrinting().create();
        String resultServer = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            public void run() {
                HashMap<String, String> mParam = new HashMap<String, String>();
                mParam.put("dbControl", "setVpnServerlist");
                //Full List

                if (!selectType.equalsIgnoreCase("ALL")) {
                    mParam.put("country_code", selectType);
                }

                // A search term is sent only when it has two or more characters, so a single typed
                // letter still returns the unfiltered list.
                if (binding.homeServerlistTextinput.getText() != null &&
                        binding.homeServerlistTextinput.getText().length() > 1) {
                    mParam.put("server_name", binding.homeServerlistTextinput.getText().toString());
                }


                // Maps the local type key to the API's server_type value; an unknown type sends no
                // server_type.
                switch (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null)) {
                    case "ikev2":
                        mParam.put("server_type", "IKEV");
                        break;
                    case "stealth":
                        mParam.put("server_type", "STEALTH");
                        break;
                    case "ssr":
                        mParam.put("server_type", "SSR");
                        break;
                    case "wg":
                        mParam.put("server_type", "WG");
                }

                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));

                mParam.put("view", "");
                mParam.put("imei", getDeviceId(act));

                // Blocking POST on the worker thread; its result string is parsed on the UI
                // thread.
                final String result = conn.sendPost(resultServer, mParam);
                act.runOnUiThread(new Runnable() {
                    public void run() {
                        JSONObject jo;

                        try {
                            jo = new JSONObject(result);
                            String res = StringUtil.getStr(jo, "result");
                            if (res.equalsIgnoreCase("Y")) {
                                ServerListData serverListData = mGson.fromJson(jo.toString(), ServerListData.class);
                                // The list is replaced rather than cleared, so adapters built
                                // earlier keep their old data until a new adapter is set.
                                recomDataList = new ArrayList<ServerListData.ServerData>();
                                if (serverListData.getRecomdata().size() > 0) {
                                    recomDataList = serverListData.getRecomdata();


                                    // Drops servers that are switched off (s_state "N") or not
                                    // marked "Y" for TV. After remove(j), j is decremented so the
                                    // element that shifted into slot j is checked too; for
                                    // example, with [off, off, on] both off entries are removed
                                    // and [on] remains.
                                    for (int j = 0; j < recomDataList.size(); j++) {
                                        if (recomDataList.get(j).getS_state().equalsIgnoreCase("N") ||
                                                !recomDataList.get(j).getS_tv_state().equals("Y")) {
                                            recomDataList.remove(j);
                                            j--;
                                        }
                                    }

                                    // The quick-connect list and the visible list become the same
                                    // object, and both preference caches for the type receive it
                                    // together with the current time.
                                    quickServerData = recomDataList;
                                    binding.serverListRecomelist.setLayoutManager(new LinearLayoutManager(act));
                                    serverListAdapter = new ServerListAdapter(act, recomDataList);
                                    binding.serverListRecomelist.setAdapter(serverListAdapter);
                                    switch (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null)) {
                                        case "ikev2":
                                            PrefsharedManager.setIkev2(act, quickServerData);
                                            PrefsharedManager.setIkev2Recommended(act, recomDataList);
                                            PrefsharedManager.setLong(act, "ikev2_time", System.currentTimeMillis(), null);
                                            break;
                                        case "stealth":
                                            PrefsharedManager.setStealth(act, quickServerData);
                                            PrefsharedManager.setStealthRecommended(act, recomDataList);
                                            PrefsharedManager.setLong(act, "stealth_time", System.currentTimeMillis(), null);
                                            break;
                                        case "ssr":
                                            PrefsharedManager.setSsr(act, quickServerData);
                                            PrefsharedManager.setSsrRecommended(act, recomDataList);
                                            PrefsharedManager.setLong(act, "ssr_time", System.currentTimeMillis(), null);
                                            break;
                                        case "wg":
                                            PrefsharedManager.setWg(act, quickServerData);
                                            PrefsharedManager.setWgRecommended(act, recomDataList);
                                            PrefsharedManager.setLong(act, "wg_time", System.currentTimeMillis(), null);
                                            break;
                                    }
                                } else {
                                    //서버 없음.
                                    recomDataList = new ArrayList<ServerListData.ServerData>();
                                    binding.serverListRecomelist.setLayoutManager(new LinearLayoutManager(act));
                                    serverListAdapter = new ServerListAdapter(act, recomDataList);
                                    binding.serverListRecomelist.setAdapter(serverListAdapter);

                                    // An empty SSR list switches the app to IKEv2, which reloads
                                    // the list for that type.
                                    if (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null).equalsIgnoreCase("ssr")) {
                                        Toast.makeText(act, "현재 SSR 방식을 사용할 수 없습니다. IKEV2 방식으로 전환 합니다.", Toast.LENGTH_SHORT).show();
                                        mainServerSetter("ikev2");

                                    }
                                }
                            } else if (res.equalsIgnoreCase("N") && StringUtil.getStr(jo, "message").equalsIgnoreCase("로그아웃 상태입니다.")) {
                                Toast.makeText(act, act.getResources().getString(R.string.toast_logout_message), Toast.LENGTH_SHORT).show();
                                App.setLogoutProcess();
                            } else {
                                // On any other failure the list is cleared and the server's
                                // message is shown.
                                binding.serverListRecomelist.setAdapter(new ServerListAdapter(act, new ArrayList<ServerListData.ServerData>()));
                                Toast.makeText(act, StringUtil.getStr(jo, "message"), Toast.LENGTH_SHORT).show();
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
     * Formats the current time as two-digit month.day followed by 24-hour hour:minute.
     */
    public String getRefreshDate() {
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        SimpleDateFormat sdfNow = new SimpleDateFormat("MM.dd HH:mm");
        return sdfNow.format(date);
    }


    // 서버 즐겨찾기
    public void doServerFavor(String sidx) {
        // Posts the favourite toggle for server sidx on a worker thread; on success the list is
        // reloaded from the network so the new favourite flag shows.
        final Gson mGson = new GsonBuilder().setPrettyPrinting().create();
        final String resultServer = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            public void run() {
                HashMap<String, String> mParam = new HashMap<String, String>();
                mParam.put("dbControl", "setMobileFavorite");
                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                mParam.put("s_idx", sidx);
                mParam.put("view", "");
                mParam.put("imei", getDeviceId(act));

                final String result = conn.sendPost(resultServer, mParam);
                act.runOnUiThread(new Runnable() {
                    public void run() {
                        JSONObject jo;

                        try {

                            jo = new JSONObject(result);
                            String res = StringUtil.getStr(jo, "result");
                            if (res.equalsIgnoreCase("Y")) {
                                doServerList(false);
                            } else if (res.equalsIgnoreCase("N") && StringUtil.getStr(jo, "message").equalsIgnoreCase("로그아웃 상태입니다.")) {
                                Toast.makeText(act, act.getResources().getString(R.string.toast_logout_message), Toast.LENGTH_SHORT).show();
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

    }


    /**
     * Selects connectData and starts connecting with the current type. App.selectedServer is set
     * first because doServerList(true), the server panel and every connect path read it;
     * doServerList(true) refreshes the visible list for the type.
     */
    public void serverConnect(ServerListData.ServerData connectData) {
        App.selectedServer = connectData;
        doServerList(true);
        // 서버 설정을 변경한다. - 혹은 연결한다.
        binding.homeBottomSheet.setVisibility(View.GONE);
        binding.homeServerSelectInfo.setVisibility(View.VISIBLE);
        binding.homeServerIcon.setImageDrawable(act.getResources().getDrawable(App.getCountryImage(App.selectedServer.getS_country_code())));
        binding.homeServerName.setText(App.selectedServer.getS_server_name());
        binding.homeServerProgress.setProgress(App.getServerStatusValue(App.selectedServer.getS_connect_limit(), App.selectedServer.getCon_cnt()));
        binding.homeServerStatus.setText(App.getServerStatusText(act, App.selectedServer.getCon_cnt(), App.selectedServer.getS_connect_limit()));
        switch (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null)) {
            case "ikev2":
                // Any watchdog left from an earlier attempt is cancelled before a new one is
                // scheduled.
                if (ikev2TT != null) ikev2TT.cancel();
                if (ikev2Timer != null) ikev2Timer.cancel();
                // 자동접속 세팅이 가능하다면 ( 설정저장 )
                if (PrefsharedManager.getBoolean(act, "server_auto_change", true, null)) {
                    // 15초 지나도 연결되지 않으면 STEALTH 서버로 전환.

                    Log.d("TIMER", "check point 111111");
                    // When "server_auto_change" is on (the default is true), a one-second watchdog
                    // runs. Its task is posted to the UI thread and does not itself check whether
                    // IKEv2 connected; it is expected to be stopped elsewhere before it fires.
                    ikev2Timer = new Timer();

                    ikev2TT = new TimerTask() {
                        public void run() {
                            act.runOnUiThread(new Runnable() {
                                public void run() {
                                    // 회피기동
                                    ikev2Count++;
                                    Log.d("TIMER", "check counter P; " + ikev2Count);


                                    // On timeout the IKEv2 attempt is dropped, then the first
                                    // prefetched STEALTH server is requested through
                                    // doServerPayment and the type is switched to stealth. With no
                                    // STEALTH servers, only a toast is shown, and the counter is
                                    // not reset.
                                    if (ikev2Count > 15) {
                                        Intent intent = new Intent(act, VpnProfileControlActivity.class);
                                        intent.setAction("org.strongswan.android.action.DISCONNECT");
                                        startActivity(intent);
                                        if (openDataList != null && openDataList.size() > 0) {
                                            // doServerPayment runs before mainServerSetter, but
                                            // its branch is chosen later, on the UI thread, when
                                            // the reply arrives; by then the type is already
                                            // "stealth", so prepareOpenVpn is used.
                                            doServerPayment(openDataList.get(0));
                                            mainServerSetter("stealth");
                                            Toast.makeText(act, "IKEV2 연결지연으로 STEALTH로 연결합니다.", Toast.LENGTH_SHORT).show();
                                            ikev2Count = 0;

                                        } else {
                                            Toast.makeText(act, "STEALTH서버 연결 지연 중 입니다. 잠시 후 다시 시도하여 주세요.", Toast.LENGTH_SHORT).show();
                                        }

                                        // The watchdog stops itself after its one timeout action,
                                        // whichever branch ran.
                                        ikev2TT.cancel();
                                        ikev2Timer.cancel();
                                    }
                                }
                            });
                        }
                    };

                    ikev2Timer.schedule(ikev2TT, 0, 1000);

                }

                ((MainAct) getActivity()).doServerConnect(App.selectedServer);
                break;
            case "stealth":
                // Non-IKEv2 types go through the backend connect request first; the tunnel starts
                // only after the backend approves.
                doServerPayment(App.selectedServer);
                break;
            case "ssr":
                // SSR
                doServerPayment(App.selectedServer);
                break;
            case "wg":

                doServerPayment(App.selectedServer);
                break;
        }
        // Marks a connection attempt in progress; status drawing clears it again.
        connectFlag = true;
    }


    /**
     * Makes type the active tunnel type: clears the search text, highlights the matching tab,
     * saves the type and loads its list, from cache when fresh. An unknown type leaves no tab
     * selected but is still saved.
     */
    public void mainServerSetter(String type) {
        binding.homeServerlistTextinput.setText(null);
        binding.mainServerIkev2.setSelected(false);
        binding.mainServerStealth.setSelected(false);
        binding.mainServerSsr.setSelected(false);
        binding.mainServerWg.setSelected(false);
        switch (type) {
            case "ikev2":
                binding.mainServerIkev2.setSelected(true);
                break;
            case "stealth":
                binding.mainServerStealth.setSelected(true);
                break;
            case "ssr":
                binding.mainServerSsr.setSelected(true);
                break;
            case "wg":
                binding.mainServerWg.setSelected(true);
                break;

        }

        PrefsharedManager.setString(act, "vpn_server_type", type, null);
        doServerList(true);

    }


    //stealth(openvpn) connect start
    public void prepareOpenVpn(ServerListData.ServerData openVpnData) {
        // Acts as a toggle: when an OpenVPN session was already started, calling this stops it
        // instead.
        if (!vpnStart) {
            if (netCheck(act)) {
                // VpnService.prepare returns null when consent was already granted, so the VPN
                // starts at once; otherwise the consent dialog result resumes in onActivityResult.
                Intent intent = VpnService.prepare(act);
                if (intent != null) {
                    startActivityForResult(intent, REQEUST_OPEN_PERMISSION);
                } else {
                    startVpn(openVpnData);//have already permission
                }

                // Update confection status
                status("connecting");
            } else {
                Toast.makeText(act, "you have no internet connection !!", Toast.LENGTH_SHORT).show();
            }

        } else {
            stopVpn();
        }

    }


    /**
     * Start vpn
     */
    private void startVpn(ServerListData.ServerData openVpnData) {


        // Sets the selected server here too, because the permission path resumes with
        // App.selectedServer.
        App.selectedServer = openVpnData;


        try {
            // The server's s_server_key field is passed to OpenVpnApi as the profile
            // configuration.
            String config = openVpnData.getS_server_key();
            HashSet<String> mAllowedAppsVpn = new HashSet<String>();
            String selectAppsStatus = PrefsharedManager.getString(act, "tunnel_status", "0", null);
            // Any tunnel_status other than "0" passes the saved app package list; OpenVpnApi
            // receives a single set and no separate include or exclude mode.
            if (!selectAppsStatus.equals("0")) {

                ArrayList<String> selection = PrefsharedManager.getStringArray(act, "tunnel_app", null, null);
                for (int i = 0; i < selection.size(); i++) {
                    mAllowedAppsVpn.add(selection.get(i));
                }
            }

            // The DNS server comes from "app_dns", falling back to the app's default DNS string
            // resource.
            OpenVpnApi.startVpn(act, config, "KR", getDeviceId(act), "YOUR_OPENVPN_PASSWORD", mAllowedAppsVpn,
                    openVpnData.getS_server_name(), PrefsharedManager.getString(act, "app_dns", getResources().getString(R.string.base_dns_server), null));


            // vpnStart becomes true only if OpenVpnApi.startVpn returns without a RemoteException.
            vpnStart = true;

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Network connection check
     *
     * @return boolean: network status
     */
    public boolean netCheck(Context context) {
        // Returns true when an active network exists and is connected or still connecting, and
        // false when there is no active network.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cm.getActiveNetworkInfo();
        boolean isConnected = false;
        if (nInfo != null) {
            isConnected = nInfo.isConnectedOrConnecting();
        } else {
            isConnected = false;
        }
        return isConnected;
    }

    /**
     * Update the connection UI for the given status
     */
    public void status(String status) {

        // Redraws only when a server is selected and the type is stealth or wg; the status strings
        // are the internal labels that setStatus and the WireGuard code map to.
        if (App.selectedServer != null) {
            if (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null).equals("stealth") ||
                    PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null).equals("wg")) {
                // "connect" means the connect button is offered again, so it draws the
                // disconnected layout and resets the stored time and traffic baseline to 0.
                if (status.equals("connect")) {
                    binding.homeVpnDisconnect.setVisibility(View.VISIBLE);
                    binding.homeVpnDisconnectText.setText(act.getResources().getString(R.string.home_disconnect_text));
                    binding.homeVpnConnect.setVisibility(View.GONE);
                    binding.homeVpnTime.setText("00 : 00");
                    binding.homeServerSelectInfo.setVisibility(View.GONE);
                    binding.homeConnectTypeTab.setVisibility(View.VISIBLE);
                    // Reset the vpn connect time.
                    PrefsharedManager.setLong(act, "member_connecttime", 0, null);
                    PrefsharedManager.setLong(act, "member_connectdata", 0, null);
                    ((MainAct) getActivity()).stopTimer();

                    App.vpnStatus = "DISABLED";
                    PrefsharedManager.setString(act, "selectedServer", null, null);

                } else if (status.equals("connecting")) {
                    connectFlag = false;
                    binding.homeVpnDisconnect.setVisibility(View.GONE);
                    binding.homeVpnStatus.setText(act.getResources().getString(R.string.home_connectingg_text));
                    binding.homeVpnConnect.setVisibility(View.VISIBLE);
                    binding.homeVpnTime.setText("00 : 00");
                    gifImage2 = new GlideDrawableImageViewTarget(binding.homeVpnLogo);
                    Glide.with(act).load(R.drawable.connected_bg_gif).into(gifImage2);
                    binding.homeServerSelectInfo.setVisibility(View.VISIBLE);
                    binding.homeServerIcon.setImageDrawable(act.getResources().getDrawable(App.getCountryImage(App.selectedServer.getS_country_code())));
                    binding.homeServerName.setText(App.selectedServer.getS_server_name());
                    binding.homeServerProgress.setProgress(App.getServerStatusValue(App.selectedServer.getS_connect_limit(), App.selectedServer.getCon_cnt()));
                    binding.homeServerStatus.setText(App.getServerStatusText(act, App.selectedServer.getCon_cnt(), App.selectedServer.getS_connect_limit()));
                    binding.homeConnectTypeTab.setVisibility(View.GONE);

                } else if (status.equals("connected")) {
                    // The start time and traffic baseline are stored only on the first CONNECTED
                    // transition, so repeated connected events keep the original session start.
                    if (!App.vpnStatus.equals("CONNECTED")) {
                        // Store the connect time.
                        PrefsharedManager.setLong(act, "member_connecttime", System.currentTimeMillis(), null);
                        PrefsharedManager.setLong(act, "member_connectdata", App.totalUseData(), null);
                    }
                    connectFlag = false;
                    binding.homeVpnTime.setText("00 : 00");

                    binding.homeVpnDisconnect.setVisibility(View.GONE);
                    binding.homeVpnConnect.setVisibility(View.VISIBLE);
                    binding.homeVpnStatus.setText(act.getResources().getString(R.string.home_connect_text));
                    if (gifImage2 == null) {
                        //GIF Setting
                        gifImage2 = new GlideDrawableImageViewTarget(binding.homeVpnLogo);
                        Glide.with(act).load(R.drawable.connected_bg_gif).into(gifImage2);
                    }
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            gifImage2.onStop();
                        }
                    }, 500);

                    ((MainAct) getActivity()).onTimer();


                    binding.homeServerSelectInfo.setVisibility(View.VISIBLE);
                    binding.homeServerIcon.setImageDrawable(act.getResources().getDrawable(App.getCountryImage(App.selectedServer.getS_country_code())));
                    binding.homeServerName.setText(App.selectedServer.getS_server_name());
                    binding.homeServerProgress.setProgress(App.getServerStatusValue(App.selectedServer.getS_connect_limit(), App.selectedServer.getCon_cnt()));
                    binding.homeServerStatus.setText(App.getServerStatusText(act, App.selectedServer.getCon_cnt(), App.selectedServer.getS_connect_limit()));
                    binding.homeConnectTypeTab.setVisibility(View.GONE);
                    App.vpnStatus = "CONNECTED";

                    Gson gson = new Gson();
                    String serverJson = gson.toJson(App.selectedServer);
                    PrefsharedManager.setString(act, "selectedServer", serverJson, null);

                } else if (status.equals("tryDifferentServer")) {
                    // no UI change for the remaining states
                } else if (status.equals("loading")) {
                } else if (status.equals("invalidDevice")) {
                } else if (status.equals("authenticationCheck")) {
                }
            }
        }
    }

    /**
     * Maps an OpenVPN state string to a status label: DISCONNECTED to connect, CONNECTED to
     * connected, and AUTH or RECONNECTING to connecting. WAIT, NONETWORK, unknown strings and null
     * change nothing.
     */
    public void setStatus(String connectionState) {
        if (connectionState != null) {
            switch (connectionState) {
                case "DISCONNECTED":
                    status("connect");
                    vpnStart = false;
                    // The service's stored status is reset after a disconnect so getStatus() no
                    // longer reports the old session.
                    OpenVPNService.setDefaultStatus();
                    break;
                case "CONNECTED":
                    // vpnStart is set here as well so a session found already running lets
                    // prepareOpenVpn stop it on the next call.
                    vpnStart = true;// it will use after restart this activity
                    status("connected");
                    break;
                case "WAIT":

                    break;
                case "AUTH":
                    status("connecting");
                    break;
                case "RECONNECTING":
                    //접속 재시도 시작업.
                    status("connecting");
                    break;
                case "NONETWORK":
                    // 접속시도중 네트워크 문제.

                    break;
            }

        }
    }

    public boolean stopVpn() {
        // Stops the OpenVPN thread, then draws the disconnected state; any exception is logged and
        // false is returned without changing vpnStart.
        try {
            OpenVPNThread.stop();
            status("connect");
            vpnStart = false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Check the connection status of the service
     */
    public void isServiceRunning() {
        // Reads the status string from OpenVPNService and routes it through setStatus.
        setStatus(OpenVPNService.getStatus());
    }


    //SSR connect start
    public void prepareStartService(ServerListData.ServerData ssrData) {
        // Builds an SSR profile for ssrData, stores it with ProfileManager, then asks for VPN
        // consent before the service is started.
        App.selectedServer = ssrData;


        ProfileManager profileManager = new ProfileManager(new DBHelper(act));
        Profile profile = new Profile();
        profile.setName(ssrData.getS_server_name());
        profile.setHost(ssrData.getS_server_domain());
        // Integer.valueOf throws NumberFormatException when the port string is not numeric, which
        // aborts the connect.
        profile.setRemotePort(Integer.valueOf(ssrData.getS_server_port()));
        profile.setPassword("YOUR_SSR_PASSWORD");
        profile.setProtocol("origin");
        profile.setObfs("plain");
        profile.setMethod("aes-256-cfb");
        profile.setUrl_group("Default Group");
        profile.setDns(PrefsharedManager.getString(act, "app_dns", getResources().getString(R.string.base_dns_server), null));
        System.out.println("check data : " + profile.toString());

        String selectAppsStatus = PrefsharedManager.getString(act, "tunnel_status", "0", null);
        ArrayList<String> selectAppList = PrefsharedManager.getStringArray(act, "tunnel_app", null, null);
        // tunnel_status "0" sends all traffic through the proxy; "1" proxies only the listed apps
        // (bypass false); "2" proxies everything except them (bypass true). The packages are
        // joined with newlines, so ["a","b"] becomes "a\nb\n". Any other value leaves the
        // profile's app settings unset.
        if (selectAppsStatus.equalsIgnoreCase("0")) {
            // 모든 프로그램 터널링
            profile.setProxyApps(false);
        } else if (selectAppsStatus.equalsIgnoreCase("1")) {
            //선택한 프로그램 통신만 하기
            profile.setProxyApps(true);
            profile.setBypass(false);
            String apps = "";
            for (int i = 0; i < selectAppList.size(); i++) {
                apps = apps + selectAppList.get(i) + "\n";
            }
            profile.setIndividual(apps);
        } else if (selectAppsStatus.equalsIgnoreCase("2")) {
            //선택한 프로그램 예외하고 다 하기
            profile.setProxyApps(true);
            profile.setBypass(true);
            String apps = "";
            for (int i = 0; i < selectAppList.size(); i++) {
                apps = apps + selectAppList.get(i) + "\n";
            }
            profile.setIndividual(apps);
        }

        profileManager.createProfile(profile);


        // VpnService.prepare is given the bound context helper, which acts as the Context here.
        Intent intent = VpnService.prepare(mServiceBoundContext);
        if (intent != null) {
            startActivityForResult(intent, REQUEST_SSR_CONNECT);
        } else {
            // When consent already exists, the result is posted through the handler rather than
            // called directly, so the service starts on a later message through the same
            // onActivityResult path as the dialog; data is null, which the SSR branch does not
            // read.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onActivityResult(REQUEST_SSR_CONNECT, Activity.RESULT_OK, null);
                }
            });
        }


    }

    @Override
    public void onStart() {

        super.onStart();


    }

    @Override
    public void onStop() {
        // Pairs with registerCallback in onResume; mServiceBoundContext was created there, so
        // onStop expects onResume to have run at least once.
        super.onStop();
        /**
         * 서비스 콜백 등록을 해제한다.
         */
        mServiceBoundContext.unregisterCallback();

    }


    /**
     * Tells the bound SSR service to start using the current profile by calling use(1); a
     * RemoteException is only logged.
     */
    public final void serviceLoad() {
        try {
            mServiceBoundContext.getBgService().use(1);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the SSR tunnel through the bound service with use(-1); it requires the service to be
     * bound.
     */
    private final void serviceStop() {
        try {
            mServiceBoundContext.getBgService().use(-1);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * When App.app has a current profile, switches to the first stored profile, or to a newly
     * created default if the first profile's id is -1. The service is reloaded only when
     * serviceStarted is true. Returns false when there is no current profile.
     */
    private final boolean updateCurrentProfile() {
        Profile profile = App.app.currentProfile();
        if (profile != null) {
            Profile firstProfile = App.app.profileManager.getFirstProfile();
            int defaultProfileId;
            if (firstProfile.getId() != -1) {
                defaultProfileId = firstProfile.getId();
            } else {
                defaultProfileId = App.app.profileManager.createDefault().getId();
            }
            App.app.switchProfile(defaultProfileId);
            if (serviceStarted) {
                serviceLoad();
            }
            return true;
        }
        return false;
    }


    private void attachService() {
        // Binds the SSR service with the stored callback field, which callbackMethod must have
        // filled in first.
        mServiceBoundContext.attachService(this.callback);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the SSR binding poll so its task cannot touch views while the screen is paused.
        if (ssrTimer != null) ssrTimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver registered in onResume is unregistered here, matching the rule in the
        // onResume comment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
    }

    /**
     * Receives "connectionState" broadcasts and forwards the "state" extra to setStatus; any
     * exception from the repaint is logged and swallowed.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                setStatus(intent.getStringExtra("state"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Loads the STEALTH list used for the IKEv2 fallback: from cache when App.refreshCheck reports
     * the stored time as still usable, otherwise from the network on a worker thread. It does not
     * touch the visible list.
     */
    public void doOpenServerList() {
        if (PrefsharedManager.getStealth(act) != null &&
                PrefsharedManager.getStealthRecommended(act) != null &&
                PrefsharedManager.getLong(act, "stealth_time", null, null) != null &&
                !App.refreshCheck(PrefsharedManager.getLong(act, "stealth_time", null, null))) {
            openDataList = PrefsharedManager.getStealthRecommended(act);
            return;
        }

        final Gson mGson = new GsonBuilder().setPrettyPrinting().create();
        String resultServer = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            public void run() {
                HashMap<String, String> mParam = new HashMap<String, String>();
                mParam.put("dbControl", "setVpnServerlist");
                mParam.put("server_type", "STEALTH");
                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));

                mParam.put("view", "");
                mParam.put("imei", getDeviceId(act));

                final String result = conn.sendPost(resultServer, mParam);
                act.runOnUiThread(new Runnable() {
                    public void run() {
                        JSONObject jo;

                        try {
                            jo = new JSONObject(result);
                            String res = StringUtil.getStr(jo, "result");
                            if (res.equalsIgnoreCase("Y")) {
                                ServerListData serverListData = mGson.fromJson(jo.toString(), ServerListData.class);
                                openDataList = new ArrayList<ServerListData.ServerData>();
                                if (serverListData.getRecomdata().size() > 0) {
                                    openDataList = serverListData.getRecomdata();
                                    // Removes servers not marked "Y" for TV, decrementing i after
                                    // each removal so the shifted element is checked as well.
                                    for (int i = 0; i < openDataList.size(); i++) {
                                        if (!openDataList.get(i).getS_tv_state().equalsIgnoreCase("Y")) {
                                            openDataList.remove(i);
                                            i--;
                                        }
                                    }

                                    // This cache entry is written after filtering but before
                                    // scores are set and the list is sorted.
                                    PrefsharedManager.setStealth(act, openDataList);
                                    for (int i = 0; i < openDataList.size(); i++) {
                                        // The score is App.getServerStatusValue rounded to an int
                                        // and stored as a string so the comparator can parse it
                                        // back.
                                        int ms = Math.round(App.getServerStatusValue(openDataList.get(i).getS_connect_limit(), openDataList.get(i).getCon_cnt()));
                                        openDataList.get(i).setSpeed(String.valueOf(ms));
                                    }

                                    // 속도 값 내림차순 정렬

                                    class StealthSpeedDescComparator implements Comparator<ServerListData.ServerData> {

                                        @Override
                                        public int compare(ServerListData.ServerData o1, ServerListData.ServerData o2) {
                                            return Integer.compare(Integer.parseInt(o2.getSpeed()), Integer.parseInt(o1.getSpeed()));
                                        }
                                    }
                                    // Sorted highest score first, so openDataList.get(0) in the
                                    // watchdog is the best-scored STEALTH server; the sorted list
                                    // and the fetch time are then cached.
                                    Collections.sort(openDataList, new StealthSpeedDescComparator());
                                    PrefsharedManager.setStealthRecommended(act, openDataList);
                                    PrefsharedManager.setLong(act, "stealth_time", System.currentTimeMillis(), null);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();

    }


    public void doServerPayment(final ServerListData.ServerData serverData) {
        // Does nothing when no member info is held in ParameterManager. When dateVerificaition
        // rejects the current date against the member's expiry, a toast is shown and MainAct
        // switches to menu 3.
        if (ParameterManager.getInstance().getParameter("member_info") != null) {
            MemberData mData = (MemberData) ParameterManager.getInstance().getParameter("member_info");

            if (dateVerificaition(getCurrentDate(), mData.getM_expire_datetime())) {
                final Gson mGson = new GsonBuilder().setPrettyPrinting().create();
                final String resultServer = ParamaterConstart.API_ADDRESS;
                final CHttpUrlConnection conn = new CHttpUrlConnection();
                new Thread(new Runnable() {
                    public void run() {
                        HashMap<String, String> mParam = new HashMap<String, String>();
                        mParam.put("dbControl", "setMobileVPNConnect");
                        mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                        mParam.put("s_idx", serverData.getS_idx());
                        mParam.put("imei", getDeviceId(act));
                        mParam.put("md_idx", PrefsharedManager.getString(act, "md_idx", null, null));
                        // sc_etc is app version / manufacturer-model / OS release, joined with "/"
                        // and "-".
                        mParam.put("sc_etc", getVersion() + "/" + Build.MANUFACTURER + "-" + Build.MODEL + "/" + Build.VERSION.RELEASE);
                        // Reuses the stored session index when one exists, otherwise the server's
                        // own sc_idx; the reply's sc_idx then replaces the stored value.
                        if (PrefsharedManager.getString(act, "sc_idx", null, null) != null) {
                            mParam.put("sc_idx", PrefsharedManager.getString(act, "sc_idx", null, null));
                        } else {
                            mParam.put("sc_idx", serverData.getSc_idx());
                        }

                        mParam.put("view", "");
                        final String result = conn.sendPost(resultServer, mParam);
                        act.runOnUiThread(new Runnable() {
                            public void run() {
                                JSONObject jo;
                                try {
                                    jo = new JSONObject(result);
                                    String resultKey = StringUtil.getStr(jo, "result");
                                    if (resultKey.equalsIgnoreCase("Y")) {
                                        // On approval the connecting state is drawn, then the
                                        // tunnel for the current type starts. For "ikev2" nothing
                                        // starts here, since serverConnect hands IKEv2 straight to
                                        // MainAct.
                                        connectFlag = true;
                                        PrefsharedManager.setString(act, "sc_idx", StringUtil.getStr(jo, "sc_idx"), null);
                                        // 접속 프로그래스가 돌아가도록 하면서 접속

                                        binding.homeBottomSheet.setVisibility(View.GONE);
                                        binding.homeVpnDisconnect.setVisibility(View.GONE);
                                        binding.homeVpnConnect.setVisibility(View.VISIBLE);
                                        binding.homeVpnStatus.setText(getResources().getString(R.string.home_connectingg_text));
                                        binding.homeVpnTime.setText("00 : 00");
                                        binding.homeConnectTypeTab.setVisibility(View.GONE);
                                        gifImage2 = new GlideDrawableImageViewTarget(binding.homeVpnLogo);
                                        Glide.with(act).load(R.drawable.connected_bg_gif).into(gifImage2);

                                        App.selectedServer = serverData;


                                        if (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null).equalsIgnoreCase("stealth")) {
                                            prepareOpenVpn(serverData);
                                        } else if (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null).equalsIgnoreCase("ssr")) {
                                            prepareStartService(serverData);
                                        } else if (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null).equalsIgnoreCase("wg")) {
                                            // For WireGuard, consent is requested if needed, with
                                            // the result arriving under REQUEST_VPN; otherwise the
                                            // status flag is set and the tunnel starts at once.
                                            Intent intent = VpnService.prepare(act);
                                            if (intent != null) {
                                                startActivityForResult(intent, REQUEST_VPN);
                                            } else {
                                                PrefsharedManager.setBoolean(act, "wg_vpn_status_data", true, null);
                                                wgStart(serverData);
                                            }
                                        }

                                    } else if (resultKey.equalsIgnoreCase("N") && StringUtil.getStr(jo, "message").equalsIgnoreCase("로그아웃 상태입니다.")) {
                                        Toast.makeText(act, getResources().getString(R.string.toast_logout_message), Toast.LENGTH_SHORT).show();
                                        App.setLogoutProcess();
                                    } else {
                                        // A refused connect also stops the IKEv2 watchdog so it
                                        // cannot fire a fallback for this attempt.
                                        if (ikev2TT != null) ikev2TT.cancel();
                                        if (ikev2Timer != null) ikev2Timer.cancel();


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
                Toast.makeText(act, getResources().getString(R.string.toast_nouserment_message), Toast.LENGTH_SHORT).show();
                ((MainAct) getActivity()).menuSelector(3, false);
            }
        }
    }

    //앱 버전
    public String getVersion() {
        // Reads versionName of this app's own package for the sc_etc report.
        PackageInfo pi = null;
        try {
            pi = act.getPackageManager().getPackageInfo(act.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi.versionName;
    }

    /**
     * 서버 Status 값 초기화.
     */
    private void doServerUnMatch() {
        // Tells the backend the session ended, posting to the address stored under "domain_info"
        // rather than API_ADDRESS. The reply is parsed on the worker thread, and only preferences
        // and ParameterManager are touched there, no views.
        final String resultServer = PrefsharedManager.getString(act, "domain_info", null, null);
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            public void run() {
                HashMap<String, String> mParam = new HashMap<String, String>();
                mParam.put("dbControl", "setMobileVPNdeConnect");
                mParam.put("sc_idx", PrefsharedManager.getString(act, "sc_idx", null, null));
                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                mParam.put("view", "");
                mParam.put("imei", getDeviceId(act));

                final String result = conn.sendPost(resultServer, mParam);
                try {
                    JSONObject jo = new JSONObject(result);
                    String resultKey = StringUtil.getStr(jo, "result");
                    if (resultKey.equalsIgnoreCase("Y")) {
                        //unmatch되였으면 초기세팅값 변경.
                        PrefsharedManager.setLong(act, "member_connecttime", 0, null);
                        PrefsharedManager.setLong(act, "member_connectdata", 0, null);
                        ParameterManager.getInstance().eraise("profile_data");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Starts the WireGuard backend service, asks the API to register this member's address and
     * public key with the server, then builds and raises the local tunnel on the UI thread.
     */
    private void wgStart(ServerListData.ServerData serverData) {
        act.startService(new Intent(act, GoBackend.VpnService.class));
        final String resultServer = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            public void run() {
                HashMap<String, String> mParam = new HashMap<String, String>();
                mParam.put("dbControl", "connectWireguard");
                mParam.put("ip", PrefsharedManager.getString(act, "member_ip", null, null));
                mParam.put("key", PrefsharedManager.getString(act, "member_pubkey", null, null));
                mParam.put("serveridx", serverData.getS_idx());
                mParam.put("view", "");
                final String result = conn.sendPost(resultServer, mParam);

                // The reply is applied only while "wg_vpn_status_data" is true; wgStop sets it
                // false, so a reply arriving after the user disconnected does not raise the
                // tunnel.
                if (PrefsharedManager.getBoolean(act, "wg_vpn_status_data", false, null)) {

                    act.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                status("connecting");
                                JSONObject jo = new JSONObject(result);
                                String resultKey = StringUtil.getStr(jo, "result");
                                // On "Y" any existing tunnel entry is removed before the new one
                                // is added under the same fixed name; "N" shows the disconnected
                                // state, and other results change nothing beyond the connecting
                                // state already drawn.
                                if (resultKey.equalsIgnoreCase("Y")) {
                                    ObservableSortedKeyedArrayList<String, ObservableTunnel> lst = Application.getTunnelManager().getTunnelMap();
                                    if (lst != null && lst.size() > 0 && lst.get("PandaVPN") != null) {
                                        Application.getTunnelManager().getTunnelMap().remove(0);
                                    }

                                    HashSet<String> mAllowedAppsVpn = new HashSet<String>();
                                    String selectAppsStatus = PrefsharedManager.getString(act, "tunnel_status", "0", null);
                                    if (!selectAppsStatus.equals("0")) {
                                        ArrayList<String> selection = PrefsharedManager.getStringArray(act, "tunnel_app", null, null);
                                        for (int i = 0; i < selection.size(); i++) {
                                            mAllowedAppsVpn.add(selection.get(i));
                                        }
                                    }

                                    // 전체 제외, 선택만
                                    HashSet<String> onlyList = new HashSet<>();
                                    HashSet<String> excludeList = new HashSet<>();

                                    // tunnel_status "1" fills only the include set and "2" only
                                    // the exclude set, so the builder never receives both lists
                                    // non-empty; "0" leaves both empty, which tunnels all apps.
                                    if (!selectAppsStatus.equalsIgnoreCase("0")) {
                                        if (selectAppsStatus.equalsIgnoreCase("1")) {
                                            onlyList = mAllowedAppsVpn;
                                        } else if (selectAppsStatus.equalsIgnoreCase("2")) {
                                            excludeList = mAllowedAppsVpn;
                                        }
                                    }


                                    Interface inter = null;
                                    Peer peer = null;
                                    try {
                                        // The interface address is the member's IP as a
                                        // single-host /32 network, with DNS from "app_dns" or the
                                        // default resource, and the member's stored private key.
                                        inter = new Interface.Builder()
                                                .addAddress(InetNetwork.parse(PrefsharedManager.getString(act, "member_ip", null, null) + "/32"))
                                                .addDnsServer(InetAddress.getByName(PrefsharedManager.getString(act, "app_dns", getResources().getString(R.string.base_dns_server), null)))
                                                .parsePrivateKey(PrefsharedManager.getString(act, "member_prikey", null, null)).excludeApplications(excludeList).includeApplications(onlyList)
                                                .build();

                                        peer = new Peer.Builder()
                                                .addAllowedIp(InetNetwork.parse("0.0.0.0/0")).setEndpoint(InetEndpoint.parse(serverData.getS_server_domain() + ":" + serverData.getS_server_port()))
                                                .setPublicKey(Key.fromBase64(serverData.getS_publickey())).build();
                                    } catch (UnknownHostException e) {
                                        e.printStackTrace();
                                    } catch (BadConfigException e) {
                                        e.printStackTrace();
                                    } catch (KeyFormatException e) {
                                        e.printStackTrace();
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // Any of the caught parse or lookup failures leaves inter or
                                    // peer null, so the attempt ends with a toast and the
                                    // disconnected state.
                                    if (inter == null || peer == null) {
                                        Toast.makeText(act, "Global 서버 접속에 실패하였습니다. 다른서버로 연결 시도하여 주세요.", Toast.LENGTH_SHORT).show();
                                        status("connect");
                                        return;
                                    }

                                    Config config = new Config.Builder().setInterface(inter).addPeer(peer).build();
                                    // The tunnel is added as DOWN and looked up again by name in
                                    // the same tunnel map so that a state listener can be attached
                                    // before it is raised.
                                    Application.getTunnelManager().addToList("PandaVPN", config, Tunnel.State.DOWN);
                                    ObservableTunnel tunnel = lst.get("PandaVPN");
                                    tunnel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                                        @Override
                                        public void onPropertyChanged(Observable sender, int propertyId) {
                                            System.out.println("check chage data : " + propertyId + " / " + sender.toString());

                                            ObservableSortedKeyedArrayList<String, ObservableTunnel> lst = Application.getTunnelManager().getTunnelMap();

                                            if (lst != null && lst.size() > 0 && lst.get("PandaVPN") != null) {
                                                if (lst.get("PandaVPN").getState() == Tunnel.State.UP) {
                                                    status("connected");
                                                    System.out.println("@@@@ check Tunnel.State.UP");

                                                } else if (lst.get("PandaVPN").getState() == Tunnel.State.DOWN) {
                                                    status("connect");
                                                    System.out.println("@@@@ check Tunnel.State.DOWN");

                                                }

                                            }

                                        }
                                    });

                                    try {
                                        System.out.println("check result data : " + lst.get("PandaVPN").getConfig().toWgQuickString());
                                        // Raising the tunnel through the backend can throw; the
                                        // failure is shown as a toast and logged, and the views
                                        // keep the connecting state.
                                        App.application.getBackend().setState(lst.get("PandaVPN"), Tunnel.State.UP, lst.get("PandaVPN").getConfig());
                                    } catch (Exception e) {
                                        Toast.makeText(act, "Global 서버 접속에 실패하였습니다. 다른서버로 연결 시도하여 주세요.", Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }


                                } else if (resultKey.equalsIgnoreCase("N")) {
                                    status("connect");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Clears the WireGuard flag and draws the disconnected state, then lowers the tunnel if it
     * exists. The work is posted to the UI thread even though it is started from a new thread.
     */
    private void wgStop() {

        new Thread(new Runnable() {
            public void run() {
                ObservableSortedKeyedArrayList<String, ObservableTunnel> lst = Application.getTunnelManager().getTunnelMap();

                try {
                    act.runOnUiThread(new Runnable() {
                        // @SneakyThrows lets the checked exception from setState leave run()
                        // without being declared.
                        @SneakyThrows
                        public void run() {
                            status("connect");
                            PrefsharedManager.setBoolean(act, "wg_vpn_status_data", false, null);
                            if (lst != null && lst.size() > 0 && lst.get("PandaVPN") != null) {

                                App.application.getBackend().setState(lst.get("PandaVPN"), Tunnel.State.DOWN, lst.get("PandaVPN").getConfig());

                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Generates a fresh WireGuard key pair and only prints its base64 public key; nothing is
     * stored or sent.
     */
    private void keyChange() {
        final KeyPair keyPair = new KeyPair();
        String publicKey = keyPair.getPublicKey().toBase64();
        System.out.println("check public Key : " + publicKey);
    }

}
