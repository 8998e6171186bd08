/**
 * Stand-in for the scanner module's IBarCode (com.google.zxing.client.android.qcode, built on ZXing): the screen
 * that hosts a scan, as BarCodeScannerHandler sees it.
 */
package com.google.zxing.client.android.qcode;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;

public interface IBarCode {

    /** A code was decoded; barcode is the frame it came from (null when there is none). */
    void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor);

    CameraManager getCameraManager();

    Handler getHandler();
}
