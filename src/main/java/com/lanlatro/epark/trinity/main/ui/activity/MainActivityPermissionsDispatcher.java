/*
 * Runs Android's runtime-permission flow for two groups on MainActivity: the two location
 * permissions, and storage write. Each WithCheck method calls the granted callback if the
 * permissions are held, offers a rationale through a PermissionRequest when the system advises
 * one, and otherwise asks the system directly. The activity must forward
 * onRequestPermissionsResult here. There the request code picks the group, and the outcome becomes
 * the granted, denied or never-ask callback.
 */
package com.lanlatro.epark.trinity.main.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  /**
   * Request codes tie a system result back to its group, so the two must differ.
   */
  private static final int REQUEST_GETPERMISSION = 19;

  private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private static final int REQUEST_GETSTORAGEPERMISSION = 20;

  private static final String[] PERMISSION_GETSTORAGEPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private MainActivityPermissionsDispatcher() {
  }

  /**
   * Location flow; its rationale and denial callbacks are the CallPhone-named ones on the
   * activity.
   */
  static void getPermissionWithCheck(MainActivity target) {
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

  static void getStoragePermissionWithCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSTORAGEPERMISSION)) {
      target.getStoragePermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSTORAGEPERMISSION)) {
        target.showRationaleForStorage(new GetStoragePermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETSTORAGEPERMISSION, REQUEST_GETSTORAGEPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // For a target SDK below 23 the result array is not relied on, and missing permissions are
        // reported as denied straight away.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // After a denial, no rationale means the user chose not to be asked again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
            target.showNeverAskForPhoneCall();
          } else {
            target.showDeniedForCallPhone();
          }
        }
        break;
      case REQUEST_GETSTORAGEPERMISSION:
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSTORAGEPERMISSION)) {
          target.showDeniedForStorage();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getStoragePermission();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSTORAGEPERMISSION)) {
            target.showNeverAskForStorage();
          } else {
            target.showDeniedForStorage();
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Handed to the activity's rationale handler. It refers to the activity weakly so a pending
   * request does not keep it alive, and it does nothing once the activity has been collected.
   */
  private static final class GetPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<MainActivity> weakTarget;

    private GetPermissionPermissionRequest(MainActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }

  /**
   * Same as the location request, for the storage group.
   */
  private static final class GetStoragePermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<MainActivity> weakTarget;

    private GetStoragePermissionPermissionRequest(MainActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETSTORAGEPERMISSION, REQUEST_GETSTORAGEPERMISSION);
    }

    @Override
    public void cancel() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForStorage();
    }
  }
}
