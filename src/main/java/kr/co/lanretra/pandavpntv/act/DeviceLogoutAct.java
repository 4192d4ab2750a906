/*
 * Asks the user to confirm a device logout and reports the answer to the caller through the
 * activity result.
 */
package kr.co.lanretra.pandavpntv.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.databinding.ActivityDeviceLogoutBinding;

public class DeviceLogoutAct extends BaseAct {

    public static Activity act;
    ActivityDeviceLogoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_logout);
        act = this;
        commonActStatus();

        setLayout();
    }

    private void setLayout() {
        binding.deviceLogoutBackBtn.setOnClickListener(this);
        binding.deviceLogoutLogoutBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.device_logout_back_btn:
                finish();
                break;
            case R.id.device_logout_logout_btn:
                // Confirming returns RESULT_OK and hands back the same midx extra this screen was
                // started with; the back button sets no result, so the caller sees
                // RESULT_CANCELED.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("midx", getIntent().getStringExtra("midx"));
                setResult(Activity.RESULT_OK, returnIntent);
                finish();

                break;
        }
    }
}
