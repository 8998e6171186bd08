/*
 * Registration variant that adds an invite code. It supplies a RegisterPresenterSub through the
 * factory hook and keeps a typed reference, so submit can send the invite code with phone,
 * password and SMS code.
 */
package com.lanlatro.epark.login.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.lanlatro.epark.login.model.RegisterModelSub;
import com.lanlatro.epark.login.presenter.RegisterPresenter;
import com.lanlatro.epark.login.presenter.RegisterPresenterSub;

public final class RegisterActivitySub extends RegisterActivity {
	EditText etInviteCode;

	private RegisterPresenterSub mRegisterPresenterSub;

	@Override
	protected RegisterPresenter getRegisterPresenter() {
		mRegisterPresenterSub = new RegisterPresenterSub(this, this, new RegisterModelSub());
		return mRegisterPresenterSub;
	}

	@Override
	protected void reqCheckMsgCode(String phoneNumber, String pwd, String code) {
		// The typed field is set only in getRegisterPresenter, which the base calls from
		// initPresenter; the trimmed invite code may be empty.
		if (mRegisterPresenterSub != null) {
			String inviteCode = etInviteCode.getText().toString().trim();
			mRegisterPresenterSub.checkMsgCode(phoneNumber, pwd, code, inviteCode);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
