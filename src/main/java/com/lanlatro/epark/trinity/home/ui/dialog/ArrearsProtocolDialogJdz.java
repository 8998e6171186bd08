/*
 * Shows the arrears protocol layout as a dialog whose close button dismisses it and whose ok
 * button runs the given callback without dismissing it. The static used flag limits show to one
 * call per process: after the first call, every later show on any instance returns without
 * displaying anything, and nothing in this class resets the flag.
 */
package com.lanlatro.epark.trinity.home.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lanlatro.epark.R;

public class ArrearsProtocolDialogJdz extends Dialog implements View.OnClickListener {
	public static boolean used = false;

	public interface Callback {
		void onClick();
	}

	private Callback callback;

	public ArrearsProtocolDialogJdz(Context context, Callback callback) {
		super(context, R.style.CustomProgressDialog);
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jdz_dialog_arrears_protocol);
		View closeV = findViewById(R.id.dialog_close);
		if (null != closeV) {
			closeV.setOnClickListener(this);
		}

		View okV = findViewById(R.id.dialog_ok);
		if (null != okV) {
			okV.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.dialog_close:
				dismiss();
				break;
			case R.id.dialog_ok:
				if (null != callback) {
					callback.onClick();
				}
				break;
		}
	}

	@Override
	public void show() {
		if (used) {
			return;
		}
		used = true;
		super.show();
	}
}
