/*
 * Asks for coarse location on behalf of PloSearchActivity and routes each outcome to one of its
 * callbacks: getPermission when granted, the rationale callback with a request object when Android
 * advises explaining first, the denied callback on a refusal, and the never-ask callback when a
 * refusal comes with no rationale advised. The request code 21 ties the system's result back to
 * this flow in onRequestPermissionsResult; any other code is ignored.
 */
package com.lanlatro.epark.card.ui.activity;

import android.Manifest;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PloSearchActivityPermissionsDispatcher {
  private static final int REQUEST_GETPERMISSION = 21;

  private static final String[] PERMISSION_GETPERMISSION = new String[] {Manifest.permission.ACCESS_COARSE_LOCATION};

  private PloSearchActivityPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(@NonNull PloSearchActivity target) {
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

  static void onRequestPermissionsResult(@NonNull PloSearchActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // For apps targeting below API 23 the grant array is not used; the current permission
        // state alone decides whether to report a denial.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // A refusal with no rationale advised is treated as the user having blocked further
          // prompts.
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
     * Held weakly so a pending request does not keep a finished activity alive; proceed and cancel
     * do nothing once it has been collected.
     */
    private final WeakReference<PloSearchActivity> weakTarget;

    private GetPermissionPermissionRequest(@NonNull PloSearchActivity target) {
      this.weakTarget = new WeakReference<PloSearchActivity>(target);
    }

    @Override
    public void proceed() {
      PloSearchActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      PloSearchActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
