// Stand-in for TedPermission 2.x: check() looks up each asked permission with ContextCompat.checkSelfPermission
// and at once tells the listener "granted", or "denied" with the permissions not held. It shows no dialog and
// requests nothing from the system.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class TedPermission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private PermissionListener mListener;
        private String[] mPermissions = new String[0];

        Builder(Context context) {
            mContext = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        public void check() {
            ArrayList<String> denied = new ArrayList<>();
            for (String permission : mPermissions) {
                if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            if (mListener == null) return;
            if (denied.isEmpty()) {
                mListener.onPermissionGranted();
            } else {
                mListener.onPermissionDenied(denied);
            }
        }
    }
}
