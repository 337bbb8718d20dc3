/*
 * Binds comment rows for an enterprise: author name, relative time, content, like count and, for
 * replies, a line quoting the parent comment with the quoted author's name highlighted. A name
 * that PhoneUtil accepts as a mobile number is masked. Each bind attaches new click listeners
 * carrying the row's item. FirstFloorClickListener and ReplyClickListener read this adapter's type
 * and context to decide which screen receives the reply request.
 */
package com.solretix.carjob.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.EnterpriseImpressionItemVo;
import com.solretix.carjob.util.DateUtils;
import com.solretix.carjob.util.PhoneUtil;
import com.solretix.carjob.util.StringUtils;
import com.solretix.carjob.view.SpanTextBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class EnterpriseImpressionAdapter extends ItemListAdapter<EnterpriseImpressionItemVo> {
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * The listeners check this value: "1" sends the reply signal to JobDetailActivity, and any
	 * other value sends it to CommentActivity.
	 */
	String type;
	Context context;
	public EnterpriseImpressionAdapter(Context context,
                                       ArrayList<EnterpriseImpressionItemVo> items,String type) {
		super(context, R.layout.enterprise_impress_item, items);
		this.type = type;
		this.context = context;
		// Shows the default head image while loading, for an empty URI and on failure. Images are
		// cached in memory and on disk, and drawn with corners rounded by 20 pixels.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_head_defualt_s)
				.showImageForEmptyUri(R.drawable.icon_head_defualt_s)
				.showImageOnFail(R.drawable.icon_head_defualt_s)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20)).build();


	}

	@Override
	void bindView(int position, View convertView) {
		EnterpriseImpressionItemVo item = getItem(position);
		ImageView head = ViewFinder.findViewCached(convertView, R.id.item_enterprise_head);
        ImageView line = ViewFinder.findViewCached(convertView, R.id.item_line);
		TextView name = ViewFinder.findViewCached(convertView, R.id.item_enterprise_name);
		TextView zan = ViewFinder.findViewCached(convertView,R.id.item_enterprise_zan);
		TextView time = ViewFinder.findViewCached(convertView, R.id.item_enterprise_time);
        TextView content = ViewFinder.findViewCached(convertView,R.id.item_enterprise_content);
		TextView reply = ViewFinder.findViewCached(convertView,R.id.item_enterprise_reply);
		LinearLayout first_floor = ViewFinder.findViewCached(convertView, R.id.item_first_floor);

		if("1".equals(type)){
			zan.setVisibility(View.GONE);
		}else{
			zan.setVisibility(View.GONE);
		}

		if (items != null) {
			// The separator is hidden on the last row. For example, with 5 items rows 0 to 3 show
			// it and row 4 hides it. The size-1 test is already covered by the last-row test.
			if (1 == items.size()||position == items.size()-1) {
				line.setVisibility(View.INVISIBLE);
			}else{
				line.setVisibility(View.VISIBLE);
			}
		}

		time.setText(DateUtils.formatRelativeTime(item.getCreate_time()));
        content.setText(item.getContent());
		// An empty p_content marks a top-level comment. A null p_content takes the else branch,
		// where the blank check below hides the reply line.
		if("".equals(item.getP_content())){
            if(PhoneUtil.isMobileNumber(item.getUser_name())){
                // Keeps characters 0 to 2 and from index 9 onward, with six stars in between. An
                // 11-character value "abcdefghijk" becomes "abc******jk".
                name.setText(item.getUser_name().substring(0,3)+"******"+item.getUser_name().substring(9,item.getUser_name().length()));
            }else{
                name.setText(item.getUser_name());
            }
            if(StringUtils.isNotBlank(item.getPraise_num())&&StringUtils.isNotBlank(item.getActual_praise_num())){
                // The shown count is the sum of both fields: "12" and "3" give "15". If either is
                // blank the text is cleared. A non-numeric value throws NumberFormatException,
                // which is not caught here.
                zan.setText(String.valueOf(Integer.parseInt(item.getPraise_num())+Integer.parseInt(item.getActual_praise_num())));
			}else{
				zan.setText("");
			}

				reply.setVisibility(View.GONE);

		}else{
            if(PhoneUtil.isMobileNumber(item.getUser_name())){
                name.setText(item.getUser_name().substring(0, 3)+"******"+item.getUser_name().substring(9,item.getUser_name().length()));
            }else{
                name.setText(item.getUser_name());
            }
			if(StringUtils.isNotBlank(item.getPraise_num())&&StringUtils.isNotBlank(item.getActual_praise_num())){
				zan.setText(String.valueOf(Integer.parseInt(item.getPraise_num())+Integer.parseInt(item.getActual_praise_num())));
			}else{
				zan.setText("");
			}
			if(StringUtils.isNotBlank(item.getP_content())){
				String str;
				if(PhoneUtil.isMobileNumber(item.getP_user_name())){
                    String p_user_name = item.getP_user_name().substring(0,3)+"******"+item.getP_user_name().substring(9,item.getP_user_name().length());
                    // The braces are the delimiters passed to SpanTextBuilder. The text between
                    // them gets the highlight colour, and the rest gets the normal gray.
                    str = "回复 {"+p_user_name+"} :" + item.getP_content();
                }else{
                    str = "回复 {"+item.getP_user_name()+"} :" + item.getP_content();
                }
				try{
					CharSequence SpanString = SpanTextBuilder
							.from(str).setDelimiters("{}")
							.setHighlightColor(0xFFF39800).setNormalColor(0xFF666666).build();
					reply.setText(SpanString);


					reply.setVisibility(View.VISIBLE);

				}catch(Exception e){
					// If span building fails, the reply line is hidden and emptied, so a recycled
					// row shows no stale reply.
					e.printStackTrace();
					reply.setVisibility(View.GONE);
					reply.setText("");
				}
			}else{
				reply.setVisibility(View.GONE);
			}
		}

		// New listeners are created on every bind so that a recycled view always carries the
		// current row's item.
		first_floor.setOnClickListener(new FirstFloorClickListener(this, item));

		reply.setOnClickListener(new ReplyClickListener(this, item));
		zan.setOnClickListener(new PraiseClickListener(this));
		
	}

}
