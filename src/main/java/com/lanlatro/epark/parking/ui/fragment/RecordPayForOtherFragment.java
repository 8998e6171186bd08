/*
 * Searches the orders of another car by plate number and lists them so the user can pay on that
 * car's behalf. The list stays hidden and pulling stays disabled until a search runs. Typing
 * enables pull-to-refresh once the plate text reaches seven characters, and Enter checks the input
 * and calls search. search stores the upper-cased plate in ptrParamInfo and asks PtrViewHelper for
 * the first load. The helper's refresh callback copies the results into listData for the adapter,
 * and tapping a row opens the parking detail screen for that order. Later resumes reload the same
 * plate after a short delay.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.adapter.rv.payother.PayOtherAdapterForRv;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.entity.ResOrderRecord;
import com.lanlatro.epark.parking.model.PayOtherRecordModel;
import com.lanlatro.epark.parking.ui.activity.PayActivity;
import com.lanlatro.epark.parking.ui.activity.ScanParkDetailActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrViewHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.SimpleTextWatcher;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 代人缴费纪录
 */
public class RecordPayForOtherFragment extends BasisFragment<PullToRefreshPresenter> implements IView {

    @BindView(R.id.ptr_listview_payother)
    PullToRefreshRecyclerView ptrListViewPayOther;
    @BindView(R.id.list_no_data)
    ListNoDataView emptyView;
    @BindView(R.id.btn_clear)
    View btnClear;
    @BindView(R.id.et_plate)
    EditText etPlate;
    @BindView(R.id.tx_search_tips)
    TextView txSearchTips;
    private MultiItemTypeAdapter adapterForRv;
    /**
     * The adapter holds this same list, so it is only changed in place.
     */
    private List<ResOrderInfo> listData;
    /**
     * Holds the searched plate, which onResume reuses for its reload.
     */
    private PtrParamInfo ptrParamInfo;
    private PtrViewHelper ptrViewHelper;
    private PayOtherRecordModel model;
    private String searchContext;
    private String payCode;
    private Bundle bundle;
    /**
     * Lets onResume skip its first call, made before any plate has been searched.
     */
    private boolean isLoadData = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_payother_record;
    }

    @Override
    public void initPresenter() {
        // Both views start hidden; search makes the list visible.
        emptyView.setVisibility(View.GONE);
        ptrListViewPayOther.setVisibility(View.GONE);
        ptrViewHelper = new PtrViewHelper<>(ptrListViewPayOther, this, emptyView);
        model = new PayOtherRecordModel();
        // Must run before initView, which registers callbacks on both ptrViewHelper and
        // mPresenter.
        mPresenter = new PullToRefreshPresenter<>(getActivity(), ptrViewHelper, model);
        ptrViewHelper.setmPresenter(mPresenter);
    }

    @Override
    protected void initData() {
        ptrParamInfo = new PtrParamInfo();
        listData = new ArrayList<>();
        adapterForRv = new PayOtherAdapterForRv(getActivity(), listData);

        RecyclerView raw = ptrListViewPayOther.getRefreshableView();
        LinearLayoutManager llm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        raw.setLayoutManager(llm);
        raw.setItemAnimator(new DefaultItemAnimator());
        raw.addItemDecoration(new SpacingItemDecoration(9, 2, false, true));


        // The click listener is set on the adapter before the adapter is attached to the
        // RecyclerView.
        initItemClick();
        raw.setAdapter(adapterForRv);
    }


    @Override
    public void initView(View view) {
        UMAnalyzer.onEvent(mContext, "onbehalf_page");

        btnClear.setVisibility(View.INVISIBLE);
        // Pulling stays off until the plate text is at least seven characters long.
        ptrListViewPayOther.setMode(PullToRefreshBase.Mode.DISABLED);
        ptrViewHelper.setiRefreshAction(new PtrViewHelper.IRefreshAction<ResOrderInfo>() {
            @Override
            public void refreshData(List<ResOrderInfo> list) {
                listData.clear();
                listData.addAll(list);
                // The analytics event is logged only when the result has rows.
                if (!listData.isEmpty()) {
                    UMAnalyzer.onEvent(mContext, "onbehalf_list");
                }
                adapterForRv.notifyDataSetChanged();
            }
        });
        mPresenter.setiPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public void onPtrFailEtrData(ResBaseList resBaseList) {
                // Casts the failure response to ResOrderRecord to read payCode, so the model must
                // deliver that type here or this line throws ClassCastException; the call to super
                // then runs the listener's own failure handling.
                ResOrderRecord resOrderRecord = (ResOrderRecord) resBaseList;
                payCode = resOrderRecord.payCode;
                super.onPtrFailEtrData(resBaseList);
            }
        });
        etPlate.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // INVISIBLE rather than GONE keeps the button's space, so the input field does not
                // shift while the user types.
                btnClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Example: six characters keep Mode.DISABLED, a seventh switches to
                // PULL_FROM_START, and deleting back to six disables pulling again.
                if (etPlate.getText().toString().length() < 7) {
                    ptrListViewPayOther.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    ptrListViewPayOther.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        });
        etPlate.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acting only on ACTION_DOWN runs one search per Enter press; any other key
                // returns false, so the EditText still handles it.
                if (KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // This check counts the untrimmed text, so surrounding spaces count toward the
                    // seven.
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
            public void onClick(View view) {
                UMAnalyzer.onEvent(mContext, "onbehalf_input");
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the field also fires the text watcher, which hides this button and
                // disables pulling.
                etPlate.setText("");

            }
        });

    }

    private void search() {
        // search applies its own minimum of four characters after trimming. For example, "  AB12
        // " is eight characters and passes the Enter check, then trims to "AB12", which still
        // meets the minimum of four.
        searchContext = etPlate.getText().toString().trim();
        if (TextUtils.isEmpty(searchContext) || searchContext.length() < 4) {

            showMsg("请输入正确的车牌号");
        } else {
            // Upper-casing sends "ab12345" as "AB12345". The value 1 asks for the first load,
            // while onResume passes 2.
            ptrParamInfo.carPlate = searchContext.toUpperCase();
            ptrViewHelper.reqPullToRefreshData(ptrParamInfo, 1);
            txSearchTips.setVisibility(View.GONE);
            ptrListViewPayOther.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLoadData) {
            isLoadData = false;
            return;
        }
        // The reload is posted on the list view with a 500 ms delay. The check runs after the
        // delay, so a finishing activity or a plate shorter than seven characters skips the
        // reload.
        ptrListViewPayOther.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mContext != null && !mContext.isFinishing() && !TextUtils.isEmpty(ptrParamInfo.carPlate) && ptrParamInfo.carPlate.length() > 6) {
                    ptrViewHelper.reqPullToRefreshData(ptrParamInfo, 2);
                }
            }
        }, 500);
    }

    private void initItemClick() {
        adapterForRv.setOnItemClickListener(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                if (listData == null || listData.isEmpty()) return;
                // Taps whose position falls outside listData are ignored, as are rows without an
                // order id.
                if (position < 0 || position >= listData.size()) return;
                ResOrderInfo resOrderInfo = listData.get(position);
                String orderid = resOrderInfo.orderid;
                if (orderid == null || orderid.isEmpty()) return;
                // Opens the detail screen with the order id, the label "代人缴费" (paying for another)
                // and PayActivity.INTENT_FROM_FLAG_OTHER_BACK.
                ScanParkDetailActivity.to(mContext, orderid, "代人缴费", PayActivity.INTENT_FROM_FLAG_OTHER_BACK);
            }
        });
    }
}
