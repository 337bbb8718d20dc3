/*
 * Takes a phone number for registration, checks it against a local number pattern, then asks the
 * server whether the number is already registered, with RegisterCodeCallback handling the reply.
 * PhoneTextWatcher and PhoneFocusListener receive the activity to react to typing and focus. When
 * the screen opened with request code 0 returns RESULT_OK, this one passes RESULT_OK to its own
 * caller and closes.
 */
package com.solretix.carjob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.util.AppInstallUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.regex.Pattern;

public class RegisterActivity extends CarBaseActivity implements View.OnClickListener {
    private ImageView backView;
    ImageView clearView;
    TextView nextView;
    EditText phoneInput;
    /**
     * Read by the next-step button. It starts false, and no method shown here changes it.
     */
    boolean phoneValid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base activity's
        // onCreate runs.
        titleVisible = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        backView = (ImageView) findViewById(R.id.register_back);
        backView.setOnClickListener(this);
        clearView = (ImageView) findViewById(R.id.register_clear);
        clearView.setOnClickListener(this);
        nextView = (TextView) findViewById(R.id.register_nextstep);
        nextView.setOnClickListener(this);
        phoneInput = (EditText) findViewById(R.id.register_username);
        phoneInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        phoneInput.setOnFocusChangeListener(new PhoneFocusListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_back:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // hideSoftInputFromWindow returns true only when it actually hid the keyboard, so
                // the first tap with the keyboard open just closes it and a later tap goes back.
                if (!imm.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0)) {
                    onBackPressed();
                }
                break;
            case R.id.register_clear:
                clearView.setVisibility(View.GONE);
                phoneInput.setText("");
                break;
            case R.id.register_nextstep:
                // When the flag is set, the number is sent without a new local check. Otherwise it
                // is validated now and a toast shows only on failure, so a valid number with the
                // flag unset does nothing.
                if (phoneValid) {
                    checkPhoneRegistered();
                } else if (!validatePhone(phoneInput.getText().toString()))
                    showToast("请输入正确的手机号");
                break;
            default:
                return;
        }
    }

    private void checkPhoneRegistered() {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        String sessionId = AppInstallUtil.getSessionId(this);
        // the session id is sent under each cookie name the server may read
        params.addHeader("Cookie", "__ci_last_regenerate=" + sessionId);
        params.addHeader("Cookie", "PHPSESSID=" + sessionId);
        params.addHeader("Cookie", "ci_session=" + sessionId);

        params.addBodyParameter("por", "604");
        params.addBodyParameter("phone", phoneInput.getText().toString());
        http.send("https://api.jobs.example/app_v1.0/", params, new RegisterCodeCallback(this, params));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    this.setResult(RESULT_OK);
                    this.finish();
                }
                break;
            default:
                break;
        }
    }

    final boolean validatePhone(String phone) {
        return matchesPhonePattern(phone);
    }

    public boolean matchesPhonePattern(String phone) {
        // Eleven digits in all: 13 plus any digit, 15 plus any digit but 4, or 18 plus a digit,
        // then eight digits. For example, 13912345678 matches, while 15412345678 and the ten-digit
        // 1391234567 do not.
        Pattern pattern = Pattern
                .compile("^((13[0-9])|(15[^4,\\D])|(18[0,0-9]))\\d{8}$");
        return pattern.matcher(phone).matches();
    }
}
