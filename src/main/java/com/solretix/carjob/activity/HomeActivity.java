/*
 * Main screen with a bottom RadioGroup menu whose tab changes are handled by
 * HomeTabCheckedListener. onCreate resets the per-tab loaded flags and checks the opportunity tab.
 * Because the listener is attached first, that initial check already goes through it. onCreate
 * then sends an update check and a config request. The back key first switches the opportunity
 * fragment from map to list; otherwise it may ask for exit confirmation in a dialog.
 */
package com.solretix.carjob.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solretix.carjob.R;
import com.solretix.carjob.fragment.OpportunityFragment;
import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.SpUtils;
import com.solretix.carjob.util.version.UpgradeDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

/**
 * 首页窗口
 */
public class HomeActivity extends CarBaseActivity {

	//升级
	UpgradeDialog versionUpdater;
	//底部菜单
	RadioGroup bottomMenu;
	/**
	 * onBackPressed compares this with the opportunity menu id; it starts at 0, so that comparison
	 * fails until some code stores the checked id here.
	 */
	int selectedMenuId;
	
	final int eventMenuId = R.id.viewEvent;
	final int opportunityMenuId = R.id.viewOpportunity;
	final int mineMenuId = R.id.viewMine;
	
	/**
	 * Reset to false in onCreate before the first tab is checked.
	 */
	boolean opportunityLoaded = false;
	boolean eventLoaded = false;
	boolean mineLoaded = false;
	
	private String selectedTag = "";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		titleVisible= false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		bottomMenu = (RadioGroup) findView(R.id.menuBottom);
		HomeTabCheckedListener tabListener = new HomeTabCheckedListener(HomeActivity.this);
		//设置RadioGroup的监听事件 
		bottomMenu.setOnCheckedChangeListener(tabListener);
		LogUtils.error("HomeActivity.onCreate");
		opportunityLoaded = false;
		eventLoaded = false;
		mineLoaded = false;
		//设置初始选中
		RadioButton opportunityMenu = (RadioButton) findView(R.id.viewOpportunity);
		opportunityMenu.setChecked(true);
		checkUpdate();
		loadVersionConfig();
	}
	
	private void loadVersionConfig() {
		RequestParams params = new RequestParams();
		// Sends the stored CONFIG_VERSION, or an empty string if none was saved;
		// CityConfigCallback receives the reply with these params.
		String configVersion = SpUtils.getValue(HomeActivity.this,
				"CONFIG_VERSION", "");
		params.addBodyParameter("por", "100");
		params.addBodyParameter("version", configVersion);
		HttpUtils http = new HttpUtils();
		http.send("https://api.service.example/app_v1.0/",params,new CityConfigCallback(HomeActivity.this,params));
	}

	public ViewGroup getBottomMenu() {
		return bottomMenu;
	}
	
	private void checkUpdate() {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("por", "900");
		params.addBodyParameter("type", "2");
		http.send("https://api.service.example/app_v1.0/",params,new UpdateCheckCallback(HomeActivity.this,params));
	}
	
	public void selectOpportunityTab(){
		RadioButton option = (RadioButton) bottomMenu
				.findViewById(R.id.viewOpportunity);
		option.setChecked(true);
	}
	
	@Override
	protected void onDestroy() {
		LogUtils.error("HomeActivity.onDestroy");
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// The map check applies only on the opportunity tab, while the exit dialog depends only on
		// OpportunityFragment's isHeaderShown. When neither holds, the key press does nothing,
		// since super.onBackPressed is not called.
		if (selectedMenuId == R.id.viewOpportunity && OpportunityFragment.getInstance().isMapVisible()) {
			OpportunityFragment.getInstance().switchToList();
		} else if (OpportunityFragment.getInstance().isHeaderShown()) {
			new SweetAlertDialog(HomeActivity.this,SweetAlertDialog.WARNING_TYPE)
			.setTitleText("确定要退出示例应用吗？")
			.setCancelText("取消")
			.setConfirmText("确定")
			.showCancelButton(true)
			.showContentText(true)
			.setCancelClickListener(new CancelDialogListener(HomeActivity.this))
			.setConfirmClickListener(new ExitConfirmListener(HomeActivity.this))
			.show();
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}

}
