/*
 * First step of password recovery: the user enters a phone number or email, and the next-step
 * button checks it before sending it. The text watcher and focus listener attached in onCreate
 * receive this activity and can reach accountValid. When accountValid is true, next step posts the
 * account to ForgetPasswordSubmitCallback; otherwise it runs isValidAccount locally and shows a
 * toast if the format is wrong. requestPasswordReset is a separate, package-visible request that
 * posts the same account to VerifyCodeCallback.
 */
package com.solretix.carjob.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 忘记密码窗口
 */
public class ForgetPasswordActivity extends CarBaseActivity implements
		View.OnClickListener {

	TextView nextStepButton, emailNotice;
	/**
	 * onClick reads this to choose between sending the account and checking its format; it starts
	 * false, so until something sets it the button only validates.
	 */
	boolean accountValid = false;
	ImageView clearButton;
	private ImageView backButton;
	EditText usernameEdit;
	LinearLayout usernameLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		titleVisible = false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_password);
		backButton = (ImageView) findViewById(R.id.forgetpass_back);
		backButton.setOnClickListener(this);
		clearButton = (ImageView) findViewById(R.id.forgetpass_clear);
		clearButton.setOnClickListener(this);
		nextStepButton = (TextView) findViewById(R.id.forgetpass_nextstep);
		nextStepButton.setOnClickListener(this);
		usernameLayout = (LinearLayout) findViewById(R.id.forgetpass_username_ll);
		emailNotice = (TextView) findViewById(R.id.forgetpass_email_notice);
		emailNotice.setVisibility(View.GONE);
		usernameLayout.setVisibility(View.VISIBLE);
		usernameEdit = (EditText) findViewById(R.id.forgetpass_username);
		// HideReturnsTransformationMethod shows the typed characters as plain text rather than
		// masked.
		usernameEdit.setTransformationMethod(HideReturnsTransformationMethod
				.getInstance());
		usernameEdit.addTextChangedListener(new ForgetPasswordTextWatcher(
				ForgetPasswordActivity.this));
		usernameEdit
				.setOnFocusChangeListener(new ForgetPasswordFocusListener(
						ForgetPasswordActivity.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forgetpass_back:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// hideSoftInputFromWindow returns true only when it actually hid a keyboard. A first
			// tap with the keyboard open just closes it, and a tap with no keyboard showing goes
			// back.
			boolean isOpen = imm.hideSoftInputFromWindow(
					usernameEdit.getWindowToken(), 0);
			if (!isOpen) {
				onBackPressed();
			}
			break;
		case R.id.forgetpass_clear:
			// Clearing the text also hides the clear icon itself.
			clearButton.setVisibility(View.GONE);
			usernameEdit.setText("");
			break;
		case R.id.forgetpass_nextstep:
			// If accountValid is false but the text passes isValidAccount, this tap neither sends
			// nor warns.
			if (accountValid) {
				checkAccountRegistered();
			} else {
				if (!this.isValidAccount(usernameEdit.getText().toString())) {
					showToast("请输入正确的手机或者邮箱");
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 发送账号至服务器
	 */
	private void checkAccountRegistered() {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("por", "604");
		// The account is sent under the name phone even when it is an email address.
		params.addBodyParameter("phone", usernameEdit.getText().toString());
		http.send("https://api.service.example/app_v1.0/",params,new ForgetPasswordSubmitCallback(ForgetPasswordActivity.this,params));
	}

	final void requestPasswordReset() {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("por", "602");
		params.addBodyParameter("value", usernameEdit.getText().toString());
		// The account is sent with empty password and authCode fields.
		params.addBodyParameter("password", "");
		params.addBodyParameter("authCode", "");
		http.send("https://api.service.example/app_v1.0/",params,new VerifyCodeCallback(ForgetPasswordActivity.this,params));
	}

	/**
	 * Any input containing "@" is judged only as an email and everything else only as a phone
	 * number; for example, "13812345678" takes the phone path and "a@b" fails the email pattern.
	 */
	final boolean isValidAccount(String account) {
		boolean isValid = false;
		if (account.contains("@")) {
			isValid = isValidEmail(account);
		} else {
			isValid = isValidPhone(account);
		}
		return isValid;
	}

	private boolean isValidEmail(String email) {
		// dots or hyphens may join the parts of the name and of the domain: a.b@mail.example.cn
		String check = "^\\w+([.-]\\w+)*@\\w+([.-]\\w+)*\\.\\w+$";
		Pattern regex = Pattern.compile(check);
		Matcher matcher = regex.matcher(email);
		return matcher.matches();
	}

	public boolean isValidPhone(String phone) {
		// Accepts 11 characters: a three-character prefix plus exactly eight digits. 13 and 18 may
		// be followed by any digit, and 15 by any digit except 4. For example, 15912345678 passes
		// and 15412345678 fails.
		String check = "^((13[0-9])|(15[^4,\\D])|(18[0,0-9]))\\d{8}$";
		Pattern regex = Pattern.compile(check);
		Matcher matcher = regex.matcher(phone);
		return matcher.matches();
	}

}
