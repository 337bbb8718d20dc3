/*
 * Attached to the like count of each comment row. It keeps its adapter, and its onClick body is
 * empty.
 */
package com.solretix.carjob.adapter;

import android.view.View;

class PraiseClickListener implements View.OnClickListener {
    PraiseClickListener(EnterpriseImpressionAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View v) {
    }

    final EnterpriseImpressionAdapter owner;
}
