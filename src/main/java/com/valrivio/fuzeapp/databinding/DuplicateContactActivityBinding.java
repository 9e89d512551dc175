/*
 * Binds the duplicate_contact_activity layout, a LinearLayout root with fourteen required
 * descendants: text views, layouts, two RecyclerViews, a banner and an included toolbar. Callers
 * either inflate through one of the inflate overloads or pass an existing tree to bind. bind
 * resolves the ids one after another, stops and throws at the first one that is missing, and
 * otherwise returns a holder whose fields are fixed for its lifetime. The included toolbar is
 * exposed as its own binding object rather than as a raw view.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.banner.RichActiveBanner;

public final class DuplicateContactActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FuzeTextView cancel;

  @NonNull
  public final FuzeTextView createNew;

  @NonNull
  public final FuzeTextView duplicateText;

  @NonNull
  public final FuzeTextView editExisting;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout fragmentLayout;

  /**
   * Holds a binding object rather than a View, built by FuzeToolbarBackBinding.bind from the view
   * found under R.id.main_toolbar.
   */
  @NonNull
  public final FuzeToolbarBackBinding mainToolbar;

  @NonNull
  public final FuzeTextView nameDuplicatesText;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final RecyclerView nameRecyclerview;

  @NonNull
  public final RichActiveBanner noticeBannerLayout;

  @NonNull
  public final FuzeTextView numberDuplicatesText;

  @NonNull
  public final LinearLayout numberLayout;

  @NonNull
  public final RecyclerView numberRecyclerview;

  /**
   * The constructor is private, so instances come only from bind. Its arguments follow the same
   * order as the lookups there.
   */
  private DuplicateContactActivityBinding(@NonNull LinearLayout root,
      @NonNull FuzeTextView cancel, @NonNull FuzeTextView createNew,
      @NonNull FuzeTextView duplicateText, @NonNull FuzeTextView editExisting,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout fragmentLayout,
      @NonNull FuzeToolbarBackBinding mainToolbar, @NonNull FuzeTextView nameDuplicatesText,
      @NonNull LinearLayout nameLayout, @NonNull RecyclerView nameRecyclerview,
      @NonNull RichActiveBanner noticeBannerLayout, @NonNull FuzeTextView numberDuplicatesText,
      @NonNull LinearLayout numberLayout, @NonNull RecyclerView numberRecyclerview) {
    this.root = root;
    this.cancel = cancel;
    this.createNew = createNew;
    this.duplicateText = duplicateText;
    this.editExisting = editExisting;
    this.fragmentContainer = fragmentContainer;
    this.fragmentLayout = fragmentLayout;
    this.mainToolbar = mainToolbar;
    this.nameDuplicatesText = nameDuplicatesText;
    this.nameLayout = nameLayout;
    this.nameRecyclerview = nameRecyclerview;
    this.noticeBannerLayout = noticeBannerLayout;
    this.numberDuplicatesText = numberDuplicatesText;
    this.numberLayout = numberLayout;
    this.numberRecyclerview = numberRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DuplicateContactActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuplicateContactActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. When attachToParent is true, the root is added
    // afterwards, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.duplicate_contact_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuplicateContactActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    missingId: {
      // Ids are checked in field order, from cancel through number_recyclerview. If both
      // create_new and number_layout are missing, only create_new is reported, and fixing it
      // exposes number_layout on the next run.
      id = R.id.cancel;
      FuzeTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.create_new;
      FuzeTextView createNew = ViewBindings.findChildViewById(rootView, id);
      if (createNew == null) {
        break missingId;
      }

      id = R.id.duplicate_text;
      FuzeTextView duplicateText = ViewBindings.findChildViewById(rootView, id);
      if (duplicateText == null) {
        break missingId;
      }

      id = R.id.edit_existing;
      FuzeTextView editExisting = ViewBindings.findChildViewById(rootView, id);
      if (editExisting == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      RelativeLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      // main_toolbar is looked up as a plain View because the included layout is typed by its own
      // binding. The null check comes first, so the nested bind is never given null.
      View mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws surfaces
      // ahead of the checks for name_duplicates_text and the later ids.
      FuzeToolbarBackBinding binding_mainToolbar = FuzeToolbarBackBinding.bind(mainToolbar);

      id = R.id.name_duplicates_text;
      FuzeTextView nameDuplicatesText = ViewBindings.findChildViewById(rootView, id);
      if (nameDuplicatesText == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_recyclerview;
      RecyclerView nameRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (nameRecyclerview == null) {
        break missingId;
      }

      id = R.id.notice_banner_layout;
      RichActiveBanner noticeBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeBannerLayout == null) {
        break missingId;
      }

      id = R.id.number_duplicates_text;
      FuzeTextView numberDuplicatesText = ViewBindings.findChildViewById(rootView, id);
      if (numberDuplicatesText == null) {
        break missingId;
      }

      id = R.id.number_layout;
      LinearLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.number_recyclerview;
      RecyclerView numberRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (numberRecyclerview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all fourteen lookups succeed. A different root
      // type throws ClassCastException at this point.
      return new DuplicateContactActivityBinding((LinearLayout) rootView, cancel, createNew,
          duplicateText, editExisting, fragmentContainer, fragmentLayout, binding_mainToolbar,
          nameDuplicatesText, nameLayout, nameRecyclerview, noticeBannerLayout,
          numberDuplicatesText, numberLayout, numberRecyclerview);
    }
    // This is reached only through a break, when id holds the first missing view. getResourceName
    // turns that int into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
