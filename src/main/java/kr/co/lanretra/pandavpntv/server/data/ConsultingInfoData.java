/*
 * Wraps a list of payment and contact records, every field a string; Lombok @Data generates
 * accessors, equals, hashCode and toString.
 */
package kr.co.lanretra.pandavpntv.server.data;

import java.util.ArrayList;

import lombok.Data;

@Data
public class ConsultingInfoData {
    ArrayList<CIData> data;

    /**
     * Non-static inner class, so creating one needs an enclosing ConsultingInfoData instance.
     */
    @Data
    public class CIData{
        private String diposit_bank;
        private String diposit_account;
        private String account_holder;
        private String kakao;
        private String realtime_talk;
        private String wechat;
        private String alipay;
    }
}
