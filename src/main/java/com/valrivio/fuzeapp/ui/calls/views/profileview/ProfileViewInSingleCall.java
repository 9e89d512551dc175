/*
 * A full-size vertical call screen for one call. It inflates its layout, binds views with
 * ButterKnife and hands contact display to an ActiveProfileViewPresenter built on the host
 * Activity. Call id, phone number and display name arrive in a Bundle, first in the constructor
 * and again in setProfileInfo, and are pushed into the presenter. A contact is shown once
 * bindFromProfileContact receives one, possibly via the listener when the bundle asks for it.
 * Status text and call duration take turns in one spot. Taps on the picture or info button open
 * the profile.
 */
package com.valrivio.fuzeapp.ui.calls.views.profileview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.domain.model.pickupgroups.PickupGroupEvent;
import com.valrivio.fuzeapp.ui.calls.views.base.ProfileViewInCall;
import com.valrivio.fuzeapp.ui.calls.widget.CallRipple;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.profile.view.ProfileActivity;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ProfileContactUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.List;

import com.valrivio.fuzeapp.contacts.ContactsCacheManager;

public final class ProfileViewInSingleCall extends ProfileViewInCall {

  @BindView(R.id.call_duration)
  TextView mCallDurationTextView;
  @BindView(R.id.ripple_wave)
  CallRipple mRippleWave;
  @BindView(R.id.status)
  FuzeTextView mStatusTextView;
  @BindView(R.id.pickup_group_call_for)
  FuzeTextView mPickgroupCallFor;
  @BindView(R.id.profile_cards)
  RecyclerViewPager mProfileCards;

  @BindView(R.id.avatar_container)
  ViewGroup mAvatarContainer;

  private final ProfileViewPresenter presenter;

  private String phoneNumber;

  private ProfileContact profileContact;

  private int callId;

  private String displayName;

  private final Context context;

  /**
   * The context must be an Activity, because it is cast for the presenter; any other Context type
   * throws ClassCastException.
   */
  public ProfileViewInSingleCall(final Context context, ProfileViewInCallListener listener, Bundle args) {
    super(context, listener);
    // Inflating with attach set to true makes the layout's views children of this view, so
    // ButterKnife.bind on the next line can find them.
    LayoutInflater.from(context).inflate(R.layout.profile_view_single_call, this, true);
    ButterKnife.bind(this, this);
    this.context = context;
    setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

    setBaselineAligned(true);
    setOrientation(LinearLayout.VERTICAL);
    setGravity(Gravity.CENTER);

    presenter = new ActiveProfileViewPresenter((Activity)context, this);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    mProfileCards.setLayoutManager(linearLayoutManager);
    if (args != null) {
      // A missing call id reads as Integer.MIN_VALUE and missing strings read as null. These
      // values reach the presenter unchanged.
      callId = args.getInt("com.valrivio.fuzeapp.ui.CallScreen.CALL_ID", Integer.MIN_VALUE);
      phoneNumber = args.getString("com.valrivio.fuzeapp.ui.CallScreen.CALL_PHONE_NUMBER");
      displayName = args.getString("call.display");
      presenter.setPhone(phoneNumber);
      presenter.setCallId(callId);
    }
  }

  @Override
  public final void bindFromProfileContact(int callId, final ProfileContact contact) {
    // A null contact is ignored, so any contact bound earlier stays in place.
    if (contact == null) {
      return;
    }
    profileContact = contact;
    presenter.setProfileContact(profileContact);
    presenter.updateBasicInfo();
    presenter.showContact(profileContact);
  }

  @Override public TextView getCallDurationTextView() {
    return mCallDurationTextView;
  }

  @Override public CallRipple getRipple() {
    return mRippleWave;
  }

    @Override
    public boolean handleBackPressed() {
        // Returns false, leaving the press unhandled, when the cards are already hidden. Otherwise
        // it swaps the cards back to the avatar and consumes the press.
        if(View.GONE == mProfileCards.getVisibility()) {
            return false;
        }
        mProfileCards.setVisibility(View.GONE);
        mAvatarContainer.setVisibility(View.VISIBLE);
        return true;
    }

  @OnClick({R.id.call_info_button, R.id.profile_picture})
  public void onProfileClicked() {
      handleProfileAvatarClicked();
  }

