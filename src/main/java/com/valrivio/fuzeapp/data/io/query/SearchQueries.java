/*
 * Resolves the "Name" and "Phone" columns of a cursor by name; each getter returns -1 when its
 * column is absent.
 */
package com.valrivio.fuzeapp.data.io.query;

import android.database.Cursor;

public final class SearchQueries {

    private SearchQueries() { }

    public static int getNameColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("Name");
    }

    public static int getPhoneColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex("Phone");
    }
}
