/*
 * Robolectric tests walk through the account screens the way a user does: typing into fields,
 * clicking views found by their text through AppHost, and checking the outcome through the latest
 * toast, the stored user_id, started intents and finishing activities. Each screen is built from
 * the intent its predecessor started, and results are handed back with receiveResult. A custom
 * InputMethodManager shadow makes hiding the keyboard report whether it was shown, which the
 * first-tap check in the login test relies on.
 */
package com.solretix.carjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.solretix.carjob.activity.AdWebViewActivity;
import com.solretix.carjob.activity.ForgetPasswordActivity;
import com.solretix.carjob.activity.HomeActivity;
import com.solretix.carjob.activity.LoginActivity;
import com.solretix.carjob.activity.RegisterActivity;
import com.solretix.carjob.activity.SetPasswordActivity;
import com.solretix.carjob.util.FileUtils;
import com.solretix.carjob.util.SpUtils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

/** L1 to L4: log in, register, reset the password by phone and by e-mail. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AccountTest.Keyboard.class)
public class AccountTest {

	/** As on a device, hiding the keyboard reports whether it was shown (Robolectric's always says it was). */
	@Implements(InputMethodManager.class)
	public static class Keyboard extends ShadowInputMethodManager {
		@Implementation
		@Override
		protected boolean hideSoftInputFromWindow(IBinder token, int flags, ResultReceiver receiver) {
			// The state is read before calling super, since the hide that follows would make it
			// false.
			boolean shown = isSoftInputVisible();
			super.hideSoftInputFromWindow(token, flags, receiver);
			return shown;
		}
	}

	/** Each test is a fresh start of the app: no Home of an earlier test keeps the jobs tab. */
	@Before
	public void setUp() {
		AppHost.startServer();
	}

	private static String sp(String key) {
		// The empty default means an absent key reads as "", which the tests treat as not logged
		// in.
		return SpUtils.getValue(RuntimeEnvironment.getApplication(), key, "");
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static String toast() {
		// Every toast check runs AppHost.settle() first and then reads the newest toast; an
		// earlier toast with the same text still counts unless ShadowToast is reset.
		AppHost.settle();
		return ShadowToast.getTextOfLatestToast();
	}

	private static String started(Activity screen) {
		Intent next = shadowOf(screen).getNextStartedActivity();
		// Returns null when the screen started nothing; each call takes the next started intent
		// off the queue, so a second call sees a later one.
		return next == null ? null : next.getComponent().getClassName();
	}

	/**
	 * Kept so a test can bring Home back after Login finishes, as L1 does.
	 */
	private static ActivityController<HomeActivity> home;

	/** Home, where every login gate opens Login from (here the Mine tab); Login lies over it. */
	private static LoginActivity openLogin() {
		AppHost.locate(31.2304, 121.4737);
		home = Robolectric.buildActivity(HomeActivity.class).setup();
		AppHost.settle();
		home.get().findViewById(R.id.viewMine).performClick();
		AppHost.settle();
		// Home is paused and stopped as it would be under Login, and Login is built from the very
		// intent Home started.
		home.pause().stop();
		return Robolectric.buildActivity(LoginActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
	}

	private static LoginActivity login(String account, String password) {
		LoginActivity login = openLogin();
		type(login, R.id.login_username, account);
		type(login, R.id.login_password, password);
		login.findViewById(R.id.login).performClick();
		return login;
	}

	/** The code the server sent by SMS: SmsCodeCallback keeps it from the reply. */
	private static String smsCode(SetPasswordActivity set) {
		try {
			java.lang.reflect.Field f = SetPasswordActivity.class.getDeclaredField("sentCode");
			f.setAccessible(true);
			// Reads the private sentCode field; a missing field fails the test with an
			// AssertionError instead of skipping the code.
			return (String) f.get(set);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Step 2 as a user goes through it: get a code, type it and the password, tap 完成. */
	private static SetPasswordActivity setPassword(Intent intent, String password) {
		SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
		AppHost.click(set.getWindow().getDecorView(), "获取验证码");
		// The countdown text shows that the code request went through before the code is read.
		assertTrue(AppHost.texts(set).contains("60S后可重发"));
		type(set, R.id.set_password_code, smsCode(set));
		type(set, R.id.set_password_password, password);
		return set;
	}

	@Test
	public void logsInByPhoneAndCachesTheProfile() { // L1
		LoginActivity login = login("13800000001", "123456");
		assertEquals("登录成功", toast());
		assertEquals("1", sp("user_id"));
		String cached = FileUtils.readFile(login.getExternalCacheDir() + File.separator + "userInfo");
		assertTrue(cached.contains("车身设计工程师"));
		assertFalse(cached.contains("user_id"));
		assertTrue(login.isFinishing());
		// Home is resumed after Login finishes, to check that it now shows the cached profile's
		// cities, jobs, pay and job type.
		home.restart().resume();
		assertTrue(AppHost.texts(home.get()).contains("北京市 上海市 车身设计工程师 动力总成工程师 年薪 20w-30w  全职"));
	}

	@Test
	public void registersANewPhoneAndIsLoggedIn() { // L2
		LoginActivity login = openLogin();
		login.findViewById(R.id.login_register).performClick();
		Intent toRegister = shadowOf(login).getNextStartedActivity();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
		type(register, R.id.register_username, "13712345678");
		AppHost.click(register.getWindow().getDecorView(), "下一步");
		Intent next = shadowOf(register).getNextStartedActivity();
		// Registration passes codeType "1" to step 2, while password reset passes "0" (L3).
		assertEquals("1", next.getStringExtra("codeType"));

		SetPasswordActivity set = setPassword(next, "secret9");
		// The agreement box must be ticked, or 完成 stops at the agreement toast checked in
		// setPasswordNeedsCodePasswordAndAgreement.
		set.findViewById(R.id.set_password_agree).performClick();
		AppHost.settle();
		AppHost.click(set.getWindow().getDecorView(), "完成");
		assertEquals("注册成功", toast());
		assertTrue(set.isFinishing());
		assertNotEquals("", sp("user_id"));
		// Results are handed back by hand: SetPassword's result code goes to Register, then
		// RESULT_OK goes to Login, and each screen must finish.
		shadowOf(register).receiveResult(next, shadowOf(set).getResultCode(), null);
		assertTrue(register.isFinishing());
		shadowOf(login).receiveResult(toRegister, Activity.RESULT_OK, null);
		assertTrue(login.isFinishing());
	}

	@Test
	public void resetsThePasswordByPhone() { // L3
		ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
		type(forget, R.id.forgetpass_username, "13900000002");
		AppHost.click(forget.getWindow().getDecorView(), "下一步");
		Intent next = shadowOf(forget).getNextStartedActivity();
		assertEquals("0", next.getStringExtra("codeType"));

		SetPasswordActivity set = setPassword(next, "newpass1");
		assertTrue(AppHost.texts(set).contains("找回密码"));
		AppHost.click(set.getWindow().getDecorView(), "完成");
		assertEquals("设置密码成功", toast());
		assertEquals(LoginActivity.class.getName(), started(set));

		// Logging in with the new password proves the reset took effect, giving user_id 2.
		login("13900000002", "newpass1");
		assertEquals("登录成功", toast());
		assertEquals("2", sp("user_id"));
	}

	@Test
	public void resetsThePasswordByMail() { // L4
		ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
		type(forget, R.id.forgetpass_username, "li@mail.example");
		AppHost.click(forget.getWindow().getDecorView(), "下一步");
		// The mail path stays on this screen: the input is hidden and a notice naming the address
		// shows instead of step 2.
		assertTrue(AppHost.texts(forget).contains("您的邮箱\nli@mail.example会收到一封含有重置密码的邮件"));
		assertFalse(forget.findViewById(R.id.forgetpass_username).isShown());
		AppHost.click(forget.getWindow().getDecorView(), "完成");
		assertEquals(LoginActivity.class.getName(), started(forget));
	}

	@Test
	public void loginChecksTheInputAndShowsTheServersAnswer() { // L1 checks
		// Ten digits is neither a phone number nor an e-mail address.
		LoginActivity login = login("1380000000", "123456");
		assertEquals("请输入正确的手机或者邮箱", toast());
		type(login, R.id.login_username, "zhang@mail.example");
		type(login, R.id.login_password, "12345");
		login.findViewById(R.id.login).performClick();
		assertEquals("请输入6-18位数字或字母作为密码", toast());

		type(login, R.id.login_password, "654321");
		InputMethodManager imm = (InputMethodManager) login.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Shows the keyboard so the next tap meets the first-tap case.
		imm.showSoftInput(login.findViewById(R.id.login_password), 0);
		ShadowInputMethodManager keyboard = shadowOf(imm);
		assertTrue(keyboard.isSoftInputVisible());
		login.findViewById(R.id.login).performClick();
		assertEquals("请输入6-18位数字或字母作为密码", toast()); // the first tap only hid the keyboard
		assertFalse(keyboard.isSoftInputVisible());
		login.findViewById(R.id.login).performClick();
		assertEquals("账号或密码错误", toast());
		// A refused login stores no user_id and leaves the screen open.
		assertEquals("", sp("user_id"));
		assertFalse(login.isFinishing());
		type(login, R.id.login_username, "zhang.wei@mail.example.cn"); // an e-mail the server is asked about
		login.findViewById(R.id.login).performClick();
		assertEquals("该账号还未注册!", toast());

		// With the server stopped, the login must end with the server error toast.
		AppHost.startServer().stop();
		login.findViewById(R.id.login).performClick();
		assertEquals("服务器异常 ，请稍后重试", toast());
		// Cleared so that the next identical toast must be a new one.
		ShadowToast.reset();
		AppHost.answerAll(""); // an empty reply
		login.findViewById(R.id.login).performClick();
		assertEquals("服务器异常 ，请稍后重试", toast());
		assertFalse(login.isFinishing());
	}

	@Test
	public void registerRefusesABadOrKnownPhone() { // L2 checks
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.register_username, "1234");
		AppHost.click(register.getWindow().getDecorView(), "下一步");
		assertEquals("请输入正确的手机号", toast());

		type(register, R.id.register_username, "13800000001");
		AppHost.click(register.getWindow().getDecorView(), "下一步");
		// A known phone opens a dialog, and its 确认 leads to Login.
		assertTrue(AppHost.texts(AppHost.dialog()).contains("该手机号已经注册,请直接登录"));
		AppHost.click(AppHost.dialog(), "确认");
		assertEquals(LoginActivity.class.getName(), started(register));

		AppHost.answerAll("<html>"); // a reply that is not JSON
		// Same screen and phone as before, now with a reply that cannot be parsed.
		AppHost.click(register.getWindow().getDecorView(), "下一步");
		assertEquals("服务器异常 ，请稍后重试", toast());
	}

	@Test
	public void forgetRefusesABadOrUnknownAccount() { // L3, L4 checks
		ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
		type(forget, R.id.forgetpass_username, "li.qiang@mail.example.cn"); // a valid e-mail, not registered
		AppHost.click(forget.getWindow().getDecorView(), "下一步");
		assertEquals("该账号还未注册!", toast());

		type(forget, R.id.forgetpass_username, "li@mail");
		AppHost.click(forget.getWindow().getDecorView(), "下一步");
		assertEquals("请输入正确的手机或者邮箱", toast());

		type(forget, R.id.forgetpass_username, "13711112222");
		AppHost.click(forget.getWindow().getDecorView(), "下一步");
		assertEquals("该账号还未注册!", toast());
		// None of the three tries opened step 2.
		assertEquals(null, started(forget));
	}

	@Test
	public void setPasswordNeedsCodePasswordAndAgreement() { // L2, L3 step 2 checks
		// Step 2 is opened directly, with register-style extras (codeType "1").
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class)
				.putExtra("title", "设置密码").putExtra("codeType", "1").putExtra("tel", "13712345678");
		SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
		View root = set.getWindow().getDecorView();
		// Checks run in order (code, then password length, then agreement) and stop at the first
		// failure.
		AppHost.click(root, "完成");
		assertEquals("请输入验证码", toast());
		type(set, R.id.set_password_code, "123456");
		type(set, R.id.set_password_password, "12345");
		AppHost.click(root, "完成");
		assertEquals("请输入6-18位数字或字母作为密码", toast());
		type(set, R.id.set_password_password, "secret9");
		AppHost.click(root, "完成");
		assertEquals("请先同意用户注册协议", toast());

		AppHost.click(root, "《用户注册协议》");
		Intent page = shadowOf(set).getNextStartedActivity();
		AdWebViewActivity agreement = Robolectric.buildActivity(AdWebViewActivity.class, page).setup().get();
		assertTrue(AppHost.texts(agreement).contains("用户注册协议"));
		// 同意 on the agreement page ticks the agreement and closes the page, so the next 完成 gets
		// past that check.
		AppHost.click(agreement.getWindow().getDecorView(), "同意");
		assertTrue(agreement.isFinishing());
		AppHost.click(root, "完成");
		// No code has been requested yet, so the typed code is reported as expired.
		assertEquals("验证码已经过期，请重新获取", toast());

		AppHost.click(root, "获取验证码");
		AppHost.click(root, "完成");
		// After a real request, the typed 123456 is not the code that was sent.
		assertEquals("验证码错误", toast());
		// None of the failures logged the user in.
		assertEquals("", sp("user_id"));
	}
}
