/*
 * Adds color or bold spans to text where a search query matches it, for names, dialled numbers and
 * keypad (T9) input. Both main highlight overloads, one for SpannableString and one for
 * SpannableStringBuilder, work out span bounds the same way. They uppercase both strings; BEGIN
 * and END then test prefix and suffix, and ANY picks by HighlightValidation. It uses plain
 * substring search, a diallable-character match mapped back onto the original text, or a
 * keypad-digit match mapped back through indexAfterLetters. The String overloads wrap their input
 * in a new SpannableString, and the range overloads color a given span after a bounds check.
 */
package com.valrivio.fuzeapp.util;

import android.graphics.Typeface;
import android.telephony.PhoneNumberUtils;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;

public final class StringHighlighter {

    private StringHighlighter() {
    }

    /**
     * Offsets are computed on full and set on source, so source is expected to hold the same text
     * as full. An empty or null query returns source with no span added. isBold is only consulted
     * in the ANY branch, and there it wins over both color options.
     */
    public static SpannableString highlight(SpannableString source, String full, String query, int color, HighlightType type, HighlightValidation validation, boolean isHighlightBackground, boolean isHighlightAllOccurrences, boolean isBold) {
        if (TextUtils.isEmpty(query)) {
            return source;
        }

        // Uppercasing both makes BEGIN, END and NAME matching case-insensitive.
        full = full.toUpperCase();
        query = query.toUpperCase();
        switch (type) {
            case BEGIN:
                if (full.startsWith(query)) {
                    source.setSpan(isHighlightBackground ?
                            new BackgroundColorSpan(color) : new ForegroundColorSpan(color), 0, query.length(), 0);
                }
                break;

            case END:
                if (full.endsWith(query)) {
                    // For full "JOHN SMITH" and query "ith", the span covers [7, 10).
                    source.setSpan(isHighlightBackground ? new BackgroundColorSpan(color) : new ForegroundColorSpan(color), full.length() - query.length(), full.length(), 0);
                }
                break;

            case ANY:
                int beginHighlight = 0;
                int endHighlight = 0;
                List<Integer> beginHighlights = null;
                List<Integer> endHighlights = null;

                String original;
                boolean checkEnd;
                switch (validation) {
                    case PHONE:
                        checkEnd = false;
                        original = full;

                        // Without a matching substring, the highlight runs from the first match to the end
                        full = PhoneNumberUtil.normalizeDiallableCharsOnly(full);

                        // Only diallable characters are searched first. Normalizing only drops
                        // characters, so the index found here is never past the matching position
                        // in original, and the scan below can start from it.
                        if (full.contains(query)) {
                            beginHighlight = full.indexOf(query);
                            endHighlight = original.length() - 1;

                            // The scan takes the first start i and the shortest end j whose
                            // substring normalizes to query. For original "(555) 123-4567" and
                            // query "5123", the normalized index is 2. Start 2 fails, and start 3
                            // matches at end 9, so the span covers "5) 123".
                            for (int i = beginHighlight; i < original.length(); i++) {
                                for (int j = i + query.length(); j <= original.length(); j++) {
                                    String converted = PhoneNumberUtil.normalizeDiallableCharsOnly(original.substring(i, j));

                                    if (converted.equalsIgnoreCase(query)) {
                                        beginHighlight = i;
                                        endHighlight = j;
                                        checkEnd = true;
                                        break;
                                    }
                                }

                                if (checkEnd) {
                                    break;
                                }
                            }
                        } else {
                            return source;
                        }
                        break;

                    case T9:
                        // Letters become keypad digits and spaces are removed, so "AL BO" becomes
                        // "2526"; positions in this string count only the non-space characters of
                        // full.
                        String stripedFull = PhoneNumberUtils.convertKeypadLettersToDigits(full).replace(" ", "");
                        // Digits 0 and 1 are removed and normalizeDigitsOnly drops letters, so
                        // query "2051" is searched as "25". A query made only of 0s and 1s becomes
                        // empty, matches at index 0 and gives the bounds 0 and 0.
                        query = PhoneNumberUtil.normalizeDigitsOnly(query.replaceAll("[01]", ""));

                        if (PhoneNumberUtils.convertKeypadLettersToDigits(stripedFull).contains(query)) {
                            beginHighlight = PhoneNumberUtils.convertKeypadLettersToDigits(stripedFull).indexOf(query);

                            // The match is mapped back to full by counting non-space characters,
                            // so spaces before and inside it are skipped over. For full "AL BO" and
                            // query "252", the digits are "2526", the match is at 0, so the span
                            // is [0, 4), covering "AL B".
                            endHighlight = indexAfterLetters(full, beginHighlight + query.length());
                            // indexAfterLetters(full, k + 1) - 1 is the index in full of the
                            // non-space character at digit position k, and the min keeps begin
                            // from passing end.
                            beginHighlight = Math.min(indexAfterLetters(full, beginHighlight + 1) - 1, endHighlight);
                        } else {
                            return source;
                        }
                        break;

                    default:
                        if (full.contains(query)) {
                            // Matches are collected without overlap, because each search restarts
                            // at the end of the last hit. For full "AAAA" and query "AA" the spans
                            // are [0, 2) and [2, 4), and index 1 is never used.
                            if (isHighlightAllOccurrences) {
                                beginHighlights = new ArrayList<>();
                                endHighlights = new ArrayList<>();

                                while (full.indexOf(query, beginHighlight) > -1) {
                                    int index = full.indexOf(query, beginHighlight);
                                    beginHighlights.add(index);
                                    beginHighlight = index + query.length();
                                    endHighlights.add(beginHighlight);
                                }
                            } else {
                                beginHighlight = full.indexOf(query);
                                endHighlight = beginHighlight + query.length();
                            }
                        } else {
                            return source;
                        }

                        break;
                }

                // The lists are only built in the NAME branch, so PHONE and T9 get the single span
                // even when all occurrences were requested.
                if (isHighlightAllOccurrences && beginHighlights != null) {
                    for (int i = 0; i < beginHighlights.size(); i++) {
                        source.setSpan(isBold ? new StyleSpan(Typeface.BOLD) : isHighlightBackground ?
                                new BackgroundColorSpan(color) : new ForegroundColorSpan(color), beginHighlights.get(i), endHighlights.get(i), 0);
                    }
                } else {
                    if (isBold) {
                        source.setSpan(new StyleSpan(Typeface.BOLD), beginHighlight, endHighlight, 0);
                    } else {
                        source.setSpan(isHighlightBackground ? new BackgroundColorSpan(color) : new ForegroundColorSpan(color), beginHighlight, endHighlight, 0);
                    }
                }
                break;
        }

        return source;
    }

