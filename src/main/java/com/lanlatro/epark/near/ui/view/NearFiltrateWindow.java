/*
 * Shows a drop-down list of map filter categories and reports the chosen category type to a
 * listener. The constructor builds the list once from the Configurator. It puts an entry of type 0
 * first, then adds either three built-in categories with their support and open flags or one entry
 * per configured item. The adapter counts and displays only entries marked show, and showToBottom
 * opens the popup only when that visible list offers a real choice. Tapping an open entry passes
 * the popup helper and the entry's type to the listener; tapping a closed one may show a toast
 * instead.
 */
package com.lanlatro.epark.near.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.publics.helper.PopupWindowHelper;
import com.lanlatro.epark.util.TagUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NearFiltrateWindow implements View.OnClickListener,
        MultiItemTypeAdapter.OnItemClickListener {

    private Activity mActivity;
    private BeanCommonAdapter mAdapter;
    private View mView;

    private PopupWindowHelper mHelper;

    public NearFiltrateWindow(Activity mActivity) {
        this.mActivity = mActivity;

        mView = LayoutInflater.from(mActivity).inflate(R.layout.window_near_filtrate, null);

        // Clicks on the background layout reach onClick and close the popup.
        mView.findViewById(R.id.window_near_filtrate_layout).setOnClickListener(this);

        RecyclerView mRecyclerView = (RecyclerView) mView.findViewById(R.id.window_near_filtrate_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        DividerItemDecoration mItemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        mItemDecoration.setDrawable(mActivity.getResources().getDrawable(R.drawable.divider_vertical_01));
        mRecyclerView.addItemDecoration(mItemDecoration);

        List<Bean> mList = new ArrayList<>();
        initData(mList);

        mAdapter = new BeanCommonAdapter(mActivity, mList);

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
    }

    public void showToBottom(View mAnchor) {
        // Nothing is shown when isShow finds no real choice. The helper is created on the first
        // show and reused, and a call made while the popup is already showing does nothing.
        if (mAdapter != null && mAdapter.isShow()) {
            if (mHelper == null) {
                mHelper = new PopupWindowHelper(mActivity);
                mHelper.setFocusableTouch(false,false);
                mHelper.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mHelper.setAnimationStyle(R.style.AnimFade);
            }

            if (!mHelper.isShowing()) {
                mHelper.showAsDropDown(mView, mAnchor, 1.0f);
            }
        }
    }

    private void initData(List<Bean> list) {
        list.clear();

        list.add(new Bean(0, "全部"));

        List<ItemConfigure> mList = Configurator.trinity().getList();

        // With no configured item list, the three fixed categories take their show and open flags
        // from the Configurator's global switches.
        if (mList == null || mList.isEmpty()) {

            list.add(new Bean(1, "路边停车", Configurator.trinity().isSupportRoadParking(), Configurator.trinity().isOpenRoadParking()));
            list.add(new Bean(2, "停车场", Configurator.trinity().isSupportParkingLot(), Configurator.trinity().isOpenParkingLot()));
            list.add(new Bean(3, "充电桩", Configurator.trinity().isSupportCharging(), Configurator.trinity().isOpenCharging()));
        } else {
            // Items keep their configured order. The three known flags map to fixed types 1 to 3
            // and fixed names, any other item is added with its own what value and name, and items
            // whose what is -1 are dropped.
            for (ItemConfigure mConfigure : mList) {
                String mFlag = mConfigure.getFlag();
                if ("TYPE_PARK_ROAD".equals(mFlag)) {
                    list.add(new Bean(1, "路边停车", mConfigure.isShow(), mConfigure.isOpen()));
                } else if ("TYPE_PARKING_LOT".equals(mFlag)) {
                    list.add(new Bean(2, "停车场", mConfigure.isShow(), mConfigure.isOpen()));
                } else if ("TYPE_PARK_CHARGE".equals(mFlag)) {
                    list.add(new Bean(3, "充电桩", mConfigure.isShow(), mConfigure.isOpen()));
                } else if (mConfigure.getWhat() != -1) {
                    list.add(new Bean(mConfigure.getWhat(), mConfigure.getName(), mConfigure.isShow(), mConfigure.isOpen()));
                }
            }
        }
    }

    public boolean dismiss() {
        if (mHelper != null && mHelper.isShowing()) {
            // Returns true only when a showing popup was closed, so callers can tell whether
            // anything happened.
            mHelper.dismissPopupWindow();

            return true;
        }

        return false;
    }

    public void setSelectedChangedListener(onSelectedChangedListener mSelectedChangedListener) {
        this.mSelectedChangedListener = mSelectedChangedListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.window_near_filtrate_layout) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The position is an index among visible rows and is mapped through getListItem, which
        // skips hidden entries.
        if (mAdapter != null && mSelectedChangedListener != null) {
            Bean mBean = mAdapter.getListItem(position);
            if (mBean != null) {
                // Closed entries never reach the listener; the not-opened toast appears only when
                // the Configurator enables that prompt.
                if (mBean.open) {
                    mSelectedChangedListener.onSelectedChanged(mHelper, mBean.type);
                } else if(Configurator.trinity().isShowNotOpenPrompt()){
                    TagUtil.showToast(mActivity, mActivity.getString(R.string.tips_not_opened));
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Stays null until setSelectedChangedListener is called; until then, item taps are ignored.
     */
    private onSelectedChangedListener mSelectedChangedListener;

    public interface onSelectedChangedListener {
        void onSelectedChanged(PopupWindowHelper helper, int type);
    }

    private class BeanCommonAdapter extends CommonAdapter<Bean> {

        public BeanCommonAdapter(Context context, List<Bean> datas) {
            super(context, datas);
        }

        @Override
        protected int getItemViewLayoutId() {
            return R.layout.window_near_filtrate_item;
        }

        @Override
        protected void convert(ViewHolder holder, Bean bean, int position) {
            // Rows show only the name; the type and the open flag are read when a row is tapped.
            holder.setText(R.id.window_near_filtrate_tx, bean.name);
        }

        /**
         * Zero or one visible entry leaves nothing to pick. Two visible entries where one has type
         * 0 leave a single real category, for example type 0 plus the parking lot entry, so the
         * result is false. Two real categories, or three or more visible entries, return true.
         */
        public boolean isShow() {
            int mCount = getListCount();

            if (mCount <= 1) {
                return false;
            } else if (mCount == 2){
                for (int i = 0; i < mCount; i++){
                    if (getListItem(i).type == 0){
                        return false;
                    }
                }
            }

            return true;
        }

        /**
         * 只统计需要显示的项
         */
        @Override
        public int getListCount() {
            // A null data list counts as zero; hidden entries are skipped, so the count can be
            // smaller than the list size.
            int mCount = 0;

            if (mList != null) {
                for (Bean mBean : mList) {
                    if (mBean.show)
                        ++mCount;
                }
            }

            return mCount;
        }

        /**
         * 按显示项的位置取数据
         */
        @Override
        public Bean getListItem(int position) {
            // Walks the full list and counts only shown entries. With type 0 shown, road parking
            // hidden and parking lot shown, position 1 returns the parking lot entry. A position
            // beyond the visible entries falls back to the parent's lookup by raw index.
            if (mList != null) {
                int mCount = 0;

                for (Bean mBean : mList) {
                    if (mBean.show) {
                        if (mCount == position) {
                            return mBean;
                        } else {
                            ++mCount;
                        }
                    }
                }
            }

            return super.getListItem(position);
        }
    }

    /**
     * Filter entry: type is the value the listener receives and name is the row label. show
     * decides whether the entry is listed at all, and open decides whether a tap is forwarded; the
     * two-argument constructor sets both flags to true.
     */
    public class Bean {

        public Bean(int type, String name) {
            this(type, name, true, true);
        }

        public Bean(int type, String name, boolean show, boolean open) {
            this.type = type;
            this.name = name;
            this.show = show;
            this.open = open;
        }

        public int type;
        public String name;
        public boolean show;
        public boolean open;
    }
}
