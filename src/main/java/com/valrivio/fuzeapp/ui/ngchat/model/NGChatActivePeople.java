/*
 * Tracks which entity ids are typing or recording in one conversation and builds a short status
 * line from their contact names. Typing ids come from add or swapWriting, and recording ids from
 * swapRecording. Each of these calls restarts a 10-second timer whose task empties the list and,
 * when a conversation id is set, posts an empty event on the bus. getActiveString resolves the ids
 * to first names through the contacts cache and picks a one-name, two-name or "several" string.
 * The lists are copy-on-write because timer threads clear them while callers read them.
 */
package com.valrivio.fuzeapp.ui.ngchat.model;

import android.text.TextUtils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.bus.ParticipantRecordingEvent;
import com.valrivio.fuzeapp.controller.bus.ParticipantTypingEvent;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.domain.model.chat.Participant;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;

import com.valrivio.fuzeapp.contacts.ContactsCacheManager;

public class NGChatActivePeople {

    /**
     * Entity ids currently shown as typing; add skips an id already present.
     */
    private List<String> writingUsers = new CopyOnWriteArrayList<>();
    private List<String> recordingUsers = new CopyOnWriteArrayList<>();
    private String conversationId;
    /**
     * Each Timer owns one background thread; it is created on first use and reused for later
     * schedules.
     */
    private Timer typingTimer;
    private Timer recordingTimer;
    private TimerTask recordingTask;
    private TimerTask typingTask;

    public NGChatActivePeople() {
        this(null);
    }

