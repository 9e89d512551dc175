/*
 * Lets the user search contacts and transfer the call identified by callId to one of them. The
 * list comes from a CursorLoader whose selection keeps only undeleted contacts that have a phone.
 * Tapping a row runs onItemClick, which either shows a bottom sheet of transfer options or goes
 * straight to a blind transfer. Chosen numbers end in onTransferCallToPhoneNumber, which records
 * transfer details on the call's CallData, posts a SIP transfer interactor and then notifies the
 * TransferCallback. Create the fragment with newInstance so onCreate can read callId, and call
 * setCallback before any transfer is chosen.
 */
package com.valrivio.fuzeapp.ui.calls.views.base;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.communication.sipstack.factories.VoipInteractorFactory;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.sip.CallTransferredEvent;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.enums.TransferSipCallType;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.TransferSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;
import com.valrivio.fuzeapp.ui.base.BaseContactItem;
import com.valrivio.fuzeapp.ui.base.rvadapters.ListAdapterListener;
import com.valrivio.fuzeapp.ui.contacts.ComposeGroupAdapter;
import com.valrivio.fuzeapp.ui.contacts.ComposeMessageContactsRecyclerAdapter;
import com.valrivio.fuzeapp.ui.contacts.ContactsSortType;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.main.search.BaseComposeSearchFragment;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetSimpleAdapter;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialog;
import com.valrivio.fuzeapp.ui.widget.recyclerview.RichRecyclerViewNoDelegate;
import com.valrivio.fuzeapp.util.CallOrShowChoiceUseCase;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.ProfileContactUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;

import java.util.ArrayList;
import java.util.List;

public class TransferFragment extends BaseComposeSearchFragment implements ListAdapterListener<ContactsItem> {

    private static final String logTag = LogUtils.makeLogTag(TransferFragment.class);

    /**
     * Holds the interactor built by the latest transfer request; each request replaces it.
     */
    TransferSipCallInteractor transferInteractor;

    @BindView(R.id.toolbar_search_view)
    FuzeEditText searchEditText;

    @BindView(R.id.toolbar_search_expanded)
    View toolbar;

    @BindView(R.id.native_contact)
    View nativeContactsButton;

    /**
     * Receives transfer outcomes. It is never null-checked, so it must be set through setCallback
     * before the user picks a transfer.
     */
    private TransferCallback callback;

    /**
     * Id of the call being transferred, read in onCreate. It is Integer.MIN_VALUE when the
     * arguments lack the key, and stays 0 when there are no arguments at all.
     */
    private int callId;

    public TransferFragment() {
    }

    /**
     * onBlindTransfer runs after every request that goes through onTransferCallToPhoneNumber,
     * including voicemail transfers. onWarmTransfer only receives the number chosen for a
     * call-first transfer; this fragment starts no SIP operation for that case.
     */
    public interface TransferCallback {

        void onBlindTransfer();

        void onWarmTransfer(String phoneNumber);
    }


    /**
     * Wired to the toolbar back button in onCreateView and hands the press to the host activity's
     * back handling.
     */
    private void onBackClicked(View view) {
        mActivity.onBackPressed();
    }

    /**
     * Called by the view binding's TextWatcher on every edit of the search field; each change
     * replaces the query used for the contact search.
     */
    @OnTextChanged(R.id.toolbar_search_view)
    public void onEditTextChanged(Editable text) {
        setQueryString(text.toString());
    }

