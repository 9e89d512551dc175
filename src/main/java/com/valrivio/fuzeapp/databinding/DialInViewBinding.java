/*
 * Gives typed access to the dial_in_view layout: three LinearLayout containers and four
 * FuzeTextView fields under a LinearLayout root. Both inflate methods inflate the layout and hand
 * its root to bind, which looks up all seven views by id in a fixed order. A binding exists only
 * when every lookup succeeded; otherwise bind throws, naming the first id it could not find.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class DialInViewBinding {
    private final LinearLayout rootView;

    /**
     * Every public field is non-null in a constructed instance, since bind checks each one before
     * calling the constructor.
     */
    public final LinearLayout layoutInternationalNumbers;

    public final LinearLayout layoutTollFreeNumber;

    public final LinearLayout layoutTollNumber;

    public final FuzeTextView textInternationalNumber;

    public final FuzeTextView textMeetingId;

    public final FuzeTextView textTollFreeNumber;

    public final FuzeTextView textTollNumber;

    /**
     * Stores the references exactly as bind passes them. The four FuzeTextView parameters sit side
     * by side, so their order must match the call in bind.
     */
    private DialInViewBinding(LinearLayout rootView,
            LinearLayout layoutInternationalNumbers,
            LinearLayout layoutTollFreeNumber, LinearLayout layoutTollNumber,
            FuzeTextView textInternationalNumber, FuzeTextView textMeetingId,
            FuzeTextView textTollFreeNumber, FuzeTextView textTollNumber) {
        this.rootView = rootView;
        this.layoutInternationalNumbers = layoutInternationalNumbers;
        this.layoutTollFreeNumber = layoutTollFreeNumber;
        this.layoutTollNumber = layoutTollNumber;
        this.textInternationalNumber = textInternationalNumber;
        this.textMeetingId = textMeetingId;
        this.textTollFreeNumber = textTollFreeNumber;
        this.textTollNumber = textTollNumber;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is neither attached nor given parent-derived layout params.
     */
    public static DialInViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, because it receives addView.
     */
    public static DialInViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes LayoutInflater return the layout's root instead
        // of parent, so bind wraps the right view.
        View root = inflater.inflate(R.layout.dial_in_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The final cast expects a LinearLayout root; any other view type throws ClassCastException.
     */
    public static DialInViewBinding bind(View rootView) {
        // Tracks the id being checked, so a failed lookup leaves the missing view's id here for
        // the error message.
        int id;
        id = R.id.layout_international_numbers;
        LinearLayout layoutInternationalNumbers = ViewBindings.findChildViewById(rootView, id);
        if (layoutInternationalNumbers != null) {
            id = R.id.layout_toll_free_number;
            LinearLayout layoutTollFreeNumber = ViewBindings.findChildViewById(rootView, id);
            if (layoutTollFreeNumber != null) {
                id = R.id.layout_toll_number;
                LinearLayout layoutTollNumber = ViewBindings.findChildViewById(rootView, id);
                if (layoutTollNumber != null) {
                    id = R.id.text_international_number;
                    FuzeTextView textInternationalNumber = ViewBindings.findChildViewById(rootView, id);
                    if (textInternationalNumber != null) {
                        id = R.id.text_meeting_id;
                        FuzeTextView textMeetingId = ViewBindings.findChildViewById(rootView, id);
                        if (textMeetingId != null) {
                            id = R.id.text_toll_free_number;
                            FuzeTextView textTollFreeNumber = ViewBindings.findChildViewById(rootView, id);
                            if (textTollFreeNumber != null) {
                                id = R.id.text_toll_number;
                                FuzeTextView textTollNumber = ViewBindings.findChildViewById(rootView, id);
                                if (textTollNumber != null) {
                                    // Reached only after all seven lookups returned non-null
                                    // views.
                                    return new DialInViewBinding((LinearLayout) rootView, layoutInternationalNumbers, layoutTollFreeNumber, layoutTollNumber, textInternationalNumber, textMeetingId, textTollFreeNumber, textTollNumber);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if layout_toll_number is absent, the first two checks pass, id is
        // R.id.layout_toll_number, and the message ends with its resource name in the form
        // package:id/layout_toll_number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