  /**
   * Acts only on a contact that is cached or that ProfileContactUtil accepts for the call dialog.
   * It records a tracking event first. A landscape tablet with a listener opens the in-call
   * drawer; every other case, including a landscape tablet without a listener, starts
   * ProfileActivity.
   */
  protected final void handleProfileAvatarClicked() {
    if (profileContact != null && (profileContact.isCachedContact() || ProfileContactUtil.isProfileValidForCallDialog(profileContact))) {
      MixPanelEventsHelper.trackInCall("profile", "app");
      if (UiUtil.isTabletAndInLandscape(getContext()) && getListener() != null) {
        getListener().openInCallProfileDrawer();
      }
      else {
        ProfileActivity.showProfile(context, profileContact);
      }
    }
  }

  /**
   * The label uses the cached contact name for the dialed number and falls back to the raw dialed
   * value when the cache has none. For example, a dialed "100" with no cache entry gives text
   * built from "100" and the pickup group name.
   */
  public void setPickupGroup(PickupGroupEvent pickupGroupEvent) {
    mPickgroupCallFor.setVisibility(View.VISIBLE);
    String displayName = pickupGroupEvent.getDialedDid();
    CachedContactSummary cachedContactSummary = ContactsCacheManager.getInstance().getContactByKey(pickupGroupEvent.getDialedDid());
    if (cachedContactSummary != null) {
      displayName = cachedContactSummary.getDisplayName();
    }
    String pickupGroupText = StringUtils.getFormattedStringApplayer(R.string.calling_pickup_group_executive_groupname, displayName, pickupGroupEvent.getPickupGroupName());
    mPickgroupCallFor.setText(pickupGroupText);
  }

  @Override
  public void setProfileInfo(Bundle args, View contactProfileImageView) {
    // The presenter is pointed at the supplied image view before any info is set, so the updates
    // below land on that view.
    presenter.rebindViews(contactProfileImageView);
    if (UiUtil.isInLandscape(context)) {
      List<CallData> active = SipFacade.getListOfActiveCallData();
      // In landscape with more than one active call, the second subtitle line is hidden.
      if (active.size() > 1) {
        presenter.mSubtitle2.setVisibility(GONE);
      }
    }
    // Repeats the constructor's bundle reads, and also passes the name and refreshes the presenter
    // with the new values.
    if (args != null) {
      callId = args.getInt("com.valrivio.fuzeapp.ui.CallScreen.CALL_ID", Integer.MIN_VALUE);
      phoneNumber = args.getString("com.valrivio.fuzeapp.ui.CallScreen.CALL_PHONE_NUMBER");
      displayName = args.getString("call.display");
      presenter.setCallId(callId);
      presenter.setPhone(phoneNumber);
      presenter.setName(displayName);
      presenter.setBasicInfo();
      presenter.updateBasicInfo();
      // When "profile.create" is true and a listener exists, the contact is fetched by call id. A
      // null result is dropped by bindFromProfileContact.
      if(args.getBoolean("profile.create")&&getListener()!=null) {
        bindFromProfileContact(callId,getListener().getProfileContactByCallId(callId));
      }
    }
    // Runs whether or not a bundle was given, so the presenter refreshes even on a null args.
    presenter.setBasicInfo();
    presenter.updateBasicInfo();
  }

  public void setStatusText(String statusText) {
    setStatusText(statusText, R.color.white);
  }

  /**
   * A non-empty status takes the duration's place in the given color. A null or empty status
   * clears the text and shows the duration again, and the color is then unused. The one-argument
   * overload uses white.
   */
  public void setStatusText(String statusText, int colorResId) {
    if (!TextUtils.isEmpty(statusText)) {
      mStatusTextView.setText(statusText);
      mStatusTextView.setVisibility(View.VISIBLE);
      mCallDurationTextView.setVisibility(View.GONE);
      mStatusTextView.setTextColor(ResourceUtils.getColor(colorResId));
    }
    else {
      mStatusTextView.setText("");
      mStatusTextView.setVisibility(View.GONE);
      mCallDurationTextView.setVisibility(View.VISIBLE);
    }
  }

    /**
     * Only the presenter's stored phone and name change here; no refresh call is made.
     */
    public void updateContact(String number, String name) {
        presenter.setPhone(number);
        presenter.setName(name);
    }
}
