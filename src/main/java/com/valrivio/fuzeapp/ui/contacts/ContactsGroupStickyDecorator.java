/*
 * Decorates a contacts RecyclerView with group headers that stick to the leading edge while their
 * section scrolls. getItemOffsets reserves room before the first item of each section: above it in
 * vertical layouts, to its left in horizontal ones. That room is sized from the cached header view
 * plus its margins. onDrawOver then walks the visible children and asks the position calculator
 * where each header belongs. It shows a divider inside the header only while the header is pinned,
 * draws the header, and keeps the drawn bounds for findHeaderPositionUnder. Call invalidateHeaders
 * after the adapter's data changes so cached header views and bounds are rebuilt.
 */
package com.valrivio.fuzeapp.ui.contacts;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.caching.HeaderProvider;
import com.timehop.stickyheadersrecyclerview.caching.HeaderViewCache;

import com.timehop.stickyheadersrecyclerview.util.LinearLayoutOrientationProvider;
import com.timehop.stickyheadersrecyclerview.util.OrientationProvider;

import com.timehop.stickyheadersrecyclerview.rendering.HeaderRenderer;

import com.timehop.stickyheadersrecyclerview.calculation.DimensionCalculator;

import com.timehop.stickyheadersrecyclerview.HeaderPositionCalculator;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.FuzeItemDecorator;

/**
 * Draws sticky headers in a RecyclerView using a {@link StickyRecyclerHeadersAdapter}.
 * The drawing of the headers is managed by the {@link HeaderRenderer}.
 */
public class ContactsGroupStickyDecorator extends FuzeItemDecorator {

    private final StickyRecyclerHeadersAdapter adapter;
    /**
     * The header cache built in the constructor chain. The position calculator is given this same
     * instance, so measuring, offsetting and drawing all work on one view per header position.
     */
    private final HeaderProvider headerViewProvider;
    private final DimensionCalculator headerMeasurer;
    private final HeaderRenderer headerDrawer;
    private final HeaderPositionCalculator headerPositionHelper;
    private final OrientationProvider positionHelper;

    /**
     * Last drawn bounds of each header, keyed by adapter position. They serve hit testing and are
     * emptied at the start of every draw pass and by invalidateHeaders.
     */
    private final SparseArray<Rect> headerRects = new SparseArray<>();
    /**
     * Scratch rect reused by setHeaderOffsets to hold header margins, so no Rect is allocated per
     * item. Its contents are meaningful only right after initMargins fills it.
     */
    private final Rect tempRect = new Rect();

    /**
     * Builds the default linear-orientation helpers. Each private constructor in the chain creates
     * one more collaborator from the ones before it, so the renderer, cache and position
     * calculator share the same adapter and orientation provider.
     */
    public ContactsGroupStickyDecorator(StickyRecyclerHeadersAdapter adapter, Drawable divider) {
        this(adapter,
                new LinearLayoutOrientationProvider(),
                new DimensionCalculator(),
                divider);
    }

    private ContactsGroupStickyDecorator(StickyRecyclerHeadersAdapter adapter,
                                            OrientationProvider positionHelper,
                                            DimensionCalculator headerMeasurer,
                                            Drawable divider) {
        this(adapter, positionHelper, headerMeasurer,
                new HeaderRenderer(positionHelper),
                new HeaderViewCache(adapter, positionHelper), divider);
    }

    private ContactsGroupStickyDecorator(StickyRecyclerHeadersAdapter adapter,
                                            OrientationProvider positionHelper,
                                            DimensionCalculator headerMeasurer,
                                            HeaderRenderer headerDrawer,
                                            HeaderProvider headerViewProvider,
                                            Drawable divider) {
        this(adapter, headerDrawer, positionHelper, headerMeasurer, headerViewProvider,
                new HeaderPositionCalculator(adapter, headerViewProvider, positionHelper, headerMeasurer),
                divider);
    }

    private ContactsGroupStickyDecorator(StickyRecyclerHeadersAdapter adapter,
                                            HeaderRenderer headerDrawer,
                                            OrientationProvider positionHelper,
                                            DimensionCalculator headerMeasurer,
                                            HeaderProvider helper,
                                            HeaderPositionCalculator headerPositionHelper,
                                            Drawable divider) {
        // The divider is handed to the base decorator, whose getItemOffsets and onDrawOver run
        // before the header work in the overrides below.
        super(divider);

        this.adapter = adapter;
        this.headerViewProvider = helper;
        this.positionHelper = positionHelper;
        this.headerDrawer = headerDrawer;
        this.headerMeasurer = headerMeasurer;
        this.headerPositionHelper = headerPositionHelper;
    }