    public NGChatActivePeople(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Runs on the recording Timer's thread about 10 s after the latest swapRecording that left the
     * list non-empty.
     */
    private class RecordingClearTask extends TimerTask {

        @Override public void run() {
            recordingUsers.clear();
            // With no conversation id the list is still emptied, but no event is posted.
            if (!TextUtils.isEmpty(conversationId)) {
                BusProvider.getInstance().post(new ParticipantRecordingEvent(conversationId, Collections.emptyList()));
            }
        }
    }

    private class TypingClearTask extends TimerTask {

        @Override public void run() {
            writingUsers.clear();
            if (!TextUtils.isEmpty(conversationId)) {
                BusProvider.getInstance().post(new ParticipantTypingEvent(conversationId, null));
            }
        }
    }

    /**
     * Schedules only when there is someone to clear; an empty list leaves any pending task in
     * place. The old task is cancelled and a new one is created because a cancelled or already
     * scheduled TimerTask cannot be scheduled again. As a result, every call pushes the clear back
     * to a full 10 000 ms from now.
     */
    private void scheduleRecordingClear() {
        if (!recordingUsers.isEmpty()) {

            // clean old job
            if (recordingTask != null) {
                recordingTask.cancel();
                recordingTask = null;
            }

            if (recordingTimer == null) {
                recordingTimer = new Timer();
            }

            recordingTask = new RecordingClearTask();
            recordingTimer.schedule(recordingTask, 10_000);
        }
    }

    /**
     * Same pattern as for recording: for example, calling add at t=0 and again at t=6 s cancels
     * the first task, so the list clears at t=16 s, not 10 s.
     */
    private void scheduleTypingClear() {
        if (!writingUsers.isEmpty()) {

            // clean old job
            if (typingTask != null) {
                typingTask.cancel();
                typingTask = null;
            }

            if (typingTimer == null) {
                typingTimer = new Timer();
            }

            typingTask = new TypingClearTask();
            typingTimer.schedule(typingTask, 10_000);
        }
    }

    /**
     * Adds one typing id without the isNGUserEntityId filter that swapWriting applies, then
     * restarts the typing timeout.
     */
    public void add(String recipient) {

        if (!writingUsers.contains(recipient)) {
            writingUsers.add(recipient);
        }
        scheduleTypingClear();
    }

    /**
     * Each id's hashCode is the key for a lookup in the cached contact summaries, and ids with no
     * cached contact are dropped, so there can be fewer names than ids. When both name lists have
     * more than two names, one combined string is used. Otherwise the typing part is followed by
     * the recording part. For example, one typing name and two recording names give the
     * single-typing text, ", " and the plural recording text. If no names are found, the result is
     * "".
     */
    public String getActiveString() {
        String activeString;
        List<String> writingNames = new ArrayList<>();

        if (isAnyoneWriting()) {
            // A failed or interrupted cache fetch ends the loop; names already collected are still
            // used.
            try {
                for (String s : writingUsers) {
                    CachedContactSummary contact = ContactsCacheManager.getInstance()
                            .fetchContactsSummaryCached().get(s.hashCode());
                    if (null != contact) {
                        writingNames.add(StringUtils.getFirstWord(contact.getDisplayName()));
                    }
                }
            } catch (InterruptedException | ExecutionException e) {
            }
        }

        List<String> recordingNames = new ArrayList<>();
        if (isAnyoneRecording()) {
            try {
                for (String s : recordingUsers) {
                    CachedContactSummary contact = ContactsCacheManager.getInstance()
                            .fetchContactsSummaryCached().get(s.hashCode());
                    if (null != contact) {
                        recordingNames.add(StringUtils.getFirstWord(contact.getDisplayName()));
                    }
                }
            } catch (InterruptedException | ExecutionException e) {
            }
        }

        // The combined message needs more than two names on both sides. For example, 3 typing and
        // 2 recording take the else branch and give the several-typing text plus the two-name
        // recording text.
        if (writingNames.size() > 2 && recordingNames.size() > 2) {
            activeString = ResourceUtils.getString(R.string.ptt_several_people_are_typing_and_recording);

        } else {
            StringBuilder others = new StringBuilder("");
            if (isAnyoneWriting()) {
                if (writingNames.size() == 1) {
                    others.append(StringUtils.getFormattedStringApplayer(R.string.lkid_is_typing_single, StringUtils.getFirstWord(writingNames.get(0))));
                } else if (writingNames.size() == 2) {
                    others.append(StringUtils.getFormattedStringApplayer(R.string.lkid_is_typing_plural, StringUtils.getFirstWord(writingNames.get(0)), StringUtils.getFirstWord(writingNames.get(1))));
                } else if (writingNames.size() > 2) {
                    others.append(ResourceUtils.getString(R.string.fuzeloc_chat_severaltyping));
                }
            }

            if (isAnyoneRecording()) {
                // The separator is added only when both a typing part and a recording part are appended.
                if (writingNames.size() > 0 && recordingNames.size() > 0) {
                    others.append(", ");
                }
                if (recordingNames.size() == 1) {
                    others.append(StringUtils.getFormattedStringApplayer(R.string.lkid_is_recording_single, StringUtils.getFirstWord(recordingNames.get(0))));
                } else if (recordingNames.size() == 2) {
                    others.append(StringUtils.getFormattedStringApplayer(R.string.lkid_is_recording_plural, StringUtils.getFirstWord(recordingNames.get(0)), StringUtils.getFirstWord(recordingNames.get(1))));
                } else if (recordingNames.size() > 2) {
                    others.append(ResourceUtils.getString(R.string.ptt_several_people_are_recording_audio));
                }

            }

            activeString = others.toString();
        }

        return activeString;
    }

    public boolean isAnyoneRecording() {
        return recordingUsers.size() != 0;
    }

    public boolean isAnyoneWriting() {
        return writingUsers.size() != 0;
    }

    public boolean isAnyoneWritingOrRecording() {
        return isAnyoneWriting() || isAnyoneRecording();
    }

    /**
     * Removes the id only from the typing list and leaves the timer alone; recording ids change
     * only through swapRecording or the timeout.
     */
    public void remove(String entityId) {
        if (writingUsers.contains(entityId)) {
            writingUsers.remove(entityId);
        }
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Replaces the whole recording set rather than merging into it. A null or empty list empties
     * the set, and ids accepted by NGChatUtil.isNGUserEntityId are skipped.
     */
    public void swapRecording(List<Participant> recordingUsers) {
        this.recordingUsers.clear();
        if (recordingUsers != null) {
            for (Participant u : recordingUsers) {
                if (!NGChatUtil.isNGUserEntityId(u.getEntityId())) {
                    this.recordingUsers.add(u.getEntityId());
                }
            }
        }

        scheduleRecordingClear();
    }

    /**
     * Replaces the typing set the same way; ids added earlier through add are dropped unless they
     * appear in the new list.
     */
    public void swapWriting(List<Participant> writingUsers) {
        this.writingUsers.clear();
        if (writingUsers != null) {
            for (Participant u : writingUsers) {
                if (!NGChatUtil.isNGUserEntityId(u.getEntityId())) {
                    this.writingUsers.add(u.getEntityId());
                }
            }
        }

        scheduleTypingClear();
    }
}
