/*
 * Supplies a fixed 30-key input pad of letters, three extra characters, two blank gaps and a
 * delete key. Each row view is the inflated TextView itself. Blank slots are hidden, and each
 * visible key forwards its clicks to the OnTextItemOnClickListener set by the caller.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.base.CommonBaseAdapter;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.Arrays;
import java.util.List;

public class CityCharAdapter extends CommonBaseAdapter<String> implements View.OnClickListener {
    private OnTextItemOnClickListener onTextItemOnClickListener;

    public  CityCharAdapter(Context context){
        // Indexes 20 and 28 are null, so they become invisible spacers. Index 29, "key_delete", is
        // drawn as the delete icon instead of as text.
        this(context,Arrays.asList("Q","W","E","R","T","Y","U","P","港","澳","A","S","D","F","G","H","J","K","L","学",null,"Z","X","C","V","B","N","M",null,"key_delete"));
    }

    private CityCharAdapter(Context context, List<String> datas) {
        super(context, datas);
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_bind_carnum_ctiy_belong_check_text;
    }

    @Override
    public void conver(final ViewHolderBee holderBee, final String data,final int position) {
        // The convert view is cast directly to TextView, so the item layout's root must be a
        // TextView.
        final TextView view = (TextView) holderBee.getConvertView();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        final String item = getItem(position);
        // Blank entries stay in the list and only turn INVISIBLE, so they still take up their slot
        // and the keys after them keep their positions.
        if (item == null || item.isEmpty()) {
            view.setBackgroundResource(R.color.transparent);
            view.setVisibility(View.INVISIBLE);
        } else {
            if ("key_delete".equals(item)) {
                view.setBackgroundResource(R.drawable.parking_bind_delete);
            } else {
                view.setText(item);
                view.setGravity(Gravity.CENTER);
            }
            //I 和 O 不能点击
            if ("I".equals(item)||"O".equals(item)) {
                view.setClickable(false);
                view.setEnabled(false);
                view.setOnClickListener(null);
            } else {
                view.setEnabled(true);
                view.setClickable(true);
                view.setOnClickListener(this);
            }
        }
    }

    public  void setOnTextItemOnClickListener(OnTextItemOnClickListener listener){
        this.onTextItemOnClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // A listener must be set before any key can be clicked, because this call is made without
        // a null check and would throw NullPointerException.
        onTextItemOnClickListener.onTextItemOnClick(v);
    }

    public interface OnTextItemOnClickListener{
        void onTextItemOnClick(View v);
    }

}
