/*
 * Grid of enterprise media tiles whose appearance and click handling depend on type. Type "0"
 * mixes images and videos and shows descriptions; "1" shows only video thumbnails; "2" shows only
 * images. Pictures load through the image loader with an empty-photo placeholder and no corner
 * rounding. Click handling is delegated to listener classes that receive this adapter, for its
 * context, together with the item or position.
 */
package com.solretix.carjob.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.EnterpriseLevelItemVo;
import com.solretix.carjob.util.DensityUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class EnterpriseLevelAdapter extends ItemListAdapter<EnterpriseLevelItemVo> {
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private String type = "0";
	Context context;
	public EnterpriseLevelAdapter(Context context, ArrayList<EnterpriseLevelItemVo> items,
			String type) {
		super(context, R.layout.enterprise_level_item, items);
		this.context = context;
		this.type = type;
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.empty_photo)
				.showImageForEmptyUri(R.drawable.empty_photo).showImageOnFail(R.drawable.empty_photo).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0))
				.build();
	}

	@Override
	void bindView(int position, View convertView) {
        // Positions 0 and 1 get 8dp of top padding. Every other position resets it, because views
        // are recycled.
        if(position < 2){
            convertView.setPadding(0, DensityUtil.dip2px(context,8),0,0);
        }else{
            convertView.setPadding(0,0,0,0);
        }
		EnterpriseLevelItemVo item = getItem(position);
		ImageView Pic = ViewFinder.findViewCached(convertView, R.id.item_level_Pic);
		TextView desc = ViewFinder.findViewCached(convertView, R.id.item_level_Desc);
		RelativeLayout levelItemLayout = ViewFinder.findViewCached(convertView, R.id.level_item_rel);
		ImageView playView = ViewFinder.findViewCached(convertView, R.id.item_level_play);
		if ("0".equals(type)) {
			desc.setText(item.getDescribe());
			// File type "1" shows the image at url with no play icon. Any other file type shows
			// the img_url thumbnail with a play icon, and tapping the icon opens the video at url.
			if("1".equals(item.getFile_type())){
				imageLoader.displayImage(item.getUrl(),
						Pic, displayOptions);
				playView.setVisibility(View.GONE);
			}else{
				imageLoader.displayImage(item.getImg_url(),
						Pic, displayOptions);
				playView.setVisibility(View.VISIBLE);
				playView.setOnClickListener(new VideoPlayClickListener(this, item));
			}
			// The whole tile receives the row position, which is separate from the play icon's own
			// listener.
			levelItemLayout.setOnClickListener(new ImagePositionClickListener(this, position));
		}else if("1".equals(type)){
			imageLoader.displayImage(item.getImg_url(),
					Pic, displayOptions);
			desc.setVisibility(View.GONE);
			playView.setVisibility(View.VISIBLE);
			// In video-only mode the whole tile handles the click, and the play icon is only a
			// visual marker.
			levelItemLayout.setOnClickListener(new VideoWifiClickListener(this, item));
		}else if("2".equals(type)){
			imageLoader.displayImage(item.getUrl(),
					Pic, displayOptions);
			desc.setVisibility(View.GONE);
			playView.setVisibility(View.GONE);
			// In image-only mode the tile passes its position rather than its item.
			levelItemLayout.setOnClickListener(new ImageClickListener(this, position));
		}
	}

}
