/*
 * A started service builds one notification, updates it with the download percentage and then
 * swaps it for a tap-to-install one. onStartCommand must run first: it creates notificationManager
 * and builder, which updateProgress and handleDownloadedFile both use. The address comes from the
 * static downloadUrl, so it has to be set before the service starts.
 */
package com.solretix.carjob.util.version;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;

import net.tsz.afinal.FinalHttp;

/**
 * Downloads the apk at downloadUrl with a progress notification. UpgradeDownloadCallback
 * broadcasts "com.version.upgrade" with EXTRA_STATE 0 and EXTRA_PROGRESS while loading, and
 * EXTRA_STATE 1 when the download has ended.
 */
public class VersionService extends Service {

	public static final String EXTRA_STATE = "state";
	public static final String EXTRA_PROGRESS = "progress";
	private static final String CHANNEL_ID = "version_upgrade";

	/** Set by VersionUpgradeActivity before it starts the service. */
	public static String downloadUrl;

	NotificationManager notificationManager;
	/**
	 * Every notify uses this id, so each update replaces the one notification rather than adding
	 * another.
	 */
	int notificationId = 1;
	private Notification.Builder builder;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// From Android O a notification needs a channel; creating one that already exists again
		// does not fail, so repeated starts work.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(
					new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		builder.setSmallIcon(getApplicationInfo().icon).setContentTitle("正在下载").setOngoing(true);
		updateProgress(0);

		// The app-specific external downloads directory when storage is available, otherwise
		// internal files.
		File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		if (dir == null) {
			dir = getFilesDir();
		}
		File target = new File(dir, UpgradeDialog.getFileName(downloadUrl));
		new FinalHttp().download(downloadUrl, target.getAbsolutePath(), new UpgradeDownloadCallback(this));
		// Not sticky: if the process is killed, the download is not restarted.
		return START_NOT_STICKY;
	}

	void updateProgress(int percent) {
		builder.setProgress(100, percent, false).setContentText(percent + "%");
		notificationManager.notify(notificationId, builder.build());
	}

	/**
	 * Replaces the progress notification with a finished one that opens the installer on the apk.
	 */
	void handleDownloadedFile(File apk) {
		Intent install = ApkInstallHelper.getInstallIntent(apk);
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// FLAG_IMMUTABLE exists from API 23; below that no flag is passed.
		int piFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
		builder.setProgress(0, 0, false).setOngoing(false).setAutoCancel(true)
				.setContentTitle("下载完成").setContentText("点击安装")
				.setContentIntent(PendingIntent.getActivity(this, 0, install, piFlags));
		notificationManager.notify(notificationId, builder.build());
	}
}
