package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Provides direct access to the views of the call_rating_layout layout.
 */
public final class CallRatingLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout callRatingLayout;

  @NonNull
  public final RecyclerView callRatingsList;

  @NonNull
  public final FuzeTextView callRatingsText;

  /**
   * rootView and callRatingLayout receive the same object; see bind().
   */
  private CallRatingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callRatingLayout, @NonNull RecyclerView callRatingsList,
      @NonNull FuzeTextView callRatingsText) {
    this.rootView = rootView;
    this.callRatingLayout = callRatingLayout;
    this.callRatingsList = callRatingsList;
    this.callRatingsText = callRatingsText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the views of this layout without attaching them to a parent.
   *
   * @param inflater The LayoutInflater used to inflate the views.
   * @return a new CallRatingLayoutBinding instance
   *
   * @see CallRatingLayoutBinding#inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static CallRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the views in view hierarchy for this binding and optionally adds them to
   * {@code parent}.
   *
   * @param inflater The LayoutInflater used to inflate the views.
   * @param parent Optional view to be the parent of the generated hierarchy.
   * @return a new CallRatingLayoutBinding instance.
   *
   * @see CallRatingLayoutBinding#inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static CallRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the root itself is returned. The parent is only used for layout params; it
    // is added below when attachToParent is true, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.call_rating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CallRatingLayoutBinding.bind(root);
  }

  /**
   * Returns a new CallRatingLayoutBinding instance that corresponds to the given view
   * hierarchy.
   *
   * @param rootView The root of an already inflated call_rating_layout hierarchy.
   * @return a new CallRatingLayoutBinding instance.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static CallRatingLayoutBinding bind(@NonNull View rootView) {
    // The root view itself is the call_rating_layout view.
    LinearLayout callRatingLayout = (LinearLayout) rootView;

    // The root cast above runs first, so a root that is not a LinearLayout fails with
    // ClassCastException before any child is looked up.
    int viewId;
    // Leaving this block by break means a child was not found. The success path returns inside it.
    rootView: {
      // 1. View com.valrivio.fuzeapp.R.id.call_ratings_list with id call_ratings_list
      viewId = R.id.call_ratings_list;
      RecyclerView _v1 = ViewBindings.findChildViewById(rootView, viewId);
      if (_v1 == null) {
        break rootView;
      }
      RecyclerView callRatingsList = _v1;

      // 2. View com.valrivio.fuzeapp.R.id.call_ratings_text with id call_ratings_text
      viewId = R.id.call_ratings_text;
      FuzeTextView _v2 = ViewBindings.findChildViewById(rootView, viewId);
      if (_v2 == null) {
        break rootView;
      }
      FuzeTextView callRatingsText = _v2;

      // The root is passed twice, once as rootView and once as callRatingLayout, because the root
      // view carries that id itself.
      return new CallRatingLayoutBinding(callRatingLayout, callRatingLayout, callRatingsList,
          callRatingsText);
    }
    // Reports the id of the first missing child, in the order call_ratings_list, then
    // call_ratings_text.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
