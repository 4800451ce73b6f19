package com.zalvolia.chaos.slrclub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid of tab icons for the registration popup. Position i shows icons[i], so the position a
 * click reports is the index into the array it was built from (Util.iconMatching).
 */
public class IconGridAdapter extends BaseAdapter {

	public IconGridAdapter(Context context, int[] icons) {
		this.mContext = context;
		this.mIcons = icons;
	}
	
	private int[] mIcons;
	
	Context mContext;
	
	@Override
	public int getCount() {
		return mIcons.length;
	}

	@Override
	public Object getItem(int position) {
		return mIcons[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
            LayoutInflater vi;
            vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.icon_gridview_item, null);
		}
		((ImageView) convertView.findViewById(R.id.icon_gridview_item_image)).setImageResource(mIcons[position]);
		
		return convertView;
	}
}
