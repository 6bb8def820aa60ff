/*
 * Stores the date picked in the dialog on the register screen, shows it in long form, and keeps a
 * slash form in birthday.
 */
package com.lanvevan;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Displays date set on the registration form.
 */
class RegisterDateSetListener implements DatePickerDialog.OnDateSetListener {

	final Register register;

	RegisterDateSetListener(Register register) {
		this.register = register;
	}

	/**
	 * Displays formatted date set by user on the register activity.
	 */
	@SuppressLint("SimpleDateFormat")
	public void onDateSet(DatePicker vw, int year, int month, int day) {
		register.year = year;
		register.month = month;
		register.day = day;
		
		// Date(int, int, int) takes years counted from 1900 and zero-based months, matching
		// DatePicker. For example, 2001, 4, 9 displays "May 09 2001" in an English locale, and
		// birthday becomes " 2001/05/09" with a leading space.
		Date date = new Date(year-1900,month,day);
		SimpleDateFormat sdf1 = new SimpleDateFormat("MMMM dd yyyy");
		register.dobText.setText(sdf1.format(date));
		
		SimpleDateFormat sdf2 = new SimpleDateFormat(" yyyy/MM/dd");
		register.birthday = sdf2.format(date);
		
		register.birthYear = register.year;
	}
}
