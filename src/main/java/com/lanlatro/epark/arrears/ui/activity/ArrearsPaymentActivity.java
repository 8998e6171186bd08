/*
 * Lists the user's arrears records in a pull-to-refresh list, lets them pick records and sends the
 * selection to the payment screen. PtrMvpHelper drives loading through BackRecordModel and builds
 * the ArrearsPaymentAdapter. The adapter reports the selection back through onAmount, and the
 * select-all box pushes its state into the adapter through onCheckedChanged. Each successful load
 * resets the selection display, refreshes the totals tip and stores payCode. The pay button later
 * forwards payCode with the adapter's ids and amount.
 */
package com.lanlatro.epark.arrears.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.arrears.adapter.ArrearsPaymentAdapter;
import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.parking.entity.ResBackRecord;
import com.lanlatro.epark.parking.model.BackRecordModel;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.trinity.utils.DateDialogUtils;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ArrearsPaymentActivity extends BasisActivity<PullToRefreshPresenter> implements ArrearsPaymentAdapter.OnAmountChangeListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.arrears_payment_no_data)
    ListNoDataView mNoData;

    /**
     * Assigned only when the helper calls getMultiItemAdapter, so it is null until the list has
     * been set up.
     */
    private ArrearsPaymentAdapter mArrearsPaymentAdapter;

    @BindView(R.id.arrears_payment_recycler_view)
    PullToRefreshRecyclerView mPtr;
    @BindView(R.id.arrears_payment_tips)
    TextView           mTextTips;
    @BindView(R.id.arrears_payment_carnumber)
    EditText           mEtCarnumber;
    @BindView(R.id.arrears_payment_start_date)
    TextView           mTxStartDate;
    @BindView(R.id.arrears_payment_amount)
    TextView           mTxAmount;
    @BindView(R.id.arrears_payment_all_cb)
    CheckBox           mCheckBox;
    @BindView(R.id.arrears_select_number)
    TextView           mSelectNumber;
    @BindView(R.id.is_show_ll)
    LinearLayout       mLlIsShow;
    private Date mDate;
    private DateDialogUtils mDateDialogUtils;
    private PtrMvpHelper<ResBackDetail> mPtrMvpHelper;
    private PtrParamInfo                mPtrParamInfo;
    /**
     * Taken from the most recent successful load and forwarded unchanged to the payment screen. It
     * is null before any load succeeds.
     */
    private String payCode;



    @Override
    public void initView() {
        AppUiUtil.initTitleLayout(getString(R.string.payment_arrears_title), this, null);

        // Stays hidden until setTotalInfo sees a positive total count.
        mTextTips.setVisibility(View.GONE);
        initPtr();
        mCheckBox.setOnCheckedChangeListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.zs_activity_arrears_payment;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the payment or detail screen refreshes the
        // list and its totals.
        reqLoadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPtrMvpHelper != null) {
            // Guarded because the helper exists only after initPtr has run.
            mPtrMvpHelper.onDestroy();
        }
    }

    public void onViewClick(View view) {

        // The binding also routes the start-date and check views here, but only the pay button has
        // a case, so those clicks do nothing.
        switch (view.getId()) {
            case R.id.arrears_payment_pay:
                // The ids, index string and amount all come from the adapter's current selection;
                // payCode comes from the last load.
                String arrearIds = mArrearsPaymentAdapter.getArrearIds();
                String orderIds = mArrearsPaymentAdapter.getOrderIds();
                String orderIndex = mArrearsPaymentAdapter.getOrderIndex();
                float amount = mArrearsPaymentAdapter.getAmount();
                toPayBack(amount, orderIds, arrearIds, orderIndex, payCode);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Null until the helper has created the adapter, so a toggle before the list exists is
        // ignored.
        if (mArrearsPaymentAdapter != null) {
            mArrearsPaymentAdapter.check(isChecked);
        }
    }

    public void toPayBack(float amount, String orderIds, String arrearIds, String orderIndex, String payCode) {
        // Nothing happens unless both id strings are non-empty and the amount is zero or more.
        if(!TextUtils.isEmpty(orderIds) && !TextUtils.isEmpty(arrearIds)) {
            if(amount >= 0.0) {
                // The count is the number of comma-separated order ids. For example, "a,b,c" gives
                // 3 and the label 补缴笔数:3笔.
                int maxCount = orderIds.split(",").length;
                String s1 = "补缴笔数:"+ maxCount + "笔";
                Bundle bundle = new Bundle();
                bundle.putString("orderids", orderIds);
                bundle.putString("arrearids", arrearIds);
                bundle.putString("orderIndex",orderIndex);
                bundle.putString("payCode", payCode);
                // The amount is passed as String.valueOf of the float, so 12.5f becomes "12.5".
                PaySubActivity.to(this, PaySubActivity.INTENT_FROM_ARREARS_PAYMENT_ZS, String.valueOf(amount), s1, bundle);
            }
        }
    }

    @Override
    public void onAmount(boolean isAll, float paycost, int count) {
        mSelectNumber.setText(String.valueOf(count));
        // The amount is formatted by MathsUtil and placed into the rmb_zh string resource.
        mTxAmount.setText(getResources().getString(R.string.rmb_zh, MathsUtil.formatMoneyDataNumber(paycost)));
        // The listener is detached while the box is set. Otherwise setChecked would call
        // onCheckedChanged and push isAll back into the adapter through check, re-applying it to
        // the selection the adapter has just reported.
        mCheckBox.setOnCheckedChangeListener(null);
        mCheckBox.setChecked(isAll);
        mCheckBox.setOnCheckedChangeListener(this);
    }


    public void reqLoadData() {
        if (mPtrMvpHelper != null) mPtrMvpHelper.reqLoadData();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo params = new PtrMvpHelper.PtrParamsInfo();
        mPtrParamInfo = new PtrParamInfo();
        // Mode.BOTH enables pulling at both ends of the list, not just the top.
        params.IView(this).Context(mContext).ptrListView(mPtr).emptyView(mNoData).isLoadData(false).layoutType(1).ptrMode(PullToRefreshBase.Mode.BOTH);
        (mPtrMvpHelper = new PtrMvpHelper<ResBackDetail>(params, mPtrParamInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new BackRecordModel("1");
            }

            @Override
            public MultiItemTypeAdapter<ResBackDetail> getMultiItemAdapter(Activity context, List<ResBackDetail> listData) {
                // Besides returning the adapter, this stores it in mArrearsPaymentAdapter, which
                // the click, select-all and pay handlers read. The activity is passed as the
                // adapter's amount listener.
                return mArrearsPaymentAdapter = new ArrearsPaymentAdapter(context, listData,ArrearsPaymentActivity.this);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new SpacingItemDecoration(9, 2);
            }
        }).setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                // Positions at or beyond the adapter's item count are ignored, so only positions
                // that map to a list item open the detail screen.
                if (position < mArrearsPaymentAdapter.getItemCount()) {
                    ResBackDetail detail = mArrearsPaymentAdapter.getListItem(position);
                    toBackDetail(BackPayDetailsActivitySub.class, detail, position);
                }
            }
        });
        mPtrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList mData) {
                // Every successful load clears the selection display to zero records, zero amount
                // and an unchecked select-all before the new totals are shown.
                onAmount(false, 0.0f, 0);
                setTotalInfo(mData);
                return super.onPtrSucEtrData(mData);
            }

            @Override
            public void onPtrAllData(List listData) {
                super.onPtrAllData(listData);
            }
        });
    }

    protected <T extends Activity> void toBackDetail(Class<T> activity, ResBackDetail result, int position) {
        Intent intent = new Intent(this, activity);
        // The detail screen receives only the record's arrear id.
        intent.putExtra("arrears_arrears_id", result.arrearid);
        startActivity(intent);
    }


    public void setTotalInfo(ResBaseList data) {
        // The load result must be a ResBackRecord, or the cast throws. A totalcount of zero or
        // less hides the tip.
        ResBackRecord response = (ResBackRecord) data;
        if (response.totalcount > 0) {
            String t = "共" + response.totalcount + "笔欠费单，合计欠费金额：" + getResources().getString(R.string.rmb_zh, MathsUtil.formatMoneyData(response.totalpay));
            setTextColor(t);
            mTextTips.setVisibility(View.VISIBLE);
        } else {
            mTextTips.setVisibility(View.GONE);
        }
        // payCode is replaced on every load, even when there are no records.
        payCode = response.payCode;
    }


    /**
     * 设置提示文字中笔数与金额的颜色
     */
    public void setTextColor(String t) {
        SpannableString s = new SpannableString(t);
        // Colors the count, from index 1 (just after 共) up to the first 笔. In "共3笔欠费单…" that is
        // index 1 to 2, which is the digit 3.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_theme_02)), 1, t.indexOf("笔"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colors the amount: everything after the last full-width colon to the end of the string.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_theme_02)), t.lastIndexOf("：") + 1, t.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextTips.setText(s);
    }

    public void showDateDialog() {
        // The dialog and its callback are created once and reused for later picks.
        if (mDateDialogUtils == null) {
            mDateDialogUtils = new DateDialogUtils(this, new DateDialogUtils.Callback() {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                @Override
                public void onResult(Date date) {
                    try {
                        // Hour, minute and second are zeroed before the date is shown and kept.
                        date.setHours(0);
                        date.setMinutes(0);
                        date.setSeconds(0);
                        mTxStartDate.setText(format.format(date));
                        mDate = date;
                    } catch (Exception e) {
                        // Any exception clears both the shown text and the stored date, so the
                        // field and mDate stay in step.
                        mTxStartDate.setText("");
                        mDate = null;
                    }
                }
            });
        }
        mDateDialogUtils.showDateDialog();
    }


}
