/*
 * Shows an update prompt and downloads the new package through the system DownloadManager.
 * showUpdate fills the layout and wires the cancel and confirm listeners. Confirm calls
 * startDownload: if the file already sits in the public Downloads folder, it is installed at once;
 * otherwise a download is enqueued there, its id is stored in the default SharedPreferences, and a
 * completion receiver is registered. When a download completes, the receiver reads the stored id
 * and queries its status. On success it starts the package installer on the file; on failure it
 * removes the download and clears the preferences.
 */
package com.solretix.carjob.util.version;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.UpdateVo;
import com.solretix.carjob.util.StringUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 版本更新对话框
 * 
 */
public class UpgradeDialog extends Dialog {

	/**
	 * Read by DownloadClickListener to show its toasts.
	 */
	Context context;
	private String title;
	
	/**
	 * Set only in startDownload, and the completion receiver is registered only after that, so
	 * checkDownloadStatus finds it set.
	 */
	private DownloadManager downloadManager;
    private DownloadCompleteReceiver completeReceiver;
    private final String downloadLabel = "下载";
    private SharedPreferences prefs;
    /**
     * Id of the last enqueued download. It is also stored under the downloadIdsdfs key, and
     * checkDownloadStatus reads that key, not this field.
     */
    private long downloadId;

    public UpgradeDialog(Context context, String title) {
		super(context, R.style.dialog);
		this.context = context;
		this.title = title;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * 显示版本更新对话框
	 */
	public void showUpdate(UpdateVo updateVo){
		View v = LayoutInflater.from(context).inflate(R.layout.version_dialog, null);
		
		TextView version = (TextView) v.findViewById(R.id.update_version);
		TextView content = (TextView) v.findViewById(R.id.update_content);
		TextView cancel = (TextView) v.findViewById(R.id.update_cancel);
		TextView ok = (TextView) v.findViewById(R.id.update_ok);
		
		version.setText(context.getResources().getString(R.string.upadte_go)+updateVo.getVersion());
		if(StringUtils.isNotBlank(updateVo.getIntroduce())){
			// The text marks line breaks with the two characters backslash and n; they become real
			// newlines here.
			content.setText(updateVo.getIntroduce().replace("\\n", "\n"));
		}
		cancel.setOnClickListener(new DismissClickListener(this));
		ok.setOnClickListener(new DownloadClickListener(this, updateVo));
 
		try {
			// The content view replaces the window's content only after show(); any exception from
			// either call is printed and swallowed.
			show();
			getWindow().setContentView(v);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Does nothing when external storage is not mounted, because getDownloadFile then returns null
	 * after a toast. An existing file of the same name is installed without checking its version.
	 * Otherwise the download goes to the same Downloads path that getDownloadFile computes, so a
	 * later call finds it. Exceptions pass to the caller.
	 */
	final void startDownload(String url) throws Exception{
		File file = getDownloadFile(url);
		if(file!=null){
			if(file.exists()){
				installApk(file.getAbsolutePath());
			}else{
				Toast.makeText(context, "正在下载", Toast.LENGTH_SHORT).show();
				// The request uses the percent-encoded URL, while the file name and MIME type
				// below come from the raw URL.
				Uri resource = Uri.parse(buildEncodedUrl(url));
	            downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
	            DownloadManager.Request request = new DownloadManager.Request(resource);
	            // Downloads over Wi-Fi or mobile data, but not while roaming.
	            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI|DownloadManager.Request.NETWORK_MOBILE);
	            request.setAllowedOverRoaming(false);
	            //set Mime type
	            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
	            String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
	            request.setMimeType(mimeString);
	            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
	            request.setVisibleInDownloadsUi(true);
	            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getFileName(url));
	            request.setTitle(title);

	            downloadId = downloadManager.enqueue(request);
	            // commit() writes at once, so the id is stored before the completion broadcast can
	            // be handled.
	            prefs.edit().putLong("downloadIdsdfs", downloadId).commit();

	            completeReceiver = new DownloadCompleteReceiver();
	            
	            // A new receiver is registered for every new download, and it fires on completion
	            // of any download, not only this one.
	            context.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

			}
		}
	}
	
	/**
	 * 利用url生成file文件
	 * @return file
	 */
	public File getDownloadFile(String url) {
		File file = null;
		// When storage is not mounted, this returns null after a toast, so callers must check for
		// null.
		if (isSdCardMounted()) {
			// the public Downloads folder, where the download is saved (newer systems refuse the storage root)
			file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), getFileName(url));
		} else {
			Toast.makeText(context, "请先安装sd存储卡", Toast.LENGTH_SHORT).show();
		} 
		return file;
	}
	
	public boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	public String buildEncodedUrl(String url) {
        // 对url中的每一段路径进行GB2312编码
        String[] parseUrl = url.split("/");

        for (int i = 1; i < parseUrl.length; i++) {
            try {
                parseUrl[i] = URLEncoder.encode(parseUrl[i], "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            
            parseUrl[0] += ("/" + parseUrl[i]);
        }
        parseUrl[0] = parseUrl[0].replaceAll("\\+", "%20");
    	
    	return parseUrl[0];
    }
	public static String getFileName(String url){
    	return url.substring(url.lastIndexOf("/") + 1, url.length());
    }
	
	
	/**
	 * Runs from the completion receiver. It queries the id stored by startDownload, or 0 if none
	 * is stored, so it reports on the latest download whatever id the broadcast carried. An empty
	 * cursor does nothing.
	 */
	private void checkDownloadStatus() {

        DownloadManager.Query query = new DownloadManager.Query();

        //Set filter to only show the current download
        long id = prefs.getLong("downloadIdsdfs", 0L);
        query.setFilterById(id);

        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = c.getInt(columnIndex);
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;

                case DownloadManager.STATUS_SUCCESSFUL:
                    Log.v("下载", "下载完成");
                    // COLUMN_LOCAL_FILENAME is refused from Android 7 on; the local URI names the same file
                    String uriString = Uri.parse(c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath();
                    installApk(uriString);
                    Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
                    break;

                case DownloadManager.STATUS_FAILED:
                    Log.v("下载", "STATUS_FAILED");
                    downloadManager.remove(prefs.getLong("downloadIdsdfs", 0L));
                    // clear() removes every key in the default preferences file, not only the
                    // stored download id.
                    prefs.edit().clear().commit();
                    break;
            }
        }
    }
	
	private void installApk(String filepath){
		File f =new File(filepath);
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(f),"application/vnd.android.package-archive");
		ApkInstallHelper.prepare(filepath); // lets the file:// Uri leave the app
		context.startActivity(intent);
	}
	
	

	 /**
	  * An inner class, so it reaches the dialog's downloadManager and prefs. The id in the
	  * broadcast is only logged, not used for the lookup.
	  */
	 class DownloadCompleteReceiver extends BroadcastReceiver {
	        @Override
	        public void onReceive(Context context, Intent intent) {
	        	Log.v("下载", ""+intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0));
	            checkDownloadStatus();
	        }
	    }
	
}
