/*
 * Shows a title and body passed in through the "title" and "content" intent extras; both buttons
 * simply close the screen.
 */
package kr.co.lanretra.pandavpntv.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.databinding.ActivityTermViewBinding;

public class TermViewAct extends BaseAct {

    public static Activity act;
    ActivityTermViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.
                setContentView(this, R.layout.activity_term_view);

        act = this;
        commonActStatus();
        setLayout();
    }

    private void setLayout(){
        binding.termViewBackBtn.setOnClickListener(this);
        binding.termViewConfirmBtn.setOnClickListener(this);

        // The text comes only from the launching intent; nothing is loaded here.
        binding.termViewTitleText.setText(getIntent().getStringExtra("title"));
        binding.termViewContent.setText(getIntent().getStringExtra("content"));

        App.addEffect(binding.termViewBackBtn);
        App.addEffect(binding.termViewConfirmBtn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.term_view_back_btn:
                finish();
                break;
            // Confirm behaves exactly like back: neither one records anything before closing.
            case R.id.term_view_confirm_btn:
                finish();
                break;
        }
    }
}
