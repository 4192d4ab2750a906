package kr.co.lanretra.pandavpntv.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import kr.co.lanretra.pandavpntv.server.data.ServerListData;

/**
 * 로컬 데이타 저장용 Shared Preference Util
 */
public class PrefsharedManager {

    // 기본 Shared Preference Name
    private final static String DEFAULT_PREF_NAME = "pandavpn";

    /**
     * Shared Preference Name을 점검하고 넘어온 Name이 Null이거나 길이가 0인 경우 DEFAULT를 리턴한다.
     *
     * @param prefName
     * @return
     */
    private static String getPrefName(String prefName) {
        // A null or empty name falls back to "pandavpn", so every caller that passes either shares
        // that one file.
        if (prefName == null || prefName.length() < 1)
            return DEFAULT_PREF_NAME;
        return prefName;
    }

    /**
     * String 값 Private Preference 저장
     *
     * @param context    : 저장하고자 하는 Activity의 Context
     * @param key        : 저장하고자하는 데이터의 key값
     * @param value      : 저장하고자 하는 String 데이터
     * @param type       : Preference Name 값
     */
    public static void setString(Context context, String key, String value, String type) {

        SharedPreferences sf = context.getSharedPreferences(getPrefName(type), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sf.edit();
        editor.putString(key, value);
        // commit writes synchronously, so a read right after this call sees the new value.
        editor.commit();
    }

    /**
     * String 값 Private Preference 리턴
     *
     * @param context      : 데이터를 받아올 Activity의 Context
     * @param key          : 리턴받고자 하는 데이터의 key 값
     * @param defValue     : 값이 존재하지 않을 경우 리턴할 기분 String 값
     * @param type         : Preference Name 값
     * @return
     */
    public static String getString(Context context, String key, String defValue, String type) {

        SharedPreferences sf = context.getSharedPreferences(getPrefName(type), Context.MODE_PRIVATE);
        return sf.getString(key, defValue);
    }

    /**
     * int 값 Private Preference 저장 (문자열로 저장)
     *
     * @param context    : 저장하고자 하는 Activity의 Context
     * @param key        : 저장하고자하는 데이터의 key값
     * @param value      : 저장하고자 하는 int 데이터
     * @param type       : Preference Name 값
     */
    public static void setInt(Context context, String key, int value, String type) {

        SharedPreferences sf = context.getSharedPreferences(getPrefName(type), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sf.edit();
        // The int is kept as a String, for example 42 as "42". It must be read back through getInt
        // or getString here, because SharedPreferences.getInt on this key would throw
        // ClassCastException.
        editor.putString(key, String.valueOf(value));
        editor.commit();
    }

    /**
     * int 값 Private Preference 리턴
     *
     * @param context      : 데이터를 받아올 Activity의 Context
     * @param key          : 리턴받고자 하는 데이터의 key 값
     * @param defValue     : 값이 존재하지 않을 경우 리턴할 기분 int 값
     * @param type         : Preference Name 값
     * @return
     */
    public static int getInt(Context context, String key, String defValue, String type) {

        SharedPreferences sf = context.getSharedPreferences(getPrefName(type), Context.MODE_PRIVATE);
        // The default is a String and goes through the same parse as a stored value. A missing key
        // with a null or non-numeric default makes Integer.valueOf throw NumberFormatException.
        String value = sf.getString(key, defValue);
        return Integer.valueOf(value).intValue();
    }

    /**
     * int 값 Private Preference 리턴 (int 기본값)
     *
     * @param context      : 데이터를 받아올 Activity의 Context
     * @param key          : 리턴받고자 하는 데이터의 key 값
     * @param defValue     : 값이 존재하지 않을 경우 리턴할 기분 int 값
     * @param type         : Preference Name 값
     * @return
     */
    public static int getInt(Context context, String key, int defValue, String type) {

        return getInt(context, key, String.valueOf(defValue), type);
    }

    /**
     * double 값 Private Preference 저장
     *
     * @param context    : 저장하고자 하는 Activity의 Context
     * @param key        : 저장하고자하는 데이터의 key값
     * @param value      : 저장하고자 하는 double 데이터
     * @param type       : Preference Name 값
     */
    public static void setDouble(Context context, String key, double value, String type) {

        SharedPreferences sf = context.getSharedPreferences(getPrefName(type), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sf.edit();
        // Stored as text and read back with Double.parseDouble, for example 1.5 as "1.5".
        editor.putString(key, String.valueOf(value));
        editor.commit();
    }

    /**
     * Double 값 Private Preference 리턴
     *
     * @param context      : 데이터를 받아올 Activity의 Context
     * @param key          : 리턴받고자 하는 데이터의 key 값
     * @param defValue     : 값이 존재하지 않을 경우 리턴할 기분 Double 값
     * @param type         : Preference Name 값
     * @return
     */
    public static Double getDouble(Context context, String key, String defValue, String type) {

        SharedPreferences sf = context.getSharedPreferences(getPrefName(type), Context.MODE_PRIVATE);
        // With a missing key and a null default, Double.parseDouble receives null and throws
        // NullPointerException.
        String value = sf.getString(key, defValue);
        return Double.parseDouble(value);
    }

    /**
     * long 값 Private Preference 저장
     *
     * @param context    : 저장하고자 하는 Activity의 Context
     * @param key        : 저장하고자하는 데이터의 key값
     * @param value      : 저장하고자 하는 long 데이터
     * @param type       : Preference Name 값
     */
    public static void setLong(Context context, String key, long value, String type) {

        SharedPreferences sf = context.getSharedPreferences(getPrefName(type), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sf.edit();
        editor.putString(key, String.valueOf(value));
        editor.commit();
    }

    /**
     * long 값 Private Preference 리턴
     *
     * @param context      : 데이터를 받아올 Activity의 Context
     * @param key          : 리턴받고자 하는 데이터의 key 값
     * @param defValue     : 값이 존재하지 않을 경우 리턴할 기분 long 값
     * @param type         : Preference Name 값
     * @return
     */
    public static Long getLong(Context context, String key, Long defValue, String type) {

        SharedPreferences sf = context.getSharedPreferences(getPrefName(type), Context.MODE_PRIVATE);
        // A missing key gives defValue as it is, null included; callers test the result for null.
        String value = sf.getString(key, null);
        if (value == null)
            return defValue;
        return Long.parseLong(value);
    }

    /**
     * boolean 값 Private Preference 저장
     *
     * @param context    : 저장하고자 하는 Activity의 Context
     * @param key        : 저장하고자하는 데이터의 key값
     * @param value      : 저장하고자 하는 boolean 데이터
     * @param type       : Preference Name 값
     */
    public static void setBoolean(Context context, String key, boolean value, String type) {

        SharedPreferences sf = context.getSharedPreferences(getPrefName(type), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sf.edit();
        // Unlike the numeric setters, the boolean is stored natively, so it pairs with getBoolean
        // and SharedPreferences.getBoolean alike.
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * boolean 값 Private Preference 리턴
     *
     * @param context      : 데이터를 받아올 Activity의 Context
     * @param key          : 리턴받고자 하는 데이터의 key 값
     * @param defValue     : 값이 존재하지 않을 경우 리턴할 기분 boolean 값
     * @param type         : Preference Name 값
     * @return
     */
    public static boolean getBoolean(Context context, String key, boolean defValue, String type) {

        SharedPreferences sf = context.getSharedPreferences(getPrefName(type), Context.MODE_PRIVATE);
        return sf.getBoolean(key, defValue);
    }

    /**
     * String 목록 Private Preference 저장 (JSON 배열 문자열로 저장)
     *
     * @param context    : 저장하고자 하는 Activity의 Context
     * @param key        : 저장하고자하는 데이터의 key값
     * @param values     : 저장하고자 하는 String 목록
     * @param type       : Preference Name 값
     */
    public static void setStringArray(Context context, String key, ArrayList<String> values, String type) {

        setString(context, key, values == null ? null : new JSONArray(values).toString(), type);
    }

    /**
     * String 목록 Private Preference 리턴
     *
     * @param context      : 데이터를 받아올 Activity의 Context
     * @param key          : 리턴받고자 하는 데이터의 key 값
     * @param defValue     : 값이 존재하지 않을 경우 리턴할 기본 목록 (null이면 빈 목록)
     * @param type         : Preference Name 값
     * @return
     */
    public static ArrayList<String> getStringArray(Context context, String key, ArrayList<String> defValue, String type) {

        ArrayList<String> list = new ArrayList<>();
        String value = getString(context, key, null, type);
        if (value == null)
            return defValue != null ? defValue : list;
        // Callers use the result without a null check, so unreadable text also gives an empty list.
        try {
            JSONArray array = new JSONArray(value);
            for (int i = 0; i < array.length(); i++)
                list.add(array.getString(i));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /*
     * 서버 목록 캐시 (프로토콜별 빠른 연결 목록 / 추천 목록), Gson JSON으로 저장. 없으면 null.
     */
    public static ArrayList<ServerListData.ServerData> getIkev2(Context context) { return getServerList(context, "ikev2_list"); }
    public static ArrayList<ServerListData.ServerData> getIkev2Recommended(Context context) { return getServerList(context, "ikev2_list2"); }
    public static ArrayList<ServerListData.ServerData> getStealth(Context context) { return getServerList(context, "stealth_list"); }
    public static ArrayList<ServerListData.ServerData> getStealthRecommended(Context context) { return getServerList(context, "stealth_list2"); }
    public static ArrayList<ServerListData.ServerData> getSsr(Context context) { return getServerList(context, "ssr_list"); }
    public static ArrayList<ServerListData.ServerData> getSsrRecommended(Context context) { return getServerList(context, "ssr_list2"); }
    public static ArrayList<ServerListData.ServerData> getWg(Context context) { return getServerList(context, "wg_list"); }
    public static ArrayList<ServerListData.ServerData> getWgRecommended(Context context) { return getServerList(context, "wg_list2"); }

    public static void setIkev2(Context context, ArrayList<ServerListData.ServerData> list) { setServerList(context, "ikev2_list", list); }
    public static void setIkev2Recommended(Context context, ArrayList<ServerListData.ServerData> list) { setServerList(context, "ikev2_list2", list); }
    public static void setStealth(Context context, ArrayList<ServerListData.ServerData> list) { setServerList(context, "stealth_list", list); }
    public static void setStealthRecommended(Context context, ArrayList<ServerListData.ServerData> list) { setServerList(context, "stealth_list2", list); }
    public static void setSsr(Context context, ArrayList<ServerListData.ServerData> list) { setServerList(context, "ssr_list", list); }
    public static void setSsrRecommended(Context context, ArrayList<ServerListData.ServerData> list) { setServerList(context, "ssr_list2", list); }
    public static void setWg(Context context, ArrayList<ServerListData.ServerData> list) { setServerList(context, "wg_list", list); }
    public static void setWgRecommended(Context context, ArrayList<ServerListData.ServerData> list) { setServerList(context, "wg_list2", list); }

    private static ArrayList<ServerListData.ServerData> getServerList(Context context, String key) {

        String value = getString(context, key, null, null);
        if (value == null)
            return null;
        return new Gson().fromJson(value, new TypeToken<ArrayList<ServerListData.ServerData>>() {}.getType());
    }

    private static void setServerList(Context context, String key, ArrayList<ServerListData.ServerData> list) {

        setString(context, key, list == null ? null : new Gson().toJson(list), null);
    }
}
