/*
 * Runs TextFormatter directly, with no activity, over a message in the <@id|name> form. The
 * rendered TextView is read back from the list that the formatter fills.
 */
package com.valrivio.fuzeapp.ui.ngchat.mentions;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import com.valrivio.fuzeapp.ui.ngchat.helper.ParsedMessageView;
import com.valrivio.fuzeapp.ui.ngchat.helper.TextFormatter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A mention in a message's text is shown as its display name, marked by a MentionSpan. */
@RunWith(RobolectricTestRunner.class)
public class MentionRenderTest {

    @Test
    public void mentionInMessageBecomesMentionSpan() {
        String message = "hi <@u42|Ann> there";
        List<ParsedMessageView> views = new ArrayList<>();
        TextFormatter formatter = new TextFormatter(RuntimeEnvironment.getApplication());
        formatter.init(null, views, false, false, true, new SpannableStringBuilder(message),
                new SpannableStringBuilder(message), null, null, false);
        formatter.createFormattedMessages("m1");

        // The first parsed view is assumed to be a TextView for this plain-text message.
        CharSequence shown = ((TextView) views.get(0).getView()).getText();
        assertEquals("hi Ann there", shown.toString());
        Spanned spanned = (Spanned) shown;
        MentionsRender.MentionSpan[] spans = spanned.getSpans(0, shown.length(), MentionsRender.MentionSpan.class);
        assertEquals(1, spans.length);
        // "hi " is three characters, so once the markup is replaced by "Ann" the span covers
        // offsets 3 to 6, and it keeps the id u42 as its command.
        assertEquals(3, spanned.getSpanStart(spans[0]));
        assertEquals(6, spanned.getSpanEnd(spans[0]));
        assertEquals("u42", spans[0].getCommand());
    }
}
