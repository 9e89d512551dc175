/*
 * Opens a record in an external mobile app by its entity id, and finds the current device's id in
 * the signed-in user's device list. Both open methods try the package's launch intent first. When
 * the package is not installed or its activity cannot be started, they fall back to an in-app web
 * view of a redirect URL. Each path reads the current user from the SettingManager singleton.
 */
package com.valrivio.fuzeapp.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valrivio.fuzeapp.FuzeScope;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.model.contactive.Device;
import com.valrivio.fuzeapp.domain.model.contactive.User;
import com.valrivio.fuzeapp.ui.profile.details.ServiceWebView;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;

public class ServiceUtils {
    private ServiceUtils() {}

    /**
     * Does nothing when the contact has no linked record; otherwise behaves like
     * openSalesforceView with the record's origin item id.
     */
    public static void openSalesforceContact(Context context, ProfileContact contact) {
        if (contact.getSalesforceContact() != null) {
            String entityId = contact.getSalesforceContact().getOriginItemId();
            try {
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.salesforce.chatter");
                // getLaunchIntentForPackage returns null when the package is not installed, so the
                // web redirect is used instead.
                if (launchIntent == null) {
                    openSalesforceRedirect(context, entityId);
                    return;
                }
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                launchIntent.setData(Uri.parse(String.format("salesforce1://sObject/%1$s/view", contact.getSalesforceContact().getOriginItemId())));
                context.startActivity(launchIntent);
            } catch (ActivityNotFoundException e) {
                openSalesforceRedirect(context, entityId);
            }
        }
    }

    public static void openSalesforceView(Context context, String entityId) {
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.salesforce.chatter");
            if (launchIntent == null) {
                openSalesforceRedirect(context, entityId);
                return;
            }
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.setData(Uri.parse(String.format("salesforce1://sObject/%1$s/view", entityId)));
            context.startActivity(launchIntent);
        } catch (ActivityNotFoundException e) {
            openSalesforceRedirect(context, entityId);
        }
    }

    private static void openSalesforceRedirect(Context context, String entityId) {
        long userId = SettingManager.getInstance().getContactiveAccountConfig().getContactiveUserPresenter().getUser().getUserId();
        // The path holds the user's numeric id and the entity id; for user 42 and entity abc it
        // reads users/42/sources/salesforce/redirect?entityId=abc after the base URL.
        String url = FuzeScope.CONTACTIVE_URL + String.format("users/%1$d/sources/salesforce/redirect?entityId=%2$s", userId, entityId);
        Intent intent = new Intent(context, ServiceWebView.class);
        intent.putExtra("service_title", "Salesforce");
        intent.putExtra("service_url", url);
        context.startActivity(intent);
    }

    /**
     * Returns -1 when the user has no devices, when no device's client id equals the global client
     * id, or when any exception is thrown while reading them; otherwise it returns the first
     * matching device's id.
     */
    public static long getDeviceId() {
        long deviceId = -1;
        try {
            User user = SettingManager.getInstance().getContactiveAccountConfig().getContactiveUserPresenter().getUser();
            if (user.getDevices().size() > 0) {
                for (Device device : user.getDevices()) {
                    if (device.getClientId().equals(SettingManager.getInstance().getGlobalSettings().getClientId())) {
                        deviceId = device.getDeviceId();
                        break;
                    }
                }
            }
        } catch (Exception e) {}

        return deviceId;
    }
}
