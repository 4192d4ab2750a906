// Stand-in for strongSwan's VpnProfile (the app's fork, with setSidx/setScidx): the settings of one IKEv2
// connection. Serializable, because the app hands it to VpnProfileControlActivity in the "PROFILE_INFO" extra.
package org.strongswan.android.data;

import java.io.Serializable;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.UUID;

public class VpnProfile implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum SelectedAppsHandling {
        SELECTED_APPS_ONLY,
        SELECTED_APPS_EXCLUDE
    }

    private UUID mUUID;
    private String mSidx, mScidx;
    private String mName, mGateway, mUsername, mPassword, mCertificateAlias, mRemoteId, mLocalId;
    private String mIncludedSubnets, mExcludedSubnets, mIkeProposal, mEspProposal, mDnsServers;
    private Integer mMTU, mPort, mNATKeepAlive, mFlags, mSplitTunneling;
    private VpnType mVpnType;
    private SelectedAppsHandling mSelectedAppsHandling;
    private TreeSet<String> mSelectedApps = new TreeSet<>();

    public UUID getUUID() { return mUUID; }
    public void setUUID(UUID uuid) { mUUID = uuid; }
    public void setSidx(String sidx) { mSidx = sidx; }
    public void setScidx(String scidx) { mScidx = scidx; }
    public String getName() { return mName; }
    public void setName(String name) { mName = name; }
    public String getGateway() { return mGateway; }
    public void setGateway(String gateway) { mGateway = gateway; }
    public VpnType getVpnType() { return mVpnType; }
    public void setVpnType(VpnType type) { mVpnType = type; }
    public String getUsername() { return mUsername; }
    public void setUsername(String username) { mUsername = username; }
    /**
     * Unlike strongSwan's VpnProfile, which has a getter for each setting, this stub keeps the
     * password, certificate alias, identities, MTU, port, keep-alive, flags, subnets, split
     * tunneling, proposals, DNS servers and app selection with no way to read them back.
     */
    public void setPassword(String password) { mPassword = password; }
    public void setCertificateAlias(String alias) { mCertificateAlias = alias; }
    public void setRemoteId(String remoteId) { mRemoteId = remoteId; }
    public void setLocalId(String localId) { mLocalId = localId; }
    public void setMTU(Integer mtu) { mMTU = mtu; }
    public void setPort(Integer port) { mPort = port; }
    public void setNATKeepAlive(Integer keepAlive) { mNATKeepAlive = keepAlive; }
    public void setFlags(Integer flags) { mFlags = flags; }
    public void setIncludedSubnets(String subnets) { mIncludedSubnets = subnets; }
    public void setExcludedSubnets(String subnets) { mExcludedSubnets = subnets; }
    public void setSplitTunneling(Integer splitTunneling) { mSplitTunneling = splitTunneling; }
    public void setIkeProposal(String proposal) { mIkeProposal = proposal; }
    public void setEspProposal(String proposal) { mEspProposal = proposal; }
    public void setDnsServers(String dns) { mDnsServers = dns; }
    public void setSelectedAppsHandling(SelectedAppsHandling handling) { mSelectedAppsHandling = handling; }
    public void setSelectedApps(SortedSet<String> apps) { mSelectedApps = apps == null ? new TreeSet<String>() : new TreeSet<>(apps); }
}
