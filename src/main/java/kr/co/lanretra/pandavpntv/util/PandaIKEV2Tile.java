/*
 * A Quick Settings tile that switches an IKEv2 VPN on and off. When the panel opens, the tile
 * takes its state from the saved server type and from whether a VPN network is up, then refreshes
 * the server list from cache or by a background POST. Switching on stops a running SSR or stealth
 * connection, registers for "server_state" broadcasts, picks a server, records it and asks the API
 * for connection approval; on approval it builds a strongSwan profile and starts it. Switching off
 * clears the saved connection, asks strongSwan to disconnect and tells the server. doServerList
 * fills the shared serverList field, and ikev2Connect reads it.
 */
package kr.co.lanretra.pandavpntv.util;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Build;
import android.os.RemoteException;
import android.provider.Settings;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.blinkt.openvpn.core.OpenVPNService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.UUID;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.act.MyActivity;
import kr.co.lanretra.pandavpntv.server.CHttpUrlConnection;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.server.data.ServerListData;
import kr.co.lanretra.pandavpntv.shadowsocksr.ServiceBoundContext;
import kr.co.lanretra.pandavpntv.shadowsocksr.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;
import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnType;
import org.strongswan.android.ui.VpnProfileControlActivity;

public class PandaIKEV2Tile extends TileService {

    /**
     * Built once in attachBaseContext and shared by every handler that redraws the tile; iconBusy
     * and iconConnected are the same untinted drawable.
     */
    private Icon iconIdle;
    private Icon iconBusy;
    private Icon iconConnected;

    boolean isListening = false;
    String currentState = "DISCONNECTED";

