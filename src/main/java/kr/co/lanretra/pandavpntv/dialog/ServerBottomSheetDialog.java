/*
 * Bottom sheet fragment that inflates the bottom-sheet layout with data binding and returns its
 * root as the fragment view. setLayout and onClick have empty bodies, so for now it only displays
 * the layout.
 */
package kr.co.lanretra.pandavpntv.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.databinding.DialogBottomSheetBinding;

public class ServerBottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener{
    DialogBottomSheetBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_bottom_sheet, container, false);
        setLayout();
        return binding.getRoot();
    }

    private void setLayout() {

    }

    @Override
    public void onClick(View v) {

    }
}
