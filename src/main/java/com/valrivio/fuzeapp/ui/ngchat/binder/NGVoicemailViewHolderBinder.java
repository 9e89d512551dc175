/*
 * Binds voicemail chat items onto audio-player holders, using the base binder's decorate methods
 * for the read, unread and download states. The binder registers itself as each holder's voicemail
 * callback, so download reports from the holder come back through onLoading, onSuccess and
 * onFailure and become view states. A voicemail can be deleted from a bottom-sheet menu behind the
 * more-options button, or through the actions controller's custom delete. Both paths remove the
 * item from the adapter and mark its id deleted with VoicemailDownloadManager.
 */
package com.valrivio.fuzeapp.ui.ngchat.binder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.contacts.contactive.ContactLoaderHelper;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapter;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapterItem;
import com.valrivio.fuzeapp.ui.ngchat.NGChatActionsController;
import com.valrivio.fuzeapp.ui.ngchat.NGChatRecyclerAdapter;
import com.valrivio.fuzeapp.ui.ngchat.holder.AudioPlayerViewHolder;
import com.valrivio.fuzeapp.ui.ngchat.holder.NGVoicemailViewHolder;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.ngchat.model.NGVoicemailPayload;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.ngchat.view.PlayerView;
import com.valrivio.fuzeapp.ui.voicemail.downloader.VoicemailDownloadManager;
import com.valrivio.fuzeapp.ui.voicemail.downloader.VoicemailUtils;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialog;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.valrivio.fuzeapp.contacts.ContactsCacheManager;

public class NGVoicemailViewHolderBinder extends AudioPlayerViewHolderBinder implements NGVoicemailViewHolder.VoicemailCallback {

    public NGVoicemailViewHolderBinder(Context context, NGChatRecyclerAdapter adapter,
                                       NGBinderListener listener,
                                       PlayerView.ProximitySensorListener proximitySensorListener,
                                       ContactLoaderHelper contactLoaderHelper) {
        super(context, adapter, listener, proximitySensorListener, contactLoaderHelper);
    }

    private void onMoreOptionsClicked(final NGChatItem item, View view) {
        showVoicemailMenu(item);
    }

    /**
     * Looks up the tapped row by position and acts on its type: 1 deletes the item, while 0 (the
     * sender header) and any other type do nothing. The dialog is dismissed in every case.
     */
    private void onSheetItemSelected(List bottomSheetItems, final NGChatItem item, FuzeBottomSheetDialog dialog, BottomSheetAdapter.ItemHolder itemHolder, int position) {
        BottomSheetAdapterItem bottomSheetAdapterItem = (BottomSheetAdapterItem) bottomSheetItems.get(position);

        switch (bottomSheetAdapterItem.getType()) {
            case 0:
                // Nothing
                break;
            case 1:
                delete(item);
                break;
        }

        dialog.dismiss();
    }

    /**
     * A tap on the row only plays the name view's time animation.
     */
    private static void onItemClicked(final NGVoicemailViewHolder holder, View view) {
        holder.userNameTextView.showTimeAnimation();
    }

