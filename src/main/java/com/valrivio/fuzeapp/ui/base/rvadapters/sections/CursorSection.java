/*
 * A Section whose items are rows of a FluentCursorWrapper, read by moving the cursor and taking
 * its peek() value. Its header is a SimpleHeader built from the given title and type.
 */
package com.valrivio.fuzeapp.ui.base.rvadapters.sections;

import com.valrivio.fuzeapp.data.io.cursor.FluentCursorWrapper;

public class CursorSection<T> implements Section<T>
{
    private Section.SectionHeader header;
    private FluentCursorWrapper<T> cursor;
    private int id;
    private int position;

    public CursorSection(int id, String header, int type, FluentCursorWrapper<T> cursor)
    {
        this.id = id;
        this.header = new SimpleHeader(header, type);
        this.cursor = cursor;
    }

    /**
     * Defaults the header type to HEADER1; an empty title gives a header count of 0.
     */
    public CursorSection(int id, String header, FluentCursorWrapper<T> cursor)
    {
        this(id, header, SectionHeader.HEADER1, cursor);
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
    public T getItem(int position)
    {
        // A null cursor or a failed move yields null rather than an exception.
        return cursor != null && cursor.moveToPosition(position) ? cursor.peek() : null;
    }

    @Override
    public int getPosition()
    {
        return position;
    }

    @Override
    public int numOfItems()
    {
        return cursor.getCount();
    }

    @Override
    public void setPosition(int position)
    {
        this.position = position;
    }
}
