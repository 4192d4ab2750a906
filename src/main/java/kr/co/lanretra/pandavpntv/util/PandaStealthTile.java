/*
 * Runs a Quick Settings tile that switches a "stealth" OpenVPN connection on and off. The server
 * list is loaded each time the panel opens, either by a background POST or from preferences, then
 * filtered by country code and given a computed speed. A tap asks for VPN consent through
 * MyActivity if needed, stops an ssr or ikev2 connection that is up, then picks a server from that
 * list, registers it with the backend and starts OpenVPN only when the backend accepts. The tile
 * is set optimistically on taps and corrected by "connectionState" broadcasts while the panel is
 * listening. Connection details live in shared preferences and a local database row and are
 * cleared on disconnect.
 */
package kr.co.lanretra.pandavpntv.util;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.OpenVPNService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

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
import org.strongswan.android.ui.VpnProfileControlActivity;

public class PandaStealthTile extends TileService {
    private Icon iconIdle;
    private Icon iconBusy;
    private Icon iconConnected;
    boolean isListening = false;
    String currentState = "DISCONNECTED";
    /**
     * Set and cleared only by mConnection's callbacks; it is null until that connection reports
     * the OpenVPN service.
     */
    private IOpenVPNServiceInternal mService;
    /**
     * Candidate servers for stealthConnect. It is null until doServerList first runs, and an empty
     * list while a network fetch is in flight.
     */
    ArrayList<ServerListData.ServerData> serverList;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Alpha 0x80 is 128 of 255, so the idle icon is white at about half opacity and looks
        // dimmed. The busy and connected icons keep the drawable's own colors. All three are built
        // once here, after the base context is attached, so that resources can be resolved.
        iconIdle = Icon.createWithResource(this, R.drawable.ic_last).setTint(0x80FFFFFF);
        iconBusy = Icon.createWithResource(this, R.drawable.ic_last);
        iconConnected = Icon.createWithResource(this, R.drawable.ic_last);
    }

    @Override
    public void onClick() {
        super.onClick();
        // On a locked device the system asks the user to unlock first and only then runs toggle,
        // since toggle may start activities and a VPN.
        if (isLocked()) {
            unlockAndRun(new Runnable() {
                @Override public void run() {
                    toggle();
                }
            });
        } else {
            toggle();
        }
    }

    @Override
    public void onStartListening() {
        Tile tile = getQsTile();
        // The tile shows active only when the last saved type is "stealth" and a VPN network is
        // connected. An ssr or ikev2 connection, or no saved type, leaves it idle even with a VPN
        // up.
        if(PrefsharedManager.getString(getApplicationContext(), "vpn_server_type", null, null) != null && PrefsharedManager.getString(getApplicationContext(), "vpn_server_type", null, null).equalsIgnoreCase("stealth")) {
            ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
            if(mNetworkInfo != null && mNetworkInfo.isConnected()) {
                tile.setIcon(iconConnected);
                tile.setState(Tile.STATE_ACTIVE);
                tile.updateTile();
            }else {
                tile.setIcon(iconIdle);
                tile.setState(Tile.STATE_INACTIVE);
                tile.updateTile();
            }
        }else {
            tile.setIcon(iconIdle);
            tile.setState(Tile.STATE_INACTIVE);
            tile.updateTile();
        }

        // The list is refreshed every time the panel opens so that it is ready before a tap; a
        // network fetch finishes later on its own thread.
        doServerList();
        // While the panel is open the tile follows OpenVPN's "connectionState" through setStatus.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("connectionState"));
    }

    @Override
    public void onStopListening() {
        // Matches the registration in onStartListening, so setStatus changes the tile only while
        // the panel is visible.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onTileAdded() {
        super.onTileAdded();

        // A newly added tile starts idle whatever the VPN state is; the next onStartListening
        // corrects it.
        Tile tile = getQsTile();
        tile.setIcon(iconIdle);
        tile.setState(Tile.STATE_INACTIVE);
        tile.updateTile();
    }

    @Override
    public void onTileRemoved() {
        super.onTileRemoved();

    }

    private void toggle() {
        Tile tile = getQsTile();
        // Inactive and unavailable both count as off and lead to connecting; only an active tile
        // leads to stealthDisconnect.
        if (tile.getState() == Tile.STATE_INACTIVE || tile.getState() == Tile.STATE_UNAVAILABLE) {
            // A non-null intent means the user has not yet granted VPN consent. The tile cannot
            // show that dialog itself, so it opens MyActivity and leaves its state unchanged; the
            // updateTile at the end republishes it.
            Intent vpnIntent = VpnService.prepare(getApplicationContext());
            if (vpnIntent != null) {
                Intent myIntent = new Intent(this, MyActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(myIntent);
            } else {
                // A connected VPN while the tile is inactive is treated as another kind of this
                // app's connection. An ssr connection is stopped through the service, an ikev2 one
                // is stopped through the strongSwan control activity, and any other type skips the
                // stop. In every case MyActivity opens and the panel collapses, and the stealth
                // connect below still runs.
                if(PrefsharedManager.getString(getApplicationContext(), "vpn_server_type", null, null) != null ) {
                    ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo mNetworkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
                    if(mNetworkInfo != null && mNetworkInfo.isConnected()) {
                        if(PrefsharedManager.getString(getApplicationContext(), "vpn_server_type", null, null).equalsIgnoreCase("ssr")) {
                            ServiceBoundContext mServiceBoundContext = new ServiceBoundContext(this);
                            try {
                                if(mServiceBoundContext.getBgService() != null) {
                                    mServiceBoundContext.getBgService().use(-1);
                                    Utils.INSTANCE.stopSsService(PandaStealthTile.this);
                                }else {
                                    Utils.INSTANCE.stopSsService(PandaStealthTile.this);
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }else if(PrefsharedManager.getString(getApplicationContext(), "vpn_server_type", null, null).equalsIgnoreCase("ikev2")) {
                            Intent ikeIntent = new Intent(getApplicationContext(), VpnProfileControlActivity.class);
                            // NEW_TASK is needed because a service has no task of its own to start
                            // an activity in.
                            ikeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ikeIntent.setAction("org.strongswan.android.action.DISCONNECT");
                            startActivity(ikeIntent);
                        }

                        Intent startIntent = new Intent(getApplicationContext(), MyActivity.class);
                        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.startActivityAndCollapse(startIntent);
                    }
                }

                // The tile is marked active before any connection exists. stealthConnect,
                // doServerPayment and a later DISCONNECTED broadcast set it back to idle if
                // connecting does not happen.
                tile.setIcon(iconConnected);
                tile.setState(Tile.STATE_ACTIVE);
                stealthConnect();
            }
        } else {
            stealthDisconnect();
            tile.setIcon(iconIdle);
            tile.setState(Tile.STATE_INACTIVE);
        }
        // Publishes whatever either branch set; in the consent branch it republishes the unchanged
        // state.
        tile.updateTile();
    }

    public void stealthConnect(){
        // This also happens when the panel has just opened and the background fetch has not yet
        // replaced the empty list. The toast tells the user to try again and the tile returns to
        // idle.
        if(serverList == null || serverList.size() <= 0) {
            Tile tile = getQsTile();
            tile.setIcon(iconIdle);
            tile.setState(Tile.STATE_INACTIVE);
            tile.updateTile();

            Toast.makeText(getApplicationContext(),"서버목록을 받아오는데 실패하였습니다. 잠시 후 다시시도하여 주세요.", Toast.LENGTH_SHORT).show();
        }else {
            // pick one of the fastest servers at random
            Random rnd = new Random();
            // When the list came from the network fetch it is sorted fastest first. With 12
            // servers nextInt(10) picks one of the top ten, with 7 servers nextInt(5) picks one of
            // the top five, and with 5 or fewer the fastest at index 0 is always used.
            int randomCount =0;
            if(serverList.size() > 10) {
                randomCount = rnd.nextInt(10);
            }else if(serverList.size() > 5) {
                randomCount = rnd.nextInt(5);
            }

            ServerListData.ServerData serverData = serverList.get(randomCount);
            App.selectedServer = serverData;

            // Saving "stealth" is what later lets onStartListening show the tile as active. The
            // start time and App.totalUseData are kept as a baseline for this session, and
            // stealthDisconnect or a DISCONNECTED broadcast resets them.
            PrefsharedManager.setString(getApplicationContext(), "vpn_server_type", "stealth", null);
            Gson gson = new Gson();
            String json = gson.toJson(serverData);
            PrefsharedManager.setString(getApplicationContext(), "selectedServer", json, null);
            PrefsharedManager.setLong(getApplicationContext(), "member_connecttime", System.currentTimeMillis(), null);
            PrefsharedManager.setLong(getApplicationContext(), "member_connectdata", App.totalUseData(), null);

            TestDatabaseHelper databaseHelper = new TestDatabaseHelper(getApplicationContext());
            // Mirrors the same session values in the local database; stealthDisconnect removes
            // them with dataDelete.
            databaseHelper.dataInsert(1, "stealth", json, "" + System.currentTimeMillis(), "" + App.totalUseData());

            // OpenVPN is started only inside doServerPayment, after the backend answers "Y".
            doServerPayment(App.selectedServer);
        }
    }
    public void stealthDisconnect(){
        // sc_idx is deliberately left in place here because doServerUnMatch reads it to tell the
        // backend which session ended.
        PrefsharedManager.setString(getApplicationContext(), "selectedServer", null, null);
        PrefsharedManager.setLong(getApplicationContext(), "member_connecttime", 0, null);
        PrefsharedManager.setLong(getApplicationContext(), "member_connectdata", 0, null);

        TestDatabaseHelper databaseHelper = new TestDatabaseHelper(getApplicationContext());
        databaseHelper.dataDelete();

        // The backend notice runs on its own thread, so stopping OpenVPN below does not wait for
        // it.
        doServerUnMatch();

        try {
            Intent intent = new Intent(getApplicationContext(), OpenVPNService.class);
            intent.setAction("de.blinkt.openvpn.DISCONNECT_VPN");
            // From Android O a service started from the background has to be started with
            // startForegroundService; older versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }

            Tile tile = getQsTile();
            tile.setIcon(iconIdle);
            tile.setState(Tile.STATE_INACTIVE);
            tile.updateTile();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setStatus (String connectionState)
    {
        // A broadcast without a "state" extra is ignored, and currentState keeps its last value.
        if (connectionState!= null) {
            currentState = connectionState;
            Tile tile = getQsTile();

            // Only DISCONNECTED and CONNECTED change the tile; any other state only updates
            // currentState and republishes the tile as it is. DISCONNECTED clears the same
            // preferences as stealthDisconnect but does not touch the database or the backend.
            switch (connectionState)
            {
                case "DISCONNECTED":
                    PrefsharedManager.setString(getApplicationContext(), "selectedServer", null, null);
                    PrefsharedManager.setLong(getApplicationContext(), "member_connecttime", 0, null);
                    PrefsharedManager.setLong(getApplicationContext(), "member_connectdata", 0, null);
                    tile.setIcon(iconIdle);
                    tile.setState(Tile.STATE_INACTIVE);
                    break;
                case "CONNECTED":
                    tile.setIcon(iconConnected);
                    tile.setState(Tile.STATE_ACTIVE);
                    break;
            }
            tile.updateTile();
        }

    }

    public void doServerList() {
        // A new fetch happens when either cached list or the stealth_time timestamp is missing, or
        // when App.refreshCheck returns true for that timestamp; otherwise the cached recommended
        // list is used.
        if(PrefsharedManager.getStealth(getApplicationContext()) == null || PrefsharedManager.getStealthRecommended(getApplicationContext()) == null || PrefsharedManager.getLong(getApplicationContext(), "stealth_time", null, null) == null || App.refreshCheck(PrefsharedManager.getLong(getApplicationContext(), "stealth_time", null, null))) {
            Gson mGson = new GsonBuilder().setPrettyPrinting().create();
            final String Url = ParamaterConstart.API_ADDRESS;
            final CHttpUrlConnection conn = new CHttpUrlConnection();
            // The field is reset to empty right away, so until the thread assigns the sorted list
            // stealthConnect sees no servers and shows its toast.
            serverList = new ArrayList<>();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, String> dataMap = new HashMap<String, String>();
                    dataMap.put("dbControl", "setVpnServerlist");
                    dataMap.put("server_type", "STEALTH");
                    dataMap.put("m_idx", PrefsharedManager.getString(getApplicationContext(), "member_idx", null, null));
                    dataMap.put("view", "");
                    // getDeviceId also saves the id to preferences as a side effect.
                    dataMap.put("imei", getDeviceId(getApplicationContext()));

                    // sendPost blocks on the network, which is why this runs on a worker thread.
                    String result = conn.sendPost(Url, dataMap);
                    try {
                        JSONObject jo = new JSONObject(result);
                        // Any result other than "Y", or a reply that is not JSON, leaves the field
                        // as the empty list set before the thread started.
                        if (StringUtil.getStr(jo, "result").equalsIgnoreCase("Y")) {
                            ServerListData serverListData = mGson.fromJson(jo.toString(), ServerListData.class);
                            serverList = new ArrayList<>();
                            if (serverListData.getRecomdata().size() > 0) {
                                // Filtered and sorted as a local list that the field takes only
                                // when done, so a tap meanwhile never reads it half-filtered.
                                ArrayList<ServerListData.ServerData> serverList = serverListData.getRecomdata();
                                for (int i = 0; i < serverList.size(); i++) {
                                    // Only the codes KR, 4K, YOUTUBE and SSR are kept, compared
                                    // case-insensitively. Speed comes from the server's connect
                                    // limit and connection count, rounded to a whole number, so a
                                    // value of 73.6 is stored as "74".
                                    if (serverList.get(i).getS_country_code().equalsIgnoreCase("KR") ||
                                            serverList.get(i).getS_country_code().equalsIgnoreCase("4K") ||
                                            serverList.get(i).getS_country_code().equalsIgnoreCase("YOUTUBE") ||
                                            serverList.get(i).getS_country_code().equalsIgnoreCase("SSR")) {
                                        int speed = Math.round(App.getServerStatusValue(serverList.get(i).getS_connect_limit(), serverList.get(i).getCon_cnt()));
                                        serverList.get(i).setSpeed(String.valueOf(speed));
                                    }else {
                                        serverList.remove(serverListData.getRecomdata().get(i));
                                        // After a removal the next element moves into index i, so
                                        // i is stepped back to read that slot again. Removing c
                                        // from a, b, c, d at index 2 moves d into index 2, and the
                                        // loop revisits it.
                                        i--;
                                        continue;
                                    }

                                    // A server that passed the country filter is still dropped
                                    // when its state is "N".
                                    if (serverListData.getRecomdata().get(i).getS_state().equalsIgnoreCase("N")) {
                                        serverList.remove(serverListData.getRecomdata().get(i));
                                        i--;
                                    }
                                }
                                // Arguments are reversed (o2 before o1) so the highest speed comes
                                // first. The strings stored by setSpeed above are compared as numbers.
                                Collections.sort(serverList, new Comparator<ServerListData.ServerData>() {
                                    @Override
                                    public int compare(ServerListData.ServerData o1, ServerListData.ServerData o2) {
                                        return Integer.compare(Integer.parseInt(o2.getSpeed()), Integer.parseInt(o1.getSpeed()));
                                    }
                                });
                                PandaStealthTile.this.serverList = serverList;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }else {
            // The cached path runs on the calling thread and applies the same country filter and
            // speed. It does not drop "N" servers or sort, so stealthConnect picks from the cached
            // order.
            serverList = PrefsharedManager.getStealthRecommended(getApplicationContext());
            for (int i = 0; i < serverList.size(); i++) {
                if (serverList.get(i).getS_country_code().equalsIgnoreCase("KR") ||
                        serverList.get(i).getS_country_code().equalsIgnoreCase("4K") ||
                        serverList.get(i).getS_country_code().equalsIgnoreCase("YOUTUBE") ||
                        serverList.get(i).getS_country_code().equalsIgnoreCase("SSR")) {
                    int speed = Math.round(App.getServerStatusValue(serverList.get(i).getS_connect_limit(), serverList.get(i).getCon_cnt()));
                    serverList.get(i).setSpeed(String.valueOf(speed));
                }else {
                    // Removal by index, with i stepped back for the same reason as in the
                    // fetched-list loop.
                    serverList.remove(i);
                    i--;
                }
            }
        }

    }

    public static String getDeviceId(final Context context) {
        String deviceId;
        // From Android Q the IMEI is no longer readable by ordinary apps, so ANDROID_ID is used
        // instead. Older versions read TelephonyManager.getDeviceId, which needs the phone-state
        // permission. The value is saved as device_id on every call and sent as "imei" in each
        // request in this class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = mTelephony.getDeviceId();
        }
        PrefsharedManager.setString(context, "device_id", deviceId, null);
        return deviceId;
    }

    public void doServerPayment(ServerListData.ServerData serverData) {
        // The tile is taken on the calling thread and updated from the worker thread when the
        // backend refuses.
        Tile tile = getQsTile();
        Gson mGson = new GsonBuilder().setPrettyPrinting().create();
        final String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();

        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> dataMap = new HashMap<String, String>();
                dataMap.put("dbControl", "setMobileVPNConnect");
                dataMap.put("m_idx", PrefsharedManager.getString(getApplicationContext(), "member_idx", null, null));
                dataMap.put("s_idx", serverData.getS_idx());
                dataMap.put("imei", getDeviceId(getApplicationContext()));
                dataMap.put("md_idx", PrefsharedManager.getString(getApplicationContext(), "md_idx", null, null));
                // Builds version/manufacturer-model/release; a versionName of "2.0" on model "M1"
                // by maker "acme" running Android 11 gives "2.0/acme-M1/11".
                dataMap.put("sc_etc", getVersion() + "/" + Build.MANUFACTURER + "-" + Build.MODEL + "/" + Build.VERSION.RELEASE);
                // An sc_idx saved from an earlier accepted call takes precedence over the one
                // carried by the chosen server.
                if (PrefsharedManager.getString(getApplicationContext(), "sc_idx", null, null) != null)
                    dataMap.put("sc_idx", PrefsharedManager.getString(getApplicationContext(), "sc_idx", null, null));
                else
                    dataMap.put("sc_idx", serverData.getSc_idx());
                dataMap.put("view", "");

                String result = conn.sendPost(Url, dataMap);
                try {
                    JSONObject jo = new JSONObject(result);
                    String data = StringUtil.getStr(jo, "result");

                    if (data.equalsIgnoreCase("Y")) {
                        // The returned sc_idx is stored so that doServerUnMatch can send it when
                        // disconnecting.
                        PrefsharedManager.setString(getApplicationContext(), "sc_idx", StringUtil.getStr(jo, "sc_idx"), null);
                        App.selectedServer = serverData;
                        try {
                            String config = serverData.getS_server_key();

                            HashSet<String> mAllowedAppsVpn = new HashSet<>();
                            // Any tunnel_status other than "0" restricts the VPN to the packages
                            // saved under tunnel_app; with "0" the set stays empty.
                            String selectAppsStatus = PrefsharedManager.getString(PandaStealthTile.this.getApplicationContext(), "tunnel_status", "0", null);
                            if (!selectAppsStatus.equals("0")) {
                                ArrayList<String> selection = PrefsharedManager.getStringArray(PandaStealthTile.this.getApplicationContext(), "tunnel_app", null, null);
                                for (int i=0; i<selection.size(); i++) {
                                    mAllowedAppsVpn.add(selection.get(i));
                                }
                            }
                            // The server key is passed as the OpenVPN configuration. DNS comes
                            // from the app_dns preference and falls back to the base_dns_server
                            // string resource.
                            OpenVpnApi.startVpn(PandaStealthTile.this.getApplicationContext(), config, "KR", getDeviceId(getApplicationContext()), "VPN_PASSWORD_PLACEHOLDER", mAllowedAppsVpn, serverData.getS_server_name(), PrefsharedManager.getString(PandaStealthTile.this.getApplicationContext(), "app_dns", getResources().getString(R.string.base_dns_server), null));
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else if (data.equalsIgnoreCase("N")) {
                        if (StringUtil.getStr(jo, "message").equalsIgnoreCase("로그아웃 상태입니다.")) {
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
        }).start();
    }

    /**
     * The only use in this class is the sc_etc field sent by doServerPayment.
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

    private void doServerUnMatch() {
        // This request goes to the domain_info address saved in preferences, not to API_ADDRESS
        // like the other two requests.
        final String Url = PrefsharedManager.getString(getApplicationContext(), "domain_info", null, null);
        final CHttpUrlConnection conn = new CHttpUrlConnection();

        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> dataMap = new HashMap<String, String>();
                dataMap.put("dbControl", "setMobileVPNdeConnect");
                dataMap.put("sc_idx", PrefsharedManager.getString(getApplicationContext(), "sc_idx", null, null));
                dataMap.put("m_idx", PrefsharedManager.getString(getApplicationContext(), "member_idx", null, null));
                dataMap.put("view", "");
                dataMap.put("imei", getDeviceId(getApplicationContext()));

                String result = conn.sendPost(Url, dataMap);
                try {
                    JSONObject jo = new JSONObject(result);
                    String data = StringUtil.getStr(jo, "result");

                    // A confirmed end of session zeroes the time and data baseline again;
                    // stealthDisconnect has already cleared them locally.
                    if (data.equalsIgnoreCase("Y")) {
                        PrefsharedManager.setLong(getApplicationContext(), "member_connecttime", 0, null);
                        PrefsharedManager.setLong(getApplicationContext(), "member_connectdata", 0, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returns false only when the start time is later than the end time, which is when compareTo
     * gives 1. Equal or earlier times return true, and so does text that fails to parse.
     */
    public boolean dateVerificaition (String startDate ,String endDate ){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Calendar sDate = Calendar.getInstance();
            Calendar eDate = Calendar.getInstance();
            sDate.setTime(dateFormat.parse(startDate));
            eDate.setTime(dateFormat.parse(endDate));
            int result = sDate.compareTo(eDate);
            if(result == 1){
                return false;
            }else{
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Uses the same pattern that dateVerificaition parses, in the device's default time zone.
     */
    public String getCurrentDate(){
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdfNow.format(date);
    }

    /**
     * Only the top task is looked at. It returns true when that task's top activity belongs to
     * another package, and false when it belongs to this app or no task is returned.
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

    /**
     * Passes the broadcast's "state" extra to setStatus, and logs any exception so that a bad
     * broadcast cannot crash the tile service.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                PandaStealthTile.this.setStatus(intent.getStringExtra("state"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Keeps mService in step with the OpenVPN service binding: it is set from the binder on
     * connect and cleared on disconnect.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            mService = IOpenVPNServiceInternal.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mService = null;
        }
    };
}
