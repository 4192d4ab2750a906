/*
 * Lets a signed-in user send a consulting post: setLayout fills a type spinner from a label array
 * while cCodeList keeps the matching codes, and onClick checks that the title and content are
 * non-empty before it calls doConsultingSend. doConsultingSend reads the chosen code on the UI
 * thread, posts the form on a background thread, then parses the reply back on the UI thread. A
 * "Y" result closes the screen, a logged-out reply starts the app's logout process, and any other
 * reply is shown as a toast.
 */
package kr.co.lanretra.pandavpntv.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.databinding.ActivityConsultingWriteBinding;
import kr.co.lanretra.pandavpntv.server.CHttpUrlConnection;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;
import kr.co.lanretra.pandavpntv.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultingWriteAct extends BaseAct {

    /**
     * Set to the newest instance in onCreate; the request thread and its reply handler pass it to
     * PrefsharedManager, getDeviceId and showToast.
     */
    public static Activity act;
    ActivityConsultingWriteBinding binding;
    /**
     * Holds type codes in spinner order, so a spinner position indexes this list directly; it is
     * filled once per onCreate.
     */
    ArrayList<String> cCodeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_consulting_write);
        act = this;
        commonActStatus();

        setLayout();
    }

    private void setLayout() {
        binding.consultingWriteBackBtn.setOnClickListener(this);
        binding.consultingSendBtn.setOnClickListener(this);

        ArrayList<String> cTypeList = new ArrayList<>();
        Collections.addAll(cTypeList, getResources().getStringArray(R.array.consulting_type));
        // The code array must list the types in the same order as consulting_type and hold at
        // least as many entries, since picking spinner position 2 sends the third code.
        Collections.addAll(cCodeList, getResources().getStringArray(R.array.consulting_type_code));

        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(act, R.layout.spinner_adapter, cTypeList);
        typeAdapter.setDropDownViewResource(R.layout.spinner_item_style);
        binding.consultingTypeSpinner.setAdapter(typeAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.consulting_write_back_btn:
                finish();
                break;
            case R.id.consulting_send_btn:
                // Only length is checked, so a title or content of spaces alone still passes; the
                // title is checked first, so when both are empty only the no-title toast appears.
                if (binding.consultingTitleInput.getText() != null && binding.consultingTitleInput.getText().length()>0) {
                    if (binding.consultingContentInput.getText() != null && binding.consultingContentInput.getText().length() > 0) {
                        doConsultingSend(binding.consultingTitleInput.getText().toString(), binding.consultingContentInput.getText().toString());
                    } else {
                        showToast(act, getResources().getString(R.string.toast_consulting_send_nocontent));
                    }
                } else {
                    showToast(act, getResources().getString(R.string.toast_consulting_send_notitle));
                }

                break;
        }
    }

    public void doConsultingSend(final String title, final String content) {
        final String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        // Read here on the calling UI thread before the worker starts, so the worker never touches
        // the spinner.
        final String cate = cCodeList.get(binding.consultingTypeSpinner.getSelectedItemPosition());

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> mParam = new HashMap<>();
                mParam.put("dbControl", "setMobileBoardSend");
                mParam.put("BCODE", "4");
                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                mParam.put("m_name", PrefsharedManager.getString(act, "member_name", null, null));
                mParam.put("b_cate", cate);
                mParam.put("b_title", title);
                mParam.put("imei", BaseAct.getDeviceId(act));
                mParam.put("b_contents", content);
                mParam.put("view", "");

                final String result = conn.sendPost(Url, mParam);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            // Declaring this local shadows the raw reply for the rest of the
                            // block; the line above still parsed the raw reply string.
                            String result = StringUtil.getStr(jo, "result");
                            // The first branch finishes the screen; an "N" with the exact logout
                            // message triggers the app logout, while other "N" replies or any
                            // other result value show the server's message.
                            if (result.equalsIgnoreCase("Y")) {
                                showToast(act, getResources().getString(R.string.toast_consulting_send));

                                finish();
                            } else if (result.equalsIgnoreCase("N") && StringUtil.getStr(jo, "message").equalsIgnoreCase("로그아웃 상태입니다.")) {
                                showToast(act, getResources().getString(R.string.toast_logout_message));
                                App.setLogoutProcess();
                            } else {
                                showToast(act, StringUtil.getStr(jo, "message"));
                            }

                        } catch (JSONException e) {
                            // A reply that is not a JSON object (none at all when the request
                            // failed) shows the server error; the typed text stays.
                            showToast(act, getResources().getString(R.string.toast_server_error));
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        t.start();
    }
}
