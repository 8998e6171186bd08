/*
 * Fetches a page address held on the server under a key and opens it in WebViewActivity. Each
 * request empties rxManage before adding its own subscription, so only the latest lookup is kept
 * there. An optional OnHtmlAddressListener sees the result first and can take over by returning
 * true; otherwise the default jump runs. The second overload also appends a name parameter to the
 * address.
 */
package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.entity.UserProtocolEntity;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IView;

import rx.Subscription;

public class HtmlPresenter extends  BasePresenter<IView,BaseModel> {


    private OnHtmlAddressListener mOnHtmlAddressListener;


    public HtmlPresenter(Activity context, IView mIView, BaseModel pubModel) {
        super(context, mIView, pubModel);
    }


    /**
     * 各类但页面跳转
     * @param htmlKey 服务端Key
     */
    public void reqHtmlAddress(final String htmlKey){
        // rxManage is emptied before this request is added, so it holds only the newest lookup.
        rxManage.clear();
        Subscription rxSubscription= getPubModel().reqProtocol(htmlKey)
                .compose(RxUtils.<UserProtocolEntity>getScheduler(true,mView))
                .subscribe(new BaseSubscriber<UserProtocolEntity>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(UserProtocolEntity res) {
                        // The listener is read when the response arrives, not when the request
                        // starts.
                        if (mOnHtmlAddressListener != null) {
                            boolean success = mOnHtmlAddressListener.onHtmlAddress(htmlKey, res);
                            if (success) {
                                return;
                            }
                        }
                        // The third flag passed to WebViewActivity.to is true only for the key
                        // "userguidetitle"; every other key passes false.
                        boolean ishow = "userguidetitle".equals(htmlKey);
                        // Passes paravalue first and paraname second, so res.getData() must be
                        // non-null here.
                        WebViewActivity.to(mContext, res.getData().getParavalue(), res.getData().getParaname(),ishow, false);
                    }

                });
        rxManage.add(rxSubscription);

    }


    /**
     * 各类但页面跳转
     * @param htmlKey 服务端Key
     * @param para 追加参数("name")
     */
    public void reqHtmlAddress(final String htmlKey, final String para){
        rxManage.clear();
        Subscription rxSubscription= getPubModel().reqProtocol(htmlKey)
                .compose(RxUtils.<UserProtocolEntity>getScheduler(true,mView))
                .subscribe(new BaseSubscriber<UserProtocolEntity>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(UserProtocolEntity res) {
                        if (mOnHtmlAddressListener != null) {
                            boolean success = mOnHtmlAddressListener.onHtmlAddress(htmlKey, res);
                            if (success) {
                                return;
                            }
                        }
                        boolean ishow = "userguidetitle".equals(htmlKey);
                        // para is appended as is after "&name=": paravalue "page?id=1" with para
                        // "abc" gives "page?id=1&name=abc", and an address without a query part
                        // still gets "&".
                        WebViewActivity.to(mContext, res.getData().getParavalue()+"&name="+para, res.getData().getParaname(),ishow, false);
                   }

                });
        rxManage.add(rxSubscription);

    }

    /**
     * 自定义 功能 页面跳转地址  设置接口"可复写页面响应 "
     * @param listener
     */
    public void setOnHtmlAddressListener(OnHtmlAddressListener listener) {
        // Passing null brings back the default jump for every later response.
        this.mOnHtmlAddressListener = listener;
    }


    public interface OnHtmlAddressListener{
         /**
          * - true: 可自行拦截到跳转父类方法
          * - false：父类自行跳转h5
          */
        boolean onHtmlAddress(String htmlKey, UserProtocolEntity res);
    }


}
