/*
 * Binds the topic_group_creation_fragment layout: a RelativeLayout root holding an avatar image, a
 * group_name FuzeEditText and a characters_counter FuzeTextView. inflate builds the layout and
 * passes its root to bind, which can also take a root inflated elsewhere. bind looks up the three
 * views in order and either returns the binding or throws for the first one missing.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class TopicGroupCreationFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final FuzeTextView charactersCounter;

  @NonNull
  public final FuzeEditText groupName;

  private TopicGroupCreationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull FuzeTextView charactersCounter,
      @NonNull FuzeEditText groupName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.charactersCounter = charactersCounter;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicGroupCreationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicGroupCreationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's own root as the value handed to bind. When
    // attachToParent is true the root is added by hand, so parent must be non-null.
    View root = inflater.inflate(R.layout.topic_group_creation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicGroupCreationFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.characters_counter;
      FuzeTextView charactersCounter = ViewBindings.findChildViewById(rootView, id);
      if (charactersCounter == null) {
        break missingId;
      }

      id = R.id.group_name;
      FuzeEditText groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      // Reached only with all three views found; the root must be a RelativeLayout for this cast
      // to succeed.
      return new TopicGroupCreationFragmentBinding((RelativeLayout) rootView, avatar,
          charactersCounter, groupName);
    }
    // id is the one that failed. With avatar present but characters_counter absent, the message
    // names characters_counter and group_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
