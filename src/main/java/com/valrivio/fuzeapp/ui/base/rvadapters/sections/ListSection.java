/*
 * A Section backed by an in-memory List, with a SimpleHeader built from the given title and type.
 */
package com.valrivio.fuzeapp.ui.base.rvadapters.sections;

import java.util.ArrayList;
import java.util.List;

public class ListSection<T> implements Section<T>
{
    private int id;
    private int position;
    private Section.SectionHeader header;
    private List<T> items;

    public ListSection(int id, String headerTitle, int headerType, List<T> items)
    {
        this.id = id;
        this.header = new SimpleHeader(headerTitle, headerType);
        // A null list becomes an empty ArrayList, so numOfItems returns 0 instead of throwing. A
        // non-null list is kept by reference, so later changes to it show up in this section.
        if (items != null)
        {
            this.items = items;
        }
        else
        {
            this.items = new ArrayList<>();
        }
    }

    public ListSection(int id, String headerTitle, List<T> items)
    {
        this(id, headerTitle, Section.SectionHeader.HEADER1, items);
    }

    public ListSection(int id, List<T> items)
    {
        // The empty title makes the header count 0, so the section shows its items with no header
        // row.
        this(id, "", items);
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
        // List.get throws IndexOutOfBoundsException outside 0 to numOfItems() - 1.
        return items.get(position);
    }

    @Override
    public int getPosition()
    {
        return position;
    }

    @Override
    public int numOfItems()
    {
        return items.size();
    }

    @Override
    public void setPosition(int position)
    {
        this.position = position;
    }
}
