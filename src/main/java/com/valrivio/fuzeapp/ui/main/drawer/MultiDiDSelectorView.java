/*
 * A LinearLayout that inflates its own layout and lists SIP accounts in a RecyclerView, one row
 * per account showing its formatted display name. The row whose complete username equals the one
 * in the current SIP account config is marked selected. Tapping a row passes that account to the
 * callback from setCallback, then rebinds every row so the selection mark is recomputed.
 * setDiDAccounts must supply a list before the RecyclerView asks for its item count, because the
 * adapter reads accounts directly and the field starts out null.
 */
package com.valrivio.fuzeapp.ui.main.drawer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.preference.SipAccountConfig.SipAccount;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.ui.base.FuzeItemDecorator;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.UiUtil;

import java.util.List;

public class MultiDiDSelectorView extends LinearLayout {


  @BindView(R.id.did_recyclerview) RecyclerView recyclerView;

  private MultiDidSelectorCallback callback;
  private MultiDiDAdapter adapter;

  /**
   * Shared with the adapter, which reads it for the count and for each bind. The list is stored as
   * given, so later changes to it appear after the next notifyDataSetChanged.
   */
  private List<SipAccount> accounts;

  public MultiDiDSelectorView(Context context) {
    super(context);
    initView();
  }

  public MultiDiDSelectorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public MultiDiDSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public MultiDiDSelectorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }


  /**
   * Called by every constructor. ButterKnife.bind sets recyclerView from the inflated layout, so
   * it has to run before the field is used below.
   */
  private void initView() {

    MultiDiDSelectorView.inflate(getContext(), R.layout.multi_did_selector_view, this);
    ButterKnife.bind(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new MultiDiDAdapter();
    recyclerView.setAdapter(adapter);

    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.fuze_divider_list_simple);
    // Returns false for every position, and the decorator is given the simple divider drawable.
    recyclerView.addItemDecoration(new FuzeItemDecorator(drawable) {
      @Override
      public boolean shouldIgnore(int position) {
        return false;
      }
    });
  }

  public void setCallback(MultiDidSelectorCallback callback) {
    this.callback = callback;
  }

  public void setDiDAccounts(List<SipAccount> accounts) {
    this.accounts = accounts;
    // Rebinds all rows against the new list; no item-level diff is done.
    adapter.notifyDataSetChanged();
  }

  public void toggle() {
    // Passes true whenever visibility is anything other than VISIBLE, so an INVISIBLE or GONE view
    // is shown and a visible one is hidden.
    UiUtil.setVisibility(getVisibility() != VISIBLE, this);
  }

  public interface MultiDidSelectorCallback {
    void onDIDclicked(SipAccount account);
  }


  private class MultiDiDAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public MultiDiDViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_did_item, parent, false);
      return new MultiDiDViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      MultiDiDViewHolder viewHolder = (MultiDiDViewHolder) holder;

      // equals is called on the row account's complete username, so that value must not be null.
      // For example, if the config's user equals accounts[1]'s, only row 1 is set selected.
      viewHolder.itemView.setSelected(accounts.get(position).getCompleteUsername().equals(SettingManager.getInstance().getSipAccountConfig().getSipCompleteUserName()));
      viewHolder.did.setText(PhoneUtils.formatPhoneNumber(accounts.get(position).getDisplayName()));
      // position is captured when the row is bound, so a tap reports the account at that index in
      // the current list.
      viewHolder.itemView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (callback != null) {
            callback.onDIDclicked(accounts.get(position));
          }

          // Runs after the callback, so if the callback changed the configured SIP user, the
          // selected mark moves to the matching row.
          notifyDataSetChanged();
        }
      });
    }

    @Override
    public int getItemCount() {
      return accounts.size();
    }
  }

  /**
   * The constructor binds type and did from the item view through ButterKnife.
   */
  public static class MultiDiDViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.did_type) public FuzeTextView type;
    @BindView(R.id.did) public FuzeTextView did;

    public MultiDiDViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }
  }
}
