package com.lanvevan;

import android.app.DatePickerDialog;
import android.view.View;

/**
 * Opens the birthday picker at the date last chosen (today at first); RegisterDateSetListener
 * takes the chosen date.
 */
class RegisterDateClickListener implements View.OnClickListener {
	final Register register;

	RegisterDateClickListener(Register register) {
		this.register = register;
	}

	@Override
	public void onClick(View v) {
		new DatePickerDialog(register, new RegisterDateSetListener(register), register.year, register.month,
				register.day).show();
	}
}
