/*
 * Lets the user write a welcome message of at most 500 characters. On Next it passes the text,
 * which may be empty, to the host's onWelcomeMessageDone.
 */
package com.valrivio.fuzeapp.ui.guest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

public class InviteGuestWelcomeFragment
    extends BaseInviteGuestFragment
{
    @BindView(R.id.invitation_message_edittext)
    FuzeEditText mWelcomeMessageEditText;

    public InviteGuestWelcomeFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.guest_welcome_fragment, container, false);

        ButterKnife.bind(this, view);

        setupToolbar(true);
        // This caps the message at 500 characters. The text is passed on exactly as typed; nothing
        // here trims or checks it.
        mWelcomeMessageEditText.setMaximumCharacterNumber(500);

        return view;
    }

    @OnClick(R.id.next)
    public void onNextClick()
    {
        host.onWelcomeMessageDone(mWelcomeMessageEditText.getText().toString());
    }

    public static InviteGuestWelcomeFragment newInstance()
    {
        return new InviteGuestWelcomeFragment();
    }
}
