/*
 * Shows a full-screen in-call profile dialog for one call participant. The dialog has a photo and
 * name header, a hold toggle, chat and remove-from-conference buttons, and a sideways pager of
 * profile cards. newInstance fills the fields that later steps read, and onCreateView binds the
 * views and builds one hold interactor for the call's id. The click handlers then send each action
 * to that interactor, to a chat screen or to ending the call. callData is shared state: the hold
 * callback replaces it, and updateHoldUi reads it each time it redraws.
 */
package com.valrivio.fuzeapp.ui.calls.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.communication.sipstack.factories.VoipInteractorFactory;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.ToggleHoldSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.contact.content.Name;
import com.valrivio.fuzeapp.ui.profile.details.controllers.SingleProfileRecyclerViewAdapter;
import com.valrivio.fuzeapp.ui.profile.helper.CardContext;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.profile.view.ProfileActivity;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.FuzeToggleImageButton;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeFullScreenDialogFragment;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.ui.widget.dialog.OkCancelBaseDialog;
import com.valrivio.fuzeapp.util.ProfileContactUtil;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.ViewBinderUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public class ProfileDialogInCallFragment extends FuzeFullScreenDialogFragment {
  /**
   * Tag passed by show() when the dialog is added to the fragment manager, so it can be looked up
   * by this tag while shown.
   */
  public static final String PROFILE_DIALOG_TAG = "profile_dialog";
  private static final LogUtils logger = LogUtils.getInstance();
  private static final String logTag = LogUtils.makeLogTag("ProfileDialogInCallFragment");
  /**
   * Held as given to newInstance; show() casts it to FragmentActivity, so it must be one, and the
   * card adapter and confirm dialog are built from it.
   */
  private Context context;

  @BindView(R.id.profile_picture)
  ImageView mProfileImage;

  @BindView(R.id.profile_display_name)
  FuzeTextView mDisplayName;

  @BindView(R.id.active_call_hold_btn)
  FuzeToggleImageButton mHoldButton;

  @BindView(R.id.hold_btn_text)
  FuzeTextView mHoldButtonText;

  @BindView(R.id.profile_cards)
  RecyclerViewPager mRecyclerView;

  private ImageLoader imageLoader;
  private ProfileContact profile;
  private CallData callData;
  private ToggleHoldSipCallInteractor holdInteractor;

  /**
   * Values go straight into fields rather than an arguments Bundle, so they must be supplied here
   * before showing; the image loader is built from the same context.
   */
  public static ProfileDialogInCallFragment newInstance(Context context, ProfileContact profileContact, CallData callData) {
    ProfileDialogInCallFragment fragment = new ProfileDialogInCallFragment();
    fragment.context = context;
    fragment.profile = profileContact;
    fragment.callData = callData;
    fragment.imageLoader = new ImageLoader(context);
    return fragment;
  }

  @OnClick(R.id.close)
  void close() {
    dismiss();
  }

  /**
   * Dismisses first, then opens the chat for this profile through the fragment's current context;
   * both the chat button and the profile picture lead here.
   */
  void openChat() {
    dismiss();
    ProfileActivity.showChat(this.getContext(), profile);
  }

  @OnClick(R.id.chat_from_call_btn)
  void onChatBtnClicked() {
    openChat();
  }

  /**
   * Closes this dialog and then posts an end-call request for the shown call's id on the main
   * thread; only the remove confirmation reaches this.
   */
  private void endSipCall() {
    this.dismiss();
    VoipInteractorFactory.createEndSipCallInteractor().callId(callData.getId()).postInMain();
  }

  /**
   * The checked state mirrors callData.isOnHold(), and the label names the opposite action: the
   * unhold text while held, the hold text otherwise.
   */
  private void updateHoldUi() {
    mHoldButton.setChecked(callData.isOnHold());
    mHoldButtonText.setText(callData.isOnHold() ? StringUtils.getFormattedStringApplayer(R.string.kunhold) : StringUtils.getFormattedStringApplayer(R.string.khold));
  }

  @Override
  public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                 final Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_in_call_profile, container, false);
    ButterKnife.bind(this, view);

    ViewBinderUtil.bindProfileImageAndNameOnCall(imageLoader, mProfileImage, mDisplayName, callData, profile);

    // Draws the hold UI from the initial callData before any toggle result has arrived.
    updateHoldUi();
    // Tied to this call's id once and reused by every toggleHold(); on success the returned
    // CallData replaces the field, so the next toggle asks for the opposite of the confirmed
    // state.
    holdInteractor = ((ToggleHoldSipCallInteractor) VoipInteractorFactory.createToggleHoldSipCallInteractor().callId(callData.getId()))
        .callback(new ToggleHoldSipCallInteractor.Callback() {
      @Override
      public void onToggleHoldSuccess(CallData callData) {
        ProfileDialogInCallFragment.this.callData = callData;
        updateHoldUi();
      }

      @Override
      public void onSipOperationFail() {
        logger.error(logTag, "Failed in trying to toggle the hold state of the call");
      }
    });

    // Cards page sideways; when the profile fails the in-call check, the pager is hidden rather
    // than left empty.
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    mRecyclerView.setLayoutManager(layoutManager);

    if (ProfileContactUtil.isProfileValidForCallDialog(profile)) {
      SingleProfileRecyclerViewAdapter adapter =
          new SingleProfileRecyclerViewAdapter(getChildFragmentManager(), context, profile, CardContext.IN_CALL, false, null);
      mRecyclerView.setAdapter(adapter);
    } else {
      mRecyclerView.setVisibility(View.GONE);
    }

    return view;
  }

  @OnClick(R.id.profile_picture)
  void onProfileImageClicked() {
    openChat();
  }

  @OnClick(R.id.active_call_hold_btn)
  void toggleHold() {
    // Requests the opposite of the current state, e.g. isOnHold() false sends setHold(true); the
    // screen changes only when the success callback redraws it.
    holdInteractor.setHold(!callData.isOnHold()).postInMain();
  }

  @OnClick(R.id.remove_from_conf_btn)
  void removeFromConf() {
    // With at least one Name, the title uses its first name and the message its full name; with
    // none, both fall back to the call's name or number.
    String contactName = (!profile.getNames().isEmpty()) ? ((Name) profile.getNames().get(0)).getFirstName() : callData.getNameOrNumber();
    String messageContactName = (!profile.getNames().isEmpty()) ? ((Name) profile.getNames().get(0)).getFullName() : callData.getNameOrNumber();

    String removeText =  StringUtils.getFormattedStringApplayer(R.string.lkid_remove);
    String title =  StringUtils.getFormattedStringApplayer(R.string.remove_person, contactName);
    String message = StringUtils.getFormattedStringApplayer(R.string.remove_from_conference_question, messageContactName);
    FuzeMaterialDialog dialog = FuzeMaterialDialog.with(context);

    // The title is upper-cased; OK dismisses the confirm dialog and then ends the call, while
    // cancel only dismisses it.
    dialog.setTitle(title.toUpperCase())
        .setMessage(message)
        .setOkText(removeText)
        .setCancelText(getString(R.string.lkid_cancel))

        .setOnOkListener(new OkCancelBaseDialog.PositiveListener() {
          @Override
          public void onPositiveClick() {
            dialog.dismiss();
            endSipCall();
          }
        })

        .setOnCancelListener(new OkCancelBaseDialog.NegativeListener() {
          @Override
          public void onNegativeClick() {
            dialog.dismiss();
          }
        })

        .show();
  }

  public void show() {
    show(((FragmentActivity) context).getSupportFragmentManager(), PROFILE_DIALOG_TAG);
  }
}
