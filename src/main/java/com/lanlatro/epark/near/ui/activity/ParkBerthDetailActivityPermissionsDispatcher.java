/*
 * Runs the location-permission flow for ParkBerthDetailActivity. getPermissionWithCheck calls
 * getPermission directly when coarse and fine location are both granted, passes a
 * PermissionRequest to the rationale callback when the platform asks for an explanation, and
 * otherwise asks the system under request code 10. The activity forwards the answer to
 * onRequestPermissionsResult, which routes it to getPermission, the denied message or the
 * never-ask callback.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

// @formatter:off
final class ParkBerthDetailActivityPermissionsDispatcher {

    /**
     * Links a request to its result; results with any other code are ignored.
     */
    private static final int REQUEST_GETPERMISSION = 10;

    private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private ParkBerthDetailActivityPermissionsDispatcher() { }

    static void getPermissionWithCheck(ParkBerthDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
            target.getPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
            target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }
    }

    static void onRequestPermissionsResult(ParkBerthDetailActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPERMISSION:
                // For a target SDK below 23, the result is judged by checking the permissions
                // again directly, and a missing one is reported as denied.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
                    target.showDeniedForCallPhone();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPermission();
                } else {
                    // No rationale after a denial is treated as "don't ask again", so the
                    // never-ask callback runs instead of the plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
                        target.showNeverAskForPhoneCall();
                    } else {
                        target.showDeniedForCallPhone();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class GetPermissionPermissionRequest implements PermissionRequest {

        /**
         * A weak reference keeps a pending request from holding the activity alive; proceed and
         * cancel do nothing once it has been collected.
         */
        private final WeakReference<ParkBerthDetailActivity> weakTarget;

        private GetPermissionPermissionRequest(ParkBerthDetailActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ParkBerthDetailActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }

        @Override
        public void cancel() {
            ParkBerthDetailActivity target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForCallPhone();
        }
    }
}
// @formatter:on
