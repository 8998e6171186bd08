/*
 * Lets the user book time slots at a parking lot: the lot passed in the intent is shown, the
 * presenter loads the bound cars, and the first car triggers a load of the lot's appointment data.
 * onPloDetailEntity groups the returned entries by date into mlist. Picking a day copies that
 * day's intervals into dateStrEntitys, and picking an interval splits its range into hourly slots
 * in mDateSelectEntitys. The three adapters hold these same list instances, so the lists are
 * always cleared and refilled in place and then notified. Submit checks the choices against the
 * presenter's limits, builds a JSON array of the selected slots and confirms through a dialog
 * before the presenter sends the request.
 */
package com.lanlatro.epark.reservedparkingspace.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Time;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.reservedparkingspace.adapter.DateSelectAdapter;
import com.lanlatro.epark.reservedparkingspace.adapter.DaySelectAdapter;
import com.lanlatro.epark.reservedparkingspace.adapter.TimeIntervalSelectAdapter;
import com.lanlatro.epark.reservedparkingspace.entity.DateSelectEntity;
import com.lanlatro.epark.reservedparkingspace.entity.DateStrEntity;
import com.lanlatro.epark.reservedparkingspace.entity.PloDetailEntity;
import com.lanlatro.epark.reservedparkingspace.entity.PloListEntitiy;
import com.lanlatro.epark.reservedparkingspace.entity.PloSuccessEntity;
import com.lanlatro.epark.reservedparkingspace.interfaces.OnDetailDateGetContract;
import com.lanlatro.epark.reservedparkingspace.model.PloDetailModel;
import com.lanlatro.epark.reservedparkingspace.presenter.PloOrderDetailPresenter;
import com.lanlatro.epark.reservedparkingspace.ui.dialog.OrderedConfirmDialog;
import com.lanlatro.epark.util.AppUiUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PloOrderDetailActivity extends BasisActivity<PloOrderDetailPresenter> implements OnDetailDateGetContract.IViewSub {

    RecyclerView recycleview;
    TextView ploname;
    TextView ploaddress;
    TextView selectCarPlates;
    TextView submit;
    TextView tips;
    RecyclerView dayselectrecycleview;
    RecyclerView timeintervalrecycleview;

    private OrderedConfirmDialog dialog;

    /**
     * One entry per distinct date, each carrying in its own dateStrEntitys a copy of every
     * interval for that date; backs the day grid.
     */
    List<DateStrEntity> mlist = new ArrayList<>();
    /**
     * Intervals of the currently selected day, copied out of the matching mlist entry; backs the
     * interval grid.
     */
    List<DateStrEntity> dateStrEntitys = new ArrayList<>();
    /**
     * Hourly slots cut from the selected interval; backs the slot grid, and its isSelect flags
     * decide what is submitted.
     */
    List<DateSelectEntity> mDateSelectEntitys = new ArrayList<>();
    /**
     * Car currently chosen, set from the first bound car or from the picker; submit reads its
     * checkstatus.
     */
    private BindCarInfo mBindCarInfo;
    private OptionsPickerView mOptionsPickerView;
    /**
     * Target of the plate picker, kept in a field because the picker and its listener are built
     * once and reused across calls.
     */
    private TextView mCurrentDataView;

    /**
     * Passes the list entry under the "info" key, which initData reads back as a Serializable.
     */
    public static void to(Context context, PloListEntitiy bean) {
        Intent intent = new Intent(context, PloOrderDetailActivity.class);
        intent.putExtra("info", bean);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        mPresenter = new PloOrderDetailPresenter(this, this, new PloDetailModel());
    }

    @Override
    protected void initData() {
        // Needs the view fields already bound; the presenter's bound-car reply arrives in
        // onBindPlateData, which starts the date request.
        info = (PloListEntitiy) getIntent().getSerializableExtra("info");
        ploname.setText(info.getPloname());
        ploaddress.setText(info.getAddress());
        mPresenter.reqBindCarList();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("车场预约", this, null);
        // Each RecyclerView gets its own manager because a LayoutManager may be attached to only
        // one RecyclerView at a time.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 3);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3);
        recycleview.setLayoutManager(gridLayoutManager);//创建并设置Layout
        dayselectrecycleview.setLayoutManager(gridLayoutManager1);
        timeintervalrecycleview.setLayoutManager(gridLayoutManager2);
        // The adapters are handed the list fields themselves, which is why later updates use clear
        // and addAll instead of new lists.
        daySelectAdapter = new DaySelectAdapter(mlist, this);
        timeIntervalAdapter = new TimeIntervalSelectAdapter(dateStrEntitys, this);
        timeintervalrecycleview.setAdapter(timeIntervalAdapter);
        dayselectrecycleview.setAdapter(daySelectAdapter);

        dateSelectAdapter = new DateSelectAdapter(mDateSelectEntitys, this);
        recycleview.setAdapter(dateSelectAdapter);
        daySelectAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                setDefaultPageData(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        timeIntervalAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                setDefaultPageData2(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        selectCarPlates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDataDialog("车牌号码", mPresenter.getmBindCarInfoList(), selectCarPlates);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and stop at the first failure, each showing its own
                // message: plate, certification, day, slots, booking count, advance days.
                if (selectCarPlates.getText().toString().equals("")) {
                    showMsg("请选择车牌");
                    return;
                }
                // Only a checkstatus of "2" lets the booking continue; any other value, including
                // null, is rejected.
                if (!"2".equals(mBindCarInfo.checkstatus)) {
                    showMsg("该车牌未认证");
                    return;
                }
                DateStrEntity entity = null;
                String dateStr = "";
                JSONArray jsonobjs = new JSONArray();
                // If several days were flagged, the last flagged one wins.
                for (int i = 0; i < mlist.size(); i++) {
                    if (mlist.get(i).isSelect) {
                        entity = mlist.get(i);
                    }
                }
                if (entity == null) {
                    showMsg("请选择预约日期");
                    return;
                }
                // Each selected slot adds ";" plus its range and one JSON object; two slots give
                // ";8:30-9:30;9:30-10:30", and replaceFirst below drops the leading separator.
                for (int i = 0; i < mDateSelectEntitys.size(); i++) {
                    DateSelectEntity dateSelectEntity = mDateSelectEntitys.get(i);
                    if (dateSelectEntity.isSelect) {
                        dateStr += ";" + dateSelectEntity.dateStr;
                        JSONObject o = new JSONObject();
                        try {
                            o.put("datestr", dateSelectEntity.yearmoth);
                            o.put("starttime", dateSelectEntity.getstarttime());
                            o.put("endtime", dateSelectEntity.getendtime());
                            o.put("daterange", dateSelectEntity.dateStr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonobjs.put(o);
                    }

                }
                String timestr = dateStr.replaceFirst(";", "");
                if ("".equals(timestr)) {
                    showMsg("请选择预约时间段");
                    return;
                }
                // A maxnum of 0 means no limit; otherwise booking stops once hasdate reaches it,
                // so maxnum 3 with hasdate 3 is refused.
                if ((mPresenter.getMaxnum() <= mPresenter.getHasdate()) && mPresenter.getMaxnum() != 0) {
                    showMsg("超过最大预约次数");
                    return;
                }
                // equation counts whole days from today, so a date three days ahead with an
                // advance limit of 2 is refused.
                if (equation(entity.getDatestr()) > mPresenter.getAdvanceday()) {
                    showMsg("超过最大提前预约天数");
                    return;
                }
                showConfirmDialog(info.getPloname(), selectCarPlates.getText().toString(), entity.getDatestrAndWeek(), timestr, jsonobjs.toString());
                // Runs after the dialog is shown, which created it; approval is flagged when
                // isaudit is 0.
                dialog.setNeedapprove(mPresenter.getPloDetailEntity().isaudit == 0);
            }
        });
    }

    /**
     * Copies the chosen day's intervals into the shared list, selects the first and rebuilds its
     * slots; an empty day throws at get(0), which is caught, leaving the interval list empty and
     * the old slots untouched.
     */
    private void setDefaultPageData(int date) {
        try {
            dateStrEntitys.clear();
            dateStrEntitys.addAll(mlist.get(date).dateStrEntitys);
            for (int i = 0; i < dateStrEntitys.size(); i++)
                dateStrEntitys.get(i).isSelect = false;
            dateStrEntitys.get(0).isSelect = true;
            timeIntervalAdapter.notifyDataSetChanged();
            setDefaultPageData2(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the slots for interval position date; when there are no intervals the old slots
     * stay, but the adapter still gets the current maxtimenum and is refreshed.
     */
    private void setDefaultPageData2(int date) {
        try {

            if (dateStrEntitys != null && dateStrEntitys.size() > 0) {
                List<DateSelectEntity> dsl = getDateSelectEntitys(dateStrEntitys.get(date).getDaterange(), dateStrEntitys.get(date));
                mDateSelectEntitys.clear();
                mDateSelectEntitys.addAll(dsl);
            }
            dateSelectAdapter.setMaxtimenum(mPresenter.getMaxtimenum());
            dateSelectAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    TimeIntervalSelectAdapter timeIntervalAdapter;
    DaySelectAdapter daySelectAdapter;
    DateSelectAdapter dateSelectAdapter;
    PloListEntitiy info;

    @Override
    public int getLayoutId() {
        return R.layout.jdz_plo_ordered_layout;
    }

    @Override
    public void onBindPlateData(List<BindCarInfo> bindCarInfo) {
        // Only the first bound car is used automatically; a null or empty list leaves the plate
        // blank and requests no dates.
        if (bindCarInfo != null && bindCarInfo.size() > 0) {
            mBindCarInfo = bindCarInfo.get(0);
            selectCarPlates.setText(bindCarInfo.get(0).getCarnumber());
            mPresenter.remoteGetAppointmentPloDate(bindCarInfo.get(0).getCarnumber(), info.getPloid());
        }
    }

    @Override
    public void onPloDetailEntity(PloDetailEntity ploDetailEntity) {
        // A null reply or one without dates leaves the screen unchanged.
        if (ploDetailEntity == null || ploDetailEntity.datestr == null) {
            return;
        }
        mlist.clear();
        List<DateStrEntity> datestr = ploDetailEntity.datestr;
        // The first entry for each date string becomes the group head; then a clone of every
        // entry, the head included, goes into its group, so A(day1), B(day1), C(day2) give mlist
        // [A, C] with A holding copies of A and B.
        Set set = new HashSet();
        for (int i = 0; i < datestr.size(); i++) {
            if (!set.contains(datestr.get(i).getDatestr())) {
                set.add(datestr.get(i).getDatestr());
                mlist.add(datestr.get(i));
            }
            for (int j = 0; j < mlist.size(); j++) {
                if (mlist.get(j).getDatestr().equals(datestr.get(i).getDatestr())) {
                    try {
                        DateStrEntity dateCopy = datestr.get(i).clone();
                        mlist.get(j).dateStrEntitys.add(dateCopy);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The first raw entry is always the first head added to mlist, so flagging it selects day
        // 0 before its intervals are loaded.
        if (ploDetailEntity.datestr.size() > 0) {
            ploDetailEntity.datestr.get(0).isSelect = true;
            setDefaultPageData(0);
        }
        daySelectAdapter.notifyDataSetChanged();
        tips.setText(mPresenter.getAppointmenttext());

    }

    @Override
    public void onPloDetailSubmitSuccess(PloSuccessEntity ploSuccessEntity) {
        // Closes this screen before opening the success screen with the returned result.
        finish();
        OrderedPloSuccessActivity.to(this, ploSuccessEntity);
    }


    /**
     * Text before the first colon, so "07:30" gives "07"; getMinutes gives "30" and throws when
     * there is no colon.
     */
    public String gethours(String startime) {
        return startime.split(":")[0];
    }

    public String getMinutes(String startime) {
        return startime.split(":")[1];
    }

    /**
     * 根据时间段按小时拆分成时间段集合
     *
     * @param time //07:30-10:30
     */
    public List<DateSelectEntity> getDateSelectEntitys(String time, DateStrEntity datestr) throws Exception {
        // For "07:30-10:30" the loop runs for hours 7, 8 and 9 and yields "7:30-8:30",
        // "8:30-9:30", "9:30-10:30"; hours lose the leading zero while minutes keep their text,
        // and "08:00-08:30" yields no slots because the start hour equals the end hour.
        List<DateSelectEntity> list = new ArrayList<>();
        String[] s = time.split("-");
        int startingh = Integer.parseInt(gethours(s[0]));
        String startingm = getMinutes(s[0]);
        int endh = Integer.parseInt(gethours(s[1]));
        String endm = getMinutes(s[1]);
        int endm2 = 0;
        while (startingh < endh) {
            DateSelectEntity dateSelectEntity = new DateSelectEntity();
            dateSelectEntity.isEnable = true;
            try {
                // Parse failure leaves endm2 at 0, which makes the last hour end at the end
                // minutes.
                endm2 = Integer.valueOf(endm);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Every hour except the last becomes a full hour starting at the start minutes.
            if (startingh != endh - 1) {
                dateSelectEntity.dateStr = startingh + ":" + startingm + "-" + (startingh + 1) + ":" + startingm;
                // On today's date, slots already over are kept but disabled.
                if (DaySelectAdapter.isToday(datestr.getDatestr()) && checkCanOrdered(startingh, (startingh + 1), startingm, startingm) == false)
                    dateSelectEntity.isEnable = false;
                dateSelectEntity.yearmoth = datestr.getDatestr();
                list.add(dateSelectEntity);
            } else {
                // In the last hour, end minutes past the start minutes give a full hour plus a
                // trailing piece; "07:30-10:45" ends with "9:30-10:30" and "10:30-10:45", while
                // "07:30-10:15" ends with "9:30-10:15".
                if (endm2 > Integer.parseInt(startingm)) {
                    dateSelectEntity.dateStr = startingh + ":" + startingm + "-" + (startingh + 1) + ":" + startingm;
                    if (DaySelectAdapter.isToday(datestr.getDatestr()) && checkCanOrdered(startingh, (startingh + 1), startingm, startingm) == false)
                        dateSelectEntity.isEnable = false;
                } else {
                    dateSelectEntity.dateStr = startingh + ":" + startingm + "-" + (startingh + 1) + ":" + endm;
                    if (DaySelectAdapter.isToday(datestr.getDatestr()) && checkCanOrdered(startingh, (startingh + 1), startingm, endm) == false)
                        dateSelectEntity.isEnable = false;
                }
                dateSelectEntity.yearmoth = datestr.getDatestr();
                list.add(dateSelectEntity);
                if (endm2 > Integer.parseInt(startingm)) {
                    // The clone carries yearmoth and isEnable; for today isEnable is then
                    // recomputed for the trailing piece alone.
                    DateSelectEntity dateSelectEntity1 = dateSelectEntity.clone();
                    dateSelectEntity1.dateStr = (startingh + 1) + ":" + startingm + "-" + (startingh + 1) + ":" + endm;
                    if (DaySelectAdapter.isToday(datestr.getDatestr())) {
                        if (checkCanOrdered((startingh + 1), (startingh + 1), startingm, endm) == false)
                            dateSelectEntity1.isEnable = false;
                        else {
                            dateSelectEntity1.isEnable = true;
                        }
                    }
                    list.add(dateSelectEntity1);
                }
            }
            startingh++;

        }

        return list;
    }

    /**
     * 判断时间段是否可预约：当前时间处于时间段内或早于开始时间时可预约。
     */
    private boolean checkCanOrdered(int startingh, int endh, String startingm, String endm) throws Exception {
        // Compares minutes since midnight on the device clock: at 9:00 (540) the slot 8:30-9:30
        // (510-570) is open because it is running, while at 10:00 (600) it is closed because 600
        // is past both the end and the start.
        Time t = new Time();
        t.setToNow();
        int mint = t.minute;
        int houri = t.hour;
        int startingtime = Integer.parseInt(startingm) + (startingh * 60);
        int endtime = Integer.parseInt(endm) + (endh * 60);
        int nowtime = mint + (houri * 60);
        return nowtime <= endtime && nowtime >= startingtime || nowtime <= startingtime;
    }

    /**
     * 车牌列表
     */
    private void showDataDialog(String dataTitle, List dataList, TextView dataText) {
        // With no cars to list, or no target view, the picker is not shown.
        if (dataList == null || dataList.isEmpty() || dataText == null) {
            return;
        }
        mCurrentDataView = dataText;
        if (mOptionsPickerView == null) {
            // The listener looks up the car list and target view at selection time, so one picker
            // serves every call.
            mOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    if (mCurrentDataView != null && mPresenter.getmBindCarInfoList() != null && mPresenter.getmBindCarInfoList().size() > options1) {
                        mBindCarInfo = mPresenter.getmBindCarInfoList().get(options1);
                        //车牌变化时重新获取预约数据
                        if (!mBindCarInfo.getPickerViewText().equals(mCurrentDataView.getText().toString())) {
                            mPresenter.remoteGetAppointmentPloDate(mBindCarInfo.getPickerViewText(), info.getPloid());
                        }
                        mCurrentDataView.setText(mBindCarInfo.getPickerViewText());
                    }
                }
            }).setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setContentTextSize(18)
                    .setTitleSize(14)//标题文字大小
                    .setTitleColor(getResources().getColor(R.color.text_02))//标题文字颜色
                    .setSubmitColor(getResources().getColor(R.color.text_theme_01))//确定按钮文字颜色
                    .setCancelColor(getResources().getColor(R.color.text_03))//取消按钮文字颜色
                    .setTitleBgColor(getResources().getColor(R.color.background_02))// 标题背景颜色
                    .setBgColor(getResources().getColor(R.color.background_01))// 滚轮背景颜色
                    .setTextColorCenter(getResources().getColor(R.color.text_02))
                    .setTextColorOut(getResources().getColor(R.color.text_03))
                    .setDividerColor(getResources().getColor(R.color.background_02))
                    .setOutSideCancelable(true)
                    .setCyclic(false, false, false)
                    .isCenterLabel(true)
                    .isDialog(false)//是否显示为对话框样式
                    .build();
        }

        mOptionsPickerView.setTitleText(dataTitle);
        mOptionsPickerView.setPicker(dataList);
        // Preselects the shown plate, falling back to the first row when it is not found.
        int index = AppUiUtil.indexOfPickerText(dataList, mCurrentDataView.getText().toString());
        mOptionsPickerView.setSelectOptions(index == -1 ? 0 : index);
        mOptionsPickerView.show();
    }

    /**
     * 预约申请确认弹窗
     *
     * @param ploname     车场名称
     * @param carnumber   车牌号码
     * @param ordereddate 预约日期
     * @param orderedtime 预约时间段
     */
    private void showConfirmDialog(final String ploname, final String carnumber, String ordereddate, String orderedtime,
                                   final String data) {
        if (dialog == null) {
            dialog = new OrderedConfirmDialog(this);
        }
        // Slots are joined by ";", so splitting on "-" and joining the first and last pieces gives
        // the overall span: "8:30-9:30;9:30-10:30" shows as "8:30-10:30", and "23:59" is shown as
        // "24:00".
        String[] times = orderedtime.split("-");
        String submitPara = null;
        if (times.length > 1) {
            submitPara = times[0] + "-" + times[times.length - 1];
        }
        dialog.show(ploname, carnumber, ordereddate, submitPara.replaceAll("23:59", "24:00"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The presenter gets the full slot list and JSON, not the shortened span shown in
                // the dialog.
                mPresenter.remoteBoolBlackWhite(carnumber, info.getPloid(), data, orderedtime, ploname, ordereddate);
            }
        });
    }


    /**
     * Both sides are midnight of their day in the default time zone, and the difference is divided
     * by one day in milliseconds and truncated, so the day after tomorrow gives 2.
     */
    public static int equation(String time) {
        long nowStamp = dateToStamp(stampToDate(System.currentTimeMillis()));
        long preStamp = dateToStamp(time);
        return (int) ((preStamp - nowStamp) / 86400000L);
    }

    /**
     * Returns -1 when the text does not parse as year-month-day.
     */
    public static long dateToStamp(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1L;
        }
    }

    /**
     * Formatting then parsing through this pattern strips the time of day from a timestamp.
     */
    public static String stampToDate(long stamp) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(stamp));
    }
}
