/*
 * Shows four full-screen introduction pages in a swipeable pager; only the last page has a button,
 * wired to HelpBackToHomeListener. The pages are inflated once in onCreate and kept in a list. The
 * inner adapter counts and hands out that list, so the same View objects are added to and removed
 * from the pager as the user swipes.
 */
package com.solretix.carjob.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solretix.carjob.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎界面窗口
 */
public class HelpActivity extends Activity {

	private List<View> pages;
	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//全屏
		setContentView(R.layout.help_view);
		// Hides the status bar for this window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		pages=new ArrayList<View>();
		View help1 = LayoutInflater.from(this).inflate(R.layout.help_1_view,null);
		View help2 = LayoutInflater.from(this).inflate(R.layout.help_2_view,null);
		View help3 = LayoutInflater.from(this).inflate(R.layout.help_3_view,null);
		View help4 = LayoutInflater.from(this).inflate(R.layout.help_4_view,null);
		ImageView btn1 = (ImageView) help4.findViewById(R.id.btn_1);
		btn1.setOnClickListener(new HelpBackToHomeListener(HelpActivity.this));
		pages.add(help1);
		pages.add(help2);
		pages.add(help3);
		pages.add(help4);
		viewPager=(ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new HelpPagerAdapter());
	}

	class HelpPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the page View itself as
			// the key object.
			return view == object;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pages.get(position));
			return pages.get(position);
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The page is only detached, not dropped from the list, so instantiateItem can add the
			// same view back later.
			container.removeView(pages.get(position));
		}
	}
}
