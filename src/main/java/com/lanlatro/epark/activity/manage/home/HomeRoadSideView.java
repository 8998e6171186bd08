/*
 * Home-page panel that shows the current parking timer, or an entry for going to park when there
 * is no order. getControlView inflates the root once, and initView inflates one of two ViewStubs,
 * chosen by parkType, caching their child views in fields. After reqPostRun, regMsgReceiver
 * registers a MsgReceiver on a per-index action and registers with RxBus. Each clock message
 * reaches handlePosiData, which stores the order, sets parkType from it, reconfigures the money,
 * renew, card and lock views, and updates the timer and berth text. onClick uses the stored order
 * for renew, lock and contribute requests.
 */
package com.lanlatro.epark.activity.manage.home;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.parking.presenter.HomePagePresenter;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.service.MsgReceiver;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.time.ECountTimeView;
import com.lanlatro.epark.view.tx.AutoTextView2;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * Fun：路边车列表  1.路边控件显示 2.停车记录
 */
public class HomeRoadSideView extends AbstractHomeViewControl implements View.OnClickListener {

    /**
     * Values for parkType: 0 no order, 1 parking lot, 2 roadside. The value decides which stub
     * initView inflates.
     */
    static int CONSTANT_PARK_STYLE_NO_PARK = 0;
    static int CONSTANT_PARK_STYLE_LOT_PARK = 1;
    static int CONSTANT_PARK_STYLE_ROAD_PARK = 2;
    private String rxTag;
    private MsgReceiver msgReceiver;
    private View viewRoot;
    private View llTimeRoot;
    private TextView txPlace;
    private ECountTimeView ectTime;
    private int parkType;

    //首页-无停车记录
    private View rlNoPark;
    private View rlNoParent;
    //首页-去停车
    private View rlToPark;
    //首页-停车类型
    private TextView txParkType;
    //路边显示
    private TextView txBerthPlate, txLock, txMonCard, txRenew;
    private View rlMoney;
    private HomePagePresenter homePresenter;

    private TextView tx_stub_park_detail;
    private AutoTextView2 txNeedMoney;
    /**
     * The last order received by handlePosiData. It is null until the first message, so click
     * handlers either return early or pass null ids.
     */
    private ParkingOrderInfo fieldTimeInfo;

