/*
 * Update screen that lets the user pick one of two sources and then opens the chosen download page
 * with an ACTION_VIEW intent. The current version comes from getVersion and the new one from the
 * "nVersion" extra that SettingAct sends. The selector keeps the highlighted button and
 * selectUpdate in step, and the update button branches on selectUpdate.
 */
package kr.co.lanretra.pandavpntv.act;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.databinding.ActivityUpdateBinding;

/**
 * 업데이트 Activity
 */

public class UpdateAct extends BaseAct{

    public static Activity act;
    ActivityUpdateBinding binding;
    /**
     * Holds either "playstore" or "panda". It is set by updateITypeSelector(0) in setLayout, so it
     * is never null by the time a click arrives.
     */
    String selectUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.
                setContentView(this, R.layout.activity_update);

        act = this;
        commonActStatus();
        setLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only if it still points at this instance, so destroying
        // an older screen does not clear a newer one.
        if (act == this) act = null;
    }

    /*
     * 레이아웃 적용
     * 업데이트 버튼 리스너와 버전 표시를 설정
     */
    private void setLayout(){
        binding.updateBackBtn.setOnClickListener(this);
        binding.updatePlaystoreBtn.setOnClickListener(this);
        binding.updatePandaBtn.setOnClickListener(this);
        binding.updateUpdateBtn.setOnClickListener(this);

        binding.settingCversionText.setText("ver. " + getVersion());
        // Concatenation turns a missing extra into the text "ver. null".
        binding.settingNversionText.setText("ver. " + getIntent().getStringExtra("nVersion"));

        // The store option is selected by default.
        updateITypeSelector(0);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.update_back_btn:
                finish();
                break;
            case R.id.update_panda_btn:
                updateITypeSelector(1);
                break;
            case R.id.update_playstore_btn:
                updateITypeSelector(0);
                break;
            case R.id.update_update_btn:
                // Opens the address that matches the current selection; any other value of
                // selectUpdate does nothing.
                if(selectUpdate.equalsIgnoreCase("playstore")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=kr.co.lanretra.pandavpntv"));
                    startActivity(intent);
                } else if(selectUpdate.equalsIgnoreCase("panda")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://vpn-download.example/download.siso"));
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Clears both highlights first so that exactly one source appears selected after a call with 0
     * or 1.
     */
    private void updateITypeSelector(int position){
        binding.updatePlaystoreBtn.setSelected(false);
        binding.updatePandaBtn.setSelected(false);
        switch (position) {
            case 0:
                binding.updatePlaystoreBtn.setSelected(true);
                selectUpdate = "playstore";
                break;
            case 1:
                binding.updatePandaBtn.setSelected(true);
                selectUpdate = "panda";
                break;
        }
    }

}
