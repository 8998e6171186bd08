/*
 * Renders one row per month card, showing section name, plate, price and end time, and switches
 * colors and plate background once the card is past its deadline. convert tags each renew button
 * with its card and points it at this adapter, so a single onClick serves every row and reads the
 * card back from the tag. Because rows are reused, convert resets the road layout to horizontal on
 * each bind. Two one-shot pre-draw listeners then switch it to vertical if the name or the plate
 * text wraps.
 */
package com.lanlatro.epark.trinity.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.ui.activity.MonthCardDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MonthCardAdapter extends CommonAdapter<ResMonthCardInfo>implements View.OnClickListener{

    public MonthCardAdapter(Context context, List<ResMonthCardInfo> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.trinity_item_month_card;
    }

    @Override
    protected void convert(ViewHolder viewHolder, ResMonthCardInfo item, int position) {
        viewHolder.setText(R.id.item_month_card_road_name, item.sectionname != null ? item.sectionname : "");
        viewHolder.setText(R.id.item_month_card_plate, item.carnumber != null ? item.carnumber : "");
        viewHolder.setText(R.id.item_month_card_price, item.charge != null ? item.charge : "");
        viewHolder.setText(R.id.item_month_card_deadline, "有效期至" + (item.etime != null ? item.etime : ""));
        viewHolder.setVisible(R.id.item_month_card_deadline_image,item.isDeadline());
        View view = viewHolder.getView(R.id.item_month_card_renew);
        // The renew button is enabled only while isRenew() is false; its tag is replaced on every
        // bind, so a click always sees the card currently shown in that row.
        if (view != null) {
            view.setEnabled(!item.isRenew());
            view.setTag(item);
            view.setOnClickListener(this);
        }
        // Both branches set every color and the plate background, since a reused row may still
        // carry the other state's styling.
        if (item.isDeadline()) {
            viewHolder.setTextColor(R.id.item_month_card_road_name, mContext.getResources().getColor(R.color.text_07));
            viewHolder.setTextColor(R.id.item_month_card_plate, mContext.getResources().getColor(R.color.text_07));
            viewHolder.setBackgroundRes(R.id.item_month_card_plate, R.drawable.bg_month_card_plate_enable_shape);
            viewHolder.setTextColor(R.id.item_month_card_price, mContext.getResources().getColor(R.color.text_07));
            viewHolder.setTextColor(R.id.item_month_card_deadline, mContext.getResources().getColor(R.color.text_07));
        } else {
            viewHolder.setTextColor(R.id.item_month_card_road_name, mContext.getResources().getColor(R.color.text_02));
            viewHolder.setTextColor(R.id.item_month_card_plate, mContext.getResources().getColor(R.color.text_03));
            viewHolder.setBackgroundRes(R.id.item_month_card_plate, R.drawable.bg_month_card_plate_shape);
            viewHolder.setTextColor(R.id.item_month_card_price, mContext.getResources().getColor(R.color.text_02));
            viewHolder.setTextColor(R.id.item_month_card_deadline, mContext.getResources().getColor(R.color.text_04));
        }
        final LinearLayout layout = (LinearLayout) viewHolder.getView(R.id.item_month_card_road_layout);
        // Reset before measuring; otherwise a row that went vertical for a long name would stay
        // vertical when reused for a short one.
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final TextView tvName = (TextView) viewHolder.getView(R.id.item_month_card_road_name);
        tvName.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener(){
                    @Override
                    public boolean onPreDraw() {
                        // Removed at once so the check runs only for this bind and listeners do
                        // not pile up on a reused view.
                        tvName.getViewTreeObserver().removeOnPreDrawListener(this);
                        int lineCount = tvName.getLineCount();
                        // For example, a name that wraps to two lines gives lineCount 2, and the
                        // row stacks vertically; returning false cancels this draw pass so the row
                        // is drawn again with the new orientation.
                        if (lineCount > 1) {
                            layout.setOrientation(LinearLayout.VERTICAL);
                        }
                        return false;
                    }
                });
        final TextView tvPlate = (TextView) viewHolder.getView(R.id.item_month_card_plate);
        tvPlate.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener(){

                    @Override
                    public boolean onPreDraw() {
                        tvPlate.getViewTreeObserver().removeOnPreDrawListener(this);
                        int lineCount = tvPlate.getLineCount();
                        // Same check for the plate: wrapping in either text is enough for
                        // vertical, and neither listener switches it back.
                        if (lineCount > 1) {
                            layout.setOrientation(LinearLayout.VERTICAL);
                        }
                        return false;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Opens the detail screen only when the tagged card has a plate, a card type id and a card
        // id; otherwise the click does nothing. The screen gets these fields plus the whole card
        // under "monthcardinfo".
        ResMonthCardInfo tag = (ResMonthCardInfo) v.getTag();
        if (tag != null && !TextUtils.isEmpty(tag.carnumber) && !TextUtils.isEmpty(tag.cardtypeid) && !TextUtils.isEmpty(tag.monthcardid)) {
            Intent intent = new Intent(mContext, MonthCardDetailActivity.class);
            intent.putExtra("carnumber", tag.carnumber);
            intent.putExtra("sectionname", tag.sectionname);
            intent.putExtra("cardtypeid", tag.cardtypeid);
            intent.putExtra("monthcardid", tag.monthcardid);
            intent.putExtra("monthcardinfo", tag);
            mContext.startActivity(intent);
        }
    }
}
