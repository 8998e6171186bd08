/*
 * A dialog that shows the dialog_choosetime layout with three selectable rows and a chose_dis
 * button. Callers attach one click listener to all four views and call setBackGround with the
 * clicked view's id to move the selected marker. The back key is swallowed, so the dialog does not
 * close that way.
 */
package com.lanlatro.epark.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanlatro.epark.R;

public class ChooseDialog extends Dialog {
    Context context;

    public ChooseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;

    }

    public ChooseDialog(Context context) {
        // Without a theme argument the dialog uses the CustomProgressDialog style.
        super(context, R.style.CustomProgressDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choosetime);

    }

    @SuppressWarnings("deprecation")
    public void setButtonOnClickListener(View.OnClickListener onClickListener) {
        // Views exist only after onCreate has set the layout, so call this after the dialog is
        // shown. The same listener gets all four clicks and must tell them apart by view id.
        Button disButton = ((Button) findViewById(R.id.chose_dis));
        RelativeLayout relativeLayout1 = ((RelativeLayout) findViewById(R.id.chose_one));
        RelativeLayout relativeLayout2 = ((RelativeLayout) findViewById(R.id.chose_two));
        RelativeLayout relativeLayout3 = ((RelativeLayout) findViewById(R.id.chose_three));

        relativeLayout1.setOnClickListener(onClickListener);
        relativeLayout2.setOnClickListener(onClickListener);
        relativeLayout3.setOnClickListener(onClickListener);

        disButton.setOnClickListener(onClickListener);
    }

    /**
     * Any id other than chose_one or chose_two marks the third image. For example, passing
     * R.id.chose_dis selects row three.
     */
    public void setBackGround(int id) {
        ImageView imageView1 = ((ImageView) findViewById(R.id.chose_img1));
        ImageView imageView2 = ((ImageView) findViewById(R.id.chose_img2));
        ImageView imageView3 = ((ImageView) findViewById(R.id.chose_img3));

        if (id == R.id.chose_one) {
            imageView1.setImageResource(R.drawable.select_chose);
            imageView2.setImageResource(R.drawable.noselect_chose);
            imageView3.setImageResource(R.drawable.noselect_chose);
        } else if (id == R.id.chose_two) {
            imageView1.setImageResource(R.drawable.noselect_chose);
            imageView2.setImageResource(R.drawable.select_chose);
            imageView3.setImageResource(R.drawable.noselect_chose);
        } else {
            imageView1.setImageResource(R.drawable.noselect_chose);
            imageView2.setImageResource(R.drawable.noselect_chose);
            imageView3.setImageResource(R.drawable.select_chose);
        }
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true for back on key-up keeps the event from Dialog's default handling, which
        // would cancel the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        else
            return super.onKeyUp(keyCode, event);
    }
}
