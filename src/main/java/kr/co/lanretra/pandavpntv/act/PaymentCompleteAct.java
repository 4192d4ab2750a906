/*
 * Shows a completion screen whose single button finishes the activity; nothing is read from the
 * intent or the server.
 */
package kr.co.lanretra.pandavpntv.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.databinding.ActivityPaymentCompleteBinding;

public class PaymentCompleteAct extends BaseAct {
    /**
     * Holds the most recent instance, assigned in onCreate after the layout is set.
     */
    public static Activity act;
    ActivityPaymentCompleteBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_complete);
        act = this;

        commonActStatus();
        setLayout();
    }


    private void setLayout() {
        binding.paymentCompleteBtn.setOnClickListener(this);

        App.addEffect(binding.paymentCompleteBtn);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            // The button only closes this screen, returning to whatever activity lies beneath it.
            case R.id.payment_complete_btn:
                finish();
                break;

        }

    }
}
