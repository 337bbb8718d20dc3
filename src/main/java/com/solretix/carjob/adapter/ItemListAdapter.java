/*
 * Base class for the list adapters. It holds an ArrayList of items, inflates layoutId only when no
 * recycled view is supplied, and leaves filling the view to the subclass's bindView. Every method
 * that changes the list notifies the list view so it redraws.
 */
package com.solretix.carjob.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class ItemListAdapter<T> extends BaseAdapter {

    protected ArrayList<T> items;
    protected Activity activity;
    protected int layoutId;

    public void setItems(ArrayList<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ArrayList<T> getItems(){
        return this.items;
    }

    public void addItems(ArrayList<T> moreData){
        // Does nothing while the list is null; call setItems first to supply one.
        if(items!=null){
            items.addAll(moreData);
            notifyDataSetChanged();
        }
    }

    public void clearItems(){
        if(items!=null){
            items.clear();
            notifyDataSetChanged();
        }
    }

    public ItemListAdapter(Context context, int layoutId,
                           ArrayList<T> items) {
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty here, but getItem would throw on it.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent means the layout_* attributes on the layout's root are
            // not applied.
            convertView = LayoutInflater.from(activity).inflate(layoutId, null);
        }
        bindView(position, convertView);
        return convertView;
    }

    /**
     * Package-private, so only adapters in this package can implement it.
     */
    abstract void bindView(int position, View convertView);
}
