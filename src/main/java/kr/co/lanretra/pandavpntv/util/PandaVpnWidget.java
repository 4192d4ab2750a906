/*
 * Runs a home-screen widget that starts and stops one of three VPN tunnels: IKEv2 through
 * strongSwan, stealth through OpenVPN and SSR through a bound service. It also shows which type is
 * chosen and whether that tunnel is up. Each button click comes back to onReceive as a broadcast
 * with its own action; onReceive stops or starts the tunnel of the saved "vpn_server_type" and
 * then redraws every widget instance through updateAppWidget. The three connect methods share
 * connect, which picks a server, records it and starts the tunnel on a worker thread once the
 * server approves. Later state changes reach setStatus through local broadcasts or the SSR
 * callback and repaint the view that updateAppWidget last built and kept in static fields.
 */
package kr.co.lanretra.pandavpntv.util;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.UUID;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.act.LoginAct;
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
import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnType;
import org.strongswan.android.logic.VpnStateService;
import org.strongswan.android.ui.VpnProfileControlActivity;

/**
 * Implementation of App Widget functionality.
 */
public class PandaVpnWidget extends AppWidgetProvider {


    private static OpenVPNThread vpnThread = new OpenVPNThread();
    private static OpenVPNService vpnService = new OpenVPNService();

    /**
     * commonView, commonManager and commonWidgetId are overwritten by every updateAppWidget call,
     * so with several widget instances on screen setStatus repaints and pushes only the one drawn
     * last.
     */
    public static RemoteViews commonView;
    public static AppWidgetManager commonManager;
    public static int commonWidgetId;
    /**
     * Assigned on each onReceive and read by the static connect and disconnect methods; until the
     * first broadcast it is null and those methods throw a NullPointerException.
     */
    private static Context context;
    /**
     * Each action is put on one button's broadcast intent in updateAppWidget and matched in
     * onReceive; ACTION_DISCONNECT belongs to widget_vpn_disconnect, which is shown while the
     * tunnel is down and starts a connect, and ACTION_CONNECT belongs to widget_vpn_connect, which
     * is shown while it is up and tears it down.
     */
    private static final String ACTION_DISCONNECT = "kr.co.coreplane.pandavpn.util.PandaVpnWidget.DISCONNECT";
    private static final String ACTION_CONNECT = "kr.co.coreplane.pandavpn.util.PandaVpnWidget.CONNECT";
    private static final String ACTION_IKEV2 = "kr.co.coreplane.pandavpn.util.PandaVpnWidget.IKEV2";
    private static final String ACTION_STEALTH = "kr.co.coreplane.pandavpn.util.PandaVpnWidget.STEALTH";
    private static final String ACTION_SSR = "kr.co.coreplane.pandavpn.util.PandaVpnWidget.SSR";

    private static final String ACTION_LOGO = "kr.co.coreplane.pandavpn.util.PandaVpnWidget.LOGO";

    /**
     * Created on the first onReceive from the application context and kept for the life of the
     * process; ssrConnect and ssrDisconnect call getBgService on it.
     */
    private static ServiceBoundContext mServiceBoundContext;

    /**
     * Built once by callbackMethod and handed to the bound service in attachService; it is null
     * until then.
     */
    public static IShadowsocksServiceCallback.Stub callback;

    /**
     * The last SSR state reported through callback, which updateAppWidget reads to decide whether
     * an SSR tunnel counts as connected; it starts as STOPPED, so SSR shows as idle until the
     * first report.
     */
    public static int state = ShadowsocksVpnService.STOPPED;




