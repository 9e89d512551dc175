/*
 * Holds direct references to every view of the meeting attendee dialog layout, so callers can
 * reach them without their own lookups. Either inflate method builds the layout and hands the root
 * to bind. bind finds each required child by id in a fixed order, stops at the first one that is
 * absent and throws with that id's resource name; otherwise it passes all the views to the private
 * constructor. The root is also the container field, so it must be a ConstraintLayout. Once a
 * binding is built, its fields never change.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so each field of a returned binding refers either to a view found
 * under the bound root or to the root itself.
 */
public final class MeetingAttendeeDialogBinding {
  /**
   * The bound root, kept private and exposed through getRoot; it is the same object as
   * meetingAttendeeContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FuzeTextView attendeeName;

  @NonNull
  public final AppCompatImageView attendeeRoleIcon;

  @NonNull
  public final FuzeTextView attendeeSubtitle;

  @NonNull
  public final AppCompatImageView avatarImage;

  /**
   * Typed as a plain View, so only base View methods are available on it without a cast;
   * nameDivider is the same.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatImageView chatBtn;

  @NonNull
  public final FuzeTextView chatLbl;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to the views it references rather
   * than to a visible box of its own. The other Wrapper fields are of the same type.
   */
  @NonNull
  public final Group chatWrapper;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final FuzeTextView closeLbl;

  @NonNull
  public final Group closeWrapper;

  @NonNull
  public final AppCompatImageView demoteBtn;

  @NonNull
  public final FuzeTextView demoteLbl;

  @NonNull
  public final FuzeTextView demoteSubtitle;

  @NonNull
  public final Group demoteWrapper;

  /**
   * Not looked up by id. bind fills it by casting the root, so this field and getRoot return the
   * same view.
   */
  @NonNull
  public final ConstraintLayout meetingAttendeeContainer;

  @NonNull
  public final AppCompatImageView muteBtn;

  @NonNull
  public final FuzeTextView muteLbl;

  @NonNull
  public final Group muteWrapper;

  @NonNull
  public final View nameDivider;

  @NonNull
  public final AppCompatImageView podActionBtn;

  @NonNull
  public final FuzeTextView podActionLbl;

  @NonNull
  public final Group podActionWrapper;

  @NonNull
  public final AppCompatImageView podPinBtn;

  @NonNull
  public final FuzeTextView podPinLbl;

  @NonNull
  public final Group podPinWrapper;

  @NonNull
  public final AppCompatImageView removeBtn;

  @NonNull
  public final FuzeTextView removeLbl;

  @NonNull
  public final Group removeWrapper;

