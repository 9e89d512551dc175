/*
 * A one-row TABBED_HEADER with an empty title that also holds a mutable choice index, which starts
 * at 0.
 */
package com.valrivio.fuzeapp.ui.base.rvadapters.sections;

public final class TabbedHeader implements Section.SectionHeader
{
    private int choice;

    public TabbedHeader()
    {
        choice = 0;
    }

    public int getChoice()
    {
        return choice;
    }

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
        return Section.SectionHeader.TABBED_HEADER;
    }

    /**
     * The value is stored as given, with no range check here.
     */
    public void setChoice(int choice)
    {
        this.choice = choice;
    }
}
