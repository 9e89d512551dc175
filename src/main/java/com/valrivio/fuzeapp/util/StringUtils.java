/*
 * Static string helpers for capitalization, accent stripping, search cleanup, ellipsizing,
 * joining, resource lookup and display text for calls. Each method stands alone, and several treat
 * null or empty input as a case of its own. A few read app state: active-call data from SipFacade,
 * contacts held by ProfileContactsByCallsHolder, and strings through ResourceUtils or
 * ContextUtils.
 */
package com.valrivio.fuzeapp.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Base64;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.domain.model.contact.content.Name;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContactsByCallsHolder;

import java.text.MessageFormat;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.Hours;
import org.joda.time.Minutes;

import com.google.common.base.Joiner;

public class StringUtils {
    /**
     * Capitalize first letter of each whitespace-separated word
     */
    public static String capitalize(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            // The flag stays set across non-letters, so "(ann lee" becomes "(Ann Lee". The rest of
            // each word keeps its case, so "mcDONALD" becomes "McDONALD".
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    /**
     * Capitalize first letter for each word in a sentence
     */
    public static String capitalizeFirstLetterEachWordInSentence(String sentence) {
        String sepBy = " ";
        String[] words = sentence.split(sepBy);
        StringBuilder s = new StringBuilder();
        for (String word : words) {
            // Every word, the last one too, is followed by a space, so "ann lee" becomes "Ann Lee
            // ". Empty words from doubled spaces are kept.
            String capWord = word.isEmpty() ? word : word.substring(0, 1).toUpperCase() + word.substring(1);
            s.append(capWord + sepBy);
        }

        return s.toString();
    }

    /**
     * Returns the first argument that is neither null nor empty, or null when there is none.
     */
    public static String cascadePick(String... strings) {
        String pick = null;
        for (String str : strings) {
            if (!TextUtils.isEmpty(str)) {
                pick = str;
                break;
            }
        }
        return pick;
    }

    public static String cleanStringAccents(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // NFD splits accented letters into a base letter and combining marks, and the regex
        // removes the marks, so "é" becomes "e". Letters with no decomposition are left as they
        // are.
        return Normalizer.normalize(str, Normalizer.Form.NFD)
                .replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
    }

    public static String cleanStringSearch(String full) {
        if (TextUtils.isEmpty(full)) {
            return full;
        }

        // Splitting on single spaces and dropping empty pieces collapses runs of spaces and
        // removes them at both ends, so "  ann   lee " becomes "ann lee".
        String[] straitened = full.split(" ");
        List<String> strings = new ArrayList<>();
        for (String str : straitened) {
            if (!TextUtils.isEmpty(str)) {
                strings.add(str.trim());
            }
        }
        return Joiner.on(" ").join(strings);
    }

    public static boolean containsIgnoreCase(String full, String str) {
        // Both sides lose their accents and are lowercased, so "Zoë" contains "OE". An empty
        // needle gives false.
        if (!TextUtils.isEmpty(full) && !TextUtils.isEmpty(str)) {
            full = cleanStringAccents(full);
            str = cleanStringAccents(str);
            return full.toLowerCase().contains(str.toLowerCase());
        } else {
            return false;
        }
    }

    public static int countOccurrences(String haystack, char needle) {
        int count = 0;
        for (int i = 0; i < haystack.length(); i++) {
            if (haystack.charAt(i) == needle) {
                count++;
            }
        }
        return count;
    }

    public static String decodeBase64(String b64) {
        // Flag 0 is Base64.DEFAULT; the bytes are read as text with the platform default charset.
        byte[] data = Base64.decode(b64, 0);
        return new String(data);
    }

    public static String ellipsize(String str, int maxChars, int charsAfterEllipsis) {
        if (maxChars < 3) {
            throw new IllegalArgumentException("maxCharacters must be at least 3 because the ellipsis already take up 3 characters");
        }

        int numCharsFromStart = maxChars - 3;
        if (numCharsFromStart < charsAfterEllipsis) {
            throw new IllegalArgumentException("charactersAfterEllipsis must be less than maxCharacters");
        }

        if (str == null || str.length() < maxChars) {
            return str;
        }

        // Once shortened, the result has exactly maxChars characters, so a string of exactly
        // maxChars characters is still shortened. For "abcdefghij", 8 and 2 the head is 3
        // characters and the result is "abc...ij".
        return str.substring(0, numCharsFromStart - charsAfterEllipsis) // take the appropriate amount of chars from start
                + "..."
                + str.substring(str.length() - charsAfterEllipsis); // get the appropriate amount of chars from end
    }

    /**
     * Checks if the first string is equal to at least one of the others
     *
     * @param str     the string to compare
     * @param strings the candidates
     * @return True if one of the string matches, false otherwise
     */
    public static boolean equalsToAtLeastOne(String str, String... strings) {
        for (String other : strings) {
            // TextUtils.equals treats two nulls as equal, so a null str matches a null candidate.
            if (TextUtils.equals(str, other)) {
                return true;
            }
        }

        return false;
    }

    public static String get(int id) {
        return ResourceUtils.getString(id);
    }

    /**
     * A name from a profile contact tied to the call wins over a conference's combined names and
     * over the call's own name or number. With no active call data the result is empty.
     */
    public static String getActiveCallName(int call_id) {
        String name = "";

        CallData data = SipFacade.getActiveCallData(call_id);
        if (data != null) {
            if (data.isConferenceCall()) {
                name = getCombinedNames(data.getParticipants());
            } else {
                name = TextUtils.isEmpty(data.getName()) ? data.getNumber() : data.getName();
            }

            ProfileContact contact = ProfileContactsByCallsHolder.getInstance().getProfileContactByCallId(call_id);
            if (contact != null && contact.getNames() != null && contact.getNames().size() != 0) {
                name = ((Name) contact.getNames().get(0)).getFullName();
            }
        }

        return name;
    }

    public static String getCombinedNames(List<CallData> datas) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < datas.size(); i++) {
            CallData data = datas.get(i);
            ProfileContact contact = ProfileContactsByCallsHolder.getInstance().getProfileContactByCallId(data.getId());

            // A contact contributes only the first word of its first name, falling back to the
            // call's name or number. Participants without a contact and with an empty name or
            // number are skipped. For "Ann Lee" and an unknown 5550100 the result is "Ann,
            // 5550100".
            if (contact != null && contact.getNames().size() > 0) {
                String fullName = ((Name) contact.getNames().get(0)).getFullName();
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(!TextUtils.isEmpty(fullName) ? StringUtils.getFirstWord(fullName) : data.getNameOrNumber());
            } else if (!TextUtils.isEmpty(data.getNameOrNumber())) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(data.getNameOrNumber());
            }
        }

        return builder.toString();
    }

    public static String getDuration(Context context, long timeInMillis, long endTimeInMillis) {
        DateTime start = new DateTime(timeInMillis);
        DateTime end = new DateTime(endTimeInMillis);

        // Hours are whole hours, minutes are what is left after removing them, and seconds are
        // dropped. For 2 h 5 min 30 s the text is 2, the hours string, the and string, 5 and the
        // minutes string. Less than a minute gives an empty string.
        int hours = Hours.hoursBetween(start, end).getHours();
        int minutes = Minutes.minutesBetween(start, end.minusHours(hours)).getMinutes();

        StringBuilder msg = new StringBuilder();
        if (hours > 0) {
            msg.append(hours);
            msg.append(" ");
            msg.append(context.getString(R.string.lkid_hours).toLowerCase());
        }

        if (minutes > 0) {
            if (hours > 0) {
                msg.append(" ");
                msg.append(context.getString(R.string.and));
                msg.append(" ");
            }

            msg.append(minutes);
            msg.append(" ");
            msg.append(context.getString(R.string.lkid_minutes).toLowerCase());
        }

        return msg.toString();
    }

    public static String getFirstWord(String full) {
        if (TextUtils.isEmpty(full)) {
            return "";
        }

        // Splits at the first space only, so a leading space yields an empty word.
        return full.split(" ", 2)[0];
    }

    public static String getFormattedStringApplayer(int resId, Object... args) {
        // MessageFormat treats a single quote as the start of quoted text. Doubling every quote
        // makes apostrophes in the resource print literally, while {0}-style placeholders still
        // work.
        String msg = get(resId).replace("'", "''");
        String phrase = MessageFormat.format(msg, args);

        return phrase;
    }

    public static int getItemCountInCommaDelimitedString(String commadelimitedString) {
        if (TextUtils.isEmpty(commadelimitedString)) {
            return 0;
        }

        // The regex also removes whitespace around commas. String.split drops trailing empty
        // pieces, so "a, b," counts 2 while "a,,b" counts 3.
        return Arrays.asList(commadelimitedString.split("\\s*,\\s*")).size();
    }

    public static String getPlurals(int resId, int values, Object... args) {
        Resources res = ContextUtils.get().getResources();
        // The quantity form is chosen by values and the placeholders come from args. Quotes are
        // not doubled here, so MessageFormat quoting applies to the plural text.
        String plurals = res.getQuantityText(resId, values).toString();
        String phrase = MessageFormat.format(plurals, args);

        return phrase;
    }

    public static String getStringAfterFirstWord(String full) {
        String afterFirstWord = "";
        if (!TextUtils.isEmpty(full) && full.contains(" ")) {
            afterFirstWord = full.substring(full.indexOf(" ") + 1);
        }

        return afterFirstWord;
    }

    /**
     * Lowercasing with Locale.ROOT ignores locale rules such as the Turkish dotted i, so the
     * resource name is the same on every device.
     */
    public static String getSurveyStringFromKey(Context context, String key) {
        // pull localized string value from strings.xml
        int resId = context.getResources().getIdentifier("survey_" + key.toLowerCase(Locale.ROOT), "string", context.getPackageName());

        // getIdentifier returns 0 when no resource of that name exists, and this is reported as
        // NotFoundException.
        if (resId == 0) {
            throw new Resources.NotFoundException("resource name " + key + " was not found. " +
                    "getIdentifier returned " + Integer.toString(resId) + ".");
        } else {
            return context.getString(resId);
        }
    }

    public static boolean isNullOrWhiteSpace(String str) {
        // trim only removes characters up to U+0020, so a non-breaking space counts as content.
        return str == null || str.trim().isEmpty();
    }

    /**
     * Return true if either printable ASCII character, CR, or LF
     *
     * @param c the character to check
     * @return True if 'c' is printable ASCII, CR, or LF, false otherwise.
     */
    public static boolean isPrintableAscii(char c) {
        final int asciiPrintableStart = 0x20; // space
        final int asciiPrintableEnd = 0x7E; // tilde

        // Tab (0x09) is rejected.
        return ((asciiPrintableStart <= c && c <= asciiPrintableEnd) || (c == '\r') || (c == '\n'));
    }

    /**
     * Return true if the char sequence only contains printable ASCII characters
     *
     * @param str the sequence to check
     * @return True if every character is accepted by isPrintableAscii
     */
    public static boolean isPrintableAsciiOnly(final CharSequence str) {
        // An empty sequence returns true.
        final int len = str.length();
        for (int i = 0; i < len; i++) {
            if (!isPrintableAscii(str.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    public static String join(List<String> numbers, String separator, String lastSeparator) {
        // A single item is returned as is, and an empty list yields an empty string. For a, b, c
        // with ", " and " and " the result is "a, b and c".
        if (numbers.size() == 1) {
            return numbers.get(0);
        }

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < numbers.size(); i++) {
            builder.append(numbers.get(i));

            if (i == (numbers.size() - 2)) {
                builder.append(lastSeparator);
            } else if (i != (numbers.size() - 1)) {
                builder.append(separator);
            }
        }

        return builder.toString();
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static boolean onlyNumbers(String content) {
        // An optional leading plus, then only digits and whitespace. "+1 555 0100" passes,
        // "555-0100" fails, and whitespace alone passes.
        String regex = "\\+?[\\s0-9]+";
        return content.matches(regex);
    }

    public static String replace(String in, final String needle, final String replacement, final int from) {
        // Only the first match at or after from is replaced. Needle and replacement are both
        // taken literally.
        String subStr = in.substring(from, in.length()).replaceFirst(Pattern.quote(needle), Matcher.quoteReplacement(replacement));
        // For "a.b.c", ".", "-" and 2 the result is "a.b-c"; from must lie between 0 and the
        // string length.
        return in.substring(0, from) + subStr;
    }

    public static String returnUnknownIfEmpty(String str, Context context) {
        if (TextUtils.isEmpty(str)) {
            str = context.getString(R.string.kunknown);
        }

        return str;
    }

    public static String surroundWith(String str, char c) {
        return c + str + c;
    }

    public static String surroundWith(String str, String surroundWith) {
        return surroundWith + str + surroundWith;
    }

    public static String toUpperCaseSansAccent(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        String accents = "ÀÈÌÒÙÁÉÍÓÚÝÂÊÎÔÛŶÃÕÑÄËÏÖÜŸÅÇŐŰ";
        String sansAccents = "AEIOUAEIOUYAEIOUYAONAEIOUYACOU";

        // Only the first character is returned, uppercased and mapped through the two tables,
        // which line up position by position, so "élan" gives "E".
        char c = str.toUpperCase().charAt(0);
        int accentPos = accents.indexOf(c);
        if (accentPos > -1) {
            return String.valueOf(sansAccents.charAt(accentPos));
        } else {
            return String.valueOf(c);
        }
    }

    public static String trimAllWhitespace(String str) {
        // Removes every whitespace character, including those between words.
        return str.replaceAll("\\s", "");
    }

    /**
     * Capitalizing the first letter of a word and lowercase rest of letters
     */
    public static String wordToProperCase(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else if (str.length() == 1) {
            return str.toUpperCase();
        } else {
            // The rest of the word is lowercased, so "mcDONALD" becomes "Mcdonald".
            return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
        }
    }
}
