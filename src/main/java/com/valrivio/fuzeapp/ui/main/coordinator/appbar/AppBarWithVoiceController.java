/*
 * Adds voice-board title strips to the main app bar. On the voicemail and calling boards it
 * inserts an inflated strip into the toolbar's middle container and makes the regular title
 * unclickable. Search mode and other boards remove the strips again. Both strips come from the
 * same voicemail toolbar layout and are cached in fields, so they are reused until a non-voice
 * board discards them.
 */
package com.valrivio.fuzeapp.ui.main.coordinator.appbar;

import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.boards.BoardType;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.UiUtil;

public class AppBarWithVoiceController extends AppBarMainController {

    /**
     * Lazily created strips; null means not yet inflated, or discarded by onPostBoardMode.
     */
    private View voicemailView;
    private View callingView;

    public AppBarWithVoiceController(AppCompatActivity appCompatActivity, Toolbar toolbar, TextWatcher watcher,
            FuzeEditText.FuzeEditTextListener listener, TextView.OnEditorActionListener editorActionListener) {
        super(appCompatActivity, toolbar, watcher, listener, editorActionListener);
    }

    private void removeCallingView() {
        // Both are checked because this runs on every search entry and board switch, whether or
        // not a strip was ever added. The title regains clickability here.
        if (callingView != null && getMiddleContainer() != null) {
            getMiddleContainer().removeView(callingView);
            getTitleToolbar().setClickable(true);
        }
    }

    /**
     * Unlike removeCallingView, this also re-enables the title, undoing the disable in
     * onTitleMode.
     */
    private void removeVoicemailView() {
        if (voicemailView != null) {
            getMiddleContainer().removeView(voicemailView);
            getTitleToolbar().setEnabled(true);
            getTitleToolbar().setClickable(true);
        }
    }

    private View createVoicemailToolbar(int titleId, boolean showCallVmButton, boolean isScreenLandscape) {
        // Inflated against the middle container to get its layout params but left unattached;
        // callers add it.
        View voicemailToolbar = getAppCompatActivity().getLayoutInflater().inflate(R.layout.voicemail_toolbar, getMiddleContainer(), false);

        FuzeTextView voicemailTitle = (FuzeTextView) voicemailToolbar.findViewById(R.id.actionbar_title);
        voicemailTitle.setText(getAppCompatActivity().getResources().getText(titleId));
        // The title text is made invisible, keeping its space, only when landscape and the call
        // button both apply; for example, voicemail in landscape shows just the button.
        voicemailTitle.setVisibility((isScreenLandscape && showCallVmButton) ? View.INVISIBLE : View.VISIBLE);

        View callVmButton = voicemailToolbar.findViewById(R.id.call_vm_menu_img_btn);
        if (showCallVmButton) {
            // Only the voicemail strip gets a dial button; the calling strip hides it.
            callVmButton.setOnClickListener(AppBarWithVoiceController::dialVoicemail);
        } else {
            callVmButton.setVisibility(View.GONE);
        }

        return voicemailToolbar;
    }

    private static void dialVoicemail(View view) {
        CallUtil.call("*123");
    }

    private void showCallingToolbar() {
        // In a landscape layout there is no calling strip, and the regular title stays as it is.
        if (UiUtil.shouldShowLandscapeLayout(getAppCompatActivity())) {
            return;
        }
        if (callingView == null) {
            callingView = createVoicemailToolbar(R.string.lkid_feedback_subject_calling, false, false);
        }

        // Removing first keeps the container from holding two copies. A strip still attached
        // elsewhere is detached next, because addView rejects a view that already has a parent.
        removeCallingView();
        if (callingView.getParent() != null) {
            ((ViewGroup) callingView.getParent()).removeView(callingView);
        }
        if (getMiddleContainer() != null) {
            getMiddleContainer().addView(callingView);
        }
        // The calling strip takes the title's place, so the title is hidden and stops taking
        // clicks.
        getTitleToolbar().setVisibility(View.GONE);
        getTitleToolbar().setClickable(false);
    }

    private void showTitleToolbar() {
        getTitleToolbar().setVisibility(View.VISIBLE);
        getBackButton().setVisibility(View.GONE);
    }

    @Override
    void onPostSearchMode(ActionBar actionBar) {
        removeVoicemailView();
        removeCallingView();
    }

    @Override
    void onPostBoardMode(ActionBar actionBar, BoardType boardType) {
        // Each voice board removes the other's strip before showing its own. FUZE_CC only shows
        // the title and hides the back button, leaving any strip in place. Other boards remove
        // both strips and drop them, so the next voice board inflates fresh ones.
        if (boardType == BoardType.VOICEMAIL) {
            removeCallingView();
            onTitleMode(true);
        } else if (boardType == BoardType.CALLING){
            removeVoicemailView();
            showCallingToolbar();
        } else if (boardType == BoardType.FUZE_CC) {
           showTitleToolbar();
        } else {
            removeVoicemailView();
            removeCallingView();
            voicemailView = null;
            callingView = null;
        }
    }

    /**
     * The first call fixes the strip's text and button. A later call with the other flag reuses
     * the cached strip exactly as it was built.
     */
    public void onTitleMode(boolean isVoicemailMode) {
        if (voicemailView == null) {
            voicemailView = createVoicemailToolbar(isVoicemailMode ? R.string.voicemail_title : R.string.topbar_callmonitoring_label, isVoicemailMode, UiUtil.shouldShowLandscapeLayout(getAppCompatActivity()));
        }

        // Removing and then re-adding means repeated calls leave exactly one copy in the
        // container.
        removeVoicemailView();
        getMiddleContainer().addView(voicemailView);
        // Disabled with its click: the search title (empty on the voicemail screen) takes no tap here.
        getTitleToolbar().setEnabled(false);
        getTitleToolbar().setClickable(false);
    }
}
