/*
 * Binds the fragment's recycler view, search field and next button by id after the base binding,
 * and routes next-button clicks to addClicked. unbind clears these fields and removes the click
 * listener, then lets the base class clear its own bindings.
 */
package com.valrivio.fuzeapp.ui.guest;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

public class InviteGuestConversationsFragment_ViewBinding extends BaseInviteGuestFragment_ViewBinding {
    private InviteGuestConversationsFragment target;

    private View nextButtonView;

    public InviteGuestConversationsFragment_ViewBinding(final InviteGuestConversationsFragment target,
                                                        View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'mSearchEditText'", FuzeEditText.class);
        View view = Utils.findRequiredView(source, R.id.next_button, "field 'mNextButton' and method 'addClicked'");
        target.mNextButton = Utils.castView(view, R.id.next_button, "field 'mNextButton'", FuzeButton.class);
        nextButtonView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
        // addClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addClicked();
            }
        });
    }

    @Override
    public void unbind() {
        InviteGuestConversationsFragment target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSearchEditText = null;
        target.mNextButton = null;

        // The listener is removed so the view no longer holds a reference to the fragment.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;

        super.unbind();
    }
}
