/*
 * Progress and result callback for a file download run by VersionService. Progress updates the
 * service and is broadcast as state 0 with a percent. The end of a download, success or failure,
 * is broadcast as state 1, and the service then stops itself.
 */
package com.solretix.carjob.util.version;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class UpgradeDownloadCallback extends AjaxCallBack<File> {

	final VersionService service;
	
	UpgradeDownloadCallback(VersionService service){
		this.service = service;
	}
	@Override
	public void onLoading(long count, long current) {
		super.onLoading(count, current);
		Log.i("VersionUpgradeActivity", count+"---" + current);
		// Multiplying before dividing keeps the percent: current 500000 of count 2000000 gives 25,
		// where current/count first would give 0.
		int percent = (int)(100*current/count);  
		service.updateProgress(percent);
		
		Intent intent = new Intent();
		// State 0 means progress; VersionUpgradeActivity treats any other state as finished.
		intent.putExtra(VersionService.EXTRA_STATE,0);
		intent.setAction("com.version.upgrade");
		intent.putExtra(VersionService.EXTRA_PROGRESS,percent); 
		service.sendBroadcast(intent); 
	}

	@Override
	public void onSuccess(File file) {
		// A missing or non-regular file ends here with no broadcast, and the service is not
		// stopped.
		if (!file.exists() || !file.isFile())
			return;
		service.handleDownloadedFile(file);
		// Preparation is skipped when ApkInstallHelper already reports it prepared. The installer
		// is then launched with NEW_TASK, because a service has no activity task.
		if(!ApkInstallHelper.isPrepared()){
			ApkInstallHelper.prepare(file.toString());
		}
		service.stopSelf();
		Intent intent = ApkInstallHelper.getInstallIntent(file);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		service.startActivity(intent);
		
		notifyActivity();
	}
	
	// 通知升级界面下载已结束
	private void notifyActivity(){
		Intent intent = new Intent();
		intent.putExtra(VersionService.EXTRA_STATE,1); 
		intent.setAction("com.version.upgrade");
		service.sendBroadcast(intent); 
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		notifyActivity();
		// Removes the service's progress notification before the service stops.
		service.notificationManager.cancel(service.notificationId);
		service.stopSelf();
		Toast.makeText(service, "下载失败", Toast.LENGTH_SHORT).show();
	}
}
