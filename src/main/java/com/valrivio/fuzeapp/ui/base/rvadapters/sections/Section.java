/*
 * Contract for one block of a sectioned list: a header that may take up rows, a counted run of
 * items, an id and a stored position.
 */
package com.valrivio.fuzeapp.ui.base.rvadapters.sections;

public interface Section<T>
{
    /**
     * Row type for section items, kept apart from the header types 1 to 4 below.
     */
    public static final int SECTION_ITEM = 0;

    public static interface SectionHeader
    {
        public static final int HEADER1 = 1;
        public static final int HEADER2 = 2;
        public static final int TABBED_HEADER = 3;
        public static final int EMPTY_HEADER = 4;

        /**
         * Returns the number of rows the header takes up
         *
         * @return count of header rows
         */
        public int getCount();

        public String getHeaderTitle();

        public int getHeaderType();
    }

    SectionHeader getHeader();

    public int getId();

    public T getItem(int position);

    public int getPosition();

    public int numOfItems();

    public void setPosition(int position);
}
