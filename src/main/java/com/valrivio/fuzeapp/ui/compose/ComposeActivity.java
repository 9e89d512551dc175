/*
 * Runs the compose screen, which holds the ComposeMessageFragment declared in the layout and the
 * profile toolbar, and acts as that fragment's listener. The fragment reports events back here:
 * the first participant added feeds updateParams, and a created conversation opens the chat view
 * with the typed text and image, then finishes this screen. Edit-mode changes come from the bus
 * (EditMessageRequestedEvent) or from onEditMessageDone, and reach the fragment's transient chat
 * fragment only while it is attached. The bus is registered in onCreate and unregistered in
 * onDestroy, so events are delivered only between those calls.
 */
package com.valrivio.fuzeapp.ui.compose;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ngchat.EditMessageRequestedEvent;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.ui.base.BaseContactItem;
import com.valrivio.fuzeapp.ui.base.activities.ProfileAwareActivity;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.ngchat.NGChatFragment;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.ngchat.view.WalkieTalkieView;
import com.valrivio.fuzeapp.ui.profile.ProfileToolbarInterface;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.profile.view.ProfileToolbar;
import com.valrivio.fuzeapp.ui.welcome.WelcomeWizardActivity;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.squareup.otto.Subscribe;

public class ComposeActivity extends ProfileAwareActivity implements ComposeMessageFragment.Listener, ProfileToolbarInterface {
  private static final String logTag = LogUtils.makeLogTag(ComposeActivity.class);
  private static final LogUtils logger = LogUtils.getInstance();
  /**
   * Stays null until onProfileContactLoaded runs, and getProfileContact returns it as it stands.
   */
  private ProfileContact profileContact;
  @BindView(R.id.profile_toolbar)
  ProfileToolbar mToolbar;
  /**
   * Assigned in onCreate and assigned again in onResume. Most methods use it without a null check,
   * so they depend on the layout containing compose_fragment.
   */
  private ComposeMessageFragment composeFragment;

  private void onBackButtonClicked(View v) {
    onBackPressed();
  }

  /**
   * Forwards only when the transient chat fragment exists and is added, so an edit request that
   * arrives before it is attached or after it is removed is dropped.
   */
  private void setTransientEditMode(boolean isEditMode, Message edittedMessage) {
    NGChatFragment chatFragment = composeFragment.getTransientChatFragment();
    if (chatFragment != null && chatFragment.isAdded()) {
      chatFragment.setEditMode(isEditMode, edittedMessage);
    }
  }

  @Override public FrameLayout getContainerFor(WalkieTalkieView walkieTalkieView) {
    return null;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    composeFragment.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * While editing, a back press only leaves edit mode and the screen stays open. Otherwise a share
   * launch (ACTION_SEND) just finishes, which returns the user to the app that shared. Any other
   * action, including a null one (TextUtils.equals accepts null), first brings MainActivity
   * forward.
   */
  @Override public final void onBackPressed() {
    NGChatFragment chatFragment = composeFragment.getTransientChatFragment();
    if (chatFragment != null && chatFragment.isAdded() && chatFragment.isEditModeEnabled()) {
      chatFragment.setEditMode(false, null);
    } else {
      String action = getIntent().getAction();
      if (!TextUtils.equals(action, Intent.ACTION_SEND)) {
        MainActivity.bringMainActivityToForeground(this);
      }
      finish();
    }
  }

  @Override protected final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.compose_activity);
    // The fragment is declared in the layout, so it exists once setContentView returns. The cast
    // throws if that id holds another fragment type.
    composeFragment = (ComposeMessageFragment) getSupportFragmentManager().findFragmentById(R.id.compose_fragment);
    composeFragment.setListener(this);

