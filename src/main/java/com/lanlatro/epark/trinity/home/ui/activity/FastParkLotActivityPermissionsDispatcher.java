/*
 * Gates FastParkLotActivity.getPermission behind the coarse and fine location permissions.
 * getPermissionWithCheck calls it at once when both are held. If a rationale should be shown, it
 * gives showRationaleForCallPhone a request whose proceed asks the system and whose cancel reports
 * a denial; otherwise it asks the system directly. onRequestPermissionsResult, fed from the
 * activity's callback, calls getPermission on a grant. On a denial it calls
 * showNeverAskForPhoneCall when no rationale would be shown again, and showDeniedForCallPhone
 * otherwise. No pending state is kept between calls.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.v4.app.ActivityCompat;

import com.lanlatro.epark.trinity.home.presenter.FastParkLotPresenter;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FastParkLotActivityPermissionsDispatcher {

  private static final int REQUEST_GETPERMISSION = 16;

  private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private FastParkLotActivityPermissionsDispatcher() {
  }

  /**
   * The type parameter lets this accept the activity with any FastParkLotPresenter subtype.
   */
  static <T extends FastParkLotPresenter>void getPermissionWithCheck(FastParkLotActivity<T> target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
        target.showRationaleForCallPhone(new GetPermissionPermissionRequest<T>(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
      }
    }
  }

  static <T extends FastParkLotPresenter>void onRequestPermissionsResult(FastParkLotActivity<T> target,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // When the target SDK is below 23 and the permissions are still missing, the result is
        // treated as a plain denial.
        if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION))) {
          target.showDeniedForCallPhone();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // A denial that no longer allows a rationale is reported as never-ask; one that still
          // allows it counts as an ordinary denial.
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

  private static final class GetPermissionPermissionRequest<T extends FastParkLotPresenter> implements PermissionRequest {

    /**
     * Weak, so a request held by a rationale dialog does not keep the activity alive; both
     * callbacks do nothing once it has been collected.
     */
    private final WeakReference<FastParkLotActivity<T>> weakTarget;

    private GetPermissionPermissionRequest(FastParkLotActivity<T> target) {
      this.weakTarget = new WeakReference<FastParkLotActivity<T>>(target);
    }

    @Override
    public void proceed(){
      FastParkLotActivity<T> target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel(){
      FastParkLotActivity<T> target = weakTarget.get();
      if (target == null) {return;}

      target.showDeniedForCallPhone();
    }
  }
}
