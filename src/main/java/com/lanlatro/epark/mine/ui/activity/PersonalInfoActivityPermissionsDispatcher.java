/*
 * Runs PersonalInfoActivity's gallery and camera actions behind runtime-permission checks. Each
 * WithCheck method calls the action at once when its permissions are held, or else asks the
 * system; the camera path may first show a rationale dialog. onRequestPermissionsResult, fed from
 * the activity's callback, matches the request code to resume the action or report a refusal.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PersonalInfoActivityPermissionsDispatcher {
    /**
     * Request codes 6 and 7 link each system request to its branch in onRequestPermissionsResult.
     */
    private static final int REQUEST_GOTOPIC = 6;

    private static final String[] PERMISSION_GOTOPIC = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private static final int REQUEST_GETPERMISSION = 7;

    private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

    private PersonalInfoActivityPermissionsDispatcher() {
    }

    /**
     * The gallery path has no rationale step; it asks the system directly.
     */
    static void gotoPicWithCheck(PersonalInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GOTOPIC)) {
            target.gotoPic();
        } else {
           ActivityCompat.requestPermissions(target, PERMISSION_GOTOPIC, REQUEST_GOTOPIC);
        }
    }

    static void getPermissionWithCheck(PersonalInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
            target.getPermission();
        } else {
            // A rationale is shown only when the system says one is due; the request goes through
            // a weakly held PermissionRequest.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
                target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(PersonalInfoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GOTOPIC:
                // On a target SDK below 23 with permissions still missing, the gallery result is
                // dropped silently, while the camera branch below reports a denial.
                if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GOTOPIC))) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.gotoPic();
                } else {
                    // A refusal is reported only when no rationale would be shown, i.e. the user
                    // chose not to be asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GOTOPIC)) {
                        target.rejectRead();
                    }
                }
                break;
            case REQUEST_GETPERMISSION:
                if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION))) {
                    target.showDeniedForCallPhone();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPermission();
                } else {
                    // A permanent refusal offers the settings screen; a plain refusal shows the
                    // denied message.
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
     * Holds the activity weakly so a pending rationale dialog does not keep a destroyed activity
     * alive; proceed and cancel do nothing once it is collected.
     */
    private static final class GetPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<PersonalInfoActivity> weakTarget;

       private GetPermissionPermissionRequest(PersonalInfoActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            PersonalInfoActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }

        public void cancel() {
            PersonalInfoActivity target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForCallPhone();
        }
    }
}
