/*
 * Runs the monthly-card application screen for one car park, passed in as a PloSearchInfo extra.
 * The activity owns four presenters: the main one loads bound plates and submits the application,
 * and the others fetch the agreement page, check for arrears and load card types. Plate and
 * card-type picks both go through one shared picker, which writes the chosen BindCarInfo or
 * PloCardTypeInfo into fields. Submitting is a two-pass flow. checkData(null) validates the form
 * and asks about arrears, and onArrearsResult calls checkData with the plate it checked, which
 * validates again and sends the application. The returned card then opens the details screen.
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
import com.lanlatro.epark.card.interfaces.PloCardApplyContract;
import com.lanlatro.epark.card.interfaces.PloCardTypeContract;
import com.lanlatro.epark.card.model.ArrearsModel;
import com.lanlatro.epark.card.model.PloCardApplyModel;
import com.lanlatro.epark.card.model.PloCardTypeModel;
import com.lanlatro.epark.card.presenter.ArrearsPresenter;
import com.lanlatro.epark.card.presenter.PloCardApplyPresenter;
import com.lanlatro.epark.card.presenter.PloCardTypePresenter;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.entity.PloCardTypeList;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.EmojiTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 功能:月卡办理
 */
public class PloCardApplyActivity extends BasisActivity<PloCardApplyPresenter> implements PloCardApplyContract.IViewSub, ArrearsContract.IViewSub, PloCardTypeContract.IViewSub {
    /**
     * Request code for a plate-management screen; a result with it reloads the plate list only
     * when the returned intent flags a plate change.
     */
    public static final int REQUEST_CODE_SELECT_PLATE = 877;
    @BindView(R.id.plo_card_park_name)
    TextView mTvParkName;
    @BindView(R.id.plo_card_user_name)
    EditText mEtName;
    @BindView(R.id.plo_card_phone)
    EditText mEtPhone;
    @BindView(R.id.plo_card_idcard)
    EditText mEtIDCard;
    @BindView(R.id.plo_card_plate)
    TextView mTvPlate;
    @BindView(R.id.plo_card_type)
    TextView mTvType;
    @BindView(R.id.plo_card_agreement_cb)
    CheckBox mCheckBox;
    @BindView(R.id.plo_card_ok)
    View mBtn;

    //数据选择弹框
    private OptionsPickerView mOptionsPickerView;
    //当前操作数据的View
    private TextView mCurrentDataView;

    /**
     * Park the card is applied for; initView closes the screen when it is null, so later methods
     * can rely on it being set.
     */
    private PloSearchInfo mPloSearchInfo;
    //绑定车牌列表
    private List<BindCarInfo> mBindCarInfoList;
    //选中车牌
    private BindCarInfo mBindCarInfo;
    //卡类型列表
    private List<PloCardTypeInfo> mCardTypeInfoList;
    //选中的卡类型
    private PloCardTypeInfo mCardTypeInfo;
    /**
     * Secondary presenters, registered with addOtherPs in initPresenter next to the main
     * mPresenter.
     */
    private HtmlPresenter mHtmlPresenter;
    private ArrearsPresenter mArrearsPresenter;
    private PloCardTypePresenter mPloCardTypePresenter;

    /**
     * Stores the argument under the "data" key; initData keeps it only if it is a PloSearchInfo,
     * so any other Serializable makes the screen close at once.
     */
    public static void to(Context context, Serializable serializable) {
        context.startActivity(new Intent(context, PloCardApplyActivity.class)
                .putExtra("data", serializable));
    }

