/*
 * Runs a feedback form where the user picks a problem category from a drop-down, writes details
 * and, when the account has no email, enters one, then sends it. Text watchers on the category,
 * details and email fields call updateSendButtonState on each change, and the send button is
 * enabled only when the whole form is valid. selectCategory loads the category and tooltip string
 * arrays, so it must run after the views are bound and before the drop-down opens. Sending first
 * writes a diagnostic block to the app log: user agent, settings, device info and error-level
 * logcat. It then submits the request and moves the host activity to its done page, and the chosen
 * category index, -1 for none, is kept across state restores.
 */
package com.valrivio.fuzeapp.ui.support;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.ParserUtils;
import com.valrivio.fuzeapp.data.util.SystemUtils;
import com.valrivio.fuzeapp.ui.welcome.FtueUiUtils;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTextViewUtils;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTypefaceManager;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzemeeting.applayer.model.Application;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

public class ReportProblemFragment extends Fragment {

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(ReportProblemFragment.class);

    /**
     * Bundle key under which onSaveInstanceState stores the selected index and onCreateView reads
     * it back.
     */
    private static final String PREF_CATEGORY_INDEX = "ReportProblemFragment.CurrentCategoryIndex";
    /**
     * Filled by selectCategory from string resources; categories and categoryTooltips are indexed
     * in parallel by the selected position.
     */
    private String[] categories;
    private String[] categoryTooltips;
    private boolean includeEmail = true;
    /**
     * Index into categories of the chosen row, or -1 when none is chosen; updateSendButtonState
     * treats any negative value as no category.
     */
    private int selectedCategoryIndex = -1;
    private Unbinder unbinder;

    @BindView(R.id.report_problem_layout) LinearLayout mLayout;
    @BindView(R.id.tpn_toolbar) Toolbar mToolbar;
    @BindView(R.id.report_problem_email) FuzeEditText mEmail;
    @BindView(R.id.report_problem_email_layout) View emailSectionView;
    @BindView(R.id.report_problem_details) FuzeEditText mDetailsText;
    @BindView(R.id.report_problem_send) FuzeButton mSend;
    @BindView(R.id.report_problem_category_layout) LinearLayout mCategoryLayout;
    @BindView(R.id.report_problem_category_text) FuzeTextView mCategoryText;

    private void setSendButtonEnabled(boolean enabled) {
        if (enabled) {
            FtueUiUtils.setNextButtonEnabled(mSend);
        } else {
            FtueUiUtils.setNextButtonDisabled(mSend);
        }
    }

    /**
     * Sets the index and shows its name and tooltip, or blank text for a negative index, then
     * installs the touch and editor listeners. The index is set before setText because setText
     * fires the category text watcher, whose validity check reads selectedCategoryIndex.
     */
    private void selectCategory(int index) {
        selectedCategoryIndex = index;
        categories = getResources().getStringArray(R.array.reportAProblem);
        categoryTooltips = getResources().getStringArray(R.array.reportAProblemTooltip);
        mCategoryText.setText(index < 0 ? "" : categories[selectedCategoryIndex]);
        mDetailsText.setHint(index < 0 ? "" : categoryTooltips[selectedCategoryIndex]);
        // Asks the parent not to intercept touches while a gesture is inside the details field,
        // and allows it again on ACTION_UP; returning false leaves the event to the field's own
        // handling.
        mDetailsText.setOnTouchListener((View v, MotionEvent event) -> {
            if (v.getId() == R.id.report_problem_details) {
                v.getParent().requestDisallowInterceptTouchEvent(true);

                // ACTION_MASK drops the pointer-index bits so multi-touch actions compare as their
                // base action.
                final int action = event.getAction() & MotionEvent.ACTION_MASK;

                if (action == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });

        // The keyboard's Done key on the email field sends the report only when the button is
        // enabled, so it goes through the same validation; returning false keeps the default IME
        // handling.
        mEmail.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
                if ((actionId == EditorInfo.IME_ACTION_DONE)
                        && mSend.isEnabled()) {
                    onSendClicked(mSend);
                }
                return false;
            });
    }

    public static ReportProblemFragment newInstance() {
        return new ReportProblemFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so fields such as categories and
        // selectedCategoryIndex survive while the view is rebuilt.
        setRetainInstance(true);
    }

    /**
     * Stores the position before updating the text for the same reason as in selectCategory: the
     * category watcher then validates with the new index. It then dismisses the popup the click
     * came from.
     */
    private void onCategoryItemSelected(ListPopupWindow categoryDropDown,
        AdapterView<?> parent, View view, int position, long id) {
        selectedCategoryIndex = position;
        mCategoryText.setText(categories[position]);
        mDetailsText.setHint(categoryTooltips[selectedCategoryIndex]);
        categoryDropDown.dismiss();
    }

