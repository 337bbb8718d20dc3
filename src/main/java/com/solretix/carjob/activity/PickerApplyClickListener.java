/*
 * On click, rebuilds the picker settings from the test activity's country list and opens the
 * picker. It opens at the last chosen row if there is one.
 */
package com.solretix.carjob.activity;

import android.view.View;

import com.solretix.carjob.view.picker.PickerUISettings;

class PickerApplyClickListener implements android.view.View.OnClickListener {
    final TestPickerActivity activity;

    PickerApplyClickListener(TestPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int backgroundColor;
        if (activity.randomColorBox.isChecked()) {
            backgroundColor = activity.randomColor();
        } else {
            // With the random-colour box unchecked, -1 is passed as the background colour.
            backgroundColor = -1;
        }
        PickerUISettings settings = new PickerUISettings.Builder().withItems(activity.countries).withBackgroundColor(backgroundColor).withAnimation(false).withAutoDismiss(true).withShowSelected(true).build();
        activity.pickerView.setSettings(settings);
        // selectedIndex stays -1 until PickerChangeListener stores a chosen position. Only after
        // that does the picker open at that row.
        if (activity.selectedIndex == -1) {
            activity.pickerView.slide();
        } else {
            activity.pickerView.slide(activity.selectedIndex);
        }
    }
}
