/*
 * Renders company feedback messages. Each row shows the time, optional content with its divider,
 * the company name, the job title, the company logo and a status badge. Clicking a row opens the
 * related job through MsgCompanyClickListener. The badge maps status codes onto four labels: "2",
 * "3" and "4" share one, "5" and "7" share another with a gray background, and "6" and "1" each
 * have their own. Logo URLs are imagePrefix plus the item's logo, and setImagePrefix redraws bound
 * rows.
 */
package com.solretix.carjob.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.MsgCompanyVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solretix.carjob.util.DateUtils;
import com.solretix.carjob.util.StringUtils;

import java.util.ArrayList;

public class MsgCompanyAdapter extends ItemListAdapter<MsgCompanyVo> {

    /**
     * An empty default keeps URL concatenation from starting with a null prefix.
     */
    String imagePrefix = "";

    private DisplayImageOptions displayOptions;

    public MsgCompanyAdapter(Context context, ArrayList<MsgCompanyVo> data) {
        super(context, R.layout.item_msg_company, data);

        // One placeholder covers loading, an empty URI and failure. No displayer is set, so logos
        // are not rounded here.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_head_defualt_s)
                .showImageForEmptyUri(R.drawable.icon_head_defualt_s)
                .showImageOnFail(R.drawable.icon_head_defualt_s)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    public void setImagePrefix(String imagePrefix) {
        this.imagePrefix = imagePrefix;
        this.notifyDataSetChanged();
    }

    @Override
    void bindView(int position, View convertView) {
        final MsgCompanyVo item = getItem(position);
        TextView tvTime = (TextView) ViewFinder.findViewCached(convertView, R.id.tvTime);
        // The pattern gives the date and time to the minute, without seconds.
        tvTime.setText(DateUtils.formatDateWithPattern(item.getCreate_time(), "yyyy-MM-dd HH:mm"));

        TextView tvContent = (TextView) ViewFinder.findViewCached(convertView, R.id.tvContent);
        View msg_company_line = ViewFinder.findViewCached(convertView, R.id.msg_company_line);
        // The content and its divider line are shown or hidden as a pair, so a blank message
        // leaves no divider behind.
        if (StringUtils.isNotBlank(item.getContent())) {
            msg_company_line.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(item.getContent());
        } else {
            tvContent.setVisibility(View.GONE);
            msg_company_line.setVisibility(View.GONE);
        }
        TextView tvCompanyName = (TextView) ViewFinder.findViewCached(convertView, R.id.tvCompanyName);
        tvCompanyName.setText(item.getName());

        TextView tvCareer = (TextView) ViewFinder.findViewCached(convertView, R.id.tvCareer);
        tvCareer.setText(item.getJob_title());

        ImageView ivCompanyLogo = (ImageView) ViewFinder.findViewCached(convertView, R.id.ivCompanyLogo);
        ImageLoader.getInstance().displayImage(imagePrefix + item.getLogo(), ivCompanyLogo, displayOptions);

        TextView tvFeedbackStatus = (TextView) ViewFinder.findViewCached(convertView, R.id.tvFeedbackStatus);
        // Reset to orange before the checks so that a reused gray row returns to orange. Only "5"
        // and "7" switch it back to gray.
        tvFeedbackStatus.setBackgroundResource(R.drawable.rectangle_orange);
        // This mapping differs from JobDeliveryAdapter: the label JobDeliveryAdapter gives status
        // "2" goes to "1" here. A code outside the listed ones sets no text.
        if ("2".equals(item.getStatus()) || "3".equals(item.getStatus()) || "4".equals(item.getStatus())) {
            tvFeedbackStatus.setText("筛选中");
        } else if ("5".equals(item.getStatus()) || "7".equals(item.getStatus())) {
            tvFeedbackStatus.setText("暂不合适");
            tvFeedbackStatus.setBackgroundResource(R.drawable.rectangle_gray_dark);
        } else if ("6".equals(item.getStatus())) {
            tvFeedbackStatus.setText("面试邀约");
        } else if ("1".equals(item.getStatus())) {
            tvFeedbackStatus.setText("已投递");
        }
        // A new listener per bind ties the row click to this item.
        convertView.setOnClickListener(new MsgCompanyClickListener(this, item));
    }
}
