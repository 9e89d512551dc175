/*
 * Stateless string helpers for person names: splitting at the first space, joining first and last
 * names, capitalising, building one- or two-letter initials and removing accents by Unicode
 * decomposition.
 */
package com.valrivio.fuzeapp.data.util;

import android.text.TextUtils;

import java.text.Normalizer;
import java.util.regex.Pattern;

public final class NameUtils {

    /**
     * Matches runs of the combining marks that NFD splits off their base letters.
     */
    private static Pattern diacriticPattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    private NameUtils() {
    }

    /**
     * Trims, then uppercases only the first character; "  anna " becomes "Anna", and null or blank
     * input gives "".
     */
    public static String capitalize(String name) {
        String initial = "";
        if (name != null && !TextUtils.isEmpty(name.trim())) {
            initial = name.trim().substring(0, 1).toUpperCase();
            if (name.trim().length() > 1) {
                initial += name.trim().substring(1);
            }
        }
        return initial;
    }

    public static String getFirstName(String name) {
        String firstName = "";
        if (name != null) {
            // Text before the first space; "  Ann" gives "" because the split's first element is
            // empty.
            firstName = name.split(" ")[0];
        }
        return firstName;
    }

    public static String getInitials(String query) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(query)) {
            // NFD separates accents from letters, so after uppercasing "é" becomes "E" plus a mark
            // that the next filters remove.
            String normalizedQuery = Normalizer.normalize(query, Normalizer.Form.NFD).toUpperCase();
            String headerUppercaseNumeric = normalizedQuery.replaceAll("[^0-9A-Z]", "");
            // If the first letter or digit is a digit, the whole result is "#".
            if (!headerUppercaseNumeric.isEmpty() && Character.isDigit(headerUppercaseNumeric.charAt(0))) {
                sb.append('#');
            } else {
                // Removes everything but A–Z and spaces, then the letters not at a word start.
                // "Émile de la Rue" becomes "E D L R", which gives "ER"; a single word such as
                // "anna" gives "A".
                String headerClean = normalizedQuery.replaceAll("[^A-Z ]+", "").replaceAll("\\B[A-Z]+", "").trim();
                if (!TextUtils.isEmpty(headerClean)) {
                    sb.append(Character.toUpperCase(headerClean.charAt(0)));
                    if (headerClean.length() > 1) {
                        sb.append(Character.toUpperCase(headerClean.charAt(headerClean.length() - 1)));
                    }
                }
            }
        }
        return sb.toString();
    }

    public static String getLastName(String name) {
        String lastName = "";
        if (name != null && name.contains(" ")) {
            // Everything after the first space; "Mary Ann Lee" gives "Ann Lee", and a name with no
            // space gives "".
            lastName = name.substring(name.indexOf(" ") + 1);
        }
        return lastName;
    }

    /**
     * Joins with one space only when both parts are non-empty; ("", "Lee") gives "Lee".
     */
    public static String getNameString(String firstName, String lastName) {
        String name = "";
        if (!TextUtils.isEmpty(firstName)) {
            name += firstName;
        }
        if (!TextUtils.isEmpty(lastName)) {
            if (!TextUtils.isEmpty(name)) {
                name += " ";
            }
            name += lastName;
        }
        return name;
    }

    public static String stripAccents(String input) {
        input = Normalizer.normalize(input, Normalizer.Form.NFD);
        // "é" becomes "e", while letters with no decomposition, such as "ø", stay unchanged.
        return diacriticPattern.matcher(input).replaceAll("");
    }

    public static String toTitleCase(String name) {
        StringBuilder titleCase = new StringBuilder();
        if (!TextUtils.isEmpty(name)) {
            // Splitting on single spaces keeps the inner spacing, because empty pieces still add a
            // space: "ann  lee" becomes "Ann  Lee". Only the outer spaces are trimmed.
            for (String word : name.split(" ")) {
                if (!word.isEmpty()) {
                    titleCase.append(Character.toUpperCase(word.charAt(0)));
                    titleCase.append(word.substring(1));
                }
                titleCase.append(' ');
            }
        }
        return titleCase.toString().trim();
    }
}
