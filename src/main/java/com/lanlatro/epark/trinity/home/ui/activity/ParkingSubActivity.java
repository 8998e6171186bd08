/*
 * Extends the parking screen so each order in the bottom pager can have its berth or its plate
 * changed. A modify-plate tap stores that order and asks a second presenter, added in
 * initPresenter, for the user's bound cars. onBindPlateData fills the shared car list and opens a
 * picker preselected on the order's current plate. Choosing a car sends the order id, the old
 * plate and the new plate to that presenter. Its result or timeout callback then refreshes the
 * parking data and reports back. The stored order and the car list are shared between these
 * callbacks, so the picker acts only while both are set.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.trinity.home.adapter.ParkingBottomPagerAdapter;
import com.lanlatro.epark.trinity.home.adapter.ParkingBottomPagerAdapterSub;
import com.lanlatro.epark.trinity.home.interfaces.PlateModifyContractJdz;
import com.lanlatro.epark.trinity.home.model.PlateModifyModelJdz;
import com.lanlatro.epark.trinity.home.presenter.ParkingPresenter;
import com.lanlatro.epark.trinity.home.presenter.PlateModifyPresenterJdz;
import com.lanlatro.epark.util.AppUiUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParkingSubActivity extends ParkingActivity<ParkingPresenter> implements PlateModifyContractJdz.IViewSub {
	/**
	 * Null until initPresenter runs, so the request helpers below return silently if called before
	 * that.
	 */
	private PlateModifyPresenterJdz mPlateModifyPresenterJdz;
	/**
	 * Built on the first picker request and reused afterwards, so its select listener reads the
	 * current fields rather than values captured at build time.
	 */
	private OptionsPickerView mOptionsPickerView;
	/**
	 * The picker's chosen index points into this list, so it must hold the same entries from
	 * showing the picker until the selection arrives.
	 */
	private List<BindCarInfo> mBindCarInfoList;
	/**
	 * Set on a modify-plate tap and cleared when the tapped order has no id.
	 */
	private ParkingOrderInfo mSelectParkingOrderInfo;

	/**
	 * 打开子停车页
	 */
	public static void to(Context context, ResPark resPark) {
		Intent it = new Intent(context, ParkingSubActivity.class);
		it.putExtra("data_sub", resPark);
		// With CLEAR_TOP, any activities above an existing instance of this screen in the task are
		// finished when it is launched again.
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(it);
	}


	@Override
	public void initPresenter() {
		// The parent's presenter is set up first, then the plate presenter is registered next to
		// it through addOtherPs.
		super.initPresenter();
		addOtherPs(mPlateModifyPresenterJdz = new PlateModifyPresenterJdz(this, this, new PlateModifyModelJdz()));
	}

	private void reqBindCarList() {
		if (mPlateModifyPresenterJdz == null) {
			return;
		}
		mPlateModifyPresenterJdz.reqBindCarList();
	}

	private void reqModifyPlate(String orderId, String oldCarNum, String newCarNum) {
		if (mPlateModifyPresenterJdz == null) {
			return;
		}
		mPlateModifyPresenterJdz.reqModifyPlate(orderId, oldCarNum, newCarNum);
	}

	@Override
	public void initView() {
		super.initView();
		// The data arrives under the "data_sub" key written by to; if the extra is missing or of
		// another type, no notice is shown.
		Serializable serializable = getIntent().getSerializableExtra("data_sub");
		if (serializable instanceof ResPark) {
			ResPark subData = (ResPark) serializable;
			// The parking message appears only when hasParkingActivity is true and the text is
			// non-empty, as a dialog restyled to a single confirm button.
			if (subData.hasParkingActivity() && subData.parkmsg != null && !subData.parkmsg.isEmpty()) {
				showOnlyMsgDialog(subData.parkmsg, null, null, false);
				mPubDialogHelper.getPromptDialog().setTopTipsStyle(false);
				mPubDialogHelper.getPromptDialog().setBtnName(getString(R.string.confirm), null);
			}
		}
	}

	@Override
	protected ParkingBottomPagerAdapter getBottomPagerAdapter(List<ParkingOrderInfo> datas) {
		// Swaps in an adapter that offers berth and plate edits; a berth edit opens
		// BerthModifyActivityJdz directly with the tapped order.
		ParkingBottomPagerAdapterSub adapter = new ParkingBottomPagerAdapterSub(datas);
		adapter.setOnModifyBerthListener(new ParkingBottomPagerAdapterSub.OnModifyBerthListener() {
			@Override
			public void onModifyBerth(ParkingOrderInfo parkingOrderInfo) {
				BerthModifyActivityJdz.to(ParkingSubActivity.this, parkingOrderInfo);
			}
		});
		adapter.setOnModifyPlateListener(new ParkingBottomPagerAdapterSub.OnModifyPlateListener() {
			@Override
			public void onModifyPlate(ParkingOrderInfo parkingOrderInfo) {
				// An order without an id cannot be changed, so the stored selection is cleared and
				// no car list is fetched.
				if (parkingOrderInfo == null || parkingOrderInfo.orderid == null) {
					mSelectParkingOrderInfo = null;
					return;
				}
				mSelectParkingOrderInfo = parkingOrderInfo;
				reqBindCarList();
			}
		});
		return adapter;
	}

	/**
	 * 展示车牌选择对话框
	 */
	private void showDataDialog(String title, List dataList, String selectData) {
		// A null or empty list shows nothing; onBindPlateData calls this only after adding at
		// least one car.
		if (dataList == null || dataList.isEmpty()) {
			return;
		}
		if (mOptionsPickerView == null) {
			mOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int options2, int options3, View v) {
					// options1 indexes mBindCarInfoList, the list handed to the picker. The size
					// check stops an out-of-range index. The current and chosen plates go through
					// the oldCarNum and newCarNum parameters.
					if (mSelectParkingOrderInfo != null && mBindCarInfoList != null && mBindCarInfoList.size() > options1) {
						reqModifyPlate(mSelectParkingOrderInfo.orderid, mSelectParkingOrderInfo.carnumber, mBindCarInfoList.get(options1).getCarnumber());
					}
				}
			})
					.setCancelText("取消")
					.setSubmitText("确定")
					.setContentTextSize(18)
					.setTitleSize(14)
					.setTitleColor(getResources().getColor(R.color.text_02))
					.setSubmitColor(getResources().getColor(R.color.text_theme_01))
					.setCancelColor(getResources().getColor(R.color.text_03))
					.setTitleBgColor(getResources().getColor(R.color.background_02))
					.setBgColor(getResources().getColor(R.color.background_01))
					.setTextColorCenter(getResources().getColor(R.color.text_02))
					.setTextColorOut(getResources().getColor(R.color.text_03))
					.setDividerColor(getResources().getColor(R.color.background_02))
					.setOutSideCancelable(true)
					.setCyclic(false, false, false)
					.isCenterLabel(true)
					.isDialog(false) //是否显示为对话框样式
					.build();

		}
		// Title and items are set again on every call because the same picker object is reused.
		mOptionsPickerView.setTitleText(title);
		mOptionsPickerView.setPicker(dataList);

		int sIndex = 0;
		// Passing the order's current plate preselects that plate's entry when it appears in the
		// bound list.
		if (selectData != null) {
			sIndex = AppUiUtil.indexOfPickerText(dataList, selectData);
		}
		// Falls back to the first entry when selectData is null or not found, since the search
		// then gives -1.
		mOptionsPickerView.setSelectOptions(sIndex != -1 ? sIndex : 0);
		mOptionsPickerView.show();
	}

	@Override
	public void onBindPlateData(List<BindCarInfo> list) {
		if (mBindCarInfoList == null) {
			mBindCarInfoList = new ArrayList<>();
		}
		// The list is refilled in place, so the field keeps one list object across requests; a
		// null or empty result leaves it empty and prompts the user to bind a plate instead.
		mBindCarInfoList.clear();
		if (list != null && !list.isEmpty()) {
			mBindCarInfoList.addAll(list);
			showDataDialog("车牌号码", mBindCarInfoList, mSelectParkingOrderInfo != null ? mSelectParkingOrderInfo.carnumber : null);
		} else {
			showMsg("请绑定车牌");
		}
	}

	@Override
	public void onPlateModifyResult(final boolean result, final String msg) {
		// The parking data is refreshed whether the change succeeded or failed.
		reqParking(true);

		String toastMsg = msg;
		// A message from the presenter takes priority; only a null or empty one falls back to the
		// success or failure text chosen by result.
		if (toastMsg == null || toastMsg.isEmpty()) {
			if (result) {
				toastMsg = "修改成功";
			} else {
				toastMsg = "请求异常";
			}
		}
		showMsg(toastMsg);
	}

	@Override
	public void onPlateModifyTimeout(String msg) {
		// A timeout refreshes with reqParking(false), unlike the result path, and reports through
		// a dialog rather than showMsg.
		reqParking(false);

		// With no message, the default text says the request timed out and the user should contact
		// staff to amend the order.
		if (msg == null || msg.isEmpty()) {
			msg = "已超时，请联系工作人员进行改单处理！";
		}

		showOnlyMsgDialog(msg, null, null, false);
	}

}
