/*
 * Keeps one chosen server's details in a local SQLite table, PandaServer, keyed by idx. dataInsert
 * replaces the row for a given idx, while dataDelete and getServerData work only on the row with
 * idx 1, so a row stored under another idx is not read or removed by them.
 */
package kr.co.lanretra.pandavpntv.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kr.co.lanretra.pandavpntv.server.data.SelectServerData;

public class TestDatabaseHelper extends SQLiteOpenHelper {

    //버전 정보
    public final static int DATABASE_VERSION = 1;

    //디비 이름
    public final static String DATABASE_NAME = "PandaVPN.db";

    //생성자
    public TestDatabaseHelper(Context context) {
        // Raising DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade on an existing database.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    //테이블 생성 쿼리
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE PandaServer " +
                "(idx INTEGER PRIMARY KEY, " +
                "serverType VARCHAR(255), " +
                "serverInfo TEXT, " +
                "serverTime TEXT, " +
                "serverData TEXT);"
        );
    }

    //업글 수행 쿼리
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped and rebuilt rather than migrated, so any stored row is lost on
        // upgrade.
        db.execSQL("DROP TABLE IF EXISTS PandaServer");
        onCreate(db);
    }

    public void dataInsert(int serverId, String serverType,
                           String serverInfo, String serverTime,
                           String serverTraffic) {

        SQLiteDatabase db = getWritableDatabase();
        SQLiteDatabase dbr = getReadableDatabase();

        // Removing any row with this idx first keeps the insert below from hitting the primary
        // key, so the call acts as a replace.
        db.execSQL(" DELETE FROM PandaServer WHERE idx = '" + serverId + "';");

        StringBuffer sb = new StringBuffer();
        sb.append(" INSERT INTO PandaServer");
        sb.append(" (idx, serverType, serverInfo, serverTime, serverData) ");
        sb.append(" VALUES ( ?, ?, ?, ?, ?) ");
        // serverTraffic goes into the serverData column, which getServerData hands back through
        // setServerTraffic.
        db.execSQL(sb.toString(), new Object[]{serverId, serverType, serverInfo, serverTime, serverTraffic});

        db.close();
        dbr.close();
    }

    public void dataDelete(){
        SQLiteDatabase db = getWritableDatabase();
        SQLiteDatabase dbr = getReadableDatabase();

        db.execSQL(" DELETE FROM PandaServer WHERE idx = '" + 1 + "';");

        db.close();
        dbr.close();
    }

    public SelectServerData getServerData() {
        SQLiteDatabase db = getReadableDatabase();
        StringBuffer sb = new StringBuffer();
        sb.append(" SELECT serverType, serverInfo, serverTime, serverData FROM PandaServer WHERE  idx = '1';");

        Cursor cursor = db.rawQuery(sb.toString(), null);
        SelectServerData serverData = new SelectServerData();
        // Since idx is the primary key, this runs at most once; with no row for idx 1, the
        // returned object keeps its unset fields.
        while (cursor.moveToNext()) {
            serverData.setServerType(cursor.getString(0));
            serverData.setServerInfo(cursor.getString(1));
            serverData.setServerTime(cursor.getString(2));
            serverData.setServerTraffic(cursor.getString(3));
        }

        cursor.close();
        db.close();

        return serverData;
    }
}
