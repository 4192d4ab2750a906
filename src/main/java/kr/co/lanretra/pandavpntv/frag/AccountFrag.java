/*
 * Account screen with four side-menu tabs: profile, payment history, recurring-payment switch and
 * password change. Clicks arrive in onClick, which either switches tabs through
 * accountMenuSelector or starts one of the do* request methods. Each request builds a parameter
 * map with a dbControl action and the member index from preferences, posts it to
 * ParamaterConstart.API_ADDRESS on a new thread, and hands the response string to a runOnUiThread
 * block that parses the JSON and updates the binding. A "result" of "Y" means success, and an "N"
 * with the server's logged-out message calls App.setLogoutProcess. The selected state of the two
 * apply buttons serves as their enabled flag, and TextWatchers keep it current.
 */
package kr.co.lanretra.pandavpntv.frag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.act.LoginAct;
import kr.co.lanretra.pandavpntv.adapter.PaymentListAdapter;
import kr.co.lanretra.pandavpntv.databinding.FragmentAccountBinding;
import kr.co.lanretra.pandavpntv.server.CHttpUrlConnection;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.server.data.MemberData;
import kr.co.lanretra.pandavpntv.server.data.PaymentHistoryData;
import kr.co.lanretra.pandavpntv.util.ParameterManager;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;
import kr.co.lanretra.pandavpntv.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view is reached through one data-binding object, and the activity reference act is used by
 * every background request for preferences, the device id and posting back to the UI thread.
 */
