/*
 * Builds the parking home screen: a two-column card grid inside a pull-to-refresh list, kept in
 * step with events that arrive over RxBus. initView sets up refresh, fills listData through
 * initRvData and sets span sizes so banner-type cards fill a whole row, then creates a
 * HomeViewManager over fastView. The RxBus handlers find a card with getIndexViewOfType, then
 * insert it at index 0, update it or remove it, and notify the adapter. listData is the list the
 * adapter draws from, so every change to it must be followed by a notify call. redFlag collects
 * badge bits, and setRedImg reports to MainActivity whether any bit is still set.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.manage.home.HomeViewManager;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.HomeControllSizeInfo;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.main.adapter.rv.parkfrag.DividerGridItemDecoration;
import com.lanlatro.epark.main.adapter.rv.parkfrag.ParkFragItemAdapterForRv;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.main.ui.activity.MainActivity;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.parking.ui.activity.ScanActivity;
import com.lanlatro.epark.parking.ui.activity.SelectCityActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.view.DialogGPS;
import com.lanlatro.epark.view.dialog.ShareRechargeDialog;
import com.szchmtech.erefreshlib.library.PtrLinerRecycler;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class ParkingFragment extends BasisFragment implements View.OnClickListener {
    public static final int FAST_PARK = 0;
    /**
     * Badge bits 1, 16 and 256 do not overlap, so they can be OR'ed together in redFlag and
     * cleared one at a time.
     */
    public static int NEWS_RED_FLAG = 1;
    public static int QUESTION_RED_FLAG = 16;
    public static int BACK_RED_FLAG = 256;
    /**
     * The default badge is the BACK bit, which is 256.
     */
    public static int DEFAULT_RED_FLAG = BACK_RED_FLAG;
    /**
     * 停车计时异常标记
     */
    public static boolean clockError = false;
    ViewGroup fastView;
    @BindView(R.id.pull_refresh_scrollview)
    PtrLinerRecycler ptrLl;
    @BindView(R.id.head_title)
    TextView txTitle;
    @BindView(R.id.head_left_tv)
    TextView txHeadLeft;
    @BindView(R.id.head_right_tv)
    TextView txHeadRight;
    /**
     * Bitmask of the active badge bits; 0 means no badge.
     */
    public int redFlag = 0;
    private ParkFragItemAdapterForRv adapterForRv;
    /**
     * This same list instance is handed to the adapter in initRecyclerView, so adding, removing or
     * editing entries here changes what the grid shows once the adapter is notified.
     */
    List<MainItemInfo> listData = new ArrayList<>();
    DialogGPS dialogLocAsk;
    private HomeViewManager managerHomeView;
    private ShareRechargeDialog shareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_park;
    }

    @Override
    protected void initData() {
        //初始化事件监听方案
        RxBus.getDefault().register(this, true);
    }

    @Override
    public void initView(View view) {
        txTitle.setText("");
        initScan();


        // A pull asks MainActivity to reload. The spinner is stopped later by a REFRESH_COMPLITE
        // event handled in setRefreshComplite, or by onPause.
        ptrLl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<LinearLayout>() {
            @Override
            public void onRefresh(PullToRefreshBase<LinearLayout> refreshView) {
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.refreshMainData();
                }
            }
        });
        // Must run before any RxBus handler touches adapterForRv, because the adapter is created
        // here.
        initRecyclerView();
        fastView.setOnClickListener(this);
        // managerHomeView stays null until this point, which is why onHiddenChanged, onDestroy and
        // closeRoadCountText check it for null.
        initHomeView();
    }

    protected void initHomeView() {
        managerHomeView = new HomeViewManager(fastView, getActivity()
                , new HomeControllSizeInfo(1, 0));
    }


    private void initRecyclerView() {
        RecyclerView ptrRecyclerView = ptrLl.getPtrRecyclerView();

        // initRvData appends to listData rather than replacing it, so running this method twice
        // would duplicate every card.
        initRvData();
        adapterForRv = new ParkFragItemAdapterForRv(getActivity(), listData);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        /*根据每行信息单元的数据类型,返回的占几列*/
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MainItemInfo info = listData.get(position);
                // For example, with a span count of 2, a news card returns 2 and fills the row,
                // while a plain function card returns 1 and shares its row. Reading getSpanCount
                // keeps full-row cards full if the count changes.
                int spannum = 1;
                if (info.mainItemType == MainItemInfo.MAIN_ITEM_TYPE_NEWS ||
                        info.mainItemType == MainItemInfo.MAIN_ITEM_TYPE_AUTO_PAY ||
                        info.mainItemType == MainItemInfo.MAIN_ITEM_TYPE_TO_PARK ||
                        info.mainItemType == MainItemInfo.MAIN_ITEM_TYPE_TO_RECHARGE ||
                        info.layoutType.equals(MainItemInfo.LayoutZZ)) {
                    //这样在修改spancount的时候 占符合圈数 直接指向spancount
                    spannum = gridLayoutManager.getSpanCount();
                }
                return spannum;
            }
        });
        ptrRecyclerView.setLayoutManager(gridLayoutManager);
        ptrRecyclerView.setAdapter(adapterForRv);
        ptrRecyclerView.addItemDecoration(new DividerGridItemDecoration(getContext()));
        ptrRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Needs adapterForRv to exist already, so it runs last.
        initItemClick();
    }

    private void initItemClick() {
        adapterForRv.setOnItemClickListener(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                // Entries that are null are ignored. Otherwise the item's mainItemType alone
                // decides what swithNativePage does.
                if (listData == null || listData.get(position) == null) {
                    return;
                }
                MainItemInfo info = listData.get(position);
                AppFunctionUtil.swithNativePage(mContext, info.mainItemType);
            }
        });
    }


    /**
     * 设置刷新标记
     *
     * @param b
     */
    @RxBusReact(clazz = Boolean.class, tag = Tags.REFRESH_COMPLITE)
    public void setRefreshComplite(boolean b) {
        // Stops the pull-to-refresh indicator that the refresh listener started.
        ptrLl.onRefreshComplete(b);
    }

    /**
     * 用户登录和退出标记
     *
     * @param isLogin login 或 exit
     */
    @RxBusReact(clazz = Boolean.class, tag = "LOGIN_EXIT_FLAG")
    public void changeLoginState(boolean isLogin) {
        // Logging out only resets the money display and badges. Logging in triggers a full reload
        // through MainActivity, which in turn posts the events that rebuild the suggestion cards.
        if (!isLogin) {
            setLoginView();
        } else {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.refreshMainData();
            }
        }
    }

    /**
     * 设置打开自动缴费的推荐信息。条件1:设置里面打开支持路边自动缴费的开关。
     * 2：当前的城市和APP必须要开通路边自动缴费。
     */
    @RxBusReact(clazz = Boolean.class, tag = Tags.OPEN_AUTO_PAY)
    public void setAutoPay(boolean isLogin) {
        // The auto-pay suggestion appears only when three things hold: the setting is on,
        // ConfigInfo.getAutoPay is not 1, and the activity reports hasRoadAppPostOrder. Every
        // other combination removes the card.
        boolean isShowSuggest = SettingPreferences.getInstance().getIsShowRoadAutoPay();
        int itemIndex = getIndexViewOfType(MainItemInfo.MAIN_ITEM_TYPE_AUTO_PAY);
        if (isShowSuggest) {
            //路边自助缴费是否支持到市或者APP
            int flag = ConfigInfo.getAutoPay(getContext());
            MainActivity activity = (MainActivity) getActivity();
            boolean isHasAutoPay = activity != null ? activity.hasRoadAppPostOrder() : false;
            if (flag != 1&& isHasAutoPay) {
                // An index of -1 means the card is absent, so it is added at most once; an
                // existing card is left unchanged.
                if (itemIndex == -1) {
                    String content = getResources().getString(R.string.park_suggest_open_auto_pay);
                    MainItemInfo autoPayItem = new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_AUTO_PAY,
                            MainItemInfo.LayoutAboutAutoPayType, content);
                    // Inserted at the top. Because the card spans a full row, the two-per-row
                    // pairing of the cards below is not disturbed.
                    listData.add(0, autoPayItem);
                    adapterForRv.notifyDataSetChanged();
                }
            } else {
                removeMainItem(itemIndex);
            }
        } else {
            removeMainItem(itemIndex);
        }
    }

    /**
     * 移除消息位
     *
     * @param itemIndex
     */
    private synchronized void removeMainItem(int itemIndex) {
        // getIndexViewOfType returns -1 when the card is absent, so removing a card that is not
        // there does nothing.
        if (itemIndex != -1) {
            listData.remove(itemIndex);
            adapterForRv.notifyDataSetChanged();
        }
    }

    @RxBusReact(clazz = Boolean.class, tag = Tags.IS_MONEY_ENOUGH)
    public void setIsEnough(boolean isEnough) {
        // The auto-pay card is re-evaluated first, and the recharge index is looked up only
        // afterwards. setAutoPay may insert or remove a card at index 0, which would shift an
        // index computed earlier.
        setAutoPay(false);
        boolean isShowSuggest = SettingPreferences.getInstance().getIsShowRoadToRecharge();
        int flag = ConfigInfo.getAutoPay(getContext());
        //获取当前即将前往充值位置
        int itemIndex = getIndexViewOfType(MainItemInfo.MAIN_ITEM_TYPE_TO_RECHARGE);

        // This branch requires flag == 1, the opposite of setAutoPay's flag != 1 check. For a
        // given flag value only one of the two suggestion cards can be added. The recharge card
        // also needs the setting on and isEnough false; every other path removes it.
        if (flag == 1) {
            if (isShowSuggest) {
                if (!isEnough) {
                    if (itemIndex == -1) {
                        // The prompt is rebuilt from the current formatted balance each time the
                        // event arrives.
                        String content = "当前余额"
                                .concat(SettingPreferences.getInstance().getUserBalanceFormat())
                                .concat("元，不足以支付停车费用，立即充值");
                        MainItemInfo rechargeItem = new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_TO_RECHARGE,
                                MainItemInfo.LayoutToRechargeType, content);

                        listData.add(0, rechargeItem);
                        adapterForRv.notifyDataSetChanged();
                    } else {
                        //刷新余额等信息
                        String newMsg = "当前余额"
                                .concat(SettingPreferences.getInstance().getUserBalanceFormat())
                                .concat("元，不足以支付停车费用，立即充值");
                        // Only that one row is redrawn, and only when the stored text is
                        // non-empty, longer than 10 characters and different from the new text.
                        // For example, a repeated event with an unchanged balance produces an
                        // identical newMsg, so nothing is redrawn.
                        if (!TextUtils.isEmpty(listData.get(itemIndex).content) && listData.get(itemIndex).content.length() > 10
                                && !newMsg.equals(listData.get(itemIndex).content)) {
                            //消息位 itemIndex 是 《前往充值》信息位
                            listData.get(itemIndex).content = newMsg;
                            adapterForRv.notifyItemChanged(itemIndex);
                        }
                    }
                } else {
                    removeMainItem(itemIndex);//移除 去充值 位
                }
            } else {
                removeMainItem(itemIndex);//移除 去充值 位
            }
        } else {
            removeMainItem(itemIndex);//移除 去充值 位
        }

    }

    /**
     * 设置去停车的标记
     *
     * @param isLogin
     */
    @RxBusReact(clazz = Boolean.class, tag = Tags.RV_MAIN_ITEM_TO_PARK)
    public void setToParkItem(boolean isLogin) {
        // When logged in, the to-park card is added at the top once; a logged-out event removes
        // it.
        int itemIndex = getIndexViewOfType(MainItemInfo.MAIN_ITEM_TYPE_TO_PARK);
        if (isLogin) {
            if (itemIndex == -1) {
                MainItemInfo toParkItem = new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_TO_PARK,
                        MainItemInfo.LayoutToParkType);
                listData.add(0, toParkItem);
                adapterForRv.notifyDataSetChanged();
            }
        } else {
            removeMainItem(itemIndex);//移除 去停车 位
        }

    }

    /**
     * RxBus 回到蚁蜂 首页 分享菜单标记
     *
     * @param data 分享的推广数据
     */
    @RxBusReact(clazz = ResPromotionEntity.class, tag = Tags.RX_MAIN_PROMO_DATA)
    public void handlePromoData(ResPromotionEntity data) {
        // A null payload is ignored.
        if (data != null) {
            showShareDialog(data);
        }
    }


    /**
     * 有预约的情况下,在主界面显示倒计时
     *
     * @param reservedCounting
     */
    @RxBusReact(clazz = String.class, tag = Tags.RX_MAIN_RESERVED_COUNTING)
    public void handleReservedCount(String reservedCounting) {
        // Returns early when no reserved-parking card exists, which happens when initRvData left
        // it out because the city does not offer that function.
        int index = getIndexViewOfType(MainItemInfo.MAIN_ITEM_TYPE_RESERVED_STOP);
        if (index == -1) {
            return;
        }
        MainItemInfo reservedInfo = listData.get(index);
        // The badge changes only on a transition: a non-empty countdown string turns it on and an
        // empty one turns it off. Repeated ticks in the same state skip the redraw.
        if (!TextUtils.isEmpty(reservedCounting) && !reservedInfo.isShowRed) {
            reservedInfo.isShowRed = true;
            adapterForRv.notifyItemChanged(index);
        } else if (TextUtils.isEmpty(reservedCounting) && reservedInfo.isShowRed) {
            reservedInfo.isShowRed = false;
            adapterForRv.notifyItemChanged(index);
        }
    }


    public void setUserMoney() {
    }

    @Override
    public void initPresenter() {
    }

    public void showShareDialog(ResPromotionEntity data) {
        // The dialog is created on the first call with that call's data. Later calls reuse the
        // same dialog and only show it again.
        if (shareDialog == null) {
            shareDialog = ShareRechargeDialog.createDialog(mContext, data, "2");
        } else {
            shareDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a refresh spinner that is still running when the screen is left. ptrLl is null
        // once the view bindings are cleared, hence the check.
        if (ptrLl != null)
            ptrLl.onRefreshComplete();
    }


    private void setLoginView() {
        setUserMoney();
        setDefaultRed();
    }

    private void setDefaultRed() {
        MainActivity activity = (MainActivity) getActivity();
        // Acts only when logged out. It clears the BACK badge bit, then forces MainActivity's park
        // badge off even if other bits are still set in redFlag.
        boolean login = SettingPreferences.getInstance().isLogin();
        if (!login) {//未登录状态
            setRedImg(BACK_RED_FLAG, false);
            if (activity != null) {
                activity.setParkRed(false);
            }
        }
    }

    /**
     * 处理界面的三个红点是否要标识
     *
     * @param flag
     * @param isShowRed
     */
    public void setRedImg(int flag, boolean isShowRed) {
        // Worked example: starting from 0, setting BACK gives 256, then setting NEWS gives 257,
        // then clearing BACK gives 257 & ~256 = 1.
        if (isShowRed) {
            redFlag = redFlag | flag;
        } else {
            redFlag = redFlag & ~flag;
        }
        // Only the BACK bit is tied to a list card. NEWS and QUESTION change just the bitmask and
        // the activity badge.
        if (flag == NEWS_RED_FLAG) {
        } else if (flag == QUESTION_RED_FLAG) {
        } else if (flag == BACK_RED_FLAG) {
            int index = getIndexViewOfType(MainItemInfo.MAIN_ITEM_TYPE_BACK);
            if (index != -1) {
                // Skips the redraw only when the card's badge is already off and the request is
                // also off.
                if (listData.get(index).isShowRed || isShowRed) {
                    listData.get(index).isShowRed = isShowRed;
                    adapterForRv.notifyItemChanged(index);
                }
            }
        }
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            // MainActivity shows its park badge while any bit remains set.
            activity.setParkRed(redFlag > 0);
        }
    }


    public void setRedImg(View view, boolean isShowRed) {
        if (view == null) {
            return;
        }
        // GONE hides the view and also removes it from layout; a null view is ignored.
        view.setVisibility(isShowRed ? View.VISIBLE : View.GONE);
    }

    /**
     * 返回对应类型 type 信息位所处在的索引位置，没有返回 -1
     *
     * @param type {@link MainItemInfo#mainItemType}
     * @return 对应类型 type 信息位所处在的索引位置，若没有则返回 -1
     */
    private int getIndexViewOfType(int type) {
        // Linear scan that returns the first match. Each insert path checks for -1 first, so each
        // card type should appear at most once.
        int index = -1;
        for (int i = 0, size = listData.size(); i < size; i++) {
            if (type == listData.get(i).mainItemType) {
                index = i;
                break;
            }
        }
        return index;
    }

    public void setListNews(ResBaseList<ParkConsuInfo> listNews) {
        // Replaces the news card's list and redraws only that row. It does nothing if there is no
        // news card, and it skips the notify while the adapter has not been created yet.
        int index = getIndexViewOfType(MainItemInfo.MAIN_ITEM_TYPE_NEWS);
        if (index != -1) {
            if (listData != null && listData.get(index) != null) {
                listData.get(index).listNews = listNews;
                if (adapterForRv != null) {
                    adapterForRv.notifyItemChanged(index);
                }
            }
        }
    }


    /**
     * 初始化左边城市位置
     */
    private void setLeftLoc() {
        txHeadLeft.setOnClickListener(this);
        txHeadLeft.setVisibility(View.VISIBLE);
        // Falls back to the "未选择" label when no city is held or the city has an empty id.
        SelectCityEntity cityEntity = CitySelectHelper.getDefault().entityOfcity;
        if (cityEntity != null && !TextUtils.isEmpty(cityEntity.cityid)) {
            String cityname = cityEntity.getCitynameClearSuffix();//城市
            txHeadLeft.setText(cityname);
        } else {
            txHeadLeft.setText("未选择");
        }
        Drawable nav_up = AppCompatResources.getDrawable(mContext, R.drawable.vct_selector_parking_home_ic_loc);
        nav_up.setBounds(0, 0,
                (int) (nav_up.getMinimumWidth() * 1.0d),
                (int) (nav_up.getMinimumHeight() * 1.0d));
        txHeadLeft.setCompoundDrawablesWithIntrinsicBounds(nav_up, null, null, null);
    }

    private void showLocAsk() {
        // The prompt appears only when CitySelectHelper reports that the city changed. The dialog
        // is built once on first use; later calls just re-show it if it is hidden.
        if (CitySelectHelper.getDefault().isChanged()) {
            if (dialogLocAsk == null) {
                dialogLocAsk = new DialogGPS(getActivity());
                dialogLocAsk.setCanceledOnTouchOutside(true);
                dialogLocAsk.show();
                dialogLocAsk.setButtonCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogLocAsk.dismiss();
                    }
                });
                dialogLocAsk.setButtonComfomOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //更改城市状态Uitl /记录切换城市
                        CitySelectHelper.getDefault().setCity(CitySelectHelper.getDefault().getRealCity(BasisActivity.CITY));
                        // After the stored city is switched to the one resolved from
                        // BasisActivity.CITY, the header label is refreshed to match.
                        setLeftLoc();
                        dialogLocAsk.dismiss();
                    }
                });
                dialogLocAsk.setCancleStr("不切换");
                dialogLocAsk.setOkStr("切换");
                dialogLocAsk.setProgressMsg("检测到您目前所在的城市是".concat(BasisActivity.CITY).concat(",是否要切换?"));
            } else {
                if (!dialogLocAsk.isShowing())
                    dialogLocAsk.show();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passes visibility changes on to the home view manager.
        if (managerHomeView != null)
            managerHomeView.onHiddenChanged(hidden);
        setUserMoney();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (managerHomeView != null)
            managerHomeView.onDestroy();
    }

    @Override
    public void onClick(View view) {
        final MainActivity activity = (MainActivity) getActivity();
        // Handles clicks for the header labels and for the clock and no-network views. The right
        // header checks login through AppFunctionUtil.isNotLogin and returns early, without
        // opening the scanner, when that call returns true.
        switch (view.getId()) {
            case R.id.park_clock_Linear_count:
                if (clockError)
                    activity.requestParkState(null);
                break;
            case R.id.head_left_tv://切换城市
                openCityList();
                break;
            case R.id.head_right_tv:
                if (AppFunctionUtil.isNotLogin(getActivity(), 0x0a)) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ScanActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_main_no_net:
                startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                break;
        }
    }

    private void openCityList() {
        Intent intent = new Intent(getContext(), SelectCityActivity.class);
        intent.putExtra("click", true);
        // The result arrives in onActivityResult below.
        startActivityForResult(intent, MainActivity.REQ_SELECT_CITY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 0 with RESULT_OK, by asking MainActivity to reload the
        // parking state.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            MainActivity activity = (MainActivity) getActivity();
            activity.requestParkState(getActivity());
        }
    }


    /**
     * 用户推出登录的时候关闭计算时间
     */
    public void closeRoadCountText() {
        if (managerHomeView != null) {
            managerHomeView.closeRoadCountText();
        }
    }

    /*****************************************************
     *  列表区域
     *****************************************************/
    /**
     * 初始化列表数据
     *
     * @return
     */
    public List<MainItemInfo> initRvData() {

        /*********************************************************
         * 这里必须要设置为偶数个，因为整个列表是按照2个一行。
         * 如果不是偶数导致显示问题，在最后补一个空位
         * ********************************************************
         */

        //-------news-------
        addNewsItem();
        //-------快速充值-------
        listData.add(new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_RECHARGE, R.drawable.parking_home_ic_recharge,
                "快速充值", "", false, MainItemInfo.LayoutDefaultType));
        //-----绑定车牌-----
        listData.add(new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_BIND_PLATE, R.drawable.parking_home_ic_bind_plate,
                "绑定车牌", "", false, MainItemInfo.LayoutDefaultType));
        //-----停车记录-----
        listData.add(new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_STOP_RECORD, R.drawable.parking_home_ic_stop_recording,
                "停车记录", "", false, MainItemInfo.LayoutDefaultType));

        //-----缴费记录-------
        if (SettingPreferences.getInstance().getCityFunResult("contribute")) {
            // The payment-record card is added only when the city function "contribute" is
            // enabled.
            listData.add(new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_CONTRIBUTION_RECORD, R.drawable.parking_home_ic_payment_record,
                    "缴费记录", "", false, MainItemInfo.LayoutDefaultType));
        }

        //--------预定车位-----
        if (SettingPreferences.getInstance().getCityFunResult("reserved_stop")) {
            // The reserved-parking card is added only when "reserved_stop" is enabled.
            // handleReservedCount looks for this card.
            listData.add(new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_RESERVED_STOP, R.drawable.parking_home_ic_booked,
                    "车位预定", "", false, MainItemInfo.LayoutReservd));
        }

        /*防止最后一行遗漏一格*/
        if (((listData.size() - 1) % 2) != 0) {
            // The news card spans a full row, so it is left out of the parity count. For example,
            // news plus three cards gives (4 - 1) % 2 = 1, so an empty cell pads the last row;
            // adding the payment card gives (5 - 1) % 2 = 0, so no padding is added.
            listData.add(new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_EMPTY, MainItemInfo.LayoutEmptyType, ""));
        }

        // Returns the same list instance that the adapter uses.
        return listData;
    }

    protected void addNewsItem() {
        String noneTips = getResources().getString(R.string.news_info_none);

        // The news card starts with placeholder text until setListNews supplies data.
        listData.add(new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_NEWS, MainItemInfo.LayoutNewType, noneTips));
    }


    private void initScan() {
    }


    /**
     * RxBus 事件订阅 标志
     */
    public interface Tags {
        /**
         * 设置刷新标记
         */
        String REFRESH_COMPLITE = "REFRESH_COMPLITE";

        /**
         * 设置打开自动缴费的推荐信息。条件1:设置里面打开支持路边自动缴费的开关。
         * 2：当前的城市和APP必须要开通路边自动缴费。
         */
        String OPEN_AUTO_PAY = "OPEN_AUTO_PAY";

        /**
         * 设置是否账号余额是否够缴纳停车费用 的执行Tag
         */
        String IS_MONEY_ENOUGH = "IS_MONEY_ENOUGH";

        /**
         * 设置去停车的标记
         */
        String RV_MAIN_ITEM_TO_PARK = "RV_MAIN_ITEM_TO_PARK";

        /**
         * RxBus 回到蚁蜂 首页 分享菜单标记
         */
        String RX_MAIN_PROMO_DATA = "RX_MAIN_PROMO_DATA";


        /**
         * 有预约的情况下,在主界面显示倒计时
         */
        String RX_MAIN_RESERVED_COUNTING = "RX_MAIN_RESERVED_COUNTING";
    }

}
