/*
 * Sends the fragment's flashlight request through the Android camera runtime permission.
 * getPermissionWithCheck calls getPermission directly when the permission is held; otherwise it
 * either gives the fragment a PermissionRequest for its rationale step or asks the system.
 * onRequestPermissionsResult turns the system's answer into a call to getPermission,
 * showDeniedForPermission or showNeverAskForPermission.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.os.Build;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FastChargeFragmentPermissionsDispatcher {

  /**
   * Tags this request so onRequestPermissionsResult can tell its result apart; results with any
   * other code are ignored.
   */
  private static final int REQUEST_GETPERMISSION = 17;

  private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.CAMERA"};

  private FastChargeFragmentPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(@NonNull FastChargeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GETPERMISSION)) {
        target.showRationaleForPermission(new GetPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull FastChargeFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // Apps targeting an SDK below M get permissions at install time, so the grant array is not
        // relied on here and the actual permission state is checked instead.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(),
            PERMISSION_GETPERMISSION)) {
          target.showDeniedForPermission();
        } else   {
          if (PermissionUtils.verifyPermissions(grantResults))
            target.getPermission();
          else {
            // A denial with no rationale to show means the user has chosen not to be asked again.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(),
                PERMISSION_GETPERMISSION))
              target.showNeverAskForPermission();
            else
              target.showDeniedForPermission();
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Holds the fragment weakly, so a pending request does not keep a destroyed fragment alive;
   * proceed and cancel do nothing once it has been collected.
   */
  private static final class GetPermissionPermissionRequest implements PermissionRequest {

    private final WeakReference<FastChargeFragment> weakTarget;

    private GetPermissionPermissionRequest(FastChargeFragment target) {
      this.weakTarget = new WeakReference<FastChargeFragment>(target);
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
