/*
 * Builds one vertical layout in the constructor and keeps each view it later changes in a final
 * field, so each chained setter only toggles visibility or text on an existing view. Most rows
 * start hidden and appear only when their setter is called: title and content when given non-empty
 * text, the cancel button through setCancelText or showCancelButton, and the bars through
 * setProgress or setRate. changeAlertType runs last in the constructor and again on demand to swap
 * the indicator. Both buttons share one click handler that calls the matching listener or, if none
 * is set, dismisses.
 */
package com.solretix.carjob.sweetalertdialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solretix.carjob.view.RangeCircleViewGroup;

/**
 * Alert dialog with a type indicator, title, content, optional progress or rate ring, and cancel /
 * confirm buttons. Its views are built in code and every setter works while it is shown.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

	public static final int NORMAL_TYPE = 0;
	public static final int ERROR_TYPE = 1;
	public static final int SUCCESS_TYPE = 2;
	public static final int WARNING_TYPE = 3;
	public static final int PROGRESS_TYPE = 5;

	public interface OnSweetClickListener {
		void onClick(SweetAlertDialog dialog);
	}

	private final TextView typeView;
	private final ProgressBar spinner;
	private final TextView titleView;
	private final TextView contentView;
	private final RangeCircleViewGroup rateRing;
	private final TextView rateLabel;
	private final ProgressBar progressBar;
	private final Button cancelButton;
	private final Button confirmButton;
	private OnSweetClickListener cancelListener;
	private OnSweetClickListener confirmListener;
	/**
	 * Remembered so setContentText can reapply the last showContentText choice; starts true.
	 */
	private boolean contentShown = true;

	public SweetAlertDialog(Context context) {
		this(context, NORMAL_TYPE);
	}

	public SweetAlertDialog(Context context, int alertType) {
		super(context);
		// Must come before setContentView below, because a window feature can't be requested once
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER_HORIZONTAL);
		root.setMinimumWidth(dp(280));
		int pad = dp(16);
		root.setPadding(pad, pad, pad, pad);
		root.setBackgroundDrawable(shape(Color.WHITE, dp(8)));

		typeView = new TextView(context);
		typeView.setGravity(Gravity.CENTER);
		typeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
		root.addView(typeView, new LinearLayout.LayoutParams(dp(60), dp(60)));
		spinner = new ProgressBar(context);
		root.addView(spinner);

		titleView = text(context, 19, 0xFF575757);
		root.addView(titleView);
		contentView = text(context, 15, 0xFF797979);
		root.addView(contentView);

		rateRing = new RangeCircleViewGroup(context);
		rateLabel = text(context, 18, 0xFFF39800);
		// Clears the 8dp top padding that text() adds, so the label sits centered in the ring.
		rateLabel.setPadding(0, 0, 0, 0);
		rateRing.addView(rateLabel);
		root.addView(rateRing, new LinearLayout.LayoutParams(dp(80), dp(80)));

		// Horizontal style with max 100, so setProgress scales its 0 to 1 fraction to whole
		// percent.
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		root.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		LinearLayout buttons = new LinearLayout(context);
		buttons.setPadding(0, dp(12), 0, 0);
		// Cancel is added before confirm, so it sits on the left; both use this dialog as their
		// click listener.
		cancelButton = button(context, buttons, "取消", 0xFFD0D0D0);
		confirmButton = button(context, buttons, "确定", 0xFFF39800);
		root.addView(buttons);

		// Optional rows start hidden; typeView and spinner are not listed because changeAlertType
		// below sets both.
		titleView.setVisibility(View.GONE);
		contentView.setVisibility(View.GONE);
		rateRing.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		setContentView(root);
		// Without this the default window background would show as a box behind the rounded white
		// body.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		changeAlertType(alertType);
	}

	private int dp(float v) {
		// Converts dp to pixels and truncates: dp(8.5) at density 1.5 gives 12.75, returned as 12.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getContext().getResources().getDisplayMetrics());
	}

	private static GradientDrawable shape(int color, int radius) {
		GradientDrawable d = new GradientDrawable();
		d.setColor(color);
		d.setCornerRadius(radius);
		return d;
	}

	private TextView text(Context context, int sp, int color) {
		TextView v = new TextView(context);
		v.setGravity(Gravity.CENTER);
		v.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		v.setTextColor(color);
		v.setPadding(0, dp(8), 0, 0);
		return v;
	}

	private Button button(Context context, LinearLayout row, String label, int color) {
		Button b = new Button(context);
		b.setText(label);
		b.setTextColor(Color.WHITE);
		b.setBackgroundDrawable(shape(color, dp(4)));
		// All buttons route to onClick below, which tells them apart by reference.
		b.setOnClickListener(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(110), dp(42));
		lp.setMargins(dp(6), 0, dp(6), 0);
		row.addView(b, lp);
		return b;
	}

	/** Shows the indicator of ERROR_TYPE, SUCCESS_TYPE, WARNING_TYPE or the spinner of PROGRESS_TYPE. */
	public SweetAlertDialog changeAlertType(int alertType) {
		// Set before the type checks so every call, including those that return early, updates the
		// spinner.
		spinner.setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
		int color;
		String symbol;
		if (alertType == ERROR_TYPE) {
			color = 0xFFF27474;
			symbol = "✕";
		} else if (alertType == SUCCESS_TYPE) {
			color = 0xFFA5DC86;
			symbol = "✓";
		} else if (alertType == WARNING_TYPE) {
			color = 0xFFF8BB86;
			symbol = "!";
		} else {
			// NORMAL_TYPE, PROGRESS_TYPE and any other value end here, hiding the indicator and
			// leaving its old drawable in place.
			typeView.setVisibility(View.GONE);
			return this;
		}
		// A fresh oval outline in the type color on each call; the symbol is drawn in the same
		// color.
		GradientDrawable ring = new GradientDrawable();
		ring.setShape(GradientDrawable.OVAL);
		ring.setStroke(dp(3), color);
		typeView.setBackgroundDrawable(ring);
		typeView.setTextColor(color);
		typeView.setText(symbol);
		typeView.setVisibility(View.VISIBLE);
		return this;
	}

	public SweetAlertDialog setTitleText(String text) {
		titleView.setText(text);
		// Null or empty text hides the title row.
		titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		return this;
	}

	public SweetAlertDialog setContentText(String text) {
		contentView.setText(text);
		// Reapplies the stored flag, so text set after showContentText(false) stays hidden.
		return showContentText(contentShown);
	}

	public SweetAlertDialog showContentText(boolean show) {
		contentShown = show;
		// Shown only when allowed and non-empty: show true with empty text still hides the row.
		contentView.setVisibility(show && !TextUtils.isEmpty(contentView.getText()) ? View.VISIBLE : View.GONE);
		return this;
	}

	/** Setting the cancel text also shows the cancel button. */
	public SweetAlertDialog setCancelText(String text) {
		cancelButton.setText(text);
		return showCancelButton(true);
	}

	public SweetAlertDialog setConfirmText(String text) {
		confirmButton.setText(text);
		// Unlike setCancelText, visibility is left as it is.
		return this;
	}

	public SweetAlertDialog showCancelButton(boolean show) {
		cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
		return this;
	}

	public SweetAlertDialog showConfirmButton(boolean show) {
		confirmButton.setVisibility(show ? View.VISIBLE : View.GONE);
		return this;
	}

	/** A null listener makes the button just dismiss the dialog. */
	public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
		cancelListener = listener;
		return this;
	}

	public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
		confirmListener = listener;
		return this;
	}

	public SweetAlertDialog setDialogCancelable(boolean cancelable) {
		setCancelable(cancelable);
		return this;
	}

	public SweetAlertDialog setDialogCanceledOnTouchOutside(boolean cancel) {
		setCanceledOnTouchOutside(cancel);
		return this;
	}

	/** Shows a horizontal progress bar; fraction is 0 to 1. */
	public SweetAlertDialog setProgress(float fraction) {
		progressBar.setVisibility(View.VISIBLE);
		// Truncates: 0.456 becomes 45. Once shown, nothing in this class hides the bar again.
		progressBar.setProgress((int) (fraction * 100));
		return this;
	}

	/**
	 * Shows a ring filled to rate (0 to 1) and the text rateText + "%" inside it.
	 */
	public SweetAlertDialog setRate(float rate, boolean showRing, String rateText, boolean showRateText) {
		rateRing.setRangePercent(rate);
		rateRing.setVisibility(showRing ? View.VISIBLE : View.GONE);
		// Always appends a percent sign: "45" becomes "45%", and a null rateText gives "null%".
		rateLabel.setText(rateText + "%");
		rateLabel.setVisibility(showRateText ? View.VISIBLE : View.GONE);
		return this;
	}

	@Override
	public void onClick(View v) {
		// Any view other than cancelButton is treated as confirm; only the two buttons register
		// this listener.
		OnSweetClickListener listener = v == cancelButton ? cancelListener : confirmListener;
		if (listener != null) {
			// A listener takes over completely: the dialog stays open unless the listener
			// dismisses it.
			listener.onClick(this);
		} else {
			dismiss();
		}
	}
}
