/*
 * Connects a ManageContactActivity to the views of its layout and sends clicks on six of them to
 * its handler methods; unbind reverses both steps. The constructor looks up each view by id under
 * a source view, casts it and assigns it to a field of the activity. For each clickable view it
 * also keeps a reference in this object, so unbind can detach the listener later. Clicks go
 * through ButterKnife's debouncing listener, which drops rapid repeat clicks. Create one binding
 * after the activity's content view is set, and call unbind at most once.
 */
package com.valrivio.fuzeapp.ui.profile.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class ManageContactActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null once unbind has run, which is how a second unbind is detected.
   */
  private ManageContactActivity target;

  /**
   * These six view references exist only so unbind can remove the click listeners it attached.
   */
  private View addAddressView;

  private View profilePictureView;

  private View deleteView;

  private View backButtonView;

  private View addEmailView;

  private View addPhoneView;

  public ManageContactActivity_ViewBinding(ManageContactActivity target) {
    // Searching from the window's decor view covers the whole window, so the layout must already
    // be set or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public ManageContactActivity_ViewBinding(final ManageContactActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error that findRequiredView throws when the id is
    // absent from the source view.
    view = Utils.findRequiredView(source, R.id.add_address_layout, "field 'mAddAddressLayout' and method 'onAddAddressClick'");
    // castView throws if the found view is not a LinearLayout, so a layout change of view type
    // fails here at bind time rather than later.
    target.mAddAddressLayout = Utils.castView(view, R.id.add_address_layout, "field 'mAddAddressLayout'", LinearLayout.class);
    addAddressView = view;
    // The listener calls the target captured from the final constructor parameter, not
    // this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAddressClick();
      }
    });
    // findRequiredViewAsType does lookup and cast in one step; these views get no click handler,
    // so no reference is kept here.
    target.mContactDetailsCardView = Utils.findRequiredViewAsType(source, R.id.contact_details_card, "field 'mContactDetailsCardView'", CardView.class);
    target.mContactDetailsLayout = Utils.findRequiredViewAsType(source, R.id.contact_details_layout, "field 'mContactDetailsLayout'", LinearLayout.class);
    target.mContactFirstName = Utils.findRequiredViewAsType(source, R.id.contact_first_name_text, "field 'mContactFirstName'", FuzeEditText.class);
    target.mContactLastName = Utils.findRequiredViewAsType(source, R.id.contact_last_name_text, "field 'mContactLastName'", FuzeEditText.class);
    target.mPhoneRecyclerView = Utils.findRequiredViewAsType(source, R.id.phone_list, "field 'mPhoneRecyclerView'", RecyclerView.class);
    target.mEmailRecyclerView = Utils.findRequiredViewAsType(source, R.id.email_list, "field 'mEmailRecyclerView'", RecyclerView.class);
    target.mAddressRecyclerView = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'mAddressRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.avatar, "field 'mProfilePicture' and method 'onProfilePictureClick'");
    target.mProfilePicture = Utils.castView(view, R.id.avatar, "field 'mProfilePicture'", ImageView.class);
    profilePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfilePictureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'deleteContact'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", FuzeTextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteContact();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCompanyEditText = Utils.findRequiredViewAsType(source, R.id.company_edittext, "field 'mCompanyEditText'", FuzeEditText.class);
    target.mTitleEditText = Utils.findRequiredViewAsType(source, R.id.title_edittext, "field 'mTitleEditText'", FuzeEditText.class);
    // The back button is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_email_layout, "method 'onAddEmailClick'");
    addEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_phone_layout, "method 'onAddPhoneClick'");
    addPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPhoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    ManageContactActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes the guard above hold even for the steps that follow.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.mAddAddressLayout = null;
    target.mContactDetailsCardView = null;
    target.mContactDetailsLayout = null;
    target.mContactFirstName = null;
    target.mContactLastName = null;
    target.mPhoneRecyclerView = null;
    target.mEmailRecyclerView = null;
    target.mAddressRecyclerView = null;
    target.mProfilePicture = null;
    target.mDelete = null;
    target.mToolbar = null;
    target.mCompanyEditText = null;
    target.mTitleEditText = null;

    // Each listener captures the activity, so detaching it stops the view calling into the
    // activity; none of these are null, because the constructor either set all six or threw.
    addAddressView.setOnClickListener(null);
    addAddressView = null;
    profilePictureView.setOnClickListener(null);
    profilePictureView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    addEmailView.setOnClickListener(null);
    addEmailView = null;
    addPhoneView.setOnClickListener(null);
    addPhoneView = null;
  }
}
