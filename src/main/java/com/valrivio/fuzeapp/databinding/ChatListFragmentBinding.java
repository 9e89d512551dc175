/*
 * Binds the chat list screen's views to typed final fields in one pass. The inflate overloads
 * build the view tree from R.layout.chat_list_fragment and hand its root to bind. bind looks up
 * twenty-one required descendants by id and wraps four included sub-layouts in their own binding
 * classes. It then either builds the holder or throws on the first id it cannot find. The finished
 * object only holds references, and its sole action on views is the optional addView in inflate.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.view.Chat911SMSView;
import com.valrivio.fuzeapp.ui.ngchat.view.CustomFrameLayout;
import com.valrivio.fuzeapp.ui.widget.banner.QuietModeConversationBanner;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Держатель ссылок на представления views для макета <code>chat_list_fragment.xml</code>.
 */
public final class ChatListFragmentBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; bind casts whatever
   * view it receives to RelativeLayout, so the layout's top element must be that class or a
   * subclass.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final LinearLayout bottomBannersWrapper;

  @NonNull
  public final Chat911SMSView chat911;

  /**
   * Binding for the included layout under chat_message_layout, built by
   * SendMessageLayoutBinding.bind on that subtree, so its views are reached as chatMessageLayout's
   * own fields rather than as fields here.
   */
  @NonNull
  public final SendMessageLayoutBinding chatMessageLayout;

  /**
   * Nested binding for the empty_chat subtree; this class only checks that the subtree's root
   * exists, and any check of the views inside it is left to EmptyChatBinding.bind.
   */
  @NonNull
  public final EmptyChatBinding emptyChat;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout formatInfo;

  @NonNull
  public final CoordinatorLayout formatInfoBottomSheet;

  @NonNull
  public final GridView galleryGridView;

  @NonNull
  public final RelativeLayout galleryLayout;

  @NonNull
  public final FrameLayout groupNameFragment;

  @NonNull
  public final ImageView iconAlbum;

  @NonNull
  public final ImageView iconCamera;

  /**
   * Nested binding resolved the same way as chatMessageLayout: a plain View is found by the
   * jump_to_new_messages_banner id and then bound.
   */
  @NonNull
  public final ViewUnreadItemsBannerBinding jumpToNewMessagesBanner;

  @NonNull
  public final RecyclerView mentionsRecyclerView;

  /**
   * Nested binding over the oncall_banner subtree, found as a plain View and then handed to
   * MonitorModeOncallChatBannerBinding.bind.
   */
  @NonNull
  public final MonitorModeOncallChatBannerBinding oncallBanner;

  @NonNull
  public final QuietModeConversationBanner quietModeBanner;

  @NonNull
  public final View recyclerviewAbove;

  @NonNull
  public final CustomFrameLayout recyclerviewFramelayout;

  @NonNull
  public final RelativeLayout recyclerviewWrapper;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final LinearLayout stickyBottomLayout;

  /**
   * Private, so bind is the only way to get an instance; it stores the references as given without
   * checks, relying on bind having rejected every null lookup before the call.
   */
  private ChatListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBannersWrapper, @NonNull Chat911SMSView chat911,
      @NonNull SendMessageLayoutBinding chatMessageLayout, @NonNull EmptyChatBinding emptyChat,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout formatInfo,
      @NonNull CoordinatorLayout formatInfoBottomSheet, @NonNull GridView galleryGridView,
      @NonNull RelativeLayout galleryLayout, @NonNull FrameLayout groupNameFragment,
      @NonNull ImageView iconAlbum, @NonNull ImageView iconCamera,
      @NonNull ViewUnreadItemsBannerBinding jumpToNewMessagesBanner,
      @NonNull RecyclerView mentionsRecyclerView,
      @NonNull MonitorModeOncallChatBannerBinding oncallBanner,
      @NonNull QuietModeConversationBanner quietModeBanner, @NonNull View recyclerviewAbove,
      @NonNull CustomFrameLayout recyclerviewFramelayout,
      @NonNull RelativeLayout recyclerviewWrapper, @NonNull SlidingUpPanelLayout slidingLayout,
      @NonNull LinearLayout stickyBottomLayout) {
    this.rootView_ = rootView;
    this.bottomBannersWrapper = bottomBannersWrapper;
    this.chat911 = chat911;
    this.chatMessageLayout = chatMessageLayout;
    this.emptyChat = emptyChat;
    this.fab = fab;
    this.formatInfo = formatInfo;
    this.formatInfoBottomSheet = formatInfoBottomSheet;
    this.galleryGridView = galleryGridView;
    this.galleryLayout = galleryLayout;
    this.groupNameFragment = groupNameFragment;
    this.iconAlbum = iconAlbum;
    this.iconCamera = iconCamera;
    this.jumpToNewMessagesBanner = jumpToNewMessagesBanner;
    this.mentionsRecyclerView = mentionsRecyclerView;
    this.oncallBanner = oncallBanner;
    this.quietModeBanner = quietModeBanner;
    this.recyclerviewAbove = recyclerviewAbove;
    this.recyclerviewFramelayout = recyclerviewFramelayout;
    this.recyclerviewWrapper = recyclerviewWrapper;
    this.slidingLayout = slidingLayout;
    this.stickyBottomLayout = stickyBottomLayout;
  }

  /**
   * Returns the exact view passed to bind, which for the inflate overloads is the freshly inflated
   * layout root.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container;
   * use the three-argument form when a parent is known.
   */
  @NonNull
  public static ChatListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards; the parent is still
    // given so the root's layout_ attributes are turned into params for that parent's type.
    View root = inflater.inflate(R.layout.chat_list_fragment, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly; the returned binding is the same either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListFragmentBinding bind(@NonNull View rootView) {
    // id is written before each lookup so that, when a lookup fails and the block is left, it
    // still holds the id that was missing.
    int id;
    // Labeled block used as a forward jump: each failed lookup breaks out to the error path below,
    // and the return inside the block runs only when all twenty-one lookups succeed.
    missingId: {
      id = R.id.bottom_banners_wrapper;
      // findChildViewById searches below the root and its generic result is assigned to the
      // declared type, so a view of another class under this id throws ClassCastException rather
      // than the missing-id error.
      LinearLayout bottomBannersWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannersWrapper == null) {
        break missingId;
      }

      id = R.id.chat_911;
      Chat911SMSView chat911 = ViewBindings.findChildViewById(rootView, id);
      if (chat911 == null) {
        break missingId;
      }

      id = R.id.chat_message_layout;
      // Included layouts are looked up as plain View first, so this null check covers only the
      // include's root before it is handed to the nested binding.
      View chatMessageLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageLayoutView == null) {
        break missingId;
      }
      // Bound right after its null check; any exception thrown by the nested bind leaves this
      // method unchanged, before the remaining ids are checked.
      SendMessageLayoutBinding chatMessageLayout = SendMessageLayoutBinding.bind(chatMessageLayoutView);

      id = R.id.empty_chat;
      View emptyChatView = ViewBindings.findChildViewById(rootView, id);
      if (emptyChatView == null) {
        break missingId;
      }
      EmptyChatBinding emptyChat = EmptyChatBinding.bind(emptyChatView);

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.format_info;
      LinearLayout formatInfo = ViewBindings.findChildViewById(rootView, id);
      if (formatInfo == null) {
        break missingId;
      }

      id = R.id.format_info_bottom_sheet;
      CoordinatorLayout formatInfoBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (formatInfoBottomSheet == null) {
        break missingId;
      }

      id = R.id.gallery_grid_view;
      GridView galleryGridView = ViewBindings.findChildViewById(rootView, id);
      if (galleryGridView == null) {
        break missingId;
      }

      id = R.id.gallery_layout;
      RelativeLayout galleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryLayout == null) {
        break missingId;
      }

      id = R.id.group_name_fragment;
      FrameLayout groupNameFragment = ViewBindings.findChildViewById(rootView, id);
      if (groupNameFragment == null) {
        break missingId;
      }

      id = R.id.icon_album;
      ImageView iconAlbum = ViewBindings.findChildViewById(rootView, id);
      if (iconAlbum == null) {
        break missingId;
      }

      id = R.id.icon_camera;
      ImageView iconCamera = ViewBindings.findChildViewById(rootView, id);
      if (iconCamera == null) {
        break missingId;
      }

      id = R.id.jump_to_new_messages_banner;
      View jumpToNewMessagesBannerView = ViewBindings.findChildViewById(rootView, id);
      if (jumpToNewMessagesBannerView == null) {
        break missingId;
      }
      ViewUnreadItemsBannerBinding jumpToNewMessagesBanner = ViewUnreadItemsBannerBinding.bind(jumpToNewMessagesBannerView);

      id = R.id.mentions_recycler_view;
      RecyclerView mentionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mentionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.oncall_banner;
      View oncallBannerView = ViewBindings.findChildViewById(rootView, id);
      if (oncallBannerView == null) {
        break missingId;
      }
      MonitorModeOncallChatBannerBinding oncallBanner = MonitorModeOncallChatBannerBinding.bind(oncallBannerView);

      id = R.id.quiet_mode_banner;
      QuietModeConversationBanner quietModeBanner = ViewBindings.findChildViewById(rootView, id);
      if (quietModeBanner == null) {
        break missingId;
      }

      id = R.id.recyclerview_above;
      View recyclerviewAbove = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewAbove == null) {
        break missingId;
      }

      id = R.id.recyclerview_framelayout;
      CustomFrameLayout recyclerviewFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewFramelayout == null) {
        break missingId;
      }

      id = R.id.recyclerview_wrapper;
      RelativeLayout recyclerviewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewWrapper == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.sticky_bottom_layout;
      LinearLayout stickyBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickyBottomLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast to RelativeLayout
      // here, so a root of any other class throws ClassCastException even with all children
      // present.
      return new ChatListFragmentBinding((RelativeLayout) rootView, bottomBannersWrapper,
          chat911, chatMessageLayout, emptyChat, fab, formatInfo, formatInfoBottomSheet,
          galleryGridView, galleryLayout, groupNameFragment, iconAlbum, iconCamera,
          jumpToNewMessagesBanner, mentionsRecyclerView, oncallBanner, quietModeBanner,
          recyclerviewAbove, recyclerviewFramelayout, recyclerviewWrapper, slidingLayout,
          stickyBottomLayout);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so a layout
    // lacking fab yields a message ending in ":id/fab".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; views that come after it in the block
    // are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
