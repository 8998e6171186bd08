/*
 * Builds a fixed 40-cell pad of province abbreviations followed by spacers and a delete key.
 * Visible cells forward clicks to an optional OnTextItemOnClickListener, which receives the
 * clicked TextView.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatro.epark.R;

public class CityNameAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private String province="京";
    private OnTextItemOnClickListener onTextItemOnClickListener;
    private String[] provinces = {"京", "沪", "浙", "苏", "粤", "鲁", "晋","冀",
            "豫", "川", "渝", "辽", "吉", "黑", "皖", "鄂", "湘", "赣","闽","陕", "甘",
            "宁", "蒙", "津", "贵", "云", "桂", "琼", "青", "新", "藏"
    };

    public CityNameAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The 31 abbreviations plus 9 extra cells give 40: positions 31 to 38 are spacers and
        // position 39 is the delete key.
        return provinces.length + 9;
    }

    @Override
    public Object getItem(int position) {
        // The position itself is returned as the item, because the cell contents come from
        // provinces inside getView.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = null;
        // Position 30 is the last index of provinces. Every call inflates a fresh TextView, and
        // convertView is not reused.
        if (position <=30) {
            view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_bind_carnum_ctiy_belong_check_text, null);
            view.setText(provinces[position]);
            view.setGravity(Gravity.CENTER);
            view.setClickable(true);
            view.setOnClickListener(this);
        } else {
            // In this branch the position is always above 30, so positions 31 to 38 become
            // invisible spacers and only position 39 gets the delete background.
            if (position>30 && position < 39) {
                 view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_bind_carnum_ctiy_belong_check_text, null);
                view.setBackgroundResource(R.color.transparent);
                view.setVisibility(View.INVISIBLE);
            } else {
                view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_bind_carnum_ctiy_belong_check_text, null);
                view.setBackgroundResource(R.drawable.parking_bind_delete);
                view.setClickable(true);
                view.setOnClickListener(this);
            }
        }
        return view;
    }

    public void setOnTextItemOnClickListener(OnTextItemOnClickListener listener){
        this.onTextItemOnClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped when no listener has been set.
        if (onTextItemOnClickListener != null) {
            onTextItemOnClickListener.onTextItemOnClick(v);
        }
    }

    public interface OnTextItemOnClickListener{
        void onTextItemOnClick(View v);
    }
}
