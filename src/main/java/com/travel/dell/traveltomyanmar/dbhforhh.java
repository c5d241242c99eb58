/*
 * Keeps hotels in a local SQLite file, Hotel.db, with one text row per hotel keyed by name.
 * inserthh writes one row and records its id in rowId. getdataofhh reads every row back as
 * GetDataAdapterforhh objects. Raising the version drops the table, so every saved row is lost.
 */
package com.travel.dell.traveltomyanmar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class dbhforhh extends SQLiteOpenHelper {
    /**
     * Holds the result of the latest inserthh call: the new row id, or -1 if that insert failed.
     */
    Long rowId;
    public dbhforhh(Context context) {
        super(context, "Hotel.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // There are sixteen text columns, and their order here fixes the cursor indexes used in
        // getdataofhh. name is the primary key, so a repeated name makes the insert return -1.
        sqLiteDatabase.execSQL("create table hotel(name text Primary key,rate text,location text,phone text,oneprice text,twiceprice text,breakfast text,wifi text,url1 text,carpark text,pets text,bar text,discount text,city text,latitude text,longitude text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("drop table if exists hotel");
        onCreate(sqLiteDatabase);

    }

    /**
     * The parameter order differs from the column order (url1 comes after wifi, car goes under
     * carpark). The puts use column names, so only the call's argument order must match this
     * signature.
     */
    public long inserthh(String name,String rate,String location,String phone,String oneprice,String twiceprice,String breakfast,String wifi,String url1,String car,String pets,String bar,String discount,String city,String latitude,String longitude){
        ContentValues cv= new ContentValues();
        cv.put("name",name);
        cv.put("rate",rate);
        cv.put("location",location);
        cv.put("phone",phone);
        cv.put("oneprice",oneprice);
        cv.put("twiceprice",twiceprice);
        cv.put("breakfast",breakfast);
        cv.put("wifi",wifi);
        cv.put("url1",url1);
        cv.put("carpark",car);
        cv.put("pets",pets);
        cv.put("bar",bar);
        cv.put("discount",discount);
        cv.put("city",city);
        cv.put("latitude",latitude);
        cv.put("longitude",longitude);
        SQLiteDatabase db= this.getWritableDatabase();
        rowId= db.insert("hotel",null,cv);
        return rowId;
    }
    /**
     * Indexes 0 to 15 follow the create statement. The hotel id, description, view count and user
     * id setters are never called, because the table has no such columns. On an empty table the
     * first getString throws, the empty catch absorbs it and an empty list is returned.
     */
    public List<GetDataAdapterforhh> getdataofhh(){
        List<GetDataAdapterforhh> list = new ArrayList<GetDataAdapterforhh>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("select * from hotel",null);
        if(c!=null){
            try {
                c.moveToFirst();
                do {
                    GetDataAdapterforhh hh = new GetDataAdapterforhh();
                    hh.setHotelname(c.getString(0));
                    hh.setRate(c.getString(1));
                    hh.setHotellocation(c.getString(2));
                    hh.setPhone(c.getString(3));
                    hh.setOneprice(c.getString(4));
                    hh.setTwoprice(c.getString(5));
                    hh.setBreakfast(c.getString(6));
                    hh.setWifi(c.getString(7));
                    hh.setUrl1(c.getString(8));
                    hh.setCarpark(c.getString(9));
                    hh.setPets(c.getString(10));
                    hh.setBar(c.getString(11));
                    hh.setDiscount(c.getString(12));
                    hh.setHotelcity(c.getString(13));
                    hh.setHotellatitude(c.getString(14));
                    hh.setHotellongitude(c.getString(15));
                    list.add(hh);
                }
                while (c.moveToNext());
            }
            catch (Exception e){

            }
        }
        return list;
    }


}
