/*
 * Follows the same flow as FirstFloorClickListener, but targets the quoted parent comment. The
 * hint name, replied-to user and content come from the p_ fields, while the comment id and object
 * id are the clicked row's own. The handler messages match: 2 to JobDetailActivity for type "1",
 * otherwise 0 to CommentActivity. A logged-out user is sent to LoginActivity.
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

class ReplyClickListener implements View.OnClickListener {
    ReplyClickListener(EnterpriseImpressionAdapter adapter, EnterpriseImpressionItemVo item) {
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isNotBlank(CarApplication.getLoginUserId())) {
            CarApplication.replyHintName = item.getP_user_name();
            CarApplication.replyToCommentId = item.getId();
            CarApplication.commentObjectId = item.getObj_id();
            // The replied-to user id is taken from p_id, not from user_id.
            CarApplication.replyToUserId = item.getP_id();
            CarApplication.replyToContent = item.getP_content();
            CarApplication.replyToUserName = item.getP_user_name();
            if("1".equals(owner.type)){
                JobDetailActivity.handler.sendEmptyMessage(2);
            }else {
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