    @Override
    protected void initHandler() {
        // Keeps a single handler across repeated regMsgReceiver calls; the MsgReceiver was built
        // with that handler and is reused.
        if (handler != null) {
            return;
        }

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // arg1 POSITIVE is a normal count and arg1 NEGATIVE is overtime; the flag is passed
                // on to the timer view. In both cases obj must be a ParkingOrderInfo.
                if (msg.arg1 == MsgReceiver.PARK_SIDE_CLOCK_FLAG_POSITIVE) {
                    handlePosiData(msg.obj, false);
                } else if (msg.arg1 == MsgReceiver.PARK_SIDE_CLOCK_FLAG_NEGATIVE) {//超时
                    handlePosiData(msg.obj, true);
                }
            }
        };
    }

    private void handlePosiData(Object obj, boolean overtime) {
        // Both message flags must carry a ParkingOrderInfo, or this cast throws
        // ClassCastException.
        ParkingOrderInfo timeInfo = (ParkingOrderInfo) obj;
        fieldTimeInfo = timeInfo;
        boolean isPostPaid = timeInfo.isPostPaid();
        // Same rule as getDiffSize: only "1" is roadside, and every other value is a parking lot.
        if ("1".equals(timeInfo.parktype)) {
            parkType = CONSTANT_PARK_STYLE_ROAD_PARK;
        } else {
            parkType = CONSTANT_PARK_STYLE_LOT_PARK;
        }

        // This must run before the ectTime check. Its initView call inflates the timer stub and
        // assigns ectTime when the first order arrives.
        setViewVisible(isPostPaid, timeInfo);
        if (ectTime == null) {
            return;
        }

        ectTime.setTime(timeInfo.time, overtime, isPostPaid);
        String berthPlate = "";

        // The place line shows sectionname only when it is non-empty and differs from the berth
        // text currently shown; otherwise it is cleared.
        if (!TextUtils.isEmpty(timeInfo.sectionname) && !txBerthPlate.getText().equals(timeInfo.sectionname)) {
            txPlace.setText(timeInfo.sectionname);
        } else {
            txPlace.setText("");
        }

        // Example: berthcode "A12" and carnumber "B345" give "泊位A12 B345". With no berthcode, only
        // the plate is shown.
        if (!TextUtils.isEmpty(timeInfo.berthcode)) {
            berthPlate = berthPlate.concat("泊位").concat(timeInfo.berthcode).concat(" ");
        }

        berthPlate = setConactVehicle(berthPlate, timeInfo);
    }

    /**
     * Roadside: post-paid shows the amount and hides renew, and prepaid shows renew instead. Lot:
     * iscard "1" shows the card tag in place of the amount, and only lots show the lock. With
     * NO_PARK, neither branch runs and only setContribute applies.
     */
    public void setViewVisible(boolean isPostPaid, ParkingOrderInfo timeInfo) {
        if (CONSTANT_PARK_STYLE_ROAD_PARK == parkType) {
            initView(viewRoot);
            if (txParkType == null) {
                return;
            }
            txParkType.setText("路边停车");
            if (isPostPaid) {
                rlMoney.setVisibility(View.VISIBLE);
                txRenew.setVisibility(View.GONE);

                if (!txNeedMoney.getText().equals(timeInfo.payprice)) {
                    // The amount shown is payprice turned into a string and formatted by
                    // MathsUtil.formatMoneyData.
                    txNeedMoney.setText( MathsUtil.formatMoneyData(String.valueOf(timeInfo.payprice)));
                }
            } else {
                rlMoney.setVisibility(View.GONE);
                txRenew.setVisibility(View.VISIBLE);
                tx_stub_park_detail.setVisibility(View.GONE);
            }
            //路边没有月卡
            txMonCard.setVisibility(View.GONE);
            txLock.setVisibility(View.GONE);

        } else if (CONSTANT_PARK_STYLE_LOT_PARK == parkType) {
            initView(viewRoot);
            if (txParkType == null) {
                return;
            }
            txParkType.setText("路外停车场");
            if ("1".equals(timeInfo.iscard)) {
                rlMoney.setVisibility(View.GONE);
                txMonCard.setVisibility(View.VISIBLE);
            } else {
                rlMoney.setVisibility(View.VISIBLE);
                txMonCard.setVisibility(View.GONE);
                if (!txNeedMoney.getText().equals(timeInfo.payprice)) {
                    txNeedMoney.setText( MathsUtil.formatMoneyData(String.valueOf(timeInfo.payprice)));
                }
            }
            //不是路边没有续期
            txRenew.setVisibility(View.GONE);
            txLock.setVisibility(View.VISIBLE);
            tx_stub_park_detail.setVisibility(View.GONE);
            // With isInitData true, the lock view mirrors orderlock without touching
            // fieldTimeInfo.
            setLock(true, timeInfo.orderlock);
        }
        setContribute(timeInfo.isForward());

    }

    /**
     * For a forwarded order, the timer row becomes clickable, leading to reqSwithContribut in
     * onClick, but only when Configurator enables contribute. A non-forwarded order removes the
     * listener. The detail text is hidden whenever llTimeRoot exists.
     */
    private void setContribute(boolean isForward) {
        if (isForward) {
            if (Configurator.support().isNeedContribute()) {
                if (llTimeRoot != null) {
                    llTimeRoot.setOnClickListener(this);
                    tx_stub_park_detail.setVisibility(View.GONE);
                }
            }
        } else {
            if (llTimeRoot != null) {
                llTimeRoot.setOnClickListener(null);
                tx_stub_park_detail.setVisibility(View.GONE);
            }
        }
    }

    private String setConactVehicle(String berthPlate, ParkingOrderInfo timeInfo) {
        if (!TextUtils.isEmpty(timeInfo.carnumber)) {
            // An empty vehicletype is set to "1" on the order object itself, which is the same
            // object held in fieldTimeInfo. This happens only when a plate is present.
            if (TextUtils.isEmpty(timeInfo.vehicletype)) {
                timeInfo.vehicletype = "1";
            }

            berthPlate = berthPlate.concat(timeInfo.carnumber);
        }

        // The text is set only when it differs from what is already shown.
        if (!txBerthPlate.getText().equals(berthPlate)) {
            txBerthPlate.setText(berthPlate);
        }
        return berthPlate;
    }

    /**
     * The parkType passed in chooses the stub initView inflates before any broadcast arrives.
     */
    public HomeRoadSideView(Activity context, int index, int parkType) {
        super(context, index);
        this.parkType = parkType;
    }

    @Override
    public View getControlView() {
        // Inflated only once, with no parent, so the caller attaches the returned view.
        if (viewRoot == null) {
            viewRoot = context.getLayoutInflater().inflate(R.layout.view_count_home_road_side, null);
            initView(viewRoot);
        }
        return viewRoot;
    }

    /**
     * Called through RxBus on tag CONSTANT_CITY_SELECT once regMsgReceiver has registered this
     * object.
     */
    @RxBusReact(clazz = Boolean.class, tag = "CONSTANT_CITY_SELECT")
    public void isCitySelect(boolean isCitySelect) {
        //如果选择了城市 刷新view
        initView(viewRoot);
    }

    /**
     * Each stub is inflated at most once, because the cached field (rlToPark or txParkType) gates
     * the inflation. A second inflate would fail, since an inflated ViewStub leaves the hierarchy.
     */
    private synchronized void initView(View viewRoot) {
        if (rlNoParent == null) {
            rlNoParent = viewRoot.findViewById(R.id.rl_no_park_parent);
        }

        // With no order, this shows the go-to-park entry and hides the no-record view if one
        // exists.
        if (parkType == CONSTANT_PARK_STYLE_NO_PARK) {
            if (rlToPark == null) {

                //当前城市是否开通服务
                boolean isOpen = CitySelectHelper.getDefault().isSelect();

                inflateLayout(viewRoot, R.id.stub_to_parking);
                rlToPark = viewRoot.findViewById(R.id.rl_to_park);
                rlToPark.setOnClickListener(this);

                if (rlNoPark != null) {
                    rlNoPark.setVisibility(View.GONE);
                }

                rlToPark.setVisibility(View.VISIBLE);
            }
        } else {
            if (txParkType == null) {
                inflateLayout(viewRoot, R.id.stub_piece_parking);
                llTimeRoot = viewRoot.findViewById(R.id.ll_time_root);
                txParkType = (TextView) viewRoot.findViewById(R.id.tx_stub_park_type);
                rlMoney = viewRoot.findViewById(R.id.rl_road_money);
                txNeedMoney = (AutoTextView2) viewRoot.findViewById(R.id.tx_stub_money);
                txMonCard = (TextView) viewRoot.findViewById(R.id.tx_stub_mon_card);
                txRenew = (TextView) viewRoot.findViewById(R.id.tx_stub_renew);
                txLock = (TextView) viewRoot.findViewById(R.id.tx_stub_park_lock);
                tx_stub_park_detail = (TextView) viewRoot.findViewById(R.id.tx_stub_park_detail);
                txRenew.setOnClickListener(this);
                txLock.setOnClickListener(this);

                txBerthPlate = (TextView) viewRoot.findViewById(R.id.tx_stub_park_num);
                txPlace = (TextView) viewRoot.findViewById(R.id.tx_stub_park_place);
                ectTime = (ECountTimeView) viewRoot.findViewById(R.id.ect_stub_time);
            }
        }
        // Always ends with the count row visible.
        closeCountText(false);
    }

    /**
     * isAllCanNotOpen true shows the no-timer text and icon; false shows the city-not-open text
     * and icon. Either way the no-record view is shown and the go-to-park entry is hidden.
     */
    private void initCanNotPark(View viewRoot, boolean isAllCanNotOpen) {
        inflateLayout(viewRoot, R.id.stub_no_geni);
        rlNoPark = viewRoot.findViewById(R.id.rl_head_no_park_record);
        ImageView imgNoPark = (ImageView) viewRoot.findViewById(R.id.img_home_no_park);
        TextView txNoPark = (TextView) viewRoot.findViewById(R.id.tx_home_no_park);
        rlNoPark.setOnClickListener(this);
        String text = isAllCanNotOpen ? "暂无停车计时" : "当前城市暂未开通停车服务";
        imgNoPark.setImageResource(isAllCanNotOpen ? R.drawable.parking_home_ic_not_record : R.drawable.parking_home_ic_not_openparking);
        txNoPark.setText(text);
        //是否开通服务
        if (rlToPark != null) {
            rlToPark.setVisibility(View.GONE);
        }

        rlNoPark.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeCountText(boolean isNeedClose) {
        // Example: isNeedClose false gives count VISIBLE and no-park parent GONE. At index 0 with
        // parkType NO_PARK, however, rlNoParent stays VISIBLE.
        int countVisible = isNeedClose ? View.GONE : View.VISIBLE;
        int noParkVisible = isNeedClose ? View.VISIBLE : View.GONE;
        if (llTimeRoot != null && countVisible != llTimeRoot.getVisibility()) {
            llTimeRoot.setVisibility(countVisible);
        }

        if (rlNoParent != null) {
            if (index == 0 && parkType == CONSTANT_PARK_STYLE_NO_PARK)
                rlNoParent.setVisibility(View.VISIBLE);
            else if (noParkVisible != rlNoParent.getVisibility())
                rlNoParent.setVisibility(noParkVisible);
        }
    }

    private void inflateLayout(View viewRoot, int stubResId) {
        // After the stub has been inflated, findViewById returns null, so a repeat call for the
        // same id throws NullPointerException.
        ViewStub view = (ViewStub) viewRoot.findViewById(stubResId);
        view.inflate();
    }


    @Override
    public void reqPostRun(final int index) {
        // Defers registration through the root view's queue, so getControlView must have been
        // called first or viewRoot is null.
        viewRoot.post(new Runnable() {
            @Override
            public void run() {
                regMsgReceiver(index);
            }
        });
    }

    public void regMsgReceiver(int index) {
        this.index = index;
        initHandler();
        // The action is a fixed prefix plus the index, so each panel listens to its own broadcast.
        rxTag = "com.lanlatro.epark.pub.times.acition.one.all.roadjingdezhen" + index;
        TagUtil.showLogError(rxTag);
        // An existing receiver is torn down and re-registered on the new action; a new one is
        // created only on the first call.
        if (msgReceiver != null) {
            msgReceiver.onDestroy();
        } else {
            msgReceiver = new MsgReceiver(handler);
        }
        msgReceiver.resisterCountReceiver(context, rxTag);
        RxBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (msgReceiver != null) {
            msgReceiver.onDestroy();
        }
        // Pairs with the RxBus register in regMsgReceiver.
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_to_park) {//去停车
            AppFunctionUtil.toPark(context, "");
        } else if (v.getId() == R.id.tx_stub_renew) {
            String berthcode = null;
            String orderId = null;
            if (fieldTimeInfo != null) {
                berthcode = fieldTimeInfo.berthcode;
                orderId = fieldTimeInfo.orderid;
            }
            // Opens FastParkActivity with type 1 and the stored berth and order ids, both of which
            // are null before any order has arrived.
            FastParkActivity.build().setBerthCode(berthcode).setType(1).setOrderId(orderId).to(context);

        } else if (v.getId() == R.id.tx_stub_park_lock) {
            if (fieldTimeInfo == null) return;
            // Sends the current orderlock with the order id. setLock(false, status) later changes
            // the view only if the status differs.
            getHomePresenter().reqLockCar(fieldTimeInfo.orderid, fieldTimeInfo.orderlock);
        } else if (v.getId() == R.id.ll_time_root) {
            if (fieldTimeInfo == null) return;
            getHomePresenter().reqSwithContribut(fieldTimeInfo);
        } else if (v.getId() == R.id.rl_head_no_park_record) {
            getHomePresenter().toContributeNoData("暂无停车计时");
        }
    }

    /**
     * Created once on first use and bound to this view.
     */
    private HomePagePresenter getHomePresenter() {
        if (homePresenter == null) {
            homePresenter = new HomePagePresenter(context, this);
        }
        return homePresenter;
    }

    public void setLock(boolean isInitData, String lockStatus) {
        // Only "1" counts as locked, which shows the lock view as selected.
        boolean isLock = "1".equals(lockStatus);
        if (isInitData) {
            txLock.setSelected(isLock);
        } else {
            // With no stored order nothing changes; otherwise the stored orderlock and the view
            // are updated only when the status differs.
            if (fieldTimeInfo != null && !fieldTimeInfo.orderlock.equals(lockStatus)) {
                fieldTimeInfo.orderlock = lockStatus;
                txLock.setSelected(isLock);
            }
        }
    }
}
