/*
 * Names three kinds of parsed segment: preformatted, quoted and regular text.
 */
package com.valrivio.fuzeapp.ui.ngchat.helper;

public enum ParseType {
    PREFORMATTED,
    QUOTE,
    REGULAR
}
