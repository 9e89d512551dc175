/*
 * Binds the two-text item layout, exposing its title and value text views. It is created either
 * through inflate or by ContactcenterTodaysviewBinding.bind, which passes in each included view.
 * Either way bind requires both children and throws a NullPointerException naming the first one
 * missing.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeAppCompatTextView;

public final class ContactcenterTodaysviewItemBinding {
    private final LinearLayout rootView;

    public final FuzeAppCompatTextView title;

    public final FuzeAppCompatTextView value;

    /**
     * Private; only bind creates instances, after both text views were found.
     */
    private ContactcenterTodaysviewItemBinding(LinearLayout rootView,
            FuzeAppCompatTextView title, FuzeAppCompatTextView value) {
        this.rootView = rootView;
        this.title = title;
        this.value = value;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ContactcenterTodaysviewItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContactcenterTodaysviewItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned View is the item root itself; a true
        // attachToParent with a null parent fails on addView below.
        View root = inflater.inflate(R.layout.contactcenter_todaysview_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Both ids are checked in order, so a view missing both reports title. The root passed in must
     * be a LinearLayout, or the cast on return fails.
     */
    public static ContactcenterTodaysviewItemBinding bind(View rootView) {
        // Any missing child view breaks out to the error below, with its id in "id".
        int id;
        missingId: {
            id = R.id.title;
            FuzeAppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.value;
            FuzeAppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            return new ContactcenterTodaysviewItemBinding((LinearLayout) rootView, title, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
