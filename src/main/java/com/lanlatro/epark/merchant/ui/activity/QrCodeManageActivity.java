/*
 * Lists the coupons the merchant can sell and opens a QR code screen for the one the user picks.
 * initData reads the MerchantInfo, and initView builds the pull-to-refresh helper from its
 * merchant id and comid. onResume starts a load every time the screen comes to the front. The
 * helper creates a TicketCardAdapter, and the generate button reads its selected ticket; when the
 * list is empty, the empty view links to the coupon purchase screen.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.CanSellTicket;
import com.lanlatro.epark.entity.MerchantInfo;
import com.lanlatro.epark.merchant.adapter.TicketCardAdapter;
import com.lanlatro.epark.merchant.model.CanSellTicketsListModel;
import com.lanlatro.epark.merchant.ui.ListNoDataView_JDZ;
import com.lanlatro.epark.merchant.ui.dialog.AccountManageTipsDialog2;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.listener.OnDataStateListener;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.trinity.widget.ImageFiltrationView;
import com.lanlatro.epark.trinity.widget.PullToRefreshRecyclerViewMenu;
import com.lanlatro.epark.util.AppUiUtil;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 二维码
 */
public class QrCodeManageActivity extends BasisActivity {
    /**
     * MerchantInfo is passed as a Serializable extra under info, the key initData reads.
     */
    public static void to(Context context, MerchantInfo info) {
        Intent intent = new Intent(context, QrCodeManageActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        merchantInfo = (MerchantInfo) getIntent().getSerializableExtra("info");
    }

    /**
     * Created in initPtr; onResume calls reqData, which uses it, so initView must have run before
     * the first resume.
     */
    private PtrMvpHelper<CanSellTicket> ptrMvpHelper;
    private PtrParamInfo ptrParamInfo2;
    private MerchantInfo merchantInfo;
    private AccountManageTipsDialog2 dialog2;
    private ArrayAdapter arrayAdapter;
    /**
     * Set true by onNoData and reset to false when a refresh starts.
     */
    private boolean nodata;
    /**
     * Assigned only inside getMultiItemAdapter, so it stays null until the helper has called that
     * method.
     */
    private TicketCardAdapter sAdapter;

    @BindView(R.id.back_btn)
    ImageFiltrationView backBtn;
    @BindView(R.id.close_btn)
    ImageFiltrationView closeBtn;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.ptr)
    PullToRefreshRecyclerViewMenu ptr;
    @BindView(R.id.merchant_buy_coupon_no_data)
    ListNoDataView_JDZ merchantBuyCouponNoData;

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("发券管理", this, null);
        initPtr();
        //点击按钮去购券
        merchantBuyCouponNoData.setDescTxLisener(new ListNoDataView_JDZ.DescTxLisener() {
            @Override
            public void onDescTxClickListener() {
                BuyCouponActivity.to(QrCodeManageActivity.this, merchantInfo);
            }
        });
        // Reads the selection at click time. With no ticket selected, it shows a toast and does
        // nothing else.
        findViewById(R.id.btn_generate_qr).setOnClickListener(view -> {
            CanSellTicket sellTicket = sAdapter.getSelectedTicket();
            if (sellTicket == null) {
                Toast.makeText(this, "请先选择一张优惠券", Toast.LENGTH_SHORT).show();
                return;
            }
            // isStatic picks the target screen: static tickets open QrCodeActivity, all others
            // open DynamicQrCodeActivity. Both receive the same merchant, ticket id and ticket
            // name.
            if (sellTicket.isStatic()) {
                QrCodeActivity.to(this, merchantInfo, sellTicket.getTicketsid(), sellTicket.getTicketsname());
            } else {
                DynamicQrCodeActivity.to(this, merchantInfo, sellTicket.getTicketsid(), sellTicket.getTicketsname());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the purchase or QR screens shows a fresh
        // list.
        reqData();
    }

    public void reqData() {
        ptrMvpHelper.reqLoadData();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo paramsInfo = new PtrMvpHelper.PtrParamsInfo();
        // The query uses an empty keyword plus the merchant id and comid. merchantInfo is
        // dereferenced here, so initData must already have run.
        ptrParamInfo2 = new PtrParamInfo();
        ptrParamInfo2.keyword = "";
        ptrParamInfo2.merchantId = merchantInfo.getMerchantdata().getMerchantInfo2().getId();
        ptrParamInfo2.comid = merchantInfo.getMerchantdata().getMerchantInfo2().getComid();

        paramsInfo.IView(this)
                .Context(mContext)
                .ptrListView(ptr)
                .emptyView(merchantBuyCouponNoData)
                .isLoadData(false)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);
        (ptrMvpHelper = new PtrMvpHelper<CanSellTicket>(paramsInfo, ptrParamInfo2) {
            @Override
            public PullToRefreshModel getPtrModel() {
                // A new model is created on each call; it supplies the sellable ticket list.
                return new CanSellTicketsListModel(); //返回获取数据的ptrModel对象
            }

            @Override
            public MultiItemTypeAdapter<CanSellTicket> getMultiItemAdapter(Activity context, List<CanSellTicket> mDatas) {
                // Keeps a reference to the adapter so the generate button can ask it for the
                // selected ticket.
                sAdapter = new TicketCardAdapter(context, mDatas);
                return sAdapter;

            }
        }).setOnDataStateListener(new OnDataStateListener() {
            @Override
            public void onNoData() {
                super.onNoData();
                nodata = true;

            }

            @Override
            public void onRefresh() {
                super.onRefresh();
                nodata = false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.qrcode_manage_activity_layout;
    }

    @Override
    public void initPresenter() {

    }
}
