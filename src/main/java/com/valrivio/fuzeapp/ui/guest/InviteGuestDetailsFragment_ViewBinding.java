/*
 * Connects InviteGuestDetailsFragment's annotated fields and click handlers to views in the
 * inflated layout, after the base binding has done its part. The constructor looks up each
 * required view by id, assigns it into the fragment's field, and wires Next and
 * Select-from-contacts to debounced listeners that call onNextClick and onSelectFromContactsClick.
 * unbind undoes this in reverse layering: it clears its own fields and listeners before calling
 * the base unbind. It may run only once.
 */
package com.valrivio.fuzeapp.ui.guest;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.PhoneNumberInputView;

public class InviteGuestDetailsFragment_ViewBinding
    extends BaseInviteGuestFragment_ViewBinding
{
    /**
     * Needed so unbind can clear the fragment's fields. It is null after unbind, and that is how a
     * second unbind is detected.
     */
    private InviteGuestDetailsFragment target;

    /**
     * Kept only so that unbind can remove the click listener from this view.
     */
    private View nextView;

    private View selectFromContactsView;

    public InviteGuestDetailsFragment_ViewBinding(final InviteGuestDetailsFragment target,
                                                  View source)
    {
        // The base class binds its own views first.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type. The quoted name appears in that error message.
        target.mFirstNameEditText = Utils.findRequiredViewAsType(source, R.id.first_name_edittext, "field 'mFirstNameEditText'", FuzeEditText.class);
        target.mLastNameEditText = Utils.findRequiredViewAsType(source, R.id.last_name_edittext, "field 'mLastNameEditText'", FuzeEditText.class);
        target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_edittext, "field 'mEmailEditText'", FuzeEditText.class);
        target.mPhoneNumberInputView = Utils.findRequiredViewAsType(source, R.id.phone_number_input, "field 'mPhoneNumberInputView'", PhoneNumberInputView.class);
        // Only visibility is toggled on this view, so it is looked up as a plain View.
        target.mPhoneLayout = Utils.findRequiredView(source, R.id.phone_number_layout, "field 'mPhoneLayout'");
        target.firstNameTextView = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstNameTextView'", FuzeTextView.class);
        target.lastNameTextView = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastNameTextView'", FuzeTextView.class);
        target.sendInviteToTextView = Utils.findRequiredViewAsType(source, R.id.send_invite_to, "field 'sendInviteToTextView'", FuzeTextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.next, "method 'onNextClick'");
        nextView = view;
        // DebouncingOnClickListener briefly ignores further clicks, so a quick double tap does not
        // build and submit the guest twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onNextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.select_from_contacts, "method 'onSelectFromContactsClick'");
        selectFromContactsView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onSelectFromContactsClick();
            }
        });
    }

    @Override
    public void unbind()
    {
        // Copied to a local so that this.target can be nulled first; a repeat call then finds null
        // and throws.
        InviteGuestDetailsFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFirstNameEditText = null;
        target.mLastNameEditText = null;
        target.mEmailEditText = null;
        target.mPhoneNumberInputView = null;
        target.mPhoneLayout = null;
        target.firstNameTextView = null;
        target.lastNameTextView = null;
        target.sendInviteToTextView = null;

        // Removing the listeners drops each view's reference to the fragment.
        nextView.setOnClickListener(null);
        nextView = null;
        selectFromContactsView.setOnClickListener(null);
        selectFromContactsView = null;

        // The base unbind runs last, which reverses the order used in the constructor.
        super.unbind();
    }
}
