/*
 * Runs the sign-up screen. On creation it fetches a code list from the server and builds one
 * selectable row per messenger entry, then reacts to button clicks. doMailSend has the server send
 * a number to the entered address, shows the number entry row and starts a countdown from 180
 * seconds. doMailConfirm checks the number and stops that countdown. The join button runs a fixed
 * chain of field checks; only when all of them pass does doJoin post the form, and on success it
 * closes AgreeAct's stored instance and opens JoinCompleteAct. Each server call runs on a new
 * thread and parses its JSON reply on the UI thread, where a "result" of "Y" (in any case) means
 * success and any other result shows the reply's "message" in a toast.
 */
package kr.co.lanretra.pandavpntv.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.databinding.ActivityJoinBinding;
import kr.co.lanretra.pandavpntv.server.CHttpUrlConnection;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.server.data.CodeData;
import kr.co.lanretra.pandavpntv.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JoinAct extends BaseAct{

    /**
     * Set to this in onCreate, and used as the Context for toasts and inflation inside the
     * anonymous callbacks below.
     */
    public Activity act;

    ActivityJoinBinding binding;

    /**
     * Null until the user taps a messenger row; after that it holds a value built from that row's
     * code_pid and code_cid, which the join check requires and doJoin sends as m_messenger_code.
     */
    String selectMessenger = null;
    CodeData codeData;
    /**
     * Keeps the tab view of every messenger row, so a tap can clear the selected state on all rows
     * before it marks one.
     */
    ArrayList<View> messengerList;


    /**
     * Static, so the timer and task are shared by every JoinAct instance; a later instance cancels
     * a countdown started by an earlier one before it starts its own. Leaving the screen cancels
     * the countdown and lets go of the task in onDestroy.
     */
    static Timer timer;
    static TimerTask tt;
    /**
     * Seconds left on the number countdown; every successful send resets it to 180, and each timer
     * tick lowers it by one.
     */
    int timeCount = 180;

    boolean mailConfirm = true;

    Pattern pattern;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_join);

        // find() looks for any single listed character anywhere in the password, a space included,
        // so "abc 12" is rejected because of the space while "abc12" passes.
        pattern = Pattern.compile("[ !@#$%^&*(),.?\":{}|<>]");

        act = this;

        commonActStatus();

        setLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(timer != null)
            timer.cancel();
        tt = null;
    }

    /**
     * Starts the code list request first, then routes the five buttons to this activity's onClick
     * and applies App.addEffect to those buttons and to the eight input fields.
     */
    private void setLayout() {
        doCode();

        binding.joinJoinBackBtn.setOnClickListener(this);
        binding.joinJoinBtn.setOnClickListener(this);
        binding.joinMailSend.setOnClickListener(this);
        binding.joinMailnumResend.setOnClickListener(this);
        binding.joinMailnumConfirm.setOnClickListener(this);

        App.addEffect(binding.joinJoinBackBtn);
        App.addEffect(binding.joinJoinBtn);
        App.addEffect(binding.joinMailSend);
        App.addEffect(binding.joinMailnumResend);
        App.addEffect(binding.joinMailnumConfirm);

        App.addEffect(binding.joinIdInput);
        App.addEffect(binding.joinPwInput);
        App.addEffect(binding.joinPwcInput);
        App.addEffect(binding.joinNameInput);
        App.addEffect(binding.joinMailInput);
        App.addEffect(binding.joinMailnumInput);
        App.addEffect(binding.joinPhoneInput);
        App.addEffect(binding.joinMessengeridInput);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.join_join_back_btn:
                finish();
                break;
            // The checks run top to bottom and stop at the first failure, so one press shows at
            // most one toast. The thresholds mean the ID and name need at least 2 characters and
            // the password at least 1, with none of the pattern's characters, and the confirmation
            // field must equal it. The email needs at least 4 characters and must match
            // App.emailPattern after trimming. The entered number needs at least 2 characters, and
            // the phone needs at least 9 characters, with dashes still counted here.
            case R.id.join_join_btn:
                if(binding.joinIdInput.getText() == null || binding.joinIdInput.getText().length() <= 1) {
                    showToast(act, getResources().getString(R.string.toast_join_id_fail));

                } else if(binding.joinPwInput.getText() == null || binding.joinPwInput.getText().length() <= 0) {
                    showToast(act, getResources().getString(R.string.toast_join_pw_fail));

                } else if(pattern.matcher(binding.joinPwInput.getText().toString()).find()) {
                    showToast(act, "비밀번호는 특수문자를 입력할 수 없습니다.");

                } else if(binding.joinPwInput.getText() == null || binding.joinPwcInput.getText() == null
                        || !binding.joinPwInput.getText().toString().equals(binding.joinPwcInput.getText().toString())) {
                    showToast(act, getResources().getString(R.string.toast_join_pwc_fail));

                } else if(binding.joinNameInput.getText() == null || binding.joinNameInput.getText().length() <= 1) {
                    showToast(act, getResources().getString(R.string.toast_join_name_fail));

                } else if(binding.joinMailInput.getText() == null || binding.joinMailInput.getText().length() <= 3) {
                    showToast(act, getResources().getString(R.string.toast_join_mail_fail));

                } else if(!Pattern.compile(App.emailPattern).matcher(binding.joinMailInput.getText().toString().trim()).matches()) {
                    showToast(act, getResources().getString(R.string.toast_join_mail_regxfail));

                } else if(binding.joinMailnumInput.getText() == null || binding.joinMailnumInput.getText().length() <= 1) {
                    showToast(act, getResources().getString(R.string.toast_join_mailconfirm_fail));

                } else if(binding.joinPhoneInput.getText() == null || binding.joinPhoneInput.getText().length() <= 8) {
                    showToast(act, getResources().getString(R.string.toast_join_phone_fail));

                } else if(selectMessenger == null) {
                    showToast(act, getResources().getString(R.string.toast_join_messengerselect_fail));

                } else if(!selectMessenger.equalsIgnoreCase("05000300") && (binding.joinMessengeridInput.getText() == null || binding.joinMessengeridInput.getText().length() <= 3)) {
                    showToast(act, getResources().getString(R.string.toast_join_messengerid_fail));

                } else {
                    doJoin();
                }
                break;
            // The send and resend buttons act the same: each needs a non-empty email field and
            // calls doMailSend. The address is not checked against the email pattern here.
            case R.id.join_mail_send:
                if(binding.joinMailInput.getText() != null && binding.joinMailInput.getText().length() > 0) {
                    doMailSend(binding.joinMailInput.getText().toString());
                } else {
                    showToast(act, getResources().getString(R.string.account_find_mailhint_text));
                }
                break;
            case R.id.join_mailnum_resend:
                if(binding.joinMailInput.getText() != null && binding.joinMailInput.getText().length() > 0) {
                    doMailSend(binding.joinMailInput.getText().toString());
                } else {
                    showToast(act, getResources().getString(R.string.account_find_mailhint_text));
                }
                break;
            // A number must be typed before the email field is checked. The confirm request uses
            // whatever the email field holds at that moment.
            case R.id.join_mailnum_confirm:
                if(binding.joinMailnumInput.getText() == null || binding.joinMailnumInput.getText().length() <= 0) {
                    showToast(act, getResources().getString(R.string.account_find_numt_text));
                } else if(binding.joinMailInput.getText() != null && binding.joinMailInput.getText().length() > 0) {
                    doMailConfirm(binding.joinMailInput.getText().toString(), binding.joinMailnumInput.getText().toString());
                } else {
                    showToast(act, getResources().getString(R.string.account_find_mailhint_text));
                }
                break;
        }
    }


    /**
     * Posts dbControl=setCodeName, then reads the element at index 2 of the reply's "data" array
     * as the messenger code list. A reply with fewer than three elements throws JSONException,
     * which is caught; messengerList then stays unset and no rows appear.
     */
    private void doCode() {
        Gson mGson = new GsonBuilder().setPrettyPrinting().create();
        String Url = ParamaterConstart.API_ADDRESS;
        CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            public void run() {
                HashMap<String, String> mParam = new HashMap<>();
                mParam.put("dbControl","setCodeName");
                mParam.put("view","");
                // sendPost blocks this background thread. The reply is parsed only inside
                // runOnUiThread, because that code creates and adds views.
                String result = conn.sendPost(Url, mParam);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            if (StringUtil.getStr(jo, "result").equalsIgnoreCase("Y")) {
                                JSONArray data = new JSONArray(StringUtil.getStr(jo, "data"));
                                codeData = mGson.fromJson(data.getJSONObject(2).toString(), CodeData.class);

                                // Each code item gets its own inflated row in joinMessengeridList.
                                // The listener captures that row's item and tab, so a tap records
                                // the codes of the row that was tapped.
                                messengerList = new ArrayList<>();
                                for (int i = 0; i < codeData.getCode_list().size(); i++) {
                                    final CodeData.CodeItem selectData = codeData.getCode_list().get(i);
                                    View itemView = LayoutInflater.from(act).inflate(R.layout.item_join_messenger_list, null, false);
                                    final LinearLayout messengerTab = itemView.findViewById(R.id.join_messenger_tab);
                                    TextView messengerName = itemView.findViewById(R.id.join_messenger_name);

                                    messengerList.add(messengerTab);

                                    App.addEffect(messengerTab);

                                    messengerName.setText(selectData.getCode_name());

                                    messengerTab.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Clearing every tab before selecting the tapped one
                                            // keeps exactly one row in the selected state.
                                            for (int i = 0; i < messengerList.size(); i++) {
                                                messengerList.get(i).setSelected(false);
                                            }
                                            messengerTab.setSelected(true);
                                            selectMessenger = selectData.getCode_pid() + selectData.getCode_cid();
                                        }
                                    });

                                    binding.joinMessengeridList.addView(itemView);
                                }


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
     * Reads every field on the background thread and posts it with dbControl=setMobileMemberRegi.
     * Dashes are stripped from the phone, so "010-1234-5678" is sent as "01012345678". The typed
     * number is sent as the OTP value.
     */
    private void doJoin() {
        String Url = ParamaterConstart.API_ADDRESS;
        CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            public void run() {
                HashMap<String, String> mParam = new HashMap<>();
                mParam.put("dbControl","setMobileMemberRegi");
                mParam.put("m_id",binding.joinIdInput.getText().toString().trim());          //아이디
                mParam.put("m_pass",binding.joinPwInput.getText().toString());               //비밀번호
                mParam.put("m_name",binding.joinNameInput.getText().toString().trim());      //이름
                mParam.put("m_email",binding.joinMailInput.getText().toString().trim());     //이메일
                mParam.put("m_hp",binding.joinPhoneInput.getText().toString().replaceAll("-","").trim());        //휴대전화
                mParam.put("m_messenger_code",selectMessenger);                              //메신저
                mParam.put("m_messenger_id",binding.joinMessengeridInput.getText().toString().trim());     //메신저 아이디
                mParam.put("m_device_cnt",null);                                             //사용자 디바이스값
                mParam.put("m_auth_level","01001000");                                      //회원레벨
                mParam.put("OTP",binding.joinMailnumInput.getText().toString());      //OTP번호
                String result = conn.sendPost(Url, mParam);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            if (StringUtil.getStr(jo, "result").equalsIgnoreCase("Y")) {
                                // On success the AgreeAct instance stored in AgreeAct.act, if set,
                                // is finished along with this screen, so neither is left behind
                                // JoinCompleteAct.
                                AgreeAct act = (AgreeAct)AgreeAct.act;
                                if(act != null)
                                    act.finish();
                                // The local variable act shadows the field inside this block, so
                                // the field is reached through JoinAct.this.
                                Intent i = new Intent(JoinAct.this.act, JoinCompleteAct.class);
                                startActivity(i);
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
     * Posts dbControl=mobilememberEMAILConfirm with the trimmed address. On success it shows the
     * number row and starts the countdown again from the beginning.
     */
    private void doMailSend(final String mail) {
        String Url = ParamaterConstart.API_ADDRESS;
        CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            public void run() {
                HashMap<String, String> mParam = new HashMap<>();
                mParam.put("dbControl","mobilememberEMAILConfirm");
                mParam.put("m_email",mail.trim());
                String result = conn.sendPost(Url, mParam);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            if (StringUtil.getStr(jo, "result").equalsIgnoreCase("Y")) {
                                showToast(act,getResources().getString(R.string.join_join_mainsend_confirm));
                                binding.joinMailnumTab.setVisibility(View.VISIBLE);
                                // The fields are static, so this cancels a countdown started
                                // either here or by an earlier instance. A resend therefore
                                // restarts at 180 instead of running two countdowns. A cancelled
                                // Timer cannot be scheduled again, which is why a new one is
                                // created.
                                if(tt != null)
                                    tt.cancel();
                                if(timer != null)
                                    timer.cancel();

                                timeCount = 180;

                                timer = new Timer();
                                tt = new TimerTask() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                timeCount--;
                                                // The tick decrements before it formats, so the
                                                // first display is 179 seconds, m = 2 and s = 59,
                                                // giving "02:59"; a count of 125 would show "02:05".
                                                int m = timeCount / 60 % 60;
                                                int s = timeCount % 60;
                                                String min = (m < 10) ? "0" + m : "" + m;
                                                String second = (s < 10) ? "0" + s : "" + s;

                                                // Zero still shows "00:00". The following tick takes
                                                // timeCount to -1, which hides the number row, shows
                                                // the timeout toast and calls cancel() on the
                                                // enclosing TimerTask to stop its ticks. The Timer
                                                // itself is only cancelled on the next send, on
                                                // confirm or in onDestroy.
                                                if(timeCount < 0) {
                                                    showToast(act,getResources().getString(R.string.join_join_mainsend_timeout));
                                                    binding.joinMailnumTab.setVisibility(View.GONE);
                                                    cancel();
                                                } else {
                                                    binding.joinMailnumTime.setText(min + ":" + second);
                                                }
                                            }
                                        });
                                    }
                                };
                                // With a delay of 0 and a period of 1000 ms, the first tick runs
                                // at once and the next ones come every second. Each tick moves its
                                // work to the UI thread, because it changes views and timeCount
                                // there.
                                timer.schedule(tt, 0, 1000);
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
     * Posts dbControl=setmobileOTPMemberCheck with the trimmed email and number. On success it
     * stops the countdown, hides the number row and the send button, and shows the completion view
     * in their place.
     */
    private void doMailConfirm(final String mail, final String number) {
        String Url = ParamaterConstart.API_ADDRESS;
        CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            public void run() {
                HashMap<String, String> mParam = new HashMap<>();
                mParam.put("dbControl","setmobileOTPMemberCheck");
                mParam.put("m_email",mail.trim());
                mParam.put("m_OTP",number.trim());
                String result = conn.sendPost(Url, mParam);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            if (StringUtil.getStr(jo, "result").equalsIgnoreCase("Y")) {
                                if(tt != null)
                                    tt.cancel();
                                if(timer != null)
                                    timer.cancel();

                                showToast(act,getResources().getString(R.string.join_join_mail_confirm));
                                binding.joinMailnumTab.setVisibility(View.GONE);
                                binding.joinMailSend.setVisibility(View.GONE);
                                binding.joinMailComplete.setVisibility(View.VISIBLE);
                                mailConfirm = true;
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
}
