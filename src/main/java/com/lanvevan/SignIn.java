package com.lanvevan;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

public class SignIn extends Activity {
	View alertView;
	EditText alertEmailEdit;
	AlertDialog forgotPasswordDialog;
	ForgotPasswordTask resetTask;
	EditText passwordEdit;

	void submitLogin() {
	}
}
