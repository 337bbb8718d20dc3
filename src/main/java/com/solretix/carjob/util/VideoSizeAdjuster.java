/*
 * Sizes a SurfaceView when the player becomes prepared. The height is the screen width scaled by
 * the video's aspect ratio, capped at maxSize, and the width is then derived from that height with
 * the same ratio.
 */
package com.solretix.carjob.util;

import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.view.ViewGroup;

class VideoSizeAdjuster implements MediaPlayer.OnPreparedListener{
	final VideoPlayer owner;
	final SurfaceView view;
	final int maxSize;
	
	VideoSizeAdjuster(VideoPlayer owner,SurfaceView view,int maxSize){
		this.owner=owner;
		this.view=view;
		this.maxSize=maxSize;
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		//计算等比例动态适配宽高
		ViewGroup.LayoutParams lp=view.getLayoutParams();
		// Example: screen width 1080, a 640x480 video and maxSize 600. 1080*480/640 is 810, capped
		// to 600, so the width is 600*640/480 = 800.
		int videoWidth=owner.player.getVideoWidth();
		int videoHeight=owner.player.getVideoHeight();
		//调整视频高度
		lp.height=Math.min(view.getContext().getResources().getDisplayMetrics().widthPixels*videoHeight/videoWidth, maxSize);
		//根据高度按比例调整大小
		lp.width=lp.height*videoWidth/videoHeight;
		view.getHolder().setFixedSize(videoWidth, videoHeight);
		view.setLayoutParams(lp);
	}
	
}
