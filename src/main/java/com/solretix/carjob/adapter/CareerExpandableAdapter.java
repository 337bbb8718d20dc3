/*
 * Drives an animated expandable list of careers. classifyItems splits a flat CareerVo list by
 * level into level-1 groups, level-2 children and level-3 items. Every group has exactly one child
 * row: a grid backed by the single shared CareerChildAdapter, which is refilled with that group's
 * children each time getRealChildView runs. A child belongs to a group when its p_id equals the
 * group's id. Group-row state (selectedGroup, checkedItems) is kept here, while the selected
 * children are forwarded to childAdapter.
 */
package com.solretix.carjob.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.CareerVo;
import com.solretix.carjob.view.AnimatedExpandableListView;
import com.solretix.carjob.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示一、二级职业的可扩展Listview的数据适配器
 *
 */
public class CareerExpandableAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
	private LayoutInflater inflater;
	private List<CareerVo> parentItems = new ArrayList<CareerVo>();
	private List<CareerVo> childItems = new ArrayList<CareerVo>();
	private List<CareerVo> level3Items = new ArrayList<CareerVo>();
	/**
	 * -1 means no group is selected, since no row position can equal it.
	 */
	int selectedGroup = -1;
	int selectedChild = -1;
	private List<CareerVo> checkedItems = new ArrayList<CareerVo>();
	private Context context;
	/**
	 * A single adapter serves every group's grid. bindChildAdapter replaces its items each time a
	 * child view is built.
	 */
	CareerChildAdapter childAdapter;
	
	public CareerExpandableAdapter(Context context, List<CareerVo> items) {
		this.context = context;
		// The adapter is created with an empty list, so setSelectedChildItems and
		// setChildSelectedPosition can be called before any group has been expanded.
		childAdapter = new CareerChildAdapter(this.context, new ArrayList<CareerVo>());
		classifyItems(items);
	}
	
	public List<CareerVo> getParentItems() {
		return parentItems;
	}
	
	public List<CareerVo> getLevel3Items() {
		return level3Items;
	}
	
	/**
	 * This listener is handed to every child grid, so one listener receives clicks from all
	 * groups. The position it gets is an index into childAdapter's current items.
	 */
	AdapterView.OnItemClickListener itemClickListener;
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}
	
	public void setCheckedItems(List<CareerVo> items){				
		checkedItems = items;
		notifyDataSetChanged();
	}
	
	public void setSelectedChildItems(List<CareerVo> items) {
		childAdapter.setSelectedItems(items);
	}
	
	public void setSelectedGroup(int position){					
		this.selectedGroup = position;
		notifyDataSetChanged();
	}
		
	
	public void setChildSelectedPosition(int position){
		childAdapter.setSelectedPosition(position);
	}
	
	public CareerChildAdapter getChildAdapter() {
		return childAdapter;
	}
		
	public void updateData(List<CareerVo> items) {
		// A null list is ignored and the previous classification stays in place.
		if (items != null) {
		    classifyItems(items);
		    notifyDataSetChanged();
		}
	}
	private NoScrollGridView gridView;
	 
	
	
	public List<CareerVo> getChildItems() {
	    return childItems;
	}
	public int getSelectedGroup(){
		return selectedGroup;
	}
	
	private void classifyItems(List<CareerVo> items){
		// The parent and child lists are cleared first, so calling updateData replaces them rather
		// than appending to them.
		childItems.clear();
		parentItems.clear();
		for(CareerVo vo : items){
			// Levels are compared as the strings "1", "2" and "3"; an item with any other level is
			// dropped.
			if("1".equals(vo.getLevel())){
				parentItems.add(vo);
			}else if("2".equals(vo.getLevel())){
				childItems.add(vo);			
			}else if("3".equals(vo.getLevel())){
				level3Items.add(vo);
			}
		}
	}
	
	/**
	 * Filters childItems by the group's id on each call, then indexes into the result. For
	 * example, if the group's id is "7" and the children's p_ids are "7", "3", "7", then
	 * childPosition 1 returns the third entry. An index beyond the group's children throws
	 * IndexOutOfBoundsException.
	 */
	public  CareerVo findChild(int groupPosition, int childPosition) {                                    
        final  CareerVo parent = parentItems.get(groupPosition);
        List<CareerVo> list = new ArrayList<CareerVo>();
        for(int i=0;i<childItems.size();i++){
        	CareerVo bean = childItems.get(i);
        	if(parent.getId().equals(bean.getP_id())){
        		list.add(bean);
        	}
        }
        return list.get(childPosition);
    }
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {              
        return findChild(groupPosition, childPosition);                
    }
	
	@Override
	public long getChildId(int groupPosition, int childPosition) {                         
        // Child ids are positions within the group. Because getRealChildrenCount returns 1, this
        // is always 0 for the single grid row.
        return childPosition;                
    }
	@Override
	public View getRealChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
        // The inflater is fetched only when there is no recycled view to reuse.
        if (convertView == null) {   
        	inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.follow_view, null);                
            }
        // The gridView field is overwritten on every call, so it refers to the grid that was bound
        // most recently.
        gridView = (NoScrollGridView) convertView.findViewById(R.id.GridView_toolbar);
        gridView.setAdapter(bindChildAdapter(groupPosition));
        gridView.setOnItemClickListener(itemClickListener);	
        return convertView;
	}
	 
	@Override
	public int getRealChildrenCount(int groupPosition) {
		// Always one child row: the grid holding all of the group's children.
		return 1;
	}
	
	@Override
	public Object getGroup(int groupPosition) {                      
        return getParentItem(groupPosition);                
    }
	
	@Override
	public int getGroupCount() {
		return parentItems.size();
	}
	
	@Override
	public long getGroupId(int groupPosition) {                  
        return groupPosition;                
    }
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		final CareerVo career = getParentItem(groupPosition);
        View view = convertView;
        if (view == null) {
            view = View.inflate(context, R.layout.item_career_parent, null);
        }                
        TextView tvCareer = (TextView) view.findViewById(R.id.tvCareer);
        tvCareer.setText(career.getPosition());
        TextView tvNum = (TextView) view.findViewById(R.id.tvNum);
        // The count is hidden first because the view may be recycled from a checked group. It is
        // shown again below only if this group is in checkedItems.
        tvNum.setVisibility(View.GONE);
        // The selected group gets a fixed highlight colour. Other rows alternate by parity:
        // positions 0 and 2 are transparent, 1 and 3 get gray_bg.
        if(groupPosition==selectedGroup){
        	view.setBackgroundColor(0xFFFCD58C);
        }else{
        	   if(groupPosition%2==0){
                   view.setBackgroundColor(Color.TRANSPARENT);

               }else{
                   view.setBackgroundColor(context.getResources().getColor(R.color.gray_bg));
               }
        }
        

        // Uses List.contains, so matching depends on CareerVo.equals.
        if(checkedItems.contains(career)) {
        	tvNum.setText(String.valueOf(career.getNum()));
        	tvNum.setVisibility(View.VISIBLE);        	
        }
        return view;
    }
	
	@Override
	public boolean hasStableIds() {          
        return true;                
    }
	
	public CareerVo getParentItem(int position) {
        return parentItems.get(position);
    }

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * Gives the shared grid adapter the group's children as its items; the selected set stays the
	 * one given by setSelectedChildItems.
	 */
	private BaseAdapter bindChildAdapter(int groupPosition) {
		ArrayList<CareerVo> childs = getChildrenOf(groupPosition);
    	childAdapter.setItems(childs);
    	return childAdapter; 
	}
	
	/**
	 * Uses the same p_id filter as findChild but returns every match, in a new list on each call.
	 * An out-of-range groupPosition throws from parentItems.get.
	 */
	public ArrayList<CareerVo> getChildrenOf(int groupPosition) {
		CareerVo parent = parentItems.get(groupPosition);    	
    	ArrayList<CareerVo> children = new ArrayList<CareerVo>();
    	for(int j=0;j<childItems.size();j++) {
			if(parent.getId().equals(childItems.get(j).getP_id())) {
				children.add(childItems.get(j));
			}
		}
    	return children;
	}
}
