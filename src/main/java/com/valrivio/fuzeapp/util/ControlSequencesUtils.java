/*
 * Converts chat text between its wire form and display text. In the wire form, sequences such as
 * <@id|Name> mark mentions and links, and the characters &, <, > and | are entity-escaped.
 * getControlSequencesFromText finds sequences in the escaped text, then decodes and substitutes
 * each one while recording its position. parse just substitutes display text and converts emoji.
 */
package com.valrivio.fuzeapp.util;

import android.text.TextUtils;

import com.valrivio.fuzeapp.ui.ngchat.mentions.Link;
import com.valrivio.fuzeapp.ui.ngchat.mentions.Mention;
import com.valrivio.fuzeapp.ui.ngchat.utils.ControlSequencesString;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ControlSequencesUtils {

    public static final String CS_PATTERN =
            "(<(.)([^<>\\|]+)(?:\\|([^<>\\|]*))?(?:\\|([^<>\\|]*))?(?:\\|([^<>\\|]*))?(?:\\|([^<>\\|]*))?(?:\\|([^<>\\|]*))?(?:\\|([^<>\\|]*))>)";

    public final static Pattern SEQUENCE_PATTERN = Pattern.compile(ControlSequencesUtils.CS_PATTERN);

    public static String decodeSpecialCharacters(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        // &amp; is replaced last, so an encoded literal "&lt;" ("&amp;lt;") comes back as "&lt;"
        // rather than "<".
        return value.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&#124;", "|")
                .replace("&amp;", "&");
    }

    /**
     * Escapes the characters that delimit sequences so plain text cannot form one, e.g. a|b
     * becomes a&#124;b.
     */
    public static String encodeSpecialCharacters(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '|':
                    sb.append("&#124;");
                    break;
                default:
                    sb.append(c);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Returns every whole sequence in order of appearance, or an empty list for null or empty
     * input.
     */
    public static List<String> getControlSequences(String message) {
        List<String> ControlSequences = new ArrayList<String>();

        if (TextUtils.isEmpty(message)) {
            return ControlSequences;
        }

        final Matcher matcher = SEQUENCE_PATTERN.matcher(message);
        while (matcher.find()) {
            ControlSequences.add(matcher.group(0));
        }

        return ControlSequences;
    }

    public static ControlSequencesString getControlSequencesFromText(String message) {
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        // Sequences are found before decoding, so escaped delimiters inside ordinary text cannot
        // form false matches.
        List<String> sequences = getControlSequences(message);
        message = decodeSpecialCharacters(message);
        ControlSequencesString cs = new ControlSequencesString();
        for (final String sequence : sequences) {
            final String decodedSequence = decodeSpecialCharacters(sequence);
            final Matcher csMatcher = SEQUENCE_PATTERN.matcher(sequence);
            if (csMatcher.find()) {
                if (csMatcher.group(2).equals("@")) {
                    // The index is read from the message after earlier sequences were replaced, so
                    // it is a position in the resulting display text. Only the first occurrence of
                    // each sequence is replaced.
                    Mention mention = new Mention(csMatcher.group(3), null, csMatcher.group(9), message.indexOf(decodedSequence));
                    cs.add(mention);
                    message = message.replaceFirst(Pattern.quote(decodedSequence), Matcher.quoteReplacement(mention.getDisplay()));
                } else if (csMatcher.group(2).equals("!")) {
                    Link link = new Link(csMatcher.group(3), null, csMatcher.group(9), message.indexOf(decodedSequence));
                    message = message.replaceFirst(Pattern.quote(decodedSequence), Matcher.quoteReplacement(link.getDisplay()));
                    cs.add(link);
                }
            }
        }

        cs.setText(message);

        return cs;
    }

    /**
     * Parses a message with control sequences, replacing each one with its display text
     * Recognized CS groups:
     * 0 = Entire CS
     * 2 = CS Flag
     * 3 = CS Type
     * 9 = Text to Display
     *
     * @param message text that may contain control sequences
     * @return the decoded text with emoji converted to unicode, or an empty string
     */
    public static String parse(String message) {
        if (!TextUtils.isEmpty(message)) {
            message = decodeSpecialCharacters(message);
            Matcher matcher = SEQUENCE_PATTERN.matcher(message);
            // The matcher keeps scanning the decoded string it was created on, so reassigning
            // message does not disturb the loop. replace swaps every copy of each sequence for its
            // group 9 text.
            while (matcher.find()) {
                message = message.replace(matcher.group(0), matcher.group(9));
            }
            message = FuzeEmojiUtils.parseToUnicode(message);
        } else {
            message = "";
        }

        return message;
    }
}
