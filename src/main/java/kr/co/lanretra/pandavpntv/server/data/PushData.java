/*
 * Carries the string fields of one push message, with accessors and equality generated by Lombok
 * @Data.
 */
package kr.co.lanretra.pandavpntv.server.data;

import lombok.Data;

@Data
public class PushData {
    private String b_user_idx;
    private String b_reply;
    private String type;
    private String b_title;
    private String b_idx;
    private String b_contents;
}
