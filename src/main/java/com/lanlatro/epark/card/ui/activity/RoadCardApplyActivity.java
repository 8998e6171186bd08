/*
 * Collects an applicant name, one of the user's bound plates, a road monthly card type and an
 * area, then checks the chosen plate for arrears before building a RoadCardInfo and opening
 * RoadCardDetailsActivity with CODE_PAY. Submitting calls checkData with no plate, which asks
 * ArrearsPresenter. Its callback, onArrearsResult, calls checkData again with the returned plate,
 * and only a plate that still matches the current choice builds the card. Presenter callbacks
 * deliver the lists, and one shared OptionsPickerView writes the picked item into mBindCarInfo,
 * mCardTypeInfo or mCardAreaInfo, chosen by the id of mCurrentDataView. The name field keeps only
 * characters in the U+4E00–U+9FA5 range.
 */
package com.lanlatro.epark.card.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanlatro.epark.R;
import com.lanlatro.epark.card.interfaces.ArrearsContract;
import com.lanlatro.epark.card.interfaces.PloCardApplyContract;
import com.lanlatro.epark.card.interfaces.PloCardAreaContract;
import com.lanlatro.epark.card.interfaces.PloCardTypeContract;
import com.lanlatro.epark.card.model.ArrearsModel;
import com.lanlatro.epark.card.model.PloCardApplyModel;
import com.lanlatro.epark.card.model.PloCardAreaModel;
import com.lanlatro.epark.card.model.PloCardTypeModel;
import com.lanlatro.epark.card.presenter.ArrearsPresenter;
import com.lanlatro.epark.card.presenter.PloCardApplyPresenter;
import com.lanlatro.epark.card.presenter.PloCardAreaPresenter;
import com.lanlatro.epark.card.presenter.PloCardTypePresenter;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.PloCardAreaInfo;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.entity.PloCardTypeList;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.entity.RoadCardInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.EmojiTools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 路内月卡办理页
 */
