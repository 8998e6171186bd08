/*
 * Runs ParkNearViewFragment's location permission request through the same check, rationale and
 * result steps as the activity's dispatcher. The request goes through the fragment's own
 * requestPermissions, so the answer arrives in the fragment, which must forward it to
 * onRequestPermissionsResult here. Permission state is read through the host activity.
 */
package com.lanlatro.epark.main.ui.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ParkNearViewFragmentPermissionsDispatcher {
  /**
   * Matched against the code in onRequestPermissionsResult; the answer is recognised only when
   * both use this value.
   */
  private static final int REQUEST_GETPERMISSION = 3;

  private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private ParkNearViewFragmentPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(ParkNearViewFragment target) {
    // These checks go through getActivity(), so they need the fragment to be attached to its
    // activity.
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GETPERMISSION)) {
        target.showRationaleForCallPhone(new ParkNearViewFragmentPermissionsDispatcher.GetPermissionPermissionRequest(target));
      } else {
        // Asking through the fragment, not the activity, delivers the result to the fragment's
        // callback.
        target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(ParkNearViewFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // For an app targeting an SDK below 23, a missing permission counts as a denial regardless
        // of grantResults.
        if (permissions.dispatcher.PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !permissions.dispatcher.PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
          return;
        }

        if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GETPERMISSION)) {
          target.showNeverAskForPhoneCall();
        } else {
          target.showDeniedForCallPhone();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Holds the fragment weakly so a pending explanation does not keep it alive; once the fragment
   * is collected, proceed and cancel do nothing.
   */
  private static final class GetPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<ParkNearViewFragment> weakTarget;

    private GetPermissionPermissionRequest(ParkNearViewFragment target) {
      this.weakTarget = new WeakReference(target);
    }

    @Override
    public void proceed() {
      ParkNearViewFragment target = (ParkNearViewFragment) this.weakTarget.get();
      if (target == null) {
        return;
      }
      target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      ParkNearViewFragment target = (ParkNearViewFragment) this.weakTarget.get();
      if (target == null) {
        return;
      }
      target.showDeniedForCallPhone();
    }
  }
}