    /**
     * Uses NAME validation and isBold true, so an ANY match is found by plain substring search and
     * marked bold. The returned text keeps full in its original case.
     */
    public static SpannableString highlightBold(String full, String query, HighlightType type) {
        return highlight(new SpannableString(full), full, query, 0, type, StringHighlighter.HighlightValidation.NAME, false, false, true);
    }

    public static SpannableString highlight(String full, String query, int color, HighlightType type, HighlightValidation validation) {
        // Defaults to a color span on the text and to the first occurrence only.
        return highlight(full, query, color, type, validation, false, false);
    }

    public static SpannableString highlight(String full, String query, int color, HighlightType type, HighlightValidation validation, boolean isHighlightBackground, boolean isHighlightAllOccurrences) {
        // An empty or null full yields null rather than an empty spannable, so the result can be
        // null.
        if (TextUtils.isEmpty(full)) {
            return null;
        }
        return highlight(new SpannableString(full), full, query, color, type, validation, isHighlightBackground, isHighlightAllOccurrences, false);
    }

    /**
     * Invalid ranges (a negative start, an end past the text, or an empty range) are ignored
     * without error.
     */
    public static void highlight(SpannableStringBuilder sb, int start, int end, int background) {
        // Only the background is set, so the text keeps its current color.
        if (start < 0 || end > sb.length() || end <= start) {
            return;
        }
        sb.setSpan(new BackgroundColorSpan(background), start, end, 0);
    }

    /**
     * Highlights a SpannableStringBuilder
     *
     * @param sb         The SpannableStringBuilder
     * @param start      The start of the text you want to highlight
     * @param end        The end of the text you want to highlight
     * @param background The highlight ARGB color
     * @param foreground The text color
     */
    public static void highlight(SpannableStringBuilder sb, int start, int end, int background, int foreground) {
        if (start < 0 || end > sb.length() || end <= start) {
            return;
        }
        sb.setSpan(new BackgroundColorSpan(background), start, end, 0);
        sb.setSpan(new ForegroundColorSpan(foreground), start, end, 0);
    }

