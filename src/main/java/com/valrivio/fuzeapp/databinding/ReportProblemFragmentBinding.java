/*
 * Wraps the view tree of the report-problem layout: inflate builds the tree and hands it to bind,
 * which looks up each child view by id, stops at the first required one that is absent, and stores
 * the results in public final fields together with a nested toolbar binding. Three of the text
 * views are not null-checked, so their fields may hold null; every other field is non-null once
 * construction succeeds.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ReportProblemFragmentBinding {
  /**
   * Held as a LinearLayout because bind casts the root it is given to that type.
   */
  private final LinearLayout rootView;

  /**
   * May be null, because bind stores whatever the lookup returned for this view, giveDetailsText
   * and selectCategoryText, so callers must check before use.
   */
  public final FuzeTextView enterEmailText;

  public final FuzeTextView giveDetailsText;

  public final LinearLayout reportProblemCategoryLayout;

  public final FuzeTextView reportProblemCategoryText;

  public final FuzeEditText reportProblemDetails;

  public final FuzeEditText reportProblemEmail;

  public final LinearLayout reportProblemEmailLayout;

  public final LinearLayout reportProblemLayout;

  public final FuzeButton reportProblemSend;

  public final FuzeTextView selectCategoryText;

  /**
   * Not a view but a separate binding built over the toolbar view that bind found by id.
   */
  public final FuzeToolbarBackBinding tpnToolbar;

  private ReportProblemFragmentBinding(LinearLayout rootView, FuzeTextView enterEmailText,
      FuzeTextView giveDetailsText, LinearLayout reportProblemCategoryLayout,
      FuzeTextView reportProblemCategoryText, FuzeEditText reportProblemDetails,
      FuzeEditText reportProblemEmail, LinearLayout reportProblemEmailLayout,
      LinearLayout reportProblemLayout, FuzeButton reportProblemSend,
      FuzeTextView selectCategoryText, FuzeToolbarBackBinding tpnToolbar) {
    this.rootView = rootView;
    this.enterEmailText = enterEmailText;
    this.giveDetailsText = giveDetailsText;
    this.reportProblemCategoryLayout = reportProblemCategoryLayout;
    this.reportProblemCategoryText = reportProblemCategoryText;
    this.reportProblemDetails = reportProblemDetails;
    this.reportProblemEmail = reportProblemEmail;
    this.reportProblemEmailLayout = reportProblemEmailLayout;
    this.reportProblemLayout = reportProblemLayout;
    this.reportProblemSend = reportProblemSend;
    this.selectCategoryText = selectCategoryText;
    this.tpnToolbar = tpnToolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ReportProblemFragmentBinding bind(View rootView) {
    // id holds the view being looked up so a missing required one can be reported by name.
    int id;
    // Every failed required lookup breaks out of this block with id still set to that view's id,
    // so the code after it names only the first missing view; success returns from inside the
    // block.
    missingId: {
      // Optional in some layout variants, so no null check.
      id = com.valrivio.fuzeapp.R.id.enter_email_text;
      FuzeTextView enterEmailText = ViewBindings.findChildViewById(rootView, id);

      id = com.valrivio.fuzeapp.R.id.give_details_text;
      FuzeTextView giveDetailsText = ViewBindings.findChildViewById(rootView, id);

      id = com.valrivio.fuzeapp.R.id.report_problem_category_layout;
      LinearLayout reportProblemCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportProblemCategoryLayout == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.report_problem_category_text;
      FuzeTextView reportProblemCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (reportProblemCategoryText == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.report_problem_details;
      FuzeEditText reportProblemDetails = ViewBindings.findChildViewById(rootView, id);
      if (reportProblemDetails == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.report_problem_email;
      FuzeEditText reportProblemEmail = ViewBindings.findChildViewById(rootView, id);
      if (reportProblemEmail == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.report_problem_email_layout;
      LinearLayout reportProblemEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportProblemEmailLayout == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.report_problem_layout;
      LinearLayout reportProblemLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportProblemLayout == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.report_problem_send;
      FuzeButton reportProblemSend = ViewBindings.findChildViewById(rootView, id);
      if (reportProblemSend == null) {
        break missingId;
      }

      // Like the first two text views, this one has no null check, so a layout without this id
      // still binds.
      id = com.valrivio.fuzeapp.R.id.select_category_text;
      FuzeTextView selectCategoryText = ViewBindings.findChildViewById(rootView, id);

      id = com.valrivio.fuzeapp.R.id.tpn_toolbar;
      View tpnToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tpnToolbar == null) {
        break missingId;
      }
      // Bound here, before construction, so a problem in the toolbar's own views surfaces from
      // this call.
      FuzeToolbarBackBinding binding_tpnToolbar = FuzeToolbarBackBinding.bind(tpnToolbar);

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new ReportProblemFragmentBinding((LinearLayout) rootView, enterEmailText,
          giveDetailsText, reportProblemCategoryLayout, reportProblemCategoryText,
          reportProblemDetails, reportProblemEmail, reportProblemEmailLayout, reportProblemLayout,
          reportProblemSend, selectCategoryText, binding_tpnToolbar);
    }
    // For example, if report_problem_email is absent, the message ends with that entry's full
    // resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ReportProblemFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReportProblemFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false so that the returned root is the layout's own view rather
    // than parent; when attachToParent is true the root is then added by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.report_problem_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
