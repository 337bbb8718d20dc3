/*
 * Screens call expandItem and collapseItem, which pass straight to expandGroup and collapseGroup
 * without any animation. The nested adapter routes the framework's child callbacks to
 * getRealChildView and getRealChildrenCount, which subclasses implement.
 */
package com.solretix.carjob.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView with the expand/collapse calls its screens use; both take effect at once.
 */
public class AnimatedExpandableListView extends ExpandableListView {

	public AnimatedExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The group position is passed unchanged, and the boolean expandGroup returns is dropped.
	 */
	public void expandItem(int groupPosition) {
		expandGroup(groupPosition);
	}

	public void collapseItem(int groupPosition) {
		collapseGroup(groupPosition);
	}

	/**
	 * Adapter whose subclasses give their children through getRealChildView/getRealChildrenCount.
	 */
	public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

		public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent);

		public abstract int getRealChildrenCount(int groupPosition);

		/**
		 * Final, so subclasses cannot bypass the getReal methods; both callbacks forward their
		 * arguments unchanged.
		 */
		@Override
		public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
		}

		@Override
		public final int getChildrenCount(int groupPosition) {
			return getRealChildrenCount(groupPosition);
		}
	}
}
