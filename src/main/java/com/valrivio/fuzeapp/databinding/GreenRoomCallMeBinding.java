/*
 * Binds the green_room_call_me layout, a LinearLayout root that holds an EditText with ID
 * call_me_phone_number. tabCallMe is not looked up. It is the root itself, so callMePhoneNumber is
 * the only child that can trigger the missing-view exception. Inflation and binding both end in
 * bind.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class GreenRoomCallMeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText callMePhoneNumber;

  @NonNull
  public final LinearLayout tabCallMe;

  private GreenRoomCallMeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText callMePhoneNumber, @NonNull LinearLayout tabCallMe) {
    this.rootView = rootView;
    this.callMePhoneNumber = callMePhoneNumber;
    this.tabCallMe = tabCallMe;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreenRoomCallMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreenRoomCallMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from the parent without being attached by the inflater. A
    // non-null parent is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.green_room_call_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreenRoomCallMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the phone number field is absent, the break leaves id set to its ID, and the exception
      // below names call_me_phone_number.
      id = R.id.call_me_phone_number;
      EditText callMePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (callMePhoneNumber == null) {
        break missingId;
      }

      // The root layout is also the call-me tab
      LinearLayout tabCallMe = (LinearLayout) rootView;

      // rootView and tabCallMe are the same object after the same cast, so getRoot() and tabCallMe
      // always return one view.
      return new GreenRoomCallMeBinding((LinearLayout) rootView, callMePhoneNumber, tabCallMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
