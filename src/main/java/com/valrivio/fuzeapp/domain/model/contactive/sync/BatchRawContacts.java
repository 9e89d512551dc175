/*
 * Holds a list of item uploads, serialized by Gson under the JSON key "uploads", plus a device id
 * written only through its setter; the list starts empty rather than null.
 */
package com.valrivio.fuzeapp.domain.model.contactive.sync;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BatchRawContacts {

    @SerializedName("uploads")
    private List<ItemUpload> batch = new ArrayList<ItemUpload>();

    private int deviceId;

    public final List<ItemUpload> getBatch() {
        return batch;
    }

    public final void setBatch(List<ItemUpload> batch) {
        this.batch = batch;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }
}
