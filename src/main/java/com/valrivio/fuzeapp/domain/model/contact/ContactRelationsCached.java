/*
 * Caches RawContact objects in three indexes that addRawContact keeps in step: by origin (key is
 * the contact's hashCode, built from originName, originItemId and originAccount), by item id (key
 * is the hashCode of the item id written as a decimal string) and by group id. Re-adding a contact
 * with the same origin replaces the cached version in every index, and adding one marked deleted
 * removes it from all three. The contains, count and get methods only read these indexes.
 */
package com.valrivio.fuzeapp.domain.model.contact;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ContactRelationsCached {
    private final SparseArray<RawContact> contactsByOrigin = new SparseArray<>();
    private final SparseArray<RawContact> contactsByItemId = new SparseArray<>();
    private final ConcurrentHashMap<Long, Set<RawContact>> contactsByGroup = new ConcurrentHashMap<>();

    /**
     * Group set removal matches by equals, so any cached instance with the same origin fields
     * leaves the set; the set stays under its group id even when it becomes empty.
     */
    private void removeRawContact(RawContact rawContact) {
        if (rawContact != null) {
            this.contactsByOrigin.remove(rawContact.hashCode());
            if (rawContact.getItemId() > 0) {
                this.contactsByItemId.remove(String.valueOf(rawContact.getItemId()).hashCode());
            }
            if (this.contactsByGroup.containsKey(rawContact.getGroupId())) {
                Set<RawContact> set = this.contactsByGroup.get(rawContact.getGroupId());
                set.remove(rawContact);
                this.contactsByGroup.put(rawContact.getGroupId(), set);
            }
        }
    }

    public final void addRawContact(RawContact rawContact) {
        Set<RawContact> set;
        RawContact previousContact = null;
        if (rawContact != null) {
            // Find the version already cached under the same origin so its old item id key and
            // group membership can be cleared; e.g. item id 42 in group 7 re-added as 43 in group
            // 9 loses key "42" and group 7, then gains "43" and group 9.
            if (this.contactsByOrigin.indexOfKey(rawContact.hashCode()) >= 0) {
                previousContact = this.contactsByOrigin.get(rawContact.hashCode());
            }
            if (previousContact != null && previousContact.getItemId() > 0) {
                this.contactsByItemId.remove(String.valueOf(previousContact.getItemId()).hashCode());
            }
            if (rawContact.getItemId() > 0) {
                this.contactsByItemId.put(String.valueOf(rawContact.getItemId()).hashCode(), rawContact);
            }
            this.contactsByOrigin.put(rawContact.hashCode(), rawContact);
            // Drop the previously cached version from its old group before re-grouping
            if (previousContact != null && this.contactsByGroup.containsKey(previousContact.getGroupId())) {
                this.contactsByGroup.get(previousContact.getGroupId()).remove(previousContact);
            }
            Set<RawContact> existingSet = this.contactsByGroup.get(rawContact.getGroupId());
            if (existingSet == null) {
                set = new HashSet<>();
            } else {
                set = existingSet;
            }
            // A deleted contact is first stored like any other and then removed by
            // removeRawContact, so it ends up in no index.
            if (!rawContact.isDeleted()) {
                set.add(rawContact);
                this.contactsByGroup.put(rawContact.getGroupId(), set);
                return;
            }
            removeRawContact(rawContact);
        }
    }

    public final boolean containsRawContactByItemId(RawContact rawContact) {
        // Item ids of zero or below, including the default -1, are never indexed, so they always
        // report false.
        if (rawContact.getItemId() <= 0 || this.contactsByItemId.indexOfKey(String.valueOf(rawContact.getItemId()).hashCode()) < 0) {
            return false;
        }
        return true;
    }

    public final boolean containsRawContactByOrigin(RawContact rawContact) {
        if (this.contactsByOrigin.indexOfKey(rawContact.hashCode()) >= 0) {
            return true;
        }
        return false;
    }

    public final boolean containsRawContactsByGroup(long groupId) {
        return this.contactsByGroup.containsKey(groupId);
    }

    public final long getCountGroup() {
        return this.contactsByGroup.size();
    }

    public final long getCountOrigin() {
        return this.contactsByOrigin.size();
    }

    public final RawContact getRawContactByItemId(RawContact rawContact) {
        return this.contactsByItemId.get(String.valueOf(rawContact.getItemId()).hashCode());
    }

    public final RawContact getRawContactByOrigin(RawContact rawContact) {
        return this.contactsByOrigin.get(rawContact.hashCode());
    }

    public final List<RawContact> getRawContactsByGroup(long groupId) {
        if (this.contactsByGroup.containsKey(groupId)) {
            // Returns a copy, so callers can change the list without touching the cache; order
            // follows the HashSet and is not fixed.
            return new ArrayList<>(this.contactsByGroup.get(groupId));
        }
        return new ArrayList<>();
    }
}
