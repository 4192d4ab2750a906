/*
 * Wraps a list of CData records whose fields are all strings, with Lombok @Data generating the
 * accessors.
 */
package kr.co.lanretra.pandavpntv.server.data;

import java.util.ArrayList;

import lombok.Data;

@Data
public class ConsultingData {

    ArrayList<CData> data;

    @Data
    public class CData {
        private String b_idx;
        private String b_cate;
        private String b_title;
        private String b_contents;
        private String b_reply;
        private String b_user_idx;
        private String m_name;
        private String b_regdate;
        private String b_hits;
        private String comment_cnt;
        private String num;
    }
}
