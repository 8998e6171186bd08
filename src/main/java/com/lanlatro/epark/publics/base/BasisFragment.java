/*
 * Fragment counterpart of the base activity: onCreateView builds the root view once, caches it,
 * and binds ButterKnife to it, and onViewCreated runs the subclass hooks in a fixed order.
 * Visibility is reported through onShowPageChanged, from onResume and onPause while the fragment
 * is not hidden and from onHiddenChanged. Resume and pause are also reported to UMAnalyzer.
 * Toasts, dialogs and the no-data view work as in the activity, and onDestroy releases presenters,
 * bindings and the RxBus registration.
 */
package com.lanlatro.epark.publics.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public abstract class BasisFragment<T extends BasePresenter> extends Fragment implements IView {
    protected T mPresenter;
    protected List<BasePresenter> otherPs;
    /**
     * Taken from getActivity in onViewCreated and cleared in onDestroy; the toast methods do
     * nothing while it is null.
     */
    protected Activity mContext;
    /**
     * Created in onViewCreated, so the dialog and loading methods need the view to have been
     * created first.
     */
    protected PubDialogHelper pubDialogHelper;
    /**
     * Cached across view recreation, so a later onCreateView returns the same view tree rather
     * than a new one.
     */
    private View viewFragRoot;
    private Unbinder mUnbinder;
    private Toast mToast;
    private long mPageStartTime = 0;
    TextView iostoastView;
    private ListNoDataView mBaseNoDataView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, container, savedInstanceState);
        // Binds against the cached root, which is the same view setContentView just returned.
        mUnbinder = ButterKnife.bind(this, viewFragRoot);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity is read here rather than on attach, so the helper and all hooks run after
        // the view exists. They run again each time the view is recreated, against the same cached
        // views.
        mContext = getActivity();
        initPubDialogHelper();
        initPresenter();
        initData();
        initView(view);
        initReq();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the fragment is hidden, resume and pause are not reported; onHiddenChanged covers
        // those transitions instead, so onShowPageChanged(true) always means the page became
        // visible.
        if (!isHidden()) {
            onShowPageChanged(true);
        }
        UMAnalyzer.onFragmentResume(this, getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            onShowPageChanged(false);
        }
        UMAnalyzer.onFragmentPause(this, getClass().getSimpleName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hidden flag is inverted, so hiding reports false and showing reports true.
        onShowPageChanged(!hidden);
    }

    /**
     * No-op hook that subclasses override to react to the page being shown or leaving the screen.
     */
    public void onShowPageChanged(boolean flag) {

    }

    public void startPageDuration() {
        mPageStartTime = SystemClock.uptimeMillis();
    }

    /**
     * Same arithmetic as the activity: 10000 to 13200 ms gives (3200)/1000 = 3 seconds. Under one
     * second nothing is reported, and the start time is always reset to 0.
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

    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call builds the root from getLayoutView or the layout id, inflated without
        // attaching to the container. Later calls reuse it and detach it from its old parent,
        // because a view that still has a parent cannot be added to another container.
        if (viewFragRoot == null) {
            viewFragRoot = getLayoutView();
            if (viewFragRoot == null) {
                viewFragRoot = inflater.inflate(getLayoutId(), container, false);
            }
        } else {
            if (viewFragRoot.getParent() != null) {
                ((ViewGroup) viewFragRoot.getParent()).removeView(viewFragRoot);
            }
        }
        return viewFragRoot;
    }

    public abstract void initPresenter();

    protected abstract void initData();

    public abstract void initView(View view);

    public void initReq() {

    }

    public View getLayoutView() {
        return null;
    }

    public abstract int getLayoutId();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper exists only if onViewCreated ran, so loading is dismissed only then.
        if (pubDialogHelper != null) {
            dismissLoading();
        }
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
        // Unregisters even when initRxbus was never called.
        RxBus.getDefault().unregister(this);
        mContext = null;
    }

    public void initRxbus() {
        RxBus.getDefault().register(this);
    }

    /**
     * 当前类的name与指定类name作比较，相同则单纯注册自己，不相同的话注册自己，且跨类型
     */
    public void initRxbus(Class clazz) {
        // Same rule as the activity: the fragment's own class gives a plain register, any other
        // class gives register(this, true).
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

    private void initPubDialogHelper() {
        pubDialogHelper = new PubDialogHelper(mContext);
    }

    @Override
    public void showLoading() {
        pubDialogHelper.showLoading();
    }

    @Override
    public void dismissLoading() {
        pubDialogHelper.dismissLoading();
    }

    @Override
    public void showMsg(String msg) {
        if (mContext != null) {
            if (TextUtils.isEmpty(msg)) {
                msg = "接口异常，msg为空";
            }
            // Built from getActivity on first use and then reused; the text and duration are reset
            // on every call.
            if (mToast == null) {
                mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
            }
            mToast.setText(msg);
            // Reset to short because showMsgLong may have left the shared toast set to long.
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.show();
        }
    }

    @Override
    public void showMsgLong(String msg) {
        if (mContext != null) {
            if (TextUtils.isEmpty(msg)) {
                msg = "接口异常，msg为空";
            }
            // On API 28 a fresh long toast is created on every call. Elsewhere the reused toast
            // is switched to the long duration.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                mToast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
            }
            if (mToast == null) {
                mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
            }
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_LONG);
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
        pubDialogHelper.showOnlyMsgDialog(tag, msg, listner, isclose);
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
        pubDialogHelper.showSelectDialog(tag, listener, otherlistener, isLeftTipColor, left, right);
    }

    /**
     * Takes the same arguments as showSelectDialog but calls the helper's showactDialog.
     */
    public void showactDialog(Object tag, PubDialogHelper.PubDialogListener listener, PubDialogHelper.PubDialogListener otherlistener, boolean isLeftTipColor, String left, String right) {
        pubDialogHelper.showactDialog(tag, listener, otherlistener, isLeftTipColor, left, right);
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
        pubDialogHelper.showSelectDialogTips(tag, content, listener, otherlistener, isLeftTipColor, left, right);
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
        pubDialogHelper.showSubmitDialog(tag, title, hint, listner, isMax, isclose);
    }

    /**
     * 显示重新登录dailog
     */
    public void reLogin(Context cont, String str) {
        // Only the null check uses cont; the helper was built from mContext.
        if (cont != null) {
            pubDialogHelper.reLogin(str);
        } else {
            TagUtil.showLogDebug("httpresponse 上下文为空");
        }

    }

    //数据加载失败界面
    public void setNoDataView(ListNoDataView mBaseNoDataView) {
        this.mBaseNoDataView = mBaseNoDataView;
    }

    @Override
    public void onNoData(String msg) {
        if (mBaseNoDataView == null) return;
        // Preset text on the view takes priority; msg is used only when the view's content is
        // empty, and null becomes "".
        mBaseNoDataView.setContentState(ListNoDataView.FLAG_IMG_TYPE_NO_DATA, TextUtils.isEmpty(mBaseNoDataView.content) ? (msg == null ? "" : msg) : mBaseNoDataView.content);
    }

    @Override
    public void onDataFail(String msg) {
        if (mBaseNoDataView == null) return;
        // A null message is shown as an empty string in the failure state.
        mBaseNoDataView.setContentState(ListNoDataView.FLAG_IMG_TYPE_FAIL_DATA, msg == null ? "" : msg);

    }

    @Override
    public void onDataTimeOut(String msg) {
        if (mBaseNoDataView == null) return;
        // Shows the no-network state with msg, or with "" when msg is null.
        mBaseNoDataView.setContentState(ListNoDataView.FLAG_IMG_TYPE_NO_NET, msg == null ? "" : msg);
    }

    //空数据时的回调
    @Override
    public void hasNoDataCallback() {

    }
}
