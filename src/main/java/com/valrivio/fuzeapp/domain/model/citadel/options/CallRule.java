/*
 * A dialing rule pairing a regular expression with a one-letter action code and a parameter
 * string. Equality and hash code cover only the regex text and the rule letter, so two rules that
 * differ only in parameter count as equal and collapse into one entry in a HashSet.
 */
package com.valrivio.fuzeapp.domain.model.citadel.options;

import java.util.regex.Pattern;

import com.google.common.base.Objects;

public class CallRule {

    /**
     * Known action codes for ruleChar; the constructor and setRule store any char without checking
     * it against these.
     */
    public static final char RULE_ASK_USER = 'A';
    public static final char RULE_BLACKLIST = 'B';
    public static final char RULE_CARRIER_ONLY = 'C';
    public static final char RULE_PBX_ONLY = 'P';
    public static final char RULE_REPLACE = 'R';
    private String parameter;
    private String regexpression;
    private char ruleChar;

    public CallRule(String regexpression, char ruleChar, String parameter) {
        this.regexpression = regexpression;
        this.ruleChar = ruleChar;
        this.parameter = parameter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            CallRule callRule = (CallRule) obj;
            if (!Objects.equal(Character.valueOf(this.ruleChar), Character.valueOf(callRule.ruleChar)) || !Objects.equal(this.regexpression, callRule.regexpression)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final String getParameter() {
        return this.parameter;
    }

    /**
     * Compiles the stored text on every call, so a malformed expression throws
     * PatternSyntaxException here rather than at construction, and a null one throws
     * NullPointerException.
     */
    public final Pattern getRegex() {
        return Pattern.compile(this.regexpression);
    }

    public final char getRule() {
        return this.ruleChar;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal rules always produce equal
        // hash codes.
        return Objects.hashCode(this.regexpression, Character.valueOf(this.ruleChar));
    }

    public final void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public final void setRegex(String regexpression) {
        this.regexpression = regexpression;
    }

    public final void setRule(char ruleChar) {
        this.ruleChar = ruleChar;
    }
}
