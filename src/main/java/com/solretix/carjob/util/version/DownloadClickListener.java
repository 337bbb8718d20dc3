/*
 * Click handler for the update dialog's confirm button. It checks the update URL, asks the dialog
 * to download it, and dismisses the dialog whether the check passes or not.
 */
package com.solretix.carjob.util.version;

import android.view.View;
import android.widget.Toast;

import com.solretix.carjob.entity.UpdateVo;

/**
 * 下载该版本
 */
class DownloadClickListener implements View.OnClickListener{
	final UpgradeDialog dialog;
	final UpdateVo updateVo;
	
	DownloadClickListener(UpgradeDialog dialog, UpdateVo updateVo){
		this.dialog = dialog;
		this.updateVo = updateVo;
	}

	@Override
	public void onClick(View v) {
			
			if(updateVo.getUrl().contains(".apk") && updateVo.getUrl().startsWith("https:")){
					try {
						dialog.startDownload(updateVo.getUrl());
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(dialog.context, "下载失败", Toast.LENGTH_SHORT).show();
					}
					dialog.dismiss();
				
			}else{
				dialog.dismiss();
				Toast.makeText(dialog.context, "下载地址错误", Toast.LENGTH_SHORT).show();
			}
	}

}
