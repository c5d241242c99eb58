/*
 * Keeps famous places in a local SQLite file, Famous.db. insertff writes one row, and getdataofff
 * reads every row back as GetDataAdapterforff objects.
 */
package com.travel.dell.traveltomyanmar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class dbhforff extends SQLiteOpenHelper {
    public dbhforff(Context context) {
        super(context, "Famous.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // name is the primary key, so inserting a name already stored fails and insertff returns
        // -1. Every value is stored as text.
        sqLiteDatabase.execSQL("create table famous(name text Primary key,location text,description text,url1 text,lat text,longit text,city text)");
    }
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Dropping the table on upgrade loses every saved row.
        sqLiteDatabase.execSQL("drop table if exists famous");
        onCreate(sqLiteDatabase);
    }

    public long insertff(String name, String location, String des, String url1, String lat , String longit,String city)
    {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("location", location);
        cv.put("description", des);
        cv.put("url1", url1);
        cv.put("lat",lat);
        cv.put("longit",longit);
        cv.put("city",city);
        SQLiteDatabase db = this.getWritableDatabase();
        return db.insert("famous", null, cv);
    }
    /**
     * Columns are read by position, 0 to 6, in the order of the create statement, so changing that
     * statement means changing these indexes. On an empty table moveToFirst returns false and the
     * first getString throws. The empty catch absorbs it, so an empty list is returned.
     */
    public List<GetDataAdapterforff> getdataofff(){

        List<GetDataAdapterforff> list = new ArrayList<GetDataAdapterforff>();
       SQLiteDatabase db = this.getReadableDatabase();
        Cursor cc = db.rawQuery("select * from famous",null);
        if(cc!=null){
            try{
                cc.moveToFirst();
                do{
                    GetDataAdapterforff ad = new GetDataAdapterforff();
                    ad.setFfname(cc.getString(0));
                    ad.setLocation(cc.getString(1));
                    ad.setDescription(cc.getString(2));
                    ad.setMainImage(cc.getString(3));
                    ad.setLat(cc.getString(4));
                    ad.setLongg(cc.getString(5));
                    ad.setCity(cc.getString(6));
                    list.add(ad);
                }
                while (cc.moveToNext());
            }catch(Exception e){
            }
        }
        return list;
    }
}
