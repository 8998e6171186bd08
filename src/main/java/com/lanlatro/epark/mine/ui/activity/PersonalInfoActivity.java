/*
 * Shows the signed-in user's profile and lets the user replace the avatar. The profile is the
 * phone text, the nickname and an avatar loaded through Universal Image Loader. Tapping the head
 * row opens a bottom menu. Each menu choice passes through a runtime-permission check, and
 * sometimes an explanation dialog, before the camera or the gallery picker opens. onActivityResult
 * then joins the steps by request code: camera or gallery output becomes a file path, the path
 * goes to ImageFilterCropActivity, and the cropped path comes back to be compressed and passed to
 * the presenter for upload. The nickname and the avatar's time parameter are read from
 * SettingPreferences each time and not kept here.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.mine.interfaces.PersonalContract;
import com.lanlatro.epark.mine.model.PersonalModel;
import com.lanlatro.epark.mine.presenter.PersonalInfoPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PopupWindowHelper;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.functionutil.BottomPopViewUtil;
import com.lanlatro.epark.publics.helper.mvp.functionutil.utilimpl.BottomPopViewUtilImpl;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.publics.ui.PhotoActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.camera.CameraBitmapUtils;
import com.lanlatro.epark.util.camera.CapturePhotoHelper;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * 个人信息页面
 *
 */
public class PersonalInfoActivity extends BasisActivity<PersonalInfoPresenter> implements PersonalContract.IViewSub, View.OnClickListener {
    /**
     * Built by initPopupWindow; the inflated view's cancel button is routed through onClick to
     * dismiss it.
     */
    private PopupWindowHelper mHelper;
    private View mPopupView;
    private TextView                 mTvName;
    private CircleImageView          circleImg;
    /**
     * Created on the first bitmapGetHead call and reused by every later loadHeadImg.
     */
    private DisplayImageOptions      displayImageOptions;
    /**
     * Avatar source menu, created on the first head-row tap and reused afterwards.
     */
    private BottomPopViewUtil        utilBottomPop;
    /**
     * Request codes for startActivityForResult: SELECT_PHOTOS here, IMAGE_CROP and NAME_CHANGE
     * below. onActivityResult routes only on requestCode, so each must differ from the others and
     * from CapturePhotoHelper's code.
     */
    private final int SELECT_PHOTOS   = 2;
    private final int IMAGE_CROP      = 0;
    private BottomPopViewUtil utilBottomPopExit;
    private final int               NAME_CHANGE=3;
    /**
     * Assigned in initView; onActivityResult reads the nickname through it, so it relies on
     * initView having run.
     */
    private SettingPreferences spf;
    private View               relativeHead;
    /**
     * Created lazily in turnOnCamera and kept so the camera result can ask it for the captured
     * file. On a fresh activity instance it is null, and the camera branch then reports a save
     * failure.
     */
    private CapturePhotoHelper mCapturePhotoHelper;


    /**
     * Starts the page for a result so the caller's onActivityResult runs when it closes; the
     * launched class is whatever Subclass.getClass returns.
     */
    public static void to(Activity act, int requestCode) {
        act.startActivityForResult(new Intent(act, Subclass.getClass(PersonalInfoActivity.class)), requestCode);
    }
    /**
     * Variant for callers that need no result back.
     */
    public static void to(Context mContext) {
         mContext.startActivity(new Intent(mContext, Subclass.getClass(PersonalInfoActivity.class)));
    }
    @Override
    public void initPresenter() {
        // The same activity instance is passed as both leading arguments, with a new
        // PersonalModel; uploadPic later calls upLoadHeadPic on this presenter.
        mPresenter = new PersonalInfoPresenter(this, this, new PersonalModel());
    }

