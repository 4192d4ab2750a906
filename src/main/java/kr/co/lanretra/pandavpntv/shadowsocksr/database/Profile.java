package kr.co.lanretra.pandavpntv.shadowsocksr.database;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * One SSR server setting, a row of DBHelper's "profile" table. proxyApps with bypass means the
 * package names in individual (one a line) stay outside the tunnel.
 */
@Getter
@Setter
@ToString(exclude = "password")
public class Profile {
    private int id;
    private String name;
    private String host;
    private int remotePort;
    private String password;
    private String protocol;
    private String obfs;
    private String method;
    private String url_group;
    private String dns;
    private boolean proxyApps;
    private boolean bypass;
    private String individual;
}
