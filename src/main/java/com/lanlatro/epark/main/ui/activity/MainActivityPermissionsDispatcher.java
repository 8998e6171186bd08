/*
 * Routes MainActivity's location and storage permission requests through one check-then-ask flow.
 * Each WithCheck method runs the activity's work method at once when every permission in its group
 * is already held. Otherwise it gives the activity a request object to explain the need first when
 * the platform says a rationale is due, or asks the system directly. The system's answer must be
 * forwarded by the activity to onRequestPermissionsResult, where the request code picks which
 * group's callbacks run. The codes 1 and 2 are what tie each answer to its group, so they must
 * stay distinct.
 */
package com.lanlatro.epark.main.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  private static final int REQUEST_GETPERMISSION = 1;

  private static final int REQUEST_GETSTORAGEPERMISSION = 2;

  /**
   * Location group; hasSelfPermissions passes only when both coarse and fine location are granted,
   * so holding just one still leads to a request.
   */
  private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private static final String[] PERMISSION_GETSTORAGEPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Only the static methods are used; no instance is ever created.
   */
  private MainActivityPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      // A rationale is due after an earlier denial where the user did not pick never ask again.
      // The request object lets the activity's explanation continue with proceed or give up with
      // cancel.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
        target.showRationaleForCallPhone(new MainActivityPermissionsDispatcher.GetPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
      }
    }
  }

  static void getStoragePermissionWithCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSTORAGEPERMISSION)) {
      target.getStoragePermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSTORAGEPERMISSION)) {
        target.showRationaleForStorage(new MainActivityPermissionsDispatcher.GetStoragePermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETSTORAGEPERMISSION, REQUEST_GETSTORAGEPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // For an app targeting an SDK below 23, the result is judged by the permissions actually
        // held, not by grantResults. If any permission is missing, only the denial callback runs.
        if (permissions.dispatcher.PermissionUtils.getTargetSdkVersion(target) < 23 && !permissions.dispatcher.PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
          return;
        }

        // verifyPermissions is true only when every entry in grantResults is granted. A denial
        // with no rationale due means the user chose never ask again, so the permanent-denial
        // callback runs; otherwise it is a plain denial.
        if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
          target.showNeverAskForPhoneCall();
        } else {
          target.showDeniedForCallPhone();
        }
        break;
      case REQUEST_GETSTORAGEPERMISSION:
        if (permissions.dispatcher.PermissionUtils.getTargetSdkVersion(target) < 23 && !permissions.dispatcher.PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSTORAGEPERMISSION)) {
          target.showDeniedForStorage();
          return;
        }

        if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
          target.getStoragePermission();
        } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSTORAGEPERMISSION)) {
          target.showNeverAskForStorage();
        } else {
          target.showDeniedForStorage();
        }
        break;
      // Request codes other than 1 and 2 are ignored, so other requests made by the activity pass
      // through untouched.
      default:
        break;
    }
  }

  /**
   * Handed to the rationale UI for location. It holds the activity only weakly so a pending
   * explanation does not keep a destroyed activity alive; once the activity is collected, proceed
   * and cancel do nothing.
   */
  private static final class GetPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<MainActivity> weakTarget;

    private GetPermissionPermissionRequest(MainActivity target) {
      this.weakTarget = new WeakReference(target);
    }

    @Override
    public void proceed() {
      MainActivity target = (MainActivity) this.weakTarget.get();
      if (target == null) {
        return;
      }
      // Uses the same request code as the direct ask, so the answer lands in the same switch case.
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      MainActivity target = (MainActivity) this.weakTarget.get();
      if (target == null) {
        return;
      }
      target.showDeniedForCallPhone();
    }
  }

  /**
   * Storage counterpart of the location request object; cancel reports a storage denial instead.
   */
  private static final class GetStoragePermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<MainActivity> weakTarget;

    private GetStoragePermissionPermissionRequest(MainActivity target) {
      this.weakTarget = new WeakReference(target);
    }

    @Override
    public void proceed() {
      MainActivity target = (MainActivity) this.weakTarget.get();
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, PERMISSION_GETSTORAGEPERMISSION, REQUEST_GETSTORAGEPERMISSION);
    }

    @Override
    public void cancel() {
      MainActivity target = (MainActivity) this.weakTarget.get();
      if (target == null) {
        return;
      }
      target.showDeniedForStorage();
    }
  }
}