    /**
     * Null until doServerList first runs. The network path sets it to an empty list at once and
     * replaces it only after a successful response, so a tap in between finds it empty.
     */
    ArrayList<ServerListData.ServerData> serverList;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Color.WHITE is 0xFFFFFFFF, so subtracting 0x7f000000 gives 0x80FFFFFF: white at roughly
        // half alpha, which dims the idle icon.
        iconIdle = Icon.createWithResource(this, R.drawable.ic_last).setTint(Color.WHITE-0x7f000000);
        iconBusy = Icon.createWithResource(this, R.drawable.ic_last);
        iconConnected = Icon.createWithResource(this, R.drawable.ic_last);
    }

    @Override
    public void onClick() {
        super.onClick();

        // On a locked device the toggle waits until the user unlocks, so the VPN can't be switched
        // from the lock screen.
        if (isLocked()) {
            unlockAndRun(new Runnable() {
                @Override
                public void run() {
                    toggle();
                }
            });
        } else {
            toggle();
        }
    }

    @Override
    public void onStartListening() {
        // The tile shows active only when the saved type is "ikev2" and a VPN network is
        // connected; a VPN of any other saved type, or no saved type, shows inactive.
        Tile tile = getQsTile();

        if(PrefsharedManager.getString(getApplicationContext(), "vpn_server_type", null, null) != null){
            if(PrefsharedManager.getString(getApplicationContext(), "vpn_server_type", null, null).equalsIgnoreCase("ikev2")){
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo vpnNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
                if(vpnNetwork != null && vpnNetwork.isConnected()){
                    tile.setIcon(iconConnected);
                    tile.setState(Tile.STATE_ACTIVE);
                    tile.updateTile();
                }else{
                    tile.setIcon(iconIdle);
                    tile.setState(Tile.STATE_INACTIVE);
                    tile.updateTile();
                }
            }else{
                tile.setIcon(iconIdle);
                tile.setState(Tile.STATE_INACTIVE);
                tile.updateTile();
            }
        }else{
            tile.setIcon(iconIdle);
            tile.setState(Tile.STATE_INACTIVE);
            tile.updateTile();
        }
        // Refreshed on every panel opening, so a list is ready before the user taps.
        doServerList();
    }

    @Override
    public void onStopListening() {
    }

    @Override
    public void onTileAdded() {
        super.onTileAdded();

        Tile tile = getQsTile();
        // A newly added tile always starts inactive, whatever the VPN is doing.
        tile.setIcon(iconIdle);
        tile.setState(Tile.STATE_INACTIVE);
        tile.updateTile();
    }

    @Override
    public void onTileRemoved() {
        super.onTileRemoved();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        // Only an IKEv2 connection is ended; another type's saved connection is left alone.
        if ("ikev2".equalsIgnoreCase(PrefsharedManager.getString(getApplicationContext(), "vpn_server_type", null, null))) {
            ikev2Disconnect();
        }
    }

    private void toggle() {
        Tile tile = getQsTile();
        // Inactive or unavailable means switch on; active means switch off.
        if ((tile.getState() == Tile.STATE_INACTIVE) || (tile.getState() == Tile.STATE_UNAVAILABLE)) {
            // A non-null intent means the user has not yet granted VPN permission, so MyActivity
            // is opened instead and the tile is left as it was.
            Intent intent = VpnService.prepare(getApplicationContext());
            if (intent != null) {
                Intent i = new Intent(this, MyActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(i);
            } else {
                if(PrefsharedManager.getString(getApplicationContext(), "vpn_server_type", null, null) != null){
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    NetworkInfo vpnNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
                    // Only an already connected VPN needs stopping first. The saved type decides
                    // how: SSR through its service, stealth through the OpenVPN service. For any
                    // other type nothing is stopped, but MyActivity still opens.
                    if(vpnNetwork != null && vpnNetwork.isConnected()){
                        if(PrefsharedManager.getString(getApplicationContext(), "vpn_server_type", null, null).equalsIgnoreCase("ssr")){
                            ServiceBoundContext mServiceBoundContext = new ServiceBoundContext(this);
                            try {
                                if(mServiceBoundContext.getBgService() != null){
                                    // When the background service is bound it gets use(-1) first;
                                    // the SS service is stopped either way.
                                    mServiceBoundContext.getBgService().use(-1);
                                    Utils.INSTANCE.stopSsService(this);
                                }else{
                                    Utils.INSTANCE.stopSsService(this);
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        } else if(PrefsharedManager.getString(getApplicationContext(), "vpn_server_type", null, null).equalsIgnoreCase("stealth")){
                            Intent disconnect = new Intent(getApplicationContext(), OpenVPNService.class);
                            disconnect.setAction("de.blinkt.openvpn.DISCONNECT_VPN");
                            // From Android O on, a service started from the background must be a
                            // foreground service.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startForegroundService(disconnect);
                            } else {
                                startService(disconnect);
                            }
                        }
                        Intent startIntent = new Intent(getApplicationContext(), MyActivity.class);
                        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityAndCollapse(startIntent);
                    }
                }
                // Registered on every switch-on, in place of one left by a connection that ended on
                // its own, and removed on switch-off or tile removal, so the tile follows
                // "server_state" broadcasts once while it is in use.
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
                LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("server_state"));
                // The tile is shown active before the connection exists. ikev2Connect resets it
                // when the list is empty, and doServerPayment resets it when approval fails.
                tile.setIcon(iconConnected);
                tile.setState(Tile.STATE_ACTIVE);
                ikev2Connect();
            }
        } else {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
            ikev2Disconnect();
            tile.setIcon(iconIdle);
            tile.setState(Tile.STATE_INACTIVE);
        }
        // Pushes whichever icon and state the chosen branch set; on the permission path it pushes
        // the unchanged state.
        tile.updateTile();
    }

    /**
     * Picks a server, records it as the current connection and hands it to doServerPayment. The
     * index range depends on list size: more than 10 servers gives 0 to 9; 6 to 10 gives 0 to 4; 5
     * or fewer always gives 0. For example, 8 servers means nextInt(5), one of the first five. On
     * the network path the list is sorted by speed, so the pick comes from the fastest entries.
     */
    public void ikev2Connect(){

        if(serverList != null && serverList.size() > 0) {
            int randomCount = 0;
            Random rnd = new Random();
            if (serverList.size() > 10) {
                randomCount = rnd.nextInt(10);
            } else if (serverList.size() > 5) {
                randomCount = rnd.nextInt(5);
            } else {
                randomCount = 0;
            }
            ServerListData.ServerData serverData = serverList.get(randomCount);
            App.selectedServer = serverData;
            // The type, the server as JSON, the start time and the usage counter at start are
            // saved, so onStartListening and other screens can read the current connection.
            PrefsharedManager.setString(getApplicationContext(), "vpn_server_type", "ikev2", null);
            Gson gson = new Gson();
            String json = gson.toJson(serverData);
            PrefsharedManager.setString(getApplicationContext(), "selectedServer", json, null);
            PrefsharedManager.setLong(getApplicationContext(), "member_connecttime", System.currentTimeMillis(), null);
            PrefsharedManager.setLong(getApplicationContext(), "member_connectdata", App.totalUseData(), null);

            TestDatabaseHelper mDatabaseHelper = new TestDatabaseHelper(getApplicationContext());
            mDatabaseHelper.dataInsert(1, "ikev2", json, "" + System.currentTimeMillis(), "" + App.totalUseData());

            doServerPayment(serverData);
        }else{
            // An empty or missing list undoes the active state set by toggle and shows a toast
            // asking the user to retry later.
            Tile tile = getQsTile();
            tile.setIcon(iconIdle);
            tile.setState(Tile.STATE_INACTIVE);
            tile.updateTile();
            Toast.makeText(getApplicationContext(), "서버목록을 받아오는데 실패하였습니다. 잠시 후 다시시도하여 주세요.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The preferences are cleared before anything else, but "sc_idx" is kept, so doServerUnMatch
     * can still send the session id to the server.
     */
    private void ikev2Disconnect() {
        PrefsharedManager.setString(getApplicationContext(), "selectedServer", null, null);
        PrefsharedManager.setLong(getApplicationContext(), "member_connecttime", 0, null);
        PrefsharedManager.setLong(getApplicationContext(), "member_connectdata", 0, null);

        // strongSwan's control activity performs the teardown; it needs NEW_TASK because a service
        // has no task of its own.
        Intent disconnect = new Intent(getApplicationContext(), VpnProfileControlActivity.class);
        disconnect.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        disconnect.setAction("org.strongswan.android.action.DISCONNECT");
        startActivity(disconnect);

        TestDatabaseHelper mDatabaseHelper = new TestDatabaseHelper(getApplicationContext());
        mDatabaseHelper.dataDelete();

        doServerUnMatch();
    }



    /**
     * Cached lists are used only when the IKEv2 list, the recommended list and "ikev2_time" all
     * exist and App.refreshCheck returns false for that time; otherwise the list is fetched in the
     * background. Both paths keep only servers whose country code is KR, 4K, YOUTUBE or SSR, and
     * store each one's speed as a rounded integer string. Only the network path also drops servers
     * with state "N" and sorts the list.
     */
    public void doServerList() {
        if(!(PrefsharedManager.getIkev2(getApplicationContext()) != null && PrefsharedManager.getIkev2Recommended(getApplicationContext()) != null && PrefsharedManager.getLong(getApplicationContext(), "ikev2_time", null, null) != null && !App.refreshCheck(PrefsharedManager.getLong(getApplicationContext(), "ikev2_time", null, null)))){
            Gson mGson = new GsonBuilder().setPrettyPrinting().create();

            String Url = ParamaterConstart.API_ADDRESS;
            CHttpUrlConnection conn = new CHttpUrlConnection();
            serverList = new ArrayList<>();
            Thread t = new Thread(new Runnable() {
                public void run() {

                    HashMap<String, String> mParam = new HashMap<String, String>();
                    mParam.put("dbControl", "setVpnServerlist");
                    mParam.put("server_type", "IKEV");
                    mParam.put("m_idx", PrefsharedManager.getString(getApplicationContext(), "member_idx", null, null));
                    mParam.put("view", "");
                    mParam.put("imei", getDeviceId(getApplicationContext()));


                    // Blocking POST, so it runs on this worker thread rather than the main thread.
                    String result = conn.sendPost(Url, mParam);
                    try {
                        JSONObject jo = new JSONObject(result);
                        // Any result other than "Y", or a JSONException, leaves serverList as the
                        // empty list set above.
                        if (StringUtil.getStr(jo, "result").equalsIgnoreCase("Y")) {
                            ServerListData serverListData = mGson.fromJson(jo.toString(), ServerListData.class);
                            serverList = new ArrayList<>();
                            if(serverListData.getRecomdata().size() > 0){
                                // Filtered and sorted as a local list that the field takes only
                                // when done, so a tap meanwhile never reads it half-filtered.
                                ArrayList<ServerListData.ServerData> serverList = serverListData.getRecomdata();
                                for(int i=0;i<serverList.size();i++){
                                    if(!(serverList.get(i).getS_country_code().equalsIgnoreCase("KR") || serverList.get(i).getS_country_code().equalsIgnoreCase("4K") || serverList.get(i).getS_country_code().equalsIgnoreCase("YOUTUBE") || serverList.get(i).getS_country_code().equalsIgnoreCase("SSR"))){
                                        serverList.remove(serverListData.getRecomdata().get(i));
                                        // Stepping back re-checks index i, which now holds the
                                        // element that moved up after the removal.
                                        i--;
                                    }else{
                                        int speed = Math.round(App.getServerStatusValue(serverList.get(i).getS_connect_limit(), serverList.get(i).getCon_cnt()));
                                        serverList.get(i).setSpeed(String.valueOf(speed));
                                    }
                                    // 비활성 서버 제외
                                    if(i >= 0 && serverListData.getRecomdata().get(i).getS_state().equalsIgnoreCase("N")){
                                        serverList.remove(serverListData.getRecomdata().get(i));
                                        i--;
                                    }
                                }
                                // Compares the speed strings as numbers, larger first,
                                // so ikev2Connect's random pick draws from the front of this
                                // order.
                                Collections.sort(serverList, (o1, o2) -> Integer.compare(Integer.parseInt(o2.getSpeed()), Integer.parseInt(o1.getSpeed())));
                                PandaIKEV2Tile.this.serverList = serverList;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
            t.start();
        }else{
            // The cache path runs on the calling thread and filters the returned list in place.
            // Unlike the network path, it neither drops "N" servers nor sorts.
            serverList = PrefsharedManager.getIkev2Recommended(getApplicationContext());
            for(int i=0;i<serverList.size();i++){
                if(!(serverList.get(i).getS_country_code().equalsIgnoreCase("KR") || serverList.get(i).getS_country_code().equalsIgnoreCase("4K") || serverList.get(i).getS_country_code().equalsIgnoreCase("YOUTUBE") || serverList.get(i).getS_country_code().equalsIgnoreCase("SSR"))){
                    serverList.remove(i);
                    i--;
                }else{
                    int speed = Math.round(App.getServerStatusValue(serverList.get(i).getS_connect_limit(), serverList.get(i).getCon_cnt()));
                    serverList.get(i).setSpeed(String.valueOf(speed));
                }
            }
        }
    }

    /**
     * The value is sent as "imei" with every request and saved under "device_id" on each call.
     * From Android Q on, apps read ANDROID_ID because the hardware identifier is restricted;
     * earlier releases read it from TelephonyManager, which needs phone-state permission.
     */
    public static String getDeviceId(Context context) {
        String android_id;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            android_id = tm.getDeviceId();
        }

        PrefsharedManager.setString(context, "device_id", android_id, null);
        return android_id;
    }

    /**
     * 접속승인 서버에 요청하는 메소드
     *
     */
    public void doServerPayment(final ServerListData.ServerData serverData) {
        // Captured on the calling thread and updated later from the worker thread, so every
        // failing outcome can return the tile to inactive.
        Tile tile = getQsTile();
        Gson mGson = new GsonBuilder().setPrettyPrinting().create();
        String Url = ParamaterConstart.API_ADDRESS;
        CHttpUrlConnection conn = new CHttpUrlConnection();
        Thread t = new Thread(new Runnable() {
            public void run() {
                HashMap<String, String> mParam = new HashMap<String, String>();
                mParam.put("dbControl", "setMobileVPNConnect");
                mParam.put("m_idx", PrefsharedManager.getString(getApplicationContext(), "member_idx", null, null));
                mParam.put("s_idx", serverData.getS_idx());
                mParam.put("imei", getDeviceId(getApplicationContext()));
                mParam.put("md_idx", PrefsharedManager.getString(getApplicationContext(), "md_idx", null, null));
                // Formatted as version name / manufacturer-model / OS release, for example
                // "x/Maker-Model/r".
                mParam.put("sc_etc", getVersion() + "/" + Build.MANUFACTURER + "-" + Build.MODEL + "/" + Build.VERSION.RELEASE);
                // A saved session id takes precedence over the server entry's own; after approval
                // the id returned by the server replaces it.
                if(PrefsharedManager.getString(getApplicationContext(), "sc_idx", null, null) != null){
                    mParam.put("sc_idx", PrefsharedManager.getString(getApplicationContext(), "sc_idx", null, null));
                }else{
                    mParam.put("sc_idx", serverData.getSc_idx());
                }
                mParam.put("view", "");

                String result = conn.sendPost(Url, mParam);

                try {
                    JSONObject jo = new JSONObject(result);
                    String data = StringUtil.getStr(jo, "result");
                    if (data.equalsIgnoreCase("Y")) {
                        // Stored so that doServerUnMatch can later end this same session.
                        PrefsharedManager.setString(getApplicationContext(), "sc_idx", StringUtil.getStr(jo, "sc_idx"), null);
                        VpnProfile mProfile = new VpnProfile();
                        mProfile.setUUID(UUID.randomUUID());
                        mProfile.setSidx(serverData.getS_idx());
                        mProfile.setScidx(serverData.getSc_idx());
                        String name = serverData.getS_server_name();
                        String gateway = serverData.getS_server_ip();
                        // A server with no name is shown by its gateway address.
                        mProfile.setName(name == null ? gateway : name);
                        mProfile.setGateway(gateway);
                        mProfile.setVpnType(VpnType.IKEV2_EAP);
                        // The EAP username is the saved "member_id", or "no id" when none is
                        // saved.
                        mProfile.setUsername(PrefsharedManager.getString(getApplicationContext(), "member_id", "no id", null));
                        mProfile.setPassword("VPN_PASSWORD_PLACEHOLDER");
                        mProfile.setCertificateAlias(null);
                        mProfile.setRemoteId(null);
                        mProfile.setLocalId(null);
                        mProfile.setMTU(1280);
                        mProfile.setPort(null);
                        mProfile.setNATKeepAlive(15);
                        mProfile.setFlags(0);
                        mProfile.setIncludedSubnets(null);
                        mProfile.setExcludedSubnets(null);
                        int splitTunnelingEnabled = 0;
                        // splitTunnelingEnabled is always 0, so split tunneling is always left null.
                        mProfile.setSplitTunneling((splitTunnelingEnabled == 0)?null:splitTunnelingEnabled);
                        mProfile.setIkeProposal(null);
                        mProfile.setEspProposal(null);
                        // Uses the user's "app_dns" setting if present, otherwise the app's
                        // default DNS resource.
                        mProfile.setDnsServers(PrefsharedManager.getString(getApplicationContext(), "app_dns", getResources().getString(R.string.base_dns_server), null));

                        // "0" tunnels all apps, "1" tunnels only the chosen apps, and "2" tunnels
                        // all but them. Any other value leaves app handling unset.
                        String selectAppsStatus = PrefsharedManager.getString(getApplicationContext(), "tunnel_status", "0", null);
                        SortedSet<String> selectAppList = new TreeSet<String>(PrefsharedManager.getStringArray(getApplicationContext(), "tunnel_app", null, null));
                        if(!selectAppsStatus.equalsIgnoreCase("0")){
                            if (selectAppsStatus.equalsIgnoreCase("1")) {
                                mProfile.setSelectedAppsHandling(VpnProfile.SelectedAppsHandling.SELECTED_APPS_ONLY);
                                mProfile.setSelectedApps(selectAppList);
                            } else if (selectAppsStatus.equalsIgnoreCase("2")) {
                                mProfile.setSelectedAppsHandling(VpnProfile.SelectedAppsHandling.SELECTED_APPS_EXCLUDE);
                                mProfile.setSelectedApps(selectAppList);
                            }
                        }

                        // The control activity gets both the profile's UUID and the whole profile
                        // as the "PROFILE_INFO" extra.
                        Intent startIntent = new Intent(getApplicationContext(), VpnProfileControlActivity.class);
                        startIntent.setAction("org.strongswan.android.action.START_PROFILE");
                        startIntent.putExtra("org.strongswan.android.VPN_PROFILE_ID", mProfile.getUUID().toString());
                        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startIntent.putExtra("PROFILE_INFO", mProfile);
                        startActivity(startIntent);
                    } else if (data.equalsIgnoreCase("N")) {
                        // A refusal with the logged-out message and any other refusal are handled
                        // the same way: the tile goes back to inactive.
                        if(StringUtil.getStr(jo, "message").equalsIgnoreCase("로그아웃 상태입니다.")){
                            tile.setIcon(iconIdle);
                            tile.setState(Tile.STATE_INACTIVE);
                            tile.updateTile();
                        }else{
                            tile.setIcon(iconIdle);
                            tile.setState(Tile.STATE_INACTIVE);
                            tile.updateTile();
                        }

                    } else {
                        tile.setIcon(iconIdle);
                        tile.setState(Tile.STATE_INACTIVE);
                        tile.updateTile();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    tile.setIcon(iconIdle);
                    tile.setState(Tile.STATE_INACTIVE);
                    tile.updateTile();
                }
            }
        });
        t.start();
    }

    /** Application Version */
    public String getVersion() {
        PackageInfo pi = null;
        try {
            pi = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi.versionName;
    }


    /**
     * 접속해제서버에 요청하는 메소드
     */
    private void doServerUnMatch() {
        String Url = PrefsharedManager.getString(getApplicationContext(), "domain_info", null, null);
        CHttpUrlConnection conn = new CHttpUrlConnection();
        Thread t = new Thread(new Runnable() {
            public void run() {

                HashMap<String, String> mParam = new HashMap<String, String>();
                mParam.put("dbControl", "setMobileVPNdeConnect");
                mParam.put("sc_idx", PrefsharedManager.getString(getApplicationContext(), "sc_idx", null, null));
                mParam.put("m_idx", PrefsharedManager.getString(getApplicationContext(), "member_idx", null, null));
                mParam.put("view", "");
                mParam.put("imei", getDeviceId(getApplicationContext()));

                String result = conn.sendPost(Url, mParam);
                try {
                    JSONObject jo = new JSONObject(result);
                    String data = StringUtil.getStr(jo, "result");
                    // Only a "Y" answer zeroes the counters again; ikev2Disconnect has already
                    // zeroed them locally.
                    if (data.equalsIgnoreCase("Y")) {
                        PrefsharedManager.setLong(getApplicationContext(), "member_connecttime", 0, null);
                        PrefsharedManager.setLong(getApplicationContext(), "member_connectdata", 0, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        t.start();
    }

    /**
     * Both strings are parsed as "yyyy-MM-dd HH:mm:ss". Calendar.compareTo returns 1 only when the
     * first time is later, so that case gives false; equal or earlier gives true. For example, a
     * first time one second after the last gives false. A string that fails to parse also returns
     * true.
     */
    public boolean dateVerificaition(String str_firstdate, String str_lastdate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Calendar start_time = Calendar.getInstance();
            Calendar end_time = Calendar.getInstance();
            start_time.setTime(formatter.parse(str_firstdate));
            end_time.setTime(formatter.parse(str_lastdate));
            int result = start_time.compareTo(end_time);
            if (result == 1) {
                return false;
            } else {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    /** Date 형식 yyyy-MM-dd HH:mm:ss */
    public String getCurrentDate() {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdfNow.format(date);
    }

    /**
     * Returns true when the top running task belongs to another package, and false when it is this
     * app or no task is reported.
     */
    public static boolean isApplicationSentToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            return !topActivity.getPackageName().equals(context.getPackageName());
        }
        return false;
    }

    /**
     * 앱 프로세스가 포그라운드 상태인지 여부
     *
     * @param context
     * @return : true-포그라운드 프로세스 있음, false-없음
     */
    private boolean isAppIsInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        if(runningProcesses == null){
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && processInfo.processName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * toggle registers it on switch-on and unregisters it on switch-off or tile removal. The
     * "message" extra drives the tile: "DISABLED" sets inactive, "CONNECTED" sets active, and any
     * other value keeps the current state but still redraws.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String state = intent.getStringExtra("message");
            Tile tile = getQsTile();
            if(state.equalsIgnoreCase("DISABLED")){
                tile.setIcon(iconIdle);
                tile.setState(Tile.STATE_INACTIVE);
            }else if(state.equalsIgnoreCase("CONNECTED")){
                tile.setIcon(iconConnected);
                tile.setState(Tile.STATE_ACTIVE);
            }
            tile.updateTile();
        }
    };

}
