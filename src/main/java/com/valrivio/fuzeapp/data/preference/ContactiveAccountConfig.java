/*
 * Keeps a user presenter object, a cloud revision and a last session value in the given
 * SharedPreferences, with the presenter and the revision also cached in fields. The presenter is
 * stored as Gson JSON and parsed only on the first getter call that finds a non-empty string; the
 * revision is read once and then served from the field. Setters write through and update the
 * cache, and clear() drops both keys and caches. getServiceId reads only the cached presenter, so
 * it finds nothing until the getter or setter for the presenter has filled that field.
 */
package com.valrivio.fuzeapp.data.preference;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.valrivio.fuzeapp.domain.model.contactive.ContactiveUserPresenter;
import com.valrivio.fuzeapp.domain.model.contactive.Device;
import com.valrivio.fuzeapp.domain.model.contactive.Service;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ContactiveAccountConfig extends TransientSettings {

    /*@formatter:off*/

    /* The user presenter we get from Contactive, saved as a serialized string. */
    private static final String CONTACTIVE_USER_PRESENTER         = "contactive.user.presenter";
    /* The cloud revision that we last fetched. */
    private static final String CONTACTIVE_CLOUD_REVISION         = "contactive.cloud.revision";
    /* The last session handle we have from Contactive. */
    private static final String CONTACTIVE_LAST_SESSION           = "contactive.last.session";

    /*@formatter:on*/

    private static final Gson gson = new Gson();

    /**
     * Null means not loaded yet or nothing stored, so the getter keeps re-reading preferences
     * while the stored string is empty.
     */
    private ContactiveUserPresenter userPresenter;

    /**
     * -1 marks "not loaded"; it is also the default when no revision is stored.
     */
    private long cloudRevision = -1;

    public ContactiveAccountConfig(final SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void clear() {
        // The fields must be reset along with the keys, or the getters would keep returning the
        // values from before the clear.
        clear(CONTACTIVE_USER_PRESENTER, CONTACTIVE_CLOUD_REVISION, CONTACTIVE_LAST_SESSION);
        this.userPresenter = null;
        this.cloudRevision = -1;
    }

    public final long getContactiveCloudRevision() {
        // A stored value of -1 cannot be told from "not loaded", so it is re-read on every call.
        if (this.cloudRevision == -1) {
            this.cloudRevision = this.preferences.getLong(CONTACTIVE_CLOUD_REVISION, -1);
        }
        return this.cloudRevision;
    }

    public final long getContactiveLastSession() {
        // Returns 0 when no session has been stored.
        return this.preferences.getLong(CONTACTIVE_LAST_SESSION, 0L);
    }

    public final ContactiveUserPresenter getContactiveUserPresenter() {
        if (this.userPresenter == null) {
            final String serialized = this.preferences.getString(CONTACTIVE_USER_PRESENTER, null);
            // TextUtils.isEmpty covers both a missing key (null) and an empty string; in either
            // case the method returns null.
            if (!TextUtils.isEmpty(serialized)) {
                this.userPresenter = gson.fromJson(serialized, ContactiveUserPresenter.class);
            }
        }
        return this.userPresenter;
    }

    public final long getServiceId(String serviceName) {
        // Uses the field directly rather than the getter, so no lazy load from preferences happens
        // here.
        if (this.userPresenter != null &&
                this.userPresenter.getUser() != null &&
                this.userPresenter.getUser().getServices() != null &&
                !this.userPresenter.getUser().getServices().isEmpty()) {

            for (Service service : this.userPresenter.getUser().getServices()) {
                // The match ignores case, so "Foo" matches a service named "foo"; the first
                // matching service wins.
                if (service.getServiceName().equalsIgnoreCase(serviceName)) {
                    return service.getServiceId();
                }
            }
        }
        // Returns -1 when there is no presenter, no user, no services or no name match.
        return -1L;
    }

    public final boolean setContactiveCloudRevision(final long cloudRevision) {
        final Editor editor = this.preferences.edit();
        // If there is no editor, nothing is written and the cache is left unchanged.
        if (editor != null) {
            editor.putLong(CONTACTIVE_CLOUD_REVISION, cloudRevision);
            editor.apply();
            // apply() writes in the background, so the cache is set here to make the getter return
            // the new value at once.
            this.cloudRevision = cloudRevision;
            return true;
        }
        return false;
    }

    public final boolean setContactiveLastSession(final long sessionHandle) {
        final Editor editor = this.preferences.edit();
        if (editor != null) {
            editor.putLong(CONTACTIVE_LAST_SESSION, sessionHandle);
            editor.apply();
            return true;
        }
        return false;
    }

    public final boolean setContactiveUserPresenter(final ContactiveUserPresenter userPresenter) {
        final Editor editor = this.preferences.edit();
        if (editor != null) {

            // select only android devices
            if (userPresenter != null
                && userPresenter.getUser() != null
                && userPresenter.getUser().getDevices() != null) {
                // The device list on the caller's own presenter is replaced. For example, devices
                // of type "android" and another type leave only the "android" one. A device with a
                // null type is dropped too.
                List<Device> androidDevices = new ArrayList<>();
                for (Device device : userPresenter.getUser().getDevices()) {
                    if ("android".equals(device.getDeviceType())) {
                        androidDevices.add(device);
                    }
                }
                userPresenter.getUser().setDevices(androidDevices);
            }

            // The filtered presenter is what gets serialized, so the stored JSON and the cache
            // hold only android devices.
            editor.putString(CONTACTIVE_USER_PRESENTER, gson.toJson(userPresenter));
            editor.apply();
            this.userPresenter = userPresenter;
            return true;
        }
        return false;
    }
}
