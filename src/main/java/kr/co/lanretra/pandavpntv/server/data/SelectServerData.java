/*
 * Holds four String fields describing a selected server; Lombok @Data generates the accessors.
 */
package kr.co.lanretra.pandavpntv.server.data;

import lombok.Data;

@Data
public class SelectServerData {
    String serverType;
    String serverInfo;
    String serverTime;
    String serverTraffic;
}
