/*
 * Each instance is one row of the voicemail list. It shows the caller's name, avatar, presence,
 * number, date and duration, and can show an inline player with a seek bar and pause/play,
 * speaker, delete, message and call buttons. The owning VoicemailRecyclerAdapter holds the
 * expanded flag and the playing position, and the holder reports deletes, listened marks, stops,
 * plays and pauses back to it. Audio goes through the MediaPlayerManager singleton. The static
 * paused flag is shared by every holder. setItem must run before any bind or action method,
 * because they all read voicemailItem.
 */
package com.valrivio.fuzeapp.ui.voicemail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.MakeCall;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.ui.ngchat.model.VoicemailHistoryItem;
import com.valrivio.fuzeapp.ui.presence.NGPresenceCache;
import com.valrivio.fuzeapp.ui.voicemail.mediaplayer.MediaPlayerManager;
import com.valrivio.fuzeapp.ui.widget.FuzeSeekBarVoicemail;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.audio.AudioOutputsForPlayerView;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTextViewUtils;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTypefaceManager;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.SipAccountUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.ViewBinderUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.valrivio.fuzeapp.util.realwear.RealWearUtils;

import java.util.ArrayList;
import java.util.List;

final class VoicemailHolderAdapter extends SwappingHolder {

    private static final LogUtils logger = LogUtils.getInstance();

    private static final String logTag = LogUtils.makeLogTag(VoicemailHolderAdapter.class);


    /**
     * Used for colours, typefaces, starting activities, the delete dialog and every
     * MediaPlayerManager call.
     */
    private final Context context;

    /**
     * The owning list adapter. It keeps the single expanded flag and the playing position, and
     * receives delete, mark-as-listened and playback callbacks.
     */
    private final VoicemailRecyclerAdapter recyclerAdapter;

    /**
     * Read by every bind and click path without a null check, so setItem has to be called before
     * any of them.
     */
    private VoicemailHistoryItem voicemailItem;

    // Shared across all holders: whether the current playback was paused
    private static boolean paused;

    @BindView(R.id.presence_imageview)
    ImageView presenceView;

    @BindView(R.id.profile_picture)
    protected ImageView profileView;

    @BindView(R.id.title_textview)
    FuzeTextView displaNameView;

    @BindView(R.id.subtitle_textview)
    FuzeTextView subtitleView;

    @BindView(R.id.top_right_textview)
    FuzeTextView dateView;

    /**
     * The info button also serves as the badge. Clicking it opens the profile, and bindItem hides
     * it for private numbers.
     */
    @BindView(R.id.info_button)
    View newBadge;

    @BindView(R.id.bottom_right_textview)
    FuzeTextView voicemailDurationView;

    @BindView(R.id.voicemail_played_time)
    FuzeTextView playedTimeView;

    @BindView(R.id.voicemail_total_duration)
    FuzeTextView totalTimeView;

    /**
     * Its tag is read as an int in bindItem and compared with the adapter's playing position to
     * choose the play or pause icon.
     */
    @BindView(R.id.voicemail_seekbar)
    FuzeSeekBarVoicemail seekBarView;

    @BindView(R.id.slider_top_textview)
    FuzeTextView sliderTopTextView;

    @BindView(R.id.voicemail_button_speaker)
    AudioOutputsForPlayerView speakerImageButton;

    @BindView(R.id.voicemail_button_pause)
    ImageButton pauseImageButton;

    @BindView(R.id.voicemail_button_delete)
    ImageButton deleteImageButton;

    @BindView(R.id.voicemail_button_message)
    ImageButton messageImageButton;

    @BindView(R.id.voicemail_button_call)
    ImageButton callImageButton;

    @BindView(R.id.voicemail_separator)
    View mVoicemailSeparator;

    @BindView(R.id.container_voicemail_data)
    ViewGroup containerVoiceData;

    @BindView(R.id.media_player_seekbar)
    ViewGroup mediaPlayerSeekbar;

    @BindView(R.id.media_player_control)
    ViewGroup mediaPlayerControl;

    /**
     * Toggled by showProgress and hideProgress, which swap it with the date and duration views.
     */
    @BindView(R.id.progress_down_voicemail)
    ProgressBar mProgressVoicemail;

