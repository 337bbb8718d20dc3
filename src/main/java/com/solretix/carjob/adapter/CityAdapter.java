/*
 * Lists cities with two independent markers. The row at selectedPosition gets a gray background,
 * or a half-strength gray when halfHighlight is set. Cities in selectedItems get orange text and,
 * when showNum is on, a visible count. Every setter except setHalfHighlight redraws immediately;
 * that one takes effect at the next redraw.
 */
package com.solretix.carjob.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.CityVo;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends ItemListAdapter<CityVo> {

    boolean showNum = false;
    boolean halfHighlight = false;
    /**
     * Defaults to 0, so until setSelectedPosition is called the first row is drawn as selected.
     */
    int selectedPosition ;
    private List<CityVo> selectedItems = new ArrayList<CityVo>();

    public CityAdapter(Context context,
                                 ArrayList<CityVo> items) {
        super(context, R.layout.item_city, items);
    }



    public void setHalfHighlight(boolean halfHighlight){
        this.halfHighlight = halfHighlight;
    }

    public void setShowNum(boolean showNum) {
        this.showNum = showNum;
        this.notifyDataSetChanged();
    }
    public void setSelectedItems(List<CityVo> items) {
    	selectedItems = items;
    	this.notifyDataSetChanged();
    }
    public void setSelectedPosition(int position){
    	selectedPosition = position;
    	notifyDataSetChanged();
    }

    /**
     * A negative position appends: addItem(-1, vo) adds at the end, while addItem(0, vo) puts vo
     * first. Nothing happens when the list is null.
     */
    public void addItem(int position,CityVo vo){
        if(items!=null){
            if(position<0){
                items.add(vo);
            }else{
                items.add(position, vo);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    void bindView(int position, View convertView) {
        final CityVo bean = getItem(position);

        TextView tvCityName = ViewFinder.findViewCached(convertView, R.id.tvCityName);

        tvCityName.setText(bean.getCityName());

        TextView tvNum = ViewFinder.findViewCached(convertView, R.id.tvNum);
        tvNum.setText(String.valueOf(bean.getNum()));
        // The count is hidden on every bind so a recycled row never keeps a visible count. It is
        // shown further down only for selected cities when showNum is on.
        tvNum.setVisibility(View.GONE);
        if(position == selectedPosition){
            if(halfHighlight){
                convertView.setBackgroundColor(activity.getResources().getColor(R.color.half_gray_bg));
            }else{
                convertView.setBackgroundColor(activity.getResources().getColor(R.color.gray_bg));
            }
        }else{
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }

        if(selectedItems.contains(bean)) {
        	tvCityName.setTextColor(activity.getResources().getColor(R.color.text_orange));

        	if(showNum){
        		tvNum.setVisibility(View.VISIBLE);
        	}
        }else{
        	tvCityName.setTextColor(activity.getResources().getColor(R.color.text_gray_general));
        }
        // Copies the name's colour list, so the count always matches the name's orange or gray.
        tvNum.setTextColor(tvCityName.getTextColors());
    }

}
