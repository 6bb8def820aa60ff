/*
 * Builds the sign-in screen and sends the login request. onCreate binds the email and password
 * fields and wires the submit and forgot-password controls to listeners that call back into this
 * activity. The forgot-password view is inflated once here, its send and cancel buttons are wired,
 * and it is kept in alertView for the dialog.
 */
package com.lanvevan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sign-in screen: email and password, and a dialog that asks the server for a new password.
 */
public class SignIn extends Activity {
	View alertView;
	EditText alertEmailEdit;
	AlertDialog forgotPasswordDialog;
	ForgotPasswordTask resetTask;
	EditText emailEdit;
	EditText passwordEdit;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin);
		emailEdit = (EditText) findViewById(R.id.email);
		passwordEdit = (EditText) findViewById(R.id.pass);
		findViewById(R.id.submit).setOnClickListener(new SignInSubmitClickListener(this));
		findViewById(R.id.forgotPassword).setOnClickListener(new SignInDialogShowListener(this));

		// A null parent leaves this view unattached to the screen's layout, so it can be placed in
		// the dialog later.
		alertView = getLayoutInflater().inflate(R.layout.forgot_password, null);
		alertEmailEdit = (EditText) alertView.findViewById(R.id.alertEmail);
		alertView.findViewById(R.id.sendButton).setOnClickListener(new ForgotPasswordClickListener(this));
		alertView.findViewById(R.id.cancelButton).setOnClickListener(new SignInDialogDismissListener(this));
	}

	/** Posts the login request off the UI thread; LoginTask applies the reply. */
	void submitLogin() {
		// Each call replaces AppState.requestParams with a new list, so no parameters from an
		// earlier request remain.
		AppState.requestParams = new ArrayList<NameValuePair>();
		AppState.requestParams.add(new BasicNameValuePair("moduleName", "login"));
		AppState.requestParams.add(new BasicNameValuePair("email", emailEdit.getText().toString()));
		AppState.requestParams.add(new BasicNameValuePair("password", passwordEdit.getText().toString()));
		new LoginTask(this).execute();
	}
}
