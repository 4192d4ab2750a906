/*
 * Shows a list of notices fetched from the server. The list is requested again on every onResume,
 * and each successful reply replaces the RecyclerView's layout manager and adapter with new ones
 * built from the parsed NoticeData. A reply whose result is not "Y" shows its "message" in a short
 * toast instead. The back button closes the screen.
 */
package kr.co.lanretra.pandavpntv.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.adapter.NoticeListAdapter;
import kr.co.lanretra.pandavpntv.databinding.ActivityNoticeListBinding;
import kr.co.lanretra.pandavpntv.server.CHttpUrlConnection;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.server.data.NoticeData;
import kr.co.lanretra.pandavpntv.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListAct extends BaseAct {

    /**
     * Static, so it holds the most recently created instance. The reply callback runs on this
     * instance and passes it as the Context, rather than using the enclosing instance.
     */
    public static Activity act;

    ActivityNoticeListBinding binding;

    NoticeListAdapter noticeListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notice_list);

        act = this;

        commonActStatus();

        setLayout();
    }

    private void setLayout() {
        binding.noticeListBackBtn.setOnClickListener(this);
    }

    /**
     * onResume also follows onCreate, so the list loads on first start and reloads each time the
     * screen comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        doNoticetList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.notice_list_back_btn:
                finish();
                break;
        }
    }

    /**
     * Posts dbControl=listBoardSend with BCODE "1" and an empty view value. Gson then maps the
     * whole reply object, not just its data field, into NoticeData.
     */
    public void doNoticetList() {
        Gson mGson = new GsonBuilder().setPrettyPrinting().create();
        String Url = ParamaterConstart.API_ADDRESS;
        CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            public void run() {
                HashMap<String, String> mParam = new HashMap<>();
                mParam.put("dbControl","listBoardSend");
                mParam.put("BCODE", "1");
                mParam.put("view","");
                String result = conn.sendPost(Url, mParam);
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            if (StringUtil.getStr(jo, "result").equalsIgnoreCase("Y")) {
                                NoticeData noticeData = mGson.fromJson(jo.toString(), NoticeData.class);

                                binding.noticeList.setLayoutManager(new LinearLayoutManager(act));
                                // The launching Intent's "type" extra is handed to the adapter
                                // unchanged; getStringExtra gives null when the extra is absent.
                                noticeListAdapter = new NoticeListAdapter(act, noticeData.getData(), getIntent().getStringExtra("type"));
                                binding.noticeList.setAdapter(noticeListAdapter);

                            } else {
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

}
