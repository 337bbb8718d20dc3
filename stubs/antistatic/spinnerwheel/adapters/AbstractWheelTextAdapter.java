// Stand-in for the android-spinnerwheel AbstractWheelTextAdapter, written from this app's calls:
// subclasses give the item count getItemsCount() and the item text getItemText(int); each item is
// shown in the item layout, its text in the text view of id itemTextResource (or the layout itself
// if 0). notifyDataChangedEvent() tells the wheels that the items changed.
package antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheelTextAdapter {

	private final Context context;
	private final int itemResource;
	private int itemTextResource;
	private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
	}

	/** the id of the item layout's text view */
	public void setItemTextResource(int textResource) {
		itemTextResource = textResource;
	}

	/** the items changed */
	public void notifyDataChangedEvent() {
		for (DataSetObserver observer : new ArrayList<DataSetObserver>(observers)) {
			observer.onChanged();
		}
	}

	/** the number of items */
	public abstract int getItemsCount();

	/** the text of an item */
	protected abstract CharSequence getItemText(int index);

	/** the view of an item, reusing convertView when given */
	public View getItem(int index, View convertView) {
		View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(itemResource, null);
		TextView text = (TextView) (itemTextResource == 0 ? view : view.findViewById(itemTextResource));
		// Only the text is set in this stub; the library's adapter also styles the text view
		// (colour, size, centred) and returns null for an index out of range.
		text.setText(getItemText(index));
		return view;
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		observers.add(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}
}
