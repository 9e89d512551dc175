/*
 * Shows a full-frame dialog listing phone numbers, each with a type label, and marks the currently
 * selected number. newInstance packs the numbers, types and selection into the arguments Bundle,
 * and onCreate reads them back. onCreateView builds the toolbar and the list, whose adapter calls
 * back into onNumberClick. That click is passed on to the listener registered through setListener,
 * and the dialog then closes. The toolbar's cross icon closes the dialog without notifying the
 * listener.
 */
package com.valrivio.fuzeapp.ui.ngchat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.util.ResourceUtils;

public class SelectSMSDialogFragment extends DialogFragment implements SelectSMSNumberAdapter.Listener {
    /**
     * Bundle keys are prefixed with the class name so they cannot clash with other argument keys.
     */
    public static final String NUMBERS = "SelectSMSDialogFragment.Numbers";
    public static final String TYPES = "SelectSMSDialogFragment.Types";
    public static final String SELECTED = "SelectSMSDialogFragment.Selected";

    private String[] numbers;
    private String[] types;
    private String selectedNumber;
    private Listener listener;
    private SelectSMSNumberAdapter adapter;

    public interface Listener {
        void onNumberClicked(String number);
    }

    private void setupNumberList(View view) {
        final ListView numberList = view.findViewById(R.id.select_sms_number_list);
        // The adapter receives this fragment as its click listener, which sends row clicks to
        // onNumberClick.
        adapter = new SelectSMSNumberAdapter(getActivity(), 0, numbers, types, selectedNumber, this);
        numberList.setAdapter(adapter);
    }

    private void setupToolbar(View view) {
        final Toolbar toolbar = view.findViewById(R.id.toolbar);

        toolbar.setTitle(getActivity().getString(R.string.select_sms_number));
        toolbar.setNavigationIcon(R.drawable.cross);
        toolbar.setTitleTextColor(ResourceUtils.getColor(getActivity(), R.color.grey9));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * numbers and types are parallel arrays: types[i] labels numbers[i], so types needs at least
     * as many entries as numbers.
     */
    public static SelectSMSDialogFragment newInstance(String[] numbers, String[] types, String selected) {
        SelectSMSDialogFragment fragment = new SelectSMSDialogFragment();
        Bundle args = new Bundle();
        args.putStringArray(NUMBERS, numbers);
        args.putStringArray(TYPES, types);
        args.putString(SELECTED, selected);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AddNewDialogFragment);
        // With no arguments the fields stay null, so the dialog should be created through
        // newInstance rather than the bare constructor.
        if (getArguments() != null) {
            numbers = getArguments().getStringArray(NUMBERS);
            types = getArguments().getStringArray(TYPES);
            selectedNumber = getArguments().getString(SELECTED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.select_sms_number, container, false);
        setHasOptionsMenu(false);
        setupToolbar(view);
        setupNumberList(view);

        return view;
    }

    @Override
    public void onNumberClick(String number) {
        // setListener must have been called before any row is clicked, because listener is
        // dereferenced directly. The dialog closes after the callback returns.
        listener.onNumberClicked(number);
        dismiss();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
