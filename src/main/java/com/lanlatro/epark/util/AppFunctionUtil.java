/*
 * Static helpers shared by the app's screens: starting activities with or without a bundle or
 * result code, a login gate that sends the user to LoginActivity, a first-run guide check, dialog
 * prompts, time, distance and plate-string formatting, Universal Image Loader setup and display,
 * photo and cache reads, park event posts on RxBus, and launching other apps. swithNativePage is
 * the main dispatcher from a page constant to a screen. toSwithPage maps promotion codes onto it,
 * and most of its branches, like toPark, first pass through isNotLogin. The image loader singleton
 * is set up lazily by getImagerLoader on first use.
 */
package com.lanlatro.epark.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cache.ecar.com.ecarcache.ACache;

import com.lanlatro.epark.R;
import com.lanlatro.epark.card.ui.activity.CardOneDayActivity;
import com.lanlatro.epark.configure.Controller;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.PlateNumberSelectInfo;
import com.lanlatro.epark.http.mode.ResCarPlate;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.login.ui.activity.GuideActivity;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.login.ui.activity.RegisterActivity;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.main.presenter.MainPresenter;
import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.mine.ui.activity.RefreshViolationInquiryActivity;
import com.lanlatro.epark.mine.ui.activity.SettingActivity;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.near.ui.activity.BenthListActivity;
import com.lanlatro.epark.near.ui.activity.MapLifeActivity;
import com.lanlatro.epark.near.ui.activity.ParkingNearActivity;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.parking.ui.activity.RechargeSubActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshBackRecordingActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshContributionRecordActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshNewsActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshPayForOtherRecordingActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshStopRecordingActivity;
import com.lanlatro.epark.parking.ui.activity.ReservedStopActivity;
import com.lanlatro.epark.parking.ui.activity.WalletSubActivity;
import com.lanlatro.epark.parking.ui.activity.zz.ParkRoadList;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.trinity.home.ui.activity.ParkingActivity;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.util.camera.CameraBitmapUtils;
import com.lanlatro.epark.view.PromptDialog;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public class AppFunctionUtil{

    /**
     * Passed by toPark and swithNativePage to isNotLogin, so the login result arrives in the
     * caller's onActivityResult with request code 10.
     */
    public final static int DEFAULT_LOGIN_REQ_CODE = 0x0A;
    public final static int DEFAULT_REGISTER_REQ_CODE = 0x0B;

    /**
     * Event id passed with Umeng_Event_AttrName to onEvent when the guide is first shown.
     */
    public final static String Umeng_Event_Id = "id_park_install";
    public final static String Umeng_Event_AttrName = "park_install_desc";
    /**
     * Built once when the class loads and reused by every displayResizeSmalImage call.
     */
    private static final DisplayImageOptions defaultOption = createDefaultDisplayImageOptionsBuilder().build();

    public static void openActivity(Context mContext, Class pClass) {
        Intent intent = new Intent();
        intent.setClass(mContext, pClass);
        mContext.startActivity(intent);
    }

    /**
     * A null bundle is skipped, so the target gets an intent with no extras.
     */
    public static void openActivityWithBundle(Context mContext, Class pClass, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null)
            intent.putExtras(bundle);
        intent.setClass(mContext, pClass);
        mContext.startActivity(intent);
    }

    /**
     * Needs an Activity rather than a Context because only an Activity can start another for a
     * result.
     */
    public static void openActivityWithBundleForResult(Activity mContext, Class pClass, Bundle bundle,
                                                       int requestCode) {
        Intent intent = new Intent();
        if (bundle != null)
            intent.putExtras(bundle);
        intent.setClass(mContext, pClass);
        mContext.startActivityForResult(intent, requestCode);
    }

    public static void openActivityForResult(Activity mContext, Class pClass, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(mContext, pClass);
        mContext.startActivityForResult(intent, requestCode);
    }

    /**
     * The Fragment overload routes the result to the fragment's own onActivityResult, not just to
     * its host activity.
     */
    public static void openActivityForResult(Fragment mContext, Class pClass, int requestCode) {
        Intent intent = new Intent(mContext.getContext(), pClass);
        mContext.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到主页
     *
     * @param mContext
     */
    public static void guideToMain(Activity mContext) {
        mContext.startActivity(new Intent(mContext, MainActivity.class));
    }

    /**
     * 如果是第一次进入應用,顯示引導圖
     *
     * @param mContext
     */
    public static boolean loginToMain(Activity mContext) {
        // When the guide is opened, MainActivity is not started and false is returned, so the
        // caller knows the user went to the guide.
        if (loginToGuide(mContext))
            return false;
        mContext.startActivity(new Intent(mContext, MainActivity.class));
        return true;
    }

    /**
     * 第一次启动时显示引导页
     *
     * @param mContext
     */
    public static boolean loginToGuide(Activity mContext) {
        SettingPreferences settPri = SettingPreferences.getInstance();
        // The version number saved on first start, later compared by isUpdatedVersion.
        int pversion = 79;
        // On first start the guide is opened and the first-start flag is cleared, so later
        // launches reach the version check instead.
        if (settPri.getFirstStart()) {
            goToGuideActivity(mContext, settPri, pversion);
            return true;
        }
        isUpdatedVersion(mContext, pversion);
        return false;
    }

    /**
     * Saves the version and clears the first-start flag before the guide opens, so the guide is
     * not shown again even if it is left early.
     */
    public static void goToGuideActivity(Activity mContext, SettingPreferences settPri, int pversion) {
        settPri.save("version", pversion);
        onEvent(mContext, Umeng_Event_AttrName, Umeng_Event_Id, 1);
        settPri.setFirstStart(false);
        mContext.startActivityForResult(new Intent(mContext, GuideActivity.class), GuideActivity.REQUEST_CODE_FIRST);
    }

    /**
     * 组装统计参数（当前未上报）
     *
     * @param mContext
     * @param attrDesc
     * @param eventID
     * @param count
     */
    public static void onEvent(Context mContext, String attrDesc, String eventID, int count) {
        Map<String, String> map = new HashMap<String, String>();
        // The key is attrDesc joined with the "__ct__" text by DataFormatUtil.addText, and the
        // value is the count as a string, e.g. 1 becomes "1".
        map.put(DataFormatUtil.addText(new StringBuilder(), "__ct__", attrDesc), String.valueOf(count));
    }

    /**
     * 判断版本是否升级
     * @param mContext
     * @param version1
     * @return
     */
    public static boolean isUpdatedVersion(Context mContext, int version1) {
        // -200 is returned when no version was ever saved, so that case always counts as changed.
        // Example: saved 78 against 79 returns true, and saved 79 against 79 returns false.
        int version2 = SettingPreferences.getInstance().getData("version", Integer.class, -200);
        return !(version2 == version1);
    }

    /**
     * 秒转 时 分
     */
    public static String parseSecondsToTime(Long time) {
        StringBuilder sb = new StringBuilder();
        String h = "";
        String m = "";
        // A null time throws on unboxing here. For time ≤ 0 the result is "00时  00分". Worked
        // number: 90061 gives day 1, hour 1, minute 1, printed as "01天  01时  01分". Seconds are
        // not printed.
        if (time > 0) {
            Long day = time / (24 * 3600);
            Long hour = (time - day * 3600 * 24) / 3600;
            Long minute = (time - day * 3600 * 24 - hour * 3600) / 60;
            // Hours and minutes below 10 get a leading zero, e.g. 5 becomes "05".
            h = hour > 9 ? hour + "" : "0" + hour;
            m = minute > 9 ? minute + "" : "0" + minute;


            sb.append(h + "时" + "  " + m + "分");

            // The day part is added in front only when there is at least one whole day. Below 10
            // it is zero-padded, e.g. "03天  ", and from 10 up it is printed as is.
            String d = "";
            if (day > 9) {
                d = day + "天" + "  ";
                sb.insert(0, d);
            } else {
                if (day >= 1) {
                    d = "0" + day + "天" + "  ";
                    sb.insert(0, d);
                }
            }


        } else {
            sb.append("00时  00分");
        }


        return sb.toString();
    }

    /**
     * Shrinks the first 天, 时 and 分 in the text to 44% of the normal size, so the numbers from
     * parseSecondsToTime stand out. Any unit that is missing is skipped.
     */
    public static SpannableStringBuilder spanTimeStr(String txt) {

        SpannableStringBuilder style = new SpannableStringBuilder(txt);
        int start1 = txt.indexOf("天");
        int start2 = txt.indexOf("时");
        int start3 = txt.indexOf("分");

        if (start1 != -1)
            style.setSpan(new RelativeSizeSpan(0.44f), start1, start1 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (start2 != -1)
            style.setSpan(new RelativeSizeSpan(0.44f), start2, start2 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (start3 != -1)
            style.setSpan(new RelativeSizeSpan(0.44f), start3, start3 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;

    }

    /**
     * 秒转 时 分 秒
     */
    public static String parseSecondsToTime2(int time) {
        StringBuilder sb = new StringBuilder();
        String h = "";
        String m = "";
        String s = "";
        if (time > 0) {
            int hour = time / (3600);
            int minute = (time - hour * 3600) / 60;
            int second = time - hour * 3600 - minute * 60;
            h = hour > 9 ? hour + "" : "0" + hour;
            m = minute > 9 ? minute + "" : "0" + minute;
            s = second > 9 ? second + "" : "0" + second;
            sb.append(h + " : " + m + " : " + s);
        } else {
            sb.append("00 : 00 : 00");
        }
        return sb.toString();
    }

    /**
     * 执行默认的imageloader函数
     *
     * @param mContext
     */
    public static void initImageLoader(Context mContext) {
        // Cache folder on shared external storage. It is created if absent before the disk cache
        // is built on it.
        String uilImagePath = Environment.getExternalStorageDirectory()
                .getPath() + "/yitingche/rule/";

        File uilImageFile = new File(uilImagePath);
        if (!uilImageFile.exists()) {
            uilImageFile.mkdirs();
        }
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
                mContext);
        // NORM_PRIORITY - 2 is priority 3, so decoding threads run below normal threads.
        builder.threadPriority(Thread.NORM_PRIORITY - 2);
        builder.denyCacheImageMultipleSizesInMemory();
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        builder.diskCacheSize(50 * 1024 * 1024);
        // LIFO makes the most recently requested image load first, which helps when a list is
        // scrolled fast.
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        builder.writeDebugLogs();
        builder.diskCache(new UnlimitedDiskCache(uilImageFile));
        ImageLoaderConfiguration config = builder.build();
        // Sets up the ImageLoader singleton. getImagerLoader calls this only when the singleton is
        // not yet set up.
        ImageLoader.getInstance().init(config);
    }

    public static DisplayImageOptions getImageLoaderOption(int reqWidth,
                                                           int reqHeight, int inSampleSize) {
        return new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    public static DisplayImageOptions getImageLoaderOption() {
        return new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    /**
     * Lazy entry point for the loader. Every image call here goes through it, so callers need not
     * call initImageLoader first.
     */
    private static ImageLoader getImagerLoader(Context context) {
        if (!ImageLoader.getInstance().isInited())
            initImageLoader(context);
        return ImageLoader.getInstance();
    }

    public static void clearMemoryCache(Context mContext) {
        getImagerLoader(mContext).clearMemoryCache();
    }


    /**
     * The scale type ends as IN_SAMPLE_INT, since the second imageScaleType call replaces the
     * first. RGB_565 uses two bytes per pixel, against four for ARGB_8888.
     */
    private static DisplayImageOptions.Builder createDefaultDisplayImageOptionsBuilder() {
        DisplayImageOptions.Builder imageOptionsBuilder = new DisplayImageOptions.Builder();
        imageOptionsBuilder.imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .considerExifParams(true)
                .cacheOnDisk(true).resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        return imageOptionsBuilder;
    }

    /**
     * 影像加载
     * @param context
     * @param imageView
     * @param path
     */
    public static void  displayResizeSmalImage(Context context, ImageView imageView,
                                               String path){

        // A null or empty path returns early and leaves the ImageView as it is.
        if(TextUtils.isEmpty(path)){
            return;
        }
        String temp = path.trim();
        if (!temp.startsWith("http://") && !temp.startsWith("https://"))
            temp = "file://" + temp;
        // The image is decoded for a 100 by 100 target to keep memory low.
        ImageSize imageSize=new ImageSize(100,100);
        getImagerLoader(context).displayImage(temp, new ImageViewAware(imageView),
                defaultOption, imageSize, null, null);

    }

    /**
     * 查询所有photo
     *
     * @param mContext
     * @return
     */
    public static List<CameraBitmapUtils.AlbumPhoto> getOriginalsPhotos(Context mContext) {
        // Returns null, not an empty list, when there are no images or the query throws. Photos
        // are ordered newest-modified first.
        Cursor cursor = null;
        List<CameraBitmapUtils.AlbumPhoto> photoInfos = null;
        try {
            String[] projections = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
            String mSortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc";
            cursor = mContext.getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projections,
                            null, null, mSortOrder);
            // The do-while needs at least one row after moveToFirst, which the count check
            // guarantees.
            if (cursor != null && cursor.getCount() > 0) {
                photoInfos = new ArrayList<CameraBitmapUtils.AlbumPhoto>();
                int IMAGE_ID_INDEX = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                int PHOTO_DATA_INDEX = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                do {
                    CameraBitmapUtils.AlbumPhoto mAlbumPhoto = new CameraBitmapUtils.AlbumPhoto();
                    mAlbumPhoto.setImageId(cursor.getString(IMAGE_ID_INDEX));
                    mAlbumPhoto.setImagePath(cursor.getString(PHOTO_DATA_INDEX));
                    photoInfos.add(mAlbumPhoto);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released on both the normal and the error path.
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        return photoInfos;
    }

    /**
     * 查询该用户 是否已有路延订单
     *
     * @param parks
     * @return
     */
    public static boolean hasRoadAppPostOrder(List<ParkingOrderInfo> parks) {
        boolean hasRoad = false;
        if (parks == null || parks.isEmpty()) return hasRoad;
        for (ParkingOrderInfo r : parks) {
            if ("1".equals(r.parktype) && r.isPostPaid() && r.isApplyWayForApp()) {
                hasRoad = true;
            }
        }
        return hasRoad;
    }

    /**
     * Puts a space after every character, trailing space included. Example: "AB12" becomes "A B 1
     * 2 ". Null or empty gives "".
     */
    public static String getSpaceStr(String plateNum) {
        String retPlateNum = "";
        if (!TextUtils.isEmpty(plateNum)) {
            int lenght = plateNum.length();
            String str1;
            for (int i = 0; i < lenght; i++) {
                str1 = plateNum.substring(i, i + 1);
                retPlateNum += str1.concat(" ");
            }
        }
        return retPlateNum;
    }

    /**
     * 显示提示信息 Dialog
     *
     * @param context
     * @param msg
     * @param listener
     * @param isCancel
     */
    public static void showOnlyMsgDialog(Context context, String msg,
                                         final ParkCallBackListener listener, boolean isCancel) {
        // A null context or a finishing activity skips the dialog, so no window is opened for an
        // activity that is going away.
        if (context == null)
            return;
        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            return;
        }
        final PromptDialog dialog = new PromptDialog(context);
        dialog.setCanceledOnTouchOutside(isCancel);
        dialog.setCancelable(isCancel);
        // The buttons are looked up only after show(), because Dialog.show() runs the dialog's
        // onCreate the first time it is shown.
        dialog.show();

        Button button_cal = (Button) dialog
                .findViewById(R.id.prompt_cal);
        Button button_set = (Button) dialog
                .findViewById(R.id.prompt_sub);
        button_cal.setVisibility(View.GONE);
        button_set.setText(context.getString(R.string.warm_prompt_i_know));
        TextView promptText = (TextView) dialog.findViewById(R.id.prompt_text);
        promptText.setText(msg);
        dialog.setButtonOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listener is optional. The dialog is dismissed first in either case.
                if (listener != null) {
                    listener.callBackOnly();
                }
            }
        });
    }

    /**
     * 显示提示信息 Dialog
     *
     * @param context
     * @param msg
     * @param listener
     * @param isCancel
     */
    public static void showSelectMsgDialog(Context context, String msg,
                                           final ParkCallBackListener listener, boolean isCancel) {
        if (context == null)
            return;
        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            return;
        }
        final PromptDialog dialog = new PromptDialog(context);
        dialog.setCanceledOnTouchOutside(isCancel);
        dialog.show();
        dialog.setProgressMsg(msg);
        Button button_cal = (Button) dialog
                .findViewById(R.id.prompt_cal);
        Button button_set = (Button) dialog
                .findViewById(R.id.prompt_sub);
        button_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null)
                    listener.callBackOnly();
            }
        });
        button_cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 显示提示信息 Dialog
     *
     * @param context
     * @param msg
     * @param listener
     * @param isCancel
     */
    public static void showSelectMsgDialog(Context context, String msg,
                                           final ParkCallBackListener listener,
                                           final ParkCallBackListener calListener, boolean isCancel,
                                           String subName, String calName) {
        if (context == null)
            return;
        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            return;
        }
        final PromptDialog dialog = new PromptDialog(context);
        dialog.setCanceledOnTouchOutside(isCancel);
        dialog.show();
        dialog.setProgressMsg(msg);
        Button button_cal = (Button) dialog
                .findViewById(R.id.prompt_cal);
        Button button_set = (Button) dialog
                .findViewById(R.id.prompt_sub);
        if (!TextUtils.isEmpty(subName))
            button_set.setText(subName);
        if (!TextUtils.isEmpty(calName))
            button_cal.setText(calName);
        button_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null)
                    listener.callBackOnly();
            }
        });
        button_cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (calListener != null)
                    calListener.callBackOnly();
            }
        });

    }

    /**
     * Runs the callback on the UI thread about 5000 ms later, using a one-thread scheduled
     * executor.
     */
    public static void testRunnable(final Activity mContext,
                                    final TestCallBack callBack) {
        ScheduledThreadPoolExecutor mScheduled;
        mScheduled = new ScheduledThreadPoolExecutor(1);
        mScheduled.schedule(new TimerTask() {
            @Override
            public void run() {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(callBack!=null){
                            callBack.callBack();
                        }
                    }
                });

            }
        }, 5000, TimeUnit.MILLISECONDS);
        // shutdown() right after scheduling still lets the delayed task run, since
        // ScheduledThreadPoolExecutor keeps pending delayed tasks by default. The thread then
        // ends, so nothing leaks.
        mScheduled.shutdown();
    }

    public interface TestCallBack {
        void callBack();
    }

    /**
     * 显示回调监听
     */
    public interface ParkCallBackListener {
        void callBackOnly();
    }

    /**
     * 转换 车牌号
     *
     * @param carListData
     * @return
     */
    public static PlateNumberSelectInfo getPlateNum(ResCarPlate carListData) {
        PlateNumberSelectInfo numberSelectInfo = new PlateNumberSelectInfo();
        if (carListData == null) {
            numberSelectInfo.ifnewenergycar = "0";
            numberSelectInfo.plateNumber = "";
        } else {
            numberSelectInfo.ifnewenergycar = "1";
            numberSelectInfo.plateNumber = DataFormatUtil.getEncodedStr(
                    carListData.carnumber);
        }
        return numberSelectInfo;
    }

    /**
     * 读取缓存数据
     * @param aCache
     * @param key
     * @return
     */
    public static Object getAsObject(ACache aCache, String key) {
        byte[] data = aCache.getAsBinary(key);
        if (data == null) {
            return null;
        }
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        try {
            bais = new ByteArrayInputStream(data);
            ois = new ObjectInputStream(bais);
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Each stream is closed in its own try block, so a failure on the first close does not
            // stop the second.
            try {
                if (bais != null)
                    bais.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (ois != null)
                    ois.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否需要登录
     */
    public static boolean isNotLogin(Activity mContext, int requestCode) {
        // Same gate with no extras passed to LoginActivity.
        return isNotLogin(mContext, null, requestCode);
    }

    /**
     * @param mContext
     * @return
     */
    public static boolean isNotLogin(Activity mContext, Bundle bundle, int requestCode) {
        // The local holds the logged-in state. The method returns true, meaning
        // the caller must stop, only when the user is not logged in, and in that case it has
        // already started LoginActivity with the given bundle and request code.
        boolean isLogin = SettingPreferences.getInstance().isLogin();
        if (!isLogin) {
            LoginActivity.to(mContext, bundle, requestCode);
        }
        return !isLogin;
    }

    public static void toViolationInquiry(Context mContext) {
    }

    /**
     * 回到Main
     */
    public static void toBackMain(Context mContext) {
        toBackMain(mContext,null);
    }

    /**
     * 跳到Main
     *
     * @param key 标签
     */
    public static void toBackMain(Context mContext,String key) {
        if (mContext != null) {
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if(key!=null&&!key.isEmpty()){
                intent.putExtra("extra_tab_flag",key);
            }
            mContext.startActivity(intent);
        }
    }

    /**
     * 钱包页面
     *
     * @param mContext
     */
    public static void toWallet(Context mContext, String id) {
        if (mContext != null) {
            Intent intent = new Intent(mContext, WalletSubActivity.class);
            if (id != null) {
                intent.putExtra("rechargeid", id);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        }
    }

    /**
     *
     * 携带flags 钱包页面
     *
     * @param mContext
     */
    public static void toWallet(Context mContext, String id, Integer flag) {
        if (mContext != null) {
            Intent intent = new Intent(mContext, WalletSubActivity.class);
            if (id != null) {
                intent.putExtra("rechargeid", id);
            }
            if (flag != null) {
                intent.addFlags(flag);
            }
            mContext.startActivity(intent);
        }
    }

    /**
     * 违章查询记录
     *
     * @param mContext
     */
    public static void toViolationInquiryRecord(Context mContext, String carNum) {
        if (mContext != null) {
            Intent intent = new Intent(mContext, RefreshViolationInquiryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // carNum is put in even when it is null.
            intent.putExtra("carNum", carNum);
            mContext.startActivity(intent);
        }
    }

    /**
     * 跳转到停车页面
     */
    public static void toParking(Context mContext) {
        if (mContext != null) {
            ParkingActivity.to(mContext);
        }
    }


    /**
     * The order of checks matters: first the login gate, then arrears, which only shows a dialog,
     * and only then the road-parking state. FastParkActivity opens when there is no road parking.
     * Otherwise the content text is shown as a toast if non-empty.
     */
    public static void toPark(Activity mContext, String content) {
        if (mContext == null)
            return;
        if (AppFunctionUtil.isNotLogin(mContext, DEFAULT_LOGIN_REQ_CODE)) {
            return;
        }
        if(MainPresenter.hasBacks){
            showOnlyMsgDialog(mContext, mContext.getString(R.string.tips_payment_arrears_order), null, true);
        }else if (!HomePresenter.hasRoadParking()) {
            FastParkActivity.build().to(mContext, 0);
        } else if (!TextUtils.isEmpty(content)) {
            TagUtil.showToast(content);
        }
    }

    /**
     * 启动停车服务（上传位置点）
     *
     * @param context 环境
     */
    public static void uploadUserLoc(Context context){
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("service", UpdateService.CONSTANT_UPLOAD_LOC);
        context.startService(intent);
    }

    /**
     * The three post methods share the same second argument and differ only in the first string.
     * Subscribers tell the park-success, refresh and clock events apart by that value.
     */
    public static void postParkSuccess(){
        RxBus.getDefault().post("com.lanlatro.epark.pub.park.success.acition","CONSTANT_FLAG_PARK_ACTION");
    }

    public static void refreshParkDataNow(){
        RxBus.getDefault().post("com.lanlatro.epark.pub.park.park.refresh.acition","CONSTANT_FLAG_PARK_ACTION");

    }
    public static void postShowClock(){
        RxBus.getDefault().post("com.lanlatro.epark.pub.park.clock.show.acition","CONSTANT_FLAG_PARK_ACTION");

    }
    /**
     * Maps a MainItemInfo page constant to a screen. Most account screens first pass isNotLogin
     * and return if login was started. News, register, about, guidance, off-road parking, car life
     * and one-day card open directly. An unknown page does nothing.
     */
    public static void swithNativePage(Activity mContext, int page) {

        if (page == MainItemInfo.MAIN_ITEM_TYPE_NEWS) {// 新闻
            mContext.startActivity(new Intent(mContext, RefreshNewsActivity.class));
        } else if (page == MainItemInfo.MAIN_ITEM_TYPE_RECHARGE || page == MainItemInfo.MAIN_ITEM_TYPE_TO_RECHARGE) {
            // 充值
            if (AppFunctionUtil.isNotLogin(mContext, DEFAULT_LOGIN_REQ_CODE)) {
                return;
            }
            RechargeSubActivity.to(mContext);
        } else if (page == MainItemInfo.MAIN_ITEM_TYPE_BIND_PLATE) {
            //绑定车牌
            if (AppFunctionUtil.isNotLogin(mContext, DEFAULT_LOGIN_REQ_CODE)) {
                return;
            }
            BindPlatesActivity.to(mContext);
        } else if (page == MainItemInfo.MAIN_ITEM_TYPE_BACK) {
            //停车查询（补录）
            if (AppFunctionUtil
                    .isNotLogin(mContext, DEFAULT_LOGIN_REQ_CODE)) {
                return;
            }

            RefreshBackRecordingActivity.to(mContext);
        } else if (page == MainItemInfo.MAIN_ITEM_TYPE_STOP_RECORD) {
            //停车记录
            if (AppFunctionUtil
                    .isNotLogin(mContext, DEFAULT_LOGIN_REQ_CODE)) {
                return;
            }

            // A class registered under this key in Controller replaces the default record screen.
            // A null lookup falls back to RefreshStopRecordingActivity.
            Class<?> pcClass =  Controller.intent().getClass("ITEM_MINE_PARK_RECORD");
            mContext.startActivity(new Intent(mContext, pcClass==null? RefreshStopRecordingActivity.class :pcClass));

        } else if (page == MainItemInfo.MAIN_ITEM_TYPE_PAY_OTHER) {
            //他人代缴
            if (AppFunctionUtil
                    .isNotLogin(mContext, DEFAULT_LOGIN_REQ_CODE)) {
                return;
            }
            Class<?> payClass =  Controller.intent().getClass("ITEM_HOME_PAYMENT_OTHERS");
            mContext.startActivity(new Intent(mContext, payClass==null? RefreshPayForOtherRecordingActivity.class : payClass));
        } else if (page == MainItemInfo.MAIN_ITEM_TYPE_REGISTER) {
            //注册
            RegisterActivity.to(mContext);
        } else if (page == MainItemInfo.MAIN_ITEM_TYPE_COUPONNO) {
            //我的优惠券
            if (AppFunctionUtil
                    .isNotLogin(mContext, DEFAULT_LOGIN_REQ_CODE)) {
                return;
            }
            CouponSubActivity.to(mContext);
        } else if (page == MainItemInfo.MAIN_ITEM_TYPE_AUTO_PAY) {
            //自动支付
            if (AppFunctionUtil
                    .isNotLogin(mContext, DEFAULT_LOGIN_REQ_CODE)) {
                return;
            }
            SettingActivity.toAutoPay(mContext);
        } else if (page == MainItemInfo.MAIN_ITEM_TYPE_TO_PARK) {

            //扫码
            toPark(mContext,"");
        } else if (page == MainItemInfo.MAIN_ITEM_TYPE_CONTRIBUTION_RECORD) {//公益贡献记录
            if (AppFunctionUtil
                    .isNotLogin(mContext, DEFAULT_LOGIN_REQ_CODE)) {
                return;
            }
            mContext.startActivity(new Intent(mContext, RefreshContributionRecordActivity.class));
        } else if (page == MainItemInfo.MAIN_ITEM_TYPE_RESERVED_STOP) {//  我的预约
            if (AppFunctionUtil
                    .isNotLogin(mContext, DEFAULT_LOGIN_REQ_CODE)) {
                return;
            }
            AppFunctionUtil.openActivity(mContext, ReservedStopActivity.class);

        } else if (page == MainItemInfo.MAIN_ITEM_TYPE_LOGO) {//  关于
            // The about page is a web view opened with a fixed title and URL.
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("title", "示例公司");
            intent.putExtra("url", "http://www.company.example/about/about.html");
            mContext.startActivity(intent);


        } else if (page == MainItemInfo.MAIN_ITEM_TYPE_PARKING_GUIDANCE) {//车位导航
            ParkingNearActivity.to(mContext);

        } else if (page == MainItemInfo.MAIN_ITEM_TYPE_ROAD_PARKING) {//路面停车

            if (AppFunctionUtil.isNotLogin(mContext, DEFAULT_LOGIN_REQ_CODE)) {
                return;
            }
            mContext.startActivity(new Intent(mContext, ParkRoadList.class));

        } else if (page == MainItemInfo.MAIN_ITEM_TYPE_OFF_ROAD_PARKING) {//路外停车

            mContext.startActivity(new Intent(mContext, BenthListActivity.class));


        } else if (page == MainItemInfo.MAIN_ITEM_TYPE_CAR_LIFE_SERVICE) {//汽车生活服务
            mContext.startActivity(new Intent(mContext, MapLifeActivity.class));

        }else if (page == MainItemInfo.MAIN_ITEM_TYPE_ONE_DAY_CARD) {//一日卡
            mContext.startActivity(new Intent(mContext, CardOneDayActivity.class));
        }
    }


    /**
     * Codes "1" to "10" go through swithNativePage, so its login checks apply. "99" opens acturl
     * in a web view with no title. An unknown non-empty code does nothing, even when acturl is
     * set. An empty code with a non-empty acturl opens it titled "活动".
     */
    public static void toSwithPage(Activity mContext, ResPromotionEntity entity) {
        if (entity == null)
            return;
        if (!TextUtils.isEmpty(entity.nexttype)) {

            if ("1".equals(entity.nexttype)) {// 注册
                swithNativePage(mContext, MainItemInfo.MAIN_ITEM_TYPE_REGISTER);
            } else if ("2"
                    .equals(entity.nexttype)) {//充值
                swithNativePage(mContext, MainItemInfo.MAIN_ITEM_TYPE_TO_RECHARGE);

            } else if ("3".equals(entity.nexttype)) {//扫一扫
                swithNativePage(mContext, MainItemInfo.MAIN_ITEM_TYPE_TO_PARK);

            } else if ("4".equals(entity.nexttype)) {//资讯
                swithNativePage(mContext, MainItemInfo.MAIN_ITEM_TYPE_NEWS);

            } else if ("5".equals(entity.nexttype)) {//补录
                swithNativePage(mContext, MainItemInfo.MAIN_ITEM_TYPE_BACK);

            } else if ("6".equals(entity.nexttype)) {//绑定车牌
                swithNativePage(mContext, MainItemInfo.MAIN_ITEM_TYPE_BIND_PLATE);

            } else if ("7".equals(entity.nexttype)) {//停车记录
                swithNativePage(mContext, MainItemInfo.MAIN_ITEM_TYPE_STOP_RECORD);
            } else if ("8".equals(entity.nexttype)) {//他人代缴
                swithNativePage(mContext, MainItemInfo.MAIN_ITEM_TYPE_PAY_OTHER);
            } else if ("9".equals(entity.nexttype)) {//我的优惠券
                swithNativePage(mContext, MainItemInfo.MAIN_ITEM_TYPE_COUPONNO);
            }else if ("10".equals(entity.nexttype)) {//一日卡
                swithNativePage(mContext, MainItemInfo.MAIN_ITEM_TYPE_ONE_DAY_CARD);
            } else if ("99".equals(entity.nexttype)) {//活动
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", entity.acturl);
                mContext.startActivity(intent);
            }
        } else if (!TextUtils.isEmpty(entity.acturl)) {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("url", entity.acturl);
            intent.putExtra("title", "活动");
            mContext.startActivity(intent);

        }
    }

    /**
     * 跳转到拨打电话
     */
    public static void toMakeTel(Context mContext, String tel) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed. NEW_TASK allows the call from a non-activity context.
        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + tel));
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(phoneIntent);
    }

    /**
     * 获取距离信息
     * 厂商经纬度 targetLng targetLat
     * 我的经纬度 lng lat
     *
     * @param lng
     * @param lat
     * @return
     */
    public static String getDistance(String lat, String lng, String targetLng, String targetLat) {
        String distance = "";
        if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat) && !TextUtils.isEmpty(targetLng) && !TextUtils.isEmpty(targetLat)) {


            // Each target coordinate may hold at most one dot. "30.5" splits into 2 parts and
            // passes, while "30.5.1" splits into 3 and gives "".
            if (targetLng.replace(".", " ").split(" ").length <= 2 && targetLat.replace(".", " ").split(" ").length <= 2) {
                // The parameters arrive as (lat, lng, ...), but the second point is given as
                // (targetLng, targetLat), and all four are passed on in longitude-then-latitude
                // order.
                double dJuli = MathsUtil.getShortDistance(Double.parseDouble(lng), Double.parseDouble(lat), Double
                        .parseDouble(targetLng), Double.parseDouble(targetLat));
                // Above 1000 the value is shown in km, e.g. 1500 gives the formatted 1.5 plus
                // "km". Exactly 1000 stays in metres.
                if (dJuli > 1000) {
                    distance = MathsUtil.formatDistanceData(dJuli / 1000 + "") + "km";
                } else
                    distance = MathsUtil.formatDistanceData(dJuli + "") + "m";
            } else {
                return "";
            }
        } else {
            return "";
        }
        return distance;
    }

    /**
     * Formats a distance in metres given as text with the same km or m rule. Null, empty or
     * non-numeric input gives "", and clearing distance in the catch is what routes it there.
     */
    public static String getDistance(String distance) {
        String dis = "";
        if (!TextUtils.isEmpty(distance)) {
            double dJuli = 0;
            try {
                dJuli = Double.parseDouble(distance);
            } catch (Exception e) {
                distance = "";
            }
            if (!TextUtils.isEmpty(distance)) {
                if (dJuli > 1000) {
                    dis = MathsUtil.formatDistanceData(dJuli / 1000 + "") + "km";
                } else
                    dis = MathsUtil.formatDistanceData(dJuli + "") + "m";
            } else {
                return "";
            }


        }

        return dis;
    }

    /**
     * Lists every installed package and checks for an exact package-name match.
     */
    private static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * Returns null when the package has no launchable activity or is not installed.
     */
    private static Intent getLaunchIntent(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        return packageManager.getLaunchIntentForPackage(packageName);
    }

    /**
     * Opens the app when it can be launched. Otherwise it opens the store page for the package
     * through a market URI.
     */
    public static void toOneApp(Activity mContext, String pak) {
        Intent start = getLaunchIntent(mContext, pak);
        if (start != null) {
            mContext.startActivity(start);
        } else {
            Uri uri = Uri.parse("market://details?id=" + pak);
            Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
            //未安装时跳转到应用市场
            mContext.startActivity(mIntent);
        }

    }




}