    /**
     * Builds a bottom sheet whose rows are (key, label) pairs. The key, not the row position,
     * picks the action, because rows with keys 1 and 2 are optional and positions shift when they
     * are missing. For example, with two calls already up and a profile that has a TPN phone, the
     * list is [(0, transfer now), (2, voicemail)], so tapping position 1 reads key 2 and transfers
     * to voicemail.
     */
    private void showTransferOptions(ContactsItem contactsItem, ProfileContact profileContact) {
        FuzeBottomSheetDialog dialog = new FuzeBottomSheetDialog(getActivity());
        final List<Pair<Integer, String>> options = new ArrayList<>();

        options.add(new Pair<>(0, getActivity().getString(R.string.fuzeloc_generic_transfernow)));

        // The call-first row is offered only while fewer than two unique calls exist; with two or
        // more calls, only the immediate and voicemail rows can appear.
        if (SipFacade.getUniqueCallsCount() < 2) {
            String name;

            // The label uses the first word of the display name when the contact has one,
            // otherwise the raw phone number.
            if (contactsItem.isHasName()) {
                name = StringUtils.getFirstWord(contactsItem.getDisplayName());
            } else {
                name = contactsItem.getPhoneNumber();
            }

            String warmTransferLabel = StringUtils.getFormattedStringApplayer(
                    R.string.fuzeloc_call_first,
                    name
            );

            options.add(new Pair<>(1, warmTransferLabel));
        }

        // The voicemail row needs a profile that has a TPN phone. The profile is always null for
        // contacts without an NG account, because onItemClick passes null for them.
        if (profileContact != null) {
            if (profileContact.getTPNPhone() != null) {
                options.add(new Pair<>(2, getActivity().getString(R.string.fuzeloc_callscreen_voicemailtransferbutton)));
            }
        }

        BottomSheetSimpleAdapter lvAdapter = new BottomSheetSimpleAdapter(mActivity, options);
        lvAdapter.setTextColor(ResourceUtils.getColor(mActivity, R.color.generic_text_action_color));
        lvAdapter.setOnItemClickListener(new BottomSheetSimpleAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BottomSheetSimpleAdapter.ItemHolder holder, int position) {
                // Reads the key from the same list the adapter shows, so the switch stays correct
                // when optional rows are absent.
                int optionKey = options.get(position).first;
                switch (optionKey) {
                    case 0:
                        chooseNumberAndBlindTransfer("blind", contactsItem);
                        break;
                    case 1:
                        chooseNumberAndWarmTransfer(contactsItem);
                        break;
                    case 2:
                        // Re-reads the TPN phone at click time and skips the transfer if it is
                        // gone. The destination is '*' plus the extension (extension 1234 gives
                        // '*1234'), which onTransferCallToPhoneNumber dials without validation.
                        Phone phone = profileContact.getTPNPhone();
                        if (phone != null) {
                            onTransferCallToPhoneNumber("vm", "*" + phone.getExtension(), contactsItem);
                        }
                        break;
                }
                // Dismisses after every tap, including a voicemail tap that found no phone.
                dialog.dismiss();
            }
        });
        @SuppressLint("InflateParams") View customView = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_header, null);
        FuzeTextView title = (FuzeTextView) customView.findViewById(R.id.title);
        // The title shows the full display name, unlike the first-word label on the call-first
        // row.
        title.setText(getString(R.string.ktransferto) + " " + (contactsItem.isHasName() ? contactsItem.getDisplayName() : contactsItem.getPhoneNumber()));
        RecyclerView recyclerView = (RecyclerView) customView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(lvAdapter);
        dialog.setContentView(customView);
        dialog.show();
    }

    /**
     * Resolves one number for the contact through CallOrShowChoiceUseCase, then transfers to it
     * with the given type; both callers here pass "blind".
     */
    private void chooseNumberAndBlindTransfer(final String transferType, final ContactsItem contactsItem) {
        new CallOrShowChoiceUseCase() {
            @Override
            protected void onPhoneNumberChosen(String phoneNumber) {
                onTransferCallToPhoneNumber(transferType, phoneNumber, contactsItem);
            }
        }.execute(getAppCompatActivity(), contactsItem);
    }

    /**
     * Uses the same number resolution as the blind path, but the chosen number goes only to
     * callback.onWarmTransfer.
     */
    private void chooseNumberAndWarmTransfer(final ContactsItem contactsItem) {
        new CallOrShowChoiceUseCase() {
            @Override
            protected void onPhoneNumberChosen(final String phoneNumber) {
                callback.onWarmTransfer(phoneNumber);
            }
        }.execute(getAppCompatActivity(), contactsItem);
    }

    /**
     * Contacts with an NG account first load a ProfileContact through a result callback, so the
     * voicemail row can be offered. Other contacts get the sheet with no profile while fewer than
     * two unique calls exist. Otherwise they go straight to a blind transfer, because their sheet
     * would hold only the transfer-now row.
     */
    @Override
    public void onItemClick(final ContactsItem contactsItem) {
        if (!TextUtils.isEmpty(contactsItem.getNGAccount())) {

            ProfileContactUtil.getProfileContact(mActivity, contactsItem, 0,
                    new ProfileContactUtil.ProfileContactResultCallback() {
                        @Override
                        public void onResult(final ProfileContact profileContact) {
                            showTransferOptions(contactsItem, profileContact);
                        }
                    });
        } else {
            if (SipFacade.getUniqueCallsCount() < 2) {
                showTransferOptions(contactsItem, null);
            } else {
                chooseNumberAndBlindTransfer("blind", contactsItem);
            }
        }
    }

    @Override
    public boolean shouldShowFederation() {
        return false;
    }

    @Override
    public boolean shouldShowGuestInvite() {
        return false;
    }

    /**
     * Stores callId in the arguments bundle under the same key that onCreate reads back.
     */
    public static TransferFragment newInstance(final int callId) {
        TransferFragment fragment = new TransferFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("com.valrivio.fuzeapp.ui.CallScreen.CALL_ID", callId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            this.callId = getArguments().getInt("com.valrivio.fuzeapp.ui.CallScreen.CALL_ID", Integer.MIN_VALUE);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        return new CursorLoader(getAppCompatActivity(),
                getUri(),
                getProjection(),
                getSelection(),
                getSelectionArgs(),
                getSortOrder());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setShouldShowRemoteContacts(false);
        mContactsSortType = ContactsSortType.ALL;
        mRecyclerViewNoDataDelegate = new RichRecyclerViewNoDelegate() {
            @Override
            protected void setTextNoDataView() {
                getIconNoData().setImageDrawable(ContextCompat.getDrawable(TransferFragment.this.getAppCompatActivity(),
                        R.drawable.search_empty_icon));
                getTitleNoData().setText(TransferFragment.this.getString(R.string.regular_search_no_data_title_inbox));
                getLegendNoData().setText(TransferFragment.this.getString(R.string.regular_search_no_data_legend_inbox));
            }
        };

        setRecyclerViewForSearchResults(mRecyclerViewNoDataDelegate);
        View root = inflater.inflate(R.layout.add_members_fragment, container, false);

        ButterKnife.bind(this, root);

        // The no-data delegate binds to views inside root, so this call must come after inflate.
        mRecyclerViewNoDataDelegate.bind(root, false);

        UiUtil.showView(toolbar);
        toolbar.setBackgroundColor(ResourceUtils.getColor(R.color.toolbar_bg));

        searchEditText.setHint(R.string.regular_search_no_data_title_inbox);
        root.findViewById(R.id.toolbar_search_back_button).setOnClickListener(view -> onBackClicked(view));
        // The adapter hides NG accounts and sends row taps to this fragment's onItemClick through
        // setListAdapterListener.
        mComposeMessageAdapter = new ComposeMessageContactsRecyclerAdapter(getAppCompatActivity());
        mComposeMessageAdapter.setShouldDisplayNGAccount(false);
        setupAdapter(mComposeMessageAdapter);
        setOnScrollListener();

        mComposeMessageAdapter.setListAdapterListener(this);

        mShouldShowConversationResults = false;

        setupButtonSort();

        ComposeGroupAdapter mComposeGroupAdapter = new ComposeGroupAdapter(null, mActivity);

        setupExpandableList(mComposeGroupAdapter, root, null);

        nativeContactsButton.setVisibility(View.GONE);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the soft keyboard on the search field every time the fragment resumes.
        UiUtil.showInputMethod(searchEditText);
    }

    /**
     * Posts a SIP transfer of callId only when a SIP account is registered and the call still has
     * CallData. If either check fails nothing is sent, yet callback.onBlindTransfer still runs at
     * the end. On success a CallTransferredEvent is posted on the bus and an in-call tracking
     * event is recorded; a failure is only logged.
     */
    public final void onTransferCallToPhoneNumber(final String transferType, final String phoneNumber, final BaseContactItem contactsItem) {
        if (SipFacade.isSipAccountRegistered()) {
            final CallData activeCall = SipFacade.getActiveCallData(callId);
            if (activeCall != null) {
                // The transfer type, destination and optional contact details are written to the
                // CallData before the interactor is posted, and nothing here resets them if the
                // transfer fails.
                activeCall.setTransferred(transferType);

                final String activeNumber = activeCall.getNumber();

                String destinationNumber = phoneNumber;

                // Numbers starting with '*' are dialed as they are, without validation.
                if (!phoneNumber.startsWith("*")) {
                    destinationNumber = CallUtil.validatePhoneNumber(phoneNumber);
                }

                // contactsItem may be null; in that case only the number is recorded as the
                // transfer target.
                if (contactsItem != null) {
                    activeCall.setTransferredPicture(contactsItem.getPicture());
                    activeCall.setTransferredDisplayName(contactsItem.getDisplayName());
                }

                activeCall.setTransferredPhoneNumber(destinationNumber);

                // The anonymous callback below can capture only effectively final locals, and
                // destinationNumber may be reassigned above, so a final copy is used.
                final String finalDestinationNumber = destinationNumber;
                // Builds the interactor for callId with TOPHONENUMBER type; postInMain hands it
                // off, and the outcome arrives through the callback.
                transferInteractor = VoipInteractorFactory.createTransferSipCallInteractor()
                        .callId(callId)
                        .setDestinationPhoneNumber(destinationNumber)
                        .setTransferSipCallType(TransferSipCallType.TOPHONENUMBER)
                        .callback(new TransferSipCallInteractor.Callback() {
                            @Override
                            public void onSipOperationFail() {
                                LOGGER.error(TransferFragment.logTag,
                                        "Failed in trying to transfer active call (" + activeNumber + ") to a new call (" + finalDestinationNumber + ")");
                            }

                            @Override
                            public void onTransferCallSuccess() {
                                BusProvider.getInstance().post(
                                        new CallTransferredEvent(callId, Integer.MIN_VALUE, activeNumber, finalDestinationNumber));
                                MixPanelEventsHelper.trackInCall("transfer", "app");
                            }

                        });
                transferInteractor.postInMain();
            }
        }

        // Runs on every path, even when no transfer was posted.
        callback.onBlindTransfer();

    }

    public void setCallback(TransferCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getSelectedCount() {
        return -1;
    }

    @Override
    protected String getSelection() {
        String sharedAndLocalSelections = "";
        if (mContactsSortType == ContactsSortType.DEPARTMENTS) {
            sharedAndLocalSelections =
                    "contact_has_phone > ? AND contact_phone IS NOT NULL" +
                            " AND " + "contact_deleted" + " = ? ) GROUP BY ( " + "contact_group";
        } else {
            sharedAndLocalSelections =
                    "contact_has_phone > ? AND contact_phone IS NOT NULL" +
                            " AND " + "contact_deleted" + " = ? ";
        }
        return sharedAndLocalSelections;
    }

    @Override
    protected String[] getSelectionArgs() {
        String[] sharedAndLocalSelectionArgs = new String[2];

        sharedAndLocalSelectionArgs[0] = String.valueOf(0); // contact_has_phone > ?
        sharedAndLocalSelectionArgs[1] = String.valueOf(0); // contact_deleted = ?

        return sharedAndLocalSelectionArgs;
    }
}
