/*
 * Drives a custom toolbar that switches between a board title and an expanded search field.
 * setupBoardToolbar must run first: it inflates the layout into the toolbar, looks up the title,
 * search field, back and clear buttons, and attaches the caller's callbacks plus its own
 * clear-button watcher. It then calls the subclass hooks decorateActionBar and onPostSetupToolbar.
 * onBoardMode and onSearchMode toggle the containers according to the recorded status, store the
 * new status, and then call onPostBoardMode or onPostSearchMode. Clicks are forwarded to the item
 * click listener.
 */
package com.valrivio.fuzeapp.ui.main.coordinator.appbar;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.boards.BoardType;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;

public abstract class AppBarController {

    private final AppCompatActivity appCompatActivity;
    private final Toolbar toolbar;

    /**
     * Each view field below stays null until setupBoardToolbar has run, and most methods of this
     * class dereference them.
     */
    private View cleanButton;
    private ViewGroup middleContainer;
    private View boardContainer;
    private View searchBar;
    private View backButton;
    private FuzeEditText editTextToolBar;
    private FuzeTextView titleToolbar;
    /**
     * Caller-supplied callbacks, stored here and attached to the search field once
     * setupBoardToolbar finds it.
     */
    private final TextWatcher watcher;
    private final FuzeEditText.FuzeEditTextListener listener;
    private final TextView.OnEditorActionListener editorActionListener;

    /**
     * Starts as BOARD. Only onBoardMode and onSearchMode change it, and this class never assigns
     * VOICEMAIL.
     */
    private AppBarStatus appBarStatus;
    private OnAppBarUpdated appBarUpdated;
    private OnAppBarItemClickListener itemClickListener;
    private boolean lockedTitle = false;

    AppBarController(AppCompatActivity appCompatActivity, Toolbar toolbar, TextWatcher watcher, FuzeEditText.FuzeEditTextListener listener, TextView.OnEditorActionListener editorActionListener) {
        this.appCompatActivity = appCompatActivity;
        this.toolbar = toolbar;
        this.appBarStatus = AppBarStatus.BOARD;
        this.watcher = watcher;
        this.listener = listener;
        this.editorActionListener = editorActionListener;
    }

    public interface OnAppBarUpdated {
        void onAppBarUpdate();
    }

    public interface OnAppBarItemClickListener {
        /**
         * Called when the user leaves search mode
         */
        void onExitSearchClick();

        /**
         * Called when the drawer button is clicked
         */
        void onHomeClicked();

        /**
         * Called when search mode is activated by user
         */
        void onSearchClick();
    }

    /**
     * Overwrite in order to set a different action bar configuration
     */
    protected abstract void decorateActionBar(ActionBar actionBar);

