/*
 * Stores SSR profiles as rows of DBHelper's profile table and keeps the current one's id in the
 * "ssr_profile" preferences under "profileId". save inserts a row and copies the new row id into
 * the profile. first queries at most one row, ordered by id, and maps its columns back into a
 * Profile. Both methods close the helper when done, so each call opens the database again.
 * getCurrentProfile joins the two stores by reading the stored id and looking up that row.
 */
package kr.co.lanretra.pandavpntv.shadowsocksr.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

/**
 * Saves SSR profiles in DBHelper's "profile" table and keeps which one is current; the SSR service
 * starts the current profile on use(1). Callers make a new DBHelper for each use, so each call
 * closes the database again.
 */
public class ProfileManager {

    private final DBHelper dbHelper;
    private final SharedPreferences prefs;

    public ProfileManager(DBHelper dbHelper) {
        this.dbHelper = dbHelper;
        this.prefs = dbHelper.context.getSharedPreferences("ssr_profile", Context.MODE_PRIVATE);
    }

    /**
     * Saves the profile as a new row and makes it the current profile.
     */
    public Profile createProfile(Profile profile) {
        // save must run first because the id only exists after the insert. If the insert fails, -1
        // is stored as current.
        save(profile);
        setCurrentProfile(profile.getId());
        return profile;
    }

    public Profile createDefault() {
        Profile profile = new Profile();
        profile.setName("Default");
        // Unlike createProfile, this does not make the new row current.
        return save(profile);
    }

    public Profile getProfile(int id) {
        return first("id = ?", new String[]{String.valueOf(id)});
    }

    public Profile getFirstProfile() {
        return first(null, null);
    }

    public Profile getCurrentProfile() {
        // Uses -1 when no id is stored. AUTOINCREMENT ids start at 1, so that lookup finds no row
        // and returns null.
        return getProfile(prefs.getInt("profileId", -1));
    }

    public void setCurrentProfile(int id) {
        prefs.edit().putInt("profileId", id).apply();
    }

    private Profile save(Profile profile) {
        ContentValues values = new ContentValues();
        values.put("name", profile.getName());
        values.put("host", profile.getHost());
        values.put("remotePort", profile.getRemotePort());
        values.put("password", profile.getPassword());
        values.put("protocol", profile.getProtocol());
        values.put("obfs", profile.getObfs());
        values.put("method", profile.getMethod());
        values.put("url_group", profile.getUrl_group());
        values.put("dns", profile.getDns());
        values.put("proxyApps", profile.isProxyApps() ? 1 : 0);
        values.put("bypass", profile.isBypass() ? 1 : 0);
        values.put("individual", profile.getIndividual());
        try {
            // insert returns the new row id, or -1 on failure, which then becomes the profile's
            // id.
            profile.setId((int) dbHelper.getWritableDatabase().insert("profile", null, values));
        } finally {
            // Runs even if insert throws, so the database is closed after every save.
            dbHelper.close();
        }
        return profile;
    }

    private Profile first(String selection, String[] selectionArgs) {
        // Ordering by id with a limit of "1" makes getFirstProfile return the lowest id. A lookup
        // by id matches at most one row anyway.
        Cursor c = dbHelper.getReadableDatabase().query("profile", null, selection, selectionArgs, null, null, "id", "1");
        try {
            // An empty table or an unknown id gives null. The finally block still closes the
            // cursor and the helper.
            if (!c.moveToFirst()) {
                return null;
            }
            Profile profile = new Profile();
            profile.setId(c.getInt(c.getColumnIndexOrThrow("id")));
            profile.setName(c.getString(c.getColumnIndexOrThrow("name")));
            profile.setHost(c.getString(c.getColumnIndexOrThrow("host")));
            profile.setRemotePort(c.getInt(c.getColumnIndexOrThrow("remotePort")));
            profile.setPassword(c.getString(c.getColumnIndexOrThrow("password")));
            profile.setProtocol(c.getString(c.getColumnIndexOrThrow("protocol")));
            profile.setObfs(c.getString(c.getColumnIndexOrThrow("obfs")));
            profile.setMethod(c.getString(c.getColumnIndexOrThrow("method")));
            profile.setUrl_group(c.getString(c.getColumnIndexOrThrow("url_group")));
            profile.setDns(c.getString(c.getColumnIndexOrThrow("dns")));
            // The booleans come back from the 1 or 0 that save stored, so any nonzero value reads
            // as true.
            profile.setProxyApps(c.getInt(c.getColumnIndexOrThrow("proxyApps")) != 0);
            profile.setBypass(c.getInt(c.getColumnIndexOrThrow("bypass")) != 0);
            profile.setIndividual(c.getString(c.getColumnIndexOrThrow("individual")));
            return profile;
        } finally {
            // The cursor is closed before the helper that owns its database.
            c.close();
            dbHelper.close();
        }
    }
}
