/*
 * Drives one conversation through a reversed RecyclerView and an input bar. onCreateView builds
 * the list, the send controller, the upload controller and the mentions controller. onViewCreated
 * then reads the arguments in loadData, which may find a conversation, sends any queued text and
 * tells the DataFetchListener. setMasterConversation fills the adapter from the conversation's
 * first page plus its placeholders and marks it read. Bus events, received only between onStart
 * and onStop, add, remove and reconcile messages and carry out quote, resend, mark-unread and
 * typing for the conversation shown.
 */
package com.valrivio.fuzeapp.ui.ngchat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.otto.Subscribe;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeConversationsManager;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.bus.ChatMessageAddEvent;
import com.valrivio.fuzeapp.controller.bus.ChatMessageRemoveEvent;
import com.valrivio.fuzeapp.controller.bus.ParticipantTypingEvent;
import com.valrivio.fuzeapp.data.bus.BusLocker;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ConversationReadyEvent;
import com.valrivio.fuzeapp.data.bus.event.ngchat.MarkAsUnreadMessageRequestedEvent;
import com.valrivio.fuzeapp.data.bus.event.ngchat.QuoteMessageRequestedEvent;
import com.valrivio.fuzeapp.data.bus.event.ngchat.RemoveFakeNGChatItem;
import com.valrivio.fuzeapp.data.bus.event.ngchat.ResendMessageRequestedEvent;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.response.ChatResponse;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.ui.calls.widget.CallRipple;
import com.valrivio.fuzeapp.ui.ngchat.mentions.MentionsEditTextController;
import com.valrivio.fuzeapp.ui.ngchat.model.ChatChannel;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.ngchat.holder.NGPresenceStatusViewHolder;
import com.valrivio.fuzeapp.ui.ngchat.upload.FuzeUploadManager;
import com.valrivio.fuzeapp.ui.ngchat.upload.UploadDialogFragment;
import com.valrivio.fuzeapp.ui.ngchat.upload.UploadFileController;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.ngchat.view.Chat911SMSView;
import com.valrivio.fuzeapp.ui.ngchat.view.ChatMoreOptionsAdapter;
import com.valrivio.fuzeapp.ui.ngchat.view.PlayerView;
import com.valrivio.fuzeapp.ui.ngchat.view.QuoteReplyView;
import com.valrivio.fuzeapp.ui.ngchat.view.RecordingAudioView;
import com.valrivio.fuzeapp.ui.ngchat.view.WalkieTalkieView;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.walkietalkie.WalkieTalkieInteractor;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditTextImeChange;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.audio.FileAudioPlayer;
import com.valrivio.fuzeapp.ui.widget.banner.QuietModeConversationBanner;
import com.valrivio.fuzeapp.util.AudioMessageUtils;
import com.valrivio.fuzeapp.util.ControlSequencesUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The conversation screen: the list of a conversation's messages, newest at the bottom, and the
 * input with its send button, attachments and mentions. The conversation is found from the
 * arguments (the conversation id, the other participant's account, the participants or the phone
 * number); a one-to-one or group chat that has none yet gets one on the first message. Messages
 * are sent through {@link NGSendMessageController}, which shows a placeholder until the sent
 * message comes back from the server.
 */
