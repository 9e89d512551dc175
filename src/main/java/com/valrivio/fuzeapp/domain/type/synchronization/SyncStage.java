package com.valrivio.fuzeapp.domain.type.synchronization;

/**
 * Used to describe the stage of contacts synchronization process
 */
public enum SyncStage {
    /**
     * Reordering changes ordinal() and compareTo. ERROR_SYNC is ordinal 5 and SYNC_COMPLETED is 6.
     */
    IMPORTING_CONTACTS,
    UPLOADING_CONTACTS,
    SYNCING_CONTACTS_REVISIONS,
    SYNCING_CALLLOGS_REVISIONS,
    SYNCING_VOICEMAILS_REVISIONS,
    ERROR_SYNC,
    SYNC_COMPLETED
}
