/*
 * Base RecyclerView adapter for profile cards: each binder in mProfileViewBinders is one row, its
 * supported view type drives getItemViewType, and the factory creates a holder for that type.
 * Subclasses fill the three protected fields.
 */
package com.valrivio.fuzeapp.ui.profile.details;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.ui.profile.details.viewbinders.ProfileBaseViewHolderBinder;
import com.valrivio.fuzeapp.ui.profile.details.viewholders.ProfileViewHolderFactory;

import java.util.List;

public class ProfileRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<ProfileBaseViewHolderBinder> mProfileViewBinders;
    protected ProfileViewHolderFactory mProfileViewHolderFactory;
    protected FuzeConversation mFuzeConversation;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mProfileViewHolderFactory.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The row count is the number of binders, so the list must be set before the adapter is
        // attached.
        return mProfileViewBinders.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Final, so a row's type always comes from its binder and the factory must support every
        // type the binders report.
        return mProfileViewBinders.get(position).getSupportedViewType();
    }

    public void setConversation(FuzeConversation conversation) {
        mFuzeConversation = conversation;
    }
}
