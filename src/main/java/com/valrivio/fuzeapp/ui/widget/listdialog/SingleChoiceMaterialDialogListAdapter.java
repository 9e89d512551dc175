/*
 * Adapts SingleChoiceListItem rows for a MaterialDialog list using the single_choice_list_item
 * layout. It shows each item's text in upper case and marks the item's selected state on both the
 * text view and the image view.
 */
package com.valrivio.fuzeapp.ui.widget.listdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;

import com.afollestad.materialdialogs.internal.MDAdapter;

public class SingleChoiceMaterialDialogListAdapter<T> extends ArrayAdapter<SingleChoiceListItem<T>> implements MDAdapter {

  private MaterialDialog dialog;

  public SingleChoiceMaterialDialogListAdapter(Context context) {
    super(context, R.layout.single_choice_list_item);
  }

  @Override
  public final View getView(int index, View convertView, ViewGroup parent) {
    // Reusing convertView works because every call sets the text and both selected states, so
    // nothing from the previous item remains.
    final View view;
    if (convertView == null) {
      view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
          .inflate(R.layout.single_choice_list_item, parent, false);
    } else {
      view = convertView;
    }

    // A null item text fails at toUpperCase.
    final SingleChoiceListItem item = getItem(index);
    ((TextView) view.findViewById(
        R.id.single_choice_list_textview)).setText(item.getText().toUpperCase());
    ((TextView) view.findViewById(
        R.id.single_choice_list_textview)).setSelected(item.isSelected());
    (view.findViewById(R.id.single_choice_list_imageview)).setSelected(item.isSelected());

    return view;
  }

  @Override
  public final void setDialog(MaterialDialog materialDialog) {
    dialog = materialDialog;
  }
}
