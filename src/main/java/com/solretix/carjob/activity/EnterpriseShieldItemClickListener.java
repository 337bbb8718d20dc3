/*
 * Opens a cancelable confirm dialog when a search result is tapped, asking whether to block that
 * company. Confirming goes on to EnterpriseShieldConfirmListener.
 */
package com.solretix.carjob.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;

class EnterpriseShieldItemClickListener implements AdapterView.OnItemClickListener {

    final EnterpriseShieldSearchActivity activity;

    EnterpriseShieldItemClickListener(EnterpriseShieldSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The list position is one more than the adapter index, so item i - 1 is named. The
        // confirm listener gets the raw i and subtracts 1 itself.
        new SweetAlertDialog(activity)
                .setDialogCancelable(true)
                .setDialogCanceledOnTouchOutside(true)
                .setConfirmText("确定")
                .setCancelText("取消")
                .setContentText("确定要屏蔽“" + activity.adapter.getItem(i - 1).getName() + "”吗？"
                )
                .setConfirmClickListener(new EnterpriseShieldConfirmListener(this, i))
                .show();
    }
}
