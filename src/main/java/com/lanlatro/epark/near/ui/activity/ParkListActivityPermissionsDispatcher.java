/*
 * Decides how ParkListActivity gets coarse and fine location permission and routes the outcome to
 * its callbacks. getPermissionWithCheck either calls getPermission directly, hands a
 * PermissionRequest to the rationale callback, or asks the system. The activity must forward
 * onRequestPermissionsResult here, which maps the answer to getPermission, the denied callback or
 * the never-ask callback.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ParkListActivityPermissionsDispatcher {
  /**
   * The same code is used for the request and to recognise its result; results with other codes
   * are ignored.
   */
  private static final int REQUEST_GETPERMISSION = 11;

  private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private ParkListActivityPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(ParkListActivity target) {
    // Both permissions must already be granted to skip the request.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
        target.showRationaleForCallPhone(new ParkListActivityGetPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(ParkListActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // When the target SDK is below 23 the grant array is not relied on; the actual permission
        // state decides, and a missing permission counts as denied.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
          break;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // A denial with no rationale to show means the user chose not to be asked again, so the
          // never-ask path runs.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target,PERMISSION_GETPERMISSION)) {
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
   * Holds the activity weakly so a pending request does not keep it alive. proceed and cancel do
   * nothing once it has been collected.
   */
  private static final class ParkListActivityGetPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<ParkListActivity> weakTarget;

    private ParkListActivityGetPermissionPermissionRequest(ParkListActivity target) {
      this.weakTarget = new WeakReference<ParkListActivity>(target);
    }

    @Override
    public void proceed() {
      ParkListActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      ParkListActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
