/*
 * Mutable model of one external source: flags, a visibility int, a primary string, descriptors and
 * per-category weights. It is filled field by field when parsed as part of
 * ExternalSourcesResponse, apart from sourceId.
 */
package com.valrivio.fuzeapp.domain.model.externalsource;

public class ExternalSource {
    /**
     * The getter hands back, and the setter stores, the same array reference, so changes made on
     * either side are shared.
     */
    private Descriptor[] descriptors;
    private boolean global;
    private String primary;
    /**
     * Marked transient, so Gson neither reads nor writes it. After parsing it stays null until
     * setSourceId is called.
     */
    private transient String sourceId;
    private boolean syncable;
    private boolean universal;
    /**
     * Kept as an int rather than a boolean, with no range check. Any value passed to setVisible is
     * stored as given.
     */
    private int visible;
    private Weight weight;

    public final Descriptor[] getDescriptors() {
        return this.descriptors;
    }

    public final String getPrimary() {
        return this.primary;
    }

    public final String getSourceId() {
        return this.sourceId;
    }

    public final int getVisible() {
        return this.visible;
    }

    public final Weight getWeight() {
        return this.weight;
    }

    public final boolean isGlobal() {
        return this.global;
    }

    public final boolean isSyncable() {
        return this.syncable;
    }

    public final boolean isUniversal() {
        return this.universal;
    }

    public final void setDescriptors(Descriptor[] descriptors) {
        this.descriptors = descriptors;
    }

    public final void setGlobal(boolean global) {
        this.global = global;
    }

    public final void setPrimary(String primary) {
        this.primary = primary;
    }

    public final void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public final void setSyncable(boolean syncable) {
        this.syncable = syncable;
    }

    public final void setUniversal(boolean universal) {
        this.universal = universal;
    }

    public final void setVisible(int visible) {
        this.visible = visible;
    }

    public final void setWeight(Weight weight) {
        this.weight = weight;
    }
}
