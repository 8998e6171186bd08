/*
 * Base activity for MVP screens. onCreate runs a fixed sequence: measure the screen, set the
 * layout from getLayoutView or getLayoutId, bind ButterKnife views, build a PubDialogHelper, then
 * call initPresenter, initData, initView and initReq. IView's loading, dialog and relogin calls go
 * to PubDialogHelper, toasts go to one cached Toast, and data-state callbacks go to an optional
 * ListNoDataView. Static fields hold the screen size, the resumed activities, a city string and a
 * location array.
 */
package com.lanlatro.epark.publics.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.synedex.mylibrary.StatusBarUtil;
import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.safe.AtyModule;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * Desc 基类基于MVP处理公共的视图操作，可以继承他初始化其他架构
 * （1）initView(...)视图绑定
 * （2）initData(...)数组数据解析与初始化
 * （3）initPresenter()初始化网络请求相关presenter
 * （4）initReq(...)网络请求
 *
 */

public abstract class BasisActivity<T extends BasePresenter> extends AppCompatActivity implements IView {

    protected Activity mContext;
    protected T mPresenter;
    protected List<BasePresenter> otherPs;
    /**
     * Shared by all instances and filled by getScreenSize; it stays 0 until the first activity is
     * created.
     */
    public static int mScreenHeight;
    public static int mScreenWidth;
    private ListNoDataView mBaseNoDataView;
    private Unbinder mUnbinder;
    public PubDialogHelper mPubDialogHelper;
    private Toast mToast;
    private long mPageStartTime = 0;//记录页面展示时间，单位毫秒

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Static initializers run in textual order, so this initializer runs after the block above and
     * is then replaced by the block below. Entries are added in onResume and removed in onPause.
     */
    public static List<Activity> activities = new ArrayList<>();
    TextView iostoastView;

    static {
        // CITY and locInfo are declared further down without initializers, so they keep the values
        // assigned here: an empty city and a two-element array of nulls.
        activities = new ArrayList<>();
        CITY = "";
        locInfo = new String[2];
    }

    public static String CITY;