    AccountHelper mAccountHelper = AccountHelper.getInstance();
    // A share that arrives while logged out starts the wizard in a cleared task. The rest of
    // onCreate still runs after it.
    if (mAccountHelper.isNotLoggedIn() && Intent.ACTION_SEND.equals(getIntent().getAction())) {
      Intent intent = new Intent(this, WelcomeWizardActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
    }

    UiUtil.setStatusBarColor(this, ResourceUtils.getColor(this, R.color.statusbar_bg));
    // Binding assigns mToolbar, so it has to come before the toolbar calls below, or those calls
    // would hit a null field.
    ButterKnife.bind(this);

    mToolbar.setComposeMode();
    mToolbar.getBackButton().setOnClickListener(v -> onBackButtonClicked(v));
    // Needed for onEditMessageRequestedEvent to receive events; the matching unregister is in
    // onDestroy.
    BusProvider.getInstance().register(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    BusProvider.getInstance().unregister(this);
  }

  @Override public void onEditMessageDone() {
    setTransientEditMode(false, null);
  }

  @Subscribe public void onEditMessageRequestedEvent(EditMessageRequestedEvent editMessageRequestedEvent) {
    Message editedMessage = editMessageRequestedEvent.getMessage();
    setTransientEditMode(editMessageRequestedEvent.isToEdit(), editedMessage);
  }

  /**
   * Sends the image uri the fragment composed, together with the contact's name, accounts and
   * phone, to the inherited updateParams.
   */
  @Override public void onFirstParticipantAdded(ContactsItem contactsItem) {
    Uri imageUri = composeFragment.getUriComposed();
    updateParams(imageUri, contactsItem.getDisplayName(), contactsItem.getIMAccount(), contactsItem.getNGAccount(), contactsItem.getPhoneNumber());
  }

  /**
   * Takes the group path only when the id is non-empty, the manager finds the conversation, and
   * its kind is a group. That path uses contact id -1L, the conversation name, and null phone and
   * account. In every other case the composed contact is used, and if there is none the method
   * returns without navigating or finishing.
   */
  @Override public void onFuzeConversationCreated(String conversationId) {
    final Intent intent;
    FuzeConversation fuzeConversation = FuzeManager.getInstance().getFuzeConversationsManager().getConversationById(conversationId);

    if (!TextUtils.isEmpty(conversationId) && fuzeConversation != null
            && NGChatUtil.isGroupConversation(fuzeConversation.getConversation().getKind())) {
      intent = IntentUtils.buildIntentContactChatView(-1L, fuzeConversation.getName(), null, null, conversationId, true);

    } else {
      BaseContactItem contactsItem = composeFragment.getContactsItemComposed();
      if (contactsItem == null) return;

      intent = IntentUtils.buildIntentContactChatView(contactsItem.getContactId(), contactsItem.getDisplayName(),
              contactsItem.getPhoneNumber(), contactsItem.getNGAccount(), conversationId, false);
    }

    // The typed text goes along under "NGChatFragment.PasteMessage" only when it is non-empty, so
    // an empty input adds no extra.
    AppCompatEditText messageInput = composeFragment.mMessageInput;
    if (messageInput != null) {
      String message = messageInput.getText().toString();
      if (!TextUtils.isEmpty(message)) {
        intent.putExtra("NGChatFragment.PasteMessage", message);
      }
    }

    if (composeFragment.getImageUri() != null) {
      intent.putExtra("NGChatFragment.Image", composeFragment.getImageUri().toString());
    }

    // Passes this activity's launch action on to the chat view, even when it is null.
    intent.putExtra("caller.action", getIntent().getAction());

    startActivity(intent);
    // Finishing here keeps the compose screen out of the back stack behind the chat.
    finish();
  }

  @Override public void onInputLayoutTouched() {
  }

  /**
   * Any key, not only back, closes open layouts and is consumed while the chat fragment's layout
   * is visible.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if(composeFragment.getChatFragment() != null && composeFragment.getChatFragment().isLayoutVisible()) {
      composeFragment.hideOpenLayouts();
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override public final void onProfileContactLoaded(Pair<Uri, ProfileContact> uriProfileContactPair) {
    logger.debug(logTag, "Profile - Contact data loaded");
    profileContact = uriProfileContactPair.second;
    composeFragment.updateProfileContact(profileContact);
  }

  @Override public void onResume() {
    super.onResume();
    // Looking the fragment up again makes the field and the listener point to the current instance
    // after the fragment has been recreated.
    composeFragment = (ComposeMessageFragment) getSupportFragmentManager().findFragmentById(R.id.compose_fragment);
    composeFragment.setListener(this);
  }

  /**
   * These fixed answers tell ProfileToolbarInterface callers that compose is present and no audio
   * is needed.
   */
  @Override public boolean isComposeAdded() {
    return true;
  }

  @Override public ProfileToolbar getToolbar() {
    return mToolbar;
  }

  @Override public ProfileContact getProfileContact() {
    return profileContact;
  }

  @Override public boolean isAudioNeeded() {
    return false;
  }
}
