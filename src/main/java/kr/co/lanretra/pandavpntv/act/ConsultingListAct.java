/*
 * Lists the member's inquiry posts from board code "4" and opens ConsultingWriteAct to add a new
 * one. The list is fetched again on every onResume, so a post written in the write screen shows up
 * when the user returns. The request runs on a worker thread with the member idx and device id. On
 * the UI thread, a "Y" reply replaces the list's adapter. A logged-out reply starts
 * App.setLogoutProcess, and other failures show a toast.
 */
package kr.co.lanretra.pandavpntv.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.adapter.ConsultingListAdapter;
import kr.co.lanretra.pandavpntv.databinding.ActivityConsultingListBinding;
import kr.co.lanretra.pandavpntv.server.CHttpUrlConnection;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.server.data.ConsultingData;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;
import kr.co.lanretra.pandavpntv.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultingListAct extends BaseAct {

    ActivityConsultingListBinding   binding;
    ConsultingListAdapter           consultingListAdapter;

    /**
     * Holds the most recently created instance; it is used as the context inside the worker thread
     * and by the list adapter.
     */
    public static Activity act;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_consulting_list);
        act     = this;

        commonActStatus();
        setLayout();
    }

    private void setLayout() {
        binding.consultingListBackBtn.setOnClickListener(this);
        binding.consultingListWriteBtn.setOnClickListener(this);

        ArrayList<String> cTypeList = new ArrayList<String>();
        ArrayList<String> cCodeList = new ArrayList<String>();
        Collections.addAll(cTypeList, getResources().getStringArray(R.array.consulting_type));
        Collections.addAll(cCodeList, getResources().getStringArray(R.array.consulting_type_code));

        // The spinner shows the consulting_type labels, with spinner_adapter for the closed view
        // and spinner_item_style for the drop-down rows.
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(act, R.layout.spinner_adapter, cTypeList);
        typeAdapter.setDropDownViewResource(R.layout.spinner_item_style);
        binding.consultingListSpinner.setAdapter(typeAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so this single call covers both the first load
        // and returns from other screens.
        doConsultingList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.consulting_list_back_btn:
                finish();
                break;

            case R.id.consulting_list_write_btn:
                Intent writeIntent = new Intent(act, ConsultingWriteAct.class);
                startActivity(writeIntent);
                break;
        }
    }

    public void doConsultingList(){
        final Gson mGson = new GsonBuilder()
                .setPrettyPrinting()
                .create();

        final String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        final Thread mThread = new Thread(new Runnable() {
            public void run() {
                HashMap<String, String> mParam = new HashMap<>();
                mParam.put("dbControl", "listBoardSend");
                mParam.put("BCODE", "4");
                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                mParam.put("imei", getDeviceId(act));
                mParam.put("view", "");

                final String result = conn.sendPost(Url, mParam);
                act.runOnUiThread(new Runnable() {
                    public void run() {
                        try{
                            JSONObject jo = new JSONObject(result);
                            String result = StringUtil.getStr(jo, "result");
                            if (result.equalsIgnoreCase("Y")) {
                                final ConsultingData consultingData = mGson.fromJson(jo.toString(), ConsultingData.class);
                                // Each successful reply installs a new layout manager and adapter,
                                // so the list is fully replaced rather than appended to.
                                binding.consultingList.setLayoutManager(new LinearLayoutManager(act));
                                consultingListAdapter = new ConsultingListAdapter(act, consultingData.getData());
                                binding.consultingList.setAdapter(consultingListAdapter);
                            }else {
                                // The logged-out case is recognised by result "N" plus the
                                // server's exact logged-out message, compared ignoring case.
                                if (result.equalsIgnoreCase("N") && StringUtil.getStr(jo, "message").equalsIgnoreCase("로그아웃 상태입니다.")) {
                                    showToast(act, getResources().getString(R.string.toast_logout_message));
                                    App.setLogoutProcess();
                                }else {
                                    // Any other failure shows the server's own message text in a
                                    // short toast.
                                    Toast.makeText(act, StringUtil.getStr(jo, "message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            // Reached when the reply is not valid JSON.
                            showToast(act, getResources().getString(R.string.toast_server_error));
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        mThread.start();
    }
}
