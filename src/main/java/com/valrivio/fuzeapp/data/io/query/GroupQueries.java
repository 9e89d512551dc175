/*
 * Defines the group URI and a two-column projection whose ID and TITLE constants give positions 0
 * and 1, so values can be read by index.
 */
package com.valrivio.fuzeapp.data.io.query;

import android.net.Uri;

import com.valrivio.fuzeapp.data.provider.FuzeContract;

public final class GroupQueries {

    private GroupQueries() {}


    public interface GroupQuery {

        Uri URI = FuzeContract.Groups.CONTENT_URI;

        String[] PROJECTION = new String[] {
                "_id",
                "group_title",
        };

        int ID = 0;
        int TITLE = 1;
    }
}
