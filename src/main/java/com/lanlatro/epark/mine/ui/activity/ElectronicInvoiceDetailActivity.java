/*
 * Shows one electronic invoice's details and lets the user open its PDF. initData reads the
 * invoiceid extra and registers the bus; initView asks the presenter for details, which come back
 * through setSuccData, which fills the views and keeps the entity. Tapping the PDF text goes
 * through the permission dispatcher to getPermission and then downPdf. If the download manager
 * returns an existing file, it opens at once; otherwise getPdfInfo, which listens for
 * RX_PDF_DOWNED, opens the path it receives or shows a failure message.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResInvoiceDetailEntity;
import com.lanlatro.epark.mine.interfaces.ElectronicInvoiceDetailContract;
import com.lanlatro.epark.mine.model.ElectronicInvoiceDetailModel;
import com.lanlatro.epark.mine.presenter.ElectronicInvoiceDetailPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.down.DownPdfManager;

import java.io.File;

import permissions.dispatcher.PermissionRequest;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * 电子发票详情
 */
public class ElectronicInvoiceDetailActivity extends BasisActivity<ElectronicInvoiceDetailPresenter>
        implements View.OnClickListener, ElectronicInvoiceDetailContract.IViewSub {

    Button btnDetailState;
    RelativeLayout rlInvoicedView;
    TextView txPdf;
    TextView txDetailEmail;
    TextView txDetailTime;
    TextView txDetailCompany;
    TextView txDetailContent;
    TextView txDetailPrice;
    TextView txDetailApplyTime;
    TextView invoice_input_tips;
    View ll_detail_company_code;
    TextView tx_invoice_detail_code;

    private String invoiceid;
    private ResInvoiceDetailEntity resInvoiceDetailEntity;

    /**
     * Bus tag on which getPdfInfo receives a String file path; an empty path means the download
     * failed.
     */
    public static final String RX_PDF_DOWNED = "RX_PDF_DOWNED";

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_invoice_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ElectronicInvoiceDetailPresenter(this, this, new ElectronicInvoiceDetailModel());
    }

    @Override
    protected void initData() {
        // If the extra is absent this is null, and downPdf then does nothing.
        invoiceid = getIntent().getStringExtra("invoiceid");
        initRxbus();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("发票详情 ", this, this);
        initPtr();
        // The answer arrives asynchronously through setSuccData, which is also what stores
        // resInvoiceDetailEntity for downPdf.
        mPresenter.reqMebInvoiceDetail(invoiceid);

        txPdf.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tx_invoice_detail_pdf:
                // The download starts only once the storage permissions are held; the dispatcher
                // calls getPermission on success.
                ElectronicInvoiceDetailActivityPermissionsDispatcher.getPermissionWithCheck(ElectronicInvoiceDetailActivity.this);
                break;
        }
    }

    private void initPtr() {
    }

    @Override
    public void setSuccData(ResInvoiceDetailEntity data) {
        resInvoiceDetailEntity = data;
        // Without a data body nothing changes, so the views keep their layout state.
        if (data.data != null) {
            btnDetailState.setVisibility(View.VISIBLE);
            // The state button is enabled only for an invoiced entry; the issue time and PDF row
            // are shown only in that case too.
            btnDetailState.setEnabled(data.data.isInvoiced());
            btnDetailState.setText(data.data.invoicestatename);
            if (data.data.isInvoiced()) {
                rlInvoicedView.setVisibility(View.VISIBLE);
                txDetailTime.setText(data.data.suretime);
                txPdf.setOnClickListener(this);
            }else{
                rlInvoicedView.setVisibility(View.GONE);
            }

            txDetailEmail.setText(data.data.email);
            txDetailCompany.setText(data.data.title);
            txDetailContent.setText(data.data.content);
            // For example, an amount that formats to "12.00" shows as "12.00元".
            txDetailPrice.setText(MathsUtil.formatMoneyData(data.data.amount).concat("元"));
            txDetailApplyTime.setText(data.data.applytime);

            // The taxpayer number row is hidden when the number is empty or null.
            if(!TextUtils.isEmpty(data.data.taxpayernum)){
                ll_detail_company_code.setVisibility(View.VISIBLE);
                tx_invoice_detail_code.setText(data.data.taxpayernum);
            }else{
                ll_detail_company_code.setVisibility(View.GONE);
            }

            if (data.isMonthUser()) {
                //显示月卡 优惠图标
                Drawable drawable= getResources().getDrawable(R.drawable.pub_monthcard);
                // setCompoundDrawables draws nothing without bounds, so the drawable is sized to
                // its minimum dimensions first.
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                invoice_input_tips.setCompoundDrawables(null, null, drawable,null);
            } else {
                invoice_input_tips.setCompoundDrawables(null, null, null,null);
            }
        }
    }

    private void downPdf() {
        // Needs an id, a loaded entity and a non-empty URL; otherwise the tap does nothing.
        if (!TextUtils.isEmpty(invoiceid) && resInvoiceDetailEntity != null&&resInvoiceDetailEntity.data!=null
                &&!TextUtils.isEmpty(resInvoiceDetailEntity.data.url)) {
            String url=resInvoiceDetailEntity.data.url;

            DownPdfManager finalDownFile=new DownPdfManager(invoiceid,url);
            File file=  finalDownFile.startDownFile(this,this);

            // A file returned but not yet on disk is not opened here; that case relies on the bus
            // event.
            if(file!=null&&file.exists()){
                openPdf(this,file);
            }
        }
    }


    @RxBusReact(clazz = String.class, tag = RX_PDF_DOWNED)
    public void getPdfInfo(String filePath) {
        // Ends the loading indicator whether the download worked or not.
        dismissLoading();
        if(!TextUtils.isEmpty(filePath)){
            File file =new File(filePath);
            openPdf(this,file);
        }else{
            showMsg("下载失败");
        }

    }

    public void openPdf(Context c,File file) {
        // A missing file is skipped silently.
        if (file != null && file.exists()) {
            startActivity(getPdfFileIntent(c,file));
        }
    }

    public Intent getPdfFileIntent(Context mContext,File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri=null;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri =FileProvider.getUriForFile(mContext, mContext.getPackageName()+".provider", file);
        }else{
            uri= Uri.fromFile(file);
        }

        intent.setDataAndType(uri, "application/pdf");

        // A chooser lets the user pick among the installed PDF viewers.
        return Intent.createChooser(intent, "Open File");

    }



    // -----------------------------权限------------------------------------------------------------
    void getPermission() {
        TagUtil.showLogDebug("permi---getPermission");
        downPdf();
    }

    /**
     * No rationale is shown; the system request goes ahead at once.
     */
    void showRationaleForCallPhone(PermissionRequest request) {
        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
        request.proceed();
    }

    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
    }

    void showNeverAskForPhoneCall() {
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so that an approved request ends in getPermission.
        ElectronicInvoiceDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
