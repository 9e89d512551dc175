/*
 * Builds one list row per phone number. Each row shows the formatted number, the type label at the
 * same index, and a checkmark plus bold font when the number equals the selected one. A row click
 * reports the raw, unformatted number to the listener.
 */
package com.valrivio.fuzeapp.ui.ngchat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTextViewUtils;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTypefaceManager;

public class SelectSMSNumberAdapter extends ArrayAdapter<String> {
    private Context context;
    private String[] numbers;
    private String[] types;
    private String selectedNumber;

    public interface Listener {
        void onNumberClick(final String number);
    }

    private Listener listener;

    public SelectSMSNumberAdapter(Context context, int resource, String[] numbers, String[] types, String selectedNumber, Listener listener) {
        // The resource id passed here is not used for rows, because getView inflates
        // sms_number_item itself.
        super(context, resource, numbers);
        this.context = context;
        this.numbers = numbers;
        this.selectedNumber = selectedNumber;
        this.types = types;
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // TextUtils.equals treats null safely, so a null selectedNumber leaves every non-null row
        // unselected. For example, with numbers {"A","B"} and selected "B", only row 1 is bold and
        // shows the checkmark.
        final boolean isSelected = TextUtils.equals(getItem(position), selectedNumber);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and convertView is not reused, so no state carries
        // over between rows.
        final View view = inflater.inflate(R.layout.sms_number_item, parent, false);

        FuzeTextView rowNumber = view.findViewById(R.id.row_number);
        rowNumber.setText(PhoneUtils.formatPhoneNumber(numbers[position]));
        FuzeTextViewUtils.setTypeface(rowNumber, FuzeTypefaceManager.obtainTypeface(getContext(), isSelected ? FuzeTypefaceManager.FuzeTypeface.ROBOTO_BOLD : FuzeTypefaceManager.FuzeTypeface.ROBOTO_REGULAR));

        ImageView checkmark = view.findViewById(R.id.checkmark);
        checkmark.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        FuzeTextView rowType = view.findViewById(R.id.row_type);
        // Indexes types by the same position as numbers, which relies on the two arrays being
        // parallel.
        rowType.setText(types[position]);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's position is captured, so the click reports that row's unformatted item
                // rather than the formatted text on screen.
                listener.onNumberClick(getItem(position));
            }
        });
        return view;
    }
}
