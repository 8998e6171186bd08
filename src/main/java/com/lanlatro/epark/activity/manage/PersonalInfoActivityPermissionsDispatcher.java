/*
 * Gates two profile actions and one share-bike action behind Android runtime permissions. Each
 * ...WithCheck method runs its action at once when every listed permission is held, and otherwise
 * asks the system under a request code. The activity must forward its permission results to
 * onRequestPermissionsResult, which maps the code back to the action or to a denial callback. Only
 * the GETPERMISSION flow has a rationale step, carried out through a PermissionRequest that holds
 * the activity weakly.
 */
package com.lanlatro.epark.activity.manage;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.lanlatro.epark.merchant.ui.activity.ShareBikeActivity;
import com.lanlatro.epark.mine.ui.activity.PersonalInfoActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class PersonalInfoActivityPermissionsDispatcher {
  /**
   * Storage read and write, needed before gotoPic and getpic; request code 6 routes the result to
   * the REQUEST_GOTOPIC branch.
   */
  private static final String[] PERMISSION_GOTOPIC = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private static final int REQUEST_GOTOPIC = 6;

  /**
   * Camera plus storage; request code 7 routes the result to the REQUEST_GETPERMISSION branch.
   */
  private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private static final int REQUEST_GETPERMISSION = 7;

  /**
   * Not instantiable; everything here is static.
   */
  private PersonalInfoActivityPermissionsDispatcher() {
  }

  /**
   * This flow has no rationale branch: it either runs gotoPic or requests at once.
   */
  public static void gotoPicWithCheck(PersonalInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GOTOPIC)) {
      target.gotoPic();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GOTOPIC, REQUEST_GOTOPIC);
    }
  }

  public static void getPermissionWithCheck(PersonalInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
      target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }
  }

  /**
   * Only request codes 6 and 7 are handled; any other code falls to default and is ignored, so the
   * activity can pass every result through.
   */
  public static void onRequestPermissionsResult(PersonalInfoActivity target, int requestCode,
                                         int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GOTOPIC:
        // When the target SDK predates runtime permissions, the held permissions are rechecked. If
        // they are not held, the result is dropped with no callback.
        if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GOTOPIC))  return;
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.gotoPic();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GOTOPIC)) {
          target.rejectRead();
        }
        break;
      case REQUEST_GETPERMISSION:
        // Unlike the code 6 branch, a failed pre-M recheck here reports the denial before
        // returning.
        if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION))  { target.showDeniedForCallPhone(); return; }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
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
   * Same permissions and request code 6 as gotoPicWithCheck, but calls getpic on a
   * ShareBikeActivity when they are already held.
   */
  public static void gotoPicWithCheckShare(ShareBikeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GOTOPIC)) {
      target.getpic();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GOTOPIC, REQUEST_GOTOPIC);
    }
  }

  /**
   * The WeakReference keeps a pending rationale from holding the activity in memory. Once the
   * activity has been collected, proceed and cancel both do nothing.
   */
  private static final class GetPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<PersonalInfoActivity> weakTarget;

    private GetPermissionPermissionRequest(PersonalInfoActivity target) {
      this.weakTarget = new WeakReference<PersonalInfoActivity>(target);
    }

    @Override
    public void proceed() {
      PersonalInfoActivity target = weakTarget.get();
      if (target == null) return;
      // Requests again under code 7, so the answer goes through the REQUEST_GETPERMISSION branch
      // of onRequestPermissionsResult.
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      PersonalInfoActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
