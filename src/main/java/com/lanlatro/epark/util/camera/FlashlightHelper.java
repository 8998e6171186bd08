/*
 * Turns the device torch on or off, choosing the mechanism by API level. On M and above it sets
 * torch mode on camera id "0" through a CameraManager, which is fetched on the first switch-on and
 * then reused. Below M it opens the legacy Camera, sets torch flash mode and starts preview. That
 * Camera is kept in mCamera so that a later switch-off or colseLight can stop and release it.
 */
package com.lanlatro.epark.util.camera;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**
 * 手电筒的工具类
 *
 */
public class FlashlightHelper {
	private Camera mCamera;
	private CameraManager mCameraManager;
	/**
	 * 手电筒开关
	 * @param isOpen 是否打开 true：打开，false：关闭
	 * @param activity
     */
	public void lightSwitch(Context activity,boolean isOpen) {
		if (isOpen){
			//打开
			//判断当前版本
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
				//M以上才可以使用这个api
				try {
					// The manager is only obtained here, so an off call on M and above does
					// nothing unless an on call has already run.
					if (mCameraManager == null) {
						mCameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
					}
					mCameraManager.setTorchMode("0",true);
				} catch ( Exception e ) {
					e.printStackTrace();
				}
			}else {
				//低于M的使用loop检索
				FeatureInfo[] features = activity.getPackageManager().getSystemAvailableFeatures();
				for (  FeatureInfo f : features ) {
					// The torch is lit only if the system lists the camera flash feature; if it
					// doesn't, no camera is opened.
					if ( PackageManager.FEATURE_CAMERA_FLASH.equals(f.name) ) { //判断设备是否支持闪光灯
						// Reusing the open Camera avoids a second Camera.open while the first one
						// is still held.
						if ( mCamera == null ) {
							mCamera = Camera.open();
						}
						Camera.Parameters parameters = mCamera.getParameters();
						parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
						mCamera.setParameters(parameters);
						mCamera.startPreview();
					}
				}
			}
		}else {
			//关闭
			//判断当前版本
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
				//M以上才可以使用这个api
				try {
					if (mCameraManager != null) {
						mCameraManager.setTorchMode("0",false);
					}
				} catch ( Exception e ) {
					e.printStackTrace();
				}
			}else {
				//低于M的释放Camera
				if ( mCamera != null ) {
					mCamera.stopPreview();
					mCamera.release();
					// Clearing the field makes the next on call open a fresh Camera.
					mCamera = null;
				}
			}
		}
	}
	/**
	 * Releases only the legacy Camera; a torch turned on through CameraManager is left as it is.
	 */
	public void colseLight(){
		//释放Camera
		if ( mCamera != null ) {
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}
}
