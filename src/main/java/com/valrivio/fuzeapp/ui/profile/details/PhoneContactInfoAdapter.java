/*
 * Shows a contact's phone numbers as editable rows in a RecyclerView and writes edits straight
 * back into the Phone list the caller passed in; the caller reads the result with getItems.
 * onBindViewHolder fills each row from its Phone, then attaches listeners that update that Phone's
 * number and type. The holders list is kept at the same indexes as phones, so addItem can check
 * whether every bound row already has a number. Rows whose source is external are disabled, lose
 * their remove button and show a "from" label.
 */
package com.valrivio.fuzeapp.ui.profile.details;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;
import com.valrivio.fuzeapp.domain.type.contact.PhoneType;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhoneContactInfoAdapter extends RecyclerView.Adapter<PhoneContactInfoAdapter.ContactInfoViewHolder> {

  /**
   * The caller's list, assigned without copying, so every edit and removal here changes the
   * caller's list.
   */
  private List<Phone> phones;
  /**
   * Enum constant names, with the same order as the spinner labels: spinner index i maps to the
   * entry at index i.
   */
  private List<String> phoneTypeValues;
  /**
   * The holder last bound at each index, kept in step with phones by onBindViewHolder and
   * removeAt.
   */
  private List<ContactInfoViewHolder> holders;
  protected Context mContext;

  public PhoneContactInfoAdapter(Context context, List<Phone> phones) {
    this.phones = phones;
    mContext = context;
    holders = new ArrayList<>();
    phoneTypeValues = Arrays.asList(mContext.getResources().getStringArray(R.array.phone_types_values));
  }

  /* -------------------------------------------------------------------------------------------
   * Private Methods
   * -------------------------------------------------------------------------------------------
   */

  private void removeAt(int position) {
    // Removing from both lists at the same index keeps holders aligned with phones; the full
    // refresh then rebinds the remaining rows with their shifted positions.
    phones.remove(position);
    holders.remove(position);
    notifyItemRemoved(position);
    notifyDataSetChanged();
  }

  private boolean hasPhoneNumber(ContactInfoViewHolder holder) {
    // A field holding only spaces counts as having no number.
    return !TextUtils.isEmpty(holder.mPhoneEditText.getText().toString().trim());
  }

  /* -------------------------------------------------------------------------------------------
   * Public Methods
   * -------------------------------------------------------------------------------------------
   */

  public void addItem(Phone phoneInfo) {
    // The new row is ignored if any bound row is blank; for example, with two rows where the
    // second is empty, addItem returns and nothing changes.
    for (ContactInfoViewHolder holder: holders) {
      if (!hasPhoneNumber(holder)) {
        return;
      }
    }

    phones.add(phoneInfo);
    // The count has just grown, so this is the new last index: from 2 phones to 3, index 2 is
    // reported.
    notifyItemInserted(getItemCount() > 0 ? getItemCount() - 1 : 0);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    // A null list is shown as an empty list.
    return phones != null ? phones.size() : 0;
  }

  public List<Phone> getItems() {
    return phones;
  }

  /* -------------------------------------------------------------------------------------------
   * View Adapter
   * -------------------------------------------------------------------------------------------
   */

  @Override
  public ContactInfoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // attachToRoot is false because the RecyclerView adds the row itself.
    View view = LayoutInflater.from(mContext).inflate(R.layout.add_phone_contact_info, viewGroup, false);
    return new ContactInfoViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final ContactInfoViewHolder holder, final int position) {
    final Phone phoneInfo = phones.get(position);
    holder.mPhoneInfoImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The last remaining row cannot be removed; the position is read at click time, so earlier
        // removals are accounted for.
        if (getItemCount() > 1) {
          removeAt(holder.getAdapterPosition());
        }
      }
    });
    holder.mPhoneInfoImage.setVisibility(View.VISIBLE);
    // The labels are loaded and proper-cased again on every bind; their order must match
    // phoneTypeValues.
    String[] phoneTypes = mContext.getResources().getStringArray(R.array.phone_types);
    for (int i = 0; i < phoneTypes.length; ++i) {
      phoneTypes[i] = StringUtils.wordToProperCase(phoneTypes[i]);
    }
    holder.mPhoneSpinner.setAdapter(new ArrayAdapter<>(mContext, R.layout.phone_spinner_text, Arrays.asList(phoneTypes)));
    // The type's numeric value is used directly as the spinner index, and a Phone with no type
    // selects index 3.
    holder.mPhoneSpinner.setSelection(phoneInfo.getType() != null ? phoneInfo.getType().getNumericType() : 3);
    holder.mPhoneSpinner.setBackground(null);
    // Set the source and disable the UI elements when the source is an external one.
    if (phoneInfo.getSource() == null || TextUtils.isEmpty(phoneInfo.getSource().trim()) ||
        phoneInfo.getSource().equalsIgnoreCase("fuze")) {
      // A source that is null, blank or equal, ignoring case, to the literal checked above keeps
      // the row editable and removable.
      holder.mPhoneInfoImage.setVisibility(View.VISIBLE);
      holder.mPhoneSource.setVisibility(View.GONE);
      UiUtil.setViewsEnabled(true, holder.mPhoneEditText, holder.mPhoneSpinner, holder.mDropDownArrow);
    } else {
      // Set and display from which source the information relates to.
      holder.mPhoneSource.setText(mContext.getString(R.string.from) + " "
          + StringUtils.wordToProperCase(phoneInfo.getSource()));
      // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift.
      holder.mPhoneInfoImage.setVisibility(View.INVISIBLE);
      holder.mPhoneSource.setVisibility(View.VISIBLE);
      UiUtil.setViewsEnabled(false, holder.mPhoneEditText, holder.mPhoneSpinner, holder.mDropDownArrow);
    }
    // The remove button's word stands beside it in one row, shown and hidden with it.
    ((View) holder.mPhoneInfoImage.getParent()).setVisibility(holder.mPhoneInfoImage.getVisibility());
    // A recycled holder still has the watcher from its previous bind; removing it stops setText
    // from firing it, and stops watchers piling up.
    if (holder.mPhoneWatcher != null) {
      holder.mPhoneEditText.removeTextChangedListener(holder.mPhoneWatcher);
    }
    // The text is set before the new watcher is attached, so showing the formatted number does not
    // overwrite the stored original.
    holder.mPhoneEditText.setText(phoneInfo.getPhoneNumberFormatted());
    holder.mPhoneEditText.setHint(R.string.example_phone);
    holder.mPhoneWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The position is looked up at edit time so the edit reaches the right Phone after rows
        // are removed; NO_POSITION means the row is no longer in the data.
        int current = holder.getAdapterPosition();
        if (current == RecyclerView.NO_POSITION) {
          return;
        }
        Phone phoneInfo = phones.get(current);
        // Only the trimmed raw text is stored; the formatted number shown in the field is not
        // recalculated here.
        phoneInfo.setOriginal(charSequence.toString().trim());
        phones.set(current, phoneInfo);
      }
      @Override
      public void afterTextChanged(Editable editable) { }
    };
    holder.mPhoneEditText.addTextChangedListener(holder.mPhoneWatcher);
    holder.mPhoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        Phone phoneInfo = phones.get(position);
        // Spinner index i is turned into an enum through the name at the same index of
        // phoneTypeValues.
        phoneInfo.setType(PhoneType.valueOf(phoneTypeValues.get(i)));
        phones.set(position, phoneInfo);
      }
      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
        Phone phoneInfo = phones.get(position);
        // Falls back to index 3, the same default that setSelection uses for a Phone with no type.
        phoneInfo.setType(PhoneType.valueOf(phoneTypeValues.get(3)));
        phones.set(position, phoneInfo);
      }
    });
    holder.mDropDownArrow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Tapping the arrow opens the spinner's drop-down, as if the spinner itself were tapped.
        holder.mPhoneSpinner.performClick();
      }
    });
    // Add the holder at the specific index position.
    if (position == holders.size()) {
      // A first bind at the next index appends; a rebind replaces the entry, so addItem checks the
      // holder last bound at each index.
      holders.add(position, holder);
    } else {
      holders.set(position, holder);
    }
  }

  /* -------------------------------------------------------------------------------------------
   * ViewHolder Class
   * -------------------------------------------------------------------------------------------
   */

  class ContactInfoViewHolder extends RecyclerView.ViewHolder {

    /**
     * These fields must not be private, because the binding class assigns them directly.
     */
    @BindView(R.id.phone_info_layout) LinearLayout mPhoneLayout;
    @BindView(R.id.phone_info_text) FuzeEditText mPhoneEditText;
    @BindView(R.id.phone_info_image) ImageButton mPhoneInfoImage;
    @BindView(R.id.phone_spinner) Spinner mPhoneSpinner;
    @BindView(R.id.dropdown_arrow) ImageView mDropDownArrow;
    @BindView(R.id.phone_source_text) FuzeTextView mPhoneSource;
    /**
     * The watcher now attached to mPhoneEditText, kept so the next bind can detach it.
     */
    TextWatcher mPhoneWatcher;

    public ContactInfoViewHolder(View view) {
      super(view);
      // Binding fills the fields declared above from the inflated row.
      ButterKnife.bind(this, view);
    }

  }

}
