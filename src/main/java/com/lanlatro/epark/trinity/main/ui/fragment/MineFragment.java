/*
 * Shows the user's "mine" page as a grid of items whose set, span count and style come from
 * Configurator, and turns taps on those items into navigation, most of it behind a login check.
 * getLayoutId stores the MineConfigure that initView then uses to build the grid and a
 * MineAdapter, with this fragment as both the item-click and the extension listener. The user
 * account is requested through MinePresenter each time the page is resumed or shown again, after a
 * successful login result, and on a LOGIN_EXIT_FLAG RxBus event with true. The MineContract
 * callback onHandleDataComplete redraws the adapter, so onExtendItem can refresh the feedback
 * badge from the new UserModel.
 */
package com.lanlatro.epark.trinity.main.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.Controller;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.model.MineConfigure;
import com.lanlatro.epark.http.entity.UserProtocolEntity;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.mine.interfaces.AboutUsContract;
import com.lanlatro.epark.mine.ui.activity.AboutUsActivity;
import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.mine.ui.activity.DiscountActivity;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceActivity;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceAreaActivity;
import com.lanlatro.epark.mine.ui.activity.FeedbackActivity;
import com.lanlatro.epark.mine.ui.activity.MyIntegralActivity;
import com.lanlatro.epark.mine.ui.activity.PersonalInfoActivity;
import com.lanlatro.epark.mine.ui.activity.SettingActivity;
import com.lanlatro.epark.near.ui.activity.OfflineMapActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshReservedRecordActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.trinity.home.ui.activity.CarLiveActivity;
import com.lanlatro.epark.trinity.main.adapter.MineAdapter;
import com.lanlatro.epark.trinity.main.interfaces.MineContract;
import com.lanlatro.epark.trinity.main.presenter.MinePresenter;
import com.lanlatro.epark.trinity.mine.ui.activity.MonthCardActivity;
import com.lanlatro.epark.trinity.utils.MineItemView2Decoration;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class MineFragment extends BasisFragment<MinePresenter> implements MineContract.IViewSub, AboutUsContract.IViewSub,
		MultiItemTypeAdapter.OnItemClickListener, MineAdapter.OnExtendIteClickListener, HtmlPresenter.OnHtmlAddressListener {

	protected MineConfigure mMineConfigure;
	protected MineAdapter mMineAdapter;
	protected HtmlPresenter mHtmlPresenter;

	RecyclerView mRecyclerView;

	@Override
	public int getLayoutId() {
		// The configuration is stored here and used later by initView. A version code of 2 picks
		// the second layout, and any other value, or no configuration at all, picks the first.
		mMineConfigure = Configurator.getConfigure().getMine();

		if (mMineConfigure != null && mMineConfigure.getVersionCode() == 2) {
			return R.layout.trinity_fragment_mine2;
		} else {
			return R.layout.trinity_fragment_mine;
		}
	}

	@Override
	public void initPresenter() {
		mPresenter = new MinePresenter(getActivity(), this, null);

		mHtmlPresenter = new HtmlPresenter(getActivity(), this, null);
		mHtmlPresenter.setOnHtmlAddressListener(this);
		addOtherPs(mHtmlPresenter);
	}

	@Override
	public void initData() {
		// Registering lets RxBus deliver the LOGIN_EXIT_FLAG and HEAD_UPDATE_FLAG events to the
		// @RxBusReact methods below.
		RxBus.getDefault().register(this, true);
	}

	@Override
	public void initView(View view) {
		// Without a configuration no adapter is made, so mMineAdapter stays null and
		// notifyDataSetChanged does nothing.
		if (mMineConfigure == null) {
			return;
		}

		int spanCount = mMineConfigure.getItemSpanCount();
		// GridLayoutManager needs at least one span, so a configured 0 or a negative value becomes
		// a single column.
		spanCount = spanCount <= 0 ? 1 : spanCount;
		mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));

		List<ItemConfigure> list = mMineConfigure.getList();
		mMineAdapter = getMineAdapter(getContext(), list);
		mRecyclerView.setAdapter(mMineAdapter);
		mMineAdapter.setOnExtendIteClickListener(this);
		mMineAdapter.setOnItemClickListener(this);

		UMAnalyzer.onEvent(mContext, "Me_page");

		//新样式的通用列表显示，内嵌到scrollView中
		if (mMineConfigure.getVersionCode() == 2) {
			// Turning off nested scrolling makes the list scroll together with the scroll view
			// that contains it in the second layout.
			mRecyclerView.setNestedScrollingEnabled(false);
			mRecyclerView.addItemDecoration(new MineItemView2Decoration(getContext(), R.color.background_01));
		}
	}

	/**
	 * This is public and non-final, so a subclass can supply its own MineAdapter for the same item
	 * list.
	 */
	public MineAdapter getMineAdapter(Context context, List<ItemConfigure> list) {
		return new MineAdapter(context, list);
	}

	@Override
	public void onExtendItem(ViewHolder holder, ItemConfigure itemConfigure, String flag, int position) {
		// Only the feedback item gets extra drawing, and the holder is left as it is for every
		// other flag.
		switch (flag) {
			case "ITEM_MINE_FEEDBACK"://反馈
				UserModel userModel0 = mPresenter.getUserModel();
				// With no user model loaded, the count is treated as 0 and the badge is hidden.
				int unreadMsgCount = userModel0 == null ? 0 : userModel0.getUnreadcnt();
				if (unreadMsgCount > 0) {
					// Counts above 9 are shown as "9+", so 12 shows "9+" and 5 shows "5".
					holder.setText(R.id.item_mine_striking, unreadMsgCount > 9 ? "9+" : String.valueOf(unreadMsgCount));
					holder.setVisible(R.id.item_mine_striking, true);
				} else {
					holder.setVisible(R.id.item_mine_striking, false);
				}
				break;
		}
	}

	@Override
	public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
		// The tapped position is mapped to its configured item, and a flag that matches no case
		// below does nothing.
		ItemConfigure listItem = mMineAdapter.getListItem(position);
		String flag = listItem.getFlag();
		switch (flag) {
			case "ITEM_MINE_HEAD"://个人信息
				// The 10 passed to isNotLogin is one of the two request codes that
				// onActivityResult accepts as a successful login.
				if (AppFunctionUtil.isNotLogin(getActivity(), 10)) {
					UMAnalyzer.onEvent(mContext, "Me_login");
					return;
				}
				UMAnalyzer.onEvent(mContext, "Me_info");
				PersonalInfoActivity.to(getActivity(), 10);
				break;
			case "ITEM_MINE_BIND_PLATES"://我的车牌
				// Unlike the head item, this case logs its event before the login check, so the
				// event is counted even when the user is not logged in.
				UMAnalyzer.onEvent(mContext, "Me_licenceplatebinding");
				if (AppFunctionUtil.isNotLogin(getActivity(), 10)) {
					return;
				}
				BindPlatesActivity.to(getContext());
				break;
			case "ITEM_MINE_SETTING"://设置
				UMAnalyzer.onEvent(mContext, "Me_setup");
				if (AppFunctionUtil.isNotLogin(getActivity(), 10)) {
					return;
				}
				SettingActivity.to(getActivity());
				break;
			case "ITEM_MINE_WALLET"://钱包
				UMAnalyzer.onEvent(mContext, "Me_wallet");
				if (AppFunctionUtil.isNotLogin(getActivity(), 10)) {
					return;
				}
				AppFunctionUtil.toWallet(getActivity(), null);
				break;
			case "ITEM_MINE_COUPON":
				UMAnalyzer.onEvent(mContext, "Me_coupon");
				if (AppFunctionUtil.isNotLogin(getActivity(), 10)) {
					return;
				}
				CouponSubActivity.to(getActivity());
				break;
			case "ITEM_MINE_DISCOUNT"://优惠
				UMAnalyzer.onEvent(mContext, "Me_discount");
				if (AppFunctionUtil.isNotLogin(getActivity(), 10)) {
					return;
				}
				startActivity(new Intent(getActivity(), DiscountActivity.class));
				break;
			case "ITEM_MINE_INVOICE_APPLY"://停车凭证,发票申请
				if (AppFunctionUtil.isNotLogin(getActivity(), 10)) {
					return;
				}
				break;
			case "ITEM_MINE_INTEGRAL"://我的积分
				if (AppFunctionUtil.isNotLogin(getActivity(), 10)) {
					return;
				}
				MyIntegralActivity.to(getActivity());
				break;
			case "ITEM_MINE_FEEDBACK"://反馈
				UMAnalyzer.onEvent(mContext, "Me_advice");
				if (AppFunctionUtil.isNotLogin(getActivity(), 10)) {
					return;
				}
				FeedbackActivity.to(getContext());
				break;
			case "ITEM_MINE_RESERVED_RECORD"://停车凭证,已预约记录
				if (AppFunctionUtil.isNotLogin(getActivity(), 10)) {
					return;
				}
				startActivity(new Intent(getActivity(), RefreshReservedRecordActivity.class));
				break;
			case "ITEM_MINE_PARK_RECORD"://停车记录
				UMAnalyzer.onEvent(mContext, "Me_record");
				// Park records open through swithNativePage without a login check in this
				// fragment.
				AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_STOP_RECORD);
				break;
			case "ITEM_MINE_OPERATION_GUID"://操作指引
				reqHtmlAddress("operationguide");
				break;
			case "ITEM_MINE_ABOUT_US"://关于我们
				UMAnalyzer.onEvent(mContext, "Me_aboutus");

				// Controller can map this flag to another activity class, and when it returns null
				// the default AboutUsActivity is used.
				Class aboutUsClass = Controller.intent().getClass(flag);
				aboutUsClass = aboutUsClass == null ? AboutUsActivity.class : aboutUsClass;
				startActivity(new Intent(getContext(), aboutUsClass));
				break;
			case "ITEM_MINE_OFFLINE_MAP":
				UMAnalyzer.onEvent(mContext, "Me_offlinemap");
				startActivity(new Intent(getActivity(), OfflineMapActivity.class));
				break;
			case "ITEM_MINE_MONTH_CARD"://月卡
				UMAnalyzer.onEvent(mContext, "Me_monthlypass");
				if (AppFunctionUtil.isNotLogin(getActivity(), 10)) {
					return;
				}
				startActivity(new Intent(getActivity(), MonthCardActivity.class));
				break;
			case "ITEM_MINE_INVOICE"://发票
				UMAnalyzer.onEvent(mContext, "Me_invoice");
				if (AppFunctionUtil.isNotLogin(getActivity(), 10)) {
					return;
				}
				if (Configurator.support().isNeedDivideInvoiceArea()) {
					startActivity(new Intent(getActivity(), ElectronicInvoiceActivity.class));
				} else {
					startActivity(new Intent(getActivity(), ElectronicInvoiceAreaActivity.class));
				}
				break;
			case "ITEM_MINE_VIOLATION_INQUIRY"://违章查询
				if (AppFunctionUtil.isNotLogin(getActivity(), 10)) {
					return;
				}
				AppFunctionUtil.toViolationInquiry(getActivity());
				break;
			case "ITEM_AI_KEFU"://智能客服
				Intent mIntent = new Intent(mContext, CarLiveActivity.class);
				mIntent.putExtra("needurl", "https://service.example:8070/integrate/test/testai.html");
				mIntent.putExtra("needconttext", "智能客服");

				startActivity(mIntent);
				break;
		}
	}

	@Override
	public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 10 and 11 with RESULT_OK are handled as a completed login, which refreshes
		// the account and the list.
		if ((requestCode == 11 || requestCode == 10)
				&& resultCode == Activity.RESULT_OK) {
			changeLoginState(true);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When the fragment is shown again after being hidden, the account is requested again so
		// the badge and items show current data.
		if (!hidden) {
			requestUserAccount();
		}
	}

	@Override
	public void onShowPageChanged(boolean isShow) {
		super.onShowPageChanged(isShow);
		// Page timing starts when the page is shown and stops when it is hidden. The Me_page event
		// is logged here on each show, and also once in initView.
		if (isShow) {
			startPageDuration();
			UMAnalyzer.onEvent(mContext, "Me_page");
		} else {
			stopPageDuration();
		}
	}

	@Override
	protected void onPageDuration(int duration) {
		super.onPageDuration(duration);
		// Durations of zero or less are not reported.
		if (duration > 0) {
			UMAnalyzer.onEvent(mContext, "Me_time", duration);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// This avoids a request while the fragment is resumed but hidden behind another fragment,
		// and onHiddenChanged covers the later show.
		if (!isHidden()) {
			requestUserAccount();
		}
	}

	/* 接收RxBus消息 */
	//----------------------- start ---------------------------------

	@RxBusReact(clazz = Boolean.class, tag = "LOGIN_EXIT_FLAG")
	public void changeLoginState(boolean isLogin) {
		handleChangeLoginState(isLogin);
	}

	/**
	 * This is protected so a subclass can change how it responds to login changes. A logout
	 * (false) skips the account request but still redraws and scrolls back to the first item.
	 */
	protected void handleChangeLoginState(boolean isLogin) {
		if (isLogin) {
			requestUserAccount();
		}
		notifyDataSetChanged();
		// The event can arrive before initView has run or when no configuration was found, so the
		// list is checked for null first.
		if (mRecyclerView != null) {
			mRecyclerView.scrollToPosition(0);
		}
	}

	@RxBusReact(clazz = Boolean.class, tag = "HEAD_UPDATE_FLAG")
	public void changeHeadState(boolean update) {
		// The update flag itself is not read, and every event just redraws the items.
		notifyDataSetChanged();
	}

	//----------------------- end ---------------------------------

	public void requestUserAccount() {
		mPresenter.reqUserAccount();
	}

	@Override
	public void onHandleDataStart(UserModel data) {
	}

	@Override
	public void onHandleDataComplete(UserModel data) {
		// Redrawing makes onExtendItem run again and read the unread count from the new UserModel.
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		if (mMineAdapter != null) {
			mMineAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onHtmlAddress(String flag, UserProtocolEntity userProtocol) {
		return false;
	}

	protected void reqHtmlAddress(String flag) {
		// This is null-safe for the case where initPresenter has not run yet, for example when an
		// item is tapped before the presenter exists.
		if (mHtmlPresenter != null) {
			mHtmlPresenter.reqHtmlAddress(flag);
		}
	}

}
