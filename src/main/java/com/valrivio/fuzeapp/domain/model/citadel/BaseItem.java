/*
 * Common fields of a synced item: server item id, revision, type, deleted flag and origin details,
 * plus a local id and sync status. The local id and sync status are transient, so Java
 * serialization and Gson's default settings leave them out while the other fields are written.
 */
package com.valrivio.fuzeapp.domain.model.citadel;

public class BaseItem {

    private boolean deleted;
    /**
     * Local id, kept apart from itemId; transient, so a value set here is lost when the object is
     * serialized and read back.
     */
    private transient long id;
    private long itemId;
    private String originItemId;
    private String originName;
    private long revision;
    /**
     * Transient like id, so it is held only in memory and comes back as zero after a serialization
     * round trip.
     */
    private transient int syncStatus;
    private String type;

    public final long getId() {
        return this.id;
    }

    public final long getItemId() {
        return this.itemId;
    }

    public final String getOriginItemId() {
        return this.originItemId;
    }

    public final String getOriginName() {
        return this.originName;
    }

    public final long getRevision() {
        return this.revision;
    }

    public final int getSyncStatus() {
        return this.syncStatus;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean isDeleted() {
        return this.deleted;
    }

    public final void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public final void setOriginItemId(String originItemId) {
        this.originItemId = originItemId;
    }

    public final void setOriginName(String originName) {
        this.originName = originName;
    }

    public final void setRevision(long revision) {
        this.revision = revision;
    }

    public final void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