    /**
     * Matches the same way as the SpannableString overload, without the bold option. Offsets from
     * full are applied from index 0 of sb, so full's text is expected at the start of sb.
     */
    public static void highlight(SpannableStringBuilder sb, String full, String query, int color, HighlightType type, HighlightValidation validation, boolean isHighlightBackground, boolean isHighlightAllOccurrences) {
        if (TextUtils.isEmpty(query)) {
            return;
        }

        full = full.toUpperCase();
        query = query.toUpperCase();
        switch (type) {
            case BEGIN:
                if (full.startsWith(query)) {
                    sb.setSpan(isHighlightBackground ?
                            new BackgroundColorSpan(color) : new ForegroundColorSpan(color), 0, query.length(), 0);
                }
                break;

            case END:
                if (full.endsWith(query)) {
                    sb.setSpan(isHighlightBackground ? new BackgroundColorSpan(color) : new ForegroundColorSpan(color), full.length() - query.length(), full.length(), 0);
                }
                break;

            case ANY:
                int beginHighlight = 0;
                int endHighlight = 0;
                List<Integer> beginHighlights = null;
                List<Integer> endHighlights = null;

                String original;
                boolean checkEnd;
                switch (validation) {
                    case PHONE:
                        checkEnd = false;
                        original = full;

                        // Without a matching substring, the highlight runs from the first match to the end
                        full = PhoneNumberUtil.normalizeDiallableCharsOnly(full);
                        if (full.contains(query)) {
                            beginHighlight = full.indexOf(query);
                            endHighlight = original.length() - 1;

                            for (int i = beginHighlight; i < original.length(); i++) {
                                for (int j = i + query.length(); j <= original.length(); j++) {
                                    String converted = PhoneNumberUtil.normalizeDiallableCharsOnly(original.substring(i, j));

                                    if (converted.equalsIgnoreCase(query)) {
                                        beginHighlight = i;
                                        endHighlight = j;
                                        checkEnd = true;
                                        break;
                                    }
                                }

                                if (checkEnd) {
                                    break;
                                }
                            }
                        } else {
                            return;
                        }
                        break;

                    case T9:
                        String stripedFull = PhoneNumberUtils.convertKeypadLettersToDigits(full).replace(" ", "");
                        query = PhoneNumberUtil.normalizeDigitsOnly(query.replaceAll("[01]", ""));

                        if (PhoneNumberUtils.convertKeypadLettersToDigits(stripedFull).contains(query)) {
                            beginHighlight = PhoneNumberUtils.convertKeypadLettersToDigits(stripedFull).indexOf(query);

                            endHighlight = indexAfterLetters(full, beginHighlight + query.length());
                            beginHighlight = Math.min(indexAfterLetters(full, beginHighlight + 1) - 1, endHighlight);
                        } else {
                            return;
                        }
                        break;

                    default:
                        if (full.contains(query)) {
                            if (isHighlightAllOccurrences) {
                                beginHighlights = new ArrayList<>();
                                endHighlights = new ArrayList<>();

                                while (full.indexOf(query, beginHighlight) > -1) {
                                    int index = full.indexOf(query, beginHighlight);
                                    beginHighlights.add(index);
                                    beginHighlight = index + query.length();
                                    endHighlights.add(beginHighlight);
                                }
                            } else {
                                beginHighlight = full.indexOf(query);
                                endHighlight = beginHighlight + query.length();
                            }
                        } else {
                            return;
                        }
                        break;
                }

                if (isHighlightAllOccurrences && beginHighlights != null) {
                    for (int i = 0; i < beginHighlights.size(); i++) {
                        sb.setSpan(isHighlightBackground ?
                                new BackgroundColorSpan(color) : new ForegroundColorSpan(color), beginHighlights.get(i), endHighlights.get(i), 0);
                    }
                } else {
                    sb.setSpan(isHighlightBackground ? new BackgroundColorSpan(color) : new ForegroundColorSpan(color), beginHighlight, endHighlight, 0);
                }

                break;
        }
    }

    /**
     * Returns the smallest index in full whose prefix holds the given number of non-space characters.
     */
    private static int indexAfterLetters(String full, int letters) {
        int i = 0;
        // The loop stops at the end of full, so asking for more non-space characters than exist
        // returns full.length(). For "AL BO" and 3 it returns 4, and for 0 it returns 0.
        for (int seen = 0; seen < letters && i < full.length(); i++) {
            if (full.charAt(i) != ' ') {
                seen++;
            }
        }
        return i;
    }

    /**
     * BEGIN highlights a prefix and END a suffix. ANY highlights the first match anywhere, or
     * every match when requested with NAME validation.
     */
    public enum HighlightType {
        BEGIN, END, ANY
    }

    /**
     * Only PHONE and T9 have their own matching; NAME takes the plain substring path.
     */
    public enum HighlightValidation {
        PHONE, T9, NAME
    }
}
