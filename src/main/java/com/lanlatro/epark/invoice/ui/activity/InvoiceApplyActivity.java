/*
 * Collects invoice details for a paid order and submits an invoice request through
 * InvoiceApplyPresenter. Callers start it with to(), and initData reads the InvoiceInfo and order
 * type back from the intent. initView sets the content label and amount, attaches a shared watcher
 * that re-runs invalidData to enable or disable the apply button, and prefills the form. The
 * prefill comes either from the server (when invoiceStat is "4", via onGetInvoiceDetailSuccess) or
 * from the last cached entry. Tapping apply runs toApply's checks and then showConfirmDialog,
 * which caches the entries; confirming the dialog calls the presenter. The company/person radio
 * choice decides which fields are shown and required.
 */
package com.lanlatro.epark.invoice.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cache.ecar.com.ecarcache.ACache;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.InvoiceInfo;
import com.lanlatro.epark.entity.ReInvoiceInfo;
import com.lanlatro.epark.invoice.interfaces.InvoiceApplyContract;
import com.lanlatro.epark.invoice.model.InvoiceApplyModel;
import com.lanlatro.epark.invoice.presenter.InvoiceApplyPresenter;
import com.lanlatro.epark.invoice.ui.dialog.InvoiceConfirmDialog;
import com.lanlatro.epark.mine.entity.ResInvoiceSave;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.view.SimpleTextWatcher;

import java.io.Serializable;

/**
 * Function:
 * 发票申请界面
 */
