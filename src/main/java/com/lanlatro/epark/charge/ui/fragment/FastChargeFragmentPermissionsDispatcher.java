/*
 * Routes the fragment's flashlight action through a camera permission check.
 * getPermissionWithCheck calls getPermission at once when the permission is already held.
 * Otherwise it either hands a GetPermissionPermissionRequest to the fragment's rationale method or
 * asks the system directly. The system's answer returns through the fragment's
 * onRequestPermissionsResult into onRequestPermissionsResult here, matched by
 * REQUEST_GETPERMISSION.
 */
package com.lanlatro.epark.charge.ui.fragment;

import android.support.v4.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ConstantConditions")
final class FastChargeFragmentPermissionsDispatcher {
    /**
     * Request code that ties the system result back to this permission; results with any other
     * code fall through and are ignored.
     */
    private static final int REQUEST_GETPERMISSION = 22;

    private static final String[] PERMISSION_GETPERMISSION = {"android.permission.CAMERA"};

    private FastChargeFragmentPermissionsDispatcher() {
    }

    static void getPermissionWithCheck(FastChargeFragment target) {
        FragmentActivity activity = target.getActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_GETPERMISSION)) {
            target.getPermission();
        } else {

            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GETPERMISSION)) {
                target.showRationaleForPermission(new GetPermissionPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(FastChargeFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPERMISSION:
                // With a target SDK below 23, the current permission state is checked directly,
                // and a missing permission is reported as denied before grantResults is looked at.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETPERMISSION)) {
                    target.showDeniedForPermission();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPermission();
                } else {
                    // Denied with no rationale to show is treated as never-ask-again; denied with
                    // a rationale available is a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GETPERMISSION)) {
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
         * Weak reference so a pending request does not keep the fragment alive; proceed and cancel
         * do nothing once it has been collected.
         */
        private final WeakReference<FastChargeFragment> weakTarget;

        private GetPermissionPermissionRequest(FastChargeFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            FastChargeFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }

        @Override
        public void cancel() {
            FastChargeFragment target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForPermission();
        }
    }
}
