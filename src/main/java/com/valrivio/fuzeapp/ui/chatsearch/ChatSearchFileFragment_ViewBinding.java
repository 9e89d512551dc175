/*
 * Binds the files fragment's search-messages button on top of the base bindings and sends its
 * clicks, through a debouncing listener, to onSearchMessagesButtonClick. unbind clears the target
 * and the button listener before the base class clears the shared fields, and a second unbind
 * throws.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class ChatSearchFileFragment_ViewBinding extends ChatSearchFragment_ViewBinding {

    private ChatSearchFileFragment target;

    private View searchMessagesButton;

    public ChatSearchFileFragment_ViewBinding(final ChatSearchFileFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The lookup fails when the layout has no view with this id, and the quoted text names the
        // method in that failure.
        view = Utils.findRequiredView(source, R.id.search_messages_button, "method 'onSearchMessagesButtonClick'");
        searchMessagesButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchMessagesButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        searchMessagesButton.setOnClickListener(null);
        searchMessagesButton = null;

        super.unbind();
    }
}
