/*
 * Runs a Quick Settings tile that starts or stops the SSR VPN through a bound background service
 * and mirrors its state on the tile. attachBaseContext builds the icons and the service binding.
 * onStartListening sets the first tile state, registers the state callback and loads a server
 * list, either from preferences or by a background HTTP request. A tap runs toggle, which either
 * picks a fast server and hands it to doServerPayment or tears the connection down and reports the
 * disconnect. Preferences keys shared with the app ("vpn_server_type", "selectedServer",
 * "member_connecttime", "member_connectdata", "sc_idx") carry the connection record between these
 * paths.
 */
package kr.co.lanretra.pandavpntv.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.blinkt.openvpn.core.OpenVPNService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.act.MyActivity;
import kr.co.lanretra.pandavpntv.aidl.IShadowsocksServiceCallback;
import kr.co.lanretra.pandavpntv.server.CHttpUrlConnection;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.server.data.ServerListData;
import kr.co.lanretra.pandavpntv.shadowsocksr.ServiceBoundContext;
import kr.co.lanretra.pandavpntv.shadowsocksr.ShadowsocksVpnService;
import kr.co.lanretra.pandavpntv.shadowsocksr.database.DBHelper;
import kr.co.lanretra.pandavpntv.shadowsocksr.database.Profile;
import kr.co.lanretra.pandavpntv.shadowsocksr.database.ProfileManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.strongswan.android.ui.VpnProfileControlActivity;

public class PandaSsrTile extends TileService {

    /**
     * Created in attachBaseContext, so it exists before any tile callback. Its background service
     * is null until the binding from onStartListening completes, and every caller checks for that.
     */
    private ServiceBoundContext mServiceBoundContext;
    private Icon iconConnected;
    private Icon iconIdle;
    private Icon iconBusy;
    /**
     * Written from the fetch thread in doServerList and read on tap by toggle. It holds no entries
     * from the moment a fetch starts until the filtered list is assigned, so a tap in that window
     * takes the failure branch.
     */
    ArrayList<ServerListData.ServerData> serverList;

    boolean isListening = false;

