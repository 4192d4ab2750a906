// Stand-in for strongSwan's VpnProfileControlActivity: an invisible activity that starts the profile given in
// the "PROFILE_INFO" extra (action START_PROFILE), first asking for the VPN consent when the system wants it,
// or stops the connection (action DISCONNECT), then finishes.
package org.strongswan.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.logic.VpnStateService;

public class VpnProfileControlActivity extends Activity {
    public static final String START_PROFILE = "org.strongswan.android.action.START_PROFILE";
    public static final String DISCONNECT = "org.strongswan.android.action.DISCONNECT";
    public static final String PROFILE_INFO = "PROFILE_INFO";
    private static final int PREPARE_VPN_SERVICE = 0;

    private VpnProfile mProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (START_PROFILE.equals(intent.getAction())) {
            mProfile = (VpnProfile) intent.getSerializableExtra(PROFILE_INFO);
            if (mProfile != null) {
                Intent consent = VpnService.prepare(this);
                if (consent != null) {
                    startActivityForResult(consent, PREPARE_VPN_SERVICE);
                    return;
                }
                VpnStateService.connect(this, mProfile);
            }
        } else if (DISCONNECT.equals(intent.getAction())) {
            VpnStateService.disconnect(this);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PREPARE_VPN_SERVICE && resultCode == RESULT_OK && mProfile != null) {
            VpnStateService.connect(this, mProfile);
        }
        finish();
    }
}
