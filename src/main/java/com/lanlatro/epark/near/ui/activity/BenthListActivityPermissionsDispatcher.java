/*
 * Checks and requests the coarse and fine location permissions for BenthListActivity, then routes
 * each outcome to one of its methods. getPermissionWithCheck calls getPermission when both
 * permissions are held. When a rationale should be shown, it hands a PermissionRequest to
 * showRationaleForCallPhone; otherwise it asks the system with request code 8.
 * onRequestPermissionsResult must be called from the activity's callback so that the answer
 * reaches getPermission, showDeniedForCallPhone or showNeverAskForPhoneCall.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class BenthListActivityPermissionsDispatcher {
    /**
     * Request code matched in onRequestPermissionsResult. Results carrying any other code are
     * ignored.
     */
    private static final int REQUEST_GETPERMISSION = 8;

    private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};


    private BenthListActivityPermissionsDispatcher() {
    }

    static void getPermissionWithCheck(BenthListActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
            target.getPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
            target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(
                    target,
                    PERMISSION_GETPERMISSION,
                    REQUEST_GETPERMISSION);
        }
    }

    static void onRequestPermissionsResult(BenthListActivity target, int requestCode, int[] grantResults) {

        if (requestCode == REQUEST_GETPERMISSION) {
            // Below target SDK 23 the grant results are not used. Holding the permissions is
            // checked directly, and a miss counts as a denial.
            if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
                target.showDeniedForCallPhone();
                return;
            }
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.getPermission();
            } else {
                // After a denial, having no rationale to show means the user chose not to be asked
                // again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
                    target.showNeverAskForPhoneCall();
                } else {
                    target.showDeniedForCallPhone();
                }
            }
        }
    }

    private static final class GetPermissionPermissionRequest implements PermissionRequest {
        /**
         * A weak reference, so a pending request does not keep a closed activity alive. Both
         * methods return quietly once the activity has been collected.
         */
        private final WeakReference<BenthListActivity> weakTarget;

        private GetPermissionPermissionRequest(BenthListActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            BenthListActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }

        @Override
        public void cancel() {
            BenthListActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.showDeniedForCallPhone();
        }
    }
}
