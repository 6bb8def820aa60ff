package com.lanvevan;

import android.view.View;

/**
 * Closes the register screen when user clicks Close button.
 */
class RegisterCloseListener implements View.OnClickListener {
	final Register register;
	RegisterCloseListener(Register register) {
		this.register = register;
	}
	public void onClick(View view) {
		register.finish();
		// Called right after finish, so the closing screen uses these animations.
		register.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}
}
