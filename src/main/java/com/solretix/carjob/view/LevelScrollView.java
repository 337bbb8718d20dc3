/*
 * A three-column photo wall inside a ScrollView. On the first changed layout it records the
 * viewport height, its child, the three column layouts and the column width, then loads the first
 * page. loadNextPage starts one AsyncTask for each of up to 15 URLs from PhotoUrls.URLS. Each task
 * takes its bitmap from the in-memory ImageCache, or else from a file in external storage,
 * downloading that file first if it is absent. On the UI thread the task adds an ImageView to
 * whichever column is currently shortest and tags it with its top and bottom offsets.
 * refreshVisibleImages uses those tags to show cached or reloaded bitmaps for images that overlap
 * the viewport, and a placeholder for the rest.
 */
package com.solretix.carjob.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.solretix.carjob.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 自定义ScrollView，以三列显示图片，图片路径在PhotoUrls类中设置，每次加载十五张图片，图片宽度自适应列宽。
 */
public class LevelScrollView extends ScrollView implements View.OnTouchListener {

	/**
	 * 第一列的布局
	 */
	private LinearLayout firstColumn;

	/**
	 * 第二列的布局
	 */
	private LinearLayout secondColumn;

	/**
	 * 第三列的布局
	 */
	private LinearLayout thirdColumn;


	/**
	 * 第三列的高度
	 */
	private int thirdHeight;

	/**
	 * 是否已加载过一次layout，这里onLayout中的初始化只需加载一次
	 */
	private boolean laidOut;

	/**
	 * 记录所有正在下载或等待下载的任务。
	 */
	static Set<ImageLoadTask> runningTasks;

	/**
	 * ScrollView下的直接子布局
	 */
	static View contentView;

	/**
	 * 已加载的页数
	 */
	private int pageIndex;

	/**
	 * 用于缓存加载的图片
	 */
	private ImageCache imageCache = ImageCache.getInstance();

	/**
	 * 记录所有已添加到界面上的图片控件
	 */
	private List<ImageView> imageViews = new ArrayList<ImageView>();

	/**
	 * 界面可见区域的高度
	 */
	static int viewportHeight;

	/**
	 * 列的宽度
	 */
	private int columnWidth;

	/**
	 * 第一列的高度
	 */
	private int firstHeight;

	/**
	 * 第二列的高度
	 */
	private int secondHeight;

	static int lastScrollY = -1;

