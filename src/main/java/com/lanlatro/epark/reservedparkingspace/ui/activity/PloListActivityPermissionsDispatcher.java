/*
 * Runs the coarse-location permission request for `PloListActivity` and routes each outcome to one
 * of its four handlers. `getPermissionWithCheck` calls `getPermission` at once when the permission
 * is held; otherwise it shows the rationale or asks the system directly.
 * `onRequestPermissionsResult`, forwarded from the activity, handles answers for request code 25
 * and ignores any other code. `GetPermissionPermissionRequest` lets the rationale handler proceed
 * or cancel later without keeping the activity alive.
 */
package com.lanlatro.epark.reservedparkingspace.ui.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PloListActivityPermissionsDispatcher {
  private static final int REQUEST_GETPERMISSION = 25;

  private static final String[] PERMISSION_GETPERMISSION = new String[] {Manifest.permission.ACCESS_COARSE_LOCATION};

  private PloListActivityPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(PloListActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
        target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(PloListActivity target,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // Below target SDK 23 the grant array is not consulted. The actual permission state
        // decides, and its absence counts as a plain denial.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
          break;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // After a denial, the absence of a rationale means the user chose not to be asked again,
          // so the never-ask handler runs; otherwise the ordinary denial handler runs.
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
     * The weak reference keeps a pending request from holding a destroyed activity. Both methods
     * do nothing once it has been collected.
     */
    private final WeakReference<PloListActivity> weakTarget;

    private GetPermissionPermissionRequest(PloListActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      PloListActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      PloListActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
