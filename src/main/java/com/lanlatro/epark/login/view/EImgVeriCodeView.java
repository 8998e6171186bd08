/*
 * Compound view that inflates a text field and a ValidationCode image into itself. It checks the
 * typed text against the image's current code to enable a button, and passes the noise toggles on
 * to the image. Each constructor calls init, so the children are looked up only after the layout
 * has been inflated.
 */
package com.lanlatro.epark.login.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

public class EImgVeriCodeView extends RelativeLayout {

    TextView txVeriCode;
    View rlImagVeriCode;
    ValidationCode imgVeriCode;

    public EImgVeriCodeView(Context context) {
        super(context);
        init(context);
    }

    public EImgVeriCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EImgVeriCodeView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Passing this as root attaches the layout's children directly, so the findViewById calls
        // must come after this line.
        inflate(context,R.layout.include_img_veri_code,this);
        rlImagVeriCode=findViewById(R.id.rl_img_veri_code);
        txVeriCode=(TextView)findViewById(R.id.tx_img_veri_code);
        imgVeriCode=(ValidationCode)findViewById(R.id.validation_code);
    }

    public void addTextWatcher(TextWatcher callback) {
        // Each call adds one more watcher rather than replacing the last one.
        txVeriCode.addTextChangedListener(callback);
    }

    /**
     * 判断图片验证码是否正确
     */
    public boolean getImgVeriResult(boolean isShow) {
        // When isShow is false the check is skipped and true is returned. Otherwise the input is
        // trimmed and must equal the code exactly: " 4821 " against "4821" gives true, while empty
        // input gives false.
        if (isShow) {
            String result = txVeriCode.getText().toString().trim();
            String code = imgVeriCode.getCodeString();
            if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(code)) {
                if (result.equals(code)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * 根据结果设置按钮enable
     */
    public void setBtnState(boolean isShow, TextView btn) {
        // The button ends up enabled exactly when getImgVeriResult returns true, and disabled
        // otherwise.
        if (getImgVeriResult(isShow)) {
            btn.setEnabled(true);
        } else {
            btn.setEnabled(false);
        }
    }

    /**
     * 显示杂线
     */
    public void setMixPath(boolean isShowPath) {
        // The image reads this flag only when it next rebuilds its noise.
        imgVeriCode.setMixPath(isShowPath);
    }

    /**
     * 显示杂点
     */
    public void setMixPoint(boolean isShowPoint) {
        imgVeriCode.setMixPoint(isShowPoint);
    }
}
