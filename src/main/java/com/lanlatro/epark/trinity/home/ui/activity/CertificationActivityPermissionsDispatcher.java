/*
 * Gates the activity's showcamera action behind the camera and external-storage read and write
 * permissions. When all three are already held, showcameraWithCheck calls showcamera at once.
 * Otherwise it parks the target and view in the static PENDING_SHOWCAMERA and asks the system. The
 * activity's permission-result callback must then pass the result to onRequestPermissionsResult,
 * which either grants the parked request or runs the refusal handler. There is only one pending
 * slot, so a second request made before a result arrives replaces the first.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.v4.app.ActivityCompat;
import android.view.View;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class CertificationActivityPermissionsDispatcher {

  /**
   * Request code that onRequestPermissionsResult matches on; results with any other code are
   * ignored.
   */
  private static final int REQUEST_SHOWCAMERA = 27;

  private static final String[] PERMISSION_SHOWCAMERA = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  /**
   * Holds the single request waiting for a system answer; it is set when permissions are requested
   * and cleared once a result is handled.
   */
  private static GrantableRequest PENDING_SHOWCAMERA;

  private CertificationActivityPermissionsDispatcher() {
  }

  static void showcameraWithCheck(CertificationActivity target, View view) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
      target.showcamera(view);
    } else {
      PENDING_SHOWCAMERA = new ShowcameraPermissionRequest(target, view);
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
    }
  }

  static void onRequestPermissionsResult(CertificationActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCAMERA:
        // When the target SDK is below 23 and the permissions are still not held, the result is
        // dropped without granting and without reporting a refusal.
        if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA))) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_SHOWCAMERA != null) {
            PENDING_SHOWCAMERA.grant();
          }
        } else {
          // After a denial, RefusedPession runs only when the system would no longer show a
          // rationale for the set; a denial that still allows a rationale passes silently.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
            target.RefusedPession();
          }
        }
        PENDING_SHOWCAMERA = null;
        break;
      default:
        break;
    }
  }

  private static final class ShowcameraPermissionRequest implements GrantableRequest {

    /**
     * Weak, so the static pending slot does not keep the activity alive; proceed and grant do
     * nothing once it has been collected.
     */
    private final WeakReference<CertificationActivity> weakTarget;

    private final View view;

    private ShowcameraPermissionRequest(CertificationActivity target, View view) {
      this.weakTarget = new WeakReference<CertificationActivity>(target);
      this.view = view;
    }

    @Override
    public void proceed(){
      CertificationActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
    }

    @Override
    public void grant(){
      CertificationActivity target = weakTarget.get();
      if (target == null) return;
      target.showcamera(view);
    }

    @Override
    public void cancel(){
    }
  }
}
