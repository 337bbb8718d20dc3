/*
 * Mirrors ViewPager page changes onto the indicator group by checking the indicator whose id
 * equals the new page index; scroll callbacks do nothing.
 */
package com.solretix.carjob.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class MineFragmentPageListener implements OnPageChangeListener {
	final MineFragment	fragment;

	MineFragmentPageListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageSelected(int arg0) {
		// 根据当前页面选中对应的指示按钮
		fragment.indicatorGroup.check(arg0);
	}
}
