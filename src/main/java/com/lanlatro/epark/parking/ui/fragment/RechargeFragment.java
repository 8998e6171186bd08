/*
 * Drives the quick top-up screen: a two-column grid of preset amounts, a free-form amount field, a
 * list of payment channels read from the app configuration, and a submit button. initView wires
 * the listeners, so tapping a preset writes it into the amount field, editing the field toggles
 * the button, and tapping a channel records its flag on the pay list adapter. Pressing the button
 * checks login, then a selected and usable channel, and hands the channel and the raw amount text
 * to the presenter. The presenter calls back through the contract methods to show the limit tip,
 * pay parameters, the share dialog, or a temporary button lock.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.model.PayConfigure;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.parking.adapter.PayListAdapter;
import com.lanlatro.epark.parking.adapter.RechargeAmountAdapter;
import com.lanlatro.epark.parking.interfaces.RechargeContract;
import com.lanlatro.epark.parking.presenter.RechargePresenter;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ClearEditTextForWallet;
import com.lanlatro.epark.view.dialog.ShareRechargeDialog;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * Generic over the presenter type so subclasses can use a RechargePresenter subtype; every server
 * request goes through mPresenter, which the empty initPresenter here does not assign.
 */
public class RechargeFragment<T extends RechargePresenter> extends BasisFragment<T>
        implements RechargeContract.IViewSub, View.OnClickListener {
    /**
     * Milliseconds that setMoneyBtn keeps the submit button disabled before enabling it again.
     */
    public final long INTERVAL = 3000;
    @BindView(R.id.recharge_tips_layout)
    View mTipsLayout;
    @BindView(R.id.recharge_tips)
    TextView mTipsTv;
    @BindView(R.id.recharge_tips_close)
    View mTipsClose;
    @BindView(R.id.amount_recycler_view)
    RecyclerView mAmountRecyclerView;
    @BindView(R.id.recharge_amount_input)
    public ClearEditTextForWallet mAmountEdit;
    @BindView(R.id.recharge_amount_close)
    View mAmountClose;
    @BindView(R.id.recharge_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.recharge_btn)
    public Button mRechargeBtn;

    private RechargeAmountAdapter mRechargeAmountAdapter;
    /**
     * Stays null when the configuration has no pay section, so setPayWayType, the recharge click
     * and showPayParameterInfo all check it for null first.
     */
    public PayListAdapter mPayListAdapter;

    @Override
    public void initPresenter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recharge_new;
    }

    /**
     * Builds the whole screen in one pass. The closing setSubmitBtn(true) leaves the button
     * disabled until the amount field reports input, and reqLimitRecharge then asks the presenter
     * for the message that may come back through showLimitTips.
     */
    @Override
    public void initView(View view) {
        AppUiUtil.initTitleLayout("快速充值", getActivity(), null);

        UMAnalyzer.onEvent(mContext, "Topup_click");

        // Both start hidden: the tip bar appears only through showLimitTips, and the amount clear
        // icon only once haveEditListen sees text.
        mTipsLayout.setVisibility(View.GONE);
        mAmountClose.setVisibility(View.INVISIBLE);

        // Nested scrolling is off so the grid scrolls with the enclosing page rather than on its
        // own.
        mAmountRecyclerView.setNestedScrollingEnabled(false);
        mAmountRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRechargeAmountAdapter = new RechargeAmountAdapter(getContext());

        mAmountRecyclerView.addItemDecoration(new SpacingItemDecoration((int) getResources().getDimension(R.dimen.layout_16)));

        mAmountRecyclerView.setAdapter(mRechargeAmountAdapter);

        // Preset amounts in display order; each is a whole number that the click handler turns
        // into a two-decimal string.
        mRechargeAmountAdapter.addData(500, 200, 100, 50);

        mRechargeAmountAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // unselectAny sets clearAll while it clears the grid selection; a click seen in
                // that window is ignored so the field is not refilled.
                if (mAmountEdit.clearAll) return;

                Integer listItem = mRechargeAmountAdapter.getListItem(position);

                // TYPE_CLASS_NUMBER and TYPE_NUMBER_FLAG_DECIMAL are distinct bits, so their sum
                // equals their OR, and the preset is applied only when the field is in exactly
                // that numeric-decimal mode. Tapping 200, for example, sets the text to 200.00,
                // moves the cursor to the end and highlights that cell.
                if (mAmountEdit.getInputType() == InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL) {
                    mAmountEdit.setText(String.valueOf(listItem).concat(".00"));
                    mAmountEdit.setSelection(mAmountEdit.length());
                    mRechargeAmountAdapter.setSelectedPosition(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // The channel rows come from Configurator; tapping a row passes its flag to setPayWayType,
        // which records it as the chosen channel.
        PayConfigure pay = Configurator.getConfigure().getPay();

        if (pay != null) {
            List<ItemConfigure> list = pay.getList();
            mPayListAdapter = new PayListAdapter(getContext(), list, true);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setAdapter(mPayListAdapter);
            mPayListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    setPayWayType(mPayListAdapter.getListItem(position).getFlag());
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
        mRechargeBtn.setOnClickListener(this);
        mTipsClose.setOnClickListener(this);
        mAmountClose.setOnClickListener(this);
        // These callbacks keep button, clear icon and grid in step: clearing the field disables
        // the button and drops the preset highlight, while typing enables the button and shows the
        // clear icon.
        mAmountEdit.setClearListener(new ClearEditTextForWallet.ClearEditListener() {
            @Override
            public void clearEditListen(int imageViewId) {
                mRechargeAmountAdapter.clearSelectedPosition();
                setSubmitBtn(true);
            }

            @Override
            public void haveEditListen() {
                setSubmitBtn(false);
                mAmountClose.setVisibility(View.VISIBLE);
                String string = mAmountEdit.getText().toString();
                // When checkAmount rejects the text, the cursor is pushed to the end of the field;
                // valid text leaves the selection where it is.
                if (!checkAmount(string)) {
                    mAmountEdit.setSelection(mAmountEdit.length());
                }
            }

            @Override
            public void unselectAny() {
                mAmountEdit.clearAll = true;
                mRechargeAmountAdapter.clearSelectedPosition();
                mAmountEdit.clearAll = false;
            }
        });
        setSubmitBtn(true);
        reqLimitRecharge();
    }

    @Override
    public void onShowPageChanged(boolean isShow) {
        super.onShowPageChanged(isShow);
        if (isShow) {
            startPageDuration();
        } else {
            stopPageDuration();
        }
    }

    @Override
    protected void onPageDuration(int duration) {
        super.onPageDuration(duration);
        // Durations of zero or less are not reported to analytics.
        if (duration <= 0) return;
        UMAnalyzer.onEvent(mContext, "Topup_lasting", duration);
    }

    @Override
    protected void initData() {
    }

    /**
     * The flag runs opposite to the button state: true disables the button and makes it
     * unclickable, false enables it.
     */
    protected void setSubmitBtn(boolean isCanUse) {
        if (isCanUse) {
            mRechargeBtn.setEnabled(false);
            mRechargeBtn.setClickable(false);
            return;
        }
        mRechargeBtn.setEnabled(true);
        mRechargeBtn.setClickable(true);
    }


    /**
     * Counts presses of the recharge button that pass the login check; it only feeds the debug
     * log.
     */
    int clickCount;

    /**
     * Ignores a null flag or a missing pay list. Otherwise it stores the flag on the adapter and
     * redraws all rows to reflect the selection; the two known flags also emit their own analytics
     * event.
     */
    public void setPayWayType(String type) {
        if (type == null || mPayListAdapter == null) return;
        mPayListAdapter.setPayType(type);
        mPayListAdapter.notifyDataSetChanged();

        // 友盟统计
        if ("ITEM_PAY_ALIPAY".equals(type)) {
            UMAnalyzer.onEvent(mContext, "Topup_alipay");
        } else if ("ITEM_PAY_WECHAT".equals(type)) {
            UMAnalyzer.onEvent(mContext, "Topup_wechat");
        }
    }

    /**
     * Whole-string match for a non-negative amount with at most two decimals and no leading zero:
     * 12, 12.3, 12., 0, 0.5 and 0. pass, while 012, 1.234 and the empty string fail.
     */
    public boolean checkAmount(String amount) {
        return amount.matches("^([1-9]\\d*\\.?\\d{0,2})|(0\\.\\d{0,2})|([1-9]\\d*)|0$");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge_amount_close:
                mAmountEdit.setText("");
                mAmountClose.setVisibility(View.INVISIBLE);

                break;
            case R.id.recharge_btn:
                UMAnalyzer.onEvent(mContext, "Topup_confirm");
                // Each early return below drops the request without feedback here: not logged in,
                // no channel selected, no pay type, or a MultiPayInfo that reports itself
                // unusable.
                if (AppFunctionUtil.isNotLogin(mContext, 10)) return;
                TagUtil.showLogDebug("点击了" + (++clickCount) + "次");
                if (mPayListAdapter == null || !mPayListAdapter.isSelect()) return;

                String channelFlag = mPayListAdapter.getPayType();
                if (channelFlag == null) return;

                MultiPayInfo item = new MultiPayInfo(channelFlag);

                if (!item.isUsable()) return;

                String money = mAmountEdit.getText().toString();

                // The amount text goes to the presenter exactly as typed, together with the
                // channel built from the selected flag.
                reqRechargeChannel(item, money);
                break;

            case R.id.recharge_tips_close:
                mTipsLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Disables the submit button for INTERVAL milliseconds, then enables it again unless the
     * hosting activity is already finishing by then.
     */
    @Override
    public void setMoneyBtn() {
        setSubmitBtn(true);
        mRechargeBtn.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mContext == null || mContext.isFinishing()) return;
                setSubmitBtn(false);
            }
        }, INTERVAL);
    }

    private void reqLimitRecharge() {
        mPresenter.reqLimitRecharge();
    }

    private void reqParameterList() {
        mPresenter.reqParameterList();
    }

    protected void reqRechargeChannel(final MultiPayInfo item, String money) {
        mPresenter.reqRechargeChannel(item, money);
    }


    @Override
    public void showLimitTips(String msg) {
        mTipsTv.setText(msg);
        mTipsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The first call fills in the result label, the share title and the amount as refid on mInfo,
     * builds the dialog and stores it in pubDialogHelper. Later calls only reshow the stored
     * dialog, so their mInfo and money are not applied.
     */
    @Override
    public void showShareDialog(ResPromotionEntity mInfo, String money) {
        if (pubDialogHelper.getShareDialog() == null) {
            mInfo.localPromoresult = "充值成功";
            mInfo.localPromoShareTitle = "分享给好友";
            mInfo.refid = money;
            ShareRechargeDialog mShareDialog = ShareRechargeDialog.createDialog(mContext, mInfo, "1");
            pubDialogHelper.setShareDialog(mShareDialog);
        } else {
            pubDialogHelper.getShareDialog().show();
        }
    }

    /**
     * Passes server pay parameters to the channel list when it exists; with no pay configuration
     * the data is dropped.
     */
    @Override
    public void showPayParameterInfo(List<ResParameterInfo> list) {
        if (mPayListAdapter != null)
            mPayListAdapter.notifyData(list);
    }

    @Override
    public void showUserBalance() {

    }
}
