package com.lanlatro.epark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button of the prompt dialogs. When it is hidden (GONE) it tells its ButtonGoneListener, so the
 * dialog can switch to its one-button look.
 */
public class Prompt_Button extends Button {

    private ButtonGoneListener buttonGoneListener;

    public Prompt_Button(Context context) {
        super(context);
    }

    public Prompt_Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Prompt_Button(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setButtonGoneListener(ButtonGoneListener listener) {
        this.buttonGoneListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE && buttonGoneListener != null) {
            buttonGoneListener.cancelGoneCallBack();
        }
    }

    public interface ButtonGoneListener {
        void cancelGoneCallBack();
    }
}
