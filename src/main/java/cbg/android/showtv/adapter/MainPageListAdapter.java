/*
 * Binds main-page list items into rows that show each item's title on a colored background. A row
 * is inflated only when the ListView offers no view to reuse. A ViewHolder stored in the row's tag
 * keeps the child views found at inflation, so reused rows skip findViewById.
 */
package cbg.android.showtv.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cbg.android.showtv.R;
import cbg.android.showtv.model.MainPageListItem;

import java.util.List;

public class MainPageListAdapter extends ArrayAdapter<MainPageListItem>{

	public MainPageListAdapter(Context context, int resource, List<MainPageListItem> objects) {
		super(context, resource, objects);
	}
		
	/**
	 * Holds the two child views of one row; it is attached to the row as its tag.
	 */
	private static class ViewHolder 
	{
        LinearLayout mainRowLinearLayout;
		TextView titleTextView;
	}
	
	@NonNull
	@Override
	public android.view.View getView(final int position, android.view.View convertView, ViewGroup parent) 
	{
		ViewHolder holder;
		if (convertView == null) 
		{
			holder = new ViewHolder();
			// Inflating with a null parent means the list does not apply the root's layout
			// parameters from the XML.
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_mainpage_list, null);
            holder.mainRowLinearLayout = (LinearLayout) convertView.findViewById(R.id.MainRowLinearLayout);
            holder.titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final MainPageListItem item = getItem(position);
		
		if(item != null)
		{
			holder.titleTextView.setText(item.title);
			// The background cycles through five colors by position. Positions 0, 5 and 10 use
			// color_dunya, and position 7 gives 7 % 5 = 2, which is color_finans.
			int i = position%5;
			switch (i) {
				case 0:
					holder.mainRowLinearLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_dunya));
					break;
				case 1:
					holder.mainRowLinearLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ekonomi));
					break;
				case 2:
					holder.mainRowLinearLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_finans));
					break;
				case 3:
					holder.mainRowLinearLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_gundem));
					break;
				case 4:
					holder.mainRowLinearLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_magazin));
					break;
			}

		}		
		
		return convertView;
	}

}
