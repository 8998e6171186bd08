/*
 * Decides how to obtain a fixed set of eight permissions for GuideActivity and routes the outcome
 * back to it. getPermissionWithCheck does one of three things: reports success at once, asks the
 * activity to show a rationale, or requests the permissions directly under request code 0. For
 * that code, onRequestPermissionsResult later maps the result onto the activity's granted, denied
 * or never-ask callbacks.
 */
package com.lanlatro.epark.login.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class GuideActivityPermissionsDispatcher {

  private static final int REQUEST_GETPERMISSION = 0;

  private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.ACCESS_NETWORK_STATE", "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_WIFI_STATE", "android.permission.INTERNET", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private GuideActivityPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(GuideActivity target) {
    // All eight must already be held; if any one is missing, control goes to the rationale or
    // request path.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
        // The activity decides when to call proceed or cancel on the request object it is handed.
        target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(GuideActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // Below target SDK 23 the grant array is not used. The permissions actually held decide,
        // and any missing one counts as denied.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
        target.showDeniedForCallPhone();
        return;
      }
      // Counts as granted only if every entry in grantResults is granted; a single refusal fails
      // the whole set.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getPermission();
      } else {
          // When no rationale is due after a refusal, the user is treated as having chosen not to
          // be asked again.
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
     * Held weakly so a pending request does not keep a finished activity alive. If the activity
     * has been collected, proceed and cancel do nothing.
     */
    private final WeakReference<GuideActivity> weakTarget;

    private GetPermissionPermissionRequest(GuideActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      GuideActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      GuideActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
