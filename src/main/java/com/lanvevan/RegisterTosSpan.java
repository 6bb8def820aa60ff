package com.lanvevan;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Displays Terms of use when user clicks on terms and policy string displayed in register page.
 */
class RegisterTosSpan extends ClickableSpan {

	final Register register;

	RegisterTosSpan(Register register) {
		super();
		this.register = register;
	}

	public void onClick(View vw) {
		register.startActivity(new Intent(register, Tos.class));
		// Must follow startActivity to replace the default transition; the terms screen slides in
		// from the right.
		register.overridePendingTransition(R.anim.slide_in_right, R.anim.hold_top);
	}
}
