/*
 * Loads promotion lists and acts on them. reqActShowList caches the full response under
 * ACACHE_KEY_PROMOTION_ENTITY, reports the first main entry shown as a dialog, and posts that
 * entry on RxBus. initPromotion later reads the same cache and picks the first prepay entry shown
 * on a page; getPromotionTips returns that entry's text. The two handle methods show prompt
 * dialogs whose confirm can jump onward when the entity has a next step.
 */
package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import cache.ecar.com.ecarcache.ACache;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.publics.http.utils.RxExUtil;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.view.PromptDialog;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * 处理广告相关
 */
public class PromotionPresenter extends BasePresenter<IView,BaseModel> {

    /**
     * Null until initPromotion finds a prepay page entry, or an empty entity after a cache read
     * error.
     */
    private ResPromotionEntity mPromotionInfo;
    public static final String ACACHE_KEY_PROMOTION_ENTITY="ACACHE_KEY_PROMOTION_ENTITY";

    public PromotionPresenter(Activity context, IView mIView, BaseModel pubModel) {
        super(context, mIView, pubModel);
    }

    /**
     *一次性请求所有list列表 -
     */
    public void reqActShowList(){
        // An empty entity is cached before the request, so readers of the key get a placeholder
        // rather than the previous response while the request is pending or if it fails.
        ACache.get(mContext).put(ACACHE_KEY_PROMOTION_ENTITY, new ResPromotionMultiEntity());
        Subscription rxSubscription= getPubModel().reqActShowList()
                .retryWhen(new RxExUtil.RetryWithDelay(3, 3000))
                .compose(RxUtils.<ResPromotionMultiEntity>getScheduler(false,mView))
                .subscribe(new BaseSubscriberEx<ResPromotionMultiEntity>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResPromotionMultiEntity res) {
                        // The whole response is cached even when no main entry qualifies.
                        ACache.get(mContext).put(ACACHE_KEY_PROMOTION_ENTITY, res);
                        if(res!=null&&res.data!=null && res.data.main != null && !res.data.main.isEmpty()){
                            for (ResPromotionEntity anMain : res.data.main) {
                                // Only the first main entry with displaytype "1" is reported; the
                                // break skips any later ones.
                                if (anMain.isDialogDisplay()){
                                    handleMainPro(anMain);
                                    break;
                                }
                            }
                        }
                    }

                    // Errors are swallowed, so the empty placeholder stays in the cache.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
        rxManage.add(rxSubscription);
    }


    /**
     * Posts res under the tag "RX_MAIN_PROMO_DATA" whether the report call succeeds or errors;
     * onUserError is overridden with an empty body, so that path posts nothing.
     */
    private void handleMainPro(final ResPromotionEntity res){
        Subscription rxSubscription= getPubModel().reqActShow(res.id)
                .compose(RxUtils.<ResBase>getScheduler(false,mView))
                .subscribe(new BaseSubscriberEx<ResBase>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResBase base) {
                       RxBus.getDefault().post(res,"RX_MAIN_PROMO_DATA");
                    }

                    @Override
                    public void onError(Throwable e) {
                        RxBus.getDefault().post(res,"RX_MAIN_PROMO_DATA");
                    }

                    @Override
                    protected void onUserError(CommonException eCode) {
                    }
                });
        rxManage.add(rxSubscription);
    }


    /**-----------------新增优惠相关-（可独立）----------------*/
    public String getPromotionTips() {
        // Null when nothing is loaded, when the error branch left an empty entity, or when the
        // chosen entry has no displaycontent.
        return mPromotionInfo != null && !TextUtils.isEmpty(mPromotionInfo.displaycontent) ? mPromotionInfo.displaycontent : null;
    }


    public void initPromotion(){
        // If the map yields null, the field stays null and a later call reads the cache again; the
        // error branch sets a non-null empty entity, which stops further reads.
        if(mPromotionInfo!=null) return;
        Subscription rxSubscription=ACache.get(mContext)
                .getAsObject(ACACHE_KEY_PROMOTION_ENTITY)
                .compose(RxUtils.getScheduler(false,null))
                .map(new Func1<Object, ResPromotionEntity>() {
                    @Override
                    public ResPromotionEntity call(Object res) {
                        // The cached object is cast to ResPromotionMultiEntity; if the cast fails,
                        // the error reaches onError.
                        if(res!=null){
                            ResPromotionMultiEntity mp= (ResPromotionMultiEntity) res;
                            if(mp.data!=null&& mp.data.prepay!=null && !mp.data.prepay.isEmpty()){
                                for (ResPromotionEntity mResPromotionEntity : mp.data.prepay) {
                                    // The first prepay entry with displaytype "2" is the one used.
                                    if(mResPromotionEntity.isPageDisplay()){
                                        return mResPromotionEntity;
                                    }
                                }
                            }
                        }
                        return null;
                    }
                })
                .subscribe(new Subscriber<ResPromotionEntity>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        mPromotionInfo = new ResPromotionEntity();
                    }

                    @Override
                    public void onNext(ResPromotionEntity res) {
                        mPromotionInfo=res;
                    }
                });

        rxManage.add(rxSubscription);

    }



    public void handleRegisterAct(PubDialogHelper pubHelper, final ResPromotionEntity regiestEntity){
        // Each empty field falls back to a default: the title to the warm-prompt string, the
        // message to "注册成功", and the button text to the i-know string.
        String title = TextUtils.isEmpty(regiestEntity.title) ? mContext.getString(R.string.warm_prompt) : regiestEntity.title;
        String msg =  TextUtils.isEmpty(regiestEntity.content) ? "注册成功" : regiestEntity.content;
        String cancel = TextUtils.isEmpty(regiestEntity.buttonvalue) ? mContext.getString(R.string.warm_prompt_i_know) : regiestEntity.buttonvalue;
       PromptDialog promptDialog= pubHelper.showMsgDialog(msg, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                // Confirm jumps onward only when ishasnext is "1"; otherwise it does nothing more.
                if(regiestEntity.isHasNext()){
                    AppFunctionUtil.toSwithPage(mContext,regiestEntity);
                }
            }
        }, null, true, cancel,"取消", false,false, false);
        // The title and the promo cancel icon are applied to the dialog after showMsgDialog
        // returns it.
        promptDialog.setMainTips(title);
        promptDialog.showPromoIvCancel();
    }


    /**
     * Same flow as handleRegisterAct; only the default message differs, "分享成功" instead of "注册成功".
     */
    public void handleAutoPayShareSucc(PubDialogHelper pubHelper, final ResPromotionEntity regiestEntity){
        String title = TextUtils.isEmpty(regiestEntity.title) ? mContext.getString(R.string.warm_prompt) : regiestEntity.title;
        String msg =  TextUtils.isEmpty(regiestEntity.content) ? "分享成功" : regiestEntity.content;
        String cancel = TextUtils.isEmpty(regiestEntity.buttonvalue) ? mContext.getString(R.string.warm_prompt_i_know) : regiestEntity.buttonvalue;
        PromptDialog promptDialog= pubHelper.showMsgDialog(msg, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                if(regiestEntity.isHasNext()){
                    AppFunctionUtil.toSwithPage(mContext,regiestEntity);
                }}}, null, true, cancel,"取消", false,false, false);
        promptDialog.setMainTips(title);
        promptDialog.showPromoIvCancel();
    }
}
