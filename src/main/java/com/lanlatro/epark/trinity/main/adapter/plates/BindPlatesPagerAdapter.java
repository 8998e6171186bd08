/*
 * Pager of bound plates for the home screen, with one page per plate plus a trailing bind page
 * unless the over-limit flag is set. The bind page is inflated once in the constructor and reused.
 * Plate pages are inflated on demand, cached by position in mViewList and rebound whenever the
 * pager asks for them. Taps on a plate card or on the bind button go to one listener along with
 * the plate list.
 */
package com.lanlatro.epark.trinity.main.adapter.plates;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.trinity.main.adapter.HomeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的作用：首页：绑定车牌
 */

public class BindPlatesPagerAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * Plate page views indexed by position. A view is reused for the same position and is never
     * removed from this list.
     */
    private List<View> mViewList = new ArrayList<>();
    private List<BindCarInfo> mInfoList = new ArrayList<>();
    private View mBindPlatesView;
    private ViewPager mViewPager;
    private HomeAdapter.OnBindPlatesClickListener mOnBindPlatesClickListener;

    private boolean isOverBindPlates;

    public BindPlatesPagerAdapter(ViewPager viewPager) {
        mViewPager = viewPager;
        // The bind page is inflated against the pager without being attached; instantiateItem adds
        // it to the container when needed.
        mBindPlatesView = LayoutInflater.from(getContext()).inflate(getUnbindPageLayoutId(), getViewPager(), false);
        mBindPlatesView.findViewById(R.id.page_bind_plates_btn).setOnClickListener(this);
    }

    private ViewPager getViewPager() {
        return mViewPager;
    }

    public Context getContext() {
        return getViewPager().getContext();
    }

    /**
     * Empty or null tips hide the tips text on the bind page instead of showing a blank line.
     */
    public void setTips(String tips) {
        TextView tipsView = (TextView) mBindPlatesView.findViewById(R.id.page_bind_plates_tips);
        if (!TextUtils.isEmpty(tips)) {
            tipsView.setText(tips);
            tipsView.setVisibility(View.VISIBLE);
        } else {
            tipsView.setVisibility(View.GONE);
        }
    }

    public void addAll(List<BindCarInfo> list) {
        // Replaces the plates in place. A null list leaves only the bind page, if it is shown.
        mInfoList.clear();
        if (list != null)
            mInfoList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Plates plus one bind page when not over the limit: two plates give 3 pages, or 2 pages
        // once over the limit.
        int count = 0;
        if (mInfoList != null && !mInfoList.isEmpty())
            count = mInfoList.size();
        if (!isOverBindPlates)
            count++;
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-create every page on
        // notifyDataSetChanged, so plate data and the presence of the bind page are re-evaluated.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // The position right after the last plate is the bind page: with two plates that is
        // position 2.
        if (mInfoList.size() == position && !isOverBindPlates) {
            view = mBindPlatesView;
        } else if (position < mViewList.size()) {
            view = mViewList.get(position);
            ViewHolder holder = (ViewHolder) view.getTag();
            // The card carries its current position as its tag so onClick can find the matching
            // plate.
            if (holder.layout != null)
                holder.layout.setTag(position);
            onBindViewHolder(getContext(), holder, mInfoList.get(position), position);
        } else {
            view = LayoutInflater.from(getContext()).inflate(getBindPageLayoutId(), getViewPager(), false);
            ViewHolder holder = new ViewHolder(view, position);
            view.setTag(holder);
            if (holder.layout != null)
                holder.layout.setTag(position);
            onBindViewHolder(getContext(), holder, mInfoList.get(position), position);
            mViewList.add(view);
        }
        container.addView(view);
        return view;
    }

    /**
     * Shows the formatted number, or "--" when it is missing, sets the verified and energy badges,
     * and picks the card background by energy type.
     */
    protected void onBindViewHolder(Context context, ViewHolder holder, BindCarInfo bindCarInfo, int position) {
        String carNumber = bindCarInfo.getCarnumberFormat();
        holder.number.setText(carNumber != null ? carNumber : "--");
        holder.verified.setVisibility(bindCarInfo.isVerified() ? View.VISIBLE : View.GONE);
        holder.energy.setVisibility(bindCarInfo.isEnergyCar() ? View.VISIBLE : View.GONE);
        holder.layout.setBackgroundResource(bindCarInfo.isEnergyCar() ? R.drawable.bg_bind_plates_energy : R.drawable.bg_bind_plates_normal);
    }

    @Override
    public void onClick(View view) {
        if (mOnBindPlatesClickListener != null) {
            int id = view.getId();
            int position = -1;
            BindCarInfo bindCarInfo = null;
            // Only a plate card resolves a plate, and its tag must be an in-range Integer,
            // otherwise position stays -1 and the plate stays null. The bind button reports -1,
            // null and true.
            if (id == R.id.page_bind_plates_layout) {
                if (view.getTag() instanceof Integer)
                    position = (Integer) view.getTag();
                if (mInfoList != null && position >= 0 && position < mInfoList.size())
                    bindCarInfo = mInfoList.get(position);
            }
            mOnBindPlatesClickListener.onBindPlatesClick(mInfoList, bindCarInfo, position, id == R.id.page_bind_plates_btn);
        }
    }

    /**
     * Only a change of the flag triggers a refresh, which adds or removes the bind page.
     */
    public void onOverBindPlatesCount(boolean isOverBindPlates, int maxBind, int bindCount) {
        if (this.isOverBindPlates != isOverBindPlates) {
            this.isOverBindPlates = isOverBindPlates;
            notifyDataSetChanged();
        }
    }

    public void setOnBindPlatesClickListener(HomeAdapter.OnBindPlatesClickListener onBindPlatesClickListener) {
        mOnBindPlatesClickListener = onBindPlatesClickListener;
    }

    protected int getBindPageLayoutId() {
        return R.layout.trinity_page_bind_plates;
    }

    protected int getUnbindPageLayoutId() {
        return R.layout.trinity_page_unbind_plates;
    }

    public class ViewHolder {

        public int position;

        public View view;
        public View layout;
        public View verified;
        public View energy;
        public TextView number;

        public ViewHolder(View view, int position) {
            this.position = position;
            this.view = view;
            layout = view.findViewById(R.id.page_bind_plates_layout);
            verified = view.findViewById(R.id.page_bind_plates_verified);
            number = (TextView) view.findViewById(R.id.page_bind_plates_number);
            energy = view.findViewById(R.id.page_bind_plates_energy);
            // Each plate card reports its taps to the outer adapter's onClick.
            layout.setOnClickListener(BindPlatesPagerAdapter.this);
        }
    }

}
