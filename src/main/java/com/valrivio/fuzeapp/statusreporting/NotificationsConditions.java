/*
 * Notifications may show only while the do-not-disturb presence mode is off.
 */
package com.valrivio.fuzeapp.statusreporting;

import com.valrivio.fuzeapp.util.PresenceUtil;

public class NotificationsConditions {
    public NotificationsConditions() {
    }

    protected boolean shouldShow() {
        return PresenceUtil.isDoNotDisturbModeActive() != true;
    }
}