    /**
     * Views are bound before listeners are attached, because the button fields are empty until
     * ButterKnife.bind runs. The four action buttons all route to onButtonClick.
     */
    VoicemailHolderAdapter(View view, MultiSelector itemCallback, Context context,
        VoicemailRecyclerAdapter recyclerAdapter) {
        super(view, itemCallback);
        this.context = context;
        this.recyclerAdapter = recyclerAdapter;
        ButterKnife.bind(this, view);
        view.setLongClickable(true);
        deleteImageButton.setOnClickListener((View button) -> onButtonClick(button));
        pauseImageButton.setOnClickListener((View button) -> onButtonClick(button));
        callImageButton.setOnClickListener((View button) -> onButtonClick(button));
        messageImageButton.setOnClickListener((View button) -> onButtonClick(button));

    }

    /**
     * If any row is expanded, the player is collapsed and stopped first, so audio does not keep
     * playing behind the profile screen.
     */
    @OnClick(R.id.info_button)
    void openProfileActivity() {
        if (recyclerAdapter.isExpand()) {
            collapse();
            stopPlayback();
            recyclerAdapter.stopPlaying();

        }
        Intent intentContactProfileView = IntentUtils.buildIntentContactProfileView(
            voicemailItem.getContactId(), voicemailItem.getDisplayName(),
            voicemailItem.getPhoneNumber(),
            voicemailItem.getNGAccount(), null, false, true, false);
        context.startActivity(intentContactProfileView);
    }

    /**
     * Unlike the profile, delete and call actions, opening chat leaves expansion and playback
     * untouched.
     */
    private void openChat() {
        final Intent intentContactChatView = IntentUtils
            .buildIntentContactChatView(voicemailItem.getContactId(),
            voicemailItem.getDisplayName(), voicemailItem.getPhoneNumber(),
            voicemailItem.getNGAccount(), "", false);
        context.startActivity(intentContactChatView);
    }

    /**
     * A null or empty number places no call and records no tracking event.
     */
    private void callNumber() {
        final String phoneNumber = voicemailItem.getPhoneNumber();
        if (!TextUtils.isEmpty(phoneNumber)) {
            new MakeCall(phoneNumber, "voicemail").execute();
            MixPanelEventsHelper.trackVoicemail("call", "list");
        }
    }

    /**
     * This only hides the controls and resets the speaker button. The row background is left for
     * the calling bind method to set.
     */
    private void hidePlayerControls() {
        speakerImageButton.setStopMode();
        mVoicemailSeparator.setVisibility(View.GONE);
        mediaPlayerSeekbar.setVisibility(View.GONE);
        mediaPlayerControl.setVisibility(View.GONE);

    }

    /**
     * The details background replaces the unlistened highlight while the player is open.
     */
    private void showPlayerControls() {
        speakerImageButton.setPlayMode();
        mVoicemailSeparator.setVisibility(View.VISIBLE);
        mediaPlayerSeekbar.setVisibility(View.VISIBLE);
        mediaPlayerControl.setVisibility(View.VISIBLE);
        containerVoiceData.setBackgroundColor(
            ResourceUtils.getColor(context, R.color.app_details_bg));
    }

    /**
     * Deletion happens only from the OK callback. Cancelling leaves the item in place.
     */
    private void showDeleteDialog() {
        FuzeMaterialDialog.with(context)
            .setTitle(R.string.kdeletevoicemail)
            .setMessage(R.string.voicemail_delete_message_single)
            .setOkText(R.string.lkid_delete)
            .setCancelText(R.string.lkid_cancel)
            .setOnOkListener(() -> deleteItem())
            .show();
    }

    /**
     * The adapter's delete takes a list, so the single item is wrapped in one.
     */
    private void deleteItem() {
        final List<VoicemailHistoryItem> itemsToDelete = new ArrayList<>();
        itemsToDelete.add(voicemailItem);
        recyclerAdapter.delete(itemsToDelete);
        MixPanelEventsHelper.trackVoicemail("delete", "list");
    }

