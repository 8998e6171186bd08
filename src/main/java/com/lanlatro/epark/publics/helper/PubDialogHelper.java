/*
 * Gives one screen its dialogs: a loading bar, a GPS dialog, a share dialog, and a PromptDialog
 * and a PromptDialogact that are reused and set up again on each call. Most message methods go
 * through showMsgDialog or showactDialog, which create the dialog on first use, show it if hidden
 * and then reset text, buttons and callbacks; callers change the title after that. reLogin clears
 * the session through exitAction and shows an UpdateDialog kept in a static map keyed by the
 * context's simple class name, so each screen class holds at most one. onDestroy dismisses
 * everything, removes this screen's relogin entry and sets the context to null.
 */
package com.lanlatro.epark.publics.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.publics.view.loading.ProgressDialogBar;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.DialogGPS;
import com.lanlatro.epark.view.PromptDialog;
import com.lanlatro.epark.view.PromptDialogact;
import com.lanlatro.epark.view.UpdateDialog;
import com.lanlatro.epark.view.dialog.ShareRechargeDialog;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public class PubDialogHelper {
    private Context mContext;
    private PromptDialog promptDialog;
    private ProgressDialogBar mProgressBar = null;
    private ShareRechargeDialog shareDialog;
    /**
     * Static, so it is shared by every helper instance; reLogin creates it and
     * removeOneReloginDialog sets it to null once it is empty.
     */
    private static Map<String, UpdateDialog> reLoginMap;
    private PromptDialogact promptDialogact;
    public PromptDialog getPromptDialog() {
        return promptDialog;
    }

    public PromptDialogact getPromptDialogact() { return promptDialogact; }

    public ShareRechargeDialog getShareDialog() {
        return shareDialog;
    }

    public void setShareDialog(ShareRechargeDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    public PubDialogHelper(Context context) {
        this.mContext = context;
    }

    public void showLoading() {
        // The bar is created once per helper; both checks do nothing after onDestroy has cleared
        // the context.
        if (mProgressBar == null && mContext != null) {
            mProgressBar = new ProgressDialogBar(mContext);
        }
        if (mContext != null && mProgressBar != null && !mProgressBar.isShowing()) {
            mProgressBar.show();
        }
    }

    public void dismissLoading() {
        // Calls dismiss without checking isShowing first.
        if (mContext != null && mProgressBar != null) {
            mProgressBar.dismiss();
        }
    }

    public DialogGPS dialogGPS;

    public void showGPSDialog(final Activity context) {
        //创建提示Dialog
        if (dialogGPS == null) {
            dialogGPS = new DialogGPS(context);
            dialogGPS.setCanceledOnTouchOutside(false);
            dialogGPS.show();
            dialogGPS.setButtonCancelOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogGPS.dismiss();
                }
            });
            dialogGPS.setButtonComfomOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Any exception from AppUiUtil is printed and the dialog below is still
                        // dismissed.
                        AppUiUtil.getAppDetailSettingIntent(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialogGPS.dismiss();
                }
            });
        } else {
            if (!dialogGPS.isShowing()) dialogGPS.show();
        }

    }

    /*
     * 只提示一条信息
     * @param message The content displayed to the user
     * @param subCallBack operation after clicking confirm
     * @param cancelable click outside to hide or confirm or not.
     * */
    public void showOnlyMsgDialog(Object message, String titleTips, PubDialogListener subCallBack, boolean cancelable) {
        String sureString = mContext.getString(R.string.warm_prompt_i_know);
        showMsgDialog(message, subCallBack, null, cancelable, sureString, "", false,false,false);

        // An empty title falls back to the default prompt string, and the top-tips style is then
        // switched on to show it.
        if (TextUtils.isEmpty(titleTips)) titleTips = mContext.getString(R.string.warm_prompt);
        if (!TextUtils.isEmpty(titleTips)) {
            promptDialog.setMainTips(titleTips);
            promptDialog.setTopTipsStyle(true);
        }
    }

    /**
     * 提示选择
     *
     * @param message
     * @param subCallBack  确定
     * @param cancelable   false 不可消失 true  可消失
     * @param submitBtnName
     * @param cancelBtnName
     */
    public void showSubmitDialog(Object message, String submitBtnName, String cancelBtnName,  PubDialogListener subCallBack,  boolean cancelable,  boolean isSubmit) {
        if (TextUtils.isEmpty(cancelBtnName)) {
            // The label is passed in the first button-name slot of showMsgDialog with "" as the
            // second, and submitBtnName is not passed on.
            cancelBtnName = "知道了";
        }

        // isSubmit is fixed to true and the caller's isSubmit flag goes into the isSubmitBtn slot
        // of setSubmitState.
        showMsgDialog(message, subCallBack, null, cancelable, cancelBtnName, "", false,true,isSubmit);
    }

    /*
     * 提示两个选项：可以是确定和取消
     *  @param submitBtnName 确定按钮上的文字
     *  @param subCallBack 点击确定之后的操作
     *  @param calBack 点击取消之后的操作
     *  @param cancelable 点击外部消失或者确定取消
     * */
    public void showSelectDialog(Object message,  PubDialogListener subCallBack,  PubDialogListener calCallBack,
                                 boolean cancelable, String submitBtnName, String cancelBtnName) {
        // Empty labels fall back to "确定" and "取消" before the two-button dialog is built.
        if (TextUtils.isEmpty(submitBtnName)) {
            submitBtnName = "确定";
        }
        if (TextUtils.isEmpty(cancelBtnName)) {
            cancelBtnName = "取消";//取消
        }

        showMsgDialog(message, subCallBack, calCallBack, cancelable, submitBtnName, cancelBtnName, true,false,false);
        // message must be non-null here; text that contains "购券" gets the "购券须知" title and any
        // other text gets the default prompt title.
        if(message.toString().contains("购券")) {
            promptDialog.setMainTips("购券须知");
        }else {
            promptDialog.setMainTips(mContext.getString(R.string.warm_prompt));//"提示"
        }
    }

    public void showactDialog(Object message,  PubDialogListener subCallBack,  PubDialogListener calCallBack,
                              boolean cancelable, String submitBtnName, String cancelBtnName) {
        if (TextUtils.isEmpty(submitBtnName)) {
            submitBtnName = "确定";
        }
        if (TextUtils.isEmpty(cancelBtnName)) {
            cancelBtnName = "取消";//取消
        }

        // Same flow as showSelectDialog, but it works on the separate PromptDialogact instance.
        showactDialog(message, subCallBack, calCallBack, cancelable, submitBtnName, cancelBtnName, true,false,false);
        if(message.toString().contains("购券")) {
            promptDialogact.setMainTips("购券须知");
        }else {
            promptDialogact.setMainTips(mContext.getString(R.string.warm_prompt));//"提示"
        }
    }

    public void showSelectDialogTips(Object message, String tips, PubDialogListener subCallBack, PubDialogListener calCallBack,
                                     boolean cancelable, String submitBtnName, String cancelBtnName) {
        // showSelectDialog has already set a title, and this replaces it with tips when tips is
        // given.
        showSelectDialog(message, subCallBack, calCallBack, cancelable, submitBtnName, cancelBtnName);
        if (!TextUtils.isEmpty(tips)) {
            promptDialog.setMainTips(tips);
        } else {
            promptDialog.setMainTips(mContext.getString(R.string.warm_prompt));//"提示"
        }
    }

    /**
     * 显示消息框
     * */
    public PromptDialog showMsgDialog(Object message, PubDialogListener subCallBack, final PubDialogListener calCallBack, boolean cancelable, String submitBtnName, String cancelBtnName, boolean isSelect,boolean isSubmit,boolean isSubmitBtn) {

        // One PromptDialog per helper: a call made while it shows replaces its message, buttons
        // and callbacks in place, without opening a second dialog.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(mContext);
        }
        if (!promptDialog.isShowing()) {
            promptDialog.show();
        }
        promptDialog.setCanceledOnTouchOutside(cancelable);
        promptDialog.setCancelable(cancelable);
        promptDialog.setProgressMsg(message);
        promptDialog.hideBottomGif();
        promptDialog.setBtnName(submitBtnName, cancelBtnName);
        promptDialog.setBtnVisible(true, isSelect);
        promptDialog.setTopTipsStyle(isSelect);//为选择提示框
        promptDialog.setSubmitState(isSubmit,isSubmitBtn);
        // Each button closes the dialog before calling its callback, and a null callback just
        // closes it; the first listener runs subCallBack and the second calCallBack.
        promptDialog.setBtnCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promptDialog.dismiss();
                if (subCallBack != null) {
                    subCallBack.callBack();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promptDialog.dismiss();
                if (calCallBack != null) {
                    calCallBack.callBack();
                }
            }
        });
        return promptDialog;
    }

    public PromptDialog showactDialog(Object message, PubDialogListener subCallBack, final PubDialogListener calCallBack, boolean cancelable, String submitBtnName, String cancelBtnName, boolean isSelect, boolean isSubmit, boolean isSubmitBtn) {

        // Lazily created like promptDialog, but hideBottomGif is not called on this dialog.
        if (promptDialogact == null) {
            promptDialogact = new PromptDialogact(mContext);
        }
        if (!promptDialogact.isShowing()) {
            promptDialogact.show();
        }
        promptDialogact.setCanceledOnTouchOutside(cancelable);
        promptDialogact.setCancelable(cancelable);
        promptDialogact.setProgressMsg(message);
        promptDialogact.setBtnName(submitBtnName, cancelBtnName);
        promptDialogact.setBtnVisible(true, isSelect);
        promptDialogact.setTopTipsStyle(isSelect);//为选择提示框
        promptDialogact.setSubmitState(isSubmit,isSubmitBtn);
        promptDialogact.setBtnCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promptDialogact.dismiss();
                if (subCallBack != null) {
                    subCallBack.callBack();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promptDialogact.dismiss();
                if (calCallBack != null) {
                    calCallBack.callBack();
                }
            }
        });
        return promptDialog;
    }

    /**
     * Callback with no arguments that the two dialog buttons run after they dismiss the dialog.
     */
    public interface PubDialogListener {
        void callBack();
    }

    /**
     * 重新登录
     *
     * @param reason
     */
    public void reLogin(String reason) {

        String content = mContext.getString(R.string.logout_tips);
        // The session is cleared at once, before the dialog shows, and again when the user
        // confirms.
        exitAction(mContext);

        TagUtil.showLogDebug("显示登出dialog");

        if (reLoginMap == null) {
            reLoginMap = new HashMap<>();
        }

        // The lookup uses the context's simple class name, so screens of the same class share one
        // dialog and other screen classes get their own.
        UpdateDialog reLoginDialog = getLoginDialog();
        if (reLoginDialog == null) {
            reLoginDialog = new UpdateDialog(mContext);
            reLoginDialog.setCanceledOnTouchOutside(false);
            reLoginDialog.show();
            TagUtil.showLogDebug("LOGIN_TIMEOUT reLoginDialog.show();");
            reLoginDialog.hideCustomBtn1();
            reLoginDialog.setProgressMsg(content);
            reLoginDialog.setProgressMsgDes("");
            reLoginDialog.findViewById(R.id.prompt_sub).setBackgroundResource(R.drawable.pub_btn_submit_selector);
            reLoginDialog.setButton2OnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                         exitAction(mContext);
                         // If the context's class name contains "merchant", MainActivity is
                         // started first with NEW_TASK and CLEAR_TOP; LoginActivity opens in both
                         // cases.
                         if(isExistMainActivity(mContext,"merchant")) {
                             Intent Act = new Intent(mContext, MainActivity.class);
                             Act.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                             mContext.startActivity(Act);
                         }
                         LoginActivity.to(mContext);
                         // Closes this screen's dialog and then every other screen's relogin
                         // dialog, and empties the shared map.
                         getLoginDialog().dismiss();
                         clearReloginDialog();
                }
            }, "确定", R.drawable.pub_btn_submit_color_selector);
            setLoginDialog(reLoginDialog);
        } else if (!reLoginDialog.isShowing()) {
            TagUtil.showLogDebug("LOGIN_TIMEOUT !reLoginDialog.isShowing()");
            reLoginDialog.show();
        } else {
            reLoginDialog.setProgressMsg(content);
        }
    }

    /**
     * Reads the application label through its resource id; any exception is printed and null is
     * returned.
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean isExistMainActivity(Context context,String need) {
        // Substring test on the fully qualified class name, so a class in a package that includes
        // "merchant" matches.
        final String activityName = context.getClass().getName();
        if (activityName.contains(need)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Dismisses every showing dialog in the map and empties it, but keeps the map object.
     */
    private synchronized void clearReloginDialog() {
        if (reLoginMap != null) {
            Collection<UpdateDialog> values = reLoginMap.values();
            UpdateDialog reLoginDialog;
            for (Iterator<UpdateDialog> iterator = values.iterator(); iterator.hasNext(); ) {
                reLoginDialog = iterator.next();
                if (reLoginDialog.isShowing()) {
                    reLoginDialog.dismiss();
                }
            }
            reLoginMap.clear();
        }
    }

    /**
     * Dismisses this screen's dialog and removes its entry, whether or not it is showing.
     * The map is dropped once empty.
     */
    private synchronized void removeOneReloginDialog() {
        if (reLoginMap != null) {
            UpdateDialog reLoginDialog = getLoginDialog();
            if (reLoginDialog != null) {
                reLoginDialog.dismiss();
                reLoginMap.remove(mContext.getClass().getSimpleName());
            }
            if (reLoginMap.isEmpty()) {
                reLoginMap = null;
            }
        }

    }

    /**
     * reLoginMap must be non-null here; reLogin creates it first and removeOneReloginDialog checks
     * for null before calling.
     */
    private UpdateDialog getLoginDialog() {
        return reLoginMap.get(mContext.getClass().getSimpleName());
    }

    private void setLoginDialog(UpdateDialog reLoginDialog) {
        reLoginMap.put(mContext.getClass().getSimpleName(), reLoginDialog);
    }

    public static void exitAction(Context context) {
        // Stops UpdateService, clears the stored user data, cancels all pending requests and posts
        // false tagged LOGIN_EXIT_FLAG.
        context.stopService(new Intent(context, UpdateService.class));
        SettingPreferences.getInstance().clearUserMsg(true);
        ApiBox.getInstance().cancleAllRequest();
        RxBus.getDefault().post(false,"LOGIN_EXIT_FLAG");
    }

    public void onDestroy() {
        // Each dialog is dismissed only if it exists, and the prompt dialogs and loading bar only
        // while showing.
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
        if (promptDialogact != null && promptDialogact.isShowing()) {
            promptDialogact.dismiss();
        }
        if (mProgressBar != null && mProgressBar.isShowing()) {
            mProgressBar.dismiss();
        }
        if (shareDialog != null) {
            shareDialog.onDestroy();
        }
        if (dialogGPS != null) {
            dialogGPS.dismiss();
        }
        // Removes only this screen class's relogin entry; other screens keep theirs.
        removeOneReloginDialog();
        dialogGPS = null;
        promptDialog = null;
        promptDialogact = null;
        mProgressBar = null;
        shareDialog = null;
        // With the context null, showLoading and dismissLoading do nothing afterwards, while the
        // other methods still need the context.
        mContext = null;
    }
}
