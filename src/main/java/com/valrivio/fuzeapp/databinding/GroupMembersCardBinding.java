/*
 * Wraps the group_members_card layout, whose LinearLayout root is itself exposed as card,
 * alongside two FuzeTextView children and a RecyclerView. bind checks the children in a fixed
 * order and builds the holder once all three resolve; inflate supplies the root from the layout
 * resource.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class GroupMembersCardBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root once for each of the two fields.
   */
  public final LinearLayout card;

  public final FuzeTextView leaveGroup;

  public final FuzeTextView participantNumber;

  public final RecyclerView participantsList;

  private GroupMembersCardBinding(LinearLayout rootView, LinearLayout card,
      FuzeTextView leaveGroup, FuzeTextView participantNumber,
      RecyclerView participantsList) {
    this.rootView = rootView;
    this.card = card;
    this.leaveGroup = leaveGroup;
    this.participantNumber = participantNumber;
    this.participantsList = participantsList;
  }

  public View getRoot() {
    return getRootView();
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static GroupMembersCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroupMembersCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_members_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupMembersCardBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before the missing-ID check. card is never searched for, because it is
      // the root itself.
      LinearLayout card = (LinearLayout) rootView;

      id = R.id.leave_group;
      FuzeTextView leaveGroup = ViewBindings.findChildViewById(rootView, R.id.leave_group);
      if (leaveGroup == null) {
        break missingId;
      }

      id = R.id.participant_number;
      FuzeTextView participantNumber = ViewBindings.findChildViewById(rootView, R.id.participant_number);
      if (participantNumber == null) {
        break missingId;
      }

      id = R.id.participants_list;
      RecyclerView participantsList = ViewBindings.findChildViewById(rootView, R.id.participants_list);
      if (participantsList == null) {
        break missingId;
      }

      return new GroupMembersCardBinding((LinearLayout) rootView, card, leaveGroup,
          participantNumber, participantsList);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the message,
    // e.g. com.valrivio.fuzeapp:id/participants_list when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
