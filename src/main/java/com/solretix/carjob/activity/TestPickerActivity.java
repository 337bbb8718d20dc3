/*
 * Demo of PickerUI: onCreate finds the picker, the checkbox and the apply button and attaches the
 * listeners. The listeners share state through the package-private fields: PickerChangeListener
 * stores the picked index in selectedIndex, while the apply listener can use the list, the
 * checkbox and randomColor.
 */
package com.solretix.carjob.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.solretix.carjob.R;
import com.solretix.carjob.view.picker.PickerUI;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Picker sample: a country list slides up from the bottom; the apply button reopens it at the
 * last pick, on a random background colour when the box is checked.
 */
public class TestPickerActivity extends CarBaseActivity {

	/**
	 * A fixed-size list from Arrays.asList: items can be replaced, but adding or removing throws.
	 */
	List<String> countries = Arrays.asList("中国", "日本", "韩国", "德国", "法国", "英国", "美国", "加拿大", "澳大利亚");
	PickerUI pickerView;
	CheckBox randomColorBox;
	// Set by PickerChangeListener; -1 until something is picked.
	int selectedIndex = -1;
	private final Random random = new Random();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_picker);
		titleLeftImage.setVisibility(View.VISIBLE);
		titleLeftImage.setOnClickListener(this);
		titleMiddleText.setText("PickerUI");
		pickerView = (PickerUI) findViewById(R.id.test_picker_view);
		pickerView.setOnClickItemPickerUIListener(new PickerChangeListener(this));
		randomColorBox = (CheckBox) findViewById(R.id.test_picker_random_color);
		findViewById(R.id.test_picker_apply).setOnClickListener(new PickerApplyClickListener(this));
	}

	int randomColor() {
		// nextInt(256) gives 0 to 255 per channel, so any opaque colour can come out, e.g. (12,
		// 200, 255).
		return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
	}
}
