/*
 * Runs the terms agreement step that leads to JoinAct. The selected state of three term toggles is
 * the only record of agreement. Each toggle, and the all-agree button, recomputes the all-agree
 * and next buttons so that they are selected exactly when all three terms are. setLayout starts
 * doTerm, which fetches the three term texts in the background and stores them in fields. The view
 * buttons pass a title and the stored text to TermViewAct through one shared intent.
 */
package kr.co.lanretra.pandavpntv.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.HashMap;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.databinding.ActivityAgreeBinding;
import kr.co.lanretra.pandavpntv.server.CHttpUrlConnection;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgreeAct extends BaseAct {

    /**
     * Set in onCreate and used as the context for the term intent, the JoinAct intent and the
     * toasts.
     */
    public static Activity act;
    ActivityAgreeBinding binding;
    /**
     * One intent is reused for all three view buttons; each tap overwrites its "title" and
     * "content" extras before starting TermViewAct.
     */
    Intent termViewIntent;

    /**
     * Filled by doTerm on the UI thread and null until a successful reply arrives, so tapping a
     * view button earlier passes null content.
     */
    String menu01Text;
    String menu02Text;
    String menu03Text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding and act are set before setLayout, because setLayout uses binding and builds
        // termViewIntent from act.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_agree);
        act = this;

        commonActStatus();
        setLayout();
    }

    private void setLayout(){
        binding.joinAgreeBackBtn.setOnClickListener(this);
        binding.joinAgreeAllAgreeBtn.setOnClickListener(this);
        binding.joinAgreeTerm01Btn.setOnClickListener(this);
        binding.joinAgreeTerm02Btn.setOnClickListener(this);
        binding.joinAgreeTerm03Btn.setOnClickListener(this);
        binding.joinAgreeTerm01ViewBtn.setOnClickListener(this);
        binding.joinAgreeTerm02ViewBtn.setOnClickListener(this);
        binding.joinAgreeTerm03ViewBtn.setOnClickListener(this);
        binding.joinAgreeNextBtn.setOnClickListener(this);

        App.addEffect(binding.joinAgreeBackBtn);
        App.addEffect(binding.joinAgreeAllAgreeBtn);
        App.addEffect(binding.joinAgreeTerm01Btn);
        App.addEffect(binding.joinAgreeTerm02Btn);
        App.addEffect(binding.joinAgreeTerm03Btn);
        App.addEffect(binding.joinAgreeTerm01ViewBtn);
        App.addEffect(binding.joinAgreeTerm02ViewBtn);
        App.addEffect(binding.joinAgreeTerm03ViewBtn);
        App.addEffect(binding.joinAgreeNextBtn);

        termViewIntent = new Intent(act, TermViewAct.class);

        // The terms request starts as soon as the buttons are wired, while the user is still on
        // the screen.
        doTerm(); // 이용약관
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.join_agree_back_btn:
                finish();
                break;
            case R.id.join_agree_all_agree_btn:
                // If all three terms are selected, one tap clears all five buttons; otherwise it
                // selects all five. For example, with only terms 1 and 2 selected, a tap selects
                // all three terms plus all-agree and next.
                if(binding.joinAgreeTerm01Btn.isSelected() && binding.joinAgreeTerm02Btn.isSelected() && binding.joinAgreeTerm03Btn.isSelected()) {
                    binding.joinAgreeTerm01Btn.setSelected(false);
                    binding.joinAgreeTerm02Btn.setSelected(false);
                    binding.joinAgreeTerm03Btn.setSelected(false);
                    binding.joinAgreeAllAgreeBtn.setSelected(false);
                    binding.joinAgreeNextBtn.setSelected(false);
                }else {
                    binding.joinAgreeTerm01Btn.setSelected(true);
                    binding.joinAgreeTerm02Btn.setSelected(true);
                    binding.joinAgreeTerm03Btn.setSelected(true);
                    binding.joinAgreeAllAgreeBtn.setSelected(true);
                    binding.joinAgreeNextBtn.setSelected(true);
                }
                break;
            case R.id.join_agree_term01_btn:
                // Flips only this term, then rebuilds all-agree and next from all three terms; the
                // term02 and term03 cases follow the same rule.
                binding.joinAgreeTerm01Btn.setSelected(!binding.joinAgreeTerm01Btn.isSelected());
                if(binding.joinAgreeTerm01Btn.isSelected() && binding.joinAgreeTerm02Btn.isSelected() && binding.joinAgreeTerm03Btn.isSelected()) {
                    binding.joinAgreeAllAgreeBtn.setSelected(true);
                    binding.joinAgreeNextBtn.setSelected(true);
                }else{
                    binding.joinAgreeAllAgreeBtn.setSelected(false);
                    binding.joinAgreeNextBtn.setSelected(false);
                }
                break;
            case R.id.join_agree_term01_view_btn:
                // The extras replace whatever an earlier view tap left on the shared intent.
                termViewIntent.putExtra("title" , getResources().getString(R.string.join_agree_term_text01));
                termViewIntent.putExtra("content" , menu01Text);
                startActivity(termViewIntent);
                break;
            case R.id.join_agree_term02_btn:
                binding.joinAgreeTerm02Btn.setSelected(!binding.joinAgreeTerm02Btn.isSelected());

                if(binding.joinAgreeTerm01Btn.isSelected() && binding.joinAgreeTerm02Btn.isSelected() && binding.joinAgreeTerm03Btn.isSelected()) {
                    binding.joinAgreeAllAgreeBtn.setSelected(true);
                    binding.joinAgreeNextBtn.setSelected(true);
                }else{
                    binding.joinAgreeAllAgreeBtn.setSelected(false);
                    binding.joinAgreeNextBtn.setSelected(false);
                }
                break;
            case R.id.join_agree_term02_view_btn:
                termViewIntent.putExtra("title" , getResources().getString(R.string.join_agree_term_text02));
                termViewIntent.putExtra("content" , menu02Text);
                startActivity(termViewIntent);
                break;
            case R.id.join_agree_term03_btn:
                binding.joinAgreeTerm03Btn.setSelected(!binding.joinAgreeTerm03Btn.isSelected());
                if(binding.joinAgreeTerm01Btn.isSelected() && binding.joinAgreeTerm02Btn.isSelected() && binding.joinAgreeTerm03Btn.isSelected()) {
                    binding.joinAgreeAllAgreeBtn.setSelected(true);
                    binding.joinAgreeNextBtn.setSelected(true);
                }else{
                    binding.joinAgreeAllAgreeBtn.setSelected(false);
                    binding.joinAgreeNextBtn.setSelected(false);
                }
                break;
            case R.id.join_agree_term03_view_btn:
                termViewIntent.putExtra("title" , getResources().getString(R.string.join_agree_term_text03));
                termViewIntent.putExtra("content" , menu03Text);
                startActivity(termViewIntent);
                break;

            case R.id.join_agree_next_btn:
                // next is selected only when all three terms are, so this gate is the agreement
                // check; otherwise the agree_fail toast is shown.
                if(binding.joinAgreeNextBtn.isSelected()) {
                    Intent joinIntent = new Intent(act , JoinAct.class);
                    // AgreeAct is not finished here.
                    startActivity(joinIntent);
                }else {
                    showToast(act , getResources().getString(R.string.toast_agree_fail));
                }
                break;
        }

    }

    /**
     * Posts dbControl=setMobileDomain on a background thread and stores the three term texts from
     * the reply.
     */
    private void doTerm(){
        final String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();

        Thread thrd = new Thread(new Runnable() {
            public void run(){
                HashMap<String,String> mParam  = new HashMap<>();
                mParam.put("dbControl", "setMobileDomain");
                mParam.put("view", "");
                final String result = conn.sendPost(Url, mParam);
                // Uses this instance's runOnUiThread, while the toasts inside still go through
                // act.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            if(StringUtil.getStr(jo, "result").equalsIgnoreCase("Y")) {
                                // "data" holds a JSON array string, and only its first element is
                                // read. An empty array throws JSONException: the texts stay null
                                // and the server-error toast says so.
                                JSONArray ja = new JSONArray(StringUtil.getStr(jo, "data"));
                                JSONObject jObject = ja.getJSONObject(0);
                                // di_terms feeds the term01 view, di_financial_information the
                                // term02 view, and di_personal_information the term03 view.
                                menu01Text = StringUtil.getStr(jObject , "di_terms");
                                menu02Text = StringUtil.getStr(jObject , "di_financial_information");
                                menu03Text = StringUtil.getStr(jObject , "di_personal_information");
                            } else {
                                // On failure the server's message is shown and the term texts keep
                                // their earlier values, which are null on the first load.
                                showToast(act ,  StringUtil.getStr(jo, "message"));
                            }
                        }catch (JSONException e){
                            // Unlike AccountFindAct, a parse failure here also tells the user,
                            // with the server-error toast.
                            e.printStackTrace();
                            showToast(act, getResources().getString(R.string.toast_server_error));
                        }
                    }
                });
            }
        });
        thrd.start();
    }


}
