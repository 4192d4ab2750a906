/*
 * Holds one code record as string fields plus a list of child items with the same fields; Lombok
 * @Data generates getters, setters, equals, hashCode and toString for both.
 */
package kr.co.lanretra.pandavpntv.server.data;

import java.util.ArrayList;

import lombok.Data;

@Data
public class CodeData {
    private String idx;
    private String code_pid;
    private String code_cid;
    private String code_name;
    private String code_state;
    private String code_regid;
    private String code_regdate;
    private String code_editdate;
    private String code_order;
    private ArrayList<CodeItem> code_list;

    /**
     * Non-static inner class, so each instance needs an enclosing CodeData instance.
     */
    @Data
    public class CodeItem {
        private String idx;
        private String code_pid;
        private String code_cid;
        private String code_name;
        private String code_state;
        private String code_regid;
        private String code_regdate;
        private String code_editdate;
        private String code_order;
    }
}
