/*
 * Grid adapter for second-level career entries: each cell shows a CareerVo's position name. The
 * text colour depends on whether the entry is in the selected list and on the highlighted flag.
 * Each setter stores its value and calls notifyDataSetChanged, so the grid redraws immediately.
 */
package com.solretix.carjob.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.CareerVo;

import java.util.ArrayList;
import java.util.List;

public class CareerChildAdapter extends ItemListAdapter<CareerVo> {

    int selectedPosition = -1;
    boolean highlighted = false;
    private List<CareerVo> selectedItems = new ArrayList<CareerVo>();

    public CareerChildAdapter(Context context,
                             ArrayList<CareerVo> items) {
        super(context, R.layout.item_career_child, items);
    }



    public void setHighlighted(boolean highlighted){
        this.highlighted = highlighted;
        this.notifyDataSetChanged();
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
        this.notifyDataSetChanged();
    }

    public void setSelectedItems(List<CareerVo> items) {
    	// The caller's list is kept by reference, so later changes to it show up at the next
    	// redraw.
    	selectedItems = items;
    	this.notifyDataSetChanged();
    }
    @Override
    void bindView(int position, View convertView) {
        final CareerVo bean = getItem(position);

        TextView tvCareer = ViewFinder.findViewCached(convertView, R.id.tvCareer);

        tvCareer.setText(bean.getPosition());
        // Membership relies on List.contains and therefore on CareerVo.equals. A selected entry
        // takes one of two accent colours depending on highlighted; any other entry is white.
        if(selectedItems.contains(bean)) {
	        if(highlighted){
	            tvCareer.setTextColor(0xFFF8E71C);
	        }else{
	            tvCareer.setTextColor(0xFFEC6C00);
	        }
        }else{
            tvCareer.setTextColor(0xFFFFFFFF);
        }
    }
}
