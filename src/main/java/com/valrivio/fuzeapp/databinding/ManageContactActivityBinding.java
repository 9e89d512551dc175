/*
 * Wraps the manage_contact_activity layout so callers reach its views through typed fields instead
 * of repeated lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind finds every required child by ID and stops at the first one absent, so the private
 * constructor runs only once all are present and every field of a returned binding is non-null.
 * The main toolbar is held as a nested FuzeToolbarBackBinding rather than as a plain view. An
 * instance keeps no state beyond these final references, which stay tied to the one view tree they
 * were bound to.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.banner.RichActiveBanner;

public final class ManageContactActivityBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; it is the view passed to
   * bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FuzeTextView addAPictureText;

  @NonNull
  public final LinearLayout addAddressLayout;

  @NonNull
  public final LinearLayout addEmailLayout;

  @NonNull
  public final LinearLayout addPhoneLayout;

  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView changePictureIcon;

  @NonNull
  public final FuzeEditText companyEdittext;

  @NonNull
  public final FuzeTextView companyText;

  @NonNull
  public final CardView contactDetailsCard;

  @NonNull
  public final LinearLayout contactDetailsLayout;

  @NonNull
  public final FuzeEditText contactFirstNameText;

  @NonNull
  public final FuzeEditText contactLastNameText;

  @NonNull
  public final FuzeTextView delete;

  @NonNull
  public final RecyclerView emailList;

  @NonNull
  public final FuzeTextView firstNameText;

  @NonNull
  public final FuzeTextView lastNameText;

  /**
   * Holds a nested binding built from the view with ID main_toolbar, so the toolbar's own children
   * are reached through this object rather than looked up from the root.
   */
  @NonNull
  public final FuzeToolbarBackBinding mainToolbar;

  @NonNull
  public final RichActiveBanner noticeBannerLayout;

  @NonNull
  public final RecyclerView phoneList;

  @NonNull
  public final FuzeEditText titleEdittext;

  @NonNull
  public final FuzeTextView titleText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is known to
   * be non-null.
   */
  private ManageContactActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeTextView addAPictureText, @NonNull LinearLayout addAddressLayout,
      @NonNull LinearLayout addEmailLayout, @NonNull LinearLayout addPhoneLayout,
      @NonNull RecyclerView addressList, @NonNull ImageView avatar,
      @NonNull ImageView changePictureIcon, @NonNull FuzeEditText companyEdittext,
      @NonNull FuzeTextView companyText, @NonNull CardView contactDetailsCard,
      @NonNull LinearLayout contactDetailsLayout, @NonNull FuzeEditText contactFirstNameText,
      @NonNull FuzeEditText contactLastNameText, @NonNull FuzeTextView delete,
      @NonNull RecyclerView emailList, @NonNull FuzeTextView firstNameText,
      @NonNull FuzeTextView lastNameText, @NonNull FuzeToolbarBackBinding mainToolbar,
      @NonNull RichActiveBanner noticeBannerLayout, @NonNull RecyclerView phoneList,
      @NonNull FuzeEditText titleEdittext, @NonNull FuzeTextView titleText) {
    this.rootLayout = rootView;
    this.addAPictureText = addAPictureText;
    this.addAddressLayout = addAddressLayout;
    this.addEmailLayout = addEmailLayout;
    this.addPhoneLayout = addPhoneLayout;
    this.addressList = addressList;
    this.avatar = avatar;
    this.changePictureIcon = changePictureIcon;
    this.companyEdittext = companyEdittext;
    this.companyText = companyText;
    this.contactDetailsCard = contactDetailsCard;
    this.contactDetailsLayout = contactDetailsLayout;
    this.contactFirstNameText = contactFirstNameText;
    this.contactLastNameText = contactLastNameText;
    this.delete = delete;
    this.emailList = emailList;
    this.firstNameText = firstNameText;
    this.lastNameText = lastNameText;
    this.mainToolbar = mainToolbar;
    this.noticeBannerLayout = noticeBannerLayout;
    this.phoneList = phoneList;
    this.titleEdittext = titleEdittext;
    this.titleText = titleText;
  }

  /**
   * Returns the same LinearLayout that was passed to bind; for a tree built by inflate this is the
   * top view of manage_contact_activity.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ManageContactActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives the root no layout params from a container and leaves it
    // detached, so the caller is responsible for placing getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageContactActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater take layout params for the root
    // from the parent, while the attach decision is left to the next step; when parent is null the
    // root gets none.
    View root = inflater.inflate(R.layout.manage_contact_activity, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so a
    // parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageContactActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID kept for the error message.
    int id;
    // Lookups run in a fixed order and id is overwritten before each one, so the error names the
    // first absent view. For example, if both avatar and delete were missing, avatar is checked at
    // the sixth step and its name is reported, and delete is never reached.
    missingId: {
      id = R.id.add_a_picture_text;
      // ViewBindings.findChildViewById returns null when no view under rootView carries the ID.
      // The typed assignment assumes the found view is of the declared class; a view of another
      // class fails with a ClassCastException instead of breaking out.
      FuzeTextView addAPictureText = ViewBindings.findChildViewById(rootView, id);
      if (addAPictureText == null) {
        break missingId;
      }

      id = R.id.add_address_layout;
      LinearLayout addAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addAddressLayout == null) {
        break missingId;
      }

      id = R.id.add_email_layout;
      LinearLayout addEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (addEmailLayout == null) {
        break missingId;
      }

      id = R.id.add_phone_layout;
      LinearLayout addPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPhoneLayout == null) {
        break missingId;
      }

      id = R.id.address_list;
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.change_picture_icon;
      ImageView changePictureIcon = ViewBindings.findChildViewById(rootView, id);
      if (changePictureIcon == null) {
        break missingId;
      }

      id = R.id.company_edittext;
      FuzeEditText companyEdittext = ViewBindings.findChildViewById(rootView, id);
      if (companyEdittext == null) {
        break missingId;
      }

      id = R.id.company_text;
      FuzeTextView companyText = ViewBindings.findChildViewById(rootView, id);
      if (companyText == null) {
        break missingId;
      }

      id = R.id.contact_details_card;
      CardView contactDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsCard == null) {
        break missingId;
      }

      id = R.id.contact_details_layout;
      LinearLayout contactDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsLayout == null) {
        break missingId;
      }

      id = R.id.contact_first_name_text;
      FuzeEditText contactFirstNameText = ViewBindings.findChildViewById(rootView, id);
      if (contactFirstNameText == null) {
        break missingId;
      }

      id = R.id.contact_last_name_text;
      FuzeEditText contactLastNameText = ViewBindings.findChildViewById(rootView, id);
      if (contactLastNameText == null) {
        break missingId;
      }

      id = R.id.delete;
      FuzeTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.email_list;
      RecyclerView emailList = ViewBindings.findChildViewById(rootView, id);
      if (emailList == null) {
        break missingId;
      }

      id = R.id.first_name_text;
      FuzeTextView firstNameText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameText == null) {
        break missingId;
      }

      id = R.id.last_name_text;
      FuzeTextView lastNameText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameText == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      // The toolbar is looked up as a plain View because only its presence is checked here; its
      // typed children are resolved by FuzeToolbarBackBinding.bind on the next line.
      View mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }
      // If the nested bind throws, the exception leaves this method directly and skips the message
      // built below.
      FuzeToolbarBackBinding binding_mainToolbar = FuzeToolbarBackBinding.bind(mainToolbar);

      id = R.id.notice_banner_layout;
      RichActiveBanner noticeBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeBannerLayout == null) {
        break missingId;
      }

      id = R.id.phone_list;
      RecyclerView phoneList = ViewBindings.findChildViewById(rootView, id);
      if (phoneList == null) {
        break missingId;
      }

      id = R.id.title_edittext;
      FuzeEditText titleEdittext = ViewBindings.findChildViewById(rootView, id);
      if (titleEdittext == null) {
        break missingId;
      }

      id = R.id.title_text;
      FuzeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout; a root of another type throws
      // ClassCastException here even though every child was found.
      return new ManageContactActivityBinding((LinearLayout) rootView, addAPictureText,
          addAddressLayout, addEmailLayout, addPhoneLayout, addressList, avatar, changePictureIcon,
          companyEdittext, companyText, contactDetailsCard, contactDetailsLayout,
          contactFirstNameText, contactLastNameText, delete, emailList, firstNameText, lastNameText,
          binding_mainToolbar, noticeBannerLayout, phoneList, titleEdittext, titleText);
    }
    // This line is reached only through a break, so id holds the ID of the lookup that failed;
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
