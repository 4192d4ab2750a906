/*
 * Opens the app's SQLite file profile.db at schema version 1 and creates its single table,
 * profile. The table's columns match those ProfileManager writes in save and reads back in first.
 * The context is kept so ProfileManager can open its preferences.
 */
package kr.co.lanretra.pandavpntv.shadowsocksr.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    public final static int DATABASE_VERSION = 1;

    public final static String DATABASE_NAME = "profile.db";

    /**
     * Package-private so ProfileManager, in the same package, can reach it to get
     * SharedPreferences.
     */
    final Context context;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE profile " +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "name TEXT, host TEXT, remotePort INTEGER, password TEXT, protocol TEXT, obfs TEXT, " +
                "method TEXT, url_group TEXT, dns TEXT, proxyApps INTEGER, bypass INTEGER, individual TEXT);"
        );
    }

    /**
     * Empty, so raising DATABASE_VERSION leaves an existing profile table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
