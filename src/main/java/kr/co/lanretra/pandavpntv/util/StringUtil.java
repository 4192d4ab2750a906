package kr.co.lanretra.pandavpntv.util;

import org.json.JSONObject;

/**
 * 문자열 관련 Util
 */
public class StringUtil {

    /**
     * JSON 값을 문자열로 리턴한다.
     * A missing key or a JSON null gives "", never null, since callers compare the result right
     * away. A nested object or array comes back as its JSON text, ready for new JSONObject/JSONArray.
     */
    public static String getStr(JSONObject jo, String key) {
        if (jo == null || key == null || jo.isNull(key))
            return "";
        return jo.optString(key, "");
    }
}
