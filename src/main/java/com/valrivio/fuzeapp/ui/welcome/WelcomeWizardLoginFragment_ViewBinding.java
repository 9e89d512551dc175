/*
 * Wires the login fragment's views and listeners using Butter Knife's generated-binding pattern.
 * The constructor looks up each view by id in the source view, casts it, stores it in a field of
 * the target fragment, and attaches text watchers and click listeners that forward events to the
 * fragment's methods. Views that carry listeners are also kept in this object's own fields so that
 * unbind can detach them later. unbind may be called only once: it clears the target's view fields
 * and removes the two watchers and three click listeners the constructor added.
 */
package com.valrivio.fuzeapp.ui.welcome;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class WelcomeWizardLoginFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private WelcomeWizardLoginFragment target;

  /**
   * Kept only so unbind can remove usernameTextWatcher from the same view instance it was added
   * to.
   */
  private View usernameView;

  private TextWatcher usernameTextWatcher;

  private View passwordView;

  private TextWatcher passwordTextWatcher;

  /**
   * The clickable views are retained so unbind can clear their listeners.
   */
  private View forgotUsernameView;

  private View joinMeetingView;

  private View acceptButtonView;

  public WelcomeWizardLoginFragment_ViewBinding(final WelcomeWizardLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted description names the field in that error message.
    target.mEnterUsername = Utils.findRequiredViewAsType(source, R.id.welcome_wizard_legend, "field 'mEnterUsername'", FuzeTextView.class);
    // The view is found once and cast separately, because the same reference also receives a
    // listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.welcome_wizard_username_email, "field 'mUsername' and method 'onAfterUsernameTextChanged'");
    target.mUsername = Utils.castView(view, R.id.welcome_wizard_username_email, "field 'mUsername'", FuzeEditText.class);
    usernameView = view;
    usernameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Username edits are forwarded from onTextChanged with all four arguments, not from
        // afterTextChanged; the other two callbacks do nothing.
        target.onAfterUsernameTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(usernameTextWatcher);
    view = Utils.findRequiredView(source, R.id.wizard_button_next, "field 'mAcceptButton' and method 'login'");
    target.mAcceptButton = Utils.castView(view, R.id.wizard_button_next, "field 'mAcceptButton'", FuzeButton.class);
    acceptButtonView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // debounced, which limits duplicate login calls from quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login(v);
      }
    });
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.welcome_wizard_logo, "field 'mLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.welcome_wizard_password, "field 'mPassword' and method 'onAfterPasswordTextChanged'");
    target.mPassword = Utils.castView(view, R.id.welcome_wizard_password, "field 'mPassword'", FuzeEditText.class);
    passwordView = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        // Unlike the username watcher, this hook fires from afterTextChanged; castParam checks the
        // Editable against the CharSequence parameter type of onAfterPasswordTextChanged before
        // passing it on.
        target.onAfterPasswordTextChanged(Utils.castParam(s, "afterTextChanged", 0, "onAfterPasswordTextChanged", 0, CharSequence.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    target.mPasswordLabel = Utils.findRequiredViewAsType(source, R.id.welcome_wizard_password_legend, "field 'mPasswordLabel'", FuzeTextView.class);
    view = Utils.findRequiredView(source, R.id.forgotusername, "field 'mForgotUsernameText' and method 'onForgetUsernameClicked'");
    target.mForgotUsernameText = Utils.castView(view, R.id.forgotusername, "field 'mForgotUsernameText'", FuzeTextView.class);
    forgotUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgetUsernameClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_meeting, "field 'mJoinMeetingText' and method 'onJoinGuestMeetingClicked'");
    target.mJoinMeetingText = Utils.castView(view, R.id.join_meeting, "field 'mJoinMeetingText'", LinearLayout.class);
    joinMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJoinGuestMeetingClicked(v);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted; mBufferView
    // below works the same way.
    target.mWelcomeWizardUsernameLayout = Utils.findRequiredView(source, R.id.welcome_wizard_username_layout, "field 'mWelcomeWizardUsernameLayout'");
    target.environmentText = Utils.findRequiredViewAsType(source, R.id.environment_label, "field 'environmentText'", FuzeTextView.class);
    target.mProgressSpinner = Utils.findRequiredViewAsType(source, R.id.progress_spinner, "field 'mProgressSpinner'", ProgressBar.class);
    target.mBufferView = Utils.findRequiredView(source, R.id.buffer_view, "field 'mBufferView'");
    target.mInvalidCredentials = Utils.findRequiredViewAsType(source, R.id.invalid_credentials, "field 'mInvalidCredentials'", FuzeTextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing the field before any cleanup makes a second call
    // throw IllegalStateException instead of repeating the work.
    WelcomeWizardLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding on to its view hierarchy after
    // unbinding.
    target.mEnterUsername = null;
    target.mUsername = null;
    target.mAcceptButton = null;
    target.mLogo = null;
    target.mPassword = null;
    target.mPasswordLabel = null;
    target.mForgotUsernameText = null;
    target.mJoinMeetingText = null;
    target.mWelcomeWizardUsernameLayout = null;
    target.environmentText = null;
    target.mProgressSpinner = null;
    target.mBufferView = null;
    target.mInvalidCredentials = null;
    target.scrollView = null;

    ((TextView) usernameView).removeTextChangedListener(usernameTextWatcher);
    usernameTextWatcher = null;
    usernameView = null;
    // Click listeners are cleared by setting null on the retained views, while the text watchers
    // are removed by instance, which is why the constructor kept both the views and the watchers.
    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    forgotUsernameView.setOnClickListener(null);
    forgotUsernameView = null;
    joinMeetingView.setOnClickListener(null);
    joinMeetingView = null;
  }
}
