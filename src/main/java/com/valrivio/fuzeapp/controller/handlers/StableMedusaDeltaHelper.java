package com.valrivio.fuzeapp.controller.handlers;

import com.valrivio.fuzeapp.controller.FuzeManager;

/**
 * Helper POJO used to keep track of the Stable last medusa delta
 */
public class StableMedusaDeltaHelper {

    /** The timestamp last received after a full sync has occurred*/
    private long stableLastTimestamp;

    /* The medusa connection id that first performed a full sync for this stableLastTimestamp*/
    private long syncConnectionId;

    /**
     * Add a timestamp to the object to track online stable timestamp
     * @param additionalTimestamp the timestamp to add
     */
    public void addTimestamp(long additionalTimestamp) {
        // Timestamps that arrive before a full sync on the current connection are dropped.
        if (!hasBeenSynced()) return;

        // Keeps the maximum, so 100 followed by 90 stays 100.
        if (additionalTimestamp > stableLastTimestamp)
            stableLastTimestamp = additionalTimestamp;
    }

    /**
     * Returns the stable last received timestamp from online source
     * @return the stable last timestamp received after a full sync has occurred
     */
    public long getStableLastTimestamp() {
        return stableLastTimestamp;
    }

    /**
     * Returns if local data set has been synced (fetch all) with a stable deltaTimestamp
     * @return true if local data set has been synced
     */
    public boolean hasBeenSynced() {
        // Becomes false whenever the Medusa connection id changes, and stays false until setSynced
        // is called again.
        return syncConnectionId == FuzeManager.getInstance().getMedusaManager().getConnectionId();
    }

    /**
     * Resets the stored stable timestamp to zero
     */
    public void reset() {
        stableLastTimestamp = 0;
        syncConnectionId = 0;
    }

    /**
     * Helper method used to set the stored stable last timestamp
     * @param stableLastTimestamp the stable last timestamp recieved after a full sync has occurred
     */
    public void setStableLastTimestamp(long stableLastTimestamp) {
        // Bypasses both the sync check and the maximum rule used by addTimestamp.
        this.stableLastTimestamp = stableLastTimestamp;
    }

    /**
     * Sets the local data set as synced
     */
    public void setSynced() {
        syncConnectionId = FuzeManager.getInstance().getMedusaManager().getConnectionId();
    }
}
