/*
 * Drives a three-step cascade for choosing a month card: a bound plate, then an administrative
 * area, then a section inside that area. Each level is a header layout with a drop-down ListView
 * and a TextView showing the choice. The presenter loads plates first. Picking a plate requests
 * the areas and sections for that car number, while picking an area feeds its own section list
 * straight into the third adapter without another request. Any pick resets the text of the lower
 * levels and closes every drop-down. The next button checks all three choices, matches the
 * section's card type against the type list from the last area response, and opens the detail
 * screen with the collected values.
 */
package com.lanlatro.epark.trinity.mine.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.mine.adapter.MonthCardAreaAdapter;
import com.lanlatro.epark.trinity.mine.adapter.MonthCardPlateAdapter;
import com.lanlatro.epark.trinity.mine.adapter.MonthCardSectionAdapter;
import com.lanlatro.epark.trinity.mine.entity.ReCardSectionInfo;
import com.lanlatro.epark.trinity.mine.entity.ReCardSectionList;
import com.lanlatro.epark.trinity.mine.entity.ResCardSectionModel;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.interfaces.MonthCardSectionContract;
import com.lanlatro.epark.trinity.mine.model.MonthCardSectionModel;
import com.lanlatro.epark.trinity.mine.presenter.MonthCardSectionPresenter;
import com.lanlatro.epark.util.AppUiUtil;

import java.util.Iterator;
import java.util.List;

/**
 * <pre>
 * 办理月卡选择板块界面
 * </pre>
 */
