/*
 * Group adapter for the invite screen whose child rows are loaded per group from the roster
 * database, filtered by the current search text.
 */
package com.valrivio.fuzeapp.ui.contacts;

import android.content.Context;
import android.database.Cursor;

import com.valrivio.fuzeapp.data.io.manager.RosterDBUtils;
import com.valrivio.fuzeapp.util.StringUtils;

public class InviteGroupAdapter extends ComposeGroupAdapter {

    public InviteGroupAdapter(Cursor c, Context context) {
        super(c, context);
    }

    @Override
    protected Cursor getChildrenCursor(Cursor groupCursor) {
        Cursor group = getGroup(groupCursor.getPosition());
        // The group name is read from the group row at the same position as the incoming cursor.
        // Accents are stripped from the query before it is used as the filter.
        String groupStr = group.getString(group.getColumnIndex("contact_distinct_group"));
        String query = StringUtils.cleanStringAccents(mQueryString);

        Cursor groupChildrenCursor =  RosterDBUtils.INSTANCE.getChildren(query, groupStr);
        groupChildrenCursor.moveToFirst();
        init();

        return groupChildrenCursor;
    }

}
