/*
 * Shows the user's collected jobs. Each row gets the job title, a low-high pay range, the
 * collection date, the city and the company name, then is styled by the item's status. Status "2"
 * grays every text and swaps in gray icons, and any other status restores the normal palette. Both
 * branches set every color and drawable because row views are reused. The cancel button gets a
 * JobCollectionCancelListener holding this adapter, the row position and the item. That listener
 * sends the removal request, and JobCollectionCancelCallback drops the row from items when the
 * server accepts it.
 */
package com.solretix.carjob.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.JobCollectionVo;
import com.solretix.carjob.util.DateUtils;

import java.util.ArrayList;

public class JobCollectionAdapter extends ItemListAdapter<JobCollectionVo> {

    public JobCollectionAdapter(Context context, ArrayList<JobCollectionVo> items) {
        super(context, R.layout.item_my_job_collection, items);
    }

    @Override
    void bindView(int position, View convertView) {
        final JobCollectionVo item = getItem(position);

        TextView tvCareerName = (TextView) ViewFinder.findViewCached(convertView, R.id.tvCareerName);
        tvCareerName.setText(item.getJob_title());
        TextView tvCompensation = (TextView) ViewFinder.findViewCached(convertView, R.id.tvCompensation);
        // Joins the two pay bounds with a dash: pay_low "5" and pay_high "8" print as "5-8".
        tvCompensation.setText(String.format("%s-%s", item.getPay_low(), item.getPay_high()));
        TextView tvDate = (TextView) ViewFinder.findViewCached(convertView, R.id.tvDate);
        tvDate.setText(DateUtils.formatDate(item.getCreate_time()));
        TextView tvCity = (TextView) ViewFinder.findViewCached(convertView, R.id.tvCity);
        tvCity.setText(item.getCity());
        TextView tvCompanyName = (TextView) ViewFinder.findViewCached(convertView, R.id.tvCompanyName);
        tvCompanyName.setText(item.getName());

        TextView collect_time_text = (TextView)ViewFinder.findViewCached(convertView, R.id.collect_time_text);
        TextView myCollection_wan = (TextView)ViewFinder.findViewCached(convertView, R.id.myCollection_wan);
        // Putting the literal first lets a null status reach the normal style instead of throwing.
        if("2".equals(item.getStatus())){
            setTextColorRes(tvCareerName, R.color.pop_btn_pressed);
            setTextColorRes(tvCompensation, R.color.pop_btn_pressed);
            setTextColorRes(tvDate, R.color.pop_btn_pressed);
            setTextColorRes(tvCity, R.color.pop_btn_pressed);
            setTextColorRes(tvCompanyName, R.color.pop_btn_pressed);
            setTextColorRes(collect_time_text, R.color.pop_btn_pressed);
            setTextColorRes(myCollection_wan, R.color.pop_btn_pressed);
            // The arguments are left, top, right and bottom resource ids, and 0 leaves that side
            // empty, so the finished icon sits to the right of the title.
            tvCareerName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_finish_gray, 0);
            tvCompensation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_middle_2, 0, 0, 0);
        }else{
            setTextColorRes(tvCareerName, R.color.list_item_title);
            setTextColorRes(tvCompensation, R.color.text_orange);
            setTextColorRes(tvDate, R.color.text_gray_general);
            setTextColorRes(tvCity, R.color.text_gray_general);
            setTextColorRes(tvCompanyName, R.color.text_gray_general);
            setTextColorRes(collect_time_text, R.color.text_orange);
            setTextColorRes(myCollection_wan, R.color.text_orange);
            // Clears the right-hand icon that a reused, grayed row may still carry.
            tvCareerName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvCompensation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_middle_1, 0, 0, 0);
        }

        TextView tvRecruitState = (TextView) ViewFinder.findViewCached(convertView, R.id.tvRecruitState);
        // This list always hides the recruit-state view, whatever the item holds.
        tvRecruitState.setVisibility(View.GONE);

        TextView tvCancelCollect = (TextView) ViewFinder.findViewCached(convertView, R.id.tvCancelCollect);
        // The position is captured at bind time, and the callback later removes the entry at that
        // index of items.
        tvCancelCollect.setOnClickListener(new JobCollectionCancelListener(this, position, item));
    }

    /**
     * Resolves the color resource id to a color value through the adapter's activity, because
     * setTextColor(int) takes a color and not a resource id.
     */
    private void setTextColorRes(TextView textView, int colorRes){
        textView.setTextColor(activity.getResources().getColor(colorRes));
    }
}
