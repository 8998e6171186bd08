/*
 * Shows a list dialog, centred, of strings from a caller's adapter at a given window size; a tap
 * passes the row position to an ItemClick callback and then closes the dialog. Only the
 * five-argument constructor supplies the adapter, the size and the callback.
 */
package com.lanlatro.epark.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanlatro.epark.R;

public class DialogSelectTranBank extends Dialog implements AdapterView.OnItemClickListener {

    ArrayAdapter<String> bankAdapter;
    private ListView listView;
    private int height, width;
    public ItemClick itemClick;

    public interface OnCustomDialogListener {
        void back(String str);
    }

    public DialogSelectTranBank(Context context, int theme) {
        super(context, theme);
    }

    /**
     * width and height go straight into the window's LayoutParams, so they are pixel sizes or
     * LayoutParams constants such as MATCH_PARENT.
     */
    public DialogSelectTranBank(Context context, ArrayAdapter<String> bankAdapter, int width, int height, ItemClick itemClick) {
        super(context);
        this.bankAdapter = bankAdapter;
        this.width = width;
        this.height = height;
        this.itemClick = itemClick;
    }

    /**
     * 重写onCreat方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_transfer_bank);
        Window win = this.getWindow();
        // 使dialog在界面居中弹出
        win.getDecorView().setPadding(20, 0, 20, 0);
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        // Set after setContentView so that the requested size overrides the window's default size.
        lp.height = height;
        lp.width = width;
        win.setAttributes(lp);
        // 点击其他区域关闭对话框
        this.setCanceledOnTouchOutside(true);
        listView = (ListView) findViewById(R.id.bank_listview_select2);
        listView.setAdapter(bankAdapter);
        listView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a callback, the tap does nothing and the dialog stays open.
        if (itemClick != null) {
            itemClick.onBankItemClick(position);
            dismiss();

        }
    }


    public interface ItemClick {
        void onBankItemClick(int position);
    }

}
