/*
 * Pairs each formatting kind with its marker character; CODE and PREFORMATTED share the backtick,
 * so asChar alone cannot tell them apart.
 */
package com.valrivio.fuzeapp.ui.ngchat.helper;

public enum FormatType {
    CODE(TextFormatter.CODE_CHAR),
    BOLD(TextFormatter.BOLD_CHAR),
    ITALIC(TextFormatter.ITALIC_CHAR),
    STRIKE(TextFormatter.STRIKETHROUGH_CHAR),
    PREFORMATTED(TextFormatter.CODE_CHAR),
    QUOTE(TextFormatter.QUOTE_CHAR);

    private final char asChar;

    FormatType(char c) {
        asChar = c;
    }

    public char asChar() {
        return asChar;
    }
}
