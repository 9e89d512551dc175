/*
 * Binds the channel_list_item row: a LinearLayout root with two ImageViews, a subtitle and a text
 * FuzeTextView, and a plain View for the tab. The inflate overloads funnel into bind, which must
 * find all five children or throw. The resulting object only holds the references and does no work
 * on them.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ChannelListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView channelMenuCheck;

  @NonNull
  public final ImageView channelMenuIcon;

  @NonNull
  public final FuzeTextView channelMenuSubtitle;

  @NonNull
  public final View channelMenuTab;

  @NonNull
  public final FuzeTextView channelMenuText;

  private ChannelListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView channelMenuCheck, @NonNull ImageView channelMenuIcon,
      @NonNull FuzeTextView channelMenuSubtitle, @NonNull View channelMenuTab,
      @NonNull FuzeTextView channelMenuText) {
    this.rootView = rootView;
    this.channelMenuCheck = channelMenuCheck;
    this.channelMenuIcon = channelMenuIcon;
    this.channelMenuSubtitle = channelMenuSubtitle;
    this.channelMenuTab = channelMenuTab;
    this.channelMenuText = channelMenuText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows parent's layout params; attaching is done
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.channel_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order (check, icon, subtitle, tab, text), and each sets id first. If
    // only channel_menu_tab and channel_menu_text are missing, id is still channel_menu_tab when
    // the block is left.
    missingId: {
      id = R.id.channel_menu_check;
      ImageView channelMenuCheck = ViewBindings.findChildViewById(rootView, R.id.channel_menu_check);
      if (channelMenuCheck == null) {
        break missingId;
      }

      id = R.id.channel_menu_icon;
      ImageView channelMenuIcon = ViewBindings.findChildViewById(rootView, R.id.channel_menu_icon);
      if (channelMenuIcon == null) {
        break missingId;
      }

      id = R.id.channel_menu_subtitle;
      FuzeTextView channelMenuSubtitle = ViewBindings.findChildViewById(rootView, R.id.channel_menu_subtitle);
      if (channelMenuSubtitle == null) {
        break missingId;
      }

      id = R.id.channel_menu_tab;
      // Typed as View, so any view class carrying this id is accepted.
      View channelMenuTab = ViewBindings.findChildViewById(rootView, R.id.channel_menu_tab);
      if (channelMenuTab == null) {
        break missingId;
      }

      id = R.id.channel_menu_text;
      FuzeTextView channelMenuText = ViewBindings.findChildViewById(rootView, R.id.channel_menu_text);
      if (channelMenuText == null) {
        break missingId;
      }

      // All five children were found, so no field is null. The root cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new ChannelListItemBinding((LinearLayout) rootView, channelMenuCheck, channelMenuIcon,
          channelMenuSubtitle, channelMenuTab, channelMenuText);
    }
    // getResourceName turns the numeric id into a name such as
    // "com.valrivio.fuzeapp:id/channel_menu_tab" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name, so the failing id can be read from the message
    // without mapping numbers back to names.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
