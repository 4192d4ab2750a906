package kr.co.lanretra.pandavpntv.util;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class StringUtilTest {

    @Test
    public void getStrIsNeverNullAndKeepsNestedJson() throws Exception {
        JSONObject jo = new JSONObject("{\"result\":\"Y\",\"n\":null,\"cnt\":3,"
                + "\"data\":[{\"m_idx\":\"5\"}],\"obj\":{\"ip\":\"10.0.0.2\"}}");
        assertEquals("Y", StringUtil.getStr(jo, "result"));
        assertEquals("", StringUtil.getStr(jo, "message"));
        assertEquals("", StringUtil.getStr(jo, "n"));
        assertEquals("3", StringUtil.getStr(jo, "cnt"));
        assertEquals("5", new JSONArray(StringUtil.getStr(jo, "data")).getJSONObject(0).getString("m_idx"));
        assertEquals("10.0.0.2", new JSONObject(StringUtil.getStr(jo, "obj")).getString("ip"));
    }
}