public class InvoiceApplyActivity extends BasisActivity<InvoiceApplyPresenter>
        implements InvoiceApplyContract.IViewSub {

    /**
     * None of these view fields is assigned in this class; they must be bound before initView
     * touches them.
     */
    RadioGroup mRadioGroup;
    TextView tvContent;
    TextView tvAmount;
    EditText tvTitle;
    TextView tvNum;
    TextView tvAddress;
    TextView tvEmail;
    TextView tvPhone;
    View btnApply;
    View mLayoutNum;
    View mLayoutAddress;
    RadioButton rbCompany;
    RadioButton rbPerson;
    TextView phonelabel;
    EditText khh,khhaccount;
    View khhLayout,khhaccountLayout;
    /**
     * Created on first confirmation and reused for later ones.
     */
    private InvoiceConfirmDialog dialog;
    private InvoiceInfo mInfo;
    /**
     * Order type passed through to() and forwarded to both presenter calls; initView compares it
     * with "4" and "5" to pick the content label.
     */
    private String ordertype;
    //发票申请前置条件验证规则

    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            invalidData();
        }
    };

    /**
     * The "data" and "ordertype" extras written here are the keys initData reads, and requestCode
     * lets the caller receive this screen's result.
     */
    public static void to(Activity activity, int requestCode, InvoiceInfo info,String mOrderType) {
        Intent intent = new Intent(activity, InvoiceApplyActivity.class);
        intent.putExtra("data", info);
        intent.putExtra("ordertype", mOrderType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hz_activity_invoice_apply;
    }

    @Override
    public void initPresenter() {
        mPresenter = new InvoiceApplyPresenter(this, this, new InvoiceApplyModel());
    }

    @Override
    protected void initData() {
        // A missing or wrongly typed "data" extra finishes the screen; mInfo then stays null, so
        // initView and toApply return early.
        Serializable serializable = getIntent().getSerializableExtra("data");
        ordertype = getIntent().getStringExtra("ordertype");
        if (serializable instanceof InvoiceInfo) {
            mInfo = (InvoiceInfo) serializable;
        } else {
            finish();
        }
    }


    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("申请发票", this,null);
        if (mInfo == null)
            return;

        // "4" shows the charging-pile label, "5" the parking-coupon label, and any other value the
        // parking-fee label.
        if (ordertype.equals(String.valueOf(4))) {
            tvContent.setText("充电桩");
        } else if (ordertype.equals(String.valueOf(5)))
            tvContent.setText("停车券");
        else
            tvContent.setText("停车费");
        tvAmount.setText(getResources().getString(R.string.rmb_zh,
                MathsUtil.formatMoneyData(mInfo.amount)));

        // The bank name and account fields get no watcher, so they never affect whether the apply
        // button is enabled.
        tvTitle.addTextChangedListener(textWatcher);
        tvNum.addTextChangedListener(textWatcher);
        tvAddress.addTextChangedListener(textWatcher);
        tvEmail.addTextChangedListener(textWatcher);
        tvPhone.addTextChangedListener(textWatcher);
        // Registered before the default selection below, so a change of checked button also
        // applies that layout and refreshes button state.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                invalidData();
                switch (checkedId) {
                    // The person layout hides the tax number, address and bank fields; invalidData
                    // and toApply then stop requiring the number and address.
                    case R.id.rb_person:
                        tvTitle.setHint("个人姓名");
                        phonelabel.setText("手机号码");
                        tvPhone.setHint("请输入手机号码");
                        mLayoutNum.setVisibility(View.GONE);
                        mLayoutAddress.setVisibility(View.GONE);
                        khhaccountLayout.setVisibility(View.GONE);
                        khhLayout.setVisibility(View.GONE);
                        break;
                    case R.id.rb_company:
                        tvTitle.setHint("公司名称");
                        phonelabel.setText("联系方式");
                        tvPhone.setHint("请输入电话号码");
                        mLayoutNum.setVisibility(View.VISIBLE);
                        mLayoutAddress.setVisibility(View.VISIBLE);
                        khhaccountLayout.setVisibility(View.VISIBLE);
                        khhLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Company is the default selection before any prefill.
        rbCompany.setChecked(true);

        ResInvoiceSave saveMsg = null;
        // Status "4" fetches the earlier request from the server and fills the form
        // asynchronously; any other status reads the entry cached by showConfirmDialog.
        if(mInfo.invoiceStat.equals("4")){
            mPresenter.getInvoiceDetail(mInfo.id, mInfo.ploComId,ordertype);
        }else {
            saveMsg = (ResInvoiceSave)AppFunctionUtil.getAsObject(ACache.get(this),"CACKE_USER_INVOICE_INFO");
        }
        // saveMsg stays null in the "4" branch, so the cached values never overwrite the server
        // detail.
        if(saveMsg!=null){
            tvTitle.setText(MajorEx.getNotEmptyStr(saveMsg.companyName));
            tvNum.setText(MajorEx.getNotEmptyStr(saveMsg.companyCode));
            tvAddress.setText(MajorEx.getNotEmptyStr(saveMsg.companyAddress));
            tvEmail.setText(MajorEx.getNotEmptyStr(saveMsg.userEmail));
            tvPhone.setText(MajorEx.getNotEmptyStr(saveMsg.phoneNumber));
            khh.setText(MajorEx.getNotEmptyStr(saveMsg.khhname));
            khhaccount.setText(MajorEx.getNotEmptyStr(saveMsg.khhaccount));
            // Moves the cursor to the end of the prefilled title.
            tvTitle.setSelection(MajorEx.getNotEmptyStr(saveMsg.companyName).length());
            // "1" selects company and "0" person; any other non-null value picks company only when
            // both tax number and address are present. A null type keeps the company default.
            if (saveMsg.type != null) {
                switch (saveMsg.type) {
                    case "1":
                        rbCompany.setChecked(true);
                        break;
                    case "0":
                        rbPerson.setChecked(true);
                        break;
                    default:
                    {
                        if(!TextUtils.isEmpty(saveMsg.companyCode) && !TextUtils.isEmpty(saveMsg.companyAddress)){
                            rbCompany.setChecked(true);
                        }else {
                            rbPerson.setChecked(true);
                        }
                    }
                        break;
                }
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invoice_apply:
                toApply();
                break;

        }
    }

    /**
     * Checks run in this order and stop at the first failure: title, then for company the tax
     * number and address, then email, then phone. Bank name and account are only stripped of
     * spaces and may be empty. For a person, num and address are sent as null.
     */
    private void toApply() {
        if (mInfo == null)
            return;
        String title, num, address, email, phone;
        title = removeSpaces(tvTitle);
        if (title.isEmpty()) {
            showMsg("请输入发票抬头");
            return;
        }

        int id = mRadioGroup.getCheckedRadioButtonId();
        String khh=null,khhaccount=null;
        switch (id) {
            case R.id.rb_company:
                num = removeSpaces(tvNum);
                if (num.isEmpty()) {
                    showMsg(tvNum.getHint().toString());
                    return;
                }

                address = removeSpaces(tvAddress);

                if (address.isEmpty()) {
                    showMsg(tvAddress.getHint().toString());
                    return;
                }
                khh=removeSpaces(this.khh);
                khhaccount=removeSpaces(this.khhaccount);
                break;
            default:
                num = null;
                address = null;
        }

        email = removeSpaces(tvEmail);
        if (email.isEmpty()) {
            showMsg(tvEmail.getHint().toString());
            return;
        }

        phone = removeSpaces(tvPhone);
        // For company, an empty phone also fails checkPhone and gets this message, so the
        // emptiness check below only affects the person case.
        if (rbCompany.isChecked() && !checkPhone(phone)) {
            showMsg("请填写正确的号码");
            return;
        }

        if (phone.isEmpty()) {
            showMsg(tvPhone.getHint().toString());
            return;
        }

        // The checked button's label is shown in the dialog, while getInvoiceType supplies the
        // "1"/"0" code that is actually submitted.
        RadioButton radioButton = mRadioGroup.findViewById(mRadioGroup.getCheckedRadioButtonId());
        // Removes every 元 character from the displayed amount text before showing it for
        // confirmation and submitting it.
        String amount = tvAmount.getText().toString().replace("元", "");
        showConfirmDialog(radioButton != null ? radioButton.getText().toString() : null,
                title, num, address, tvContent.getText().toString(), amount, email, phone,khh,khhaccount);
    }

    /**
     * Strips only the ASCII space character, e.g. "a b " becomes "ab". When something was removed,
     * it writes the cleaned text back, which fires the watchers, and moves an EditText's cursor to
     * the end.
     */
    private String removeSpaces(TextView textView) {
        String tvString = textView.getText().toString();
        if (tvString.contains(" ")) {
            tvString = tvString.replace(" ", "");
            textView.setText(tvString);
            if (textView instanceof EditText)
                ((EditText) textView).setSelection(tvString.length());
        }
        return tvString;
    }

    private void toApplyInvoice(String type, String title, String num, String address, String content, String amount,
                                String email, String phone, String ordertype, String payid,String ploComId) {

        mPresenter.applyInvoice(type, title, num, address, content, amount,
                email, phone, ordertype, payid,ploComId);
    }

    private void showConfirmDialog(String type, final String title, final String num, final String address,
                                   final String content, final String amount, final String email,
                                   final String phone,final String khh,final String khhaccount) {
        if (dialog == null)
            dialog = new InvoiceConfirmDialog(this);
        // Captured now, so the submitted type matches the selection at the time the dialog was
        // opened.
        final String typeValue = getInvoiceType();

        // The entries are cached before the user confirms, so they prefill the form next time even
        // if the dialog is dismissed without submitting.
        ResInvoiceSave save = new ResInvoiceSave();
        save.companyName = title;
        save.userEmail = email;
        save.companyCode = num;
        save.type = typeValue;
        save.companyAddress = address;
        save.phoneNumber = phone;
        save.khhname=khh;
        save.khhaccount=khhaccount;
        ACache.get(this).put("CACKE_USER_INVOICE_INFO",save);

        dialog.show(type, title, num, address, content, amount, email, phone,khh,khhaccount, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invoice's id is sent as payid together with its ploComId.
                dialog.dismiss();
                if (mInfo == null)
                    return;
                else
                    toApplyInvoice(typeValue, title, num, address, content, amount, email, phone, ordertype, mInfo.id
                            , mInfo.ploComId);
            }
        });

    }

    private void invalidData() {
        boolean isTitle = !tvTitle.getText().toString().trim().isEmpty();
        boolean isEmail = false;
        String email = tvEmail.getText().toString().trim();
        int index1 = email.indexOf('@');
        int index2 = email.lastIndexOf('.');
        if (index1 != -1 && index2 != -1 && index2 - 1 > index1 && index2 < email.length() - 1) {
            isEmail = true;
        }
        if (isEmail) {
            isEmail = email.length() > 0;
        }

        String phone = tvPhone.getText().toString().trim();
        boolean isPhoneNum = StringsUtil.isPhone(phone);

        boolean isOther = false;
        // With neither button checked, isOther stays false and the button remains disabled.
        switch (mRadioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_company:
                isOther = !tvNum.getText().toString().trim().isEmpty()
                        && !tvAddress.getText().toString().trim().isEmpty();
                break;

            case R.id.rb_person:
                isOther = true;
                break;
        }

        if (isTitle && isEmail && isOther && isPhoneNum) {
            btnApply.setEnabled(true);
        } else
            btnApply.setEnabled(false);
    }

    /**
     * Maps the checked button to the submitted type code, returning null when neither is checked.
     */
    private String getInvoiceType() {
        switch (mRadioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_company:
                return "1";

            case R.id.rb_person:
                return "0";
        }
        return null;
    }

    @Override
    public void onGetInvoiceDetailSuccess(ReInvoiceInfo bean) {
        if ("0".equals(bean.invoicetype)) {
            rbPerson.setChecked(true);
            rbCompany.setChecked(false);
        } else {
            rbCompany.setChecked(true);
            rbPerson.setChecked(false);
        }
        tvTitle.setText(bean.title);
        tvNum.setText(bean.taxpayernum);
        tvAddress.setText(bean.address);
        tvAmount.setText(getResources().getString(R.string.rmb_zh,
                MathsUtil.formatMoneyData(bean.amount)));
        tvEmail.setText(bean.email);
        tvPhone.setText(bean.mebtel);
    }

    /**
     * Checks length only: any 11-character string returns true, while null or empty returns false.
     */
    public static boolean checkPhone(String phone) {
        if (phone == null || "".equalsIgnoreCase(phone)) {
            return false;
        } else {
            return phone.length() == 11;
        }
    }

}
