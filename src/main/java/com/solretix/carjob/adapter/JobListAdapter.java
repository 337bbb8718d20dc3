/*
 * Binds job entries to rows that show either a card layout or a compact list layout, each with an
 * expandable panel of skill and welfare tags. bindView fills the text fields, parses the match
 * percentage for the ring view and splits the pipe-separated skill and welfare strings. It then
 * hands them to an ExpandClickListener, which updates expandedPosition and, through
 * ExpandAnimationListener, calls fillTags when a panel opens. setCardMode, toggleCardMode and
 * setListView each call notifyDataSetChanged so the visible rows rebind.
 */
package com.solretix.carjob.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.JobVo;
import com.solretix.carjob.util.DateUtils;
import com.solretix.carjob.util.DensityUtil;
import com.solretix.carjob.util.StringUtils;
import com.solretix.carjob.view.RangeCircleViewGroup;

import java.util.ArrayList;

/**
 * 职位列表 适配器
 *
 */
public class JobListAdapter extends ItemListAdapter<JobVo> {
    // 是否卡片视图模式
    boolean cardMode = true;
    /**
     * Used for dp conversion, the tag text colour and creating tag TextViews in fillTags.
     */
    Context context;
    /**
     * Null until setListView is called; while null, ExpandClickListener skips collapsing the
     * previously open row.
     */
    ListView listView;
    /**
     * Adapter position of the row whose panel is open, or -1 for none; written by
     * ExpandClickListener and read in bindView.
     */
    int expandedPosition = -1;

    public JobListAdapter(Context context, ArrayList<JobVo> beans) {
        super(context, R.layout.item_job, beans);
        this.context = context;
    }

    /**
     * notifyDataSetChanged makes every visible row rebind, so the other layout is shown at once.
     */
    public void setCardMode(boolean cardMode) {
        this.cardMode = cardMode;
        notifyDataSetChanged();
    }

    public void toggleCardMode() {
        cardMode = !cardMode;
        notifyDataSetChanged();
    }

    /**
     * The list is needed to map expandedPosition to an on-screen child.
     */
    public void setListView(ListView listView) {
        this.listView = listView;
        notifyDataSetChanged();
    }

