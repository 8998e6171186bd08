/*
 * Bottom popup that lists strings and reports which row was tapped. The popup, its list and its
 * adapter are built on the first showBottomPop and reused after that. The tag passed to
 * showBottomPop is stored and handed back with the row position through the CallBack, and then the
 * popup hides. setTxPs and hideBottomPop depend on that first show having built the views.
 */
package com.lanlatro.epark.publics.helper.mvp.functionutil.utilimpl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.BottomPopViewAdpater;
import com.lanlatro.epark.publics.helper.mvp.functionutil.BottomPopViewUtil;
import com.lanlatro.epark.view.PopupBasic;

import java.util.List;

/**
 * 下方弹窗
 */
public class BottomPopViewUtilImpl implements BottomPopViewUtil, View.OnClickListener {

    private Activity context;
    private PopupBasic popupBasic;
    private ListView listViewPop;
    private View parentView;
    private BottomPopViewAdpater adpater;
    private Object tag;
    private List<String> listContents;
    private CallBack callBack;
    private TextView txPs;
    private View viewParentPs;


    public BottomPopViewUtilImpl(Activity context) {
        this.context = context;
    }


    public BottomPopViewUtilImpl(Activity context, List<String> listContents) {
        this.context = context;
        this.listContents = listContents;
    }


    @Override
    public void showBottomPop(Object tag) {
        this.tag = tag;
        if (popupBasic == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            parentView = layoutInflater.inflate(R.layout.pop_bottom_view, null);
            popupBasic = new PopupBasic(context.getWindow(), parentView, -1, -1);
            listViewPop = (ListView) parentView.findViewById(R.id.list_plate_number);
            parentView.findViewById(R.id.pop_bottom_empty).setOnClickListener(this);
            adpater = new BottomPopViewAdpater(context, listContents);
            listViewPop.setOnItemClickListener(new PlateItemListener());
            popupBasic.setClickOutsideClose(true);
            popupBasic.getPopupWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The activity reference is dropped once the views exist; later calls skip this block
            // because popupBasic is no longer null, so they never need context.
            context = null;
        }
        // A show request while the popup is already visible does nothing; the adapter is attached
        // again each time the popup opens.
        if (!popupBasic.isShowing()) {
            popupBasic.show(parentView.findViewById(R.id.pop_plate_parent), Gravity.BOTTOM, 0, 0, 0.6f);
            listViewPop.setAdapter(adpater);
        }
    }

    @Override
    public void showBottomPop() {
        showBottomPop(null);
    }

    @Override
    public void setTxPs(String txPs) {
        // Null or empty text leaves the note area as it was, which is hidden if no text was ever
        // set.
        if(TextUtils.isEmpty(txPs)){
            return;
        }
        // The note views are looked up and made visible on the first non-empty text; parentView
        // must already exist from showBottomPop.
        if (this.txPs == null) {
            this.txPs = (TextView) parentView.findViewById(R.id.pop_tx_ps);
            viewParentPs = parentView.findViewById(R.id.pop_ps_parent);
            viewParentPs.setVisibility(View.VISIBLE);
        }
        this.txPs.setText(txPs);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pop_bottom_empty) popupBasic.hide();
    }

    @Override
    public void hideBottomPop() {
        popupBasic.hide();
    }

    @Override
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


    private class PlateItemListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Without a callback the tap is ignored and the popup stays open.
            if (callBack != null) {
                callBack.onClickItem(tag, position);
                popupBasic.hide();
            }
        }
    }
}
