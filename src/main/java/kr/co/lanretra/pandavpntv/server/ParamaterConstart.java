/*
 * Holds the request settings for the server API as static fields: a few base URLs, most of which
 * can be reassigned, and many final strings that name server actions or category codes. Each
 * action name is a plain string, and other code puts it together with one of the base URLs. The
 * fields that are not final are shared by all code in the process, so a new value assigned to one
 * of them is seen everywhere after that assignment.
 */
package kr.co.lanretra.pandavpntv.server;

public class ParamaterConstart {
    /**
     * Not final, so code can point requests at another host while the app runs.
     */
    public static String API_ADDRESS = "https://vpn-service.example/lib/control.siso";
    /**
     * Has the same starting value as API_ADDRESS but is final, so the starting endpoint stays
     * available even if API_ADDRESS is reassigned.
     */
    public static final String BASE_ADDRESS = "https://vpn-service.example/lib/control.siso";
    /**
     * The domain lookup that LoginAct asks for the current host. Not final, so it can be reassigned at
     * runtime.
     */
    public static String DOMAIN_ADDRESS = "https://gateway.example/lib/control.siso";
    /**
     * Joining this value with API gives the starting value of API_ADDRESS, and joining it with
     * PAYMENT gives PAYMENT_ADDRESS.
     */
    public static String IMAGE_ADDRESS = "https://vpn-service.example";
    public static String PAYMENT_ADDRESS = "https://vpn-service.example/_adm/mobilecard.payment.siso";

    /**
     * These start with "get" rather than "set", unlike most of the action names below.
     */
    public static final String PAYMENTCLASS = "getPaymentClass";
    public static final String PAYMENTCLASSDETAIL = "getPaymentClassDetail";

    /**
     * Action names sent to the endpoint. SERVER_LIST and SERVERLIST have different values, so they
     * are not interchangeable.
     */
    public static final String SERVER_LIST="setVpnServerlist";
    public static final String MEMINFO="setMyinfo";
    public static final String SERVER_FAVOR="setMobileFavorite";
    public static final String SERVER_CONNECT="setMobileVPNConnect";
    public static final String CONSULTING_INFO = "setMobileChatinfo";
    public static final String PAYMENT_INFO = "setMobilePayment";
    public static final String PAYMENT_LIST = "setMyPaymentlist";
    public static final String PAYMENT_SUBMIT= "setMobilePaymentRegi";
    /**
     * Payment method names, written in upper case, unlike the camel-case action names around them.
     */
    public static final String PAYMENT_ZEROPAY= "ZEROPAY";
    public static final String PAYMENT_ALIPAY= "ALIPAY";
    public static final String PAYMENT_ACCOUNT= "ACCOUNT";
    public static final String SERVERMATCH = "setServerUserMatching";
    public static final String SERVERUNMATCH = "setServerUserUnMatchingUserCode";
    public static final String DEVICE_LOGIN_CHECK="setDeviceState";
    public static final String DEVICE_ALL_LOGOUT="setMobileAllLogout";
    public static final String VERSION_CHECK="versionchk";
    public static final String MAIL_SEND="mobilememberEMAILConfirm";
    public static final String MAIL_CONFIRM="setmobileOTPMemberCheck";
    public static final String LOGIN="setMobileLogin";
    public static final String TRAFFIC_UPDATE="setTrafficUpdate";
    public static final String JOIN="setMobileMemberRegi";
    public static final String JOIN_SUB="setMobileMemberRegi_test";
    public static final String FIND_ACCOUNT = "findMobileUserInfo";
    public static final String FIND_PW_CHANGE = "setMobileUserPW";
    public static final String SERVERLIST = "setServerListList";
    public static final String LOGOUT="setMobileLogout";
    /**
     * Numeric codes kept as strings. Values repeat across the groups: NOTICE_CODE and QUICK_NEWS
     * are both "1", FAQ_CODE and FAQ are both "2", and CONSULTING_CODE and DEFINITION are both
     * "4". A code therefore only has meaning inside the group it belongs to.
     */
    public static final String NOTICE_CODE="1";
    public static final String FAQ_CODE="2";
    public static final String CONSULTING_CODE="4";
    public static final String REVIEW_CODE="14";
    public static final String PREVENTION="5";
    public static final String QUICK_NEWS="1";
    public static final String FAQ="2";
    public static final String TREND="3";
    public static final String DEFINITION="4";
    public static final String PW_MAIL_SEND ="mobilememberPW";
    public static final String PROFILE_EDIT="setMyinfoEdit";
    public static final String CODE="setCodeName";
    public static final String ALARM_LIST="setAlamList";
    public static final String BOARD_LIST="listBoardSend";
    public static final String BOARDWRITE="setUserBoardRegi";
    public static final String BOARD_DETAIL="detailBoardSend";
    public static final String BOARD_SEND="setMobileBoardSend";
    public static final String INFOEDIT="setMemberUserEdit";
    public static final String PASS_EDIT="setPassEdit";
    public static final String COMMENT_SUBMIT="setMobileBoardComment";
    public static final String COMMENT_DEL="delMobileBoardComment";
    /**
     * Path suffixes that match the tails of API_ADDRESS and PAYMENT_ADDRESS, for building those
     * addresses from a different host.
     */
    public static final String API="/lib/control.siso";
    public static final String PAYMENT= "/_adm/mobilecard.payment.siso";
    public static final String DOMAIN="setDomailUrl";
    public static final String VERSION="setPlaystorUpdateCheck";
    /**
     * A JavaScript prefix that ends in a dot, so a function or member name can be added after it
     * to reach the parent window.
     */
    public static final String PAYMENT_HEADTYPE="window.parent.";
    public static final String BOARD="getBoardList";
    public static final String TERM="setMobileDomain";
    public static final String TERMS="getTerm";
    public static final String WG_CONNECT="connectWireguard";
    public static final String WG_SETTER="setMobileWG";
    public static final String PERIODIC_CHANGE="setMobilePeriodicEdit";
}
