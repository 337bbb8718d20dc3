/*
 * Builds the settings screen and routes its buttons: the push toggle starts from the stored
 * KEY_PUSH_MSG flag and hands changes to PushToggleListener, the update check posts por 900, and
 * logout first asks for confirmation in a SweetAlertDialog. A confirmed logout ends in logout(),
 * which posts a request with no por and leaves the rest to SessionLoginCallback. bindAlias
 * registers the push alias again under the device id. Other ids go to the base class onClick.
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.AllJobVo;
import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.util.DeviceUtils;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.SpUtils;
import com.solretix.carjob.util.StringUtils;
import com.solretix.carjob.util.version.UpgradeDialog;
import com.solretix.carjob.view.slip.ToggleButton;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;

/**
 * 设置: push switch, manual update check, about us, feedback and logout.
 */
public class SettingActivity extends CarBaseActivity {

	private static final String URL = "https://api.service.example/app_v1.0/";

	// Filled by SessionLoginCallback; starts empty so a parse failure still has an object.
	AllJobVo responseVo = new AllJobVo();
	UpgradeDialog updateChecker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		titleLeftImage.setVisibility(View.VISIBLE);
		titleLeftImage.setOnClickListener(this);
		titleMiddleText.setText("设置");

		ToggleButton pushToggle = (ToggleButton) findViewById(R.id.setting_push_toggle);
		// Defaults to on when the flag was never stored.
		Boolean pushOn = SpUtils.getValue(this, "KEY_PUSH_MSG", true);
		if (pushOn) {
			pushToggle.setToggleOn();
		} else {
			pushToggle.setToggleOff();
		}
		pushToggle.setOnToggleChanged(new PushToggleListener(this));

		findViewById(R.id.setting_update).setOnClickListener(this);
		findViewById(R.id.setting_about).setOnClickListener(this);
		findViewById(R.id.setting_feedback).setOnClickListener(this);
		View exitButton = findViewById(R.id.btn_exit);
		exitButton.setOnClickListener(this);
		// Logout is offered only to a logged-in user.
		String userId = SpUtils.getValue(this, "user_id", "");
		exitButton.setVisibility(StringUtils.isNotBlank(userId) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_update:
			checkUpdate();
			break;
		case R.id.setting_about:
			startActivity(new Intent(this, AboutUsActivity.class));
			break;
		case R.id.setting_feedback:
			startActivity(new Intent(this, OpinionFeedbackActivity.class));
			break;
		case R.id.btn_exit:
			new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
					.setTitleText("确定要退出登录吗？")
					.setCancelText("取消")
					.setConfirmText("确定")
					.showCancelButton(true)
					.setCancelClickListener(new SettingDismissListener(this))
					.setConfirmClickListener(new LogoutConfirmListener(this))
					.show();
			break;
		// Any other id, including the title's left image registered in onCreate, goes to the base
		// class.
		default:
			super.onClick(v);
		}
	}

	private void checkUpdate() {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		// por 900 with type "2" is the update query; UpdateCheckCallback2 handles the reply.
		params.addBodyParameter("por", "900");
		params.addBodyParameter("type", "2");
		http.send(URL, params, new UpdateCheckCallback2(this, params));
	}

	/** Binds the push alias to this device again, as the application does at start. */
	void bindAlias() {
		// The alias is the device id; the result code is only logged, so a failed binding is not
		// retried here.
		JPushInterface.setAlias(getApplicationContext(), DeviceUtils.getDeviceId(this), new TagAliasCallback() {
			@Override
			public void gotResult(int result, String alias, Set<String> tags) {
				LogUtils.error("setAlias==> responseCode==" + result);
			}
		});
	}

	/**
	 * Starts a new anonymous session (the bootstrap request without por); SessionLoginCallback
	 * stores it, reloads the job list and closes this screen. The dialog is already dismissed.
	 */
	void logout(SweetAlertDialog dialog) {
		HttpUtils http = new HttpUtils();
		// No body fields or headers are added; the http instance and the empty params are handed
		// to SessionLoginCallback.
		RequestParams params = new RequestParams();
		http.send(URL, params, new SessionLoginCallback(this, http, params));
	}
}