    /**
     * Playback ending puts the button back to the play icon, deactivates the seek bar and releases
     * the screen through the manager. The shared paused flag is not changed here.
     */
    private void onPlaybackCompleted(MediaPlayer player) {

        pauseImageButton.setImageResource(R.drawable.play);
        RealWearUtils.setRwContentDescription(pauseImageButton, R.string.lkid_play);
        seekBarView.setInactive();
        speakerImageButton.setStopMode();
        MediaPlayerManager.getInstance().releaseScreen(context);

    }

    /**
     * The branches are chosen by comparing view ids against each bound button.
     */
    private void onButtonClick(final View view) {

        if (view.getId() == deleteImageButton.getId()) {
            // The row is collapsed and playback stopped before the dialog opens, so audio ends
            // even if the user then cancels.
            collapse();
            stopPlayback();
            recyclerAdapter.stopPlaying();
            showDeleteDialog();
        } else if (view.getId() == pauseImageButton.getId()) {
            // Passing false lets togglePlayback restart when the player is idle and pause when it
            // is playing.
            togglePlayback(false);
        } else if (view.getId() == speakerImageButton.getId()) {
            logger.debug(logTag, "speaker button clicked");
        } else if (view.getId() == callImageButton.getId()) {
            // Posting to the main looper delays the call until after this handler returns. The
            // collapse and stop below therefore run before the call starts.
            new Handler(Looper.getMainLooper()).post(() -> callNumber());
            collapse();
            stopPlayback();
            recyclerAdapter.stopPlaying();
        } else if (view.getId() == messageImageButton.getId()) {
            openChat();
        }

    }

    /**
     * Alpha is put back to 1 here, which undoes the dimming applied by bindPressedState.
     */
    void bindListenedState(ImageLoader imageLoader) {
        hidePlayerControls();
        imageLoader
            .loadImageViewAvatar(profileView, voicemailItem.getPicture(),
                voicemailItem.getDisplayText(), "", false);
        profileView.setAlpha(1f);
        presenceView.setAlpha(1f);
        containerVoiceData.setBackgroundColor(ResourceUtils.getColor(context,
            voicemailItem.isUnlistened() ? R.color.voicemail_bg : R.color.app_details_bg));
    }

    void bindSelectedState() {
        hidePlayerControls();
        profileView.setImageResource(R.drawable.checked_avatar);
        containerVoiceData.setBackgroundColor(
            ResourceUtils.getColor(context, R.color.voicemail_selected_bg));
    }

    /**
     * Dims the avatar and presence to 0.8. The listened state restores them.
     */
    void bindPressedState() {
        hidePlayerControls();
        profileView.setAlpha(0.8f);
        presenceView.setAlpha(0.8f);
    }

    /**
     * This follows the adapter-wide expand flag, not state kept per row.
     */
    void bindExpandedState() {
        if (recyclerAdapter.isExpand()) {
            showPlayerControls();
        } else {
            hidePlayerControls();
        }
    }

    /**
     * Same as the listened state, except the avatar and presence alpha are not reset.
     */
    void bindNormalState(ImageLoader imageLoader) {
        hidePlayerControls();
        imageLoader.loadImageViewAvatar(profileView, voicemailItem.getPicture(),
            voicemailItem.getDisplayText(), "", false);
        containerVoiceData.setBackgroundColor(ResourceUtils.getColor(context,
            voicemailItem.isUnlistened() ? R.color.voicemail_bg : R.color.app_details_bg));
    }

    /**
     * paused is static, so it reflects the last pause made by any holder. Because togglePlayback
     * gets false, an idle player is restarted.
     */
    public void resumeIfPaused() {
        if (paused) {
            togglePlayback(false);
        }

    }

