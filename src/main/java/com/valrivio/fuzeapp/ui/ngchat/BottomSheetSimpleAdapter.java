/*
 * Shows a plain list of text rows in a RecyclerView; each item is a pair whose second value is the
 * displayed text. Text and background colours apply to the whole adapter. The constructor seeds
 * them with default colours, and onCreateViewHolder applies either one to a newly inflated row
 * only when it differs from its default. Taps go from each holder to the adapter's current
 * OnItemClickListener, together with the row's position.
 */
package com.valrivio.fuzeapp.ui.ngchat;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ResourceUtils;

import java.util.List;

public class BottomSheetSimpleAdapter extends RecyclerView.Adapter<BottomSheetSimpleAdapter.ItemHolder> {

        public interface OnItemClickListener {

          void onItemClick(ItemHolder holder, int position);
        }

        public static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            FuzeTextView textView;
            LinearLayout rootLayout;
            private BottomSheetSimpleAdapter adapter;

          public ItemHolder(View itemView, BottomSheetSimpleAdapter adapter) {
                super(itemView);
                itemView.setOnClickListener(this);
                this.adapter = adapter;

                // Views are found with findViewById; textView must exist in
                // message_action_simple_row for bind to work.
                textView  =  itemView.findViewById(R.id.message_action_text);
                rootLayout = itemView.findViewById(R.id.root_layout);
            }

            public void bind(String text){
                textView.setText(text);
            }

          @Override
          public void onClick(View view) {
            OnItemClickListener listener = adapter.getOnItemClickListener();
            if (listener != null) {
              listener.onItemClick(this, getAdapterPosition());
            }
          }
        }

        private OnItemClickListener itemClickListener;

        private List<Pair<Integer, String>> items;
        private int textColor;
        private int backgroundColor;
        private Context context;

    public BottomSheetSimpleAdapter(Context context, List<Pair<Integer, String>> items) {
            super();
            this.items = items;
            this.textColor = ResourceUtils.getColor(context, R.color.transparent);
            this.backgroundColor = ResourceUtils.getColor(context, R.color.bottom_sheet_generic_bg);
            this.context = context;
        }

    /**
     * Colours are applied only while rows are being inflated, so this must be called before the
     * list first lays out; rows already created keep their old colours.
     */
    public void setBackgroundColor(int backgroundColor) {
      this.backgroundColor = backgroundColor;
    }

    /**
     * Needs the same timing as setBackgroundColor; a value equal to the transparent default leaves
     * the layout's own text colour in place.
     */
    public void setTextColor(int textColor) {
      this.textColor = textColor;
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
            Pair<Integer, String> item = items.get(position);
            // Only the String half of the pair is displayed.
            holder.bind(item.second);
        }

        @Override
        public BottomSheetSimpleAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.message_action_simple_row, parent, false);
            // Example: after setTextColor with any colour other than the transparent one, each new
            // row's text gets that colour; passing the transparent colour itself changes nothing.
            if (textColor != ResourceUtils.getColor(context, R.color.transparent)) {
                FuzeTextView tv  =  v.findViewById(R.id.message_action_text);
                tv.setTextColor(textColor);
            }
            if (backgroundColor != ResourceUtils.getColor(context, R.color.bottom_sheet_generic_bg)) {
                LinearLayout ll = v.findViewById(R.id.root_layout);
                ll.setBackgroundColor(backgroundColor);
            }
            return new ItemHolder(v, this);
        }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
      this.itemClickListener = itemClickListener;
    }

}