public class RoadCardApplyActivity extends BasisActivity<PloCardApplyPresenter> implements PloCardApplyContract.IViewSub,
        ArrearsContract.IViewSub, PloCardTypeContract.IViewSub, PloCardAreaContract.IViewSub {
    /**
     * Request code handled in onActivityResult; a result with this code and EXTRA_PLATE_CHANGE set
     * to true reloads the bound plate list.
     */
    public static final int REQUEST_CODE_SELECT_PLATE = 877;
    private HtmlPresenter mHtmlPresenter;
    private ArrearsPresenter mArrearsPresenter;
    private PloCardTypePresenter mPloCardTypePresenter;
    private PloCardAreaPresenter mPloCardAreaPresenter;

    /**
     * Plate picked in the plate picker. checkData needs it non-null and needs its car number to
     * equal the text shown in mTvPlate.
     */
    private BindCarInfo mBindCarInfo;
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
    @BindView(R.id.plo_card_area)
    TextView mTvAreaName;
    @BindView(R.id.tv_area_road)
    TextView mTvAreaRoad;
    @BindView(R.id.plo_card_agreement_cb)
    CheckBox mCheckBox;
    @BindView(R.id.plo_card_ok)
    View mBtn;

    /**
     * Backing list for the plate picker, so a picker index maps straight into it; onBindPlateData
     * refills it on each response.
     */
    private List<BindCarInfo> mBindCarInfoList;
    /**
     * Replaced by each onCardTypeData call, so it can be null or empty; the picker listener checks
     * its size before indexing.
     */
    private List<PloCardTypeInfo> mCardTypeInfoList;
    private PloCardTypeInfo mCardTypeInfo;
    private List<PloCardAreaInfo> mCardAreaInfoList;
    private PloCardAreaInfo mCardAreaInfo;
    /**
     * Built on the first showDataDialog call and reused for the plate, type and area pickers.
     */
    private OptionsPickerView mOptionsPickerView;
    /**
     * TextView the open picker writes into. Its id tells the shared listener which list and which
     * selection field to update.
     */
    private TextView mCurrentDataView;

    /**
     * Starts the screen with no extras; all form data is loaded from presenters and preferences
     * inside.
     */
    public static void to(Context context) {
        Intent i = new Intent(context, RoadCardApplyActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_road_card_apply;
    }

    @Override
    public void initPresenter() {
        // mPresenter serves the plate list; the other four presenters are registered with
        // addOtherPs, and each uses this activity as its view.
        mPresenter = new PloCardApplyPresenter(this, this, new PloCardApplyModel());
        mHtmlPresenter = new HtmlPresenter(this, this, null);
        mArrearsPresenter = new ArrearsPresenter(this, this, new ArrearsModel());
        mPloCardTypePresenter = new PloCardTypePresenter(this, this, new PloCardTypeModel());
        mPloCardAreaPresenter = new PloCardAreaPresenter(this, this, new PloCardAreaModel());
        this.addOtherPs(mHtmlPresenter);
        this.addOtherPs(mArrearsPresenter);
        this.addOtherPs(mPloCardTypePresenter);
        this.addOtherPs(mPloCardAreaPresenter);
    }

    @Override
    public void initView() {
        initEdit();
        AppUiUtil.initTitleLayout("月卡办理", this, null);
        // The submit button is enabled only while the agreement box is ticked. The listener fires
        // only on changes, so the next line copies the starting state.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBtn.setEnabled(isChecked);
            }
        });
        mBtn.setEnabled(mCheckBox.isChecked());
        // Phone is read-only and always taken from the stored user phone, so checkData never
        // validates it.
        mEtPhone.setEnabled(false);
        String phone = SettingPreferences.getInstance().getUserPhone();
        mEtPhone.setText(phone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored before requestCode is examined.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SELECT_PLATE: //车辆信息刷新
                // Defaults to false, so the plate list is reloaded only when the returning screen
                // reports a change.
                boolean mBackRefresh = data.getBooleanExtra(BindPlatesActivity.EXTRA_PLATE_CHANGE, false);
                if (mBackRefresh) {
                    reqBindCarList();
                }
                break;
        }
    }

    @OnClick({R.id.plo_card_agreement_web, R.id.plo_card_plate_layout, R.id.plo_card_type_layout, R.id.plo_card_area_layout,
            R.id.plo_card_ok
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.plo_card_plate_layout: //车牌号
                reqBindCarList();
                break;
            case R.id.plo_card_type_layout: //月卡类型
                reqCardTypeList();
                break;
            // Starts validation with the arrears check still pending, i.e. carNumberArrears is
            // null.
            case R.id.plo_card_ok:
                checkData();
                break;
            case R.id.plo_card_agreement_web:
                WebViewActivity.to(this, "https://agreement.example:8070/integrate/agreement/monthcardprotocol.html",
                        "办理须知", false, false);
                break;
            case R.id.plo_card_area_layout:
                reqCardAreaList();
                break;
        }
    }

    /**
     * A null argument means no arrears check has been done yet.
     */
    private void checkData() {
        this.checkData(null);
    }

    /**
     * @param carNumberArrears 传参则代表已进行欠费校验了
     */
    private void checkData(String carNumberArrears) {
        // Checks run in a fixed order: name, emoji, plate, type, area, agreement. The first
        // failure shows that field's hint or a message and stops, so only one error appears at a
        // time.
        String name = mEtName.getText().toString().trim();
        if (name.isEmpty()) {
            showMsg(mEtName.getHint().toString());
            return;
        }
        if (EmojiTools.containsEmoji(name)) {
            showMsg("不支持表情输入");
            return;
        }
        String plate = mTvPlate.getText().toString().trim();
        if (plate.isEmpty() || mBindCarInfo == null) {
            showMsg(mTvPlate.getHint().toString());
            return;
        }
        // Phone and ID number are passed on as typed; an empty ID number is not rejected here.
        String phone = mEtPhone.getText().toString().trim();
        String idNo = mEtIDCard.getText().toString().trim();
        if (mTvType.getText().toString().trim().isEmpty() || mCardTypeInfo == null) {
            showMsg(mTvType.getHint().toString());
            return;
        }
        if (mTvAreaName.getText().toString().trim().isEmpty() || mCardAreaInfo == null) {
            showMsg(mTvAreaName.getHint().toString());
            return;
        }
        if (!mCheckBox.isChecked()) {
            showMsg("请仔细阅读" + mCheckBox.getText().toString());
            return;
        }
        /**已做过欠费校验，判断返回的车辆是否还是选择的此车牌*/
        if (plate.equals(mBindCarInfo.getCarnumber())
                && (carNumberArrears == null || carNumberArrears.equals(plate))
        ) {
            // First pass sends the arrears request and returns; only the pass started by
            // onArrearsResult goes on to build the card.
            if (carNumberArrears == null) {//欠费校验
                this.reqCheckArrears(mBindCarInfo.getCarnumber(), mCardTypeInfo.getMonthcardtypeid());
            } else {
                reqAddMonthCard(name, phone, idNo, mBindCarInfo,
                        mCardTypeInfo, mCardAreaInfo);
            }
        } else {
            // Emptying the plate text makes the next checkData fail at the plate check until a
            // plate is picked again.
            mTvPlate.setText("");
            showMsg(mTvPlate.getHint().toString());
        }
    }

    /**
     * 去请求车辆绑定列表
     */
    private void reqBindCarList() {
        // The null checks skip the request if initPresenter has not created the presenter.
        if (mPresenter != null) {
            mPresenter.reqBindCarList();
        }
    }


    /**
     * 去请求月卡类型列表
     */
    private void reqCardTypeList() {
        if (mPloCardTypePresenter != null) {
            mPloCardTypePresenter.getRoadCardTypeList();
        }
    }

    /**
     * 去请求区域列表
     */
    private void reqCardAreaList() {
        if (mPloCardAreaPresenter != null) {
            mPloCardAreaPresenter.getPloCardAreaList();
        }
    }

    /**
     * 去进行月卡欠费校验
     */
    private void reqCheckArrears(String carNumber, String monthCardTypeId) {
        if (mArrearsPresenter != null) {
            mArrearsPresenter.isArrears(carNumber, monthCardTypeId);
        }
    }

    /**
     * 进行下一步
     */
    private void reqAddMonthCard(String name, String phone, String idNo, BindCarInfo bindCarInfo,
                                 PloCardTypeInfo typeInfo, PloCardAreaInfo areaInfo) {
        // Builds the card entirely on the client from the three picked items and the typed fields.
        RoadCardInfo addCard = new RoadCardInfo();
        addCard.setRealname(name);
        addCard.setCarnumber(bindCarInfo.getCarnumber());
        addCard.setMebtel(phone);
        /**开始时间为当前时间*/
        Calendar c = Calendar.getInstance();
        // Start time is the moment of submission, in epoch milliseconds.
        addCard.setBegintime(c.getTimeInMillis());
        /**结束时间为开始时间加上月卡月数再减一天*/
        c.add(Calendar.MONTH, typeInfo.getNumber());
        c.add(Calendar.DAY_OF_MONTH, -1);
        addCard.setFinaltime(c.getTimeInMillis());
        addCard.setCardtypename(typeInfo.getMonthcardtypename());
        addCard.setCardtypeid(typeInfo.getMonthcardtypeid());
        addCard.setIdentitynum(idNo);
        // The fee copied is the type's unit price, whatever the number of months.
        addCard.setFixedfee(typeInfo.getUnitprice());
        addCard.setGroupname(areaInfo.getGroupname());
        addCard.setSectiongroupid(areaInfo.getGroupid());
        addCard.setAreaInfo(areaInfo);
        // No request is sent here. The assembled card is handed to RoadCardDetailsActivity
        // together with CODE_PAY.
        RoadCardDetailsActivity.to(this, RoadCardDetailsActivity.CODE_PAY, addCard);
    }

    @Override
    public void onBindPlateData(List<BindCarInfo> datas) {
        // The list is cleared even when the response is empty, so plates from an earlier response
        // can't be picked.
        if (mBindCarInfoList == null) {
            mBindCarInfoList = new ArrayList<>();
        }
        mBindCarInfoList.clear();
        if (datas == null || datas.isEmpty()) {
            showMsg("请绑定车牌后办理月卡");
            return;
        }
        // Copies into the field list rather than keeping datas, so the picker indices stay tied to
        // mBindCarInfoList.
        this.mBindCarInfoList.addAll(datas);
        this.showDataDialog("车牌号码", mBindCarInfoList, mTvPlate);
    }

    @Override
    public void onCardTypeData(PloSearchInfo res, PloCardTypeList p, List<PloCardTypeInfo> m) {
        // Stored before the empty check, so an empty response clears the list, and a later pick
        // fails the size check.
        mCardTypeInfoList = m;
        if (m == null || m.isEmpty()) {
            showMsg("暂无月卡类型");
            return;
        }
        this.showDataDialog("月卡类型", m, mTvType);
    }

    @Override
    public void onPloCardInfo(PloCardInfo info) {
    }

    @Override
    public void onArrearsResult(ArrearsResultInfo arrearsResultInfo, String carnumber) {
        // With no arrears the flow goes straight on with the returned plate. With arrears, the
        // presenter's dialog callback does the same after the user confirms. If mArrearsPresenter
        // is null, nothing happens.
        if (!arrearsResultInfo.isArrear()) {
            this.checkData(carnumber);
        } else if (mArrearsPresenter != null) {
            mArrearsPresenter.showSelectDialog(new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {
                    checkData(carnumber);
                }
            });
        }
    }

    /**
     * 弹出选择弹窗
     */
    private void showDataDialog(String title, List m, TextView dataView) {
        // Returns without opening the picker or changing mCurrentDataView when there is nothing to
        // show.
        if (m == null || m.isEmpty() || dataView == null) {
            return;
        }
        // Set before the builder runs, because the listener is created only once. It reads this
        // field at selection time, so each picker updates its own field and not the first one
        // opened.
        this.mCurrentDataView = dataView;
        if (mOptionsPickerView == null) {
            mOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    if (mCurrentDataView == null) {
                        return;
                    }
                    switch (mCurrentDataView.getId()) {
                        case R.id.plo_card_plate://车牌号
                            // The size check stops an index from a stale picker reaching a list
                            // that has since been replaced or shortened.
                            if (mBindCarInfoList != null && mBindCarInfoList.size() > options1) {
                                mBindCarInfo = mBindCarInfoList.get(options1);
                                mCurrentDataView.setText(mBindCarInfo.getPickerViewText());
                            }
                            break;
                        case R.id.plo_card_type://月卡类型
                            if (mCardTypeInfoList != null && mCardTypeInfoList.size() > options1) {
                                mCardTypeInfo = mCardTypeInfoList.get(options1);
                                mCurrentDataView.setText(mCardTypeInfo.getPickerViewText());
                            }
                            break;
                        case R.id.plo_card_area://月卡区域
                            if (mCardAreaInfoList != null && mCardAreaInfoList.size() > options1) {
                                mCardAreaInfo = mCardAreaInfoList.get(options1);
                                mCurrentDataView.setText(mCardAreaInfo.getPickerViewText());
                                //显示路段信息
                                mTvAreaRoad.setText(mCardAreaInfo.getSitegroupname());
                            }
                            break;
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
                    .setTextColorCenter(getResources().getColor(R.color.text_02))//选中文字颜色
                    .setTextColorOut(getResources().getColor(R.color.text_03))
                    .setDividerColor(getResources().getColor(R.color.background_02))
                    .setOutSideCancelable(true)//点击外部dismiss
                    .setCyclic(false, false, false)//不循环滚动
                    .isCenterLabel(true)//是否只显示中间的label
                    .isDialog(false)
                    .build();
        }
        mOptionsPickerView.setTitleText(title);
        // setPicker gets a raw List, so each item's label comes from its getPickerViewText.
        mOptionsPickerView.setPicker(m);
        // Preselects the item whose text matches the field's current text. A result of -1 (no
        // match, e.g. an empty field) falls back to the first item.
        int index = AppUiUtil.indexOfPickerText(m, mCurrentDataView.getText().toString());
        mOptionsPickerView.setSelectOptions(index != -1 ? index : 0);
        mOptionsPickerView.show();
    }

    private void reqHtmlAddress(String type) {
        if (mHtmlPresenter != null) {
            mHtmlPresenter.reqHtmlAddress(type);
        }
    }

    private void initEdit() {
        // Only the name field is filtered; the ID number field has no watcher.
        mEtName.addTextChangedListener(new LimitInputTextWatcher(mEtName));
    }

    /**
     * Strips every match of a regex from an EditText after each edit. By default it removes every
     * character outside U+4E00–U+9FA5, so Latin letters, digits and spaces typed into the name
     * vanish at once.
     */
    class LimitInputTextWatcher implements TextWatcher {
        public LimitInputTextWatcher(EditText editText) {
            this.et = editText;
            // Field initializers run before this constructor body, so DEFAULT_REGEX already holds
            // its value here even though it is declared below.
            regex = DEFAULT_REGEX;
        }

        public LimitInputTextWatcher(EditText editText, String regex) {
            this.et = editText;
            this.regex = regex;
        }

        private EditText et = null;
        private String regex;
        private String DEFAULT_REGEX = "[^\u4E00-\u9FA5]";  //非中文字符

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            //处理输入
            String temp = s.toString();
            //对temp进行正则表达式替换，得到你想要的字符串
            String str = clearLimitStr(regex, temp);
            //不可少的一步
            et.removeTextChangedListener(this);
            //用过滤后的文本替换全部内容
            s.replace(0, s.length(), str.trim());
            et.addTextChangedListener(this);
        }

        private String clearLimitStr(String regex, String temp) {
            // regex is a Java regular expression; each match is removed, not replaced.
            return temp.replaceAll(regex, "");
        }
    }

    @Override
    public void onCardAreaData(List<PloCardAreaInfo> m) {
        // Like onCardTypeData, the list is stored before the empty check, so an empty response
        // leaves the area picker with nothing valid to pick.
        mCardAreaInfoList = m;
        if (m == null || m.isEmpty()) {
            showMsg("暂无月卡类型");
            return;
        }
        this.showDataDialog("包月区域", m, mTvAreaName);
    }
}
