/*
 * Gives typed access to the meeting_roster_search_activity layout: a ConstraintLayout root with
 * eight required children, among them a RecyclerView, a FuzeEditText, an ImageButton, a constraint
 * Group and a platform Toolbar. Both inflate overloads lead to bind, which fetches the eight views
 * by id in a fixed order and hands them to the private constructor, so every public field is
 * non-null. The first absent id ends bind with a NullPointerException that names it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class MeetingRosterSearchActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FuzeButton copyUrlBtn;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageButton searchCleanButton;

  @NonNull
  public final AppCompatImageView searchPromptImage;

  @NonNull
  public final FuzeTextView searchPromptText;

  /**
   * A ConstraintLayout Group is a helper found by id like any view, and bind requires it to be
   * present just as it requires the other views.
   */
  @NonNull
  public final Group searchPromptWrapper;

  @NonNull
  public final FuzeEditText searchView;

  /**
   * Typed as the platform android.widget.Toolbar, not the AndroidX class. bind assigns the lookup
   * result to this type, so a view of another class at R.id.toolbar fails with a
   * ClassCastException inside bind.
   */
  @NonNull
  public final Toolbar toolbar;

  private MeetingRosterSearchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FuzeButton copyUrlBtn, @NonNull RecyclerView recyclerview,
      @NonNull ImageButton searchCleanButton, @NonNull AppCompatImageView searchPromptImage,
      @NonNull FuzeTextView searchPromptText, @NonNull Group searchPromptWrapper,
      @NonNull FuzeEditText searchView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.copyUrlBtn = copyUrlBtn;
    this.recyclerview = recyclerview;
    this.searchCleanButton = searchCleanButton;
    this.searchPromptImage = searchPromptImage;
    this.searchPromptText = searchPromptText;
    this.searchPromptWrapper = searchPromptWrapper;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRosterSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the ConstraintLayout root comes back rather than the
   * parent. A true attachToParent requires a non-null parent for addView.
   */
  @NonNull
  public static MeetingRosterSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_roster_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in this order: copy_url_btn, recyclerview, search_clean_button,
   * search_prompt_image, search_prompt_text, search_prompt_wrapper, search_view, toolbar. If, say,
   * search_view and toolbar are both missing, the message names search_view.
   */
  @NonNull
  public static MeetingRosterSearchActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.copy_url_btn;
      FuzeButton copyUrlBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyUrlBtn == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.search_clean_button;
      ImageButton searchCleanButton = ViewBindings.findChildViewById(rootView, id);
      if (searchCleanButton == null) {
        break missingId;
      }

      id = R.id.search_prompt_image;
      AppCompatImageView searchPromptImage = ViewBindings.findChildViewById(rootView, id);
      if (searchPromptImage == null) {
        break missingId;
      }

      id = R.id.search_prompt_text;
      FuzeTextView searchPromptText = ViewBindings.findChildViewById(rootView, id);
      if (searchPromptText == null) {
        break missingId;
      }

      id = R.id.search_prompt_wrapper;
      Group searchPromptWrapper = ViewBindings.findChildViewById(rootView, id);
      if (searchPromptWrapper == null) {
        break missingId;
      }

      id = R.id.search_view;
      FuzeEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the ConstraintLayout cast is the last
      // check.
      return new MeetingRosterSearchActivityBinding((ConstraintLayout) rootView, copyUrlBtn,
          recyclerview, searchCleanButton, searchPromptImage, searchPromptText, searchPromptWrapper,
          searchView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
