/*
 * Loads one page of media in the background and appends it to the grid's adapter on the UI thread.
 * After each non-empty page it advances the activity's pageIndex, so the next run fetches the
 * following page.
 */
package com.solretix.carjob.activity;

import com.solretix.carjob.entity.VideoVo;
import com.solretix.carjob.util.MediaUtils;

import java.util.ArrayList;

import net.tsz.afinal.core.AsyncTask;

/**
 * 获取视频
 */
class LoadVideosTask extends AsyncTask<Void, Void, ArrayList<VideoVo>> {

	final PhotosAndVideosGridActivity activity;

	LoadVideosTask(PhotosAndVideosGridActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<VideoVo> doInBackground(Void... params) {
		// A positive maxPicNum queries images; zero or less queries videos. Both queries use the
		// current pageIndex.
		if (activity.maxPicNum > 0) {
			return MediaUtils.queryImages(activity, activity.pageIndex);
		} else {
			return MediaUtils.queryVideos(activity, activity.pageIndex);
		}
	}

	@Override
	protected void onPostExecute(ArrayList<VideoVo> videoList) {
		super.onPostExecute(videoList);

		if (videoList != null && videoList.size() > 0) {
			activity.adapter.addItems(videoList);
			// 小于30个，说明已加载完所有的视频
			if (videoList.size() < 30) {
				activity.isLoading = false;
			} else {
				activity.isLoading = true;
			}
			activity.pageIndex ++;
		} else {
			activity.isLoading = false;
		}
	}

}
