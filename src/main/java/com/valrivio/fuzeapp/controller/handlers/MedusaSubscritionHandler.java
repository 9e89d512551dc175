/*
 * Routes subscription notifications to the presence, conversations or call-queue manager by path
 * prefix. The first matching prefix wins, unmatched notifications are ignored, and a null or empty
 * array does nothing.
 */
package com.valrivio.fuzeapp.controller.handlers;

import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzemeeting.applayer.model.Notification;

public class MedusaSubscritionHandler {
    /**
     * Public and also read by MedusaEventHandler for routing, so changing a prefix here affects
     * both classes.
     */
    public static String CALL_QUEUES_PATH_PREFIX = "/tenants/mine/queues";
    public static String FLOPPY_MEETING_PARTICIPANTS_EVENT_PREFIX = "/storages/shared_objects/collections/meeting_instances/documents/tenants";
    public static String QUEUES_CALLER_SUFIX = "/callers";

    /**
     * startsWith compares literally, so the '*' here and the '#' below must appear as characters
     * in the notification path; they are not wildcards.
     */
    private static String ENTITIES_PATH_PREFIX = "/tenants/*/entities/";
    private static String CONVERSATIONS_PATH_PREFIX = "/tenants/mine/conversations/#";


    public static void handle(Notification[] notifications) {
        if (notifications != null && notifications.length > 0) {
            for (Notification notification : notifications) {
                if (notification.getPath().startsWith(ENTITIES_PATH_PREFIX))
                    FuzeManager.getInstance().getNGPresenceManager().onMedusaSubscribedEvent(notification);
                else if (notification.getPath().startsWith(CONVERSATIONS_PATH_PREFIX))
                    FuzeManager.getInstance().getFuzeConversationsManager().onMedusaSubscribedEvent(notification);
                else if (notification.getPath().startsWith(CALL_QUEUES_PATH_PREFIX))
                    FuzeManager.getInstance().getCallQueuesManager().onMedusaSubscribedEvent(notification);
            }
        }
    }
}
