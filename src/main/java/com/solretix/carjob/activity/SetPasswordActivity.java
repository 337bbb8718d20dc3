/*
 * Drives the second step of both phone flows: onCreate reads codeType, tel and title from the
 * intent, wires the inputs and sets the starting agreement state through the static handler. The
 * code button posts por 605, and startCountdown locks that button while a timer task ticks it
 * down. Finish checks the code, the password and the agreement in that order, then posts 606 or
 * 602 with the hashed password. Every request is built by newParams, which prefers the session id
 * from the code reply over the stored one. Watchers, the countdown task and the callbacks write
 * back into the package-private fields; onDestroy stops the timer and clears the handler.
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.util.AppInstallUtil;
import com.solretix.carjob.util.StringUtils;
import com.solretix.carjob.util.crypto.PasswordHasher;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;

import java.util.Timer;

/**
 * Step 2 of registering (codeType "1") and of the phone password reset (codeType "0"): SMS code,
 * new password, and for registering the user agreement.
 */
public class SetPasswordActivity extends CarBaseActivity {

	private static final String URL = "https://api.jobsite.example/app_v1.0/";

	// Receives 1 (agreed) / 2 (refused) from AdWebViewActivity and from the agreement toggle.
	static Handler messageHandler;

	TextView codeButton;
	TextView agreeButton;
	View finishButton;
	View clearButton;
	View eyeButton;
	EditText passwordEdit;
	EditText codeEdit;
	// Set by PasswordTextWatcher: the password is valid and a code is entered.
	boolean inputComplete = false;
	/**
	 * Gates submit: the finish button refuses while this is false; onCreate sets it true for the
	 * reset flow.
	 */
	boolean agreed = false;
	/**
	 * Seconds left before a new code can be requested; every startCountdown puts it back to 60.
	 */
	int countdownSeconds = 60;
	/**
	 * At most one timer is live: startCountdown cancels the previous one before replacing it, and
	 * onDestroy cancels the last.
	 */
	Timer timer;
	// From the SMS code reply (SmsCodeCallback); the session id replaces the stored one.
	String sentCode;
	String sessionId;

