/*
 * A Section with no items: getItem is always null and numOfItems is always 0, so only the header,
 * stored as passed in, can take up rows.
 */
package com.valrivio.fuzeapp.ui.base.rvadapters.sections;

public class EmptySection implements Section
{
    private Section.SectionHeader header;
    private int id;
    private int position;

    public EmptySection(int id, SectionHeader header)
    {
        this.id = id;
        this.header = header;
    }

    @Override
    public Section.SectionHeader getHeader()
    {
        return header;
    }

    @Override
    public int getId()
    {
        return id;
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public int getPosition()
    {
        return position;
    }

    @Override
    public int numOfItems()
    {
        return 0;
    }

    /**
     * The position is only stored here and handed back by getPosition.
     */
    @Override
    public void setPosition(int position)
    {
        this.position = position;
    }
}