    /**
     * Serves as the actions controller's custom delete. It removes the adapter entry, then parses
     * and marks the item's own id deleted, and only then redraws the list. Long.parseLong throws
     * NumberFormatException for a non-numeric id, after the item has already left the adapter.
     */
    private void removeVoicemail(NGChatItem item) {
        mAdapter.removeItem(item);
        VoicemailDownloadManager.markDeleted(Arrays.asList(Long.parseLong(item.getId())));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a two-row sheet: a header naming the sender, then a red delete row. The sender name
     * is the cached contact's display name when present and non-empty, and otherwise the phone key
     * taken from the author string.
     */
    private void showVoicemailMenu(final NGChatItem item) {
        final FuzeBottomSheetDialog dialog = new FuzeBottomSheetDialog(getContext());
        final List<BottomSheetAdapterItem> bottomSheetItems = new ArrayList<>();

        CachedContactSummary contact = ContactsCacheManager.getInstance().getContactByKey(item.getAuthor());
        String authorName = null;
        if (contact != null && !TextUtils.isEmpty(contact.getDisplayName())){
            authorName = contact.getDisplayName();
        }else{
            authorName = NGChatUtil.extractPhoneKey(item.getAuthor());
        }
        bottomSheetItems.add(new BottomSheetAdapterItem(0, StringUtils.getFormattedStringApplayer(R.string.voicemail_from, authorName), R.color.generic_text_color, 0, 0, false));
        bottomSheetItems.add(new BottomSheetAdapterItem(1, getContext().getString(R.string.lkid_delete), R.color.red, 0, 0, false));

        BottomSheetAdapter adapter = new BottomSheetAdapter(getContext(), bottomSheetItems);
        // The lambda captures the row list and the dialog, so the handler can read the row type
        // and close the sheet.
        adapter.setOnItemClickListener((itemHolder, position) -> onSheetItemSelected(bottomSheetItems, item, dialog, itemHolder, position));

        // getContext() must be an Activity here, since its layout inflater is used; any other
        // context throws ClassCastException.
        View view = ((Activity) getContext()).getLayoutInflater().inflate(
                R.layout.bottom_sheet_main, null);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, NGChatItem item) {
        // Returns without touching the holder when it is not a voicemail holder, the item is null,
        // or the last payload is not a voicemail payload.
        if (!(holder instanceof NGVoicemailViewHolder) || item == null || !(item.getLastPayloadItem() instanceof NGVoicemailPayload))  {
            return;
        }

        final NGVoicemailViewHolder viewHolder = (NGVoicemailViewHolder) holder;
        final NGVoicemailPayload payload = (NGVoicemailPayload) item.getLastPayloadItem();

        decorateAudioPlayer(viewHolder, item);
        viewHolder.setCallback(this);

        // Read or unread decoration follows the payload's unread flag.
        if (payload.isUnread()) {
            decorateUnread(viewHolder);
        } else {
            decorateRead(viewHolder);
        }

        viewHolder.titleText.setText(R.string.chat_voicemail_title_unread);
        viewHolder.mChatEventLeftIcon.setImageResource(R.drawable.voicemail_inactive);
        // The file name is derived from the payload id, not the chat item id.
        viewHolder.playStopButton.setFilenameBeingPlayed(VoicemailUtils.getVoicemailFileName(payload.getId()));
        viewHolder.durationText.setText(DateStringsUtil.secondsToString(payload.getDuration()));
        // Set on each bind because the listener captures this item.
        viewHolder.mMoreOptions.setOnClickListener(view -> onMoreOptionsClicked(item, view));

        // If the user has multiple lines, show the origin and destination numbers
        if (UserCapabilities.hasMultipleLines() && item.getLastPayloadItem() instanceof NGVoicemailPayload) {
            NGVoicemailPayload voicemailPayload = (NGVoicemailPayload) item.getLastPayloadItem();
            // Line information shows only when the user has multiple lines and both numbers are
            // non-empty. Every other case hides the view, so a recycled holder loses the previous
            // item's text.
            if(!TextUtils.isEmpty(voicemailPayload.getOriginPhoneNumber()) && !TextUtils.isEmpty(voicemailPayload.getUserPhoneNumber())) {
                String from = PhoneUtils.formatPhoneNumber(voicemailPayload.getOriginPhoneNumber());
                String to = PhoneUtils.formatPhoneNumber(voicemailPayload.getUserPhoneNumber());
                String text = StringUtils.getFormattedStringApplayer(
                        R.string.voicemail_incoming_from_and_to, from, to);

                SpannableStringBuilder spanStr = new SpannableStringBuilder(text);
                // Each number is made bold at its first occurrence in the text. Example: in "From
                // 555-0100 to 555-0199", from starts at index 5 and is 8 characters long, so
                // indexes 5 to 13 are bold. If both numbers are the same string, both spans cover
                // the same range.
                spanStr.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf(from), text.indexOf(from)+from.length(), 0);
                spanStr.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf(to), text.indexOf(to)+to.length(), 0);

                // The text includes the voicemail origin and the receiver of that voicemail
                viewHolder.mLineInformation.setText(spanStr);
                viewHolder.mLineInformation.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mLineInformation.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mLineInformation.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean canBind(NGChatItem item) {
        // Matches on the item's type string case-insensitively, so "Voicemail" and "VOICEMAIL"
        // also bind here.
        return "voicemail".equalsIgnoreCase(item.getType());
    }

    /**
     * Unlike removeVoicemail, this takes the id from the voicemail payload and redraws the list
     * before marking it deleted; the payload cast throws if the last payload is not a voicemail.
     */
    protected final void delete(NGChatItem item) {
        NGVoicemailPayload voicemail = (NGVoicemailPayload) item.getLastPayloadItem();
        mAdapter.removeItem(item);
        mAdapter.notifyDataSetChanged();
        VoicemailDownloadManager.markDeleted(Arrays.asList(Long.parseLong(voicemail.getId())));
    }

    @Override
    public void downloadOrPlay(RecyclerView.ViewHolder holder, NGChatItem<?> item) {
        ((NGVoicemailViewHolder) holder).downloadVoicemail(item);
    }

    /**
     * Each callback maps a holder report to one base decorate state: failed, downloading or
     * completed.
     */
    @Override
    public void onFailure(NGVoicemailViewHolder holder) {
        decorateDownloadFailed(holder);
    }

    @Override
    public void onLoading(NGVoicemailViewHolder holder) {
        decorateDownloading(holder);
    }

    /**
     * Nothing extra happens when playback ends.
     */
    @Override
    public void onPlaybackComplete(AudioPlayerViewHolder holder, NGChatItem<?> item) {
    }

    @Override
    public void onSuccess(NGVoicemailViewHolder holder, NGChatItem item) {
        decorateDownloadCompleted(holder);
    }

    /**
     * Sets the row tap and a new actions controller for this item; only delete is on, and
     * setCustomDelete routes it to removeVoicemail.
     */
    @Override
    public void setOnClickListener(RecyclerView.ViewHolder holder, NGChatItem item) {
        NGVoicemailViewHolder viewHolder = (NGVoicemailViewHolder) holder;
        viewHolder.getItemView().setOnClickListener((View event) -> onItemClicked(viewHolder, event));
        mNGChatActionsController = new NGChatActionsController(mContext, mAdapter, item, this,
                viewHolder.getItemView());
        mNGChatActionsController.setOptionCopy(false);
        mNGChatActionsController.setOptionEdit(false);
        mNGChatActionsController.setOptionDelete(true);
        mNGChatActionsController.setOptionMarkUnread(false);
        mNGChatActionsController.setCustomDelete(() -> {
            removeVoicemail(item);
        });
    }

}
