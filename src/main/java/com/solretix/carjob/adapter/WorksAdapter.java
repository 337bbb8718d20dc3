/*
 * Binds one attached work file to a row, choosing an icon from the file's type code and showing
 * the file name as its label.
 */
package com.solretix.carjob.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.EnterpriseLevelItemVo;

import java.util.ArrayList;

public class WorksAdapter extends ItemListAdapter<EnterpriseLevelItemVo> {

	private Context context;

	public WorksAdapter(Context activity, ArrayList<EnterpriseLevelItemVo> items) {
		super(activity, R.layout.item_myresume_works, items);
		this.context = activity;
	}

	@Override
	void bindView(int position, View convertView) {

		EnterpriseLevelItemVo enterpriseLevelItemVo = getItem(position);

		// Both child views come from ViewFinder, which caches them in a SparseArray stored as the
		// row's tag.
		ImageView item_myresume_works_pic = ViewFinder.findViewCached(convertView, R.id.item_myresume_works_pic);
		TextView item_myresume_works_text = ViewFinder.findViewCached(convertView, R.id.item_myresume_works_text);

		// Codes "4" through "8" each set one drawable as the icon's background. The checks are
		// independent, and any other code, null included, sets no background here.
		if("4".equals(enterpriseLevelItemVo.getFile_type())){
			item_myresume_works_pic.setBackgroundResource(R.drawable.my_resume_ppt);
		}

		if("5".equals(enterpriseLevelItemVo.getFile_type())){
			item_myresume_works_pic.setBackgroundResource(R.drawable.my_resume_word);
		}

		if("6".equals(enterpriseLevelItemVo.getFile_type())){
			item_myresume_works_pic.setBackgroundResource(R.drawable.my_resume_pdf);
		}

		if("7".equals(enterpriseLevelItemVo.getFile_type())){
			item_myresume_works_pic.setBackgroundResource(R.drawable.my_resume_excel);
		}

		if("8".equals(enterpriseLevelItemVo.getFile_type())){
			item_myresume_works_pic.setBackgroundResource(R.drawable.my_resume_pic);
		}

		// The name is set for every record, whatever its type code.
		item_myresume_works_text.setText(enterpriseLevelItemVo.getFile_name());

	}
}
