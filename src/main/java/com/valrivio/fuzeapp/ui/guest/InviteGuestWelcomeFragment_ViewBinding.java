/*
 * Binds the message field and the Next click of InviteGuestWelcomeFragment after the base binding,
 * and undoes both in unbind, which may run only once.
 */
package com.valrivio.fuzeapp.ui.guest;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

public class InviteGuestWelcomeFragment_ViewBinding
    extends BaseInviteGuestFragment_ViewBinding
{
    private InviteGuestWelcomeFragment target;

    private View nextView;

    public InviteGuestWelcomeFragment_ViewBinding(final InviteGuestWelcomeFragment target,
                                                  View source)
    {
        super(target, source);

        this.target = target;

        // Throws if the layout lacks this id or holds another view type, so a mismatched layout
        // fails at bind time rather than at first use.
        target.mWelcomeMessageEditText = Utils.findRequiredViewAsType(source, R.id.invitation_message_edittext, "field 'mWelcomeMessageEditText'", FuzeEditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.next, "method 'onNextClick'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onNextClick();
            }
        });
    }

    @Override
    public void unbind()
    {
        // The local copy lets this.target be nulled before the fields are cleared; a second unbind
        // finds null and throws.
        InviteGuestWelcomeFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWelcomeMessageEditText = null;

        // Removing the listener drops the button's reference to the fragment before the base
        // unbind runs.
        nextView.setOnClickListener(null);
        nextView = null;

        super.unbind();
    }
}
