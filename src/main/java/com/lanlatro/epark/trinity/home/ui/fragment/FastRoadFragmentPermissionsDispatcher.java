/*
 * Sends the road fragment's camera permission request the same way as the charge fragment's
 * dispatcher, using its own request code. getPermissionWithCheck runs getPermission at once if the
 * camera permission is held; otherwise it routes through the rationale step or the system dialog.
 * onRequestPermissionsResult maps the answer to getPermission, showDeniedForPermission or
 * showNeverAskForPermission.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.os.Build;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FastRoadFragmentPermissionsDispatcher {

  /**
   * Differs from the charge dispatcher's code, so the two requests are told apart when results
   * arrive.
   */
  private static final int REQUEST_GETPERMISSION = 18;

  private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.CAMERA"};

  private FastRoadFragmentPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(@NonNull FastRoadFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      // When the system says a rationale should be shown, the fragment decides whether to proceed
      // or cancel through the request object.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GETPERMISSION)) {
        target.showRationaleForPermission(new GetPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull FastRoadFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // For target SDKs below M the grant array is not trusted; a missing permission is treated
        // as a plain denial.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(),
            PERMISSION_GETPERMISSION)) {
          target.showDeniedForPermission();
        } else   {
          if (PermissionUtils.verifyPermissions(grantResults))
            target.getPermission();
          else {
            // No rationale after a denial signals the permanent "never ask" choice, which is
            // reported separately from an ordinary denial.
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
   * A weak reference lets the fragment be collected while the request is outstanding; calls on a
   * collected target return quietly.
   */
  private static final class GetPermissionPermissionRequest implements PermissionRequest {

    private final WeakReference<FastRoadFragment> weakTarget;

    private GetPermissionPermissionRequest(FastRoadFragment target) {
      this.weakTarget = new WeakReference<FastRoadFragment>(target);
    }

    @Override
    public void proceed() {
      FastRoadFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      FastRoadFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForPermission();
    }
  }
}
