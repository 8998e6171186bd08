/*
 * Runs the phone registration screen: phone, SMS code and password inputs plus an agreement
 * checkbox decide whether submit is enabled, and a separate button requests an SMS code. Every
 * text change and checkbox toggle re-runs checkCommit. The text watcher also re-evaluates the SMS
 * button unless its countdown is running. Clicks go to the presenter: the SMS button first asks
 * whether the phone number exists, and submit sends phone, password and code for verification.
 * getRegisterPresenter and the req methods are protected so a subclass can swap the presenter and
 * add parameters while the click handling stays here.
 */
package com.lanlatro.epark.login.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.login.interfaces.RegiseterContract;
import com.lanlatro.epark.login.model.RegisterModel;
import com.lanlatro.epark.login.presenter.RegisterPresenter;
import com.lanlatro.epark.login.view.EImgVeriCodeView;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.SimpleTextWatcher;

public class RegisterActivity
		extends BasisActivity<RegisterPresenter>
		implements View.OnClickListener, RegiseterContract.IViewSub, CompoundButton.OnCheckedChangeListener {
	public static final String RX_FLAG_REGISTER_SUCC = "RX_FLAG_REGISTER_SUCC";
	View backBtn;
	View ivHead;
	EditText etPhone;
	EditText etSecurityCode;
	EditText etPwd;
	Button btnCommit;
	TextView txRegisterUrl;
	TextView he;
	CheckBox cbSave;
	TextView btnSecurityCode;
	EImgVeriCodeView evcView;
	TextView park_privacy_policy;
	private boolean hasImgCodeFun;// 是否需要加载图形验证码功能

	private HtmlPresenter htmlPresenter;
	private MsgTimerPresenter msgTimerPresenter;

	@Override
	public void initPresenter() {
		// The SMS countdown presenter is built around btnSecurityCode and registered with the base
		// class first. mPresenter must exist before addMsgTimer can hand it that timer.
		addOtherPs(msgTimerPresenter = new MsgTimerPresenter(this, null, null, btnSecurityCode));
		mPresenter = getRegisterPresenter();
		mPresenter.addMsgTimer(msgTimerPresenter);
		addOtherPs(htmlPresenter = new HtmlPresenter(this, this, null));
	}

	/**
	 * Factory hook: whatever it returns becomes mPresenter and receives the SMS timer in
	 * initPresenter.
	 */
	protected RegisterPresenter getRegisterPresenter() {
		return new RegisterPresenter(this, this, new RegisterModel());
	}

	/**
	 * Starts the class that Subclass.getClass resolves for RegisterActivity; the requestCode
	 * overload below does the same through startActivityForResult.
	 */
	public static void to(Context context) {
		Intent intent = new Intent(context, Subclass.getClass(RegisterActivity.class));
		context.startActivity(intent);
	}

	public static void to(Activity mContext, int requestCode) {
		Intent intent = new Intent(mContext, Subclass.getClass(RegisterActivity.class));
		mContext.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void initView() {
		// Submit starts disabled and only checkCommit can enable it. The SMS button starts enabled
		// even with no phone typed, so onClick reports the missing number instead.
		btnCommit.setOnClickListener(this);
		btnCommit.setEnabled(false);
		cbSave.setOnCheckedChangeListener(this);
		btnSecurityCode.setOnClickListener(this);
		btnSecurityCode.setEnabled(true);
		backBtn.setOnClickListener(this);
		txRegisterUrl.setOnClickListener(this);
		// One shared watcher serves all three fields, so any edit re-checks both buttons.
		etPhone.addTextChangedListener(registerWatch);
		etSecurityCode.addTextChangedListener(registerWatch);
		etPwd.addTextChangedListener(registerWatch);
		btnCommit.setEnabled(false);

		if (park_privacy_policy != null) {
			park_privacy_policy.setVisibility(View.VISIBLE);
			he.setVisibility(View.VISIBLE);
		}

		initImgCode();
	}

	private void initImgCode() {
		// The graphic-code setting decides the view's visibility and is later passed to every
		// evcView.setBtnState call.
		hasImgCodeFun = Configurator.support().isNeedGraphicVeriCode();
		evcView.setVisibility(hasImgCodeFun ? View.VISIBLE : View.GONE);
		if (hasImgCodeFun) {
			evcView.addTextWatcher(registerWatch);//验证码按钮置灰
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		UMAnalyzer.onEvent(mContext, "Register_return");
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		checkCommit();
	}

	/**
	 * Accepts any password of six or more characters: null or "" fails, "12345" fails, "123456"
	 * passes. Callers pass the trimmed text.
	 */
	public boolean isPasswod(String pwd) {
		if (TextUtils.isEmpty(pwd)) {
			return false;
		}
		if (pwd.length() < 6) {
			return false;
		} else {
			return true;
		}
	}
	/**
	 * Runs on every edit of phone, SMS code and password, and of the graphic code when that
	 * feature is on.
	 */
	private TextWatcher registerWatch = new SimpleTextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			checkCommit();

			//判断倒计时，没倒计时才重置倒计时
			if (StringsUtil.isPhone(etPhone.getText().toString())) {
				// 倒计时,不重置倒计时
				if (msgTimerPresenter == null || !msgTimerPresenter.isCounting()) {
					// The SMS button's enabled state is delegated to evcView.setBtnState with
					// hasImgCodeFun rather than set directly.
					evcView.setBtnState(hasImgCodeFun, btnSecurityCode);
				}
			} else {
				// An invalid number disables the SMS button even while a countdown is running.
				btnSecurityCode.setEnabled(false);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			super.beforeTextChanged(s, start, count, after);
		}
	};

	/**
	 * 三者均填写完成才可激活提交
	 */
	private void checkCommit() {
		// All four conditions must hold: a valid phone, the agreement checked, a non-blank SMS
		// code and a password passing isPasswod. Even then evcView.setBtnState sets the final
		// state; any failure disables submit.
		if (StringsUtil.isPhone(etPhone.getText().toString())
				&& cbSave.isChecked()
				&& !TextUtils.isEmpty(etSecurityCode.getText().toString().trim())
				&& isPasswod(etPwd.getText().toString().trim())) {
			evcView.setBtnState(hasImgCodeFun, btnCommit);
		} else {
			btnCommit.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_register_close:
				onBackPressed();
				UMAnalyzer.onEvent(mContext, "Register_return");
				break;
			case R.id.tx_register_url:
				reqHtmlAddress("userprotocol");
				break;
			case R.id.code_btn:
				// The raw text is validated; only the request gets the deleterTrim form.
				String phone = etPhone.getText().toString();

				// The checks stop at the first failure in this order: empty phone, invalid phone,
				// unchecked agreement. The analytics event is logged only when the existence check
				// is actually sent.
				if (TextUtils.isEmpty(phone)) {
					showMsg("请输入手机号码");
					return;
				}

				if (!StringsUtil.isPhone(phone)) {
					showMsg("请输入正确的手机号码");
					return;
				}

				if (!cbSave.isChecked()) {
					TagUtil.showToast(this, "请先查看同意并勾选用户使用协议与用户隐私政策");
					return;
				}

				//验证： 手机号码是否存在
				reqCheckPhoneExist(StringsUtil.deleterTrim(etPhone.getText().toString()));

				UMAnalyzer.onEvent(mContext, "Register_sendcode");
				break;
			case R.id.btn_commit:
				// Submit re-runs no checks because checkCommit enables the button only when they
				// hold. The phone passes through deleterTrim here and again inside
				// reqCheckMsgCode.
				String phoneNumber = etPhone.getText().toString();
				String pwd = etPwd.getText().toString().trim();
				String code = etSecurityCode.getText().toString().trim();

				//验证手机验证码
				reqCheckMsgCode(StringsUtil.deleterTrim(phoneNumber), pwd, code);

				UMAnalyzer.onEvent(mContext, "Register_submit");
				break;
		}
	}

	/**
	 * 校验手机号码是否已存在
	 *
	 * @param phone
	 */
	protected void reqCheckPhoneExist(String phone) {
		// Does nothing when there is no presenter.
		if (mPresenter != null) {
			mPresenter.checkPhoneExist(phone);
		}
	}

	/**
	 * 注册接口，子类可以重写，动态改变参数，保持接口一致性
	 *
	 * @param phoneNumber
	 * @param pwd
	 * @param code
	 */
	protected void reqCheckMsgCode(String phoneNumber, String pwd, String code) {
		// RegisterActivitySub replaces this with a variant that also sends an invite code; it
		// receives the phone already passed through deleterTrim by onClick.
		if (mPresenter != null) {
			mPresenter.checkMsgCode(StringsUtil.deleterTrim(phoneNumber), pwd, code);
		}
	}

	/**
	 * 请求某阶段时的网页地址
	 *
	 * @param parms 字段
	 */
	protected void reqHtmlAddress(String parms) {
		// The key picks which page's address htmlPresenter requests: "userprotocol" from
		// tx_register_url, "privacypolicy" from onViewClicked.
		htmlPresenter.reqHtmlAddress(parms);
	}

	public void onViewClicked() {
		reqHtmlAddress("privacypolicy");
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_register;
	}
}
