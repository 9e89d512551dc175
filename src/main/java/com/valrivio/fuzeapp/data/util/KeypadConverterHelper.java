/*
 * Converts text to phone-keypad digits using letter groups read from string resources, one
 * resource per digit.
 */
package com.valrivio.fuzeapp.data.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;

public final class KeypadConverterHelper {

    private static KeypadConverterHelper instance;
    /**
     * Static and built once, on the first non-empty query, so later calls with a different
     * numerals array keep using the first mapping.
     */
    private static SparseIntArray letterToDigitMap;

    private KeypadConverterHelper() {
    }

    /**
     * Index 0 is skipped, and each character of the string at numerals[i] maps to digit i. If
     * numerals[2] holds "ABC", then A, B and C all map to 2.
     */
    private void buildKeypadMap(Context context, int[] numerals) {
        letterToDigitMap = new SparseIntArray();
        for (int i = 1; i < numerals.length; i++) {
            String letters = context.getString(numerals[i]);
            for (int j = 0; j < letters.length(); j++) {
                letterToDigitMap.put(letters.charAt(j) - '0', i);
            }
        }
    }

    public static KeypadConverterHelper getInstance() {
        if (instance == null) {
            instance = new KeypadConverterHelper();
        }
        return instance;
    }

    /**
     * Returns "" for null or empty input. Otherwise it strips accents and uppercases, so "ça"
     * becomes "CA", which gives "22" under the mapping above.
     */
    public String convertToKeypadNumber(Context context, int[] numerals, String query) {
        String keypadNumber = "";
        if (!TextUtils.isEmpty(query)) {
            if (letterToDigitMap == null) {
                buildKeypadMap(context, numerals);
            }
            StringBuilder sb = new StringBuilder();
            String headerUpperCase = NameUtils.stripAccents(query).toUpperCase();
            for (int k = 0; k < headerUpperCase.length(); k++) {
                int t9 = headerUpperCase.charAt(k) - '0';
                // SparseIntArray returns 0 for absent keys, and no digit is ever mapped to 0, so
                // characters outside every group are dropped.
                if (letterToDigitMap.get(t9) != 0) {
                    sb.append(letterToDigitMap.get(t9));
                }
            }
            keypadNumber = sb.toString();
        }
        return keypadNumber;
    }

    public String stripAccents(String query) {
        String normalizedString = "";
        if (!TextUtils.isEmpty(query)) {
            normalizedString = NameUtils.stripAccents(query).toUpperCase();
        }
        return normalizedString;
    }
}
