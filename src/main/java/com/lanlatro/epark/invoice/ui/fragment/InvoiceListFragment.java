/*
 * Lists one category of invoiceable records for a chosen month, with pull-to-refresh, and lets the
 * user tick records and go on to apply for one combined invoice. A factory stores the type and an
 * optional merchant id in the arguments, initData turns them into request parameters, and initView
 * builds the PtrMvpHelper, which loads data through InvoiceListModel into an InvoiceListAdapter.
 * Each item's isselect flag holds the selection. checkisAllSelect rebuilds the selected list, sum
 * and count from those flags after loads and adapter callbacks, while the select-all box writes
 * the flags directly. The next button sends the selected ids and total to
 * InvoiceApplyMoreActivity, and a successful result reloads the list.
 */
package com.lanlatro.epark.invoice.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.InvoiceInfo;
import com.lanlatro.epark.invoice.adapter.InvoiceListAdapter;
import com.lanlatro.epark.invoice.model.InvoiceListModel;
import com.lanlatro.epark.invoice.ui.activity.InvoiceApplyMoreActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.trinity.utils.DateDialogUtils;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InvoiceListFragment extends BasisFragment {


    public static final int ROAD = 1;//路边
    public static final int POL = 2;//停车场
    public static final int MOTH = 3;//月卡
    public static final int CHARGE = 4;//充电
    public static final int Merchant = 5;//商户停车
    PullToRefreshRecyclerView ptrInvoice;
    ListNoDataView emptyView;
    TextView tvTips;
    TextView counttext;
    TextView moneytext;
    CheckBox cb_invoice_all;
    /**
     * True only when every item in invoiceInfos is flagged; it is recomputed by checkisAllSelect
     * and then copied into the select-all box.
     */
    boolean isallselect;

    View next;

    private int type;

    private String merchantId;

    /**
     * Matched in onActivityResult to recognise the return from InvoiceApplyMoreActivity.
     */
    private static final int REQUEST_CODE_INVOICE_APPLY = 1;

    private PtrParamInfo ptrParamInfo;
    /**
     * The same month pattern formats both the header text and the startTick request value.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
    private PtrMvpHelper<InvoiceInfo> ptrMvpHelper;
    private DateDialogUtils dateDialogUtils;
    private InvoiceListAdapter mInvoiceListAdapter;

    /**
     * Replaced by the list delivered to onPtrAllData; it starts empty, so select-all before the
     * first load changes nothing.
     */
    List<InvoiceInfo> invoiceInfos = new ArrayList<>();

    /**
     * Rebuilt from scratch by each selection routine, never patched item by item.
     */
    List<InvoiceInfo> selectInvoiceInfos = new ArrayList<>();

    /**
     * Running sum of selected amounts, rebuilt together with selectInvoiceInfos.
     */
    BigDecimal money = new BigDecimal("0.00");

    /**
     * Without a merchant id, initData later reads merchantId as null.
     */
    public static InvoiceListFragment getIntance(int type) {

        InvoiceListFragment myFragment = new InvoiceListFragment();

        Bundle bundle = new Bundle();

        bundle.putInt("type", type);

        myFragment.setArguments(bundle);

        return myFragment;
    }

    public static InvoiceListFragment getIntance(int type, String merchantId) {

        InvoiceListFragment myFragment = new InvoiceListFragment();

        Bundle bundle = new Bundle();

        bundle.putInt("type", type);

        bundle.putString("merchantId", merchantId);

        myFragment.setArguments(bundle);

        return myFragment;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();

        type = bundle.getInt("type");

        merchantId = bundle.getString("merchantId");

        ptrParamInfo = new PtrParamInfo();

        // startTick stays null until a month is picked, even though initView shows the current
        // month in the header.
        ptrParamInfo.startTick = null;

        switch (type) {
            case ROAD:
                ptrParamInfo.searchType = String.valueOf(ROAD);
                break;
            case POL:
                ptrParamInfo.searchType = String.valueOf(POL);
                break;
            case MOTH:
                ptrParamInfo.searchType = String.valueOf(MOTH);

                break;
            case CHARGE:
                ptrParamInfo.searchType = String.valueOf(CHARGE);
                break;
            case Merchant:
                ptrParamInfo.searchType = String.valueOf(Merchant);
                ptrParamInfo.merchantId = String.valueOf(merchantId);

                break;
            // An unknown type only shows a toast; searchType stays unset and loading still goes
            // ahead.
            default:
                Toast.makeText(mContext, "未知类型", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first, with the same true flag the month picker
        // uses.
        ptrMvpHelper.reqLoadData(true);
    }

    @Override
    public void initView(View view) {
        initPtr();
        tvTips.setText(simpleDateFormat.format(new Date()));
        tvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialogUtils.showDateDialogYearMoth("日期选择");
            }
        });
        // The header click listener reads dateDialogUtils only when clicked, so assigning the
        // field after that listener is set is fine.
        dateDialogUtils = new DateDialogUtils(mContext, new DateDialogUtils.Callback() {
            @Override
            public void onResult(Date resultDate) {
                // The picked month goes into the request as yyyy-MM and into the header, then the
                // list reloads.
                ptrParamInfo.startTick = simpleDateFormat.format(resultDate);
                tvTips.setText(simpleDateFormat.format(resultDate));
                ptrMvpHelper.reqLoadData(true);
            }
        });
        cb_invoice_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox has already toggled when its click listener runs, so isChecked is the
                // new state the user asked for.
                boolean isselect = cb_invoice_all.isChecked();
                if (isselect) {
                    setAllselect();
                } else {
                    setAllNOTselect();
                }
                cb_invoice_all.setChecked(isselect);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: selected items 11 ("5.00") and 12 ("3.50") give total 8.50 and id
                // "11,12,". An amount BigDecimal can't parse resets the total to 0.00, and that
                // item's id is skipped because the append follows the add.
                BigDecimal total = new BigDecimal("0.00");
                if (selectInvoiceInfos.size() > 0) {
                    String id = "";
                    for (int i = 0; i < selectInvoiceInfos.size(); i++) {
                        try {
                            total = total.add(new BigDecimal(selectInvoiceInfos.get(i).amount));
                            id = id + selectInvoiceInfos.get(i).id + ",";
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            total = new BigDecimal("0.00");
                        }
                    }
                    // Drops the trailing comma, e.g. "11,12," becomes "11,12".
                    String ids = id.substring(0, id.length() - 1);
                    InvoiceApplyMoreActivity.to(mContext, REQUEST_CODE_INVOICE_APPLY, String.valueOf(type), total + "", ids);

                } else {
                    showMsg("未选择发票");
                }

            }
        });


    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo paramsInfo = new PtrMvpHelper.PtrParamsInfo();
        paramsInfo.IView(this)
                .Context(mContext)
                .ptrListView(ptrInvoice).emptyView(emptyView)
                .isLoadData(false).layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);
        // The adapter is created inside this helper callback and its reference is kept in
        // mInvoiceListAdapter.
        ptrMvpHelper = new PtrMvpHelper<InvoiceInfo>(paramsInfo, ptrParamInfo) {

            @Override
            public PullToRefreshModel getPtrModel() {
                return new InvoiceListModel();
            }

            @Override
            public MultiItemTypeAdapter<InvoiceInfo> getMultiItemAdapter(Activity context, List<InvoiceInfo> list) {
                mInvoiceListAdapter = new InvoiceListAdapter(context, list, type);
                return mInvoiceListAdapter;
            }
        };

        // Dereferences mInvoiceListAdapter right after the helper is built, so it relies on
        // getMultiItemAdapter having already run by this point. The adapter calls back here when
        // item selection changes.
        mInvoiceListAdapter.setOnALLselect(new InvoiceListAdapter.onAllSelectLisener() {
            @Override
            public void onALLselect() {
                checkisAllSelect();
                cb_invoice_all.setChecked(isallselect);
            }
        });
        // Item clicks only go to the base handler; selection is driven by the adapter's own
        // callback.
        ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int itemPosition) {
                super.onItemClick(itemView, viewHolder, itemPosition);
            }
        });
        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public void onPtrAllData(List listData) {
                super.onPtrAllData(listData);
                // The delivered list replaces invoiceInfos, and the summary and select-all box are
                // then recomputed from its flags.
                invoiceInfos = listData;
                checkisAllSelect();
                cb_invoice_all.setChecked(isallselect);
            }

            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList baseList) {
                return baseList;
            }

            @Override
            public void onPtrFailEtrData(ResBaseList baseList) {

            }
        });
    }

    /**
     * Example: amounts "5.00" (ticked) and "3.50" (not ticked) give money 5.00, count 1 and
     * isallselect false. An empty list leaves isallselect true with 0.00 and 0.
     */
    public void checkisAllSelect() {
        isallselect = true;
        selectInvoiceInfos.clear();
        money = new BigDecimal("0.00");

        for (int i = 0; i < invoiceInfos.size(); i++) {
            if (!invoiceInfos.get(i).isselect) {
                isallselect = false;
            } else {

                money = money.add(new BigDecimal(invoiceInfos.get(i).amount));
                selectInvoiceInfos.add(invoiceInfos.get(i));
            }


        }
        moneytext.setText("" + money.toString());
        counttext.setText("" + selectInvoiceInfos.size());
    }

    public void setAllselect() {
        // The sum starts at scale 0, and adding "5.00" and "3.50" gives 8.50, so the text keeps
        // the amounts' decimals.
        money = new BigDecimal("0");
        selectInvoiceInfos.clear();
        for (int i = 0; i < invoiceInfos.size(); i++) {
            if (!invoiceInfos.get(i).isselect) {

                invoiceInfos.get(i).isselect = true;
            }
            money = money.add(new BigDecimal(invoiceInfos.get(i).amount));
            selectInvoiceInfos.add(invoiceInfos.get(i));
        }
        moneytext.setText("" + money.toString());
        counttext.setText("" + selectInvoiceInfos.size());
        // Redraws the rows so their check state matches the newly set flags.
        mInvoiceListAdapter.notifyDataSetChanged();
    }

    public void setAllNOTselect() {
        selectInvoiceInfos.clear();
        for (int i = 0; i < invoiceInfos.size(); i++) {
            invoiceInfos.get(i).isselect = false;
        }
        mInvoiceListAdapter.notifyDataSetChanged();
        // These labels get fixed zero strings instead of a recomputed sum; money itself is reset
        // the next time checkisAllSelect runs.
        moneytext.setText("0.0");
        counttext.setText("0");
    }

    @Override
    public int getLayoutId() {
        return R.layout.hz_activity_invoice_list;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the case where initView never ran and the helper was never built.
        if (null != ptrMvpHelper) {
            ptrMvpHelper.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an apply that returns RESULT_OK triggers a reload, here with reqLoadData's
        // no-argument form.
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE_INVOICE_APPLY == requestCode) {
            ptrMvpHelper.reqLoadData();
        }
    }
}
