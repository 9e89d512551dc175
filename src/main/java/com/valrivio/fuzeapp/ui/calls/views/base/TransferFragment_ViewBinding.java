/*
 * Connects TransferFragment's fields and search listener to views in an inflated layout, following
 * ButterKnife's Unbinder contract. The constructor looks up three required views, casts the search
 * view to FuzeEditText and attaches a TextWatcher that forwards each onTextChanged to
 * onEditTextChanged. unbind reverses all of this and can run only once.
 */
package com.valrivio.fuzeapp.ui.calls.views.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

public class TransferFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as released.
     */
    private TransferFragment target;

    /**
     * Kept so unbind can detach exactly the watcher added here.
     */
    private View searchEditTextView;
    private TextWatcher searchEditTextWatcher;

    @UiThread
    public TransferFragment_ViewBinding(final TransferFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar_search_expanded, "field 'toolbar'");
        // findRequiredView fails with the quoted description if the layout lacks the id, and
        // castView fails the same way if the view is not a FuzeEditText.
        view = Utils.findRequiredView(source, R.id.toolbar_search_view, "field 'searchEditText' and method 'onEditTextChanged'");
        target.searchEditText = Utils.castView(view, R.id.toolbar_search_view, "field 'searchEditText'", FuzeEditText.class);
        searchEditTextView = view;
        searchEditTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // castParam turns the CharSequence into the Editable that onEditTextChanged
                // expects.
                target.onEditTextChanged(Utils.castParam(s, "onTextChanged", 0, "onEditTextChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(searchEditTextWatcher);
        target.nativeContactsButton = Utils.findRequiredView(source, R.id.native_contact, "field 'nativeContactsButton'");
    }

    @CallSuper
    @Override
    public void unbind() {
        TransferFragment target = this.target;
        // A second unbind throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.searchEditText = null;
        target.nativeContactsButton = null;

        ((TextView) searchEditTextView).removeTextChangedListener(searchEditTextWatcher);
        searchEditTextWatcher = null;
        searchEditTextView = null;

    }
}