	/**
	 * "1" registers; anything else, including null when the extra is missing, takes the reset path
	 * in onCreate and submit.
	 */
	private String codeType;
	/**
	 * Shown on screen and sent as the value parameter of every request.
	 */
	private String tel;
	private boolean passwordVisible = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_password);
		codeType = getIntent().getStringExtra("codeType");
		tel = getIntent().getStringExtra("tel");
		titleMiddleText.setText(getIntent().getStringExtra("title"));
		titleLeftImage.setVisibility(View.VISIBLE);
		titleLeftImage.setOnClickListener(new FinishClickListener2(this));

		((TextView) findViewById(R.id.set_password_tel)).setText(tel);
		codeButton = (TextView) findViewById(R.id.set_password_code_btn);
		codeEdit = (EditText) findViewById(R.id.set_password_code);
		passwordEdit = (EditText) findViewById(R.id.set_password_password);
		passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		clearButton = findViewById(R.id.set_password_clear);
		eyeButton = findViewById(R.id.set_password_eye);
		agreeButton = (TextView) findViewById(R.id.set_password_agree);
		finishButton = findViewById(R.id.set_password_finish);

		PasswordTextWatcher watcher = new PasswordTextWatcher(this);
		passwordEdit.addTextChangedListener(watcher);
		codeEdit.addTextChangedListener(watcher);
		passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
		codeButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		eyeButton.setOnClickListener(this);
		agreeButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		findViewById(R.id.set_password_agreement).setOnClickListener(this);

		messageHandler = new AgreementHandler(this);
		// "1".equals keeps a missing codeType from throwing; message 2 makes registration start
		// unagreed, so the user must accept before finishing.
		if ("1".equals(codeType)) {
			messageHandler.sendEmptyMessage(2);
		} else {
			// The reset needs no agreement.
			agreed = true;
			findViewById(R.id.set_password_agree_ll).setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.set_password_code_btn:
			// Not clickable while the countdown runs.
			if (codeButton.isClickable()) {
				sendCode();
			}
			break;
		case R.id.set_password_clear:
			passwordEdit.setText("");
			break;
		case R.id.set_password_eye:
			// Toggles between plain and masked text; the cursor is then moved to the end so typing
			// continues after the last character.
			passwordVisible = !passwordVisible;
			passwordEdit.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance()
					: PasswordTransformationMethod.getInstance());
			passwordEdit.setSelection(passwordEdit.getText().length());
			break;
		case R.id.set_password_agree:
			// Sends the opposite of the current state: 1 when not yet agreed, 2 when already
			// agreed.
			messageHandler.sendEmptyMessage(agreed ? 2 : 1);
			break;
		case R.id.set_password_agreement:
			Intent intent = new Intent(this, AdWebViewActivity.class);
			intent.putExtra("ACT_TYPE", "1");
			intent.putExtra("HTML_URL", "http://www.jobsite.example/agreement.html");
			startActivity(intent);
			break;
		case R.id.set_password_finish:
			// The order makes the most specific toast win: an empty code is reported before the
			// inputComplete check, whose flag also covers the code.
			if (codeEdit.getText().toString().length() == 0) {
				showToast("请输入验证码");
			} else if (!inputComplete) {
				showToast("请输入6-18位数字或字母作为密码");
			} else if (!agreed) {
				showToast("请先同意用户注册协议");
			} else {
				submit();
			}
			break;
		}
	}

	/**
	 * Checks only the length, 6 to 18 inclusive: "12345" (5) fails, "123456" passes, 19 characters
	 * fail.
	 */
	final boolean isPasswordValid(String password) {
		return password.length() >= 6 && password.length() <= 18;
	}

	/** Locks the code button for 60 s; CountdownRunnable counts down and unlocks it. */
	void startCountdown() {
		if (timer != null) {
			timer.cancel();
		}
		// The count restarts from 60 even if an earlier countdown was cut short.
		countdownSeconds = 60;
		codeButton.setClickable(false);
		codeButton.setText(countdownSeconds + "S后可重发");
		timer = new Timer();
		// First tick one second after the call, then one tick per second.
		timer.schedule(new CountdownTimerTask(this), 1000, 1000);
	}

	// Each request carries the session cookie as RegisterActivity sends it.
	private RequestParams newParams(String por) {
		RequestParams params = new RequestParams();
		// A non-blank id from the code reply wins; otherwise the stored id is used, so requests
		// made before that reply still carry a session.
		String sid = StringUtils.isNotBlank(sessionId) ? sessionId : AppInstallUtil.getSessionId(this);
		// The same id goes out under three cookie names.
		params.addHeader("Cookie", "__ci_last_regenerate=" + sid);
		params.addHeader("Cookie", "PHPSESSID=" + sid);
		params.addHeader("Cookie", "ci_session=" + sid);
		// por selects the server operation; value is always the phone number.
		params.addBodyParameter("por", por);
		params.addBodyParameter("value", tel);
		return params;
	}

	private void sendCode() {
		HttpUtils http = new HttpUtils();
		// 605 requests the SMS code; codeType tells the server which flow it is for.
		RequestParams params = newParams("605");
		params.addBodyParameter("codeType", codeType);
		http.send(URL, params, new SmsCodeCallback(this, http, params));
	}

	private void submit() {
		HttpUtils http = new HttpUtils();
		// 606 for registering, 602 for the reset, chosen by the same codeType test as onCreate.
		RequestParams params = newParams("1".equals(codeType) ? "606" : "602");
		// Only the hash of the password is sent; the code goes as typed.
		params.addBodyParameter("password", PasswordHasher.hash(passwordEdit.getText().toString()));
		params.addBodyParameter("authCode", codeEdit.getText().toString());
		if ("1".equals(codeType)) {
			// Only registration adds userType and uses RegisterCallback, which also receives the
			// HttpUtils instance; the reset's SetPasswordCallback gets only the params.
			params.addBodyParameter("userType", "1");
			http.send(URL, params, new RegisterCallback(this, http, params));
		} else {
			http.send(URL, params, new SetPasswordCallback(this, params));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops countdown ticks once the screen is gone; nulling the static handler
		// drops its reference to this activity.
		if (timer != null) {
			timer.cancel();
		}
		messageHandler = null;
	}
}