    /**
     * Rows are recycled, so each view touched here gets its state set on every path; leaving one
     * out would show another job's values.
     */
    @Override
    void bindView(int position, View convertView) {
        final JobVo vo = getItem(position);

        // 设置职位列表视图/单独职位视图
        final View listRootView = ViewFinder.findViewCached(convertView, R.id.itemJobList);
        final View cardRootView = ViewFinder.findViewCached(convertView, R.id.itemJobCard);
        View rootView = null;
        // Both layouts live in the same item view, and exactly one of them is made visible.
        if (cardMode) {
            rootView = cardRootView;
            rootView.setVisibility(View.VISIBLE);
            listRootView.setVisibility(View.GONE);
        } else {
            rootView = listRootView;
            cardRootView.setVisibility(View.GONE);
            listRootView.setVisibility(View.VISIBLE);
            // 设置顶部边距：4dp
            MarginLayoutParams listLayoutParams = (MarginLayoutParams) listRootView.getLayoutParams();
            // Only the first row gets the 4dp top margin; others reset it to 0 because the view
            // may come from position 0.
            if (position == 0) {
                listLayoutParams.topMargin = DensityUtil.dip2px(context, 4);
            } else {
                listLayoutParams.topMargin = 0;
            }

            View lineDotted = ViewFinder.findViewCached(convertView, R.id.lineDotted);
            // The dotted separator is hidden on the last row; INVISIBLE keeps its space, so that
            // row's height matches the others.
            if (position < getCount() - 1) {
                lineDotted.setVisibility(View.VISIBLE);
            } else {
                lineDotted.setVisibility(View.INVISIBLE);
            }
        }

        // 设置职位名称
        TextView tvCareerName = ViewFinder.findViewCached(rootView, R.id.tvCareerName);
        tvCareerName.setText(vo.getJob_title());

        // 设置职位补偿
        TextView tvCompensation = ViewFinder.findViewCached(rootView, R.id.tvCompensation);
        // Example: pay_low "3000" and pay_high "5000" give "3000-5000"; a null value prints as
        // "null".
        String pay = String.format("%s-%s", vo.getPay_low(), vo.getPay_high());// 职位补偿
        tvCompensation.setText(pay);

        // 设置职位发布时间
        TextView tvDate = ViewFinder.findViewCached(rootView, R.id.tvDate);
        if (cardMode) {
            String date = DateUtils.formatDate(vo.getPubdate());// 发布时间
            tvDate.setText(date);
        } else {
            if (StringUtils.isNotBlank(vo.getCity())) {
                String date = DateUtils.formatDate(vo.getPubdate());// 发布时间
                tvDate.setText(date);
            } else {
                String date = DateUtils.formatDate(vo.getPubdate());// 发布时间
                tvDate.setText(date);
            }
        }

        // 设置工作城市
        TextView tvCity = ViewFinder.findViewCached(rootView, R.id.tvCity);
        tvCity.setText(vo.getCity());

        // 设置公司名称
        TextView tvCompanyName = ViewFinder.findViewCached(rootView, R.id.tvCompanyName);
        tvCompanyName.setText(vo.getCompany_name());

        TextView tvDistance = ViewFinder.findViewCached(rootView, R.id.tvDistance);
        // A blank distance, as judged by StringUtils.isNotBlank, shows the fixed unknown-distance
        // text.
        if (StringUtils.isNotBlank(vo.getDistance())) {
            tvDistance.setText(String.format("%s", vo.getDistance()));
        } else {
            tvDistance.setText("距离未知");
        }

        // 是否符合条件
        TextView tvResumeCompat = ViewFinder.findViewCached(convertView, R.id.tvResumeCompat);
        // Searched in the whole row rather than in rootView, as are the views below.
        tvResumeCompat.setText(vo.getResumeCompat());

        // 设置圆环上的百分比
        RangeCircleViewGroup viewPercentage = ViewFinder.findViewCached(convertView,
                R.id.viewPercentage);
        boolean error = false;
        try {
            // Example: "85" gives 0.85 on the ring; a null or non-numeric value throws, so the
            // ring shows 0, the text reads "0" and error hides the expand controls further down.
            viewPercentage.setRangePercent(Float.valueOf(vo.getResumeCompat()) / 100);
        } catch (Exception e) {
            e.printStackTrace();
            viewPercentage.setRangePercent(0);
            tvResumeCompat.setText("0");
            error = true;
        }

        // 设置 符合条件标题
        TextView tvMatchedCondition = ViewFinder
                .findViewCached(convertView, R.id.tvMatchedCondition);
        // The header appears only when there is content; setting null clears text left by a
        // recycled row.
        if (StringUtils.isNotBlank(vo.getConform())) {
            tvMatchedCondition.setText("符合条件：");
        } else {
            tvMatchedCondition.setText(null);
        }

        // 设置 不符合条件标题
        TextView tvNotMatchedConditions = ViewFinder.findViewCached(convertView,
                R.id.tvNotMatchedConditions);
        if (StringUtils.isNotBlank(vo.getNoConform())) {
            tvNotMatchedConditions.setText("不符合条件：");
        } else {
            tvNotMatchedConditions.setText(null);
        }

        ViewGroup viewSkill = ViewFinder.findViewCached(convertView, R.id.viewSkill);
        // Starts as an empty array so fillTags gets nothing to add when skill is blank. Example:
        // "A|B\nC" loses its newline and splits into "A" and "BC".
        String[] skills = new String[] {};
        if (StringUtils.isNotBlank(vo.getSkill())) {
            try {
                skills = vo.getSkill().replace("\n", "").split("\\|");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ViewGroup viewWelfare = ViewFinder.findViewCached(convertView, R.id.viewWelfare);
        // Parsed the same way as skills, with the same empty default.
        String[] welfares = new String[] {};
        if (StringUtils.isNotBlank(vo.getWelfare())) {
            try {
                welfares = vo.getWelfare().replace("\n", "").split("\\|");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        LinearLayout llExpand = ViewFinder.findViewCached(convertView, R.id.llExpand);
        // One listener per bind is shared by the three toggles and captures this row's arrays,
        // panel and position.
        View.OnClickListener onClickListener = new ExpandClickListener(this, viewSkill, skills,
                viewWelfare, welfares, llExpand, vo, position);

        View llCompetence = ViewFinder.findViewCached(convertView, R.id.llCompetence);
        View drawerHandler = ViewFinder.findViewCached(convertView, R.id.drawerHandler);
        llCompetence.setOnClickListener(onClickListener);
        llExpand.setOnClickListener(onClickListener);
        drawerHandler.setOnClickListener(onClickListener);
        // When the percentage failed to parse all three expand controls are hidden; otherwise the
        // panel is visible only for expandedPosition, which keeps the open row open as it scrolls
        // back into view.
        if (error) {
            llCompetence.setVisibility(View.GONE);
            llExpand.setVisibility(View.GONE);
            drawerHandler.setVisibility(View.GONE);
        } else {
            llCompetence.setVisibility(View.VISIBLE);
            drawerHandler.setVisibility(View.VISIBLE);
            if (expandedPosition == position) {
                llExpand.setVisibility(View.VISIBLE);
            } else {
                llExpand.setVisibility(View.GONE);
            }
        }

        // Replaced on every bind so a recycled row is tied to the current JobVo.
        convertView.setOnClickListener(new JobItemClickListener(this, vo));
    }

    /**
     * Rebuilds both tag groups from scratch; removeAllViews comes first, so a second expand does
     * not duplicate tags. Each tag gets a margin of 4dp in pixels on all sides, three times that
     * padding on the sides and half of it on top and bottom. Example: margin 7px gives padding
     * 21px and 3px, because integer division drops the half pixel.
     */
    final void fillTags(ViewGroup viewSkill, String[] skills, ViewGroup viewWelfare,
                        String[] welfares) {
        // 技能
        int margin = DensityUtil.dip2px(context, 4);
        int textColor = context.getResources().getColor(R.color.text_gray_general);
        viewSkill.removeAllViews();
        for (int i = 0, length = skills.length; i < length; i++) {
            TextView tvSkill = new TextView(context);
            MarginLayoutParams lp2 = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT,
                    MarginLayoutParams.WRAP_CONTENT);
            lp2.setMargins(margin, margin, margin, margin);
            tvSkill.setLayoutParams(lp2);
            tvSkill.setPadding(3 * margin, margin / 2, 3 * margin, margin / 2);
            tvSkill.setGravity(Gravity.CENTER);
            tvSkill.setTextColor(textColor);
            tvSkill.setBackgroundResource(R.drawable.sign_bg);
            tvSkill.setText(skills[i]);
            viewSkill.addView(tvSkill);
        }

        // 福利
        viewWelfare.removeAllViews();
        // Welfare tags are built exactly like skill tags, into their own group.
        for (int i = 0, length = welfares.length; i < length; i++) {
            TextView tvSkill = new TextView(context);
            MarginLayoutParams lp2 = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT,
                    MarginLayoutParams.WRAP_CONTENT);
            lp2.setMargins(margin, margin, margin, margin);
            tvSkill.setLayoutParams(lp2);
            tvSkill.setPadding(3 * margin, margin / 2, 3 * margin, margin / 2);
            tvSkill.setGravity(Gravity.CENTER);
            tvSkill.setTextColor(textColor);
            tvSkill.setBackgroundResource(R.drawable.sign_bg);

            tvSkill.setText(welfares[i]);
            viewWelfare.addView(tvSkill);
        }
    }
}
