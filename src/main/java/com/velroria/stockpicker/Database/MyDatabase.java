/*
 * Opens the local file xuangu.db at schema version 1 and creates its single xuangu table on first
 * open; onUpgrade does nothing.
 */
package com.velroria.stockpicker.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDatabase extends SQLiteOpenHelper {


    public MyDatabase(Context context) {
        super(context, "xuangu.db", null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only _id has a declared type; gp_id unique rejects a second row with the same value.
        db.execSQL("create table xuangu(_id integer primary key,name_cn,gp_id unique,name_py,type,is_abandon,rank)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


    }


}
