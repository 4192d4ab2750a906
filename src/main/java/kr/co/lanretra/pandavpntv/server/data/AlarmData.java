/*
 * Holds a list of board-style entries, and Lombok @Data generates the accessors, equals, hashCode
 * and toString for both classes.
 */
package kr.co.lanretra.pandavpntv.server.data;

import java.util.ArrayList;

import lombok.Data;

@Data
public class AlarmData {
    ArrayList<AData> data;


    /**
     * A non-static inner class, so each instance needs an enclosing AlarmData.
     */
    @Data
    public class AData{
        private String b_type;
        private String b_idx;
        private String b_title;
        private String b_title_en;
        private String b_title_cn;
        private String b_title_jp;
        private String b_contents;
        private String b_contents_en;
        private String b_contents_cn;
        private String b_contents_jp;
        private String b_user_idx;
        private String b_regdate;
        /**
         * Counts such as hits and comments are stored as text, not numbers.
         */
        private String b_hits;
        private String comment_cnt;
        private String b_name;
        private String b_cate;
        private String b_reply_is;
        private String bf_dir;
        private String bf_file;

        private String bf_file_org;
    }
}
