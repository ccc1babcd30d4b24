/*
 * Saves a card number and password through LandedDate when the login button is pressed, then
 * closes the screen. The card number is trimmed but the password is kept as typed. If either one
 * is empty, a toast appears, nothing is stored and the screen stays open.
 */
package com.prilalia;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.prilalia.annotation.Injector;
import com.prilalia.annotation.ViewId;
import com.prilalia.suyu.R;
import com.prilalia.yinpin.LandedDate;

/**
 * Takes the card number and password and stores them, so that calls can be placed.
 */
public class LoginActivity extends Activity {

	@ViewId(R.id.editTextId_cardno_login)
	private EditText cardNoEdit;

	@ViewId(R.id.editTextId_password_login)
	private EditText passwordEdit;

	@ViewId(R.id.buttonId_login)
	private Button loginButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		Injector.inject(this, this);
		loginButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String cardNo = cardNoEdit.getText().toString().trim();
				String password = passwordEdit.getText().toString();
				if (TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(password)) {
					Toast.makeText(LoginActivity.this, "请输入卡号和密码", Toast.LENGTH_SHORT).show();
					return;
				}
				LandedDate share = new LandedDate(LoginActivity.this);
				share.setCardNo(cardNo);
				share.setCardPassword(password);
				// Finishing returns to the screen that opened this one. DialTest reads the saved
				// values back through a new LandedDate.
				finish();
			}
		});
	}
}
