/*
 * Shows a list of three meeting types (open, private, large), each with a radio button, and
 * reports the chosen type when Next is tapped. The adapter is an inner class that reads and writes
 * the fragment's selected and mode fields, so a row tap updates the shared state and then redraws
 * every row from it. Both values are saved in onSaveInstanceState and restored in onCreate.
 * onCreateView resets them to the first row only when there is no saved state. The back button and
 * Next call the Listener directly, so setListener must be called before the user can tap them.
 */
package com.valrivio.fuzeapp.ui.meetings.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.domain.model.meetings.Mode;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.ui.widget.dialog.OkCancelBaseDialog;

import java.util.ArrayList;
import java.util.List;

public class MeetingTypeFragment extends Fragment {

    /**
     * Bundle keys under which mode and selected survive recreation.
     */
    private static final String KEY_MODE = "MeetingTypeFragment.Mode";
    private static final String KEY_SELECTED = "MeetingTypeFragment.Selected";

    private Unbinder unbinder;
    private Listener listener;

    @BindView(R.id.meeting_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.next)
    FuzeButton mNext;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private MeetingTypeAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    private Mode mode;
    /**
     * Adapter position of the checked row, 0 to 2, matching the OPEN, PRIVATE and LARGE constants
     * below.
     */
    private int selected;

    /**
     * Row positions, not Mode values; the row click handler maps each position to its Mode.
     */
    private static final int OPEN = 0;
    private static final int PRIVATE = 1;
    private static final int LARGE = 2;

    private class TypeItem {
        String title;
        String subtitle;

        public TypeItem(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    /**
     * Non-static so it can read and write the fragment's selected and mode. Its constructor calls
     * getActivity(), so it can be built only while the fragment is attached.
     */
    public class MeetingTypeAdapter extends RecyclerView.Adapter<MeetingTypeAdapter.TypeViewHolder> {

        private List<TypeItem> items;

        public class TypeViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.meeting_type_layout)
            LinearLayout mLayout;

            @BindView(R.id.title)
            FuzeTextView mTitle;

            @BindView(R.id.subtitle)
            FuzeTextView mSubtitle;

            @BindView(R.id.radiobutton)
            RadioButton mRadioButton;


            /**
             * The bind result is discarded, so these row bindings are never unbound.
             */
            public TypeViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, itemView);
            }


        }

        public MeetingTypeAdapter() {

            final String[] titles = getActivity().getResources().getStringArray(R.array.meeting_type_titles);
            final String[] subtitles = getActivity().getResources().getStringArray(R.array.meeting_type_subtitles);

            items = new ArrayList<>();

            // The fixed count of 3 drives the loop, so both string arrays need at least three
            // entries or this throws ArrayIndexOutOfBoundsException; extra entries are ignored.
            for (int i = 0; i < getItemCount(); i++) {
                TypeItem item = new TypeItem(titles[i], subtitles[i]);
                items.add(item);
            }
        }

        @Override
        public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.meeting_type_list_row, parent, false);
            return new TypeViewHolder(v);
        }

        @Override
        public void onBindViewHolder(TypeViewHolder holder, int position) {
            final TypeItem item = items.get(position);
            holder.mTitle.setText(item.title);
            holder.mSubtitle.setText(item.subtitle);

            // The check state comes only from selected, so every rebind checks exactly one row.
            holder.mRadioButton.setChecked(selected == position);
            holder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured when this row was bound.
                    selected = position;
                    // Tapping row 2 sets Mode.LARGE and row 1 sets Mode.PRIVATE. Row 0 and any
                    // other position give Mode.OPEN.
                    switch(position){

                        case PRIVATE:
                            mode = Mode.PRIVATE;
                            break;
                        case LARGE:
                            mode = Mode.LARGE;
                            break;
                        case OPEN:
                        default:
                            mode = Mode.OPEN;
                            break;
                    }
                    // Rebinds all rows so the previously checked radio button clears and the
                    // tapped one is checked.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return 3; // open, private, large meeting
        }

        public int getSelected() {
            return selected;
        }


    }

    public interface Listener {
        void onBackPressed();
        void onMeetingTypeNextClick(Mode mode);
    }

    /**
     * The menu click listener is set before the menu is inflated, and any item in it opens the
     * exit confirmation.
     */
    private void setupToolbar(){
        final FuzeTextView actionBarTitle = mToolbar.findViewById(R.id.actionbar_title);
        actionBarTitle.setText(getActivity().getResources().getText(R.string.lkid_new_meeting));

        final ImageButton back = mToolbar.findViewById(R.id.backButton);
        back.setImageResource(R.drawable.ic_arrow_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBackPressed();
            }
        });
        // Clears the toolbar's built-in title; the visible title is the text set on
        // actionbar_title above.
        mToolbar.setTitle("");
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showExitDialog();
                return true;
            }
        });
        mToolbar.inflateMenu(R.menu.new_meeting);
    }

    /**
     * Confirming finishes the host activity and discards the meeting; cancelling only closes the
     * dialog.
     */
    private void showExitDialog(){
        FuzeMaterialDialog.with(getActivity())
                .setTitle(R.string.lkid_exit_creating_meeting_warning)
                .setMessage(R.string.lkid_exit_creating_meeting_subtitle)
                .setOkText(R.string.lkid_confirm)
                .setCancelText(R.string.lkid_cancel)
                .setOnOkListener(new OkCancelBaseDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        getActivity().finish();
                    }
                })
                .setOnCancelListener(new OkCancelBaseDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {

                    }
                })
                .show();
    }

    public static MeetingTypeFragment newInstance(){
        return new MeetingTypeFragment();
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // On first creation icicle is null and the defaults are set later in onCreateView instead.
        if (icicle != null) {
            mode = (Mode) icicle.getSerializable(KEY_MODE);
            selected = icicle.getInt(KEY_SELECTED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.meeting_type_fragment, container, false );
        unbinder = ButterKnife.bind(this, rootView);

        setupToolbar();

        // Defaults apply only on a fresh start so that values restored in onCreate are not
        // overwritten.
        if (savedInstanceState == null) {
            mode = Mode.OPEN;
            selected = 0;
        }
        // Created after selected is settled so that the first bind checks the right row.
        adapter = new MeetingTypeAdapter();
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound view fields; the view fields must not be used after this.
        unbinder.unbind();
    }

    @OnClick(R.id.next)
    void onNext() {
        // Sends whatever mode the last row tap set, or OPEN if no row was tapped.
        listener.onMeetingTypeNextClick(mode);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(KEY_MODE, mode);
        outState.putInt(KEY_SELECTED, selected);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
