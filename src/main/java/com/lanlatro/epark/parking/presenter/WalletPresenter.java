/*
 * Runs the wallet screen's server requests. Each public method builds an Rx chain from WalletModel
 * or the shared public model, schedules it through RxUtils with the view, and subscribes with a
 * BaseSubscriberEx that turns results into view calls and failures into messages. Every
 * subscription is added to rxManage. reqLimitRecharge is the only method that changes presenter
 * state, so MAX_RECHARGE and MIN_RECHARGE keep their defaults until it succeeds. checkShareDialog
 * reads the cached promotion list first and calls the server only when it finds a recharge
 * promotion with its dialog enabled.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.text.TextUtils;

import cache.ecar.com.ecarcache.ACache;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.ResLimitRecharge;
import com.lanlatro.epark.parking.entity.ResRefundInfoBean;
import com.lanlatro.epark.parking.interfaces.WalletContract;
import com.lanlatro.epark.parking.model.WalletModel;
import com.lanlatro.epark.parking.ui.activity.NewRefundActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class WalletPresenter extends BasePresenter<WalletContract.IViewSub, WalletModel> {

	//一次最多或至少的充值金额
	public double MAX_RECHARGE = 5000;

	public double MIN_RECHARGE = 0;

	public WalletPresenter(Activity mContext, WalletContract.IViewSub mView, WalletModel mModel) {
		super(mContext, mView, mModel);
	}


	/**
	 * Fetches refund information and passes it to the view unchanged; business errors show their
	 * message and other throwables show getMessage().
	 */
	public void showRefund() {
		Subscription subscription = mModel.addrefund()
				.compose(RxUtils.<ResRefundInfoBean>getScheduler(false, mView))
				.subscribe(new BaseSubscriberEx<ResRefundInfoBean>(mContext, mView) {
					@Override
					protected void onUserSuccess(ResRefundInfoBean resRefundInfoBean) {
						mView.showRefundState(resRefundInfoBean);
					}

					@Override
					protected void onUserError(CommonException ex) {
						mView.showMsg(ex.getMsg());
					}

					@Override
					public void onError(Throwable throwable) {
						mView.showMsg(throwable.getMessage());
					}
				});
		rxManage.add(subscription);
	}

	/**
	 * Asks the server whether a refund may start; only on success does it open NewRefundActivity
	 * and record the refund analytics event, otherwise the screen stays and shows the error text.
	 */
	public void verifyRefundStatus() {
		Subscription subscription = mModel.verifyrefundstatus()
				.compose(RxUtils.<ResBase>getScheduler(false, mView))
				.subscribe(new BaseSubscriberEx<ResBase>(mContext, mView) {

					@Override
					protected void onUserSuccess(ResBase model) {
						NewRefundActivity.to(mContext);
						UMAnalyzer.onEvent(mContext, "Me_wallet_refund");
					}

					@Override
					protected void onUserError(CommonException ex) {
						mView.showMsg(ex.getMsg());
					}

					@Override
					public void onError(Throwable throwable) {
						mView.showMsg(throwable.getMessage());
					}
				});
		rxManage.add(subscription);
	}

	public void reqLimitRecharge() {
		Subscription subscription =
				getPubModel()
						.reqLimitRecharge()
						.compose(RxUtils.<ResLimitRecharge>getScheduler(false, mView))
						.subscribe(new BaseSubscriberEx<ResLimitRecharge>(mContext, mView) {
							@Override
							protected void onUserSuccess(ResLimitRecharge resLimitRecharge) {
								// A negative value keeps the current limit, e.g. SingleMaxPrice -1
								// leaves MAX_RECHARGE at 5000, while 0 is accepted and replaces
								// it.
								if(resLimitRecharge.SingleMaxPrice>=0){
									MAX_RECHARGE = resLimitRecharge.SingleMaxPrice;
								}
								if(resLimitRecharge.SingleMinPrice>=0){
									MIN_RECHARGE = resLimitRecharge.SingleMinPrice;
								}
								if(!TextUtils.isEmpty(resLimitRecharge.rchgdescription)){
									mView.showLimitTips(resLimitRecharge.rchgdescription);
								}
								// The balance is saved to preferences as a two-decimal string
								// before the view receives the whole response.
								SettingPreferences.getInstance().setUserBalance(DataFormatUtil.doubleTo2pRTstr(resLimitRecharge.balance));
								mView.showUserBalance(resLimitRecharge);
							}

						});
		rxManage.add(subscription);
	}

	/**
	 * 充值
	 * 若开启充值后弹出，，，app运营活动分享弹窗，需要判断
	 * @param rechargeid
	 */
	public void checkShareDialog(final String rechargeid) {
		//先从缓存数据中找一下，如果充值后分享是开启的，再调口
		ACache aCache = ACache.get(mContext);
		// A one-element array lets the anonymous Func1 and the subscriber below share the chosen
		// promotion; it stays null unless the cache holds a recharge promotion with its dialog
		// enabled.
		final ResPromotionEntity[] result = {null};
		Subscription subscription = aCache.getAsObject("ACACHE_KEY_PROMOTION_ENTITY")
				.compose(RxUtils.<Object>getScheduler(false, null))
				.flatMap(new Func1<Object, Observable<ResBase>>() {
					@Override
					public Observable<ResBase> call(Object object) {
						// When the cache entry is missing or has no recharge list, no request is
						// returned and result stays null, so neither callback below shows the
						// dialog.
						if (object == null) {
							return null;
						}
						ResPromotionMultiEntity cacheData = (ResPromotionMultiEntity) object;
						if (cacheData.data == null || cacheData.data.recharge == null||cacheData.data.recharge.isEmpty()) {
							return null;
						}
						// Takes the first recharge promotion whose dialog is displayable and
						// ignores the rest.
						for (ResPromotionEntity item : cacheData.data.recharge) {
							if (item.isDialogDisplay()) {
								result[0] = item;
								break;
							}
						}

						if (result[0] != null) {
							return getPubModel().reqActShow(result[0].id)
									.compose(RxUtils.<ResBase>getScheduler(false, mView));
						}
						return null;
					}
				})
				.subscribe(new BaseSubscriberEx<ResBase>(mContext, mView) {
					@Override
					protected void onUserSuccess(ResBase resBase) {
						// The share dialog appears on both success and onError once a promotion
						// was found, so a failed reqActShow still shows it; onUserError shows
						// nothing.
						if (result[0] != null) {
							mView.showShareDialog(result[0], rechargeid);
						}
					}

					@Override
					protected void onUserError(CommonException ex) {

					}


					@Override
					public void onError(Throwable e) {
						if (result[0] != null) {
							mView.showShareDialog(result[0], rechargeid);
						}
					}
				});
		rxManage.add(subscription);
	}




	/**
	 * 查询优惠券免责声明
	 */
	public void ShowQueryDisclaimer() {
			// Reads only the first entry of the nested data list and shows its content through
			// String.valueOf.
			Subscription subscription = WalletModel.showqueryDisclaimer()
				.compose(RxUtils.<ResPromotionMultiEntity>getScheduler(false, mView))
				.subscribe(new BaseSubscriberEx<ResPromotionMultiEntity>(mContext, mView) {
					@Override
					protected void onUserSuccess(ResPromotionMultiEntity disclaimer) {
						mView.showQueryDisclaimer(String.valueOf(disclaimer.data.data.get(0).content));
					}

					@Override
					protected void onUserError(CommonException ex) {
						mView.showMsg(ex.getMsg());
					}

					@Override
					public void onError(Throwable throwable) {
						mView.showMsg(throwable.getMessage());
					}
				});
		rxManage.add(subscription);
	}


}
