/*
 * Settings screen with two tabs. The first tab holds four toggle rows, each mirroring a boolean
 * preference that defaults to true. The second tab shows the installed version and, through
 * doVersion, fetches the version history to decide whether an update is offered. The callback in
 * doVersion fills updateFlag, nVersion and lastApk on the UI thread, and the update button reads
 * them to open UpdateAct. Launching with the extra "version" set to "true" opens the info tab and
 * starts the check at once.
 */
package kr.co.lanretra.pandavpntv.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.adapter.VersionListAdapter;
import kr.co.lanretra.pandavpntv.databinding.ActivitySettingBinding;
import kr.co.lanretra.pandavpntv.server.CHttpUrlConnection;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.server.data.VersionData;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 설정 Activity
 */

public class SettingAct extends BaseAct {

    /**
     * Reassigned on each onCreate; doVersion posts its result through this reference rather than
     * through this.
     */
    public static Activity act;
    ActivitySettingBinding binding;
    VersionListAdapter versionListAdapter;

    /**
     * Stays false until a version check finishes with a non-empty history. If the check fails, the
     * update button shows the failure toast instead of opening UpdateAct.
     */
    boolean updateFlag = false;
    /**
     * Version of the first history entry, passed to UpdateAct as "nVersion".
     */
    String nVersion;
    /**
     * Built as IMAGE_ADDRESS plus the AOS field of the reply, and passed on as "lApk".
     */
    String lastApk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.
                setContentView(this, R.layout.activity_setting);