    /**
     * Base setup that subclasses reach through decorateActionBar. It hides home, up and the title
     * so only the custom view added in setupBoardToolbar shows; a null action bar is skipped.
     */
    final void configureActionBar(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void clearSearchText() {
        editTextToolBar.setText("");
    }

    ViewGroup getMiddleContainer() {
        return middleContainer;
    }

    /**
     * Static accessor that the anonymous TextWatcher in setupBoardToolbar uses to reach the
     * private clear button.
     */
    static View getCleanButton(AppBarController appBarController) {
        return appBarController.cleanButton;
    }

    protected final AppBarStatus getAppBarStatus() {
        return appBarStatus;
    }

    protected final AppCompatActivity getAppCompatActivity() {
        return appCompatActivity;
    }

    public View getBackButton() {
        return backButton;
    }

    public FuzeEditText getEditTextToolBar() {
        return editTextToolBar;
    }

    public OnAppBarUpdated getOnAppBarUpdated() {
        return appBarUpdated;
    }

    public View getSearchBar() {
        return searchBar;
    }

    public FuzeTextView getTitleToolbar() {
        return titleToolbar;
    }

    /**
     * Returns null here; AppBarMainController overrides it to return its compose button.
     */
    public ImageButton getToolbarComposeMessageButton() {
        return null;
    }

    final OnAppBarItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public final boolean isBoardEnabled() {
        return appBarStatus == AppBarStatus.BOARD;
    }

    void onPostSearchMode(ActionBar supportActionBar) {
    }

    abstract void onPostBoardMode(ActionBar actionBar, BoardType boardType);

    /**
     * Overwrite this method to do additional modifications to the toolbar after it have been set up
     */
    protected void onPostSetupToolbar(View toolbar) {

    }

    private void onBackButtonClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onExitSearchClick();
        }
    }

    private void onCleanButtonClick(View view) {
        clearSearchText();
    }

    private void onTitleClick(View view) {
        itemClickListener.onSearchClick();
        UiUtil.showInputMethod(titleToolbar);
    }


    /**
     * Views change only when leaving SEARCH: the board container returns and the search bar hides.
     * From BOARD or VOICEMAIL nothing is toggled, but the status is still set and onPostBoardMode
     * still runs, so subclasses react to every board change.
     */
    public final void onBoardMode(BoardType boardType) {
        switch (appBarStatus) {
            case BOARD:
                break;
            case SEARCH:
                boardContainer.setVisibility(View.VISIBLE);
                searchBar.setVisibility(View.GONE);
                break;
            case VOICEMAIL:
                break;
        }
        appBarStatus = AppBarStatus.BOARD;
        onPostBoardMode(appCompatActivity.getSupportActionBar(), boardType);
    }

    /**
     * Entering from BOARD hides the board container, shows the search bar, focuses the field and
     * clears it. Clearing fires the attached watchers, which also hides the clear button. A repeat
     * call while already in SEARCH skips all this, so typed text survives.
     */
    public final void onSearchMode() {
        switch (appBarStatus) {
            case BOARD:
                boardContainer.setVisibility(View.GONE);
                searchBar.setVisibility(View.VISIBLE);
                editTextToolBar.requestFocus();
                editTextToolBar.getText().clear();
                break;
            case SEARCH:
                break;
            case VOICEMAIL:
                break;
        }
        appBarStatus = AppBarStatus.SEARCH;
        onPostSearchMode(appCompatActivity.getSupportActionBar());
    }

    public final void setHintEditSearchBar(BoardType hintToDisplay) {
        // Starts from the current hint, so a board type without a case, such as CALLING, keeps the
        // hint unchanged. FUZE_CC leaves the hint alone and notifies appBarUpdated instead.
        String hintText = editTextToolBar.getHint().toString();
        switch (hintToDisplay) {
            case CALL_LOGS:
                hintText = ResourceUtils.getString(R.string.fuzeloc_search_inputlabelcalls);
                break;
            case PEOPLE:
                hintText = ResourceUtils.getString(R.string.fuzeloc_search_inputlabelpeople);
                break;
            case MESSAGES:
                hintText = ResourceUtils.getString(R.string.fuzeloc_search_inputlabelmessages);
                break;
            case FILES:
                hintText = ResourceUtils.getString(R.string.fuzeloc_chat_search_search_files);
                break;
            case MEETINGS:
                hintText = ResourceUtils.getString(R.string.fuzeloc_search_inputlabelmeetings);
                break;
            case QUEUES:
                hintText = ResourceUtils.getString(R.string.fuzeloc_search_inputlabelqueues);
                break;
            case GROUPS:
                hintText = ResourceUtils.getString(R.string.fuzeloc_searchpeople_searchgroups);
                break;
            case DEPARTMENTS:
                hintText = ResourceUtils.getString(R.string.fuzeloc_department_unselectdepartmenttooltip);
                break;
            case FUZE_CC:
                appBarUpdated.onAppBarUpdate();
                return;
        }
        editTextToolBar.setHint(hintText);
    }

    /**
     * Set the locked title status for the app bar. If true the title can not be changed.
     *
     * @param lockedTitle true for setting the title locked
     */
    public final void setLockedTitle(boolean lockedTitle) {
        this.lockedTitle = lockedTitle;
    }

    public void setOnAppBarItemClickListener(OnAppBarItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnAppBarUpdated(OnAppBarUpdated appBarUpdated) {
        this.appBarUpdated = appBarUpdated;
    }

    /**
     * Despite its name, this sets the title text shown in board mode, not the hint of the search
     * field.
     */
    public final void setSearchBarTextHint(String hint) {
        if (!lockedTitle) {
            titleToolbar.setText(hint);
        }
    }

    public void setSelection(int selection) {
        editTextToolBar.setSelection(selection);
    }

    /**
     * Puts the cursor after the last character; for example, text "abc" places it at index 3.
     */
    public final void setTextToSearchBar(String text) {
        editTextToolBar.setText(text);
        editTextToolBar.setSelection(text.length());
    }

    public View setupBoardToolbar(int toolbarRes) {
        View customToolbar = appCompatActivity.getLayoutInflater().inflate(toolbarRes, toolbar, false);
        // Makes the custom layout fill the toolbar in both directions.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Earlier custom views are removed first, so calling this again replaces the layout
        // instead of stacking a second one.
        toolbar.removeAllViews();
        toolbar.addView(customToolbar, params);

        // Zero content insets let the custom layout reach both edges of the toolbar.
        toolbar.setContentInsetsAbsolute(0, 0);
        decorateActionBar(appCompatActivity.getSupportActionBar());

        middleContainer = (ViewGroup) customToolbar.findViewById(R.id.toolbar_middle_container);
        boardContainer = customToolbar.findViewById(R.id.toolbar_board_container);
        searchBar = customToolbar.findViewById(R.id.toolbar_search_expanded);
        titleToolbar = (FuzeTextView) customToolbar.findViewById(R.id.toolbar_board_title);
        editTextToolBar = (FuzeEditText) customToolbar.findViewById(R.id.toolbar_search_view);
        // The search field is optional in the layout, and without it no watchers are attached. The
        // back button, clear button and title are dereferenced below, so they must exist.
        if (editTextToolBar != null) {
            editTextToolBar.addTextChangedListener(watcher);
            editTextToolBar.setListener(listener);
            editTextToolBar.setOnEditorActionListener(editorActionListener);
            editTextToolBar.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Shows the clear button only while the text is non-empty. Typing "a" shows
                    // it, and clearSearchText hides it again.
                    getCleanButton(AppBarController.this).setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        backButton = customToolbar.findViewById(R.id.toolbar_search_back_button);
        backButton.setOnClickListener(this::onBackButtonClick);

        cleanButton = customToolbar.findViewById(R.id.toolbar_search_clean_button);
        cleanButton.setOnClickListener(this::onCleanButtonClick);
        // Starts hidden; the watcher above shows it once text is entered.
        cleanButton.setVisibility(View.GONE);

        // The title opens search on tap only when the layout gives it a background.
        if (titleToolbar.getBackground() != null) {
            titleToolbar.setOnClickListener(this::onTitleClick);
        }

        // The subclass hook runs last, after all base fields are set, so overrides can use them.
        onPostSetupToolbar(customToolbar);
        return customToolbar;
    }

}
