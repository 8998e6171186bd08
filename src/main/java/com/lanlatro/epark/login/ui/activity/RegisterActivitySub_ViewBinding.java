/*
 * Binds the invite-code field on top of everything the base binding sets up; the ButterKnife
 * lookup fails if the layout lacks et_invite_code or it is not an EditText.
 */
package com.lanlatro.epark.login.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public final class RegisterActivitySub_ViewBinding extends RegisterActivity_ViewBinding {
	private RegisterActivitySub target;

	public RegisterActivitySub_ViewBinding(RegisterActivitySub target) {
		this(target, target.getWindow().getDecorView());
	}

	public RegisterActivitySub_ViewBinding(RegisterActivitySub target, View source) {
		super(target, source);
		this.target = target;

		target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
	}

	@Override
	public void unbind() {
		RegisterActivitySub target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes a second unbind throw. This class clears its own field
		// before the base unbinds the inherited ones.
		this.target = null;

		target.etInviteCode = null;

		super.unbind();
	}
}
