/*
 * Drives vehicle certification in two stages. uploadPic sends each photo through upLoadHeadPic
 * under a generated file name, and its success callback records that name in slot 1 or 2. Once
 * both slots are filled it calls submitCertification, which sends the plate and both names to
 * uploadCarCertified. The four fields hold this state across calls, so the two uploads may finish
 * in either order. The view learns the final outcome through onAuthenticationSuccess or
 * onAuthenticationFail, while upload failures only show a toast or message and dismiss loading.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.http.exception.InvalidException;
import com.synedex.ecarnetwork.http.exception.UserException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.home.interfaces.AuthenticationContract;
import com.lanlatro.epark.trinity.home.model.AuthenticationModel;

import java.io.File;
import java.util.TreeMap;

import rx.Subscription;

public class AuthenticationPresenter extends BasePresenter<AuthenticationContract.IViewSub, AuthenticationModel> {
    public AuthenticationPresenter(Activity mContext, AuthenticationContract.IViewSub mView, AuthenticationModel mModel) {
        super(mContext, mView, mModel);
    }

    /**
     * Submits the plate and the two stored upload names to
     * uploadCarCertified. Call it only after both uploads succeed; before that the names are still
     * null.
     */
    public void submitCertification(BindCarInfo info) {
        String number = info.getCarnumber();
        final String phone = SettingPreferences.getInstance().getUserPhone();

        Subscription subscription = mModel.uploadCarCertified(number, fileName1, fileName2)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase result) {
                        mView.onAuthenticationSuccess();
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        super.onUserError(ex);
                        // The base error handling runs before the view is told the certification
                        // failed.
                        mView.onAuthenticationFail();
                    }
                });
        rxManage.add(subscription);
    }

    private boolean isupload1;
    private boolean isupload2;
    /**
     * Hold the name of the last successful upload for each slot. submitCertification reads them as
     * they are when it runs, so a later re-upload replaces the name sent next.
     */
    private String fileName1, fileName2;

    /**
     * Uploads one picture. A fileindex of 1 or 2 fills that slot; any other value uploads but
     * fills no slot. Once both slots have succeeded, submitCertification submits them.
     */
    public void uploadPic(final String filePath, final BindCarInfo info, final int fileindex) {
        String carNum = info.getCarnumber();
        final String finalFileName;
        String fileName = "";
        // With an empty or null path no name is generated, and the upload is still requested with
        // an empty file name.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (!file.exists()) {
                fileName = "";
                Toast.makeText(mContext, "文件不存在", Toast.LENGTH_SHORT).show();
                // A missing file shows a toast and throws before any request is built, so nothing
                // is added to rxManage and the exception reaches the caller.
                throw new UserException("文件不存在");
            }
            // The u entry of this map supplies the middle of the name; a clock reading of 123 with
            // a u of abc gives 123_abc.jpg.
            TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
            //文件名，规则=上传时间_u.jpg
            fileName = String.valueOf(System.currentTimeMillis()).concat("_").concat(treeMap.get("u")).concat(".jpg");
        }
        // Copied into a final local so the anonymous subscriber can store the exact name that was
        // uploaded.
        finalFileName = fileName;
        Subscription subscription = mModel.upLoadHeadPic(filePath, finalFileName)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResBase>(null, null) {
                    @Override
                    protected void onUserSuccess(ResBase result) {
                        // A response whose state is not 1 still arrives here; it fills no slot and
                        // only shows a toast.
                        if (result.state == 1) {
                            switch (fileindex) {
                                case 1:
                                    isupload1 = true;
                                    fileName1 = finalFileName;
                                    break;
                                case 2:
                                    isupload2 = true;
                                    fileName2 = finalFileName;
                                    break;
                                default:
                                    break;
                            }
                            // The flags are never reset, so re-uploading either picture after both
                            // succeeded calls submitCertification again.
                            if (isupload1 && isupload2) {
                                submitCertification(info);
                            }
                        } else {
                            Toast.makeText(mContext, "图片提交失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.dismissLoading();
                        super.onUserError(ex);
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        mView.dismissLoading();
                        super.onUnifiedError(ex);
                    }

                    @Override
                    protected void onCheckNgisFailed(Context act, InvalidException ex) {
                        // When the exception carries a response whose state isn't 1, its message
                        // is shown before the base handling and the loading dismissal.
                        ResBase result = ex.getResObj();
                        if (result != null && result.state != 1) {
                            mView.showMsg(result.msg);
                        }
                        super.onCheckNgisFailed(act, ex);
                        mView.dismissLoading();
                    }
                });
        rxManage.add(subscription);
    }
}
