/*
 * Drives a bottom sheet that explains chat text formatting. It renders a live example of each
 * markup through TextFormatter and sits beside a description of each format. The constructor binds
 * the views, fills the examples and configures the sheet so that it is only ever expanded or
 * hidden. showTextFormatInfo expands the sheet and raises its elevation. The close button, or
 * dragging the sheet away, hides it and drops the elevation to 0. Ticking the checkbox saves the
 * "hide guide" preference to the global settings.
 */
package com.valrivio.fuzeapp.ui.ngchat;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.ui.ngchat.helper.FormatType;
import com.valrivio.fuzeapp.ui.ngchat.helper.ParsedMessageView;
import com.valrivio.fuzeapp.ui.ngchat.helper.TextFormatter;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

public class TextFormatInfoController {
    private Context context;
    private TextFormatter textFormatter;
    private BottomSheetBehavior sheetBehavior;

    @BindView(R.id.fragment_text_format_info)
    ConstraintLayout mFragmentTextFormatInfo;
    @BindView(R.id.bold_example)
    FuzeTextView boldExample;
    @BindView(R.id.bold_info)
    FuzeTextView boldInfo;
    @BindView(R.id.italics_example)
    FuzeTextView italicExample;
    @BindView(R.id.italics_info)
    FuzeTextView italicInfo;
    @BindView(R.id.strikethrough_example)
    FuzeTextView strikethroughExample;
    @BindView(R.id.strikethrough_info)
    FuzeTextView strikethroughInfo;
    @BindView(R.id.quote_example_wrapper)
    LinearLayout quoteExampleWrapper;
    @BindView(R.id.quote_info)
    FuzeTextView quoteInfo;
    @BindView(R.id.code_example_wrapper)
    LinearLayout codeExampleWrapper;
    @BindView(R.id.code_info)
    FuzeTextView codeInfo;
    @BindView(R.id.preformatted_example_wrapper)
    LinearLayout preformattedExampleWrapper;
    @BindView(R.id.preformatted_info)
    FuzeTextView preformattedInfo;
    @BindView(R.id.hide_guide)
    CheckBox hideGuideCheckbox;
    @BindView(R.id.button_close)
    View buttonClose;

    public TextFormatInfoController(Context context, View view) {
        // Binding must happen first, because initViews and BottomSheetBehavior.from both read the
        // bound views.
        ButterKnife.bind(this, view);
        this.context = context;
        initViews();
        // BottomSheetBehavior.from throws unless the layout is a direct child of a
        // CoordinatorLayout.
        sheetBehavior = BottomSheetBehavior.from(mFragmentTextFormatInfo);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // The shadow is removed when the user drags the sheet away, matching the
                    // elevation reset done by hideInfo.
                    mFragmentTextFormatInfo.setElevation(0);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
        // Skipping collapse with a peek height of 0 makes the sheet go straight from expanded to
        // fully hidden.
        sheetBehavior.setSkipCollapsed(true);
        sheetBehavior.setPeekHeight(0);
        sheetBehavior.setHideable(true);
    }

    /**
     * Create a message for use as text format examples.
     */
    private List<ParsedMessageView> buildParsedMessages() {
        // Parses whatever setContent last stored, so setContent must be called before this method.
        textFormatter.createFormattedMessages(null);
        return textFormatter.getParsedMessageViews();
    }

    private void setExampleText(TextView message, String example) {
        setContent(example);
        List<ParsedMessageView> messageViews = buildParsedMessages();
        // Inline formats are expected to produce a single parsed message, so only the first one's
        // spans are shown. An empty result would throw here.
        SpannableStringBuilder textContent = messageViews.get(0).getSpannableStringBuilder();
        message.setText(textContent);
    }

    private void setExampleWrapper(LinearLayout wrapper, String example) {
        setContent(example);
        List<ParsedMessageView> messageViews = buildParsedMessages();
        // Clears the previous example so that repeated calls do not stack views, then adds one
        // view per parsed message for block formats such as quote and preformatted.
        wrapper.removeAllViews();
        for (ParsedMessageView message : messageViews) {
            wrapper.addView(message.getView());
        }
    }

    private void hideInfo() {
        mFragmentTextFormatInfo.setElevation(0);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private static void onHideGuideChanged(CompoundButton buttonView,
                                           boolean isChecked) {
        // The value is stored immediately on each toggle, and closing the sheet does not change
        // it.
        SettingManager.getInstance().getGlobalSettings().setHideTextFormatGuide(isChecked);
    }

    private void onCloseClicked(View v) {
        hideInfo();
    }

    private void setContent(String example) {
        // The same example text is passed as both content strings expected by the formatter.
        textFormatter.setContentStrings(new SpannableStringBuilder(example), new SpannableStringBuilder(example));
    }

    private void setFormatInfo(FormatType type, TextView textView) {
        String formatInfo = context.getString(R.string.format_example_text);
        // The info text is the shared format_example_text string, rendered through
        // TextFormatter.format with the given format type.
        textView.setText(TextFormatter.format(formatInfo, type));
    }

    private void initViews() {
        // The formatter must be created and initialised with empty content before the first
        // setContent call below.
        this.textFormatter = new TextFormatter(this.context);
        this.textFormatter.init(null, new ArrayList<>(), false, false, false,
                new SpannableStringBuilder(""), new SpannableStringBuilder(""), null, null, false);

        // Each example wraps a localized word in that format's markup; for bold, the word is
        // enclosed in asterisks.
        setExampleText(boldExample, "*"
                + ResourceUtils.getString(R.string.fuzeloc_chat_formatbold) + "*");
        setFormatInfo(FormatType.BOLD, boldInfo);
        setExampleText(italicExample, "_"
                + ResourceUtils.getString(R.string.fuzeloc_chat_formatitalic) + "_");
        setFormatInfo(FormatType.ITALIC, italicInfo);
        setExampleText(strikethroughExample, "~"
                + ResourceUtils.getString(R.string.fuzeloc_chat_formatstrikethrough) + "~");
        setFormatInfo(FormatType.STRIKE, strikethroughInfo);
        // The quote marker ">" applies to the rest of the line, so no closing marker is added.
        setExampleWrapper(quoteExampleWrapper, ">"
                + context.getString(R.string.fuzeloc_chat_formatquote));
        setFormatInfo(FormatType.QUOTE, quoteInfo);
        setExampleWrapper(preformattedExampleWrapper, "```"
                + ResourceUtils.getString(R.string.fuzeloc_chat_formatpreformatted) + "```");
        setFormatInfo(FormatType.PREFORMATTED, preformattedInfo);
        setExampleWrapper(codeExampleWrapper, "`"
                + ResourceUtils.getString(R.string.fuzeloc_chat_formatcode) + "`");
        setFormatInfo(FormatType.CODE, codeInfo);

        // The listeners are attached after the examples are built. Setting up the examples
        // therefore cannot fire either listener.
        hideGuideCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> onHideGuideChanged(buttonView, isChecked));
        buttonClose.setOnClickListener(view -> onCloseClicked(view));
    }

    public void showTextFormatInfo() {
        // Raises the sheet by the default_margin_16 dimension so it casts a shadow while open.
        mFragmentTextFormatInfo.setElevation(context.getResources().getDimensionPixelSize(R.dimen.default_margin_16));
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
