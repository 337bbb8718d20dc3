/*
 * Opens the screen for one tapped activity item. Items whose type is exactly "1" go to
 * ActDetailActivity with their id. Every other type, null included, goes to AdWebViewActivity with
 * the item's URL.
 */
package com.solretix.carjob.adapter;

import android.content.Intent;
import android.view.View;

import com.solretix.carjob.activity.ActDetailActivity;
import com.solretix.carjob.activity.AdWebViewActivity;
import com.solretix.carjob.entity.ActItemVo;

class ActivityClickListener implements View.OnClickListener {

	final ActItemAdapter owner;
	final ActItemVo actItem;

	ActivityClickListener(ActItemAdapter owner, ActItemVo actItem) {
		this.owner = owner;
		this.actItem = actItem;
	}

	@Override
	public void onClick(View v) {

		if ("1".equals(actItem.getType())) {
			Intent intent = new Intent(owner.context, ActDetailActivity.class);
			intent.putExtra("ACTIVITY_ID", actItem.getId());
			owner.context.startActivity(intent);
		} else {
			Intent intent = new Intent(owner.context, AdWebViewActivity.class);
			intent.putExtra("HTML_URL", actItem.getUrl());
			// On this path ACT_TYPE is always "2", whatever the item's own type string was.
			intent.putExtra("ACT_TYPE", "2");
			owner.context.startActivity(intent);
		}
	}
}
