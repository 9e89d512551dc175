/*
 * Turns :alias: and :alias|skin-tone: codes, plus HTML emoji entities, into Unicode emoji using
 * the emoji library's tables. getAliasCandidates2 scans the text word by word for alias codes,
 * records where each one starts and skips words that are URLs; parseToUnicode then replaces the
 * codes from last to first and finally swaps HTML entities for their characters.
 */
package com.valrivio.fuzeapp.util;

import com.vdurmont.emoji.Emoji;
import com.vdurmont.emoji.EmojiManager;
import com.vdurmont.emoji.EmojiParser;
import com.vdurmont.emoji.Fitzpatrick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FuzeEmojiUtils extends EmojiParser
{
    /**
     * Group 1 is the text between two colons, made of word characters, '|' and '-', optionally
     * after a '+'; the whole match starts at the opening colon, so ":smile:" yields ":smile".
     */
    private static final Pattern aliasPattern = Pattern.compile("\\S*?((?<=:)\\+?(\\w|\\||\\-)+(?=:))\\w*");
    private static final Pattern urlPattern = Pattern.compile("(https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9]\\.[^\\s]{2,})");

    private static String replaceAt(String text, int position, String targetString, String replacement)
    {

        return text.substring(0, position) + text.substring(position).replaceFirst(targetString, replacement);
    }

    protected static List<AliasCandidate> getAliasCandidates2(String text)
    {
        // Words are split on single whitespace characters, but positions are measured in the full
        // text: indexOf from fixedOffset finds each match after the previous one, so ":smile:
        // :smile:" gets positions 0 and 8.
        List<String> words = Arrays.asList(text.split("\\s"));

        List<AliasCandidate> candidates = new ArrayList<>();
        int fixedOffset = 0;
        for (String word : words)
        {
            Matcher matcher = aliasPattern.matcher(word).useTransparentBounds(true);
            while (matcher.find())
            {
                String group = matcher.group();
                int position = text.indexOf(group, fixedOffset);
                fixedOffset = position + group.length();

                Matcher urlMatcher = urlPattern.matcher(word);
                boolean isUrl = urlMatcher.matches();

                // A word that is a whole URL contributes no candidates, though fixedOffset has
                // already moved past the match.
                if (isUrl)
                {
                    continue;
                }

                String all = matcher.group(1);
                AliasCandidate aliasCandidate;
                if (!all.contains("|"))
                {
                    aliasCandidate = new AliasCandidate(all, all, null, position);
                }
                else
                {
                    String[] parts = all.split("\\|");
                    // Two or more parts mean an alias plus a skin-tone type, with extra parts
                    // ignored; "thumbsup|" splits into one part, so the whole text stays the alias
                    // and no tone is set.
                    if (parts.length == 2 || parts.length > 2)
                    {
                        aliasCandidate = new AliasCandidate(all, parts[0], parts[1], position);
                    }
                    else
                    {
                        aliasCandidate = new AliasCandidate(all, all, null, position);
                    }
                }
                candidates.add(aliasCandidate);
            }
        }
        // Reversed so parseToUnicode replaces the rightmost code first; replacing earlier codes
        // first would shift the recorded positions of the ones after them.
        Collections.reverse(candidates);
        return candidates;
    }

    public static String parseToUnicode(String input)
    {
        String result = input;
        List<AliasCandidate> candidates = FuzeEmojiUtils.getAliasCandidates2(input);
        for (AliasCandidate candidate : candidates)
        {
            Emoji emoji = EmojiManager.getForAlias(candidate.alias);
            if (emoji != null)
            {
                // An emoji is replaced when it accepts a skin tone or when no tone was given; a
                // tone on an emoji without tone support leaves the code as typed.
                if (emoji.supportsFitzpatrick() || (!emoji.supportsFitzpatrick() && (candidate.fitzpatrick == null)))
                {
                    String emojiUnicode = emoji.getUnicode();
                    if (candidate.fitzpatrick != null)
                    {
                        emojiUnicode += candidate.fitzpatrick.unicode;
                    }
                    // replaceAt keeps the text before position and replaces only the first quoted
                    // ":full:" from there, so an identical code earlier in the text is untouched.
                    result = replaceAt(result, candidate.position, Pattern.quote(":" + candidate.fullString + ":"), emojiUnicode);
                }
            }
        }
        // Runs over every known emoji, replacing its hexadecimal and decimal HTML entities,
        // independent of the alias pass.
        for (Emoji emoji : EmojiManager.getAll())
        {
            result = result.replace(emoji.getHtmlHexadecimal(), emoji.getUnicode());
            result = result.replace(emoji.getHtmlDecimal(), emoji.getUnicode());
        }
        return result;
    }

    protected static class AliasCandidate
    {
        public final String fullString;
        public final String alias;
        public final Fitzpatrick fitzpatrick;
        public final int position;


        private AliasCandidate(String fullString, String alias, String fitzpatrick, int position)
        {
            this.position = position;
            this.fullString = fullString;
            this.alias = alias;
            this.fitzpatrick = fitzpatrick == null ? null : Fitzpatrick.fitzpatrickFromType(fitzpatrick);
        }
    }
}
