/*
 * Wraps the room item layout, exposing a radio button and two text views for location and name
 * alongside the root LinearLayout. The inflate methods create the view and hand it to bind, which
 * resolves each required child and throws an exception naming the first one not found.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

//==========================================================================
// Databinding wrapper class for R.layout.room_item
//==========================================================================
public final class RoomItemBinding {
    private final LinearLayout rootView;

    public final RadioButton radiobutton;

    /**
     * Refers to the same object as rootView and getRoot().
     */
    public final LinearLayout roomItem;

    public final FuzeTextView roomLocation;

    public final FuzeTextView roomName;

    private RoomItemBinding(
        LinearLayout rootView,
        RadioButton radiobutton,
        LinearLayout roomItem,
        FuzeTextView roomLocation,
        FuzeTextView roomName
    ) {
        this.rootView = rootView;
        this.radiobutton = radiobutton;
        this.roomItem = roomItem;
        this.roomLocation = roomLocation;
        this.roomName = roomName;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RoomItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoomItemBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Attachment is deferred, so inflation only borrows the parent's layout params; a null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.room_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RoomItemBinding bind(View rootView) {
        int id;
        // Lookups run in a fixed order and id is overwritten before each one, so the exception
        // names the first missing view. For example, a missing room_location is reported even if
        // room_name is also absent.
        missingId: {
            id = R.id.radiobutton;
            RadioButton radiobutton = ViewBindings.findChildViewById(rootView, id);
            if (radiobutton == null) {
                break missingId;
            }

            // The room item container is the root itself, and findChildViewById only searches the
            // root's descendants, so the container is taken by cast rather than looked up.
            LinearLayout roomItem = (LinearLayout) rootView;

            id = R.id.room_location;
            FuzeTextView roomLocation = ViewBindings.findChildViewById(rootView, id);
            if (roomLocation == null) {
                break missingId;
            }

            id = R.id.room_name;
            FuzeTextView roomName = ViewBindings.findChildViewById(rootView, id);
            if (roomName == null) {
                break missingId;
            }

            return new RoomItemBinding((LinearLayout) rootView, radiobutton, roomItem, roomLocation,
                    roomName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
