/*
 * Holds references to the views of the meeting invite fragment layout, including a nested binding
 * for its toolbar. The inflate methods build the layout and call bind. bind looks up six required
 * children in a fixed order, wraps the toolbar view in FuzeToolbarBackBinding, and throws naming
 * the first missing id. The root is cast to LinearLayout only when the binding is finally
 * constructed.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.MultiTagView;

import androidx.viewbinding.ViewBindings;

public final class MeetingInviteFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addPeopleLayout;

  @NonNull
  public final RelativeLayout composeMessageContactsList;

  @NonNull
  public final RelativeLayout meetingInviteContainer;

  /**
   * A binding object rather than a view. bind passes the toolbar view to
   * FuzeToolbarBackBinding.bind and stores the result, so the toolbar's own children are reached
   * through this field.
   */
  @NonNull
  public final FuzeToolbarBackBinding meetingToolbar;

  @NonNull
  public final ImageButton nativeContact;

  @NonNull
  public final MultiTagView tagView;

  private MeetingInviteFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addPeopleLayout,
      @NonNull RelativeLayout composeMessageContactsList,
      @NonNull RelativeLayout meetingInviteContainer,
      @NonNull FuzeToolbarBackBinding meetingToolbar, @NonNull ImageButton nativeContact,
      @NonNull MultiTagView tagView) {
    this.rootView = rootView;
    this.addPeopleLayout = addPeopleLayout;
    this.composeMessageContactsList = composeMessageContactsList;
    this.meetingInviteContainer = meetingInviteContainer;
    this.meetingToolbar = meetingToolbar;
    this.nativeContact = nativeContact;
    this.tagView = tagView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingInviteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingInviteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_invite_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws; the root is
    // attached before bind, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingInviteFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.add_people_layout;
      LinearLayout addPeopleLayout = ViewBindings.findChildViewById(rootView, R.id.add_people_layout);
      if (addPeopleLayout == null) {
        break missingId;
      }

      id = R.id.compose_message_contacts_list;
      RelativeLayout composeMessageContactsList = ViewBindings.findChildViewById(rootView, R.id.compose_message_contacts_list);
      if (composeMessageContactsList == null) {
        break missingId;
      }

      id = R.id.meeting_invite_container;
      RelativeLayout meetingInviteContainer = ViewBindings.findChildViewById(rootView, R.id.meeting_invite_container);
      if (meetingInviteContainer == null) {
        break missingId;
      }

      id = R.id.meeting_toolbar;
      // Looked up as a plain View because only the nested binding needs its specific type.
      View meetingToolbar = ViewBindings.findChildViewById(rootView, R.id.meeting_toolbar);
      if (meetingToolbar == null) {
        break missingId;
      }
      // Runs after the null check, so it receives a non-null view. Any exception it throws is not
      // caught here and does not pass through the missing-id message below.
      FuzeToolbarBackBinding binding_meetingToolbar = FuzeToolbarBackBinding.bind(meetingToolbar);

      id = R.id.native_contact;
      ImageButton nativeContact = ViewBindings.findChildViewById(rootView, R.id.native_contact);
      if (nativeContact == null) {
        break missingId;
      }

      id = R.id.tag_view;
      MultiTagView tagView = ViewBindings.findChildViewById(rootView, R.id.tag_view);
      if (tagView == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all lookups, so a root of another type fails with
      // ClassCastException only when every child was found.
      return new MeetingInviteFragmentBinding((LinearLayout) rootView, addPeopleLayout,
          composeMessageContactsList, meetingInviteContainer, binding_meetingToolbar, nativeContact,
          tagView);
    }
    // Example: if tag_view is absent, the first five lookups and the nested bind succeed, id ends
    // as R.id.tag_view, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
