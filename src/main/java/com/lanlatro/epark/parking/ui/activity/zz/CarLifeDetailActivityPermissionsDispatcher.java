/*
 * Decides how a location request from CarLifeDetailActivity goes on. If both coarse and fine
 * location are already held, it calls getPermission at once. If the system says a rationale should
 * be shown, it passes a PermissionRequest to showRationaleForCallPhone. Otherwise it asks the
 * system directly under REQUEST_GETPERMISSION. The activity forwards onRequestPermissionsResult
 * here, where that code is matched and the outcome routed to getPermission, showDeniedForCallPhone
 * or showNeverAskForPhoneCall.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CarLifeDetailActivityPermissionsDispatcher {
  private static final int REQUEST_GETPERMISSION = 14;

  private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private CarLifeDetailActivityPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(CarLifeDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
      target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }
  }

  static void onRequestPermissionsResult(CarLifeDetailActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // Below target SDK 23 the grant array is not used; the current permission state is checked
        // instead.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // After a denial, the absence of a rationale means the system will not ask again, so the
          // never-ask handler runs in place of the plain denial.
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
   * The activity is held weakly so that a pending request does not keep a finished activity alive;
   * proceed and cancel do nothing once it has been collected.
   */
  private static final class GetPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<CarLifeDetailActivity> weakTarget;

    private GetPermissionPermissionRequest(CarLifeDetailActivity target) {
      this.weakTarget = new WeakReference<CarLifeDetailActivity>(target);
    }

    @Override
    public void proceed() {
      CarLifeDetailActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      CarLifeDetailActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
