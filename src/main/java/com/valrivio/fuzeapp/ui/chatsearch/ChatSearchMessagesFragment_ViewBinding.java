/*
 * Wires the search-messages button to the fragment's click handler, on top of the superclass
 * binding of the shared search views. unbind removes that wiring again.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class ChatSearchMessagesFragment_ViewBinding extends ChatSearchFragment_ViewBinding {
  private ChatSearchMessagesFragment target;

  private View searchMessagesButton;

  @UiThread
  public ChatSearchMessagesFragment_ViewBinding(final ChatSearchMessagesFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_messages_button, "method 'onSearchMessagesButtonClick'");
    searchMessagesButton = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap triggers one handler
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchMessagesButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. Otherwise the target is cleared first, then the button's listener
    // and reference, then the superclass bindings.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    searchMessagesButton.setOnClickListener(null);
    searchMessagesButton = null;

    super.unbind();
  }
}
