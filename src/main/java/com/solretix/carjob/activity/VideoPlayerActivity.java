/*
 * Plays a video whose URL arrives in the launching intent on a SurfaceView, with a play/pause
 * button, a seek bar, a loading spinner and switching between portrait and landscape. Playback is
 * usually started by surfaceCreated, or by the play button if it has not started yet; both call
 * startPlayback, which resets the MediaPlayer, attaches listeners and prepares it asynchronously.
 * PreparedListener then sizes the surface, picks an orientation, fits the view to the video's
 * aspect ratio and starts or holds playback. When a surface is destroyed, its position goes into
 * savedPosition, and the next startPlayback hands it to a new PreparedListener to seek back.
 * ProgressUpdater sends an empty message to handler every second until onDestroy clears
 * progressRunning and releases the player.
 */
package com.solretix.carjob.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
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
public class VideoPlayerActivity extends CarBaseActivity {
	/**
	 * Delay in milliseconds between two progress messages sent by ProgressUpdater.
	 */
	private static final int UPDATE_PROGRESS_INTERNAL = 1000; // 更新进度的频率
	/**
	 * Intent extra key under which the caller passes the video URL.
	 */
	public static String extraVideoUrl = "videoUrl";
	MediaPlayer mediaPlayer;
	SurfaceView surfaceView;
	ImageView playButton;
	TextView progressText;
	SeekBar seekBar;
	private ProgressUpdater progressUpdater;
	private ImageView loadingView;
	private TextView durationText;
	private String videoUrl;
	/**
	 * Position in milliseconds recorded in surfaceDestroyed; the next startPlayback passes it to
	 * PreparedListener, where a value of 0 means no seek.
	 */
	int savedPosition;
	/**
	 * True until playback is first started; the play button uses it to choose between starting and
	 * pausing or resuming.
	 */
	private Boolean notStarted = true;
	/** the user paused (or playback completed): a new surface then does not start playback */
	Boolean paused = false;
	private ViewGroup controlLayout;
	/**
	 * Cleared in onDestroy so ProgressUpdater stops re-posting itself.
	 */
	boolean progressRunning = true;
	long duration = 0;
	View rootView;
	int videoWidth; // 视频真实的宽度
	int videoHeight; // 视频真实的高度
	int containerWidth; // 视频播放区域的宽度
	int containerHeight; // 视频播放区域的高度
	private View titleLayout;
	/**
	 * True for landscape; set by toggleOrientation, onConfigurationChanged and onPrepared, and
	 * read by adjustVideoLayout to decide which container side is the width.
	 */
	private boolean fullScreen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the value is already set while the inherited onCreate
		// runs.
		titleVisible = false;
		super.onCreate(savedInstanceState);
		// The layout is kept in rootView so adjustVideoLayout can read its measured size later.
		rootView = View.inflate(this, R.layout.activity_videoplayer, null);
		setContentView(rootView);
		titleLayout = findViewIn(rootView, R.id.title_layout);
		titleLeftImage = (ImageView) findViewIn(rootView, R.id.title_left_btn_img);
		titleRightImage = (ImageView) findViewIn(rootView, R.id.title_right_btn_img);
		titleMiddleText = (TextView) findViewIn(rootView, R.id.title_middle_tv);
		titleLeftImage.setVisibility(View.VISIBLE);
		titleRightImage.setVisibility(View.VISIBLE);
		titleMiddleText.setText("我");
		titleLeftImage.setOnClickListener(this);
		titleRightImage.setOnClickListener(this);
		
