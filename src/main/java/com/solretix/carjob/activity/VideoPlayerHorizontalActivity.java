/*
 * Plays a video from an intent-supplied URL on a SurfaceView in a fixed layout, without the
 * portrait/landscape switching or aspect-ratio fitting. The start path is the same as the other
 * player: surfaceCreated or the first play-button press calls startPlayback, which resets and
 * prepares the player asynchronously. HorizontalPreparedListener then starts playback unless the
 * user paused, and seeks to the saved position. surfaceDestroyed records that position, and
 * HorizontalProgressUpdater feeds handler one empty message per second until onDestroy stops it
 * and releases the player.
 */
package com.solretix.carjob.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.util.LogUtils;

/**
 * 视频播放器Activity
 */
public class VideoPlayerHorizontalActivity extends CarBaseActivity {	//横版
	/**
	 * Delay in milliseconds between progress messages.
	 */
	private static final int UPDATE_PROGRESS_INTERNAL = 1000;
	public static String extraVideoUrl = "videoUrl";
	MediaPlayer mediaPlayer;
	SurfaceView surfaceView;
	ImageView playButton;
	TextView progressText;
	SeekBar seekBar;
	private HorizontalProgressUpdater progressUpdater;
	private ImageView loadingView;
	private TextView durationText;
	private String videoUrl;
	/**
	 * Position in milliseconds saved when the surface is destroyed and restored by the next
	 * prepared listener.
	 */
	int savedPosition;
	/**
	 * True until the first start, which decides what the play button does.
	 */
	private Boolean notStarted = true;
	/** the user paused (or playback completed): a new surface then does not start playback */
	Boolean paused = false;
	private ViewGroup controlLayout;
	/**
	 * Cleared in onDestroy to end the self-reposting progress loop.
	 */
	boolean progressRunning = true;
	long duration = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videoplayer);
		// The title views are inherited fields used right after setContentView; only the left
		// image and middle text are shown.
		titleLeftImage.setVisibility(View.VISIBLE);
		titleLeftText.setVisibility(View.GONE);
		titleRightText.setVisibility(View.GONE);
		titleRightImage.setVisibility(View.GONE);
		titleMiddleText.setText("我");
		titleLeftImage.setOnClickListener(this);
		titleMiddleText.setOnClickListener(this);
		
		videoUrl = getIntent().getStringExtra(extraVideoUrl);

		// The updater must exist before the surface callback or the play button starts a thread
		// with it.
		progressUpdater = new HorizontalProgressUpdater();
		mediaPlayer = new MediaPlayer();
		// This finds and wires the player views, so it must run after setContentView.
		initViews();
	}

	private void initViews() {
		seekBar = (SeekBar) findViewById(R.id.seekbar);
		playButton = (ImageView) findViewById(R.id.ivPlay);
		playButton.setOnClickListener(this);
		progressText = (TextView) findView(R.id.tvProgress);
		durationText = (TextView) findView(R.id.tvDuration);
		loadingView = (ImageView) findView(R.id.ivLoading);
		
		surfaceView = (SurfaceView) findViewById(R.id.surface);
		controlLayout = (ViewGroup) findView(R.id.llControll);
		surfaceView.getHolder().setKeepScreenOn(true);
		surfaceView.getHolder().addCallback(new HorizontalSurfaceListener());
		surfaceView.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(new HorizontalSeekListener());
		// The spinner keeps running until hideLoading is called in onPrepared.
		showLoading();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_btn_img:
			finish();
			break;
		case R.id.surface:// 点击屏幕切换控制栏的显隐
			// Only the control bar toggles here; the title bar stays as it is.
			if (controlLayout.getVisibility() == View.VISIBLE) {
				controlLayout.setVisibility(View.GONE);
			} else {
				controlLayout.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.ivPlay:
			controlLayout.setVisibility(View.GONE);// 隐藏控制栏
			// The first press starts playback; later presses pause or resume.
			if (notStarted) {
				// 开始播放
				startPlayback();
				playButton.setImageResource(R.drawable.icon_pause);
				notStarted = false;
				new Thread(progressUpdater).start();
			} else {
				if (mediaPlayer.isPlaying()) {
					// 暂停
					mediaPlayer.pause();
					playButton.setImageResource(R.drawable.icon_play);
					paused = true;
				} else {
					// 继续播放
					if (paused) {
						playButton.setImageResource(R.drawable.icon_pause);
						mediaPlayer.start();
						paused = false;
					}
				}
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the loop and drops the pending post before the player is released.
		progressRunning = false;
		handler.removeCallbacks(progressUpdater);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
			notStarted = true;
		}
		super.onDestroy();
	}
	
	/**
	 * These field initializers run before onCreate, and the size listener instance is shared by
	 * every startPlayback call.
	 */
	private MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new HorizontalVideoSizeListener(this);
	Handler handler = new HorizontalProgressHandler(this);
	private void startPlayback() {
		try {
			// Reset is needed because surfaceDestroyed may have stopped the player.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(videoUrl);
			mediaPlayer.setDisplay(surfaceView.getHolder());
			// Captures savedPosition as it is at this call.
			mediaPlayer.setOnPreparedListener(new HorizontalPreparedListener(savedPosition));
			mediaPlayer.setOnCompletionListener(new HorizontalCompletionListener(this));
			mediaPlayer.setOnInfoListener(new HorizontalInfoListener(this));
			mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
			// Preparation finishes later in HorizontalPreparedListener.
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
		}
	}
	
	/** 显示视频加载进度条 */
	final void  showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.roate_forever);
		loadingView.startAnimation(anim);
	}

	/** 隐藏视频加载进度条 */
	final void  hideLoading() {
		loadingView.clearAnimation();
		loadingView.setVisibility(View.GONE);
	}
	
	/** 格式化毫秒为 时:分:秒 的格式 */
	String formatTime(long ms) {
		String formatted = "";
		// For example, 65000 ms gives hour 0, minute 1 and second 5, which prints as "00:01:05".
		int hour = (int) (ms / 3600000);
		int minute = (int) ((ms - hour * 60 * 60 * 1000) / 60000);
		int second = (int) ((ms - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000);
		if (second >= 60) {
			second = second % 60;
			minute += (second / 60);
		}
		if (minute >= 60) {
			minute = minute % 60;
			hour += (minute / 60);
		}

		formatted += hour < 10 ? "0" + String.valueOf(hour)
								: String.valueOf(hour);
		formatted += ":";
		formatted += minute < 10 ? "0" + String.valueOf(minute) 
								  : String.valueOf(minute);
		formatted += ":";
		formatted += second < 10   ? "0" + String.valueOf(second)
								      : String.valueOf(second);

		return formatted;
	}

	/**
	 * Sends one empty message per run and reposts itself every 1000 ms while progressRunning is
	 * true.
	 */
	class HorizontalProgressUpdater implements Runnable {
		@Override
		public void run() {
			handler.sendMessage(Message.obtain());
			if (progressRunning) {
				handler.postDelayed(progressUpdater, UPDATE_PROGRESS_INTERNAL);
			}
		}
	}

	/**
	 * 视频播放监听
	 */
	private final class HorizontalPreparedListener implements MediaPlayer.OnPreparedListener {
		private int startPosition;

		public HorizontalPreparedListener(int startPosition) {
			this.startPosition = startPosition;
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
			int mVideoWidth = mp.getVideoWidth();
			int mVideoHeight = mp.getVideoHeight();
			LogUtils.info("mVideoWidth==" + mVideoWidth + ",mVideoHeight==" + mVideoHeight);
			hideLoading();
			if (mVideoWidth != 0 && mVideoHeight != 0) {
				// The buffer is sized to the video only when both dimensions are known.
				surfaceView.getHolder().setFixedSize(mVideoWidth, mVideoHeight);
			}

			duration = mediaPlayer.getDuration();
			// The duration is shown without a check for a positive value.
			durationText.setText(formatTime(duration));
			// A video the user paused stays paused at the position restored from surfaceDestroyed.
			if (!paused) {
				mediaPlayer.start();
			}
			// Seeks after starting, and only when a position above zero was saved.
			if (startPosition > 0) {
				mediaPlayer.seekTo(startPosition);
			}
		}
	}

	/**
	 * 视频播放surface变化监听
	 */
	private final class HorizontalSurfaceListener implements SurfaceHolder.Callback {
		/**
		 * 监听器：当surface的格式和大小发生变化的时候会被调用，在surfaceCreated()调用后该方法会执行
		 * 
		 * @param holder
		 *            SurfaceHolder 接口的句柄
		 * @param format
		 *            当前的颜色格式
		 * @param width
		 *            宽度，单位：像素点
		 * @param height
		 *            高度，单位：像素点
		 */
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			LogUtils.info("surfaceChanged");
			// The view is set to the surface's reported size and the buffer matched to it, with no
			// aspect-ratio adjustment.
			ViewGroup.LayoutParams videoParams = surfaceView.getLayoutParams();
			videoParams.width = width;
			videoParams.height = height;
			holder.setFixedSize(width, height);
			surfaceView.setLayoutParams(videoParams);
			mediaPlayer.setDisplay(holder);
		}

		/**
		 * surface创建完成回调
		 */
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			LogUtils.info("surfaceCreated");
			// Every new surface re-prepares the video and resumes from savedPosition.
			startPlayback();
			playButton.setImageResource(paused ? R.drawable.icon_play : R.drawable.icon_pause);
			notStarted = false;
			new Thread(progressUpdater).start();
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			LogUtils.info("surfaceDestroyed");
			// The position is saved while playing and while paused by the user.
			if (mediaPlayer.isPlaying() || paused) {
				savedPosition = mediaPlayer.getCurrentPosition();
				// The stopped player is reset by the next startPlayback.
				mediaPlayer.stop();
			}
		}
	}

	private final class HorizontalSeekListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar bar) {
			// Scales the bar position to the duration; for example, progress 25 of max 100 on a
			// 400000 ms video seeks to 100000 ms.
			int target = (seekBar.getProgress() * mediaPlayer.getDuration()) / seekBar.getMax();
			mediaPlayer.seekTo(target);
		}
	}
}
