/*
 * Acts as the view side of a pull-to-refresh list. It labels and enables both pull directions on
 * the refresh widget, and sends a REFRESH request on pull-down and a LOAD_MORE request on pull-up,
 * using the most recent parameters. Rows reach the owner through IRefreshAction, while no-data,
 * failure and timeout results hide the list and show the empty view. Loading indicators and
 * messages are passed on to the host IView. setmPresenter must be called before requests can reach
 * a presenter.
 */
package com.lanlatro.epark.merchant.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.merchant.presenter.PullToRefreshPresenter2;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.interfaces.PullToRefreshContract;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;

import java.util.List;

public class PtrViewHelper2<T> implements PullToRefreshContract.IViewSub<T> {
    private PullToRefreshBase ptrView;
    private IView hostView;
    private PullToRefreshPresenter2 mPresenter;
    /**
     * Starts as an empty PtrParamInfo so that a pull before any explicit request still has
     * parameters; each request replaces it.
     */
    private PtrParamInfo ptrParamInfo = new PtrParamInfo();
    private IRefreshAction<T> iRefreshAction;
    private ListNoDataView emptyView;

    public PtrViewHelper2(PullToRefreshBase ptrView, IView iView,ListNoDataView emptyView) {
        this.ptrView = ptrView;
        this.hostView = iView;
        this.emptyView=emptyView;
        initData();
        setEventListener();
    }

    public void setiRefreshAction(IRefreshAction<T> iRefreshAction) {
        this.iRefreshAction = iRefreshAction;
    }

    public void setmPresenter(PullToRefreshPresenter2 mPresenter) {
        this.mPresenter = mPresenter;
    }

    private void initData() {
        // The (true, false) proxy is the pull-down header and (false, true) the pull-up footer;
        // BOTH enables both gestures, though a later setMode call on the same widget replaces it.
        ptrView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        ptrView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在载入");// 刷新时
        ptrView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新");// 下来达到一定距离时，显示的提示
        ptrView.setMode(PullToRefreshBase.Mode.BOTH);
        ptrView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        ptrView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入");
        ptrView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载");
    }

    private void setEventListener() {
        ptrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                reqPullToRefreshData(ptrParamInfo, PullToRefreshPresenter2.REFRESH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                reqPullToRefreshData(ptrParamInfo, PullToRefreshPresenter2.LOAD_MORE);
            }
        });
    }

    public void reqPullToRefreshData(PtrParamInfo paramInfo, int refreshType) {
        this.ptrParamInfo = paramInfo;
        // Without a presenter the refresh is ended at once, so the widget's loading indicator does
        // not stay up.
        if (null != mPresenter)
            mPresenter.reqPullToRefreshData(paramInfo, refreshType);
        else {
            setCompleteRefresh();
        }
    }

    @Override
    public void setNoDataView(ResBase content, boolean isHintLoading) {
        setPtrVisible(false);
        if(emptyView!=null) {
            // Shows the no-data state using the empty view's own content text.
            emptyView.setContentState(ListNoDataView_JDZ.FLAG_IMG_TYPE_NO_DATA, emptyView.content);
        }
    }

    @Override
    public void setDataFailView(ResBase content, boolean isHintLoading) {
        setPtrVisible(false);
        if(emptyView!=null){
            // A null or empty message from the result becomes an empty string; content itself must
            // not be null when an empty view is set.
            String msg = TextUtils.isEmpty(content.msg) ? "" : content.msg;
            emptyView.setContentState(ListNoDataView_JDZ.FLAG_IMG_TYPE_FAIL_DATA, msg);
        }
    }

    @Override
    public void setTimeOut() {
        if(emptyView!=null){
            emptyView.setContentState(ListNoDataView_JDZ.FLAG_IMG_TYPE_NO_NET,"网络连接超时");
        }
        setPtrVisible(false);
    }

    @Override
    public void setNoMoreData() {
        showMsg("没有更多数据了");
    }

    @Override
    public void setCompleteRefresh() {
        ptrView.onRefreshComplete();
    }

    @Override
    public void refreshData(List<T> listData) {
        if (null != iRefreshAction)
            iRefreshAction.refreshData(listData);
        // The list is shown only for a non-null, non-empty result; an empty list hides it and
        // shows the empty view instead.
        setPtrVisible(listData != null && !listData.isEmpty());
    }

    private void setPtrVisible(boolean isVisible) {
        // The refresh widget and the empty view are always given opposite visibility.
        ptrView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if(emptyView!=null){
            emptyView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void reLogin(Context context, String reStartAppMsg) {
        hostView.reLogin(context, reStartAppMsg);
    }

    @Override
    public void showLoading() {
        hostView.showLoading();
    }

    @Override
    public void dismissLoading() {
        hostView.dismissLoading();
    }

    @Override
    public void showMsg(String msg) {
        hostView.showMsg(msg);
    }

    @Override
    public void showMsgLong(String msg) {
        hostView.showMsgLong(msg);
    }

    @Override
    public void hasNoDataCallback() {

    }

    @Override
    public void onDataFail(String failMsg) {

    }

    @Override
    public void onDataTimeOut(String failMsg) {
    }

    @Override
    public void onNoData(String emptyMsg) {

    }

    @Override
    public void showOnlyMsgDialog(Object dialog, String msg, PubDialogHelper.PubDialogListener dialogCallback, boolean isCancel) {

    }

    @Override
    public void showSelectDialog(Object dialog, PubDialogHelper.PubDialogListener dialogCallback, PubDialogHelper.PubDialogListener dialogCallback1, boolean isEnable, String title, String content) {

    }

    @Override
    public void showSelectDialogTips(Object dialog, String tipsContent, PubDialogHelper.PubDialogListener dialogCallback, PubDialogHelper.PubDialogListener dialogCallback1, boolean isEnable, String title, String content) {

    }

    @Override
    public void showSubmitDialog(Object dialog, String hint, String name, PubDialogHelper.PubDialogListener dialogCallback, boolean isNeedCheckDigit, boolean isNeedCheckPhone) {

    }

    /**
     * The hook through which refreshData hands rows to the owner; PtrMvpHelper2 registers one that
     * refills its list and redraws the adapter.
     */
    public interface IRefreshAction<T> {
        void refreshData(List<T> listData);
    }
}
