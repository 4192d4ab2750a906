/*
 * Loads the payable plans from the server and lets the user pick one on a grid of four tabs with
 * three items each, then opens the detail screen for the chosen plan. onCreateView inflates the
 * layout and calls setLayout, which wires the click listeners and starts doPaymentInfo.
 * doPaymentInfo posts on a worker thread, then on the UI thread splits the returned plans into
 * pc1, pc2 and pc3 by their pc_cnt value, sorts them and preselects item 0. Item clicks go through
 * onClick to paymentItemSelector, which sets selectItem. The purchase button reads selectItem and
 * hands it to PaymentDetailAct.
 */
package kr.co.lanretra.pandavpntv.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.act.PaymentDetailAct;
import kr.co.lanretra.pandavpntv.databinding.FragmentPaymentBinding;
import kr.co.lanretra.pandavpntv.server.CHttpUrlConnection;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.server.data.MemberData;
import kr.co.lanretra.pandavpntv.server.data.PaymentData;
import kr.co.lanretra.pandavpntv.util.ParameterManager;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;
import kr.co.lanretra.pandavpntv.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own views, so every registered view ends up in onClick.
 */
public class PaymentFrag extends BaseFrag {
    /**
     * Set once in onCreateView and read later by the worker thread and the UI callbacks, so it
     * must be assigned before doPaymentInfo runs.
     */
    Activity                          act;
    FragmentPaymentBinding            binding;
    /**
     * Holds the whole parsed server response from the last successful load; only its data list is
     * used after parsing.
     */
    PaymentData                       paymentData;
    /**
     * Plans whose pc_cnt is "1", sorted; the element at index n backs tab n+1 (index 0 is tab01,
     * index 3 is tab04). These lists stay null until the first "Y" response arrives.
     */
    ArrayList<PaymentData.Payment>    pc1;
    ArrayList<PaymentData.Payment>    pc2;
    ArrayList<PaymentData.Payment>    pc3;
    /**
     * Plan the purchase button will send; null until paymentItemSelector runs for the first time,
     * which the load does automatically on success.
     */
    PaymentData.Payment               selectItem = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment, container, false);

        // Captured before setLayout, because setLayout starts doPaymentInfo, which reads act.
        act = getActivity();
        setLayout();

        return binding.getRoot();
    }

    private void setLayout()
    {
        // Every grid item and the purchase button route their clicks to this fragment's onClick.
        binding.paymentTab01Item01.setOnClickListener    (this);
        binding.paymentTab01Item02.setOnClickListener    (this);
        binding.paymentTab01Item03.setOnClickListener    (this);
        binding.paymentTab02Item01.setOnClickListener    (this);
        binding.paymentTab02Item02.setOnClickListener    (this);
        binding.paymentTab02Item03.setOnClickListener    (this);
        binding.paymentTab03Item01.setOnClickListener    (this);
        binding.paymentTab03Item02.setOnClickListener    (this);
        binding.paymentTab03Item03.setOnClickListener    (this);
        binding.paymentTab04Item01.setOnClickListener    (this);
        binding.paymentTab04Item02.setOnClickListener    (this);
        binding.paymentTab04Item03.setOnClickListener    (this);
        binding.paymentPurchaseBtn.setOnClickListener    (this);

        // The same thirteen views also get the shared App.addEffect treatment.
        App.addEffect(binding.paymentTab01Item01);
        App.addEffect(binding.paymentTab01Item02);
        App.addEffect(binding.paymentTab01Item03);
        App.addEffect(binding.paymentTab02Item01);
        App.addEffect(binding.paymentTab02Item02);
        App.addEffect(binding.paymentTab02Item03);
        App.addEffect(binding.paymentTab03Item01);
        App.addEffect(binding.paymentTab03Item02);
        App.addEffect(binding.paymentTab03Item03);
        App.addEffect(binding.paymentTab04Item01);
        App.addEffect(binding.paymentTab04Item02);
        App.addEffect(binding.paymentTab04Item03);
        App.addEffect(binding.paymentPurchaseBtn);

        // The plan request starts only after the listeners are in place. Until it answers, pc1 to
        // pc3 are null and the grid shows no prices.
        doPaymentInfo();
    }

    @Override
    public void onClick(View view)
    {
        // An item id maps to index (tab number − 1) × 3 + (item number − 1). For example,
        // payment_tab03_item02 gives 2 × 3 + 1 = 7.
        switch (view.getId())
        {
            // Grid items only change the selection. The purchase button below is the only path
            // that leaves this screen.
            case R.id.payment_tab01_item01: paymentItemSelector(0);  break;
            case R.id.payment_tab01_item02: paymentItemSelector(1);  break;
            case R.id.payment_tab01_item03: paymentItemSelector(2);  break;
            case R.id.payment_tab02_item01: paymentItemSelector(3);  break;
            case R.id.payment_tab02_item02: paymentItemSelector(4);  break;
            case R.id.payment_tab02_item03: paymentItemSelector(5);  break;
            case R.id.payment_tab03_item01: paymentItemSelector(6);  break;
            case R.id.payment_tab03_item02: paymentItemSelector(7);  break;
            case R.id.payment_tab03_item03: paymentItemSelector(8);  break;
            case R.id.payment_tab04_item01: paymentItemSelector(9);  break;
            case R.id.payment_tab04_item02: paymentItemSelector(10); break;
            case R.id.payment_tab04_item03: paymentItemSelector(11); break;

            // The purchase button needs a selected plan. Without one it shows a toast instead.
            case R.id.payment_purchase_btn:
                if(selectItem != null)
                {
                    // If no member_info record is stored in ParameterManager, the press does
                    // nothing: no screen opens and no message shows.
                    if(ParameterManager.getInstance().getParameter("member_info") != null)
                    {
                        MemberData memberData = (MemberData) ParameterManager.getInstance().getParameter("member_info");
                        // Whatever dateVerificaition returns for today versus the stored expiry,
                        // the following branches open PaymentDetailAct with selectItem attached.
                        if(dateVerificaition(getCurrentDate(), memberData.getM_expire_datetime()))
                        {
                            Intent detailIntent = new Intent(act, PaymentDetailAct.class);
                            // putExtra with a Payment object means Payment is passed as a
                            // Serializable or Parcelable extra under the key "selectItem", which
                            // the detail screen reads.
                            detailIntent.putExtra("selectItem", selectItem);
                            startActivity(detailIntent);
                        }
                        else
                        {
                            Intent detailIntent = new Intent(act, PaymentDetailAct.class);
                            detailIntent.putExtra("selectItem", selectItem);
                            startActivity(detailIntent);
                        }
                    }
                }
                else
                {
                    // Shown when purchase is pressed before any plan is selected, for example when
                    // the load failed or has not answered yet.
                    Toast.makeText(act, act.getResources().getString(R.string.toast_payment_noitem), Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }


    /**
     * Highlights one tab and its first item. It first clears every tab and item so that only one
     * stays selected.
     */
    private void paymentMenuSelector(int postiion)
    {
        binding.paymentTab01Tab.setSelected(false);
        binding.paymentTab02Tab.setSelected(false);
        binding.paymentTab03Tab.setSelected(false);
        binding.paymentTab04Tab.setSelected(false);

        binding.paymentTab01Item01.setSelected(false);
        binding.paymentTab01Item02.setSelected(false);
        binding.paymentTab01Item03.setSelected(false);
        binding.paymentTab02Item01.setSelected(false);
        binding.paymentTab02Item02.setSelected(false);
        binding.paymentTab02Item03.setSelected(false);
        binding.paymentTab03Item01.setSelected(false);
        binding.paymentTab03Item02.setSelected(false);
        binding.paymentTab03Item03.setSelected(false);
        binding.paymentTab04Item01.setSelected(false);
        binding.paymentTab04Item02.setSelected(false);
        binding.paymentTab04Item03.setSelected(false);

        // Positions 0–3 choose tab01–tab04. Any other value leaves everything cleared. Unlike
        // paymentItemSelector, it does not touch prices or selectItem.
        switch (postiion)
        {
            case 0:
                binding.paymentTab01Tab.setSelected(true);
                binding.paymentTab01Item01.setSelected(true);
                break;

            case 1:
                binding.paymentTab02Tab.setSelected(true);
                binding.paymentTab02Item01.setSelected(true);
                break;

            case 2:
                binding.paymentTab03Tab.setSelected(true);
                binding.paymentTab03Item01.setSelected(true);
                break;

            case 3:
                binding.paymentTab04Tab.setSelected(true);
                binding.paymentTab04Item01.setSelected(true);
                break;
        }
    }

    /**
     * Makes grid position 0–11 the current plan. The tab is position / 3 and the item column is
     * position % 3. The column picks the list pc1, pc2 or pc3, and the tab picks the index inside
     * it. Position 7 gives tab03 and column 1, so the plan is pc2.get(2). All three lists must
     * already be loaded and hold at least four entries.
     */
    private void paymentItemSelector(int postiion)
    {
        // Tabs, price areas and items are all cleared first, so that after the switch exactly one
        // price area and one item are marked selected.
        binding.paymentTab01Tab.setSelected(false);
        binding.paymentTab02Tab.setSelected(false);
        binding.paymentTab03Tab.setSelected(false);
        binding.paymentTab04Tab.setSelected(false);

        binding.paymentTab01Price.setSelected(false);
        binding.paymentTab02Price.setSelected(false);
        binding.paymentTab03Price.setSelected(false);
        binding.paymentTab04Price.setSelected(false);

        binding.paymentTab01Item01.setSelected(false);
        binding.paymentTab01Item02.setSelected(false);
        binding.paymentTab01Item03.setSelected(false);
        binding.paymentTab02Item01.setSelected(false);
        binding.paymentTab02Item02.setSelected(false);
        binding.paymentTab02Item03.setSelected(false);
        binding.paymentTab03Item01.setSelected(false);
        binding.paymentTab03Item02.setSelected(false);
        binding.paymentTab03Item03.setSelected(false);
        binding.paymentTab04Item01.setSelected(false);
        binding.paymentTab04Item02.setSelected(false);
        binding.paymentTab04Item03.setSelected(false);

        // Each case writes into its tab's Item01We/Item01Won text views, whichever item column was
        // clicked. Each tab therefore has one price display showing the latest pick in that tab.
        switch (postiion)
        {
            case 0:
                binding.paymentTab01Price.setSelected(true);
                binding.paymentTab01Item01.setSelected(true);
                // The CN price gets grouping commas and the resource suffix. The KR price gets
                // commas only. Both come from App.getComma.
                binding.paymentTab01Item01We.setText(App.getComma(pc1.get(0).getPc_price_cn()) + act.getResources().getString(R.string.payment_purchase_we_text));
                binding.paymentTab01Item01Won.setText(App.getComma(pc1.get(0).getPc_price_kr()));
                selectItem = pc1.get(0);
                break;

            case 1:
                binding.paymentTab01Price.setSelected(true);
                binding.paymentTab01Item02.setSelected(true);
                binding.paymentTab01Item01We.setText(App.getComma(pc2.get(0).getPc_price_cn()) + act.getResources().getString(R.string.payment_purchase_we_text));
                binding.paymentTab01Item01Won.setText(App.getComma(pc2.get(0).getPc_price_kr()));
                selectItem = pc2.get(0);
                break;

            case 2:
                binding.paymentTab01Price.setSelected(true);
                binding.paymentTab01Item03.setSelected(true);
                binding.paymentTab01Item01We.setText(App.getComma(pc3.get(0).getPc_price_cn()) + act.getResources().getString(R.string.payment_purchase_we_text));
                binding.paymentTab01Item01Won.setText(App.getComma(pc3.get(0).getPc_price_kr()));
                selectItem = pc3.get(0);
                break;

            case 3:
                binding.paymentTab02Price.setSelected(true);
                binding.paymentTab02Item01.setSelected(true);
                binding.paymentTab02Item01We.setText(App.getComma(pc1.get(1).getPc_price_cn()) + act.getResources().getString(R.string.payment_purchase_we_text));
                binding.paymentTab02Item01Won.setText(App.getComma(pc1.get(1).getPc_price_kr()));
                selectItem = pc1.get(1);
                break;

            case 4:
                binding.paymentTab02Price.setSelected(true);
                binding.paymentTab02Item02.setSelected(true);
                binding.paymentTab02Item01We.setText(App.getComma(pc2.get(1).getPc_price_cn()) + act.getResources().getString(R.string.payment_purchase_we_text));
                binding.paymentTab02Item01Won.setText(App.getComma(pc2.get(1).getPc_price_kr()));
                selectItem = pc2.get(1);
                break;

            case 5:
                binding.paymentTab02Price.setSelected(true);
                binding.paymentTab02Item03.setSelected(true);
                binding.paymentTab02Item01We.setText(App.getComma(pc3.get(1).getPc_price_cn()) + act.getResources().getString(R.string.payment_purchase_we_text));
                binding.paymentTab02Item01Won.setText(App.getComma(pc3.get(1).getPc_price_kr()));
                selectItem = pc3.get(1);
                break;

            case 6:
                binding.paymentTab03Price.setSelected(true);
                binding.paymentTab03Item01.setSelected(true);
                binding.paymentTab03Item01We.setText(App.getComma(pc1.get(2).getPc_price_cn()) + act.getResources().getString(R.string.payment_purchase_we_text));
                binding.paymentTab03Item01Won.setText(App.getComma(pc1.get(2).getPc_price_kr()));
                selectItem = pc1.get(2);
                break;

            case 7:
                binding.paymentTab03Price.setSelected(true);
                binding.paymentTab03Item02.setSelected(true);
                binding.paymentTab03Item01We.setText(App.getComma(pc2.get(2).getPc_price_cn()) + act.getResources().getString(R.string.payment_purchase_we_text));
                binding.paymentTab03Item01Won.setText(App.getComma(pc2.get(2).getPc_price_kr()));
                selectItem = pc2.get(2);
                break;

            case 8:
                binding.paymentTab03Price.setSelected(true);
                binding.paymentTab03Item03.setSelected(true);
                binding.paymentTab03Item01We.setText(App.getComma(pc3.get(2).getPc_price_cn()) + act.getResources().getString(R.string.payment_purchase_we_text));
                binding.paymentTab03Item01Won.setText(App.getComma(pc3.get(2).getPc_price_kr()));
                selectItem = pc3.get(2);
                break;

            case 9:
                binding.paymentTab04Price.setSelected(true);
                binding.paymentTab04Item01.setSelected(true);
                binding.paymentTab04Item01We.setText(App.getComma(pc1.get(3).getPc_price_cn()) + act.getResources().getString(R.string.payment_purchase_we_text));
                binding.paymentTab04Item01Won.setText(App.getComma(pc1.get(3).getPc_price_kr()));
                selectItem = pc1.get(3);
                break;

            case 10:
                binding.paymentTab04Price.setSelected(true);
                binding.paymentTab04Item02.setSelected(true);
                binding.paymentTab04Item01We.setText(App.getComma(pc2.get(3).getPc_price_cn()) + act.getResources().getString(R.string.payment_purchase_we_text));
                binding.paymentTab04Item01Won.setText(App.getComma(pc2.get(3).getPc_price_kr()));
                selectItem = pc2.get(3);
                break;

            case 11:
                binding.paymentTab04Price.setSelected(true);
                binding.paymentTab04Item03.setSelected(true);
                binding.paymentTab04Item01We.setText(App.getComma(pc3.get(3).getPc_price_cn()) + act.getResources().getString(R.string.payment_purchase_we_text));
                binding.paymentTab04Item01Won.setText(App.getComma(pc3.get(3).getPc_price_kr()));
                selectItem = pc3.get(3);
                break;
        }

        // Moves focus to the purchase button after a pick, so the next confirm press lands on
        // purchase. This runs even for an out-of-range position.
        binding.paymentPurchaseBtn.requestFocus();
    }

    // 결재 정보 가져오기
    public void doPaymentInfo()
    {
        // Created on the calling thread and captured by the UI-thread callback, which uses it to
        // map the response onto PaymentData.
        Gson mGson                          = new GsonBuilder().setPrettyPrinting().create();
        final String Url                    = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn       = new CHttpUrlConnection();

        // The blocking POST runs on a new background thread. All results are then handed back
        // through runOnUiThread.
        new Thread(new Runnable()
        {
            public void run()
            {
                HashMap<String, String> mParam = new HashMap<>();

                // Fixed request fields: the server action name, an empty view value and the
                // platform type "AOS". Only m_idx and imei vary per device and user.
                mParam.put("dbControl"      , "setMobilePayment");
                mParam.put("view"           , "");
                // The stored member index, or null when none was saved. In that case the map
                // carries a null value for m_idx.
                mParam.put("m_idx"          , PrefsharedManager.getString(act, "member_idx", null, null));
                mParam.put("imei"           , getDeviceId(act));
                mParam.put("pc_type"        , "AOS");

                // Raw response body. It is captured as final so the UI runnable below can read it.
                final String result = conn.sendPost(Url, mParam);

                // The parse runs on the UI thread because it updates views through
                // paymentItemSelector and shows toasts.
                act.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            // A body that is not a JSON object throws JSONException, which is
                            // caught below. The lists and selectItem then keep their previous
                            // values.
                            JSONObject jo = new JSONObject(result);
                            // This local string shadows the outer response body; from here on,
                            // result means the server's "result" field.
                            String result = StringUtil.getStr(jo, "result");

                            if(result.equalsIgnoreCase("Y"))
                            {
                                // Fresh lists on every successful answer, so a repeated load
                                // replaces the plans instead of appending duplicates.
                                pc1 = new ArrayList<PaymentData.Payment>();
                                pc2 = new ArrayList<PaymentData.Payment>();
                                pc3 = new ArrayList<PaymentData.Payment>();
                                paymentData = mGson.fromJson(jo.toString(), PaymentData.class);

                                // Plans are split by pc_cnt. A value other than "1", "2" or "3" is
                                // dropped. For example, a plan with pc_cnt "2" goes to pc2, and
                                // one with "4" appears nowhere.
                                for (int i = 0; i < paymentData.getData().size(); i++)
                                {
                                    if(paymentData.getData().get(i).getPc_cnt().equalsIgnoreCase("1"))
                                    {
                                        pc1.add(paymentData.getData().get(i));
                                    }
                                    else if(paymentData.getData().get(i).getPc_cnt().equalsIgnoreCase("2"))
                                    {
                                        pc2.add(paymentData.getData().get(i));
                                    }
                                    else if(paymentData.getData().get(i).getPc_cnt().equalsIgnoreCase("3"))
                                    {
                                        pc3.add(paymentData.getData().get(i));
                                    }
                                }

                                // Sorted by Payment's own compareTo. That order decides which plan
                                // sits at index 0–3, and so under which tab it appears.
                                Collections.sort(pc1);
                                Collections.sort(pc2);
                                Collections.sort(pc3);
                                // Preselects tab01/item01, so the first price shows and selectItem
                                // is set without any click.
                                paymentItemSelector(0);
                            }
                            else if(result.equalsIgnoreCase("N"))
                            {
                                // Only the fixed logged-out message triggers the toast and
                                // App.setLogoutProcess. Any other "N" message, or any other result
                                // value, is ignored silently.
                                if(StringUtil.getStr(jo, "message").equalsIgnoreCase("로그아웃 상태입니다."))
                                {
                                    Toast.makeText(act, act.getResources().getString(R.string.toast_logout_message), Toast.LENGTH_SHORT).show();
                                    App.setLogoutProcess();
                                }
                            }

                        } catch (JSONException e)
                        {
                            // On a parse failure only the stack trace is printed. The screen keeps
                            // whatever it showed before.
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }
}