    public static String[] locInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmerseModeUtils.openImmerseStatusBar(this);
        getScreenSize();
        // The layout must be set before ButterKnife.bind, because binding looks up views in the
        // inflated layout.
        setContentView();
        mUnbinder = ButterKnife.bind(this);
        // mContext must be assigned before initPubDialogHelper, which passes it to the
        // PubDialogHelper constructor. In the reverse order the helper would receive null.
        mContext = this;
        initPubDialogHelper();
        // The presenter is created before initData, initView and initReq, so those hooks can use
        // mPresenter. initReq runs last, after data and views are set up.
        initPresenter();
        initData();
        initView();
        initReq();
        Log.i("okhttp", "" + this);
    }

    /**
     * 设置延时（点击防抖）
     *
     * @param bt
     */
    protected void setEnableDelayed(View bt) {
        // The view stays disabled for 3000 ms. The delayed runnable re-enables it only while
        // mContext is non-null and the activity is not finishing, so once onDestroy clears
        // mContext the view stays disabled.
        bt.setClickable(false);
        bt.setEnabled(false);
        bt.postDelayed(new Runnable() {
            @Override
            public void run() {
                bt.removeCallbacks(this);
                if (mContext != null && !mContext.isFinishing()) {
                    bt.setClickable(true);
                    bt.setEnabled(true);
                }
            }
        }, 3000L);
    }

    /**
     * 设置布局背景
     */
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.theme_01), 0);
    }

    /**
     * 设置布局背景为白色
     */
    protected void setStatusBarToWhite() {
        StatusBarUtil.setColor(this, Color.WHITE, 50);
    }

    /**
     * 设置标题
     *
     * @param text
     */
    public void setTitleTxet(String text) {
        TextView txTitle = (TextView) findViewById(R.id.head_title);
        if (txTitle != null) txTitle.setText(text);
    }

    /**
     * 获取屏幕宽高
     */
    public void getScreenSize() {
        // A measurement runs only while either dimension is 0. Once both are set, later activities
        // reuse these static values without measuring again.
        if (mScreenWidth == 0 || mScreenHeight == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            mScreenWidth = metrics.widthPixels;
            mScreenHeight = metrics.heightPixels;
        }
    }

    public void initRxbus(){
        RxBus.getDefault().register(this);
    }
    public void initRxbus(Class clazz){
        // Compares the runtime class name with the given class. When they differ it registers with
        // the extra true argument; when they match it falls back to the plain register call.
        if(!clazz.getName().equals(getClass().getName())){
            RxBus.getDefault().register(this, true);
        }else {
            initRxbus();
        }
    }

    protected void addOtherPs(BasePresenter presenter) {
        // The list is created on the first addition. Each presenter added here gets onDestroy when
        // the activity is destroyed.
        if (otherPs == null) otherPs = new ArrayList<>();
        otherPs.add(presenter);
    }


    public abstract int getLayoutId();

    public View getLayoutView() { return null; }

    public abstract void initPresenter();

    public void initReq() {
    }

    /**
     * 所有跟UI相关的内容进行当前类内部业务逻辑操作，我们可以将其移动到UIUtil
     */
    public abstract void initView();

    protected abstract void initData();

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();//定密
        super.onResume();
        // Paired with the removal in onPause, so the list holds the instances that are between
        // resume and pause. List.remove drops one occurrence per pause.
        activities.add(this);
        UMAnalyzer.onActivityResume(this, this.getClass().getSimpleName());//标记页面，在哪里停留
    }

    @Override
    protected void onPause() {
        AtyModule.getinstance().onPause(this);//定密
        super.onPause();

        activities.remove(this);
        UMAnalyzer.onActivityPause(this, this.getClass().getSimpleName());

    }

    /**
     * 标记页面停留时间开始
     */
    public void startPageDuration() {
        mPageStartTime = SystemClock.uptimeMillis();
    }

    /**
     * 标记页面停留时间结束
     */
    public void stopPageDuration() {
        // Only a started measurement is reported. Example: 2500 ms elapsed gives (int) 2500 / 1000
        // = 2 seconds. Anything under 1000 ms gives 0 and is not reported. mPageStartTime is reset
        // afterwards in every case, so a second stop without a new start reports nothing.
        if (mPageStartTime > 0) {
            long duration = SystemClock.uptimeMillis() - mPageStartTime;
            int stayTime = (int) duration / 1000;
            if (stayTime > 0) {
                onPageDuration(stayTime);
            }
        }
        mPageStartTime = 0;
    }

    /**
     * 上报页面停留时长，单位秒
     *
     * @param stayTime 停留时间
     */
    protected void onPageDuration(int stayTime){
        //子类重写上报
    }

    public void setContentView() {
        View view = getLayoutView();
        if(view != null){
            super.setContentView(view);
        }else {
            super.setContentView(getLayoutId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPubDialogHelper.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }

        // Each extra presenter gets onDestroy, which clears its RxManage and its activity and view
        // references. The list itself is not emptied.
        if (otherPs != null) {
            for (BasePresenter presenter : otherPs) {
                presenter.onDestroy();
            }
        }
        if (mUnbinder != null) mUnbinder.unbind();

        unregisterRxbus();

        // Cleared last. After this, showMsg, showMsgLong and the setEnableDelayed runnable see a
        // null mContext and do nothing.
        mContext = null;
    }

    public void unregisterRxbus() {
        RxBus.getDefault().unregister(this);
    }

    /*---------可以公共处理的状态视图-----------*/

    private void initPubDialogHelper() {
        mPubDialogHelper = new PubDialogHelper(mContext);
    }

    @Override
    public void showLoading() {
        mPubDialogHelper.showLoading();
    }

    @Override
    public void dismissLoading() {
        mPubDialogHelper.dismissLoading();
    }

    public void showMsg(int msgpre) {
        showMsg(getString(msgpre));
    }

    @Override
    public void showMsgLong(String msg) {
        if (mContext == null) return;
        // A null or empty message is replaced with fixed fallback text, so the toast is not blank.
        if (TextUtils.isEmpty(msg)) msg = "接口异常，msg为空";

        // On API 28 (VERSION_CODES.P) a new Toast is built on every call. On other versions the
        // first Toast is kept, and only its text and duration are updated.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
        }

        if (mToast == null) mToast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setText(msg);
        mToast.show();
    }


    public void showMsg(int msgpre, Object... params) {
        showMsg(getString(msgpre, params));
    }

    @Override
    public void showMsg(String msg) {
        if (mContext == null) return;
        if (TextUtils.isEmpty(msg)) msg = "接口异常，msg为空";
        if (mToast == null) mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        // showMsg and showMsgLong share mToast, so the duration is set back to short here in case
        // the cached toast was last shown as a long one.
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setText(msg);
        mToast.show();
    }


    @Override
    public void showOnlyMsgDialog(Object dialogFlag, String msg, PubDialogHelper.PubDialogListener confirmListener
            , boolean needCancel) {
        mPubDialogHelper.showOnlyMsgDialog(dialogFlag, msg, confirmListener, needCancel);

    }

    @Override
    public void showSelectDialog(Object dialogFlag, PubDialogHelper.PubDialogListener confirmListener
            , PubDialogHelper.PubDialogListener cancelListener, boolean needCancel, String title, String msg) {
        mPubDialogHelper.showSelectDialog(dialogFlag, confirmListener, cancelListener, needCancel, title, msg);

    }

    public void showactDialog(Object dialogFlag, PubDialogHelper.PubDialogListener confirmListener
            , PubDialogHelper.PubDialogListener cancelListener, boolean needCancel, String title, String msg) {
        mPubDialogHelper.showactDialog(dialogFlag, confirmListener, cancelListener, needCancel, title, msg);

    }

    @Override
    public void showSelectDialogTips(Object dialogFlag, String tips, PubDialogHelper.PubDialogListener confirmListener
            , PubDialogHelper.PubDialogListener cancelListener, boolean needCancel, String title, String msg) {
        mPubDialogHelper.showSelectDialogTips(dialogFlag, tips, confirmListener, cancelListener, needCancel, title, msg);

    }

    @Override
    public void showSubmitDialog(Object dialogFlag, String tag, String title, PubDialogHelper.PubDialogListener confirmListener,
                                 boolean needCancel, boolean isWriteOff){
        mPubDialogHelper.showSubmitDialog(dialogFlag, tag, title, confirmListener, needCancel, isWriteOff);
    }

    @Override
    public void reLogin(Context context, String msg) {
        // The context argument is only null-checked. The relogin dialog is shown through
        // mPubDialogHelper, which does not receive this context.
        if (context != null) {
            mPubDialogHelper.reLogin(msg);
        } else {
            TagUtil.showLogDebug("httpresponse 上下文为空");
        }
    }

    /**
     * Until a view is set here, onDataFail, onDataTimeOut and onNoData do nothing.
     */
    public void setNoDataView(ListNoDataView mBaseNoData) {
        this.mBaseNoDataView = mBaseNoData;
    }


    @Override
    public void onDataFail(String msg) {
        if (mBaseNoDataView != null) {
            // A null msg is passed as an empty string.
            mBaseNoDataView.setContentState(ListNoDataView.FLAG_IMG_TYPE_FAIL_DATA, msg != null ? msg : "");
        }
    }

    @Override
    public void onDataTimeOut(String msg) {
        if (mBaseNoDataView != null) {
            mBaseNoDataView.setContentState(ListNoDataView.FLAG_IMG_TYPE_NO_NET, msg != null ? msg : "");
        }
    }

    @Override
    public void onNoData(String msg) {
        if (mBaseNoDataView != null) {
            String str = mBaseNoDataView.content;
            // Text already set on the no-data view wins over msg. A null msg becomes an
            // empty string.
            mBaseNoDataView.setContentState(ListNoDataView.FLAG_IMG_TYPE_NO_DATA, !TextUtils.isEmpty(str) ? str : msg != null ? msg : "");
        }

    }

    @Override
    public void hasNoDataCallback() {
    }
}