  /**
   * Private so that only bind, after its null checks, can supply the views. It stores each
   * argument without checking it again.
   */
  private MeetingAttendeeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FuzeTextView attendeeName, @NonNull AppCompatImageView attendeeRoleIcon,
      @NonNull FuzeTextView attendeeSubtitle, @NonNull AppCompatImageView avatarImage,
      @NonNull View bottomDivider, @NonNull AppCompatImageView chatBtn,
      @NonNull FuzeTextView chatLbl, @NonNull Group chatWrapper, @NonNull AppCompatImageView closeBtn,
      @NonNull FuzeTextView closeLbl, @NonNull Group closeWrapper,
      @NonNull AppCompatImageView demoteBtn, @NonNull FuzeTextView demoteLbl,
      @NonNull FuzeTextView demoteSubtitle, @NonNull Group demoteWrapper,
      @NonNull ConstraintLayout meetingAttendeeContainer, @NonNull AppCompatImageView muteBtn,
      @NonNull FuzeTextView muteLbl, @NonNull Group muteWrapper, @NonNull View nameDivider,
      @NonNull AppCompatImageView podActionBtn, @NonNull FuzeTextView podActionLbl,
      @NonNull Group podActionWrapper, @NonNull AppCompatImageView podPinBtn,
      @NonNull FuzeTextView podPinLbl, @NonNull Group podPinWrapper,
      @NonNull AppCompatImageView removeBtn, @NonNull FuzeTextView removeLbl,
      @NonNull Group removeWrapper) {
    this.rootView = rootView;
    this.attendeeName = attendeeName;
    this.attendeeRoleIcon = attendeeRoleIcon;
    this.attendeeSubtitle = attendeeSubtitle;
    this.avatarImage = avatarImage;
    this.bottomDivider = bottomDivider;
    this.chatBtn = chatBtn;
    this.chatLbl = chatLbl;
    this.chatWrapper = chatWrapper;
    this.closeBtn = closeBtn;
    this.closeLbl = closeLbl;
    this.closeWrapper = closeWrapper;
    this.demoteBtn = demoteBtn;
    this.demoteLbl = demoteLbl;
    this.demoteSubtitle = demoteSubtitle;
    this.demoteWrapper = demoteWrapper;
    this.meetingAttendeeContainer = meetingAttendeeContainer;
    this.muteBtn = muteBtn;
    this.muteLbl = muteLbl;
    this.muteWrapper = muteWrapper;
    this.nameDivider = nameDivider;
    this.podActionBtn = podActionBtn;
    this.podActionLbl = podActionLbl;
    this.podActionWrapper = podActionWrapper;
    this.podPinBtn = podPinBtn;
    this.podPinLbl = podPinLbl;
    this.podPinWrapper = podPinWrapper;
    this.removeBtn = removeBtn;
    this.removeLbl = removeLbl;
    this.removeWrapper = removeWrapper;
  }

  /**
   * Returns the top-level view of the inflated layout, the one a caller attaches or displays.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingAttendeeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is never attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, otherwise parent.addView
   * throws a NullPointerException.
   */
  @NonNull
  public static MeetingAttendeeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to the
    // parent's type while leaving attachment to the check below. Because attaching happens before
    // bind, a bind failure leaves the root already added to parent.
    View root = inflater.inflate(R.layout.meeting_attendee_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view makes bind throw, so this method either returns a fully bound
    // result or throws.
    return bind(root);
  }

  /**
   * Binds an already inflated tree. rootView must be a ConstraintLayout, or the cast placed before
   * the mute lookup throws ClassCastException once the fifteen earlier lookups have passed.
   */
  @NonNull
  public static MeetingAttendeeDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each break missingId skips the rest of the block, including its return, and lands on the
    // throw after it. The block ends in a return, so control leaves it normally only when every
    // view was found.
    missingId: {
      id = R.id.attendee_name;
      FuzeTextView attendeeName = ViewBindings.findChildViewById(rootView, R.id.attendee_name);
      if (attendeeName == null) {
        break missingId;
      }

      id = R.id.attendee_role_icon;
      AppCompatImageView attendeeRoleIcon = ViewBindings.findChildViewById(rootView, R.id.attendee_role_icon);
      if (attendeeRoleIcon == null) {
        break missingId;
      }

      id = R.id.attendee_subtitle;
      FuzeTextView attendeeSubtitle = ViewBindings.findChildViewById(rootView, R.id.attendee_subtitle);
      // Example: if attendee_name and attendee_role_icon are present but attendee_subtitle is
      // absent, this break leaves id at R.id.attendee_subtitle and none of the later lookups run.
      if (attendeeSubtitle == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.avatar_image);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.bottom_divider);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.chat_btn;
      AppCompatImageView chatBtn = ViewBindings.findChildViewById(rootView, R.id.chat_btn);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.chat_lbl;
      FuzeTextView chatLbl = ViewBindings.findChildViewById(rootView, R.id.chat_lbl);
      if (chatLbl == null) {
        break missingId;
      }

      id = R.id.chat_wrapper;
      Group chatWrapper = ViewBindings.findChildViewById(rootView, R.id.chat_wrapper);
      if (chatWrapper == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, R.id.close_btn);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.close_lbl;
      FuzeTextView closeLbl = ViewBindings.findChildViewById(rootView, R.id.close_lbl);
      if (closeLbl == null) {
        break missingId;
      }

      id = R.id.close_wrapper;
      Group closeWrapper = ViewBindings.findChildViewById(rootView, R.id.close_wrapper);
      if (closeWrapper == null) {
        break missingId;
      }

      id = R.id.demote_btn;
      AppCompatImageView demoteBtn = ViewBindings.findChildViewById(rootView, R.id.demote_btn);
      if (demoteBtn == null) {
        break missingId;
      }

      id = R.id.demote_lbl;
      FuzeTextView demoteLbl = ViewBindings.findChildViewById(rootView, R.id.demote_lbl);
      if (demoteLbl == null) {
        break missingId;
      }

      id = R.id.demote_subtitle;
      FuzeTextView demoteSubtitle = ViewBindings.findChildViewById(rootView, R.id.demote_subtitle);
      if (demoteSubtitle == null) {
        break missingId;
      }

      id = R.id.demote_wrapper;
      Group demoteWrapper = ViewBindings.findChildViewById(rootView, R.id.demote_wrapper);
      if (demoteWrapper == null) {
        break missingId;
      }

      // No lookup and no id update here, because the container is the root itself and cannot be
      // missing. If the following mute lookup fails, id is already set to R.id.mute_btn before the
      // break.
      ConstraintLayout meetingAttendeeContainer = (ConstraintLayout) rootView;

      id = R.id.mute_btn;
      AppCompatImageView muteBtn = ViewBindings.findChildViewById(rootView, R.id.mute_btn);
      if (muteBtn == null) {
        break missingId;
      }

      id = R.id.mute_lbl;
      FuzeTextView muteLbl = ViewBindings.findChildViewById(rootView, R.id.mute_lbl);
      if (muteLbl == null) {
        break missingId;
      }

      id = R.id.mute_wrapper;
      Group muteWrapper = ViewBindings.findChildViewById(rootView, R.id.mute_wrapper);
      if (muteWrapper == null) {
        break missingId;
      }

      id = R.id.name_divider;
      View nameDivider = ViewBindings.findChildViewById(rootView, R.id.name_divider);
      if (nameDivider == null) {
        break missingId;
      }

      id = R.id.pod_action_btn;
      AppCompatImageView podActionBtn = ViewBindings.findChildViewById(rootView, R.id.pod_action_btn);
      if (podActionBtn == null) {
        break missingId;
      }

      id = R.id.pod_action_lbl;
      FuzeTextView podActionLbl = ViewBindings.findChildViewById(rootView, R.id.pod_action_lbl);
      if (podActionLbl == null) {
        break missingId;
      }

      id = R.id.pod_action_wrapper;
      Group podActionWrapper = ViewBindings.findChildViewById(rootView, R.id.pod_action_wrapper);
      if (podActionWrapper == null) {
        break missingId;
      }

      id = R.id.pod_pin_btn;
      AppCompatImageView podPinBtn = ViewBindings.findChildViewById(rootView, R.id.pod_pin_btn);
      if (podPinBtn == null) {
        break missingId;
      }

      id = R.id.pod_pin_lbl;
      FuzeTextView podPinLbl = ViewBindings.findChildViewById(rootView, R.id.pod_pin_lbl);
      if (podPinLbl == null) {
        break missingId;
      }

      id = R.id.pod_pin_wrapper;
      Group podPinWrapper = ViewBindings.findChildViewById(rootView, R.id.pod_pin_wrapper);
      if (podPinWrapper == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      AppCompatImageView removeBtn = ViewBindings.findChildViewById(rootView, R.id.remove_btn);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.remove_lbl;
      FuzeTextView removeLbl = ViewBindings.findChildViewById(rootView, R.id.remove_lbl);
      if (removeLbl == null) {
        break missingId;
      }

      id = R.id.remove_wrapper;
      Group removeWrapper = ViewBindings.findChildViewById(rootView, R.id.remove_wrapper);
      if (removeWrapper == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded. rootView is cast again for the root
      // argument, so the root and container arguments are the same object.
      return new MeetingAttendeeDialogBinding((ConstraintLayout) rootView, attendeeName,
          attendeeRoleIcon, attendeeSubtitle, avatarImage, bottomDivider, chatBtn, chatLbl,
          chatWrapper, closeBtn, closeLbl, closeWrapper, demoteBtn, demoteLbl, demoteSubtitle,
          demoteWrapper, meetingAttendeeContainer, muteBtn, muteLbl, muteWrapper, nameDivider,
          podActionBtn, podActionLbl, podActionWrapper, podPinBtn, podPinLbl, podPinWrapper,
          removeBtn, removeLbl, removeWrapper);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form for the message.
    // This local variable does not clash with the label of the same name, because Java keeps
    // labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the resource name. A layout that lacks any
    // required id therefore fails at bind time rather than later, when the field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
