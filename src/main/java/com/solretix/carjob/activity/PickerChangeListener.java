/*
 * Stores the picked row as the test activity's selectedIndex, which PickerApplyClickListener uses
 * to reopen the picker there, and shows the picked value in a toast.
 */
package com.solretix.carjob.activity;

import android.widget.Toast;

import com.solretix.carjob.view.picker.PickerUI;

class PickerChangeListener implements PickerUI.PickerUIItemClickListener {
    final TestPickerActivity activity;

    PickerChangeListener(TestPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClickPickerUI(int which, int position, String valueResult) {
        activity.selectedIndex = position;
        Toast.makeText(activity, valueResult, Toast.LENGTH_SHORT).show();
    }
}
