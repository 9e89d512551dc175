/*
 * Binds ReportProblemFragment's views and listeners to a view tree. It looks up each required view
 * by id and stores it in the fragment's field. It attaches text watchers to the email, details and
 * category text views, and click listeners to the send button and the category row. Each watcher
 * forwards only afterTextChanged to the matching fragment method. The views and listeners are kept
 * in fields so unbind can remove exactly those listeners and null the fragment's fields; a second
 * unbind throws IllegalStateException.
 */
package com.valrivio.fuzeapp.ui.support;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class ReportProblemFragment_ViewBinding implements Unbinder {
  private ReportProblemFragment target;

  /**
   * Views and watchers are kept only so unbind can detach the same listener objects it attached.
   */
  private View categoryTextView;

  private TextWatcher categoryTextWatcher;

  private View detailsView;

  private TextWatcher detailsTextWatcher;

  private View emailView;

  private TextWatcher emailTextWatcher;

  private View categoryLayoutView;

  private View sendView;

  public ReportProblemFragment_ViewBinding(final ReportProblemFragment target, View source) {
    this.target = target;

    View view;
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.report_problem_layout, "field 'mLayout'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tpn_toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredView throws when the id is absent, and castView throws when the view is not of
    // the expected type, so a layout mismatch fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.report_problem_email, "field 'mEmail' and method 'onAfterEmailTextChanged'");
    target.mEmail = Utils.castView(view, R.id.report_problem_email, "field 'mEmail'", FuzeEditText.class);
    emailView = view;
    emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onAfterEmailTextChanged(Utils.castParam(editable, "afterTextChanged", 0, "onAfterEmailTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    view = Utils.findRequiredView(source, R.id.report_problem_details, "field 'mDetailsText' and method 'onAfterDetailsTextChanged'");
    target.mDetailsText = Utils.castView(view, R.id.report_problem_details, "field 'mDetailsText'", FuzeEditText.class);
    detailsView = view;
    detailsTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onAfterDetailsTextChanged(Utils.castParam(editable, "afterTextChanged", 0, "onAfterDetailsTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(detailsTextWatcher);
    view = Utils.findRequiredView(source, R.id.report_problem_send, "field 'mSend' and method 'onSendClicked'");
    target.mSend = Utils.castView(view, R.id.report_problem_send, "field 'mSend'", FuzeButton.class);
    sendView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a rapid
    // double tap reaches onSendClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_problem_category_layout, "field 'mCategoryLayout' and method 'onCategoryClicked'");
    target.mCategoryLayout = Utils.castView(view, R.id.report_problem_category_layout, "field 'mCategoryLayout'", LinearLayout.class);
    categoryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCategoryClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_problem_category_text, "field 'mCategoryText' and method 'onAfterCategoryTextChanged'");
    target.mCategoryText = Utils.castView(view, R.id.report_problem_category_text, "field 'mCategoryText'", FuzeTextView.class);
    categoryTextView = view;
    categoryTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onAfterCategoryTextChanged(Utils.castParam(editable, "afterTextChanged", 0, "onAfterCategoryTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(categoryTextWatcher);
    // The email section gets no listener; the fragment only shows or hides it.
    target.emailSectionView = Utils.findRequiredView(source, R.id.report_problem_email_layout, "field 'emailSectionView'");
  }

  @Override
  public void unbind() {
    ReportProblemFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then each listener is detached; removing the watchers keeps later
    // text changes from calling the fragment while its view fields are null.
    target.mLayout = null;
    target.mToolbar = null;
    target.mEmail = null;
    target.mDetailsText = null;
    target.mSend = null;
    target.mCategoryLayout = null;
    target.mCategoryText = null;
    target.emailSectionView = null;

    ((TextView) emailView).removeTextChangedListener(emailTextWatcher);
    emailTextWatcher = null;
    emailView = null;
    ((TextView) detailsView).removeTextChangedListener(detailsTextWatcher);
    detailsTextWatcher = null;
    detailsView = null;
    // Clearing the click listeners detaches the fragment from the send and category views.
    sendView.setOnClickListener(null);
    sendView = null;
    categoryLayoutView.setOnClickListener(null);
    categoryLayoutView = null;
    ((TextView) categoryTextView).removeTextChangedListener(categoryTextWatcher);
    categoryTextWatcher = null;
    categoryTextView = null;
  }
}
