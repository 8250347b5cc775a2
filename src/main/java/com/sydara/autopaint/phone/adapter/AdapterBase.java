package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: rows are mItemList. The constructor keeps the caller's list itself;
 * setList takes a copy, so a caller may clear its own list and hand it in again, and refreshes the
 * views.
 */
public abstract class AdapterBase<T> extends BaseAdapter {
    protected List<T> mItemList;
    private final Context mContext;

    public AdapterBase(Context context) {
        this(context, null);
    }

    public AdapterBase(Context context, List<T> list) {
        mContext = context;
        mItemList = list == null ? new ArrayList<T>() : list;
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public T getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getList() {
        return mItemList;
    }

    public void setList(List<T> list) {
        mItemList = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        notifyDataSetChanged();
    }

    public void addList(List<T> list) {
        mItemList.addAll(list);
    }

    public void clearList() {
        mItemList.clear();
    }
}
