/*
 * Holds a list of payment entries whose fields are all strings, with Lombok @Data generating
 * accessors, equals, hashCode and toString, and lets entries be ordered by their pc_order text.
 */
package kr.co.lanretra.pandavpntv.server.data;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class PaymentData {

    @Data
    public class Payment implements Serializable, Comparable{
        private String pc_idx;
        private String pc_site;
        private String pc_name;
        private String pc_cnt;
        private String pc_day;
        private String pc_subscription_is;
        private String pc_price_kr;
        private String pc_price_cn;
        private String pc_price_en;
        private String pc_price_jp;
        private String pc_order;

        @Override
        public int compareTo(Object o) {
            // Compares pc_order as strings, so the order is lexicographic: "10" sorts before "9".
            // A null pc_order on the receiver throws NullPointerException, and a non-Payment
            // argument fails the cast.
            return this.pc_order.compareTo(((Payment) o).pc_order);
        }
    }

    ArrayList<Payment> data;
}
