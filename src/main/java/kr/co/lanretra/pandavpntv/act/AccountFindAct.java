/*
 * Runs the account recovery screen, which looks up a user ID by email and requests a password mail
 * by ID, phone and email. onClick checks the inputs in a fixed order and shows a toast for the
 * first one that fails; valid input goes to doFindId or doFindPw. Each of those posts a form to
 * ParamaterConstart.API_ADDRESS on a new thread, then parses the JSON reply on the UI thread
 * through the static act. A "result" of "Y", in any case, counts as success, and any other value
 * shows the server's "message".
 */
package kr.co.lanretra.pandavpntv.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.databinding.ActivityAccountfindBinding;
import kr.co.lanretra.pandavpntv.server.CHttpUrlConnection;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountFindAct extends BaseAct {

    /**
     * Set on every onCreate. Background results are posted through whatever instance this refers
     * to when they return, and the found ID is shown on that instance's views.
     */
    public static Activity act;
    /**
     * View binding for activity_accountfind, set in onCreate; the doFindId callback reaches it
     * through act rather than through this field.
     */
    ActivityAccountfindBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setLayout, which reads every view through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_accountfind);
        act = this;

        commonActStatus();
        setLayout();
    }

    /**
     * Registers this activity as the click listener for the back button and both search buttons,
     * so all taps go through onClick; the input fields get App.addEffect but no listener.
     */
    private void setLayout(){
        binding.accountFindBackBtn.setOnClickListener(this);
        binding.accountfindIdBtn.setOnClickListener(this);
        binding.accountfindPwBtn.setOnClickListener(this);

        App.addEffect(binding.accountFindBackBtn);
        App.addEffect(binding.accountfindMailInput);
        App.addEffect(binding.accountfindIdBtn);
        App.addEffect(binding.accountfindPwmailInput);
        App.addEffect(binding.accountfindIdInput);
        App.addEffect(binding.accountfindHpInput);
        App.addEffect(binding.accountfindPwBtn);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; an id with no case does nothing.
        switch (v.getId()){
            case R.id.account_find_back_btn:
                finish();
                break;

            case R.id.accountfind_id_btn:
                // The email must be longer than 3 characters before the pattern is tried, so "a@b"
                // (3 chars) gets the mail_fail toast, not the regex toast.
                if(binding.accountfindMailInput.getText() != null && binding.accountfindMailInput.getText().length() > 3) {
                    // matches() requires the whole text to fit App.emailPattern, not just a part
                    // of it.
                    Matcher mailMatcher = Pattern.compile(App.emailPattern).matcher(binding.accountfindMailInput.getText().toString());
                    if (mailMatcher.matches()) {
                        doFindId(binding.accountfindMailInput.getText().toString());
                    } else {
                        showToast(act , getResources().getString(R.string.toast_join_mail_regxfail));
                    }
                } else {
                    showToast(act , getResources().getString(R.string.toast_join_mail_fail));
                }
                break;
            case R.id.accountfind_pw_btn: // 비밀번호 찾기
                // Checks run as ID longer than 1 char, then phone longer than 8, then email longer
                // than 3; only the first failing one shows its toast, and the email here gets only
                // the length check, with no pattern match.
                if (binding.accountfindIdInput.getText() != null && binding.accountfindIdInput.getText().length() > 1) {
                    // Dashes count toward this length because doFindPw strips them only later, so
                    // "010-123-45" (10 chars) passes.
                    if(binding.accountfindHpInput.getText() != null && binding.accountfindHpInput.getText().length() > 8) {
                        if(binding.accountfindPwmailInput.getText() != null && binding.accountfindPwmailInput.getText().length() > 3) {
                            doFindPw(binding.accountfindPwmailInput.getText().toString(), binding.accountfindIdInput.getText().toString(), binding.accountfindHpInput.getText().toString());
                        }else{
                            showToast(act , getResources().getString(R.string.toast_join_mail_fail));
                        }
                    }else{
                        showToast(act , getResources().getString(R.string.toast_join_phone_fail));
                    }
                }else{
                    showToast(act , getResources().getString(R.string.toast_join_id_fail));
                }
                break;
        }
    }


    /**
     * Sends dbControl=findMobileUserInfo with the email and returns at once; the found ID appears
     * later when the UI-thread callback runs.
     */
    public void doFindId(String email){

        final String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();

        // The network call runs off the main thread, since Android rejects network access on the
        // main thread.
        Thread thrd = new Thread(new Runnable() {
            public void run(){
                HashMap<String,String> mParam  = new HashMap<>();
                mParam.put("dbControl", "findMobileUserInfo");
                mParam.put("m_email", email);
                mParam.put("view", "");
                final String result = conn.sendPost(Url, mParam);
                // Views may only be changed on the main thread; act is used so that the screen
                // shown at reply time gets the result.
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The screen shown now, which is a new one when it was recreated meanwhile.
                        ActivityAccountfindBinding binding = ((AccountFindAct) act).binding;
                        try {
                            // A reply that is not a JSON object throws JSONException and ends up
                            // in the catch below.
                            JSONObject jo = new JSONObject(result);
                            if(StringUtil.getStr(jo, "result").equalsIgnoreCase("Y")) {
                                // On success the result tab is shown with m_id; on failure it is
                                // hidden, so an ID from an earlier search does not stay visible.
                                binding.accountfindIdResultTab.setVisibility(View.VISIBLE);
                                binding.accountfindIdResult.setText(StringUtil.getStr(jo, "m_id"));
                            } else {
                                binding.accountfindIdResultTab.setVisibility(View.GONE);
                                showToast(act , StringUtil.getStr(jo, "message"));
                            }
                        }catch (JSONException e){
                            // A parse failure is only logged: no toast is shown and the result tab
                            // keeps its previous state.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        thrd.start();
    }

    /**
     * Trims all three values and strips dashes from the phone before sending
     * dbControl=mobilememberPW on a background thread.
     */
    public void doFindPw(String mail , String id, String tel){

        final String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();

        Thread thrd = new Thread(new Runnable() {
            public void run(){
                HashMap<String,String> mParam  = new HashMap<>();
                mParam.put("dbControl", "mobilememberPW");
                mParam.put("m_id", id.trim());
                // For example " 010-1234-5678 " becomes "01012345678".
                mParam.put("m_hp",tel.replaceAll("-","").trim() );
                mParam.put("m_email", mail.trim());
                mParam.put("view", "");
                final String result = conn.sendPost(Url, mParam);
                // Unlike doFindId, this callback touches no views and only shows toasts.
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            if(StringUtil.getStr(jo, "result").equalsIgnoreCase("Y")) {
                                // Success shows a fixed string resource rather than the server's
                                // message.
                                showToast(act , getResources().getString(R.string.account_find_pwmail_text));
                            }else{
                                showToast(act , StringUtil.getStr(jo, "message"));
                            }
                        }catch (JSONException e){
                            // As in doFindId, a reply that cannot be parsed is only logged, with
                            // no toast.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        thrd.start();

    }
}
