// Stand-in for WireGuard's Interface: the local side of a tunnel (addresses, DNS servers, private key and the
// applications included in or excluded from it), made with Interface.Builder.
package com.wireguard.config;

import com.wireguard.crypto.Key;
import com.wireguard.crypto.KeyFormatException;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds only addresses, DNS servers, application lists and the private key, without the listen
 * port and MTU that WireGuard's Interface also carries. build refuses a missing private key, or
 * both application lists at once, so toWgQuickString can always write PrivateKey, while each empty
 * list is left out; the application sets keep first-added order and drop duplicates.
 */
public final class Interface {
    private final List<InetNetwork> mAddresses;
    private final List<InetAddress> mDnsServers;
    private final Set<String> mExcludedApplications;
    private final Set<String> mIncludedApplications;
    private final Key mPrivateKey;

    private Interface(Builder builder) {
        mAddresses = new ArrayList<>(builder.mAddresses);
        mDnsServers = new ArrayList<>(builder.mDnsServers);
        mExcludedApplications = new LinkedHashSet<>(builder.mExcludedApplications);
        mIncludedApplications = new LinkedHashSet<>(builder.mIncludedApplications);
        mPrivateKey = builder.mPrivateKey;
    }

    String toWgQuickString() {
        StringBuilder sb = new StringBuilder("[Interface]\n");
        if (!mAddresses.isEmpty()) sb.append("Address = ").append(join(mAddresses)).append('\n');
        if (!mDnsServers.isEmpty()) {
            List<String> dns = new ArrayList<>();
            for (InetAddress server : mDnsServers) dns.add(server.getHostAddress());
            sb.append("DNS = ").append(join(dns)).append('\n');
        }
        if (!mExcludedApplications.isEmpty()) sb.append("ExcludedApplications = ").append(join(mExcludedApplications)).append('\n');
        if (!mIncludedApplications.isEmpty()) sb.append("IncludedApplications = ").append(join(mIncludedApplications)).append('\n');
        sb.append("PrivateKey = ").append(mPrivateKey.toBase64()).append('\n');
        return sb.toString();
    }

    static String join(Collection<?> items) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(item);
        }
        return sb.toString();
    }

    public static final class Builder {
        private final List<InetNetwork> mAddresses = new ArrayList<>();
        private final List<InetAddress> mDnsServers = new ArrayList<>();
        private final Set<String> mExcludedApplications = new LinkedHashSet<>();
        private final Set<String> mIncludedApplications = new LinkedHashSet<>();
        private Key mPrivateKey;

        public Builder addAddress(InetNetwork address) {
            mAddresses.add(address);
            return this;
        }

        public Builder addDnsServer(InetAddress server) {
            mDnsServers.add(server);
            return this;
        }

        public Builder parsePrivateKey(String privateKey) throws KeyFormatException {
            mPrivateKey = Key.fromBase64(privateKey);
            return this;
        }

        public Builder excludeApplications(Collection<String> applications) {
            mExcludedApplications.addAll(applications);
            return this;
        }

        public Builder includeApplications(Collection<String> applications) {
            mIncludedApplications.addAll(applications);
            return this;
        }

        public Interface build() throws BadConfigException {
            if (mPrivateKey == null) {
                throw new BadConfigException("an interface needs a private key");
            }
            if (!mExcludedApplications.isEmpty() && !mIncludedApplications.isEmpty()) {
                throw new BadConfigException("applications can be included or excluded, not both");
            }
            return new Interface(this);
        }
    }
}
