/*
 * Binds a work card layout: a LinearLayout root with company, date and position text views and a
 * nested title binding. bind finds the three text views, then finds the title view and wraps it
 * with CardTitleTextviewBinding.bind. inflate builds the layout and calls bind. A missing required
 * view stops bind with a NullPointerException that names it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class WorkCardBinding {
    private final LinearLayout root;
    public final FuzeTextView cardCompany;
    public final FuzeTextView cardDateTextview;
    public final FuzeTextView cardPosition;
    /**
     * A nested binding rather than a view, so callers reach the title's contents through
     * CardTitleTextviewBinding.
     */
    public final CardTitleTextviewBinding cardTitleTextview;

    private WorkCardBinding(
            LinearLayout root,
            FuzeTextView cardCompany,
            FuzeTextView cardDateTextview,
            FuzeTextView cardPosition,
            CardTitleTextviewBinding cardTitleTextview) {
        this.root = root;
        this.cardCompany = cardCompany;
        this.cardDateTextview = cardDateTextview;
        this.cardPosition = cardPosition;
        this.cardTitleTextview = cardTitleTextview;
    }

    public View getRoot() {
        return getTypedRoot();
    }

    public LinearLayout getTypedRoot() {
        return root;
    }

    public static WorkCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and attaches by hand, so bind gets the card root rather than the parent;
     * attachToParent true with a null parent throws at addView.
     */
    public static WorkCardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.work_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WorkCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.card_company;
            FuzeTextView cardCompany = ViewBindings.findChildViewById(rootView, id);
            if (cardCompany == null) {
                break missingId;
            }

            id = R.id.card_date_textview;
            FuzeTextView cardDateTextview = ViewBindings.findChildViewById(rootView, id);
            if (cardDateTextview == null) {
                break missingId;
            }

            id = R.id.card_position;
            FuzeTextView cardPosition = ViewBindings.findChildViewById(rootView, id);
            if (cardPosition == null) {
                break missingId;
            }

            id = R.id.card_title_textview;
            // Kept as a plain View because it is only handed to the nested bind. If
            // card_title_textview is absent, id holds its id at the break, and the message names
            // it even though the three text views were found.
            View cardTitleTextview = ViewBindings.findChildViewById(rootView, id);
            if (cardTitleTextview == null) {
                break missingId;
            }
            // Called only after the null check, so the nested bind never receives null; whatever
            // it throws propagates from here unchanged.
            CardTitleTextviewBinding binding_cardTitleTextview = CardTitleTextviewBinding.bind(cardTitleTextview);

            // The root must be a LinearLayout; any other type throws ClassCastException only after
            // every lookup and the nested bind have succeeded.
            return new WorkCardBinding((LinearLayout) rootView, cardCompany, cardDateTextview,
                    cardPosition, binding_cardTitleTextview);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
