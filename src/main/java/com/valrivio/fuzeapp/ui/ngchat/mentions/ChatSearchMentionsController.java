/*
 * Turns typed "from:", "in:", "before:" and "after:" keywords in a chat search box into mentions,
 * each holding a text position, a command id and a display string. onSearchTextChanged either
 * removes a whole mention under the cursor, or shifts stored positions and calls
 * updateSearchState, which finds the keyword fragment before the cursor. A before/after fragment
 * opens a date picker; a from/in fragment goes through searchDispatcher to a contacts loader.
 * swapCursors fills the picker list, and onItemClick or onDateSet swaps the fragment for a
 * rendered mention. Getters turn the shared mention state into ids, ISO dates and free query text.
 */
package com.valrivio.fuzeapp.ui.ngchat.mentions;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.cursors.ConversationCursor;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.preference.UserAccountConfig;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Conversation;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Kind;
import com.valrivio.fuzeapp.ui.base.FuzeItemDecorator;
import com.valrivio.fuzeapp.ui.base.fragments.EditTextToolbarListener;
import com.valrivio.fuzeapp.ui.base.rvadapters.ListAdapterListener;
import com.valrivio.fuzeapp.ui.chatsearch.FiltersAdapter;
import com.valrivio.fuzeapp.ui.contacts.GroupsLoader;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.meetings.schedule.DatePickerFragment;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.util.AnimUtils;
import com.valrivio.fuzeapp.util.ControlSequencesUtils;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.FuzeDispatcher;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Implements the adapter click listener, the callbacks for both picker loaders, the group loader
 * callback and the date picker listener, so every result or pick comes back to this one object and
 * its shared mention state.
 */
