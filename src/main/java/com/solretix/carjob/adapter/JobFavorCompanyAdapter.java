/*
 * Lists followed companies with the industry, company name and a logo drawn with rounded corners.
 * Each row's cancel area is wired to a JobFavorCancelListener, whose callback removes the row
 * after the server accepts the request. The logo URL is imagePrefix followed by the item's logo
 * value.
 */
package com.solretix.carjob.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.JobFavorCompanyVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class JobFavorCompanyAdapter extends ItemListAdapter<JobFavorCompanyVo> {

    /**
     * Setting this does not call notifyDataSetChanged, so only rows bound afterwards use a new
     * value.
     */
    String imagePrefix;

    /**
     * One placeholder covers loading, an empty URI and failure. Images are cached in memory and on
     * disk. RoundedBitmapDisplayer(120) draws the logo with a corner radius of 120 pixels.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.icon_head_defualt_s)
            .showImageForEmptyUri(R.drawable.icon_head_defualt_s)
            .showImageOnFail(R.drawable.icon_head_defualt_s)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(120))
            .build();

    public JobFavorCompanyAdapter(Context context, ArrayList<JobFavorCompanyVo> items) {
        super(context, R.layout.item_my_favor_company, items);
    }

    public void setImagePrefix(String imagePrefix) {
        this.imagePrefix = imagePrefix;
    }

    @Override
    void bindView(int position, View convertView) {
        final JobFavorCompanyVo item = getItem(position);

        TextView tvCareerName = (TextView) ViewFinder.findViewCached(convertView, R.id.tvCareerName);
        // This list puts the industry into the view named tvCareerName.
        tvCareerName.setText(item.getIndustry());
        TextView tvCompanyName = (TextView) ViewFinder.findViewCached(convertView, R.id.tvCompanyName);
        tvCompanyName.setText(item.getCompany());

        ImageView ivCompanyLogo = (ImageView) ViewFinder.findViewCached(convertView, R.id.ivCompanyLogo);
        ImageLoader.getInstance().displayImage(imagePrefix + item.getLogo(), ivCompanyLogo, displayOptions);

        View llCancelFavor = ViewFinder.findViewCached(convertView, R.id.llCancelFavor);
        // The listener captures the position at bind time, and its callback removes the entry at
        // that index.
        llCancelFavor.setOnClickListener(new JobFavorCancelListener(this, position, item));
    }

}
