/*
 * Binds one resume certificate record to a timeline row. The end date becomes the row's time, the
 * comma-separated certificate names become text chips in a FlowLayout, and the row's position
 * picks the dot and line decorations. Child views come through ViewFinder, which caches them in
 * the row's tag. The FlowLayout children are rebuilt on every bind.
 */
package com.solretix.carjob.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.MyResumeCertificateItemVo;
import com.solretix.carjob.util.DateUtils;
import com.solretix.carjob.util.DensityUtil;
import com.solretix.carjob.view.FlowLayout;

import java.util.ArrayList;

public class CertificateAdapter extends ItemListAdapter<MyResumeCertificateItemVo> {

	/**
	 * Kept so fillCertificates can create chip TextViews and read pixel sizes and colors.
	 */
	private Context context;

	public CertificateAdapter(Context activity, ArrayList<MyResumeCertificateItemVo> items) {
		super(activity, R.layout.item_myresume_certificate, items);
		this.context = activity;
	}

	@Override
	void bindView(int position, View convertView) {

		MyResumeCertificateItemVo certificate = getItem(position);

		TextView item_myresume_certificate_time = ViewFinder.findViewCached(convertView,
				R.id.item_myresume_certificate_time);
		ImageView item_myresume_certificate_button = ViewFinder.findViewCached(convertView,
				R.id.item_myresume_certificate_button);
		ImageView item_myresume_certificate_line = ViewFinder.findViewCached(convertView,
				R.id.item_myresume_certificate_line);
		ImageView item_myresume_certificate_line_margin = ViewFinder.findViewCached(convertView,
				R.id.item_myresume_certificate_line_margin);

		item_myresume_certificate_time.setText(DateUtils.formatYearMonthCn(certificate.getEnd()));

		FlowLayout myresume_certificate_flowlayout = ViewFinder.findViewCached(convertView,
				R.id.myresume_certificate_flowlayout);

		// String.split drops trailing empty pieces, so "A,B," gives two chips, while an empty name
		// still gives one blank chip.
		String[] certs = certificate.getCertificate_name().split(",");

		fillCertificates(myresume_certificate_flowlayout, certs);

		// Row 0 shows the margin line instead of the full line and uses the pressed dot. In a
		// one-item list row 0 is also the last row, so the hidden line still gets the half-line
		// background below.
		if (position == 0) {
			item_myresume_certificate_line_margin.setVisibility(View.VISIBLE);
			item_myresume_certificate_line.setVisibility(View.GONE);
			item_myresume_certificate_button.setImageResource(R.drawable.item_button_pressed);
		} else {
			item_myresume_certificate_line_margin.setVisibility(View.GONE);
			item_myresume_certificate_line.setVisibility(View.VISIBLE);
			item_myresume_certificate_button.setImageResource(R.drawable.item_button_un);
		}
		if (position == items.size() - 1) {
			item_myresume_certificate_line.setBackgroundResource(R.drawable.item_orange_half_line);
		} else {
			item_myresume_certificate_line.setBackgroundResource(R.drawable.item_orange_line);
		}
	}

	private void fillCertificates(FlowLayout myresume_certificate_flowlayout, String[] certs) {
		// Clears the chips this row view got for the record it last showed, so chips never pile up
		// across binds.
		myresume_certificate_flowlayout.removeAllViews();
		int dp4 = DensityUtil.dip2px(context, 4.0F);
		int white = context.getResources().getColor(R.color.white);
		for (String cert : certs) {
			TextView item = new TextView(context);
			item.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// Vertical padding is half the horizontal, by integer division; for example, a dp4 of
			// 9 px gives 4 px top and bottom.
			item.setPadding(dp4, dp4 / 2, dp4, dp4 / 2);
			item.setGravity(Gravity.CENTER);
			item.setTextColor(white);
			item.setText(cert);
			myresume_certificate_flowlayout.addView(item);
		}
	}
}
