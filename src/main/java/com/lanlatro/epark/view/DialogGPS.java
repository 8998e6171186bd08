/*
 * Shows a prompt dialog with a message, an optional image and confirm and cancel Prompt_Buttons.
 * onCreate sets the content, but the view fields are only looked up in onStart, so the button
 * listener setters need the dialog to have started, while the text setters check for null. When
 * the cancel button reports that it is gone, the dialog switches to its single-button look and
 * left-aligns the message with fixed margins. Releasing the back key is consumed, so the dialog
 * stays open.
 */
package com.lanlatro.epark.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;

public class DialogGPS extends Dialog {
	/**
	 * Kept for AppUiUtil.setViewsWith in initView, which sizes the prompt layout.
	 */
	Context context;

	private TextView tvMsg;
	private Prompt_Button btnSub, btnCal;
	private View onlyOneView;

	public DialogGPS(Context context) {
		super(context, R.style.CustomProgressDialog);
		this.context = context;
	}

	public DialogGPS(Context context, int theme) {
		super(context, theme);
		this.context = context;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_gps);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Lookups happen on every start, so the listeners and fields are set up again each time
		// the dialog is shown.
		initView();
	}

	private void initView() {
		View rlPromptLayout = findViewById(R.id.prompt_layout);
		AppUiUtil.setViewsWith(context, 0.9, rlPromptLayout);
		onlyOneView = findViewById(R.id.only_one_button);
		tvMsg = (TextView) findViewById(R.id.prompt_text);
		initBtn();
	}

	private void initBtn() {
		btnSub = (Prompt_Button) findViewById(R.id.prompt_sub);
		btnCal = (Prompt_Button) findViewById(R.id.prompt_cal);
		// Prompt_Button calls this when the cancel button is hidden, and the dialog then shows its
		// one-button view.
		btnCal.setButtonGoneListener(new Prompt_Button.ButtonGoneListener() {
			@Override
			public void cancelGoneCallBack() {
				onlyOneView.setVisibility(View.VISIBLE);
				tvMsg.setGravity(Gravity.LEFT);
				// The cast needs prompt_text to sit directly inside a LinearLayout.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvMsg.getLayoutParams();
				lp.gravity = Gravity.LEFT;
				lp.rightMargin = DataFormatUtil.setDip2px(getContext(), 20f);
				lp.leftMargin = DataFormatUtil.setDip2px(getContext(), 66f);
				lp.bottomMargin = DataFormatUtil.setDip2px(getContext(), 20f);
				tvMsg.setLayoutParams(lp);
			}
		});

	}

	/**
	 * 设置确定按钮监听
	 */
	public void setButtonComfomOnClickListener(android.view.View.OnClickListener onClick) {
		// btnSub is null until onStart has run, so this must be called after the dialog is shown.
		btnSub.setOnClickListener(onClick);
	}

	/**
	 * 设置取消按钮监听
	 */
	public void setButtonCancelOnClickListener(android.view.View.OnClickListener onClick) {
		// The same rule holds here: btnCal is only set after onStart.
		btnCal.setOnClickListener(onClick);
	}

	/**
	 * 设置取消按钮内容
	 */
	public void setCancleStr(String str) {
		// Before onStart the button is null and the text is silently dropped.
		if (btnCal != null) {
			btnCal.setText(str);
		}
	}

	/**
	 * 设置确定按钮内容
	 */
	public void setOkStr(String str) {
		if (btnSub != null) {
			btnSub.setText(str);
		}
	}

	/**
	 * 设置说明
	 */
	public void setProgressMsg(String msg) {
		// This looks the view up each time instead of reading tvMsg, so it works once the content
		// view is set, even before onStart.
		TextView tx = (TextView) findViewById(R.id.prompt_text);
		if (tx != null) {
			tx.setText(msg);
		}
	}

	/**
	 * 设置对话框显示的图片，仅接受 right_icon
	 */

	public void setProgressIMG(int drawableId) {
		ImageView imgView = (ImageView) findViewById(R.id.prompt_img);
		if (drawableId == R.drawable.right_icon)
			imgView.setImageResource(drawableId);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Dialog closes on the back key's key-up, so returning true here stops that default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
