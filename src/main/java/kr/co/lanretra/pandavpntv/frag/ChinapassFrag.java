/*
 * Shows two tabs, a per-app split tunneling list and a four-field DNS editor.
 * chinapassMenuSelector hides both panels and then shows the chosen one. The app list is read from
 * ParameterManager's "app_package_list" and fed to TunnelListAdapter in pages of 20 as the scroll
 * view reaches its bottom; the page, totalsize and lastFlag fields carry the paging state between
 * tab setup and the scroll listener. DNS edits and the tunnel mode are saved to preferences. While
 * the VPN is connected or connecting, doServerList then refetches the server list on a worker
 * thread and, on the UI thread, reconnects through MainAct or brings the WireGuard tunnel down.
 */
package kr.co.lanretra.pandavpntv.frag;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.wireguard.android.Application;
import com.wireguard.android.backend.Tunnel;
import com.wireguard.android.databinding.ObservableSortedKeyedArrayList;
import com.wireguard.android.model.ObservableTunnel;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.act.MainAct;
import kr.co.lanretra.pandavpntv.adapter.TunnelListAdapter;
import kr.co.lanretra.pandavpntv.databinding.FragmentChinapassBinding;
import kr.co.lanretra.pandavpntv.server.CHttpUrlConnection;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.server.data.SelectedApplicationEntry;
import kr.co.lanretra.pandavpntv.server.data.ServerListData;
import kr.co.lanretra.pandavpntv.util.ParameterManager;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;
import kr.co.lanretra.pandavpntv.util.StringUtil;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public class ChinapassFrag extends BaseFrag {

    FragmentChinapassBinding binding;
    Activity act;
    TunnelListAdapter tunnelListAdapter;
    LinearLayoutManager manager;
    /**
     * Polling task created each time the split tunneling tab opens before the app list exists; it
     * cancels its own timer once the list appears.
     */
    TimerTask tt;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle saveInstanceState) {

        // Inflated without attaching to the container because the fragment framework attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chinapass, container, false);
        // The host activity is kept so that worker threads can read preferences and post back with
        // runOnUiThread.
        act = this.getActivity();

        setLayout();

        return binding.getRoot();
    }

    private void setLayout(){
        App.addEffect(binding.chinapassDnsText01);
        App.addEffect(binding.chinapassDnsText02);
        App.addEffect(binding.chinapassDnsText03);
        App.addEffect(binding.chinapassDnsText04);

        App.addEffect(binding.chinapassDnsChangeBtn);
        App.addEffect(binding.chinapassDnsRestoreBtn);

        binding.chinapassDnsChangeBtn.setOnClickListener(this);
        binding.chinapassDnsRestoreBtn.setOnClickListener(this);
        binding.chinapassMenu01.setOnClickListener(this);
        binding.chinapassMenu02.setOnClickListener(this);
        binding.chinapassTunnelAllTab.setOnClickListener(this);
        binding.chinapassTunnelSelectTab.setOnClickListener(this);
        binding.chinapassTunnelUnselectTab.setOnClickListener(this);

        binding.chinapassSpliteTunneling.setNestedScrollingEnabled(false);
        manager = new LinearLayoutManager(act);
        tunnelListAdapter = new TunnelListAdapter(act);
        binding.chinapassList.setLayoutManager(manager);
        binding.chinapassList.setAdapter(tunnelListAdapter);
        // Scrolled to the end of the list, the next 20 apps are added until all totalsize show.
        binding.chinapassSpliteTunneling.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // canScrollVertically(1) is false once the view is at its bottom. Example with
                // totalsize 45: page 1 appends subList(20,40), page becomes 2 and lastFlag stays
                // false because 40 < 45; the next bottom reach appends subList(40,45), page
                // becomes 3 and lastFlag is set since 60 >= 45, so paging stops.
                if (!lastFlag && !v.canScrollVertically(1)) {
                    tunnelListAdapter.addtData(((List<SelectedApplicationEntry>)ParameterManager.getInstance().getParameter("app_package_list")).subList(page * 20, Math.min((page + 1) * 20, totalsize)));
                    page++;
                    lastFlag = page * 20 >= totalsize;
                }
            }
        });

        // Starts on the DNS tab, and restores the saved tunnel mode (default "0") with type
        // "setting", so no reconnect is triggered while the view is being built.
        chinapassMenuSelector(1);
        tunnelMenuSelector(PrefsharedManager.getString(act, "tunnel_status", "0", null), "setting");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.chinapass_menu01:
                chinapassMenuSelector(0);
                break;
            case R.id.chinapass_menu02:
                chinapassMenuSelector(1);
                break;
            case R.id.chinapass_dns_change_btn:
                // Each of the four fields must hold one to three characters; only the length is
                // checked here, so the text itself is not parsed as a number.
                if (binding.chinapassDnsText01.getText() != null && binding.chinapassDnsText01.getText().toString().length() > 0 && binding.chinapassDnsText01.getText().toString().length() < 4
                    && binding.chinapassDnsText02.getText() != null && binding.chinapassDnsText02.getText().toString().length() > 0 && binding.chinapassDnsText02.getText().toString().length() < 4
                    && binding.chinapassDnsText03.getText() != null && binding.chinapassDnsText03.getText().toString().length() > 0 && binding.chinapassDnsText03.getText().toString().length() < 4
                    && binding.chinapassDnsText04.getText() != null && binding.chinapassDnsText04.getText().toString().length() > 0 && binding.chinapassDnsText04.getText().toString().length() < 4){

                    String result = binding.chinapassDnsText01.getText().toString().trim() + "." + binding.chinapassDnsText02.getText().toString().trim() + "." + binding.chinapassDnsText03.getText().toString().trim() + "." + binding.chinapassDnsText04.getText().toString().trim();
                    PrefsharedManager.setString(act, "app_dns", result, null);
                    binding.chinapassDnsChangeText.setText(
                            "- " + result + act.getResources().getString(R.string.toast_dns_change));

                    doDnsSetting("change");
                }else{
                    Toast.makeText(act, act.getResources().getString(R.string.toast_dns_change_fail), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.chinapass_dns_restore_btn:
                // Restoring saves the default DNS from resources, and doDnsSetting("change") then
                // refills the four fields from it and reconnects if the VPN is active.
                PrefsharedManager.setString(act, "app_dns", act.getResources().getString(R.string.base_dns_server) , null);
                Toast.makeText(act, act.getResources().getString(R.string.toast_dns_restore), Toast.LENGTH_SHORT).show();
                binding.chinapassDnsChangeText.setText(null);
                doDnsSetting("change");
                break;
            case R.id.chinapass_tunnel_all_tab:
                tunnelMenuSelector("0", "change");
                break;
            case R.id.chinapass_tunnel_select_tab:
                // The selected-apps mode is only allowed once at least one app is saved under
                // "tunnel_app"; otherwise a long toast is shown and the saved mode is left as it
                // was.
                if (PrefsharedManager.getStringArray(act, "tunnel_app", null, null) != null
                        && PrefsharedManager.getStringArray(act, "tunnel_app", null, null).size() > 0){
                    tunnelMenuSelector("1", "change");
                }else{
                    Toast.makeText(act, getResources().getString(R.string.toast_splite_vpn_error), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.chinapass_tunnel_unselect_tab:
                tunnelMenuSelector("2", "change");
                break;
        }
    }

    /**
     * Number of 20-item pages already handed to the adapter; it starts at 1 because the first page
     * is loaded with setData rather than by scrolling.
     */
    int page = 1;
    int totalsize = 0;
    boolean lastFlag = false;

    /**
     * Position 0 shows the split tunneling list and position 1 shows the DNS editor; any other
     * value leaves both panels hidden, because everything is reset first.
     */
    private void chinapassMenuSelector(int postiion){
        binding.chinapassMenu01.setSelected(false);
        binding.chinapassMenu02.setSelected(false);
        binding.chinapassMenu01Indicate.setVisibility(View.INVISIBLE);
        binding.chinapassMenu02Indicate.setVisibility(View.INVISIBLE);
        binding.chinapassMenu01Text.setTypeface(null, Typeface.NORMAL);
        binding.chinapassMenu02Text.setTypeface(null, Typeface.NORMAL);

        binding.chinapassSpliteTunneling.setVisibility(View.GONE);
        binding.chinapassDnsChange.setVisibility(View.GONE);

        switch (postiion){
            case 0:
                binding.chinapassMenu01.setSelected(true);
                binding.chinapassMenu01Indicate.setVisibility(View.VISIBLE);
                binding.chinapassSpliteTunneling.setVisibility(View.VISIBLE);
                binding.chinapassMenu01Text.setTypeface(null, Typeface.BOLD);
                if (ParameterManager.getInstance().getParameter("app_package_list") != null) {
                    // This path is also reached from the polling task's UI-thread callback, so the
                    // work is posted to the UI thread either way.
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            totalsize = ((List<SelectedApplicationEntry>)ParameterManager.getInstance().getParameter("app_package_list")).size();
                            tunnelListAdapter.setData(((List<SelectedApplicationEntry>)ParameterManager.getInstance().getParameter("app_package_list")).subList(0, Math.min(20, totalsize)));

                            // If the whole list fits in the first page, for example 15 apps,
                            // lastFlag is set at once so the scroll listener never asks for more.
                            lastFlag = totalsize <= 20;
                            page = 1;

                            // The scroll to the top is posted so that it runs after the new items
                            // have been laid out.
                            binding.chinapassSpliteTunneling.post(new Runnable() {
                                @Override
                                public void run() {
                                    binding.chinapassSpliteTunneling.smoothScrollTo(0, 0);
                                }
                            });
                        };
                    });
                }else{
                    App.loadingTextSet(getActivity(), act.getResources().getString(R.string.loading_tunnel_list));

                    // Polls every 1000 ms, starting immediately, while a loading text is shown;
                    // once the list is present it stops the loader and re-enters case 0, which
                    // then takes the branch that fills the adapter.
                    final Timer timer = new Timer();
                    tt = new TimerTask() {
                        @Override
                        public void run() {
                            // Once MainAct's loader has left the list, the tab is shown again with it.
                            if (ParameterManager.getInstance().getParameter("app_package_list") != null) {
                                timer.cancel();
                                act.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        App.loadingStop();
                                        chinapassMenuSelector(0);
                                    }
                                });
                            }
                        }
                    };
                    timer.schedule(tt, 0, 1000);
                }
                break;
            case 1:
                binding.chinapassMenu02Text.setTypeface(null, Typeface.BOLD);
                binding.chinapassMenu02.setSelected(true);
                binding.chinapassMenu02Indicate.setVisibility(View.VISIBLE);
                binding.chinapassDnsChange.setVisibility(View.VISIBLE);
                // The notice line is cleared on every visit, so a change message only shows right
                // after a change.
                binding.chinapassDnsChangeText.setText("");

                doDnsSetting("setting");
                break;
        }
    }

    /**
     * postiion "0", "1" or "2" selects the all, selected-apps or unselected tab; the value is
     * saved to "tunnel_status" even if it matches none of them. Only type "change" can trigger a
     * reconnect.
     */
    private void tunnelMenuSelector(String postiion, String type){
        binding.chinapassTunnelAllTab.setSelected(false);
        binding.chinapassTunnelSelectTab.setSelected(false);
        binding.chinapassTunnelUnselectTab.setSelected(false);
        switch (postiion){
            case "0":
                binding.chinapassTunnelAllTab.setSelected(true);
                break;
            case "1":
                binding.chinapassTunnelSelectTab.setSelected(true);
                break;
            case "2":
                binding.chinapassTunnelUnselectTab.setSelected(true);
                break;
        }
        PrefsharedManager.setString(act,"tunnel_status", postiion,null);
        // Reconnection happens only when the user made the change and the VPN status is connected
        // or connecting; an idle VPN just keeps the new mode for its next start.
        if (type.equalsIgnoreCase("change")
            && (App.vpnStatus == "CONNECTED" || App.vpnStatus == "CONNECTING")){

            doServerList();
        }
    }

    private void doDnsSetting(String type){
        // The keyboard is hidden for all four fields so the refilled values are visible after the
        // change or restore buttons.
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.chinapassDnsText01.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.chinapassDnsText02.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.chinapassDnsText03.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.chinapassDnsText04.getWindowToken(), 0);

        String dns = PrefsharedManager.getString(act, "app_dns", act.getResources().getString(R.string.base_dns_server), null);
        // Reads the saved DNS, or the default resource, and splits it on literal dots. Four parts
        // are indexed, so the stored value needs at least four; values saved by the change button
        // always have exactly four.
        String[] address = dns.trim().split("\\.");
        binding.chinapassDnsText01.setText(address[0]);
        binding.chinapassDnsText02.setText(address[1]);
        binding.chinapassDnsText03.setText(address[2]);
        binding.chinapassDnsText04.setText(address[3]);

        // After a change, while the VPN is up or coming up, the server list is refetched and the
        // connection redone, so the new DNS takes effect; "setting" only fills the fields.
        if (type.equalsIgnoreCase("change")
            && (App.vpnStatus == "CONNECTED" || App.vpnStatus == "CONNECTING")
        ) {
            doServerList();
        }
    }

    /**
     * The request runs on a new thread because sendPost blocks, and the response is handled on the
     * UI thread, where toasts and reconnects must run.
     */
    public void doServerList(){
        final Gson mGson = new GsonBuilder().setPrettyPrinting().create();
        final String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();

        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> mParam = new HashMap<String, String>();
                mParam.put("dbControl", "setVpnServerlist");

                // Maps the saved protocol to the API's server_type code; an unrecognised protocol
                // sends no server_type.
                switch (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null)){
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
                        break;
                }

                // The request carries the stored member index and a device identifier from
                // BaseFrag's getDeviceId.
                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                mParam.put("view", "");
                mParam.put("imei", getDeviceId(act));

                final String result = conn.sendPost(Url, mParam);

                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A malformed response ends in the JSONException branch, which stops
                            // the loader and shows the generic server error toast.
                            JSONObject jo = new JSONObject(result);
                            if (StringUtil.getStr(jo, "result").equalsIgnoreCase("Y")) {
                                ServerListData data = mGson.fromJson(jo.toString(), ServerListData.class);
                                // The reconnect step runs whenever the response lists at least one
                                // server, even if all of them are then filtered out below.
                                if (data.getRecomdata().size() > 0) {

                                    // drop servers not available on TV and refresh the selected server's data
                                    for (int i = 0; i < data.getRecomdata().size(); i++) {
                                        if (data.getRecomdata().get(i).getS_tv_state().equalsIgnoreCase("Y")) {
                                            // The current selection is swapped for the freshly
                                            // fetched entry with the same s_idx, so the reconnect
                                            // below uses up-to-date server data.
                                            if (data.getRecomdata().get(i).getS_idx().equalsIgnoreCase(App.selectedServer.getS_idx())) {
                                                App.selectedServer = data.getRecomdata().get(i);
                                            }
                                        } else {
                                            data.getRecomdata().remove(i);
                                            i--;
                                        }
                                    }

                                    // IKEv2 reconnects through doServerConnect, stealth and SSR go
                                    // through doServerPayment, and WireGuard only takes the tunnel
                                    // down.
                                    switch (PrefsharedManager.getString(act, "vpn_server_type", "ikev2", null)){
                                        case "ikev2":
                                            ((MainAct) getActivity()).doServerConnect(App.selectedServer);
                                            break;
                                        case "stealth":
                                            ((MainAct) getActivity()).doServerPayment(App.selectedServer);
                                            break;
                                        case "ssr":
                                            ((MainAct) getActivity()).doServerPayment(App.selectedServer);
                                            break;
                                        case "wg":
                                            wgStop();
                                            break;
                                    }
                                }
                            }else if (StringUtil.getStr(jo, "result").equalsIgnoreCase("N") && StringUtil.getStr(jo, "message").equalsIgnoreCase("로그아웃 상태입니다.")){
                                App.loadingStop();

                                Toast.makeText(act, act.getResources().getString(R.string.toast_logout_message), Toast.LENGTH_SHORT).show();
                                App.setLogoutProcess();
                            }else{
                                App.loadingStop();

                                Toast.makeText(act, StringUtil.getStr(jo, "message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            App.loadingStop();
                            Toast.makeText(act, act.getResources().getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * The tunnel map is fetched on a worker thread, while the state change itself is posted to the
     * UI thread for the tunnel keyed "PandaVPN", passing its current config.
     */
    private void wgStop(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ObservableSortedKeyedArrayList<String, ObservableTunnel> tunnels = Application.getTunnelManager().getTunnelMap();
                try {
                    act.runOnUiThread(new Runnable() {
                        // @SneakyThrows lets setState's checked exception escape run() without a
                        // declaration. It is thrown later on the UI thread, outside the
                        // surrounding try, which only covers posting the runnable.
                        @SneakyThrows
                        @Override
                        public void run() {
                            App.application.getBackend().setState(tunnels.get("PandaVPN"), Tunnel.State.DOWN, tunnels.get("PandaVPN").getConfig());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
