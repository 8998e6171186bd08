/*
 * Replaces the parent's presenter for the "mine" screen with one that can look up merchant and
 * monitor records by the user's phone. It handles those two items plus coupon, invoice and month
 * card, and passes any other key to the parent. Every item handled here returns early when
 * isNotLogin reports the user is not logged in. The coupon and invoice items also record an
 * analytics event.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.card.ui.activity.CardActivity;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.invoice.ui.activity.ElectronicInvoiceAreaActivitySub;
import com.lanlatro.epark.main.model.MineModelSub;
import com.lanlatro.epark.main.presenter.MinePresenterStub;
import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.trinity.main.ui.fragment.MineFragment;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

public class MineFragmentSub extends MineFragment {

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Overwrites the presenter the parent created, so mPresenter is a MinePresenterStub; the
        // casts in onItemClick depend on this replacement.
        mPresenter = new MinePresenterStub(mContext, this, new MineModelSub());
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
        String key = mMineAdapter.getListItem(position).getFlag();

        switch (key) {
            case "ITEM_MINE_MERCHANT_JDZ":
                if (AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    return;
                }
                // The lookup uses the phone number saved in settings; its result is handled by the
                // presenter and view, not here.
                SettingPreferences sp = SettingPreferences.getInstance();
                ((MinePresenterStub) mPresenter).getMerchantByUserPhone(sp.getUserPhone());
                break;
            case "ITEM_MINE_MONITOR_JDZ":
            if (AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                return;
            }
            SettingPreferences sp2 = SettingPreferences.getInstance();
            ((MinePresenterStub) mPresenter).getMonitorByUserPhone(sp2.getUserPhone());
        break;
            case "ITEM_MINE_COUPON":
                // The analytics event is recorded before the login check, so it also counts taps
                // by logged-out users.
                UMAnalyzer.onEvent(mContext, "Me_coupon");
                if (AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    return;
                }
                CouponSubActivity.to(getActivity());
                break;
            case "ITEM_MINE_INVOICE":
                UMAnalyzer.onEvent(mContext, "Me_invoice");
                if (AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    return;
                }
                ElectronicInvoiceAreaActivitySub.to(mContext);
                break;
            case "ITEM_MINE_MONTH_CARD":
                if (AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    return;
                }
                CardActivity.to(getContext());
                break;
            default:
                super.onItemClick(v, holder, position);
                break;
        }
    }
}
