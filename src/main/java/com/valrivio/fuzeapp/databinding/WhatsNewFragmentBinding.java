/*
 * Binds the what's-new layout: a LinearLayout root holding a drag indicator image and a
 * RecyclerView. bind looks up those two children in that order and throws on the first absent one.
 * inflate builds the layout and calls bind.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class WhatsNewFragmentBinding {
    private final LinearLayout root;
    public final ImageView dragIndicator;
    /**
     * bind only fetches this RecyclerView and sets neither an adapter nor a layout manager; a
     * RecyclerView shows no items until both are set.
     */
    public final RecyclerView newsRecyclerview;

    private WhatsNewFragmentBinding(LinearLayout root, ImageView dragIndicator,
            RecyclerView newsRecyclerview) {
        this.root = root;
        this.dragIndicator = dragIndicator;
        this.newsRecyclerview = newsRecyclerview;
    }

    public View getRoot() {
        return getTypedRoot();
    }

    public LinearLayout getTypedRoot() {
        return root;
    }

    public static WhatsNewFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and attaches by hand, so bind gets the layout root rather than the parent;
     * attachToParent true with a null parent throws at addView.
     */
    public static WhatsNewFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.whats_new_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WhatsNewFragmentBinding bind(View rootView) {
        int id;
        // Example: if drag_indicator is found but news_recyclerview is not, id still holds the
        // news_recyclerview id when the block is left, so the message names that view.
        missingId: {
            id = R.id.drag_indicator;
            ImageView dragIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dragIndicator == null) {
                break missingId;
            }

            id = R.id.news_recyclerview;
            RecyclerView newsRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (newsRecyclerview == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type throws ClassCastException once both
            // lookups have passed.
            return new WhatsNewFragmentBinding((LinearLayout) rootView, dragIndicator,
                    newsRecyclerview);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
