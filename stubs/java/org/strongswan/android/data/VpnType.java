// Stand-in for strongSwan's VpnType: the kind of IKEv2 profile; the app only makes EAP (user name and password) profiles.
package org.strongswan.android.data;

public enum VpnType {
    IKEV2_EAP
}
