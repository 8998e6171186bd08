/*
 * Routes the location-permission check for the car-life list screen to its callbacks: held
 * permission goes to getPermission, refusals go to the denial or never-ask handler, and the
 * rationale case hands the screen a request object. The system dialog's answer comes back through
 * onRequestPermissionsResult, matched by REQUEST_GETPERMISSION.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.Manifest;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ALL")
final class RefreshCarLifeOneListActivityPermissionsDispatcher {
    private static final int REQUEST_GETPERMISSION = 15;

    /**
     * Both coarse and fine location are checked together, so both must be held to count as
     * granted.
     */
    private static final String[] PERMISSION_GETPERMISSION = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};


    private RefreshCarLifeOneListActivityPermissionsDispatcher() {
    }


    static void getPermissionWithCheck(@NonNull RefreshCarLifeOneListActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
            target.getPermission();
        } else {
            // True when the user has refused before without choosing not to be asked again.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
                target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(@NonNull RefreshCarLifeOneListActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPERMISSION:
                // For a target SDK below 23 the grant results are not relied on; the actual
                // permission state decides.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
                    target.showDeniedForCallPhone();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPermission();
                } else {
                    // A refusal with no rationale to show is treated as "don't ask again" and goes
                    // to the never-ask handler.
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


    /**
     * Holds the screen weakly so a pending request does not keep a closed activity alive; both
     * methods do nothing once it is collected.
     */
    private static final class GetPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<RefreshCarLifeOneListActivity> weakTarget;

        private GetPermissionPermissionRequest(RefreshCarLifeOneListActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            RefreshCarLifeOneListActivity target = weakTarget.get();
            if (target == null) return;
            // Uses the same request code so the answer flows back through
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }

        @Override
        public void cancel() {
            RefreshCarLifeOneListActivity target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForCallPhone();
        }
    }
}
