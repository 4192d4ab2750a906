package kr.co.lanretra.pandavpntv.act;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

/**
 * Opened by the tiles and the widget when the VPN consent is missing: asks the system for it and
 * closes. The user then taps the tile or widget again to connect.
 */
public class MyActivity extends Activity {

    private static final int REQUEST_VPN_PREPARE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = VpnService.prepare(this);
        if (intent != null) {
            startActivityForResult(intent, REQUEST_VPN_PREPARE);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }
}
