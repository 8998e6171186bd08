/**
 * Stand-in for the QR scanner's CameraManager (ZXing Android client, com.google.zxing.client.android.camera). The
 * camera is a device that can't be had here: opening binds the preview surface, but no preview frames ever come,
 * and the torch is only a remembered state.
 */
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraManager {

    private final Context context;
    private SurfaceHolder surfaceHolder;
    private boolean previewing;
    private boolean torchOn;

    public CameraManager(Context context) {
        this.context = context;
    }

    /** Binds the camera to the preview surface. */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("No preview surface");
        }
        surfaceHolder = holder;
    }

    public synchronized boolean isOpen() {
        return surfaceHolder != null;
    }

    public synchronized void closeDriver() {
        stopPreview();
        torchOn = false;
        surfaceHolder = null;
    }

    public synchronized void startPreview() {
        previewing = isOpen();
    }

    public synchronized void stopPreview() {
        previewing = false;
    }

    public synchronized boolean isPreviewing() {
        return previewing;
    }

    public synchronized void setTorch(boolean newSetting) {
        if (isOpen()) {
            torchOn = newSetting;
        }
    }

    public synchronized boolean isTorchOn() {
        return torchOn;
    }

    /** The centred square of the screen in which codes are looked for (5/8 of the shorter side). */
    public synchronized Rect getFramingRect() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int size = Math.min(dm.widthPixels, dm.heightPixels) * 5 / 8;
        int left = (dm.widthPixels - size) / 2;
        int top = (dm.heightPixels - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }
}
