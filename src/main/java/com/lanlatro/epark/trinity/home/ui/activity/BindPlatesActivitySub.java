/*
 * Variant of the bound-plates screen that adds a choice of plate type. A second presenter is
 * registered next to the base one and takes over binding, unbinding and type changes, sending the
 * type picked in the radio group. Plate rows get a type label, and tapping it opens a dialog to
 * change the type. Tapping a plate opens a bottom popup offering certification, unbind or cancel,
 * and the window behind it is dimmed while the popup is open.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.helper.mvp.functionutil.BottomPopViewUtil;
import com.lanlatro.epark.trinity.home.adapter.BindPlatesAdapter;
import com.lanlatro.epark.trinity.home.adapter.BindPlatesAdapterSub;
import com.lanlatro.epark.trinity.home.adapter.BindPlatesItemViewSub;
import com.lanlatro.epark.trinity.home.dialog.PlateTypeDialog;
import com.lanlatro.epark.trinity.home.interfaces.BindPlatesContractLj;
import com.lanlatro.epark.trinity.home.model.BindPlatesModelLj;
import com.lanlatro.epark.trinity.home.presenter.BindPlatesPresenterLj;

import java.util.List;

import butterknife.Bind;

public final class BindPlatesActivitySub extends BindPlatesActivity implements BindPlatesContractLj.IViewSub, PopupWindow.OnDismissListener {

    private BindPlatesPresenterLj mBindPlatesPresenterLj;

    @Override
    public int getLayoutId() {
        return R.layout.jdz_trinity_activity_bind_plates;
    }

    @Override
    public void initPresenter() {
        // super runs first so that mPresenter exists when it is handed to the second presenter.
        super.initPresenter();
        addOtherPs(mBindPlatesPresenterLj = new BindPlatesPresenterLj(this, this, new BindPlatesModelLj(), mPresenter));
    }

    @Override
    public void initView() {
        super.initView();
        if (mRadioGroup != null) {
            // Preselects the first type, so a bind sends "1" unless the user picks the other
            // button.
            mRadioGroup.check(R.id.radio_button_plate_type_01);
        }
    }

    @Override
    protected BindPlatesAdapter getBindPlatesAdapter(Context context, List<BindCarInfo> bindCarInfoList) {
        return new BindPlatesAdapterSub(context, bindCarInfoList, new BindPlatesItemViewSub.OnClickTypeLabelListener() {
            @Override
            public void onClickTypeLabel(BindCarInfo bindPlatesInfo) {
                // The type dialog opens only for a plate that has a number and whose isVehicleType
                // is false.
                if (bindPlatesInfo != null && bindPlatesInfo.getCarnumber() != null) {
                    if (!bindPlatesInfo.isVehicleType())
                        showPlateTypeDialog(bindPlatesInfo);
                }
            }
        });
    }

    @Override
    protected void reqBindCar(String number) {
        if (mBindPlatesPresenterLj != null) {
            boolean isEnergy = mEnergyCb.isChecked();
            String vehicleType = null;
            // vehicleType stays null when there is no radio group or neither known button is
            // checked. The base verification path is used only when the second presenter is
            // missing.
            if (mRadioGroup != null) {
                switch (mRadioGroup.getCheckedRadioButtonId()) {
                    case R.id.radio_button_plate_type_01:
                        vehicleType = "1";
                        break;
                    case R.id.radio_button_plate_type_02:
                        vehicleType = "2";
                        break;
                }
            }
            mBindPlatesPresenterLj.reqBindCar(number, isEnergy, vehicleType);
        } else
            super.reqBindCar(number);
    }

    @Override
    protected void reqUnBindCar(BindCarInfo mBindCarInfo) {
        // Unbinding goes to the second presenter when it exists; otherwise it goes to the base
        // path, which checks for null.
        if (mBindPlatesPresenterLj != null)
            mBindPlatesPresenterLj.reqUnBindCar(mBindCarInfo);
        else
            super.reqUnBindCar(mBindCarInfo);
    }

    @Bind(R.id.rg_plate_type)
    RadioGroup mRadioGroup;

    private BottomPopViewUtil utilBottomPop2;

    @Override
    protected void showUnBindView(BindCarInfo bindCarInfo) {
        // Replaces the base bottom sheet with this popup. mRadioGroup serves only as the anchor
        // view passed to showAtLocation.
        openPopupWindow(mRadioGroup, bindCarInfo);
    }

    private PlateTypeDialog mPlateTypeDialog;

    private void showPlateTypeDialog(BindCarInfo bindCarInfo) {
        // The dialog is built once and reused. Its callback sends a change only when the chosen
        // type differs from the plate's current type: choosing "2" for a plate already typed "2"
        // sends nothing. The dialog is dismissed either way.
        if (mPlateTypeDialog == null) {
            mPlateTypeDialog = new PlateTypeDialog(this, new PlateTypeDialog.Callback() {
                @Override
                public void onSelectType(PlateTypeDialog dialog, BindCarInfo bindCarInfo0, String vehicleType0) {
                    if (bindCarInfo0 != null) {
                        String carNumber = bindCarInfo0.getCarnumber();
                        String oldVehicleType = bindCarInfo0.getVehicletype();
                        if (carNumber != null && vehicleType0 != null && !vehicleType0.equals(oldVehicleType)) {
                            mBindPlatesPresenterLj.reqBindCarType(carNumber, vehicleType0);
                        }
                    }
                    dialog.dismiss();
                }
            });
        }
        mPlateTypeDialog.show(bindCarInfo);
    }

    private PopupWindow popupWindow;
    private int navigationHeight;

    private void openPopupWindow(View rootView, BindCarInfo bindCarInfo) {
        // A tap while the popup is showing is ignored, so popups never stack. Otherwise a new
        // window is inflated on each open.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        //引入窗口配置文件
        View view = inflater.inflate(R.layout.view_popupwindow, null);
        //创建PopupWindow对象
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        //设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        //设置popwindow出现和消失动画
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        //设置popwindow显示位置
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, navigationHeight);
        // The dismiss listener restores full opacity however the popup closes, including by an
        // outside touch.
        popupWindow.setOnDismissListener(this);
        setOnPopupViewClick(view, bindCarInfo);
        //设置背景半透明
        setBackgroundAlpha(0.5f);
    }

    /**
     * 为各个控件设置点击事件
     */
    private void setOnPopupViewClick(View view, final BindCarInfo bindCarInfo) {
        //获取窗口布局中的控件对象
        TextView bindCar = (TextView) view.findViewById(R.id.tv_bind_car);
        TextView unbindCar = (TextView) view.findViewById(R.id.tv_unbind_car);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        //判断车辆是否认证绑定，已认证则不显示 “认证车辆按钮”
        if (!"2".equals(bindCarInfo.checkstatus)) {
            bindCar.setVisibility(View.VISIBLE);
        } else {
            bindCar.setVisibility(View.GONE);
        }
        //点击"认证绑定"按钮的点击事件
        bindCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plate with checkstatus "1" gets a message and the popup stays open. Other
                // states close the popup and open CertificationActivity for that plate.
                if ("1".equals(bindCarInfo.checkstatus)) {
                    showMsg("车辆认证审核中，请勿重复提交！");
                    return;
                }
                popupWindow.dismiss();
                CertificationActivity.to(mContext, bindCarInfo);
            }
        });
        //点击"解绑"按钮的点击事件
        unbindCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unbind request is sent first and the popup is dismissed after it.
                reqUnBindCar(bindCarInfo);
                popupWindow.dismiss();
            }
        });
        //点击"取消"按钮的点击事件
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     * 0.0f-1.0f 越小越透明
     *
     * @param bg_alpha
     */
    public void setBackgroundAlpha(float bg_alpha) {
        // Changes the alpha of the whole activity window, so everything behind the popup fades; a
        // value of 1.0 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //0.0-1.0
        lp.alpha = bg_alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        //关闭窗口,设置为不透明
        setBackgroundAlpha(1.0f);
    }
}
