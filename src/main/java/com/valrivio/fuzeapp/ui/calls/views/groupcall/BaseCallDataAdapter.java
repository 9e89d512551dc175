/*
 * Holds the call list and the call-id-keyed contact map shared by the group-call RecyclerView
 * adapters, plus one ImageLoader built from the context. Subclasses reach all three only through
 * the final getters. removeCall drops a non-conference call from both collections and refreshes
 * every row. getItemCount treats a null list as an empty one.
 */
package com.valrivio.fuzeapp.ui.calls.views.groupcall;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import java.util.List;
import java.util.Map;

abstract class BaseCallDataAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Returns the list reference stored by the constructor, so changes made here or by the caller
     * holding that list show up on both sides.
     */
    protected final List<CallData> getCallData() {
        return callDataList;
    }

    protected final Map<Integer,ProfileContact> getContactMap() {
        return contactMap;
    }

    private List<CallData> callDataList;

    private Context context;

    private Map<Integer,ProfileContact> contactMap;

    private ImageLoader imageLoader;

    BaseCallDataAdapter(Context context, List<CallData> callDataList, Map<Integer, ProfileContact> contactMap) {
        this.context = context;
        this.callDataList = callDataList;
        this.contactMap = contactMap;
        imageLoader = new ImageLoader(context);
    }

    /**
     * Conference calls are left untouched. For any other call, the call and its contact entry
     * keyed by getId() are both removed. notifyDataSetChanged then redraws all rows, because the
     * removed index is not tracked.
     */
    void removeCall(CallData callData) {
        if(!callData.isConferenceCall()) {
            callDataList.remove(callData);
            contactMap.remove(callData.getId());
            notifyDataSetChanged();
        }
    }

    protected final ImageLoader getImageLoader() {
        return this.imageLoader;
    }
    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked for a position.
        return callDataList == null ? 0 : callDataList.size();
    }
}
