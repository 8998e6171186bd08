/**
 * Stand-in for the scanner module's BarCodeScannerHandler (com.google.zxing.client.android.qcode): the main-thread
 * handler of one scan session. Message 2 carries a decoded Result to the screen; message 5 restarts the preview and
 * asks for a frame to decode, which the camera stand-in never delivers.
 */
package com.google.zxing.client.android.qcode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.Result;
import com.google.zxing.client.android.ViewfinderView;
import com.google.zxing.client.android.camera.CameraManager;

public class BarCodeScannerHandler extends Handler {

    private static final int DECODE_SUCCEEDED = 2;
    private static final int RESTART_PREVIEW = 5;

    private final IBarCode barCode;
    private final CameraManager cameraManager;
    private final ViewfinderView viewfinderView;

    public BarCodeScannerHandler(IBarCode barCode, CameraManager cameraManager, ViewfinderView viewfinderView) {
        super(Looper.getMainLooper());
        this.barCode = barCode;
        this.cameraManager = cameraManager;
        this.viewfinderView = viewfinderView;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE_SUCCEEDED:
                if (message.obj instanceof Result) {
                    barCode.handleDecode((Result) message.obj, null, 1f);
                }
                break;
            case RESTART_PREVIEW:
                restartPreviewAndDecode();
                break;
            default:
                break;
        }
    }

    private void restartPreviewAndDecode() {
        if (!cameraManager.isPreviewing()) {
            cameraManager.startPreview();
        }
        if (viewfinderView != null) {
            viewfinderView.invalidate();
        }
    }

    /** Ends the session: stops the preview and drops pending messages. */
    public void quitSynchronously() {
        cameraManager.stopPreview();
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(RESTART_PREVIEW);
    }
}
