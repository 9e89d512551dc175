package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Provides direct access to the views of the callgroup_incoming_call_fragment layout.
 */
public final class CallgroupIncomingCallFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FuzeTextView answerText;

  @NonNull
  public final ImageButton btnAnswer;

  @NonNull
  public final ImageButton btnHangup;

  @NonNull
  public final ImageButton btnIgnore;

  /**
   * An included layout, exposed as its own binding so its inner views are reached through it.
   */
  @NonNull
  public final IncomingCallInfoBinding cgCallInfo;

  @NonNull
  public final LinearLayout cgIncomingCallActions;

  @NonNull
  public final LinearLayout hangupContainer;

  @NonNull
  public final FuzeTextView ignoreText;

  @NonNull
  public final FuzeTextView incomingCallDidInfo;

  /**
   * Private, so bind() is the only way in. It checks all nine views before this runs, which keeps
   * every field non-null.
   */
  private CallgroupIncomingCallFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FuzeTextView answerText, @NonNull ImageButton btnAnswer,
      @NonNull ImageButton btnHangup, @NonNull ImageButton btnIgnore,
      @NonNull IncomingCallInfoBinding cgCallInfo, @NonNull LinearLayout cgIncomingCallActions,
      @NonNull LinearLayout hangupContainer, @NonNull FuzeTextView ignoreText,
      @NonNull FuzeTextView incomingCallDidInfo) {
    this.rootView = rootView;
    this.answerText = answerText;
    this.btnAnswer = btnAnswer;
    this.btnHangup = btnHangup;
    this.btnIgnore = btnIgnore;
    this.cgCallInfo = cgCallInfo;
    this.cgIncomingCallActions = cgIncomingCallActions;
    this.hangupContainer = hangupContainer;
    this.ignoreText = ignoreText;
    this.incomingCallDidInfo = incomingCallDidInfo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the views of this layout without attaching them to a parent.
   *
   * @param inflater The LayoutInflater used to inflate the views.
   * @return a new CallgroupIncomingCallFragmentBinding instance
   *
   * @see CallgroupIncomingCallFragmentBinding#inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static CallgroupIncomingCallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the views in view hierarchy for this binding and optionally adds them to
   * {@code parent}.
   *
   * @param inflater The LayoutInflater used to inflate the views.
   * @param parent Optional view to be the parent of the generated hierarchy.
   * @return a new CallgroupIncomingCallFragmentBinding instance.
   *
   * @see CallgroupIncomingCallFragmentBinding#inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static CallgroupIncomingCallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind() receives the layout's own root. The parent is used for
    // layout params and is added to below only on request; a null parent with attachToParent true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.callgroup_incoming_call_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView. If a view is missing, the hierarchy stays attached to the parent
    // when bind() throws.
    return CallgroupIncomingCallFragmentBinding.bind(root);
  }

  /**
   * Returns a new CallgroupIncomingCallFragmentBinding instance that corresponds to the given
   * view hierarchy.
   *
   * @param rootView The root of an already inflated callgroup_incoming_call_fragment hierarchy.
   * @return a new CallgroupIncomingCallFragmentBinding instance.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static CallgroupIncomingCallFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that, after a break, the exception can name it.
    int viewId;
    // Every lookup that finds nothing breaks out here. Only the successful path returns from
    // inside.
    rootView: {
      // 1. View com.valrivio.fuzeapp.R.id.answer_text with id answer_text
      viewId = R.id.answer_text;
      // A view of another type under this id throws ClassCastException, not the
      // NullPointerException used for missing views.
      FuzeTextView _v1 = ViewBindings.findChildViewById(rootView, viewId);
      if (_v1 == null) {
        break rootView;
      }
      FuzeTextView answerText = _v1;

      // 2. View com.valrivio.fuzeapp.R.id.btn_answer with id btn_answer
      viewId = R.id.btn_answer;
      ImageButton _v2 = ViewBindings.findChildViewById(rootView, viewId);
      if (_v2 == null) {
        break rootView;
      }
      ImageButton btnAnswer = _v2;

      // 3. View com.valrivio.fuzeapp.R.id.btn_hangup with id btn_hangup
      viewId = R.id.btn_hangup;
      ImageButton _v3 = ViewBindings.findChildViewById(rootView, viewId);
      if (_v3 == null) {
        break rootView;
      }
      ImageButton btnHangup = _v3;

      // 4. View com.valrivio.fuzeapp.R.id.btn_ignore with id btn_ignore
      viewId = R.id.btn_ignore;
      ImageButton _v4 = ViewBindings.findChildViewById(rootView, viewId);
      if (_v4 == null) {
        break rootView;
      }
      ImageButton btnIgnore = _v4;

      // 5. View com.valrivio.fuzeapp.R.id.cg_call_info with id cg_call_info
      viewId = R.id.cg_call_info;
      // Kept as a plain View because cg_call_info is the root of an included layout. Its binding
      // casts and checks it.
      View _v5 = ViewBindings.findChildViewById(rootView, viewId);
      if (_v5 == null) {
        break rootView;
      }
      // IncomingCallInfoBinding.bind checks its own children and may throw for a view missing
      // inside the included layout, not just at this level.
      IncomingCallInfoBinding cgCallInfo = IncomingCallInfoBinding.bind(_v5);

      // 6. View com.valrivio.fuzeapp.R.id.cg_incoming_call_actions with id cg_incoming_call_actions
      viewId = R.id.cg_incoming_call_actions;
      LinearLayout _v6 = ViewBindings.findChildViewById(rootView, viewId);
      if (_v6 == null) {
        break rootView;
      }
      LinearLayout cgIncomingCallActions = _v6;

      // 7. View com.valrivio.fuzeapp.R.id.hangup_container with id hangup_container
      viewId = R.id.hangup_container;
      LinearLayout _v7 = ViewBindings.findChildViewById(rootView, viewId);
      if (_v7 == null) {
        break rootView;
      }
      LinearLayout hangupContainer = _v7;

      // 8. View com.valrivio.fuzeapp.R.id.ignore_text with id ignore_text
      viewId = R.id.ignore_text;
      FuzeTextView _v8 = ViewBindings.findChildViewById(rootView, viewId);
      if (_v8 == null) {
        break rootView;
      }
      FuzeTextView ignoreText = _v8;

      // 9. View com.valrivio.fuzeapp.R.id.incoming_call_did_info with id incoming_call_did_info
      viewId = R.id.incoming_call_did_info;
      FuzeTextView _v9 = ViewBindings.findChildViewById(rootView, viewId);
      if (_v9 == null) {
        break rootView;
      }
      FuzeTextView incomingCallDidInfo = _v9;

      // Requires the layout root to be a ConstraintLayout. Reached only when all nine lookups
      // found a view.
      return new CallgroupIncomingCallFragmentBinding((ConstraintLayout) rootView, answerText,
          btnAnswer, btnHangup, btnIgnore, cgCallInfo, cgIncomingCallActions, hangupContainer,
          ignoreText, incomingCallDidInfo);
    }
    // Lookups run in declaration order and stop at the first gap. If btn_answer and ignore_text
    // are both absent, only btn_answer is named.
    String missingId = rootView.getResources().getResourceName(viewId);
    // Missing views surface as an unchecked NullPointerException, so callers do not need to
    // declare or catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