		videoUrl = getIntent().getStringExtra(extraVideoUrl);
		LogUtils.info("视频地址=="+videoUrl);
		progressUpdater = new ProgressUpdater();
		// The player is only created here; its data source is set in startPlayback.
		mediaPlayer = new MediaPlayer();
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
		// SurfaceListener starts playback as soon as the surface exists and saves the position
		// when it goes away.
		surfaceView.getHolder().addCallback(new SurfaceListener());
		surfaceView.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(new SeekListener());
		showLoading();
	}
	
	/**
	 * One size listener instance is reused by every startPlayback call.
	 */
	private MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoSizeListener(this);
	Handler handler = new VideoProgressHandler(this);
	/**
	 * Requests the orientation opposite to the current fullScreen value and flips the flag at
	 * once; onConfigurationChanged later sets it again from the actual orientation.
	 */
	public void toggleOrientation(){
		if(fullScreen){
			//竖屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else{
			//横屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		fullScreen = !fullScreen;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			fullScreen = true;	
		} else {
			fullScreen = false;
		}
		LogUtils.info("onConfigurationChanged isFullScreen=="+fullScreen);
		// Refits the surface to the new container size after a rotation.
		adjustVideoLayout();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_btn_img:
			finish();
			break;
		case R.id.title_right_btn_img:
			toggleOrientation();
			break;
		case R.id.surface:// 点击屏幕切换控制栏的显隐
			// The control bar and the title bar are always shown or hidden together.
			if (controlLayout.getVisibility() == View.VISIBLE) {
				controlLayout.setVisibility(View.GONE);
				titleLayout.setVisibility(View.GONE);
			} else {
				controlLayout.setVisibility(View.VISIBLE);
				titleLayout.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.ivPlay:
			controlLayout.setVisibility(View.GONE);// 隐藏控制栏
			titleLayout.setVisibility(View.GONE);
			// The first press starts playback; later presses toggle between pause and resume.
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
		// The flag is cleared and pending callbacks removed before release, so no queued update
		// runs against the released player.
		progressRunning = false;
		handler.removeCallbacks(progressUpdater);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
			notStarted = true;
		}
		super.onDestroy();
	}

	private void startPlayback() {
		try {
			// Reset returns the player to its idle state, so setDataSource can be called again
			// after surfaceDestroyed has stopped it.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(videoUrl);
			mediaPlayer.setDisplay(surfaceView.getHolder());
			// The current savedPosition is captured in the listener at this moment.
			mediaPlayer.setOnPreparedListener(new PreparedListener(savedPosition));
			mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
			mediaPlayer.setOnInfoListener(new VideoInfoListener(this));
			mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
			mediaPlayer.setOnErrorListener(new VideoErrorListener(this));
			// Returns immediately; the rest of the setup continues in PreparedListener.onPrepared.
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
		}
	}

	/**
	 * 调整video布局，保持视频的宽高比不变
	 */
	void adjustVideoLayout() {
		// Does nothing until onPrepared has stored a nonzero video size.
		if (videoWidth > 0 && videoHeight > 0) {
			containerWidth = rootView.getMeasuredWidth();
			containerHeight = rootView.getMeasuredHeight();
			// The longer measured side is taken as the width, so the result matches fullScreen
			// whether or not the measurement already reflects a rotation.
			int trueWidth = Math.max(containerWidth, containerHeight); // 父容器真实宽度
			int trueHeight = Math.min(containerWidth, containerHeight); // 父容器真实高度
			if(fullScreen){
				containerWidth = trueWidth;
				containerHeight = trueHeight;
			}else {
				containerWidth = trueHeight;
				containerHeight = trueWidth;
			}
			int width = containerWidth;
			int height = containerHeight;
			// Compares aspect ratios by cross-multiplying integers. A 1280x720 video in a portrait
			// 1080x1920 container gives 1280*1920 > 1080*720, so the width fills and height =
			// 1080*720/1280 = 607. In a landscape 1920x1080 container both products are equal, and
			// width = 1080*1280/720 = 1920.
			if (videoWidth * containerHeight > containerWidth * videoHeight) {
				// 使用视频宽度充满父容器宽度
				height = width * videoHeight / videoWidth;
			} else {
				// 使用视频高度充满父容器高度
				width = height * videoWidth / videoHeight;
			}
			ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
			params.width = width;
			params.height = height;
			LogUtils.info("mContainerWidth=="+containerWidth+"\n mContainerHeight=="
					  +containerHeight+"\n width="+width+"\n height="+height);
			surfaceView.setLayoutParams(params);
		}
	}
	
	/**
	 * 显示视频加载进度条
	 */
	final void  showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.roate_forever);
		loadingView.startAnimation(anim);
	}

	/**
	 * 隐藏视频加载进度条
	 */
	final void  hideLoading() {
		loadingView.clearAnimation();
		loadingView.setVisibility(View.GONE);
	}

	/**
	 * 格式化毫秒为 时:分:秒 的格式
	 * 
	 * @param ms
	 * @return
	 */
	String formatTime(long ms) {
		// Splits milliseconds into hours, minutes and seconds with integer division. For example,
		// 3725000 ms gives hour 1, minute 125000/60000 = 2 and second 5000/1000 = 5, so the result
		// is "01:02:05".
		String formatted = "";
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

		// Each field is padded to at least two digits; hours of 100 or more print in full.
		formatted += hour < 10 ? "0" + String.valueOf(hour)
								: String.valueOf(hour);
		formatted += ":";
		formatted += minute < 10 ? "0" + String.valueOf(minute) 
								  : String.valueOf(minute);
		formatted += ":";
		formatted += second < 10 ? "0" + String.valueOf(second)
								  : String.valueOf(second);

		return formatted;
	}

	/**
	 * Each run sends one empty message to handler and schedules itself again after 1000 ms while
	 * progressRunning is true.
	 */
	class ProgressUpdater implements Runnable {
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
	private final class PreparedListener implements MediaPlayer.OnPreparedListener {
		private int startPosition;

		public PreparedListener(int startPosition) {
			this.startPosition = startPosition;
		}

		@Override
		public void onPrepared(MediaPlayer player) {
			videoWidth = player.getVideoWidth();
			videoHeight = player.getVideoHeight();
			LogUtils.info("mVideoWidth=="+videoWidth + ",mVideoHeight==" + videoHeight);
			String model = Build.MODEL;
			LogUtils.error("手机型号=="+model);
			//由于手机型号不同，Android获取视频地址宽度有可能是反的
			if("SM-N9002".equals(model)){
				int temp = videoWidth;
				videoWidth = videoHeight;
				videoHeight = temp;
			}
			hideLoading();
			if (videoWidth != 0 && videoHeight != 0) {
				// Sets the surface buffer to the video's own pixel size.
				surfaceView.getHolder().setFixedSize(videoWidth, videoHeight);
				//通过横竖屏判断播放视频时初始化的横屏还是竖屏
				if(videoWidth < videoHeight){
					fullScreen = false;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}else {
					fullScreen = true;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
				adjustVideoLayout();
			}
			duration = mediaPlayer.getDuration();
			// A duration of zero or less closes the player with a toast instead of starting.
			if(duration <= 0){
				showToast("该视频不能播放");
				finish();
			}else {
				durationText.setText(formatTime(duration));
				try {
					// A video the user paused stays paused at the restored position.
					if (!paused) {
						mediaPlayer.start();
					}
					// The seek comes after start, and only for a saved position above zero.
					if (startPosition > 0) {
						mediaPlayer.seekTo(startPosition);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 视频播放surface变化监听
	 */
	private final class SurfaceListener implements SurfaceHolder.Callback {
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
			holder.setFixedSize(width, height);
			// The display is reattached each time the surface changes.
			mediaPlayer.setDisplay(holder);
		}

		/**
		 * surface创建完成回调
		 */
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			LogUtils.info("surfaceCreated");
			// Each new surface prepares the video from scratch and resumes from savedPosition.
			startPlayback();
			playButton.setImageResource(paused ? R.drawable.icon_play : R.drawable.icon_pause);
			notStarted = false;
			new Thread(progressUpdater).start();
		}

		/**
		 * surface销毁回调
		 */
		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			LogUtils.info("surfaceDestroyed");
			// The position is recorded while playing and while paused by the user.
			if (mediaPlayer.isPlaying() || paused) {
				savedPosition = mediaPlayer.getCurrentPosition();
				// Stopping here means the next startPlayback must reset the player before reuse.
				mediaPlayer.stop();
			}
		}
	}

	private final class SeekListener implements SeekBar.OnSeekBarChangeListener {
		/**
		 * 进度改变事件
		 */
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar bar) {
			// Maps the bar's position onto the duration with integer math; for example, progress
			// 50 of max 100 on a 200000 ms video seeks to 100000 ms.
			int target = (seekBar.getProgress() * mediaPlayer.getDuration())
					/ seekBar.getMax();
			mediaPlayer.seekTo(target);
			// The label is updated right after the seek request from the player's current
			// position.
			int progress = mediaPlayer.getCurrentPosition();
			progressText.setText(formatTime(progress));
		}
	}
}
