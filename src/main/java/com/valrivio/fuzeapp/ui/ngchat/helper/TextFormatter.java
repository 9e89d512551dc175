/*
 * Turns chat text with lightweight markup (* bold, _ italic, ~ strike, ` inline code, ``` blocks,
 * > quote lines) into styled spans and a list of ParsedMessageView blocks. init, or
 * setContentStrings after it, must run before createFormattedMessages, which clears the list
 * handed to init and refills it. parseQuotes splits quote lines from other text, parseCodeBlocks
 * splits each piece around ``` blocks, and formatSimpleMarkup deletes inline markers and sets
 * spans on what remains. With a Context each block also gets an inflated text view, and quoted
 * blocks are wrapped in a layout with a bar image. Any exception while parsing falls back to one
 * block of the unformatted text.
 */
package com.valrivio.fuzeapp.ui.ngchat.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.ui.ngchat.mentions.Link;
import com.valrivio.fuzeapp.ui.ngchat.mentions.Mention;
import com.valrivio.fuzeapp.ui.ngchat.mentions.MentionsRender;
import com.valrivio.fuzeapp.ui.ngchat.util.ControlSequencesInterface;
import com.valrivio.fuzeapp.ui.ngchat.utils.ControlSequencesString;
import com.valrivio.fuzeapp.ui.ngchat.utils.LinkRender;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ControlSequencesUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringHighlighter;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatter {
    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(TextFormatter.class);

    public static final char NEWLINE = '\n';
    public static final char BOLD_CHAR = '*';
    public static final char ITALIC_CHAR = '_';
    public static final char STRIKETHROUGH_CHAR = '~';
    public static final char CODE_CHAR = '`';
    public static final char QUOTE_CHAR = '>';
    /**
     * Opens and closes a preformatted block; its length is what parseCodeBlocks trims from each
     * side of a block.
     */
    public static final String PREFORMATTED_STR = "```";

    /**
     * Left margin for quoted text views, converted once from 10 dp when the class loads.
     */
    private static final int indentPx = (int) UiUtil.convertDpToPixel(10);
    private static final int preformattedMarkerLength = PREFORMATTED_STR.length();
    /**
     * Width of the bar image drawn beside quoted blocks, from 5 dp.
     */
    private static final int quoteBarWidthPx = (int) UiUtil.convertDpToPixel(5);

    /**
     * Captures the text between the private-use markers U+E000 and U+E001; the lookarounds leave
     * both markers outside the match, so start() is the first character after U+E000.
     */
    private static final Pattern searchHighlightPattern = Pattern.compile("(?<=\\uE000)(.*?)(?=\\uE001)");
    /**
     * [\s\S] lets a block span newlines, and the lazy group ends it at the next ``` so two blocks
     * in one message stay separate.
     */
    private static final Pattern codeBlockPattern = Pattern.compile("```([\\s\\S]*?)```");
    /**
     * Matches a line that begins with > up to the next newline or the end; the lookarounds keep
     * the newlines outside the match, so start() is the > itself.
     */
    private static final Pattern quotePattern = Pattern.compile("(?<=\\n|^)>(.*?)(?=\\n|$)");
    /**
     * The lazy group holds the inner text, and . stops at newlines, so opening and closing markers
     * must sit on one line.
     */
    private static final Pattern italicPattern = Pattern.compile("_(.*?)_");
    /**
     * Bold also consumes trailing : . ! ? backslash or - characters after the closing *;
     * applySimpleFormatting counts these extra characters to find the closing star it must delete.
     */
    private static final Pattern boldPattern = Pattern.compile("\\*(.*?)\\*[:.!?\\\\-]*");
    private static final Pattern strikePattern = Pattern.compile("~(.*?)~");
    private static final Pattern inlineCodePattern = Pattern.compile("`(.*?)`");

    /**
     * Set true once a valid preformatted block or an inline code run is found; init resets it and
     * isFormatted reads it.
     */
    boolean formatted;

    private Context context;
    private FuzeConversation conversation;
    private SpannableStringBuilder contentText;
    private SpannableStringBuilder unformattedText;
    private List<ParsedMessageView> parsedMessageViews;
    private boolean linkifyEnabled;
    private boolean edited;
    private boolean searchEnabled;
    private String searchText;
    private boolean mentionsEnabled;

    public TextFormatter(Context ctx) {
        this.context = ctx;
    }

    /**
     * Appends a space plus the localized edited label, shrunk to 80% and greyed, only when the
     * message is edited and a Context exists. It edits the builder in place, so the label becomes
     * part of the last parsed segment, and each call on the same builder appends another label.
     */
    private void appendEditedLabel(SpannableStringBuilder spannableStringBuilder) {
        if (edited && context != null) {
            String editedText = " " + context.getString(R.string.chat_edited);
            SpannableStringBuilder ssb = new SpannableStringBuilder(editedText);
            ssb.setSpan(new RelativeSizeSpan(0.8f), 0, editedText.length(), 0);
            ssb.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(context, R.color.grey3)), 0, editedText.length(), 0);
            spannableStringBuilder.append(ssb);
        }
    }

    /**
     * Builds the text view for one segment. Code segments get a tinted background and monospace,
     * quoted ones a left margin of indentPx. With mentions on, mention and link control sequences
     * found in the text are rendered onto the builder in place; with search on and a non-empty
     * query, hits are highlighted and their markers removed before setText.
     */
    private FuzeTextView createTextView(boolean isQuoted, boolean isCode, SpannableStringBuilder chainedSpannableString) {
        // The current activity is preferred for inflation; the stored Context is the fallback when
        // no activity is current.
        Context applicationCtx = ActivityLifecycleMonitor.getInstance().getCurrentActivity();
        if (applicationCtx == null) {
            applicationCtx = this.context;
        }
        LayoutInflater inflater = LayoutInflater.from(applicationCtx);
        // Inflating with a null parent drops the root layout params from the XML, which is why
        // quoted views set their own params below.
        FuzeTextView tv = (FuzeTextView) inflater.inflate(R.layout.message_textview, null);
        if (isCode) {
            tv.setBackgroundColor(ResourceUtils.getColor(applicationCtx, R.color.text_format_text_bg));
            tv.setTypeface(Typeface.MONOSPACE);
        }
        if (isQuoted) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(indentPx, 0, 0, 0);
            tv.setLayoutParams(layoutParams);
        }
        if (mentionsEnabled) {
            ControlSequencesString controlSequencesString = ControlSequencesUtils.getControlSequencesFromText(chainedSpannableString.toString());
            if (controlSequencesString != null) {
                for (ControlSequencesInterface controlSequence : controlSequencesString.getControlSequencesList()) {
                    if (controlSequence instanceof Mention) {
                        MentionsRender.render(applicationCtx, chainedSpannableString, (Mention) controlSequence, conversation, true);
                    } else if (controlSequence instanceof Link) {
                        LinkRender.Static.render(chainedSpannableString, (Link) controlSequence);
                    }
                }
            }
        }
        // The highlight edits the builder before setText, so the view shows the text with the
        // search markers already deleted.
        if (searchEnabled && !TextUtils.isEmpty(searchText)) {
            applySearchHighlight(chainedSpannableString, isCode);
            tv.setTextColor(ResourceUtils.getColor(R.color.generic_description_color));
        }
        tv.setText(chainedSpannableString);
        return tv;
    }

    /**
     * Takes inclusive indices of the opening and closing marker and decides whether they sit on
     * word boundaries. Adjacent markers (empty content) are rejected. A match wrapped by a
     * matching pair of *, _, ~ or ` is accepted, which allows nesting such as *_x_*. Otherwise a
     * non-boundary character just before the start or just after the end rejects it, and text
     * edges count as boundaries. E.g. in "a*b*c" the start is 1 and 'a' precedes it, so it is
     * rejected; in "*b*," the following ',' is a boundary, so it passes.
     */
    private boolean isValidQuoteBoundary(SpannableStringBuilder spannableStringBuilder, int foundStartQuote, int foundEndQuote) {
        if (foundStartQuote == foundEndQuote - 1) return false;

        // Both neighbours must exist before isMatchingDelimiters reads them; otherwise the
        // per-side checks below handle the edges.
        if (foundStartQuote > 0 && foundEndQuote < spannableStringBuilder.length() - 1 && isMatchingDelimiters(spannableStringBuilder, foundStartQuote, foundEndQuote))
            return true;
        if (foundStartQuote > 0 && isNotBoundaryChar(spannableStringBuilder, foundStartQuote - 1)) return false;
        if (foundEndQuote < spannableStringBuilder.length() - 1 && isNotBoundaryChar(spannableStringBuilder, foundEndQuote + 1))
            return false;
        return true;
    }

    /**
     * Reports whether getSpans finds any BackgroundColorSpan in the range; this lets inline code
     * skip text already styled as code and tells search highlighting that a hit lies inside code
     * text. An empty or inverted range returns false without a lookup.
     */
    private boolean hasBackgroundSpan(SpannableStringBuilder spannableStringBuilder, int foundStartQuote, int foundEndQuote) {
        if (foundEndQuote <= foundStartQuote) {
            return false;
        }

        BackgroundColorSpan[] backgroundColorSpans = spannableStringBuilder.getSpans(foundStartQuote, foundEndQuote, BackgroundColorSpan.class);
        return (backgroundColorSpans != null && backgroundColorSpans.length > 0);
    }

    /**
     * Reads the characters just before foundStartQuote and just after foundEndQuote, so callers
     * must ensure foundStartQuote > 0 and foundEndQuote + 1 < length.
     */
    private boolean isMatchingDelimiters(SpannableStringBuilder spannableStringBuilder, int foundStartQuote, int foundEndQuote) {
        return (spannableStringBuilder.charAt(foundStartQuote - 1) == BOLD_CHAR && spannableStringBuilder.charAt(foundEndQuote + 1) == BOLD_CHAR)
                || (spannableStringBuilder.charAt(foundStartQuote - 1) == ITALIC_CHAR && spannableStringBuilder.charAt(foundEndQuote + 1) == ITALIC_CHAR)
                || (spannableStringBuilder.charAt(foundStartQuote - 1) == STRIKETHROUGH_CHAR && spannableStringBuilder.charAt(foundEndQuote + 1) == STRIKETHROUGH_CHAR)
                || (spannableStringBuilder.charAt(foundStartQuote - 1) == CODE_CHAR && spannableStringBuilder.charAt(foundEndQuote + 1) == CODE_CHAR);
    }

    // True when the character at index is not one that may surround a formatting marker
    private boolean isNotBoundaryChar(SpannableStringBuilder spannableStringBuilder, int index) {
        String boundaryCharacters = " \n.!#%^&,?<";
        return boundaryCharacters.indexOf(spannableStringBuilder.charAt(index)) == -1;
    }

    /**
     * Wraps text in the marker of a type: QUOTE only prefixes > with no newline handling,
     * PREFORMATTED passes the three-backtick string to StringUtils.surroundWith, and the inline
     * kinds pass their single character.
     */
    public static String format(String inputMessage, FormatType type) {

        switch (type) {
            case QUOTE:
                return type.asChar() + inputMessage;
            case PREFORMATTED:
                return StringUtils.surroundWith(inputMessage, PREFORMATTED_STR);
            case BOLD:
            case ITALIC:
            case STRIKE:
            case CODE:
                return StringUtils.surroundWith(inputMessage, type.asChar());
        }
        // Reached only by a FormatType constant not listed in the switch.
        return inputMessage;
    }

    private void parseQuotes(SpannableStringBuilder chainedSpannableString) {
        parseQuoteBlocks(chainedSpannableString, true);
    }

    /**
     * Walks the quote lines in order, sending the text between them to parseCodeBlocks as unquoted
     * and each quote body, without its >, as quoted. offset is the first character not yet
     * consumed. Each quote line becomes its own quoted block, even when quotes follow each other.
     */
    private void parseQuoteBlocks(SpannableStringBuilder spannableStringBuilder, boolean appendEditedLabel) {
        if (appendEditedLabel) appendEditedLabel(spannableStringBuilder);
        int offset = 0;
        Matcher quoteMatcher = quotePattern.matcher(spannableStringBuilder);

        while (quoteMatcher.find()) {
            // start() - 1 leaves out the newline before the quote; e.g. in "hi\n>q" the quote
            // starts at 3, so "hi" is taken from 0 to 2 and the body "q" from 4 to 5. A quote at
            // index 0 gives -1 here and nothing is sent.
            if (offset < quoteMatcher.start() - 1) {
                parseCodeBlocks(false, spannableStringBuilder.subSequence(offset, quoteMatcher.start() - 1));
            }
            parseCodeBlocks(true, spannableStringBuilder.subSequence(quoteMatcher.start() + 1, quoteMatcher.end()));
            // The +1 skips the newline ending the quote; at the end of the text it goes past the
            // length, and the check below then adds no tail.
            offset = quoteMatcher.end() + 1;
        }

        if (offset <= spannableStringBuilder.length() - 1) {
            parseCodeBlocks(false, spannableStringBuilder.subSequence(offset, spannableStringBuilder.length()));
        }
    }

    private void applyBold(SpannableStringBuilder buffer, final Matcher boldMatcher) {
        applySimpleFormatting(buffer, boldMatcher, SimpleFormattingTypes.BOLD);
    }

    private void applyCode(SpannableStringBuilder buffer, final Matcher codeMatcher) {
        applySimpleFormatting(buffer, codeMatcher, SimpleFormattingTypes.CODE);
    }

    /**
     * Copies the text and applies inline styles in a fixed order: code, italic, bold, strike. Each
     * pass builds its matcher on the buffer as the earlier passes left it, so match positions
     * already account for deleted markers.
     */
    private SpannableStringBuilder formatSimpleMarkup(final CharSequence text) {
        SpannableStringBuilder buffer = new SpannableStringBuilder(text);
        Matcher codeInlineMatcher = inlineCodePattern.matcher(buffer);
        applyCode(buffer, codeInlineMatcher);

        Matcher italicMatcher = italicPattern.matcher(buffer);
        applyItalic(buffer, italicMatcher);

        Matcher boldMatcher = boldPattern.matcher(buffer);
        applyBold(buffer, boldMatcher);

        Matcher striketMatcher = strikePattern.matcher(buffer);
        applyStrike(buffer, striketMatcher);
        return buffer;
    }

    private void applyItalic(SpannableStringBuilder buffer, final Matcher italicMatcher) {
        applySimpleFormatting(buffer, italicMatcher, SimpleFormattingTypes.ITALIC);
    }

    /**
     * Splits one segment around ``` blocks. Text before each block and the tail go through
     * formatSimpleMarkup and linkify; block bodies keep their raw text minus the markers and are
     * shown as code. Unquoted pieces go straight into parsedMessageViews, while quoted pieces are
     * gathered into one horizontal layout with a quote bar and stored with the whole segment text.
     */
    private void parseCodeBlocks(boolean quoted, CharSequence t) {
        int offset = 0;
        SpannableStringBuilder ssb = new SpannableStringBuilder(t);
        Matcher preformatMatcher = codeBlockPattern.matcher(ssb);
        List<ParsedMessageView> arrayParsedMessageViews = new ArrayList<>();

        while (preformatMatcher.find()) {
            // end() - 1 is the last backtick, the inclusive index isValidQuoteBoundary expects; a
            // rejected block leaves offset unchanged, so its text is styled later as ordinary
            // text.
            if (!isValidQuoteBoundary(ssb, preformatMatcher.start(), preformatMatcher.end() - 1)) {
                continue;
            }
            formatted = true;
            FuzeTextView textView = null;
            if (offset < preformatMatcher.start()) {
                SpannableStringBuilder chainedSpannableStringBuilder = formatSimpleMarkup(ssb.subSequence(offset, preformatMatcher.start()));
                if (context != null) {
                    textView = createTextView(quoted, false, chainedSpannableStringBuilder);
                    linkifyIfEnabled(textView);
                }
                arrayParsedMessageViews.add(new ParsedMessageView(textView, chainedSpannableStringBuilder));
            }

            // Trims the markers from both sides; e.g. "```x```" matched at 0 to 7 gives the body
            // "x" from 3 to 4.
            SpannableStringBuilder codePart = new SpannableStringBuilder(ssb.subSequence(preformatMatcher.start() + preformattedMarkerLength, preformatMatcher.end() - preformattedMarkerLength));
            textView = null;
            if (context != null) {
                textView = createTextView(quoted, true, codePart);
            }
            arrayParsedMessageViews.add(new ParsedMessageView(textView, codePart));
            offset = preformatMatcher.end();
        }

        // Covers the text after the last block, or the whole segment when there was none; an empty
        // segment adds no view.
        if (offset <= ssb.length() - 1) {
            SpannableStringBuilder buffer = formatSimpleMarkup(ssb.subSequence(offset, ssb.length()));
            FuzeTextView textView = null;
            if (context != null) {
                textView = createTextView(quoted, false, buffer);
                linkifyIfEnabled(textView);
            }
            arrayParsedMessageViews.add(new ParsedMessageView(textView, buffer));
        }

        if (quoted) {
            View quotedView = null;
            if (context != null) {
                // The layout is only built with a Context; without one the quoted entry keeps a
                // null view.
                LinearLayout linearLayoutParent = new LinearLayout(context);
                linearLayoutParent.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayoutParent.setOrientation(LinearLayout.HORIZONTAL);

                ImageView imageView = new ImageView(context);
                imageView.setBackground(null);
                imageView.setImageResource(R.drawable.quote_left_tab);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(quoteBarWidthPx, LinearLayout.LayoutParams.MATCH_PARENT));
                linearLayoutParent.addView(imageView);

                LinearLayout linearLayoutChild = new LinearLayout(context);
                linearLayoutChild.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayoutChild.setOrientation(LinearLayout.VERTICAL);
                for (ParsedMessageView parsedMessageView : arrayParsedMessageViews) {
                    linearLayoutChild.addView(parsedMessageView.getView());
                }

                linearLayoutParent.addView(linearLayoutChild);
                quotedView = linearLayoutParent;
            }
            // The quoted entry keeps the raw segment text, not the styled pieces shown in its
            // child views.
            parsedMessageViews.add(new ParsedMessageView(quotedView, ssb));
        } else {
            parsedMessageViews.addAll(arrayParsedMessageViews);
        }
    }

    /**
     * Collects every match first and then edits from the last to the first, so deleting markers
     * never shifts a match still waiting. For each valid match it deletes the opening marker, then
     * the closing one, and spans the inner text. Inline code already covered by a background span
     * is skipped.
     */
    private void applySimpleFormatting(SpannableStringBuilder spannableStringBuilder, final Matcher regexMatcher, SimpleFormattingTypes applyCharacterSpan) {
        CharacterStyle characterSpan = null;
        ArrayList<RegexMatchData> matchArray = new ArrayList<RegexMatchData>();
        while (regexMatcher.find()) {
            RegexMatchData regexMatchData = new RegexMatchData(regexMatcher.start(), regexMatcher.end(), regexMatcher.group(1));
            matchArray.add(regexMatchData);
        }
        // Process matches from the end so earlier offsets stay valid after deletions
        Collections.reverse(matchArray);
        for (RegexMatchData data : matchArray) {
            int foundStartQuote = data.getStart();
            int foundEndQuote = data.getEnd();
            // Counts characters matched after the closing marker, non-zero only for bold's
            // trailing punctuation; e.g. "*hi*!" at 0 to 5 with text "hi" gives 5 - 0 - 2 - 2 = 1.
            int markIndicatorsCount = data.getEnd() - foundStartQuote - 2 - data.getText().length();
            if (applyCharacterSpan == SimpleFormattingTypes.CODE && hasBackgroundSpan(spannableStringBuilder, foundStartQuote, foundEndQuote - 1)) {
                continue;
            } else if (!isValidQuoteBoundary(spannableStringBuilder, foundStartQuote, foundEndQuote - 1)) {
                continue;
            }
            spannableStringBuilder.delete(foundStartQuote, foundStartQuote + 1);
            // After the opening marker is gone the text shifts left by one, so end - 2 is the last
            // matched character; e.g. "*hi*!" becomes "hi*!", foundEndQuote is 3, the star at 3 -
            // 1 = 2 is deleted, leaving "hi!" with the span over 0 to 2.
            foundEndQuote = foundEndQuote - 2;
            spannableStringBuilder.delete(foundEndQuote - markIndicatorsCount, foundEndQuote - markIndicatorsCount + 1);
            switch (applyCharacterSpan) {
                case BOLD:
                    characterSpan = new StyleSpan(Typeface.BOLD);
                    break;
                case ITALIC:
                    characterSpan = new StyleSpan(Typeface.ITALIC);
                    break;
                case STRIKE:
                    characterSpan = new StrikethroughSpan();
                    break;
                // Without a Context, CODE sets no span: characterSpan stays null, since every
                // match in one call has the same type, so the markers are removed but the text is
                // left unstyled.
                case CODE:
                    formatted = true;
                    if (context != null) {
                        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(ResourceUtils.getColor(context, R.color.text_format_text_bg));
                        spannableStringBuilder.setSpan(backgroundColorSpan, foundStartQuote, foundEndQuote - markIndicatorsCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        characterSpan = new ForegroundColorSpan(ResourceUtils.getColor(context, R.color.code_text_color));
                        break;
                    }
            }
            if (characterSpan == null) {
                continue;
            }
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the style.
            spannableStringBuilder.setSpan(characterSpan, foundStartQuote, foundEndQuote - markIndicatorsCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void applyStrike(SpannableStringBuilder spannableStringBuilder, final Matcher regexMatcher) {
        applySimpleFormatting(spannableStringBuilder, regexMatcher, SimpleFormattingTypes.STRIKE);
    }

    /**
     * Decodes special characters, then strips each markup pattern through TextUnformatter, passing
     * 3 for the ``` pattern and 1 for the others. Blocks are handled before inline code so a ```
     * run is not consumed as pairs of single backticks. Null or empty input is returned unchanged.
     */
    public String getMessageWithNoFormatting(String chatMessage) {
        if (TextUtils.isEmpty(chatMessage)) {
            return chatMessage;
        }
        String textContent = ControlSequencesUtils.decodeSpecialCharacters(chatMessage);
        TextUnformatter textUnformatter = TextUnformatter.INSTANCE;
        textContent = textUnformatter.unformat(textContent, boldPattern, 1);
        textContent = textUnformatter.unformat(textContent, codeBlockPattern, 3);
        textContent = textUnformatter.unformat(textContent, inlineCodePattern, 1);
        textContent = textUnformatter.unformat(textContent, strikePattern, 1);
        textContent = textUnformatter.unformat(textContent, italicPattern, 1);

        return textContent;
    }

    /**
     * Deletes one marker pair per loop, the closing marker first so the index of the opening
     * marker before it stays valid; it stops once either marker is absent.
     */
    private static void removeSearchMarkers(SpannableStringBuilder builder) {
        while (builder.toString().contains("\uE000") && builder.toString().contains("\uE001")) {
            int searchMarkerStart = builder.toString().indexOf("\uE000");
            int searchMarkerEnd = builder.toString().indexOf("\uE001");
            builder.replace(searchMarkerEnd, searchMarkerEnd + 1, "");
            builder.replace(searchMarkerStart, searchMarkerStart + 1, "");
        }
    }

    private void linkifyIfEnabled(FuzeTextView fuzeTextView) {
        if (linkifyEnabled) {
            fuzeTextView.linkify();
        }
    }

    /**
     * The matcher runs on a String snapshot, so its positions refer to the text before any
     * deletion; codeCharactersRemovedCount maps them to current positions. For hits in code-styled
     * text the two markers around the hit are deleted here; for the rest they stay until
     * removeSearchMarkers, and the span positions shift with those deletions.
     */
    protected void applySearchHighlight(SpannableStringBuilder chatMessageWithSearchSpan, boolean bgColorExists) {
        Matcher searchHighlightMatcher = searchHighlightPattern.matcher(chatMessageWithSearchSpan.toString());
        int codeCharactersRemovedCount = 0;
        int indicatorsCountPerMatch = 0;
        while (searchHighlightMatcher.find()) {
            // The check uses positions before this hit's deletions, and once bgColorExists is true
            // it stays true for every later hit in the text.
            bgColorExists = bgColorExists || hasBackgroundSpan(chatMessageWithSearchSpan, searchHighlightMatcher.start() - codeCharactersRemovedCount, searchHighlightMatcher.end() - codeCharactersRemovedCount - 1);
            if (bgColorExists) {
                // Drop the characters enclosing the match inside code-styled text
                chatMessageWithSearchSpan.delete(searchHighlightMatcher.start() - codeCharactersRemovedCount - 1, searchHighlightMatcher.start() - codeCharactersRemovedCount);
                codeCharactersRemovedCount++;
                chatMessageWithSearchSpan.delete(searchHighlightMatcher.end() - codeCharactersRemovedCount, searchHighlightMatcher.end() - codeCharactersRemovedCount + 1);
                codeCharactersRemovedCount++;
            }
            int searchResultStart = searchHighlightMatcher.start();
            int searchResultEnd = searchHighlightMatcher.end();
            if (bgColorExists) {
                searchResultStart = searchResultStart - codeCharactersRemovedCount + 1;
                searchResultEnd = searchResultEnd - codeCharactersRemovedCount + 1;
            }
            StringHighlighter.highlight(chatMessageWithSearchSpan, searchResultStart, searchResultEnd, ResourceUtils.getColor(context, R.color.chat_search_highlight_color), ResourceUtils.getColor(context, R.color.generic_text_color));
            ++indicatorsCountPerMatch;
        }
        removeSearchMarkers(chatMessageWithSearchSpan);
    }

    /**
     * Refills the list supplied by init; clear runs outside the try, so init must have run first.
     * On any exception during parsing the partial result is discarded and replaced by one plain
     * view of unformattedText, and the error is logged, with the message id when one is given.
     */
    public void createFormattedMessages(String chatMessageId) {
        parsedMessageViews.clear();
        try {
            parseQuotes(contentText);
        } catch (Exception e) {
            parsedMessageViews.clear();
            FuzeTextView textView = null;
            if (context != null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // The fallback view gets no styling, mention rendering or linkify.
                textView = (FuzeTextView) inflater.inflate(R.layout.message_textview, null);
                textView.setText(unformattedText);
            }
            parsedMessageViews.add(new ParsedMessageView(textView, unformattedText));
            if (!TextUtils.isEmpty(chatMessageId)) {
                logger.error(logTag, "[CHAT] message formatter exception for message with id: " + chatMessageId);
            }
            logger.error(logTag, "[CHAT] " + Log.getStackTraceString(e));
        }
    }

    public List<ParsedMessageView> getParsedMessageViews() {
        return parsedMessageViews;
    }

    /**
     * Resets formatted and stores the inputs for one message. The list is held by reference and
     * filled by createFormattedMessages.
     */
    public void init(FuzeConversation conversation, List<ParsedMessageView> parsedMessageViews, boolean isLinkifyEnabled, boolean isEdited, boolean isMentionsEnabled, SpannableStringBuilder spannableStringBuilder,
                     SpannableStringBuilder unformattedText, SpannableStringBuilder searchStringBuilder, String searchText, boolean isSearchEnabled) {
        this.formatted = false;
        this.searchText = searchText;
        this.parsedMessageViews = parsedMessageViews;
        this.conversation = conversation;
        // With search on and a non-empty search builder, the marked search text is parsed instead
        // of the regular content.
        this.contentText = isSearchEnabled && !TextUtils.isEmpty(searchStringBuilder) ? searchStringBuilder : spannableStringBuilder;
        this.unformattedText = unformattedText;
        this.linkifyEnabled = isLinkifyEnabled;
        this.edited = isEdited;
        this.searchEnabled = isSearchEnabled;
        this.mentionsEnabled = isMentionsEnabled;
    }

    public boolean isFormatted() {
        return formatted;
    }

    /**
     * Replaces only the two texts; the flags and target list set by init stay as they were.
     */
    public void setContentStrings(SpannableStringBuilder contentText, SpannableStringBuilder unformattedText) {
        this.contentText = contentText;
        this.unformattedText = unformattedText;
    }

    private enum SimpleFormattingTypes {
        BOLD, ITALIC, STRIKE, CODE, PREFORMATTING
    }
}
