/*
 * Full-screen progress page for an in-app upgrade. It registers a receiver for com.version.upgrade
 * broadcasts, passes the download URL from its launch intent to VersionService through a static
 * field, and starts that service. State 0 broadcasts move the progress bar; any other state closes
 * the page and stops the service.
 */
package com.solretix.carjob.util.version;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solretix.carjob.R;

/**
 * 版本更新界面
 */
public class VersionUpgradeActivity extends Activity  {

	public String downloadUrl = "";
	private TextView statusText;
	private TextView percentText;
	private ProgressBar progressBar;
	private Button button;
	private Intent intent;
	private  LoadBroadCastReceiver br;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, which follows below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newversion_view);
		IntentFilter filter = new IntentFilter(); 
        filter.addAction("com.version.upgrade");
        br = new LoadBroadCastReceiver();
        // Registered before the service starts, so the service's first broadcasts find a receiver.
        registerReceiver(br, filter);
		
		initViews();
		// initViews fills downloadUrl from the intent extra, so it must run before this copy; a
		// missing extra copies null.
		VersionService.downloadUrl = downloadUrl;
		intent = new Intent(VersionUpgradeActivity.this, VersionService.class);
		startService(intent);
		
	}

	private void initViews(){
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		statusText = (TextView) findViewById(R.id.textView1);
		percentText = (TextView) findViewById(R.id.textView2);
		button = (Button) findViewById(R.id.button1);
		downloadUrl = getIntent().getStringExtra("downloadUrl");
		
		progressBar.setMax(100);
		statusText.setText("正在升级");
		button.setOnClickListener(new CloseClickListener(this));
	}

	public class LoadBroadCastReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.version.upgrade")) {
				// A broadcast with no state counts as progress, and its percent defaults to 0.
				switch (intent.getIntExtra(VersionService.EXTRA_STATE, 0)) {
				case 0:
					int percent = intent.getIntExtra(VersionService.EXTRA_PROGRESS, 0);
					progressBar.setProgress(percent);
					percentText.setText(percent + "%");
					break;
				default:
					finish();
					// Null only between the receiver's registration and the creation of the
					// service intent in onCreate.
					if(VersionUpgradeActivity.this.intent !=null){
						stopService(VersionUpgradeActivity.this.intent);
					}
					break;
				}
			}
			
		}

	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate.
		unregisterReceiver(br);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super skips the default back handling, so the page
		// closes only through the close button or the end of the download.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 自定义处理事件
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}



	
}
