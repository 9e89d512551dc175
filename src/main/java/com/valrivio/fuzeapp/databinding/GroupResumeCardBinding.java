/*
 * Binds the group_resume_card layout, a CardView root with an avatar image and a FuzeEditText for
 * a name, and exposes both as final fields. inflate builds the tree from the resource, and bind
 * resolves the two children, throwing if either cannot be found.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

import androidx.viewbinding.ViewBindings;

public final class GroupResumeCardBinding {
  private final CardView rootView;

  public final AppCompatImageView avatar;

  public final FuzeEditText nameInput;

  private GroupResumeCardBinding(CardView rootView, AppCompatImageView avatar,
      FuzeEditText nameInput) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameInput = nameInput;
  }

  public View getRoot() {
    return getRootView();
  }

  public CardView getRootView() {
    return rootView;
  }

  public static GroupResumeCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent still supplies layout parameters for the root even when attachToParent is false, so the
   * returned root can be added later. When attachToParent is true, parent must be non-null.
   */
  public static GroupResumeCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_resume_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupResumeCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name_input;
      FuzeEditText nameInput = ViewBindings.findChildViewById(rootView, R.id.name_input);
      if (nameInput == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a CardView. Any other root type throws
      // ClassCastException here, after both children were already found.
      return new GroupResumeCardBinding((CardView) rootView, avatar, nameInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