	public LevelScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// runningTasks is static, so constructing another instance replaces the set that earlier
		// tasks were added to, and every instance then shares the new one.
		runningTasks = new HashSet<ImageLoadTask>();
		setOnTouchListener(this);
	}

	/**
	 * 处理手指抬起后延时发送的消息
	 */
	static Handler scrollHandler = new ScrollMessageHandler();

	/**
	 * 进行一些关键性的初始化操作，只执行一次。
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// changed is true when size or position differs from the last layout; laidOut keeps this
		// block to one run, so viewportHeight and columnWidth keep their first values even if the
		// view is resized later.
		if (changed && !laidOut) {
			viewportHeight = getHeight();
			contentView = getChildAt(0);
			firstColumn = (LinearLayout) findViewById(R.id.first_column);
			secondColumn = (LinearLayout) findViewById(R.id.second_column);
			thirdColumn = (LinearLayout) findViewById(R.id.third_column);

			// Read after super.onLayout, so the column already has its laid-out width; every image
			// is scaled to this width.
			columnWidth = firstColumn.getWidth();
			laidOut = true;
			// The first page starts only now because showBitmap divides by columnWidth.
			loadNextPage();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			Message message = new Message();
			// The message carries this view in obj, so scrollHandler can act on it when it runs.
			message.obj = this;
			// 手指抬起，5毫秒后交给handler处理
			scrollHandler.sendMessageDelayed(message, 5);
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so ScrollView's own scrolling still runs.
		return false;
	}

	/**
	 * 开始加载下一页的图片，每张图片会启动一个ImageLoadTask来进行加载。
	 */
	public void loadNextPage() {
		if (isSdCardMounted()) {
			// Pages hold 15 URLs. With pageIndex 2, indices 30 to 44 are wanted; if URLS has 40
			// entries, lastIndex is clamped to 40 and 30 to 39 load. pageIndex advances only when
			// at least one URL was started.
			int firstIndex = pageIndex * 15;
			int lastIndex = pageIndex * 15 + 15;
			if (firstIndex < PhotoUrls.URLS.length) {
				Toast.makeText(getContext(), "正在加载...", Toast.LENGTH_SHORT).show();
				if (lastIndex > PhotoUrls.URLS.length) {
					lastIndex = PhotoUrls.URLS.length;
				}
				for (int i = firstIndex; i < lastIndex; i++) {
					ImageLoadTask task = new ImageLoadTask();
					// Added before execute and removed in showBitmap once the task has finished,
					// whether or not it produced a bitmap.
					runningTasks.add(task);
					task.execute(PhotoUrls.URLS[i]);
				}
				pageIndex++;
			} else {
				Toast.makeText(getContext(), "已没有更多图片", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(getContext(), "未发现SD卡", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 遍历每张图片，检查可见性和是否已加载。
	 */
	public void refreshVisibleImages() {
		// The border and URL tags read here are set in addImageView and placeInColumn before a
		// view enters imageViews.
		for (int i = 0; i < imageViews.size(); i++) {
			ImageView imageView = imageViews.get(i);
			int borderTop = (Integer) imageView.getTag(R.string.border_top);
			int borderBottom = (Integer) imageView
					.getTag(R.string.border_bottom);
			// Overlap test with a strict bound on each side. With scrollY 1000 and viewportHeight
			// 800, an image spanning 1700 to 2100 is shown, while one ending exactly at 1000 or
			// starting at 1800 gets the placeholder.
			if (borderBottom > this.getScrollY()
					&& borderTop < this.getScrollY() + viewportHeight) {
				String imageUrl = (String) imageView.getTag(R.string.image_url);
				Bitmap bitmap = imageCache.get(imageUrl);
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				} else {
					// A task given the view refills it in place instead of adding a new view to a
					// column.
					new ImageLoadTask(imageView).execute(imageUrl);
				}
			} else {
				imageView.setImageResource(R.drawable.empty_photo);
			}
		}
	}

	/**
	 * 异步下载图片并且显示
	 */
	class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
		/**
		 * 图片的URL地址
		 */
		private String imageUrl;

		/**
		 * 要展示的图片控件
		 */
		private ImageView target;

		/**
		 * With no target, the result becomes a new ImageView appended to the shortest column.
		 */
		public ImageLoadTask() {
		}

		public ImageLoadTask(ImageView target) {
			this.target = target;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			// Runs off the UI thread; every view change waits for onPostExecute.
			return loadInBackground(params);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			showBitmap(result);
		}

		/**
		 * 先从内存缓存中获取图片，如果内存缓存中没有就去下载。
		 */
		protected Bitmap loadInBackground(String... params) {
			// Kept on the task so addImageView can tag the new view with its URL.
			imageUrl = params[0];
			Bitmap bitmap = imageCache.get(imageUrl);
			if (bitmap == null) {
				bitmap = decodeOrDownload(imageUrl);
			}
			return bitmap;
		}

		/**
		 * 将给定的图片展示到相应的imageView。
		 */
		protected void showBitmap(Bitmap bitmap) {
			if (bitmap != null) {
				// Scales to the column width while keeping the aspect ratio: a 600 by 900 bitmap
				// with columnWidth 200 gives ratio 3.0 and height 300.
				double ratio = bitmap.getWidth() / (columnWidth * 1.0);
				int scaledHeight = (int) (bitmap.getHeight() / ratio);
				addImageView(bitmap, columnWidth, scaledHeight);
			}
			runningTasks.remove(this);
		}

		/**
		 * 先从缓存文件中查找图片，如果没有再从网络下载。
		 */
		private Bitmap decodeOrDownload(String imageUrl) {
			Bitmap bitmap;
			String cachePath = cachePath(imageUrl);
			File imageFile = new File(cachePath);
			// The file at cachePath is the disk cache. When it is absent, download writes it there
			// first; the file is then decoded either way.
			if (!imageFile.exists()) {
				download(imageUrl);
			}
			if (imageUrl != null) {
				// Decoding is sized by columnWidth. A null result leaves the task returning null,
				// so no view is added.
				bitmap = ImageCache.decodeSampled(imageFile.getPath(),
						columnWidth);
				if (bitmap != null) {
					imageCache.put(imageUrl, bitmap);
					return bitmap;
				}
			}
			return null;
		}

		/**
		 * 向LinearLayout中添加一个ImageView
		 */
		private void addImageView(Bitmap bitmap, int imageWidth, int imageHeight) {
			// These layout params apply only to a new view; a target keeps the layout it already
			// has.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth,
					imageHeight);
			// 是否是已存在的view，如果不是就新建一个
			if (target != null) {
				target.setImageBitmap(bitmap);
			} else {
				ImageView imageView = new ImageView(getContext());
				imageView.setLayoutParams(params);
				imageView.setImageBitmap(bitmap);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setPadding(5, 5, 5, 5);
				imageView.setTag(R.string.image_url, imageUrl);
				// placeInColumn runs before addView because it picks the column and raises that
				// column's running height, which later placements compare.
				LinearLayout childLayout = placeInColumn(imageView, imageHeight);
				childLayout.addView(imageView);
				// Registering the view lets refreshVisibleImages swap its bitmap later.
				imageViews.add(imageView);
			}
		}

		/**
		 * 将imageView放在合适的列
		 */
		private LinearLayout placeInColumn(ImageView child, int imageHeight) {
			// 寻找高度之和最小的那一列
			if (firstHeight <= secondHeight) {
				// Ties go to the earlier column: heights 300, 300 and 200 pick the third column,
				// while 200, 200 and 200 pick the first.
				if (firstHeight <= thirdHeight) {
					// The tags hold the image's top and bottom offsets inside its column, which
					// refreshVisibleImages compares with the scroll position.
					child.setTag(R.string.border_top, firstHeight);
					firstHeight += imageHeight;
					child.setTag(R.string.border_bottom, firstHeight);
					return firstColumn;
				} else {
					child.setTag(R.string.border_top, thirdHeight);
					thirdHeight += imageHeight;
					child.setTag(R.string.border_bottom, thirdHeight);
					return thirdColumn;
				}
			} else if (secondHeight <= thirdHeight) {
				child.setTag(R.string.border_top, secondHeight);
				secondHeight += imageHeight;
				child.setTag(R.string.border_bottom, secondHeight);
				return secondColumn;
			}
			child.setTag(R.string.border_top, thirdHeight);
			thirdHeight += imageHeight;
			child.setTag(R.string.border_bottom, thirdHeight);
			return thirdColumn;
		}

		/**
		 * 向网络地址发出HTTP请求下载图片
		 */
		private void download(String imageUrl) {
			
			BufferedInputStream bis = null;
			HttpURLConnection connection = null;
			BufferedOutputStream out = null;
			File imageFile = null;
			// Only logs the storage state; the download below runs either way.
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				Log.d("TAG", "monted sdcard");
			} else{
				Log.d("TAG", "has no sdcard");
			}
			try {
				URL url = new URL(imageUrl);
				connection = (HttpURLConnection) url.openConnection();
				// Connect fails after 5 s and each read after 15 s. Any exception is printed.
				connection.setConnectTimeout(5 * 1000);
				connection.setReadTimeout(15 * 1000);
				connection.setDoInput(true);
				// No request body: with output on, Android's connection sends a POST, not a GET.
				connection.setDoOutput(false);
				// getInputStream sends the request. If it throws, imageFile is still null, so
				// nothing is deleted or decoded.
				bis = new BufferedInputStream(connection.getInputStream());
				imageFile = new File(cachePath(imageUrl));
				// FileOutputStream creates the file at the cache path, or empties an existing one,
				// before any byte arrives.
				out = new BufferedOutputStream(new FileOutputStream(imageFile));
				byte[] b = new byte[1024];
				int len;
				while ((len = bis.read(b)) != -1) {
					out.write(b, 0, len);
					out.flush();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A broken download leaves no partial file, which a later load would take as the image.
				if (imageFile != null) {
					imageFile.delete();
					imageFile = null;
				}
			} finally {
				try {
					if (bis != null) {
						bis.close();
					}
					if (out != null) {
						out.close();
					}
					if (connection != null) {
						connection.disconnect();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// 将下载后的图片进行内存缓存
			if (imageFile != null) {
				Bitmap bitmap = ImageCache.decodeSampled(imageFile.getPath(),
						columnWidth);
				if (bitmap != null) {
					imageCache.put(imageUrl, bitmap);
				}
			}
		}

		/**
		 * 获得缓存图片的地址
		 */
		private String cachePath(String url) {
			// The file name is the text after the last slash, so a URL ending in /photos/cat.jpg
			// is stored as cat.jpg.
			String fileName = url.substring(url.lastIndexOf("/") + 1);
			String dir = Environment.getExternalStorageDirectory().getPath()
					+ "/PhotoWallFalls/";
			File file = new File(dir);
			if (!file.exists()) {
				// Creates the directory on demand so FileOutputStream has a parent to write into.
				file.mkdirs();
			}
			return dir + fileName;
		}
	}

	/**
	 * 判断手机是否有SD卡。
	 * 
	 * @return 有SD卡返回true，没有返回false。
	 */
	private boolean isSdCardMounted() {
		// Loading depends on this because cached images are written to external storage.
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

}
