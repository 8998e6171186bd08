/*
 * Lets the user request one invoice covering several orders, then submits it through
 * InvoiceApplyPresenter. A caller starts the screen with to(), passing the order type, total
 * amount and payment IDs as extras. initData reads these extras, and initView fills the content
 * and amount labels, wires the person/company radio group and a shared text watcher to
 * invalidData, then restores the last entered form from ACache. invalidData turns the apply button
 * on or off as fields change. On a click, toApply rechecks the fields in order and
 * showConfirmDialog caches the form and shows a confirmation dialog, whose confirm button calls
 * the presenter's applyInvoices.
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

import butterknife.BindView;
import butterknife.OnClick;

import cache.ecar.com.ecarcache.ACache;

import com.lanlatro.epark.R;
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
import com.lanlatro.epark.view.SimpleTextWatcher;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 多个订单申请发票
 */
public class InvoiceApplyMoreActivity extends BasisActivity<InvoiceApplyPresenter> implements InvoiceApplyContract.IViewSub{

    private static final Log log= LogFactory.getLog(InvoiceApplyMoreActivity.class);

    @BindView(R.id.invoice_apply)
    View btnApply;
    @BindView(R.id.invoice_apply_rg)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_person)
    RadioButton rbPerson;
    @BindView(R.id.rb_company)
    RadioButton rbCompany;
    @BindView(R.id.invoice_apply_num_layout)
    View mLayoutNum;
    @BindView(R.id.invoice_apply_address_layout)
    View mLayoutAddress;

    @BindView(R.id.invoice_apply_title)
    EditText tvTitle;
    @BindView(R.id.invoice_apply_num)
    TextView tvNum;
    @BindView(R.id.invoice_apply_address)
    TextView tvAddress;
    @BindView(R.id.invoice_apply_content)
    TextView tvContent;
    @BindView(R.id.invoice_apply_amont)
    TextView tvAmount;
    @BindView(R.id.invoice_apply_email)
    TextView tvEmail;
    @BindView(R.id.invoice_apply_phone)
    TextView tvPhone;
    @BindView(R.id.phonelabel)
    TextView phonelabel;
    @BindView(R.id.invoice_apply_khhaccount_layout)
    View khhaccountLayout;
    @BindView(R.id.invoice_apply_khh_layout)
    View khhLayout;
    @BindView(R.id.invoice_apply_khhaccount)
    EditText khhaccount;
    @BindView(R.id.invoice_apply_khh)
    EditText khh;

    /**
     * Created on the first confirmation and reused for later ones.
     */
    private InvoiceConfirmDialog dialog;
    /**
     * Filled from intent extras in initData and forwarded unchanged to the presenter; amount is
     * also formatted for display.
     */
    private String amount, payids, ordertype;

    /**
     * One watcher is shared by the title, tax number, address, email and phone fields, so any edit
     * there reruns the whole check. The bank name and account fields are not watched.
     */
    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            invalidData();
        }
    };

    /**
     * The extra keys written here must match those read in initData; the result comes back to the
     * caller under requestCode.
     */
    public static void to(Activity activity, int requestCode, String ordertype, String amount, String payids) {
        Intent intent = new Intent(activity, InvoiceApplyMoreActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("ordertype", ordertype);
        intent.putExtra("payids", payids);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initPresenter() {
        mPresenter = new InvoiceApplyPresenter(this, this, new InvoiceApplyModel());
    }

    @Override
    public int getLayoutId() {
        return R.layout.hz_activity_invoice_apply;
    }

    @Override
    protected void initData() {
        // initView calls ordertype.equals, so this extra must be present before the view is set
        // up.
        ordertype = getIntent().getStringExtra("ordertype");
        amount = getIntent().getStringExtra("amount");
        payids = getIntent().getStringExtra("payids");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("申请发票", this, null);
        // Order type "4" shows charging pile as the content, "5" shows parking coupon, and any
        // other value shows parking fee.
        if(ordertype.equals(String.valueOf(4))){
            tvContent.setText("充电桩");
        }else if(ordertype.equals(String.valueOf(5))){
            tvContent.setText("停车券");
        }else{
            tvContent.setText("停车费");
        }
        // The amount is formatted by MathsUtil and inserted into the rmb_zh string; toApply later
        // reads this label back to get the amount it submits.
        tvAmount.setText(getResources().getString(R.string.rmb_zh, MathsUtil.formatMoneyData(amount)));
        tvTitle.addTextChangedListener(textWatcher);
        tvNum.addTextChangedListener(textWatcher);
        tvAddress.addTextChangedListener(textWatcher);
        tvEmail.addTextChangedListener(textWatcher);
        tvPhone.addTextChangedListener(textWatcher);
        // Registered before the default selection below, so the first check already switches the
        // layout. invalidData runs first in the callback, but it reads the already-updated checked
        // ID.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                invalidData();
                switch (id) {
                    case R.id.rb_person:
                        tvTitle.setHint("个人姓名");
                        mLayoutNum.setVisibility(View.GONE);
                        mLayoutAddress.setVisibility(View.GONE);
                        phonelabel.setText("手机号码");
                        tvPhone.setHint("请输入手机号码");
                        khhaccountLayout.setVisibility(View.GONE);
                        khhLayout.setVisibility(View.GONE);
                        break;
                    case R.id.rb_company:
                        tvTitle.setHint("公司名称");
                        mLayoutNum.setVisibility(View.VISIBLE);
                        mLayoutAddress.setVisibility(View.VISIBLE);
                        phonelabel.setText("联系方式");
                        tvPhone.setHint("请输入公司座机号码（包含区号）或个人手机号");
                        mLayoutAddress.setVisibility(View.VISIBLE);
                        khhaccountLayout.setVisibility(View.VISIBLE);
                        khhLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Company is the default. Checking it here fires the listener, which shows the tax number,
        // address and bank rows; the choice stays if there is no cache or the cached type is null.
        rbCompany.setChecked(true);
        // Reads the form that showConfirmDialog saved under the same key on an earlier attempt.
        Object mCacheObj = AppFunctionUtil.getAsObject(ACache.get(this), "CACKE_USER_INVOICE_INFO");
        if (mCacheObj != null) {
            ResInvoiceSave bean = (ResInvoiceSave) mCacheObj;
            tvTitle.setText(MajorEx.getNotEmptyStr(bean.companyName));
            tvNum.setText(MajorEx.getNotEmptyStr(bean.companyCode));
            tvAddress.setText(MajorEx.getNotEmptyStr(bean.companyAddress));
            tvEmail.setText(MajorEx.getNotEmptyStr(bean.userEmail));
            tvPhone.setText(MajorEx.getNotEmptyStr(bean.phoneNumber));
            // Puts the cursor after the restored title. Each setText above also fires the watcher,
            // so the button state matches the restored data.
            tvTitle.setSelection(MajorEx.getNotEmptyStr(bean.companyName).length());
            khh.setText(MajorEx.getNotEmptyStr(bean.khhname));
            khhaccount.setText(MajorEx.getNotEmptyStr(bean.khhaccount));

            // Type "0" selects person and "1" selects company. Any other value is inferred: for
            // example, type "2" with an empty companyCode selects person, because a company needs
            // both the tax number and the address.
            if (bean.type != null) {
                switch (bean.type) {
                    case "0":
                        rbPerson.setChecked(true);
                        break;
                    case "1":
                        rbCompany.setChecked(true);
                        break;
                    default:
                        if (!TextUtils.isEmpty(bean.companyCode) && !TextUtils.isEmpty(bean.companyAddress)) {
                            rbCompany.setChecked(true);
                        } else {
                            rbPerson.setChecked(true);
                        }
                        break;
                }
            }
        }
    }

    @OnClick({ R.id.invoice_apply})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.invoice_apply) {
            toApply();
        }
    }

    /**
     * 提交申请
     */
    private void toApply() {
        // Checks run in a fixed order: title, then the tax number and address for a company, then
        // email, then phone. The first failure shows a message and stops.
        String title = tvTitle.getText().toString().trim();
        if (title.isEmpty()) {
            showMsg("请输入发票抬头");
            return;
        }
        String num = null;
        String address = null;
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.rb_company) {
            num = tvNum.getText().toString().trim();
            if (num.isEmpty()) {
                // The field's hint text doubles as the prompt shown when the field is empty.
                showMsg(tvNum.getHint().toString());
                return;
            }

            address = tvAddress.getText().toString().trim();
            if (address.isEmpty()) {
                showMsg(tvAddress.getHint().toString());
                return;
            }
        }
        String email = tvEmail.getText().toString().trim();
        if (email.isEmpty()) {
            showMsg(tvEmail.getHint().toString());
            return;
        }
        String phone = tvPhone.getText().toString().trim();
        // checkPhone only rejects null or empty text. For a company, an empty phone is caught here
        // with the fixed landline message, so the check below only applies to a person.
        if (rbCompany.isChecked() && !checkPhone(phone)) {
            showMsg("请填写正确的座机号码");
            return;
        }
        if (phone.isEmpty()) {
            showMsg(tvPhone.getHint().toString());
            return;
        }
        // The type name is the checked button's own label and stays null if no button is checked.
        RadioButton radiobutton = mRadioGroup.findViewById(mRadioGroup.getCheckedRadioButtonId());
        String typeName = null;
        if (radiobutton != null) {
            typeName = radiobutton.getText().toString();
        }
        String contentName = tvContent.getText().toString();
        // 返回经过format后的字符串
        String format = tvAmount.getText().toString();
        // 要求发票金额不包含【元】，所以要去除此字符
        String amountText = format.replace("元", "");
        // Bank name and account are sent only for a company; for a person both are null.
        String khhName = rbCompany.isChecked()?khh.getText().toString():null;
        String khhaccName = rbCompany.isChecked()?khhaccount.getText().toString():null;
        showConfirmDialog(typeName, title, num, address, contentName, amountText, email, phone,khhName,khhaccName);
    }

    private void toApplyInvoice( String invoiceType, String companyName, String companyCode,
                                String companyAddress, String contentBody, String amount,
                                String email, String phone,String ordertype,String payids,String khhName) {
        mPresenter.applyInvoice(invoiceType,companyName,companyCode,companyAddress,contentBody,amount,email,phone,ordertype,payids,khhName);
    }
    private void toApplyInvoices( String invoiceType, String companyName, String companyCode,
                                  String companyAddress, String contentBody, String amount,
                                  String email, String phone,String ordertype,String payids,String khhName,String khhAcc) {
        mPresenter.applyInvoices(invoiceType,companyName,companyCode,companyAddress,contentBody,amount,email,phone,ordertype,payids,khhName,khhAcc);
    }
    private void toApplyInvoices( String invoiceType, String companyName, String companyCode,
                                  String companyAddress, String contentBody, String amount,
                                  String email, String phone,String ordertype,String payids) {
        mPresenter.applyInvoices(invoiceType,companyName,companyCode,companyAddress,contentBody,amount,email,phone,ordertype,payids,null,null);
    }

    /**
     * Saves the form to the cache before the user confirms, so even a cancelled dialog pre-fills
     * the next visit. The invoice type code is taken from the radio group at this moment.
     */
    private void showConfirmDialog(String typeName, String title, String num, String address, String content, String amountText, String email, String phone,String khhname,String khhaccount) {
        if (dialog == null) {
            dialog = new InvoiceConfirmDialog(this);
        }
        String invoiceType = getInvoiceType();
        // 保存信息
        ResInvoiceSave invoiceSave = new ResInvoiceSave();
        invoiceSave.companyName = title;
        invoiceSave.userEmail = email;
        invoiceSave.companyCode = num;
        invoiceSave.type = invoiceType;
        invoiceSave.companyAddress = address;
        invoiceSave.phoneNumber = phone;
        invoiceSave.khhname = khhname;
        invoiceSave.khhaccount = khhaccount;

        ACache.get(this).put("CACKE_USER_INVOICE_INFO", invoiceSave);
        dialog.show(typeName, title, num, address, content, amountText, email, phone, khhname,khhaccount, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The confirm handler uses the values captured when the dialog opened, together
                // with the order type and payment IDs from the intent, not the current field
                // contents.
                toApplyInvoices(invoiceType, title, num, address, content, amountText, email, phone,ordertype,payids,khhname,khhaccount);
            }
        });
    }

    /**
     * 验证数据的正确性
     */
    private void invalidData() {
        // 验证抬头不为空
        String title = tvTitle.getText().toString().trim();
        boolean hasTitle = !title.isEmpty();
        // 验证邮箱可不可用
        String emailText = tvEmail.getText().toString().trim();
        int a = emailText.indexOf("@");
        int b = emailText.lastIndexOf(".");
        int len = emailText.length();
        boolean canEmail = a != -1 && b != -1 && b - 1 > a && b < len - 1;
        canEmail = canEmail && (len > 0);
        // 检验手机号
        boolean canPhone = isPhone(tvPhone.getText().toString().trim());
        // 验证公司信息不为空
        boolean hasCompanyInfo;
        // If no button is checked, the company check fails and the button stays disabled.
        switch (mRadioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_person:
                hasCompanyInfo = true;
                break;
            case R.id.rb_company:
                String companyNum = tvNum.getText().toString().trim();
                boolean hasNum = !companyNum.isEmpty();
                String companyAddress = tvAddress.getText().toString().trim();
                boolean hasAddress = !companyAddress.isEmpty();
                hasCompanyInfo = hasNum && hasAddress ;
                break;
            default:
                hasCompanyInfo = false;
                break;
        }
        if (hasTitle && canEmail && hasCompanyInfo && canPhone) {
            btnApply.setEnabled(true);
        } else {
            btnApply.setEnabled(false);
        }
    }

    /**
     * 验证手机号码是否正确
     */
    public boolean isPhone(String phone) {
        // Checks length only: "1234567" passes, "123456" fails, and letters are not rejected.
        return !TextUtils.isEmpty(phone) && phone.length() >= 7;
    }

    /**
     * 获取发票类型
     *
     * @return 发票类型
     */
    private String getInvoiceType() {
        // Returns "1" for company, "0" for person and null when nothing is checked. This matches
        // the codes initView uses when restoring from the cache.
        String type = null;
        switch (mRadioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_company:
                type = "1";
                break;
            case R.id.rb_person:
                type = "0";
                break;
        }
        return type;
    }

    @Override
    public void onGetInvoiceDetailSuccess(ReInvoiceInfo res) {
        // Any invoice type other than "0", including null, is treated as company. Changing the
        // selection fires the radio listener, which updates the visible rows.
        if ("0".equals(res.invoicetype)){
            rbPerson.setChecked(true);
            rbCompany.setChecked(false);
        }else{
            rbCompany.setChecked(true);
            rbPerson.setChecked(false);
        }
        tvTitle.setText(res.title);
        tvNum.setText(res.taxpayernum);
        tvAddress.setText(res.address);
        // Replaces the displayed amount with the returned one, and a later submit reads this
        // label, so the returned amount is the one sent. The bank fields are left unchanged.
        tvAmount.setText(getResources().getString(R.string.rmb_zh, MathsUtil.formatMoneyData(res.amount)));
        tvEmail.setText(res.email);
        tvPhone.setText(res.mebtel);
    }

    public static boolean checkPhone(String phoneNum) {
        // Returns true for any non-null, non-empty string; the characters and length are not
        // checked.
        if (phoneNum != null && !"".equalsIgnoreCase(phoneNum)) {
            return true;
        }
        return false;

    }


}
