/*
 * Lets the user search a licence plate, list its unpaid parking orders, select some of them and go
 * on to pay. A search builds a fresh PtrParamInfo and PtrMvpHelper, whose factory methods also
 * store the model and the NeedPayOtherAdapter in fields, and then loads the first page. The
 * adapter reports selection changes through onAmount, which updates the count, the total and the
 * select-all box. The select-all box drives the adapter through onCheckedChanged. The pay button
 * collects the selected ids and the payCode from the latest result and opens PaySubActivity.
 * Resuming the page later reloads the searched plate after a short delay.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.arrears.ui.activity.BackPayDetailsActivitySub;
import com.lanlatro.epark.parking.adapter.rv.payother.NeedPayOtherAdapter;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.entity.ResOrderRecord;
import com.lanlatro.epark.parking.model.PayOtherRecordModel;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrViewHelper;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.SimpleTextWatcher;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 标题：代人缴费记录
 */

public class RefreshPayForOtherRecordingActivity extends BasisActivity
        implements NeedPayOtherAdapter.OnAmountChangeListener, CompoundButton.OnCheckedChangeListener
        , OnTabSelectListener, View.OnClickListener {

    View backBtn;
    ListNoDataView mNoData;
    PullToRefreshRecyclerView mPtr;
    private PtrViewHelper ptrViewHelper;
    //输入车牌号搜索框
    EditText etPlate;
    //右侧的清除按钮
    View btnClear;
    //搜索区域的提示信息
    TextView txSearchTips;
    TextView mTextTips;
    TextView mTxAmount;
    CheckBox mCheckBox;
    TextView mSelectNumber;
    LinearLayout mLlIsShow;

    private NeedPayOtherAdapter mArrearsPaymentAdapter;
    private PayOtherRecordModel model;

    private PtrParamInfo mPtrParamInfo;
    private PtrMvpHelper<ResOrderInfo> mPtrMvpHelper;
    /**
     * True until the first onResume, so the initial resume does not trigger a reload.
     */
    private boolean isLoadData = true;

    /**
     * Taken from each successful result in the extra-data listener and passed on to payment.
     */
    private String payCode;
    private String searchContext;

    @Override
    public void initPresenter() {
        // The list and the empty view stay hidden until search makes the list visible.
        mNoData.setVisibility(View.GONE);
        mPtr.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoadData) {
            isLoadData = false;
        } else {
            // Later resumes, such as returning from a detail or payment page, reload after 500 ms.
            mPtr.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task may run after the activity has finished, so it checks that
                    // first.
                    if (mContext == null || mContext.isFinishing()) {
                        return;
                    }
                    // 尚未搜索过车牌时不刷新
                    if (mPtrParamInfo == null || TextUtils.isEmpty(mPtrParamInfo.carPlate) ) {
                        return;
                    }
                    // Only plates of seven or more characters are reloaded; for example 'AB12345'
                    // (7) reloads and 'AB1234' (6) does not.
                    if(mPtrParamInfo.carPlate.length()>6){
                        mPtrMvpHelper.reqLoadData(mPtrParamInfo,false);
                    }
                }
            }, 500);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPtrMvpHelper != null) {
            // The helper exists only after a search, hence the null check.
            mPtrMvpHelper.onDestroy();
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("代人缴费", this, true, this);
        mTextTips.setVisibility(View.GONE);
        mCheckBox.setOnCheckedChangeListener(this);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);

        //初始化控件的显示隐藏
        etPlate.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The clear button is shown only while there is text to clear.
                btnClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);

            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                int length = etPlate.getText().toString().length();
                // Under seven characters pulling is disabled; from seven on only pull-down is
                // allowed, and this replaces whatever mode the helper set.
                if (length < 7) {
                    mPtr.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    mPtr.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        });
        etPlate.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter on key-down is handled; returning true consumes it whether or not the
                // plate is accepted, and other keys fall through.
                if (KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (etPlate.getText().toString().length() < 7) {
                        showMsg("请输入正确的车牌号");
                        return true;
                    }
                    AppUiUtil.hideKeyBoard(mContext);
                    search();
                    return true;
                }
                return false;
            }
        });
        etPlate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMAnalyzer.onEvent(mContext, "onbehalf_input");
            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPlate.setText("");
            }
        });
    }

    /**
     * 搜索代缴的订单列表
     */
    private void search() {
        // The trimmed text is checked again here and must have at least four characters, so
        // leading and trailing spaces do not count.
        searchContext = etPlate.getText().toString().trim();
        if (TextUtils.isEmpty(searchContext) || searchContext.length() < 4) {
            showMsg("请输入正确的车牌号");
            return;
        }

        // The plate is upper-cased before it is used as the query, e.g. 'ab12345' becomes
        // 'AB12345'.
        initPtr(searchContext.toUpperCase());
        txSearchTips.setVisibility(View.GONE);
        mPtr.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化下拉刷新
     */

    private void initPtr(String carPlate) {
        PtrMvpHelper.PtrParamsInfo paramsInfo = new PtrMvpHelper.PtrParamsInfo();

        // Each search replaces mPtrParamInfo, so onResume reloads the most recent plate.
        mPtrParamInfo = new PtrParamInfo();
        mPtrParamInfo.carPlate = carPlate;

        paramsInfo.IView(this)
                .Context(mContext)
                .ptrListView(mPtr)
                .emptyView(mNoData)
                .isLoadData(false)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);
        // A new helper is created on every search; its factory methods assign model and
        // mArrearsPaymentAdapter, so those fields stay null until the first search.
        mPtrMvpHelper = new PtrMvpHelper<ResOrderInfo>(paramsInfo, mPtrParamInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                model = new PayOtherRecordModel();
                return model;
            }

            @Override
            public MultiItemTypeAdapter<ResOrderInfo> getMultiItemAdapter(Activity mContext, List<ResOrderInfo> mListData) {
                // The adapter calls onAmount with the all-checked flag, the total amount and the
                // selected count whenever the selection changes.
                mArrearsPaymentAdapter = new NeedPayOtherAdapter(mContext, mListData, (isChecked, amount, orderNum) -> onAmount(isChecked, amount, orderNum));
                return mArrearsPaymentAdapter;
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new SpacingItemDecoration(9, 2);//给Item添加边框
            }
        };
        mPtrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                // Positions at or past the adapter's item count are ignored.
                if (position < mArrearsPaymentAdapter.getItemCount()) {
                    ResOrderInfo orderInfo = (ResOrderInfo) mArrearsPaymentAdapter.getListItem(position);
                    toBackDetail(BackPayDetailsActivitySub.class, orderInfo, position);
                }
            }
        });

        mPtrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList resultInfo) {
                // The result is cast to ResOrderRecord so the payCode from the latest successful
                // response is kept for the pay button.
                ResOrderRecord resOrderRecord = (ResOrderRecord) resultInfo;
                payCode=resOrderRecord.payCode;
                return super.onPtrSucEtrData(resultInfo);
            }

            @Override
            public void onPtrAllData(List mListData) {
                super.onPtrAllData(mListData);

            }
        });

        // Loads the first page as soon as the helper is set up.
        reqLoadData();

    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.arrears_payment_pay:
                // The adapter supplies the selected orders' arrear ids, order ids, indexes and
                // total amount.
                String arrearsIds = mArrearsPaymentAdapter.getArrearIds();
                String orderIds = mArrearsPaymentAdapter.getOrderIds();
                String orderIndex = mArrearsPaymentAdapter.getOrderIndex();
                toPayBack(mArrearsPaymentAdapter.getAmount(), orderIds, arrearsIds, orderIndex, payCode);

                break;
            default:
                break;
        }
    }

    /**
     * 跳转至详情页面;
     */
    protected <T extends Activity> void toBackDetail(Class<T> tClass, ResOrderInfo resOrderInfo, int position) {

        Intent intent = new Intent(this, tClass);
        // Only the order's arrearid is passed to the detail page, under the key
        // 'arrears_arrears_id'.
        intent.putExtra("arrears_arrears_id", resOrderInfo.arrearid);
        startActivity(intent);
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(String text) {
        SpannableString mSpannableString = new SpannableString(text);
        ForegroundColorSpan mForegroundColorSpan01 = new ForegroundColorSpan(
                getResources().getColor(R.color.text_theme_02));
        // Colours the text from index 1 up to the first '笔', and from just after the last '：' to
        // the end; for example '共3笔，合计：12.00' colours '3' and '12.00'. The text must contain '笔'
        // after index 1, or the span range is invalid and setSpan throws.
        mSpannableString.setSpan(mForegroundColorSpan01, 1, text.indexOf("笔"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan mForegroundColorSpan02 = new ForegroundColorSpan(
                getResources().getColor(R.color.text_theme_02));

        mSpannableString.setSpan(mForegroundColorSpan02,
                text.lastIndexOf("：") + 1, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextTips.setText(mSpannableString);
    }

    public void toPayBack(float amount, String orderIds, String
            arrearsIds, String orderIndex, String payCode) {

        // Nothing happens when no orders are selected or the amount is negative; the negated
        // comparison also rejects NaN.
        if (TextUtils.isEmpty(orderIds) || TextUtils.isEmpty(arrearsIds) || !(amount >= 0)) {
            return;
        }
        // The count is the number of comma-separated order ids, e.g. '11,12,13' gives '补缴笔数:3笔'.
        String arrearsNum = "补缴笔数:" + orderIds.split(",").length + "笔";

        Bundle bundle = new Bundle();
        bundle.putString("orderids", orderIds);
        bundle.putString("arrearids", arrearsIds);
        bundle.putString("orderIndex", orderIndex);
        bundle.putString("payCode", payCode);
        // The amount is sent as String.valueOf(float), e.g. 12.5f becomes '12.5'.
        PaySubActivity.to(this, PaySubActivity.INTENT_FROM_ARREARS_PAYMENT_ZS,
                String.valueOf(amount), arrearsNum, bundle);
    }

    public void setFragmentBundle(Fragment mFragment, String key, String value) {
        // Replaces the fragment's arguments with a bundle that holds only this one pair.
        Bundle mBundle = new Bundle();
        mBundle.putCharSequence(key, value);
        mFragment.setArguments(mBundle);
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                this.finish();
                break;
            case R.id.head_right_text:
                //做一个跳转
                mContext.startActivity(new Intent(mContext, RefreshPayOtherHistoryRecordingActivity.class));
                break;
            default:
                break;
        }
    }


    public void reqLoadData() {
        // Does nothing before the first search, since no helper exists until then.
        if (mPtrMvpHelper != null) {
            mPtrMvpHelper.reqLoadData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_other;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mArrearsPaymentAdapter != null) {
            // Before any search there is no adapter, and the change is ignored.
            mArrearsPaymentAdapter.check(isChecked);
        }
    }

    @Override
    public void onAmount(boolean isAllCheck, float mAmount, int number) {
        mSelectNumber.setText(String.valueOf(number));
        mTxAmount.setText(
                getResources().getString(R.string.rmb_zh, MathsUtil.formatMoneyDataNumber(mAmount)));
        // The listener is detached while the box is synced to the adapter's state, so this change
        // does not call onCheckedChanged and push the state back into the adapter.
        mCheckBox.setOnCheckedChangeListener(null);
        mCheckBox.setChecked(isAllCheck);
        mCheckBox.setOnCheckedChangeListener(this);
    }
}
