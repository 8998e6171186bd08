/*
 * Lists bound plates for choosing one, followed by extra rows, and keeps the chosen plate in info.
 * getItem returns null for the extra rows, and conver draws them according to their position.
 * setData compares the new list with the old one and calls adjustPlate, which picks a plate
 * through setIndex, and setIndex tells the listener whenever the choice changes. Subclasses steer
 * this through isValidPlate, hasEnergyMark, setIndex and getNoSelectedString.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.base.CommonBaseAdapter;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

public class FastPlateAdapter extends CommonBaseAdapter<BindCarInfo> {
    /**
     * The selected plate, or null when none is chosen. Rows compare it by reference, not with
     * equals.
     */
    private BindCarInfo info;
    private boolean     isOver;

    private OnPlateChangedListener listener;

    public FastPlateAdapter(Context context, List<BindCarInfo> datas, OnPlateChangedListener listener) {
        super(context, datas);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // With isValidPlate false, isOver false and 2 plates, the count is 4: rows 0 and 1 are
        // plates, row 2 is the no-selection row and row 3 is the add-binding row. With
        // isValidPlate true, only the add-binding row is added.
        int count = super.getCount();
        if (!isValidPlate()) {
            count++;
        }
        return !isOver ? ++count : count;
    }

    @Override
    public BindCarInfo getItem(final int index) {
        // Indexes past the real data return null, which is how conver recognises the extra rows.
        return super.getCount() > index ? super.getItem(index) : null;
    }

    @Override
    public void conver(final ViewHolderBee holderBee, final BindCarInfo data, final int position) {
        final View line = holderBee.getView(R.id.item_fast_type_line);
        line.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        if (data != null) {
            ((TextView) holderBee.getView(R.id.item_tx_car_type)).setText(data.getCarnumber());
            ImageView view = (ImageView) holderBee.getView(R.id.item_cb_car_type);
            view.setImageResource(R.drawable.selector_pay_rb);
            view.setSelected(info != null ? this.info == data : false);
        } else {
            // With isOver true, the no-selection row is last; otherwise it sits just before the
            // add-binding row.
            if ((isOver && (position == getCount() - 1)) || (!isOver && (position == getCount() - 2))) {
                ((TextView) holderBee.getView(R.id.item_tx_car_type)).setText(getNoSelectedString());
                ImageView view = (ImageView) holderBee.getView(R.id.item_cb_car_type);
                view.setImageResource(R.drawable.selector_pay_rb);
                view.setSelected(info == null);
            } else {
                final TextView typeName = (TextView) holderBee.getView(R.id.item_tx_car_type);
                typeName.setText("");
                typeName.setHint("新增绑定车牌");
                ImageView view = (ImageView) holderBee.getView(R.id.item_cb_car_type);
                view.setImageResource(R.mipmap.home_roadsideparking_add);
            }
        }
    }

    protected BindCarInfo getLastTimePlate(List<BindCarInfo> carInfoList) {
        if (carInfoList != null) {
            String defaultCarPlate = SettingPreferences.getInstance().getDefaultCarPlate();
            if (defaultCarPlate != null && !defaultCarPlate.isEmpty()) {
                return getPlateInfo(carInfoList, defaultCarPlate);
            }
        }
        return null;
    }

    protected BindCarInfo getNewEnergyPlate(List<BindCarInfo> carInfoList) {
        if (carInfoList != null) {
            //从后向前查找
            for (int i = carInfoList.size() - 1; i >= 0; i--) {
                BindCarInfo info = carInfoList.get(i);
                if (info.isEnergyCar()) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first plate whose number equals carNum, or null when either input is null or
     * empty or when nothing matches.
     */
    protected BindCarInfo getPlateInfo(List<BindCarInfo> carInfoList, String carNum) {
        if (carInfoList != null 
            && !carInfoList.isEmpty()
            && carNum != null
            && !carNum.isEmpty()){
                for (BindCarInfo info:carInfoList) {
                    if(carNum.equals(info.getCarnumber())){
                        return info;
                    }
                }
        }
        return null;
    }

    /**
     * 调整选中项
     */
    public void adjustPlate(){
        // Passing true means the current selection is not kept, so the default, new-energy and
        // last-item rules decide again.
        adjustPlate(true);
    }

    /**
     * Priority: keep the current plate (only when dataChanged is false and it is still in the
     * list), then the default plate from settings, then the last new-energy plate when
     * hasEnergyMark, then the last item. An empty list selects null.
     */
    protected void adjustPlate(boolean dataChanged){
        List<BindCarInfo> carInfoList = getData();
        BindCarInfo temp = null;
        if (carInfoList == null || carInfoList.isEmpty()) {
            //就是空
        } else {
            if (!dataChanged && getInfo() != null) {
                //保留当前选中的车牌
                temp = getPlateInfo(carInfoList, getInfo().getCarnumber());
            }
            if (temp == null) {
                //尝试使用上次停车车牌
                temp = getLastTimePlate(carInfoList);
            }

            if (temp == null && hasEnergyMark()) {
                //如果有新能源车牌，就默认选中新能源
                temp = getNewEnergyPlate(carInfoList);
            }
            if (temp == null) {
                //都没有就取最后一个
                temp = carInfoList.get(carInfoList.size() - 1);
            }
        }

        setIndex(temp);
    }

    /**
     * Only added plates count as a change. With now [A, B] and input [A] it returns false, so
     * adjustPlate keeps A if A was chosen; with input [A, C] it returns true because C is new.
     */
    private boolean hasChangeData(List<BindCarInfo> now, List<BindCarInfo> input) {
        if (now == null || now.isEmpty() || input == null || input.isEmpty()) {
            //缺省时默认有变动
            return true;
        } else {
            for (BindCarInfo info : input) {
                if (null == getPlateInfo(now, info.getCarnumber())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setData(final List<BindCarInfo> data) {
        // The comparison runs before super.setData so that it still sees the previous list.
        boolean hasChangeData = hasChangeData(getData(), data);
        super.setData(data);
        adjustPlate(hasChangeData);
        notifyDataSetChanged();
    }

    public String getNoSelectedString() {
        // Four texts. With isValidPlate true: "please select a plate" when plates exist, or a
        // prompt to bind one when there are none. With it false: "skip for now" or "none".
        return isValidPlate() ? (super.getCount() > 0 ? "请选择车牌" : "请绑定车牌后自主停车") : (super.getCount() > 0 ? "暂不选择" : "暂无");
    }

    /**
     * 设置是否不显示新增绑定项
     * @param isOver
     */
    public void setOver(boolean isOver) {
        // The adapter redraws only on a real change, because isOver alters getCount and which row
        // is the no-selection row.
        if (this.isOver != isOver) {
            this.isOver = isOver;
            notifyDataSetChanged();
        }
    }

    //是否是新增绑定项
    public boolean isBindItem(int position) {
        // True only for the last row, and only while the add-binding row is shown (isOver false).
        return !isOver && (getCount() - 1) == position ? true : false;
    }

    public void setIndex(int index) {
        // A position on one of the extra rows maps to null and clears the selection.
        BindCarInfo data = getItem(index);
        setIndex(data);
    }

    protected void setIndex(BindCarInfo info) {
        if (this.info != info) {
            this.info = info;
            // The listener passed to the constructor is called without a null check, so it must
            // not be null.
            listener.onPlateChanged(info);

            notifyDataSetChanged();
        }
    }

    public BindCarInfo getInfo() {
        return info;
    }

    public boolean isOver() {
        return isOver;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fast_car_type;
    }

    /**
     * A hook for subclasses: returning false adds the no-selection row in getCount and switches
     * getNoSelectedString to its second pair of texts.
     */
    public boolean isValidPlate(){
        return true;
    }

    /**
     * When this returns true, adjustPlate prefers the last new-energy plate before falling back to
     * the last item.
     */
    public boolean hasEnergyMark(){
        return true;
    }

    public interface OnPlateChangedListener {
        void onPlateChanged(BindCarInfo info);
    }
}
