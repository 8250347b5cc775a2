/*
 * Lists auto names in item_query_oem_match_result rows and lets them be narrowed by text through
 * Android's Filter mechanism. The first filtering run copies the base adapter's mItemList into
 * mOriginalValues, and every later run filters from that copy, so the full list can be restored.
 * performFiltering builds the matching list, and publishResults then swaps it into mItemList and
 * redraws. mLock guards each copy of mOriginalValues, since Filter runs performFiltering on a
 * worker thread.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydara.autopaint.phone.model.ManagerAutoFacInitDataBean;
import com.sydara.autopaint.phone.reduced.ui.R;

import java.util.ArrayList;
import java.util.List;

public class ManagerAutoMakerResultAdapter extends AdapterBase<ManagerAutoFacInitDataBean.DataBean> implements Filterable {
    private Context context;
    /**
     * Holds the last non-empty query's result, and an empty query leaves it unchanged.
     */
    public List<ManagerAutoFacInitDataBean.DataBean> mList = null;
    private int mPosition;
    private final Object mLock = new Object();
    private ArrayFilter mFilter;
    private ArrayList<ManagerAutoFacInitDataBean.DataBean> mOriginalValues;

    public ManagerAutoMakerResultAdapter(Context pContext) {
        super(pContext);
        this.context = pContext;
    }

    public ManagerAutoMakerResultAdapter(Context pContext, List<ManagerAutoFacInitDataBean.DataBean> pList) {
        super(pContext, pList);
        this.context = pContext;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.mPosition = position;
        ViewHolder _Holder;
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
        final ManagerAutoFacInitDataBean.DataBean model = getItem(position);
        // Only the name is bound, while the count view and row layout are looked up and left as
        // laid out.
        _Holder.item_query_result_name.setText(model.getAutoName());

        return convertView;
    }

    private static class ViewHolder {
        private TextView item_query_result_name;
        private TextView item_query_result_count;
        private RelativeLayout rl_item_query_result;
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so every filter call shares the same ArrayFilter.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    private class ArrayFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // The snapshot is taken only once, so items added to mItemList after the first filter
            // are absent from later results.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<ManagerAutoFacInitDataBean.DataBean>(mItemList);
                }
            }
            // A null or empty query yields a fresh copy of the whole snapshot.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<ManagerAutoFacInitDataBean.DataBean> list;
                synchronized (mLock) {
                    list = new ArrayList<ManagerAutoFacInitDataBean.DataBean>(mOriginalValues);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Both sides are lower-cased, so matching ignores case: query "Ford" becomes
                // "ford" and keeps "New Ford Focus" but drops "Fiat Punto".
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<ManagerAutoFacInitDataBean.DataBean> values;
                synchronized (mLock) {
                    values = new ArrayList<ManagerAutoFacInitDataBean.DataBean>(mOriginalValues);
                }
                final int count = values.size();
                final ArrayList<ManagerAutoFacInitDataBean.DataBean> newValues = new ArrayList<ManagerAutoFacInitDataBean.DataBean>();
                for (int i = 0; i < count; i++) {
                    final ManagerAutoFacInitDataBean.DataBean value = values.get(i);
                    final String valueText = value.getAutoName().toString().toLowerCase();
                    if (valueText.indexOf(prefixString.toString()) != -1){
                        newValues.add(value);
                    } else {
                        // Splits the name on single spaces and keeps the item if any word contains
                        // the query, and the break stops one item from being added twice.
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
                mList = newValues;
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // The result list replaces the displayed list, and with zero matches the view is
            // invalidated instead of refreshed.
            mItemList = (List<ManagerAutoFacInitDataBean.DataBean>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
