/*
 * Lists measured search results as rows showing each item's description, and lets the list be
 * narrowed by a case-insensitive text query through the Android Filter machinery. The filter keeps
 * its own snapshot of the base class's item list, taken on first filtering or whenever
 * updateFilterValues is called, and each run filters a copy of that snapshot. performFiltering
 * builds the matching subset and publishResults swaps it in as the displayed item list before
 * notifying the view. Access to the snapshot is guarded by one lock object because filtering runs
 * apart from the thread that binds rows.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydara.autopaint.phone.model.QueryMeasureSearchResultBean;
import com.sydara.autopaint.phone.reduced.ui.R;

import java.util.ArrayList;
import java.util.List;

public class QueryResultMeasureAdapter extends AdapterBase<QueryMeasureSearchResultBean.DataBean>  implements Filterable {

    /**
     * Assigned only when a non-empty query is filtered, and then holds that query's matches; an
     * empty query leaves it unchanged.
     */
    public List<QueryMeasureSearchResultBean.DataBean> mList = null;
    /**
     * Full list that every query is matched against; it is null until the first filter run or the
     * first updateFilterValues call.
     */
    private ArrayList<QueryMeasureSearchResultBean.DataBean> mOriginalValues;
    private ArrayFilter mFilter;
    /**
     * Guards the copies made to and from mOriginalValues.
     */
    private final Object mLock = new Object();
    private static class ViewHolder {
        private TextView item_query_result_name;
        private TextView item_query_result_count;
        private RelativeLayout rl_item_query_result;
    }

    private Context context;
    private int mPosition;

    public QueryResultMeasureAdapter(Context pContext) {
        super(pContext);
        context = pContext;


    }

    public QueryResultMeasureAdapter(Context pContext, List<QueryMeasureSearchResultBean.DataBean> pList) {
        super(pContext, pList);
        context = pContext;
    }

    /**
     * Inflates and caches the row views once per row view, then binds only the description text of
     * the item at this position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder _Holder;
        mPosition = position;
        if (convertView == null) {
            _Holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_query_oem_match_result, parent, false);
            _Holder.item_query_result_name = (TextView) convertView.findViewById(R.id.item_query_result_name);
            _Holder.item_query_result_count = (TextView) convertView.findViewById(R.id.item_query_result_count);
            _Holder.rl_item_query_result = (RelativeLayout) convertView.findViewById(R.id.rl_item_query_result);
            convertView.setTag(_Holder);
        } else {
            _Holder = (ViewHolder) convertView.getTag();
        }
        QueryMeasureSearchResultBean.DataBean model = getItem(position);
        _Holder.item_query_result_name.setText(model.getDescribes());
        return convertView;
    }
    /**
     * Re-snapshots the current item list; if a filter result has already been published, the
     * snapshot is that filtered subset.
     */
    public void updateFilterValues() {
        mOriginalValues = new ArrayList<QueryMeasureSearchResultBean.DataBean>(mItemList);
    }
    /**
     * Creates the filter lazily and returns the same instance on each later call.
     */
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }
    private class ArrayFilter extends Filter {

        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<QueryMeasureSearchResultBean.DataBean>(mItemList);
                }
            }
            // An empty or null query restores a copy of the full snapshot, undoing any earlier
            // narrowing.
            if (prefix == null || prefix.length() == 0)
            {
                ArrayList<QueryMeasureSearchResultBean.DataBean> list;
                synchronized (mLock) {
                    list = new ArrayList<QueryMeasureSearchResultBean.DataBean>(mOriginalValues);
                }
                results.values = list;
                results.count = list.size();
            }
            else {
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<QueryMeasureSearchResultBean.DataBean> values;
                synchronized (mLock) {
                    values = new ArrayList<QueryMeasureSearchResultBean.DataBean>(mOriginalValues);
                }
                final int count = values.size();
                final ArrayList<QueryMeasureSearchResultBean.DataBean> newValues = new ArrayList<QueryMeasureSearchResultBean.DataBean>();

                for (int i = 0; i < count; i++)
                {
                    final QueryMeasureSearchResultBean.DataBean value = values.get(i);
                    // Both the description and the query are lowercased, so for example the query
                    // "BLUE" matches the description "Deep blue".
                    final String valueText = value.getDescribes().toString().toLowerCase();

                    // First match against the whole, non-splitted value
                    if (valueText.indexOf(prefixString.toString()) != -1) {
                        newValues.add(value);
                    } else {
                        final String[] words = valueText.split(" ");
                        final int wordCount = words.length;

                        // Start at index 0, in case valueText starts with space(s)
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
                mList = newValues;
            }

            return results;
        }

        /**
         * Replaces the base class's item list with the results; a non-empty result redraws the
         * list, while an empty one invalidates it.
         */
        public void publishResults(CharSequence prefix, FilterResults results) {
            //noinspection unchecked
            mItemList = (List<QueryMeasureSearchResultBean.DataBean>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
