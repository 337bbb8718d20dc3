/*
 * Lists today's job applications. Each row shows the title, pay range, last update date, city and
 * company, plus a status badge whose text comes from the item's status code. Codes "2" to "5" each
 * map to a fixed label, and "4" also turns the badge dark gray with white text. Separately, the
 * title gets a gray finished icon when job_status is "2". This adapter sets no click handler on
 * its rows.
 */
package com.solretix.carjob.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.JobDeliveryTodayVo;
import com.solretix.carjob.util.DateUtils;

import java.util.ArrayList;

public class JobDeliveryAdapter extends ItemListAdapter<JobDeliveryTodayVo> {

    public JobDeliveryAdapter(Context context, ArrayList<JobDeliveryTodayVo> items) {
        super(context, R.layout.item_my_delivery_today, items);
    }

    @Override
    void bindView(int position, View convertView) {
        final JobDeliveryTodayVo item = getItem(position);

        TextView tvCareerName = (TextView) ViewFinder.findViewCached(convertView, R.id.tvCareerName);
        tvCareerName.setText(item.getJob_title());
        TextView tvCompensation = (TextView) ViewFinder.findViewCached(convertView, R.id.tvCompensation);
        // Joins the two pay bounds with a dash: "5" and "8" give "5-8".
        tvCompensation.setText(String.format("%s-%s", item.getPay_low(), item.getPay_high()));
        TextView tvDate = (TextView) ViewFinder.findViewCached(convertView, R.id.tvDate);
        // Uses update_time, whereas the collection list shows create_time.
        tvDate.setText(DateUtils.formatDate(item.getUpdate_time()));
        TextView tvCity = (TextView) ViewFinder.findViewCached(convertView, R.id.tvCity);
        tvCity.setText(item.getCity());
        TextView tvCompanyName = (TextView) ViewFinder.findViewCached(convertView, R.id.tvCompanyName);
        tvCompanyName.setText(item.getName());

        TextView tvMatchState = (TextView) ViewFinder.findViewCached(convertView, R.id.tvMatchState);
        // The layout's orange badge, which status "4" below turns gray; a recycled row gets it back.
        tvMatchState.setBackgroundResource(R.drawable.rectangle_orange);
        // A status outside "2" to "5", null included, sets no badge text here.
        if ("2".equals(item.getStatus())) {
            tvMatchState.setText("已投递");
        } else if ("3".equals(item.getStatus())) {
            tvMatchState.setText("筛选中");
        } else if ("4".equals(item.getStatus())) {
            tvMatchState.setText("暂不合适");
            tvMatchState.setBackgroundResource(R.drawable.rectangle_gray_dark);
            tvMatchState.setTextColor(activity.getResources().getColor(R.color.white));
        } else if ("5".equals(item.getStatus())) {
            tvMatchState.setText("面试邀约");
        }

        TextView tvRecruitState = (TextView) ViewFinder.findViewCached(convertView, R.id.tvRecruitState);
        // The recruit-state view is always hidden in this list.
        tvRecruitState.setVisibility(View.GONE);
        // This checks job_status independently of the badge's status. The else branch clears the
        // icon that a reused row may still have.
        if ("2".equals(item.getJob_status())) {
            tvCareerName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_finish_gray, 0);
        } else {
            tvCareerName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
