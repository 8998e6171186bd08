/*
 * Checks and requests coarse and fine location for BerthChargeDetailsActivity, then calls back
 * into it. getPermissionWithCheck starts the flow, and onRequestPermissionsResult, forwarded from
 * the activity, finishes it. Each path ends in getPermission when the permissions are granted, or
 * in the rationale, denial or never-ask method otherwise.
 */
package com.lanlatro.epark.near.ui.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class BerthChargeDetailsActivityPermissionsDispatcher {
  /**
   * The request code that onRequestPermissionsResult matches to recognise this flow's answer.
   */
  private static final int REQUEST_GETPERMISSION = 9;

  /**
   * Both permissions must be held for hasSelfPermissions to pass.
   */
  private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private BerthChargeDetailsActivityPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(BerthChargeDetailsActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      // When the system suggests an explanation, the activity receives a request object it can
      // proceed or cancel.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
        target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(BerthChargeDetailsActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // Below target SDK M the grant array is not relied on, and the actual permission state is
        // checked instead.
        if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // A denial with no rationale to show is treated as the never-ask-again case.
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
     * Held weakly so a pending request does not keep a closed activity alive; both methods do
     * nothing once the activity is gone.
     */
    private final WeakReference<BerthChargeDetailsActivity> weakTarget;

    private GetPermissionPermissionRequest(BerthChargeDetailsActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      BerthChargeDetailsActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      BerthChargeDetailsActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
