/*
 * Turns a chat input field into a mention editor. It watches each text change, keeps a list of
 * mentions whose character positions follow edits, and offers a picker of contacts for the word
 * being typed before the cursor. A word starting with "@" queries the contacts lookup through a
 * LoaderManager loader, while a capitalised word of three or more letters is matched only against
 * the chat's own participants; both searches run through the dispatcher's runnable. Results fill
 * the recycler adapter, and a click replaces the typed word with the contact's display text and
 * re-renders the spans. getText turns the shown text back into markup with control sequences, and
 * restore does the reverse; onResume registers for presence events and destroy unregisters.
 */
package com.valrivio.fuzeapp.ui.ngchat.mentions;

import android.app.Activity;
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
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.PresenceChangedEvent;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.domain.model.chat.Participant;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.ui.base.FuzeItemDecorator;
import com.valrivio.fuzeapp.ui.base.rvadapters.ListAdapterListener;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.ngchat.CustomStickyDecorator;
import com.valrivio.fuzeapp.ui.ngchat.model.ChatChannel;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.ngchat.utils.ControlSequencesString;
import com.valrivio.fuzeapp.ui.profile.ProfileToolbarInterface;
import com.valrivio.fuzeapp.ui.profile.view.ProfileToolbar;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.util.AnimUtils;
import com.valrivio.fuzeapp.util.ControlSequencesUtils;
import com.valrivio.fuzeapp.util.FuzeDispatcher;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;
import com.valrivio.fuzeapp.util.PairEntry;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.google.common.collect.Lists;
import com.squareup.otto.Subscribe;

