/*
 * Runs province and city lookups straight against the read-only address database. Every query
 * opens the database, reads all rows into new AddressProvince or AddressCity objects ordered by
 * code, closes the cursor and database, and returns the list. Nothing is cached between calls. The
 * city lookups share queryCities and differ only in their WHERE clause.
 */
package com.solvoza.assignation.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.future.android.orm.AddressCity;
import com.future.android.orm.AddressProvince;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市查询：读 AddressDbInitializer 从 raw/address 复制出的数据库。
 */
public class AddressRepository {

    public static class AreaQuery {

        /**
         * Opened read-only on every call, at a fixed path in the app's databases directory.
         */
        private static SQLiteDatabase open() {
            return SQLiteDatabase.openDatabase("/data/data/net.tym.tcyl/databases/address.db", null, SQLiteDatabase.OPEN_READONLY);
        }

        public static List<AddressProvince> getProvinces() {
            List<AddressProvince> provinces = new ArrayList<>();
            SQLiteDatabase db = open();
            Cursor cursor = db.rawQuery("SELECT code, name FROM province ORDER BY code", null);
            while (cursor.moveToNext()) {
                AddressProvince province = new AddressProvince();
                province.setCode(cursor.getString(0));
                province.setName(cursor.getString(1));
                provinces.add(province);
            }
            cursor.close();
            db.close();
            return provinces;
        }

        /**
         * Returns the cities whose parent_code equals the given province code; an unknown code
         * gives an empty list.
         */
        public static List<AddressCity> getCities(String parentCode) {
            return queryCities("parent_code = ?", parentCode);
        }

        public static AddressCity getCity(String cityCode) {
            List<AddressCity> cities = queryCities("code = ?", cityCode);
            // The first match in code order, or null when no city has that code.
            return cities.isEmpty() ? null : cities.get(0);
        }

        public static String getProvinceCode(String cityCode) {
            AddressCity city = getCity(cityCode);
            // The city's parent_code, which is its province code, or null when the city is not
            // found.
            return city == null ? null : city.getParentCode();
        }

        private static List<AddressCity> queryCities(String where, String arg) {
            List<AddressCity> cities = new ArrayList<>();
            SQLiteDatabase db = open();
            // The where text is concatenated into the SQL, and only the fixed clauses above are
            // passed in; the value itself is bound through the ? placeholder.
            Cursor cursor = db.rawQuery("SELECT code, name, parent_code FROM city WHERE " + where + " ORDER BY code", new String[]{arg});
            while (cursor.moveToNext()) {
                AddressCity city = new AddressCity();
                city.setCode(cursor.getString(0));
                city.setName(cursor.getString(1));
                city.setParentCode(cursor.getString(2));
                cities.add(city);
            }
            cursor.close();
            db.close();
            return cities;
        }
    }
}
