/*
 * Shows a category-filtered FAQ list as an expandable list: the spinner's labels and faqCodeList
 * share positions, and each selection, plus one initial "ALL" load, calls doFaqList. doFaqList
 * records the requested code in faqType on the UI thread, posts the query on a new thread, then on
 * the UI thread discards the reply if faqType has changed since. A "Y" reply is mapped by Gson
 * onto FaqData and bound through a fresh ExpandAdapter; any other reply shows its message in a
 * toast.
 */
package kr.co.lanretra.pandavpntv.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.adapter.ExpandAdapter;
import kr.co.lanretra.pandavpntv.databinding.ActivityFaqListBinding;
import kr.co.lanretra.pandavpntv.server.CHttpUrlConnection;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.server.data.FaqData;
import kr.co.lanretra.pandavpntv.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FaqListAct extends BaseAct {

    /**
     * Points at the newest instance; the worker posts its reply handler through it.
     */
    public static Activity act;
    ActivityFaqListBinding binding;
    /**
     * Replaced, not updated, on each accepted reply.
     */
    ExpandAdapter mAdapter;
    /** The category last asked for; a reply for any other is stale and dropped. */
    String faqType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_faq_list);
        act = this;
        commonActStatus();

        setLayout();
    }

    private void setLayout() {
        binding.faqListBackBtn.setOnClickListener(this);
        final ArrayList<String> faqTypeList = new ArrayList<>();
        final ArrayList<String> faqCodeList = new ArrayList<>();
        Collections.addAll(faqTypeList, getResources().getStringArray(R.array.faq_type));
        // Both arrays must list categories in the same order; the selected position picks the
        // code, so position 1 sends the second code.
        Collections.addAll(faqCodeList, getResources().getStringArray(R.array.faq_type_code));

        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(act, R.layout.spinner_adapter, faqTypeList);
        typeAdapter.setDropDownViewResource(R.layout.spinner_item_style);
        binding.faqTypeSpinner.setAdapter(typeAdapter);
        binding.faqTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection starts its own request thread. Only the reply for the latest
                // selection replaces the list adapter.
                doFaqList(faqCodeList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Loads every category right away; the spinner listener can also fire for the initial
        // selection, and the faqType check then binds only the reply that matches the latest
        // request.
        doFaqList("ALL");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.faq_list_back_btn:
                finish();
                break;
        }
    }

    /**
     * Fetches board 2 entries, filtered by category unless type is "ALL" in any letter case. The
     * result is bound on the UI thread of the latest instance, unless another category was asked
     * for since.
     */
    public void doFaqList(final String type) {
        final Gson mGson = new GsonBuilder().setPrettyPrinting().create();
        final String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        // Written on the UI thread and read back on the UI thread in the reply handler, so the
        // staleness check needs no locking; asking for category A and then B drops A's reply.
        faqType = type;

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> mParam = new HashMap<>();
                mParam.put("dbControl", "listBoardSend");
                mParam.put("BCODE", "2");
                // The "ALL" test ignores letter case here, but the staleness check below compares
                // with exact equals.
                if (!type.equalsIgnoreCase("ALL")) {
                    mParam.put("b_cate", type);
                }
                mParam.put("view", "");

                final String result = conn.sendPost(Url, mParam);
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!type.equals(faqType)) {
                            return;
                        }
                        try {
                            JSONObject jo = new JSONObject(result);
                            String h_result = StringUtil.getStr(jo, "result");
                            if (h_result.equalsIgnoreCase("Y")) {
                                // The whole reply object is handed to Gson, so FaqData's fields
                                // must match the reply's JSON names.
                                FaqData faqData = mGson.fromJson(jo.toString(), FaqData.class);
                                mAdapter = new ExpandAdapter(getApplicationContext(), R.layout.item_faq_parent, R.layout.item_faq_child, faqData, false);
                                binding.faqList.setAdapter(mAdapter);
                            } else {
                                // The previous adapter is kept, so the list still shows the last
                                // category that loaded.
                                Toast.makeText(act, StringUtil.getStr(jo, "message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // A non-JSON reply shows the server error, and the previous list
                            // stays on screen.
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
