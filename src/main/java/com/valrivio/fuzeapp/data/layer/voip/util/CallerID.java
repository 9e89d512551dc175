/*
 * Splits a SIP caller string such as "Front Desk" <sip:1234@host> into a display name and a
 * number, using two regular expressions. When no sip:user@ part is found, the whole input becomes
 * the number. Outside code can get an instance only through parse; format then returns the name if
 * it has non-whitespace text, else the number.
 */
package com.valrivio.fuzeapp.data.layer.voip.util;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CallerID implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Captures everything before the first '<'. Input without '<' leaves the name null.
     */
    private static final Pattern namePattern = Pattern.compile("\\s*([^<]*)<");
    /**
     * Captures the user part between "sip:" and the first '@', for example 1234 from
     * sip:1234@host.
     */
    private static final Pattern sipPattern = Pattern.compile("\\s*sip:([^@]+)@.*\\s*");
    private String mName;
    private String mNumber;

    private CallerID() {
    }

    private static boolean isBlank(String value) {
        return (null == value) ? true : ("".equals(value.trim()));
    }

    public static String format(CallerID callerId) {
        if (null == callerId) {
            return null;
        }
        return isBlank(callerId.getName()) ? callerId.getNumber() : callerId.getName();
    }

    public static CallerID parse(String value) {
        // early return
        if (isBlank(value)) {
            return null;
        }

        // try to parse
        CallerID callerId = new CallerID();

        // try to parse name
        Matcher nameMatcher = namePattern.matcher(value);
        if (nameMatcher.find() && nameMatcher.groupCount() >= 1) {
            // parse name
            String name = nameMatcher.group(1).trim();

            // strip quotes
            if (-1 != name.indexOf('"')) {
                // Removes every double quote, so "Front Desk" becomes Front Desk. A name made only
                // of quotes ends up empty and is not set.
                name = name.replaceAll("\"", "").trim();
            }

            if (!"".equals(name)) {
                callerId.setName(name);
            }
        }

        // try to parse number
        Matcher sipUriMatcher;

        // parse given input string for a number
        sipUriMatcher = sipPattern.matcher(value);
        if (sipUriMatcher.find() && sipUriMatcher.groupCount() > 0) {
            // found a match
            String number = sipUriMatcher.group(1).trim();
            if (!"".equals(number)) {
                callerId.setNumber(number);
            }
        }

        // fall back to the raw input as number
        if (callerId.getNumber() == null) {
            // Makes the number non-null for any non-blank input: plain 1234 with no sip: prefix is
            // stored as-is and the name stays null.
            callerId.setNumber(value);
        }

        return callerId;
    }

    public String getName() {
        return mName;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setNumber(String number) {
        this.mNumber = number;
    }
}
