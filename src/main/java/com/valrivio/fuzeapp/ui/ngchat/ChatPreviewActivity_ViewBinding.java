/*
 * Connects ChatPreviewActivity's list and toolbar fields to its layout, and routes taps on the
 * go_to_conversation view to onGoToConvesation. All three views are required, so a layout missing
 * any of them makes construction throw. unbind nulls the fields, detaches the click listener and
 * throws IllegalStateException if called a second time.
 */
package com.valrivio.fuzeapp.ui.ngchat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.profile.view.ProfileToolbar;

public class ChatPreviewActivity_ViewBinding implements Unbinder {
  private ChatPreviewActivity target;

  private View goToConversationView;

  public ChatPreviewActivity_ViewBinding(ChatPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatPreviewActivity_ViewBinding(final ChatPreviewActivity target, View source) {
    this.target = target;

    target.mChatPreviewRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_search_recyclerview, "field 'mChatPreviewRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.profile_toolbar, "field 'mToolbar'", ProfileToolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.go_to_conversation, "method 'onGoToConvesation'");
    goToConversationView = view;
    // DebouncingOnClickListener ignores a second tap arriving right after the first, so a quick
    // double tap opens the conversation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToConvesation();
      }
    });
  }

  @Override
  public void unbind() {
    ChatPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatPreviewRecyclerView = null;
    target.mToolbar = null;

    // The view is kept in a field only so that its listener can be removed here.
    goToConversationView.setOnClickListener(null);
    goToConversationView = null;
  }
}
