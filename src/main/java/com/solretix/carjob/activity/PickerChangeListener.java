package com.solretix.carjob.activity;

import android.widget.Toast;

import com.solretix.carjob.view.picker.PickerUI;

class PickerChangeListener implements PickerUI.PickerUIItemClickListener {
    final TestPickerActivity activity;

    PickerChangeListener(TestPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClickPickerUI(int i, int j, String s) {
        // The chosen index is kept for the apply click handler, which reopens the picker at it.
        activity.selectedIndex = j;
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }
}
