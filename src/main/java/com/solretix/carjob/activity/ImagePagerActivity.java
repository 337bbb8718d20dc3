/*
 * Full-screen gallery over a list of EnterpriseLevelItemVo passed in the intent, shown in a
 * JazzyViewPager with a cube transition. The start index comes from the intent or, after
 * recreation, from saved state. setupPager shows that item's description, 1-based position and
 * total count, and PageChangeListener keeps those texts and the play icon in step while swiping.
 * Items with file type "2" are drawn from img_url and show the play icon; others are drawn from
 * url. Each page's click goes to VideoClickListener with its position.
 */
package com.solretix.carjob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.EnterpriseLevelItemVo;
import com.solretix.carjob.view.JazzyViewPager;
import com.solretix.carjob.view.OutlineContainer;
import com.solretix.carjob.view.TouchImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 图片展示窗口
 */
public class ImagePagerActivity extends Activity {

	private JazzyViewPager jazzyPager;
	private int currentPosition;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;
	public TextView descText;
	public TextView currentNumText;
	public TextView totalNumText;
	private ImageView levelPlayIcon;
	ArrayList<EnterpriseLevelItemVo> images = new ArrayList<EnterpriseLevelItemVo>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image_pager);
		Intent intent = getIntent();
		// Unchecked cast of the IMAGES extra. setupPager reads images.get(currentPosition) at
		// once, so the list must be non-empty and the position must be in range.
		images = (ArrayList<EnterpriseLevelItemVo>) intent
				.getSerializableExtra("IMAGES");
		currentPosition = intent.getIntExtra("IMAGE_POSITION", 0);
		// A saved state overrides the intent position; Bundle.getInt gives 0 if STATE_POSITION is
		// absent.
		if (savedInstanceState != null) {
			currentPosition = savedInstanceState.getInt("STATE_POSITION");
		}
		descText = (TextView) findViewById(R.id.image_desc);
		currentNumText = (TextView) findViewById(R.id.tv_current_pic_num);
		totalNumText = (TextView) findViewById(R.id.tv_all_pic_num);
		levelPlayIcon = (ImageView) findViewById(R.id.item_level_play);
		setupPager(JazzyViewPager.TransitionEffect.CubeOut);
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.content_img_default)
				.showImageForEmptyUri(R.drawable.content_img_default)
				.showImageOnFail(R.drawable.content_img_default)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	}

	private void setupPager(JazzyViewPager.TransitionEffect effect) {
		jazzyPager = (JazzyViewPager) findViewById(R.id.my_pager);
		jazzyPager.setTransitionEffect(effect);
		ImagePagerAdapter adapter = new ImagePagerAdapter(images);
		jazzyPager.setAdapter(adapter);
		jazzyPager.setCurrentItem(currentPosition);
		jazzyPager.setOnPageChangeListener(new PageChangeListener());
		// The position is shown 1-based and the total is the list size; index 2 of a 5-item list
		// shows "3" and "5".
		descText.setText(images.get(currentPosition).getDescribe());
		currentNumText.setText(String.valueOf(currentPosition + 1));
		totalNumText.setText(String.valueOf(images.size()));
		// File type "2" is the only case that shows the play icon; onPageSelected repeats this
		// check for each newly selected page.
		if ("2".equals(images.get(currentPosition).getFile_type())) {
			levelPlayIcon.setVisibility(View.VISIBLE);
		} else {
			levelPlayIcon.setVisibility(View.GONE);
		}
		// Leaves a 30-pixel gap between pages.
		jazzyPager.setPageMargin(30);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			currentNumText.setText(String.valueOf(position + 1));
			descText.setText(images.get(position).getDescribe());
			if ("2".equals(images.get(position).getFile_type())) {
				levelPlayIcon.setVisibility(View.VISIBLE);
			} else {
				levelPlayIcon.setVisibility(View.GONE);
			}
		}
	}

	class ImagePagerAdapter extends PagerAdapter {

		/**
		 * Same list the activity passed in; getCount and the image URLs read from it, while the
		 * file-type check in instantiateItem reads the activity's own field.
		 */
		ArrayList<EnterpriseLevelItemVo> images;
		final ImagePagerActivity activity = ImagePagerActivity.this;

		ImagePagerAdapter(ArrayList<EnterpriseLevelItemVo> images) {
			this.images = images;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			TouchImageView imageView = new TouchImageView(ImagePagerActivity.this);
			// Each page is a new TouchImageView sized to match the container in both directions.
			container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			// Registers the view under its position so destroyItem can find it again with
			// findViewFromObject.
			jazzyPager.setObjectForPosition(imageView, position);
			if("2".equals(ImagePagerActivity.this.images.get(position).getFile_type())){
				imageLoader.displayImage(images.get(position).getImg_url(), imageView, displayOptions);
			}else{
				imageLoader.displayImage(images.get(position).getUrl(),imageView, displayOptions);
			}
			imageView.setOnClickListener(new VideoClickListener(ImagePagerAdapter.this,position));
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(jazzyPager.findViewFromObject(position));
		}

		@Override
		public int getCount() {
			// Reports zero pages when the list is null.
			return images == null ? 0 : images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// When the pager wraps a page in an OutlineContainer, the key object is that wrapper's
			// first child, the TouchImageView returned from instantiateItem.
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == object;
			} else {
				return view == object;
			}
		}

	}
}
