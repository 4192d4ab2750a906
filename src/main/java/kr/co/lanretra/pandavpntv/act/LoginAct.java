/*
 * Drives the sign-in screen. It installs a bundled CA certificate, obtains the phone-state
 * permission, then runs a chain of background HTTP posts whose replies decide where the user goes
 * next. At startup the chain is doDomain, which rewrites the shared server addresses, then
 * doVersion, then an automatic doLogin with saved credentials; the login button enters the same
 * doLogin by hand. A successful server login stores account fields in shared preferences, passes
 * through doWgSubmit when no usable tunnel key came back, and ends in doAlarmList, which counts
 * alarms and opens MainAct. Each request runs on a new thread and hands its reply back through
 * runOnUiThread, so preference writes and navigation happen on the UI thread.
 */
package kr.co.lanretra.pandavpntv.act;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.wireguard.crypto.KeyPair;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.BuildConfig;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.databinding.ActivityLoginBinding;
import kr.co.lanretra.pandavpntv.server.CHttpUrlConnection;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.server.data.AlarmData;
import kr.co.lanretra.pandavpntv.server.data.ConsultingInfoData;
import kr.co.lanretra.pandavpntv.server.data.VersionData;
import kr.co.lanretra.pandavpntv.util.ParameterManager;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;
import kr.co.lanretra.pandavpntv.util.StringUtil;

import me.pushy.sdk.Pushy;
import me.pushy.sdk.util.exceptions.PushyException;

import org.json.JSONException;
import org.json.JSONObject;
import org.strongswan.android.logic.TrustedCertificateManager;
import org.strongswan.android.logic.VpnStateService;

public class LoginAct extends BaseAct {
    /**
     * Data-bound view holder created in onCreate; every view access in this class goes through it.
     */
    ActivityLoginBinding binding;

    /**
     * Static handle to the latest instance, set in onCreate before setLayout runs. It serves as
     * the Context for preferences, toasts and intents, including inside worker threads and the
     * permission callbacks.
     */
    public static Activity act;
    /**
     * Request code that ties DeviceLogoutAct's result back to onActivityResult.
     */
    static final int REQEUST_LOGOUT = 4842;

    /**
     * Filled by registerPush on a worker thread and sent as the "fcm" login parameter; it stays
     * null when registration throws.
     */
    String pushToken;

    /**
     * First entry of the chat-info reply from doConsultingInfo. It is null until that request
     * succeeds with a non-empty list, and the consulting button checks for that before opening a
     * link.
     */
    ConsultingInfoData.CIData consultingInfoData;
    PermissionListener permissionListener = new PermissionListener() {
        // A granted permission takes the same path as the no-request branch in setLayout: start
        // the push listener, then begin the domain, version and login chain.
        @Override
        public void onPermissionGranted() {
            // Register the user for push notifications
            Pushy.listen(act);

            doDomain();
        }

        // Without the permission the screen cannot go on, so the user is told why and the activity
        // closes before any request is sent.
        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
            showToast(act, getResources().getString(R.string.toast_login_permission_fail));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist and act must be set before setLayout runs, because setLayout
        // reads both.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        act = this;

        setLayout();
    }