public class MonthCardSectionActivity extends BasisActivity<MonthCardSectionPresenter> implements MonthCardSectionContract.IViewSub, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Each level has three views: a header layout that toggles its list, a TextView that shows the
     * chosen item or the placeholder, and the ListView itself. The three header layouts are also
     * the views changeShowLayout compares against.
     */
    @BindView(R.id.month_card_plate_layout)
    View mLayoutPlate;
    @BindView(R.id.month_card_plate_text)
    TextView mTextPlate;
    @BindView(R.id.month_card_plate_list_view)
    ListView mListViewPlate;
    @BindView(R.id.month_card_area_layout)
    View mLayoutArea;
    @BindView(R.id.month_card_area_text)
    TextView mTextArea;
    @BindView(R.id.month_card_area_list_view)
    ListView mListViewArea;
    @BindView(R.id.month_card_section_layout)
    View mLayoutSection;
    @BindView(R.id.month_card_section_text)
    TextView mTextSection;
    @BindView(R.id.month_card_section_list_view)
    ListView mListViewSection;
    @BindView(R.id.btn_month_card)
    View mBtn;

    /**
     * The adapters hold each level's current selection. getSelectData on each is what the rest of
     * this class reads as the user's choice, and a null result is treated as nothing chosen.
     */
    private MonthCardPlateAdapter mMonthCardPlateAdapter;
    private MonthCardAreaAdapter mMonthCardAreaAdapter;
    private MonthCardSectionAdapter mMonthCardSectionAdapter;

    /**
     * Card type details from the latest area response, searched by cardtypeid when the next button
     * is pressed. It keeps its old value when the plate changes until a new response replaces it.
     */
    private List<ResMonthCardInfo> mCardInfoList;

    @Override
    public int getLayoutId() {
        return R.layout.trinity_activity_card_section;
    }

    @Override
    public void initPresenter() {
        mPresenter = new MonthCardSectionPresenter(this, this, new MonthCardSectionModel());
    }

    @Override
    public void initReq() {
        super.initReq();
        // Relies on initData having created the adapters, since reqBindCarList calls them before
        // the presenter.
        reqBindCarList();
    }

    @Override
    protected void initData() {
        mMonthCardPlateAdapter = new MonthCardPlateAdapter();
        mMonthCardAreaAdapter = new MonthCardAreaAdapter();
        mMonthCardSectionAdapter = new MonthCardSectionAdapter();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("办理月卡", MonthCardSectionActivity.this, null);
        //绑定车牌ListView
        mListViewPlate.setAdapter(mMonthCardPlateAdapter);
        //可预约行政区ListView
        mListViewArea.setAdapter(mMonthCardAreaAdapter);
        //可预约板块ListView
        mListViewSection.setAdapter(mMonthCardSectionAdapter);
        changeGoneLayout();//设置下拉列表Layout的状态
        // All three lists share onItemClick, and the headers and the button share onClick; both
        // dispatch on the view id.
        mListViewPlate.setOnItemClickListener(this);
        mListViewArea.setOnItemClickListener(this);
        mListViewSection.setOnItemClickListener(this);
        mLayoutPlate.setOnClickListener(this);
        mLayoutArea.setOnClickListener(this);
        mLayoutSection.setOnClickListener(this);
        mBtn.setOnClickListener(this);
    }

    /**
     * 获取绑定车牌列表
     */
    private void reqBindCarList() {
        // Empties all three levels before asking for plates, so no area or section from an earlier
        // load stays in its list.
        mMonthCardPlateAdapter.notifyData(null);
        mMonthCardAreaAdapter.notifyData(null);
        mMonthCardSectionAdapter.notifyData(null);
        mPresenter.getBindCarList();
    }

    /**
     * 获取可预约行政区及板块列表
     */
    private void reqAvaliableStation() {
        // Clearing the two lower levels first means a new plate never shows the previous plate's
        // areas.
        mMonthCardAreaAdapter.notifyData(null);
        mMonthCardSectionAdapter.notifyData(null);
        BindCarInfo bindCarInfo = mMonthCardPlateAdapter.getSelectData();
        String carnumber = "";
        // No request is sent when no plate is selected; a plate with a null number is sent as an
        // empty string.
        if (bindCarInfo != null) {
            carnumber = bindCarInfo.getCarnumber() != null ? bindCarInfo.getCarnumber() : "";
            mPresenter.getAvaliableStation(carnumber);
        }
    }

    @Override
    public void onBindPlateData(List<BindCarInfo> bindCarInfoList) {
        mMonthCardPlateAdapter.notifyData(bindCarInfoList);
        // The hint depends on the adapter's state after the update, not on the list argument
        // itself.
        if (mMonthCardPlateAdapter.isEmpty()) showMsg("请前往先绑定车牌");
    }

    @Override
    public void onSectionData(ResCardSectionModel cardSection) {
        // The type list is kept for the next button's lookup; cardSection.data fills the area
        // level, and each area item carries its own section list.
        mCardInfoList = cardSection.typelist;
        mMonthCardAreaAdapter.notifyData(cardSection.data);
        //显示空内容提示
        if (mMonthCardAreaAdapter.isEmpty()) showMsg("暂无开通站点");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.month_card_plate_layout://点击车牌号的Layout，弹出车牌号的列表，或者关闭
                // A header with data toggles its list; an empty plate header retries the plate
                // request instead.
                if (!mMonthCardPlateAdapter.isEmpty()) {
                    changeShowLayout(v);
                } else {
                    reqBindCarList();
                }
                break;
            case R.id.month_card_area_layout://点击预约行政区的Layout，弹出预约行政区的列表，或者关闭
                if (!mMonthCardAreaAdapter.isEmpty()) {
                    changeShowLayout(v);
                } else {
                    // An empty area list is only refetched when a plate is chosen; otherwise the
                    // user is told to pick a car.
                    if (mMonthCardPlateAdapter.getSelectData() != null) {
                        reqAvaliableStation();
                    } else {
                        showMsg("请选择车辆");
                    }
                }
                break;
            case R.id.month_card_section_layout://点击预约板块的Layout，弹出预约板块的列表，或者关闭
                if (!mMonthCardSectionAdapter.isEmpty()) {
                    changeShowLayout(v);
                } else {
                    // The section level has no request of its own because it is filled from the
                    // chosen area. The message names the highest level still missing; for example,
                    // an area chosen but no sections gives the no-stations hint.
                    if (mMonthCardAreaAdapter.getSelectData() != null) {
                        showMsg("暂无开通站点");
                    } else if (mMonthCardPlateAdapter.getSelectData() != null) {
                        showMsg("请选择行政区");
                    } else {
                        showMsg("请选择车辆");
                    }
                }
                break;
            case R.id.btn_month_card://点击下一步按钮，生成当前选择的车牌号、可预约行政区及板块
                // The three checks run top-down, so the message names the first level still
                // unchosen.
                BindCarInfo bindCarInfo = mMonthCardPlateAdapter.getSelectData();
                if (bindCarInfo == null) {
                    showMsg("请选择车辆");
                    return;
                }

                ReCardSectionList sectionInfo = mMonthCardAreaAdapter.getSelectData();
                if (sectionInfo == null) {
                    showMsg("请选择行政区");
                    return;
                }

                ReCardSectionInfo sectionInfoSub = mMonthCardSectionAdapter.getSelectData();
                if (sectionInfoSub == null) {
                    showMsg("请选择站点");
                    return;
                }

                // Takes the first type whose cardtypeid equals the section's. monthCardInfo stays
                // null when the list is absent or nothing matches, and it is passed on as null.
                ResMonthCardInfo monthCardInfo = null;
                if (mCardInfoList != null) {
                    for (ResMonthCardInfo info : mCardInfoList) {
                        if (info.cardtypeid != null
                                && info.cardtypeid.equals(sectionInfoSub.cardtypeid)) {
                            monthCardInfo = info;
                            break;
                        }
                    }
                }

                String carnumber = bindCarInfo.getCarnumber();
                String sectionname = sectionInfoSub.sectionname;
                String sectionid = sectionInfoSub.sectionid;
                String cardtypeid = sectionInfoSub.cardtypeid;
                //点击下一步，携带数据进入月卡订单详情页
                if (!TextUtils.isEmpty(carnumber) && !TextUtils.isEmpty(sectionid) && !TextUtils.isEmpty(cardtypeid)) {
                    Intent intent = new Intent(MonthCardSectionActivity.this, MonthCardDetailActivity.class);
                    intent.putExtra("carnumber", carnumber);
                    intent.putExtra("sectionname", sectionname);
                    intent.putExtra("sectionid", sectionid);
                    intent.putExtra("cardtypeid", cardtypeid);
                    intent.putExtra("monthcardinfo", monthCardInfo);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.month_card_plate_list_view://点击车牌列表item，修改车牌Layout的样式，并设置TextView显示选中车牌号
                // The adapter records the tapped position first, so getSelectData returns the
                // newly tapped item.
                mMonthCardPlateAdapter.setSelectPosition(position);
                BindCarInfo bindCarInfo = mMonthCardPlateAdapter.getSelectData();
                if (bindCarInfo != null) {
                    String carnumber = bindCarInfo.getCarnumber() != null ? bindCarInfo.getCarnumber() : "";
                    setSelectText(parent, carnumber);
                    // A new plate invalidates the area and section choices: setSelectText resets
                    // their text, and reqAvaliableStation empties their adapters before reloading.
                    reqAvaliableStation();
                }
                break;
            case R.id.month_card_area_list_view://点击预约行政区列表item，修改预约行政区Layout的样式，并设置TextView显示选中预约行政区的名称
                mMonthCardAreaAdapter.setSelectPosition(position);
                ReCardSectionList sectionInfo = mMonthCardAreaAdapter.getSelectData();
                if (sectionInfo != null) {
                    String canname = sectionInfo.canname != null ? sectionInfo.canname : "";
                    setSelectText(parent, canname);
                    // Sections come from the chosen area itself, so no request is made at this
                    // level.
                    mMonthCardSectionAdapter.notifyData(sectionInfo.sectionlist);
                }
                break;
            case R.id.month_card_section_list_view://点击预约板块列表item，修改预约板块Layout的样式，并设置TextView显示选中预约板块的名称
                mMonthCardSectionAdapter.setSelectPosition(position);
                ReCardSectionInfo sectionInfoSub = mMonthCardSectionAdapter.getSelectData();
                if (sectionInfoSub != null) {
                    String sectionname = sectionInfoSub.sectionname != null ? sectionInfoSub.sectionname : "";
                    setSelectText(parent, sectionname);
                }
                break;
        }
    }

    /**
     * Closes every drop-down, writes the choice into its own header, and passes null to put the
     * placeholder back on each lower level.
     */
    private void setSelectText(View v, String selectText) {
        switch (v.getId()) {
            case R.id.month_card_plate_list_view:
                changeGoneLayout();
                changeSelectText(mTextPlate, selectText);
                changeSelectText(mTextArea, null);
                changeSelectText(mTextSection, null);
                break;
            case R.id.month_card_area_list_view:
                changeGoneLayout();
                changeSelectText(mTextArea, selectText);
                changeSelectText(mTextSection, null);
                break;
            case R.id.month_card_section_list_view:
                changeGoneLayout();
                changeSelectText(mTextSection, selectText);
                break;
        }
    }

    /**
     * 修改TextView字体颜色、内容
     */
    private void changeSelectText(TextView textView, String text) {
        // Only null means unselected. An empty string, which callers substitute for a null name,
        // still gets the selected colour and shows blank.
        if (text != null) {
            textView.setText(text);
            textView.setTextColor(getResources().getColor(R.color.text_02));
        } else {
            textView.setText("请选择");
            textView.setTextColor(getResources().getColor(R.color.text_04));
        }
    }

    /**
     * 关闭所有下拉列表Layout
     */
    private void changeGoneLayout() {
        changeShowLayout(null);
    }

    /**
     * 点击下拉列表、item后修改下拉列表Layout的样式
     */
    private void changeShowLayout(View v) {
        // For each level, the list opens only if v is its header and the list was not already
        // open. With v as the plate header and the plate list open, isPlate is false and the list
        // closes. With the area list open instead, the area list closes and the plate list opens.
        // A null v closes all three.
        boolean isPlate = mLayoutPlate.equals(v) && mListViewPlate.getVisibility() != View.VISIBLE;
        mListViewPlate.setVisibility(isPlate ? View.VISIBLE : View.GONE);
        mLayoutPlate.setSelected(isPlate);
        boolean isArea = mLayoutArea.equals(v) && mListViewArea.getVisibility() != View.VISIBLE;
        mListViewArea.setVisibility(isArea ? View.VISIBLE : View.GONE);
        mLayoutArea.setSelected(isArea);
        boolean isSection = mLayoutSection.equals(v) && mListViewSection.getVisibility() != View.VISIBLE;
        mListViewSection.setVisibility(isSection ? View.VISIBLE : View.GONE);
        mLayoutSection.setSelected(isSection);
    }
}
