/*
 * Shows a list of BottomSheetAdapterItem rows in a RecyclerView, each with an icon, text, an
 * optional title and a check mark. onCreateViewHolder inflates a row and wraps it in an ItemHolder
 * that keeps a reference back to the adapter. onBindViewHolder passes the item at that position to
 * ItemHolder.bind, which restyles each part of the row. A tap on a row reaches the adapter's
 * OnItemClickListener, read at click time, so the listener can be set or replaced after rows
 * already exist.
 */
package com.valrivio.fuzeapp.ui.ngchat;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;

import java.util.List;

public class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.ItemHolder> {

  public interface OnItemClickListener {

    void onItemClick(ItemHolder holder, int position);
  }

  public static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    @BindView(R.id.message_action_image)
    ImageView imageView;
    @BindView(R.id.message_action_text)
    FuzeTextView textView;
    @BindView(R.id.message_action_title)
    FuzeTextView titleView;
    @BindView(R.id.message_action_check)
    ImageView checkmark;
    @BindView(R.id.message_root_layout)
    RelativeLayout rootLayout;
    private BottomSheetAdapter adapter;
    /**
     * Paddings read from the inflated layout in left, top, right, bottom order, so that a holder
     * reused for an ordinary row after a header row gets its layout padding back.
     */
    private final int[] textPadding;
    private final int[] titlePadding;

    public ItemHolder(View itemView, BottomSheetAdapter adapter) {
      super(itemView);
      itemView.setOnClickListener(this);
      ButterKnife.bind(this, itemView);
      this.adapter = adapter;
      textPadding = new int[] {textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom()};
      titlePadding = new int[] {titleView.getPaddingLeft(), titleView.getPaddingTop(), titleView.getPaddingRight(), titleView.getPaddingBottom()};
    }

    public void bind(Context context, BottomSheetAdapterItem item){
      textView.setText(item.getString());

      if (item.bold) {
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
      } else {
        // Builds a non-bold variant of the current typeface, which undoes the bold left behind
        // when this holder last showed a bold item.
        textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL));
      }

      // Rows without an icon (drawable id 0 or less) are headers: grey text with 20dp left and 7dp
      // bottom padding, plus 20dp left and 13dp top padding on the title when there is one.
      if (item.isHeaderRow()) {
        imageView.setVisibility(View.GONE);
        textView.setTextColor(ResourceUtils.getColor(context, R.color.grey2));

        textView.setPadding((int)UiUtil.convertDpToPixel(20), 0, 0, (int)UiUtil.convertDpToPixel(7));
        if (!TextUtils.isEmpty(item.getTitle())) {
          titleView.setPadding((int)UiUtil.convertDpToPixel(20), (int) UiUtil.convertDpToPixel(13), 0, 0);
        }

      } else {
        imageView.setImageResource(item.getDrawable());
        imageView.setVisibility(View.VISIBLE);
        textView.setPadding(textPadding[0], textPadding[1], textPadding[2], textPadding[3]);
        titleView.setPadding(titlePadding[0], titlePadding[1], titlePadding[2], titlePadding[3]);
        if (item.getTintIconColor() > 0)
          imageView.setColorFilter(ResourceUtils.getColor(item.getTintIconColor()));
      }

      // Colour fields hold resource ids, and 0 means the item asks for no colour of its own.
      if (item.getTextColor() > 0) {
        textView.setTextColor(ResourceUtils.getColor(context, item.getTextColor()));
      }

      if(item.getBackgroundColor() > 0) {
        rootLayout.setBackgroundColor(ResourceUtils.getColor(context, item.getBackgroundColor()));
      }

      if (!TextUtils.isEmpty(item.getTitle())) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.bottom_sheet_text_size));
        titleView.setText(item.getTitle());

        int titleTextColor;
        // An item without its own title colour gets bottom_sheet_generic_text for its title.
        if (item.getTitleTextColor() > 0) {
          titleTextColor = item.getTitleTextColor();
        } else {
          titleTextColor = R.color.bottom_sheet_generic_text;
        }
        titleView.setTextColor(ResourceUtils.getColor(context, titleTextColor));
        titleView.setVisibility(View.VISIBLE);
      } else {
        UiUtil.setVisibility(View.GONE, titleView);
      }
      checkmark.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
      BottomSheetAdapter.OnItemClickListener listener = adapter.getOnItemClickListener();
      if (listener != null) {
        // getAdapterPosition can return RecyclerView.NO_POSITION while the row is being removed,
        // and the listener receives that value unchanged.
        listener.onItemClick(this, getAdapterPosition());
      }
    }
  }

  private OnItemClickListener itemClickListener;

  private List<BottomSheetAdapterItem> items;
  private int textColor;
  /**
   * Context used to resolve colours in bind; each ItemHolder receives it on every bind instead of
   * storing its own.
   */
  private Context context;

  public BottomSheetAdapter(Context context, List<BottomSheetAdapterItem> items) {
    super();
    this.items = items;
    this.textColor = ResourceUtils.getColor(context, R.color.transparent);
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public OnItemClickListener getOnItemClickListener() {
    return itemClickListener;
  }

  @Override
  public void onBindViewHolder(ItemHolder holder, int position) {
    BottomSheetAdapterItem item = items.get(position);
    holder.bind(context, item);
  }

  @Override
  public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because the RecyclerView adds the row to itself.
    View v = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.message_action_row, parent, false);
    if (textColor != ResourceUtils.getColor(context, R.color.transparent)) {
      FuzeTextView tv  =  v.findViewById(R.id.message_action_text);
      tv.setTextColor(textColor);
    }
    return new ItemHolder(v, this);
  }

  public void setOnItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

}
