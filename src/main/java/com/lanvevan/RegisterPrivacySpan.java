package com.lanvevan;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Displays Privacy policy when user clicks on terms and policy string displayed in register page.
 */
class RegisterPrivacySpan extends ClickableSpan {

	final Register register;

	RegisterPrivacySpan(Register register) {
		super();
		this.register = register;
	}

	public void onClick(View v) {
		register.startActivity(new Intent(register, Privacy.class));
		// Must follow startActivity to replace the default transition; the privacy screen slides
		// in from the right.
		register.overridePendingTransition(R.anim.slide_in_right, R.anim.hold_top);
	}
}
