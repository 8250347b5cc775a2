/*
 * Lists query results (a description and a count) and filters them by text through Android's
 * Filter. mOriginalValues keeps the unfiltered snapshot. performFiltering copies it under mLock
 * and matches descriptions against the lowercased query. publishResults then replaces mItemList
 * with the matches and notifies the list. Call updateFilterValues after loading new data;
 * otherwise filtering keeps using the earlier snapshot.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydara.autopaint.phone.model.QueryResultBean;
import com.sydara.autopaint.phone.reduced.ui.R;

import java.util.ArrayList;
import java.util.List;

public class QueryResultAdapter extends AdapterBase<QueryResultBean.DataBean> implements Filterable {

    private int mPosition;
    public List<QueryResultBean.DataBean> mList = null;
    private Context context;


    public QueryResultAdapter(Context pContext) {
        super(pContext);
        this.context = pContext;
    }

    public QueryResultAdapter(Context pContext, List<QueryResultBean.DataBean> pList) {
        super(pContext, pList);
        this.context = pContext;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mPosition = position;
        ViewHolder _Holder;
        if (null == convertView) {

            _Holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_query_oem_match_result, parent, false);
            _Holder.item_query_result_name = convertView.findViewById(R.id.item_query_result_name);
            _Holder.item_query_result_count = convertView.findViewById(R.id.item_query_result_count);
            _Holder.rl_item_query_result = convertView.findViewById(R.id.rl_item_query_result);
            convertView.setTag(_Holder);
        } else {
            _Holder = (ViewHolder) convertView.getTag();
        }

        QueryResultBean.DataBean model = getItem(position);
        _Holder.item_query_result_name.setText(model.getDescribes());
        // When the sum is 0 the count view is cleared instead of showing the number.
        if(model.getSum()!=0) {
            _Holder.item_query_result_count.setText(model.getSum() + "");
        } else {
            _Holder.item_query_result_count.setText("");
        }


        return convertView;
    }


    private static class ViewHolder {
        private TextView item_query_result_name, item_query_result_count;

        private RelativeLayout rl_item_query_result;

    }


    /**
     * Unfiltered snapshot that every filter pass reads from; it is taken lazily on the first pass
     * if updateFilterValues was never called.
     */
    private ArrayList<QueryResultBean.DataBean> mOriginalValues;  // Values to be filtered
    /**
     * Guards the copies of mOriginalValues made by the filter on its worker thread.
     */
    private final Object mLock = new Object();
    private ArrayFilter mFilter;

    /**
     * Updates the original data used for filtering.
     */
    public void updateFilterValues() {
        // Takes a fresh copy so later replacements of mItemList by the filter do not change the
        // source data.
        mOriginalValues = new ArrayList<QueryResultBean.DataBean>(mItemList);
    }

    @Override
    public Filter getFilter() {
        // One filter is created lazily and reused for every query.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    private class ArrayFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // Snapshot on first use, while mItemList still holds the full data and not a filtered
            // subset.
            if (mOriginalValues == null) {

                synchronized (mLock) {
                    mOriginalValues = new ArrayList<QueryResultBean.DataBean>(mItemList);
                }
            }

            // An empty or null query restores a copy of every original item.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<QueryResultBean.DataBean> list;
                synchronized (mLock) {
                    list = new ArrayList<QueryResultBean.DataBean>(mOriginalValues);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Matching ignores case: "RED" matches a description "dark red" because both sides
                // are lowercased before indexOf.
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<QueryResultBean.DataBean> values;
                synchronized (mLock) {
                    values = new ArrayList<QueryResultBean.DataBean>(mOriginalValues);
                }
                final int count = values.size();
                final ArrayList<QueryResultBean.DataBean> newValues = new ArrayList<QueryResultBean.DataBean>();

                for (int i = 0; i < count; i++) {
                    final QueryResultBean.DataBean value = values.get(i);
                    final String valueText = value.getDescribes()
                            .toString().toLowerCase();

                    // A match anywhere in the description counts, not only at its start.
                    if (valueText.indexOf(prefixString.toString()) != -1) {
                        newValues.add(value);
                    } else {
                        final String[] words = valueText.split(" ");
                        final int wordCount = words.length;

                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].indexOf(prefixString) != -1) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
                // mList is updated only for a non-empty query, so after a query is cleared it
                // still holds the last filtered list.
                mList = newValues;
            }

            return results;
        }

        @Override
        public void publishResults(CharSequence prefix, FilterResults results) {

            // Runs on the UI thread with the list built in performFiltering; an empty result
            // invalidates the list rather than just refreshing it.
            mItemList = (List<QueryResultBean.DataBean>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
