/*
 * Holds one member record as string fields plus lists of nested device and payment records;
 * Lombok's @Data generates the accessors, equals, hashCode and toString for each class, and no
 * other logic runs.
 */
package kr.co.lanretra.pandavpntv.server.data;

import java.util.ArrayList;

import lombok.Data;

/**
 * The generated equals and hashCode compare every field, including both lists.
 */
@Data
public class MemberData {

    private String m_idx;
    private String m_site;
    private String m_id;
    private String m_pass;
    private String m_hp;
    private String m_name;
    private String m_email;
    private String m_logincode;
    private String m_point;
    private String m_regdate;
    private String m_editdate;
    private String m_ip;
    private String m_post_is;
    private String m_periodic_pay;
    private String m_pay_datetime;
    private String m_expire_date;
    private String m_expire_datetime;
    private String m_expire_time;
    private String m_last_login;
    private String m_join_state;
    private String m_use;
    private String m_level;
    private String m_auth_level;
    /**
     * DeviceList is a non-static inner class, so each element is created through an enclosing
     * MemberData instance.
     */
    private ArrayList<DeviceList> login_device_list;
    private ArrayList<PaymentInfo> last_payment_info;

    @Data
    public class DeviceList{
        private String md_idx;
        private String m_idx;
        private String m_regi;
        private String m_uniq;
        private String m_conn;
        private String m_state;
        private String m_login_time;
        private String m_logout_time;
    }

    /**
     * Like DeviceList, this is a non-static inner class.
     */
    @Data
    public class PaymentInfo{
        private String item_idx;
        private String pc_name;
        private String pc_cnt;
    }

}
