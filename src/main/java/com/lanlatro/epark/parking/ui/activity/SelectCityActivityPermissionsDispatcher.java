/*
 * Gates the city screen's location work behind the coarse and fine location permissions.
 * getPermissionWithCheck calls getPermission when both are held, goes through the rationale
 * callback when the system asks for one, and otherwise requests them. The activity must forward
 * onRequestPermissionsResult here. A result with request code 13 is then mapped to getPermission,
 * showDeniedForCallPhone or showNeverAskForPhoneCall.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SelectCityActivityPermissionsDispatcher {

  private static final int REQUEST_GETPERMISSION = 13;

  /**
   * Both permissions are checked and requested together; hasSelfPermissions is true only when
   * every one of them is granted.
   */
  private static final String[] PERMISSION_GETPERMISSION = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

  private SelectCityActivityPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(SelectCityActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
      target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }
  }

  static void onRequestPermissionsResult(SelectCityActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // Below target SDK 23 the grant array is not used: the current permission state decides,
        // and a missing permission counts as a denial.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // A denial after which the system no longer wants a rationale is treated as permanent
          // and takes the never-ask path.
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
   * Holds the activity weakly so a pending rationale request does not keep a finished activity
   * alive. Both callbacks do nothing once the activity has been collected.
   */
  private static final class GetPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<SelectCityActivity> weakTarget;

    private GetPermissionPermissionRequest(SelectCityActivity target) {
      this.weakTarget = new WeakReference<SelectCityActivity>(target);
    }

    @Override
    public void proceed() {
      SelectCityActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      SelectCityActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
