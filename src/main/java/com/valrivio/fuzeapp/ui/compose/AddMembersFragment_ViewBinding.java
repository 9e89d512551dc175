/*
 * Connects AddMembersFragment to its inflated layout. The constructor looks up the toolbar, the
 * search field and the native-contacts button, stores them in the fragment's fields, and attaches
 * a text watcher and a click listener that call onEditTextChanged and onNativeContactClick. unbind
 * clears those fields and removes both listeners, and it may run only once.
 */
package com.valrivio.fuzeapp.ui.compose;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

public class AddMembersFragment_ViewBinding implements Unbinder
{

    private AddMembersFragment target;

    private View toolbarSearchView;

    private TextWatcher searchWatcher;

    private View nativeContactsView;

    public AddMembersFragment_ViewBinding(final AddMembersFragment target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming the field when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.toolbar_search_expanded, "field 'toolbar'");
        target.toolbar = view;
        view = Utils.findRequiredView(source, R.id.toolbar_search_view,
                "field 'searchEditText' and method 'onEditTextChanged'");
        target.searchEditText = Utils.castView(view, R.id.toolbar_search_view, "field 'searchEditText'", FuzeEditText.class);
        // The search view is kept so that unbind can remove exactly this watcher from it.
        toolbarSearchView = view;
        searchWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Only onTextChanged forwards; the CharSequence is cast to Editable, which is the
                // type an EditText's text has.
                target.onEditTextChanged(
                        Utils.castParam(p0, "onTextChanged", 0, "onEditTextChanged", 0, Editable.class)
                );
            }
        }
        ;
        ((TextView) view).addTextChangedListener(searchWatcher);
        view = Utils.findRequiredView(source, R.id.native_contact, "field 'nativeContactsButton' and method 'onNativeContactClick'");
        target.nativeContactsButton = view;
        nativeContactsView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a double
        // tap opens the picker only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View p0)
            {
                target.onNativeContactClick();
            }
        }
        );
    }

    public void unbind()
    {
        AddMembersFragment target = this.target;
        if (target == null)
        {
            // A second unbind call throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            this.target = null;
            target.toolbar = null;
            target.searchEditText = null;
            target.nativeContactsButton = null;
            ((TextView) toolbarSearchView).removeTextChangedListener(searchWatcher);
            searchWatcher = null;
            toolbarSearchView = null;
            nativeContactsView.setOnClickListener(null);
            nativeContactsView = null;
        }
    }
}
