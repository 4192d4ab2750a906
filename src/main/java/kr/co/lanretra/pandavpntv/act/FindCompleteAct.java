/*
 * Shows the activity_findaccount_complete layout and closes when onClick receives a click from the
 * view with id join_join_back_btn.
 */
package kr.co.lanretra.pandavpntv.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.databinding.ActivityFindaccountCompleteBinding;

public class FindCompleteAct extends BaseAct {

    public static Activity act;
    ActivityFindaccountCompleteBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_findaccount_complete);
        act = this;
        commonActStatus();

        setLayout();
    }

    private void setLayout() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Any other view id falls through the switch and leaves the screen open.
            case R.id.join_join_back_btn:
                finish();
                break;
        }
    }
}
