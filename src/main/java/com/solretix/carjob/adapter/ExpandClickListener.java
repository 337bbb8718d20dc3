/*
 * Toggles one job row's detail panel and records the single open row in the adapter's
 * expandedPosition. Expanding starts a drawer animation whose start hook fills the tags, marks the
 * JobVo expanded and collapses the previously open row if its view is on screen. Collapsing plays
 * the reverse animation and resets expandedPosition to -1.
 */
package com.solretix.carjob.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.JobVo;
import com.solretix.carjob.view.DrawerAnimation;

class ExpandClickListener implements View.OnClickListener {
    final JobListAdapter adapter;
    final ViewGroup skillGroup;
    final String[] skills;
    final ViewGroup welfareGroup;
    final String[] welfares;
    final LinearLayout expandLayout;
    final JobVo item;
    final int position;

    ExpandClickListener(JobListAdapter adapter, ViewGroup skillGroup, String[] skills, ViewGroup welfareGroup,
                        String[] welfares, LinearLayout expandLayout, JobVo item, int position) {
        this.adapter = adapter;
        this.skillGroup = skillGroup;
        this.skills = skills;
        this.welfareGroup = welfareGroup;
        this.welfares = welfares;
        this.expandLayout = expandLayout;
        this.item = item;
        this.position = position;
    }

    private void animateDrawer(View view, int animationType) {// 展开/缩回动画，0 为展开，1 为缩回
        Animation animation = new DrawerAnimation(view, animationType);
        animation.setDuration(500);
        if (animationType == 0) {
            // Only the expand animation gets the listener, so tags are rebuilt on expand and left
            // as they are on collapse.
            animation.setAnimationListener(new ExpandAnimationListener(this));
        }
        view.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        if (expandLayout.getVisibility() == View.VISIBLE) {// 如果已展开，回缩
            animateDrawer(expandLayout, 1);
            item.setExpanded(false);
            // -1 matches no position, so bindView hides the panel on every row it binds
            // afterwards.
            adapter.expandedPosition = -1;
        } else {
            animateDrawer(expandLayout, 0);
            item.setExpanded(true);
			/* 将之前展开的项，合并起来 */
            // 第一个可见项的position
            if (adapter.listView != null) {
                int firstVisibleItem = adapter.listView.getFirstVisiblePosition();
                // 屏幕上的第一个可见项的position —— firstVisibleItem
                // 与适配器上的第一个可见项的 position—— index之间 的差距
                int interval = firstVisibleItem - adapter.listView.getHeaderViewsCount();
                // Example: first visible position 5 with 1 header gives interval 4, so
                // expandedPosition 7 maps to child 3; with nothing open (-1) the index is negative
                // and getChildAt returns null.
                View viewCollapseExpended = adapter.listView.getChildAt(adapter.expandedPosition
                        - interval);
                if (viewCollapseExpended != null) {
                    View llExpandedView = ViewFinder.findViewCached(
                            viewCollapseExpended, R.id.llExpand);
                    // Only a panel that is still visible is collapsed, so a row already closed is
                    // not animated again.
                    if (llExpandedView != null
                            && llExpandedView.getVisibility() == View.VISIBLE) {
                        animateDrawer(llExpandedView, 1);
                    }
                }
            }
            // Written last because the lookup above needs the previous value.
            adapter.expandedPosition = position;
        }
    }
}
