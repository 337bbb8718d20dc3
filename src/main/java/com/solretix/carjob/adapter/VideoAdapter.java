/*
 * Binds local media items to thumbnail rows with a check mark. Only items whose duration is above
 * -1 show a duration badge and video icon. An item is checked when its position equals
 * selectedPosition or when the selectedVideos list contains it.
 */
package com.solretix.carjob.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.VideoVo;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class VideoAdapter extends ItemListAdapter<VideoVo> {

	/**
	 * -1 means no single position is selected, since no row position is negative.
	 */
	int selectedPosition = -1;
	
	ArrayList<VideoVo> selectedVideos = new ArrayList<VideoVo>();
	
	DisplayImageOptions displayOptions;

	public VideoAdapter(Context activity, ArrayList<VideoVo> items) {
		super(activity, R.layout.item_video, items);

		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.photo_default)
				.showImageOnFail(R.drawable.photo_default).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.build();
		
	}


	/**
	 * Does not refresh rows, so the caller must call notifyDataSetChanged for the check mark to
	 * move.
	 */
	public void setSelectedPosition(int selectedPosition){
		this.selectedPosition = selectedPosition;
	}
	
	public int getSelectedPosition(){
		return selectedPosition;
	}
	
	/**
	 * Keeps the caller's list object itself rather than a copy, then rebinds all rows.
	 */
	public void setSelectedVideos(ArrayList<VideoVo> selectedVideos) {
		this.selectedVideos = selectedVideos;
		notifyDataSetChanged();
	}

	@Override
	void bindView(int position, View convertView) {

		VideoVo videoVo = getItem(position);

		ImageView ivPic = ViewFinder.findViewCached(convertView, R.id.ivPic);
		
		
		TextView tvDuration = ViewFinder.findViewCached(convertView, R.id.tvDuration);
		int duration = videoVo.getDuration();
		// The duration is split by 60 into a quotient and a remainder, each padded; for example,
		// 125 gives "02:05".
		tvDuration.setText(String.format("%s:%s", padTwoDigits(duration/60), padTwoDigits(duration%60)));

		
		ImageView ivSelected = ViewFinder.findViewCached(convertView, R.id.ivSelected);
		
		if(selectedPosition == position){
			ivSelected.setImageResource(R.drawable.pic_checked);
		}else {
			
			// ArrayList.contains uses VideoVo.equals to test membership.
			if (selectedVideos.contains(videoVo)) {
				ivSelected.setImageResource(R.drawable.pic_checked);
			} else {
				ivSelected.setImageResource(R.drawable.pic_unchecked);
			}
		}
		
		
		ImageView ivVideo = ViewFinder.findViewCached(convertView, R.id.ivVideo);

		// Items with a duration of -1 or lower get no badge or icon. Their thumbnail path is used
		// unless it is blank, in which case the video path is used.
		if(videoVo.getDuration()> -1 ) {
			tvDuration.setVisibility(View.VISIBLE);
			ivVideo.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage("file://"+videoVo.getThumbnailPath(), ivPic,displayOptions);
		}else{
			ivVideo.setVisibility(View.GONE);
			tvDuration.setVisibility(View.GONE);
			if(StringUtils.isNotBlank(videoVo.getThumbnailPath())) {
				ImageLoader.getInstance().displayImage("file://"+videoVo.getThumbnailPath(), ivPic,displayOptions);
			}else{
				ImageLoader.getInstance().displayImage("file://"+videoVo.getVideoPath(), ivPic,displayOptions);
			}

		}

		LogUtils.info(videoVo);
		
	}
	
	/**
	 * Values up to 9 get a leading zero, so 7 gives "07". 10 and above pass through unchanged, so
	 * 75 stays "75".
	 */
	String padTwoDigits(int durationTime){
		
		if (durationTime > 9) {
			return String.format("%s", durationTime);
		}else{
			return String.format("0%s", durationTime);
		}
	
	}

}
