/*
 * Runs a screen for applying for a one-day pass. The user types a name, picks a bound plate and a
 * card type from one shared wheel picker, accepts the terms and submits. Submitting goes through
 * checkData twice. The first pass validates the form and asks the arrears presenter whether the
 * plate owes fees. The arrears callback then calls checkData again with that plate, which
 * validates once more and sends the application through the main presenter. Plate and type lists
 * come back through view callbacks and are shown by showDataDialog, and a successful application
 * opens the details screen.
 */
package com.lanlatro.epark.card.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanlatro.epark.R;
import com.lanlatro.epark.card.interfaces.ArrearsContract;
import com.lanlatro.epark.card.interfaces.CardOneDayApplyContract;
import com.lanlatro.epark.card.interfaces.PloCardTypeContract;
import com.lanlatro.epark.card.model.ArrearsModel;
import com.lanlatro.epark.card.model.CardOneDayApplyModel;
import com.lanlatro.epark.card.model.PloCardTypeModel;
import com.lanlatro.epark.card.presenter.ArrearsPresenter;
import com.lanlatro.epark.card.presenter.CardOneDayApplyPresenter;
import com.lanlatro.epark.card.presenter.PloCardTypePresenter;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.CardOneDayInfo;
import com.lanlatro.epark.entity.PloCardDataScope;
import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.entity.PloCardTypeList;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.EmojiTools;
import com.lanlatro.epark.util.StringsUtil;

import java.util.ArrayList;
import java.util.List;

import urils.lanlatro.com.ecarutils.Utils.ToastUtils;

/**
 * Implements three view contracts, so callbacks from the main, arrears and card-type presenters
 * all land on this screen and share its selection fields.
 */