    @Override
    protected void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initView() {
        initPopupWindow();
        AppUiUtil.initTitleLayout( "个人信息", this, true, null);
        // Must be set before the nickname is read two statements below.
        spf = SettingPreferences.getInstance();
        relativeHead = findViewById(R.id.rela_head);
        relativeHead.setOnClickListener(this);
        circleImg = findViewById(R.id.circle_img);
        circleImg.setOnClickListener(this);// 跳转到大图
        circleImg.setBorderColor(getResources().getColor(R.color.light));//设置头像边框颜色
        TextView  user_phone=   findViewById( R.id.user_phone);
        // Shows the stored masked form from preferences, not a value typed on this page.
        user_phone.setText(SettingPreferences.getInstance().getUserPhoneObscure());
        //设置跳转到昵称修改页面
        View view_name=findViewById( R.id.user_name_item);
        view_name.setOnClickListener(this);
        mTvName = (TextView) findViewById(R.id.user_name);
        mTvName.setText(spf.getUserName());

        // Runs last because loadHeadImg displays into circleImg, which is bound above.
        bitmapGetHead();
    }

    /**
     * 获取显示头像的资源
     */
    public void bitmapGetHead() {
        // The loader is initialised on every call, but the display options are built only once;
        // bitmapGetHead is public and may be called again.
        AppFunctionUtil.initImageLoader(ParkApplication.getInstance());
        if (displayImageOptions == null) {
            // The avatar is scaled exactly to the view. An empty URI or a failed load both show
            // the default head drawable. Memory caching is off and disk caching is on, and the
            // disk cache keys on the URL, so the nowtime value added in loadHeadImg decides when a
            // fresh copy is fetched.
            displayImageOptions = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .showImageForEmptyUri(R.drawable.login_ic_head_portrait)//设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnFail(R.drawable.login_ic_head_portrait)  //设置图片加载/解码过程中错误时候显示的图片
                    .cacheInMemory(false)//设置下载的图片是否缓存在内存中
                    .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                    .bitmapConfig(Bitmap.Config.ARGB_8888)//设置图片的解码类型
                    .build();
        }
        loadHeadImg();
    }

    private void initPopupWindow() {
        mHelper= new PopupWindowHelper(this);
        mPopupView = View.inflate(this, R.layout.popupview, null);
        TextView ensure = (TextView) mPopupView.findViewById(R.id.ensure);
        TextView cancle = (TextView) mPopupView.findViewById(R.id.cancle);
        ensure.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }




    /**
     * 加载小图头像
     */
    @Override
    public void loadHeadImg() {
        String headImgTime =SettingPreferences.getInstance().getHeadImgTime();
        // A stored time T gives the URL headPic&nowtime=T, so a new stored time yields a new URL
        // and a new cache entry. The '&' requires the URL from getHeadPic to already carry a query
        // string.
        ImageLoader.getInstance().displayImage(MajorEx.getHeadPic()+"&nowtime=" + headImgTime, circleImg, displayImageOptions);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opened for a result so onActivityResult can refresh the label when the nickname page
            // closes.
            case R.id.user_name_item://设置昵称
                Intent intent= new Intent(this, PersonalNameActivity.class);
                startActivityForResult(intent,NAME_CHANGE);
                break;
            case R.id.cancle:
                mHelper.dismissPopupWindow();
                break;
            case R.id.rela_head:
                // Logs the analytics event first, then opens the camera/album/cancel menu.
                UMAnalyzer.onEvent(mContext, "Me_image_change");
                 setBottomView();
                break;
            case R.id.circle_img://点击查看大图
                UMAnalyzer.onEvent(mContext, "Me_image");
                String headImgTime = SettingPreferences.getInstance().getHeadImgTime();
                // Reuses the thumbnail's time-stamped URL, with the default head drawable as the
                // fallback image.
                PhotoActivity.to(this, "头像", MajorEx.getHeadPic()+ "&nowtime=" + headImgTime, R.drawable.login_ic_head_portrait);
                break;
            default:
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case NAME_CHANGE:
                // Runs whatever the resultCode, so a cancelled edit just redisplays the stored
                // name.
                mTvName.setText(spf.getUserName());
                break;
            // Only results posted with CAPTURE_PHOTO_REQUEST_CODE (100) reach this branch.
            case CapturePhotoHelper.CAPTURE_PHOTO_REQUEST_CODE://拍照回调
                // Only RESULT_OK is handled; a cancelled capture leaves the page unchanged.
                if (resultCode == RESULT_OK) {
                    File file     =   mCapturePhotoHelper !=null ?  mCapturePhotoHelper.getPhoto() : null;
                    if (file != null && file.exists()){
                        // Normal path: the captured file goes straight to the crop screen. The
                        // branch below reads the result Intent only if launching the crop screen
                        // throws.
                        try {
                            Intent   intent = new Intent(this, ImageFilterCropActivity.class);
                            intent.putExtra("path", file.getAbsolutePath());
                            startActivityForResult(intent,IMAGE_CROP);
                        }catch (Exception e) {
                            try {
                                String path = null;
                                Bitmap bmp = null;
                                // When the Intent has no URI, the camera's bitmap is taken from
                                // the "data" extra.
                                Uri uri = data.getData();
                                if (uri == null) {//use bitmap directly
                                    Bundle extras = data.getExtras();
                                    if (extras != null) {
                                        bmp = (Bitmap) extras.getParcelable("data");
                                    }
                                } else {
                                    ContentResolver cr = getContentResolver();
                                    // Reads the "_data" column of the first row. The finally block
                                    // closes the cursor even if getString throws.
                                    Cursor cursor = cr.query(uri, null, null, null, null);
                                    if (cursor != null) {
                                        try {
                                            cursor.moveToFirst();
                                            path = cursor.getString(cursor.getColumnIndex("_data"));
                                        } finally {
                                            cursor.close();
                                        }
                                    }

                                    // If the URI gives no path, the image is decoded from the
                                    // URI's stream.
                                    if (TextUtils.isEmpty(path)) {
                                        //in case uri->path failed, try to get the bitmap
                                        bmp = BitmapFactory.decodeStream(cr.openInputStream(uri));
                                    }
                                }
                                Intent intent = new Intent(this, ImageFilterCropActivity.class);
                                // Without a path, a bitmap is saved locally to get one. With
                                // neither a path nor a bitmap, the user sees an invalid-file
                                // message and no crop starts.
                                if (TextUtils.isEmpty(path)) {
                                    if (bmp != null) {
                                        path = CameraBitmapUtils.savePicToLocal(bmp);
                                    } else {
                                        showMsg("无效文件");
                                        return;
                                    }
                                }
                                intent.putExtra("path", path);
                                startActivityForResult(intent, IMAGE_CROP);
                            }catch (Exception e2){
                                e2.printStackTrace();
                                showMsg("相机保存失败，请您稍后再操作");
                            }
                        }
                    }else{
                        // Reached when there is no helper or the expected photo file does not
                        // exist.
                        showMsg("相机保存失败，请稍后再操作");
                    }
                }
                break;
            case SELECT_PHOTOS:
//                    相册回调
                if (resultCode == RESULT_OK) {
                    try {
                        String path = null;
                        Bitmap bmp = null;
                        Uri uri = data.getData();
                        // The helper's path is kept only if it contains ".jpg" or ".png". For
                        // example, "/sdcard/a.png" is used as is, while a null path or
                        // "/sdcard/a.gif" falls through to the re-query below. The test is
                        // contains, not an ending match.
                        path = getUriToFile(uri);
                        if (!TextUtils.isEmpty(path) && (path.contains(".jpg") || path.contains(".png"))){
                            TagUtil.showLogDebug("!TextUtils.isEmpty(path)&&path.contains(\".jpg\")||path.contains(\".png\")");
                        } else if (uri != null) {
                            ContentResolver cr = this.getContentResolver();
                            Cursor cursor = cr.query(uri, null, null, null, null);
                            if (cursor != null) {
                                try {
                                    cursor.moveToFirst();
                                    path = cursor.getString(cursor.getColumnIndex("_data"));
                                    TagUtil.showLogDebug("cursor.moveToFirst();");
                                } finally {
                                    cursor.close();
                                }
                            }
//                        冗余两部，当通过URI-->path地址出了问题的时候通过Bitmap-->File保存
                            if (TextUtils.isEmpty(path)) {
                                bmp = BitmapFactory.decodeStream(cr.openInputStream(uri));
                                TagUtil.showLogDebug("bmp = BitmapFactory.decodeStream(cr.openInputStream(uri));");
                            }
                        } else {//use bitmap directly
                            // With no URI at all, the picker's result can only carry a bitmap in
                            // the "data" extra.
                            Bundle extras = data.getExtras();
                            if (extras != null) {
                                bmp = (Bitmap) extras.getParcelable("data");
                                TagUtil.showLogDebug("bmp = extras.getParcelable(\"data\");");
                            }
                        }
                        Intent intent = new Intent(this, ImageFilterCropActivity.class);
                        // Same rule as the camera fallback: save the bitmap to get a path, or stop
                        // with an invalid-file message.
                        if (TextUtils.isEmpty(path)){
                            if (bmp != null) {
                                path  =   CameraBitmapUtils.savePicToLocal(bmp);
                            }else{
                                showMsg("无效文件");
                                return;
                            }
                        }
                        intent.putExtra("path", path);

                        startActivityForResult(intent,IMAGE_CROP);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMsg("选择图片失败,请重新选择");
                    }
                }
                break;
            case IMAGE_CROP://裁剪后的图片url
                // Needs both RESULT_OK and an Intent, since the cropped file's path comes back in
                // its "path" extra.
                if (resultCode == RESULT_OK && data != null) {
                    String path       =   data.getStringExtra("path");
                    uploadPic(path);
                }
                break;
            default:
                break;

        }
    }

    /**
     * 上传图片到服务器
     */
    private void uploadPic(String imagePath) {
        showMsg("正在上传头像");
        // Compresses the image to fit 480 by 800. The upload goes ahead only if the compressed
        // path is non-empty and its file exists.
        String compressedPath  =  CameraBitmapUtils.getBitmapByFile(imagePath,480,800,false);
        File file =  new File(compressedPath);
        if (!TextUtils.isEmpty(compressedPath)&&file.exists()) {
            mPresenter.upLoadHeadPic(imagePath);
        }
    }
    /**
     * 根据URI,获取文件路径
     *
     * @param uri URI
     * @return 文件路径
     */
    private String getUriToFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = null;
        String scheme = uri.getScheme();
        if (scheme == null) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 设置底部弹出菜单
     */
    private void setBottomView() {
        // Item order fixes the positions editImg tests: 0 is camera, 1 is album, 2 is cancel.
        if (utilBottomPop == null) {
            List<String> lists = new ArrayList<String>();
            lists.add("相机拍照");
            lists.add("从相册获取");
            lists.add("取消");
            utilBottomPop = new BottomPopViewUtilImpl(this, lists);
            utilBottomPop.setCallBack(new BottomPopViewUtil.CallBack() {
                @Override
                public void onClickItem(Object obj, int position) {
                    editImg(position);
                }
            });
        }
        utilBottomPop.showBottomPop();
    }

    /**
     * 设置退出确认的底部弹出菜单
     */
    private void setBottomViewExit() {
        // Position 0 confirms and position 1 cancels, as editExit expects; the prompt text is set
        // after the menu is shown.
        if (utilBottomPopExit == null) {
            List<String> lists = new ArrayList<String>();
            lists.add("确定");
            lists.add("取消");
            utilBottomPopExit = new BottomPopViewUtilImpl(this, lists);
            utilBottomPopExit.setCallBack(new BottomPopViewUtil.CallBack() {
                @Override
                public void onClickItem(Object obj, int position) {
                    editExit(position);
                }
            });
        }
        utilBottomPopExit.showBottomPop();
        utilBottomPopExit.setTxPs("亲，您确定退出么?");
    }


    /**
     * 确定退出
     */

    private void editExit(int position) {
        // Clears the stored user data, posts false under LOGIN_EXIT_FLAG for RxBus subscribers,
        // opens the login page and closes this one.
        if (position == 0) {
            SettingPreferences.getInstance().clearUserMsg(true);
            RxBus.getDefault().post(false, PersonalInfoActivity.Tags.LOGIN_EXIT_FLAG);
            LoginActivity.to(this);
            finish();
        } else if (position == 1) {
            utilBottomPopExit.hideBottomPop();
        }

    }

    /**
     * 处理头像菜单的点击
     */
    private void editImg(int position) {
        if (position == 0) {//拍照
            // If the camera or storage permission is missing, an explanation dialog runs first and
            // its agree button starts the dispatcher check. Otherwise the check starts at once.
            if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE)) {
                getpermessionByDialog();
            }else{
                com.lanlatro.epark.activity.manage.PersonalInfoActivityPermissionsDispatcher.getPermissionWithCheck(this);
            }
        } else if (position == 1) {// 从相册获取
            // Missing permissions lead first to the read-permission explanation dialog; otherwise
            // the dispatcher's gallery check starts directly.
            if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE)) {
                getReadpermessionByDialog();
            }else{
                com.lanlatro.epark.activity.manage.PersonalInfoActivityPermissionsDispatcher.gotoPicWithCheck(this);
            }
        } else if (position == 2) {// 取消
            utilBottomPop.hideBottomPop();
        }
    }
    /**
     * 跳转到相册中去
     */
    public void gotoPic() {
        // Opens the system picker over external images; the choice returns under SELECT_PHOTOS.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), SELECT_PHOTOS);
    }

    public void rejectRead() {
        // Shown when a storage request is refused and cannot be asked again from here.
        showMsg("您拒绝了权限，需要手动开启权限");
    }

    /**
     * 弹出权限的说明弹框，点击确定进去进行权限请求
     */
    public void getpermessionByDialog(){
        // "同意" starts the camera permission check through the dispatcher; the cancel listener does
        // nothing.
        showSelectDialog("拍照上传图片作为您的头像需要获取您的相机与存储权限", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                com.lanlatro.epark.activity.manage.PersonalInfoActivityPermissionsDispatcher.getPermissionWithCheck(PersonalInfoActivity.this);
            }
        }, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {

            }
        }, false, "同意", "取消");
    }

    /**
     * 弹出读取权限的说明弹框
     */
    public void getReadpermessionByDialog(){
        // "同意" starts the gallery permission check through the dispatcher; the cancel listener
        // does nothing.
        showSelectDialog("上传相册中的图片作为您的头像需要获取您的读写权限", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                com.lanlatro.epark.activity.manage.PersonalInfoActivityPermissionsDispatcher.gotoPicWithCheck(PersonalInfoActivity.this);
            }
        }, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {

            }
        }, false, "同意", "取消");
    }

    /**
     * 打开相机
     */

    private void turnOnCamera() {
        // Needs mounted external storage. The helper writes under an "img" folder in the app's
        // external cache, and is kept so later captures and getPhoto use the same instance.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if( mCapturePhotoHelper == null){
                mCapturePhotoHelper = new  CapturePhotoHelper(this, new File(ParkApplication.getInstance().getExternalCacheDir(), "img"));
            }
            mCapturePhotoHelper.capture();
        } else {
            showMsg( "请插入SD卡");
        }
    }

    /**
     * 获取相机权限
     */
    public void getPermission() {
       // Opens the camera; permission handling happens before this method is called, and it does
       // no checks of its own.
       turnOnCamera();
    }

    /**
     * 显示相机权限的说明弹框
     */

    public void showRationaleForCallPhone(PermissionRequest request) {
        // Confirming calls proceed, which asks the system again; cancelling calls cancel, which
        // reports the denial. The empty strings are passed as the two button labels.
        AppFunctionUtil.showSelectMsgDialog(this, "需要您授权相机权限", new AppFunctionUtil.ParkCallBackListener() {
            @Override
            public void callBackOnly() {
                request.proceed();
            }
        }, new AppFunctionUtil.ParkCallBackListener() {
            @Override
            public void callBackOnly() {
                request.cancel();
            }
        }, false, "", "");
    }

    public void showDeniedForCallPhone() {
        showMsg("未授权");
    }


    /**
     * Opens this app's system details screen so the user can grant the camera permission by hand;
     * the second listener does nothing.
     */
    public void showNeverAskForPhoneCall() {
        AppFunctionUtil.showSelectMsgDialog(this, "需要您授权相机权限", new AppFunctionUtil.ParkCallBackListener() {
            @Override
            public void callBackOnly() {
                Intent localIntent = new Intent();
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(localIntent);
            }
        }, new AppFunctionUtil.ParkCallBackListener() {
            @Override
            public void callBackOnly() {

            }
        }, false, "", "");
    }

    @Override
    public void  onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards every result so the dispatcher can match its own request codes.
        com.lanlatro.epark.activity.manage.PersonalInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this,requestCode, grantResults);
    }

    /**
     * 个人信息页面的标记类
     */
    public interface Tags {
        String LOGIN_EXIT_FLAG="LOGIN_EXIT_FLAG";
        String HEAD_UPDATE_FLAG="HEAD_UPDATE_FLAG";

    }
}
