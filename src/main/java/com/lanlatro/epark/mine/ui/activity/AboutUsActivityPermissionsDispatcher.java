/*
 * Runs the storage-permission request for AboutUsActivity and routes each outcome back to one of
 * its callbacks. getPermissionWithCheck calls getPermission if read and write storage are already
 * held; otherwise it shows the rationale or asks the system directly. onRequestPermissionsResult
 * turns the system's answer into getPermission, showDeniedForCallPhone or
 * showNeverAskForPhoneCall.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AboutUsActivityPermissionsDispatcher {

  /**
   * Request code that ties the result passed to onRequestPermissionsResult back to this request;
   * other codes are ignored there.
   */
  private static final int REQUEST_GETPERMISSION = 4;

  private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private AboutUsActivityPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(AboutUsActivity target) {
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

  static void onRequestPermissionsResult(AboutUsActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // On target SDK below 23, grant results are not relied on; the permissions are checked
        // again and treated as denied if missing.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // Denied with no rationale to show means the user chose not to be asked again, so the
          // settings route is offered instead of a plain denial message.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
            target.showNeverAskForPhoneCall();
          } else {
            target.showDeniedForCallPhone();
          }
        }
        break;
    }
  }

  private static final class GetPermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale dialog does not keep a finished activity alive; proceed
     * and cancel do nothing once it is gone.
     */
    private final WeakReference<AboutUsActivity> weakTarget;

    private GetPermissionPermissionRequest(AboutUsActivity target) {
      this.weakTarget = new WeakReference<AboutUsActivity>(target);
    }

    @Override
    public void proceed() {
      AboutUsActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      AboutUsActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
