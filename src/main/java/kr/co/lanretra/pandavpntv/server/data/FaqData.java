/*
 * Wraps a list of board entries, each with title and contents in four variants; Lombok @Data
 * generates accessors and value methods.
 */
package kr.co.lanretra.pandavpntv.server.data;

import java.util.ArrayList;

import lombok.Data;

@Data
public class FaqData {
    ArrayList<FData> data;
    /**
     * Non-static inner class, so instances need an enclosing FaqData.
     */
    @Data
    public class FData {
        private String b_idx;
        private String b_cate;
        private String b_title;
        private String b_title_en;
        private String b_title_cn;
        private String b_title_jp;
        private String b_contents;
        private String b_contents_en;
        private String b_contents_cn;
        private String b_contents_jp;

        private String b_reply;
        private String b_user_idx;
        private String m_name;
        private String b_regdate;
        /**
         * Counts such as hits and comment_cnt are held as text, so they must be parsed before any
         * arithmetic.
         */
        private String b_hits;
        private String comment_cnt;
        private String num;
    }
}