    @Override
    public void initPresenter() {
        // The main presenter and the three others are all created here, before initData and
        // initView use them.
        mPresenter = new PloCardApplyPresenter(this, this, new PloCardApplyModel());
        mHtmlPresenter = new HtmlPresenter(this, this, null);
        mArrearsPresenter = new ArrearsPresenter(this, this, new ArrearsModel());
        mPloCardTypePresenter = new PloCardTypePresenter(this, this, new PloCardTypeModel());
        addOtherPs(mHtmlPresenter);
        addOtherPs(mArrearsPresenter);
        addOtherPs(mPloCardTypePresenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_plo_card_apply;
    }


    @Override
    protected void initData() {
        Serializable serializableExtra = getIntent().getSerializableExtra("data");
        // A missing extra or one of the wrong type leaves mPloSearchInfo null.
        if (serializableExtra != null && serializableExtra instanceof PloSearchInfo) {
            mPloSearchInfo = (PloSearchInfo) serializableExtra;
        }
    }

    @Override
    public void initView() {
        // The name watcher is attached before the null check, so it is in place even on the path
        // that finishes straight away.
        initEdit();
        AppUiUtil.initTitleLayout("月卡办理", this, null);

        // Nothing below can work without a park, so the screen closes instead of showing an empty
        // form.
        if (mPloSearchInfo == null) {
            finish();
            return;
        }

        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBtn.setEnabled(isChecked);
            }
        });
        // The listener only reacts to later changes, so the button's starting state is synced by
        // hand here.
        mBtn.setEnabled(mCheckBox.isChecked());

        mTvParkName.setText(mPloSearchInfo.getPloname());
        // The phone number is not typed in; it comes from saved settings and cannot be edited.
        mEtPhone.setEnabled(false);
        String userPhone = SettingPreferences.getInstance().getUserPhone();
        mEtPhone.setText(userPhone);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored whatever the request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SELECT_PLATE:
                if (data.getBooleanExtra(BindPlatesActivity.EXTRA_PLATE_CHANGE, false)) {
                    reqBindCarList();
                }
                break;

        }
    }

    @OnClick({R.id.plo_card_agreement_web, R.id.plo_card_ok, R.id.plo_card_plate_layout, R.id.plo_card_type_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            //协议
            case R.id.plo_card_agreement_web:
                reqHtmlAddress("plocardprotocol");
                break;
            //确定
            case R.id.plo_card_ok:
                checkData();
                break;
            //选车牌
            case R.id.plo_card_plate_layout:
                reqBindCarList();
                break;
            //选卡类型
            case R.id.plo_card_type_layout:
                reqCardTypeList();
                break;
        }

    }

    /**
     * 校验数据
     */
    private void checkData() {
        // First pass: a null carnumber means the form ends in an arrears check rather than a
        // submission.
        checkData(null);
    }

    /**
     * Checks run in form order and stop at the first failure, showing that field's hint as the
     * message; the ID number is read but never checked, so it may be empty.
     */
    private void checkData(String carnumber) {
        String userName = mEtName.getText().toString().trim();
        if (userName.isEmpty()) {
            showMsg(mEtName.getHint().toString());
            return;
        }
        if (EmojiTools.containsEmoji(userName)) {
            showMsg("不支持表情输入");
            return;
        }
        String plate = mTvPlate.getText().toString().trim();
        // Text alone is not enough; a plate must have been picked from the list so that
        // mBindCarInfo is set.
        if (plate.isEmpty() || mBindCarInfo == null) {
            showMsg(mTvPlate.getHint().toString());
            return;
        }
        String phone = mEtPhone.getText().toString().trim();
        String idCard = mEtIDCard.getText().toString().trim();
        String cardType = mTvType.getText().toString().trim();
        if (cardType.isEmpty() || mCardTypeInfo == null) {
            showMsg(mTvType.getHint().toString());
            return;
        }
        if (!mCheckBox.isChecked()) {
            showMsg("请仔细阅读" + mCheckBox.getText().toString());
            return;
        }
        // Guards against a stale selection. The shown plate must match the selected entry, and on
        // the second pass it must also match the plate the arrears check ran for. Example: the
        // check starts for plate A, the user then picks B, and the result comes back with A. Since
        // A is not B, the plate is cleared and the user is asked to choose again.
        if (!plate.equals(mBindCarInfo.getCarnumber()) || (carnumber != null && !carnumber.equals(plate))) {
            mTvPlate.setText("");
            showMsg(mTvPlate.getHint().toString());
            return;
        }

        // Second pass only happens through onArrearsResult, so an application is never sent
        // without an arrears check first.
        if (carnumber == null) {
            //请求欠款接口，查询是否欠款
            reqCheckArrears(mBindCarInfo.getCarnumber(), mCardTypeInfo.getMonthcardtypeid());
        } else {
            //申请月卡
            reqAddMonthCard(userName, phone, idCard, mPloSearchInfo, mBindCarInfo, mCardTypeInfo);
        }
    }

    /**
     * 请求绑定车牌接口
     */
    private void reqBindCarList() {
        if (mPresenter != null) {
            mPresenter.reqBindCarList();
        }
    }

    /**
     * 请求卡类型列表
     */
    private void reqCardTypeList() {
        if (mPresenter != null && mPloSearchInfo != null) {
            mPloCardTypePresenter.checkSupportMonthCard(mPloSearchInfo);
        }
    }

    /**
     * 查询欠款
     */
    private void reqCheckArrears(String carnumber, String cardTypeId) {
        if (mArrearsPresenter != null) {
            mArrearsPresenter.isArrears(carnumber, cardTypeId);
        }
    }

    /**
     * 申请月卡
     */
    private void reqAddMonthCard(String name, String phone, String idCard, PloSearchInfo searchInfo, BindCarInfo carInfo, PloCardTypeInfo typeInfo) {
        // The ID number (idCard) may be empty. Name, phone, plate, park and card type must all be
        // present, or nothing is sent.
        if (mPresenter != null && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && carInfo != null && searchInfo != null && typeInfo != null) {
            // The ID number is passed on even when it is empty.
            mPresenter.reqPloCardInfo(name, phone, idCard, searchInfo, carInfo, typeInfo);
        }
    }

    @Override
    public void onBindPlateData(List<BindCarInfo> list) {
        // The list is reused and refilled on each load, so the picker callback always indexes the
        // latest data.
        if (mBindCarInfoList == null) {
            mBindCarInfoList = new ArrayList<>();
        }
        mBindCarInfoList.clear();
        // An empty or null result clears the old plates and shows a prompt instead of the picker.
        if (list != null && !list.isEmpty()) {
            mBindCarInfoList.addAll(list);
            showDataDialog("车牌号码", mBindCarInfoList, mTvPlate);
        } else {
            showMsg("请绑定车牌后办理月卡");
        }
    }

    @Override
    public void onCardTypeData(PloSearchInfo searchInfo, PloCardTypeList cardTypes, List<PloCardTypeInfo> list) {
        // When the park does not support monthly cards, the list is dropped so the picker callback
        // cannot pick a stale type, and the server message is shown if present, else a default
        // text.
        if (cardTypes.isSupport()) {
            mCardTypeInfoList = list;
            if (mCardTypeInfoList != null && !mCardTypeInfoList.isEmpty()) {
                showDataDialog("月卡类型", mCardTypeInfoList, mTvType);
            } else {
                showMsg("暂无月卡类型");
            }
        } else {
            mCardTypeInfoList = null;
            showMsg(cardTypes.msg != null && !cardTypes.msg.isEmpty() ? cardTypes.msg : "对不起，该停车场暂无可办理月卡");
        }
    }

    @Override
    public void onArrearsResult(ArrearsResultInfo resultInfo, final String carnumber) {
        // With no arrears the second pass starts at once. Otherwise it starts only from the
        // confirm callback of the presenter's dialog, so declining leaves the form as it is.
        if (!resultInfo.isArrear()) {
            checkData(carnumber);
        } else if (mArrearsPresenter != null) {
            mArrearsPresenter.showSelectDialog(new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {
                    checkData(carnumber);
                }
            });
        }
    }

    @Override
    public void onPloCardInfo(PloCardInfo ploCardInfo) {
        // A null result is ignored and the user stays on the form.
        if (ploCardInfo != null) {
            PloCardDetailsActivity.to(this, ploCardInfo);
        }
    }

    /**
     * 弹框选择数据
     */
    private void showDataDialog(String title, List list, TextView view) {
        // Empty lists are skipped; callers already show their own message for that case.
        if (list == null || list.isEmpty() || view == null) return;
        // The picker is shared by both lists, so this field records which TextView the next
        // selection belongs to.
        mCurrentDataView = view;
        // The picker is built once and reused; later calls only change its title, data and
        // starting position.
        if (mOptionsPickerView == null) {
            mOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    if (mCurrentDataView == null) return;
                    // The target view's id picks which list the index refers to and which
                    // selection field is updated.
                    switch (mCurrentDataView.getId()) {
                        case R.id.plo_card_plate:
                            // The bounds check keeps an index from an earlier, longer list from
                            // reading past the current one.
                            if (mBindCarInfoList != null && mBindCarInfoList.size() > options1) {
                                mBindCarInfo = mBindCarInfoList.get(options1);
                                mCurrentDataView.setText(mBindCarInfo.getPickerViewText());
                            }
                            break;
                        case R.id.plo_card_type:
                            if (mCardTypeInfoList != null && mCardTypeInfoList.size() > options1) {
                                mCardTypeInfo = mCardTypeInfoList.get(options1);
                                mCurrentDataView.setText(mCardTypeInfo.getPickerViewText());
                            }
                            break;
                    }
                }
            }).setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentTextSize(18)
                    .setTitleSize(14)
                    .setTitleColor(getResources().getColor(R.color.text_02))
                    .setSubmitColor(getResources().getColor(R.color.text_theme_01))
                    .setCancelColor(getResources().getColor(R.color.text_03))
                    .setTitleBgColor(getResources().getColor(R.color.background_02))
                    .setBgColor(getResources().getColor(R.color.background_01))
                    .setTextColorCenter(getResources().getColor(R.color.text_02))
                    .setTextColorOut(getResources().getColor(R.color.text_03))
                    .setDividerColor(getResources().getColor(R.color.background_02))
                    .setOutSideCancelable(true)
                    .setCyclic(false, false, false)
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build();
        }
        mOptionsPickerView.setTitleText(title);
        mOptionsPickerView.setPicker(list);
        // Reopens on the item matching the field's current text, or on the first item when nothing
        // matches, for example on the first open with empty text.
        int index = AppUiUtil.indexOfPickerText(list, mCurrentDataView.getText().toString());
        mOptionsPickerView.setSelectOptions(index != -1 ? index : 0);
        mOptionsPickerView.show();
    }

    /**
     * 请求html接口
     */
    private void reqHtmlAddress(String s) {
        if (mHtmlPresenter != null) {
            mHtmlPresenter.reqHtmlAddress(s);
        }
    }

    /**
     * 限制编辑姓名
     */
    private void initEdit() {
        // Only the name field is filtered; the other inputs take any text.
        mEtName.addTextChangedListener(new LimitInputTextWatcher(mEtName));
    }

    /**
     * TextWatcher
     * 字符串输入限制
     */
    class LimitInputTextWatcher implements TextWatcher {
        private EditText et = null;
        /**
         * Matches every character outside U+4E00 to U+9FA5, so the default filter keeps only CJK
         * ideographs in that range. For example, typing "Li张三" leaves "张三".
         */
        private String DEFAULT_REGEX = "[^\u4e00-\u9fa5]";
        private String regex;

        public LimitInputTextWatcher(EditText et) {
            this.et = et;
            regex = DEFAULT_REGEX;
        }

        /**
         * Lets the caller supply its own pattern of characters to strip.
         */
        public LimitInputTextWatcher(EditText et, String regex) {
            this.et = et;
            this.regex = regex;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            str = clearLimitStr(regex, str);
            // replace would fire afterTextChanged again on this watcher, so it is detached around
            // the edit to avoid recursion.
            et.removeTextChangedListener(this);
            // The whole content is swapped for the filtered text, so characters pasted anywhere in
            // the field are also removed.
            s.replace(0, s.length(), str.trim());
            et.addTextChangedListener(this);
        }

        /**
         * 根据正则表达式，清除对应的字符
         */
        private String clearLimitStr(String regex, String str) {
            return str.replaceAll(regex, "");
        }
    }

}
