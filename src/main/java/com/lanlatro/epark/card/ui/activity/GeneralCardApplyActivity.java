/*
 * Runs a form for applying for a monthly parking card: name, bound plate, phone, optional ID
 * number, card type and one or more parks, plus an agreement checkbox. Plate and card-type choices
 * come from presenter callbacks (onBindPlateData, onCardTypeData) and are picked in one shared
 * wheel picker. Picking a card type resets the park selection, which is then made in a
 * multi-select dialog. Submitting runs checkData twice: the first pass validates and asks the
 * arrears presenter whether the plate owes fees, and onArrearsResult re-runs it with that plate to
 * send the application. The resulting card info opens the details screen.
 */
package com.lanlatro.epark.card.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanlatro.epark.R;
import com.lanlatro.epark.card.interfaces.ArrearsContract;
import com.lanlatro.epark.card.interfaces.GeneralCardApplyContract;
import com.lanlatro.epark.card.interfaces.PloCardTypeContract;
import com.lanlatro.epark.card.model.ArrearsModel;
import com.lanlatro.epark.card.model.GeneralCardApplyModel;
import com.lanlatro.epark.card.model.PloCardTypeModel;
import com.lanlatro.epark.card.presenter.ArrearsPresenter;
import com.lanlatro.epark.card.presenter.GeneralCardApplyPresenter;
import com.lanlatro.epark.card.presenter.PloCardTypePresenter;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.GeneralCardInfo;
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
import com.lanlatro.epark.view.MultiSelectDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import urils.lanlatro.com.ecarutils.Utils.ToastUtils;

/**
 * Implements the three view contracts so the main presenter, the arrears presenter and the
 * card-type presenter can each call back into this one screen.
 */
