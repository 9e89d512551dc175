/*
 * Binds the expandable message layout, whose root FuzeLinearLayout is also exposed as
 * expandMessage. The inflate overloads build the tree from R.layout.chat_message_expand and pass
 * its root to bind. bind fetches thirteen descendant views by id in a fixed order and aborts with
 * a NullPointerException naming the first absent id. The resulting object only gathers references
 * and chooses nothing about what is shown.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeLinearLayout;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Держатель ссылок на представления views для макета <code>chat_message_expand.xml</code>.
 */
public final class ChatMessageExpandBinding {
  /**
   * Typed as FuzeLinearLayout, so bind's final cast requires the layout root to be that class or a
   * subclass.
   */
  @NonNull
  private final FuzeLinearLayout rootView_;

  /**
   * Declared as plain View, so any view class found under the bubble id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View bubble;

  @NonNull
  public final FuzeTextView docDescription;

  @NonNull
  public final LinearLayout docPreviewHeader;

  @NonNull
  public final ImageView docPreviewImage;

  @NonNull
  public final LinearLayout docPreviewView;

  @NonNull
  public final FuzeTextView docTitle;

  @NonNull
  public final FuzeTextView expandDescriptionMessage;

  @NonNull
  public final ImageView expandImageAttachment;

  @NonNull
  public final FrameLayout expandImageAttachmentContainer;

  /**
   * Same object as rootView_: both are filled from the root passed to bind, not from a lookup.
   */
  @NonNull
  public final FuzeLinearLayout expandMessage;

  @NonNull
  public final FuzeTextView expandTitleMessage;

  @NonNull
  public final ImageView linkImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final LinearLayout simplePreviewView;

  /**
   * Private; bind is the only caller and passes it only non-null references.
   */
  private ChatMessageExpandBinding(@NonNull FuzeLinearLayout rootView, @NonNull View bubble,
      @NonNull FuzeTextView docDescription, @NonNull LinearLayout docPreviewHeader,
      @NonNull ImageView docPreviewImage, @NonNull LinearLayout docPreviewView,
      @NonNull FuzeTextView docTitle, @NonNull FuzeTextView expandDescriptionMessage,
      @NonNull ImageView expandImageAttachment,
      @NonNull FrameLayout expandImageAttachmentContainer,
      @NonNull FuzeLinearLayout expandMessage, @NonNull FuzeTextView expandTitleMessage,
      @NonNull ImageView linkImage, @NonNull ImageView playIcon,
      @NonNull LinearLayout simplePreviewView) {
    this.rootView_ = rootView;
    this.bubble = bubble;
    this.docDescription = docDescription;
    this.docPreviewHeader = docPreviewHeader;
    this.docPreviewImage = docPreviewImage;
    this.docPreviewView = docPreviewView;
    this.docTitle = docTitle;
    this.expandDescriptionMessage = expandDescriptionMessage;
    this.expandImageAttachment = expandImageAttachment;
    this.expandImageAttachmentContainer = expandImageAttachmentContainer;
    this.expandMessage = expandMessage;
    this.expandTitleMessage = expandTitleMessage;
    this.linkImage = linkImage;
    this.playIcon = playIcon;
    this.simplePreviewView = simplePreviewView;
  }

  /**
   * Returns the root given to bind, the same instance held in expandMessage.
   */
  @NonNull
  public FuzeLinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ChatMessageExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout_ attributes resolve against it; attachment is
    // done by hand below, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_message_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageExpandBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block acting as a forward jump: any failed lookup breaks to the error path below
    // with id still set to the missing resource.
    missingId: {
      // Resource ids here use both snake_case and camelCase names; each R.id constant must match
      // the layout's id exactly, or the lookup returns null and bind throws.
      id = R.id.bubble;
      View bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.doc_description;
      FuzeTextView docDescription = ViewBindings.findChildViewById(rootView, id);
      if (docDescription == null) {
        break missingId;
      }

      id = R.id.doc_preview_header;
      LinearLayout docPreviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (docPreviewHeader == null) {
        break missingId;
      }

      id = R.id.doc_preview_image;
      ImageView docPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (docPreviewImage == null) {
        break missingId;
      }

      id = R.id.doc_preview_view;
      LinearLayout docPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (docPreviewView == null) {
        break missingId;
      }

      id = R.id.doc_title;
      FuzeTextView docTitle = ViewBindings.findChildViewById(rootView, id);
      if (docTitle == null) {
        break missingId;
      }

      id = R.id.expandDescriptionMessage;
      FuzeTextView expandDescriptionMessage = ViewBindings.findChildViewById(rootView, id);
      if (expandDescriptionMessage == null) {
        break missingId;
      }

      id = R.id.expandImageAttachment;
      ImageView expandImageAttachment = ViewBindings.findChildViewById(rootView, id);
      if (expandImageAttachment == null) {
        break missingId;
      }

      id = R.id.expandImageAttachmentContainer;
      FrameLayout expandImageAttachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandImageAttachmentContainer == null) {
        break missingId;
      }

      // Taken from the root rather than searched, because findChildViewById looks only below the
      // root; the cast runs after nine lookups and throws ClassCastException if the root is
      // another class.
      FuzeLinearLayout expandMessage = (FuzeLinearLayout) rootView;

      id = R.id.expandTitleMessage;
      FuzeTextView expandTitleMessage = ViewBindings.findChildViewById(rootView, id);
      if (expandTitleMessage == null) {
        break missingId;
      }

      id = R.id.linkImage;
      ImageView linkImage = ViewBindings.findChildViewById(rootView, id);
      if (linkImage == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.simple_preview_view;
      LinearLayout simplePreviewView = ViewBindings.findChildViewById(rootView, id);
      if (simplePreviewView == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; rootView is cast again here for
      // rootView_, so expandMessage and getRoot() refer to the same object.
      return new ChatMessageExpandBinding((FuzeLinearLayout) rootView, bubble, docDescription,
          docPreviewHeader, docPreviewImage, docPreviewView, docTitle, expandDescriptionMessage,
          expandImageAttachment, expandImageAttachmentContainer, expandMessage, expandTitleMessage,
          linkImage, playIcon, simplePreviewView);
    }
    // Example: if play_icon is missing, the lookups through linkImage succeed, id is left at
    // R.id.play_icon, and the message ends with ":id/play_icon".
    String missingId = rootView.getResources().getResourceName(id);
    // Later views such as simple_preview_view are never checked once an earlier one is missing, so
    // only one id is ever reported per call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
