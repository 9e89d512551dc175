/*
 * Binds one what's-new item layout: a ConstraintLayout root with an image, a title, a subtitle, a
 * "new" label and a learn-more button. inflate builds the item and passes its root to bind, and
 * bind also accepts an item view that already exists. The lookups run in a fixed order, and the
 * first absent view raises a NullPointerException that names it. A binding that bind returns has
 * all five children set.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class WhatsNewItemBinding {
    private final ConstraintLayout root;
    /**
     * findChildViewById returns its generic result without checking the type, so if the layout
     * declares another class under item_image, the assignment in bind throws ClassCastException.
     * The same holds for every typed field.
     */
    public final ShapeableImageView itemImage;
    public final FuzeTextView itemSubtitle;
    public final FuzeTextView itemTitle;
    public final FuzeButton learnMoreButton;
    public final FuzeTextView newTextview;

    private WhatsNewItemBinding(
            ConstraintLayout root,
            ShapeableImageView itemImage,
            FuzeTextView itemSubtitle,
            FuzeTextView itemTitle,
            FuzeButton learnMoreButton,
            FuzeTextView newTextview) {
        this.root = root;
        this.itemImage = itemImage;
        this.itemSubtitle = itemSubtitle;
        this.itemTitle = itemTitle;
        this.learnMoreButton = learnMoreButton;
        this.newTextview = newTextview;
    }

    public View getRoot() {
        return getTypedRoot();
    }

    public ConstraintLayout getTypedRoot() {
        return root;
    }

    public static WhatsNewItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A parent passed with attachToParent false lets the root's layout attributes resolve against
     * that parent without adding the view. True adds it straight away through addView and needs a
     * non-null parent.
     */
    public static WhatsNewItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.whats_new_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WhatsNewItemBinding bind(View rootView) {
        int id;
        // Example: if item_title is missing, item_image and item_subtitle are found first. id
        // holds item_title's id when the break leaves the block, and the message names it.
        missingId: {
            id = R.id.item_image;
            ShapeableImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            id = R.id.item_subtitle;
            FuzeTextView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (itemSubtitle == null) {
                break missingId;
            }

            id = R.id.item_title;
            FuzeTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.learn_more_button;
            FuzeButton learnMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (learnMoreButton == null) {
                break missingId;
            }

            id = R.id.new_textview;
            FuzeTextView newTextview = ViewBindings.findChildViewById(rootView, id);
            if (newTextview == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type throws ClassCastException here,
            // after all five lookups.
            return new WhatsNewItemBinding((ConstraintLayout) rootView, itemImage, itemSubtitle,
                    itemTitle, learnMoreButton, newTextview);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