        act = this;
        commonActStatus();
        setLayout();
    }

    /*
     * 레이아웃 적용
     * 뷰id와 클릭 리스너를 연결
     */

    private void setLayout() {

        // Each of these views routes to onClick below, which switches on the view id.
        binding.settingBackBtn.setOnClickListener(this);
        binding.settingMenu01.setOnClickListener(this);
        binding.settingMenu02.setOnClickListener(this);
        binding.settingSettingAutologin.setOnClickListener(this);
        binding.settingSettingServicealarm.setOnClickListener(this);
        binding.settingUpdateBtn.setOnClickListener(this);
        binding.settingSettingReconnect.setOnClickListener(this);
        binding.settingSettingChange.setOnClickListener(this);

        App.addEffect(binding.settingBackBtn);
        App.addEffect(binding.settingMenu01);
        App.addEffect(binding.settingMenu02);
        App.addEffect(binding.settingSettingAutologin);
        App.addEffect(binding.settingSettingServicealarm);
        App.addEffect(binding.settingUpdateBtn);

        App.addEffect(binding.settingSettingChange);

        /*
         * 셋팅 값 설정
         */
        binding.settingSettingAutologin.setSelected(PrefsharedManager.getBoolean(act, "auto_login", true, null));
        // A stored value of true, or a missing key, shows the row as selected.
        binding.settingSettingServicealarm.setSelected(PrefsharedManager.getBoolean(act, "service_alarm", true, null));

        binding.settingSettingReconnect.setSelected(PrefsharedManager.getBoolean(act, "server_reconnect", true, null));
        binding.settingSettingChange.setSelected(PrefsharedManager.getBoolean(act, "server_auto_change", true, null));

        // The null check runs first so that equalsIgnoreCase is never called on a missing extra.
        if(getIntent().getStringExtra("version") != null && getIntent().getStringExtra("version").equalsIgnoreCase("true")) {
            settingMenuSelector(1);
            doVersion();
        } else {
            settingMenuSelector(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_back_btn:
                finish();
                break;
            case R.id.setting_menu01:
                settingMenuSelector(0);
                break;
            case R.id.setting_menu02:
                settingMenuSelector(1);
                // Every click on the info tab starts a fresh version request on a new thread.
                doVersion();
                break;
            case R.id.setting_setting_autologin:
                // The view's state is flipped first and then written to preferences, so the stored
                // value always equals what the row shows. The three cases below follow the same
                // pattern.
                binding.settingSettingAutologin.setSelected(!binding.settingSettingAutologin.isSelected());
                PrefsharedManager.setBoolean(act, "auto_login", binding.settingSettingAutologin.isSelected(), null);
                break;
            case R.id.setting_setting_change:
                binding.settingSettingChange.setSelected(!binding.settingSettingChange.isSelected());
                PrefsharedManager.setBoolean(act, "server_auto_change", binding.settingSettingChange.isSelected(), null);
                break;
            case R.id.setting_setting_reconnect:
                binding.settingSettingReconnect.setSelected(!binding.settingSettingReconnect.isSelected());
                PrefsharedManager.setBoolean(act, "server_reconnect", binding.settingSettingReconnect.isSelected(), null);
                break;
            case R.id.setting_setting_servicealarm:
                binding.settingSettingServicealarm.setSelected(!binding.settingSettingServicealarm.isSelected());
                PrefsharedManager.setBoolean(act, "service_alarm", binding.settingSettingServicealarm.isSelected(), null);

                break;
            case R.id.setting_update_btn:
                // Both extras can still be null here only if the check set updateFlag without a
                // history entry; the code never does that, because updateFlag is set only inside
                // the non-empty branch.
                if (updateFlag) {
                    Intent i = new Intent(act, UpdateAct.class);
                    i.putExtra("nVersion", nVersion);
                    i.putExtra("lApk", lastApk);
                    startActivity(i);
                } else {
                    showToast(act, getResources().getString(R.string.toast_setting_updatefail_text));
                }
                break;
        }
    }

    /**
     * Both tabs are reset to unselected and hidden first, then only the chosen one is shown. Any
     * position other than 0 or 1 leaves both tabs hidden.
     */
    private void settingMenuSelector(int position) {
        binding.settingMenu01.setSelected(false);
        binding.settingMenu02.setSelected(false);
        binding.settingMenu01Indicate.setVisibility(View.INVISIBLE);
        binding.settingMenu02Indicate.setVisibility(View.INVISIBLE);
        binding.settingMenu01Text.setTypeface(null, Typeface.NORMAL);
        binding.settingMenu02Text.setTypeface(null, Typeface.NORMAL);

        binding.settingSettingTab.setVisibility(View.GONE);
        binding.settingInfoTab.setVisibility(View.GONE);

        switch (position) {
            case 0:
                binding.settingMenu01.setSelected(true);
                binding.settingMenu01Indicate.setVisibility(View.VISIBLE);
                binding.settingSettingTab.setVisibility(View.VISIBLE);
                binding.settingMenu01Text.setTypeface(null, Typeface.BOLD);
                break;
            case 1:
                binding.settingMenu02.setSelected(true);
                binding.settingMenu02Indicate.setVisibility(View.VISIBLE);
                binding.settingInfoTab.setVisibility(View.VISIBLE);
                binding.settingMenu02Text.setTypeface(null, Typeface.BOLD);
                // The version label is refreshed every time the info tab is shown.
                binding.settingVersionText.setText("ver. " + getVersion());
                break;
        }
    }

    public void doVersion() {
        Gson mGson = new GsonBuilder().setPrettyPrinting().create();
        String Url = ParamaterConstart.API_ADDRESS;

        final CHttpUrlConnection conn = new CHttpUrlConnection();
        // The request runs off the main thread; the parsed result is applied back on the UI thread
        // below.
        Thread workThread = new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> mParam = new HashMap<>();
                mParam.put("dbControl", "versionchk");
                mParam.put("thisVer", getVersion());
                mParam.put("cate", "AOS");
                mParam.put("view", "");
                final String result = conn.sendPost(Url, mParam);

                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The reply is parsed as a JSONObject first so that non-JSON text goes
                            // to the catch block. The object is then turned back into a string and
                            // mapped onto VersionData by Gson.
                            JSONObject jo = new JSONObject(result);
                            VersionData versionData = mGson.fromJson(jo.toString(), VersionData.class);
                            lastApk = ParamaterConstart.IMAGE_ADDRESS + versionData.getAOS();

                            // With an empty history the list is left without an adapter, and
                            // updateFlag and nVersion keep their earlier values.
                            if (versionData.getHistorydata().size() > 0) {
                                binding.versionHistoryList.setLayoutManager(new LinearLayoutManager(act));
                                versionListAdapter = new VersionListAdapter(act, versionData.getHistorydata());
                                binding.versionHistoryList.setAdapter(versionListAdapter);

                                // Entry 0 is taken as the latest release.
                                nVersion = versionData.getHistorydata().get(0).getDi_app_ver();
                                // An exact match, ignoring case, means the app is up to date and
                                // no update is offered.
                                if (getVersion().equalsIgnoreCase(versionData.getHistorydata().get(0).getDi_app_ver())) {
                                    binding.settingVersionStatusText.setText(getResources().getString(R.string.setting_version_text));
                                    updateFlag = false;
                                } else {
                                    // Versions compare segment by segment as numbers, so "1.3"
                                    // is newer than "1.2.10". An update is offered unless the
                                    // installed version is strictly greater.
                                    int thisVersion = versionNumber(getVersion());
                                    int newVersion = versionNumber(versionData.getHistorydata().get(0).getDi_app_ver());
                                    // Reaching this point means the two strings differ, so an
                                    // equal versionNumber result still sets updateFlag to true.
                                    if (thisVersion > newVersion) {
                                        binding.settingVersionStatusText.setText(getResources().getString(R.string.setting_version_text));
                                        updateFlag = false;
                                    } else {
                                        binding.settingVersionStatusText.setText(getResources().getString(R.string.setting_version_update_text));
                                        updateFlag = true;
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged, so the status text and updateFlag
                            // stay as they were.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        workThread.start();
    }
}
