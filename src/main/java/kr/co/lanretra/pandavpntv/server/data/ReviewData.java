/*
 * Holds a list of review entries whose fields, counts and dates included, are all Strings; Lombok
 * @Data supplies their accessors.
 */
package kr.co.lanretra.pandavpntv.server.data;

import java.util.ArrayList;

import lombok.Data;

@Data
public class ReviewData {
    ArrayList<RData> data;

    /**
     * Non-static, so each RData instance needs an enclosing ReviewData.
     */
    @Data
    public class RData {
        private String b_idx;
        private String b_title;
        private String b_contents;
        private String b_user_idx;
        private String m_name;
        private String b_regdate;
        private String b_hits;
        private String comment_cnt;
        private String num;
    }
}
