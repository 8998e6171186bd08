/*
 * Binds every non-head row of the about screen in a multi-type grid list. isForViewType claims
 * each item whose flag is not ITEM_ABOUT_HEAD, so this delegate and AboutHeadItemView split all
 * items between them, including items with a null flag. convert sets the divider, arrow and name,
 * then onExtend resets the right-hand text view and fills it according to the item's flag.
 * getSpanSize lets an item take a fixed number of columns or the full row.
 */
package com.lanlatro.epark.mine.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class AboutCommonItemView extends ItemViewGridDelegate<ItemConfigure> {
    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return !"ITEM_ABOUT_HEAD".equals(item.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, final ItemConfigure item, int position) {
        //分割线
        holder.setVisible(R.id.item_divider_space, item.isSeparateDown() ? View.VISIBLE : View.GONE);
        holder.setVisible(R.id.item_divider_line, item.isSeparateDown() ? View.GONE : View.VISIBLE);
        // The arrow is made visible on every bind so that a recycled row does not keep the hidden
        // state that onExtend sets for rows showing a remark value.
        holder.setVisible(R.id.item_about_arrow, View.VISIBLE);
        // A null name is bound as empty text, so the previous row's name does not stay on a
        // recycled holder.
        holder.setText(R.id.item_about_name, item.getName() != null ? item.getName() : "");
        onExtend(holder,item,position);
    }

    @Override
    public int getSpanSize(int position, ItemConfigure item, int count, int size) {
        // A positive configured span wins; zero or a negative value falls back to size, the full
        // span count. For example, spanSize 0 in a 4-column grid gives 4, and the row fills its
        // width.
        return item.getSpanSize() > 0 ? item.getSpanSize() : size;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_about_common;
    }

    /**
     * Customises the row by flag. The size, color and text of the right-hand text view are reset
     * first, because a recycled holder would otherwise keep a previous row's remark or styling.
     * Flags not listed in the switch keep these defaults.
     */
    private void onExtend(ViewHolder holder, final ItemConfigure item, int position){
        String flag = item.getFlag();
        TextView textView = holder.getView(R.id.item_about_direction);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.getContext().getResources().getDimension(R.dimen.text_14));
        textView.setTextColor(holder.getContext().getResources().getColor(R.color.text_04));
        textView.setText("");
        switch (flag){
            case "ITEM_ABOUT_APPLICATION":
                // The name set in convert is replaced with the about_application string formatted
                // with the app name, so item.getName() is ignored for this flag.
                holder.setText(R.id.item_about_name, holder.getContext().getString(R.string.about_application,
                        holder.getContext().getString(R.string.app_name)));
                break;
            case "ITEM_ABOUT_VERSION":
                // A value is shown only when the remark is non-empty, and then it takes the
                // arrow's place; an empty remark leaves the arrow and a blank value.
                if (!TextUtils.isEmpty(item.getRemark())){
                    holder.setVisible(R.id.item_about_arrow, View.GONE);
                    textView.setTextColor(holder.getContext().getResources().getColor(R.color.text_theme_04));
                    textView.setText(item.getRemark());
                }
                break;
            case "ITEM_ABOUT_WEBSITE":
                if (!TextUtils.isEmpty(item.getRemark())){
                    holder.setVisible(R.id.item_about_arrow, View.GONE);
                    textView.setTextColor(holder.getContext().getResources().getColor(R.color.text_theme_01));
                    textView.setText(item.getRemark());
                }
                break;
            case "ITEM_ABOUT_PHONE":
                // The remark is only a fallback: a non-empty servicetel from
                // HomePresenter.getBaseInfo() takes precedence, and a null base info or blank
                // number leaves the remark in use.
                String servicetel = item.getRemark();
                BaseInfoModel bim = HomePresenter.getBaseInfo();
                if (bim != null && bim.servicetel != null && !bim.servicetel.isEmpty()) {
                    servicetel = bim.servicetel;
                }
                if (!TextUtils.isEmpty(servicetel)){
                    holder.setVisible(R.id.item_about_arrow, View.GONE);
                    textView.setTextColor(holder.getContext().getResources().getColor(R.color.text_theme_01));
                    textView.setText(servicetel);
                }
                break;
            case "ITEM_ABOUT_WORKTIME":
                if (!TextUtils.isEmpty(item.getRemark())){
                    holder.setVisible(R.id.item_about_arrow, View.GONE);
                    textView.setText(item.getRemark());
                    // The single-argument setTextSize uses sp units, unlike the pixel dimension
                    // applied during the reset in onExtend.
                    textView.setTextSize(13);
                }
                break;
        }
    }
}
