/*
 * Shows an image loaded with Glide from the URL in the "qr_image" extra, along with a confirm
 * button that closes the screen.
 */
package kr.co.lanretra.pandavpntv.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.databinding.ActivityWechatConsultingBinding;

public class WechatConsultingAct extends BaseAct {

    /**
     * Unlike the other screens, this is an instance field, not a static one.
     */
    public Activity act;
    ActivityWechatConsultingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.
                setContentView(this, R.layout.activity_wechat_consulting);

        // act must be assigned before setLayout, because Glide.with(act) there uses it as the
        // Context.
        act = this;
        commonActStatus();
        setLayout();
    }

   private void setLayout(){
        binding.wechatConsultingConfirmBtn.setOnClickListener(this);
        // Glide loads the image asynchronously and places it in the ImageView when it is ready.
        Glide.with(act).load(getIntent().getStringExtra("qr_image")).into(binding.wechatQrImage);
   }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat_consulting_confirm_btn:
                finish();
                break;
        }
    }
}