public class ChatSearchMentionsController implements
        ListAdapterListener<ContactsItem>, LoaderManager.LoaderCallbacks, GroupsLoader.Callback,
        DatePickerFragment.DatePickerDialogListener {

    /**
     * Pattern for the visible date of before/after mentions; Joda-Time prints it in addFilterTerm
     * and onDateSet.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Each mention's label is one of these four keywords, and "me" is the display text of a
     * mention that stands for the current user.
     */
    public static final String FROM_WORD = "from:";
    public static final String IN_WORD = "in:";
    public static final String AFTER_WORD = "after:";
    public static final String BEFORE_WORD = "before:";
    public static final String ME_WORD = "me";

    public static final String INPUT = "input";
    public static final String CURRENT_WORD = "current.word";
    public static final String FROM_MENTIONS = "from.mentions";
    public static final String IN_MENTIONS = "in.mentions";
    public static final String AFTER_MENTION = "after.mention";
    public static final String BEFORE_MENTION = "before.mention";
    public static final String CURRENT_LOADER_ID = "current.loader.id";
    public static final String CHAT_SEARCH_CONVERSATION_ID = "chat.search.conversation.id";
    public static final String CHAT_SEARCH_DISPLAY_NAME = "chat.search.display.name";
    public static final String LAST_SEARCHED_TEXT = "last.searched.text";

    /**
     * Each pattern must end at the end of the examined text: the keyword, optional spaces, then at
     * most three words, the first two each allowing one trailing whitespace character. For "hi
     * from: ann lee" the match is "from: ann lee". With a fourth word after the keyword nothing
     * matches, so no lookup runs.
     */
    private static final Pattern fromWordPattern = Pattern.compile("((from:\\s*)(\\w+\\s?)?(\\w+\\s?)?(\\w+)?)$");
    private static final Pattern inWordPattern = Pattern.compile("((in:\\s*)(\\w+\\s?)?(\\w+\\s?)?(\\w+)?)$");
    private static final Pattern beforeWordPattern = Pattern.compile("((before:\\s*)(\\w+\\s?)?(\\w+\\s?)?(\\w+)?)$");
    private static final Pattern afterWordPattern = Pattern.compile("((after:\\s*)(\\w+\\s?)?(\\w+\\s?)?(\\w+)?)$");

    /**
     * Bundle key under which the filter text reaches onCreateLoader.
     */
    public static String QUERY_ARG = "query";

    /**
     * Loader id for the "in:" picker; the "from:" picker uses the literal 1236. Contacts from this
     * loader are merged with group conversations before they are shown.
     */
    public static final int IN_LOADER_ID = 1237;

    /**
     * Keyword argument of the latest from/in lookup, e.g. "ann" for "from: ann". It is passed to
     * the adapter with each cursor and checked in swapCursors to decide whether to add the current
     * user's row.
     */
    private String query;
    /**
     * Last text written to the search box, kept in step by setEditTextString and
     * updateSearchState.
     */
    private String input = "";
    /**
     * Id of the loader whose rows the picker shows, or -1 when none. onItemClick(ContactsItem)
     * reads it to tell from picks apart from in picks.
     */
    private int currentLoaderId = -1;
    private String lastSearchedText;

    /**
     * Keyword fragment that ends at the cursor, with its start and end indexes, or null when the
     * cursor is not in one. Picks replace this text.
     */
    private CurrentWord currentWord;
    private FuzeDispatcher searchDispatcher;
    private GroupsLoader groupsLoader;
    private EditTextToolbarListener editTextToolbarListener;

    /**
     * From and in can hold several mentions each, while before and after each have a single slot.
     */
    private List<ChatSearchMention> fromMentions;
    private List<ChatSearchMention> inMentions;
    private ChatSearchMention afterMention;
    private ChatSearchMention beforeMention;

    private RecyclerView mentionsRecyclerView;
    private MentionsRecyclerAdapter mentionsAdapter;

    private  Listener listener;
    private AppCompatActivity activity;
    /**
     * Kept so that a picker already showing is not duplicated and can later be dismissed or
     * relinked.
     */
    private DatePickerFragment datePickerFragment;

    /**
     * Contacts result of the in loader, held until the group conversations arrive in
     * onGroupsLoaded.
     */
    private Cursor contactCursor;
    private Animation slideInAnimation;

    /**
     * SimpleDateFormat is not thread safe, so each thread gets its own instance. Dates are written
     * as GMT timestamps with a literal Z, so midnight GMT prints with T00:00:00Z.
     */
    private final static ThreadLocal<DateFormat> isoDateFormat = new ThreadLocal<DateFormat>() {
        @Override
        public DateFormat initialValue() {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            return dateFormat;
        }
    };

    /**
     * The adapter's clicks come back here, and the dispatcher's runnable is set to
     * runPendingSearch. The picker view arrives later through setMentionsRecyclerView and must be
     * set before any result is shown.
     */
    public ChatSearchMentionsController(AppCompatActivity activity, EditTextToolbarListener editTextToolbarListener) {
        this.editTextToolbarListener = editTextToolbarListener;
        this.activity = activity;

        this.fromMentions = new ArrayList<>();
        this.inMentions = new ArrayList<>();

        this.mentionsAdapter = new MentionsRecyclerAdapter(this.activity, false);
        mentionsAdapter.setListAdapterListener(this);

        // Loaded once and reused every time the picker is shown.
        slideInAnimation = AnimationUtils.loadAnimation(FuzeApplication.getContext(), R.anim.slide_in_up_fade);
        slideInAnimation.setInterpolator(AnimUtils.getInterpolatorEaseIn());

        // updateSearchState feeds this dispatcher; its runnable runs the loader search for
        // whatever the current word is at that moment.
        searchDispatcher = new FuzeDispatcher(100);
        searchDispatcher.setRunnable(() -> runPendingSearch());
    }

    /**
     * Builds a list with all the active mentions
     * @return list of active mentions
     */
    private List<ChatSearchMention> getAllMentions() {
        // The order is from, in, before, after; renderInputs hands this list to MentionsRender.
        List<ChatSearchMention> mentions = new ArrayList<>();
        if (fromMentions != null && fromMentions.size() > 0) {
            mentions.addAll(fromMentions);
        }
        if (inMentions != null && inMentions.size() > 0) {
            mentions.addAll(inMentions);
        }
        if (beforeMention != null) {
            mentions.add(beforeMention);
        }
        if (afterMention != null) {
            mentions.add(afterMention);
        }
        return mentions;
    }

    /**
     * Moves every mention that starts at or after position - 1 by length, which is negative for
     * deletions. Example: position 5 and length 3 move mentions at 4 or later three places right,
     * while a mention at 2 stays. Position 0 returns early, so nothing shifts.
     */
    private void shiftMentionPositions(int length, int position) {
        if (position == 0) {
            // there is no new character so no mentions should shift
            return;
        }

        for (Mention mention : fromMentions) {
            if (mention.getPosition() >= (position - 1)) {
                mention.setPosition(mention.getPosition() + length);
            }
        }
        for (Mention mention : inMentions) {
            if (mention.getPosition() >= (position - 1)) {
                mention.setPosition(mention.getPosition() + length);
            }
        }
        if (beforeMention != null && beforeMention.getPosition() >= (position - 1)) {
            beforeMention.setPosition(beforeMention.getPosition() + length);
        }
        if (afterMention != null && afterMention.getPosition() >= (position - 1)) {
            afterMention.setPosition(afterMention.getPosition() + length);
        }
    }

    /**
     * Runs when the current word is exactly "from: me " with a trailing space. It records a from
     * mention for the user's entity id at the word's start and clears currentWord so no lookup
     * follows. It then re-renders and puts the cursor past "me". Example: if the rendered text is
     * "from: me ", lastIndexOf("me") is 6, meHighlight is 8 and the selection goes to 9.
     */
    private void addSelfFromMention() {
        ChatSearchMention self = new ChatSearchMention(FROM_WORD,            // label
                                                        NGChatUtil.getNGUserEntityId(),    // command
                                                        ME_WORD,         // display
                                                        0);                        // time

        self.setPosition(currentWord.getStartIndex());
        fromMentions.add(self);
        currentWord = null;
        renderInputs(input);
        int meHighlight = input.lastIndexOf(ME_WORD) + 2;
        editTextToolbarListener.setSelection(meHighlight + 1);
    }

    /**
     * Builds a one-row cursor for the current user with the same columns as contact rows, so it
     * can head a MergeCursor in swapCursors. The id is -1. The name is the display name, or the
     * username when that is empty, followed by " (me)". The ng account column carries the user's
     * entity id, so picking this row resolves to the user.
     */
    private Cursor buildSelfCursor() {
        String[] columns = new String[] {"_id",
                "Name",
                "Phone",
                "contact_picture",
                "contact_group",
                "contact_phone",
                "contact_messaging_account",
                "contact_messaging_ng_account",
                "contact_has_phone",
                "contact_deleted",
                "contact_type" };

        MatrixCursor self = new MatrixCursor(columns);
        UserAccountConfig userAccountConfig = SettingManager.getInstance().getUserAccountConfig();

        String userName = !TextUtils.isEmpty(userAccountConfig.getDisplayName()) ? userAccountConfig.getDisplayName() : userAccountConfig.getUsername();
        userName += " (" + ME_WORD + ")";

        // The single group is wrapped in a list and written as JSON, the same list form that
        // onGroupsLoaded puts in this column as "[]".
        String groups = FuzeGsonUtil.getInstance().toJson(Arrays.asList(userAccountConfig.getGroup()));

        String[] contactData = new String[] {String.valueOf(-1),           // ID
                        userName,                                          // Name
                        userAccountConfig.getPhoneNumber(),                // Phone
                        userAccountConfig.getPictureUriString(),           // Picture
                        groups,                                            // Groups
                        userAccountConfig.getPhoneNumber(),                // Contact Phone
                        "",  // Contact Messaging Account
                        NGChatUtil.getNGUserEntityId(),                 // Contact Messaging NG Account
                        "1",                                               // Contact Has Phone
                        "0",                                               // Contact Deleted
                        ""};                                               // Contact Type

        self.addRow(contactData);

        return self;
    }

    /**
     * Removes entire mention from search box but stops editing when cursor is touching beginning but not inside the mention.
     */
    private boolean removeMentionAtCursor(String filterText, int deletedLength) {
        // A bare keyword being deleted is handled first and takes priority over any mention.
        if (removeCurrentKeyword(filterText, deletedLength)) {
            return true;
        }
        // The cursor counts as inside a mention only when it is strictly between position + 1 and
        // position + length, so a cursor at the mention's first characters or at its end leaves it
        // alone. Example: a mention at 6 with length 9 is hit for cursors 8 to 14.
        int startSelection = editTextToolbarListener.getSelectionStart();
        for (ChatSearchMention mention : fromMentions) {
            if (startSelection > mention.getPosition() + 1 &&
                    startSelection < mention.getPosition() + mention.getLength()) {
                // within mention so remove entire mention
                if (deletedLength < 0) {
                    // On a deletion, the display text is cut starting at the mention's position
                    // and the text is trimmed. The cursor then goes right after the label, e.g.
                    // position 6 plus "from:" gives 11. If the display text is no longer in the
                    // box, the cursor goes to the end.
                    int shiftLength = -mention.getLength();
                    int startRemove;
                    int newCursorPos;
                    if (filterText.contains(mention.getDisplay())) {
                        startRemove = mention.getPosition();
                        newCursorPos = startRemove + mention.getLabel().trim().length();
                        filterText = StringUtils.replace(filterText, mention.getDisplay(), "", startRemove);
                        filterText = filterText.trim();
                    } else {
                        newCursorPos = filterText.length();
                    }

                    // Each removal inside the for-each is followed at once by a return, so the
                    // loop never continues over the changed list.
                    fromMentions.remove(mention);

                    // Later mentions move left by the full mention length before rendering, so the
                    // render spans line up with the shortened text.
                    shiftMentionPositions(shiftLength, startSelection);
                    renderInputs(filterText);
                    updateSearchState(filterText, newCursorPos);
                    editTextToolbarListener.setSelection(newCursorPos);
                    return true;
                } else if (deletedLength > 0) {
                    // A character was added in the middle of the mention:
                    // drop the mention and re-render the text.
                    fromMentions.remove(mention);
                    // Returns false so that onSearchTextChanged still shifts positions and
                    // rebuilds the search state for the typed character.
                    renderInputs(editTextToolbarListener.getText());
                    editTextToolbarListener.setSelection(startSelection);
                    return false;
                }
            }
        }

        // Same handling as for from mentions, applied to in mentions.
        for (ChatSearchMention mention : inMentions) {
            if (startSelection > mention.getPosition() + 1 &&
                    startSelection < mention.getPosition() + mention.getLength()) {
                // within mention so remove entire mention
                if (deletedLength < 0) {
                    int shiftLength = -mention.getLength();
                    int startRemove;
                    int newCursorPos;
                    if (filterText.contains(mention.getDisplay())) {
                        startRemove = mention.getPosition();
                        newCursorPos = startRemove + mention.getLabel().trim().length();
                        filterText = StringUtils.replace(filterText, mention.getDisplay(), "", startRemove);
                        filterText = filterText.trim();
                    } else {
                        newCursorPos = filterText.length();
                    }

                    inMentions.remove(mention);

                    shiftMentionPositions(shiftLength, startSelection);
                    renderInputs(filterText);
                    updateSearchState(filterText, newCursorPos);
                    editTextToolbarListener.setSelection(newCursorPos);
                    return true;
                } else if (deletedLength > 0) {
                    // A character was added in the middle of the mention:
                    // drop the mention and re-render the text.
                    inMentions.remove(mention);
                    renderInputs(editTextToolbarListener.getText());
                    editTextToolbarListener.setSelection(startSelection);
                    return false;
                }
            }
        }

        // Unlike the from/in checks, the before check also requires the mention's position to be
        // non-negative.
        if (beforeMention != null &&
                startSelection > beforeMention.getPosition() + 1 &&
                startSelection < beforeMention.getPosition() + beforeMention.getLength() &&
                beforeMention.getPosition() > -1) {
            // within mention so remove entire mention
            if (deletedLength < 0) {
                int shiftLength = -beforeMention.getLength();
                int startRemove;
                int newCursorPos;
                if (filterText.contains(beforeMention.getDisplay())) {
                    startRemove = beforeMention.getPosition();
                    newCursorPos = startRemove + beforeMention.getLabel().trim().length();
                    filterText = StringUtils.replace(filterText, beforeMention.getDisplay(), "", startRemove);
                    filterText = filterText.trim();
                } else {
                    newCursorPos = filterText.length();
                }

                beforeMention = null;

                shiftMentionPositions(shiftLength, startSelection);
                renderInputs(filterText);
                updateSearchState(filterText, newCursorPos);
                editTextToolbarListener.setSelection(newCursorPos);
                return true;
            } else if (deletedLength > 0) {
                // The user should never be able to add a character in the middle
                // of the mention. If he does, just reset the mentions to what
                // they should be.
                renderInputs(editTextToolbarListener.getText());
                editTextToolbarListener.setSelection(startSelection);
                return false;
            }
        }

        // Same handling as for the before mention, but without the position guard.
        if (afterMention != null &&
                startSelection > afterMention.getPosition() + 1 &&
                startSelection < afterMention.getPosition() + afterMention.getLength()) {
            // within mention so remove entire mention
            if (deletedLength < 0) {
                int shiftLength = -afterMention.getLength();
                int startRemove;
                int newCursorPos;
                if (filterText.contains(afterMention.getDisplay())) {
                    startRemove = afterMention.getPosition();
                    newCursorPos = startRemove + afterMention.getLabel().trim().length();
                    filterText = StringUtils.replace(filterText, afterMention.getDisplay(), "", startRemove);
                    filterText = filterText.trim();
                } else {
                    newCursorPos = filterText.length();
                }

                afterMention = null;

                shiftMentionPositions(shiftLength, startSelection);
                renderInputs(filterText);
                updateSearchState(filterText, newCursorPos);
                editTextToolbarListener.setSelection(newCursorPos);
                return true;
            } else if (deletedLength > 0) {
                // The user should never be able to add a character in the middle
                // of the mention. If he does, just reset the mentions to what
                // they should be.
                renderInputs(editTextToolbarListener.getText());
                editTextToolbarListener.setSelection(startSelection);
                return false;
            }
        }
        // False means no mention was touched, so the caller treats the edit as plain text.
        return false;
    }

    /**
     * Mark as removed the current keyword (in: , from: , before:, after:) only if we are
     * typing ONLY that word.
     */
    private boolean removeCurrentKeyword(String filterText, int deletedLength) {
        // Applies only to deletions while the tracked word is exactly a bare keyword, with no
        // trailing space or argument, e.g. "in:". The keyword is cut at its start index and the
        // cursor is placed there.
        if (deletedLength < 0 && currentWord != null &&
                filterText.contains(currentWord.text) &&
                (currentWord.text.equals(FROM_WORD) || currentWord.text.equals(IN_WORD) ||
                    currentWord.text.equals(BEFORE_WORD) || currentWord.text.equals(AFTER_WORD))) {
            int startRemove;
            int newCursorPos;

            startRemove = currentWord.startIndex;
            newCursorPos = startRemove;
            filterText = StringUtils.replace(filterText, currentWord.text, "", startRemove);

            renderInputs(filterText);
            updateSearchState(filterText, newCursorPos);
            editTextToolbarListener.setSelection(newCursorPos);
            return true;
        }
        return false;
    }

    /**
     * Converts a messaging service ng account into the "me" mention when the
     * mentioned account represents the current user.
     */
    private ChatSearchMention toSelfMention(ChatSearchMention mention) {
        // Matches on the command alone; any other mention is returned as the same object,
        // unchanged.
        return TextUtils.equals(mention.getCommand(),
                        NGChatUtil.getNGUserEntityId()) ?
                            new ChatSearchMention(FROM_WORD,            // label
                                                    mention.getCommand(),    // command
                                                    ME_WORD,         // display
                                                    0) :
                            mention;
    }

    private void destroyFromLoader() {
        // 1236 is the from picker's loader id, written as a literal here and in startFromSearch
        // and onItemClick.
        activity.getLoaderManager().destroyLoader(1236);
    }

    private void destroyInLoader() {
        activity.getLoaderManager().destroyLoader(IN_LOADER_ID);
    }

    /**
     * Looks at the text from startAt up to the cursor and tries the from, in, after and before
     * patterns in that order; the first one that matches at the cursor wins. The word's start is
     * the cursor minus the match length: for "hi from: an" with the cursor at 11, the match "from:
     * an" has length 8, giving start 3 and end 11. Returns null for a negative cursor, or when the
     * cursor sits at a from/in mention's end or one past it, so a finished mention does not reopen
     * the picker.
     */
    private CurrentWord findCurrentWord(String filterText, int cursorPosition, int startAt) {
        if (cursorPosition < 0) {
            return null;
        }

        // if cursor is in the right side a mention do not search the word
        for (Mention mention : fromMentions) {
            if (cursorPosition == mention.getEndPosition() ||
                    cursorPosition == mention.getEndPosition() + 1) {
                return null;
            }
        }
        for (Mention mention : inMentions) {
            if (cursorPosition == mention.getEndPosition() ||
                    cursorPosition == mention.getEndPosition() + 1) {
                return null;
            }
        }

        // Indexes past the end of the text return null instead of reaching substring.
        if (startAt > filterText.length() || cursorPosition > filterText.length()) {
            return null;
        }

        final String subString = filterText.substring(startAt, cursorPosition);

        Matcher matcher = fromWordPattern.matcher(subString);
        String currentWordText = null;
        // The pattern is anchored at the end, so the loop leaves the one match, if there is one.
        while (matcher.find()) {
            currentWordText = matcher.group();
        }
        if (!TextUtils.isEmpty(currentWordText)) {
            return new CurrentWord(currentWordText, cursorPosition - currentWordText.length(), cursorPosition);
        }

        matcher = inWordPattern.matcher(subString);
        currentWordText = null;
        while (matcher.find()) {
            currentWordText = matcher.group();
        }
        if (!TextUtils.isEmpty(currentWordText)) {
            return new CurrentWord(currentWordText, cursorPosition - currentWordText.length(), cursorPosition);
        }

        matcher = afterWordPattern.matcher(subString);
        currentWordText = null;
        while (matcher.find()) {
            currentWordText = matcher.group();
        }
        if (!TextUtils.isEmpty(currentWordText)) {
            return new CurrentWord(currentWordText, cursorPosition - currentWordText.length(), cursorPosition);
        }

        matcher = beforeWordPattern.matcher(subString);
        currentWordText = null;
        while (matcher.find()) {
            currentWordText = matcher.group();
        }
        if (!TextUtils.isEmpty(currentWordText)) {
            return new CurrentWord(currentWordText, cursorPosition - currentWordText.length(), cursorPosition);
        }
        return null;
    }

    /**
     * Appends a mention at the end of the trimmed text. Cases 1 to 4 map to from, in, before and
     * after; any other type does nothing. Example: text "hello" gives prefix "hello ", so the
     * position is 6 and the text becomes "hello from: Ann ".
     */
    public void addFilterTerm(int filterType, String wholeNgAccount, String conversationId,
                                      String displayName, long time) {
        ChatSearchMention mention;
        switch (filterType) {
            case FiltersAdapter.FROM:
                mention = new ChatSearchMention(FROM_WORD, wholeNgAccount, displayName, 0);
                fromMentions.add(mention);
                break;
            case FiltersAdapter.IN:
                mention = new ChatSearchMention(IN_WORD, conversationId, displayName, 0);
                inMentions.add(mention);
                break;
            case FiltersAdapter.BEFORE:
                mention = new ChatSearchMention(BEFORE_WORD,
                                            null,
                                            DateTimeFormat.forPattern(DATE_FORMAT).print(time),
                                            time);
                beforeMention = mention;
                break;
            case FiltersAdapter.AFTER:
                mention = new ChatSearchMention(AFTER_WORD,
                                            null,
                                            DateTimeFormat.forPattern(DATE_FORMAT).print(time),
                                            time);
                afterMention = mention;
                break;
            default:
                return;
        }


        // The text is trimmed before the mention's position is taken, so trailing spaces do not
        // push the mention right.
        String replaceSearch = editTextToolbarListener.getText().trim();

        String prefix = replaceSearch + (TextUtils.isEmpty(replaceSearch) ? "" : " ");
        int startReplace = prefix.length();

        mention.setPosition(startReplace);
        replaceSearch = prefix + mention.getLabel() + " " + mention.getDisplay() + " ";

        renderInputs(replaceSearch);
        editTextToolbarListener.setSelection(mention.getPosition() + mention.getLength() + 1);
        hideMentionResultView();
    }

    /**
     * Clearing the reference lets showDatePicker create a new fragment next time.
     */
    public void dismissDatePicker() {
        if (datePickerFragment != null) {
            datePickerFragment.dismissAllowingStateLoss();
            datePickerFragment = null;
        }
    }

    /**
     * Adds one calendar day to the picked time before formatting, so the after bound starts at the
     * following day rather than the picked one. A mention at midnight of day D yields midnight of
     * D + 1 in the device's calendar, printed in GMT.
     */
    public String getAfterDate() {
        if (afterMention == null) {
            return null;
        }

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(afterMention.getTime());
        c.add(Calendar.DATE, 1);  // number of days to add
        return isoDateFormat.get().format(c.getTime());
    }

    public ChatSearchMention getAfterMention() {
        return afterMention;
    }

    /**
     * Joins the from commands with commas and drops the last comma, so commands a and b give
     * "a,b". Returns null when there are no from mentions, never an empty string.
     */
    public String getAuthorIds() {
        if (fromMentions == null || fromMentions.size() == 0) {
            return null;
        }

        StringBuilder ids = new StringBuilder();
        for (ChatSearchMention mention : fromMentions) {
            ids.append(mention.getCommand());
            ids.append(",");
        }
        ids.deleteCharAt(ids.length() - 1);

        return ids.toString();
    }

    /**
     * Formats the picked time unchanged, unlike getAfterDate.
     */
    public String getBeforeDate() {
        if (beforeMention == null) {
            return null;
        }

        return isoDateFormat.get().format(new Date(beforeMention.getTime()));
    }

    public ChatSearchMention getBeforeMention() {
        return beforeMention;
    }

    /**
     * In commands are conversation ids, or "0" when onItemClick found none; they are joined the
     * same way as in getAuthorIds.
     */
    public String getConversationIds() {
        if (inMentions == null || inMentions.size() == 0) {
            return null;
        }

        StringBuilder ids = new StringBuilder();
        for (ChatSearchMention mention : inMentions) {
            ids.append(mention.getCommand());
            ids.append(",");
        }
        ids.deleteCharAt(ids.length() - 1);

        return ids.toString();
    }

    /**
     * Returns 0 when no toolbar listener is set.
     */
    public int getCurrentCursorPos() {
        return editTextToolbarListener != null ? editTextToolbarListener.getSelectionEnd() : 0;
    }

    public int getCurrentLoaderId() {
        return currentLoaderId;
    }

    public CurrentWord getCurrentWord() {
        return currentWord;
    }

    public List<ChatSearchMention> getFromMentions() {
        return fromMentions;
    }

    public List<ChatSearchMention> getInMentions() {
        return inMentions;
    }

    public String getInput() {
        return input;
    }

    public String getLastSearchedText() {
        return lastSearchedText;
    }

    /**
     * Strips mention text from input to leave the free search words. For each keyword it finds the
     * first occurrence and removes getLength() characters there, but only when the text at that
     * spot starts with the label, a space and the display; it then looks for the next occurrence.
     * Mentions are tried in list order, each once, so a mention whose text is not at the current
     * occurrence is passed over. If getLength() covers "from: Ann", then "from: Ann hi" returns
     * "hi".
     */
    public String getQueriableString() {
        String queriable = new String(input);

        int from = queriable.indexOf(FROM_WORD);
        if (fromMentions != null && fromMentions.size() > 0) {
            for (int i = 0; from > -1 && i < fromMentions.size(); i++) {
                ChatSearchMention mention = fromMentions.get(i);
                if (from > -1 && from <= queriable.length() &&
                        queriable.substring(from).startsWith(mention.getLabel() + ' ' + mention.getDisplay()) &&
                        queriable.length() >= from + mention.getLength()) {
                    queriable = queriable.substring(0, from) + queriable.substring(from + mention.getLength(), queriable.length());
                    from = queriable.indexOf(FROM_WORD);
                }
            }
        }

        int in = queriable.indexOf(IN_WORD);
        if (inMentions != null && inMentions.size() > 0) {
            for (int i = 0; in > -1 && i < inMentions.size(); i++) {
                ChatSearchMention mention = inMentions.get(i);
                if (in > -1 && in <= queriable.length() &&
                        queriable.substring(in).startsWith(mention.getLabel() + ' ' + mention.getDisplay()) &&
                        queriable.length() >= in + mention.getLength() ) {
                    queriable = queriable.substring(0, in) + queriable.substring(in +
                                                                                 mention.getLength(),
                                                                                 queriable.length());
                    in = queriable.indexOf(IN_WORD);
                }
            }
        }

        // There is at most one before and one after mention, so each is stripped at most once.
        int before = queriable.indexOf(BEFORE_WORD);
        if (before > -1 && beforeMention != null && before <= queriable.length() &&
                queriable.substring(before).startsWith(beforeMention.getLabel() + ' ' + beforeMention.getDisplay()) &&
                queriable.length() >= before + beforeMention.getLength() ) {
            queriable = queriable.substring(0, before) + queriable.substring(before + beforeMention.getLength(),
                                                                             queriable.length());
        }

        int after = queriable.indexOf(AFTER_WORD);
        if (after > -1 && afterMention != null && after <= queriable.length() &&
                queriable.substring(after).startsWith(afterMention.getLabel() + ' ' + afterMention.getDisplay()) &&
                queriable.length() >= after + afterMention.getLength() ) {
            queriable = queriable.substring(0, after) + queriable.substring(after + afterMention.getLength(),
                                                                            queriable.length());
        }

        return queriable.trim();
    }

    public String getQuery() {
        return query;
    }
    /**
     * Helper function to hide the soft keyboard of the search field
     */
    public void hideInputMethod() {
        UiUtil.hideInputMethod(editTextToolbarListener.getEditText());
    }

    /**
     * Helper function to hide the mention picker view
     */
    public void hideMentionResultView() {
        // currentWord is cleared only when the view was actually visible, so hiding a picker that
        // is already hidden keeps the tracked word.
        if (isMentionResultVisible()) {
            UiUtil.hideView(mentionsRecyclerView);
            currentWord = null;
        }
    }

    private boolean isMentionResultVisible() {
        return mentionsRecyclerView != null && mentionsRecyclerView.getVisibility() == View.VISIBLE;
    }

    public void hideTooltip() {
        if (editTextToolbarListener != null) {
            editTextToolbarListener.hideTooltip();
        }
    }

    /**
     * Puts the text in the box and treats all of it as the current word, so onItemClick replaces
     * the whole text with a mention. Loader id 1236 gives a from mention; any other id gives an in
     * mention.
     */
    public void initForSearchFromProfile(String searchText, int loaderId, String displayName,
                                         String ngAccount, String conversationId) {
        setEditTextString(new SpannableString(searchText));
        currentWord = new CurrentWord(searchText, 0, searchText.length());
        onItemClick(loaderId, displayName, ngAccount, conversationId);
    }

    /**
     * Builds the one contacts lookup that both pickers use. Accents are stripped and each space
     * becomes "% ", so "ann lee" becomes "ann% lee" and LIKE can match any text between the words.
     * Names that start with the filter sort first, then the rest sort by name. Rows need a
     * messaging ng account that is not LIKE "jid_%".
     */
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        String filter = StringUtils.cleanStringAccents(args.getString(QUERY_ARG)).trim();
        filter = filter.replace(" ", "% ");

        // This is the contact_deleted value bound in the selection, so only rows marked 0 pass.
        int minLen = 0;
        String NG_FLT = "jid_%";

        String sortingQuery = " CASE WHEN Name LIKE " + DatabaseUtils.sqlEscapeString(filter + "%") + " THEN 0 ELSE 1 END, Name";
        Uri uri = FuzeContract.ComposeMessageLookup.buildLookupUriForComposeMessage(filter);

        String[] projectionArgs = null;

        String selection = "( contact_messaging_ng_account IS NOT NULL ) AND contact_messaging_ng_account NOT LIKE ? AND contact_deleted = ?";

        String[] selectionArgs = new String[] {
                NG_FLT,
                String.valueOf(minLen)
        };

        CursorLoader loader = new CursorLoader(activity, uri, projectionArgs, selection, selectionArgs, sortingQuery);

        return loader;
    }

    /**
     * Brings the keyboard back, since showDatePicker hid it.
     */
    @Override
    public void onDateDismissed() {
        UiUtil.showInputMethod(editTextToolbarListener.getEditText());
    }

    /**
     * The picker id decides between before and after. The mention replaces the current word at its
     * start with the label, a space, the formatted date and a trailing space, and the cursor goes
     * past it. With no current word, the new mention is dropped and nothing changes.
     */
    @Override
    public void onDateSet(String id, DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // the picker's months are zero based, so increment by 1
        long time = DateStringsUtil.getDateTimeAt(year, monthOfYear + 1, dayOfMonth, 0, 0, 0, 0).getMillis();

        ChatSearchMention mention = new ChatSearchMention(id.equals("before.date.picker") ? BEFORE_WORD : AFTER_WORD,
                                                            null,
                                                            DateTimeFormat.forPattern(DATE_FORMAT).print(time),
                                                            time);

        if (currentWord == null) {
            return;
        }

        String text = editTextToolbarListener.getText().toString();
        int start = currentWord.getStartIndex();
        mention.setPosition(start);

        if (id.equals("before.date.picker")) {
            beforeMention = mention;
        } else {
            afterMention = mention;
        }
        String replaceSearch = StringUtils.replace(text, currentWord.getText(), mention.getLabel() + " " + mention.getDisplay() + " ", start);
        renderInputs(replaceSearch);
        editTextToolbarListener.setSelection(mention.getPosition() + mention.getLength() + 1);
        UiUtil.showInputMethod(editTextToolbarListener.getEditText());
    }

    /**
     * Second half of the in lookup. Each conversation becomes a row with the contact-style columns
     * the adapter reads: id -1, the conversation id in history_id, "group" or "1-1" in
     * history_info6, and the cleaned last message in history_info5. The rows are then merged with
     * the held contacts under IN_LOADER_ID.
     */
    @Override
    public void onGroupsLoaded(Cursor groups) {
        ConversationCursor conversationCursor = new ConversationCursor(groups);

        String[] columns = new String[] {"_id",
                "data_contacts__id",
                "history_mime",
                "contact_picture",
                "contact_group",
                "contact_messaging_account",
                "contact_has_phone",
                "contact_deleted",
                "Name",
                "Phone",
                "history_id",
                "history_info6",
                "history_info5"};

        MatrixCursor conversations = new MatrixCursor(columns);
        if (conversationCursor.moveToFirst() && conversationCursor.getCount() > 0) {
            conversationCursor.moveToFirst();

            while (!conversationCursor.isAfterLast()) {

                Conversation conversation = conversationCursor.peek();
                // A missing last message, or one with empty content, gives an empty preview.
                String subMessage = conversation.getLastMessage() != null &&
                                        !TextUtils.isEmpty(conversation.getLastMessage().getContent())
                                        ? conversation.getLastMessage().getContent()
                                        : "";

                String[] contactData = new String[] {
                        String.valueOf(-1),           // ID
                        String.valueOf(-1),           // contactsId
                        "conversations",     // mime
                        "null",                                           // picture
                        "[]",                                             // groups
                        "",        // messaging_account
                        String.valueOf(1),      // hasPhone
                        String.valueOf(0),       // deleted
                        conversation.getName(),                           // name
                        null,                                             // phone
                        conversation.getId(),                             // conversationId
                        conversation.getKind() == Kind.GROUP ? // type
                                "group" : "1-1",
                        ControlSequencesUtils.parse(subMessage)          // clean last message content
                };
                conversations.addRow(contactData);
                conversationCursor.moveToNext();
            }
        }

        swapCursors(ChatSearchMentionsController.IN_LOADER_ID, contactCursor, conversations);
    }

    /**
     * Loader 1236 makes a from mention whose command is the ng account. Any other id makes an in
     * mention whose command is the conversation id; when only an account is known, the id is
     * looked up by entity id, and it falls back to "0". The current word's text at its start index
     * is replaced by the label, a space, the display and a space. From picks of the user's own
     * account become the "me" mention.
     */
    public void onItemClick(int loaderId, String display, String ng, String conversationId) {
        ChatSearchMention mention;

        if (loaderId == 1236) {
            mention = new ChatSearchMention(FROM_WORD, ng, display, 0);
        } else {
            if (TextUtils.isEmpty(conversationId) && !TextUtils.isEmpty(ng) &&
                    FuzeManager.getInstance().getFuzeConversationsManager().getConversationByEntityId(ng) != null) {
                conversationId = FuzeManager.getInstance().getFuzeConversationsManager().getConversationByEntityId(ng).getId();
            }
            String command = TextUtils.isEmpty(conversationId) ? "0" : conversationId;
            mention = new ChatSearchMention(IN_WORD, command, display, 0);
        }

        // Without a current word there is nothing to replace, so the pick is ignored.
        if (currentWord == null) {
            return;
        }

        String text = editTextToolbarListener.getText();
        int start = currentWord.getStartIndex();
        mention.setPosition(start);

        if (loaderId == 1236) {
            fromMentions.add(toSelfMention(mention));
        } else {
            inMentions.add(mention);
        }

        String replaceSearch = StringUtils.replace(text, currentWord.getText(), mention.getLabel() + " " + mention.getDisplay() + " ", start);
        renderInputs(replaceSearch);
        editTextToolbarListener.setSelection(mention.getPosition() + mention.getLength() + 1);

        hideMentionResultView();
    }

    /**
     * Adds the picked contact or conversation as a mention for the current loader
     */
    @Override
    public void onItemClick(ContactsItem contactsItem) {
        // swapCursors set currentLoaderId when it filled the list, so it tells which kind of list
        // the item came from.
        onItemClick(currentLoaderId, contactsItem.getDisplayName(), contactsItem.getNGAccount(),
                        contactsItem.getConversationId());
    }

    /**
     * Contacts from the in loader wait for the group conversations: loadGroups asks GroupsLoader,
     * and onGroupsLoaded finishes the merge. The from loader's cursor goes straight to
     * swapCursors.
     */
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor)data;
        int loaderId = loader.getId();
        if (loaderId == IN_LOADER_ID) { // contacts first, then groups
            contactCursor = cursor;
            loadGroups();
        } else {
            swapCursors(loaderId, cursor, null);
        }
    }

    /**
     * A reset loader's cursor can no longer be used, so the picker is hidden.
     */
    @Override
    public void onLoaderReset(Loader loader) {
        hideMentionResultView();
    }

    /**
     * Method to move the cursor into the correct location after the board is shown.
     */
    public void onPostBoardShown(int searchCurrentWordStartIndex) {
        // An index at or past the text length is ignored.
        if (searchCurrentWordStartIndex < editTextToolbarListener.getText().length()) {
            editTextToolbarListener.setSelection(searchCurrentWordStartIndex);
        }
    }

    /**
     * Does nothing when input is empty. Otherwise, in a later main-thread message, it re-renders
     * the saved input with its mentions, moves the cursor to the end, asks the listener to search,
     * and recomputes the current word at the cursor.
     */
    public void onResume() {
        if (TextUtils.isEmpty(input)) {
            return;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                renderInputs(input);

                editTextToolbarListener.setSelection(editTextToolbarListener.getText().length());

                if (listener != null) {
                    listener.doSearch();
                }

                updateSearchState(input, editTextToolbarListener.getText().length());
            }
        });
    }

    /**
     * Keeps the picker open while selStart is not 0 and stays inside the current word, that is
     * past its start and no further than its end; any other move hides the picker. && binds
     * tighter than ||, so a hidden picker returns at once.
     */
    public void onSearchSelectionChanged(int selStart, int selEnd) {
        if (!isMentionResultVisible() || selStart != 0 &&
                (currentWord != null && selStart > currentWord.getStartIndex() &&
                        selStart <= currentWord.getEndIndex())) {
            return;
        }

        hideMentionResultView();
    }

    /**
     * deletedLength is negative for removed characters and positive for added ones, matching the
     * branches in removeMentionAtCursor. When no mention handling took the edit, positions shift
     * by deletedLength from the selection end, and the search state is rebuilt from the box text
     * and the selection start.
     */
    public void onSearchTextChanged(String previousText, String filterText, int deletedLength) {
        if (!removeMentionAtCursor(filterText, deletedLength)) {
            shiftMentionPositions(deletedLength, editTextToolbarListener.getSelectionEnd());
            updateSearchState(editTextToolbarListener.getText().toString(),
                                editTextToolbarListener.getSelectionStart());
        }
    }

    /**
     * Cuts every mention's label and display out of input and empties all slots, then renders the
     * plain rest with the cursor at its end. The loops run over copies because mentions are
     * removed while iterating. After each cut, mentions at or after the removed one's position
     * shift left by its length (pos is position + 1, and shiftMentionPositions tests pos - 1), so
     * later cut positions stay right.
     */
    public void removeMentionsFromText() {
        if (TextUtils.isEmpty(input)) {
            return;
        }

        int shiftLength;
        String filterText = input;

        for (ChatSearchMention mention : new ArrayList<>(fromMentions)) {
            shiftLength = -mention.getLength();
            filterText = StringUtils.replace(filterText, (mention.getLabel() + ' ' + mention.getDisplay()), "", mention.getPosition());
            int pos = mention.getPosition() + 1;
            fromMentions.remove(mention);
            shiftMentionPositions(shiftLength, pos);
        }

        for (ChatSearchMention mention : new ArrayList<>(inMentions)) {
            shiftLength = -mention.getLength();
            filterText = StringUtils.replace(filterText, mention.getLabel() + ' ' + mention.getDisplay(), "", mention.getPosition());
            int pos = mention.getPosition() + 1;
            inMentions.remove(mention);
            shiftMentionPositions(shiftLength, pos);
        }

        if (beforeMention != null) {
            shiftLength = -beforeMention.getLength();
            filterText = StringUtils.replace(filterText, beforeMention.getLabel() + ' ' + beforeMention.getDisplay(), "", beforeMention.getPosition());
            int pos = beforeMention.getPosition() + 1;
            beforeMention = null;
            shiftMentionPositions(shiftLength, pos);
        }

        if (afterMention != null) {
            shiftLength = -afterMention.getLength();
            filterText = StringUtils.replace(filterText, afterMention.getLabel() + ' ' + afterMention.getDisplay(), "", afterMention.getPosition());
            int pos = afterMention.getPosition() + 1;
            afterMention = null;
            shiftMentionPositions(shiftLength, pos);
        }

        renderInputs(filterText);
        editTextToolbarListener.setSelection(filterText.length());
    }

    /**
     * Renders the text with spans for all current mentions; through setEditTextString it also
     * stores the text as input and moves the cursor to the end.
     */
    public void renderInputs(String filterText) {
        setEditTextString(MentionsRender.renderChatSearchMention(filterText, getAllMentions()));
    }

    /**
     * Restores a recent search in full. Mentions, input, query and current word come from the
     * model, the loader id resets to -1, and the input is rendered with the cursor at its end.
     */
    public void replaceSearchTerm(ChatSearchRecentModel searchRecentModel) {

        currentWord = searchRecentModel.getCurrentWord();
        input = searchRecentModel.getInput();
        currentLoaderId = -1;
        fromMentions = searchRecentModel.getFromMentions();
        inMentions = searchRecentModel.getInMentions();
        afterMention = searchRecentModel.getAfterMention();
        beforeMention = searchRecentModel.getBeforeMention();
        query = searchRecentModel.getQuery();
        renderInputs(input);
        editTextToolbarListener.setSelection(editTextToolbarListener.getText().length());
    }

    /**
     * Loads plain text with no mentions; all slots are emptied before rendering so that stale
     * spans are not drawn.
     */
    public void replaceSearchTerm(final String filter) {
        fromMentions.clear();
        inMentions.clear();
        beforeMention = null;
        afterMention = null;

        renderInputs(filter);
        editTextToolbarListener.setSelection(editTextToolbarListener.getText().length());
    }

    /**
     * Sets state only, with no rendering or loading; onResume later renders input when it is not
     * empty.
     */
    public void restoreFields(CurrentWord currentWord, String input, int currentLoaderId, List<ChatSearchMention> fromMentions,
            List<ChatSearchMention> inMentions, ChatSearchMention beforeMention, ChatSearchMention afterMention,
            String query, String lastSearchedText) {
        this.currentWord = currentWord;
        this.input = input;
        this.currentLoaderId = currentLoaderId;
        this.fromMentions = fromMentions;
        this.inMentions = inMentions;
        this.afterMention = afterMention;
        this.beforeMention = beforeMention;
        this.query = query;
        this.lastSearchedText = lastSearchedText;
    }

    /**
     * Points an existing picker's callbacks back at this controller; does nothing when there is no
     * picker.
     */
    public void setDialogFragmentListener() {
        if (datePickerFragment != null) {
            datePickerFragment.setListener(this);
        }
    }

    /**
     * Stores the plain string as input before writing the spanned text, and always moves the
     * cursor to the end, so callers that need another position set it afterwards.
     */
    public void setEditTextString(SpannableString searchString) {
        input = searchString.toString();

        editTextToolbarListener.setText(searchString);
        editTextToolbarListener.setSelection(searchString.length());
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setLastSearchedText(String lastSearchedText) {
        this.lastSearchedText = lastSearchedText;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
    /**
     * showMentionResultView animates this view, so it has to be set before any loader result
     * arrives.
     */
    public void setMentionsRecyclerView(RecyclerView mentionsRecyclerView) {
        this.mentionsRecyclerView = mentionsRecyclerView;

        final Drawable divider = ContextCompat.getDrawable(activity, R.drawable.fuze_divider_list);
        this.mentionsRecyclerView.addItemDecoration(new FuzeItemDecorator.FuzeSimpleItemDecorator(divider));
        this.mentionsRecyclerView.setAdapter(mentionsAdapter);
    }

    public void showTooltip() {
        if (editTextToolbarListener != null) {
            editTextToolbarListener.showTooltip();
        }
    }

    /**
     * Decides what the list shows: contacts plus groups when both have rows, groups alone, or
     * contacts alone. In the contacts-only case, the current user's row goes first when the query
     * is empty, or is "me" or the user's name, ignoring case and surrounding spaces; " Me" adds
     * it, "ann" does not. With no rows at all, the adapter is reset and the picker hidden without
     * reopening. currentLoaderId is set even then.
     */
    private void swapCursors(int loaderId, Cursor contactsCursor, Cursor groupsCursor) {
        currentLoaderId = loaderId;
        if (groupsCursor != null && groupsCursor.getCount() > 0) {
            if (contactsCursor != null && contactsCursor.getCount() > 0) {
                MergeCursor mergeCursor = new MergeCursor(new Cursor[]{
                        contactsCursor, groupsCursor
                });
                mentionsAdapter.swap(mergeCursor, query);
            } else {
                mentionsAdapter.swap(groupsCursor, query);
            }
        } else if (contactsCursor != null && contactsCursor.getCount() > 0) {
            // add current user to the results
            UserAccountConfig userAccountConfig = SettingManager.getInstance().getUserAccountConfig();
            String userName = !TextUtils.isEmpty(userAccountConfig.getDisplayName()) ? userAccountConfig.getDisplayName() : userAccountConfig.getUsername();

            Cursor mergeCursor = (!TextUtils.isEmpty(query) &&
                    !(query.trim().equalsIgnoreCase(ME_WORD) || query.trim().equalsIgnoreCase(userName))) ?
                    contactsCursor :
                    new MergeCursor(new Cursor[]{buildSelfCursor(), contactsCursor});

            mentionsAdapter.swap(mergeCursor, query);
        } else {
            mentionsAdapter.reset();
            hideMentionResultView();
            return;
        }

        showMentionResultView();
    }

    /**
     * Called on every change of the search string to check for the new current mentions
     * of the splitted strings of the search box.
     */
    private void updateSearchState(String filterText, int cursorPosition) {
        hideTooltip();

        input = filterText;
        currentWord = findCurrentWord(filterText, cursorPosition, 0);

        // Only a whole current word of "after:" or "before:" plus optional spaces opens a picker;
        // "after: x" does not. "from: me" needs its trailing space, so without it a normal lookup
        // runs instead.
        if (currentWord != null) {
            // test to see if the last word typed was a before or after
            if (currentWord.getText().matches(AFTER_WORD + "\\s*?")) {
                showDatePicker("after.date.picker");
            } else if (currentWord.getText().matches(BEFORE_WORD + "\\s*?")) {
                showDatePicker("before.date.picker");
            } else if (currentWord.getText().matches(FROM_WORD + "\\s*?" + ME_WORD + " ")) {
                // turn "from: me" into a mention of the current user
                addSelfFromMention();
            }
        }

        // addSelfFromMention sets currentWord to null, so after it this check takes the else
        // branch, which ends the lookups and hides the picker.
        if (currentWord != null && currentWord.getText().length() > 0) {
            searchDispatcher.addToDispacher();
        } else {
            currentLoaderId = -1;
            destroyFromLoader();
            destroyInLoader();
            hideMentionResultView();

            // Empty text also drops every mention, since nothing is left to hold them.
            if (filterText.length() == 0) {
                fromMentions.clear();
                inMentions.clear();
                afterMention = null;
                beforeMention = null;
            }
        }
    }

    /**
     * Runs the from lookup under id 1236, with the keyword argument as the filter.
     */
    private void startFromSearch(String filter) {
        Bundle args = new Bundle();
        args.putString(QUERY_ARG, filter);
        initOrRestartLoader(1236, args, this);
    }

    /**
     * Drops the held contacts cursor before the new in lookup starts.
     */
    private void startInSearch(String filter) {
        contactCursor = null;
        Bundle args = new Bundle();
        args.putString(QUERY_ARG, filter);
        initOrRestartLoader(IN_LOADER_ID, args, this);
    }

    /**
     * restartLoader is used when the id already exists so that the new args take effect;
     * initLoader would keep the existing loader and its old filter.
     */
    private void initOrRestartLoader(int loaderId, Bundle args, LoaderManager.LoaderCallbacks loaderCallbacks) {
        if (activity.getLoaderManager().getLoader(loaderId) != null) {
            activity.getLoaderManager().restartLoader(loaderId, args, loaderCallbacks);
        } else {
            activity.getLoaderManager().initLoader(loaderId, args, loaderCallbacks);
        }
    }

    /**
     * Strips the keyword and trims to get query, so "from: ann" gives "ann" and a bare "in:" gives
     * an empty query; it then starts the matching lookup. A current word for after/before matches
     * neither branch and does nothing here. The second replaceFirst only acts if "from: " appears
     * again after the first removal.
     */
    private void performSearch() {
        if (currentWord != null) {
            if (currentWord.getText().matches(FROM_WORD + "\\s?.*")) {
                query = currentWord.getText().replaceFirst(Pattern.quote(FROM_WORD), "");
                query = query.replaceFirst(Pattern.quote(FROM_WORD + " "), "").trim();

                startFromSearch(query);
            } else if (currentWord.getText().matches(IN_WORD + "\\s?.*")) {
                query = currentWord.getText().replaceFirst(Pattern.quote(IN_WORD), "");
                query = query.replaceFirst(Pattern.quote(IN_WORD + " "), "").trim();

                startInSearch(query);
            }
        } else {
            hideMentionResultView();
        }
    }

    /**
     * Dispatcher entry point; it reads currentWord as it is when it runs, not as it was when
     * queued.
     */
    private void runPendingSearch() {
        performSearch();
    }

    /**
     * Creates and shows a new picker only when none is showing, so repeated text changes do not
     * stack dialogs. The id is both the fragment tag and the value onDateSet reads to tell before
     * from after. The picker starts at the current time, and the keyboard is hidden while it is
     * up.
     */
    private void showDatePicker(final String id) {
        if (datePickerFragment == null || datePickerFragment.getDialog() == null || !datePickerFragment.getDialog().isShowing()) {
            datePickerFragment = DatePickerFragment.newInstance(id, -1, new DateTime().getMillis());
            datePickerFragment.setListener(this);
            datePickerFragment.show(activity.getSupportFragmentManager(), id);
            hideInputMethod();
        }
    }

    /**
     * Acts only when the picker is hidden: it resets any vertical offset, plays the slide-in
     * animation, shows the view, scrolls to the top in a runnable posted to the view, and notifies
     * the listener.
     */
    private void showMentionResultView() {
        if (!isMentionResultVisible()) {
            mentionsRecyclerView.animate().translationY(0);
            mentionsRecyclerView.startAnimation(slideInAnimation);
            UiUtil.showView(mentionsRecyclerView);
            mentionsRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mentionsRecyclerView.scrollToPosition(0);
                }
            });

            if (listener != null) {
                listener.onMentionPickerOpened();
            }
        }
    }

    /**
     * Creates the group loader on first use and invalidates it with the current query; its results
     * come back through onGroupsLoaded.
     */
    private void loadGroups() {
        if (groupsLoader == null) {
            groupsLoader = new GroupsLoader(activity, this);
        }

        groupsLoader.invalidate(query);
    }

    // Interfaces
    public interface Listener {
        /**
         * Called by onResume after the saved input is rendered again.
         */
        void doSearch();
        /**
         * Called each time the picker goes from hidden to shown.
         */
        void onMentionPickerOpened();
    }
}