public class GeneralCardApplyActivity extends BasisActivity<GeneralCardApplyPresenter>
        implements GeneralCardApplyContract.IViewSub, ArrearsContract.IViewSub, PloCardTypeContract.IViewSub {
    /**
     * Starts the screen with a plain intent and no extras, so every field begins empty apart from
     * the phone number filled in by initView.
     */
    public static void to(Context context) {
        context.startActivity(new Intent(context, GeneralCardApplyActivity.class));
    }


    @BindView(R.id.plo_card_et_name)
    EditText mEtName;
    @BindView(R.id.plo_card_plate)
    TextView mTvPlate;
    @BindView(R.id.plo_card_et_phone)
    EditText mEtPhone;
    @BindView(R.id.plo_card_et_idcard)
    EditText mEtIDCard;
    @BindView(R.id.plo_card_type)
    TextView mTvType;
    @BindView(R.id.plo_card_park_name)
    TextView mTvParkName;
    @BindView(R.id.plo_card_cb)
    CheckBox mCheckBox;
    @BindView(R.id.plo_card_ok)
    View mBtn;

    private HtmlPresenter mHtmlPresenter;


    private ArrearsPresenter mArrearsPresenter;

    private OptionsPickerView mOptionsPickerView;

    /**
     * Set only when a plate is picked in the wheel picker; checkData compares its car number
     * against the plate text before sending.
     */
    private BindCarInfo mBindCarInfo;
    private List<BindCarInfo> mBindCarInfoList;
    /**
     * Replaced wholesale by each onCardTypeData call, including with null or an empty list; the
     * picker listener reads it by index.
     */
    private List<PloCardTypeInfo> mCardTypeInfoList;
    /**
     * Parks allowed by the chosen card type, taken from its getDataScopeDetail when a type is
     * picked; these are the options offered in the park dialog.
     */
    private List<PloCardDataScope> mCardDataScopeList;
    /**
     * Chosen card type; showParkSelect and checkData both refuse to go on while it is null.
     */
    private PloCardTypeInfo mCardTypeInfo;
    private PloCardTypePresenter mPloCardTypePresenter;

    /**
     * 绑定车牌请求码
     */
    public static final int REQUEST_CODE_SELECT_PLATE = 877;

    @Override
    public void initPresenter() {
        // The application presenter becomes mPresenter, and the other three are created with the
        // same context and view and passed to addOtherPs.
        mPresenter = new GeneralCardApplyPresenter(this, this,new GeneralCardApplyModel());
        mHtmlPresenter = new HtmlPresenter(this, this, null);
        mArrearsPresenter = new ArrearsPresenter(this, this, new ArrearsModel());
        mPloCardTypePresenter = new PloCardTypePresenter(this, this, new PloCardTypeModel());
        this.addOtherPs(mHtmlPresenter);
        this.addOtherPs(mArrearsPresenter);
        this.addOtherPs(mPloCardTypePresenter);
    }

    @Override
    public void initView() {
        initEdit();
        AppUiUtil.initTitleLayout("月卡办理", this, null);
        //初始化监听
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBtn.setEnabled(isChecked);
            }
        });
        // Syncs the button with the checkbox's initial state, because the listener fires only on
        // later changes.
        mBtn.setEnabled(mCheckBox.isChecked());
        // The phone field cannot be edited; it always shows the number stored in
        // SettingPreferences, and checkData still validates it.
        mEtPhone.setEnabled(false);
        String userPhone = SettingPreferences.getInstance().getUserPhone();
        mEtPhone.setText(userPhone);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored before the request code is checked, so the
        // intent extras are read only on RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_SELECT_PLATE) {
            // Reloads the bound plates only when the plate screen reports a change; otherwise the
            // stored list and selection stay as they were.
            boolean isPlateChange = data.getBooleanExtra(BindPlatesActivity.EXTRA_PLATE_CHANGE, false);
            if (isPlateChange) {
                reqBindCarList();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_general_card_apply;
    }

    @OnClick({R.id.plo_card_plate_layout, R.id.plo_card_type_layout,R.id.plo_card_park_layout,
     R.id.plo_card_ok, R.id.plo_card_agreement_web})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.plo_card_plate_layout:
                reqBindCarList();
                break;
            case R.id.plo_card_type_layout:
                reqCardTypeList();
                break;
            case R.id.plo_card_ok:
                checkData();
                break;
            case R.id.plo_card_park_layout:
                showParkSelect();
                break;
            case R.id.plo_card_agreement_web:
                WebViewActivity.to(this,
                        "https://parking.example:8070/integrate/agreement/generalcardprotocol.html", "办理须知",false,false);
                break;
            default:
                break;
        }
    }

    /**
     * Created lazily on the first park selection and reused, so its listener is registered once;
     * the listener replaces the selection list and refreshes the park label.
     */
    private MultiSelectDialog<PloCardDataScope> multiSelectDialog;
    /**
     * Starts empty and is replaced by the dialog result or reset whenever a card type is picked;
     * checkData requires it to be non-empty.
     */
    private List<PloCardDataScope> mSelectCardDataScopeList = new ArrayList<>();

    /**
     * 车场选择
     */
    private void showParkSelect() {
        // A card type must be chosen first, because the park list and its uselimit both come from
        // that type.
        if (mCardTypeInfo == null) {
            ToastUtils.showToastShort(this, "请先选择月卡类型");
            return;
        }

        if (mCardDataScopeList == null || mCardDataScopeList.isEmpty()) {
            ToastUtils.showToastShort(this, "停车场信息为空");
            return;
        }

        if (multiSelectDialog == null) {
            multiSelectDialog = new MultiSelectDialog<>(this, "选择停车场");
            multiSelectDialog.setOnSelectListener((selectList) -> {
                Log.d(GeneralCardApplyActivity.class.getName(),
                        "选择车场：" + JSON.toJSONString(selectList));
                mSelectCardDataScopeList = selectList;
                mTvParkName.setText(getSelectParkName());
            });
        }
        // Passes the full park list, the current selection so it can be shown as already chosen,
        // and the card type's uselimit.
        multiSelectDialog.show(mCardDataScopeList, mSelectCardDataScopeList, mCardTypeInfo.getUselimit());
    }

    /**
     * Joins the selected park names with commas for the label, or returns an empty string when
     * nothing is selected.
     */
    private String getSelectParkName() {
        if (mSelectCardDataScopeList == null || mSelectCardDataScopeList.isEmpty()) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (PloCardDataScope dataScope : mSelectCardDataScopeList) {
            stringBuilder.append(dataScope.getPloname()).append(",");
        }
        // Drops the trailing comma: for parks A and B the builder holds "A,B," and the result is
        // "A,B".
        stringBuilder.deleteCharAt(stringBuilder.length()-1);
        return stringBuilder.toString();
    }

    private void checkData() {
        checkData(null);
    }

    /**
     * A null carNumber means the first pass, which ends in an arrears check; a non-null value is
     * the plate returned with the arrears result and leads to the actual application. Each failed
     * check shows a message, usually the field's hint, and stops.
     */
    private void checkData(String carNumber) {
        String name = mEtName.getText().toString().trim();
        if (name.isEmpty()) {
            showMsg(mEtName.getHint().toString());
            return;
        }
        if(EmojiTools.containsEmoji(name)){
            showMsg("不支持表情输入");
            return;
        }
        String plate = mTvPlate.getText().toString().trim();


        // Both the text and the picked object are needed, since the label could be set without a
        // picked BindCarInfo.
        if (plate.isEmpty() || mBindCarInfo == null) {
            showMsg(mTvPlate.getHint().toString());
            return;
        }

        String phone = mEtPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            showMsg(mEtPhone.getHint().toString());
            return;
        }

        if (!StringsUtil.isPhone(phone)) {
            showMsg("请输入正确的手机号码");
            return;
        }

        // The ID number is not checked and may be empty; it is passed on as is.
        String idcard = mEtIDCard.getText().toString().trim();

        String cardTypeName = mTvType.getText().toString().trim();
        if (cardTypeName.isEmpty() || mCardTypeInfo == null) {
            showMsg(mTvType.getHint().toString());
            return;
        }
        if (!mCheckBox.isChecked()) {
            showMsg("请仔细阅读" + mCheckBox.getText().toString());
            return;
        }

        // The label must still match the picked plate, and in the second pass it must also match
        // the plate the arrears check ran for. If the plate changed in between, the label is
        // cleared and the user must pick again.
        if (!plate.equals(mBindCarInfo.getCarnumber())
                || (carNumber != null && !carNumber.equals(plate))) {
            mTvPlate.setText("");
            showMsg(mTvPlate.getHint().toString());
            return;
        }

        if (mSelectCardDataScopeList == null || mSelectCardDataScopeList.isEmpty()) {
            showMsg("请先选择车场");
            return;
        }

        // The arrears check runs with the stored plate and the card type id, and onArrearsResult
        // brings the flow back here with that plate.
        if (carNumber == null) {
            reqCheckArrears(mBindCarInfo.getCarnumber(), mCardTypeInfo.getMonthcardtypeid());
        } else {
            reqAddMonthCard(name, phone, idcard, mBindCarInfo, mCardTypeInfo, mSelectCardDataScopeList);
        }

    }

    private void reqBindCarList() {
        if (mPresenter != null) {
            mPresenter.reqBindCarList();
        }
    }

    private void reqCardTypeList() {
        if (mPloCardTypePresenter != null) {
            mPloCardTypePresenter.getGeneralCardTypeList();
        }
    }

    private void reqCheckArrears(String carNumber, String cardTypeId) {
        if (mArrearsPresenter != null) {
            mArrearsPresenter.isArrears(carNumber, cardTypeId);
        }
    }

    private void reqAddMonthCard(String name, String phone, String idcard,
                                 BindCarInfo bindCarInfo, PloCardTypeInfo cardTypeInfo,
                                 List<PloCardDataScope> scopeList) {
        // The request is sent only when the name, phone, plate, card type and park list are all
        // present; otherwise nothing happens and no message is shown.
        if (mPresenter != null && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)
                && bindCarInfo != null && scopeList != null && cardTypeInfo != null) {
            mPresenter.reqGeneralCardInfo(name, phone, idcard, scopeList, bindCarInfo, cardTypeInfo);
        }
    }

    @Override
    public void onBindPlateData(List<BindCarInfo> bindPlateData) {
        // The list object is kept and cleared in place before the empty check, so a reply with no
        // plates leaves no stale entries behind.
        if (mBindCarInfoList == null) {
            mBindCarInfoList = new ArrayList<>();
        }
        mBindCarInfoList.clear();

        if (bindPlateData == null || bindPlateData.isEmpty()) {
            //没有绑定车牌
            showMsg("请绑定车牌后办理月卡");
            return;
        }

        mBindCarInfoList.addAll(bindPlateData);
        // Opens the picker on the plate label, so the picker listener routes the chosen index to
        // mBindCarInfoList.
        showDataDialog("车牌号码", mBindCarInfoList, mTvPlate);
    }

    @Override
    public void onPloCardInfo(GeneralCardInfo cardInfo) {
        if (cardInfo != null) {
            // A null result is ignored; otherwise the details screen opens with the returned card.
            GeneralCardDetailsActivity.to(this, cardInfo);
        }

    }

    @Override
    public void onCardTypeData(PloSearchInfo ploSearchInfo, PloCardTypeList monthCardTypeList, List<PloCardTypeInfo> ploCardTypeInfos) {
        mCardTypeInfoList = ploCardTypeInfos;
        if (mCardTypeInfoList == null || mCardTypeInfoList.isEmpty()) {
            showMsg("暂无月卡类型");
            return;
        }
        showDataDialog("月卡类型", mCardTypeInfoList, mTvType);
    }

    @Override
    public void onArrearsResult(ArrearsResultInfo info, String carNumber) {
        // Without arrears the application is sent at once. With arrears, the presenter's
        // confirmation dialog sends it only if the user confirms, and in both cases checkData runs
        // again with the returned plate.
        if (!info.isArrear()) {
            //没有欠费，直接申请
            checkData(carNumber);

        } else {
            //有欠费，先弹出提示，确认后再申请
            if (mArrearsPresenter != null) {
                mArrearsPresenter.showSelectDialog(new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        checkData(carNumber);
                    }
                });
            }

        }

    }


    /**
     * Records which label the open picker belongs to; the shared picker's listener switches on its
     * id to decide which list the selected index refers to.
     */
    private TextView mCurrentDataView;

    /**
     * 展示选择框
     *
     * @param title        标题
     * @param list 集合
     * @param defaultView  展示选择结果的控件
     */
    private void showDataDialog(String title, List list, TextView defaultView) {
        // Nothing opens for an empty list or a missing label, and mCurrentDataView is left
        // unchanged in that case.
        if (list == null || list.isEmpty()) {
            return;
        }

        if (defaultView == null) {
            return;
        }
        mCurrentDataView = defaultView;


        // The picker is built once with a listener that reads mCurrentDataView at selection time,
        // so later calls only swap the title and data.
        if (mOptionsPickerView == null) {
            mOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option1, int option2, int option3, View v) {
                    if (mCurrentDataView != null) {
                        switch (mCurrentDataView.getId()) {
                            case R.id.plo_card_plate://车牌
                                // Guards the index against the list having been replaced with a
                                // shorter one since the picker was filled.
                                if (mBindCarInfoList != null && mBindCarInfoList.size() > option1) {
                                    mBindCarInfo = mBindCarInfoList.get(option1);
                                    mCurrentDataView.setText(mBindCarInfo.getPickerViewText());

                                }
                                break;
                            case R.id.plo_card_type://月卡类型
                                if (mCardTypeInfoList != null && mCardTypeInfoList.size() > option1) {
                                    mCardTypeInfo = mCardTypeInfoList.get(option1);
                                    mCurrentDataView.setText(mCardTypeInfo.getPickerViewText());
                                    //车场信息
                                    mCardDataScopeList = mCardTypeInfo.getDataScopeDetail();
                                    mSelectCardDataScopeList = new ArrayList<>();
                                    if (mCardDataScopeList != null && !mCardDataScopeList.isEmpty()
                                            && mCardTypeInfo.getUselimit() == mCardDataScopeList.size()) {
                                        mSelectCardDataScopeList.addAll(mCardDataScopeList);
                                    }

                                    mTvParkName.setText(getSelectParkName());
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
                    .setTextColorCenter(getResources().getColor(R.color.text_02))
                    .setTextColorOut(getResources().getColor(R.color.text_03))
                    .setDividerColor(getResources().getColor(R.color.background_02))
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .setCyclic(false, false, false)//循环与否
                    .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .isDialog(false)//是否显示为对话框样式
                    .build();
        }
        mOptionsPickerView.setTitleText(title);
        mOptionsPickerView.setPicker(list);
        // Reopens the picker on the entry whose text matches the current label, falling back to
        // the first entry (index 0) when there is no match (-1).
        int index = AppUiUtil.indexOfPickerText(list, mCurrentDataView.getText().toString());

        mOptionsPickerView.setSelectOptions(index == -1 ? 0 : index);
        mOptionsPickerView.show();
    }

    /**
     * Hands the URL to the HTML presenter; it does nothing if that presenter was never created.
     */
    private void reqHtmlAddress(String url) {
        if (mHtmlPresenter != null) {
            mHtmlPresenter.reqHtmlAddress(url);
        }
    }


    //姓名输入框只保留中文
    private void initEdit() {
        // Attaches the default filter, so the name box keeps only Chinese characters.
        mEtName.addTextChangedListener(new LimitInputTextWatcher(mEtName));
    }

    /**
     * Text watcher that rewrites the field after every edit, removing each character that matches
     * the regex and trimming the result.
     */
    class LimitInputTextWatcher implements TextWatcher {
        private EditText et = null;
        /**
         * The class is negated, so it matches any character outside the CJK Unified Ideographs
         * range U+4E00 to U+9FA5, and each match is deleted.
         */
        private String DEFAULT_REGEX = "[^\u4e00-\u9fa5]"; // 非中文正则
        private String regex;


        public LimitInputTextWatcher(EditText et) {
            this.et = et;
            regex = DEFAULT_REGEX;
        }

        /**
         * @param et
         * @param regex 要过滤的正则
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
            String strCurrent = s.toString();
            String filtered = clearLimitStr(regex, strCurrent);
            // The watcher is detached while it replaces the text, because replace would otherwise
            // call afterTextChanged again and recurse.
            et.removeTextChangedListener(this);
            // Replaces the whole content: for "张a三 " the filter gives "张三", and trim only matters
            // for a custom regex that keeps spaces.
            s.replace(0, s.length(), filtered.trim());
            et.addTextChangedListener(this);
        }

        private String clearLimitStr(String regex, String strCurrent) {
            return strCurrent.replaceAll(regex, "");
        }
    }

}
