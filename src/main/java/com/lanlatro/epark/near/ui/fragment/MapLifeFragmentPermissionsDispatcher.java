/*
 * Gates MapLifeFragment's getPermission call behind the coarse and fine location permissions,
 * checked and requested as one group. getPermissionWithCheck calls it at once when the permissions
 * are held; otherwise it shows the fragment's rationale or asks the system directly.
 * onRequestPermissionsResult routes the system's answer for this request code back to the
 * fragment, so the fragment has to forward its own result callback here for that branch to run.
 * The rationale path hands the fragment a PermissionRequest whose proceed re-issues the same
 * request and whose cancel reports a denial.
 */
package com.lanlatro.epark.near.ui.fragment;

import android.os.Build;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MapLifeFragmentPermissionsDispatcher {

    /**
     * Request code that ties the system result back to this check; onRequestPermissionsResult
     * ignores any other code.
     */
    private static final int REQUEST_GETPERMISSION = 12;

    private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.ACCESS_COARSE_LOCATION","android.permission.ACCESS_FINE_LOCATION"};

    private MapLifeFragmentPermissionsDispatcher() {
    }

    static void getPermissionWithCheck(MapLifeFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETPERMISSION)) {
            target.getPermission();
        } else {
            // The rationale is offered only when the system reports a previous denial without
            // never ask again; otherwise the system dialog is requested straight away.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GETPERMISSION)) {
                target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(MapLifeFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPERMISSION:
                // Apps targeting below API 23 get permissions at install time, so the grant array
                // is not used; the live permission state decides, and lacking it counts as a plain
                // denial.
                if ((PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M
                        && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETPERMISSION))) {
                    target.showDeniedForCallPhone();
                } else {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        target.getPermission();
                    } else {
                        // After a denial, a false rationale flag means the user chose never ask
                        // again, so the never-ask handler runs instead of the plain denied one.
                        if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GETPERMISSION)) {
                            target.showNeverAskForPhoneCall();
                        } else {
                            target.showDeniedForCallPhone();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class GetPermissionPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep a destroyed fragment alive; once it is
         * collected, proceed and cancel do nothing.
         */
        private final WeakReference<MapLifeFragment> weakTarget;

        private GetPermissionPermissionRequest(MapLifeFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MapLifeFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }

        @Override
        public void cancel() {
            MapLifeFragment target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForCallPhone();
        }
    }
}
