/*
 * Maps a RecyclerView view-type integer to a chat row layout and a holder class. createViewHolder
 * inflates the chosen layout into the parent with the inherited inflateView, then wraps it in the
 * matching holder. Several type values share one layout and holder, and some holders also receive
 * the parent's Context.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.viewholders.ViewHolderFactory;

public class NGChatViewHolderFactory extends ViewHolderFactory {

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final ViewGroup parent, final int viewType) {
        // This stays null for any viewType without a case, for example 2 or 19, and that null is
        // what the method returns.
        RecyclerView.ViewHolder holder = null;
        View view;

        switch (viewType) {
            case 1:
                view = inflateView(parent, R.layout.chat_message_row);
                holder = new NGMessageViewHolder(view);
                break;
            case 6:
                view = inflateView(parent, R.layout.chat_voicemail_row);
                // The voicemail and audio holders also take the parent's Context, unlike the other
                // holders built here.
                holder = new NGVoicemailViewHolder(view, parent.getContext());
                break;
            // Four type values share the chat event layout and holder.
            case 7:
            case 8:
            case 10:
            case 11:
                view = inflateView(parent, R.layout.chat_event_row);
                holder = new NGChatEventViewHolder(view);
                break;
            case 9:
                view = inflateView(parent, R.layout.chat_call_transfer_row);
                holder = new NGCallLogTransferredViewHolder(view);
                break;
            case 12:
                view = inflateView(parent, R.layout.chat_file_share);
                holder = new NGFileViewHolder(view);
                break;
            // Three type values share the pending-message layout and ChatNotificationViewHolder.
            case 13:
            case 14:
            case 16:
                view = inflateView(parent, R.layout.chat_message_pending);
                holder = new ChatNotificationViewHolder(view);
                break;
            case 15:
                view = inflateView(parent, R.layout.chat_presence_banner);
                holder = new NGPresenceStatusViewHolder(view);
                break;
            case 17:
                // Type 17 reuses NGMessageViewHolder with a different layout. Both layouts must
                // therefore contain every id its binding treats as required, such as message_box.
                view = inflateView(parent, R.layout.chat_message_expand_row);
                holder = new NGMessageViewHolder(view);
                break;
            case 18:
                view = inflateView(parent, R.layout.chat_audio_message_row);
                holder = new AudioMessageViewHolder(view, parent.getContext());
                break;
        }

        return holder;
    }


}
