/*
 * Collects the invoice title, email and tax code for the parking orders chosen on the previous
 * screen, totals their paid amounts, and submits an application through the presenter once the
 * user confirms it in a dialog. initData reads the order list from the intent extra "data" and any
 * entries saved in ACache. initView then totals the orders, pre-fills the fields and wires the
 * listeners. Every edit to the three watched fields and every radio change re-runs invalidDatas,
 * which enables or disables the submit button. Confirming builds a ResInvoiceApply from the same
 * selected items, saves the typed entries back to the cache and passes the request to the
 * presenter.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import cache.ecar.com.ecarcache.ACache;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.mine.entity.ResInvoiceApply;
import com.lanlatro.epark.mine.entity.ResInvoiceSave;
import com.lanlatro.epark.mine.interfaces.ElectronicInvoiceInputContract;
import com.lanlatro.epark.mine.model.ElectronicInvoiceInputModel;
import com.lanlatro.epark.mine.presenter.ElectronicInvoiceInputPresenter;
import com.lanlatro.epark.mine.ui.view.InvoiceSecConfirmDialog;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.SimpleTextWatcher;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc:电子发票信息填写activity
 */
public class ElectronicInvoiceInputActivity extends BasisActivity<ElectronicInvoiceInputPresenter> implements View.OnClickListener, ElectronicInvoiceInputContract.IViewSub, RadioGroup.OnCheckedChangeListener {

    /**
     * Cache key that initData reads and reqApplyInvoice writes, so the last submitted title, email
     * and code pre-fill the next visit.
     */
    public static final String CACKE_USER_INVOICE_INFO = "CACKE_USER_INVOICE_INFO";
    RadioGroup radioGroup;
    EditText etInvoiceCompany;
    EditText etInvoiceContent;
    EditText etInvoicePrice;
    EditText etInvoiceEmail;
    EditText etInvoiceCode;
    View llInvoiceCode;
    TextView txTitleTips;
    Button btnInput;
    /**
     * rbState holds one of these two flags; checkGroup changes it when the radio selection
     * changes, and validation, the dialog and the request all branch on it.
     */
    private int RB_PERSON_STATE_FLAG = 1;
    private int RB_COMPANY_STATE_FLAG = 2;
    private int rbState = RB_COMPANY_STATE_FLAG;
    /**
     * Order list from the intent; month-group rows act as headers and are skipped when totalling
     * and when collecting order ids.
     */
    private ResBaseList<ResElectronicInvoiceEntity> resBaseList;
    /**
     * Sum of actualpay over the selected, non-group items, set in initTx and reused for the price
     * field, the dialog and the request amount.
     */
    private BigDecimal totalPrice;
    private InvoiceSecConfirmDialog secDialog;

    /**
     * Filled from month-group rows in initTx; with several groups, the last group seen wins.
     */
    private String cantonId, cantonName;
    private ResInvoiceSave resInvoiceSave;

