/*
 * Plays a looping video on a SurfaceView. play builds a new MediaPlayer, attaches the surface
 * holder, registers a VideoSizeAdjuster for sizing, and then prepares synchronously and starts.
 * stop and release both free the player and set the field to null, so either one can be called
 * again without effect.
 */
package com.solretix.carjob.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceView;

import java.io.IOException;

public class VideoPlayer {
	
	MediaPlayer player;
	
	public void play(String videoPath,SurfaceView surfaceView,int availableSize){
		player=new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setDisplay(surfaceView.getHolder());
		player.setLooping(true);
		// The adjuster reads the owner's player field. That field is set above, before prepare
		// triggers the prepared callback.
		player.setOnPreparedListener(new VideoSizeAdjuster(this,surfaceView,availableSize));
		
		try {
			player.setDataSource(videoPath);
			player.prepare();
			// only a prepared player starts; one that failed to prepare stays until release
			player.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 销毁播放资源
	 */
	public void release(){
		if(player!=null){
			player.release();
			player=null;
		}
	}
	
	/**
	 * 手动停止播放，释放掉mediaplayer资源
	 */
	public void stop(){
		if(player!=null){
			player.release();
			player=null;
		}
	}
}
