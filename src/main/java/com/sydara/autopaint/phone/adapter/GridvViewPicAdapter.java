/*
 * Backs a picture grid where each bitmap in the supplied list gets a cell with a delete icon,
 * followed by one trailing "add" cell. getView decides for each position whether it draws a bitmap
 * or the add icon, and hides the add cell once the list holds MAX_SELECT_NUM bitmaps. Deleting
 * removes the bitmap from the list and redraws the grid, and callers read or empty that same list.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sydara.autopaint.phone.reduced.ui.R;

import java.util.List;

public class GridvViewPicAdapter extends BaseAdapter {
	/**
	 * Compared only with the add cell's position: with the default 3 and three bitmaps, the add
	 * cell sits at position 3 and is hidden.
	 */
	private int MAX_SELECT_NUM = 3; // Maximum number of pictures
	private List<Bitmap> mList;
	private Context mContext;

	
	public GridvViewPicAdapter(Context context, List<Bitmap> list) {
		mContext = context;
		mList = list;
	}
	
	public GridvViewPicAdapter(Context context, List<Bitmap> list, int MAX_SELECT_NUM) {
		mContext = context;
		mList = list;
		this.MAX_SELECT_NUM = MAX_SELECT_NUM;
	}
	
	// One extra slot for the "add picture" button
	@Override
	public int getCount() {
		return mList.size() +1;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for the add cell, whose position equals the list size.
		return position >= 0 && position < mList.size() ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.grideviewpic_item, null);
			viewHolder.iv = (ImageView) convertView.findViewById(R.id.iv_add_pic);
			viewHolder.tv_delete = (ImageView) convertView.findViewById(R.id.iv_delete_pic);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		try {
			// Reset first because a recycled view may come from a hidden add cell.
			viewHolder.iv.setVisibility(View.VISIBLE);
			if (position==mList.size()) {
				
				viewHolder.iv.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_add_pic));
				if (position == MAX_SELECT_NUM ) {
					
					viewHolder.iv.setVisibility(View.GONE);
					
				}
				viewHolder.tv_delete.setVisibility(View.GONE);
				
			} else {
				viewHolder.iv.setImageBitmap(mList.get(position));
				viewHolder.tv_delete.setVisibility(View.VISIBLE);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The listener captures this cell's position, and removing shifts later bitmaps down one
		// place, so notifyDataSetChanged redraws every cell to realign positions.
		viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					mList.remove(position);
				} catch (Exception e) {
					e.printStackTrace();
				}
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
	public class ViewHolder {
		ImageView iv;
		ImageView tv_delete;
		
	}
	
	public List<Bitmap> getAdapterList() {
		return mList;
	}

	public void clearListData() {
		// Does not notify, so the grid shows old cells until the caller calls
		// notifyDataSetChanged.
		mList.clear();
	}
}
