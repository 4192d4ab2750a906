package kr.co.lanretra.pandavpntv.server.data;

import java.util.ArrayList;

import lombok.Data;

/**
 * "versionchk" reply: AOS is the path of the latest APK under the image host, historydata the
 * releases, newest first.
 */
@Data
public class VersionData {
    String AOS;
    ArrayList<Version> historydata;

    @Data
    public class Version {
        private String di_app_ver;
        private String di_update_contents;
    }
}
