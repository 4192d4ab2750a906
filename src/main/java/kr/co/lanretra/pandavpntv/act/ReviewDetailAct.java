/*
 * Loads one review from the server and shows it read-only. setLayout passes the "bidx" extra
 * straight to doReviewDetail. That method posts from a worker thread and fills the title, writer,
 * hit count, HTML body and date on the UI thread. Unlike the notice screen, there is no comment
 * list, no per-language choice and no unescaping of the text.
 */
package kr.co.lanretra.pandavpntv.act;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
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
import kr.co.lanretra.pandavpntv.databinding.ActivityReviewDetailBinding;
import kr.co.lanretra.pandavpntv.server.CHttpUrlConnection;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.server.data.ReviewData;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;
import kr.co.lanretra.pandavpntv.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one review from board "BCODE" 14. It is opened with a "bidx" extra.
 */
public class ReviewDetailAct extends BaseAct {

    /**
     * Set in onCreate before setLayout, since the response handler writes to the views through it.
     */
    ActivityReviewDetailBinding binding;

    /**
     * Holds the latest instance; the worker thread uses it as the Context for preferences, the
     * device id and toasts.
     */
    public static Activity act;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_review_detail);
        act     = this;

        commonActStatus();
        // setLayout runs last because it starts the request, and that request's handler needs
        // binding and act.
        setLayout();
    }

    private void setLayout() {
        binding.reviewDetailBackBtn.setOnClickListener(this);
        App.addEffect(binding.reviewDetailBackBtn);

        // getStringExtra gives null when the extra is missing. The index is not kept in a field
        // because nothing here reloads or posts against it.
        doReviewDetail(getIntent().getStringExtra("bidx"));
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered, so its id is the one case handled.
        switch (view.getId()) {
            case R.id.review_detail_back_btn:
                finish();
                break;
        }
    }

    /**
     * Posts "detailBoardSend" with the member index and device id. Only the first element of the
     * reply's data array is shown.
     */
    public void doReviewDetail(final String bidx){
        final Gson mGson = new GsonBuilder()
                .setPrettyPrinting()
                .create();

        final String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        // The post blocks on the network, so it runs off the main thread.
        final Thread mThread = new Thread(new Runnable() {
            public void run() {
                HashMap<String, String> mParam = new HashMap<>();
                mParam.put("dbControl", ParamaterConstart.BOARD_DETAIL);
                mParam.put("BCODE", ParamaterConstart.REVIEW_CODE);
                mParam.put("b_idx", bidx);
                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                mParam.put("imei", getDeviceId(act));
                mParam.put("view", "");

                final String result = conn.sendPost(Url, mParam);
                // Parsing and view updates move to the main thread, the only thread where views
                // may be touched.
                runOnUiThread(new Runnable() {
                    public void run() {
                        try{
                            // A reply that is not JSON throws JSONException; the catch at the end
                            // takes it, and the screen stays unfilled.
                            JSONObject jo = new JSONObject(result);
                            String result = StringUtil.getStr(jo, "result");
                            if (result.equalsIgnoreCase("Y")) {
                                final JSONArray data   = new JSONArray(StringUtil.getStr(jo, "data"));
                                // An empty data array makes getJSONObject(0) throw, so no view is
                                // filled.
                                ReviewData.RData reviewData = mGson.fromJson(data.getJSONObject(0).toString(), ReviewData.RData.class);

                                // Fields are shown as the server sends them; no language variant
                                // or fallback is chosen.
                                binding.reviewDetailTitle.setText(reviewData.getB_title());
                                binding.reviewDetailWriter.setText(reviewData.getM_name());
                                binding.reviewDetailHit.setText(reviewData.getB_hits());
                                // The body is rendered as HTML without first removing escape
                                // sequences.
                                binding.reviewDetailContents.setText(Html.fromHtml(reviewData.getB_contents()));

                                // The server's "yyyy-MM-dd HH:mm:ss" value is shown as the date
                                // only. If parsing fails, the date view keeps its previous text.
                                SimpleDateFormat orgin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                try {
                                    Date old = orgin.parse(reviewData.getB_regdate());
                                    binding.reviewDetailDate.setText(sdf.format(old));

                                } catch (ParseException | NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }else {
                                // The server's logged-out message triggers the app logout flow.
                                // Any other failure shows the server message as it is.
                                if (result.equalsIgnoreCase("N") && StringUtil.getStr(jo, "message").equalsIgnoreCase("로그아웃 상태입니다.")) {
                                    showToast(act, getResources().getString(R.string.toast_logout_message));
                                    App.setLogoutProcess();
                                }else {
                                    showToast(act, StringUtil.getStr(jo, "message"));
                                }
                            }
                        } catch (JSONException e) {
                            // JSON errors are only logged, and no toast is shown.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        mThread.start();
    }
}
