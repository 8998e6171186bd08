/*
 * An activity prompt dialog built on custom_dialog. Its views are found in onStart, so most
 * setters need the dialog to have been shown first. It offers the same setters as PromptDialog but
 * has no bottom gif. Titles, button texts, listeners and the message are all set after show(), and
 * the back key is consumed.
 */
package com.lanlatro.epark.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;

/**
 * Description ：APP活动核心提示对话框
 */
public class PromptDialogact extends Dialog {
    /**
     * Used to size the prompt layout in initView.
     */
    Context context;
    private View onlyOneView;
    private TextView twoButtonView;
    private TextView tvMsg;
    private Prompt_Button btnCal, btnSub;
    private ImageView iv_result_img;
    private View ivPromoCancel;

    /**
     * Falls back to the CustomProgressDialog theme.
     */
    public PromptDialogact(Context context) {
        this(context, R.style.CustomProgressDialog);
    }

    public PromptDialogact(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only inflates; the fields stay null until initView runs from onStart.
        setContentView(R.layout.custom_dialog);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the fields are bound again each time the dialog is shown.
        initView();
    }

    private void initView() {
        // Looks up the layout by prompt_layout_act, the root id used by custom_dialog.
        View prompt_layout = findViewById(R.id.prompt_layout_act);
        AppUiUtil.setViewsWith(context, 0.78, prompt_layout);
        onlyOneView = findViewById(R.id.only_one_button);
        twoButtonView = (TextView) findViewById(R.id.two_button_tv);
        tvMsg = (TextView) findViewById(R.id.prompt_text);
        iv_result_img = (ImageView) findViewById(R.id.iv_result_img);
        ivPromoCancel = findViewById(R.id.iv_promo_cancel);
        initBtn();
    }

    private void initBtn() {
        btnSub = (Prompt_Button) findViewById(R.id.prompt_sub);
        btnCal = (Prompt_Button) findViewById(R.id.prompt_cal);
        btnCal.setButtonGoneListener(new Prompt_Button.ButtonGoneListener() {
            @Override
            public void cancelGoneCallBack() {

            }
        });
    }

    /**
     * The single-button view is always hidden, and the message is centred whatever the flag.
     */
    public void setTopTipsStyle(boolean is) {  //提示对话框顶部样式
        twoButtonView.setVisibility(is ? View.VISIBLE : View.GONE);
        onlyOneView.setVisibility(View.GONE);
        setContentGravity(Gravity.CENTER);
    }


    /**
     * VIP优惠券单独样式
     *
     * @param isPromoCk
     * @param isClick
     */
    public void setSubmitState(boolean isPromoCk, boolean isClick) {
        // The result image and the title are exclusive depending on the promo flag.
        iv_result_img.setVisibility(isPromoCk ? View.VISIBLE : View.GONE);// 是否选择
        twoButtonView.setVisibility(isPromoCk ? View.GONE : View.VISIBLE);
        if (isPromoCk) {
            // The enabled flag is updated only while the image is visible.
            iv_result_img.setEnabled(isClick);
        }
    }

    /**
     * With a title the message gets a top margin of 0 and centred text. Without one it gets a 25dp
     * margin and left gravity.
     */
    public void setReminderVisi(boolean is) {//提醒自己付款对话框样式
        twoButtonView.setVisibility(is ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams layoutParams = tvMsg.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        // Margins are changed only for MarginLayoutParams; gravity applies in either case.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        }
        if (is) {
            if (marginLayoutParams != null) {
                marginLayoutParams.topMargin = 0;
            }
            setContentGravity(Gravity.CENTER);
        } else {
            if (marginLayoutParams != null) {
                marginLayoutParams.topMargin = DataFormatUtil.setDip2px(getContext(), 25);
            }
            setContentGravity(Gravity.LEFT);
        }
        // Setting the params again triggers a new layout with the updated margin.
        tvMsg.setLayoutParams(layoutParams);
    }

    /**
     * One listener for both buttons; it must check the view id to know which was pressed.
     */
    public void setButtonOnClickListener(View.OnClickListener onClickListener) {
        btnSub.setOnClickListener(onClickListener);
        btnCal.setOnClickListener(onClickListener);
    }

    /**
     * A null argument leaves the current listener. The cancel handler also serves the promo cancel
     * icon.
     */
    public void setBtnCallBack(View.OnClickListener onSubClickListener, View.OnClickListener onCalClickListener) {
        if (onSubClickListener != null) {
            btnSub.setOnClickListener(onSubClickListener);
        }
        if (onCalClickListener != null) {
            btnCal.setOnClickListener(onCalClickListener);
            ivPromoCancel.setOnClickListener(onCalClickListener);
        }
    }


    public void setBtnName(String subName, String calName) {
        // A null or empty text keeps the label from the layout.
        if (!TextUtils.isEmpty(subName)) {
            btnSub.setText(subName);
        }
        if (!TextUtils.isEmpty(calName)) {
            btnCal.setText(calName);
        }
    }

    public void setProgressMsg(Object msg) {
        if (tvMsg != null) {
            tvMsg.setVisibility(View.VISIBLE);
            // SpannableString is excluded here because it is also Spanned and has its own branch.
            if (msg instanceof Spanned && !(msg instanceof SpannableString)) {
                tvMsg.setText((Spanned) msg);
            } else if (msg instanceof String) {
                // Turns typed backslash-n pairs into line breaks. For example, "x\\ny" shows as
                // two lines.
                tvMsg.setText(((String) msg).replace("\\n", "\n"));
            } else if (msg instanceof SpannableString) {
                SpannableString ss = (SpannableString) msg;
                tvMsg.setText(ss);
                // A spannable text containing a newline is centred horizontally. Other types leave
                // the text unchanged but visible.
                if (ss.toString().contains("\n")) {
                    setContentGravity(Gravity.CENTER_HORIZONTAL);
                }

            }
        }
    }

    public void setProgressMsg2(Object msg) {
        // Renders the string as HTML; any other type is ignored.
        if (tvMsg != null && msg instanceof String) {
            tvMsg.setText(Html.fromHtml((String) msg));
        }
    }

    public void showPromoIvCancel() {
        ivPromoCancel.setVisibility(View.VISIBLE);
    }

    public void setProgressIMG(int imgId) {
        ImageView iv = (ImageView) findViewById(R.id.prompt_img);
        // Any id other than right_icon is ignored.
        if (imgId == R.drawable.right_icon) {
            iv.setImageResource(imgId);
        }
    }

    /**
     * 屏蔽Back键
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consuming the back key-up stops Dialog from cancelling itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    //设置按钮是否显示
    public void setBtnVisible(boolean sub, boolean cal) {
        btnSub.setVisibility(sub ? View.VISIBLE : View.GONE);
        btnCal.setVisibility(cal ? View.VISIBLE : View.GONE);
    }

    public void setMainTips(String mainTips) {
        //提示标题
        twoButtonView.setText(mainTips);
    }

    /**
     * 设置内容居中方式
     *
     * @param gravity
     */
    public void setContentGravity(int gravity) {
        // Lets the style setters run safely before the message view is bound.
        if (tvMsg != null) {
            tvMsg.setGravity(gravity);
        }
    }

}
