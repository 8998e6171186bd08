/*
 * Checks and requests the storage read and write permissions for ElectronicInvoiceDetailActivity
 * and routes the outcome to its callbacks. getPermissionWithCheck calls getPermission at once when
 * both permissions are held. Otherwise it either hands the rationale callback a request object or
 * asks the system directly. onRequestPermissionsResult then maps the answer for request code 23 to
 * grant, denial or never-ask.
 */
package com.lanlatro.epark.invoice.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ElectronicInvoiceDetailActivityPermissionsDispatcher {
  private static final int REQUEST_GETPERMISSION = 23;

  private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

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
      // For targets below API 23, grantResults are not relied on; a fresh hasSelfPermissions check
      // decides, and a failed check counts as a plain denial.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
          return;
        }
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // After a denial, having no rationale to show means the user chose not to be asked
          // again.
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
     * Held weakly so that a pending request does not keep a finished activity alive; proceed and
     * cancel do nothing once the activity is collected.
     */
    private final WeakReference<ElectronicInvoiceDetailActivity> weakTarget;

    private GetPermissionPermissionRequest(ElectronicInvoiceDetailActivity target) {
      this.weakTarget = new WeakReference<>(target);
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