    /**
     * Receives the stealth tunnel's local "connectionState" broadcasts and strongSwan's
     * "server_state" ones and passes their "state" or "message" extra to setStatus.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A broadcast without an action throws on equals here; the catch logs it and the
                // widget keeps its current drawing.
                setStatus(intent.getStringExtra(intent.getAction().equals("server_state") ? "message" : "state"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };



    /**
     * Runs for every broadcast the provider gets: super.onReceive hands the standard widget
     * broadcasts to onUpdate and the other callbacks, then the button actions are handled here and
     * every instance is redrawn, so an update broadcast is drawn twice.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The static field is written through this, so the most recent receiver's context is the
        // one the static connect and disconnect methods use.
        this.context = context;
        // The SSR service is bound once per process, through the application context (a receiver's
        // own context may not bind), so ssrConnect and ssrDisconnect find it; strongSwan's and
        // OpenVPN's states are followed from then on too, whoever connects them.
        if (mServiceBoundContext == null) {
            mServiceBoundContext = new ServiceBoundContext(context.getApplicationContext());
            callbackMethod();
            attachService();
            IntentFilter states = new IntentFilter("server_state");
            states.addAction("connectionState");
            // Registered on the first instance's receiver field and not unregistered in this
            // class; later provider instances skip this block, so that first receiver keeps
            // feeding setStatus.
            LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, states);
        }

        String intentAction = intent.getAction();

        // 위젯 관리자
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);

        String serverType = null;
        // serverType decides how the redraw below treats the server choice: a protocol name
        // selects and saves it, while null, "connect" or "disconnect" redraws from the saved
        // choice.
        switch (intentAction) {
            case ACTION_CONNECT:
                // Stops the tunnel of the saved type, and an unknown saved value stops nothing.
                // The redraw that follows reads the live state at once, so the widget can still
                // show connected until a state broadcast or the SSR callback reaches setStatus.
                String disconnectType = PrefsharedManager.getString(context, "vpn_server_type", "ikev2", null);
                switch (disconnectType) {
                    case "ikev2":
                        ikev2Disconnect();
                        break;
                    case "stealth":
                        stealthDisconnect();
                        break;
                    case "ssr":
                        ssrDisconnect();
                        break;
                }
                serverType = "connect";
                break;
            case ACTION_DISCONNECT:
                // VpnService.prepare returns an intent while this app has not yet been granted VPN
                // permission; in that case MyActivity is started in a new task kept out of
                // recents, and no connect is started here.
                Intent vpnIntent = VpnService.prepare(context);
                if (vpnIntent != null) {
                    Intent myIntent = new Intent(context, MyActivity.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    context.startActivity(myIntent);
                } else {
                    // Starts the saved type's connect. Each returns at once, and the tunnel only
                    // comes up after the worker thread gets the server's approval.
                    String connectType = PrefsharedManager.getString(context, "vpn_server_type", "ikev2", null);
                    switch (connectType) {
                        case "ikev2":
                            ikev2Connect();
                            break;
                        case "stealth":
                            stealthConnect();
                            break;
                        case "ssr":
                            ssrConnect();
                            break;
                    }
                }
                // Neither "connect" nor "disconnect" is a protocol name, so updateAppWidget
                // redraws from the saved type and saves nothing.
                serverType = "disconnect";
                break;
            case ACTION_IKEV2:
                // Choosing a type only highlights and saves it; a running tunnel of another type
                // is left as it is.
                serverType = "ikev2";
                break;
            case ACTION_STEALTH:
                serverType = "stealth";
                break;
            case ACTION_SSR:
                serverType = "ssr";
                break;
            // Opens the login screen. serverType stays null, so the widget redraws from the saved
            // server type.
            case ACTION_LOGO:
                Intent loginIntent = new Intent(context, LoginAct.class);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(loginIntent);
                break;
        }


        // 현재 위젯 정보 업데이트
        int[] widgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, getClass()));
        for (int i = 0; i < widgetIds.length; i++) {
            updateAppWidget(context, widgetManager, widgetIds[i], serverType);
        }
    }



    @Override
    public void onUpdate(Context context, AppWidgetManager widgetManager, int[] widgetIds) {
        super.onUpdate(context, widgetManager, widgetIds);

        // The widgetIds argument is not used: every id bound to this provider is redrawn with a
        // null serverType, which only reads the saved choice.
        int[] appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, getClass()));
        for (int i = 0; i < appWidgetIds.length; i++) {
            updateAppWidget(context, widgetManager, appWidgetIds[i], null);
        }
    }

    /**
     * Builds a new RemoteViews, wires every button, highlights one server type and shows the saved
     * type's tunnel as connected or idle. A protocol name in serverType is also saved as the new
     * choice.
     */
    public static void updateAppWidget(Context context, AppWidgetManager widgetManager, int widgetId, String serverType) {
        // A fresh RemoteViews is built on every call and pushed whole at the end, so every click
        // intent and visibility has to be set again here.
        RemoteViews rView = new RemoteViews(context.getPackageName(), R.layout.widget_panda_vpn);

        // These statics let setStatus repaint this same view later, outside any widget callback.
        commonView = rView;
        commonManager = widgetManager;
        commonWidgetId = widgetId;

        Intent intent_logo = new Intent(context, PandaVpnWidget.class);
        intent_logo.setAction(ACTION_LOGO);
        // All six PendingIntents use request code 0, but intents with different actions are not
        // equal, so each button gets its own PendingIntent; FLAG_UPDATE_CURRENT lets a matching
        // one from an earlier draw be reused.
        PendingIntent p_intent_logo = PendingIntent.getBroadcast(context, 0, intent_logo, PendingIntent.FLAG_UPDATE_CURRENT);
        rView.setOnClickPendingIntent(R.id.widget_duty_home_btn, p_intent_logo);

        Intent intent_discnt = new Intent(context, PandaVpnWidget.class);
        intent_discnt.setAction(ACTION_DISCONNECT);
        PendingIntent p_intent_discnt = PendingIntent.getBroadcast(context, 0, intent_discnt, PendingIntent.FLAG_UPDATE_CURRENT);
        rView.setOnClickPendingIntent(R.id.widget_vpn_disconnect, p_intent_discnt);


        Intent intent_cnt = new Intent(context, PandaVpnWidget.class);
        intent_cnt.setAction(ACTION_CONNECT);
        PendingIntent p_intent_cnt = PendingIntent.getBroadcast(context, 0, intent_cnt, PendingIntent.FLAG_UPDATE_CURRENT);
        rView.setOnClickPendingIntent(R.id.widget_vpn_connect, p_intent_cnt);

        Intent intent_ikev = new Intent(context, PandaVpnWidget.class);
        intent_ikev.setAction(ACTION_IKEV2);
        PendingIntent p_intent_ikev = PendingIntent.getBroadcast(context, 0, intent_ikev, PendingIntent.FLAG_UPDATE_CURRENT);
        rView.setOnClickPendingIntent(R.id.widget_server_ikev2, p_intent_ikev);

        Intent intent_srt = new Intent(context, PandaVpnWidget.class);
        intent_srt.setAction(ACTION_STEALTH);
        PendingIntent p_intent_srt = PendingIntent.getBroadcast(context, 0, intent_srt, PendingIntent.FLAG_UPDATE_CURRENT);
        rView.setOnClickPendingIntent(R.id.widget_server_stealth, p_intent_srt);

        Intent intent_ssr = new Intent(context, PandaVpnWidget.class);
        intent_ssr.setAction(ACTION_SSR);
        PendingIntent p_intent_ssr = PendingIntent.getBroadcast(context, 0, intent_ssr, PendingIntent.FLAG_UPDATE_CURRENT);
        rView.setOnClickPendingIntent(R.id.widget_server_ssr, p_intent_ssr);

        // 서버 종류가 아니면 저장된 서버 종류를 표시
        if (serverType == null || !(serverType.equals("ikev2") || serverType.equals("stealth") || serverType.equals("ssr"))) {
            // All three types are reset to the off icon and grey text, then one is turned on, so
            // at most one type looks selected.
            rView.setImageViewResource(R.id.widget_server_ikev2_icon, R.drawable.m_radio_off);
            rView.setImageViewResource(R.id.widget_server_stealth_icon, R.drawable.m_radio_off);
            rView.setImageViewResource(R.id.widget_server_ssr_icon, R.drawable.m_radio_off);
            rView.setTextColor(R.id.widget_server_ikev2_text, Color.parseColor("#717888"));
            rView.setTextColor(R.id.widget_server_stealth_text, Color.parseColor("#717888"));
            rView.setTextColor(R.id.widget_server_ssr_text, Color.parseColor("#717888"));

            // The default "ikev2" applies when nothing has been saved; a stored value other than
            // the three names leaves all three off.
            String status = PrefsharedManager.getString(context, "vpn_server_type", "ikev2", null);
            switch (status) {
                case "ikev2":
                    rView.setImageViewResource(R.id.widget_server_ikev2_icon, R.drawable.m_radio_on);
                    rView.setTextColor(R.id.widget_server_ikev2_text, Color.parseColor("#ffffff"));
                    break;
                case "stealth":
                    rView.setImageViewResource(R.id.widget_server_stealth_icon, R.drawable.m_radio_on);
                    rView.setTextColor(R.id.widget_server_stealth_text, Color.parseColor("#ffffff"));
                    break;
                case "ssr":
                    rView.setImageViewResource(R.id.widget_server_ssr_icon, R.drawable.m_radio_on);
                    rView.setTextColor(R.id.widget_server_ssr_text, Color.parseColor("#ffffff"));
                    break;
            }
        } else {
            rView.setImageViewResource(R.id.widget_server_ikev2_icon, R.drawable.m_radio_off);
            rView.setImageViewResource(R.id.widget_server_stealth_icon, R.drawable.m_radio_off);
            rView.setImageViewResource(R.id.widget_server_ssr_icon, R.drawable.m_radio_off);
            rView.setTextColor(R.id.widget_server_ikev2_text, Color.parseColor("#717888"));
            rView.setTextColor(R.id.widget_server_stealth_text, Color.parseColor("#717888"));
            rView.setTextColor(R.id.widget_server_ssr_text, Color.parseColor("#717888"));

            // The choice is written back only in this branch, so later redraws with a null type
            // keep showing it.
            switch (serverType) {
                case "ikev2":
                    rView.setImageViewResource(R.id.widget_server_ikev2_icon, R.drawable.m_radio_on);
                    rView.setTextColor(R.id.widget_server_ikev2_text, Color.parseColor("#ffffff"));
                    PrefsharedManager.setString(context, "vpn_server_type", "ikev2", null);
                    break;
                case "stealth":
                    rView.setImageViewResource(R.id.widget_server_stealth_icon, R.drawable.m_radio_on);
                    rView.setTextColor(R.id.widget_server_stealth_text, Color.parseColor("#ffffff"));
                    PrefsharedManager.setString(context, "vpn_server_type", "stealth", null);
                    break;
                case "ssr":
                    rView.setImageViewResource(R.id.widget_server_ssr_icon, R.drawable.m_radio_on);
                    rView.setTextColor(R.id.widget_server_ssr_text, Color.parseColor("#ffffff"));
                    PrefsharedManager.setString(context, "vpn_server_type", "ssr", null);
                    break;
            }

        }

        // The live state of the saved type's tunnel: strongSwan's, OpenVPN's or the SSR service's.
        String saved = PrefsharedManager.getString(context, "vpn_server_type", "ikev2", null);
        // Any saved value other than the three names counts as not connected.
        boolean connected = saved.equals("ikev2") ? VpnStateService.mState == VpnStateService.State.CONNECTED
                : saved.equals("stealth") ? "CONNECTED".equals(OpenVPNService.getStatus()) : saved.equals("ssr") && state == ShadowsocksVpnService.CONNECTED;
        // Exactly one of the two panels is visible: the disconnect-named one while the tunnel is
        // down, the connect-named one while it is up.
        rView.setViewVisibility(R.id.widget_vpn_disconnect, connected ? View.GONE : View.VISIBLE);
        rView.setViewVisibility(R.id.widget_vpn_connect, connected ? View.VISIBLE : View.GONE);

        // 업데이트 수행
        widgetManager.updateAppWidget(widgetId, rView);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    /**
     * Does what PandaIKEV2Tile's connect does: picks one of the fastest servers of the IKEv2 list
     * the app keeps, saves it as the current connection, asks the server to approve it and then
     * hands the strongSwan control activity an IKEv2 EAP profile for that server and the member.
     */
    public static void ikev2Connect() {
        // context is the static field set by onReceive, so a broadcast must have arrived first;
        // the application context is what the worker thread and the started activity use.
        final Context appContext = context.getApplicationContext();
        connect(appContext, "ikev2", PrefsharedManager.getIkev2Recommended(appContext), new Approved() {
            @Override
            public void start(ServerListData.ServerData serverData) {
                // Runs on connect's worker thread after the server has approved. A random UUID
                // makes each connect a new profile, and the same UUID is sent below as the profile
                // id extra.
                VpnProfile profile = new VpnProfile();
                profile.setUUID(UUID.randomUUID());
                profile.setSidx(serverData.getS_idx());
                profile.setScidx(serverData.getSc_idx());
                String gateway = serverData.getS_server_ip();
                // The gateway is the server's IP, which also serves as the name when the server
                // has no name.
                profile.setName(serverData.getS_server_name() == null ? gateway : serverData.getS_server_name());
                profile.setGateway(gateway);
                profile.setVpnType(VpnType.IKEV2_EAP);
                profile.setUsername(PrefsharedManager.getString(appContext, "member_id", "no id", null));
                profile.setPassword("VPN_PASSWORD_PLACEHOLDER");
                profile.setCertificateAlias(null);
                profile.setRemoteId(null);
                profile.setLocalId(null);
                // MTU 1280 and a NAT keep-alive of 15 are fixed for every IKEv2 connect; the
                // settings given null here are left unset on the profile.
                profile.setMTU(1280);
                profile.setPort(null);
                profile.setNATKeepAlive(15);
                profile.setFlags(0);
                profile.setIncludedSubnets(null);
                profile.setExcludedSubnets(null);
                // This value is always 0 here, so split tunneling is passed as null.
                int splitTunnelingEnabled = 0;
                profile.setSplitTunneling((splitTunnelingEnabled == 0) ? null : splitTunnelingEnabled);
                profile.setIkeProposal(null);
                profile.setEspProposal(null);
                profile.setDnsServers(PrefsharedManager.getString(appContext, "app_dns", appContext.getResources().getString(R.string.base_dns_server), null));
                // A "tunnel_status" of "1" routes only the apps in "tunnel_app" and "2" routes
                // every app but them; "0" or any other value leaves app handling unset.
                String selectAppsStatus = PrefsharedManager.getString(appContext, "tunnel_status", "0", null);
                // The app list is copied into a sorted set, the form the profile takes.
                SortedSet<String> selectAppList = new TreeSet<>(PrefsharedManager.getStringArray(appContext, "tunnel_app", null, null));

                if (!selectAppsStatus.equalsIgnoreCase("0")) {
                    if (selectAppsStatus.equalsIgnoreCase("1")) {
                        profile.setSelectedAppsHandling(VpnProfile.SelectedAppsHandling.SELECTED_APPS_ONLY);
                        profile.setSelectedApps(selectAppList);
                    } else if (selectAppsStatus.equalsIgnoreCase("2")) {
                        profile.setSelectedAppsHandling(VpnProfile.SelectedAppsHandling.SELECTED_APPS_EXCLUDE);
                        profile.setSelectedApps(selectAppList);
                    }
                }

                // strongSwan's control activity receives the profile itself in PROFILE_INFO,
                // together with its UUID; NEW_TASK is needed because the start comes from a
                // non-activity context.
                Intent intent = new Intent(appContext, VpnProfileControlActivity.class);
                intent.setAction("org.strongswan.android.action.START_PROFILE");
                intent.putExtra("org.strongswan.android.VPN_PROFILE_ID", profile.getUUID().toString());
                intent.putExtra("PROFILE_INFO", profile);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            }
        });
    }

    private static void ikev2Disconnect() {
        // Uses the static context, so onReceive must have run first; strongSwan's control activity
        // is started with its DISCONNECT action and no profile.
        Intent intent = new Intent(context, VpnProfileControlActivity.class);
        intent.setAction("org.strongswan.android.action.DISCONNECT");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /** Starts a connect's tunnel once the server has approved it, on the request's worker thread. */
    private interface Approved {
        /**
         * Called on connect's worker thread, and only after the server answered "Y"; a
         * RemoteException it throws is caught and logged there.
         */
        void start(ServerListData.ServerData serverData) throws RemoteException;
    }

    /**
     * What each tile's connect does first: picks one of the fastest servers of the list of this type
     * that the app keeps, saves it as the current connection and asks the server to approve it; on
     * "Y" the connection's sc_idx is saved and approved starts the tunnel.
     */
    private static void connect(final Context appContext, String type, ArrayList<ServerListData.ServerData> serverList, final Approved approved) {
        // Keeps only servers whose country code is KR, 4K, YOUTUBE or SSR, ignoring case; i steps
        // back after each removal so the element that slides into slot i is checked too. The
        // argument list is changed in place, and a null code throws.
        for (int i = 0; serverList != null && i < serverList.size(); i++) {
            String code = serverList.get(i).getS_country_code();
            if (!(code.equalsIgnoreCase("KR") || code.equalsIgnoreCase("4K") || code.equalsIgnoreCase("YOUTUBE") || code.equalsIgnoreCase("SSR"))) {
                serverList.remove(i);
                i--;
            }
        }
        // A null or emptied list shows a toast saying the server list could not be fetched and to
        // try again later, and the connect ends with nothing saved.
        if (serverList == null || serverList.size() <= 0) {
            Toast.makeText(appContext, "서버목록을 받아오는데 실패하였습니다. 잠시 후 다시시도하여 주세요.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The pick is random among the first entries. More than 10 servers give an index from 0 to
        // 9, 6 to 10 servers give 0 to 4, and 5 or fewer always give 0; for example, with 8
        // servers nextInt(5) may return 3, which picks the fourth server.
        int randomCount = 0;
        if (serverList.size() > 10) {
            randomCount = new Random().nextInt(10);
        } else if (serverList.size() > 5) {
            randomCount = new Random().nextInt(5);
        }
        final ServerListData.ServerData serverData = serverList.get(randomCount);
        // The choice is recorded before approval: App.selectedServer, the saved type, the server
        // as JSON, the start time, the data total at start and a TestDatabaseHelper row. A refused
        // or failed approval leaves all of these in place.
        App.selectedServer = serverData;
        PrefsharedManager.setString(appContext, "vpn_server_type", type, null);
        String json = new Gson().toJson(serverData);
        PrefsharedManager.setString(appContext, "selectedServer", json, null);
        PrefsharedManager.setLong(appContext, "member_connecttime", System.currentTimeMillis(), null);
        PrefsharedManager.setLong(appContext, "member_connectdata", App.totalUseData(), null);
        new TestDatabaseHelper(appContext).dataInsert(1, type, json, "" + System.currentTimeMillis(), "" + App.totalUseData());

        // The approval request goes over the network, so it runs on a new thread, and the tunnel
        // is also started on that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> dataMap = new HashMap<String, String>();
                dataMap.put("dbControl", "setMobileVPNConnect");
                // m_idx or md_idx is sent as null when it was never saved.
                dataMap.put("m_idx", PrefsharedManager.getString(appContext, "member_idx", null, null));
                dataMap.put("s_idx", serverData.getS_idx());
                dataMap.put("imei", PandaStealthTile.getDeviceId(appContext));
                dataMap.put("md_idx", PrefsharedManager.getString(appContext, "md_idx", null, null));
                String version = null;
                try {
                    version = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Joins versionName, then manufacturer and model with "-", then the Android
                // release, all separated by "/"; a failed package lookup leaves "null" as the
                // first part.
                dataMap.put("sc_etc", version + "/" + Build.MANUFACTURER + "-" + Build.MODEL + "/" + Build.VERSION.RELEASE);
                // An sc_idx saved by an earlier approved connect is sent again; without one, the
                // server entry's own sc_idx is used.
                if (PrefsharedManager.getString(appContext, "sc_idx", null, null) != null)
                    dataMap.put("sc_idx", PrefsharedManager.getString(appContext, "sc_idx", null, null));
                else
                    dataMap.put("sc_idx", serverData.getSc_idx());
                dataMap.put("view", "");

                // The reply must be JSON whose "result" is "Y". Any other result does nothing, and
                // a reply that is not JSON is logged as a JSONException; in both cases no tunnel
                // is started.
                String result = new CHttpUrlConnection().sendPost(ParamaterConstart.API_ADDRESS, dataMap);
                try {
                    JSONObject jo = new JSONObject(result);
                    if (StringUtil.getStr(jo, "result").equalsIgnoreCase("Y")) {
                        // The sc_idx from the reply replaces the saved one before the tunnel
                        // starts, and it is the one the next connect sends.
                        PrefsharedManager.setString(appContext, "sc_idx", StringUtil.getStr(jo, "sc_idx"), null);
                        approved.start(serverData);
                    }
                } catch (JSONException | RemoteException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Does what PandaStealthTile's connect does: picks one of the fastest servers of the stealth list
     * the app keeps, saves it as the current connection, asks the server to approve it and then
     * starts OpenVPN.
     */
    public static void stealthConnect() {
        // Has the same precondition on the static context as ikev2Connect.
        final Context appContext = context.getApplicationContext();
        connect(appContext, "stealth", PrefsharedManager.getStealthRecommended(appContext), new Approved() {
            @Override
            public void start(ServerListData.ServerData serverData) throws RemoteException {
                // Any "tunnel_status" other than "0" fills the set from "tunnel_app", for "1" and
                // "2" alike; with "0" an empty set is passed to OpenVPN.
                HashSet<String> mAllowedAppsVpn = new HashSet<>();
                if (!PrefsharedManager.getString(appContext, "tunnel_status", "0", null).equals("0")) {
                    mAllowedAppsVpn.addAll(PrefsharedManager.getStringArray(appContext, "tunnel_app", null, null));
                }
                OpenVpnApi.startVpn(appContext, serverData.getS_server_key(), "KR", PandaStealthTile.getDeviceId(appContext), "VPN_PASSWORD_PLACEHOLDER", mAllowedAppsVpn, serverData.getS_server_name(), PrefsharedManager.getString(appContext, "app_dns", appContext.getResources().getString(R.string.base_dns_server), null));
            }
        });
    }
    public static void stealthDisconnect() {
       // Stops OpenVPN through the static stop of its thread class and needs no context.
       OpenVPNThread.stop();
    }

    /**
     * Repaints the view saved by the last updateAppWidget, from OpenVPN's state names or
     * strongSwan's ("DISABLED", "CONNECTING"). A null state or a missing view skips the repaint
     * but still pushes the view.
     */
    public static void setStatus(String connectionState) {
        // commonManager is set together with commonView by updateAppWidget, so the push at the end
        // needs at least one updateAppWidget call to have happened.
        if (connectionState != null && commonView != null) {
            switch (connectionState) {
                case "DISCONNECTED":
                    commonView.setViewVisibility(R.id.widget_vpn_disconnect, View.VISIBLE);
                    commonView.setViewVisibility(R.id.widget_vpn_connect, View.GONE);
                    commonView.setTextViewText(R.id.widget_vpn_disconnect_text, "연결 해제");
                    // DISCONNECTED and DISABLED both show the idle panel with the text
                    // "disconnect"; only DISCONNECTED also calls setDefaultStatus on
                    // OpenVPNService.
                    OpenVPNService.setDefaultStatus();
                    break;
                case "DISABLED":
                    commonView.setViewVisibility(R.id.widget_vpn_disconnect, View.VISIBLE);
                    commonView.setViewVisibility(R.id.widget_vpn_connect, View.GONE);
                    commonView.setTextViewText(R.id.widget_vpn_disconnect_text, "연결 해제");
                    break;
                case "CONNECTED":
                    // Shows the connect-named panel, the one visible while the tunnel is up.
                    commonView.setViewVisibility(R.id.widget_vpn_disconnect, View.GONE);
                    commonView.setViewVisibility(R.id.widget_vpn_connect, View.VISIBLE);
                    break;
                case "RECONNECTING":
                    // RECONNECTING, CONNECTING and VPN_GENERATE_CONFIG all show the idle panel
                    // with the text "connecting...".
                    commonView.setViewVisibility(R.id.widget_vpn_disconnect, View.VISIBLE);
                    commonView.setViewVisibility(R.id.widget_vpn_connect, View.GONE);
                    commonView.setTextViewText(R.id.widget_vpn_disconnect_text, "연결중...");
                    break;
                case "CONNECTING":
                case "VPN_GENERATE_CONFIG":
                    commonView.setViewVisibility(R.id.widget_vpn_disconnect, View.VISIBLE);
                    commonView.setViewVisibility(R.id.widget_vpn_connect, View.GONE);
                    commonView.setTextViewText(R.id.widget_vpn_disconnect_text, "연결중...");
                    break;
                // AUTH, NONETWORK and any unlisted name leave the view unchanged, but it is still
                // pushed.
                case "AUTH":
                case "NONETWORK":
                    ;
                    break;
            }
        }
        // Pushes only to the widget id kept by the last updateAppWidget.
        commonManager.updateAppWidget(commonWidgetId, commonView);
    }

    /**
     * Does what PandaSsrTile's connect does: picks one of the fastest servers of the SSR list the
     * app keeps, saves it as the current connection, asks the server to approve it, writes the SSR
     * profile for that server and starts it with use(1) on the bound service (use(-1) stops it). A
     * RemoteException is only logged.
     */
    public static void ssrConnect() {
        // Has the same precondition as ikev2Connect; the SSR service must also be bound, which
        // onReceive starts on its first call.
        final Context appContext = context.getApplicationContext();
        connect(appContext, "ssr", PrefsharedManager.getSsrRecommended(appContext), new Approved() {
            @Override
            public void start(ServerListData.ServerData serverData) throws RemoteException {
                Profile profile = new Profile();
                profile.setName(serverData.getS_server_name());
                // Built on connect's worker thread after approval; the host is the server's
                // domain, not its IP.
                profile.setHost(serverData.getS_server_domain());
                // A port that is not a number throws NumberFormatException here, and the catch in
                // connect does not cover it.
                profile.setRemotePort(Integer.valueOf(serverData.getS_server_port()));
                profile.setPassword("YOUR_SSR_PASSWORD");
                profile.setProtocol("origin");
                profile.setObfs("plain");
                profile.setMethod("aes-256-cfb");
                profile.setUrl_group("Default Group");
                profile.setDns(PrefsharedManager.getString(appContext, "app_dns", appContext.getResources().getString(R.string.base_dns_server), null));
                String selectAppsStatus = PrefsharedManager.getString(appContext, "tunnel_status", "0", null);
                ArrayList<String> selectAppList = PrefsharedManager.getStringArray(appContext, "tunnel_app", null, null);
                // "0" tunnels all apps; "1" only the listed packages, "2" all but them.
                if (selectAppsStatus.equalsIgnoreCase("0")) {
                    profile.setProxyApps(false);
                } else if (selectAppsStatus.equalsIgnoreCase("1") || selectAppsStatus.equalsIgnoreCase("2")) {
                    profile.setProxyApps(true);
                    profile.setBypass(selectAppsStatus.equalsIgnoreCase("2"));
                    // Each package is followed by a newline: ["a.b", "c.d"] gives "a.b\nc.d\n",
                    // and an empty list gives "".
                    String apps = "";
                    for (int i = 0; i < selectAppList.size(); i++) {
                        apps += selectAppList.get(i) + "\n";
                    }
                    profile.setIndividual(apps);
                }
                new ProfileManager(new DBHelper(appContext)).createProfile(profile);
                mServiceBoundContext.getBgService().use(1);
            }
        });
    }

    /**
     * An instance method, reached only from onReceive. A RemoteException from the bound service is
     * logged, and the redraw still happens.
     */
    private final void ssrDisconnect() {
        try {
            mServiceBoundContext.getBgService().use(-1);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after callbackMethod so the callback handed over is not null; onReceive calls them
     * in that order.
     */
    private static void attachService() {
        mServiceBoundContext.attachService(callback);
    }

    /**
     * Creates the stub once per process and returns the same one on later calls; synchronized so
     * that two callers cannot each build one.
     */
    public static synchronized IShadowsocksServiceCallback.Stub callbackMethod() {
        if(callback == null){
            callback = new IShadowsocksServiceCallback.Stub() {
                /**
                 * Called when connection state changed.
                 *
                 * @param s       New connection state.
                 * @param msg     Exception message during the state change. Null if no errors present.
                 */
                @Override
                public void stateChanged(int s, String profileName, String msg) throws RemoteException {
                    // The new state is assigned, and the widget repainted from it, through a Handler
                    // on the calling thread's looper, not directly on the binder call.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // SSR states map to setStatus names: CONNECTED and CONNECTING keep
                            // their names, and every other state becomes "DISABLED", so STOPPED
                            // shows the idle "disconnect" panel. Before any widget has been drawn,
                            // the commonManager check skips the repaint, but state is still
                            // recorded.
                            state = s;
                            if (commonManager != null) setStatus(s == ShadowsocksVpnService.CONNECTED ? "CONNECTED" : s == ShadowsocksVpnService.CONNECTING ? "CONNECTING" : "DISABLED");
                        }
                    });
                }

                /**
                 * Called when traffic statistics is updated.
                 *
                 * @param txRate  Transmission rate in bytes/sec.
                 * @param rxRate  Receiving rate in bytes/sec.
                 * @param txTotal Total amount of transmitted data.
                 * @param rxTotal Total amount of received data.
                 */
                @Override
                public void trafficUpdated(long txRate, long rxRate, long txTotal, long rxTotal) throws RemoteException {
                }
            };
        }
        return callback;
        }

    }
