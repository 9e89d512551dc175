/*
 * A header with a fixed title and type, whose row count depends only on the title.
 */
package com.valrivio.fuzeapp.ui.base.rvadapters.sections;

import android.text.TextUtils;

public class SimpleHeader implements Section.SectionHeader
{
    private String title;
    private int type;

    public SimpleHeader(String title, int type)
    {
        this.title = title;
        this.type = type;
    }

    public int getCount()
    {
        // TextUtils.isEmpty treats null and "" alike, so either one gives 0 rows.
        return TextUtils.isEmpty(title) ? 0 : 1;
    }

    public String getHeaderTitle()
    {
        return title;
    }

    public int getHeaderType()
    {
        return type;
    }
}