    void bindItem(ImageLoader imageLoader, NGPresenceCache presenceCache,
        boolean selected) {

        ViewBinderUtil.bindTitle(displaNameView, voicemailItem);
        ViewBinderUtil.bindPresenceView(presenceView, voicemailItem, presenceCache, false);
        // The placeholder is the checked avatar when the row is selected and the default icon
        // otherwise.
        imageLoader.loadImageViewAvatar(profileView, voicemailItem.getPicture(),
            voicemailItem.getDisplayText(), "", selected ? R.drawable.checked_avatar :
            R.drawable.avatar_default_icon, false, selected);

        // For a private number, the subtitle and info badge are made INVISIBLE rather than GONE.
        // They keep their layout space, but the profile cannot be opened from them.
        if (!PhoneUtils.isPrivateNumber(voicemailItem.getPhoneNumber())) {
            subtitleView.setText(voicemailItem.getPhoneNumber());
            subtitleView.setVisibility(View.VISIBLE);
            newBadge.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setText(voicemailItem.getPhoneNumber());
            subtitleView.setVisibility(View.INVISIBLE);
            newBadge.setVisibility(View.INVISIBLE);
        }

        dateView.setText(voicemailItem.getDateFormatted());
        // The from/to line appears only for users with multiple lines and only when the item
        // carries the user's own number. Otherwise the line is removed.
        if (UserCapabilities.hasMultipleLines() && !TextUtils
            .isEmpty(voicemailItem.getUserPhoneNumber())) {

            final String fromPhoneNumber = voicemailItem.getPhoneNumber();
            // The 'to' label is the SIP account found for the user's number.
            final String toPhoneNumber = SipAccountUtils
                .getSipAccountByNumber(voicemailItem.getUserPhoneNumber());
            final String topStatusString = StringUtils
                .getFormattedStringApplayer(R.string.voicemail_incoming_from_and_to,
                    fromPhoneNumber, toPhoneNumber);
            final SpannableStringBuilder wordToSpan = new SpannableStringBuilder(topStatusString);
            // Each bold span starts at the first occurrence found by indexOf. For example, from
            // "100" and to "Sales" give two separate spans, but if both strings are equal the
            // spans cover the same range.
            wordToSpan.setSpan(new StyleSpan(Typeface.BOLD),
                topStatusString.indexOf(fromPhoneNumber),
                topStatusString.indexOf(fromPhoneNumber) + fromPhoneNumber.length(), 0);
            wordToSpan.setSpan(new StyleSpan(Typeface.BOLD),
                topStatusString.indexOf(toPhoneNumber),
                topStatusString.indexOf(toPhoneNumber) + toPhoneNumber.length(), 0);
            sliderTopTextView.setText(wordToSpan);
            sliderTopTextView.setVisibility(View.VISIBLE);

        } else {
            sliderTopTextView.setVisibility(View.GONE);
        }
        // The same formatted string fills the row's duration and the player's total time.
        final String durationMinutes = DateStringsUtil.secondsToString(voicemailItem.getDuration());
        voicemailDurationView.setText(durationMinutes);
        totalTimeView.setText(durationMinutes);
        // Unlistened items get a bold name and the action colour on the date. Listened items get
        // the regular typeface and the plain date colour.
        if (voicemailItem.isUnlistened()) {
            FuzeTextViewUtils
                .setTypeface(displaNameView, FuzeTypefaceManager.obtainTypeface(context, FuzeTypefaceManager.FuzeTypeface.ROBOTO_BOLD));
            dateView.setTextColor(context.getResources().getColor(R.color.generic_text_action_color));
        } else {
            FuzeTextViewUtils
                .setTypeface(displaNameView, FuzeTypefaceManager.obtainTypeface(context, FuzeTypefaceManager.FuzeTypeface.ROBOTO_REGULAR));
            dateView.setTextColor(context.getResources().getColor(R.color.voicemail_date_text));
        }

        // Show the play icon only on the paused item that is currently loaded in the player
        if ((int) this.seekBarView.getTag() != recyclerAdapter.getPlayingPosition() || !paused) {
            this.pauseImageButton.setImageResource(R.drawable.pause_btn_dark);
            RealWearUtils.setRwContentDescription(pauseImageButton, R.string.fuzeloc_generic_pause);
        } else {
            // This branch runs only when this row's tag equals the playing position and the shared
            // flag is paused. For example, with position 3 paused, row 3 shows play and every
            // other row shows pause.
            this.pauseImageButton.setImageResource(R.drawable.play_btn_dark);
            RealWearUtils.setRwContentDescription(pauseImageButton, R.string.lkid_play);
        }

    }

