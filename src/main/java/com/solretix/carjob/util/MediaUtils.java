/*
 * Reads pages of 30 videos or images from the external MediaStore, newest first by date taken. For
 * each row it runs a second query to find a thumbnail path, and copies the fields into VideoVo
 * objects. Both query methods return null, not an empty list, when the page has no rows.
 * getVideoFrame separately grabs a frame from a video file with MediaMetadataRetriever and always
 * releases the retriever.
 */
package com.solretix.carjob.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

import com.solretix.carjob.entity.VideoVo;

import java.util.ArrayList;

public class MediaUtils {
	
	/**
	 * 获取当前手机视频文件列表
	 * 
	 * @param context
	 * @param page
	 * @return
	 */
	public static ArrayList<VideoVo> queryVideos(Context context,int page){
		ArrayList<VideoVo> videoList=new ArrayList<VideoVo>();
		ContentResolver resolver = context.getContentResolver();
		String[] projection={
				MediaStore.Video.Media.DATA,//视频存储路径
				MediaStore.Video.Media._ID,//视频id
				MediaStore.Video.Media.DURATION,//视频时长
				MediaStore.Video.Media.SIZE};//视频大小
		//查询外置SD卡中的视频
		Cursor c=resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATE_TAKEN+" desc limit "+page*30+","+"30");
		// A null cursor or an empty page returns null, so callers must check for null before using
		// the list.
		if(c==null||c.getCount()==0){
			if(c!=null){
				c.close();
			}
			return null;
		}
		String[] scprojection={
				MediaStore.Video.Thumbnails.DATA};
		while(c.moveToNext()){
			int fileId=c.getColumnIndex(MediaStore.Video.Media._ID);
			int videoduration = c.getColumnIndex(MediaStore.Video.Media.DURATION);
			int videoPathId = c.getColumnIndex(MediaStore.Video.Media.DATA);
			VideoVo video=new VideoVo();
			video.setId(c.getInt(fileId));
			// The stored duration is in milliseconds and is turned into whole seconds by integer
			// division, so 2500 becomes 2.
			video.setDuration(c.getInt(videoduration)/1000);
			video.setVideoPath(c.getString(videoPathId));
			video.setSize(c.getString(c.getColumnIndex(MediaStore.Video.Media.SIZE)));
			// One extra query per row looks up the thumbnail by video id. A row with no thumbnail
			// keeps an unset thumbnail path.
			Cursor sc=resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, scprojection, MediaStore.Video.Thumbnails.VIDEO_ID+"=?", new String[]{video.getId()+""}, null);
			if(sc.moveToFirst()){
				video.setThumbnailPath(sc.getString(sc.getColumnIndex(MediaStore.Video.Thumbnails.DATA)));
			}
			sc.close();
			videoList.add(video);
		}
		c.close();
		return videoList;
	}
	/**
	 * 查询照片
	 * 
	 * @param context
	 * @param page
	 * @return arraylist
	 */
	public static ArrayList<VideoVo> queryImages(Context context,int page){
		// Images are loaded into VideoVo objects, with only the id, path and thumbnail filled in.
		// Duration and size are never set for images.
		ArrayList<VideoVo> videoList=new ArrayList<VideoVo>();
		ContentResolver resolver = context.getContentResolver();
		String[] projection={
				MediaStore.Images.Media.DATA,//照片存储路径
				MediaStore.Images.Media._ID,//照片id
		};
		//查询外置SD卡中的照片
		Cursor c=resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_TAKEN+" desc limit "+page*30+","+"30");
		if(c==null||c.getCount()==0){
			if(c!=null){
				c.close();
			}
			return null;
		}
		String[] scprojection={
				MediaStore.Images.Thumbnails.DATA};
		while(c.moveToNext()){
			int fileId=c.getColumnIndex(MediaStore.Images.Media._ID);
			int videoPathId = c.getColumnIndex(MediaStore.Images.Media.DATA);
			VideoVo video=new VideoVo();
			video.setId(c.getInt(fileId));
			video.setVideoPath(c.getString(videoPathId));
			Cursor sc=resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, scprojection, MediaStore.Images.Thumbnails.IMAGE_ID+"=?", new String[]{video.getId()+""}, null);
			if(sc.moveToFirst()){
				video.setThumbnailPath(sc.getString(sc.getColumnIndex(MediaStore.Images.Thumbnails.DATA)));
			}
			sc.close();
			videoList.add(video);
		}
		c.close();
		return videoList;
	}

	public static Bitmap getVideoFrame(String path){
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		Bitmap bmp = null;
		try{
			retriever.setDataSource(path);
			// With no arguments, getFrameAtTime picks a frame the retriever chooses. If the source
			// cannot be read, bmp stays null and null is returned.
			bmp = retriever.getFrameAtTime();
		}
		catch(IllegalArgumentException ex){
			ex.printStackTrace();
		}
		catch(RuntimeException ex){
			ex.printStackTrace();
		}
		finally{
			try{
				retriever.release();
			}
			catch(Exception ex){
				ex.printStackTrace();
			}
		}
		return bmp;

	}
}
