/*
 * Routes a click on a system message. Type "1" opens ActDetailActivity with the message id as
 * ACTIVITY_ID. Any other type, null included, opens AdWebViewActivity with the message URL as
 * HTML_URL. Each branch does nothing when its value is blank, so a click without a usable id or
 * URL is ignored.
 */
package com.solretix.carjob.adapter;

import android.content.Intent;
import android.view.View;

import com.solretix.carjob.activity.ActDetailActivity;
import com.solretix.carjob.activity.AdWebViewActivity;
import com.solretix.carjob.entity.MsgSystemVo;
import com.solretix.carjob.util.StringUtils;

class MsgSystemClickListener implements View.OnClickListener {
    final MsgSystemAdapter adapter;
    final MsgSystemVo item;

    MsgSystemClickListener(MsgSystemAdapter adapter, MsgSystemVo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The literal comes first, so a null type falls through to the web-page branch.
        if ("1".equals(item.getType())) {
            if (StringUtils.isNotBlank(item.getMessage_id())) {
                Intent actDetailIntent = new Intent(adapter.activity, ActDetailActivity.class);
                actDetailIntent.putExtra("ACTIVITY_ID", item.getMessage_id());
                adapter.activity.startActivity(actDetailIntent);
            }
        } else {
            if (StringUtils.isNotBlank(item.getUrl())) {
                Intent i = new Intent(adapter.activity, AdWebViewActivity.class);
                i.putExtra("HTML_URL", item.getUrl());
                // ACT_TYPE "2" is sent with the URL, and AdWebViewActivity decides how to use it.
                i.putExtra("ACT_TYPE", "2");
                adapter.activity.startActivity(i);
            }
        }
    }
}
