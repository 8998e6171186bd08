/*
 * Drives a scanning screen. It opens the camera preview through a CameraManager once the
 * SurfaceView exists and decodes live frames with BarCodeScannerHandler. It also decodes pictures
 * picked from the gallery on a worker thread. Both paths end in onDealResult, which routes the
 * text by scanFromType: charge codes go to the presenter, roadside codes are tried as an order id
 * and then as a berth code, and other text goes back to a "Bike" caller or into a copy dialog.
 * startScan builds the camera and handler state that stopScan tears down; onResume, onStop, dialog
 * dismissal and RxBus start/stop events drive the pair, and isGetting holds off new results while
 * one is handled.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.parking.helper.MyThreadPool;
import com.lanlatro.epark.parking.interfaces.ScanContract;
import com.lanlatro.epark.parking.presenter.BarCodePresenter;
import com.lanlatro.epark.parking.ui.activity.ScanActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;
import com.lanlatro.epark.trinity.home.presenter.FastChargePresenter;
import com.lanlatro.epark.trinity.home.ui.activity.FastChargeActivity;
import com.lanlatro.epark.trinity.utils.GalleryManager;
import com.lanlatro.epark.trinity.utils.PermissionManager;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.PhotoScanUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.ZxingUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.google.zxing.Result;
import com.google.zxing.client.android.AmbientLightManager;
import com.google.zxing.client.android.BeepManager;
import com.google.zxing.client.android.InactivityTimer;
import com.google.zxing.client.android.ViewfinderView;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.client.android.qcode.BarCodeScannerHandler;
import com.google.zxing.client.android.qcode.IBarCode;

import java.io.IOException;
import java.util.List;

import permissions.dispatcher.PermissionUtils;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * Implements IBarCode so BarCodeScannerHandler can read the camera manager and handler and can
 * deliver decoded frames to handleDecode. SurfaceHolder.Callback reports when the preview surface
 * can be used.
 */
public class ScanFragment extends BasisFragment<BarCodePresenter> implements ScanContract.IViewSub, SurfaceHolder.Callback, IBarCode {
    private static final String TAG = "ScanFragment";
    /**
     * Query key that StringsUtil.checkScanCode looks for when a roadside scan is tried as an
     * order.
     */
    public static final String SCAN_KEY_ORDERID_NAME   = "orderid";
    /**
     * URL parameter read from a roadside scan, then checked by isBerthType.
     */
    public static final String SCAN_KEY_BERTH_CODE   = "berthcode";
    /**
     * Set while scanning runs; onShow checks it so a repeated start event does not rebuild a
     * running camera.
     */
    boolean isShow;
    boolean isLited;
    boolean isScanImage;
    /**
     * While true, the result callback drops new results; setting it back to false through
     * setGetting schedules a preview restart.
     */
    public boolean isGetting = false;
    public static boolean isInited;
    private CameraManager cameraManager;
    private BarCodeScannerHandler handler;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private AmbientLightManager ambientLightManager;

    public enum State{ PREVIEW, SUCCESS, DONE }

    ViewfinderView viewfinderView;
    /**
     * Whether the preview surface exists now; startScan opens the camera directly only when it
     * does, otherwise surfaceCreated opens it.
     */
    private boolean hasSurface;
    private Result lastResult;
    private boolean playBeep;
    private boolean vibrate = true;
    /**
     * Result waiting to be posted to the decode handler; kept while no handler exists.
     */
    private Result savedResultToShow;
    private GalleryManager mGalleryManager; //相册管理类
    private PermissionManager mPermissionManager;

    private String flag;
    LinearLayout ivChargingDiscount;
    /**
     * Where the scan was launched from, read from the host activity's intent; it picks how results
     * are routed and whether manual entry is shown.
     */
    public int scanFromType;
    public static final int SCAN_FROM_TYPE_ROAD = 1;
    public static final int SCAN_FROM_TYPE_CHARGE = 3;
    /**
     * 扫描二维码 充电桩 扫描二维码（本界面）中页面跳转 返回码
     */
    public static final int INTENT_CHARGE_FOR_RESULT = 0x03;

    /**
     * Intent extra key for scanFromType; when the extra is absent, initData falls back to
     * SCAN_FROM_TYPE_ROAD.
     */
    public static final String SCAN_FROM_TYPE = "SCAN_FROM_TYPE";

