/*
 * Shows one electronic invoice's details and opens its PDF once a download finishes. The invoice
 * id comes from the launching intent under "invoiceid". initView asks
 * ElectronicInvoiceDetailPresenter for the detail, and the presenter calls back setSuccData, which
 * fills the views and keeps the order list for the order-list screen. A String posted on the RxBus
 * under RX_PDF_DOWNED carries the downloaded file path to getPdfInfo, which opens the file through
 * a chooser. The permission callbacks only log, except the rationale one, which continues the
 * request.
 */
package com.lanlatro.epark.invoice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.invoice.entity.InvoiceDetail;
import com.lanlatro.epark.invoice.entity.InvoiceDetailEntity;
import com.lanlatro.epark.invoice.entity.InvoiceOrders;
import com.lanlatro.epark.invoice.interfaces.ElectronicInvoiceDetailContract;
import com.lanlatro.epark.invoice.model.ElectronicInvoiceDetailModel;
import com.lanlatro.epark.invoice.presenter.ElectronicInvoiceDetailPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;

import java.io.File;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class ElectronicInvoiceDetailActivity extends BasisActivity<ElectronicInvoiceDetailPresenter> implements View.OnClickListener, ElectronicInvoiceDetailContract.IViewSub {
    @BindView(R.id.btn_invoice_detail_state)
    Button btnDetailState;
    @BindView(R.id.rl_invoiced_view)
    RelativeLayout rlInvoicedView;
    @BindView(R.id.tx_invoice_detail_email)
    TextView txDetailEmail;
    @BindView(R.id.tx_invoice_detail_company)
    TextView txDetailCompany;
    @BindView(R.id.tx_invoice_detail_content)
    TextView txDetailContent;
    @BindView(R.id.tx_invoice_detail_price)
    TextView txDetailPrice;
    @BindView(R.id.tx_invoice_detail_apply_time)
    TextView txDetailApplyTime;
    @BindView(R.id.num1)
    TextView num1;
    @BindView(R.id.num2)
    TextView num2;
    @BindView(R.id.tx_invoice_input_tips)
    TextView invoice_input_tips; //开票说明
    @BindView(R.id.ll_detail_company_code)
    View ll_detail_company_code;
    @BindView(R.id.tx_invoice_detail_code)
    TextView tx_invoice_detail_code;

    //PDF下载完成的RxBus标签
    public static final String RX_PDF_DOWNED = "RX_PDF_DOWNED";

    private String invoiceid;
    private InvoiceDetailEntity resInvoiceDetailEntity;
    /**
     * Null until setSuccData runs; the invoiced-view click checks it so the order list cannot open
     * before the detail arrives.
     */
    List<InvoiceOrders> invoiceOrders;

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_invoice_detail_jdz;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ElectronicInvoiceDetailPresenter(this, this, new ElectronicInvoiceDetailModel());
    }

    @Override
    protected void initData() {
        // A missing extra gives null, and that null is then passed as the invoice id to the detail
        // request.
        invoiceid = getIntent().getStringExtra("invoiceid");
        initRxbus();
    }

    private void initPtr() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("发票详情 ", this, this);
        initPtr();
        mPresenter.reqMebInvoiceDetail(invoiceid);
        rlInvoicedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (invoiceOrders != null)
                    ElectronicInvoiceDetailActivity_List.to(ElectronicInvoiceDetailActivity.this, invoiceOrders);//查看总明细list

            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only the back button id is handled, and any other click routed here does nothing.
        switch (view.getId()) {
            case R.id.back_btn://返回上一页面
                finish();
                break;
        }
    }


    @Override
    public void setSuccData(InvoiceDetail invoiceDetail) {
        resInvoiceDetailEntity = invoiceDetail.invoice;
        invoiceOrders = invoiceDetail.invoiceOrders;
        // With no invoice in the response nothing on screen changes, and the state button keeps
        // whatever visibility it had.
        if (resInvoiceDetailEntity != null) {
            btnDetailState.setVisibility(View.VISIBLE);
            btnDetailState.setText(resInvoiceDetailEntity.getInvoiceStatStr());
            txDetailEmail.setText(resInvoiceDetailEntity.getEmail());
            txDetailCompany.setText(resInvoiceDetailEntity.getTitle());
            txDetailContent.setText(resInvoiceDetailEntity.getContent());
            // num1 is always 1 and num2 is the number of orders in the response, so three orders
            // make them read 1 and 3.
            num1.setText("1");
            num2.setText(invoiceOrders.size() + "");

            // The amount goes through MathsUtil.formatMoneyData, and then the unit 元 is appended.
            txDetailPrice.setText(MathsUtil.formatMoneyData(resInvoiceDetailEntity.getAmount()).concat("元"));
            // createtime is parsed as a long before formatting. A non-numeric or null value throws
            // NumberFormatException, which is only printed, so the apply-time view keeps its
            // previous text.
            try {
                txDetailApplyTime.setText(DateDeserializer.longDateToStr3(Long.valueOf(resInvoiceDetailEntity.getCreatetime())));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The invoice code row is shown only when a code is present; otherwise it is GONE, so
            // the empty row takes no space.
            if (!TextUtils.isEmpty(resInvoiceDetailEntity.getInvoicecode())) {
                ll_detail_company_code.setVisibility(View.VISIBLE);
                tx_invoice_detail_code.setText(resInvoiceDetailEntity.getInvoicecode());
            } else {
                ll_detail_company_code.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the String posted under RX_PDF_DOWNED. An empty or null path counts as a failed
     * download and shows a message instead.
     */
    @RxBusReact(clazz = String.class,tag = RX_PDF_DOWNED)
    public void getPdfInfo(String filePath) {
        // The loading indicator is dismissed first so that it clears for both outcomes.
        dismissLoading();
        if (!TextUtils.isEmpty(filePath)) {
            openPdf(ElectronicInvoiceDetailActivity.this, new File(filePath));
        } else {
            showMsg("下载失败");
        }

    }

    /**
     * 打开已下载的PDF文件
     */
    public void openPdf(Context activity, File file) {
        // A null or missing file is ignored with no message, unlike the empty-path case in
        // getPdfInfo.
        if (file != null && file.exists())
            startActivity(getPdfFileIntent(activity, file));
    }

    public Intent getPdfFileIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/pdf");
        return Intent.createChooser(intent, "Open File");
    }

    /**
     * 已获得存储权限
     */
    void getPermission() {
        TagUtil.showLogDebug("permi---getPermission");
    }

    /**
     * 需要说明权限时直接继续请求
     */
    void showRationaleForCallPhone(PermissionRequest request) {
        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
        // proceed re-issues the system permission request straight away, so no rationale is shown
        // to the user.
        request.proceed();
    }

    /**
     * 拒绝授权
     */
    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
    }

    /**
     * 拒绝授权并且不在提醒
     */
    void showNeverAskForPhoneCall() {
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
