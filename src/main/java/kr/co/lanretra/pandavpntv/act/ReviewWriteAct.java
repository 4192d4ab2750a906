/*
 * Screen for writing a review: the title and content must both be non-empty, and then they are
 * posted together with member and device fields on a background thread. The JSON reply then leads
 * to one of three outcomes: a success toast and the screen closing, the logout flow, or a toast of
 * the server's own message.
 */
package kr.co.lanretra.pandavpntv.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.HashMap;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.databinding.ActivityReviewWriteBinding;
import kr.co.lanretra.pandavpntv.server.CHttpUrlConnection;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;
import kr.co.lanretra.pandavpntv.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 리뷰 작성 Activity
 */

public class ReviewWriteAct extends BaseAct {

    /**
     * Reassigned on every onCreate, so it points at the latest instance; the worker thread and the
     * toasts use it as their Context.
     */
    public static Activity act;
    ActivityReviewWriteBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.
                setContentView(this, R.layout.activity_review_write);

        // This must be set before any click can reach doReviewSend, because that method reads act
        // from the worker thread.
        act = this;
        commonActStatus();

        setLayout();
    }

    private void setLayout(){
        binding.reviewWriteBackBtn.setOnClickListener(this);
        binding.reviewSendBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.review_write_back_btn:
                finish();
                break;
            case R.id.review_send_btn:
                // Only the length is checked, so whitespace-only text passes. The title is tested
                // first, so when both fields are empty only the title toast appears.
                if (binding.reviewTitleInput.getText() == null || binding.reviewTitleInput.getText().length() <= 0){
                    showToast(act, getResources().getString(R.string.toast_review_send_notitle));
                } else if(binding.reviewContentInput.getText() == null || binding.reviewContentInput.getText().length() <= 0){
                    showToast(act, getResources().getString(R.string.toast_review_send_nocontent));
                } else {
                    // 전송
                    doReviewSend(binding.reviewTitleInput.getText().toString(), binding.reviewContentInput.getText().toString());
                }
                break;
        }
    }

    /*
     * 리뷰 전송
     * API_ADDRESS 주소로 제목과 내용을 전송하고
     * 응답의 result, message 값에 따라 결과를 표시한다.
     */
    public void doReviewSend(String title, String content) {
        String Url = ParamaterConstart.API_ADDRESS;

        // The connection object is created on the calling thread and then used inside the worker.
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The member fields are read from preferences with a null default, so a missing
                // login puts null values into the map sent to the server.
                HashMap<String, String> mParam = new HashMap<String, String>();
                mParam.put("dbControl","setMobileBoardSend");
                mParam.put("BCODE", "14");
                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                mParam.put("m_name", PrefsharedManager.getString(act, "member_name", null, null));
                mParam.put("b_title", title);
                mParam.put("b_contents", content);
                mParam.put("imei",getDeviceId(act));
                mParam.put("view", "");

                // sendPost is called on this worker thread because Android forbids network calls
                // on the main thread.
                final String result = conn.sendPost(Url, mParam);
                // The reply is handled on the UI thread because the toasts and finish() touch the
                // UI.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            String resultJosn = StringUtil.getStr(jo, "result");
                            // A result of "Y" in any case counts as success: a toast is shown and
                            // the screen closes.
                            if (resultJosn.equalsIgnoreCase("Y") ) {
                                showToast(act, getResources().getString(R.string.toast_review_send));
                                finish();
                            } else if(resultJosn.equalsIgnoreCase("N")
                                    && StringUtil.getStr(jo, "message").equalsIgnoreCase("로그아웃 상태입니다.")){
                                // Only "N" together with this exact server message starts the
                                // logout flow. Any other reply, including "N" with a different
                                // message, shows the server's message as-is.
                                showToast(act, getResources().getString(R.string.toast_logout_message));
                                App.setLogoutProcess();
                            } else {
                                showToast(act, StringUtil.getStr(jo, "message"));
                            }
                        } catch (JSONException e) {
                            // A reply that is not a JSON object lands here and shows the generic
                            // server-error toast.
                            showToast(act, getResources().getString(R.string.toast_server_error));
                            e.printStackTrace();
                        }
                    }
                });

            }
        }).start();
    }
}
