/*
 * Delete-control handler for a shielded-company row: on click it passes the row's entry id and
 * bound position to EnterpriseShieldAdapter.deleteShield, which sends the request.
 */
package com.solretix.carjob.adapter;

import android.view.View;

import com.solretix.carjob.entity.EnterpriseShieldItemVO;

class ShieldDeleteClickListener implements View.OnClickListener {
    final EnterpriseShieldAdapter adapter;
    final EnterpriseShieldItemVO item;
    final int position;

    ShieldDeleteClickListener(EnterpriseShieldAdapter adapter, EnterpriseShieldItemVO item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.deleteShield(item.getId(), position);
    }
}
