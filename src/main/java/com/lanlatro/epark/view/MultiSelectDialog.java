/*
 * Shows a full-screen dialog listing options with checkboxes and hands the ticked ones to a
 * listener on submit. The options, the selection list and a cap on how many may be ticked are
 * fields that the row binder reads on every bind, so replacing them and notifying the adapter
 * redraws the list. show(options, selected, limit) first shows the dialog so that onCreate has
 * built mAdapter before it is touched. The selection list is the caller's own list object, changed
 * in place and passed as is to the listener.
 */
package com.lanlatro.epark.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import urils.lanlatro.com.ecarutils.Utils.ToastUtils;

public class MultiSelectDialog<T extends MultiSelectDialog.SelectOption> extends Dialog {

    private CommonAdapter<T> mAdapter;
    private String title;
    private TextView titleView;
    private TextView selectAllView;
    private OnSelectListener<T> listener;
    private List<T> options = new ArrayList<>();
    private List<T> selectItems = new ArrayList<>();
    /**
     * Maximum number of ticked rows; stays 0 until show(options, selectItems, uselimit) sets it,
     * and at 0 every tap on an unticked row is refused.
     */
    private int uselimit;

    public interface OnSelectListener<T extends SelectOption> {
        void onSelect(List<T> result);
    }

    public interface SelectOption {
        String getText();
    }

    public MultiSelectDialog(Context context, String title) {
        super(context);
        this.title = title;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_select_dialog);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // MATCH_PARENT both ways, so the window fills the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0;
        lp.verticalMargin = 0;
        dialogWindow.setAttributes(lp);
        titleView = ((TextView) findViewById(R.id.head_title));
        titleView.setText(title);
        selectAllView = (TextView) findViewById(R.id.btn_select_all);
        if (selectAllView != null) {
            // Selects the first uselimit options in list order, replacing any earlier selection; a
            // negative limit selects nothing and a limit above the option count selects all.
            // Example: limit 3 with 5 options ticks options 0, 1 and 2.
            selectAllView.setOnClickListener(v -> {
                if (options != null && !options.isEmpty()) {
                    if (selectItems == null) {
                        selectItems = new ArrayList<>();
                    } else {
                        selectItems.clear();
                    }
                    int to = uselimit < 0 ? 0 : uselimit;
                    if (to > options.size()) to = options.size();
                    for (int i = 0; i < to; i++) {
                        selectItems.add(options.get(i));
                    }
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                }
            });
        }

        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // The listener gets the live selection list, not a copy.
            dismiss();
            if (listener != null) {
                listener.onSelect(selectItems);
            }
        });

        RecyclerView select_listview = (RecyclerView) findViewById(R.id.select_listview);
        select_listview.setAdapter(mAdapter = new CommonAdapter<T>(getContext(), options) {
            @Override
            protected void convert(ViewHolder holder, T option, int position) {
                holder.setText(R.id.textview, option.getText());
                CheckBox checkBox = holder.getView(R.id.checkbox);
                // Tick state is read from selectItems on every bind, so recycled rows show the
                // right state; contains relies on the option type's equals.
                checkBox.setChecked(selectItems.contains(option));
                holder.itemView.setOnClickListener(v -> {
                    if (selectItems.contains(option)) {
                        selectItems.remove(option);
                    } else {
                        // Once the cap is reached the tap is refused with a toast and the box is
                        // left unticked.
                        if (selectItems.size() >= uselimit) {
                            checkBox.setChecked(false);
                            ToastUtils.showToastShort(holder.getContext(), "超出可选车场数量");
                            return;
                        }
                        selectItems.add(option);
                    }
                    // The box is toggled by hand because the row click, not the checkbox itself,
                    // changes the selection.
                    checkBox.setChecked(!checkBox.isChecked());
                });
            }

            @Override
            protected int getItemViewLayoutId() {
                return R.layout.item_multi_select_item;
            }
        });
        select_listview.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setSelectItems(List<T> selectItems) {
        this.selectItems = selectItems;
    }

    public void setOptions(List<T> options) {
        this.options = options;
    }

    public void setOnSelectListener(OnSelectListener<T> listener) {
        this.listener = listener;
    }

    public void show(List<T> options, List<T> selectItems, int uselimit) {
        // Runs first so onCreate has created mAdapter; the new lists then replace whatever the
        // first bind may have used.
        this.show();
        this.options = options;
        this.selectItems = selectItems;
        this.uselimit = uselimit;
        mAdapter.setList(options);
        mAdapter.notifyDataSetChanged();
    }
}
