/*
 * Gives field access to every view of the contactcenter_agent_options_fragment layout. inflate
 * builds that layout and hands its root to bind, which finds 27 descendants by id one after
 * another. bind builds an instance only when all of them are present; otherwise it throws with the
 * resource name of the first missing id. The fields are final and set once by the private
 * constructor, so an instance is fixed once bind returns.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.ProfileImageCallAware;

/**
 * Each view is resolved once, in bind. Every field is non-null on any instance, since bind never
 * constructs one with a view missing. There is no Guideline or ProgressBar field, so the layout
 * needs only the widget types listed here.
 */
public final class ContactcenterAgentOptionsFragmentBinding {
  /**
   * Private and typed RelativeLayout. The cast in bind makes a RelativeLayout root element a
   * requirement of the layout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView agentActionPauseIcon;

  @NonNull
  public final FuzeTextView agentActionPauseText;

  @NonNull
  public final ImageView agentActionResumeIcon;

  @NonNull
  public final FuzeTextView agentActionResumeText;

  @NonNull
  public final ImageView agentActionSigninIcon;

  @NonNull
  public final FuzeTextView agentActionSigninQueues;

  @NonNull
  public final ImageView agentActionSignoutIcon;

  @NonNull
  public final FuzeTextView agentActionSignoutText;

  @NonNull
  public final FuzeTextView agentActionWatchlistText;

  @NonNull
  public final ProfileImageCallAware agentAvatar;

  @NonNull
  public final FuzeTextView agentCallsCompleted;

  @NonNull
  public final FuzeTextView agentCallsCompletedText;

  @NonNull
  public final LinearLayout agentInfo;

  @NonNull
  public final FuzeTextView agentName;

  @NonNull
  public final LinearLayout agentPause;

  @NonNull
  public final FuzeTextView agentQueuesSignedIn;

  @NonNull
  public final LinearLayout agentResume;

  @NonNull
  public final LinearLayout agentSignin;

  @NonNull
  public final LinearLayout agentSignout;

  @NonNull
  public final FuzeTextView agentStatus;

  @NonNull
  public final LinearLayout agentWatchlist;

  @NonNull
  public final SwitchCompat agentWatchlistSwitch;

  /**
   * The five separators are held as plain View, so their ids may sit on any widget class. The
   * typed fields above need their ids on views of that class or a subclass.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separator4;

  @NonNull
  public final View separator5;

  /**
   * Called only from bind, and the argument list there must follow this parameter order. Most
   * neighbours are ImageView and FuzeTextView pairs, so a misordering still compiles and wires an
   * icon or label to the wrong field.
   */
  private ContactcenterAgentOptionsFragmentBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView agentActionPauseIcon, @NonNull FuzeTextView agentActionPauseText,
      @NonNull ImageView agentActionResumeIcon, @NonNull FuzeTextView agentActionResumeText,
      @NonNull ImageView agentActionSigninIcon, @NonNull FuzeTextView agentActionSigninQueues,
      @NonNull ImageView agentActionSignoutIcon, @NonNull FuzeTextView agentActionSignoutText,
      @NonNull FuzeTextView agentActionWatchlistText, @NonNull ProfileImageCallAware agentAvatar,
      @NonNull FuzeTextView agentCallsCompleted, @NonNull FuzeTextView agentCallsCompletedText,
      @NonNull LinearLayout agentInfo, @NonNull FuzeTextView agentName,
      @NonNull LinearLayout agentPause, @NonNull FuzeTextView agentQueuesSignedIn,
      @NonNull LinearLayout agentResume, @NonNull LinearLayout agentSignin,
      @NonNull LinearLayout agentSignout, @NonNull FuzeTextView agentStatus,
      @NonNull LinearLayout agentWatchlist, @NonNull SwitchCompat agentWatchlistSwitch,
      @NonNull View separator, @NonNull View separator2, @NonNull View separator3,
      @NonNull View separator4, @NonNull View separator5) {
    this.rootLayout = rootLayout;
    this.agentActionPauseIcon = agentActionPauseIcon;
    this.agentActionPauseText = agentActionPauseText;
    this.agentActionResumeIcon = agentActionResumeIcon;
    this.agentActionResumeText = agentActionResumeText;
    this.agentActionSigninIcon = agentActionSigninIcon;
    this.agentActionSigninQueues = agentActionSigninQueues;
    this.agentActionSignoutIcon = agentActionSignoutIcon;
    this.agentActionSignoutText = agentActionSignoutText;
    this.agentActionWatchlistText = agentActionWatchlistText;
    this.agentAvatar = agentAvatar;
    this.agentCallsCompleted = agentCallsCompleted;
    this.agentCallsCompletedText = agentCallsCompletedText;
    this.agentInfo = agentInfo;
    this.agentName = agentName;
    this.agentPause = agentPause;
    this.agentQueuesSignedIn = agentQueuesSignedIn;
    this.agentResume = agentResume;
    this.agentSignin = agentSignin;
    this.agentSignout = agentSignout;
    this.agentStatus = agentStatus;
    this.agentWatchlist = agentWatchlist;
    this.agentWatchlistSwitch = agentWatchlistSwitch;
    this.separator = separator;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separator5 = separator5;
  }

  /**
   * Same object as getRootLayout, returned as View for callers that need no more.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * With a null parent, the root is created detached and without LayoutParams from any container.
   * Whoever uses it must add it to a hierarchy.
   */
  @NonNull
  public static ContactcenterAgentOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true requires a non-null parent, since the root is then added with
   * parent.addView.
   */
  @NonNull
  public static ContactcenterAgentOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater. parent still supplies LayoutParams for the root, and
    // the call returns the layout root itself, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.contactcenter_agent_options_fragment, parent, false);
    if (attachToParent) {
      // addView keeps the LayoutParams the inflater derived from parent, so attaching here matches
      // inflating with attach set to true.
      parent.addView(root);
    }
    // If any expected view is missing, bind throws after the root has already been attached above.
    return bind(root);
  }

  /**
   * Works on any root whose subtree holds these ids. Each step stores the id first and then looks
   * it up, so a null result breaks out of the labelled block with id naming the view that failed.
   * Example: with agent_pause absent, fourteen lookups succeed, id is R.id.agent_pause on the
   * fifteenth, and the exception reports that name.
   */
  @NonNull
  public static ContactcenterAgentOptionsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // findChildViewById skips rootView itself and searches its children's subtrees. It returns
    // null both when no descendant matches and when rootView is not a ViewGroup.
    missingId: {
      id = R.id.agent_action_pause_icon;
      // The generic result is cast to ImageView at this assignment. An id on a view of another
      // class fails with ClassCastException rather than the missing-view error.
      ImageView agentActionPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (agentActionPauseIcon == null) {
        break missingId;
      }

      id = R.id.agent_action_pause_text;
      FuzeTextView agentActionPauseText = ViewBindings.findChildViewById(rootView, id);
      if (agentActionPauseText == null) {
        break missingId;
      }

      id = R.id.agent_action_resume_icon;
      ImageView agentActionResumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (agentActionResumeIcon == null) {
        break missingId;
      }

      id = R.id.agent_action_resume_text;
      FuzeTextView agentActionResumeText = ViewBindings.findChildViewById(rootView, id);
      if (agentActionResumeText == null) {
        break missingId;
      }

      id = R.id.agent_action_signin_icon;
      ImageView agentActionSigninIcon = ViewBindings.findChildViewById(rootView, id);
      if (agentActionSigninIcon == null) {
        break missingId;
      }

      id = R.id.agent_action_signin_queues;
      FuzeTextView agentActionSigninQueues = ViewBindings.findChildViewById(rootView, id);
      if (agentActionSigninQueues == null) {
        break missingId;
      }

      id = R.id.agent_action_signout_icon;
      ImageView agentActionSignoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (agentActionSignoutIcon == null) {
        break missingId;
      }

      id = R.id.agent_action_signout_text;
      FuzeTextView agentActionSignoutText = ViewBindings.findChildViewById(rootView, id);
      if (agentActionSignoutText == null) {
        break missingId;
      }

      id = R.id.agent_action_watchlist_text;
      FuzeTextView agentActionWatchlistText = ViewBindings.findChildViewById(rootView, id);
      if (agentActionWatchlistText == null) {
        break missingId;
      }

      id = R.id.agent_avatar;
      ProfileImageCallAware agentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (agentAvatar == null) {
        break missingId;
      }

      id = R.id.agent_calls_completed;
      FuzeTextView agentCallsCompleted = ViewBindings.findChildViewById(rootView, id);
      if (agentCallsCompleted == null) {
        break missingId;
      }

      id = R.id.agent_calls_completed_text;
      FuzeTextView agentCallsCompletedText = ViewBindings.findChildViewById(rootView, id);
      if (agentCallsCompletedText == null) {
        break missingId;
      }

      id = R.id.agent_info;
      LinearLayout agentInfo = ViewBindings.findChildViewById(rootView, id);
      if (agentInfo == null) {
        break missingId;
      }

      id = R.id.agent_name;
      FuzeTextView agentName = ViewBindings.findChildViewById(rootView, id);
      if (agentName == null) {
        break missingId;
      }

      id = R.id.agent_pause;
      LinearLayout agentPause = ViewBindings.findChildViewById(rootView, id);
      if (agentPause == null) {
        break missingId;
      }

      id = R.id.agent_queues_signed_in;
      FuzeTextView agentQueuesSignedIn = ViewBindings.findChildViewById(rootView, id);
      if (agentQueuesSignedIn == null) {
        break missingId;
      }

      id = R.id.agent_resume;
      LinearLayout agentResume = ViewBindings.findChildViewById(rootView, id);
      if (agentResume == null) {
        break missingId;
      }

      id = R.id.agent_signin;
      LinearLayout agentSignin = ViewBindings.findChildViewById(rootView, id);
      if (agentSignin == null) {
        break missingId;
      }

      id = R.id.agent_signout;
      LinearLayout agentSignout = ViewBindings.findChildViewById(rootView, id);
      if (agentSignout == null) {
        break missingId;
      }

      id = R.id.agent_status;
      FuzeTextView agentStatus = ViewBindings.findChildViewById(rootView, id);
      if (agentStatus == null) {
        break missingId;
      }

      id = R.id.agent_watchlist;
      LinearLayout agentWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (agentWatchlist == null) {
        break missingId;
      }

      id = R.id.agent_watchlist_switch;
      SwitchCompat agentWatchlistSwitch = ViewBindings.findChildViewById(rootView, id);
      if (agentWatchlistSwitch == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.separator4;
      View separator4 = ViewBindings.findChildViewById(rootView, id);
      if (separator4 == null) {
        break missingId;
      }

      // This is the final lookup. Block order decides only which id is named when several are
      // missing, not whether bind succeeds.
      id = R.id.separator5;
      View separator5 = ViewBindings.findChildViewById(rootView, id);
      if (separator5 == null) {
        break missingId;
      }

      // Reached only after all 27 checks passed. The unguarded RelativeLayout cast then throws
      // ClassCastException for a root of another class.
      return new ContactcenterAgentOptionsFragmentBinding((RelativeLayout) rootView,
          agentActionPauseIcon, agentActionPauseText, agentActionResumeIcon, agentActionResumeText,
          agentActionSigninIcon, agentActionSigninQueues, agentActionSignoutIcon,
          agentActionSignoutText, agentActionWatchlistText, agentAvatar, agentCallsCompleted,
          agentCallsCompletedText, agentInfo, agentName, agentPause, agentQueuesSignedIn,
          agentResume, agentSignin, agentSignout, agentStatus, agentWatchlist, agentWatchlistSwitch,
          separator, separator2, separator3, separator4, separator5);
    }
    // Resolves the numeric id to its package:type/entry name, such as
    // com.valrivio.fuzeapp:id/agent_pause.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract on bind and on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
