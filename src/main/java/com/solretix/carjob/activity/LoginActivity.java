/*
 * Login screen that takes an account (phone number or email) and a password, checks them on the
 * device and posts them to the server. initViews wires every control to onClick, and initListeners
 * then attaches the username and password text watchers and focus listeners, each of which
 * receives this activity. onClick routes every tap: the login tap sends a request only when
 * canLogin is true, and otherwise uses isAccountValid and isPasswordValid to choose a toast.
 * Registration is started for a result with request code 0, and a successful return reloads the
 * opportunity list and closes this screen.
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.fragment.OpportunityFragment;
import com.solretix.carjob.util.DeviceUtils;
import com.solretix.carjob.util.crypto.PasswordHasher;
import com.solretix.carjob.view.showtips.ShowTipsView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends CarBaseActivity implements View.OnClickListener {

    EditText usernameEdit;
    ImageView clearPasswordButton;
    /**
     * Tracks whether the password is shown in clear text; the eye button flips it and keeps the
     * drawable and the field's transformation method in step with it.
     */
    private boolean passwordVisible = false;
    ImageView clearButton;
    private TextView forgetText;
    private TextView autoRegisterText;
    private ImageView backButton;
    TextView loginButton;
    private TextView registerButton;
    TextView promptText;
    /**
     * Read by the login branch of onClick: when true the request is sent, and when false the input
     * is checked again to explain which field is wrong.
     */
    boolean canLogin = false;
    EditText passwordEdit;
    ImageView eyeButton;
    private ShowTipsView tipsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already set when the base class's
        // onCreate runs.
        titleVisible = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        // initViews must run first, because initListeners attaches to usernameEdit and
        // passwordEdit, which stay null until they are found here.
        initViews();
        initListeners();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.login_back);
        backButton.setOnClickListener(this);
        clearButton = (ImageView) findViewById(R.id.login_clear);
        clearButton.setOnClickListener(this);
        eyeButton = (ImageView)findViewById(R.id.login_eye);
        eyeButton.setBackgroundResource(R.drawable.login_eye);
        eyeButton.setOnClickListener(this);
        clearPasswordButton = (ImageView)findViewById(R.id.login_password_clear);
        clearPasswordButton.setOnClickListener(this);
        usernameEdit = (EditText) findViewById(R.id.login_username);
        usernameEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        passwordEdit = (EditText)findViewById(R.id.login_password);
        // The password starts masked, which matches passwordVisible = false and the closed-eye
        // drawable set above.
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        promptText = (TextView) findViewById(R.id.login_prompt);
        autoRegisterText = (TextView) findViewById(R.id.login_auto_register);
        forgetText = (TextView) findViewById(R.id.login_forget);
        forgetText.setOnClickListener(this);
        loginButton = (TextView) findViewById(R.id.login);
        registerButton = (TextView)findViewById(R.id.login_register);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    private void initListeners() {

        usernameEdit.addTextChangedListener(new LoginUsernameWatcher(this));
        usernameEdit.setOnFocusChangeListener(new LoginUsernameFocusListener(this));

        passwordEdit.setOnFocusChangeListener(new LoginPasswordFocusListener(this));
        passwordEdit.addTextChangedListener(new LoginPasswordWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 123:
                ViewGroup view = (ViewGroup) getWindow().getDecorView();
                view.removeView(tipsView);
                tipsView = null;
                break;
            case R.id.login_clear:
                clearButton.setVisibility(View.GONE);
                usernameEdit.setText("");
                break;
            case R.id.login_back: {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); // 强制隐藏键盘
                // hideSoftInputFromWindow returns true only when it actually hid a keyboard, so a
                // first tap with the keyboard open just closes it and a second tap goes back.
                if (!imm.hideSoftInputFromWindow(usernameEdit.getWindowToken(), 0)) {
                    onBackPressed();
                }
            }
                break;
            case R.id.login_password_clear:
                clearPasswordButton.setVisibility(View.GONE);
                passwordEdit.setText("");
                break;
            case R.id.login_eye:
                if (passwordVisible) {
                    passwordVisible = false;
                    eyeButton.setBackgroundResource(R.drawable.login_eye);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Changing the transformation method resets the cursor, so it is moved back to
                    // the end of the text.
                    passwordEdit.setSelection(passwordEdit.getText().toString().length());
                } else {
                    passwordVisible = true;
                    eyeButton.setBackgroundResource(R.drawable.login_eye_show);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordEdit.setSelection(passwordEdit.getText().toString().length());
                }
                break;
            case R.id.login:
                if (canLogin) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); // 强制隐藏键盘
                        // Same keyboard rule as the back button: if the keyboard was open, this
                        // tap only hides it and the user must tap again to log in.
                        if (!imm.hideSoftInputFromWindow(usernameEdit.getWindowToken(), 0)) {
                            if(usernameEdit.getText().toString().contains("@")){
                                login(usernameEdit.getText().toString(), passwordEdit.getText().toString(), "1");
                            } else {
                                login(usernameEdit.getText().toString(), passwordEdit.getText().toString(), "1");
                            }
                        }
                }else{
                    // Explains why login is blocked: an invalid account shows the account toast, a
                    // valid account with a password outside 6-18 characters shows the password
                    // toast, and if both pass no toast appears.
                    if(isAccountValid(usernameEdit.getText().toString())){
                        if(!isPasswordValid(passwordEdit.getText().toString())) {
                            showToast("请输入6-18位数字或字母作为密码");
                        }
                    }else{
                        showToast("请输入正确的手机或者邮箱");
                    }
                }
                break;
            case R.id.login_register:
                Intent intent = new Intent(this, RegisterActivity.class);
                // Request code 0 is the one matched in onActivityResult.
                this.startActivityForResult(intent, 0);
                break;
            case R.id.login_forget:
                Intent intent1 = new Intent(this, ForgetPasswordActivity.class);
                this.startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // A successful registration reloads the opportunity list and closes this screen as
                // well.
                if(resultCode == RESULT_OK){
                    OpportunityFragment.getInstance().reloadData();
                    finish();
                }
                break;
        }
    }

    /**
     * Posts the login form through HttpUtils.send, which returns at once; the outcome arrives in
     * LoginCallback, which gets this activity and the same parameter set. The password is hashed
     * with PasswordHasher before it is added, and the device id is sent as alias.
     */
    private void login(String username, String password,String userType) {
        HttpUtils ht = new HttpUtils();
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("por", "603");
        rp.addBodyParameter("value", username);
        rp.addBodyParameter("password", PasswordHasher.hash(password));
        rp.addBodyParameter("userType",userType);
        rp.addBodyParameter("alias", DeviceUtils.getDeviceId(this));
        ht.send("https://api.jobsite.example/app_v1.0/", rp, new LoginCallback(this, rp));
    }

    final boolean isPasswordValid(String password) {
        // Only the length is checked, inclusive at both ends: 6 and 18 characters pass, while
        // "abc12" (5 characters) and any 19-character string fail.
        return (password.length() <= 18&& password.length() >= 6);
    }

    final boolean isAccountValid(String account) {
        return (account.contains("@")?isEmailValid(account):isPhoneValid(account));
    }

    private boolean isEmailValid(String email) {
        boolean isValid = false;

        // dots or hyphens may join the parts of the name and of the domain: a.b@mail.example.cn
        String expression = "^\\w+([.-]\\w+)*@\\w+([.-]\\w+)*\\.\\w+$";
        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    public boolean isPhoneValid(String phone) {
        boolean isValid = false;
        // Exactly 11 digits: 13 followed by any digit, 15 followed by any digit except 4, or 18
        // followed by any digit, then 8 more digits. "15012345678" passes, while "15412345678" and
        // the 10-digit "1501234567" fail.
        String expression = "^((13[0-9])|(15[^4,\\D])|(18[0,0-9]))\\d{8}$";
        CharSequence inputStr = phone;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }
}
