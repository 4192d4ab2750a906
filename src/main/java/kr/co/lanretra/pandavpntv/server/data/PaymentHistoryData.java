/*
 * Wraps a list of past payment records whose fields are all strings, with Lombok @Data supplying
 * accessors, equals, hashCode and toString.
 */
package kr.co.lanretra.pandavpntv.server.data;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class PaymentHistoryData {

    /**
     * A non-static inner class, so each instance is tied to an enclosing PaymentHistoryData.
     */
    @Data
    public class PaymentHistory implements Serializable {
        private String pc_name;
        private String p_store_type;
        private String p_purchasePrice;
        private String p_status;
        private String p_purchasetime;
        private String pc_price_kr;
        private String pc_price_cn;
        private String pc_price_en;
        private String pc_price_jp;
    }

    ArrayList<PaymentHistory> data;
}