    /**
     * Shared by the company, email and code fields so that any edit re-validates the whole form.
     */
    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            invalidDatas();
        }
    };

    @Override
    public void initPresenter() {
        mPresenter = new ElectronicInvoiceInputPresenter(this, this, new ElectronicInvoiceInputModel());
    }

    @Override
    protected void initData() {
        Intent it = getIntent();
        // If the extra is missing this stays null, and initTx and reqApplyInvoice both check for
        // null before iterating.
        resBaseList = (ResBaseList<ResElectronicInvoiceEntity>) it.getSerializableExtra("data");
        // resInvoiceSave stays null when nothing has been cached yet.
        Object o = AppFunctionUtil.getAsObject(ACache.get(this), CACKE_USER_INVOICE_INFO);
        if (o != null) {
            resInvoiceSave = (ResInvoiceSave) o;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_invoice_input;
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("填写信息 ", this, this);
        initTx();
    }

    private void initTx() {
        // BigDecimal keeps the money exact: 0.00 + "12.5" gives 12.50, and adding "3.75" then
        // gives 16.25 with no binary rounding.
        totalPrice = new BigDecimal("0.00");
        if (resBaseList != null && resBaseList.data != null) {
            for (ResElectronicInvoiceEntity item : resBaseList.data) {
                // Unselected rows and group rows add nothing to the total; group rows only supply
                // the canton id and name, and an actualpay that is not numeric makes the
                // BigDecimal constructor throw NumberFormatException.
                if (!item.isSelect() || item.isMonthGroup()) {
                    if (item.isMonthGroup()) {
                        cantonId = item.cantonid;
                        cantonName = item.cantonname;
                    }
                    continue;
                }
                totalPrice = totalPrice.add(new BigDecimal(item.actualpay));
            }
        }

        etInvoiceContent.setText("停车费");
        // Displays the total with a yuan suffix, for example "16.25元".
        etInvoicePrice.setText(totalPrice.toString() + "元");
        // The watchers are attached before the pre-fill below, so each setText there also runs
        // invalidDatas.
        etInvoiceCompany.addTextChangedListener(textWatcher);
        etInvoiceEmail.addTextChangedListener(textWatcher);
        etInvoiceCode.addTextChangedListener(textWatcher);
        btnInput.setEnabled(false);

        // The explicit setEnabled(true) at the end overrides whatever the watcher decided while
        // the cached values were being restored.
        if (resInvoiceSave != null) {
                etInvoiceCode.setText(MajorEx.getNotEmptyStr(resInvoiceSave.companyCode));
                etInvoiceEmail.setText(MajorEx.getNotEmptyStr(resInvoiceSave.userEmail));
                etInvoiceCompany.setText(MajorEx.getNotEmptyStr(resInvoiceSave.companyName));
                // Puts the cursor after the restored name.
                etInvoiceCompany.setSelection(MajorEx.getNotEmptyStr(resInvoiceSave.companyName).length());
                btnInput.setEnabled(true);
        }

        radioGroup.setOnCheckedChangeListener(this);
        // Selects the person title type; the listener registered on the line above reacts to the
        // change.
        radioGroup.check(R.id.rb_person);
    }

    /**
     * Enables submit only when the title is non-blank, the email has the expected shape and, in
     * company mode, the tax code is non-blank.
     */
    private void invalidDatas() {
        int compNameLength = etInvoiceCompany.getText().toString().trim().length();

        String email = etInvoiceEmail.getText().toString().trim();
        int start = email.indexOf("@");
        int end = email.lastIndexOf(".");
        int emailLength = email.length();
        boolean atPositionVilad = start != -1 && end != -1 && end - 1 > start && end < emailLength - 1;
        if (compNameLength > 0 && atPositionVilad && emailLength > 0 &&
                isHeadTitleValid()) {
            btnInput.setEnabled(true);
        } else {
            btnInput.setEnabled(false);
        }
    }

    /*企业有效性*/
    private boolean isHeadTitleValid() {
        // Person mode needs no tax code, so it always passes.
        if (rbState == RB_COMPANY_STATE_FLAG) {
            int length = etInvoiceCode.getText().toString().trim().length();
            return length >= 1;
        }
        return true;
    }

    /**
     * Reached through the view binding's debouncing click listener on the submit button.
     */
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_invoice_input:
                UMAnalyzer.onEvent(mContext, "invoice_inputinfo_submit");
                showSecDialog();
                break;
        }
    }

    private void showSecDialog() {
        // The dialog and its two callbacks are created on the first click only; later clicks just
        // show it again and refresh its data.
        if (secDialog == null) {
            secDialog = new InvoiceSecConfirmDialog(mContext);
            secDialog.show();
            secDialog.setBtnCallBack(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*请求申请发票接口*/
                    UMAnalyzer.onEvent(mContext, "invoice_submit_confirm");
                    reqApplyInvoice();
                    secDialog.hide();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMAnalyzer.onEvent(mContext, "invoice_submit_cancel");
                    secDialog.hide();
                }
            });
        } else {
            secDialog.show();
        }

        String company = etInvoiceCompany.getText().toString();
        String email = etInvoiceEmail.getText().toString();
        String code = etInvoiceCode.getText().toString();
        // In person mode the dialog shows an empty code even if the code field still holds text.
        String comCode = rbState == RB_PERSON_STATE_FLAG ? "" : code;
        secDialog.setSecData(company, email, totalPrice.toString(), comCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (secDialog != null) {
            // Dismissing here keeps the dialog's window from outliving the activity.
            secDialog.dismiss();
        }
        secDialog = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Walks the same selected, non-group items as initTx, so the amount sent matches the total the
     * user saw.
     */
    private void reqApplyInvoice() {
        ResInvoiceApply apply = new ResInvoiceApply();
        /*申请的发票金额*/
        apply.setAmount(totalPrice.toString());
        /*城区id*/
        apply.setCantonid(cantonId);
        /*城区名*/
        apply.setCantonname(cantonName);
        /*发票内容*/
        String invoiceContent = etInvoiceContent.getText().toString().trim();
        apply.setContent(invoiceContent);

        List<ResInvoiceApply.PloOrders> plos = new ArrayList<>();
        // Ids are comma-terminated: monthly orders "A" and "B" give "A,B," with the trailing comma
        // kept.
        String monos = "", payos = "";
        if (resBaseList != null && resBaseList.data != null) {
            for (ResElectronicInvoiceEntity item : resBaseList.data) {
                if (!item.isSelect() || item.isMonthGroup()) {
                    continue;
                }
                String orderId = item.payid;
                // Monthly-user orders go to monos and all others to payos.
                if (item.isMonthUser()) {
                    monos = monos.concat(orderId).concat(",");
                } else {
                    payos = payos.concat(orderId).concat(",");
                }

                // An order enters PloOrders only when both payid and cid are present, although it
                // has already been added to monos or payos above.
                if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(item.cid)) {
                    continue;
                }
                ResInvoiceApply.PloOrders plo = new ResInvoiceApply.PloOrders(orderId, item.cid);
                plos.add(plo);
            }
        }

        // Sends an empty string instead of a JSON array when no order qualified.
        String plostr = "";
        if (!plos.isEmpty()) {
            plostr = JSON.toJSONString(plos);
        }
        apply.setPloOrders(plostr);

        apply.setMonorders(monos);
        apply.setPayorders(payos);
        /*个人0-1 企业*/
        apply.setInvoicetype(radioGroup.getCheckedRadioButtonId() == R.id.rb_company ? 1 : 0);
        /*邮箱*/
        String userEmail = etInvoiceEmail.getText().toString().trim();
        apply.setEmail(userEmail);
        /*抬头*/
        String companyName = etInvoiceCompany.getText().toString().trim();
        apply.setTitle(companyName);
        /*保存输入的用户信息*/
        String companyCode = etInvoiceCode.getText().toString().trim();
        // All three fields are cached, including the code in person mode, so switching back to
        // company later restores it.
        ResInvoiceSave ri = new ResInvoiceSave();
        ri.companyName = companyName;
        ri.userEmail = userEmail;
        ri.companyCode = companyCode;
        ACache.get(this).put(CACKE_USER_INVOICE_INFO, ri);
        /*公司纳税代码*/
        apply.setCompanyCode(rbState == RB_PERSON_STATE_FLAG ? "" : companyCode);

        mPresenter.reqApplyInvoice(apply);
    }


    //抬头radiogroup选中状化
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        checkGroup(checkedId);
    }

    /**
     * An unknown id leaves rbState unchanged, but validation and the header refresh still run.
     */
    private void checkGroup(int chekedId) {
        switch (chekedId) {
            case R.id.rb_person:
                rbState = RB_PERSON_STATE_FLAG;
                break;
            case R.id.rb_company:
                rbState = RB_COMPANY_STATE_FLAG;
                break;
        }
        invalidDatas();
        setHeadView();
    }

    /**
     * Person mode hides the tax-code row and relabels the title field; company mode shows the row
     * again.
     */
    private void setHeadView() {
        if (rbState == RB_PERSON_STATE_FLAG) {
            llInvoiceCode.setVisibility(View.GONE);
            txTitleTips.setText("个人姓名");
        } else if (rbState == RB_COMPANY_STATE_FLAG) {
            llInvoiceCode.setVisibility(View.VISIBLE);
            txTitleTips.setText("公司名称");
        }
    }
}
