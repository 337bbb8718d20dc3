/*
 * Binds job-list rows: each row shows an AllJobItemVo's title, city, pay range, formatted creation
 * date and a set of skill tags. ItemListAdapter.getView calls bindView for each row it draws, and
 * bindView fills the recycled view. When the item has skills, addTags rebuilds the FlowLayout's
 * tag chips. Because views are reused, every branch sets padding and tag visibility explicitly
 * instead of relying on the inflated defaults.
 */
package com.solretix.carjob.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.AllJobItemVo;
import com.solretix.carjob.util.DateUtils;
import com.solretix.carjob.util.DensityUtil;
import com.solretix.carjob.view.FlowLayout;

import java.util.ArrayList;

public class AllJobAdapter extends ItemListAdapter<AllJobItemVo> {


	public AllJobAdapter(Context context, ArrayList<AllJobItemVo> items) {
		super(context, R.layout.alljob_item, items);		
	}


	@Override
	void bindView(int position, View view) {
        // Only the first row gets 8dp of top padding. The else branch resets it, because a
        // recycled view that was once row 0 would otherwise keep the gap.
        if(position == 0){
            view.setPadding(0, DensityUtil.dip2px(activity,8),0,0);
        }else{
            view.setPadding(0,0,0,0);
        }
		AllJobItemVo bean = getItem(position);

		TextView text_AllJobName = ViewFinder.findViewCached(view, R.id.alljobName);
		TextView text_alljobCity = ViewFinder.findViewCached(view, R.id.alljobCity);
		TextView text_alljobCompensation = ViewFinder.findViewCached(view, R.id.alljobCompensation);
		TextView text_alljobDate = ViewFinder.findViewCached(view, R.id.alljobDate);
		FlowLayout mFlowLayout = ViewFinder.findViewCached(view,R.id.alljobWehopeFlow);

		text_AllJobName.setText(bean.getJob_title());

        text_alljobCity.setText(bean.getCity());

		try {
			// %s accepts any value, so low 10 and high 20 give "10-20万", and a null bound prints
			// as "null".
			String Compensation = String.format("%s-%s万", bean.getPay_low(),
					bean.getPay_high());
			text_alljobCompensation.setText(Compensation);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Starting from an empty string means a DateUtils failure still leaves the row showing
		// just the " | " suffix.
		String date = "";
		try {
			date = DateUtils.formatDate(bean.getCreate_time());
		} catch (Exception e) {
			e.printStackTrace();
		}
		text_alljobDate.setText(date + " | ");
		// A null skill string hides the tag area. Otherwise a comma-separated value such as "a,b"
		// becomes two chips.
		if (bean.getSkill() != null) {
			// The empty default means that if split throws, addTags still runs and simply clears
			// the layout.
			String[] tagStr = new String[] {};
			try {
				tagStr = bean.getSkill().split(",");
			} catch (Exception e) {
			    e.printStackTrace();
			}
			mFlowLayout.setVisibility(View.VISIBLE);
			addTags(mFlowLayout,tagStr);
		}else{
		    mFlowLayout.setVisibility(View.GONE);
		}
	}
	
	private void addTags(FlowLayout mFlowLayout,String[] strings){
	    // The FlowLayout comes from a recycled row, so old chips are removed first; without this,
	    // tags from earlier items would pile up.
	    mFlowLayout.removeAllViews();
	    // 4dp is converted to pixels once per call. It is used as the chip margin on every side
	    // and as the horizontal padding, and half of it (2dp) as the vertical padding.
	    int dp4 = DensityUtil.dip2px(activity, 4);
	    int color = activity.getResources().getColor(R.color.text_gray_general);
	    for(String str : strings){
	        TextView textView = new TextView(activity);
	        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
	                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	        lp.setMargins(dp4, dp4, dp4, dp4);
	        textView.setLayoutParams(lp);
	        textView.setPadding(dp4, dp4/2, dp4, dp4/2);
	        textView.setGravity(Gravity.CENTER);
	        textView.setTextColor(color);
	        textView.setBackgroundResource(R.drawable.tag_bg);
	        textView.setText(str);
	        mFlowLayout.addView(textView);
	    }
	}
}