public class CardOneDayApplyActivity extends BasisActivity<CardOneDayApplyPresenter>
        implements CardOneDayApplyContract.IViewSub, ArrearsContract.IViewSub,
        PloCardTypeContract.IViewSub {
    /**
     * Request code passed when opening the plate-binding screen; onActivityResult matches results
     * against it.
     */
    public final static int REQUEST_CODE_SELECT_PLATE=877;
    /**
     * The field the picker is filling right now; showDataDialog sets it before showing, so the
     * shared selection listener knows whether a plate or a type was picked.
     */
    private TextView mCurrentDataView;
    /**
     * Built on first use and reused for both the plate list and the type list.
     */
    private OptionsPickerView mOptionsPickerView;
    private HtmlPresenter mHtmlPresenter;
    private List<BindCarInfo> mBindCarInfoList;
    private List<PloCardTypeInfo> mCardTypeInfoList;
    /**
     * The chosen plate object; checkData needs it non-null and its car number equal to the plate
     * field text.
     */
    private BindCarInfo mBindCarInfo;
    /**
     * The chosen card type; checkData needs it non-null before it will submit.
     */
    private PloCardTypeInfo mCardTypeInfo;
    private List<PloCardDataScope> mCardDataScopeList;
    private ArrearsPresenter mArrearsPresenter;
    private PloCardTypePresenter mPloCardTypePresenter;
    /**
     * Parks sent with the application; choosing a type sets it to that type's full scope list, the
     * same list reference.
     */
    private List<PloCardDataScope> mSelectCardDataScopeList = new ArrayList<>();
    EditText mEtName;
    EditText mEtPhone;
    EditText mEtIDCard;
    CheckBox mCheckBox;
    View mBtn;
    TextView mTvPlate;
    TextView mTvType;

    public static void to(Context context) {
        context.startActivity(new Intent(context, CardOneDayApplyActivity.class));
    }

    @Override
    public void initPresenter() {
        // Three extra presenters are registered with the base activity through addOtherPs, next to
        // the main presenter.
        mPresenter = new CardOneDayApplyPresenter(this, this, new CardOneDayApplyModel());
        mHtmlPresenter = new HtmlPresenter(this, this, null);
        mArrearsPresenter = new ArrearsPresenter(this, this, new ArrearsModel());
        mPloCardTypePresenter = new PloCardTypePresenter(this, this, new PloCardTypeModel());
        addOtherPs(mHtmlPresenter);
        addOtherPs(mArrearsPresenter);
        addOtherPs(mPloCardTypePresenter);
    }

    @Override
    public void initView() {
        initEdit();
        AppUiUtil.initTitleLayout("畅行卡办理", this, null);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The submit button is enabled only while the agreement box is checked.
                mBtn.setEnabled(b);
            }
        });
        // Sets the start state by hand, because the listener only fires when the box changes.
        mBtn.setEnabled(mCheckBox.isChecked());
        // The phone number comes from the stored user settings and cannot be edited.
        mEtPhone.setEnabled(false);
        String phone = SettingPreferences.getInstance().getUserPhone();
        mEtPhone.setText(phone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_SELECT_PLATE://重新选择车牌 重新请求车牌列表
                // Reloads plates only when the binding screen reports a change; the reload also
                // reopens the picker through onBindPlateData.
                if (data.getBooleanExtra(BindPlatesActivity.EXTRA_PLATE_CHANGE, false)) {
                    reqBindCarList();
                }
                break;
        }
    }

    /**
     * Routes taps by view id: the plate and type rows request their lists and the picker opens
     * when the data arrives, OK starts the first validation pass, and the agreement link opens a
     * web page.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plo_card_plate_layout:
                reqBindCarList();
                break;
            case R.id.plo_card_type_layout:
                reqCardTypeList();
                break;
            case R.id.plo_card_ok:
                checkData();
                break;
            case R.id.plo_card_agreement_web:
                WebViewActivity.to(this,
                        "https://parking-portal.example:8070/integrate/agreement/onedaycardprotocol.html","办理须知",false,false);
                break;

            default:
                break;
        }
    }

    /**
     * Shows a toast when no card type is chosen or the chosen type has no parks; otherwise it
     * returns without doing anything.
     */
    private void showParkSelect() {
        if (mCardTypeInfo == null) {
            ToastUtils.showToastShort(this, "请先选择畅行卡类型");
            return;
        } else if (mCardDataScopeList == null || mCardDataScopeList.isEmpty()) {
            ToastUtils.showToastShort(this, "停车场信息为空");
            return;
        }
    }

    /**
     * Joins the chosen park names with commas and removes the last one, e.g. parks A and B give
     * "A,B," and then "A,B"; with no parks it returns "".
     */
    private String getSelectParkName() {
        if (mSelectCardDataScopeList == null || mSelectCardDataScopeList.isEmpty()) {
            return "";
        }
        StringBuilder temp = new StringBuilder();
        for (PloCardDataScope scope : mSelectCardDataScopeList) {
            temp.append(scope.getPloname());
            temp.append(",");
        }
        return temp.deleteCharAt(temp.length() - 1).toString();
    }

    private void checkData() {
        // First pass: null means no arrears check has run yet.
        checkData(null);
    }

    /**
     * 检测数据的完整性以及合法性
     */
    private void checkData(String tempCarPlate) {
        // Checks in order: name, plate, phone, type, agreement. The first failure shows that
        // field's hint as the message and stops.
        String temp = mEtName.getText().toString().trim();
        if (temp.isEmpty()) {
            showMsg(mEtName.getHint().toString());
            return;
        } else if (EmojiTools.containsEmoji(temp)) {
            showMsg("不支持表情输入");
            return;
        }
        String carPlate = mTvPlate.getText().toString().trim();
        // The plate needs both visible text and a chosen plate object.
        if (carPlate.isEmpty() || mBindCarInfo == null) {
            showMsg(mTvPlate.getHint().toString());
            return;
        }
        temp = mEtPhone.getText().toString().trim();
        if (temp.isEmpty()) {
            showMsg(mEtPhone.getHint().toString());
            return;
        } else if (!StringsUtil.isPhone(temp)) {
            showMsg("请输入正确的手机号码");
            return;
        }

        temp = mTvType.getText().toString().trim();
        if (temp.isEmpty() || mCardTypeInfo == null) {
            showMsg(mTvType.getHint().toString());
            return;
        }
        // The submit button is disabled while the box is unchecked, but this check still prompts
        // the user to read the agreement.
        if (!mCheckBox.isChecked()) {
            showMsg("请仔细阅读" + mCheckBox.getText().toString());
        } else if (carPlate.equals(mBindCarInfo.getCarnumber()) &&
                (tempCarPlate == null || tempCarPlate.equals(carPlate))) {
            // Runs only when the plate text matches the chosen car number and, on the second pass,
            // equals the plate that was checked. A null plate means the first pass, so arrears are
            // checked for plate and type id; otherwise the application is sent with the chosen
            // parks.
            if (tempCarPlate==null) {
                reqCheckArrears(mBindCarInfo.getCarnumber(), mCardTypeInfo.getMonthcardtypeid());
            } else {
                reqAddMonthCard(mEtName.getText().toString().trim(),
                        mEtPhone.getText().toString().trim(),
                        mEtIDCard.getText().toString().trim(),
                        mBindCarInfo, mCardTypeInfo, mSelectCardDataScopeList);
            }

        } else {
            // The plate text and the chosen plate disagree, so the field is cleared and the user
            // is asked to pick again.
            mTvPlate.setText("");//重置车牌号
            showMsg(mTvPlate.getHint().toString());
        }
    }

    private void reqBindCarList() {
        if (mPresenter != null) {
            mPresenter.reqBindCarList();
        }
    }

    private void reqCardTypeList() {
        if (mPloCardTypePresenter != null) {
            mPloCardTypePresenter.getOneDayCardTypeList();
        }
    }

    private void reqCheckArrears(String carno, String cardtypeid) {
        if (mArrearsPresenter != null) {
            mArrearsPresenter.isArrears(carno, cardtypeid);
        }
    }

    private void reqAddMonthCard(String name, String phone, String idcard, BindCarInfo carInfo, PloCardTypeInfo typeInfo, List<PloCardDataScope> scopeList) {
        // Drops the request silently if the presenter, name, phone, plate, type or park list is
        // missing; the ID card may be empty.
        if (mPresenter != null && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)
                && carInfo != null && scopeList != null && typeInfo != null) {
            mPresenter.reqCardOneDayInfo(name, phone, idcard, scopeList, carInfo, typeInfo);
        }
    }

    @Override
    public void onBindPlateData(List<BindCarInfo> list) {
        // The list is reused: it is cleared before filling so old plates never remain, and an
        // empty result leaves it empty and shows a prompt to bind a plate.
        if (mBindCarInfoList == null) {
            mBindCarInfoList = new ArrayList<>();
        }
        mBindCarInfoList.clear();
        if (list != null && !list.isEmpty()) {
            mBindCarInfoList.addAll(list);
            showDataDialog("车牌号码", mBindCarInfoList, mTvPlate);
        } else {
            showMsg("请绑定车牌后办理畅行卡");
        }
    }

    @Override
    public void onPloCardInfo(CardOneDayInfo cardInfo) {
        if (cardInfo != null) {
            // Opens the details screen only for a non-null result.
            CardOneDayDetailsActivity.to(this, cardInfo);
        }
    }

    @Override
    public void onCardTypeData(PloSearchInfo info, PloCardTypeList cardType, List<PloCardTypeInfo> list) {
        // Replaces the type list whole; a null or empty list shows a "no types" message instead of
        // the picker.
        mCardTypeInfoList = list;
        if (mCardTypeInfoList != null && !mCardTypeInfoList.isEmpty()) {
            showDataDialog("畅行卡类型", mCardTypeInfoList, mTvType);
        } else {
            showMsg("暂无畅行类型");
        }
    }

    @Override
    public void onArrearsResult(ArrearsResultInfo info, String carPlate) {
        // With no arrears the second pass starts straight away with the checked plate; with
        // arrears a confirm dialog starts it only on confirm. If the arrears presenter is null,
        // nothing happens.
        if (!info.isArrear()) {
            checkData(carPlate);
        } else if (mArrearsPresenter != null) {
            mArrearsPresenter.showSelectDialog(new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {
                    checkData(carPlate);
                }
            });
        }
    }

    private void showDataDialog(String title, List dataList, TextView tv) {
        // Shows nothing for an empty list or a missing target field.
        if (dataList == null || dataList.isEmpty() || tv == null) return;
        mCurrentDataView = tv;
        if (mOptionsPickerView == null) {
            // The listener reads mCurrentDataView when a choice is made, not when the picker is
            // built, so one instance serves both fields.
            mOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option, int options2, int options3, View v) {
                    if (mCurrentDataView != null) {
                        switch (mCurrentDataView.getId()) {
                            case R.id.plo_card_type:
                                // The bounds check protects against an index from an older, longer
                                // list.
                                if (mCardTypeInfoList != null && mCardTypeInfoList.size() > option) {
                                    mCardTypeInfo = mCardTypeInfoList.get(option);
                                    mCurrentDataView.setText(mCardTypeInfo.getPickerViewText());
                                    // Choosing a type also chooses all of its parks as the
                                    // application's park list.
                                    mCardDataScopeList = mCardTypeInfo.getDataScopeDetail();
                                    mSelectCardDataScopeList=mCardDataScopeList;
                                }
                                break;
                            case R.id.plo_card_plate:
                                if (mBindCarInfoList != null && mBindCarInfoList.size() > option) {
                                    // Picking a plate updates the chosen object and the visible
                                    // text together, so the equality check in checkData passes.
                                    mBindCarInfo = mBindCarInfoList.get(option);
                                    mCurrentDataView.setText(mBindCarInfo.getPickerViewText());
                                }
                                break;
                        }
                    }
                }
            }).setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setContentTextSize(18)//滚轮文字大小
                    .setTitleSize(14)//标题文字大小
                    .setTitleColor(getResources().getColor(R.color.text_02))//标题文字颜色
                    .setSubmitColor(getResources().getColor(R.color.text_theme_01))//确定按钮文字颜色
                    .setCancelColor(getResources().getColor(R.color.text_03))//取消按钮文字颜色
                    .setTitleBgColor(getResources().getColor(R.color.background_02))//标题背景颜色
                    .setBgColor(getResources().getColor(R.color.background_01))//滚轮背景颜色
                    .setTextColorCenter(getResources().getColor(R.color.text_02))//中心文字颜色
                    .setTextColorOut(getResources().getColor(R.color.text_03))//滚轮外部文字颜色
                    .setDividerColor(getResources().getColor(R.color.background_02))//分割线颜色
                    .setOutSideCancelable(true)//点击外部dismiss
                    .setCyclic(false, false, false)//循环与否
                    .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .isDialog(false)//是否显示为对话框样式
                    .build();
        }
        mOptionsPickerView.setTitleText(title);
        mOptionsPickerView.setPicker(dataList);
        // Pre-selects the entry whose picker text matches the field; with no match, e.g. an empty
        // field giving -1, it falls back to index 0.
        int selectIndex = AppUiUtil.indexOfPickerText(dataList, mCurrentDataView.getText().toString());
        mOptionsPickerView.setSelectOptions(selectIndex != -1 ? selectIndex : 0);
        mOptionsPickerView.show();
    }

    /**
     * Forwards the key to the HTML presenter when one exists.
     */
    private void reqHtmlAddress(String key) {
        if (mHtmlPresenter != null) {
            mHtmlPresenter.reqHtmlAddress(key);
        }
    }

    private void initEdit() {
        // Limits the name field with the default pattern, so only Chinese characters remain.
        mEtName.addTextChangedListener(new LimitInputTextWatcher(mEtName));
    }

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_one_day_card_apply;
    }

    @Override
    protected void initData() {

    }

    /**
     * After every edit, deletes all characters matching its pattern and trims the result.
     */
    class LimitInputTextWatcher implements TextWatcher {
        private EditText et = null;
        private String regex;
        /**
         * Matches any character outside the range u4e00 to u9fa5, so each such character is
         * removed.
         */
        private String DEFAULT_REGEX = "[^\u4e00-\u9fa5]"; // 只保留汉字

        public LimitInputTextWatcher(EditText et) {
            this.et = et;
            this.regex = DEFAULT_REGEX;
        }

        /**
         * Lets a caller give its own pattern of characters to remove.
         */
        public LimitInputTextWatcher(EditText et, String regex) {
            this.et = et;
            this.regex = regex;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            String afterStr = clearLimitStr(regex, str);
            // The listener is detached while the text is replaced, because replace would call
            // afterTextChanged again and loop; it is attached again afterwards.
            et.removeTextChangedListener(this);
            // E.g. "张a三 " becomes "张三": the pattern removes "a" and the space, then trim runs.
            s.replace(0, s.length(), afterStr.trim());
            et.addTextChangedListener(this);
        }

        // 过滤输入
        private String clearLimitStr(String regex, String str) {
            // Removes every match of the pattern, not only the first.
            return str.replaceAll(regex, "");
        }
    }
}
