/*
 * Shapes a notice-board reply using Lombok @Data classes, which generate the accessors. data is
 * the list of posts, and each NData carries its title and contents in four language variants plus
 * a list of attached File entries. Every value, including counts and dates, is held as a String.
 */
package kr.co.lanretra.pandavpntv.server.data;

import java.util.ArrayList;

import lombok.Data;

/**
 * "listBoardSend" reply for the notice board (BCODE 1).
 */
@Data
public class NoticeData {
    ArrayList<NData> data;

    /**
     * NData and File are inner classes, not static, so each instance is tied to an enclosing
     * NoticeData.
     */
    @Data
    public class NData {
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
        private String m_name;
        private String b_regdate;
        private String b_hits;
        private String comment_cnt;
        private String num;
        private ArrayList<File> file;
    }

    @Data
    public class File {
        private String bf_idx;
        private String bf_dir;
        private String bf_file;
        private String bf_file_org;
    }
}
