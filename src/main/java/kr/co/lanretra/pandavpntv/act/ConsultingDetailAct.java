/*
 * Shows one inquiry post from board code "4", identified by the "bidx" extra. When opened from a
 * notification (the "push" extra is present), it first lowers the stored alarm_count by one. The
 * post is fetched on a worker thread with the member idx and device id. On the UI thread, the
 * first element of the reply's data array fills the title, writer, hits, contents, date and answer
 * status. A logged-out "N" reply starts App.setLogoutProcess; other failures show the server's
 * message or a generic error toast.
 */
package kr.co.lanretra.pandavpntv.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.databinding.ActivityConsultingDetailBinding;
import kr.co.lanretra.pandavpntv.server.CHttpUrlConnection;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.server.data.ConsultingData;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;
import kr.co.lanretra.pandavpntv.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsultingDetailAct extends BaseAct {

    ActivityConsultingDetailBinding binding;

    /**
     * Holds the most recently created instance; nothing here clears it when the screen closes.
     */
    public static Activity act;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_consulting_detail);
        act     = this;

        commonActStatus();
        setLayout();
    }

    private void setLayout() {
        binding.consultingDetailBackBtn.setOnClickListener(this);

        if(getIntent().getStringExtra("push") != null){
            // The count is lowered only while above zero: 3 becomes 2, and 0 stays 0.
            if(PrefsharedManager.getInt(act, "alarm_count", 0, null) > 0){
                PrefsharedManager.setInt(act, "alarm_count", PrefsharedManager.getInt(act, "alarm_count", 0, null) - 1, null);
            }
        }

        doConsultingDetail(getIntent().getStringExtra("bidx"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.consulting_detail_back_btn:
                finish();
                break;
        }
    }

    public void doConsultingDetail(final String bidx){
        final Gson mGson = new GsonBuilder()
                .setPrettyPrinting()
                .create();

        final String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        final Thread mThread = new Thread(new Runnable() {
            public void run() {
                HashMap<String, String> mParam = new HashMap<>();
                mParam.put("dbControl", "detailBoardSend");
                mParam.put("BCODE", "4");
                mParam.put("b_idx", bidx);
                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                mParam.put("imei", getDeviceId(act));
                mParam.put("view", "");

                final String result = conn.sendPost(Url, mParam);
                // The worker thread cannot touch views, so the reply is handled on this activity's
                // UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        try{
                            JSONObject jo = new JSONObject(result);
                            String result = StringUtil.getStr(jo, "result");
                            if (result.equalsIgnoreCase("Y")) {
                                // The data field is read as text and parsed as an array; an empty
                                // array makes getJSONObject(0) throw, which ends up in the
                                // server-error toast.
                                final JSONArray data   = new JSONArray(StringUtil.getStr(jo, "data"));
                                ConsultingData.CData consultingDData = mGson.fromJson(data.getJSONObject(0).toString(), ConsultingData.CData.class);

                                binding.consultingDetailTitle.setText(consultingDData.getB_title());
                                binding.consultingDetailWriter.setText(consultingDData.getM_name());
                                binding.consultingDetailHit.setText(consultingDData.getB_hits());
                                binding.consultingDetailContents.setText(consultingDData.getB_contents());

                                // The stored "yyyy-MM-dd HH:mm:ss" timestamp is shown as its date
                                // part only; if parsing fails, the date view keeps its previous
                                // text.
                                SimpleDateFormat orgin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                try {
                                    Date old = orgin.parse(consultingDData.getB_regdate());
                                    binding.consultingDetailDate.setText(sdf.format(old));

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // A null or empty b_reply counts as unanswered; setSelected
                                // switches the status view between its answered and unanswered
                                // states.
                                if(consultingDData.getB_reply() != null && !consultingDData.getB_reply().equalsIgnoreCase("")){
                                    binding.consultingDetailStatus.setSelected(true);
                                    binding.consultingDetailStatus.setText(getResources().getString(R.string.faq_consulting_response_text));

                                    binding.consultingDetailReplyContent.setText(consultingDData.getB_reply());
                                }else{
                                    binding.consultingDetailStatus.setSelected(false);
                                    binding.consultingDetailStatus.setText(getResources().getString(R.string.faq_consulting_noresponse_text));

                                    binding.consultingDetailReplyContent.setText(getResources().getString(R.string.consulting_detail_noreply_text));
                                }
                            }else {
                                // Only an "N" reply carrying the server's logged-out text triggers
                                // the logout path; any other failure shows the server message as
                                // it stands.
                                if (result.equalsIgnoreCase("N") && StringUtil.getStr(jo, "message").equalsIgnoreCase("로그아웃 상태입니다.")) {
                                    showToast(act, getResources().getString(R.string.toast_logout_message));
                                    App.setLogoutProcess();
                                }else {
                                    showToast(act, StringUtil.getStr(jo, "message"));
                                }
                            }
                        } catch (JSONException e) {
                            // Reached for a reply that is not JSON or lacks the expected data
                            // array.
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
