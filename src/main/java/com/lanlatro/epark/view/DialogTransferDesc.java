/*
 * Shows a dialog, anchored to the bottom of the screen, with the transfer rules text passed by the
 * caller, and styles parts of that text. The span offsets are worked out from the lengths of the
 * entries in descs, not from desc itself. The close view dismisses the dialog through onClick.
 */
package com.lanlatro.epark.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanlatro.epark.R;

public class DialogTransferDesc extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Used only for its entry lengths when placing spans; the text on screen is desc, and each
     * entry ends with a newline.
     */
    private String[] descs = {
            "1.注册成功满15天后，用户方可办理转账申请，如需注销用户，请到道交中心官网（www.szrtc.cn）或辖区窗口办理；\n",
            "2. 转账到人民停车账户及建设银行免手续费，转账到其他银行手续费由用户承担；\n",
            "3. 每人每个自然月限办理转账两次，每个自然年限办理三次，每月限额2000元，每年限额6000元；\n",
            "4. 用户提交的身份证号、银行卡号及开户姓名必须真实、一致；\n",
            "5. 转账申请成功之日起，停车账户余额将于7-15个工作日内完成退费；\n",
            "6. 因用户提交的相关转账退费信息不真实、有误，导致无法完成退费的，责任由用户承担；\n",
            "7.如有疑问请致电96001。"};
    /**
     * Spans index into this text using descs lengths, so it must begin with descs[0], descs[1] and
     * descs[2] in that order; if it is shorter, setSpan throws IndexOutOfBoundsException.
     */
    private String desc;
    private TextView tv_pop_costdetail, tv_close_benth;
    private int width;
    public ItemClick itemClick;

    public interface OnCustomDialogListener {
        void back(String str);
    }

    public DialogTransferDesc(Context context, int theme) {
        super(context, theme);
    }

    public DialogTransferDesc(Context context, int width, int height, String desc) {
        super(context);
        this.width = width;
        this.desc = desc;
    }

    /**
     * 重写onCreat方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_transfer_desc);
        Window win = this.getWindow();
        // 使dialog在界面底部弹出
        win.getDecorView().setPadding(0, 0, 0, 20);
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        // Only the width is applied to the window.
        lp.width = width;
        win.setAttributes(lp);
        // 点击其他区域关闭对话框
        this.setCanceledOnTouchOutside(true);
        tv_pop_costdetail = (TextView) findViewById(R.id.tv_pop_costdetail);
        tv_close_benth = (TextView) findViewById(R.id.tv_close_benth);
        // onClick dismisses for any view, so this is the only view that needs the listener.
        tv_close_benth.setOnClickListener(this);
        setTvPopText();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // itemClick is only set from outside, and a tap dismisses the dialog only when it is
        // present.
        if (itemClick != null) {
            itemClick.onBankItemClick(position);
            dismiss();

        }
    }


    public interface ItemClick {
        void onBankItemClick(int position);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    private void setTvPopText() {
        //设置文本内容，按各条说明的长度定位高亮区域
        SpannableStringBuilder ss = new SpannableStringBuilder(desc);
        // Counting back from the end of descs[0], len-22 to len-10 is the 12 characters inside its
        // full-width parentheses, which skips the trailing "或辖区窗口办理；\n".
        ss.setSpan(new ForegroundColorSpan(Color.BLUE), descs[0].length() - 22, descs[0].length() - 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), descs[0].length() - 22, descs[0].length() - 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Bold starts at offset 1 of descs[1], which skips its leading "2", and runs to the end of
        // that entry.
        ss.setSpan(new StyleSpan(Typeface.BOLD), descs[0].length() + 1, descs[0].length() + descs[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The orange colour starts at offset 3 of descs[1], past "2. ", so the number stays
        // uncoloured.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FD761D")), descs[0].length() + 3, descs[0].length() + descs[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FD761D")), descs[0].length() + 3, descs[0].length() + descs[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // For descs[2], offset 2 skips "3.", and from there to the end of the entry the text is
        // bold and black.
        ss.setSpan(new StyleSpan(Typeface.BOLD), descs[0].length() + descs[1].length() + 2, descs[0].length() + descs[1].length() + descs[2].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), descs[0].length() + descs[1].length() + 2, descs[0].length() + descs[1].length() + descs[2].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), descs[0].length() + 12, descs[0].length() + 11 + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Counting back from the end of descs[1], -14 to -2 is the 12 characters "其他银行手续费由用户承担",
        // which leaves out the final "；\n".
        ss.setSpan(new UnderlineSpan(), descs[0].length() + descs[1].length() - 14, descs[0].length() + descs[1].length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_pop_costdetail.setText(ss);
    }
}
