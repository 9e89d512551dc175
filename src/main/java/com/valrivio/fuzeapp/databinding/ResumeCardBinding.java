/*
 * Binds the views of the resume card layout, whose root is a CardView, to public final fields.
 * inflate creates the tree detached and optionally adds it to a parent, then bind searches it for
 * 21 child views by id, in the order the fields are declared. Every one of them is required: the
 * first absent id ends the search and becomes the message of a NullPointerException, so a
 * successfully built instance never holds a null field.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ResumeCardBinding {
  /**
   * Typed as CardView because bind casts its argument to that class; getRoot returns it so callers
   * can add the card to a hierarchy.
   */
  private final CardView rootView;

  public final AppCompatImageView callButton;

  /**
   * Declared as a plain View, so a view of any class with this id satisfies the lookup; the same
   * holds for chatButtonDivider.
   */
  public final View callButtonDivider;

  public final LinearLayout callButtonLayout;

  public final AppCompatImageView cardAvatar;

  public final FuzeTextView cardName;

  public final LinearLayout cardNameLayout;

  public final FuzeTextView cardPosition;

  public final FuzeTextView cardRoster;

  /**
   * A text view, unlike the image-typed call and chat-image fields, so the layout must give this
   * id a FuzeTextView or a subclass of it.
   */
  public final FuzeTextView chatButton;

  public final View chatButtonDivider;

  public final AppCompatImageView chatButtonImage;

  public final LinearLayout chatButtonLayout;

  public final LinearLayout contactActionsLayout;

  public final FuzeTextView manageContact;

  public final LinearLayout manageContactLayout;

  public final FuzeTextView quietModeMessage;

  public final FuzeTextView rosterPlusBadge;

  public final FuzeTextView salesforceProfile;

  public final FuzeTextView videoButton;

  public final LinearLayout videoButtonLayout;

  public final FuzeTextView yelpProviderView;

  /**
   * Private so that instances come only from bind, which passes in non-null views in declaration
   * order.
   */
  private ResumeCardBinding(CardView rootView, AppCompatImageView callButton,
      View callButtonDivider, LinearLayout callButtonLayout, AppCompatImageView cardAvatar,
      FuzeTextView cardName, LinearLayout cardNameLayout, FuzeTextView cardPosition,
      FuzeTextView cardRoster, FuzeTextView chatButton, View chatButtonDivider,
      AppCompatImageView chatButtonImage, LinearLayout chatButtonLayout,
      LinearLayout contactActionsLayout, FuzeTextView manageContact,
      LinearLayout manageContactLayout, FuzeTextView quietModeMessage,
      FuzeTextView rosterPlusBadge, FuzeTextView salesforceProfile, FuzeTextView videoButton,
      LinearLayout videoButtonLayout, FuzeTextView yelpProviderView) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.callButtonDivider = callButtonDivider;
    this.callButtonLayout = callButtonLayout;
    this.cardAvatar = cardAvatar;
    this.cardName = cardName;
    this.cardNameLayout = cardNameLayout;
    this.cardPosition = cardPosition;
    this.cardRoster = cardRoster;
    this.chatButton = chatButton;
    this.chatButtonDivider = chatButtonDivider;
    this.chatButtonImage = chatButtonImage;
    this.chatButtonLayout = chatButtonLayout;
    this.contactActionsLayout = contactActionsLayout;
    this.manageContact = manageContact;
    this.manageContactLayout = manageContactLayout;
    this.quietModeMessage = quietModeMessage;
    this.rosterPlusBadge = rosterPlusBadge;
    this.salesforceProfile = salesforceProfile;
    this.videoButton = videoButton;
    this.videoButtonLayout = videoButtonLayout;
    this.yelpProviderView = yelpProviderView;
  }

  public CardView getRoot() {
    return rootView;
  }

  /**
   * Accepts any View, but a root that holds these ids beneath it and is not a CardView still fails
   * at the final cast with ClassCastException.
   */
  public static ResumeCardBinding bind(View rootView) {
    // id holds the view being looked up so a missing required one can be reported by name.
    int id;
    // Checks run top to bottom and stop at the first miss: if both card_avatar and card_name are
    // absent, only card_avatar is reported, and once it is restored the next run reports
    // card_name.
    missingId: {
      id = com.valrivio.fuzeapp.R.id.call_button;
      // findChildViewById returns a generic type, so a view found under this id but of another
      // class throws ClassCastException at this assignment instead of taking the missing-id path.
      AppCompatImageView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.call_button_divider;
      View callButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (callButtonDivider == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.call_button_layout;
      LinearLayout callButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (callButtonLayout == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.card_avatar;
      AppCompatImageView cardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cardAvatar == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.card_name;
      FuzeTextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.card_name_layout;
      LinearLayout cardNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNameLayout == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.card_position;
      FuzeTextView cardPosition = ViewBindings.findChildViewById(rootView, id);
      if (cardPosition == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.card_roster;
      FuzeTextView cardRoster = ViewBindings.findChildViewById(rootView, id);
      if (cardRoster == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.chat_button;
      FuzeTextView chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.chat_button_divider;
      View chatButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (chatButtonDivider == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.chat_button_image;
      AppCompatImageView chatButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (chatButtonImage == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.chat_button_layout;
      LinearLayout chatButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatButtonLayout == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.contact_actions_layout;
      LinearLayout contactActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactActionsLayout == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.manage_contact;
      FuzeTextView manageContact = ViewBindings.findChildViewById(rootView, id);
      if (manageContact == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.manage_contact_layout;
      LinearLayout manageContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageContactLayout == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.quiet_mode_message;
      FuzeTextView quietModeMessage = ViewBindings.findChildViewById(rootView, id);
      if (quietModeMessage == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.roster_plus_badge;
      FuzeTextView rosterPlusBadge = ViewBindings.findChildViewById(rootView, id);
      if (rosterPlusBadge == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.salesforce_profile;
      FuzeTextView salesforceProfile = ViewBindings.findChildViewById(rootView, id);
      if (salesforceProfile == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.video_button;
      FuzeTextView videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.video_button_layout;
      LinearLayout videoButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoButtonLayout == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.yelp_provider_view;
      FuzeTextView yelpProviderView = ViewBindings.findChildViewById(rootView, id);
      if (yelpProviderView == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned views; the arguments pair positionally with
      // constructor parameters of the same types, so swapping two FuzeTextViews here would compile
      // and silently assign each to the other's field.
      return new ResumeCardBinding((CardView) rootView, callButton, callButtonDivider,
          callButtonLayout, cardAvatar, cardName, cardNameLayout, cardPosition, cardRoster,
          chatButton, chatButtonDivider, chatButtonImage, chatButtonLayout, contactActionsLayout,
          manageContact, manageContactLayout, quietModeMessage, rosterPlusBadge, salesforceProfile,
          videoButton, videoButtonLayout, yelpProviderView);
    }
    // Reached only through a break, so id is the first missing view's id; getResourceName turns it
    // into a readable name such as package:id/call_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Creates the card with no parent, so its root layout params are not generated from any
   * container and it is not attached.
   */
  public static ResumeCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent throws NullPointerException at
   * addView, since parent is not checked first.
   */
  public static ResumeCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflated card as the return value and lets its layout params come
    // from parent when one is given; attaching is done separately below.
    View root = inflater.inflate(R.layout.resume_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the new card itself, not parent, so the search covers only this card's views even when
    // it was added to a parent holding other cards.
    return bind(root);
  }
}
