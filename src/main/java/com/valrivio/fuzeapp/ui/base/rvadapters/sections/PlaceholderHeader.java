/*
 * A header of type EMPTY_HEADER that always takes up one row and carries an empty title.
 */
package com.valrivio.fuzeapp.ui.base.rvadapters.sections;

public class PlaceholderHeader implements Section.SectionHeader
{
    public int getCount()
    {
        return 1;
    }

    public String getHeaderTitle()
    {
        return "";
    }

    public int getHeaderType()
    {
        return Section.SectionHeader.EMPTY_HEADER;
    }
}
