/*
 * Runs getPermission only once the coarse location permission in PERMISSION_GETPERMISSION is held.
 * getPermissionWithCheck calls through at once, or hands the activity a rationale request, or asks
 * the system directly. The system's answer is handled only if the activity passes its result
 * callback to onRequestPermissionsResult, which then calls getPermission or one of two denial
 * callbacks.
 */
package com.lanlatro.epark.near.ui.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class BerthChargeDetailsActivitySubPermissionsDispatcher {

  /**
   * Request code that ties the system's answer back to this flow; any other code reaching
   * onRequestPermissionsResult is ignored.
   */
  private static final int REQUEST_GETPERMISSION = 24;

  private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private BerthChargeDetailsActivitySubPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(BerthChargeDetailsActivitySub target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      // The activity shows its rationale and later calls proceed or cancel on the request object.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
        target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(BerthChargeDetailsActivitySub target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // Below target SDK M the grant array is not relied on; the permission is checked directly
        // and, if still missing, handled as a plain denial.
        if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M
						&& !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // No rationale after a refusal means the user chose never to be asked again, so the
          // never-ask callback replaces the plain denial.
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
		 * Weak so a pending rationale does not keep a finished activity alive; once it is
		 * collected, proceed and cancel do nothing.
		 */
		private final WeakReference<BerthChargeDetailsActivitySub> weakTarget;

    private GetPermissionPermissionRequest(BerthChargeDetailsActivitySub target) {
			this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
			BerthChargeDetailsActivitySub target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
			BerthChargeDetailsActivitySub target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
