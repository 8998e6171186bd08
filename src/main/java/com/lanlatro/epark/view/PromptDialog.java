/*
 * A prompt dialog whose views are looked up in onStart rather than onCreate, so the view fields
 * stay null until the dialog has been shown. The setters that dereference twoButtonView, btnSub,
 * btnCal, iv_result_img or ivPromoCancel without a null check must therefore be called after
 * show(). setProgressMsg, setProgressMsg2, setContentGravity and the gif methods do check for
 * null, and before the first start they do nothing. Because onStart runs on every show, the views
 * are bound again each time and the bottom gif is hidden again. The back key is consumed, so only
 * the caller's listeners or dismiss() close the dialog.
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

import com.bumptech.glide.Glide;
import com.lanlatro.epark.R;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;

/**
 * Description ：提示对话框
 */
public class PromptDialog extends Dialog {
    /**
     * Kept for AppUiUtil sizing in initView and for Glide in showBottomGif.
     */
    Context context;
    private View onlyOneView;
    private TextView twoButtonView;
    private TextView tvMsg;
    private Prompt_Button btnCal, btnSub;
    private ImageView iv_result_img;
    private ImageView ivLocationGif;
    private View ivPromoCancel;

    /**
     * Uses the CustomProgressDialog theme when no theme is given.
     */
    public PromptDialog(Context context) {
        this(context, R.style.CustomProgressDialog);
    }

    public PromptDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only inflates the layout; the fields are filled later by initView from onStart.
        setContentView(R.layout.dialog_prompt);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, so any gif shown before a later show() is cleared again by
        // hideBottomGif.
        initView();
    }

    private void initView() {
        View prompt_layout = findViewById(R.id.prompt_layout);
        AppUiUtil.setViewsWith(context, 0.78, prompt_layout);
        onlyOneView = findViewById(R.id.only_one_button);
        twoButtonView = (TextView) findViewById(R.id.two_button_tv);
        tvMsg = (TextView) findViewById(R.id.prompt_text);
        iv_result_img = (ImageView) findViewById(R.id.iv_result_img);
        ivLocationGif = (ImageView) findViewById(R.id.prompt_location_gif);
        ivPromoCancel = findViewById(R.id.iv_promo_cancel);
        // Resets the bottom image to hidden and cancels any Glide load on it, so a gif has to be
        // requested after the dialog has started.
        hideBottomGif();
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
     * Shows or hides the title. The single-button view is always hidden and the message is
     * centred.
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
        // The result image and the title are exclusive: a promo state shows the image and hides
        // the title. Otherwise the reverse happens.
        iv_result_img.setVisibility(isPromoCk ? View.VISIBLE : View.GONE);// 是否选择
        twoButtonView.setVisibility(isPromoCk ? View.GONE : View.VISIBLE);
        if (isPromoCk) {
            // The enabled flag changes only while the image is shown. When it is hidden, the
            // earlier enabled value stays.
            iv_result_img.setEnabled(isClick);
        }
    }

    /**
     * With a title the message has no top margin and is centred. Without one it gets a 25dp top
     * margin and left gravity.
     */
    public void setReminderVisi(boolean is) {//提醒自己付款对话框样式
        twoButtonView.setVisibility(is ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams layoutParams = tvMsg.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        // The margin is changed only when the parent gives MarginLayoutParams; gravity is still
        // applied in either case.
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
        // Setting the params back makes the view lay out again with the changed margin.
        tvMsg.setLayoutParams(layoutParams);
    }

    /**
     * Both buttons share one listener, which has to tell them apart by view id.
     */
    public void setButtonOnClickListener(View.OnClickListener onClickListener) {
        btnSub.setOnClickListener(onClickListener);
        btnCal.setOnClickListener(onClickListener);
    }

    /**
     * A null argument keeps the listener already set. The cancel listener is also put on the promo
     * cancel icon, so both ways of cancelling run the same handler.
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
        // A null or empty name keeps the text from the layout.
        if (!TextUtils.isEmpty(subName)) {
            btnSub.setText(subName);
        }
        if (!TextUtils.isEmpty(calName)) {
            btnCal.setText(calName);
        }
    }

    public void setProgressMsg(Object msg) {

        // Before onStart, tvMsg is null and the call is ignored.
        if (tvMsg != null) {
            tvMsg.setVisibility(View.VISIBLE);
            // SpannableString is itself a Spanned, so it is excluded here to reach its own branch
            // below.
            if (msg instanceof Spanned && !(msg instanceof SpannableString)) {
                tvMsg.setText((Spanned) msg);
            } else if (msg instanceof String) {
                // Literal two-character backslash-n sequences become real line breaks. For
                // example, "a\\nb" shows as two lines.
                tvMsg.setText(((String) msg).replace("\\n", "\n"));
            } else if (msg instanceof SpannableString) {
                SpannableString ss = (SpannableString) msg;
                tvMsg.setText(ss);
                // A multi-line spannable message is centred horizontally. For any other type, the
                // text is left unchanged but still made visible.
                if (ss.toString().contains("\n")) {
                    setContentGravity(Gravity.CENTER_HORIZONTAL);
                }

            }
        }
    }

    public void setProgressMsg2(Object msg) {
        // Parses the string as HTML. Non-String input is ignored, and visibility is not changed
        // here.
        if (tvMsg != null && msg instanceof String) {
            tvMsg.setText(Html.fromHtml((String) msg));
        }
    }

    public void showPromoIvCancel() {
        ivPromoCancel.setVisibility(View.VISIBLE);
    }

    public void setProgressIMG(int imgId) {
        ImageView iv = (ImageView) findViewById(R.id.prompt_img);
        // Only the right_icon drawable is applied; any other id leaves the layout's image.
        if (imgId == R.drawable.right_icon) {
            iv.setImageResource(imgId);
        }
    }

    /**
     * 屏蔽Back键
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true on the key-up of back skips Dialog's default handling, which would cancel
        // the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    //设置按钮是否显示
    public void setBtnVisible(boolean sub, boolean cal) {
        // GONE also frees the button's space in the layout.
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
        // The null check lets setProgressMsg and the style setters call this before the views are
        // bound.
        if (tvMsg != null) {
            tvMsg.setGravity(gravity);
        }
    }


    /**
     * 显示底部图片
     */
    public void showBottomGif(int resIdGif) {
        if (ivLocationGif != null) {
            ivLocationGif.setVisibility(View.VISIBLE);
            // Loads the resource as an animated gif with the Glide API this file uses.
            Glide.with(context).load(resIdGif).asGif().into(ivLocationGif);
        }
    }

    public void hideBottomGif() {
        if (ivLocationGif != null) {
            ivLocationGif.setVisibility(View.GONE);
            // Clearing cancels the request so a hidden gif does not keep playing.
            Glide.clear(ivLocationGif);
        }
    }
}
