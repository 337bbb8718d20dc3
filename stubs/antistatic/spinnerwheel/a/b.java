// Stand-in for the android-spinnerwheel AbstractWheelTextAdapter (spinnerwheel.a.b), written from
// this app's calls: subclasses give the item count b() and the item text b(int); each item is
// shown in the item layout, its text in the text view of id itemTextResource (or the layout itself
// if 0). a() tells the wheels that the items changed.
package antistatic.spinnerwheel.a;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class b {

	private final Context context;
	private final int itemResource;
	private int itemTextResource;
	private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

	protected b(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
	}

	/** the id of the item layout's text view */
	public void a(int textResource) {
		itemTextResource = textResource;
	}

	/** the items changed */
	public void a() {
		for (DataSetObserver observer : new ArrayList<DataSetObserver>(observers)) {
			observer.onChanged();
		}
	}

	/** the number of items */
	public abstract int b();

	/** the text of an item */
	protected abstract CharSequence b(int index);

	/** the view of an item, reusing convertView when given */
	public View a(int index, View convertView) {
		View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(itemResource, null);
		TextView text = (TextView) (itemTextResource == 0 ? view : view.findViewById(itemTextResource));
		text.setText(b(index));
		return view;
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		observers.add(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}
}
