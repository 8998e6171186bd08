/*
 * Shows a user's bound car plates and lets them add a plate with a custom plate keyboard or unbind
 * one from a bottom sheet. The screen switches between two panes, the RecyclerView list and the
 * entry form (mLayoutBindPlates), and only notifyBindPlates switches them. The EXTRA_BIND_GO flag
 * decides whether the screen opens on the form and finishes after one bind, or opens on the list
 * and returns to it. Requests go through the presenter, which calls back into onBindPlateSuccess,
 * onOverBindPlatesCount and notifyDataSetChanged. On leaving, the change flag and the current
 * plate list are returned as the activity result.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.parking.ui.activity.VeriCarPlateActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PopupWindowHelper;
import com.lanlatro.epark.publics.helper.mvp.functionutil.BottomPopViewUtil;
import com.lanlatro.epark.publics.helper.mvp.functionutil.utilimpl.BottomPopViewUtilImpl;
import com.lanlatro.epark.trinity.home.adapter.BindPlatesAdapter;
import com.lanlatro.epark.trinity.home.interfaces.BindPlatesContract;
import com.lanlatro.epark.trinity.home.model.BindPlatesModel;
import com.lanlatro.epark.trinity.home.presenter.BindPlatesPresenter;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.CarKeyboardView;
import com.lanlatro.epark.view.GroupCarNumView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import butterknife.Bind;

public class BindPlatesActivity extends BasisActivity<BindPlatesPresenter> implements BindPlatesContract.IViewSub, MultiItemTypeAdapter.OnItemClickListener {
    /**
     * Each extra key is the class name with a suffix appended directly, which keeps the keys
     * distinct from other activities' extras.
     */
    public static final String EXTRA_BIND_GO = BindPlatesActivity.class.getName().concat("EXTRA_BIND_GO");
    public static final String EXTRA_PLATE_LIST = BindPlatesActivity.class.getName().concat("EXTRA_PLATE_LIST");
    public static final String EXTRA_PLATE_CHANGE = BindPlatesActivity.class.getName().concat("EXTRA_PLATE_CHANGE");
    /**
     * Set on the first window focus, so the bind-go form opens only once and not on every later
     * focus change.
     */
    private boolean isFirstGo;
    /**
     * Stays null until showKeyboard first runs. Its isShowing state is what toBack and
     * onBindPlateSuccess check so that the keyboard closes first.
     */
    private PopupWindowHelper mHelper;
    private CarKeyboardView carKeyboardView;
    private View mRootView;
    private BottomPopViewUtil utilBottomPop;

    /**
     * A plain Context launch returns no result and opens on the list pane, because bind-go is
     * false.
     */
    public static void to(Context context) {
        to(context, false);
    }

    /**
     * Starts whatever class Subclass.getClass returns for BindPlatesActivity, rather than naming
     * the class directly.
     */
    public static void to(Context context, boolean isBindGo) {
        context.startActivity(new Intent(context, Subclass.getClass(BindPlatesActivity.class)).putExtra(EXTRA_BIND_GO, isBindGo));
    }

    /**
     * The request-code overloads default to bind-go true, so the caller gets a result as soon as
     * one plate is bound.
     */
    public static void to(Activity context, int requestCode) {
        to(context, true, requestCode);
    }

    public static void to(Activity activity, boolean isBindGo, int requestCode) {
        activity.startActivityForResult(new Intent(activity, Subclass.getClass(BindPlatesActivity.class)).putExtra(EXTRA_BIND_GO, isBindGo), requestCode);
    }

    public static void to(Fragment fragment, int requestCode) {
        to(fragment, true, requestCode);
    }

    public static void to(Fragment fragment, boolean isBindEnd, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), Subclass.getClass(BindPlatesActivity.class)).putExtra(EXTRA_BIND_GO, isBindEnd), requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.trinity_activity_bind_plates;
    }

    @Override
    public void initPresenter() {
        mPresenter = new BindPlatesPresenter(this, this, new BindPlatesModel());
    }

    @Override
    protected void initData() {
        // Both panes start hidden. Without bind-go the list pane is shown here; with bind-go the
        // form waits for onWindowFocusChanged.
        mRecyclerView.setVisibility(View.GONE);
        mLayoutBindPlates.setVisibility(View.GONE);
        if (!getIntent().getBooleanExtra(EXTRA_BIND_GO, false)) {
            notifyBindPlates(false);
        }
        boolean mIsBindEnd = mLayoutBindPlates.getVisibility() == View.VISIBLE;
        // The saved province name is looked up in provincesFuName, and its index is reused in the
        // parallel provinces array. For example, "江西" is index 17, which gives "赣". A name that is
        // not in the list yields -1 and falls back to "赣".
        int provinceIndex = Arrays.asList(provincesFuName).indexOf(SettingPreferences.getInstance().getProvince());
        mGroupCarNumView.setFirstContent(provinceIndex >= 0 ? provinces[provinceIndex] : "赣", mIsBindEnd);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("绑定车牌", this, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBack();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built through getBindPlatesAdapter, so a subclass can return its own
        // adapter type.
        mBindPlatesAdapter = getBindPlatesAdapter(this, mPresenter.getBindCarInfoList());
        mRecyclerView.setAdapter(mBindPlatesAdapter);
        mBindPlatesAdapter.setOnItemClickListener(this);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends carNums, the text that setSubBtnBg cached after the last edit, rather than
                // reading the plate view at click time.
                reqBindCar(carNums);
            }
        });
        mGroupCarNumView.setCarNumClick(new GroupCarNumView.IGroupCarNumClick() {
            @Override
            public void onClickNum(int index) {
                // showKeyboard runs first because on the first tap carKeyboardView is still null
                // until showKeyboard creates it.
                showKeyboard();
                carKeyboardView.setKeyboard(index);
            }
        });
        mEnergyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mGroupCarNumView.setOnChecked(isChecked);
                setSubBtnBg();
                if (isChecked) {
                    UMAnalyzer.onEvent(mContext, "Bound_ev");
                } else {
                    UMAnalyzer.onEvent(mContext, "Bound_ev_cancel");
                }
            }
        });
        // Sets the initial submit state and caches carNums before any key is pressed.
        setSubBtnBg();
        UMAnalyzer.onEvent(mContext, "Bound_page");
    }

    protected BindPlatesAdapter getBindPlatesAdapter(Context context, List<BindCarInfo> bindCarInfoList) {
        return new BindPlatesAdapter(context, bindCarInfoList);
    }

    @Override
    protected void onResume() {
        // The plate list is reloaded on every resume, including the return from another activity
        // after onActivityResult has run.
        super.onResume();
        if (mPresenter != null)
            mPresenter.reqCarList();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on the first focus. The bind-go form and its keyboard popup open here, once
        // the window has focus, rather than in initData.
        if (!isFirstGo) {
            isFirstGo = true;
            if (getIntent().getBooleanExtra(EXTRA_BIND_GO, false))
                notifyBindPlates(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, because toBack returns true in every branch.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return toBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from plate verification is handled as a bind with no server message.
        // The list reload then comes from the following onResume.
        if (resultCode == Activity.RESULT_OK && requestCode == VeriCarPlateActivity.INTENT_FROM_FLAG_BIND_CAR) {
            onBindPlateSuccess(null);
        }
    }

    @Override
    public void onBindPlateSuccess(ResBase mResBase) {
        UMAnalyzer.onEvent(mContext, "Bound_succeed");
        mPresenter.setChange(true);
        if (mResBase != null) {
            showMsg(mResBase.msg);
        }
        if (mHelper != null && mHelper.isShowing())
            dismissKeyboard();
        if (getIntent().getBooleanExtra(EXTRA_BIND_GO, false) || !isShowBindPlatesPage() || mPresenter.getBindCarInfoList().isEmpty()) {
            toBack();
        } else {
            notifyBindPlates(false);
            if (mResBase != null && mPresenter != null) {
                mPresenter.reqCarList();
            }
        }
    }

    /**
     * Back steps out one level at a time. First the keyboard popup closes; next, a form opened
     * from a non-empty list returns to the list; only then does the activity finish with
     * RESULT_OK, the change flag and the current list.
     */
    public boolean toBack() {
        if (mHelper != null && mHelper.isShowing()) {
            dismissKeyboard();
            return true;
        }
        if (!getIntent().getBooleanExtra(EXTRA_BIND_GO, false) && isShowBindPlatesPage() && !mPresenter.getBindCarInfoList().isEmpty()) {
            notifyBindPlates(false);
            return true;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_PLATE_CHANGE, mPresenter.isChange());
        data.putExtra(EXTRA_PLATE_LIST, (Serializable) mPresenter.getBindCarInfoList());
        setResult(Activity.RESULT_OK, data);
        UMAnalyzer.onEvent(mContext, "Bound_return");
        finish();
        return true;
    }

    public boolean isShowBindPlatesPage() {
        return mLayoutBindPlates.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // A user who is not logged in ends this screen here instead of having the tap handled.
        if (AppFunctionUtil.isNotLogin(this, 10)) {
            finish();
            return;
        }
        List<BindCarInfo> bindCarInfoList = mPresenter.getBindCarInfoList();
        if (bindCarInfoList == null)
            return;
        // The last position is treated as the add entry: it opens the form unless the presenter
        // reports the plate limit reached. Any other valid position opens the unbind options for
        // that plate.
        if ((bindCarInfoList.size() - 1) == position) {
            if (!mPresenter.isOverBindPlates()) {
                UMAnalyzer.onEvent(mContext, "Bound_add");
                notifyBindPlates(true);
            }
        } else if (position >= 0 && position < bindCarInfoList.size()) {
            UMAnalyzer.onEvent(mContext, "Bound_clickplate");
            showUnBindView(bindCarInfoList.get(position));
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onOverBindPlatesCount(boolean isOver, int maxCount, int bindCount) {
        mBindPlatesAdapter.onOverBindPlatesCount(isOver, maxCount, bindCount);
        // Reaching the plate limit while the form is open forces the screen back to the list.
        if (isOver && isShowBindPlatesPage()) {
            notifyBindPlates(false);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (mBindPlatesAdapter != null)
            mBindPlatesAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyBindPlates(boolean isShow) {
        if (isShow) {
            mRecyclerView.setVisibility(View.GONE);
            mLayoutBindPlates.setVisibility(View.VISIBLE);
            showKeyboard();
        } else {
            initBindView();
            mRecyclerView.setVisibility(View.VISIBLE);
            mLayoutBindPlates.setVisibility(View.GONE);
        }
    }

    public void initBindView() {
        mGroupCarNumView.clear();
        // After clearing, the first slot is set again from the first character that getAllNums
        // returns. substring(0, 1) needs that string to be non-empty.
        mGroupCarNumView.setFirstContent(mGroupCarNumView.getAllNums().substring(0, 1), false);
        boolean isShow = mLayoutBindPlates.getVisibility() == View.VISIBLE;
        if (isShow)
            carKeyboardView.setKeyboard(1);
        // Resetting also closes the keyboard popup and recomputes the submit state for the emptied
        // input.
        dismissKeyboard();
        setSubBtnBg();
    }

    protected void reqBindCar(String number) {
        boolean isEnergy = mEnergyCb.isChecked();
        if (mPresenter != null)
            mPresenter.reqVeriCar(number, isEnergy);
    }

    protected void reqUnBindCar(BindCarInfo mBindCarInfo) {
        if (mPresenter == null || mBindCarInfo == null)
            return;
        mPresenter.reqUnBindCar(mBindCarInfo);
    }

    private void showKeyboard() {
        // The popup helper and keyboard view are built once and reused. Each key callback updates
        // the plate view, then refreshes carNums and the submit button.
        if (mHelper == null) {
            mHelper = new PopupWindowHelper(this);
            mHelper.setFocusableTouch(false, false);
            carKeyboardView = new CarKeyboardView(this);
            mRootView = findViewById(R.id.root_view);
            carKeyboardView.setOnTextItemOnClickListener(new CarKeyboardView.OnTextListener() {
                @Override
                public void onText(String text) {
                    mGroupCarNumView.setContent(text);
                    setSubBtnBg();
                }

                @Override
                public void onSure() {
                    dismissKeyboard();
                    setSubBtnBg();
                }

                @Override
                public void onDelete() {
                    mGroupCarNumView.delete();
                    setSubBtnBg();
                }
            });
        }
        // Skips a second show while the popup is already visible, and never shows a popup on a
        // finishing activity.
        if (!mHelper.isShowing())
            if (!isFinishing())
                mHelper.showPopupWindow(carKeyboardView, mRootView, 1.0F);
    }

    private void dismissKeyboard() {
        if (mHelper != null)
            mHelper.dismissPopupWindow();
    }

    @Bind(R.id.btn_submit)
    Button btnSubmit;

    @Bind(R.id.mGroupCarNumView)
    GroupCarNumView mGroupCarNumView;

    @Bind(R.id.cb_energy)
    CheckBox mEnergyCb;

    @Bind(R.id.layout_bind_plates)
    View mLayoutBindPlates;

    @Bind(R.id.rc_bind_plates)
    RecyclerView mRecyclerView;
    private BindPlatesAdapter mBindPlatesAdapter;
    private String carNums;

    private void setSubBtnBg() {
        // This runs after every edit, so the submit click always sends the latest text. Submit is
        // enabled only when the plate view reports it is full.
        carNums = mGroupCarNumView.getAllNums();
        AppUiUtil.setBtnEnableBg(btnSubmit, mGroupCarNumView.isFull());
    }

    /**
     * Parallel to provinces: entry i here maps to the abbreviation at index i there. Both arrays
     * must keep the same order and length, which is 31 each.
     */
    private String[] provincesFuName = {"北京", "上海", "浙江", "苏州", "广东", "山东", "山西", "河北", "河南", "四川", "重庆",
            "辽宁", "吉林", "黑龙", "安徽", "湖北", "湖南", "江西", "福建", "陕西", "甘肃", "宁夏", "内蒙", "天津", "贵州", "云南", "广西", "海南", "青海", "新疆", "西藏"};

    private String[] provinces = {"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀", "豫", "川",
            "渝", "辽", "吉", "黑", "皖", "鄂", "湘", "赣", "闽", "陕", "甘", "宁", "蒙",
            "津", "贵", "云", "桂", "琼", "青", "新", "藏"};

    protected void showUnBindView(BindCarInfo bindCarInfo) {
        if (utilBottomPop == null) {
            // The sheet is built once, so handleUnBindContent is read only on the first call. The
            // options are reversed for display and tap indices are mapped back. With ["取消","解绑"]
            // reversed, tap 0 gives 2-1-0 = 1 (unbind) and tap 1 gives 0 (cancel), which matches
            // unBindCar.
            List<String> listObj = new ArrayList<>();
            handleUnBindContent(listObj);
            Collections.reverse(listObj);
            final int size = listObj.size();
            utilBottomPop = new BottomPopViewUtilImpl(this, listObj);
            utilBottomPop.setCallBack(new BottomPopViewUtil.CallBack() {
                @Override
                public void onClickItem(Object mObject, int index) {
                    // Only a BindCarInfo payload is acted on; any other payload just hides the
                    // sheet.
                    if (mObject instanceof BindCarInfo) {
                        index = size - 1 - index;
                        unBindCar(utilBottomPop, (BindCarInfo) mObject, index);
                    } else
                        utilBottomPop.hideBottomPop();
                }
            });
        }
        utilBottomPop.showBottomPop(bindCarInfo);
    }

    /**
     * The order here sets the indices that unBindCar expects after remapping: 0 is cancel and 1 is
     * unbind.
     */
    protected void handleUnBindContent(List<String> list) {
        list.add("取消");
        list.add("解绑");
    }

    protected void unBindCar(BottomPopViewUtil viewUtil, BindCarInfo bindCarInfo, int index) {
        // Index 0 logs the cancel and hides the sheet, and index 1 logs and sends the unbind. Any
        // other index does nothing, and the sheet is not hidden on unbind here.
        if (index == 0) {
            UMAnalyzer.onEvent(mContext, "Bound_unlinkcancel");
            if (viewUtil != null)
                viewUtil.hideBottomPop();
        } else {
            if (index == 1) {
                UMAnalyzer.onEvent(mContext, "Bound_unlink");
                reqUnBindCar(bindCarInfo);
            }
        }
    }
}
