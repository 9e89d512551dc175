/*
 * Holds a reference to every view in the contactcenter_agent_details_fragment layout, so callers
 * reach the views through fields instead of repeated id searches. The inflate overloads build the
 * view tree from that layout and pass its root to bind. bind looks up 27 descendants by id in a
 * fixed order and returns an instance holding all of them, or throws naming the first id it could
 * not find. The private constructor is called only by bind and sets every final field once, so
 * each instance is complete and never changes.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.ProfileImageCallAware;

public final class ContactcenterAgentDetailsFragmentBinding {
  /**
   * Exposed through getRootLayout and getRoot rather than as a public field. bind casts the
   * inflated root to RelativeLayout before storing it, so the layout's root element must be of
   * that class.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout agentActionButton;

  @NonNull
  public final ImageView agentActionButtonIcon;

  @NonNull
  public final FuzeTextView agentActionButtonLabel;

  @NonNull
  public final ProgressBar agentActionButtonLoading;

  @NonNull
  public final FuzeTextView agentActionWatchlistText;

  @NonNull
  public final ProfileImageCallAware agentAvatar;

  @NonNull
  public final FuzeTextView agentCallsCompleted;

  @NonNull
  public final FuzeTextView agentCallsCompletedText;

  @NonNull
  public final LinearLayout agentInfoLayout;

  @NonNull
  public final FuzeTextView agentName;

  @NonNull
  public final FuzeTextView agentOverridePriority;

  @NonNull
  public final FuzeTextView agentPriority;

  @NonNull
  public final FuzeTextView agentPriorityLevel;

  @NonNull
  public final FuzeTextView agentQueueTodayTitle;

  @NonNull
  public final LinearLayout agentSignInBtn;

  @NonNull
  public final ProgressBar agentSignInLoading;

  @NonNull
  public final LinearLayout agentSignOutButton;

  @NonNull
  public final ImageView agentSignoutIcon;

  @NonNull
  public final FuzeTextView agentSignoutLabel;

  @NonNull
  public final ProgressBar agentSignoutLoading;

  @NonNull
  public final FuzeTextView agentStatus;

  @NonNull
  public final LinearLayout agentWatchlist;

  @NonNull
  public final SwitchCompat agentWatchlistSwitch;

  /**
   * A ConstraintLayout Guideline is itself a View, so it is found and stored like the widgets. A
   * layout without it fails bind even if nothing reads this field.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * The three separators are typed as plain View, so any widget class with these ids satisfies
   * bind. The more specific fields above need their id to name a view of that class or a subclass.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  /**
   * Only bind calls this, with views it has already checked for null. Many neighbouring parameters
   * share a type, so a swap between this parameter list and the argument list in bind would still
   * compile and bind the wrong views.
   */
  private ContactcenterAgentDetailsFragmentBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout agentActionButton, @NonNull ImageView agentActionButtonIcon,
      @NonNull FuzeTextView agentActionButtonLabel, @NonNull ProgressBar agentActionButtonLoading,
      @NonNull FuzeTextView agentActionWatchlistText, @NonNull ProfileImageCallAware agentAvatar,
      @NonNull FuzeTextView agentCallsCompleted, @NonNull FuzeTextView agentCallsCompletedText,
      @NonNull LinearLayout agentInfoLayout, @NonNull FuzeTextView agentName,
      @NonNull FuzeTextView agentOverridePriority, @NonNull FuzeTextView agentPriority,
      @NonNull FuzeTextView agentPriorityLevel, @NonNull FuzeTextView agentQueueTodayTitle,
      @NonNull LinearLayout agentSignInBtn, @NonNull ProgressBar agentSignInLoading,
      @NonNull LinearLayout agentSignOutButton, @NonNull ImageView agentSignoutIcon,
      @NonNull FuzeTextView agentSignoutLabel, @NonNull ProgressBar agentSignoutLoading,
      @NonNull FuzeTextView agentStatus, @NonNull LinearLayout agentWatchlist,
      @NonNull SwitchCompat agentWatchlistSwitch, @NonNull Guideline guideline,
      @NonNull View separator, @NonNull View separator2, @NonNull View separator3) {
    this.rootLayout = rootLayout;
    this.agentActionButton = agentActionButton;
    this.agentActionButtonIcon = agentActionButtonIcon;
    this.agentActionButtonLabel = agentActionButtonLabel;
    this.agentActionButtonLoading = agentActionButtonLoading;
    this.agentActionWatchlistText = agentActionWatchlistText;
    this.agentAvatar = agentAvatar;
    this.agentCallsCompleted = agentCallsCompleted;
    this.agentCallsCompletedText = agentCallsCompletedText;
    this.agentInfoLayout = agentInfoLayout;
    this.agentName = agentName;
    this.agentOverridePriority = agentOverridePriority;
    this.agentPriority = agentPriority;
    this.agentPriorityLevel = agentPriorityLevel;
    this.agentQueueTodayTitle = agentQueueTodayTitle;
    this.agentSignInBtn = agentSignInBtn;
    this.agentSignInLoading = agentSignInLoading;
    this.agentSignOutButton = agentSignOutButton;
    this.agentSignoutIcon = agentSignoutIcon;
    this.agentSignoutLabel = agentSignoutLabel;
    this.agentSignoutLoading = agentSignoutLoading;
    this.agentStatus = agentStatus;
    this.agentWatchlist = agentWatchlist;
    this.agentWatchlistSwitch = agentWatchlistSwitch;
    this.guideline = guideline;
    this.separator = separator;
    this.separator2 = separator2;
    this.separator3 = separator3;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Passes a null parent, so the root gets no LayoutParams from a container and is returned
   * detached. The caller must place it in a view tree.
   */
  @NonNull
  public static ContactcenterAgentDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the attachment is done by
   * calling addView on it.
   */
  @NonNull
  public static ContactcenterAgentDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so LayoutInflater can build LayoutParams for the root. With true,
    // the inflater would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.contactcenter_agent_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree carries the expected ids, not only one produced by inflate.
   * Each id is stored in id before its lookup, so the break on a null result leaves id holding
   * that id for the message after the block. Example: if agent_avatar is absent, the five lookups
   * before it succeed, id is set to R.id.agent_avatar, the check breaks out, and the exception
   * names that resource.
   */
  @NonNull
  public static ContactcenterAgentDetailsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // ViewBindings.findChildViewById searches the children of rootView and their descendants, but
    // not rootView itself. It returns null when nothing matches or when rootView is not a
    // ViewGroup.
    missingId: {
      id = R.id.agent_action_button;
      // The found view is cast to the declared type at this assignment. A view with the right id
      // but an unrelated class throws ClassCastException here instead of reaching the missing-view
      // message.
      LinearLayout agentActionButton = ViewBindings.findChildViewById(rootView, id);
      if (agentActionButton == null) {
        break missingId;
      }

      id = R.id.agent_action_button_icon;
      ImageView agentActionButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (agentActionButtonIcon == null) {
        break missingId;
      }

      id = R.id.agent_action_button_label;
      FuzeTextView agentActionButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (agentActionButtonLabel == null) {
        break missingId;
      }

      id = R.id.agent_action_button_loading;
      ProgressBar agentActionButtonLoading = ViewBindings.findChildViewById(rootView, id);
      if (agentActionButtonLoading == null) {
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

      id = R.id.agent_info_layout;
      LinearLayout agentInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (agentInfoLayout == null) {
        break missingId;
      }

      id = R.id.agent_name;
      FuzeTextView agentName = ViewBindings.findChildViewById(rootView, id);
      if (agentName == null) {
        break missingId;
      }

      // The id is looked up under agent__override_priority exactly as written. Renaming it in the
      // layout without changing this line makes bind report it missing.
      id = R.id.agent__override_priority;
      FuzeTextView agentOverridePriority = ViewBindings.findChildViewById(rootView, id);
      if (agentOverridePriority == null) {
        break missingId;
      }

      id = R.id.agent_priority;
      FuzeTextView agentPriority = ViewBindings.findChildViewById(rootView, id);
      if (agentPriority == null) {
        break missingId;
      }

      id = R.id.agent_priority_level;
      FuzeTextView agentPriorityLevel = ViewBindings.findChildViewById(rootView, id);
      if (agentPriorityLevel == null) {
        break missingId;
      }

      id = R.id.agent_queue_today_title;
      FuzeTextView agentQueueTodayTitle = ViewBindings.findChildViewById(rootView, id);
      if (agentQueueTodayTitle == null) {
        break missingId;
      }

      id = R.id.agent_sign_in_btn;
      LinearLayout agentSignInBtn = ViewBindings.findChildViewById(rootView, id);
      if (agentSignInBtn == null) {
        break missingId;
      }

      id = R.id.agent_sign_in_loading;
      ProgressBar agentSignInLoading = ViewBindings.findChildViewById(rootView, id);
      if (agentSignInLoading == null) {
        break missingId;
      }

      id = R.id.agent_sign_out_button;
      LinearLayout agentSignOutButton = ViewBindings.findChildViewById(rootView, id);
      if (agentSignOutButton == null) {
        break missingId;
      }

      id = R.id.agent_signout_icon;
      ImageView agentSignoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (agentSignoutIcon == null) {
        break missingId;
      }

      id = R.id.agent_signout_label;
      FuzeTextView agentSignoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (agentSignoutLabel == null) {
        break missingId;
      }

      id = R.id.agent_signout_loading;
      ProgressBar agentSignoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (agentSignoutLoading == null) {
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

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      // Reached only when all 27 lookups returned non-null. The cast of rootView is not guarded,
      // so a layout whose root is not a RelativeLayout throws ClassCastException here after every
      // child was found.
      return new ContactcenterAgentDetailsFragmentBinding((RelativeLayout) rootView,
          agentActionButton, agentActionButtonIcon, agentActionButtonLabel,
          agentActionButtonLoading, agentActionWatchlistText, agentAvatar, agentCallsCompleted,
          agentCallsCompletedText, agentInfoLayout, agentName, agentOverridePriority, agentPriority,
          agentPriorityLevel, agentQueueTodayTitle, agentSignInBtn, agentSignInLoading,
          agentSignOutButton, agentSignoutIcon, agentSignoutLabel, agentSignoutLoading, agentStatus,
          agentWatchlist, agentWatchlistSwitch, guideline, separator, separator2, separator3);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example
    // com.valrivio.fuzeapp:id/agent_avatar, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return contract, so a missing view surfaces at bind time instead
    // of as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
