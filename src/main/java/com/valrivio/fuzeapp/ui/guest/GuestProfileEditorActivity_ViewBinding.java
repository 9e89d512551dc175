/*
 * Binds GuestProfileEditorActivity's views to its fields and wires the avatar click to
 * onProfilePictureClick. Most views are optional, so a layout without them leaves those fields
 * null. The avatar is required. unbind nulls every bound field and detaches the avatar listener,
 * and it can run only once.
 */
package com.valrivio.fuzeapp.ui.guest;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class GuestProfileEditorActivity_ViewBinding implements Unbinder {
  private GuestProfileEditorActivity target;

  private View avatarView;

  public GuestProfileEditorActivity_ViewBinding(GuestProfileEditorActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public GuestProfileEditorActivity_ViewBinding(final GuestProfileEditorActivity target,
      View source) {
    this.target = target;

    // findOptionalViewAsType leaves a field null when the id is absent, so the activity must
    // null-check these fields before use.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.firstNameEditText = Utils.findOptionalViewAsType(source, R.id.first_name_edittext, "field 'firstNameEditText'", FuzeEditText.class);
    target.lastNameEditText = Utils.findOptionalViewAsType(source, R.id.last_name_edittext, "field 'lastNameEditText'", FuzeEditText.class);
    target.companyEditText = Utils.findOptionalViewAsType(source, R.id.company_edittext, "field 'companyEditText'", FuzeEditText.class);
    target.titleEditText = Utils.findOptionalViewAsType(source, R.id.title_edittext, "field 'titleEditText'", FuzeEditText.class);
    target.phoneEditText = Utils.findOptionalViewAsType(source, R.id.phone_edittext, "field 'phoneEditText'", FuzeEditText.class);
    target.emailTextView = Utils.findOptionalViewAsType(source, R.id.email_edittext, "field 'emailTextView'", FuzeTextView.class);
    // A required lookup that throws if R.id.avatar is missing. The description string only feeds
    // the error message.
    View view = Utils.findRequiredView(source, R.id.avatar, "method 'onProfilePictureClick'");
    target.mProfilePicture = Utils.castView(view, R.id.avatar, "field 'mProfilePicture'", ImageView.class);
    // The avatar view is kept so that unbind can remove its click listener.
    avatarView = view;
    // A debounced listener, so rapid repeated taps do not each call onProfilePictureClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfilePictureClick();
      }
    });
    target.firstNameTextView = Utils.findOptionalViewAsType(source, R.id.first_name, "field 'firstNameTextView'", FuzeTextView.class);
    target.lastNameTextView = Utils.findOptionalViewAsType(source, R.id.last_name, "field 'lastNameTextView'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    GuestProfileEditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails on the check above.
    this.target = null;

    target.mToolbar = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.companyEditText = null;
    target.titleEditText = null;
    target.phoneEditText = null;
    target.emailTextView = null;
    target.mProfilePicture = null;
    target.firstNameTextView = null;
    target.lastNameTextView = null;

    // Removing the listener drops the anonymous listener's reference to the activity, so the
    // avatar view no longer holds it.
    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