    /**
     * Only the top side (vertical) or the left side (horizontal) is overwritten, so the other
     * sides keep what the base decorator set. Example: a 40px tall header with top margin 8 and
     * bottom margin 4 gives offsets.top = 40 + 8 + 4 = 52.
     */
    private void setHeaderOffsets(Rect offsets, View header, int orientation) {
        headerMeasurer.initMargins(tempRect, header);

        if (orientation == LinearLayoutManager.VERTICAL) {
            offsets.top = header.getHeight() + tempRect.top + tempRect.bottom;
        } else {
            offsets.left = header.getWidth() + tempRect.left + tempRect.right;
        }
    }

    /**
     * Hit-tests against the bounds stored during the last onDrawOver and returns the adapter
     * position of the first stored header that contains the point. Before any draw, or after
     * invalidateHeaders, the map is empty and NO_POSITION is returned.
     */
    public int findHeaderPositionUnder(int x, int y) {
        for (int i = 0; i < headerRects.size(); i++) {
            final Rect rect = headerRects.get(headerRects.keyAt(i));
            if (rect.contains(x, y)) {
                return headerRects.keyAt(i);
            }
        }

        return RecyclerView.NO_POSITION;
    }

    public View getHeaderView(RecyclerView recyclerView, int position) {
        return headerViewProvider.getHeader(recyclerView, position);
    }

    @Override
    public boolean shouldIgnore(int position) {
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Views that are being removed or are not yet bound have no adapter position and get no
        // header space.
        final int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // Space is reserved only for an item that the calculator reports as starting a new header
        // section, taking reverse layout into account.
        if (headerPositionHelper.hasNewHeader(position, positionHelper.isReverseLayout(parent))) {
            final View header = getHeaderView(parent, position);
            setHeaderOffsets(outRect, header, positionHelper.getOrientation(parent));
        }
    }

    /**
     * 由于 头部View 是缓存的，所以在数据源更新后，需要invalidate掉
     */
    public void invalidateHeaders() {
        headerViewProvider.invalidate();
        headerRects.clear();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        // Bounds from the previous frame are discarded first, so headers that have scrolled away
        // can no longer be hit-tested.
        headerRects.clear();

        final int childCount = parent.getChildCount();

        // Nothing is drawn when no children are laid out or the adapter is empty; the bounds map
        // then stays empty.
        if (childCount <= 0 || adapter.getItemCount() <= 0) {
            return;
        }

        for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
            final View child = parent.getChildAt(layoutPos);
            final int adapterPos = parent.getChildAdapterPosition(child);

            if (adapterPos == RecyclerView.NO_POSITION) {
                continue;
            }

            // A header is drawn in one of two cases: the calculator says it sticks for this child,
            // or the child starts a new section and gets its header in place.
            final boolean hasStickyHeader =
                    headerPositionHelper.hasStickyHeader(child,
                            positionHelper.getOrientation(parent), adapterPos);
            if (hasStickyHeader || headerPositionHelper.hasNewHeader(adapterPos,
                    positionHelper.isReverseLayout(parent))) {
                final View header = headerViewProvider.getHeader(parent, adapterPos);
                // There is one Rect per adapter position. initHeaderBounds fills it in place, and
                // this same object is what findHeaderPositionUnder later tests.
                Rect headerOffset = headerRects.get(adapterPos);

                if (headerOffset == null) {
                    // We need a new Rect
                    headerOffset = new Rect();
                    headerRects.put(adapterPos, headerOffset);
                }

                headerPositionHelper.initHeaderBounds(headerOffset, parent,
                        header, child, hasStickyHeader);

                // The group divider inside the header is shown only while the header is drawn as
                // sticky. INVISIBLE rather than GONE keeps the header's measured size the same in
                // both states.
                View v = header.findViewById(R.id.contactsGroupDivider);
                if (v != null) {
                    v.setVisibility(hasStickyHeader ? View.VISIBLE : View.INVISIBLE);
                }

                headerDrawer.drawHeader(parent, canvas, header, headerOffset);
            }
        }
    }
}