public class NGChatFragment extends Fragment implements NGChatRecyclerAdapter.NGAdapterListener,
        PlayerView.ProximitySensorListener, ChatMoreOptionsAdapter.Listener,
        UploadFileController.UploadFileCallback, MentionsEditTextController.Listener {

    /**
     * The argument keys, next to the profile screen's own ("profile.conversation" and the like).
     */
    public static final String ARG_PARTICIPANT_ID = "NGChatFragment.ParticipantId";
    public static final String ARG_CONVERSATION_NAME = "NGChatFragment.ConversationName";
    /**
     * Text sent as soon as loadData has read the arguments, whereas ARG_PASTE_MESSAGE only fills
     * the input.
     */
    public static final String ARG_SEND_MESSAGE = "NGChatFragment.SendMessage";
    public static final String ARG_PASTE_MESSAGE = "NGChatFragment.PasteMessage";
    /**
     * A URI string of a photo; loadData hands the file at its path to the upload controller.
     */
    public static final String ARG_IMAGE = "NGChatFragment.Image";
    /**
     * When absent, loadData keeps the group name already held.
     */
    public static final String ARG_EDITING_GROUP_NAME = "NGChatFragment.EditingGroupName";
    /**
     * Shows the group-name frame, and sends the first message of a chat with no conversation to
     * the GroupNamedListener.
     */
    public static final String ARG_GROUP_NAME_LAYOUT = "NGChatFragment.GroupNameLayout";
    public static final String ARG_NG_MESSAGE_MODEL = "NGChatFragment.NgMessageModel";

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(NGChatFragment.class);

    /**
     * Read only by loadData. The group flag turns off the lookup by the other participant's
     * account.
     */
    private static final String ARG_PROFILE_CONVERSATION = "profile.conversation";
    private static final String ARG_PROFILE_ACCOUNT = "profile.firebaseIM";
    private static final String ARG_PROFILE_PHONE = "profile.phoneNumber";
    private static final String ARG_PROFILE_GROUP = "profile.conversation.group";

    /**
     * The host of the chat: the profile screen, the compose screen or the main screen's chat pane.
     */
    public interface Listener {
        /**
         * Returns the container for the walkie-talkie panel; null means the host has none, and
         * then no panel is kept.
         */
        FrameLayout getContainerFor(WalkieTalkieView walkieTalkieView);

        ProfileContact getProfileContact();

        boolean isComposeAdded();

        void onEditMessageDone();

        /**
         * Called with the id of a conversation created by the first message or file of a new chat.
         */
        void onFuzeConversationCreated(String conversationId);

        /**
         * Called on every touch of the input layout; the touch is not consumed.
         */
        void onInputLayoutTouched();
    }

    /**
     * Told once the chat has read its arguments and looked its conversation up.
     */
    public interface DataFetchListener {
        void onFetchDataDone();
    }

    /**
     * Told the name of a new group when its first message is sent from the group-name layout.
     */
    public interface GroupNamedListener {
        void onGroupNamed(String name);
    }

    /**
     * The entries of the "more" list.
     */
    public enum ChatOptions {
        TAKE_PHOTO,
        CHOOSE_PHOTO,
        SHARE_DOCUMENT
    }

    // Views, bound by NGChatFragment_ViewBinding.
    LinearLayout mContainerTyping;
    SpinKitView mViewTyping;
    FuzeTextView mTypingTextView;
    Chat911SMSView m911SMScreen;
    LinearLayout mEmptyChat;
    FuzeTextView mEmptyChatSubtitle;
    FuzeTextView mEmptyName;
    ImageView mEmptyAvatar;
    FuzeButton mEmptyNameGroupButton;
    FrameLayout mGroupNameFrameLayout;
    FuzeEditTextImeChange mMessageInput;
    LinearLayout mActionButtonLayout;
    RelativeLayout mGalleryLayout;
    GridView mGalleryGridView;
    ListView mChatMoreList;
    SlidingUpPanelLayout mSlidingUpPanelLayout;
    FileAudioPlayer mFileAudioPlayer;
    ViewGroup mSendButtonLayout;
    ImageView mSendButton;
    RecordingAudioView mRecordingAudioView;
    ViewGroup mRecordButtonContainer;
    CallRipple mRippleWave;
    ImageButton mRecordButton;
    ImageButton mOpenArrowButton;
    ConstraintLayout mInputLayout;
    LinearLayout mInputContainer;
    ImageButton mMoreButton;
    ImageButton mMediaButton;
    ImageButton mDocsButton;
    View loadingView;
    View mBannerInfoView;
    FloatingActionButton mFloatingActionButton;
    View mFormatInfo;
    View mFormatInfoWrapper;
    QuietModeConversationBanner mQuietModeBanner;
    View mNewMessagesBanner;
    TextView mNewMessagesBannerTitle;
    View mChatPresenceBanner;
    FuzeTextView mChatPresenceBannerText;
    FuzeTextView mChatPresenceBannerDescription;
    QuoteReplyView mQuoteView;
    View mRecyclerviewWrapper;
    View mOnCallBanner;
    FuzeTextView mOnCallBannerTitle;
    Chronometer mOnCallBannerSubtitle;
    ImageView mOnCallBannerRightIcon;
    FuzeTextView mOnCallBannerRightIconSubtitle;
    LinearLayout baseInputView;

    /**
     * Released and nulled in onDestroyView.
     */
    private Unbinder unbinder;
    private RecyclerView recyclerView;
    private ScrollableLinearLayoutManager layoutManager;
    /**
     * Created in setupRecyclerView, before the send controller that is tied to it.
     */
    private NGChatRecyclerAdapter adapter;
    /**
     * The binders are loaded from the first non-null conversation only; later conversations reuse
     * them.
     */
    private boolean bindersLoaded = false;
    private NGSendMessageController sendController;
    private UploadFileController uploadFileController;
    private MentionsEditTextController mentionsController;
    private AudioMessageRecorder audioMessageRecorder;
    /**
     * File of the recording in progress, set on press and uploaded on release.
     */
    private String audioFileName;
    private WalkieTalkieView walkieTalkieView;

    private FuzeConversation conversation;
    private ProfileContact profileContact;
    private Listener listener;
    private DataFetchListener dataFetchListener;
    private GroupNamedListener groupNamedListener;

    /**
     * Set at the end of each loadData, even when there were no arguments.
     */
    private boolean dataFetchedDone = false;
    /**
     * Set together with editedMessage by setEditMode, and true only when a message was given.
     */
    private boolean editModeEnabled = false;
    private Message editedMessage;
    private boolean groupNameLayout = false;
    private String editingGroupName;
    private String conversationName;
    private String phoneNumber;
    /**
     * Replaced by loadData with a copy of the argument list, or an empty list.
     */
    private List<String> participantIds = new ArrayList<>();
    /**
     * Consumed once: loadData nulls it before sending, so a later reload does not send it again.
     */
    private String pendingSendMessage;
    private int keyboardHeight = 0;

    /**
     * Called by NGChatFileSentListener with the outcome of an upload started from this chat.
     */
    public static void handleSentResult(NGChatFragment fragment, FuzeConversation conversation,
                                        boolean success, String status) {
        // The upload can finish after the fragment has left its activity, and then nothing is
        // shown.
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        // Failures are told to the user; a started upload already shows its own notice.
        if (!success && !TextUtils.isEmpty(status)) {
            Toast.makeText(fragment.requireContext(), status, Toast.LENGTH_LONG).show();
        }
    }

    //-----------------------------------------------------------------------
    // Fragment
    //-----------------------------------------------------------------------

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_list_fragment, container, false);
        // Binds the views first, since setupRecyclerView adds the list into mRecyclerviewWrapper.
        unbinder = ButterKnife.bind(this, view);

        setupRecyclerView();
        // The adapter must exist here, because the send controller is pointed at it.
        sendController = NGSendMessageController.getInstance().with(adapter);
        uploadFileController = new UploadFileController(requireActivity(), this);
        mentionsController = new MentionsEditTextController(requireActivity(), view, mMessageInput, this);
        setupInput();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the input and the upload controller that loadData uses
        // already exist.
        loadData(getArguments());
        // Observed with the view's lifecycle, so the observer goes with the view; each change
        // re-checks whether the panel belongs to this conversation.
        WalkieTalkieInteractor.Companion.getWalkieTalkieConversationLiveData()
                .observe(getViewLifecycleOwner(), id -> showWalkieTalkie());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started; bus events posted while stopped do not reach this
        // fragment.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (uploadFileController != null) {
            uploadFileController.onFragmentResumed();
        }
        if (mentionsController != null) {
            mentionsController.onResume();
        }
    }

    @Override
    public void onPause() {
        // The unsent text is kept as the conversation's draft.
        if (conversation != null && mMessageInput != null && !editModeEnabled) {
            String text = mMessageInput.getText().toString();
            // Whitespace-only text removes the draft. In edit mode no draft is written, so an
            // edited message's text does not become one.
            if (TextUtils.isEmpty(text.trim())) {
                conversation.removeDraftMessage();
            } else {
                conversation.setDraftMessage(text);
            }
        }
        if (mentionsController != null) {
            // The mentions controller is torn down on every pause.
            mentionsController.destroy();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        BusProvider.getInstance().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Dropped before the views are unbound.
        mentionsController = null;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (uploadFileController != null) {
            uploadFileController.onActivityResult(requestCode, resultCode, data);
        }
    }

    //-----------------------------------------------------------------------
    // Set-up
    //-----------------------------------------------------------------------

    private void setupRecyclerView() {
        // The list is built in code and added to the wrapper from the layout, filling it.
        recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) mRecyclerviewWrapper).addView(recyclerView);

        // An anonymous subclass whose presence-status rows bind nothing.
        adapter = new NGChatRecyclerAdapter(requireActivity(), recyclerView, this, this,
                new ImageLoader(requireContext())) {
            @Override
            public void onBindPresenceStatus(NGPresenceStatusViewHolder presenceHolder) {
            }
        };
        // Stable ids let the list keep rows steady across the frequent full refreshes.
        adapter.setHasStableIds(true);

        // Position 0 is the newest message, drawn at the bottom.
        layoutManager = new ScrollableLinearLayoutManager(requireContext());
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Groups rows under sticky headers taken from the adapter.
        recyclerView.addItemDecoration(new CustomStickyDecorator(adapter));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // The button to jump back to the newest message shows once that one is off screen.
                mFloatingActionButton.setVisibility(
                        layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void setupInput() {
        mSendButton.setOnClickListener(v -> sendMessage());
        // Starts disabled; the watcher below enables it once the field has non-blank text.
        mSendButton.setEnabled(false);
        mMessageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed first, so "   " keeps the button disabled.
                boolean hasText = !TextUtils.isEmpty(s.toString().trim());
                mSendButton.setEnabled(hasText);
                if (conversation != null && hasText) {
                    // Only non-blank text reports writing; clearing the field does not report it
                    // off here.
                    conversation.setIsWriting(true);
                }
            }
        });
        mMessageInput.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's send action goes through the same path as the send button.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMessage();
                return true;
            }
            return false;
        });
        mRecordButton.setOnTouchListener((v, event) -> onRecordTouch(event));
        mInputLayout.setOnTouchListener((v, event) -> {
            if (listener != null) {
                listener.onInputLayoutTouched();
            }
            // Returning false lets the touch go on to the input's own views.
            return false;
        });
    }

    /**
     * Reads the arguments and looks the conversation up. Arguments without a conversation leave
     * the chat empty until one is created by the first message.
     */
    private void loadData(@Nullable Bundle args) {
        if (args != null) {
            // Copied, so later changes do not touch the bundle's list.
            participantIds = args.getStringArrayList(ARG_PARTICIPANT_ID) != null
                    ? new ArrayList<>(args.getStringArrayList(ARG_PARTICIPANT_ID)) : new ArrayList<>();
            String account = args.getString(ARG_PROFILE_ACCOUNT);
            // The account becomes the sole participant only when no participant list was given.
            if (participantIds.isEmpty() && !TextUtils.isEmpty(account)) {
                participantIds.add(account);
            }
            phoneNumber = args.getString(ARG_PROFILE_PHONE);
            conversationName = args.getString(ARG_CONVERSATION_NAME);
            groupNameLayout = args.getBoolean(ARG_GROUP_NAME_LAYOUT, false);
            // The default keeps the name held before when the key is absent.
            editingGroupName = args.getString(ARG_EDITING_GROUP_NAME, editingGroupName);

            FuzeConversation found = findConversation(args.getString(ARG_PROFILE_CONVERSATION), account,
                    args.getBoolean(ARG_PROFILE_GROUP, false));
            // A found conversation replaces the one shown. When none is found but one was shown,
            // the chat is emptied; when neither, nothing changes.
            if (found != null) {
                setMasterConversation(found);
            } else if (conversation != null) {
                setMasterConversation(null);
                if (adapter != null) {
                    adapter.clear();
                    adapter.ngChatNotifyDataSetChanged();
                }
                showWalkieTalkie();
            }

            String paste = args.getString(ARG_PASTE_MESSAGE);
            if (!TextUtils.isEmpty(paste)) {
                mMessageInput.setText(paste);
                // Puts the cursor after the pasted text.
                mMessageInput.setSelection(mMessageInput.length());
            }

            String image = args.getString(ARG_IMAGE);
            if (!TextUtils.isEmpty(image)) {
                // The URI is parsed and its path used as a local file.
                uploadFileController.addFile(UploadDialogFragment.FileType.PHOTO, new File(Uri.parse(image).getPath()));
            }

            // Held until after the empty view is updated below.
            pendingSendMessage = args.getString(ARG_SEND_MESSAGE);
        }

        UiUtil.setVisibility(groupNameLayout, mGroupNameFrameLayout);
        updateEmptyView();

        if (!TextUtils.isEmpty(pendingSendMessage)) {
            String message = pendingSendMessage;
            pendingSendMessage = null;
            // Sent as plain markup with no mentions counted.
            sendText(message, 0);
        }

        dataFetchedDone = true;
        if (dataFetchListener != null) {
            dataFetchListener.onFetchDataDone();
        }
    }

    /**
     * Looks up by id, then by account unless a group is meant, then by participants, then by phone
     * number. With participants a and b matching two conversations, nothing is returned, and the
     * first message creates a new conversation.
     */
    private FuzeConversation findConversation(String conversationId, String account, boolean isGroup) {
        FuzeConversationsManager manager = FuzeManager.getInstance().getFuzeConversationsManager();
        if (!TextUtils.isEmpty(conversationId)) {
            FuzeConversation byId = manager.getConversationById(conversationId);
            if (byId != null) {
                return byId;
            }
        }
        if (!isGroup && !TextUtils.isEmpty(account)) {
            FuzeConversation byAccount = manager.getConversationByEntityId(account);
            if (byAccount != null) {
                return byAccount;
            }
        }
        // Only for more than one participant, outside the group-name layout and with no name
        // given, and only when exactly one conversation matches.
        if (participantIds.size() > 1 && !groupNameLayout && TextUtils.isEmpty(conversationName)) {
            List<FuzeConversation> conversations = manager.getConversationsByParticipants(participantIds);
            if (conversations.size() == 1) {
                return conversations.get(0);
            }
        }
        // The phone number is used only when there are no participant ids.
        if (!TextUtils.isEmpty(phoneNumber) && participantIds.isEmpty()) {
            return manager.getConversationByPhone(phoneNumber);
        }
        return null;
    }

    //-----------------------------------------------------------------------
    // Conversation
    //-----------------------------------------------------------------------

    public FuzeConversation getMasterConversation() {
        return conversation;
    }

    /**
     * Shows the given conversation: its first page of messages and any message still being sent,
     * then asks the server for newer ones.
     */
    public void setMasterConversation(FuzeConversation conversation) {
        this.conversation = conversation;
        // A null conversation only clears the field; before onCreateView there is no adapter, so
        // only the field is set.
        if (conversation == null || adapter == null) {
            return;
        }

        sendController.setMasterConversation(conversation);
        if (!bindersLoaded) {
            adapter.loadBinders(conversation);
            bindersLoaded = true;
        }

        // Emptied first, so switching conversations does not mix their messages.
        adapter.clear();
        adapter.setLastReadTime(conversation.getReadTimestampInMillis());

        List<NGChatItem> items = new ArrayList<>();
        // valueAt walks the array in key order.
        SparseArray<NGChatItem> firstPage = conversation.getFirstPageMessages();
        if (firstPage != null) {
            for (int i = 0; i < firstPage.size(); i++) {
                items.add(firstPage.valueAt(i));
            }
        }
        // Placeholders of messages still being sent go after the server's messages.
        items.addAll(conversation.getFakeMessages());
        adapter.addAll(items);
        adapter.ngChatNotifyDataSetChanged();

        // The draft is restored only into an empty field, so typed text is not overwritten.
        if (mMessageInput != null && mMessageInput.length() == 0 && conversation.hasDraftMessage()) {
            mentionsController.restore(conversation.getDraftMessage());
        }

        updateEmptyView();
        // Opening the conversation reads it: its badge and the service's unread count clear.
        conversation.markAsRead();
        // Asks the server for newer messages after the stored ones are shown.
        conversation.sync();
        showWalkieTalkie();
    }

    /**
     * Shows the push-to-talk panel in the host's container while walkie-talkie is on for this
     * conversation.
     */
    private void showWalkieTalkie() {
        String id = WalkieTalkieInteractor.Companion.getWalkieTalkieConversationLiveData().getValue();
        // The live data holds the id of the walkie-talkie conversation; a null value compares
        // unequal, so the panel is off.
        boolean on = conversation != null && conversation.getId().equals(id);
        if (!on && walkieTalkieView != null) {
            // Turned off: the panel leaves the host's container.
            if (walkieTalkieView.getParent() != null) {
                ((ViewGroup) walkieTalkieView.getParent()).removeView(walkieTalkieView);
            }
            walkieTalkieView = null;
        }
        // Returns unless the panel is on for this conversation, not yet shown, and there is a host
        // to hold it.
        if (!on || walkieTalkieView != null || listener == null) {
            return;
        }
        WalkieTalkieView view = new WalkieTalkieView(requireActivity());
        // With no container the new view is dropped, and a later call tries again.
        if (listener.getContainerFor(view) == null) {
            return;
        }
        walkieTalkieView = view;
        WalkieTalkieInteractor interactor = new WalkieTalkieInteractor();
        interactor.setConversation(conversation);
        interactor.setUploadFileController(uploadFileController);
        view.setActivity(requireActivity());
        view.initBottomSheet();
        view.setInteractor(interactor);
    }

    public void reloadData(Bundle bundle) {
        // Stored as the arguments too, so a recreated fragment reads the new bundle.
        setArguments(bundle);
        loadData(bundle);
    }

    public boolean isDataFetchedDone() {
        return dataFetchedDone;
    }

    public void onConversationReadyEvent(ConversationReadyEvent event) {
        // A conversation created elsewhere for this chat's participants is picked up here.
        if (conversation == null && event.getConversation() != null) {
            FuzeConversation ready = FuzeManager.getInstance().getFuzeConversationsManager()
                    .getConversationById(event.getConversation().getId());
            // Every participant of this chat must be in the ready conversation; extra participants
            // there are allowed.
            if (ready != null && ready.getParticipantsIds().containsAll(participantIds)) {
                setMasterConversation(ready);
            }
        }
    }

    public void updateProfileContact(ProfileContact profileContact) {
        this.profileContact = profileContact;
        // Redraws every row with the new contact.
        notifyAdapter();
    }

    public void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void updateEmptyView() {
        if (mEmptyChat == null) {
            return;
        }
        // Counted as empty while there is no adapter.
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        mEmptyChat.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The conversation's own name wins over the name from the arguments.
        if (empty && conversation != null && !TextUtils.isEmpty(conversation.getName())) {
            mEmptyName.setText(conversation.getName());
        } else if (empty && !TextUtils.isEmpty(conversationName)) {
            mEmptyName.setText(conversationName);
        }
    }

    //-----------------------------------------------------------------------
    // Sending
    //-----------------------------------------------------------------------

    /**
     * Sends the typed text. Blank text is not sent.
     */
    void sendMessage() {
        String text = mMessageInput.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }

        // Mentions become control sequences; plain text has its special characters encoded.
        int mentionsCount = mentionsController.getMentionsCount();
        // With mentions the controller builds the markup from the text; without, only special
        // characters are encoded.
        String markup = mentionsController.hasMentions()
                ? mentionsController.getText(text)
                : ControlSequencesUtils.encodeSpecialCharacters(text);

        // An edit returns here: no quote is added, and setEditMode in editMessage empties the
        // field.
        if (editModeEnabled && editedMessage != null) {
            editMessage(editedMessage, markup);
            return;
        }

        String quote = mQuoteView.getHeaderMessage();
        if (!TextUtils.isEmpty(quote)) {
            // The quote header goes in front of the message markup.
            markup = quote + markup;
            mQuoteView.dismiss();
            mQuoteView.setVisibility(View.GONE);
        }

        // The field is emptied before the text is sent.
        mMessageInput.setText("");
        sendText(markup, mentionsCount);
    }

    private void sendText(String markup, int mentionsCount) {
        if (conversation != null) {
            // A phone conversation is sent as SMS; any other goes through the chat send with the
            // mentions count.
            if (conversation.getConversation() != null && NGChatUtil.isPhoneConversation(conversation)) {
                sendController.sendSmsMessage(conversation, markup);
            } else {
                sendController.sendMessage(markup, mentionsCount);
            }
            conversation.removeDraftMessage();
            // Scrolls to position 0, the newest message.
            adapter.scrollToTopDeferred();
        } else if (groupNameLayout && groupNamedListener != null) {
            // A named group is created by the compose screen, which then opens it.
            groupNamedListener.onGroupNamed(editingGroupName);
        } else if (!participantIds.isEmpty()) {
            // No conversation yet: it is created for the participants, then the text is sent to
            // it.
            createConversationAndSend(() -> sendController.sendMessage(markup, mentionsCount), () -> {
                // The text goes back to the field so it is not lost.
                if (mMessageInput != null) {
                    mMessageInput.setText(ControlSequencesUtils.decodeSpecialCharacters(markup));
                }
            });
        } else if (!TextUtils.isEmpty(phoneNumber)) {
            // Sent to the number even without a conversation.
            sendController.sendSmsMessage(phoneNumber, markup);
        }
    }

    /** Creates the conversation of a new chat, then sends to it; failed runs if it can't be created. */
    private void createConversationAndSend(Runnable send, Runnable failed) {
        FuzeManager.getInstance().getFuzeConversationsManager().createConversation(participantIds,
                conversationName, new FuzeConversationsManager.ConversationCreationCallback() {
                    @Override
                    public void onCreationComplete(FuzeConversation newConversation) {
                        // The creation callbacks are posted to the main thread, since they change
                        // views and the adapter.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            setMasterConversation(newConversation);
                            // Sent after setMasterConversation, which points the send controller
                            // at the new conversation.
                            send.run();
                            if (listener != null) {
                                listener.onFuzeConversationCreated(newConversation.getId());
                            }
                        });
                    }

                    @Override
                    public void onCreationFailed() {
                        new Handler(Looper.getMainLooper()).post(failed);
                    }
                });
    }

    private void editMessage(Message message, String content) {
        // The request runs in the background and its result is only logged.
        NetworkManager.getInstance().getChatService().editMessage(message.getConversationId(),
                message.getId(), content, new Callback<ChatResponse<Message>>() {
                    @Override
                    public void onResponse(Call<ChatResponse<Message>> call, Response<ChatResponse<Message>> response) {
                        if (!response.isSuccessful()) {
                            logger.error(logTag, "edit message failed with: " + response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<ChatResponse<Message>> call, Throwable t) {
                        logger.error(logTag, "edit message failed", t);
                    }
                });
        // Edit mode ends without waiting for the server's answer.
        setEditMode(false, null);
        if (listener != null) {
            listener.onEditMessageDone();
        }
    }

    public boolean isEditModeEnabled() {
        return editModeEnabled;
    }

    /**
     * In edit mode the field holds the edited message, and sending replaces that message's text.
     * Leaving edit mode empties the field.
     */
    public void setEditMode(boolean editMode, Message message) {
        // setEditMode(true, null) leaves edit mode off and editedMessage null.
        this.editModeEnabled = editMode && message != null;
        this.editedMessage = editModeEnabled ? message : null;
        if (mMessageInput == null) {
            return;
        }
        if (editModeEnabled) {
            // The mentions are restored first; the parsed content is set only if that left the
            // field empty.
            mentionsController.restore(message.getContent());
            if (mMessageInput.length() == 0) {
                mMessageInput.setText(ControlSequencesUtils.parse(message.getContent()));
            }
            mMessageInput.setSelection(mMessageInput.length());
        } else {
            mMessageInput.setText("");
        }
    }

    //-----------------------------------------------------------------------
    // Layout state
    //-----------------------------------------------------------------------

    public boolean isLayoutVisible() {
        // True when the more list, the gallery or the formatting help is visible.
        return isShown(mChatMoreList) || isShown(mGalleryLayout) || isShown(mFormatInfoWrapper);
    }

    /**
     * Closes the "more" list, the gallery and the formatting help after delayMs.
     */
    public void hideOpenLayouts(boolean showKeyboard, boolean animate, int delayMs) {
        Runnable hide = () -> {
            UiUtil.setVisibility(false, mChatMoreList);
            UiUtil.setVisibility(false, mGalleryLayout);
            UiUtil.setVisibility(false, mFormatInfoWrapper);
            if (showKeyboard && mMessageInput != null) {
                mMessageInput.requestFocus();
            }
        };
        // The delay applies only while the fragment has a view; otherwise, or with no delay, the
        // layouts close now.
        if (delayMs > 0 && getView() != null) {
            getView().postDelayed(hide, delayMs);
        } else {
            hide.run();
        }
    }

    public void resetLayouts(int delayMs) {
        hideOpenLayouts(false, false, delayMs);
    }

    /**
     * Returns whether the host may go back: false when back only closed something in the chat.
     */
    public boolean onBackPressed() {
        // First back closes open layouts, the next leaves edit mode, and only then may the host go
        // back.
        if (isLayoutVisible()) {
            hideOpenLayouts(false, false, 0);
            return false;
        }
        if (editModeEnabled) {
            setEditMode(false, null);
            if (listener != null) {
                listener.onEditMessageDone();
            }
            return false;
        }
        return true;
    }

    public void onKeyboardHeightChanged(int keyboardHeight, int heightOverlappedFromParentView,
                                        int heightFromParentView) {
        this.keyboardHeight = keyboardHeight;
        // An opening keyboard takes the place of the open panels.
        if (keyboardHeight > 0 && isLayoutVisible()) {
            hideOpenLayouts(false, false, 0);
        }
    }

    public void setLinearLayoutManagerScrollable(boolean scrollable) {
        if (layoutManager != null) {
            // Read by canScrollVertically below.
            layoutManager.scrollable = scrollable;
        }
    }

    public boolean isMessageEditTextFocused() {
        return mMessageInput != null && mMessageInput.hasFocus();
    }

    public boolean isMessageEditTextPostionAtStart() {
        // True when the cursor or selection starts at the beginning of the field.
        return mMessageInput != null && mMessageInput.getSelectionStart() == 0;
    }

    public boolean isMessageEditTextPostionAtEnd() {
        // True when the cursor or selection ends at the end of the field.
        return mMessageInput != null && mMessageInput.getSelectionEnd() == mMessageInput.length();
    }

    public String getEditingGroupName() {
        return editingGroupName;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setDataFetchListener(DataFetchListener dataFetchListener) {
        this.dataFetchListener = dataFetchListener;
    }

    public void setGroupNamedListener(GroupNamedListener groupNamedListener) {
        this.groupNamedListener = groupNamedListener;
    }

    private static boolean isShown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    //-----------------------------------------------------------------------
    // Click handlers (bound by NGChatFragment_ViewBinding)
    //-----------------------------------------------------------------------

    void onOpenArrow() {
        // Shows the action buttons in place of the arrow.
        UiUtil.setVisibility(true, mActionButtonLayout);
        UiUtil.setVisibility(false, mOpenArrowButton);
    }

    void onMoreClick() {
        // A second press on "more" closes the list and focuses the input.
        if (isShown(mChatMoreList)) {
            hideOpenLayouts(true, false, 0);
            return;
        }
        // The options are built anew each time the list opens.
        List<ChatMoreOptionsAdapter.Option> options = Arrays.asList(
                new ChatMoreOptionsAdapter.Option(getString(R.string.lkid_take_photo), ChatOptions.TAKE_PHOTO, R.drawable.camera_icon),
                new ChatMoreOptionsAdapter.Option(getString(R.string.lkid_choose_photo), ChatOptions.CHOOSE_PHOTO, R.drawable.image_library_icon),
                new ChatMoreOptionsAdapter.Option(getString(R.string.upload_share_document), ChatOptions.SHARE_DOCUMENT, R.drawable.file_regular_type));
        mChatMoreList.setAdapter(new ChatMoreOptionsAdapter(requireContext(), R.layout.chat_action_item, options, this));
        mChatMoreList.setVisibility(View.VISIBLE);
    }

    void onMediaClick() {
        uploadFileController.onChoosePhoto();
    }

    void onDocsClick() {
        uploadFileController.onShareDocument();
    }

    void onCameraClick() {
        uploadFileController.onTakePhoto();
    }

    void onAlbumClick() {
        uploadFileController.onChoosePhoto();
    }

    void onScrollDownClicked() {
        if (adapter != null) {
            adapter.scrollToTopDeferred();
        }
        mFloatingActionButton.setVisibility(View.GONE);
    }

    void hideInfoBanner() {
        mBannerInfoView.setVisibility(View.GONE);
    }

    /**
     * Holding the record button records a voice message; letting go sends it, a cancelled touch
     * drops it. Without microphone permission the press only asks for it.
     */
    private boolean onRecordTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Without microphone permission the press only asks for it and records nothing.
            if (AudioMessageUtils.INSTANCE.isMicrophonePermissionRequired(requireContext())) {
                AudioMessageUtils.INSTANCE.requestMicrophonePermission(requireContext());
                return true;
            }
            // Each recording gets a new file name from the upload controller.
            audioFileName = uploadFileController.makeAudioFilename();
            audioMessageRecorder = new AudioMessageRecorder(audioFileName);
            audioMessageRecorder.startRecording();
            mRecordingAudioView.show();
            if (conversation != null) {
                conversation.setIsRecording(true);
            }
        } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                && audioMessageRecorder != null) {
            mRecordingAudioView.hide();
            if (conversation != null) {
                conversation.setIsRecording(false);
            }
            // Only a release with a successful stop sends; a cancel, or a stop that fails,
            // discards the recording.
            if (event.getAction() == MotionEvent.ACTION_UP && audioMessageRecorder.stopRecording()) {
                uploadFileController.sendAudio(audioFileName);
            } else {
                audioMessageRecorder.cancelRecording();
            }
            // Cleared, so later up or cancel events without a press do nothing.
            audioMessageRecorder = null;
        }
        // Every touch is consumed, so the button gets no click.
        return true;
    }

    @Override
    public void onItemClick(int position, ChatOptions chatOption) {
        // Open layouts close before the picker starts.
        hideOpenLayouts(false, false, 0);
        switch (chatOption) {
            case TAKE_PHOTO:
                uploadFileController.onTakePhoto();
                break;
            case CHOOSE_PHOTO:
                uploadFileController.onChoosePhoto();
                break;
            case SHARE_DOCUMENT:
                uploadFileController.onShareDocument();
                break;
            default:
                break;
        }
    }

    //-----------------------------------------------------------------------
    // Callbacks
    //-----------------------------------------------------------------------

    @Override
    public void onFileSend(List<File> files) {
        // A null or empty list sends nothing.
        if (files == null || files.isEmpty()) {
            return;
        }
        // The retry after creation finds the new conversation set, so it uploads instead of
        // creating again.
        if (conversation == null && !participantIds.isEmpty()) {
            // A new chat is created first, as for typed text; the upload needs its conversation.
            createConversationAndSend(() -> onFileSend(files), () -> { });
            return;
        }
        // The phone flag is false when there is no conversation.
        FuzeUploadManager.Companion.getInstance().upload(conversation, files, new NGChatFileSentListener(this),
                conversation != null && NGChatUtil.isPhoneConversation(conversation), null);
    }

    @Override
    public void onOptionsShown() {
        hideOpenLayouts(false, false, 0);
    }

    @Override
    public void onUnreadMessages(int unread) {
        if (mNewMessagesBanner == null) {
            return;
        }
        // Three unread messages show the banner titled "3"; zero hides it.
        mNewMessagesBanner.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        if (unread > 0) {
            mNewMessagesBannerTitle.setText(String.valueOf(unread));
        }
    }

    @Override
    public boolean isSensorEnabled() {
        // The proximity sensor is never used by this chat.
        return false;
    }

    @Override
    public void setSensorStatus(boolean value) {
    }

    @Override
    public void onMentionPickerOpened() {
        hideOpenLayouts(false, false, 0);
    }

    @Override
    public boolean isGroup() {
        // Read as (conversation is a group) or (more than one participant id), so a new chat with
        // two ids counts as a group.
        return conversation != null && conversation.isGroup() || participantIds.size() > 1;
    }

    @Override
    public ChatChannel getChatChannel() {
        return null;
    }

    //-----------------------------------------------------------------------
    // Bus events
    //-----------------------------------------------------------------------

    private boolean isThisConversation(String conversationId) {
        // Null-safe: a null id never matches, and there is no match while no conversation is
        // shown.
        return conversation != null && TextUtils.equals(conversation.getId(), conversationId);
    }

    @Subscribe
    public void onChatMessageAddEvent(ChatMessageAddEvent event) {
        // Events for other conversations, or without messages, are ignored.
        if (!isThisConversation(event.getConversationId()) || event.getMessages() == null) {
            return;
        }
        // A message coming back from the server replaces its placeholder.
        for (NGChatItem item : event.getMessages()) {
            sendController.reconcileFakeMessage(item);
        }
        // Added after the placeholders are reconciled.
        adapter.addAll(event.getMessages());
        adapter.ngChatNotifyDataSetChanged();
        updateEmptyView();
    }

    @Subscribe
    public void onChatMessageRemoveEvent(ChatMessageRemoveEvent event) {
        if (isThisConversation(event.getConversationId()) && event.getMessage() != null) {
            // The list and the empty view are refreshed after the removal.
            adapter.removeItem(event.getMessage());
            adapter.ngChatNotifyDataSetChanged();
            updateEmptyView();
        }
    }

    @Subscribe
    public void onRemoveFakeNGChatItem(RemoveFakeNGChatItem event) {
        // takeOut hands back the item stored under this hashCode, so the event carries only the
        // key.
        Object item = BusLocker.takeOut(event.getNGChatItemHashcode());
        if (conversation != null && item instanceof NGChatItem) {
            conversation.getFakeMessages().remove(item);
        }
    }

    @Subscribe
    public void onResendMessageRequestedEvent(ResendMessageRequestedEvent event) {
        // Resends only when this conversation still holds a placeholder with that id.
        if (conversation != null && conversation.getFakeItemById(event.getXmppId()) != null) {
            sendController.resendFakeMessage(event.getMessage(), event.getXmppId());
        }
    }

    @Subscribe
    public void onQuoteMessageRequestedEvent(QuoteMessageRequestedEvent event) {
        // Quotes only messages of the conversation shown.
        if (event.getMessage() != null && isThisConversation(event.getMessage().getConversationId())) {
            mQuoteView.setQuote(event.getMessage());
            mQuoteView.setVisibility(View.VISIBLE);
            mMessageInput.requestFocus();
        }
    }

    @Subscribe
    public void onMarkAsUnreadMessageRequestedEvent(MarkAsUnreadMessageRequestedEvent event) {
        // Pairs with the BusLocker.store in NGChatActionsController under the same hashCode.
        Object item = BusLocker.takeOut(event.getMessageHashcode());
        if (conversation != null && item instanceof NGChatItem) {
            // Everything from this message on counts as unread.
            long readTime = ((NGChatItem) item).getTimestamp() - 1;
            conversation.markAsRead(readTime, null);
            adapter.updateLastReadTime(readTime, true);
            // Refreshes the separator rows after the read time moves.
            adapter.refreshSeparatorState();
        }
    }

    @Subscribe
    public void onParticipantTypingEvent(ParticipantTypingEvent event) {
        if (!isThisConversation(event.getConversationId()) || mContainerTyping == null) {
            return;
        }
        // Shown while at least one participant is typing; a null or empty list hides it.
        boolean typing = event.getParticipants() != null && !event.getParticipants().isEmpty();
        mContainerTyping.setVisibility(typing ? View.VISIBLE : View.GONE);
    }

    /**
     * A vertical layout manager whose scrolling can be switched off, e.g. while the profile pager
     * is being swiped.
     */
    private static final class ScrollableLinearLayoutManager extends LinearLayoutManager {
        boolean scrollable = true;

        ScrollableLinearLayoutManager(Context context) {
            super(context, LinearLayoutManager.VERTICAL, false);
        }

        @Override
        public boolean canScrollVertically() {
            // Scrolls only when allowed and the base manager can scroll.
            return scrollable && super.canScrollVertically();
        }
    }
}
