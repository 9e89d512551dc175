package com.valrivio.fuzeapp.ui.base.rvadapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.ui.base.rvadapters.sections.EmptySection;
import com.valrivio.fuzeapp.ui.base.rvadapters.sections.Section;
import com.valrivio.fuzeapp.ui.widget.SwipeAwareAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * List made of sections, each a header (which may take no row) followed by its items. Sections
 * are shown in the order they were added and are found again by their id; adding a section under
 * an id already in use replaces that section in place.
 *
 * @param <T> item type
 * @param <VH> holder of the item rows
 * @param <H> holder of the header rows
 */
public abstract class GroupsRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder, H extends RecyclerView.ViewHolder>
        extends SwipeAwareAdapter {

    /**
     * View types created with {@link #createViewHolderForSectionItem}; every other type is a
     * header type. Subclasses that return their own item view types add them here.
     */
    protected final List<Integer> mSectionItemViewTypes = new ArrayList<>();

    /**
     * The sections by id, in display order.
     */
    protected final Map<Integer, Section<T>> mSections = new LinkedHashMap<>();

    private final Context context;

    public GroupsRecyclerViewAdapter(Context context) {
        this.context = context;
        mSectionItemViewTypes.add(Section.SECTION_ITEM);
    }

    public abstract void bindViewHolderForSectionHeader(H holder, Section.SectionHeader header, boolean isFirst);

    public abstract void bindViewHolderForSectionItem(VH holder, T item, int sectionId);

    public abstract H createViewHolderForSectionHeader(ViewGroup parent, int headerType);

    public abstract VH createViewHolderForSectionItem(ViewGroup parent, int viewType);

    protected Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public void addSection(int id, Section<? extends T> section) {
        // Sections are only read from, so one of a subtype of T stands in for a Section<T>.
        mSections.put(id, (Section<T>) section);
        updatePositions();
    }

    /**
     * Adds a section that is only a header.
     */
    @SuppressWarnings("unchecked")
    public void addHeader(int id, Section.SectionHeader header) {
        addSection(id, (Section<? extends T>) new EmptySection(id, header));
    }

    public void removeSection(int id) {
        if (mSections.remove(id) != null) {
            updatePositions();
        }
    }

    public Section<T> getSectionById(int id) {
        return mSections.get(id);
    }

    /**
     * A copy of the sections in display order, so sections may be removed while going through it.
     */
    public List<Section<T>> getSections() {
        return new ArrayList<>(mSections.values());
    }

    public void clear() {
        mSections.clear();
    }

    /**
     * Stores in each section the adapter position of its first row.
     */
    private void updatePositions() {
        int position = 0;
        for (Section<T> section : mSections.values()) {
            section.setPosition(position);
            position += section.getHeader().getCount() + section.numOfItems();
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section<T> section : mSections.values()) {
            count += section.getHeader().getCount() + section.numOfItems();
        }
        return count;
    }

    /**
     * The section that holds the row at this position, or null when out of range.
     */
    private Section<T> getSectionAt(int position) {
        if (position < 0) {
            return null;
        }
        int start = 0;
        for (Section<T> section : mSections.values()) {
            int end = start + section.getHeader().getCount() + section.numOfItems();
            if (position < end) {
                return section;
            }
            start = end;
        }
        return null;
    }

    /**
     * Index of the row within its section, headers rows first.
     */
    private int getIndexInSection(int position) {
        int start = 0;
        for (Section<T> section : mSections.values()) {
            int end = start + section.getHeader().getCount() + section.numOfItems();
            if (position < end) {
                return position - start;
            }
            start = end;
        }
        return -1;
    }

    /**
     * True when the row at this position is a section header.
     */
    public boolean isHeaderType(int position) {
        Section<T> section = getSectionAt(position);
        return section != null && getIndexInSection(position) < section.getHeader().getCount();
    }

    /**
     * The item shown at this position, or null for header rows and positions out of range.
     */
    public T getItem(int position) {
        Section<T> section = getSectionAt(position);
        if (section == null) {
            return null;
        }
        int index = getIndexInSection(position) - section.getHeader().getCount();
        return index < 0 ? null : section.getItem(index);
    }

    @Override
    public int getItemViewType(int position) {
        Section<T> section = getSectionAt(position);
        if (section != null && isHeaderType(position)) {
            return section.getHeader().getHeaderType();
        }
        return Section.SECTION_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mSectionItemViewTypes.contains(viewType)) {
            return createViewHolderForSectionItem(parent, viewType);
        }
        return createViewHolderForSectionHeader(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Section<T> section = getSectionAt(position);
        if (section == null) {
            return;
        }
        if (isHeaderType(position)) {
            bindViewHolderForSectionHeader((H) holder, section.getHeader(), position == 0);
        } else {
            bindViewHolderForSectionItem((VH) holder, getItem(position), section.getId());
        }
    }
}
