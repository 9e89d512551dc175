package com.valrivio.fuzeapp.ui.ngchat;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

/**
 * Sticky header decoration for the chat, mention, compose and search lists. Positions whose
 * header id is negative get no header; the others share a header with every neighbour of the same
 * id, and the top one stays pinned while its group scrolls.
 */
public class CustomStickyDecorator extends StickyRecyclerHeadersDecoration {

    public CustomStickyDecorator(StickyRecyclerHeadersAdapter adapter) {
        super(adapter);
    }
}
