/*
 * Pairs a contact method string with its value object and orders channels for display. Two
 * HybridChat values compare by HybridChat's own order. Otherwise a chat channel on either side
 * sorts first, and two non-chat channels compare their values as Phone.
 */
package com.valrivio.fuzeapp.ui.ngchat.model;

import com.valrivio.fuzeapp.domain.model.contact.content.HybridChat;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;

public class ChatChannel implements Comparable<ChatChannel> {

    private String method;
    private Object value;

    @Override
    public final int compareTo(ChatChannel another) {
        // This check comes before the isIM tests, so two HybridChat values are ordered by their
        // own comparison rather than by the isIM checks below.
        if (getValue() instanceof HybridChat && another.getValue() instanceof HybridChat) {
            return ((HybridChat) getValue()).compareTo(((HybridChat) another.getValue()));
        }
        if (isIM()) {
            return -1;
        }
        if (another.isIM()) {
            return 1;
        }
        return ((Phone) getValue()).compareTo(((Phone) another.getValue()));
    }

    /**
     * Return record for "method": "chat" or "phone".
     */
    public final String getMethod() {
        return method;
    }

    /**
     * Returns the raw identifier: the Phone's original text or the HybridChat account id. It
     * returns null when the value is null or of any other type.
     */
    public final String getOriginal() {
        if (getValue() == null) {
            return null;
        }
        if (getValue() instanceof Phone) {
            return ((Phone) getValue()).getOriginal();
        } else if (getValue() instanceof HybridChat) {
            return ((HybridChat) getValue()).getChatAccountID();
        }
        return null;
    }

    /**
     * Return value for "value" for current channel {@link #getMethod()}.
     */
    public final Object getValue() {
        return value;
    }

    public final boolean isIM() {
        return "chat".equals(method);
    }
    /**
     * Both isIM and isSMS test the method string exactly, so a null or any other method makes both
     * false.
     */
    public final boolean isSMS() { return "phone".equals(method); }

    public final void setMethod(String method) {
        this.method = method;
    }

    public final void setValue(Object value) {
        this.value = value;
    }

}
