/*
 * Shows the screen reached after a successful sign-up. Its single button, styled with
 * App.addEffect, only finishes this activity.
 */
package kr.co.lanretra.pandavpntv.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.databinding.ActivityJoinCompleteBinding;

public class JoinCompleteAct extends BaseAct{

    public Activity act;

    ActivityJoinCompleteBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_join_complete);

        act = this;

        commonActStatus();

        setLayout();
    }

    private void setLayout() {
        binding.joinCompleteBtn.setOnClickListener(this);

        App.addEffect(binding.joinCompleteBtn);
    }

    /**
     * Only join_complete_btn is handled; a click from any other view falls through the switch and
     * does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.join_complete_btn:
                finish();
                break;
        }
    }
}
