/*
 * Carries one flag, fixed at construction, telling subscribers whether to refresh the badge tab.
 */
package com.valrivio.fuzeapp.data.bus.event;

public class RefreshInboxBadgeEvent {

    private boolean refreshBadgeTab;

    public RefreshInboxBadgeEvent(boolean refreshBadgeTab) {
        this.refreshBadgeTab = refreshBadgeTab;
    }

    public final boolean isRefreshBadgeTab() {
        return refreshBadgeTab;
    }
}
