package com.lanlatro.epark.trinity.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已全部授予时直接返回 true；否则发起申请并返回 false，结果由宿主的
 * onRequestPermissionsResult 转交 {@link #onRequestPermissionsResult}，再回调监听者。
 */
public class PermissionManager {

    /**
     * Request code used by {@link #requestPermissions(Fragment, String[])}.
     */
    public static final int REQUEST_CODE_DEFAULT = 1;

    private final Activity mActivity;
    private final OnPermissionResultListener mListener;

    public interface OnPermissionResultListener {
        /**
         * @param failPermissions the permissions that were refused, or null when all were granted
         * @return true when the result was handled; otherwise a refusal is shown as a toast
         */
        boolean onPermissionResult(int requestCode, List<String> failPermissions);
    }

    public interface OnPermissionGrantListener {
        void onPermissionGrant(int requestCode);
    }

    public PermissionManager(Activity activity, OnPermissionResultListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    private List<String> getDenied(String[] permissions) {
        List<String> denied = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        return denied;
    }

    /**
     * 通过 Activity 申请权限
     *
     * @return true if every permission is already granted
     */
    public boolean requestPermissions(int requestCode, String[] permissions) {
        List<String> denied = getDenied(permissions);
        if (denied.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[denied.size()]), requestCode);
        return false;
    }

    /**
     * 通过 Fragment 申请权限（结果回到该 Fragment 的 onRequestPermissionsResult）
     *
     * @return true if every permission is already granted
     */
    public boolean requestPermissions(Fragment fragment, String[] permissions) {
        List<String> denied = getDenied(permissions);
        if (denied.isEmpty()) {
            return true;
        }
        fragment.requestPermissions(denied.toArray(new String[denied.size()]), REQUEST_CODE_DEFAULT);
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> fail = new ArrayList<>();
        if (permissions != null && grantResults != null) {
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    fail.add(permissions[i]);
                }
            }
        }
        boolean handled = mListener != null
                && mListener.onPermissionResult(requestCode, fail.isEmpty() ? null : fail);
        if (!handled && !fail.isEmpty() && mActivity != null && !mActivity.isFinishing()) {
            Toast.makeText(mActivity, "权限被拒绝，请在设置中开启", Toast.LENGTH_SHORT).show();
        }
    }
}
