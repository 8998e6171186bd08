/*
 * Gates getPermission behind the write and read external storage permissions.
 * getPermissionWithCheck calls it at once if both are held; otherwise it requests them with code
 * 5, through the rationale hook when the system suggests one. The activity passes results to
 * onRequestPermissionsResult, which calls getPermission if all are granted, or else one of the
 * denial hooks.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ElectronicInvoiceDetailActivityPermissionsDispatcher {
  private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private static final int REQUEST_GETPERMISSION = 5;

  private ElectronicInvoiceDetailActivityPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(ElectronicInvoiceDetailActivity target) {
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

  static void onRequestPermissionsResult(ElectronicInvoiceDetailActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // For apps targeting below 23 the outcome is judged by rechecking the held permissions,
        // not by grantResults.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // No rationale after a denial means the user chose not to be asked again.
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
   * Holds the activity weakly so a pending request does not keep it alive; both methods return
   * silently once it is collected.
   */
  private static final class GetPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<ElectronicInvoiceDetailActivity> weakTarget;

    private GetPermissionPermissionRequest(ElectronicInvoiceDetailActivity target) {
      this.weakTarget = new WeakReference<ElectronicInvoiceDetailActivity>(target);
    }

    @Override
    public void proceed() {
      ElectronicInvoiceDetailActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      ElectronicInvoiceDetailActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
