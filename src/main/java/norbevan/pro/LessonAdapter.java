/*
 * Adapter that shows each PackItem as a row titled "Lesson " plus its number, with its subtitle
 * underneath.
 */
package norbevan.pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import toeflgrammartest.pro.R;

public class LessonAdapter extends ArrayAdapter {
	private ArrayList items;
	/**
	 * Holds the entry bound by the latest getView call; each call overwrites it.
	 */
	PackItem item;
	private Context context;
	
	public LessonAdapter(Context context, ArrayList items) {
		super(context, 0, items);
		this.context = context;
		this.items = items;
	}

	/**
	 * Inflates a new row every call and replaces the passed view, so rows are never recycled.
	 * Entries must be PackItem or the cast fails; item number "3", for example, gives the title
	 * "Lesson 3".
	 */
	public View getView(int pos, View v, ViewGroup g) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		v = inflater.inflate(R.layout.pack_row, null);
		TextView tt = (TextView) v.findViewById(R.id.title_row);
		TextView st = (TextView) v.findViewById(R.id.sub_title_row);
		item = (PackItem) items.get(pos);
		tt.setText("Lesson " + item.number);
		st.setText(item.subtitle);
		return v;
	}
}
