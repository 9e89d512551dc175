package com.valrivio.fuzeapp.ui.presence;

import android.text.TextUtils;

import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.MainThreadBus;
import com.valrivio.fuzeapp.data.bus.event.PresenceChangedEvent;
import com.valrivio.fuzeapp.domain.model.presence.Presence;
import com.valrivio.fuzeapp.domain.model.presence.type.Status;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A cache for holding the NG presences in memory
 */
public class NGPresenceCache {

    /**
     * Lazy holder: the single instance is created on the first call, and the JVM's class
     * initialisation ensures only one is ever made.
     */
    public static synchronized NGPresenceCache getInstance()
    {
        return InstanceHolder.get();
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so a presence with a null entity id makes
     * put throw.
     */
    private final Map<String, Presence> presenceMap = new ConcurrentHashMap<>();
    /**
     * A plain HashSet, so it is only touched inside synchronized methods.
     */
    private final Set<String> bannerShownIds = new HashSet<>();
    private MainThreadBus bus = BusProvider.getInstance();

    private static class InstanceHolder
    {
        private static final NGPresenceCache INSTANCE = new NGPresenceCache();

        static NGPresenceCache get()
        {
            return INSTANCE;
        }
    }

    private NGPresenceCache() {
    }

    /**
     * Adds or updates presence in the memory and posts a presence changed event
     * @param p new presence
     */
    public final synchronized void addPresence(Presence p) {
        // Replaces any earlier presence for the same id. The event is posted after the put, so
        // listeners that read the cache see the new value.
        presenceMap.put(p.getEntityId(), p);
        bus.post(new PresenceChangedEvent(p.getEntityId()));
    }

    /**
     * Clears the cache
     */
    public final void clearCache() {
        // Only presences are dropped; banner-shown ids are kept, so banners already shown stay
        // suppressed.
        presenceMap.clear();
    }

    /**
     * Clears presence from the memory
     * @param imId id of presence we want to remove
     */
    public final synchronized void clearPresence(String imId){
        // Null or empty ids are ignored. The banner flag is cleared only when a presence was
        // cached for the id.
        if(presenceMap != null && !TextUtils.isEmpty(imId)){
            if(presenceMap.containsKey(imId)){
                presenceMap.remove(imId);
                bannerShownIds.remove(imId);
            }
        }
    }

    /**
     * Gets list of ids cached in the memory
     * @return ids currently held in the cache
     */
    public final Set<String> getCachedIds() {
        // Live view backed by the map: it reflects later changes, and removing from it removes
        // from the cache.
        return this.presenceMap.keySet();
    }

    /**
     * Gets presence details for certain IM id
     * Also subscribes the ID in the presence manager so this ID will be updated in the future
     * @param id of the presence to get details of
     * @return presence details object, or an offline presence if none is cached
     */
    public final Presence getPresence( String id) {
        // Every non-empty id is subscribed again, even on a cache hit.
        if (!TextUtils.isEmpty(id)) {
            FuzeManager.getInstance().getNGPresenceManager().subscribeMedusa(id);
            Presence cached = presenceMap.get(id);
            if (cached != null) {
                return cached;
            }
        }
        // The offline fallback is never stored, so each miss returns a new object.
        Presence emptyPresence = new Presence();
        emptyPresence.setStatus(Status.OFFLINE);
        return emptyPresence;
    }


    /**
     * Sets this presence as shown in the banner
     * Used to show this presence only once
     * @param id of the presence which banner was shown
     */
    public final synchronized void setPresenceBannerShown(String id){
        bannerShownIds.add(id);
    }

    /**
     * Subscribes the id again so its presence details get updated
     * @param id of the presence we need to update details of
     */
    public final void updatePresence(String id) {
        // The result is discarded; only the subscribe side effect matters, and an empty id does
        // nothing.
        getPresence(id);
    }

    /**
     * Checks if this presence banner was shown before
     * Used to show this presence only once
     * @param name of the presence which we want to check if banner was shown for
     * @return whether presence banner was shown
     */
    public final synchronized boolean wasPresenceBannerShown(String name){
        return bannerShownIds.contains(name);
    }
}
