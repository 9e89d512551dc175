/*
 * Wires the Next button of InviteGuestInitialInfoFragment to onNextClick through a debounced click
 * listener, layered on the base binding. unbind removes that listener, may run only once, and then
 * calls the base unbind.
 */
package com.valrivio.fuzeapp.ui.guest;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class InviteGuestInitialInfoFragment_ViewBinding
    extends BaseInviteGuestFragment_ViewBinding
{
    private InviteGuestInitialInfoFragment target;

    private View nextView;

    public InviteGuestInitialInfoFragment_ViewBinding(final InviteGuestInitialInfoFragment target,
                                                      View source)
    {
        super(target, source);

        this.target = target;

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
        // This binding sets no fields on the fragment, so target is cleared directly without a
        // local copy.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;

        nextView.setOnClickListener(null);
        nextView = null;

        super.unbind();
    }
}
