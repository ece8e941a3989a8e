/*
 * A local SQLite table maps integer IDs to text strings, which screens such as WorkFromHomeReport
 * read through getLanguage to label their views. Writes either insert-or-replace a whole row or
 * rewrite the text of an existing one. Each write opens and closes its own database handle.
 */
package com.example.adminyantra2.miverix.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database extends SQLiteOpenHelper {

    private static final String DB_NAME = "language_db";
    private static final int DB_VERSION = 1;
    private static final String LANGUAGE_TABLE = "language";
    private static final String LANGUAGE_ID = "languageID";
    private static final String LANGUAGE_NAME = "languageName";
    /**
     * The integer primary key makes each ID unique, which is what lets replace-on-conflict
     * overwrite an existing string instead of adding a duplicate.
     */
    private static final String QUERY = "create table " + LANGUAGE_TABLE + "(" + LANGUAGE_ID +" integer primary key, " + LANGUAGE_NAME + " text not null); ";
    public Database(Context contextext) {
        super(contextext, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(QUERY);
    }

    /**
     * Raising DB_VERSION drops the table and recreates it empty, so all stored strings must be
     * written again afterwards.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + LANGUAGE_TABLE);
        onCreate(db);
    }

    /**
     * The ID is an int, so it is concatenated straight into the query. The result is true when at
     * least one row matches.
     */
    public boolean isExist(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = db.rawQuery("SELECT * FROM " + LANGUAGE_TABLE + " WHERE " + LANGUAGE_ID + "= " + id, null);
        boolean exist = (cur.getCount() > 0);
        cur.close();
        db.close();
        return exist;
    }

    /**
     * Adding an ID that already exists replaces that row instead of failing.
     */
    public void addLanguage(String id, String name) {
        SQLiteDatabase sqlDB = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(LANGUAGE_ID, id);
        values.put(LANGUAGE_NAME, name);
        sqlDB.insertWithOnConflict(LANGUAGE_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        sqlDB.close();
    }
    /**
     * Changes only the text. If no row has this ID, zero rows change and none is added.
     */
    public void updateLanguage(String id, String name) {
        SQLiteDatabase sqlDB = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(LANGUAGE_NAME, name);
        sqlDB.update(LANGUAGE_TABLE,values,LANGUAGE_ID+" = ? ",new String[]{id});
        sqlDB.close();
    }
    /**
     * Returns an empty string when the ID has no row, so a missing key shows as a blank label
     * rather than null.
     */
    public String getLanguage(String id) {
        String str = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + LANGUAGE_NAME + " FROM " + LANGUAGE_TABLE + " WHERE " + LANGUAGE_ID + "= ?", new String[]{id});
        if (cursor.moveToFirst()) {
            str = cursor.getString(0);
        }
        cursor.close();
        return str;
    }
}
