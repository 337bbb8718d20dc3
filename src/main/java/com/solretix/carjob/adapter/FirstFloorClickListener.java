/*
 * Handles a tap on a top-level comment. When a user is logged in, it stores the comment's id,
 * object id, author and content in CarApplication's static fields as the reply target. It then
 * sends an empty message: 2 to JobDetailActivity.handler when the adapter's type is "1", otherwise
 * 0 to CommentActivity.refreshHandler. When no user is logged in, it opens LoginActivity instead.
 */
package com.solretix.carjob.adapter;

import android.content.Intent;
import android.view.View;

import com.solretix.carjob.activity.CommentActivity;
import com.solretix.carjob.activity.JobDetailActivity;
import com.solretix.carjob.activity.LoginActivity;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.EnterpriseImpressionItemVo;
import com.solretix.carjob.util.StringUtils;

class FirstFloorClickListener implements View.OnClickListener {
    FirstFloorClickListener(EnterpriseImpressionAdapter adapter, EnterpriseImpressionItemVo item) {
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A blank login user id is treated as logged out.
        if (StringUtils.isNotBlank(CarApplication.getLoginUserId())) {
            // The target is the clicked comment itself, so its author fills both the hint name and
            // the replied-to user name.
            CarApplication.replyHintName = item.getUser_name();
            CarApplication.replyToCommentId = item.getId();
            CarApplication.commentObjectId = item.getObj_id();
            CarApplication.replyToUserId = item.getUser_id();
            CarApplication.replyToContent = item.getContent();
            CarApplication.replyToUserName = item.getUser_name();
            if("1".equals(owner.type)){
                JobDetailActivity.handler.sendEmptyMessage(2);
            }else{
                CommentActivity.refreshHandler.sendEmptyMessage(0);
            }

        } else {
            Intent intent = new Intent(owner.context, LoginActivity.class);
            owner.context.startActivity(intent);
        }
    }

    final EnterpriseImpressionAdapter owner;
    final EnterpriseImpressionItemVo item;
}