import com.valrivio.fuzeapp.contacts.ContactsCacheManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MentionsEditTextController implements FuzeEditText.FuzeEditTextListener, LoaderManager.LoaderCallbacks<Cursor>, ListAdapterListener<ContactsItem> {
    public static final String MENTION_PATTERN = "((\\B@|\\b[A-Z])(\\w+\\s?)?(\\w+\\s?)?(\\w+)?)$";
    public static final Pattern SEQUENCE_PATTERN = Pattern.compile(MENTION_PATTERN);
    /**
     * One loader id for every search, so restartLoader replaces the loader of the previous query
     * instead of adding another.
     */
    private static int loaderId = 1234;
    public static String SEARCH_WORD_TRIGGER_CHAR = "@";
    /**
     * Applies only to capitalised-word searches; "@" searches run at any length, including a bare
     * "@".
     */
    private static int minQueryLength = 3;
    private static String queryKey = "query";

    public interface Listener {
        void onMentionPickerOpened();
        boolean isGroup();
        ChatChannel getChatChannel();
    }

    private FuzeEditText editText;
    @BindView(R.id.mentions_recycler_view)  RecyclerView mRecyclerView;
    /**
     * Mentions shown in the field, each with a character position that shiftMentions and
     * handleDeletion keep in step with edits; getText sorts this list by position in place.
     */
    private List<Mention> mentions;
    private MentionsRecyclerAdapter adapter;
    private Activity activity;
    /**
     * Word before the cursor that is being searched, with start and end indexes in the whole text;
     * null when no search is active.
     */
    private CurrentWord currentWord;
    private Animation animation;
    private ProfileToolbar toolbar;
    private Listener listener;
    private FuzeDispatcher dispatcher;
    /**
     * Query of the latest search, read again by onLoadFinished and passed to the adapter with the
     * results.
     */
    private String searchText;
    private ChatChannel chatChannel;
    private FuzeConversation conversation;
    /**
     * Participant ids used in place of the conversation when none is set.
     */
    private List<String> participants;

    public MentionsEditTextController(Activity activity, View rootView, FuzeEditText editText, Listener listener) {
        ButterKnife.bind(this, rootView);
        this.editText = editText;
        this.activity = activity;
        mentions = new ArrayList<>();
        adapter = new MentionsRecyclerAdapter(activity, true);
        // Picker clicks come back to this controller through onItemClick.
        adapter.setListAdapterListener(this);
        this.listener = listener;

        Drawable divider = ContextCompat.getDrawable(activity, R.drawable.fuze_divider_list);
        FuzeItemDecorator.FuzeSimpleItemDecorator dividerItemDecoration = new FuzeItemDecorator.FuzeSimpleItemDecorator(divider);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        CustomStickyDecorator dividerStickyDecoration = new CustomStickyDecorator(adapter);
        mRecyclerView.addItemDecoration(dividerStickyDecoration);
        mRecyclerView.setAdapter(adapter);

        bindEditText();

        animation = AnimationUtils.loadAnimation(FuzeApplication.getContext(), R.anim.slide_in_up_fade);
        animation.setInterpolator(AnimUtils.getInterpolatorEaseIn());

        // The cast fails unless the activity implements ProfileToolbarInterface; a null toolbar
        // only skips the overlay listener and the picker-opened state.
        toolbar = ((ProfileToolbarInterface) this.activity).getToolbar();
        if (toolbar != null) {
            toolbar.setMentionsOverlayClickListener(new ProfileToolbar.MentionsOverlayClickListener() {
                @Override
                public void onOverlayClicked() {
                    hidePicker();
                }
            });
        }

        // Text changes never search directly: addToDispacher hands the work to this dispatcher,
        // whose runnable is runSearch.
        dispatcher = new FuzeDispatcher(100);
        dispatcher.setRunnable(new Runnable() {
            @Override
            public void run() {
                runSearch();
            }
        });
    }

    /**
     * Splits saved markup into plain text and mentions, renders it and puts the cursor at the end;
     * if parsing yields null, mentions are cleared and the field text is left as it was.
     */
    public void restore(String text) {
        ControlSequencesString controlSequencesString = ControlSequencesUtils.getControlSequencesFromText(text);
        mentions.clear();
        if (controlSequencesString != null) {
            mentions.addAll(controlSequencesString.getMentionList());
            renderText(controlSequencesString.getText());
            editText.setSelection(editText.length());
        }
    }

    /**
     * Drops every mention and re-renders the current text, so former mention spans become plain
     * text.
     */
    private void resetMentions() {
        mentions.clear();
        String txt = editText.getText().toString();
        renderText(txt);
    }

    /**
     * Keeps mentions whole after an edit at the cursor; returns true only when it rewrote the text
     * itself, so onTextChanged must not shift positions again. A cursor counts as inside a mention
     * when it is past the mention's second character and before its end.
     */
    private boolean handleDeletion(String enteredText, int diff) {
        int selectionEnd = editText.getSelectionStart();
        for (Mention mention : mentions) {
            int maxIndex = mention.getPosition() + mention.getLength();
            int startIndex = mention.getPosition();

            if (selectionEnd <= startIndex + 1) {
                continue;
            }

            if (selectionEnd < maxIndex) {
                if (diff < 0) {
                    // Deleting the last character of a multi-word mention drops only its last
                    // word: "Jane Doe" becomes "Jane", a length change of -4 that moves later
                    // mentions back by four.
                    if (selectionEnd == maxIndex - 1 && mention.getDisplay().split(" ").length > 1) {
                        if (selectionEnd == mention.getEndPosition() - 1) {
                            if (mention.getDisplay().split(" ").length > 1) {
                                String fullName = mention.getDisplay();
                                fullName = fullName.substring(0, fullName.lastIndexOf(" "));

                                String newText = StringUtils.replace(enteredText, mention.getDisplay(), fullName, mention.getPosition());
                                int lengthDiff = fullName.length() - mention.getLength();
                                mention.setDisplay(fullName);
                                shiftMentions(lengthDiff, selectionEnd);
                                renderText(newText);
                                editText.setSelection(mention.getEndPosition());
                            }
                        }
                    } else {
                        // Any other deletion inside a mention removes the whole mention from the
                        // text and the list, and puts the cursor where the mention began.
                        int lengthDiff = -mention.getLength();
                        String newText = StringUtils.replace(enteredText, mention.getDisplay(), "", mention.getPosition());
                        int pos = mention.getPosition();

                        // The return right after this removal ends the for-each loop, so the list
                        // is not walked again after it changes.
                        mentions.remove(mention);

                        shiftMentions(lengthDiff, selectionEnd);
                        renderText(newText);
                        editText.setSelection(pos);
                    }

                    return true;
                } else if (diff > 0) {
                    // Typing inside a mention turns it back into plain text; the break leads to a
                    // false result, so onTextChanged still shifts the remaining mentions and looks
                    // for a search word.
                    mentions.remove(mention);
                    renderText(editText.getText().toString());
                    editText.setSelection(selectionEnd);
                    break;
                }
            }
        }

        return false;
    }

    /**
     * Destroying the loader stops an old query from delivering results after the word is gone.
     */
    private void stopSearchLoader() {
        activity.getLoaderManager().destroyLoader(loaderId);
    }

    /**
     * Single synthetic row for the group mention; its mime of "@" is how onItemClick tells it
     * apart from a contact row.
     */
    private Cursor buildGroupCursor() {
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{"_id", "data_contacts__id", "history_mime", "Name", "contact_group"});

        matrixCursor.addRow(new String[]{
                String.valueOf(-1),
                String.valueOf(-1),
                SEARCH_WORD_TRIGGER_CHAR,
                StringUtils.capitalizeFirstLetterEachWordInSentence("group"),
                FuzeGsonUtil.getInstance().toJson(Arrays.asList(ResourceUtils.getString(R.string.mentions_at_sign_description)))
        });

        return matrixCursor;
    }

    private class PositionComparator implements Comparator<Mention> {
        @Override
        public int compare(Mention m1, Mention m2) {
            return Integer.compare(m1.getPosition(), m2.getPosition());
        }
    }

    /**
     * Sorts the mentions by position in place, then swaps each display text for its control
     * sequence.
     */
    public String getText(String markup) {
        Collections.sort(mentions, new PositionComparator());

        // replace from the last mention backwards so earlier positions stay valid
        for (Mention mention : Lists.reverse(mentions)) {
            String newText = StringUtils.replace(markup, mention.getDisplay(), mention.getControlSequence(), mention.getPosition());
            markup = newText;
        }

        return markup;
    }

    public boolean hasMentions() {
        return !mentions.isEmpty();
    }

    /**
     * Moves every mention at or after start - 1 by lengthDiff. For example, typing one character
     * with the cursor ending at 4 moves a mention at 10 to 11 and leaves one at 2 alone. With
     * start 0 nothing moves.
     */
    private void shiftMentions(int lengthDiff, int start) {
        if (start == 0) {
            return;
        }

        for (Mention mention : mentions) {
            if (mention.getPosition() >= start - 1) {
                mention.setPosition((mention.getPosition() + lengthDiff));
            }
        }
    }

    public int getMentionsCount() {
        return mentions.size();
    }

    /**
     * Finds the pattern match in txt between start and end. Because the match always ends at end,
     * the returned indexes are valid for the whole text. Returns null at position 0, with the
     * cursor at or just after a mention's end, or when nothing matches.
     */
    private CurrentWord findCurrentWord(String txt, int end, int start) {
        final int searchEnd = end;
        Matcher matcher = null;
        String found = null;

        if (searchEnd <= 0) {
            return null;
        }

        for (Mention mention : mentions) {
            if (searchEnd == mention.getEndPosition() || searchEnd == mention.getEndPosition() + 1) {
                // trying to search on a mention
                return null;
            }
        }

        final String search = txt.substring(start, searchEnd);

        matcher = SEQUENCE_PATTERN.matcher(search);
        while (matcher.find()) {
            //get the last matching word
            found = matcher.group();
        }


        return !TextUtils.isEmpty(found) ? new CurrentWord(found, end - found.length(), end) : null;
    }

    /**
     * Also clears currentWord, so a later picker click finds no word and is ignored.
     */
    private void hidePicker() {
        if (isPickerVisible()) {
            setPickerOpened(false);
            UiUtil.hideView(mRecyclerView);
            currentWord = null;
        }
    }

    /**
     * Takes the channel from the listener the first time it is needed; while none is known, the
     * field is treated as chat. Only the "chat" method gets mention handling.
     */
    private boolean isChatChannel() {
        if (this.chatChannel == null) {
            this.chatChannel = listener.getChatChannel();
        }
        if (chatChannel == null) {
            return true;
        }
        return "chat".equals(chatChannel.getMethod());
    }

    private boolean isPickerVisible() {
        return mRecyclerView.getVisibility() == View.VISIBLE;
    }

    private void showResults(Cursor contactCursor) {
        updateResults(null, contactCursor);
    }

    /**
     * Shows the picker when either cursor has rows. With no rows, a multi-word current word loses
     * its first word and is searched again, so "Hello Jo" retries as "Jo"; otherwise the picker is
     * cleared and hidden.
     */
    private void updateResults(Cursor contactLookupCursor, Cursor mergeCursor) {
        if ((contactLookupCursor != null && contactLookupCursor.getCount() > 0) || (mergeCursor != null && mergeCursor.getCount() > 0)) {
            adapter.swap(contactLookupCursor, mergeCursor, searchText);
            showPicker();
        } else {
            if (advanceCurrentWord()) {
                dispatcher.addToDispacher();
            } else if (isPickerVisible()) {
                adapter.reset();
                hidePicker();
            }
        }
    }

    private void setPickerOpened(boolean isOpen) {
        // Toolbar overlay state is not changed on tablets in landscape.
        if (!UiUtil.isTabletAndInLandscape(activity) && toolbar != null) {
            toolbar.setMentionsPickerOpened(isOpen);
        }
    }

    /**
     * Searches the whole text up to the cursor. With no word found, any running loader is stopped
     * and the picker hidden; an empty field also forgets all mentions.
     */
    private void updateCurrentWord(String txt, int cursorPosition) {
        currentWord = findCurrentWord(txt, cursorPosition, 0);

        if (currentWord != null && currentWord.getText().length() > 0) {
            dispatcher.addToDispacher();
        } else {
            stopSearchLoader();
            hidePicker();

            if (txt.length() == 0) {
                mentions.clear();
            }
        }
    }

    private void restartSearchLoader(String searchTerm) {
        Bundle args = new Bundle();

        args.putString(queryKey, searchTerm);
        activity.getLoaderManager().restartLoader(loaderId, args, this);
    }

    /**
     * Moves the search start past the first word of the current word and searches again up to the
     * cursor. Returns false for a single-token word or when nothing matches, and in the second
     * case currentWord becomes null.
     */
    private boolean advanceCurrentWord() {
        if (currentWord == null) {
            return false;
        }
        String[] txtSplit = currentWord.getText().split("\\s");
        CurrentWord tempWord;

        if (txtSplit.length == 1) {
            return false;
        }

        int newStartIndex = currentWord.getStartIndex() + txtSplit[0].length();
        String existingText = editText.getText().toString();

        tempWord = findCurrentWord(existingText, editText.getSelectionStart(), newStartIndex);

        currentWord = tempWord;
        if (tempWord == null) {
            return false;
        }

        return true;
    }

    /**
     * Rebuilds all spans from the mentions list, so mention positions must already match the
     * markup when this is called.
     */
    private void renderText(String markup) {
        SpannableString span = MentionsRender.render(activity, markup, mentions, conversation, false);
        editText.setText(span);
    }

    /**
     * An "@" word queries the lookup loader with the "@" removed; a bare "@" searches for "", and
     * onLoadFinished then lists every participant and, in a group, the group row. A capitalised
     * word of three or more letters searches only participants and shows them at once; shorter
     * capitalised words leave the picker as it was.
     */
    private void runSearch() {
        if (currentWord != null) {
            if (currentWord.getText().startsWith(SEARCH_WORD_TRIGGER_CHAR)) {
                searchText = currentWord.getText().replaceFirst(Pattern.quote("@"), "");
                restartSearchLoader(searchText);
            } else if (Character.isUpperCase(currentWord.getText().charAt(0)) && currentWord.getText().length() >= minQueryLength) {
                searchText = currentWord.getText();
                showResults(buildContactCursor(currentWord.getText()));
            }
        } else {
            hidePicker();
        }
    }

    /**
     * Lists the chat's own participants whose display name contains filter, ignoring case. filter
     * must be non-null. Entries need a non-null display name. Ids
     * accepted by isNGUserEntityId are skipped. Rows have mime "", so onItemClick treats them as
     * contacts.
     */
    private Cursor buildContactCursor(String filter) {
        List<PairEntry<String, CachedContactSummary>> contacts = new ArrayList<>();

        // Participants come from the conversation when one is set, otherwise from setParticipants;
        // a null list gives an empty cursor. Only the conversation branch filters while
        // collecting, and the loop below filters both.
        if (conversation == null) {
            if (participants != null) {
                for (String participant : participants) {
                    if (NGChatUtil.isNGUserEntityId(participant)) {
                        continue;
                    }

                    CachedContactSummary cachedContactSummary = ContactsCacheManager.getInstance().getContactByKey(participant);

                    if (cachedContactSummary != null && cachedContactSummary.getDisplayName() != null) {
                        contacts.add(new PairEntry<>(cachedContactSummary.getNGAccount(), cachedContactSummary));
                    }
                }
            }
        } else {
            for (Participant participant : conversation.getParticipants()) {
                CachedContactSummary cachedContactSummary = ContactsCacheManager.getInstance().getContactByKey(participant.getEntityId());

                if (cachedContactSummary != null && cachedContactSummary.getDisplayName() != null &&
                        (TextUtils.isEmpty(filter) || cachedContactSummary.getDisplayName().toLowerCase().contains(filter.toLowerCase()))) {
                    contacts.add(new PairEntry<>(cachedContactSummary.getNGAccount(), cachedContactSummary));
                }
            }
        }

        MatrixCursor matrixCursor = new MatrixCursor(new String[]{
                "_id",
                "data_contacts__id",
                "history_mime",
                "contact_has_phone",
                "Phone",
                "contact_deleted",
                "Name",
                "contact_messaging_ng_account",
                "contact_picture",
                "contact_group"
        });

        // Sorted with String.compareTo, so the order is case-sensitive.
        Collections.sort(contacts, new Comparator<PairEntry<String, CachedContactSummary>>() {
            @Override
            public int compare(PairEntry<String, CachedContactSummary> entry1, PairEntry<String, CachedContactSummary> entry2) {
                return (entry1.getValue().getDisplayName().compareTo(entry2.getValue().getDisplayName()));
            }
        });

        for (PairEntry<String, CachedContactSummary> entry : contacts) {
            if (entry.getValue().getDisplayName().toLowerCase().contains(filter.toLowerCase())) {
                CachedContactSummary cachedContactSummary = entry.getValue();

                matrixCursor.addRow(new String[]{
                        String.valueOf(-1),
                        String.valueOf(-1),
                        "",
                        String.valueOf(1),
                        cachedContactSummary.getPhoneNumber(),
                        String.valueOf(0),
                        cachedContactSummary.getDisplayName(),
                        cachedContactSummary.getNGAccount(),
                        cachedContactSummary.getPicture(),
                        FuzeGsonUtil.getInstance().toJson(Collections.singletonList(cachedContactSummary.getGroup()))
                });
            }
        }

        return matrixCursor;
    }

    private void bindEditText() {
        editText.setListener(this);
    }

    /**
     * Clears any leftover translation before the slide-in animation; the scroll to the top is
     * posted so it runs after the view is made visible.
     */
    private void showPicker() {
        if (!isPickerVisible()) {
            mRecyclerView.animate().translationY(0);
            mRecyclerView.startAnimation(animation);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollToPosition(0);
                }
            });

            setPickerOpened(true);
            if (listener != null) {
                listener.onMentionPickerOpened();
            }
        }
    }

    public void destroy() {
        BusProvider.getInstance().unregister(this);
    }

    public FuzeEditText getInputEditText() {
        return editText;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Accents are removed and each space becomes "% ", so "jo sm" turns into "jo% sm". The
        // ordering puts names that match the query as a LIKE prefix first, then sorts by name.
        String query = StringUtils.cleanStringAccents(args.getString(queryKey)).trim().replace(" ", "% ");
        String orderBy = " CASE WHEN Name LIKE " + DatabaseUtils.sqlEscapeString(query + "%") + " THEN 0 ELSE 1 END, Name";

        Uri searchLookupUri = FuzeContract.ComposeMessageLookup.buildLookupUriForComposeMessage(query);
        String selection = "";
        List<String> participantArgs = new ArrayList<>();

        // Each chat participant is excluded here; onLoadFinished adds participants through
        // buildContactCursor instead.
        if (conversation != null) {
            for (String participant : conversation.getParticipantsIds()) {
                selection += " AND contact_messaging_ng_account NOT LIKE ?";
                participantArgs.add(String.valueOf(participant));
            }

        } else {
            for (String participant : participants) {
                selection += " AND contact_messaging_ng_account NOT LIKE ?";
                participantArgs.add(String.valueOf(participant));
            }
        }

        // Argument order must follow the placeholders: the three base arguments first, then one
        // per participant, because the base clause is placed before the appended clauses. This
        // leaves out accounts matching "jid_%", deleted contacts and the user's own id.
        List<String> selectionArgsList = new ArrayList<>(Arrays.asList("jid_%", String.valueOf(0),
                String.valueOf(NGChatUtil.getNGUserEntityId())));
        selectionArgsList.addAll(participantArgs);
        String[] selectionArgs = selectionArgsList.toArray(new String[0]);

        selection = "( contact_messaging_ng_account IS NOT NULL ) AND contact_messaging_ng_account NOT LIKE ?"
                + " AND contact_deleted = ? AND contact_messaging_ng_account NOT LIKE ?" + selection;

        CursorLoader cursorLoader = new CursorLoader(activity,
                searchLookupUri, null, selection, selectionArgs, orderBy);

        return cursorLoader;
    }

    @Override
    public void onItemClick(ContactsItem item) {
        Mention mention;

        if (SEARCH_WORD_TRIGGER_CHAR.equals(item.getMimeType())) {
            mention = new Mention("group", null, "@group", 0);
        } else {
            mention = new Mention(item.getNGAccount(), null, item.getDisplayName(), 0);
        }

        if (currentWord == null) {
            return;
        }

        String originalText = editText.getText().toString();
        mention.setPosition(currentWord.getStartIndex());
        mentions.add(mention);

        String newText = StringUtils.replace(originalText, currentWord.getText(), mention.getDisplay() + " ", currentWord.getStartIndex());
        renderText(newText);

        editText.setSelection(mention.getPosition() + mention.getLength() + 1);
        hidePicker();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor contactLookupCursor) {
        Cursor contactCursor = buildContactCursor(searchText);

        ArrayList arrayList = new ArrayList();

        // The group row is offered only in group chats when "group" contains the query, such as
        // "gr" but not "jo". Otherwise a null takes its slot, so the participant rows always come
        // second.
        if (listener.isGroup() && "group".toLowerCase().contains(searchText.toLowerCase())) {
            arrayList.add(buildGroupCursor());
        } else {
            arrayList.add(null);
        }

        arrayList.add(contactCursor);

        Cursor mergeCursor = new MergeCursor((Cursor[]) arrayList.toArray(new Cursor[arrayList.size()]));

        updateResults(contactLookupCursor, mergeCursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Hides the picker when the loader's data is reset.
        hidePicker();
    }

    @Subscribe
    public final void onPresenceChangedEvent(PresenceChangedEvent event) {
        // Redraws only when the picker is visible and shows the user whose presence changed.
        if (adapter != null && adapter.visibleListContainsPresence(event.getPresenceUser())) {
            if (isPickerVisible()) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Pairs with destroy: registers this controller on the bus for presence events.
     */
    public void onResume() {
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onSelectionChanged(int start, int end) {
        if (isPickerVisible() && start == 0) {
            hidePicker();
        } else if (isPickerVisible()) {
            if (currentWord != null && (start > currentWord.getStartIndex()
                    && start <= currentWord.getEndIndex())) {
                // selection is still inside the current word, keep the picker open
            } else {
                hidePicker();
            }

        }
    }

    @Override
    public void onTextChanged(String oldtext, String newText, int diff) {
        if (!this.isChatChannel()) {
            return;
        }
        if (!handleDeletion(newText, diff)) {
            int endSelection = editText.getSelectionEnd();
            shiftMentions(diff, endSelection);
            updateCurrentWord(editText.getText().toString(), editText.getSelectionStart());
        }
    }

    public void setConversation(FuzeConversation conversation) {
        this.conversation = conversation;
    }

    public void setParticipants(List<String> participants) {
        this.participants = participants;
    }

    /**
     * Setting a non-chat channel drops every mention and its span.
     */
    public void setChannelType(ChatChannel chatChannel) {
        this.chatChannel = chatChannel;
        if (!isChatChannel()) {
            resetMentions();
        }
    }
}