public class AccountFrag extends BaseFrag {
    /**
     * Set in onCreateView and used by every method here, so none of them may run before the view
     * is created.
     */
    FragmentAccountBinding binding;
    Activity act;
    /**
     * Character class of a space and the listed punctuation. onClick calls find() on the new
     * password, so one such character anywhere rejects it: "abc!12" matches at '!', while "abc_12"
     * passes because underscore is not in the class.
     */
    Pattern pattern = Pattern.compile("[ !@#$%^&*(),.?\":{}|<>]");
    /**
     * Replaced with a new adapter each time the payment list loads successfully.
     */
    PaymentListAdapter paymentListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        // Inflated first because setLayout reads binding straight away.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account, container, false);
        // Taken before setLayout because doMemberInfo, started from there, uses act on its worker
        // thread.
        act = getActivity();
        setLayout();
        return binding.getRoot();
    }

    private void setLayout() {
        // The fragment itself is the click listener for the menu items, logout, the periodic
        // switch and both apply buttons, and onClick tells them apart by view id.
        binding.accountMenu01.setOnClickListener(this);
        binding.accountMenu02.setOnClickListener(this);
        binding.accountMenu03.setOnClickListener(this);
        binding.accountMenu04.setOnClickListener(this);

        binding.accountLogout.setOnClickListener(this);

        binding.accountProfileApplyBtn.setOnClickListener(this);
        binding.accountPasschangeApplyBtn.setOnClickListener(this);
        binding.accountPeriodicStatus.setOnClickListener(this);

        // App.addEffect is applied to these four views in this file; the first and third menu
        // items and the profile apply button get no effect here.
        App.addEffect(binding.accountLogout);
        App.addEffect(binding.accountMenu02);
        App.addEffect(binding.accountMenu04);

        App.addEffect(binding.accountPasschangeApplyBtn);

        // The three password fields share one rule: after any edit, the apply button is selected
        // only when the current, new and confirm fields are all non-empty. Typing in just two of
        // them leaves it unselected, and onClick ignores the button while it is unselected.
        binding.accountPasschangeCpw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads all three fields instead of just s, because the button depends on the
                // combination and not on the field being edited.
                if (binding.accountPasschangeCpw.getText() != null && binding.accountPasschangeCpw.getText().length() > 0
                        && binding.accountPasschangePw.getText() != null && binding.accountPasschangePw.getText().length() > 0
                        && binding.accountPasschangePwc.getText() != null && binding.accountPasschangePwc.getText().length() > 0
                ) {
                    binding.accountPasschangeApplyBtn.setSelected(true);
                } else {
                    binding.accountPasschangeApplyBtn.setSelected(false);
                }
            }
        });
        // Same rule as the current-password watcher, so the outcome is the same whichever field
        // changed last.
        binding.accountPasschangePw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.accountPasschangeCpw.getText() != null && binding.accountPasschangeCpw.getText().length() > 0
                        && binding.accountPasschangePw.getText() != null && binding.accountPasschangePw.getText().length() > 0
                        && binding.accountPasschangePwc.getText() != null && binding.accountPasschangePwc.getText().length() > 0
                ) {
                    binding.accountPasschangeApplyBtn.setSelected(true);
                } else {
                    binding.accountPasschangeApplyBtn.setSelected(false);
                }
            }
        });
        // Third copy of the same rule, for the confirm field.
        binding.accountPasschangePwc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.accountPasschangeCpw.getText() != null && binding.accountPasschangeCpw.getText().length() > 0
                        && binding.accountPasschangePw.getText() != null && binding.accountPasschangePw.getText().length() > 0
                        && binding.accountPasschangePwc.getText() != null && binding.accountPasschangePwc.getText().length() > 0
                ) {
                    binding.accountPasschangeApplyBtn.setSelected(true);
                } else {
                    binding.accountPasschangeApplyBtn.setSelected(false);
                }
            }
        });

        // Loads member data at once, so the header nickname, plan and expiry are filled even
        // though the profile tab starts hidden.
        doMemberInfo();
        // Opens the payment-history tab (position 1) first, which also starts doPaymentList.
        accountMenuSelector(1);
    }

    @Override
    public void onClick(View view) {
        // Menu ids map to tab positions 0 to 3 in display order. Ids not listed fall through to
        // the empty default.
        switch (view.getId()) {
            case R.id.account_logout:
                doLogout();
                break;
            case R.id.account_menu01:
                accountMenuSelector(0);
                break;
            case R.id.account_menu02:
                accountMenuSelector(1);
                break;
            case R.id.account_menu03:
                accountMenuSelector(2);
                break;
            case R.id.account_menu04:
                accountMenuSelector(3);
                break;
            case R.id.account_periodic_status:
                // Flips the switch before the server answers. doPeriodicChange flips it back if
                // the request does not return "Y".
                binding.accountPeriodicStatus.setSelected(!binding.accountPeriodicStatus.isSelected());
                binding.accountPeriodicStatus.setText(act.getResources().getString(binding.accountPeriodicStatus.isSelected() ? R.string.account_payment_periodic_status_text : R.string.account_payment_periodic_nostatus_text));
                // Sends the new state, so turning the switch on posts "Y" and turning it off posts
                // "N".
                doPeriodicChange(binding.accountPeriodicStatus.isSelected() ? "Y" : "N");
                break;
            case R.id.account_profile_apply_btn:
                // Selected only when the phone or mail watcher accepted the latest edit, so a tap
                // on an unselected button sends nothing.
                if (binding.accountProfileApplyBtn.isSelected()) {
                    doProfileEdit(binding.profilePhone.getText().toString(), binding.profileMail.getText().toString());
                }
                break;

            case R.id.account_passchange_apply_btn:
                if (binding.accountPasschangeApplyBtn.isSelected()) {
                    // The current password must equal the copy stored as member_pass, which
                    // doMemberInfo and a successful doPassEdit write. The comparison uses
                    // equalsIgnoreCase.
                    if (binding.accountPasschangeCpw.getText().toString().equalsIgnoreCase(PrefsharedManager.getString(act, "member_pass", null, null))) {
                        // Rejects the new password if pattern finds any listed character. Only the
                        // new field is scanned, because the confirm field must equal it in the
                        // next check.
                        if (!pattern.matcher(binding.accountPasschangePw.getText().toString()).find()) {
                            if (binding.accountPasschangePw.getText().toString().equals(binding.accountPasschangePwc.getText().toString())) {
                                // Both values are sent and reach the server as m_pass and
                                // re_m_pass.
                                doPassEdit(binding.accountPasschangePw.getText().toString(), binding.accountPasschangePwc.getText().toString());
                            } else {
                                // New and confirm fields differ, so no request is made.
                                Toast.makeText(act, act.getResources().getString(R.string.toast_pass_edit_pwc_fail), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(act, "비밀번호는 특수문자를 입력할 수 없습니다.", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // The current password did not match the stored one, so no request is
                        // sent.
                        Toast.makeText(act, act.getResources().getString(R.string.toast_pass_edit_cpw), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /* 사이드메뉴 선택 */
    private void accountMenuSelector(int postiion) {
        // Clears every menu item, indicator, label weight and tab first, so exactly one set stays
        // highlighted afterwards. A position outside 0 to 3 leaves everything cleared and all four
        // tabs gone.
        binding.accountMenu01.setSelected(false);
        binding.accountMenu02.setSelected(false);
        binding.accountMenu03.setSelected(false);
        binding.accountMenu04.setSelected(false);

        binding.accountMenu01Indicate.setVisibility(View.INVISIBLE);
        binding.accountMenu02Indicate.setVisibility(View.INVISIBLE);
        binding.accountMenu03Indicate.setVisibility(View.INVISIBLE);
        binding.accountMenu04Indicate.setVisibility(View.INVISIBLE);

        binding.accountMenu01Text.setTypeface(null, Typeface.NORMAL);
        binding.accountMenu02Text.setTypeface(null, Typeface.NORMAL);
        binding.accountMenu03Text.setTypeface(null, Typeface.NORMAL);
        binding.accountMenu04Text.setTypeface(null, Typeface.NORMAL);

        binding.accountProfileTab.setVisibility(View.GONE);
        binding.accountPaymentlistTab.setVisibility(View.GONE);
        binding.accountPeriodicTab.setVisibility(View.GONE);
        binding.accountPasschangeTab.setVisibility(View.GONE);

        // Only the profile and payment tabs fetch data when selected. The periodic and password
        // tabs show what is already bound, and the periodic switch state comes from doMemberInfo.
        switch (postiion) {
            case 0:
                binding.accountMenu01.setSelected(true);
                binding.accountMenu01Indicate.setVisibility(View.VISIBLE);
                binding.accountProfileTab.setVisibility(View.VISIBLE);
                binding.accountMenu01Text.setTypeface(null, Typeface.BOLD);
                // Fetches again so the profile fields show the server's values after any earlier
                // edit.
                doMemberInfo();
                break;
            case 1:
                binding.accountMenu02.setSelected(true);
                binding.accountMenu02Indicate.setVisibility(View.VISIBLE);
                binding.accountPaymentlistTab.setVisibility(View.VISIBLE);
                binding.accountMenu02Text.setTypeface(null, Typeface.BOLD);
                doPaymentList();
                break;
            case 2:
                binding.accountMenu03.setSelected(true);
                binding.accountMenu03Indicate.setVisibility(View.VISIBLE);
                binding.accountPeriodicTab.setVisibility(View.VISIBLE);
                binding.accountMenu03Text.setTypeface(null, Typeface.BOLD);
                break;
            case 3:
                binding.accountMenu04.setSelected(true);
                binding.accountMenu04Indicate.setVisibility(View.VISIBLE);
                binding.accountPasschangeTab.setVisibility(View.VISIBLE);
                binding.accountMenu04Text.setTypeface(null, Typeface.BOLD);
                break;
        }
    }

    /* 회원정보 */
    public void doMemberInfo() {
        // Fetches the member record with dbControl setMyinfo and fills the header and profile tab.
        // It also caches the record and refreshes the stored password and name. Network work runs
        // on its own thread and every view change runs on the UI thread.
        final Gson mGson = new GsonBuilder().setPrettyPrinting().create();
        final String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();

        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> mParam = new HashMap<String, String>();
                mParam.put("dbControl", "setMyinfo");
                // The device id goes along with the member index read from preferences.
                mParam.put("imei", BaseFrag.getDeviceId(act));
                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                mParam.put("view", "");

                // Blocks this worker thread until sendPost returns, which is why the call runs off
                // the UI thread.
                final String result = conn.sendPost(Url, mParam);

                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Parses the raw response captured from the worker thread. The next
                            // line declares a local named result that shadows it from there on.
                            JSONObject jo = new JSONObject(result);
                            String result = StringUtil.getStr(jo, "result");
                            if (result.equalsIgnoreCase("Y")) {
                                // The data field holds a JSON array as text, and only its first
                                // element is mapped to MemberData.
                                JSONArray data = new JSONArray(StringUtil.getStr(jo, "data"));
                                final MemberData memberData = mGson.fromJson(data.getJSONObject(0).toString(), MemberData.class);
                                // Cached under member_info in ParameterManager for other code to
                                // read.
                                ParameterManager.getInstance().addParameter("member_info", memberData);
                                // Refreshes the stored password that onClick compares against the
                                // current-password field.
                                PrefsharedManager.setString(act, "member_pass", memberData.getM_pass(), null);
                                PrefsharedManager.setString(act, "member_name", memberData.getM_name(), null);
                                binding.accountNickname.setText(memberData.getM_name());
                                binding.profileId.setText(memberData.getM_id());
                                binding.profileName.setText(memberData.getM_name());
                                binding.profilePhone.setText(memberData.getM_hp());
                                binding.profileMail.setText(memberData.getM_email());
                                // The switch is selected when m_periodic_pay is "Y" in any case.
                                // The label then follows the selection through the same ternary
                                // used in onClick.
                                binding.accountPeriodicStatus.setSelected("Y".equalsIgnoreCase(memberData.getM_periodic_pay()));
                                binding.accountPeriodicStatus.setText(act.getResources().getString(binding.accountPeriodicStatus.isSelected() ? R.string.account_payment_periodic_status_text : R.string.account_payment_periodic_nostatus_text));

                                // For this fixed expiry value, both expiry labels and the plan
                                // show a dash and no date is parsed.
                                if (memberData.getM_expire_datetime().equalsIgnoreCase("0000-00-00 00:00:00")) {
                                    binding.accountExpiredate.setText("종료일 -");
                                    binding.profileExpiredate.setText("-");
                                    binding.accountPlan.setText("-");

                                } else {
                                    // Parses with seconds and formats without them, so the
                                    // displayed time drops the seconds. If parsing fails, the two
                                    // expiry labels keep their previous text.
                                    SimpleDateFormat orgin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    Date old = null;
                                    try {
                                        old = orgin.parse(memberData.getM_expire_datetime());
                                        binding.accountExpiredate.setText("종료일 " + sdf.format(old));
                                        binding.profileExpiredate.setText(sdf.format(old));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // The plan name comes from the first entry of
                                    // last_payment_info when that list is not null. A null list
                                    // shows a dash.
                                    if (memberData.getLast_payment_info() != null) {
                                        binding.accountPlan.setText(memberData.getLast_payment_info().get(0).getPc_name());

                                    } else {
                                        binding.accountPlan.setText("-");
                                    }
                                }
                                // The profile item mirrors whatever plan text was just set, dash
                                // included.
                                binding.profileItem.setText(binding.accountPlan.getText());
                                // Reset after the fields are filled, so freshly loaded values do
                                // not count as an edit.
                                binding.accountProfileApplyBtn.setSelected(false);
                                // When dateVerificaition accepts the current date against the
                                // expiry, the label reads "D-" plus getBetweenDate's value for the
                                // same two dates; otherwise it reads "0".
                                if (dateVerificaition(getCurrentDate(), memberData.getM_expire_datetime())) {
                                    binding.profileExpireday.setText("D-" + getBetweenDate(getCurrentDate(), memberData.getM_expire_datetime()));
                                } else {
                                    binding.profileExpireday.setText("0");
                                }
                                // The phone watcher selects the apply button for input longer than
                                // 8 characters: 9 characters select it, 8 do not.
                                binding.profilePhone.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        if (s.length() > 8) {
                                            binding.accountProfileApplyBtn.setSelected(true);
                                        } else {
                                            binding.accountProfileApplyBtn.setSelected(false);
                                        }
                                    }
                                });

                                // The mail watcher selects the button only when the text is longer
                                // than 3 characters and matches App.emailPattern. Because both
                                // watchers set the same button, whichever field was edited last
                                // decides its state.
                                binding.profileMail.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        if (s.length() > 3) {
                                            // matches() requires the whole text to fit the
                                            // pattern, not just part of it.
                                            Matcher mailMatcher = Pattern.compile(App.emailPattern).matcher(s.toString());
                                            if (mailMatcher.matches()) {
                                                binding.accountProfileApplyBtn.setSelected(true);

                                            } else {
                                                binding.accountProfileApplyBtn.setSelected(false);
                                            }
                                        } else {
                                            binding.accountProfileApplyBtn.setSelected(false);
                                        }
                                    }
                                });

                            } else if (result.equalsIgnoreCase("N")) {
                                // Only this exact logged-out message leads to logout. Other "N"
                                // answers produce no feedback.
                                if (StringUtil.getStr(jo, "message").equalsIgnoreCase("로그아웃 상태입니다.")) {
                                    Toast.makeText(act, act.getResources().getString(R.string.toast_logout_message), Toast.LENGTH_SHORT).show();
                                    App.setLogoutProcess();
                                }
                            }
                        } catch (JSONException e) {
                            // A response that is not valid JSON shows the server-error toast.
                            e.printStackTrace();
                            Toast.makeText(act, act.getResources().getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    /* 프로파일 변경 */
    public void doProfileEdit(String hp, String email) {
        // Sends the edited phone and email with dbControl setMyinfoEdit. onClick calls this only
        // while the profile apply button is selected.
        final Gson mGson = new GsonBuilder().setPrettyPrinting().create();
        final String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();

        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> mParam = new HashMap<String, String>();
                mParam.put("dbControl", "setMyinfoEdit");
                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                // Removes hyphens, then trims whitespace, so "12-34 " is sent as "1234".
                mParam.put("m_hp", hp.replaceAll("-", "").trim());
                mParam.put("m_email", email.trim());
                mParam.put("imei", BaseFrag.getDeviceId(act));
                mParam.put("view", "");

                // The member index, phone, email and device id all go in one post.
                final String result = conn.sendPost(Url, mParam);

                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            String result = StringUtil.getStr(jo, "result");
                            if (result.equalsIgnoreCase("Y")) {
                                // Deselects the button, so the same values need another edit
                                // before they can be sent again.
                                binding.accountProfileApplyBtn.setSelected(false);
                                Toast.makeText(act, act.getResources().getString(R.string.toast_profile_edit), Toast.LENGTH_SHORT).show();
                            } else if (result.equalsIgnoreCase("N") && StringUtil.getStr(jo, "message").equalsIgnoreCase("로그아웃 상태입니다.")) {
                                Toast.makeText(act, act.getResources().getString(R.string.toast_logout_message), Toast.LENGTH_SHORT).show();
                                App.setLogoutProcess();
                            } else {
                                // Any other answer shows the server's message as is.
                                Toast.makeText(act, StringUtil.getStr(jo, "message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Parse failures are only logged here, with no toast.
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /* 결제내역 */
    public void doPaymentList() {
        // Loads the payment history with dbControl setMyPaymentlist and either fills the list or
        // shows the empty view.
        final Gson mGson = new GsonBuilder().setPrettyPrinting().create();
        final String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();

        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> mParam = new HashMap<String, String>();
                mParam.put("dbControl", "setMyPaymentlist");
                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                mParam.put("imei", BaseFrag.getDeviceId(act));
                mParam.put("view", "");

                final String result = conn.sendPost(Url, mParam);

                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            String result = StringUtil.getStr(jo, "result");
                            if (result.equalsIgnoreCase("Y")) {
                                // Switches the list back on in case an earlier failed load hid it.
                                binding.accountPaymentlistList.setVisibility(View.VISIBLE);
                                binding.accountPaymentlistNolist.setVisibility(View.GONE);

                                // Maps the whole response object, not only its data field, into
                                // PaymentHistoryData, and the adapter gets its getData() list.
                                PaymentHistoryData paymentHistoryData = mGson.fromJson(jo.toString(), PaymentHistoryData.class);
                                // The layout manager and adapter are set anew on each load,
                                // replacing the previous ones.
                                binding.accountPaymentlistList.setLayoutManager(new LinearLayoutManager(act));
                                paymentListAdapter = new PaymentListAdapter(act, paymentHistoryData.getData());
                                binding.accountPaymentlistList.setAdapter(paymentListAdapter);
                            } else if (result.equalsIgnoreCase("N") && StringUtil.getStr(jo, "message").equalsIgnoreCase("로그아웃 상태입니다.")) {
                                Toast.makeText(act, act.getResources().getString(R.string.toast_logout_message), Toast.LENGTH_SHORT).show();
                                App.setLogoutProcess();
                            } else {
                                // Any other answer, including an "N" with a different message,
                                // hides the list, shows the empty view and toasts the message.
                                binding.accountPaymentlistList.setVisibility(View.GONE);
                                binding.accountPaymentlistNolist.setVisibility(View.VISIBLE);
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

    /* 비밀번호 변경  */
    public void doPassEdit(String pass, String cpass) {
        // Posts the new and confirm passwords with dbControl setPassEdit. By now onClick has
        // checked the current password, the special characters and that both values match.
        final Gson mGson = new GsonBuilder().setPrettyPrinting().create();
        final String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();

        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> mParam = new HashMap<String, String>();
                mParam.put("dbControl", "setPassEdit");
                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                mParam.put("m_pass", pass);
                mParam.put("imei", BaseFrag.getDeviceId(act));
                mParam.put("re_m_pass", cpass);
                mParam.put("view", "");

                final String result = conn.sendPost(Url, mParam);

                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            String result = StringUtil.getStr(jo, "result");
                            if (result.equalsIgnoreCase("Y")) {
                                // Deselects the button until all three fields are filled again.
                                binding.accountPasschangeApplyBtn.setSelected(false);
                                Toast.makeText(act, act.getResources().getString(R.string.toast_pass_edit), Toast.LENGTH_SHORT).show();
                                // Stores the new password, so a later change checks the
                                // current-password field against it.
                                PrefsharedManager.setString(act, "member_pass", pass, null);
                                // Clearing the fields triggers the password watchers, which keep
                                // the apply button unselected because the fields are empty.
                                binding.accountPasschangePw.setText(null);
                                binding.accountPasschangePwc.setText(null);
                                binding.accountPasschangeCpw.setText(null);
                            } else if (result.equalsIgnoreCase("N") && StringUtil.getStr(jo, "message").equalsIgnoreCase("로그아웃 상태입니다.")) {
                                Toast.makeText(act, act.getResources().getString(R.string.toast_logout_message), Toast.LENGTH_SHORT).show();
                                App.setLogoutProcess();
                            } else {
                                Toast.makeText(act, StringUtil.getStr(jo, "message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(act, act.getResources().getString(R.string.toast_server_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    /* 결제타입 */
    public void doPeriodicChange(String status) {
        // Saves the recurring-payment flag ("Y" or "N") with dbControl setMobilePeriodicEdit.
        // onClick has already flipped the switch, so only a failure needs handling here.
        final Gson mGson = new GsonBuilder().setPrettyPrinting().create();
        final String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();

        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> mParam = new HashMap<String, String>();
                mParam.put("dbControl", "setMobilePeriodicEdit");
                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                // Unlike the other requests, no device id is sent with this one.
                mParam.put("m_periodic_pay", status);
                mParam.put("view", "");
                final String result = conn.sendPost(Url, mParam);

                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            String result = StringUtil.getStr(jo, "result");
                            // Any result other than "Y", including a logged-out "N", reverts the
                            // switch and shows the server message without calling the logout
                            // process.
                            if (!result.equalsIgnoreCase("Y")) {
                                Toast.makeText(act, StringUtil.getStr(jo, "message"), Toast.LENGTH_SHORT).show();
                                binding.accountPeriodicStatus.setSelected(!binding.accountPeriodicStatus.isSelected());
                                // The label follows the reverted state: a failed request to turn
                                // the switch on restores the off text, and the reverse.
                                if (status.equalsIgnoreCase("Y")) {
                                    binding.accountPeriodicStatus.setText(act.getResources().getString(R.string.account_payment_periodic_nostatus_text));

                                } else {
                                    binding.accountPeriodicStatus.setText(act.getResources().getString(R.string.account_payment_periodic_status_text));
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

    /* 로그아웃 */
    private void doLogout() {
        // Ends the session with dbControl setMobileLogout. Only a "Y" answer clears the stored
        // login and leaves this screen; any other answer changes nothing.
        final Gson mGson = new GsonBuilder().setPrettyPrinting().create();
        final String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();

        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> mParam = new HashMap<String, String>();
                mParam.put("dbControl", "setMobileLogout");
                mParam.put("imei", BaseFrag.getDeviceId(act));
                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                mParam.put("view", "");

                final String result = conn.sendPost(Url, mParam);

                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            String result = StringUtil.getStr(jo, "result");
                            if (result.equalsIgnoreCase("Y")) {
                                // Clears the member index, id and password stored under these
                                // keys, which every request here reads from.
                                PrefsharedManager.setString(act, "member_idx", null, null);
                                PrefsharedManager.setString(act, "member_id", null, null);
                                PrefsharedManager.setString(act, "member_pass", null, null);

                                // Opens the login screen, then finishes the hosting activity so
                                // that going back does not return to the account screen.
                                Intent loginIntent = new Intent(act, LoginAct.class);
                                startActivity(loginIntent);
                                act.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }
}
