/*
 * Wraps the rooms meeting item layout: a join button plus name, subtitle and time text views under
 * a RelativeLayout root. Both inflate overloads end in bind, which resolves the four children in
 * the order join_btn, name_textview, subtitle_textview, time_textview. A missing child stops
 * binding with an exception naming the first absent ID in that order, so a returned instance never
 * has null view fields.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

//==========================================================================
// Databinding wrapper class for R.layout.rooms_meeting_item
//==========================================================================
public final class RoomsMeetingItemBinding {
    private final RelativeLayout rootView;

    public final FuzeButton joinBtn;

    public final FuzeTextView nameTextview;

    public final FuzeTextView subtitleTextview;

    public final FuzeTextView timeTextview;

    private RoomsMeetingItemBinding(
        RelativeLayout rootView,
        FuzeButton joinBtn,
        FuzeTextView nameTextview,
        FuzeTextView subtitleTextview,
        FuzeTextView timeTextview
    ) {
        this.rootView = rootView;
        this.joinBtn = joinBtn;
        this.nameTextview = nameTextview;
        this.subtitleTextview = subtitleTextview;
        this.timeTextview = timeTextview;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RoomsMeetingItemBinding inflate(LayoutInflater inflater) {
        // Convenience form with no parent; the caller attaches getRoot() wherever needed.
        return inflate(inflater, null, false);
    }

    public static RoomsMeetingItemBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToParent false keeps the returned view as the item root rather than the parent, so
        // bind receives the right view; addView attaches it afterwards if requested.
        View root = inflater.inflate(R.layout.rooms_meeting_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RoomsMeetingItemBinding bind(View rootView) {
        int id;
        // Each lookup sets id first, so when a child is null, break carries that id to the message
        // below. For example, a layout lacking subtitle_textview fails with that name even if
        // time_textview is present.
        missingId: {
            id = R.id.join_btn;
            FuzeButton joinBtn = ViewBindings.findChildViewById(rootView, id);
            if (joinBtn == null) {
                break missingId;
            }

            id = R.id.name_textview;
            FuzeTextView nameTextview = ViewBindings.findChildViewById(rootView, id);
            if (nameTextview == null) {
                break missingId;
            }

            id = R.id.subtitle_textview;
            FuzeTextView subtitleTextview =
                ViewBindings.findChildViewById(rootView, id);
            if (subtitleTextview == null) {
                break missingId;
            }

            id = R.id.time_textview;
            FuzeTextView timeTextview = ViewBindings.findChildViewById(rootView, id);
            if (timeTextview == null) {
                break missingId;
            }

            return new RoomsMeetingItemBinding((RelativeLayout) rootView, joinBtn, nameTextview,
                    subtitleTextview, timeTextview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
