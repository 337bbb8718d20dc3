/*
 * Binds one resume-view record to a row. The row shows the company name, a sentence carrying the
 * company's running and related job counts, the view time, and the company logo loaded with
 * Universal Image Loader. The logo URL is imageUrlPrefix followed by the record's logo path. A
 * prefix set through setImageUrlPrefix applies to rows bound after the call.
 */
package com.solretix.carjob.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.ResumeReviewVo;
import com.solretix.carjob.util.DateUtils;
import com.solretix.carjob.view.SpanTextBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ResumeReviewAdapter extends ItemListAdapter<ResumeReviewVo> {

	String imageUrlPrefix;

	DisplayImageOptions displayOptions;

	public ResumeReviewAdapter(Context activity, ArrayList<ResumeReviewVo> items) {
		super(activity, R.layout.item_my_resume_review, items);

		// The same default head drawable shows while loading, for an empty URI and on failure.
		// Bitmaps are cached in memory and on disk and drawn by a RoundedBitmapDisplayer built
		// with 120.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_head_defualt_s)
				.showImageForEmptyUri(R.drawable.icon_head_defualt_s).showImageOnFail(R.drawable.icon_head_defualt_s)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(120)).build();
	}

	public void setImageUrlPrefix(String urlPrefix) {
		this.imageUrlPrefix = urlPrefix;
	}

	@Override
	void bindView(int position, View convertView) {

		ResumeReviewVo resumeReviewVo = getItem(position);

		TextView tvCompanyName = ViewFinder.findViewCached(convertView, R.id.tvCompanyName);
		tvCompanyName.setText(resumeReviewVo.getCompany_name());

		TextView tvRelatedNum = ViewFinder.findViewCached(convertView, R.id.tvRelatedNum);

		// The counts are wrapped in braces, and "{}" is passed as the delimiters together with a
		// highlight and a normal color. For example, 5 and 2 give the text 正运作职位{5}个，与我相关职位{2}个
		// before building.
		CharSequence sp = SpanTextBuilder.from("正运作职位{" + resumeReviewVo.getJobNums() + "}个，与我相关职位{"
				+ resumeReviewVo.getRelatedNums() + "}个").setDelimiters("{}").setHighlightColor(0xFFF39800)
				.setNormalColor(0xFF666666).build();

		tvRelatedNum.setText(sp);

		TextView tvDateReview = ViewFinder.findViewCached(convertView, R.id.tvDateReview);
		// The timestamp is formatted with the "yyyy-MM-dd HH:mm" pattern and placed after the 浏览时间
		// label.
		tvDateReview.setText(String.format("浏览时间：%s", DateUtils.formatDateWithPattern(resumeReviewVo.getCreate_time(),
				"yyyy-MM-dd HH:mm")));

		ImageView ivCompanyLogo = ViewFinder.findViewCached(convertView, R.id.ivCompanyLogo);
		ImageLoader.getInstance().displayImage(imageUrlPrefix + resumeReviewVo.getCompany_logo(), ivCompanyLogo,
				displayOptions);
	}

}
