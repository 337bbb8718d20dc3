package com.solretix.carjob.util;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.SurfaceView;

import com.solretix.carjob.app.CarApplication;

import java.io.File;

/**
 * Records camera video and microphone audio to one file in the app cache.
 */
public class VideoRecorder {

	private MediaRecorder recorder;
	boolean recording;
	private String outputPath;
	
	
	public boolean isRecording(){
		return recording;
	}
	/**
	 * 配置MediaRecorder 参数，以及输出路径
	 * 
	 * @param surfaceView
	 * @param cam
	 * @param cameraOrientationHint
	 */
	public void startRecording(SurfaceView surfaceView, Camera cam, int cameraOrientationHint) {
		// MediaRecorder needs this order: camera, then sources, then profile (which sets format
		// and encoders), then output file, then prepare.
		recorder = new MediaRecorder();
		recorder.setCamera(cam);

		recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

		LogUtils.info("cameraOrientationHint==" + cameraOrientationHint);
		//设置输出视频的格式、码率、帧率、清晰度
		recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P));
		// The hint takes 0, 90, 180 or 270 degrees and only tags the file's rotation.
		recorder.setOrientationHint(cameraOrientationHint);
		recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());

		outputPath=createOutputPath();
		recorder.setOutputFile(outputPath);

		try {
			recorder.prepare();
			recorder.start();
			recording = true;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A recorder that failed to prepare or start records nothing: it is freed.
		if (!recording) {
			recorder.release();
			recorder = null;
		}
	}

	public String getOutputPath(){
		return outputPath;
	}
	/**
	 * 停止录像，关闭摄录像机资源
	 */
	public boolean stopRecording() {
		// Returns true only if stop succeeded. A failed stop, for example with no data captured
		// yet, deletes the partial file. The recorder is released either way.
		boolean success = false;
		if (recorder != null) {
			// Detaches the error callback and preview before stopping, so teardown raises no
			// callbacks.
			recorder.setOnErrorListener(null);
			recorder.setPreviewDisplay(null);
			try {
				recorder.stop();
				success = true;
			} catch (Exception e) {
				e.printStackTrace();
				new File(outputPath).delete();
			}
			recorder.release();
			recorder = null;

			recording = false;
		}
		return success;
	}

	//生成视频输出路径
	public String createOutputPath() {
		// Always names the file video/myvideo.mp4, so each recording overwrites the previous one.
		// Returns null if resolving the directory throws.
		String filePath=null;
		try {
			File file = new File(getStorageDir(CarApplication.getInstance(), "video"), "myvideo.mp4");
			filePath=file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return filePath;
	}
	
	/**
	 * 停止录像并释放资源
	 * 
	 */
	public void release(){
		// Unlike stopRecording, the output file is kept. A stop that fails, as it does when the
		// screen closes before any data came, is only printed.
		if(recorder != null){
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			recorder.release();
			recorder = null;
		}
	}
	/**
	 * Get a usable cache directory (external if available, internal otherwise).
	 *
	 * @param context The context to use
	 * @param uniqueName A unique directory name to append to the cache dir
	 * @return The cache dir
	 */
	public  File getStorageDir(Context context, String uniqueName) {
		// Check if media is mounted or storage is built-in, if so, try and use external cache dir
		// otherwise use internal cache dir
		final String cachePath =
				Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				|| !Environment.isExternalStorageRemovable() ?
						context.getExternalCacheDir().getPath() : context.getCacheDir().getPath();

				File cacheFile = new File(cachePath + File.separator + uniqueName);
				if (!cacheFile.exists()) {
					cacheFile.mkdirs();
				}
				return cacheFile;
	}
}