    private void hideKeyboard(View view) {
        UiUtil.hideInputMethod(mLayout);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
        Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = layoutInflater.inflate(R.layout.report_problem_fragment, container, false);
        // Binding must come before selectCategory, which writes to the bound views and triggers
        // watchers that read them; the returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // With no saved state this starts with no category; after a restore it reselects the
        // stored index.
        selectCategory(savedInstanceState == null ? -1 :
            savedInstanceState.getInt(PREF_CATEGORY_INDEX));
        UiUtil.setStatusBarColor(getActivity(),
            ResourceUtils.getColor(getActivity(), R.color.statusbar_bg));
        mSend.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        setupToolbar();
        // Starts the button disabled; only a later text change that passes updateSendButtonState
        // enables it.
        FtueUiUtils.setNextButtonDisabled(mSend);

        setHasOptionsMenu(true);

        mLayout.setOnClickListener(v -> hideKeyboard(v));

        // The email field is shown when the user is not logged in or the account has no email,
        // which is the same case in which updateSendButtonState requires a valid typed email.
        if (AccountHelper.getInstance().isNotLoggedIn() ||
            TextUtils.isEmpty(SettingManager.getInstance().getUserAccountConfig().getEmail()))  {
            UiUtil.showView(emailSectionView);
        } else {
            UiUtil.hideView(emailSectionView);
        }

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and removes their watchers and click listeners, so the view
        // fields stay null until onCreateView binds again.
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves -1 when nothing is chosen, and onCreateView restores that as no selection.
        outState.putInt(PREF_CATEGORY_INDEX, selectedCategoryIndex);
    }

    private void setupToolbar() {
        ((ImageButton) mToolbar.findViewById(R.id.backButton))
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

        mToolbar.setTitle("");
        // Sets both the minimum and the layout-params height to the same dimension, so the toolbar
        // takes exactly that height.
        mToolbar.setMinimumHeight((int) getResources()
            .getDimension(R.dimen.settings_toolbar_height));
        mToolbar.getLayoutParams().height = (int) getResources()
            .getDimension(R.dimen.settings_toolbar_height);
        FuzeTextView toolbarText = mToolbar.findViewById(R.id.actionbar_title);
        toolbarText.setText(getResources().getText(R.string.lkid_help_menu_send_feedback));
    }

    /**
     * Shows the check mark only on the row at the selected index, for example row 2 when
     * selectedCategoryIndex is 2, and refreshes the details hint from the current selection.
     */
    private void updateCategoryItemView(CategoryAdapter.CategoryViewHolder viewHolder,
        int position) {
        viewHolder.check.setVisibility(position == selectedCategoryIndex ? View.VISIBLE
            : View.GONE);
        mDetailsText.setHint(selectedCategoryIndex < 0 ? ""
            : categoryTooltips[selectedCategoryIndex]);
    }

