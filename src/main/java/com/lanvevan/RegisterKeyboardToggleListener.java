/*
 * On click, runs register.submitRegistration and then toggles the soft keyboard, which shows it if
 * hidden and hides it if shown.
 */
package com.lanvevan;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Runs the register screen's action and toggles the soft keyboard.
 */
class RegisterKeyboardToggleListener implements View.OnClickListener {

	final Register register;

	RegisterKeyboardToggleListener(Register register) {
		this.register = register;
	}

	public void onClick(View v) {
		register.submitRegistration();
		InputMethodManager imm = (InputMethodManager) register.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
	}
}
