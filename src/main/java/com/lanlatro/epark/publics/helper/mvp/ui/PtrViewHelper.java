/*
 * Adapts a PullToRefreshBase widget and a host IView to the presenter's view contract. Both user
 * gestures and PtrMvpHelper.reqLoadData lead into reqPullToRefreshData, which records the
 * parameters and forwards them with a type code to the presenter. The presenter's results come
 * back through the contract methods. refreshData hands the rows to the IRefreshAction and shows
 * the list only when there are rows. The no-data, failure and timeout callbacks hide the list and
 * set the empty view to a matching image and text. Loading and message calls are passed to the
 * host view; the dialog methods and the on* callbacks do nothing here.
 */
package com.lanlatro.epark.publics.helper.mvp.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.interfaces.PullToRefreshContract;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;

import java.util.List;

public class PtrViewHelper<T> implements PullToRefreshContract.IViewSub<T> {
    private PullToRefreshBase ptrView;

    /**
     * Starts non-null so that a pull gesture before any explicit request still sends parameters.
     * Each reqPullToRefreshData call replaces it.
     */
    private PtrParamInfo ptrParamInfo = new PtrParamInfo();
    private PullToRefreshPresenter mPresenter;
    private IView hostView;
    private ListNoDataView emptyView;

    /**
     * ptrView and hostView must be non-null because they are dereferenced without checks; every
     * use of emptyView checks it for null.
     */
    public PtrViewHelper(PullToRefreshBase ptrView, IView hostView, ListNoDataView emptyView){
        this.ptrView = ptrView;
        this.hostView = hostView;
        this.emptyView = emptyView;
        initData();
        setEventListener();
    }

    public PtrParamInfo getPtrParamInfo() {
        return ptrParamInfo;
    }

    public void setPtrParamInfo(PtrParamInfo ptrParamInfo) {
        this.ptrParamInfo = ptrParamInfo;
    }

    public void setiRefreshAction(IRefreshAction<T> iRefreshAction) {
        this.iRefreshAction = iRefreshAction;
    }

    public void setmPresenter(PullToRefreshPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * Set by PtrMvpHelper. When it is null, refreshData only changes visibility.
     */
    private IRefreshAction<T> iRefreshAction;

    private void initData(){
        // The (true, false) proxy holds the pull-down header labels and the (false, true) proxy
        // holds the pull-up footer labels.
        ptrView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        ptrView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在载入");
        ptrView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新");
        // Mode BOTH lets both gestures fire; PtrMvpHelper replaces it with its configured mode.
        ptrView.setMode(PullToRefreshBase.Mode.BOTH);
        ptrView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        ptrView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入");
        ptrView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载");
    }

    private void setEventListener(){
        // Pull-down sends REFRESH and pull-up sends LOAD_MORE. Both reuse the parameters of the
        // most recent request.
        ptrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                reqPullToRefreshData(ptrParamInfo,PullToRefreshPresenter.REFRESH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                reqPullToRefreshData(ptrParamInfo,PullToRefreshPresenter.LOAD_MORE);
            }
        });
    }


    /**
     * Type 1 comes from PtrMvpHelper.reqLoadData with isStart true, type 2 from pull-down or
     * isStart false, type 3 from pull-up. The params are kept so later gestures repeat them.
     */
    public void reqPullToRefreshData(PtrParamInfo ptrParamInfo,int type){
        //记录下当前的请求参数
        this.ptrParamInfo = ptrParamInfo;
        // mPresenter stays null until setmPresenter, which PtrMvpHelper calls right after building
        // the presenter.
        if(mPresenter != null){
            mPresenter.reqPullToRefreshData(ptrParamInfo,type);
        }else{
            //没有presenter时直接结束刷新状态
            setCompleteRefresh();
        }
    }

    @Override
    public void setNoDataView(ResBase res,boolean isFristLoad) {
        // isFristLoad is ignored; the empty view keeps its own content text and gets only the
        // no-data image.
        setPtrVisible(false);
        if(emptyView != null){
            emptyView.setContentState(ListNoDataView.FLAG_IMG_TYPE_NO_DATA,emptyView.content);
        }
    }

    @Override
    public void setDataFailView(ResBase res,boolean isFristLoad) {
        setPtrVisible(false);
        if(emptyView != null){
            // res must be non-null because res.msg is read. A null or empty message shows an empty
            // string.
            emptyView.setContentState(ListNoDataView.FLAG_IMG_TYPE_FAIL_DATA,TextUtils.isEmpty(res.msg)?"":res.msg);
        }
    }

    @Override
    public void setTimeOut() {
        if(emptyView != null){
            // Uses a fixed timeout text; the response is not consulted.
            emptyView.setContentState(ListNoDataView.FLAG_IMG_TYPE_NO_NET,"网络连接超时");
        }
        setPtrVisible(false);
    }

    @Override
    public void setNoMoreData() {
        // The list stays visible; the host only shows a message.
        showMsg("没有更多数据了");
    }

    @Override
    public void setCompleteRefresh() {
        // Ends the widget's refreshing state so the spinner stops.
        ptrView.onRefreshComplete();
    }


    @Override
    public void refreshData(List<T> data) {
        if(iRefreshAction != null){
            iRefreshAction.refreshData(data);
        }
        // Runs after the callback. A null or empty list hides the list and shows the empty view;
        // one or more rows do the opposite.
        setPtrVisible(data != null && !data.isEmpty());
    }

    private void setPtrVisible(boolean visible){
        // The list and the empty view are always set to opposite visibility.
        ptrView.setVisibility(visible?View.VISIBLE:View.GONE);
        if(emptyView != null){
            emptyView.setVisibility(visible?View.GONE:View.VISIBLE);
        }
    }


    @Override
    public void onNoData(String emptyDesc) {
    }

    @Override
    public void onDataFail(String failDesc) {
    }

    @Override
    public void onDataTimeOut(String timeoutDesc) {
    }



    @Override
    public void reLogin(Context mContext, String dialogContent) {
        // The host view handles reLogin, showLoading, dismissLoading, showMsg and showMsgLong.
        hostView.reLogin(mContext,dialogContent);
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

    /**
     * The dialog methods from here on do nothing and are not passed to the host view.
     */
    @Override
    public void showOnlyMsgDialog(Object tag, String dialogContentDesc, PubDialogHelper.PubDialogListener listener, boolean isCancelable) {

    }

    @Override
    public void showSelectDialog(Object tag, PubDialogHelper.PubDialogListener plistener, PubDialogHelper.PubDialogListener nlistener, boolean isCancelable, String positive, String negative) {

    }

    @Override
    public void showSelectDialogTips(Object tag, String dialogContentDesc, PubDialogHelper.PubDialogListener plistener, PubDialogHelper.PubDialogListener nlistener, boolean isCancelable, String positive, String negative) {

    }

    @Override
    public void showSubmitDialog(Object tag, String title, String dialogContentDesc, PubDialogHelper.PubDialogListener listener, boolean negative, boolean isCancelable) {

    }

    @Override
    public void hasNoDataCallback() {

    }

    /**
     * PtrMvpHelper implements this to copy the rows into its shared list and notify the adapter.
     */
    public interface IRefreshAction<T>{
        void refreshData(List<T> data);
    }
}
