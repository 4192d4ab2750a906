/*
 * Full-screen, untitled dialog activity that shows the consulting layout and closes when its close
 * button is clicked. onCreate binds the layout, stretches the window to fill the screen, then
 * wires the button in setLayout.
 */
package kr.co.lanretra.pandavpntv.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.databinding.DialogConsultingBinding;
import kr.co.lanretra.pandavpntv.server.data.PaymentData;

public class ConsultingDialog extends BaseDialog {
    DialogConsultingBinding binding;
    Activity act;
    PaymentData.Payment selectItem = null;

    @Override
    protected void onCreate(final Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // The title feature has to be requested before setContentView, because Android rejects
        // window feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_consulting);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        act = this;

        setLayout();
    }

    private void setLayout() {
        binding.consultingCloseBtn.setOnClickListener(this);
        App.addEffect(binding.consultingCloseBtn);

    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener, so clicks from any other id fall
        // through and do nothing.
        if (v.getId() == R.id.consulting_close_btn) {
            finish();
        }
    }
}