    /**
     * Activates the seek bar against the given player, with playedTimeView passed along for the
     * elapsed time.
     */
    void bindPlaybackTime(String time, MediaPlayer mediaPlayer) {
        totalTimeView.setText(time);
        seekBarView.setActiveAtPosition(mediaPlayer, playedTimeView);
    }

    void resetSeekBar() {
        seekBarView.setInactive();
    }

    /**
     * Collapsing only clears the adapter flag and resets the speaker. Callers pair it with
     * stopPlayback when audio must end.
     */
    void collapse() {
        speakerImageButton.setStopMode();
        recyclerAdapter.setExpand(false);
    }

    void setItem(VoicemailHistoryItem voicemailHistoryItem) {
        voicemailItem = voicemailHistoryItem;
    }

    /**
     * Sets the shared paused flag, which bindItem and resumeIfPaused read, and then notifies the
     * adapter.
     */
    public void showPausedState() {
        pauseImageButton.setImageResource(R.drawable.play_btn_dark);
        RealWearUtils.setRwContentDescription(pauseImageButton, R.string.lkid_play);
        speakerImageButton.setStopMode();
        paused = true;
        recyclerAdapter.onPausePlaying();
    }

    /**
     * While the spinner shows, the date and duration are hidden in its place. hideProgress
     * reverses this.
     */
    void showProgress() {
        if (mProgressVoicemail != null) {
            mProgressVoicemail.setVisibility(View.VISIBLE);
            dateView.setVisibility(View.GONE);
            voicemailDurationView.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the manager's player and clears its stored pause time to 0 before resetting the
     * speaker button.
     */
    void stopPlayback() {
        MediaPlayerManager.getInstance().stopPlayer(context);
        MediaPlayerManager.getInstance().setPauseAtTime(0L);
        speakerImageButton.setStopMode();
    }

    /**
     * A manual click (true) always takes the pause branch. With false, an idle player is restarted
     * from the manager's stored time, and the adapter is told which audio output was last chosen
     * and whether a wired headset is on.
     */
    public void togglePlayback(boolean fromManualClick) {
        if (!MediaPlayerManager.getInstance().isPlaying() && !fromManualClick) {
            MediaPlayerManager.getInstance().restartPlayAt(context);
            pauseImageButton.setImageResource(R.drawable.pause_btn_dark);
            RealWearUtils
                .setRwContentDescription(pauseImageButton, R.string.fuzeloc_generic_pause);
            recyclerAdapter.refreshPlayingItem();
            recyclerAdapter.onPlaying(speakerImageButton.getLastChosenMediaSrc(),
                speakerImageButton.isWiredHeadsetOn());
            // Cleared after the adapter callbacks, so the flag stays true while they run.
            paused = false;
            MixPanelEventsHelper.trackVoicemail("played", "list");
        } else {
            MediaPlayerManager.getInstance().pausePlaying(context);
            showPausedState();
        }

    }

    /**
     * A final wrapper that performs exactly what stopPlayback does.
     */
    final void stopCurrentPlayback() {
        stopPlayback();
    }

    FuzeSeekBarVoicemail getSeekBarView() {
        return seekBarView;
    }

    VoicemailHistoryItem getVoicemailItem() {
        return voicemailItem;
    }

    void hideProgress() {
        if (mProgressVoicemail != null) {
            mProgressVoicemail.setVisibility(View.GONE);
            dateView.setVisibility(View.VISIBLE);
            voicemailDurationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the adapter-wide flag, so a later bindExpandedState on a holder shows its controls.
     */
    void expand() {
        recyclerAdapter.setExpand(true);
        speakerImageButton.setStopMode();

    }

    /**
     * Hides the spinner, marks an unlistened item as listened through the adapter, and then
     * attaches the completion handler.
     */
    void prepareForPlayback() {
        hideProgress();
        if (voicemailItem.isUnlistened()) {
            final List<VoicemailHistoryItem> itemsToMark = new ArrayList<>();
            itemsToMark.add(voicemailItem);
            recyclerAdapter.markAsListened(itemsToMark);
        }
        // The listener goes on the player object the manager returns now, so it does not carry
        // over to a player object obtained later.
        MediaPlayerManager.getInstance().getPlayer()
            .setOnCompletionListener((MediaPlayer mp) -> onPlaybackCompleted(mp));
    }

}
