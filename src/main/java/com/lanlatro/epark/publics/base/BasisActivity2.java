/*
 * Base activity that runs a fixed startup sequence in onCreate: immersive status bar, screen-size
 * caching, content view, view binding, dialog helper, then the subclass hooks for presenter, data,
 * views and the first request. It keeps static state shared by every instance: the screen size and
 * the list of currently resumed activities. Toasts reuse one Toast object, dialogs are passed to
 * PubDialogHelper, and the presenter's no-data, failure and timeout callbacks drive an optional
 * ListNoDataView. onDestroy tears down the presenters, the bindings and the RxBus registration,
 * then clears mContext.
 */
package com.lanlatro.epark.publics.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.StringRes;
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
import com.lanlatro.epark.view.ListNoDataView;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public abstract class BasisActivity2<T extends BasePresenter> extends AppCompatActivity implements IView {
    /**
     * Filled once by the first instance that calls getScreenSize and shared by all later ones;
     * zero means not yet measured.
     */
    public static int mScreenWidth, mScreenHeight;

    static {
        // Runs once when the class loads, before any instance inflates a layout that uses vector
        // drawables.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Each instance is added in onResume and removed in onPause, so the list holds the instances
     * that are currently resumed.
     */
    public static List<Activity> activities = new ArrayList<>();
    public static String CITY = "";
    public static String[] locInfo = new String[2];
    public PubDialogHelper mPubDialogHelper;
    /**
     * Assigned by the subclass in initPresenter; onDestroy destroys it and sets it to null.
     */
    protected T mPresenter;
    /**
     * Set to this in onCreate and cleared in onDestroy; toasts and the delayed re-enable check it
     * so they do nothing outside that window.
     */
    protected Activity mContext;
    /**
     * Created on the first addOtherPs call; each entry is destroyed in onDestroy.
     */
    protected List<BasePresenter> otherPs;
    private Unbinder mUnbinder;
    /**
     * One toast is reused so that a new message replaces the text of the one on screen instead of
     * queueing another.
     */
    private Toast mToast;
    /**
     * Uptime in milliseconds when timing started; 0 means no timing is running.
     */
    private long mPageStartTime = 0;
    TextView iostoastView;
    private ListNoDataView mBaseNoDataView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmerseModeUtils.openImmerseStatusBar(this);
        getScreenSize();
        // The content view must be set before ButterKnife.bind, which looks up views in it.
        // mContext must be assigned before the dialog helper is built from it, and the presenter
        // must exist before initData and initView use it.
        setContentView();
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        initPubDialogHelper();
        initPresenter();
        initData();
        initView();
        //获取网络数据
        initReq();
        Log.i("okhttp", this + "");


    }

    /**
     * 设置某个view点击后，延迟3秒生效，（防止连续点击）
     *
     * @param view
     */
    protected void setEnableDelayed(final View view) {
        view.setClickable(false);//设置不可点，防止点击过快
        view.setEnabled(false);//不可点的灰色状态
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.removeCallbacks(this);//移除防止点击过快的线程
                // onDestroy sets mContext to null, so this check also covers a runnable that fires
                // after the activity is destroyed.
                if (mContext == null || mContext.isFinishing()) return;//如果Activity被销毁后停止执行
                view.setClickable(true);//设置可点
                view.setEnabled(true);//可以点的亮灰色状态
            }
        }, 3000);//三秒后执行操作
    }

    //自定义状态栏色值
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(com.lanlatro.epark.R.color.theme_01), 0);
    }

    //自定义状态栏色值
    protected void setStatusBarToWhite() {
        StatusBarUtil.setColor(this, android.graphics.Color.WHITE, 50);
    }

    public void setTitleTxet(String titleTxet) {
        // Looks the title up in the current layout, so this does nothing when the layout has no
        // head_title view.
        TextView text = findViewById(R.id.head_title);
        if (text != null) {
            text.setText(titleTxet);
        }
    }

    public void getScreenSize() {
        // Only the first call measures the display; every later call keeps the static values
        // measured then.
        if (mScreenWidth == 0 || mScreenHeight == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            mScreenWidth = metrics.widthPixels;
            mScreenHeight = metrics.heightPixels;
        }
    }

    public abstract void initPresenter();

    protected abstract void initData();

    public abstract void initView();

    public abstract int getLayoutId();

    /**
     * Override to supply a ready-made root view; while this returns null, setContentView inflates
     * getLayoutId instead.
     */
    public View getLayoutView() {
        return null;
    }

    public void initReq() {

    }

    /**
     * onCreate does not call this; subclasses opt in, and onDestroy unregisters in every case.
     */
    public void initRxbus() {
        RxBus.getDefault().register(this);
    }

    /**
     * 当前类的name与指定类name作比较，相同则单纯注册自己，不相同的话注册自己，且跨类型
     */
    public void initRxbus(Class clazz) {
        // Compares fully qualified names: passing the activity's own class gives a plain register,
        // any other class gives register(this, true).
        if (clazz.getName().equals(getClass().getName())) {
            initRxbus();
        } else {
            RxBus.getDefault().register(this, true);
        }
    }

    protected void addOtherPs(BasePresenter p) {
        if (otherPs == null) {
            otherPs = new ArrayList<>();
        }
        otherPs.add(p);
    }

    @Override
    protected void onResume() {
        // AtyModule is notified before the framework's onResume, and before this instance joins
        // the activities list.
        AtyModule.getinstance().onResume();
        super.onResume();
        activities.add(this);
    }

    @Override
    protected void onPause() {
        AtyModule.getinstance().onPause(this);
        super.onPause();
        activities.remove(this);
    }

    public void startPageDuration() {
        mPageStartTime = SystemClock.uptimeMillis();
    }

    /**
     * The cast applies to the millisecond difference, then integer division truncates: a start at
     * 10000 and a stop at 12500 give 2 seconds. A stop at 10900 gives 0, so no callback runs.
     * Resetting to 0 keeps a second stop from reporting again.
     */
    public void stopPageDuration() {
        if (mPageStartTime > 0) {
            int duration = (int) (SystemClock.uptimeMillis() - mPageStartTime) / 1000;
            if (duration > 0) {
                onPageDuration(duration);
            }
        }
        mPageStartTime = 0;
    }

    protected void onPageDuration(int seconds) {
    }

    /**
     * A custom view from getLayoutView wins; the layout id is used only when it returns null.
     */
    public void setContentView() {
        View v = getLayoutView();
        if (v != null) {
            super.setContentView(v);
        } else {
            super.setContentView(getLayoutId());
        }
    }

    @Override
    protected void onDestroy() {
        // Presenters, bindings and bus registration are released after the framework's onDestroy;
        // mContext is cleared last, which stops the toast methods and pending delayed runnables.
        super.onDestroy();
        mPubDialogHelper.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        if (otherPs != null) {
            for (BasePresenter p : otherPs) {
                p.onDestroy();
            }// of for
        }// of if
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        unregisterRxbus();
        mContext = null;
    }

    public void unregisterRxbus() {
        RxBus.getDefault().unregister(this);
    }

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

    public void showMsg(@StringRes int msgRes) {
        showMsg(getString(msgRes));
    }

    @Override
    public void showMsgLong(String msg) {
        if (mContext != null) {
            if (TextUtils.isEmpty(msg)) {
                msg = "接口异常，msg为空";
            }
            // On API 28 a new long toast is built on every call; on other versions the shared
            // toast is reused, and its duration is set to long here because showMsg may have left
            // it short.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                mToast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
            }
            if (mToast == null) {
                mToast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
            }
            mToast.setDuration(Toast.LENGTH_LONG);
            mToast.setText(msg);
            mToast.show();
        }
    }

    /**
     * getString fills the resource's format arguments from objects before the text is shown.
     */
    public void showMsg(@StringRes int msgRes, Object... objects) {
        showMsg(getString(msgRes, objects));
    }


    @Override
    public void showMsg(String msg) {
        // mContext is null before onCreate sets it and after onDestroy clears it, so calls made
        // then show nothing.
        if (mContext != null) {
            if (TextUtils.isEmpty(msg)) {
                msg = "接口异常，msg为空";
            }
            // The reused toast may still be LONG if showMsgLong ran first, so the duration is reset
            // to SHORT each time.
            if (mToast == null) {
                mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
            }
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setText(msg);
            mToast.show();
        }
    }

    /**
     * 仅显示一个信息对话框
     *
     * @param tag     用于标记是在哪里弹出的框，用于回调
     * @param msg     信息message
     * @param listner 监听
     * @param isclose true:关闭页面，false：取消弹窗
     */
    public void showOnlyMsgDialog(Object tag, String msg, PubDialogHelper.PubDialogListener listner, boolean isclose) {
        mPubDialogHelper.showOnlyMsgDialog(tag, msg, listner, isclose);
    }

    /**
     * 显示选择框
     *
     * @param tag            用于标记是在哪里弹出的框，用于回调
     * @param listener       左边监听
     * @param otherlistener  右边监听
     * @param isLeftTipColor true：左边背景变灰显示
     * @param left           自定义左边内容
     * @param right          自定义右边内容
     */
    public void showSelectDialog(Object tag, PubDialogHelper.PubDialogListener listener, PubDialogHelper.PubDialogListener otherlistener, boolean isLeftTipColor, String left, String right) {
        mPubDialogHelper.showSelectDialog(tag, listener, otherlistener, isLeftTipColor, left, right);
    }

    /**
     * 显示选择框
     *
     * @param tag            用于标记是在哪里弹出的框，用于回调
     * @param content        弹窗中间展示的内容
     * @param listener       左边监听
     * @param otherlistener  右边监听
     * @param isLeftTipColor true：左边背景变灰显示
     * @param left           自定义左边内容
     * @param right          自定义右边内容
     */
    public void showSelectDialogTips(Object tag, String content, PubDialogHelper.PubDialogListener listener, PubDialogHelper.PubDialogListener otherlistener, boolean isLeftTipColor, String left, String right) {
        mPubDialogHelper.showSelectDialogTips(tag, content, listener, otherlistener, isLeftTipColor, left, right);
    }


    /**
     * 有输入和提交的组合对话框
     *
     * @param tag     用于标记是在哪里弹出的框，用于回调
     * @param title   标题内容
     * @param hint    输入框提示内容
     * @param listner 回调监听信息
     * @param isMax   是否以最大的格式弹动
     * @param isclose true:关闭页面，false：取消弹窗
     */
    public void showSubmitDialog(Object tag, String title, String hint, PubDialogHelper.PubDialogListener listner, boolean isMax, boolean isclose) {
        mPubDialogHelper.showSubmitDialog(tag, title, hint, listner, isMax, isclose);
    }

    /**
     * 显示重新登录dailog
     */
    public void reLogin(Context cont, String tip) {
        // cont is only tested for null; the dialog is shown through the helper, which was built
        // from this activity.
        if (cont != null) {
            mPubDialogHelper.reLogin(tip);
        } else {
            TagUtil.showLogDebug("httpresponse 上下文为空");
        }

    }

    //数据加载失败界面
    public void setNoDataView(ListNoDataView mBaseNoDataView) {
        // Until a view is set, the onNoData, onDataFail and onDataTimeOut callbacks return without
        // doing anything.
        this.mBaseNoDataView = mBaseNoDataView;
    }

    @Override
    public void onNoData(String msg) {
        if (mBaseNoDataView == null) return;
        // Text already set on the view wins over msg. With empty view content and a null msg, ""
        // is shown; with view content "no records", that text is shown whatever msg is.
        mBaseNoDataView.setContentState(ListNoDataView.FLAG_IMG_TYPE_NO_DATA, TextUtils.isEmpty(mBaseNoDataView.content) ? (msg == null ? "" : msg) : mBaseNoDataView.content);
    }

    @Override
    public void onDataFail(String msg) {
        if (mBaseNoDataView == null) return;
        // A null msg is shown as an empty string.
        mBaseNoDataView.setContentState(ListNoDataView.FLAG_IMG_TYPE_FAIL_DATA, msg == null ? "" : msg);
    }

    @Override
    public void onDataTimeOut(String msg) {
        if (mBaseNoDataView == null) return;
        // Uses the no-network image state with the given message, or "" when msg is null.
        mBaseNoDataView.setContentState(ListNoDataView.FLAG_IMG_TYPE_NO_NET, msg == null ? "" : msg);
    }

    //空数据时的回调
    @Override
    public void hasNoDataCallback() {

    }
}
