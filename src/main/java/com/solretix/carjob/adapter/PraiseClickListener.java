package com.solretix.carjob.adapter;

import android.view.View;

/**
 * Praise clicks are accepted but have no effect.
 */
class PraiseClickListener implements View.OnClickListener {
    PraiseClickListener(EnterpriseImpressionAdapter paramEnterpriseImpressionAdapter) {
        this.owner = paramEnterpriseImpressionAdapter;
    }

    @Override
    public void onClick(View paramView) {
    }

    final EnterpriseImpressionAdapter owner;
}
