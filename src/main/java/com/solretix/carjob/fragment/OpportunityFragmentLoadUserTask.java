/*
 * Loads the cached login info from the external cache directory off the main thread. Back on the
 * main thread it either applies the user's profile or, when there is no info or the resume flag is
 * "0", shows the default hint and starts locating. Either way it switches to the list view and
 * checks the first sort button, which makes OpportunityFragmentCheckListener load the first list.
 */
package com.solretix.carjob.fragment;

import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.solretix.carjob.entity.LoginVo;
import com.solretix.carjob.util.FileUtils;

import java.io.File;

import net.tsz.afinal.core.AsyncTask;

class OpportunityFragmentLoadUserTask extends AsyncTask<Void, Void, LoginVo> {
	final OpportunityFragment fragment;

	OpportunityFragmentLoadUserTask(OpportunityFragment fragment) {
		this.fragment = fragment;
	}

	// reads the cached login info
	@Override
	protected LoginVo doInBackground(Void... arg0) {
		// Any read or parse failure leaves userInfo null, which onPostExecute treats like having
		// no user.
		LoginVo userInfo = null;
		String filePath = fragment.activity.getExternalCacheDir() + File.separator + "userInfo";
		try {
			String jsonString = FileUtils.readFile(filePath);
			userInfo = JSON.parseObject(jsonString, LoginVo.class);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return userInfo;
	}

	@Override
	protected void onPostExecute(LoginVo userInfo) {
		super.onPostExecute(userInfo);
		if (userInfo == null || "0".equals(userInfo.getResumeIsTrue())) {
			fragment.filterDescription.setText("点击可设置职位检索条件");
			fragment.startLocating();
		} else {
			fragment.applyUserProfile(userInfo);
		}
		fragment.switchToList();
		// the first load: checking the first sort tab refreshes its list (RadioGroup.check would
		// tell the listener twice and load page 1 twice)
		((RadioButton) fragment.filterGroup.getChildAt(0)).setChecked(true);
	}
}
