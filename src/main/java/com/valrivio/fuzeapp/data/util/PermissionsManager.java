/*
 * Requests Android runtime permissions through Dexter, with this object as Dexter's listener for
 * both single and multiple requests. Results go to an optional PermissionsManagerListener and, for
 * single-permission grants, to an optional SinglePermissionListener. Both listeners and the
 * activity are read when a result arrives, so they must be set before that point.
 * Single-permission results also record in default shared preferences whether a denial came with
 * no rationale to show, which isPermanentlyDenied reads back; multiple-permission results leave
 * that record untouched.
 */
package com.valrivio.fuzeapp.data.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionsManager implements PermissionListener, MultiplePermissionsListener {
    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag("PermissionsManager");

    private Activity activity;
    private List<String> permissions = new ArrayList<>();

    private PermissionsManagerListener listener;
    private SinglePermissionListener singleListener;

    /**
     * Construct PermissionsManager object.
     */
    public PermissionsManager() {
        // Takes whichever activity the lifecycle monitor reports at construction time; every later
        // request and preference access uses that instance, so build the manager while the
        // intended activity is current.
        activity = ActivityLifecycleMonitor.getInstance().getCurrentActivity();
    }

    /**
     * Construct PermissionsManager object with Activity parameter.
     * @param activity The specific Activity.
     */
    public PermissionsManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * The key is "permission_" plus the permission name, the same key isPermanentlyDenied reads;
     * apply() writes asynchronously.
     */
    private void setPermanentlyDenied(String permission, boolean permanentlyDenied) {
        PreferenceManager.getDefaultSharedPreferences(activity)
                .edit()
                .putBoolean("permission_" + permission, permanentlyDenied)
                .apply();
    }

    /**
     * Checked to see if the specific permission is granted or not.
     * Otherwise, the specific permission would be requested.
     * @param activity Activity.
     * @param permission specific permission
     * @param listener SinglePermissionListener
     */
    public static void checkOrAskPermission(final Activity activity, String permission,
                                      SinglePermissionListener listener) {
        // Already granted: the listener fires at once, synchronously, with no Dexter request and
        // no change to the stored denial flag.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onSinglePermissionGranted();
        }else {
            // A fresh manager per request carries the listener. SinglePermissionListener has only
            // a grant callback, so on denial nothing reaches the caller and only the stored flag
            // may change.
            final PermissionsManager checkPermission = new PermissionsManager(activity);
            checkPermission.onSimplePermissionListener(listener);
            checkPermission.checkPermission(permission);
        }
    }

    /**
     * Requested the specific application permission
     * @param permission Specific permission.
     */
    public final void checkPermission(String permission) {
        Dexter.withActivity(activity)
                .withPermission(permission)
                .withListener(this)
                .check();
    }

    /**
     * Requested several application permissions.
     * @param permissions Specific permission.
     */
    public final void checkPermissions(List<String> permissions) {
        // Kept so onPermissionsChecked can compare how many distinct permissions were granted
        // against how many were asked for.
        this.permissions = permissions;
        Dexter.withActivity(activity)
                .withPermissions(this.permissions)
                .withListener(this)
                .check();
    }

    /**
     * Requested the specific array of permissions.
     * @param permissions Specific permission
     */
    public final void checkPermissions(String... permissions) {
        checkPermissions(Arrays.asList(permissions));
    }

    /**
     * Check if permission is permanently denied.
     * @param permission {@link String} Android manifest permission
     * @return true is permission is denied in the past and "never ask again" selected.
     */
    public boolean isPermanentlyDenied(String permission) {
        // Defaults to false for permissions that were never recorded.
        return PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("permission_" + permission, false);
    }

    public interface PermissionsManagerListener {
        void onMultiplePermissionsGranted(List<PermissionGrantedResponse> responses);
        void onSinglePermissionGranted(PermissionGrantedResponse response);
        void onPermissionDenied(PermissionDeniedResponse response);
    }

    public interface SinglePermissionListener {
        void onSinglePermissionGranted();
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse response) {
        if (listener != null) {
            listener.onPermissionDenied(response);
            logger.debug(logTag, "onPermissionDenied " + response.getPermissionName());

        }

        // Runs whether or not a listener is registered. When the system would not show a rationale
        // after a denial, the denial is treated as final and flagged.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, response.getPermissionName())) {
            // Permission is denied and "never ask again" was selected
            setPermanentlyDenied(response.getPermissionName(), true);
        }
    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse response) {
        if (listener != null) {
            listener.onSinglePermissionGranted(response);
            logger.debug(logTag, "onSinglePermissionGranted " + response.getPermissionName());
        }

        if(singleListener != null)
            singleListener.onSinglePermissionGranted();

        // A grant clears any earlier permanent-denial flag.
        setPermanentlyDenied(response.getPermissionName(), false);
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        // Goes on to the system dialog without showing any rationale of its own.
        token.continuePermissionRequest();
        logger.debug(logTag, "onPermissionRationaleShouldBeShown " + request + " token " + token);
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> permission, PermissionToken token) {
        token.continuePermissionRequest();
        for (PermissionRequest request: permission) {
            logger.debug(logTag, "onPermissionRationaleShouldBeShown " + request + " token " + token);
        }
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        // Keyed by permission name so a repeated grant response counts once; the first response
        // for a name is kept.
        Map<String, PermissionGrantedResponse> grantedPermissionMap = new HashMap<>();
        List<PermissionGrantedResponse> grantedPermissionResponses = report.getGrantedPermissionResponses();
        List<PermissionDeniedResponse> deniedPermissionResponses = report.getDeniedPermissionResponses();

        for (PermissionGrantedResponse response: grantedPermissionResponses) {
            if (!grantedPermissionMap.containsKey(response.getPermissionName())) {
                grantedPermissionMap.put(response.getPermissionName(), response);
            }
        }

        List<PermissionGrantedResponse> grantedPermissionList = new ArrayList<>(grantedPermissionMap.values());

        if (listener != null) {
            // Any denial takes precedence: only the first denied response is reported, and the
            // granted ones are not passed on.
            if (deniedPermissionResponses.size() > 0) {
                listener.onPermissionDenied(deniedPermissionResponses.get(0));
            }else if (grantedPermissionList.size() == permissions.size()){
                listener.onMultiplePermissionsGranted(grantedPermissionList);
            }else{
                for (PermissionGrantedResponse response: grantedPermissionList) {
                    listener.onSinglePermissionGranted(response);
                }
            }
        }
    }

    /**
     * Read at callback time, so it must be in place before the pending check delivers its result.
     */
    public final void onRegisterPermissionListener(PermissionsManagerListener listener){
        this.listener = listener;
    }

    public final void onSimplePermissionListener(SinglePermissionListener singleListener){
        this.singleListener = singleListener;
    }
}
