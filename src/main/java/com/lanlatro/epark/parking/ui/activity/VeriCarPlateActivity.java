/*
 * Asks the user to confirm a vehicle plate by entering frame and engine numbers, with the required
 * lengths taken from the ResCarVeri passed in the intent. initView shapes each field from its
 * length. A shared watcher re-checks both fields on every edit and styles the submit button. The
 * button sends the plate, the energy flag and both numbers to the presenter. The help icons open a
 * dialog showing a sample image.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResCarVeri;
import com.lanlatro.epark.parking.interfaces.VeriCarPlateContract;
import com.lanlatro.epark.parking.model.BindCarPlateModel;
import com.lanlatro.epark.parking.presenter.VeriCarPlatePresenter;
import com.lanlatro.epark.parking.ui.view.CarLicenseDialog;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.SimpleTextWatcher;

/**
 * <p/>验证车牌
 */
public class VeriCarPlateActivity extends BasisActivity<VeriCarPlatePresenter>
    implements VeriCarPlateContract.IViewSub {
   TextView txVeriCarNum;
   EditText etFrameNum;
   EditText etEngineNum;
   Button btnVeriCar;
   RelativeLayout rlFrameCar;
   RelativeLayout rlFrameEngine;
  /**
   * Key for the ResCarVeri extra. initView and the watcher dereference it, so the intent must
   * carry it.
   */
  public static final String INTENT_FLAG_VER_DATA = "INTENT_FLAG_VER_DATA";
  private ResCarVeri resCarVeri;
  private CarLicenseDialog confirmDialog;
   ImageView ivFrameNum;
   ImageView ivEngineNum;
  public static final int INTENT_FROM_FLAG_SCAN_DETAIL = 6;
  public static final int INTENT_FROM_FLAG_BIND_CAR = 7;
  private final int CONSTENT_MUST_NEED_FRAME = 1;
  private final int CONSTENT_MUST_NEED_ENGINE = 1;

  @Override
  public void initPresenter() {
    mPresenter = new VeriCarPlatePresenter(this, this, new BindCarPlateModel());
  }

  @Override
  public void initData() {
    resCarVeri = (ResCarVeri) getIntent().getSerializableExtra(INTENT_FLAG_VER_DATA);
  }

  @Override
  public void initView() {
    AppUiUtil.initTitleLayout("验证车牌", this, null);
    txVeriCarNum.setText(resCarVeri.platenum);
    int iscode = resCarVeri.data.iscode;
    // Each length has three cases. 0 hides the field. 99 asks for the full number, capped at 25
    // characters. Any other value N asks for the last N characters and caps input at N; for
    // example, codelen 6 gives a hint ending in 6 and a six-character limit.
    if (resCarVeri.data.codelen == 0) {
      rlFrameCar.setVisibility(View.GONE);
    } else if (resCarVeri.data.codelen == 99) {
      etFrameNum.setHint("请输入完整的车架号");
      etFrameNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
      etFrameNum.setInputType(InputType.TYPE_CLASS_TEXT);
    } else {
      etFrameNum.setHint("请输入车架号后" + resCarVeri.data.codelen + "位");
      etFrameNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(resCarVeri.data.codelen)});
      etFrameNum.setInputType(InputType.TYPE_CLASS_TEXT);
    }
    // The engine number uses the same three cases, driven by enginelen.
    if (resCarVeri.data.enginelen == 0) {
      rlFrameEngine.setVisibility(View.GONE);
    } else if (resCarVeri.data.enginelen == 99) {
      etEngineNum.setHint("请输入完整的车发动机号");
      etEngineNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
      etEngineNum.setInputType(InputType.TYPE_CLASS_TEXT);
    } else {
      etEngineNum.setHint("请输入发动机号后" + resCarVeri.data.enginelen + "位");
      etEngineNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(resCarVeri.data.enginelen)});
      etEngineNum.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    initWatch();
    // The button starts in its not-ready style, because neither field has been checked yet.
    setSubBtnBg(false);
  }

  private void initWatch() {
    etFrameNum.addTextChangedListener(watcher);
    etEngineNum.addTextChangedListener(watcher);
  }

  /**
   * One watcher serves both fields, so editing either one re-checks both before styling the
   * button.
   */
  private TextWatcher watcher = new SimpleTextWatcher() {
    @Override
    public void afterTextChanged(Editable s) {
      super.afterTextChanged(s);
      boolean putFrameNum = isEtComplete(etFrameNum, resCarVeri.data.codelen);
      boolean putEngineNum = isEtComplete(etEngineNum, resCarVeri.data.enginelen);
      boolean allPut = putFrameNum && putEngineNum;
      setSubBtnBg(allPut);
    }
  };


  /**
   * Mirrors the cases in initView, using trimmed text. A length of 0 is always complete, 99 needs
   * more than three characters, and N needs exactly N. With N=6, "AB1234" passes but "AB123" does
   * not.
   */
  private boolean isEtComplete(EditText et, int lenConstent) {
    String frame = et.getText().toString().trim();
    int frameLen = frame.length();
    if (lenConstent == 0) {
      return true;
    } else if (lenConstent == 99) {
      return frameLen > 3;
    } else {
      return frameLen == lenConstent;
    }
  }

  private void setSubBtnBg(boolean isCanSub) {
    AppUiUtil.setBtnEnableBg(btnVeriCar, isCanSub);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_veri_car_num;
  }

  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_veri_car:
        reVeriCar();
        break;
      case R.id.iv_frame_num:
        showLicense(R.drawable.plate_bg_vin);
        break;
      case R.id.iv_engine_num:
        showLicense(R.drawable.plate_bg_engine);
        break;
    }
  }


  /**
   * Reuses a single dialog and only swaps its image, so tapping the other help icon while the
   * dialog is open just changes the picture.
   */
  private void showLicense(int imgid) {
    if (confirmDialog == null) {
      confirmDialog = new CarLicenseDialog(mContext);
    }
    if (!confirmDialog.isShowing()) {
      confirmDialog.show();
    }
    confirmDialog.setImgId(imgid);
  }

  /**
   * Sends the trimmed numbers to the presenter with isPass fixed to true. The plate and energy
   * flag come from the intent's ResCarVeri.
   */
  private void reVeriCar() {
    String frameNum = etFrameNum.getText().toString().trim();
    String engineCode = etEngineNum.getText().toString().trim();
    boolean isPass = true;
    mPresenter.reqBindCar(resCarVeri.platenum, resCarVeri.isEnergyCar, isPass, frameNum, engineCode);
  }
}