    /**
     * Runs once from onCreate, after act is set. The certificate is stored before any request goes
     * out. doDomain is reached only from here, either directly or through permissionListener, so a
     * denied permission ends the screen without any network call.
     */
    private void setLayout() {

        settingCertificate("player001.pem");

        binding.loginLoginBtn.setOnClickListener(this);
        binding.loginDrawerBtn.setOnClickListener(this);
        binding.loginIdSave.setOnClickListener(this);
        binding.loginJoinBtn.setOnClickListener(this);
        binding.loginIdpwFindBtn.setOnClickListener(this);
        binding.loginSettingBtn.setOnClickListener(this);
        binding.loginConsultingBtn.setOnClickListener(this);
        // The saved checkbox state sets the icon's selected state and decides whether the last
        // stored member_id is prefilled. member_id itself is written by doLogin on every
        // successful login, whatever this flag says.
        binding.loginIdSave.setSelected(PrefsharedManager.getBoolean(act, "member_id_save", false, null));

        if(PrefsharedManager.getBoolean(act, "member_id_save", false, null)) {
            binding.loginIdInput.setText(PrefsharedManager.getString(act, "member_id", null, null));
        }

        // Mirroring focus into the selected state lets selected-state styling follow whichever
        // field has focus.
        binding.loginIdInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                v.setSelected(hasFocus);
            }
        });
        binding.loginPwInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                v.setSelected(hasFocus);
            }
        });

        // isReqPermission is false below Android 6 or when the permission is already granted, so
        // the chain starts at once. Otherwise TedPermission asks, and permissionListener either
        // continues the chain or closes the screen.
        if(isReqPermission()) {
            TedPermission.with(this).setPermissionListener(permissionListener).setPermissions(Manifest.permission.READ_PHONE_STATE).check();
        } else {
            // Register the user for push notifications
            Pushy.listen(act);

            doDomain();
        }

        App.addEffect(binding.loginLoginBtn);
        App.addEffect(binding.loginIdSave);
        App.addEffect(binding.loginIdpwFindBtn);
        App.addEffect(binding.loginJoinBtn);
    }
    /**
     * Runs on first display and on every return to this screen, so the consulting link is fetched
     * again each time and consultingInfoData may be replaced by a newer first entry.
     */
    @Override
    public void onResume() {
        super.onResume();
        doConsultingInfo();

    }
    /**
     * Handles the clicks registered in setLayout. Only the login case talks to the server; the
     * other cases open screens, toggle the id-save flag or launch the consulting link.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.login_consulting_btn:
                if(consultingInfoData != null && consultingInfoData.getRealtime_talk() != null) {
                    if(consultingInfoData.getRealtime_talk().contains("http")) {
                        Intent talkintent = new Intent(Intent.ACTION_VIEW, Uri.parse(consultingInfoData.getRealtime_talk()));
                        startActivity(talkintent);
                    } else {
                        Intent talkintent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"+consultingInfoData.getRealtime_talk()));
                        startActivity(talkintent);
                    }
                } else {
                    Toast.makeText(act, "카카오톡 링크를 가져오지 못하였습니다. 조금있다가 다시 시도하여 주세요.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.login_id_save:
                // Toggling flips the visual state and persists it at once, so the choice survives
                // even if no login completes.
                binding.loginIdSave.setSelected(!binding.loginIdSave.isSelected());

                PrefsharedManager.setBoolean(act, "member_id_save", binding.loginIdSave.isSelected(), null);
                break;
            case R.id.login_setting_btn:
                intent = new Intent(act, SettingAct.class);
                startActivity(intent);

                break;
            case R.id.login_login_btn:
                // 로그인 동작

                // 1. 아이디 길이 체크(2글자 이상이어야함)
                if(binding.loginIdInput.getText() == null || binding.loginIdInput.getText().length() <= 1) {
                    showToast(act, getResources().getString(R.string.toast_login_id_fail));
                // 2. 비밀번호가 있는지 체크(1글자라도 있어야함)
                } else if (binding.loginPwInput.getText() == null || binding.loginPwInput.getText().length() <= 0) {
                    showToast(act, getResources().getString(R.string.toast_login_pw_fail));
                } else {
                    // The length checks see the untrimmed text, and doLogin trims only the id. For
                    // example, the id "a " passes the check with length 2 and is sent as "a". The
                    // password is sent exactly as typed.
                    doLogin(binding.loginIdInput.getText().toString(), binding.loginPwInput.getText().toString());
                }
                break;
            case R.id.login_idpw_find_btn:
                intent = new Intent(act, AccountFindAct.class);
                startActivity(intent);
                break;
            case R.id.login_join_btn:
                intent = new Intent(act, AgreeAct.class);
                startActivity(intent);
                break;

        }
    }
    /**
     * Blocking call to Pushy.register, so callers run it on a worker thread. The token lands in
     * pushToken; on PushyException the field is set to null, so an earlier token is not sent by
     * mistake.
     */
    private void registerPush() {
        try {
            // Assign a unique token to this device
            pushToken = Pushy.register(act);
        } catch (PushyException e) {
            pushToken = null;
            e.printStackTrace();
        }
    }

    /**
     * Has two routes. If member_idx is stored and login_time is non-zero and not flagged by
     * App.refreshCheck, it skips the server, refreshes the push token in the background and opens
     * MainAct. Otherwise it posts setNewMobileLogin and branches on the reply's result flag: "Y"
     * stores the session, "T" opens DeviceLogoutAct, and any other flag shows the server's
     * message.
     */
    private void doLogin(String id, String pw) {
        if(
                PrefsharedManager.getString(act, "member_idx", null, null) != null &&
                        0 != PrefsharedManager.getLong(act, "login_time", Long.valueOf(0), null) &&
                        !App.refreshCheck(PrefsharedManager.getLong(act, "login_time", (long) 0, null))
        ) {
            // The shortcut does not wait for this thread, and on this route the refreshed token is
            // not sent anywhere.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    registerPush();
                }
            }).start();
            Intent intent = new Intent(act, MainAct.class);
            startActivity(intent);
            finish();
            return;
        }



        // On the success path this indicator stays up through doWgSubmit and into doAlarmList. It
        // is stopped by the failure branches, or finally in doAlarmList.
        App.loadingStart(act, getResources().getString(R.string.loading_login_check));

        String Url = ParamaterConstart.API_ADDRESS;
        CHttpUrlConnection conn= new CHttpUrlConnection();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs first on the worker thread so that pushToken is set, or null, before it is
                // put into the parameters below.
                registerPush();
                HashMap<String, String> mParam = new HashMap();
                mParam.put("dbControl", "setNewMobileLogin");
                mParam.put("m_id", id.trim());
                mParam.put("m_pass", pw);
                mParam.put("imei", getDeviceId(act));
                mParam.put("fcm", pushToken);
                mParam.put("m_conn", "AOS");
                // vpn_state reports "N" when the VPN state service has no state yet, or is
                // DISABLED or DISCONNECTING, and "Y" for every other state.
                if(VpnStateService.mState==null) {
                    mParam.put("vpn_state", "N");
                } else if(VpnStateService.mState==VpnStateService.State.DISABLED||VpnStateService.mState==VpnStateService.State.DISCONNECTING) {
                    mParam.put("vpn_state", "N");
                } else {
                    mParam.put("vpn_state", "Y");
                }

                mParam.put("view", "");

                // sendPost blocks this worker thread; the reply text is parsed on the UI thread
                // below.
                String result = conn.sendPost(Url, mParam);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The inner result shadows the raw reply text and holds only the
                            // status flag. A reply that is not JSON lands in the catch, which only
                            // stops the loading indicator.
                            JSONObject jo = new JSONObject(result);

                            String result = StringUtil.getStr(jo, "result");

                            if(result.equalsIgnoreCase("Y")) {

                                JSONObject data = new JSONObject(StringUtil.getStr(jo, "data"));

                                // login_time is written on every "Y" reply, before the version
                                // gate, so the next doLogin shortcut measures from this moment
                                // even if the update branch closes the screen.
                                PrefsharedManager.setLong(act, "login_time", System.currentTimeMillis(), null);

                                // When the server sets di_aos_check, MEMCODE is compared with the
                                // installed version. If versionNumber gives 210 for MEMCODE and
                                // 200 for the app, the screen finishes, a download page opens with
                                // a toast, and no account fields are saved. Equal or lower values
                                // fall through to the same storing steps as the unchecked branch.
                                if(StringUtil.getStr(jo, "di_aos_check").equalsIgnoreCase("Y")) {
                                    int newVersion = versionNumber(StringUtil.getStr(jo, "MEMCODE"));
                                    int currentVersion = versionNumber(getVersion());
                                    App.loadingStop();
                                    if (newVersion > currentVersion) {

                                        finish();

                                        // Debug builds open a direct download page; release builds
                                        // open the Play Store listing for this package.
                                        if (BuildConfig.DEBUG) {
                                            Intent i = new Intent(Intent.ACTION_VIEW);
                                            i.setData(Uri.parse("https://downloads.example/download.siso"));
                                            startActivity(i);
                                        } else {
                                            Intent i = new Intent(Intent.ACTION_VIEW);
                                            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=kr.co.lanretra.pandavpntv"));
                                            startActivity(i);
                                        }

                                        Toast.makeText(act, "중요한 업데이트가 필요합니다. 플레이스토어나 판다 홈페이지에서 최신버전으로 설치하여 주세요.", Toast.LENGTH_SHORT).show();

                                    } else {
                                        // The member index, the trimmed id, md_idx and the
                                        // password are saved here. On the next launch, doVersion
                                        // can then log in automatically from member_id and
                                        // member_pass.
                                        PrefsharedManager.setString(act, "member_idx", StringUtil.getStr(data, "m_idx"), null);
                                        PrefsharedManager.setString(act, "member_id", id.trim(), null);
                                        PrefsharedManager.setString(act, "md_idx", StringUtil.getStr(data, "md_idx"), null);
                                        PrefsharedManager.setString(act, "member_pass", pw, null);

                                        // A missing key, an empty key or one of 10 characters or
                                        // fewer counts as no key: doWgSubmit then generates and
                                        // registers a key before doAlarmList runs. Otherwise the
                                        // server's ip and key pair are stored directly.
                                        if (StringUtil.getStr(jo, "WG_PRIVATEKEY") != null && !StringUtil.getStr(jo, "WG_PRIVATEKEY").equals("") && StringUtil.getStr(jo, "WG_PRIVATEKEY").length() > 10) {
                                            PrefsharedManager.setString(act, "member_ip", StringUtil.getStr(jo, "WG_IP"), null);
                                            PrefsharedManager.setString(act, "member_prikey", StringUtil.getStr(jo, "WG_PRIVATEKEY"), null);
                                            PrefsharedManager.setString(act, "member_pubkey", StringUtil.getStr(jo, "WG_PUBLICKEY"), null);

                                            doAlarmList();
                                        } else {
                                            doWgSubmit();
                                        }
                                    }
                                } else {
                                    // Same storing and key branch as above, used when the server
                                    // does not ask for a version check.
                                    PrefsharedManager.setString(act, "member_idx", StringUtil.getStr(data, "m_idx"), null);
                                    PrefsharedManager.setString(act, "member_id", id.trim(), null);
                                    PrefsharedManager.setString(act, "md_idx", StringUtil.getStr(data, "md_idx"), null);
                                    PrefsharedManager.setString(act, "member_pass", pw, null);

                                    if (StringUtil.getStr(jo, "WG_PRIVATEKEY") != null && !StringUtil.getStr(jo, "WG_PRIVATEKEY").equals("") && StringUtil.getStr(jo, "WG_PRIVATEKEY").length() > 10) {
                                        PrefsharedManager.setString(act, "member_ip", StringUtil.getStr(jo, "WG_IP"), null);
                                        PrefsharedManager.setString(act, "member_prikey", StringUtil.getStr(jo, "WG_PRIVATEKEY"), null);
                                        PrefsharedManager.setString(act, "member_pubkey", StringUtil.getStr(jo, "WG_PUBLICKEY"), null);

                                        doAlarmList();
                                    } else {
                                        doWgSubmit();
                                    }
                                }
                            } else if (result.equalsIgnoreCase("T")) {
                                App.loadingStop();
                                Intent intent = new Intent(act, DeviceLogoutAct.class);
                                intent.putExtra("midx", StringUtil.getStr(jo, "m_idx"));
                                startActivityForResult(intent, REQEUST_LOGOUT);
                            }
                            else {
                                App.loadingStop();
                                Toast.makeText(act, StringUtil.getStr(jo, "message"), Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                            App.loadingStop();
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * Generates a WireGuard key pair on the worker thread and registers it for this device with
     * setMobileWG. On "Y" it stores the ip and keys from the reply's data object rather than the
     * local pair, then continues to doAlarmList. Each call, including each retry, sends a newly
     * generated pair.
     */
    public void doWgSubmit() {

        Gson mGson = new GsonBuilder().setPrettyPrinting().create();

        String Url = ParamaterConstart.API_ADDRESS;
        CHttpUrlConnection conn= new CHttpUrlConnection();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> mParam = new HashMap();
                mParam.put("dbControl", "setMobileWG");
                mParam.put("uniq", getDeviceId(act));

                KeyPair keyPair = new KeyPair();
                String privateKey = keyPair.getPrivateKey().toBase64();
                String publicKey = keyPair.getPublicKey().toBase64();

                mParam.put("publickey", publicKey);
                mParam.put("privatekey", privateKey);
                mParam.put("view", "");

                String result = conn.sendPost(Url, mParam);
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            String result = StringUtil.getStr(jo, "result");

                            if(result.equalsIgnoreCase("Y"))
                            {
                                // getJSONObject throws JSONException when data is absent; the
                                // catch then shows the server-error toast.
                                JSONObject data = jo.getJSONObject("data");
                                PrefsharedManager.setString(act, "member_ip", StringUtil.getStr(data, "ip"), null);
                                PrefsharedManager.setString(act, "member_prikey", StringUtil.getStr(data, "privatekey"), null);
                                PrefsharedManager.setString(act, "member_pubkey", StringUtil.getStr(data, "publickey"), null);

                                doAlarmList();
                            }
                            else if(result.equalsIgnoreCase("N"))
                            {
                                // A duplicate key on the server is retried with a freshly generated pair
                                if (StringUtil.getStr(jo, "message").equals("privatekey 중복오류")) {
                                    // Retrying goes on for as long as the server answers with this
                                    // exact message text, and the loading indicator stays up
                                    // meanwhile.
                                    doWgSubmit();
                                } else {
                                    // Any other "N" message gets a fixed re-login toast instead of
                                    // the server's text.
                                    App.loadingStop();
                                    Toast.makeText(act, "잘못된 접근입니다. 다시 로그인하여 주세요.", Toast.LENGTH_SHORT).show();
                                }
                            }
                            else
                            {
                                App.loadingStop();
                                Toast.makeText(act, StringUtil.getStr(jo, "message"), Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            App.loadingStop();
                            showToast(act, getResources().getString(R.string.toast_server_error));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Final step of a server login. It posts setAlamList with the stored member_idx and this
     * device's id, then counts the alarm entries for which dateVerificaition(checkDate, regdate)
     * is true. The count is stored as alarm_count before MainAct opens. Every reply except the
     * logout message also reaches MainAct, with the count set to 0.
     */
    public void doAlarmList() {

        // Replaces the login text with the info-check text; on the login path the earlier
        // indicator may still be showing.
        App.loadingStart(act, getResources().getString(R.string.loading_info_check));

        Gson mGson = new GsonBuilder().setPrettyPrinting().create();

        String Url = ParamaterConstart.API_ADDRESS;
        CHttpUrlConnection conn= new CHttpUrlConnection();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> mParam = new HashMap();
                mParam.put("dbControl", "setAlamList");
                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                mParam.put("view", "");
                mParam.put("imei",getDeviceId(act));
                String result = conn.sendPost(Url, mParam);
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            String result = StringUtil.getStr(jo, "result");

                            if(result.equalsIgnoreCase("Y"))
                            {
                                AlarmData alarmData = mGson.fromJson(jo.toString(), AlarmData.class);
                                int checkCount = 0;
                                // With nothing stored, the default "0000-00-00 00:00:00" is the
                                // comparison point. For example, three entries of which two pass
                                // dateVerificaition give alarm_count 2, and an empty list gives 0.
                                String checkDate = PrefsharedManager.getString(act, "alarm_check_time", "0000-00-00 00:00:00", null);
                                if(alarmData.getData().size() > 0) {
                                    for (int i = 0; i < alarmData.getData().size(); i++) {
                                        if (dateVerificaition(checkDate, alarmData.getData().get(i).getB_regdate()))
                                            checkCount++;
                                    }
                                }

                                PrefsharedManager.setInt(act, "alarm_count", checkCount, null);

                                Intent intent = new Intent(act, MainAct.class);
                                startActivity(intent);
                                finish();

                                App.loadingStop();
                            }
                            else if(result.equalsIgnoreCase("N") && StringUtil.getStr(jo, "message").equalsIgnoreCase("로그아웃 상태입니다."))
                            {
                                showToast(act, getResources().getString(R.string.toast_logout_message));
                                App.loadingStop();
                            }
                            else
                            {
                                // Other flags, including other "N" messages, still go to MainAct,
                                // with alarm_count reset to 0.
                                PrefsharedManager.setInt(act, "alarm_count", 0, null);

                                Intent intent = new Intent(act, MainAct.class);
                                startActivity(intent);
                                finish();

                                App.loadingStop();
                            }
                            // Runs after all three branches, so the indicator is stopped however
                            // the reply was classified.
                            App.loadingStop();
                        } catch (JSONException e) {
                            App.loadingStop();
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Sent after DeviceLogoutAct returns OK. It posts setMobileAllLogout with the returned member
     * index and this device's id, then toasts either the fixed success text or the server's
     * message. It changes no preferences and does not retry the login, and a reply that is not
     * JSON is only logged.
     */
    private void doAllLogout(String midx) {

        String Url = ParamaterConstart.API_ADDRESS;
        CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> mParam = new HashMap();
                mParam.put("dbControl", "setMobileAllLogout");
                mParam.put("m_idx", midx);
                mParam.put("imei", getDeviceId(act));
                mParam.put("view", "");

                String result = conn.sendPost(Url, mParam);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            String result = StringUtil.getStr(jo, "result");

                            if(result.equalsIgnoreCase("Y")) {
                                showToast(act, getResources().getString(R.string.toast_device_all_logout_message));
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
     * Only REQEUST_LOGOUT is handled. The all-logout request goes out only when the result is
     * RESULT_OK and the returned intent carries a midx extra; any other outcome leaves the screen
     * as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case REQEUST_LOGOUT:
                if(resultCode == RESULT_OK && data.getStringExtra("midx") != null) {
                    doAllLogout(data.getStringExtra("midx"));
                }
                break;
        }
    }

    /**
     * Posts setDeviceState with this device's id. A "Y" reply does nothing, any other reply shows
     * the server's message, and no field of this class changes.
     */
    private void doLoginConfirm() {
        String Url = ParamaterConstart.API_ADDRESS;
        CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            @Override
            public void run() {

                HashMap<String, String> mParam = new HashMap();
                mParam.put("dbControl", "setDeviceState");
                mParam.put("m_imei", getDeviceId(act));
                mParam.put("view", "");

                String result = conn.sendPost(Url, mParam);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            String result = StringUtil.getStr(jo, "result");

                            if(result.equalsIgnoreCase("Y")) {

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
     * Fetches chat info with setMobileChatinfo and keeps the first entry for the consulting
     * button. An empty list, a non-"Y" reply or unparsable text leaves the previous
     * consultingInfoData as it was, and every branch stops the loading indicator.
     */
    public void doConsultingInfo() {

        Gson mGson = new GsonBuilder().setPrettyPrinting().create();

        String Url = ParamaterConstart.API_ADDRESS;
        CHttpUrlConnection conn= new CHttpUrlConnection();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> mParam = new HashMap();
                mParam.put("dbControl", "setMobileChatinfo");
                mParam.put("view", "");
                String result = conn.sendPost(Url, mParam);
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            String result = StringUtil.getStr(jo, "result");

                            if(result.equalsIgnoreCase("Y"))
                            {
                                ConsultingInfoData cData = mGson.fromJson(jo.toString(), ConsultingInfoData.class);
                                if(!cData.getData().isEmpty())
                                    consultingInfoData = cData.getData().get(0);
                                App.loadingStop();
                            } else {
                                App.loadingStop();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            App.loadingStop();
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Runtime permission checks exist only from Android 6 (API 23); on older versions the
     * permission is granted at install, so no request is needed.
     */
    private boolean isReqPermission() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }



    /**
     * Called from doDomain once API_ADDRESS is set. It compares the first history entry's
     * di_app_ver with the installed version, and whatever the outcome it logs in automatically
     * when auto_login (default true) is on and both member_id and member_pass are stored. For
     * example, versionNumber values of 130 and 115 differ by 15, so the "version" parameter is set
     * to "true" before login; a difference of 5, 0 or below logs in without it.
     */
    public void doVersion() {

        App.loadingStart(act, getResources().getString(R.string.loading_version_check));
        Gson mGson = new GsonBuilder().setPrettyPrinting().create();

        String Url = ParamaterConstart.API_ADDRESS;
        CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> mParam = new HashMap();
                mParam.put("dbControl", "versionchk");
                mParam.put("thisVer", getVersion());
                mParam.put("cate", "AOS");
                mParam.put("view", "");

                String result = conn.sendPost(Url, mParam);

                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            VersionData versionData = mGson.fromJson(jo.toString(), VersionData.class);
                            if(versionData.getHistorydata().size() > 0) {

                                if(versionData.getHistorydata().get(0).getDi_app_ver() != null && !versionData.getHistorydata().get(0).getDi_app_ver().equalsIgnoreCase("")) {
                                    int newVersion = versionNumber(versionData.getHistorydata().get(0).getDi_app_ver());
                                    int currentVersion = versionNumber(getVersion());
                                    App.loadingStop();

                                    // Equal or older server versions and differences of 1 to 9 act
                                    // the same: only the auto-login check runs. When that check
                                    // fails, the screen waits for the login button.
                                    if ((newVersion - currentVersion == 0) || (newVersion - currentVersion < 0)) {
                                        if(PrefsharedManager.getBoolean(act, "auto_login", true, null) && PrefsharedManager.getString(act, "member_id", null, null) != null && PrefsharedManager.getString(act, "member_pass", null, null) != null) {
                                            doLogin(PrefsharedManager.getString(act, "member_id", null, null), PrefsharedManager.getString(act, "member_pass", null, null));
                                        }
                                    }
                                    else if (newVersion - currentVersion > 0 && newVersion - currentVersion < 10) {
                                        if(PrefsharedManager.getBoolean(act, "auto_login", true, null) && PrefsharedManager.getString(act, "member_id", null, null) != null && PrefsharedManager.getString(act, "member_pass", null, null) != null) {
                                            doLogin(PrefsharedManager.getString(act, "member_id", null, null), PrefsharedManager.getString(act, "member_pass", null, null));
                                        }
                                    } else {
                                        // The flag goes into the shared ParameterManager; nothing
                                        // in this class reads it back.
                                        ParameterManager.getInstance().addParameter("version", "true");
                                        if(PrefsharedManager.getBoolean(act, "auto_login", true, null) && PrefsharedManager.getString(act, "member_id", null, null) != null && PrefsharedManager.getString(act, "member_pass", null, null) != null) {
                                            doLogin(PrefsharedManager.getString(act, "member_id", null, null), PrefsharedManager.getString(act, "member_pass", null, null));
                                        }
                                    }
                                } else {
                                    // A missing or empty di_app_ver skips the comparison but still
                                    // runs the auto-login check.
                                    App.loadingStop();
                                    if(PrefsharedManager.getBoolean(act, "auto_login", true, null) && PrefsharedManager.getString(act, "member_id", null, null) != null && PrefsharedManager.getString(act, "member_pass", null, null) != null) {
                                        doLogin(PrefsharedManager.getString(act, "member_id", null, null), PrefsharedManager.getString(act, "member_pass", null, null));
                                    }

                                }
                            } else {
                                // An empty history list also goes straight to the auto-login
                                // check.
                                App.loadingStop();
                                if(PrefsharedManager.getBoolean(act, "auto_login", true, null) && PrefsharedManager.getString(act, "member_id", null, null) != null && PrefsharedManager.getString(act, "member_pass", null, null) != null) {
                                    doLogin(PrefsharedManager.getString(act, "member_id", null, null), PrefsharedManager.getString(act, "member_pass", null, null));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            App.loadingStop();
                        }
                    }
                });
            }
        }).start();
    }

    private void doDomain() {
        CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> mParam = new HashMap();
                mParam.put("dbControl", "setDomailUrl");
                mParam.put("view", "");

                // The only request in this class that uses DOMAIN_ADDRESS; every other request
                // uses API_ADDRESS as set below.
                String result = conn.sendPost(ParamaterConstart.DOMAIN_ADDRESS, mParam);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            String result = StringUtil.getStr(jo, "result");

                            if(result.equalsIgnoreCase("Y")) {

                                ParamaterConstart.API_ADDRESS = StringUtil.getStr(jo, "domainurl") +"/lib/control.siso";
                                ParamaterConstart.IMAGE_ADDRESS = StringUtil.getStr(jo, "domainurl");
                                ParamaterConstart.PAYMENT_ADDRESS = StringUtil.getStr(jo, "domainurl") +"/_adm/mobilecard.payment.siso";

                                PrefsharedManager.setString(act, "domain_info", ParamaterConstart.API_ADDRESS, null);
                                App.loadingStop();
                                doVersion();
                            } else {
                                showToast(act, getResources().getString(R.string.toast_server_error));
                                App.loadingStop();
                            }
                            App.loadingStop();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            App.loadingStop();
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Opens the named asset, parses it as X.509 and adds it to the local certificate store. An
     * IOException from the asset is only logged, and the boolean from storeCertificate is not
     * checked, so setLayout goes on either way.
     */
    private void settingCertificate(String filename) {
        AssetManager am = getResources().getAssets();

        try (InputStream is = am.open(filename)) {
            X509Certificate cert = parseCertificate(is);

            storeCertificate(cert);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when CertificateFactory rejects the stream, and callers receive that null
     * unchanged.
     */
    private X509Certificate parseCertificate(InputStream is) {
        X509Certificate cert = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            cert = (X509Certificate) cf.generateCertificate(is);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return cert;
    }

    /**
     * The "LocalCertificateStore" keystore type and TrustedCertificateManager come from the
     * strongSwan library. Resetting the manager makes it reload its cached CA list so the new
     * entry is seen. Any exception is logged and reported as false.
     */
    private boolean storeCertificate(X509Certificate cert) {
        try {
            KeyStore store = KeyStore.getInstance("LocalCertificateStore");
            store.load(null, null);
            store.setCertificateEntry(null, cert);

            /* reset the cached CA certificates in the TrustedCertificateManager */
            TrustedCertificateManager.getInstance().reset();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Generates a WireGuard key pair and prints only its public key to standard output; it stores
     * and sends nothing.
     */
    private void keyChange() {
        KeyPair keyPair = new KeyPair();
        String publicKey = keyPair.getPublicKey().toBase64();
        System.out.println("check private Key : "+publicKey);
    }
}
