package com.valrivio.fuzeapp.ui.ngchat.mentions;

import java.util.ArrayList;
import java.util.List;

import com.google.common.base.Objects;

/**
 * Holds one chat search state: the typed input, the word under the cursor, mention lists and
 * single mentions, and the query. getAllMentions flattens the mentions into one list. Equality and
 * hashing look only at input, so two models with the same input are equal whatever their mentions
 * hold.
 */
public class ChatSearchRecentModel {

    CurrentWord currentWord;
    String input;
    List<ChatSearchMention> fromMentions;
    List<ChatSearchMention> inMentions;
    ChatSearchMention afterMention;
    ChatSearchMention beforeMention;
    String query;

    /**
     * beforeMention comes before afterMention in the parameters, though the fields declare them
     * the other way; the lists are stored by reference.
     */
    public ChatSearchRecentModel(CurrentWord currentWord, String input,
                                 List<ChatSearchMention> fromMentions,
                                 List<ChatSearchMention> inMentions,
                                 ChatSearchMention beforeMention,
                                 ChatSearchMention afterMention, String query) {
        this.currentWord = currentWord;
        this.input = input;
        this.fromMentions = fromMentions;
        this.inMentions = inMentions;
        this.afterMention = afterMention;
        this.beforeMention = beforeMention;
        this.query = query;
    }

    public ChatSearchMention getAfterMention() {
        return afterMention;
    }

    /**
     * Builds a new list on each call in the order from mentions, in mentions, before, then after;
     * null or empty lists and null single mentions are skipped. Example: one from mention, null in
     * mentions, no before and one after gives a two-item list.
     */
    public List<ChatSearchMention> getAllMentions() {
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

    public ChatSearchMention getBeforeMention() {
        return beforeMention;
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

    public String getQuery() {
        return query;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ChatSearchRecentModel that = (ChatSearchRecentModel) obj;
        // Only input decides equality, matching hashCode, so a hash set keeps only the first model
        // for a given input.
        return Objects.equal(input, that.input);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(input);
    }
}
