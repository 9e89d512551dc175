/*
 * Wraps the room call dialpad layout, giving typed access to its root LinearLayout, a nested
 * dialpad table binding and the phone number field. Both inflate methods end in bind, and bind can
 * also wrap a view that is already inflated. Bind resolves each required child in turn and throws
 * an exception naming the first one missing, so a constructed instance holds no null view fields.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.CutCopyPasteEditText;

import androidx.viewbinding.ViewBindings;

//==========================================================================
// Databinding wrapper class for R.layout.room_call_dialpad
//==========================================================================
public final class RoomCallDialpadBinding {
    private final LinearLayout rootView;

    public final CallDialpadTableBinding dialpad;

    public final CutCopyPasteEditText phoneNumber;

    private RoomCallDialpadBinding(
        LinearLayout rootView,
        CallDialpadTableBinding dialpad,
        CutCopyPasteEditText phoneNumber
    ) {
        this.rootView = rootView;
        this.dialpad = dialpad;
        this.phoneNumber = phoneNumber;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RoomCallDialpadBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    public static RoomCallDialpadBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflates detached and adds the view manually afterwards; attachToParent true with a null
        // parent fails on addView.
        View root = inflater.inflate(R.layout.room_call_dialpad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RoomCallDialpadBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the error path with id still holding
        // the view it was searching for.
        missingId: {
            id = R.id.dialpad;
            View dialpad = ViewBindings.findChildViewById(rootView, id);
            if (dialpad == null) {
                break missingId;
            }
            CallDialpadTableBinding binding_dialpad = CallDialpadTableBinding.bind(dialpad);

            id = R.id.phone_number;
            CutCopyPasteEditText phoneNumber =
                ViewBindings.findChildViewById(rootView, id);
            if (phoneNumber == null) {
                break missingId;
            }

            return new RoomCallDialpadBinding((LinearLayout) rootView, binding_dialpad, phoneNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
