/*
 * Shows a static screen whose only wired control is the back button, which finishes the activity;
 * no item or payment data is read.
 */
package kr.co.lanretra.pandavpntv.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.databinding.ActivityPaymentAlipayBinding;

public class PaymentAlipayAct extends BaseAct {
    /**
     * Holds the latest instance, assigned in onCreate.
     */
    public static Activity act;
    ActivityPaymentAlipayBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_alipay);
        act = this;

        commonActStatus();
        setLayout();
    }

    private void setLayout() {
        // Only this listener is set, so onClick handles a single id.
        binding.alipayBackBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.alipay_back_btn:
                finish();
                break;
        }

    }
}