    /**
     * Receives state pushes from the bound service once attachService registers it. Only the state
     * code is used; traffic updates are ignored.
     */
    private IShadowsocksServiceCallback.Stub callback = new IShadowsocksServiceCallback.Stub() {
        @Override
        public void stateChanged(int state, String profileName, String msg) throws RemoteException {
            final Tile tile = getQsTile();
            switch (state) {
                case ShadowsocksVpnService.CONNECTED:
                    tile.setIcon(iconConnected);
                    tile.setState(Tile.STATE_ACTIVE);
                    break;
                // The default label sits before case 4, but case 4 is still matched exactly. Every
                // state other than 2 and 4 shows the tile as busy and unavailable, and clears the
                // stored selection, except connecting (1), which keeps what the tap just saved.
                default:
                    if (state != ShadowsocksVpnService.CONNECTING) {
                        PrefsharedManager.setString(getApplicationContext(),"selectedServer", null,null );
                        PrefsharedManager.setLong(getApplicationContext(), "member_connecttime", 0L, null);
                        PrefsharedManager.setLong(getApplicationContext(), "member_connectdata", 0L, null);
                    }
                    tile.setIcon(iconBusy);
                    tile.setState(Tile.STATE_UNAVAILABLE);
                    break;
                case ShadowsocksVpnService.STOPPED:
                    PrefsharedManager.setString(getApplicationContext(),"selectedServer", null,null );
                    PrefsharedManager.setLong(getApplicationContext(), "member_connecttime", 0L, null);
                    PrefsharedManager.setLong(getApplicationContext(), "member_connectdata", 0L, null);
                    tile.setIcon(iconIdle);
                    tile.setState(Tile.STATE_INACTIVE);
                    break;
            }
            tile.updateTile();
        }

        @Override
        public void trafficUpdated(long txRate, long rxRate, long txTotal, long rxTotal) throws RemoteException {
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The idle icon is the same drawable tinted half-transparent white. The busy and connected
        // icons are identical and are told apart only by the tile state.
        iconIdle = Icon.createWithResource(this, R.drawable.ic_last).setTint(0x80ffffff);
        iconBusy = Icon.createWithResource(this, R.drawable.ic_last);
        iconConnected = Icon.createWithResource(this, R.drawable.ic_last);
        // Built here rather than in onCreate because it needs a base context, and the icons must
        // exist before the first onTileAdded or onStartListening reads them.
        mServiceBoundContext = new ServiceBoundContext(this);
    }

    @Override
    public void onClick() {
        super.onClick();
        // On a locked device the toggle is deferred until the user unlocks, so no connection
        // starts or stops from the lock screen.
        if (isLocked()) {
            unlockAndRun(new Runnable() {
                @Override
                public void run() {
                    toggle();
                }
            });
            return;
        }

        toggle();
    }


    @Override
    public void onStartListening() {
        final Tile tile = getQsTile();

        // The tile only shows active when the stored type is "ssr" and a VPN-type network is
        // connected. A connected IKEv2 or stealth VPN still shows idle, since this tile controls
        // only SSR.
        if((PrefsharedManager.getString(getApplicationContext(), "vpn_server_type", null, null) != null && PrefsharedManager.getString(getApplicationContext(), "vpn_server_type", null, null).equalsIgnoreCase("ssr"))){
            final ConnectivityManager connectivityManager = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);

            if(info != null && info.isConnected()){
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


        // Binding again on each listen keeps the callback registered. The later stateChanged
        // pushes override the guess made above from the network state.
        mServiceBoundContext.attachService(callback);
        // Loads the list early so a tap usually finds servers ready; on the network path the list
        // stays empty until the request returns.
        doServerList();


    }

    @Override
    public void onStopListening() {
    }

    /**
     * Resets the tile to idle and inactive, building its own tinted icon instead of reading the
     * field, so it works before attachBaseContext has run.
     */
    public void tileUpdate(){

        final Tile tile = getQsTile();

        Icon iconIdle = Icon.createWithResource(this, R.drawable.ic_last).setTint(0x80ffffff);
        Icon iconBusy = Icon.createWithResource(this, R.drawable.ic_last);
        Icon iconConnected = Icon.createWithResource(this, R.drawable.ic_last);
        tile.setIcon(iconIdle);
        tile.setState(Tile.STATE_INACTIVE);


        tile.updateTile();
    }

    @Override
    public void onTileRemoved() {
        super.onTileRemoved();
        // Removing the tile stops the SSR service through use(-1) if the binding is live; a
        // RemoteException is only logged.
        if (mServiceBoundContext != null) {
            if (mServiceBoundContext.getBgService() != null) try {
                mServiceBoundContext.getBgService().use(-1);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTileAdded() {
        super.onTileAdded();
        final Tile tile = getQsTile();

        tile.setIcon(iconIdle);
        tile.setState(Tile.STATE_INACTIVE);


        tile.updateTile();
    }

    /**
     * Acts only in the STOPPED and CONNECTED states; a tap while the service is connecting or
     * stopping does nothing. Binder failures from getState or use are caught at the end and
     * logged.
     */
    private void toggle() {
        if (mServiceBoundContext.getBgService() != null) try {
            if (mServiceBoundContext.getBgService().getState() == ShadowsocksVpnService.STOPPED) {
                // A non-null intent means VPN permission is not yet granted. The tile cannot
                // connect then, so it opens MyActivity in a new task hidden from recents and ends
                // without picking a server.
                Intent vpnIntent = VpnService.prepare(getApplicationContext());
                if (vpnIntent != null) {

                    Intent intent = new Intent(this, MyActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);

                } else {


                    // If another VPN type is recorded and a VPN network is up, that tunnel is shut
                    // first. IKEv2 gets a disconnect action sent to its control activity, stealth
                    // a disconnect to the OpenVPN service, and then MyActivity opens with the
                    // panel collapsed. The code then falls through and still starts SSR below.
                    if((PrefsharedManager.getString(getApplicationContext(), "vpn_server_type", null, null) != null)){
                        final ConnectivityManager connectivityManager = (ConnectivityManager)
                                getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);

                        if(info != null && info.isConnected()){

                            if(PrefsharedManager.getString(getApplicationContext(), "vpn_server_type", null, null).equalsIgnoreCase("ikev2")){
                                Intent intent = new Intent(getApplicationContext(), VpnProfileControlActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("org.strongswan.android.action.DISCONNECT");
                                startActivity(intent);

                            }else if(PrefsharedManager.getString(getApplicationContext(), "vpn_server_type", null, null).equalsIgnoreCase("stealth")){
                                Intent intent = new Intent(getApplicationContext(), OpenVPNService.class);
                                intent.setAction("de.blinkt.openvpn.DISCONNECT_VPN");

                                // From Android O on, a background service start must be a
                                // foreground start, so the disconnect goes through
                                // startForegroundService there.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    startForegroundService(intent);
                                } else {
                                    startService(intent);
                                }
                            }
                            Intent intent = new Intent(getApplicationContext(), MyActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivityAndCollapse(intent);



                        }
                    }


                    // Picks among the first entries of the list, which the network path sorts
                    // fastest first. With 12 servers nextInt(10) gives an index of 0 to 9; with 7
                    // servers nextInt(5) gives 0 to 4; with 1 to 5 servers rotNum stays 0, the
                    // first entry.
                    if (serverList != null && serverList.size() > 0) {

                        Random rnd = new Random();
                        int rotNum = 0;

                        if (serverList.size() > 10) {
                            rotNum = rnd.nextInt(10);
                        } else if (serverList.size() > 5) {
                            rotNum = rnd.nextInt(5);
                        }

                        final ServerListData.ServerData selectedServer = serverList.get(rotNum);

                        // The selection is recorded before the server confirms it: the global, the
                        // "ssr" type, the server as Gson JSON, the start time and a data-usage
                        // baseline. The CONNECTED branch and the callback later clear these same
                        // keys.
                        App.selectedServer = selectedServer;
                        PrefsharedManager.setString(getApplicationContext(), "vpn_server_type", "ssr", null);
                        Gson gson = new Gson();
                        String json = gson.toJson(selectedServer);
                        PrefsharedManager.setString(getApplicationContext(),"selectedServer",json,null );
                        PrefsharedManager.setLong(getApplicationContext(), "member_connecttime", System.currentTimeMillis(), null);
                        PrefsharedManager.setLong(getApplicationContext(), "member_connectdata", App.totalUseData(), null);
                        TestDatabaseHelper testDatabaseHelper = new TestDatabaseHelper(getApplicationContext());
                        // Also keeps a row in the local helper database with the same JSON, time
                        // and usage figures as strings; the CONNECTED branch deletes it.
                        testDatabaseHelper.dataInsert(1, "ssr", json, System.currentTimeMillis()+"", App.totalUseData()+"");
                        // The actual connect happens asynchronously inside doServerPayment once
                        // the server accepts; the tile changes state only when the callback
                        // reports it.
                        doServerPayment(App.selectedServer);


                    } else {
                        // No servers loaded yet or none left after filtering: the tile is put back
                        // to idle and a toast tells the user the server list could not be fetched
                        // and to retry later.
                        final Tile tile = getQsTile();

                        tile.setIcon(iconIdle);
                        tile.setState(Tile.STATE_INACTIVE);


                        tile.updateTile();
                        Toast.makeText(getApplicationContext(), "서버목록을 받아오는데 실패하였습니다. 잠시 후 다시시도하여 주세요.", Toast.LENGTH_SHORT).show();
                    }

                }
            } else if (mServiceBoundContext.getBgService().getState() == ShadowsocksVpnService.CONNECTED) {
                // Disconnect clears the stored selection and counters first, deletes the local
                // rows, tells the server in the background, and only then stops the service with
                // use(-1), whose STOPPED callback clears the same keys again.
                PrefsharedManager.setString(getApplicationContext(),"selectedServer", null,null );
                PrefsharedManager.setLong(getApplicationContext(), "member_connecttime", 0L, null);
                PrefsharedManager.setLong(getApplicationContext(), "member_connectdata", 0L, null);
                TestDatabaseHelper testDatabaseHelper = new TestDatabaseHelper(getApplicationContext());
                testDatabaseHelper.dataDelete();
                doServerUnMatch();
                mServiceBoundContext.getBgService().use(-1);

            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Puts the tile into the idle look without touching the service or any preferences.
     */
    public void ssrDisconnet(){
        final Tile tile = getQsTile();
        tile.setIcon(iconIdle);
        tile.setState(Tile.STATE_INACTIVE);
        tile.updateTile();
    }

    /**
     * Reuses the cached list unless the SSR list, the recommended list or "ssr_time" is missing,
     * or App.refreshCheck says the stored time is due for a refresh; in any of those cases it
     * fetches over the network.
     */
    public void doServerList() {
        if(!(PrefsharedManager.getSsr(getApplicationContext())!= null && PrefsharedManager.getSsrRecommended(getApplicationContext()) != null && PrefsharedManager.getLong(getApplicationContext(), "ssr_time", null, null) != null && !App.refreshCheck(PrefsharedManager.getLong(getApplicationContext(), "ssr_time", null, null)))){
            final Gson mGson;
            mGson = new GsonBuilder().setPrettyPrinting().create();
            final String Url = ParamaterConstart.API_ADDRESS;
            final CHttpUrlConnection conn = new CHttpUrlConnection();
            // The field is emptied before the thread starts, so a tap before the response sees no
            // servers rather than an old list.
            serverList = new ArrayList<ServerListData.ServerData>();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, String> mParam = new HashMap<String, String>();

                    mParam.put("dbControl", "setVpnServerlist");
                    mParam.put("server_type", "SSR");
                    // The request identifies the member by the stored index and the device by
                    // getDeviceId; a missing member index is sent as null.
                    mParam.put("m_idx", PrefsharedManager.getString(getApplicationContext(),"member_idx",null, null));
                    mParam.put("view", "");
                    mParam.put("imei", getDeviceId(getApplicationContext()));

                    String result = conn.sendPost(Url, mParam);

                    try {
                        // Only a "Y" result with at least one recommended entry replaces the list;
                        // any other result, or unparseable JSON, leaves it empty.
                        JSONObject jo = new JSONObject(result);
                        if (StringUtil.getStr(jo, "result").equalsIgnoreCase("Y")) {
                            ServerListData serverListData = mGson.fromJson(jo.toString(), ServerListData.class);
                            serverList = new ArrayList<>();
                            if (serverListData.getRecomdata().size() > 0) {
                                // Filtered and sorted as a local list that the field takes only
                                // when done, so a tap meanwhile never reads it half-filtered.
                                ArrayList<ServerListData.ServerData> serverList = serverListData.getRecomdata();
                                for (int i = 0; i < serverList.size(); i++) {
                                    // Keeps only entries whose country code is KR, 4K, YOUTUBE or
                                    // SSR, matched ignoring case, and gives each kept one a
                                    // rounded speed from App.getServerStatusValue on its
                                    // connection limit and current connection count. Entries whose
                                    // state is "N" are then dropped as well.
                                    if (serverList.get(i).getS_country_code().equalsIgnoreCase("KR") || serverList.get(i).getS_country_code().equalsIgnoreCase("4K") || serverList.get(i).getS_country_code().equalsIgnoreCase("YOUTUBE") || serverList.get(i).getS_country_code().equalsIgnoreCase("SSR")) {
                                        int speed = Math.round(App.getServerStatusValue(serverList.get(i).getS_connect_limit(),serverList.get(i).getCon_cnt()));
                                        serverList.get(i).setSpeed(String.valueOf(speed));
                                    }else{
                                        serverList.remove(serverListData.getRecomdata().get(i));
                                        i--;
                                        // already removed, nothing left to check for this entry
                                        continue;
                                    }
                                    if(serverListData.getRecomdata().get(i).getS_state().equalsIgnoreCase("N")){
                                        serverList.remove(serverListData.getRecomdata().get(i));
                                        i--;
                                    }
                                }

                                // Sorts fastest first by parsing the speed strings set in the
                                // loop; for example speeds 80, 95 and 60 end up in the order 95,
                                // 80, 60. The speed-based pick in toggle relies on this order.
                                class SpeedDescComparator implements Comparator<ServerListData.ServerData> {

                                    @Override
                                    public int compare(ServerListData.ServerData object1, ServerListData.ServerData object2) {
                                        return Integer.compare(Integer.parseInt(object2.getSpeed()), Integer.parseInt(object1.getSpeed()));
                                    }
                                }

                                Collections.sort(serverList,new SpeedDescComparator());
                                PandaSsrTile.this.serverList = serverList;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }else{
            // The cached path filters by the same country codes and sets speeds, but it neither
            // drops entries with state "N" nor sorts, so toggle picks among the cached list in
            // stored order.
            serverList = PrefsharedManager.getSsrRecommended(getApplicationContext());
            for(int i = 0; i < serverList.size(); i++){
                if (serverList.get(i).getS_country_code().equalsIgnoreCase("KR") || serverList.get(i).getS_country_code().equalsIgnoreCase("4K") || serverList.get(i).getS_country_code().equalsIgnoreCase("YOUTUBE") || serverList.get(i).getS_country_code().equalsIgnoreCase("SSR")) {
                    int speed = Math.round(App.getServerStatusValue(serverList.get(i).getS_connect_limit(),serverList.get(i).getCon_cnt()));
                    serverList.get(i).setSpeed(String.valueOf(speed));
                }else{
                    serverList.remove(i);
                    i--;
                }
            }

        }

    }

    /**
     * From Android Q on it returns the Settings.Secure ANDROID_ID; on older versions it asks
     * TelephonyManager for the device id. Every call also stores the result under "device_id" in
     * preferences.
     */
    public static String getDeviceId(Context mContext) {
        String deviceId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) mContext
                    .getSystemService(TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        }
        PrefsharedManager.setString(mContext,"device_id", deviceId,null);
        return deviceId;
    }


    /**
     * Runs on its own thread: it reports the chosen server to the API and, on a "Y" result, builds
     * an SSR profile and starts the service with use(1). Any other result only sets the tile back
     * to idle.
     */
    public void doServerPayment(final ServerListData.ServerData serverData) {
        final Tile tile = getQsTile();
        final Gson mGson;
        mGson = new GsonBuilder().setPrettyPrinting().create();
        final String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> mParam = new HashMap<String, String>();

                mParam.put("dbControl", "setMobileVPNConnect");
                mParam.put("m_idx", PrefsharedManager.getString(getApplicationContext(),"member_idx",null, null));
                mParam.put("s_idx", serverData.getS_idx());
                mParam.put("imei", getDeviceId(getApplicationContext()));
                mParam.put("md_idx", PrefsharedManager.getString(getApplicationContext(),"md_idx",null, null));
                // Describes the client as app version, maker-model and OS release joined by
                // slashes, for example "1.0/Maker-Model/10".
                mParam.put("sc_etc", getVersion() + "/" + Build.MANUFACTURER + "-" + Build.MODEL + "/" + Build.VERSION.RELEASE);
                // A session index saved by an earlier connect is reused; only when none is stored
                // does the server's own sc_idx go out.
                if (PrefsharedManager.getString(getApplicationContext(), "sc_idx", null, null) != null) {
                    mParam.put("sc_idx", PrefsharedManager.getString(getApplicationContext(), "sc_idx",null, null));
                } else {
                    mParam.put("sc_idx", serverData.getSc_idx());
                }
                mParam.put("view", "");

                String result = conn.sendPost(Url, mParam);

                try {
                    JSONObject jo = new JSONObject(result);
                    String data = StringUtil.getStr(jo, "result");
                    if (data.equalsIgnoreCase("Y")) {
                        // The returned session index is saved so the later disconnect report and
                        // the next connect can send it.
                        PrefsharedManager.setString(getApplicationContext(), "sc_idx", StringUtil.getStr(jo, "sc_idx"), null);

                        App.selectedServer = serverData;

                        ProfileManager profileManager = new ProfileManager(new DBHelper(getApplicationContext()));
                        Profile profile = new Profile();
                        profile.setName(serverData.getS_server_name());
                        profile.setHost(serverData.getS_server_domain());
                        profile.setRemotePort(Integer.valueOf(serverData.getS_server_port()));
                        profile.setPassword("YOUR_SSR_PASSWORD");
                        profile.setProtocol("origin");
                        profile.setObfs("plain");
                        profile.setMethod("aes-256-cfb");
                        profile.setUrl_group("Default Group");
                        // Uses the user's chosen DNS from "app_dns", falling back to the app's
                        // base DNS resource.
                        profile.setDns(PrefsharedManager.getString(getApplicationContext(), "app_dns", getResources().getString(R.string.base_dns_server), null));
                        String selectAppsStatus = PrefsharedManager.getString(getApplicationContext(), "tunnel_status", "0", null);
                        ArrayList<String> selectAppList = PrefsharedManager.getStringArray(getApplicationContext(), "tunnel_app", null, null);
                        // "0" tunnels all apps. "1" tunnels only the listed packages, "2" all
                        // but them (bypass).
                        if (selectAppsStatus.equalsIgnoreCase("0")) {                        //전체 선택 시
                            profile.setProxyApps(false);
                        } else if (selectAppsStatus.equalsIgnoreCase("1")) {                 //선택 선택 시
                            profile.setProxyApps(true);
                            profile.setBypass(false);
                            // The package list is joined one name per line with a trailing
                            // newline, so ["a.b", "c.d"] becomes "a.b\nc.d\n".
                            String apps = "";
                            for (int i = 0; i < selectAppList.size(); i++) {
                                apps += selectAppList.get(i) + "\n";
                            }
                            profile.setIndividual(apps);
                        } else if (selectAppsStatus.equalsIgnoreCase("2")) {                 //제외 선택 시
                            profile.setProxyApps(true);
                            profile.setBypass(true);
                            String apps = "";
                            for (int i = 0; i < selectAppList.size(); i++) {
                                apps += selectAppList.get(i) + "\n";
                            }
                            profile.setIndividual(apps);
                        }

                        profileManager.createProfile(profile);

                        // Starting the service here is what later triggers the CONNECTING and
                        // CONNECTED callbacks that drive the tile.
                        mServiceBoundContext.getBgService().use(1);
                    } else if (data.equalsIgnoreCase("N") && StringUtil.getStr(jo, "message").equalsIgnoreCase("로그아웃 상태입니다.")) {
                        tile.setIcon(iconIdle);
                        tile.setState(Tile.STATE_INACTIVE);
                        tile.updateTile();

                    } else {
                        tile.setIcon(iconIdle);
                        tile.setState(Tile.STATE_INACTIVE);
                        tile.updateTile();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Reads the installed version name of this package for the client description sent with a
     * connect.
     */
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
     * Reports the end of the session on a background thread, posting to the URL stored under
     * "domain_info" rather than to the API address used by the other requests, and sends the saved
     * session and member indexes.
     */
    private void doServerUnMatch() {
        String Url = PrefsharedManager.getString(getApplicationContext(), "domain_info", null, null);
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> mParam = new HashMap<String, String>();

                mParam.put("dbControl", "setMobileVPNdeConnect");
                mParam.put("sc_idx", PrefsharedManager.getString(getApplicationContext(),"sc_idx",null, null));
                mParam.put("m_idx", PrefsharedManager.getString(getApplicationContext(),"member_idx",null, null));
                mParam.put("view", "");
                mParam.put("imei", getDeviceId(getApplicationContext()));

                String result = conn.sendPost(Url, mParam);

                try {
                    JSONObject jo = new JSONObject(result);
                    // On "Y" it zeroes the connect time and data counters, which toggle has
                    // already cleared before this thread runs.
                    if (StringUtil.getStr(jo, "result").equalsIgnoreCase("Y")) {
                        PrefsharedManager.setLong(getApplicationContext(), "member_connecttime", 0L, null);
                        PrefsharedManager.setLong(getApplicationContext(), "member_connectdata", 0L, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Parses both strings with the pattern yyyy-MM-dd HH:mm:ss and returns false only when the
     * start is after the end. A start one second after the end gives 1 and so false, equal times
     * give 0 and so true, and a string that fails to parse also yields true.
     */
    public boolean dateVerificaition(String startDate, String endDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Calendar sDate = Calendar.getInstance();
            Calendar eDate = Calendar.getInstance();

            sDate.setTime(dateFormat.parse(startDate));
            eDate.setTime(dateFormat.parse(endDate));
            int result = sDate.compareTo(eDate);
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

    /**
     * Formats the current time in the same pattern dateVerificaition parses, so its result can be
     * passed to that method directly.
     */
    public String getCurrentDate() {
        //현재 날짜 구하기
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdfNow.format(date);
    }

    /**
     * Looks only at the top running task: it returns true when that task's top activity belongs to
     * another package, and false when it belongs to this app or when no task is returned.
     */
    public static boolean isApplicationSentToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
