/*
 * First step of the guest invite, where Next either asks how to invite or goes straight on to
 * adding a new contact. When the host has no guest details yet, Next opens a bottom sheet with an
 * existing-contact item and a new-contact item. Picking one calls the matching host callback and
 * dismisses the sheet. When details already exist, Next calls onAddNewContact directly and skips
 * the sheet.
 */
package com.valrivio.fuzeapp.ui.guest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.bottomsheets.BottomSheetIconAdapter;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class InviteGuestInitialInfoFragment
    extends BaseInviteGuestFragment
{
    /**
     * Ids carried by the bottom-sheet items and matched in handleMenuItem; the only requirement is
     * that they differ from each other.
     */
    public static final int INVITE_NEW_OPTION = 0;
    public static final int INVITE_EXISTENT_OPTION = 1;

    private void handleMenuItem(FuzeBottomSheetDialog bottomSheetDialog,
                                BottomSheetIconAdapter.BottomSheetIconItem bottomSheetMenuItem)
    {
        // An id that matches neither constant calls nothing, but the sheet is still dismissed.
        switch (bottomSheetMenuItem.getId())
        {
            case INVITE_NEW_OPTION:
                host.onAddNewContact();
                break;
            case INVITE_EXISTENT_OPTION:
                host.onInviteExistentContact();
                break;
        }

        bottomSheetDialog.dismiss();
    }

    private void showInviteOptions()
    {
        final FuzeBottomSheetDialog bottomSheetDialog = new FuzeBottomSheetDialog(getActivity());
        final List<BottomSheetIconAdapter.BottomSheetIconItem> menuItems = new ArrayList<>();

        // Existing contact is listed first even though its id is 1; the display order comes from
        // the list, not from the ids.
        menuItems.add(new BottomSheetIconAdapter.BottomSheetIconItem(
            R.drawable.existing_contact,
            getString(R.string.guest_invite_existing_contact_menu_item),
            INVITE_EXISTENT_OPTION));
        menuItems.add(new BottomSheetIconAdapter.BottomSheetIconItem(
            R.drawable.new_contact,
            getString(R.string.guest_invite_new_contact_menu_item),
            INVITE_NEW_OPTION));

        // Each tap passes its item back together with the dialog captured here, so handleMenuItem
        // dismisses this same sheet.
        final BottomSheetIconAdapter adapter = new BottomSheetIconAdapter(
            menuItems,
            item -> handleMenuItem(bottomSheetDialog, item),
            true);

        // Inflated without a parent because setContentView later attaches it to the dialog.
        View mainOptionlayout = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_main, null);

        RecyclerView mRecyclerView = mainOptionlayout.findViewById(R.id.recyclerView);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        bottomSheetDialog.setContentView(mainOptionlayout);
        bottomSheetDialog.show();
    }

    public InviteGuestInitialInfoFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.guest_initial_fragment, container, false);

        ButterKnife.bind(this, view);

        // The other steps of this flow pass true here.
        setupToolbar(false);

        return view;
    }

    @OnClick(R.id.next)
    public void onNextClick()
    {
        if (host.getGuestDetails() == null)
        {
            showInviteOptions();
        }
        else
        {
            host.onAddNewContact();
        }
    }

    public static InviteGuestInitialInfoFragment newInstance()
    {
        return new InviteGuestInitialInfoFragment();
    }
}
