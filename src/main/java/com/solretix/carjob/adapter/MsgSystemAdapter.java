/*
 * Shows system messages with their time, title and content. Only status "2" rows display a picture
 * and respond to clicks, and MsgSystemClickListener routes those clicks to an activity page or a
 * web page. Status "1" hides the picture and removes the click handler, clearing what a reused
 * view may carry. The picture URL is imagePrefix plus the item's img, and setImagePrefix redraws
 * bound rows.
 */
package com.solretix.carjob.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.MsgSystemVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solretix.carjob.util.DateUtils;

import java.util.ArrayList;

public class MsgSystemAdapter extends ItemListAdapter<MsgSystemVo> {

    /**
     * One placeholder covers loading, an empty URI and failure. No displayer is set, so pictures
     * keep square corners.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.act_img_bg)
            .showImageForEmptyUri(R.drawable.act_img_bg)
            .showImageOnFail(R.drawable.act_img_bg)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build();

    /**
     * An empty default keeps a row bound before setImagePrefix from getting a null prefix in its
     * URL.
     */
    String imagePrefix = "";

    public MsgSystemAdapter(Context context, ArrayList<MsgSystemVo> data) {
        super(context, R.layout.item_msg_system, data);
    }

    public void setImagePrefix(String imagePrefix) {
        this.imagePrefix = imagePrefix;
        this.notifyDataSetChanged();
    }

    @Override
    void bindView(int position, View convertView) {
        final MsgSystemVo item = getItem(position);
        TextView tvTime = (TextView) ViewFinder.findViewCached(convertView, R.id.tvTime);
        tvTime.setText(DateUtils.formatDateWithPattern(item.getCreate_time(), "yyyy-MM-dd HH:mm"));

        TextView tvTitle = (TextView) ViewFinder.findViewCached(convertView, R.id.tvTitle);
        tvTitle.setText(item.getTitle());
        TextView tvContent = (TextView) ViewFinder.findViewCached(convertView, R.id.tvContent);
        tvContent.setText(item.getContent());
        final ImageView ivPic = (ImageView) ViewFinder.findViewCached(convertView, R.id.ivPic);
        // Only "2" and "1" are handled. Any other status leaves the picture's visibility and the
        // row listener as the view last had them.
        if ("2".equals(item.getStatus())) {
            ivPic.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(imagePrefix + item.getImg(), ivPic, displayOptions);
            convertView.setOnClickListener(new MsgSystemClickListener(this, item));
        } else if ("1".equals(item.getStatus())) {
            ivPic.setVisibility(View.GONE);
            // Passing null removes a listener left from when this view last showed a status "2"
            // row.
            convertView.setOnClickListener(null);
        }
    }
}
