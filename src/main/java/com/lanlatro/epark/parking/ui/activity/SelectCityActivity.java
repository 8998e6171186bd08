/*
 * Lets the user pick a city, either from a grid filled by the presenter or by tapping the located
 * current city, then stores the choice in the shared CitySelectHelper and closes. initData reads
 * the intent flags and starts the location permission check through
 * SelectCityActivityPermissionsDispatcher, whose callbacks either start location or show the GPS
 * dialog. initView wires the grid and asks the presenter for the list, which comes back through
 * setCurrentAdapter. Location runs from onResume to onPause: located names arrive over the RxBus,
 * and a seven-second timeout falls back to CITY or a failure message.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.adapter.CitySelectionAdapter;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.parking.interfaces.SelectCityContract;
import com.lanlatro.epark.parking.model.CityListModel;
import com.lanlatro.epark.parking.presenter.SelectCityPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.DialogGPS;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class SelectCityActivity extends BasisActivity<SelectCityPresenter> implements SelectCityContract.View{

  /**
   * Keys for the intent extras read in initData; both flags default to false when the extra is
   * absent.
   */
  public static final String CITY_TYPE_CLICK="click";
  public static final String OPEN_FROMREGIST="from";

  public  boolean isClick;
  public  boolean isFromRegist;

   TextView tvCityCurrent;

   GridView gvSelectCity;
  private CitySelectionAdapter cityAdapter;
  List<SelectCityEntity> cityList;
  private SelectCityEntity currentCity;


  @Override
  public void initPresenter() {
    mPresenter=new SelectCityPresenter(mContext,this,new CityListModel());
  }

  @Override
  public void initData() {
    isClick=getIntent().getBooleanExtra(CITY_TYPE_CLICK,false);
    isFromRegist=getIntent().getBooleanExtra(OPEN_FROMREGIST,false);
    cityList = new ArrayList<SelectCityEntity>();

    currentCity = CitySelectHelper.getDefault().entityOfcity;
    initRxbus();
    // Starts the location permission flow. When permission is already held this calls
    // getPermission at once, and startLoc does nothing until tvCityCurrent has been bound.
    SelectCityActivityPermissionsDispatcher.getPermissionWithCheck(this);
  }

  @Override
  public void initView() {
   ((TextView) findViewById(R.id.head_title)).setText("选择城市");
    tvCityCurrent = (TextView) findViewById(R.id.tv_city_current);
    gvSelectCity = (GridView) findViewById(R.id.gv_select_city);




    findViewById(R.id.back_btn).setVisibility(View.VISIBLE);
    findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finishThis();
      }
    });

    // Resolves CITY to a city entity through the helper; this result replaces the value read in
    // initData.
    currentCity = CitySelectHelper.getDefault().getRealCity(CITY);
    cityAdapter=new CitySelectionAdapter(this,cityList);
    gvSelectCity.setAdapter(cityAdapter);

    // Tapping a grid entry stores that entity as the selected city and closes the screen. The
    // position indexes cityList, which setCurrentAdapter swaps for the presenter's list, so list
    // and adapter must stay the same object.
    gvSelectCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CitySelectHelper.getDefault().setCity(cityList.get(position));
        finishThis();
      }
    });

    // Without a CITY value the label keeps its layout text until location or the timeout updates
    // it.
    if(!TextUtils.isEmpty(CITY)) {
      tvCityCurrent.setText(CITY);
    }

    llay_selected= (LinearLayout) findViewById(R.id.llay_selected);
    tv_seleted= (TextView) findViewById(R.id.tv_seleted);
    setSelected();
    // The list comes back through setCurrentAdapter; until then the grid shows the empty cityList.
    mPresenter.getCityList();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Location restarts on every resume, including after coming back from the settings screen
    // opened by the GPS dialog; onPause stops it again.
    startLoc();


  }

  @Override
  protected void onPause() {
    super.onPause();
    LocationHelper.getInstance().stopLoc();
  }

  /**
   * Shows the locating text, starts the shared LocationHelper and re-arms the timeout. The pending
   * runnable is removed first so only one timeout stays queued: two quick calls still end 7000 ms
   * after the later one. The null check makes calls before initView do nothing.
   */
  private void startLoc(){
    if(null!= tvCityCurrent){
      tvCityCurrent.setText(getString(R.string.current_locationing));
      LocationHelper.getInstance().startLoc();
      gvSelectCity.removeCallbacks(locTimeout);
      gvSelectCity.postDelayed(locTimeout,7000);
    }

  }

  /**
   * Runs when the 7000 ms timeout ends. It overwrites the label with CITY, or with the failure
   * text when CITY is empty, and stops location.
   */
  private final Runnable locTimeout = new Runnable() {
    @Override
    public void run() {
      if(TextUtils.isEmpty(CITY))
        tvCityCurrent.setText(getString(R.string.current_location_fail));
      else
        tvCityCurrent.setText(CITY);
      LocationHelper.getInstance().stopLoc();
    }
  };

  /**
   * Receives city names posted on the RxBus under this tag and shows them. A timeout that is still
   * pending will later overwrite the label.
   */
  @RxBusReact(clazz = String.class,tag= "Helper_REQ_LOC")
  public void getLocCity(String city){
    tvCityCurrent.setText(city);
  }

  private LinearLayout llay_selected;

  private TextView tv_seleted;

  /**
   * Shows the stored city without its suffix and reveals its row. When no city is stored, only the
   * text changes and the row keeps its layout visibility.
   */
  private void setSelected(){

    if(CitySelectHelper.getDefault().entityOfcity==null){
      tv_seleted.setText("未选择城市");

    }else{
      llay_selected.setVisibility(View.VISIBLE);
      tv_seleted.setText(CitySelectHelper.getDefault().entityOfcity.getCitynameClearSuffix());
    }
  }



  @Override
  public int getLayoutId() {
    return R.layout.activity_select_city;
  }

  /**
   * Reached when location permission is denied or never granted. It marks location as failed and
   * shows one reusable GPS dialog, creating it on first use and reshowing it on later calls.
   * Confirm dismisses the dialog only if opening the settings succeeded; otherwise it shows a
   * toast and stays open.
   */
  private void findGPS() {
    if(tvCityCurrent == null){
      tvCityCurrent = (TextView) findViewById(R.id.tv_city_current);
    }
    tvCityCurrent.setText(getString(R.string.current_location_fail));
    if(dialogGPS == null) {
      dialogGPS = new DialogGPS(this);
      dialogGPS.setCanceledOnTouchOutside(false);
      dialogGPS.show();
      dialogGPS.setButtonCancelOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dialogGPS.dismiss();
        }
      });
      dialogGPS.setButtonComfomOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(intoGPSsetting()){
            dialogGPS.dismiss();
          }else{
            TagUtil.showToast("检测到当前GPS已关闭，请到设置页面开启GPS");
          }
        }
      });
    }else{
      if(!dialogGPS.isShowing()){
        dialogGPS.show();
      }
    }
  }

   DialogGPS dialogGPS;


  /**
   * Replaces cityList with the presenter's list so that grid clicks index the new data, clearing
   * the old list first. The adapter is reattached and refreshed. A positive width reported by the
   * adapter becomes the current-city label's minimum width.
   */
  @Override
  public void setCurrentAdapter(List data) {

    if (cityList!=null){
      cityList.clear();
    }
    cityList=data;

    cityAdapter.setData(cityList);

    gvSelectCity.setAdapter(cityAdapter);
    cityAdapter.notifyDataSetChanged();
    int width = cityAdapter.getWidth();
    if(width>0){
      tvCityCurrent.setMinWidth(width);
    }

  }


  /**
   * Handles a tap on the current-city label by using the label's displayed text as the city name.
   */
  public void onClick(View view) {
    switch (view.getId()) {

      case R.id.tv_city_current:
        String cityName = tvCityCurrent.getText().toString().trim();

        // The failure text means location never produced a city, so the tap retries the permission
        // and location flow instead of selecting anything.
        if (cityName.equals(getString(R.string.current_location_fail))) {
          SelectCityActivityPermissionsDispatcher.getPermissionWithCheck(this);
          return;
        }
          currentCity = CitySelectHelper.getDefault().getRealCity(cityName);
          if (currentCity != null) {

            CitySelectHelper.getDefault().setCity(currentCity);
                finishThis();
          } else {
            // No matching city: an empty entity replaces the previous selection before the screen
            // closes. The toast names CITY, or a generic phrase when CITY is empty.
            CitySelectHelper.getDefault().setCity(new SelectCityEntity());
            finishThis();
            TagUtil.showToast("抱歉，" + (TextUtils.isEmpty(CITY) ? "当前城市" : CITY) + "暂未开通路边停车");
          }
        break;
    }
  }

  @Override
  public void onBackPressed() {
    finishThis();
  }

  private void finishThis() {
    finish();
  }


  /**
   * Called by the dispatcher once location permission is held, either at the first check or after
   * the user grants it.
   */
  void getPermission(){

    TagUtil.showLogDebug("citysgetPermission");
    startLoc();
  }


  /**
   * Rationale callback; it goes straight on to the system permission request without explaining
   * anything first.
   */
  void showRationaleForCallPhone(PermissionRequest request){
    request.proceed();
    TagUtil.showLogDebug("citysshowRationaleForCallPhone");
  }

  /**
   * Both the denied path and the never-ask path fall back to the GPS dialog.
   */
  void showDeniedForCallPhone(){
    findGPS();
    TagUtil.showLogDebug("citysshowDeniedForCallPhone");
  }

  void showNeverAskForPhoneCall(){
    findGPS();
    TagUtil.showLogDebug("citysshowNeverAskForPhoneCall");
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarding here is required; without it a grant never reaches getPermission.
    SelectCityActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
  }


  /**
   * Returns true when opening the app detail settings threw nothing. Any exception is printed and
   * reported as false, which keeps the GPS dialog open with a toast.
   */
  public boolean intoGPSsetting() {
    try {
      AppUiUtil.getAppDetailSettingIntent(this);

      return true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

}