    /**
     * 初始化
     */
    @Override
    public void initPresenter() {
        mPresenter = new BarCodePresenter(getActivity(), this, null);
    }

    @Override
    protected void initData() {
        // A missing extra means roadside (1); a value other than 1 or 3 skips the shared handling
        // in dealResult.
        scanFromType = getActivity().getIntent().getIntExtra(SCAN_FROM_TYPE,SCAN_FROM_TYPE_ROAD);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_barcode_scan;
    }

    protected void initViews() {

    }

    @Override
    public void initView(View view) {
        hasSurface = false;
        initViews();
        inactivityTimer = new InactivityTimer(getActivity());
        beepManager = new BeepManager(getActivity());
        ambientLightManager = new AmbientLightManager(getActivity());
        isInited = false;
        viewfinderView = (ViewfinderView) view.findViewById(R.id.viewfinderview);
        // Consumes every touch on the preview so nothing below it reacts.
        mSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // This callback delivers surfaceCreated and surfaceDestroyed, which drive hasSurface and
        // the first camera open.
        surfaceHolder = mSurfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        // Without camera permission, an explanatory dialog comes first and its confirm button
        // makes the request; when permission is already held, the request still goes through the
        // permission manager.
        if (!PermissionUtils.hasSelfPermissions(mContext,Manifest.permission.CAMERA)){
            getpermessionByDialog();
        }else {
            getPermissionManager().requestPermissions(this, new String[]{Manifest.permission.CAMERA});
        }
        //设置屏幕常亮
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //绘制图片
        AppUiUtil.setVectorBg(getActivity(),mScanCropLayout,R.drawable.parking_scan_ic_frame,getActivity().getTheme());
        // The scan line moves vertically from 0.9 parent heights above its place to 0.9 below,
        // over 1500 ms at constant speed, repeating without end (-1). The horizontal values are
        // absolute pixels, so -0.9 to 0 moves it by less than a pixel.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE,-0.9f,Animation.ABSOLUTE, 0f
                , Animation.RELATIVE_TO_PARENT, -0.9f
                , Animation.RELATIVE_TO_PARENT, 0.9f);
        translateAnimation.setDuration(1500);
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setInterpolator(new LinearInterpolator());
        mScanLineView.setAnimation(translateAnimation);
        initManualView();
    }

    private void initManualView() {
        // Manual entry of a pile code is offered only for charge scans (type 3).
        if(scanFromType == SCAN_FROM_TYPE_CHARGE) {
            mScanManualLayout.setVisibility(View.VISIBLE);
        } else {
            mScanManualLayout.setVisibility(View.GONE);
        }
    }

    private void setScanTipState(boolean tipState) {
        // INVISIBLE rather than GONE keeps the space of the tips in the layout.
        mScanTipsLayout.setVisibility(tipState ? View.VISIBLE : View.INVISIBLE);
    }

    private View view;


    @Override
    public void onResume() {
        super.onResume();
        // Each resume rebuilds the camera state that onStop released through onGone.
        startScan();
        isShow = true;
    }

    @RxBusReact(clazz = Object.class, tag = Tags.TOSTART)
    public void onShow(Object obj) {
        // Keeps a start event that arrives while scanning is showing from tearing down and
        // rebuilding the running camera.
        if (!isShow) {
            startScan();
            isShow = true;
        }
    }

    public void startScan() {
        isShow = true;
        // Clears an in-progress flag left from an earlier result; if the flag was set, this also
        // queues a preview restart.
        setGetting(false);
        // Registered again because stopScan removes this callback when no surface existed.
        surfaceHolder.addCallback(this);
        setCallBack();
        // stopScan nulls the manager, so each restart after a stop creates a new one.
        if (cameraManager == null) {
            cameraManager = new CameraManager(getActivity());
        }
        setTorchOff();
        viewfinderView.setCameraManager(cameraManager);
        // A decode handler left from an earlier run is stopped and dropped; initCamera creates a
        // fresh one.
        if (handler != null) {
            handler.quitSynchronously();
        }
        handler = null;
        lastResult = null;
        // The camera can open now only if the surface already exists; otherwise surfaceCreated
        // opens it later.
        if (hasSurface) {
            initCamera(surfaceHolder);
        }
        beepManager.updatePrefs();
        ambientLightManager.start(cameraManager);
        inactivityTimer.onResume();
        playBeep = true;
        // The beep is muted in any ringer mode other than normal; vibration stays on.
        AudioManager audioService = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Creates the media player once; later calls keep the existing one.
        initBeepSound();
        vibrate = true;
    }

    @Override
    public void onDestroy() {
        // Releases the beep player and unsubscribes from RxBus; camera teardown has already
        // happened through onStop.
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Stop event from RxBus, also called by onStop and before the result dialog opens. It releases
     * the camera and marks the screen hidden so a later start event is accepted.
     */
    @RxBusReact(clazz = Object.class, tag = Tags.TOSTOP)
    public void onGone(Object obj) {
        stopScan(null);
        isShow = false;
    }

    public void stopScan(Object obj) {
        // A null manager means the camera is already closed, so a repeated stop (onStop after a
        // bus stop event) returns here.
        if (cameraManager == null) {
            Log.e(TAG, "stopScan: scan already stopped");
            return;
        }

        // The decode handler is quit before the driver closes, so decoding has stopped before the
        // camera goes away.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }

        setTorchOff();
        inactivityTimer.onPause();
        ambientLightManager.stop();
        beepManager.close();
        cameraManager.closeDriver();
        cameraManager = null;
        // While the surface is alive the callback stays registered; without one it is removed, and
        // startScan adds it again.
        if (!hasSurface) {
            surfaceHolder.removeCallback(this);
        }
    }

    public void setTorchOn() {
        // isLited keeps the requested state even with no camera open; the lamp button toggles from
        // it.
        isLited = true;
        setTorch(true);
    }

    public void setTorch(boolean isTorchOn) {
        // Does nothing without a camera; driver errors are printed and otherwise ignored.
        if (cameraManager != null) {
            try {
                cameraManager.setTorch(isTorchOn);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setTorchOff() {
        isLited = false;
        setTorch(false);
    }

    /**
     * 设置扫码结果回调
     */
    private void setCallBack() {
        // Results are dropped while isGetting is true, so only one code is handled at a time. An
        // empty result clears the flag, which schedules a preview restart; a non-empty one sets
        // the flag before handing the code on.
        setmCallBack(new IResultCallback() {
            @Override
            public void result(Result result) {
                if (isGetting) {
                    return;
                }
                playBeepSoundAndVibrate();
                code = result.toString();
                if (TextUtils.isEmpty(code)) {
                    showMsg(" 扫描失败,请重新扫描!");
                    setGetting(false);
                    return;
                }
                setGetting(true);
                handleScanCode(code);
            }
        });
    }

    /**
     * Album opens the gallery once storage permission is held, the lamp toggles the torch from
     * isLited, and the manual button opens FastChargeActivity for a result, but only for charge
     * scans.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_album:
                toGallery();
                break;
            case R.id.iv_lamp:
                if (isLited) {
                    setTorchOff();
                } else {
                    setTorchOn();
                }
                break;
            case R.id.scan_manual_btn:
                if(scanFromType == SCAN_FROM_TYPE_CHARGE){
                    AppFunctionUtil.openActivityForResult(this, FastChargeActivity.class, INTENT_CHARGE_FOR_RESULT);
                }
                break;
            default:
                break;
        }
    }

    private void toGallery() {
        // Both read and write storage permissions are needed. Otherwise a dialog asks for them
        // with request code 2, and a grant comes back to this method through the permission
        // manager's listener.
        if (!PermissionUtils.hasSelfPermissions(mContext,Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            showpermessionByDialog();
        }else {
            getGalleryManager().toGallery(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The gallery manager sees every result first and handles its own picks, which end in
        // scanImage.
        getGalleryManager().onGalleryResult(getContext(),requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the charge page (request 0x03) closes the host activity.
        if(Activity.RESULT_OK == resultCode && INTENT_CHARGE_FOR_RESULT == requestCode) {
            getActivity().finish();
        }
    }

    /**
     * Reached through handleScanCode from the result callback and from the gallery decode; it
     * hides the tips, logs an analytics event and passes the text on.
     */
    public void onDecodeResult(String result) {
        setScanTipState(false);
        UMAnalyzer.onEvent(getActivity(), "finishIdeAlbumCode");
        onResult(result);
    }

    /**
     * 调用公共扫码结果处理
     */
    public void onResult(String result) {
        // Empty text shows a retry message and stops here, with no analytics event and no routing.
        if (TextUtils.isEmpty(result)) {
            showMsg("扫描失败，请重新扫描！");
            return;
        }

        UMAnalyzer.onEvent(getActivity(), "finishScanning");

        onDealResult(scanFromType, result);
    }

    /**
     * 处理扫描结果，入口
     *
     * @param result
     */
    protected void onDealResult(int codeFrom, String result) {
        //调用公共处理后，如果还有相关处理，可重写覆盖
        if (dealResult(codeFrom, result)) {//如果公共处理后，还需要自己的处理方法，就重写该方法即可
            return;
        }
        // flag is refreshed only when the host is a ScanActivity; under any other host it keeps
        // its earlier value, which starts as null.
        FragmentActivity activity = getActivity();
        if (activity instanceof ScanActivity) {
            flag = ((ScanActivity) activity).getFlag();
        }
        // A "Bike" caller gets the raw text back as extra "code" with RESULT_OK, and the activity
        // closes.
        if ("Bike".equals(flag)) {
            Intent mIntent = new Intent();
            mIntent.putExtra("code", result);
            mContext.setResult(Activity.RESULT_OK, mIntent);
            mContext.finish();
            return;
        }

        // Unhandled text is shown in a dialog. The camera stops first and restarts when the dialog
        // is dismissed, whichever button closed it.
        onGone(null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("扫描结果");
        builder.setMessage(result);
        // Copy puts the raw text on the clipboard under the label "text".
        builder.setPositiveButton("复制", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", result));
                showMsg("复制成功");
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                startScan();
                isShow = true;
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });

        builder.show();
    }

    /**
     * 公共扫码处理
     * 目前有泊位code处理
     *
     */
    private boolean dealResult(int codeFrom, String result) {
        // Returns true when the text went to the presenter. Charge scans (3) always count as
        // handled, whatever the text; roadside scans (1) try an order id first and a berth code
        // only if that fails; any other type returns false.
        boolean isDeal = false;//标记扫码是否已经被公共扫码处理了
        if(codeFrom == SCAN_FROM_TYPE_CHARGE) { //充电桩扫码，使用presenter请求充电信息
            mPresenter.reqChargeInfo(result);
            isDeal = true;
        } else if(codeFrom == SCAN_FROM_TYPE_ROAD) { //路边扫码
            isDeal = toScanOrder(result)
                    || toScanParing(result);
        }
        return isDeal;
    }

    /**
     * 扫码订单
     * @param result
     * @return
     */
    protected boolean toScanOrder(String result) {
        // An empty or null value for key "orderid" means the text is not an order code.
        String orderId = StringsUtil.checkScanCode(result, SCAN_KEY_ORDERID_NAME);
        if (!TextUtils.isEmpty(orderId)) {
            mPresenter.toScanDetail(orderId);
            return true;
        }
        return false;
    }

    /**
     * 扫码泊位（路上扫码停车功能）
     * @param result
     * @return
     */
    protected boolean toScanParing(String result) {
        // The berth code is the "berthcode" URL parameter, accepted only if isBerthType passes it.
        String berthCode = StringsUtil.getUrlParam(result,SCAN_KEY_BERTH_CODE);
        if(isBerthType(berthCode)) {
            mPresenter.toFastPark(berthCode);
            return true;
        }
        return false;
    }

    /**
     * 验证泊位合法性
     * @param code 泊位code
     * @return 合法
     */
    public boolean isBerthType(String code) {
        // A null or empty code is rejected before the length check.
        if(code == null || code.isEmpty()) {
            return false;
        }
        //验证泊位编码长度是否符合规则，默认6位
        String berthType = SettingPreferences.getInstance().getBerthCodeType();
        // The expected length is the length of the stored berth code type, or 6 when none is
        // stored. With nothing stored, "A1B2C3" passes, "A1B2C" fails on length and "A1B2C-" fails
        // the letters-and-digits check.
        int length = (berthType != null && !berthType.isEmpty())
                        ? berthType.length() : 6;
        if(length != code.length()) {
            return false;
        }

        //只允许字母和数字
        return code.matches("^[0-9a-zA-Z]+$");
    }

    @Override
    public void onReqCompleted() {
        // When a presenter request finishes, scanning restarts and isGetting is cleared.
        startScan();
    }
    
    @Override
    public void toApplyChargePage(ResChargePileInfo info) {
        // Opens the charge application page with the pile info, then closes the host activity.
        FastChargePresenter.toApplyChargePage(mContext,info);
        mContext.finish();
    }
    /**
     * 获取相冊管理器
     */
    public GalleryManager getGalleryManager() {
        // Created lazily, once; the path of a picked image goes to scanImage for decoding.
        if (mGalleryManager == null) {
            mGalleryManager = new GalleryManager();
            mGalleryManager.setOnGalleryResultListener(new GalleryManager.OnGalleryResultListener() {
                @Override
                public void onGalleryResult(Uri uri, String path) {
                    scanImage(path);
                }
            });
        }
        return mGalleryManager;
    }
    /**
     * 获取权限管理器
     */
    public PermissionManager getPermissionManager() {
        if (mPermissionManager == null) {
            // Built lazily. The listener goes on to toGallery when the manager reports request
            // code 2 with a null permission list, and it returns true for every result.
            mPermissionManager = new PermissionManager(getActivity(), new PermissionManager.OnPermissionResultListener() {
                @Override
                public boolean onPermissionResult(int requestCode, List<String> permissions) {
                    if (requestCode == 2 && permissions == null) {
                        toGallery();
                    }
                    return true;
                }
            });
        }
        return mPermissionManager;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded only if the manager has been created; otherwise the result stops here.
        if(mPermissionManager != null) {
            mPermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private SurfaceHolder surfaceHolder;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; initCamera then throws IllegalStateException for it.
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The camera opens once per surface; hasSurface is reset in surfaceDestroyed.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next startScan waits for surfaceCreated instead of opening the camera on
        // a destroyed surface.
        hasSurface = false;
        isInited = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        // Frames decoded from the live preview arrive here. This path goes straight to
        // onDealResult with the text and does not pass through isGetting, the result callback or
        // the empty check in onResult.
        if (rawResult == null) {
            return;
        }
        // Records activity for the inactivity timer and keeps the result before beeping.
        inactivityTimer.onActivity();
        lastResult = rawResult;
        beepManager.playBeepSoundAndVibrate();
        onDealResult(scanFromType, rawResult.getText());
    }

    protected void handleScanCode(String result) {
        onDecodeResult(result);
    }


    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // Needs cameraManager already created, as startScan does. An open failure is logged and
        // leaves no new handler created.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // The decode handler is created once per camera run; startScan nulls it before each
            // run.
            if (handler == null) {
                handler = new BarCodeScannerHandler(this, cameraManager, viewfinderView);
            }
            // Posts any saved result to the new handler.
            decodeOrStoreSavedBitmap(null, null);
        } catch (IOException e) {
            Log.w(TAG, e);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void decodeOrStoreSavedBitmap(Bitmap bitmap, Result result) {
        // With no handler, the given result is stored (here null, replacing any saved one). With a
        // handler, a new result replaces the saved one, and the saved one is sent as message 2 and
        // then cleared.
        if (handler == null) {
            savedResultToShow = result;
        } else {
            if (result != null) {
                savedResultToShow = result;
            }
            if (savedResultToShow != null) {
                Message message = Message.obtain(handler, 2, savedResultToShow);
                handler.sendMessage(message);
            }
            savedResultToShow = null;
        }
    }

    /**
     * Last decoded text, shared by the gallery worker thread and mHandler, which reads it when the
     * picRecog message arrives.
     */
    private String code;
    /**
     * Message what value with which the gallery decode signals mHandler.
     */
    public final int picRecog = 0x10002;
    MyThreadPool myThread = new MyThreadPool();

    /**
     * Also reachable as an RxBus SCAN_IMAGE event. Decoding runs on the thread pool, and the
     * finally block always posts picRecog to mHandler, with a null code on failure, so the
     * receiving side always gets a reply and can reset the state.
     */
    @RxBusReact(clazz = String.class, tag = Tags.SCAN_IMAGE)
    public void scanImage(String photoPath) {
        showMsg("正在识别二维码...");
        myThread.submit(new Runnable() {
            @Override
            public void run() {
                setGetting(true);
                code = null;
                try {
                    Bitmap bitmapByFile = PhotoScanUtil.getBitmapByFile(photoPath);
                    code = ZxingUtil.getStringFromQRCode(bitmapByFile);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Message message = Message.obtain();
                    message.what = picRecog;
                    message.obj = code;
                    mHandler.sendMessage(message);
                }
            }
        });

    }

    /**
     * RxBus tag strings for the stop, start and image-scan events this fragment subscribes to.
     */
    public interface Tags {
        String TOSTOP = "stopCamera";
        String TOSTART = "startCamera";
        String SCAN_IMAGE = "scanImage";
    }

    public void setGetting(boolean getting) {
        // Acts only on a change; a change to false schedules a preview restart.
        if (isGetting != getting) {
            isGetting = getting;
            if (!isGetting) {
                restartPreviewAfterDelay();
            }
        }
    }

    public void restartPreviewAfterDelay() {
        // Default delay of 1000 ms.
        restartPreviewAfterDelay(1000);
    }

    private void restartPreviewAfterDelay(long delayMS) {
        // Without a decode handler nothing is scheduled. A pending message 5 is removed first so
        // only one delayed restart is queued; a second call within the delay pushes the restart
        // back.
        if (handler != null) {
            if (handler.hasMessages(5)) {
                handler.removeMessages(5);
            }
            handler.sendEmptyMessageDelayed(5, delayMS);
        }
    }

    private void playBeepSoundAndVibrate() {
        // Sound needs playBeep (normal ringer) and a prepared player; vibration lasts
        // VIBRATE_DURATION, 200 ms.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };


    /**
     * Bound to the looper of the thread that creates the fragment; receives the result of
     * scanImage.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == picRecog) {
                // A decoded code sets isGetting, beeps and goes through handleScanCode. No code
                // shows a message and clears isGetting, which schedules a preview restart.
                if (!TextUtils.isEmpty(code)) {
                    setGetting(true);
                    playBeepSoundAndVibrate();
                    handleScanCode(code);
                } else {
                    showMsg("未能识别出二维码");
                    setGetting(false);
                    isScanImage = false;
                }
            }
        }
    };


    /**
     * Receives raw results; setCallBack installs one that filters them through isGetting.
     */
    public interface IResultCallback {
        void result(Result result);
    }

    private IResultCallback mCallBack;

    /**
     * 设置扫码结果回调
     *
     * @param mCallBack
     */
    public void setmCallBack(IResultCallback mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Beep volume as a fraction of full scale (0.0 to 1.0), used for both channels.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;

    private void initBeepSound() {
        // Builds the player only when beeping is allowed and none exists, so there is at most one
        // until onDestroy releases it.
        if (playBeep && mediaPlayer == null) {
            // Routes the hardware volume keys to the music stream that the beep uses.
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            // The raw resource is read through its file descriptor with offset and length; the
            // descriptor is closed once the data source is set.
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On failure the player is dropped, so beeps are skipped while vibration still
                // works.
                mediaPlayer = null;
            }
        }
    }

    SurfaceView mSurfaceView;
    View mScanManualLayout;
    View mScanTipsLayout;
    View mScanCropLayout;
    View mScanLineView;
    private ImageView iv_lamp;
    private MediaPlayer mediaPlayer;


    @Override
    public void onStop() {
        super.onStop();
        onGone(null);
    }
    /**
     * Camera permission rationale. Confirming requests CAMERA through the permission manager;
     * cancelling does nothing.
     */
    public void getpermessionByDialog() {
        showSelectDialog("若要扫描充电桩二维码进行充电，开启扫码功能需要使用您的相机权限",
                new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        getPermissionManager().requestPermissions(ScanFragment.this, new String[]{Manifest.permission.CAMERA});
                    }
                },
                new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {

                    }
                }, false, "确定", "取消");
    }
    /**
     * Storage permission rationale used by toGallery; cancelling leaves the gallery closed.
     */
    public void showpermessionByDialog() {
        // Confirming requests the storage permissions.
        showSelectDialog("上传充电桩二维码进行充电，识别相册二维码需要获取读写权限",
                new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        // The manager takes the result; request code 2 goes on to the gallery.
                        getPermissionManager();
                        ScanFragment.this.requestPermissions(new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    }
                },
                new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {

                    }
                }, false, "确定", "取消");
    }
}
