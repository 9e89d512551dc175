/*
 * Produces integer and long identifiers, either derived deterministically from strings by a
 * polynomial hash or drawn from SecureRandom.
 */
package com.valrivio.fuzeapp.data.util;

import java.security.SecureRandom;

public class IdGeneratorByRandom {

    public static final int NO_ID = 0;

    /**
     * Hashes the concatenated parameters, so only the joined text matters: ("ab","c") and
     * ("a","bc") give the same id. With no parameters, the absolute value of the seed is returned.
     * Multiplication overflow wraps silently.
     */
    public final int generateHashedIntId(String... params) {
        StringBuilder sb = new StringBuilder();
        for (String param : params) {
            sb.append(param);
        }

        String bigStr = sb.toString();

        int hash = 433494437;

        for (int i = 0, end = bigStr.length(); i < end; i++) {
            hash = (hash * 31) + bigStr.charAt(i);
        }

        return Math.abs(hash);
    }

    public final long generateHashedLongId(String... params) {
        StringBuilder sb = new StringBuilder();
        for (String param : params) {
            sb.append(param);
        }

        String bigStr = sb.toString();

        long hash = 1_125_899_906_842_597L;

        for (int i = 0, end = bigStr.length(); i < end; i++) {
            hash = (hash * 31) + bigStr.charAt(i);
        }

        return Math.abs(hash);
    }

    /**
     * A fresh SecureRandom per call; the result lies in 0 to Integer.MAX_VALUE − 1.
     */
    public final int generateIntId() {
        SecureRandom secureRandom = new SecureRandom();
        return secureRandom.nextInt(Integer.MAX_VALUE);
    }

    public final long generateLongId() {
        SecureRandom secureRandom = new SecureRandom();
        // Two non-negative 31-bit draws fill the high and low words, so the sum fits without
        // overflow and is non-negative; bit 31 is always zero.
        long id = ((long) secureRandom.nextInt(Integer.MAX_VALUE) << 32l) + secureRandom.nextInt(Integer.MAX_VALUE);
        return Math.abs(id);
    }
}
