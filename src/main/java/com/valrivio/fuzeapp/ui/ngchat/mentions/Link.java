/*
 * Holds a link command with its display text and position, and renders it either as a control
 * sequence or as an HTML anchor through Html.fromHtml.
 */
package com.valrivio.fuzeapp.ui.ngchat.mentions;

import android.text.Html;
import android.text.Spanned;

import com.valrivio.fuzeapp.ui.ngchat.util.ControlSequencesInterface;

public class Link extends Command implements ControlSequencesInterface {

    int position;

    public Link(String key, String value, String label, int position) {
        super(key, value, label);
        this.position = position;
    }

    @Override
    public int getPosition() {
        return position;
    }

    /**
     * Starts with `<!` rather than the `<@` that Mention writes.
     */
    public String getControlSequence() {
        return "<!" + getCommand() + "|" + getDisplay() + ">";
    }

    public Spanned getHtmlLink() {
        return Html.fromHtml("<a href=\"" + getCommand() + "\">" + getDisplay() + "</a>");
    }
}