    /**
     * Each of the three watchers re-checks the whole form, since every field feeds the single
     * validity result.
     */
    @OnTextChanged(value = R.id.report_problem_category_text,
        callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    final void onAfterCategoryTextChanged(CharSequence s) {
        updateSendButtonState(s);
    }

    @OnTextChanged(value = R.id.report_problem_details,
        callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    final void onAfterDetailsTextChanged(CharSequence s) {
        updateSendButtonState(s);
    }

    @OnTextChanged(value = R.id.report_problem_email,
        callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    final void onAfterEmailTextChanged(CharSequence s) {
        updateSendButtonState(s);
    }

    @OnClick(R.id.report_problem_category_layout)
    void onCategoryClicked(View view) {
        // Builds a new popup on every click, listing the categories from the last selectCategory
        // call; being modal, it keeps focus until an item is picked or it is dismissed.
        ListPopupWindow categoryDropDown = new ListPopupWindow(getActivity());
        categoryDropDown.setAnchorView(mCategoryLayout);
        categoryDropDown.setWidth(
            (int) getResources().getDimension(R.dimen.category_window_width));
        categoryDropDown.setModal(true);
        categoryDropDown.setAdapter(new CategoryAdapter(Arrays.asList(categories)));
        categoryDropDown.setOnItemClickListener(
            (AdapterView<?> parent, View item, int position, long id) ->
              onCategoryItemSelected(categoryDropDown, parent, item, position, id)
        );
        categoryDropDown.show();
    }

    @OnClick(R.id.report_problem_send)
    void onSendClicked(View view) {
        // Disabled before sending so that further taps are not delivered while the report is built
        // and sent.
        mSend.setEnabled(false);
        sendReport();
    }

    /**
     * The text argument is not read; validity comes from the fields and the stored index.
     */
    private void updateSendButtonState(CharSequence s) {
        // Valid means a category is chosen, the details are not blank after trimming, and the
        // email parses. The email check applies whenever the email field is shown.
        boolean valid = (selectedCategoryIndex >= 0)
            && ((!AccountHelper.getInstance().isNotLoggedIn()
            && !TextUtils.isEmpty(SettingManager.getInstance().getUserAccountConfig().getEmail()))
            || ParserUtils.isValidEmail(mEmail.getText().toString()))
            && !TextUtils.isEmpty(mDetailsText.getText().toString().trim());
        // For example, a logged-in user with an account email, category 0 and details of only
        // spaces is invalid because the trimmed details are empty; a logged-out user also needs
        // mEmail to pass ParserUtils.isValidEmail.
        setSendButtonEnabled(valid);
    }

    /**
     * Gathers user agent, log settings and device info, then error-level logcat lines, and writes
     * the whole text to the app log between START and END lines.
     */
    private void buildAndSendLogs() {
        StringBuilder logcatMessage = new StringBuilder();
        SettingManager settingManager = SettingManager.getInstance();

        logcatMessage.append("UserAgent: ");
        logcatMessage.append(settingManager.getGlobalSettings().getUserAgent());
        logcatMessage.append(SystemUtils.LINE_SEPARATOR);

        logcatMessage.append(settingManager.getLogSettings().getSettingsForLog());
        logcatMessage.append(SystemUtils.LINE_SEPARATOR);

        logcatMessage.append("#Device info");
        logcatMessage.append(SystemUtils.LINE_SEPARATOR);

        logcatMessage.append(SystemUtils.getDeviceInfo());
        logcatMessage.append(SystemUtils.LINE_SEPARATOR);

        // Header written before the first logcat line; after the first pass the variable holds the
        // line separator, which is appended before each read.
        String seperator = "*** Native Error Log ***";

        try {
            // logcat -d dumps the current log buffer and exits, and *:E keeps only messages of
            // error priority and above from every tag.
            Process process = Runtime.getRuntime().exec("logcat -d *:E");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process
                .getInputStream()));

            String line;
            // Each pass appends the separator before reading. With two lines a and b, the text
            // added is the header, a, a separator, b, and one trailing separator from the pass
            // that reads null.
            while (true) {
                logcatMessage.append(seperator);
                seperator = SystemUtils.LINE_SEPARATOR;

                line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }

                logcatMessage.append(line);
            }
            bufferedReader.close();

        } catch (IOException exception) {
            // A failure while starting or reading logcat is logged, and the text gathered so far
            // is still written below.
            logger.error(logTag, "Error logging logcat message", exception);
        }

        logger.info(logTag, " START");
        logger.infoNoFileLine(logTag, logcatMessage.toString());
        logger.info(logTag, " END");
    }

    /**
     * Relies on selectedCategoryIndex being non-negative, which the send button's enabled state
     * ensures. The host activity must be a ReportProblemActivity, or the cast throws
     * ClassCastException.
     */
    private void sendReport() {
        buildAndSendLogs();

        Application app = new Application();
        // Email and details are trimmed; the email may be empty when the user was not asked for
        // one.
        app.sendSupportRequest(mEmail.getText().toString().trim(),
            categories[selectedCategoryIndex],
            mDetailsText.getText().toString().trim(), includeEmail);
        ((ReportProblemActivity) getActivity()).goToDonePage();
    }

    /**
     * Lists category names for the drop-down; item ids are their positions, and row styling reads
     * the fragment's selectedCategoryIndex.
     */
    public class CategoryAdapter extends BaseAdapter {

        private List<String> items;

        private LayoutInflater inflater;

        CategoryAdapter(List<String> items) {
            this.items = items;
            inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row and its holder from the view tag when one is given, otherwise
         * inflates a row and attaches a new holder. The selected row gets the semibold typeface
         * and the others regular.
         */
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {

            CategoryViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.category_list_item, parent, false);
                viewHolder = new CategoryViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CategoryViewHolder) convertView.getTag();
            }

            String title = (String) getItem(position);

            viewHolder.category.setText(title);
            Typeface tf = FuzeTypefaceManager.obtainTypeface(getActivity(),
                selectedCategoryIndex == position ? FuzeTypefaceManager.FuzeTypeface.ROBOTO_SEMIBOLD : FuzeTypefaceManager.FuzeTypeface.ROBOTO_REGULAR);

            FuzeTextViewUtils.setTypeface(viewHolder.category, tf);
            viewHolder.check.setImageResource(R.drawable.shape);
            updateCategoryItemView(viewHolder, position);
            return convertView;
        }

        /**
         * Holds a row's name and check views, filled by ButterKnife.bind so getView does not look
         * them up on every call.
         */
        class CategoryViewHolder {

            @BindView(R.id.category_name) TextView category;
            @BindView(R.id.category_check) ImageView check;

            CategoryViewHolder(final View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
