package com.valrivio.fuzeapp.data.util;

import android.database.Cursor;
import android.net.Uri;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.provider.FuzeDatabase;

import java.util.Arrays;
import java.util.List;

public class SqlQueryUtils {

    /**
     * Helper method to determine if a data already exists in the database.
     *
     * @param tableName the table name
     * @param columnName the column name
     * @param matchValue the match value
     */
    public static boolean dataAlreadyExists(String tableName, String columnName, String matchValue) {
        // Only matchValue is bound as an argument. tableName and columnName are put into the SQL
        // as given.
        List<String> selectionArgs = Arrays.asList(matchValue);
        String selectionClause = columnName
                + " = ? ";
        long count = FuzeDatabase.getInstance().getReadableDatabase()
                .queryNumEntries(tableName, selectionClause, selectionArgs.toArray(new String[0]));
        return count > 0;
    }

    /**
     * Helper method to get the Max Long of the
     * specified columns of the provided URI
     *
     * @param uri {@link Uri} of the table
     * @param columns the columns string
     * @param selection the selection string
     * @param selectionArgs the array of {@link String} selection args (optional)
     * @return the long value of the max row or 0 if empty
     */
    public static long getHighLongValue(Uri uri, String columns, String selection, String[] selectionArgs) {
        // Stays 0 when the resolver returns no cursor or the cursor has no row.
        long messageID = 0;
        Cursor cursor = FuzeApplication.getContext().getContentResolver().query(
                uri,
                new String[] { "MAX(" + columns + ") AS max_value"},
                selection,
                selectionArgs,
                null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    messageID = cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
        }
        return messageID;
    }

    /**
     * Generates a string of question marks ({@code ?}) separated by commas. This can be used to
     * build parameterized SQL statements.
     *
     * @param len The number of placeholders.
     * @return A String with {@code len} placeholders, separated by commas.
     */
    public static String makePlaceholders(int len) {
        // Zero or negative lengths throw, because an empty placeholder list such as "IN ()" is not
        // a valid query.
        if (len < 1) {
            // It will lead to an invalid query anyway ..
            throw new RuntimeException("No placeholders");
        } else {
            // The capacity is exact: len = 3 gives "?,?,?", which is 5 characters.
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }

}
