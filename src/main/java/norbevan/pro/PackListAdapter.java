/*
 * Adapter for a list that mixes section headers with pack rows, where each entry is a ListItem and
 * isSection chooses the layout. Headers are drawn from a SectionItem title in white bold text. All
 * other entries are cast to PackItemRow and show its title and subtitle.
 */
package norbevan.pro;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import toeflgrammartest.pro.R;

public class PackListAdapter extends ArrayAdapter {
	private ArrayList items;
	private LayoutInflater inflater;
	
	public PackListAdapter(Context context, ArrayList items) {
		super(context, 0, items);
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int pos, View v, ViewGroup g) {
		// Entries must implement ListItem, and a non-section entry that is not a PackItemRow fails
		// the cast below.
		ListItem i = (ListItem) items.get(pos);
		// For a null entry nothing is inflated, and the view passed in is returned unchanged.
		if (i != null) {
			if (i.isSection()) {
				SectionItem si = (SectionItem) i;
				v = inflater.inflate(R.layout.pack_section, null);
				// Header rows get no click or long-click handling of their own.
				v.setOnClickListener(null);
				v.setOnLongClickListener(null);
				v.setLongClickable(false);
				
				TextView stv = (TextView) v.findViewById(R.id.list_item_section_text);
				stv.setText(si.getTitle());
				stv.setTextColor(Color.WHITE);
				stv.setTypeface(null, Typeface.BOLD);
			} else {
				PackItemRow pi = (PackItemRow) i;
				v = inflater.inflate(R.layout.pack_row, null);
				TextView tt = (TextView) v.findViewById(R.id.title_row);
				TextView st = (TextView) v.findViewById(R.id.sub_title_row);
				
				// These null checks let a row layout that lacks either id still produce a row.
				if (tt != null) {
					tt.setText(pi.title);
				}
				if (st != null) {
					st.setText(pi.subtitle);
				}
			}
		}
		
		return v;
	}
}
