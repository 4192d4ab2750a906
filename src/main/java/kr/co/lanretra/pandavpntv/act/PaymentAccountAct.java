/*
 * Shows the bank-transfer screen for one item and records a pending transfer on the server. A
 * worker thread fetches chat info; its first entry fills in the bank, account and holder and is
 * kept for the purchase button, which opens its talk link. The confirm button sends the typed
 * depositor name in a payment registration, throttled by mLastClickTime. Both requests post back
 * to the UI thread through the static act, and a successful registration finishes PaymentDetailAct
 * through its own static reference.
 */
package kr.co.lanretra.pandavpntv.act;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.databinding.ActivityPaymentAccountBinding;
import kr.co.lanretra.pandavpntv.server.CHttpUrlConnection;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.server.data.ConsultingInfoData;
import kr.co.lanretra.pandavpntv.server.data.PaymentData;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;
import kr.co.lanretra.pandavpntv.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentAccountAct extends BaseAct {
    /**
     * Latest instance, set in onCreate before any request starts; the worker threads post their
     * results through it and use it as the context for preferences and toasts.
     */
    public static Activity act;
    ActivityPaymentAccountBinding binding;
    /**
     * Item handed over by PaymentDetailAct under "item_info"; its name and price are shown, and
     * its pc_idx and price are sent again on submit.
     */
    PaymentData.Payment selectItem = null;
    /**
     * First data entry of a "Y" chat-info reply; stays null until one arrives, and while it is
     * null the purchase button does nothing.
     */
    ConsultingInfoData.CIData consultingInfoData;

    /**
     * elapsedRealtime value of the last accepted confirm tap; starting from 0 lets the first tap
     * through once the device has been up for more than 5 seconds.
     */
    private Long mLastClickTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_account);
        act = this;

        commonActStatus();
        setLayout();
        // Started after binding and act are set, because its worker posts through act and writes
        // into binding.
        doConsultingInfo();

    }

    private void setLayout() {
        binding.paymentAccountBackBtn.setOnClickListener(this);
        binding.paymentAccountPurchase.setOnClickListener(this);
        binding.paymentAccountPaymentNameConfirm.setOnClickListener(this);

        // The extra must be present: its name and price are read right below and its fields again
        // on submit.
        selectItem = (PaymentData.Payment)getIntent().getSerializableExtra("item_info");

        binding.paymentAccountItem.setText(selectItem.getPc_name());
        binding.paymentDetailWonPrice.setText(App.getComma(selectItem.getPc_price_kr()));

        App.addEffect(binding.paymentAccountBackBtn);
        App.addEffect(binding.nameInputTab);
        App.addEffect(binding.paymentAccountPurchase);
        App.addEffect(binding.paymentAccountPaymentNameConfirm);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.payment_account_back_btn:
                finish();
                break;
            case R.id.payment_account_purchase:
                // The scheme is judged on the link that is opened; nothing opens before a "Y"
                // chat-info reply with a talk link.
                if(consultingInfoData != null && consultingInfoData.getRealtime_talk() != null && consultingInfoData.getRealtime_talk().contains("http")){
                    final Intent talkintent = new Intent(Intent.ACTION_VIEW, Uri.parse(consultingInfoData.getRealtime_talk()));
                    talkintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(talkintent);
                }else if(consultingInfoData != null && consultingInfoData.getRealtime_talk() != null){
                    final Intent talkintent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"+consultingInfoData.getRealtime_talk()));
                    talkintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(talkintent);
                }

                break;
            case R.id.payment_account_payment_name_confirm:
                if(binding.paymentAccountPaymentNameInput.getText() != null && binding.paymentAccountPaymentNameInput.getText().length() > 0){
                    // Taps within 5 seconds of the last accepted one are dropped without a
                    // message: accepted at 10,000 ms, a tap at 14,000 gives 4,000 and is ignored,
                    // while one at 15,001 passes.
                    if (SystemClock.elapsedRealtime() - mLastClickTime > 5000){
                        // Greyed before the request; the reply handler keeps it grey on success
                        // and restores the blue colour on failure.
                        binding.paymentAccountPaymentNameConfirm.setTextColor(getResources().getColor(R.color.color80000000));
                        // Stamped before the request, so the 5-second window runs whatever the
                        // server answers.
                        mLastClickTime = SystemClock.elapsedRealtime();
                        doPaymentSubmit(binding.paymentAccountPaymentNameInput.getText().toString());
                    }
                }else{
                    showToast(act, getResources().getString(R.string.toast_payment_account_noname));
                }
                break;

        }

    }

    /**
     * Fetches chat info with dbControl "setMobileChatinfo". Only a "Y" result changes anything:
     * index 0 of its data fills both labels and becomes consultingInfoData, while any other
     * result, or a body that fails to parse as JSON, leaves them as they were.
     */
    public void doConsultingInfo(){
        final Gson mGson = new GsonBuilder().setPrettyPrinting().create();
        final String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HashMap<String, String> mParam = new HashMap<>();
                mParam.put("dbControl", "setMobileChatinfo");
                mParam.put("view", "");
                // The blocking POST runs on this worker thread, since Android does not allow
                // network calls on the main thread.
                final String result = conn.sendPost(Url, mParam);
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            if( StringUtil.getStr(jo, "result").equalsIgnoreCase("Y")){
                                final ConsultingInfoData cData = mGson.fromJson(jo.toString(), ConsultingInfoData.class);

                                binding.paymentAccountBank.setText(cData.getData().get(0).getDiposit_bank());
                                binding.paymentAccountHolderInfo.setText(cData.getData().get(0).getDiposit_account() + " (" + cData.getData().get(0).getAccount_holder()+")");

                                consultingInfoData = cData.getData().get(0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Registers a bank-transfer payment for selectItem with the member index from the preferences
     * key "member_idx" and the typed depositor name. On a "Y" result the confirm button stays
     * disabled and grey; any other result or a parse failure makes it clickable and blue again.
     */
    public void doPaymentSubmit(String purchaseName){
        final String Url = ParamaterConstart.API_ADDRESS;
        final CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HashMap<String, String> mParam = new HashMap<>();
                mParam.put("dbControl", "setMobilePaymentRegi");
                mParam.put("itemidx", selectItem.getPc_idx());
                mParam.put("m_idx", PrefsharedManager.getString(act, "member_idx", null, null));
                mParam.put("p_orderid", "");
                // Store type "ACCOUNT", item type "account" and status "W" are fixed, and the
                // order id, signature, count and info fields are sent empty.
                mParam.put("p_store_type", "ACCOUNT");
                mParam.put("p_purchasetime", getCurrentDate());
                mParam.put("p_purchasePrice", selectItem.getPc_price_kr());
                mParam.put("p_signature", "");
                mParam.put("p_itemtype", "account");
                mParam.put("p_itemcount", "");
                mParam.put("p_info", "");
                mParam.put("p_user_name", purchaseName);
                mParam.put("p_status", "W");
                mParam.put("view", "");
                final String result = conn.sendPost(Url, mParam);
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            if( StringUtil.getStr(jo, "result").equalsIgnoreCase("Y")){
                                binding.paymentAccountPaymentNameConfirm.setClickable(false);
                                binding.paymentAccountPaymentNameConfirm.setTextColor(getResources().getColor(R.color.color80000000));
                                // Finishing the method-selection screen means leaving this one
                                // does not return there.
                                if(PaymentDetailAct.act != null){
                                    PaymentDetailAct pdAct = (PaymentDetailAct)PaymentDetailAct.act;
                                    pdAct.finish();

                                }
                            }else{
                                binding.paymentAccountPaymentNameConfirm.setClickable(true);
                                binding.paymentAccountPaymentNameConfirm.setTextColor(getResources().getColor(R.color.color3399ff));
                            }
                        } catch (JSONException e) {
                            binding.paymentAccountPaymentNameConfirm.setClickable(true);
                            binding.paymentAccountPaymentNameConfirm.setTextColor(getResources().getColor(R.color.color3399ff));
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

}
