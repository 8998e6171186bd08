/*
 * Runs the camera-permission flow for BerthModifyActivityJdz. getPermissionWithCheck calls
 * getPermission at once if the permission is already granted. Otherwise it either passes a
 * PermissionRequest to the activity's rationale method or asks the system directly. The activity
 * has to forward onRequestPermissionsResult here. Then request code 26 resolves to getPermission,
 * showDeniedForPermission or showNeverAskForPermission.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressLint("NewApi")
final class BerthModifyActivityJdzPermissionsDispatcher {
    private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.CAMERA"};

    /**
     * Identifies this request in onRequestPermissionsResult. Any other code falls to default and
     * is ignored.
     */
    private static final int REQUEST_GETPERMISSION = 26;

    private BerthModifyActivityJdzPermissionsDispatcher() {
    }

    static void getPermissionWithCheck(@NonNull BerthModifyActivityJdz target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
            target.getPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
                target.showRationaleForPermission(new GetPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(@NonNull BerthModifyActivityJdz target, int requestCode,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPERMISSION:
                // For apps targeting below M, the grant results are not relied on; the permission
                // is checked directly, and if it is missing that counts as a denial.
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M &&
                        !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
                    target.showDeniedForPermission();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPermission();
                } else {
                    // A denial with no rationale allowed is taken to mean the user chose not to be
                    // asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
                        target.showNeverAskForPermission();
                    } else {
                        target.showDeniedForPermission();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class GetPermissionPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending request does not keep the activity alive. If the activity is
         * gone, proceed and cancel do nothing.
         */
        private final WeakReference<BerthModifyActivityJdz> weakTarget;

        private GetPermissionPermissionRequest(BerthModifyActivityJdz target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            BerthModifyActivityJdz target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }

        @Override
        public void cancel() {
            BerthModifyActivityJdz target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForPermission();
        }
    }
}
