/*
 * Binds the views of the text-formatting info layout to typed fields so that callers can reach
 * them without repeated lookups. A binding comes either from inflate, which inflates the layout
 * and hands the new root to bind, or from calling bind directly on a view that is already
 * inflated. bind looks up seventeen required children by id in a fixed order and throws on the
 * first one that is absent. Only when all of them are found does it call the private constructor,
 * which just stores the references. The root ConstraintLayout is exposed both through getRoot and
 * through the fragmentTextFormatInfo field.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentTextFormatInfoBinding {
  /**
   * Root of the inflated layout, returned by getRoot and never reassigned after construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FuzeTextView boldExample;

  @NonNull
  public final FuzeTextView boldInfo;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final LinearLayout codeExampleWrapper;

  @NonNull
  public final FuzeTextView codeInfo;

  @NonNull
  public final FuzeTextView dialogTitle;

  @NonNull
  public final GridLayout examplesLayout;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this field instead
   * of searching its children, so this view can never cause a missing-view error.
   */
  @NonNull
  public final ConstraintLayout fragmentTextFormatInfo;

  @NonNull
  public final CheckBox hideGuide;

  @NonNull
  public final FrameLayout hideGuideLayout;

  @NonNull
  public final FuzeTextView italicsExample;

  @NonNull
  public final FuzeTextView italicsInfo;

  @NonNull
  public final LinearLayout preformattedExampleWrapper;

  @NonNull
  public final FuzeTextView preformattedInfo;

  @NonNull
  public final LinearLayout quoteExampleWrapper;

  @NonNull
  public final FuzeTextView quoteInfo;

  @NonNull
  public final FuzeTextView strikethroughExample;

  @NonNull
  public final FuzeTextView strikethroughInfo;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the constructor does nothing but store them.
   */
  private FragmentTextFormatInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FuzeTextView boldExample, @NonNull FuzeTextView boldInfo,
      @NonNull ImageView buttonClose, @NonNull LinearLayout codeExampleWrapper,
      @NonNull FuzeTextView codeInfo, @NonNull FuzeTextView dialogTitle,
      @NonNull GridLayout examplesLayout, @NonNull ConstraintLayout fragmentTextFormatInfo,
      @NonNull CheckBox hideGuide, @NonNull FrameLayout hideGuideLayout,
      @NonNull FuzeTextView italicsExample, @NonNull FuzeTextView italicsInfo,
      @NonNull LinearLayout preformattedExampleWrapper, @NonNull FuzeTextView preformattedInfo,
      @NonNull LinearLayout quoteExampleWrapper, @NonNull FuzeTextView quoteInfo,
      @NonNull FuzeTextView strikethroughExample, @NonNull FuzeTextView strikethroughInfo) {
    this.rootView = rootView;
    this.boldExample = boldExample;
    this.boldInfo = boldInfo;
    this.buttonClose = buttonClose;
    this.codeExampleWrapper = codeExampleWrapper;
    this.codeInfo = codeInfo;
    this.dialogTitle = dialogTitle;
    this.examplesLayout = examplesLayout;
    this.fragmentTextFormatInfo = fragmentTextFormatInfo;
    this.hideGuide = hideGuide;
    this.hideGuideLayout = hideGuideLayout;
    this.italicsExample = italicsExample;
    this.italicsInfo = italicsInfo;
    this.preformattedExampleWrapper = preformattedExampleWrapper;
    this.preformattedInfo = preformattedInfo;
    this.quoteExampleWrapper = quoteExampleWrapper;
    this.quoteInfo = quoteInfo;
    this.strikethroughExample = strikethroughExample;
    this.strikethroughInfo = strikethroughInfo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to resolve the root's layout_ attributes against, and
   * the view is left detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static FragmentTextFormatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextFormatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches separately below: the parent still lets the inflater build
    // layout params from the XML root, and with attachToRoot false it returns the inflated root
    // itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_text_format_info, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextFormatInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each lookup that finds nothing breaks out of this block, skipping the return and falling
    // through to the throw below; at that point id still holds the id that failed.
    missingId: {
      // id is assigned before each lookup so the failure path can name exactly this view. The
      // lookup order decides which view is reported when several are absent; for example, if
      // bold_info and code_info are both missing, bold_info is named.
      id = R.id.bold_example;
      FuzeTextView boldExample = ViewBindings.findChildViewById(rootView, id);
      if (boldExample == null) {
        break missingId;
      }

      id = R.id.bold_info;
      FuzeTextView boldInfo = ViewBindings.findChildViewById(rootView, id);
      if (boldInfo == null) {
        break missingId;
      }

      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.code_example_wrapper;
      LinearLayout codeExampleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (codeExampleWrapper == null) {
        break missingId;
      }

      id = R.id.code_info;
      FuzeTextView codeInfo = ViewBindings.findChildViewById(rootView, id);
      if (codeInfo == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      FuzeTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.examples_layout;
      GridLayout examplesLayout = ViewBindings.findChildViewById(rootView, id);
      if (examplesLayout == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so this step never breaks out. A root that is
      // not a ConstraintLayout fails with a ClassCastException instead of the missing-view error.
      ConstraintLayout fragmentTextFormatInfo = (ConstraintLayout) rootView;

      id = R.id.hide_guide;
      CheckBox hideGuide = ViewBindings.findChildViewById(rootView, id);
      if (hideGuide == null) {
        break missingId;
      }

      id = R.id.hide_guide_layout;
      FrameLayout hideGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideGuideLayout == null) {
        break missingId;
      }

      id = R.id.italics_example;
      FuzeTextView italicsExample = ViewBindings.findChildViewById(rootView, id);
      if (italicsExample == null) {
        break missingId;
      }

      id = R.id.italics_info;
      FuzeTextView italicsInfo = ViewBindings.findChildViewById(rootView, id);
      if (italicsInfo == null) {
        break missingId;
      }

      id = R.id.preformatted_example_wrapper;
      LinearLayout preformattedExampleWrapper =
          ViewBindings.findChildViewById(rootView, id);
      if (preformattedExampleWrapper == null) {
        break missingId;
      }

      id = R.id.preformatted_info;
      FuzeTextView preformattedInfo = ViewBindings.findChildViewById(rootView, id);
      if (preformattedInfo == null) {
        break missingId;
      }

      id = R.id.quote_example_wrapper;
      LinearLayout quoteExampleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (quoteExampleWrapper == null) {
        break missingId;
      }

      id = R.id.quote_info;
      FuzeTextView quoteInfo = ViewBindings.findChildViewById(rootView, id);
      if (quoteInfo == null) {
        break missingId;
      }

      id = R.id.strikethrough_example;
      FuzeTextView strikethroughExample = ViewBindings.findChildViewById(rootView, id);
      if (strikethroughExample == null) {
        break missingId;
      }

      id = R.id.strikethrough_info;
      FuzeTextView strikethroughInfo = ViewBindings.findChildViewById(rootView, id);
      if (strikethroughInfo == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded, so every argument meets the
      // constructor's non-null annotations.
      return new FragmentTextFormatInfoBinding((ConstraintLayout) rootView, boldExample, boldInfo,
          buttonClose, codeExampleWrapper, codeInfo, dialogTitle, examplesLayout,
          fragmentTextFormatInfo, hideGuide, hideGuideLayout, italicsExample, italicsInfo,
          preformattedExampleWrapper, preformattedInfo, quoteExampleWrapper, quoteInfo,
          strikethroughExample, strikethroughInfo);
    }
    // Turns the failing integer id into its full resource name, which ends in id/ plus the entry,
    // for example id/quote_info, so the message identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails right here with the view's name, rather than leaving a null field to be dereferenced
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
