/*
 * Keeps named objects in one process-wide Hashtable so that parts of the app can hand values to
 * each other by key; getInstance returns the shared manager, and each access first creates the
 * table if it is missing.
 */
package kr.co.lanretra.pandavpntv.util;

import java.util.Hashtable;

public class ParameterManager {
    private static ParameterManager instance = new ParameterManager();
    private Hashtable<String, Object> parameter;

    public static ParameterManager getInstance() {
        if(instance == null) {
            instance = new ParameterManager();
        }
        return instance;
    }

    /**
     * Hashtable allows neither a null key nor a null value, so either throws NullPointerException;
     * adding a key that is already present replaces its object.
     */
    public void addParameter(String keyValue, Object object) {
        init();
        parameter.put(keyValue, object);
    }

    /**
     * Because no null can be stored, a null result always means the key is absent.
     */
    public Object getParameter(String keyValue) {
        init();
        if(parameter.containsKey(keyValue))
            return parameter.get(keyValue);
        else
            return null;
    }

    public void eraise(String keyValue) {
        init();
        parameter.remove(keyValue);
    }

    /**
     * Created on first add, get or erase, so an unused manager holds no table.
     */
    private void init() {
        if(parameter == null)
            parameter = new Hashtable<String, Object>();
    }

}
