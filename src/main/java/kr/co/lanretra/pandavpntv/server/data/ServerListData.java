/*
 * Holds three lists of server records with Lombok-generated getters, setters, equality and
 * toString. Each ServerData entry carries connection details, a list of login users and a ping
 * string that drives its ordering.
 */
package kr.co.lanretra.pandavpntv.server.data;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class ServerListData {

    private ArrayList<ServerData> smartdata;
    private ArrayList<ServerData> lastcondata;
    private ArrayList<ServerData> recomdata;

    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    public static class ServerData implements Comparable, Serializable {
        private String sc_idx;
        private String s_idx;
        public String s_server_name;
        public String s_server_ip;
        public String s_server_domain;
        private String s_connect_limit;
        private String s_state;
        private String s_country_code;
        private String s_regidx;
        private String s_regdate;
        private String s_editidx;
        private String s_editdate;
        private String con_cnt;
        private String favoriteYN;
        private String s_server_port;
        private String s_server_key;
        private ArrayList<ServerUser> user_list;
        private String ping;
        private String speed;
        private String s_publickey;
        private String s_tv_state;


        @Setter
        @Getter
        @EqualsAndHashCode
        @ToString
        public class ServerUser implements Serializable {
            private String su_idx;
            private String s_idx;
            private String su_id;
            private String su_pw;
            private String su_regdate;
            private String su_editdate;

            public ServerUser() {
            }
        }

        // A missing ping counts as "9999"; compares the other server's ping against this one's.
        @Override
        public int compareTo(Object o) {
            if (ping == null) {
                // This writes the default back into the field, so getPing returns "9999"
                // afterwards. The other server's missing ping is not written back.
                ping = "9999";
            }
            if (((ServerData) o).getPing() == null) {
                return Integer.compare(Integer.valueOf("9999"), Integer.valueOf(ping));
            } else {
                // Both pings must parse as integers or Integer.valueOf throws
                // NumberFormatException. Example: this ping "20" and other "50" gives compare(50,
                // 20) = 1, so an ascending sort places the higher ping first.
                return Integer.compare(Integer.valueOf(((ServerData) o).getPing()), Integer.valueOf(ping));
            }
        }
    }
}
