/*
 * Binds the sent_stamp layout: a LinearLayout root holding two FuzeTextView children,
 * message_error and sent, each exposed as a final field. Both inflate methods create the root and
 * end in bind, and callers may also pass an existing root to bind directly. bind looks each child
 * up by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class SentStampBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView messageError;

  @NonNull
  public final FuzeTextView sent;

  private SentStampBinding(@NonNull LinearLayout rootView, @NonNull FuzeTextView messageError,
      @NonNull FuzeTextView sent) {
    this.rootView = rootView;
    this.messageError = messageError;
    this.sent = sent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentStampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentStampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while leaving attachment to the check below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.sent_stamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentStampBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.message_error;
      FuzeTextView messageError = ViewBindings.findChildViewById(rootView, id);
      if (messageError == null) {
        break missingId;
      }

      id = R.id.sent;
      FuzeTextView sent = ViewBindings.findChildViewById(rootView, id);
      if (sent == null) {
        break missingId;
      }

      return new SentStampBinding((LinearLayout) rootView, messageError, sent);
    }
    // getResourceName turns the id of the failed lookup into its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
