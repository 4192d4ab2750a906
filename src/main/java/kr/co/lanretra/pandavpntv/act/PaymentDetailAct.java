/*
 * Lets the user pick one of three payment methods for an item and accept the terms before
 * continuing. The item arrives under the "selectItem" extra and is shown with its name and two
 * prices. paymentITypeSelector keeps one method button selected and records its key in
 * selectPayment, and the agree button toggles its own selected state, which serves as the consent
 * flag. The purchase button forwards the item under "item_info" to the activity for the chosen
 * method, or shows a toast when consent is missing. The static act lets PaymentAccountAct finish
 * this screen after a successful registration.
 */
package kr.co.lanretra.pandavpntv.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.databinding.ActivityPaymentDetailBinding;
import kr.co.lanretra.pandavpntv.dialog.PaymentDialog;
import kr.co.lanretra.pandavpntv.server.data.PaymentData;

public class PaymentDetailAct extends BaseAct {
    public static Activity act;
    ActivityPaymentDetailBinding binding;
    /**
     * One of "zeropay", "account" or "alipay"; it is set by the time purchase is tapped, because
     * setLayout selects account.
     */
    String selectPayment;
    PaymentData.Payment selectItem = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_detail);
        act = this;

        commonActStatus();
        setLayout();
    }


    private void setLayout() {
        binding.paymentDetailBackBtn.setOnClickListener(this);
        binding.paymentDetailZeropay.setOnClickListener(this);
        binding.paymentDetailAccount.setOnClickListener(this);
        binding.paymentDetailAlipay.setOnClickListener(this);
        binding.paymentDetailAgree.setOnClickListener(this);
        binding.paymentDetailPurchase.setOnClickListener(this);

        // Read under "selectItem", while the next screens are given it under "item_info".
        selectItem = (PaymentData.Payment)getIntent().getSerializableExtra("selectItem");

        binding.paymentDetailItem.setText(selectItem.getPc_name());
        // The pc_price_cn value is shown with a string resource appended as its suffix.
        binding.paymentDetailWePrice.setText(selectItem.getPc_price_cn() + getResources().getString(R.string.payment_purchase_we_text));
        binding.paymentDetailWonPrice.setText(App.getComma(selectItem.getPc_price_kr()));

        App.addEffect(binding.paymentDetailAccount);
        App.addEffect(binding.paymentDetailAlipay);
        App.addEffect(binding.paymentDetailZeropay);
        App.addEffect(binding.paymentDetailPurchase);
        App.addEffect(binding.paymentDetailAgree);
        App.addEffect(binding.paymentDetailBackBtn);

        // Preselects account so selectPayment is set before any purchase tap.
        paymentITypeSelector(1);


    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.payment_detail_account:
                paymentITypeSelector(1);
                break;
            case R.id.payment_detail_agree:
                // The agree button's selected state is the consent flag checked on purchase; each
                // tap flips it.
                binding.paymentDetailAgree.setSelected(!binding.paymentDetailAgree.isSelected());
                break;
            case R.id.payment_detail_alipay:
                paymentITypeSelector(2);
                break;
            case R.id.payment_detail_back_btn:
                finish();
                break;
            case R.id.payment_detail_purchase:
                if(binding.paymentDetailAgree.isSelected()){
                    // Compared ignoring case against the lowercase keys set by
                    // paymentITypeSelector.
                    if(selectPayment.equalsIgnoreCase("zeropay")){
                        final Intent paymentIntent = new Intent(act, PaymentDialog.class);
                        paymentIntent.putExtra("item_info", selectItem);
                        startActivity(paymentIntent);
                    }else if(selectPayment.equalsIgnoreCase("account")){
                        final Intent accounttIntent = new Intent(act, PaymentAccountAct.class);
                        accounttIntent.putExtra("item_info", selectItem);
                        startActivity(accounttIntent);
                    }else if(selectPayment.equalsIgnoreCase("alipay")){
                        final Intent alipayIntent = new Intent(act, AlipayAct.class);
                        alipayIntent.putExtra("item_info", selectItem);
                        startActivity(alipayIntent);
                    }
                }else{
                    showToast(act, getResources().getString(R.string.toast_payment_detail_agreefail_text));
                }
                break;
            case R.id.payment_detail_zeropay:
                paymentITypeSelector(0);
                break;
            default:
                break;

        }

    }

    /**
     * Clears all three method buttons, then selects one: 0 is zeropay, 1 account, 2 alipay, so a
     * tap on the alipay button passes 2 and leaves only that button selected. Any other position
     * leaves none selected and selectPayment unchanged.
     */
    private void paymentITypeSelector(int position){
        binding.paymentDetailZeropay.setSelected(false);
        binding.paymentDetailAccount.setSelected(false);
        binding.paymentDetailAlipay.setSelected(false);
        switch (position){
            case 0:
                binding.paymentDetailZeropay.setSelected(true);
                selectPayment = "zeropay";
                break;
            case 1:
                binding.paymentDetailAccount.setSelected(true);
                selectPayment = "account";
                break;
            case 2:
                binding.paymentDetailAlipay.setSelected(true);
                selectPayment = "alipay";
                break;
        }
    }


}
