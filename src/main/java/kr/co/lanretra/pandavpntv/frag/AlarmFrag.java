/*
 * Fragment that fetches the member's alarm list every time it resumes and shows it in a
 * RecyclerView. doAlarmList sends the request on a new background thread, then switches to the UI
 * thread to parse the JSON reply. Depending on the reply, it fills the list, runs the app's logout
 * process, or shows the server's message as a toast.
 */
package kr.co.lanretra.pandavpntv.frag;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.adapter.AlarmListAdapter;
import kr.co.lanretra.pandavpntv.databinding.FragmentAlarmBinding;
import kr.co.lanretra.pandavpntv.server.CHttpUrlConnection;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.server.data.AlarmData;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;
import kr.co.lanretra.pandavpntv.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmFrag extends BaseFrag {
    Activity act;
    FragmentAlarmBinding binding;
    AlarmListAdapter alarmListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle saveInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alarm, container, false);
        act = getActivity();

        setLayout();
        return binding.getRoot();
    }

    private void setLayout() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loading here instead of in onCreateView refreshes the list whenever the screen returns
        // to the front, and each resume starts a fresh request and replaces the adapter.
        doAlarmList();
    }

    public void doAlarmList() {
        final Gson mGson = new GsonBuilder().setPrettyPrinting().create();
        final String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        // The POST runs off the main thread because Android forbids network access there. Its
        // result is passed back through runOnUiThread because views may only be touched on the UI
        // thread.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> mParam = new HashMap<String, String>();
                // The request carries the server action name, the stored member index, an empty
                // view value and the id returned by getDeviceId.
                mParam.put("dbControl", "setAlamList");
                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                mParam.put("view", "");
                mParam.put("imei", getDeviceId(act));
                String result = conn.sendPost(Url, mParam);
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // This parses the raw response captured from the background thread. A
                            // reply that is not JSON throws JSONException, which is only printed,
                            // and the list keeps whatever it showed before.
                            JSONObject jo = new JSONObject(result);
                            String result = StringUtil.getStr(jo, "result");
                            // On "Y" the whole reply is mapped onto AlarmData, and a new layout
                            // manager and adapter are built from its data.
                            if (result.equalsIgnoreCase("Y")) {
                                AlarmData alarmData = mGson.fromJson(jo.toString(), AlarmData.class);
                                binding.alarmList.setLayoutManager(new LinearLayoutManager(act));
                                alarmListAdapter = new AlarmListAdapter(act, alarmData.getData());
                                binding.alarmList.setAdapter(alarmListAdapter);
                            } else if (result.equalsIgnoreCase("N") && StringUtil.getStr(jo, "message").equalsIgnoreCase("로그아웃 상태입니다.")) {
                                Toast.makeText(act, act.getResources().getString(R.string.toast_logout_message), Toast.LENGTH_SHORT).show();
                                App.setLogoutProcess();
                            } else {
                                Toast.makeText(act, StringUtil.getStr(jo, "message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        t.start();
    }
}
