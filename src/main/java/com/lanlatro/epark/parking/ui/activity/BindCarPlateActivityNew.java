/*
 * Lets the user type a licence plate cell by cell on a popup keyboard and then either bind it to
 * the account or, in violation-inquiry mode, open its inquiry records. The presenter loads the
 * bound plates and sends bind-verify and unbind requests, and it calls back into this view through
 * showListView, setAdapter, hideAddBtn and initBindView. Each typed key, delete, keyboard confirm
 * or energy toggle ends in setSubBtnBg, which caches the plate text in carNums and enables submit
 * only when every cell is filled. Leaving by the back key, the title back button or skip goes
 * through toBack, which hands the presenter's plate list back with RESULT_OK.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.CarNumAdpater;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.ResCarPlate;
import com.lanlatro.epark.parking.interfaces.BindCarPlateContract;
import com.lanlatro.epark.parking.model.BindCarPlateModel;
import com.lanlatro.epark.parking.presenter.BindCarPlatePresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PopupWindowHelper;
import com.lanlatro.epark.publics.helper.mvp.functionutil.BottomPopViewUtil;
import com.lanlatro.epark.publics.helper.mvp.functionutil.utilimpl.BottomPopViewUtilImpl;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.CarKeyboardView;
import com.lanlatro.epark.view.GroupCarNumView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BindCarPlateActivityNew extends BasisActivity<BindCarPlatePresenter> implements BindCarPlateContract.IViewSub,
        View.OnClickListener {
    GroupCarNumView groupCarNumView;
    CheckBox cbEnergy;
    ListView listView;
    TextView txPass;
    View viewAddCarParent;
    View viewListCarParent;
    TextView viewAdd;
    Button btnSubmit;
    TextView txPlateTips;
    View backButton;
    /**
     * Entry mode taken from the "type" extra. FROM_REGISTER_TO_MAIN (1) shows a skip button, hides
     * the back button and opens MainActivity before leaving.
     */
    private int state = 0;
    private CarKeyboardView carKeyboardView;
    private PopupWindowHelper mHelper;
    private CarNumAdpater adpater;
    /**
     * Set on the first window-focus change so that the initial load in distinguishBusiness runs
     * once, not on every later focus change.
     */
    private boolean hasReq;
    private boolean isViolationInquiry;
    /**
     * Plate text as last read by setSubBtnBg. Submit sends this cached value and does not read the
     * cells again.
     */
    private String carNums;
    private List<String> listProFuName;
    private View mRootView;

    private final static int FROM_REGISTER_TO_MAIN = 1;
    /**
     * Paired by index with the single characters in provinces, 31 entries each. For example, a
     * saved "浙江" is index 2 in this array and maps to "浙" in provinces.
     */
    private String[] provincesFuName = new String[]{"北京", "上海", "浙江", "苏州", "广东", "山东", "山西", "河北", "河南",
            "四川", "重庆", "辽宁", "吉林", "黑龙", "安徽", "湖北", "湖南", "江西", "福建", "陕西", "甘肃", "宁夏", "内蒙", "天津", "贵州",
            "云南", "广西", "海南", "青海", "新疆", "西藏"};
    private String[] provinces = new String[]{"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀", "豫", "川", "渝", "辽", "吉", "黑",
            "皖", "鄂", "湘", "赣", "闽", "陕", "甘", "宁", "蒙", "津", "贵", "云", "桂", "琼", "青", "新", "藏"};
    /**
     * The adapter is built over this same list, so setAdapter refills it in place instead of
     * replacing it.
     */
    private List<ResCarPlate> mCarPlateList = new ArrayList<>();
    /**
     * Row last tapped in the list. reqUnBindCar unbinds the plate at this index.
     */
    private int indexCar;
    private BottomPopViewUtil utilBottomPop;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_car_num_new;
    }

    @Override
    public void initPresenter() {
        mPresenter = new BindCarPlatePresenter(this, this, new BindCarPlateModel());
    }

    @Override
    public void initData() {
        state = getIntent().getIntExtra("type", 0);
        // The add-plate form's visibility is used as the energy flag for the first cell, so the
        // bound views must already be set when initData runs.
        boolean isEnergy = viewAddCarParent.getVisibility() == View.VISIBLE;
        listProFuName = Arrays.asList(provincesFuName);
        String province = SettingPreferences.getInstance().getProvince();
        int indexFuName = listProFuName.indexOf(province);
        // Fills the first plate cell with the saved province's character, or a default one when
        // none matches, before anything is typed.
        groupCarNumView.setFirstContent(indexFuName >= 0 ? provinces[indexFuName] : "赣", isEnergy);
        isViolationInquiry = getIntent().getBooleanExtra("isViolationInquiry", false);
    }

    @Override
    public void initView() {
        // isViolationInquiry is set in initData, so these texts switch to inquiry mode only if
        // initData has run first.
        String title = isViolationInquiry ? "违规违停查询" : "绑定车牌";
        String tips = isViolationInquiry ? "请输入需要查询的有效车牌号" : "请绑定真实有效车牌";
        String btn = isViolationInquiry ? "开始查询" : "确认";
        txPlateTips.setText(tips);
        btnSubmit.setText(btn);
        AppUiUtil.initTitleLayout(title, this, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == FROM_REGISTER_TO_MAIN) {
                    AppFunctionUtil.openActivity(BindCarPlateActivityNew.this, MainActivity.class);
                }
                toBack();
            }
        });
        btnSubmit.setOnClickListener(this);
        viewAdd.setOnClickListener(this);
        groupCarNumView.setCarNumClick(new GroupCarNumView.IGroupCarNumClick() {
            @Override
            public void onClickNum(int postion) {
                showKeyboard();
                carKeyboardView.setKeyboard(postion);
            }
        });
        cbEnergy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling an energy plate changes the cell layout, so the fullness check is run
                // again.
                groupCarNumView.setOnChecked(isChecked);
                setSubBtnBg();
            }
        });
        setBackLocation();
        setSubBtnBg();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasReq) {
            hasReq = true;
            distinguishBusiness();
        }
    }

    private void distinguishBusiness() {
        // Inquiry mode needs no bound list and goes straight to the input form with the keyboard
        // open. Bind mode asks the presenter for the bound plates instead.
        if (isViolationInquiry) {
            showListView(false);
        } else {
            refreshCarPlateData();
        }
    }


    private void setBackLocation() {
        if (state == FROM_REGISTER_TO_MAIN) {
            txPass.setText("跳过");
            txPass.setOnClickListener(this);
            txPass.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        }
    }

    private void setBottomView() {
        // The menu is built once and reused. The callback position follows the list order: 0
        // unbinds and 1 closes.
        if (utilBottomPop == null) {
            List<String> list = new ArrayList<>();
            list.add("解绑");
            list.add("取消");
            utilBottomPop = new BottomPopViewUtilImpl(this, list);
            utilBottomPop.setCallBack(new BottomPopViewUtil.CallBack() {
                @Override
                public void onClickItem(Object o, int postion) {
                    unBindCar(postion);
                }
            });
        }
        utilBottomPop.showBottomPop();
    }

    private void unBindCar(int position) {
        // Positions other than 0 and 1 do nothing.
        if (position == 0) {
            reqUnBindCar();
        } else if (position == 1) {
            utilBottomPop.hideBottomPop();
        }
    }

    private void setSubBtnBg() {
        carNums = groupCarNumView.getAllNums();
        boolean isFull = groupCarNumView.isFull();
        // The button is enabled only when every plate cell holds a character.
        AppUiUtil.setBtnEnableBg(btnSubmit, isFull);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open keyboard popup. Otherwise it leaves the screen, opening
            // MainActivity first when the screen came from registration. Returning true consumes
            // the key in both cases.
            if (mHelper != null && mHelper.isShowing()) {
                hidePopcity();
            } else {
                if (state == FROM_REGISTER_TO_MAIN) {
                    AppFunctionUtil.openActivity(this, MainActivity.class);
                    toBack();
                } else {
                    toBack();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_car:
                // Inquiry mode opens the record screen for the cached plate and closes the
                // keyboard. Bind mode asks the presenter to verify the plate together with the
                // energy flag.
                if (isViolationInquiry) {
                    AppFunctionUtil.toViolationInquiryRecord(this, carNums);
                    hidePopcity();
                } else {
                    reqBindCar(carNums);
                }
                break;
            case R.id.view_car_list_add:
                showListView(false);
                break;
            case R.id.head_right_tv:
                if (state == FROM_REGISTER_TO_MAIN) {
                    AppFunctionUtil.openActivity(this, MainActivity.class);
                }
                toBack();
                break;
        }
    }


    private void hidePopcity() {
        if (mHelper != null)
            mHelper.dismissPopupWindow();
    }

    private void showKeyboard() {
        // The popup, keyboard and root view are created on the first call only and reused after
        // that. Each key callback updates the plate cells and then refreshes the submit state.
        if (mHelper == null) {
            mHelper = new PopupWindowHelper(this);
            mHelper.setFocusableTouch(false, false);
            carKeyboardView = new CarKeyboardView(this);
            mRootView = findViewById(R.id.carnum_root);
            carKeyboardView
                    .setOnTextItemOnClickListener(new CarKeyboardView.OnTextListener() {

                        @Override
                        public void onText(String text) {
                            groupCarNumView.setContent(text);
                            setSubBtnBg();
                        }

                        @Override
                        public void onSure() {
                            hidePopcity();
                            setSubBtnBg();
                        }

                        @Override
                        public void onDelete() {
                            groupCarNumView.delete();
                            setSubBtnBg();
                        }
                    });
        }
        // Skips showing the popup when it is already open, so repeated cell taps only switch the
        // keyboard layout.
        if (!mHelper.isShowing()) {
            mHelper.showPopupWindow(carKeyboardView, mRootView, 1.0f);
        }
    }

    @Override
    public void showListView(boolean isShow) {
        // true shows the bound list. false shows the input form and opens the keyboard for typing.
        if (isShow) {
            viewAddCarParent.setVisibility(View.GONE);
            viewListCarParent.setVisibility(View.VISIBLE);
        } else {
            viewListCarParent.setVisibility(View.GONE);
            viewAddCarParent.setVisibility(View.VISIBLE);
            showKeyboard();
        }
    }

    @Override
    public void setAdapter(List<ResCarPlate> list) {
        // Copies into the list the adapter already holds, so notifyDataSetChanged is enough on
        // later calls.
        mCarPlateList.clear();
        mCarPlateList.addAll(list);
        if (adpater == null) {
            adpater = new CarNumAdpater(this, mCarPlateList);
            listView.setAdapter(adpater);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the row so that choosing "解绑" in the bottom menu knows which plate to
                    // unbind.
                    indexCar = position;
                    setBottomView();
                }
            });
        } else {
            adpater.notifyDataSetChanged();
        }
    }

    @Override
    public void initBindView() {
        // Clears the cells and then puts back the first character as read after the clear, with
        // the energy flag off. substring(0, 1) needs getAllNums to return at least one character
        // here.
        groupCarNumView.clear();
        String carNums = groupCarNumView.getAllNums();
        String firstNums = carNums.substring(0, 1);
        groupCarNumView.setFirstContent(firstNums, false);
        boolean isShowAddCar = viewAddCarParent.getVisibility() == View.VISIBLE;
        if (isShowAddCar) {
            // Switches the keyboard to position 1, the same call that onClickNum makes for a
            // tapped cell.
            carKeyboardView.setKeyboard(1);
        }
        hidePopcity();
        setSubBtnBg();
    }

    @Override
    public void hideAddBtn(int carCount, boolean isShow) {
        // When isShow is true, the add entry is disabled and shows the limit; with carCount 3 it
        // reads "最多只能绑定3个车牌".
        String bindPlateNumText = isShow ? ("最多只能绑定" + carCount + "个车牌") : "绑定车牌";
        viewAdd.setEnabled(!isShow);
        viewAdd.setText(bindPlateNumText);
    }

    //刷新车牌绑定数据
    private void refreshCarPlateData() {
        mPresenter.reqCarList();
    }


    //解绑车牌
    private void reqUnBindCar() {
        // Uses the row stored by the list click, so indexCar must point into the current
        // mCarPlateList.
        ResCarPlate resCarPlate = mCarPlateList.get(indexCar);
        mPresenter.reqUnBindCar(resCarPlate.carnumber);
    }

    //绑定车牌
    private void reqBindCar(String carNums) {
        boolean isEnergy = cbEnergy.isChecked();
        mPresenter.reqVeriCar(carNums, isEnergy);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful verification result, reloads the bound list and resets the input
        // cells.
        if (resultCode == RESULT_OK && requestCode == VeriCarPlateActivity.INTENT_FROM_FLAG_BIND_CAR) {
            mPresenter.reqCarList();
            initBindView();
        }
    }

    public void toBack() {
        Intent intent = new Intent();
        // Passes the presenter's current plate list back to the caller, cast to Serializable for
        // the intent extra.
        intent.putExtra(BindPlatesActivity.EXTRA_PLATE_LIST, (Serializable) mPresenter.getCarPlateList());
        setResult(RESULT_OK, intent);
        finish();
    }
}
