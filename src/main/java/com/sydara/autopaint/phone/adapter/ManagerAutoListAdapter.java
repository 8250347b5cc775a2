/*
 * Shows the auto name of each ManagerAutoBean.DataBean from the base adapter's mItemList in
 * item_manager_maker rows, and keeps a map from row position to a check flag. Only the
 * one-argument constructor seeds that map through initCheck, and callers read or empty it through
 * getMap and clearIsCheckMap.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydara.autopaint.phone.model.ManagerAutoBean;
import com.sydara.autopaint.phone.reduced.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerAutoListAdapter extends AdapterBase<ManagerAutoBean.DataBean> {
    List<ManagerAutoBean.DataBean> mList = new ArrayList<ManagerAutoBean.DataBean>();
    List<Boolean> mPositionShowList = new ArrayList<Boolean>();
    private int mPosition;
    private Context context;
    private Map<Integer, Boolean> isCheckMap = new HashMap<>();
    public boolean[] checks;

    public ManagerAutoListAdapter(Context pContext) {
        super(pContext);
        this.context = pContext;
        initCheck(false);
    }

    public ManagerAutoListAdapter(Context pContext, List<ManagerAutoBean.DataBean> pList) {
        super(pContext, pList);
        this.context = pContext;
        this.mList = pList;
    }

    @Override
    public int getCount() {
        // Rebuilt on each call, so it holds one false per current item.
        mPositionShowList.clear();
        if (mItemList != null && mItemList.size() > 0)
            for (int i = 0; i < mItemList.size(); i++) {
                mPositionShowList.add(false);
            }
        return mItemList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        this.mPosition = position;
        ViewHolder _Holder;
        if (convertView == null) {
            _Holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_manager_maker, parent, false);
            _Holder.ll_item_maker_more = (LinearLayout) convertView.findViewById(R.id.ll_item_maker_more);
            _Holder.tv_item_maker_name = (TextView) convertView.findViewById(R.id.tv_item_maker_name);
            convertView.setTag(_Holder);
        } else {
            _Holder = (ViewHolder) convertView.getTag();
        }
        final ManagerAutoBean.DataBean model = getItem(position);
        // String concatenation turns a null name into the text "null" instead of throwing.
        _Holder.tv_item_maker_name.setText("" + model.getAutoName());

        return convertView;
    }

    /**
     * Puts flag under keys 0 to size minus one, and with an empty list the map stays unchanged.
     */
    public void initCheck(boolean flag) {
        for (int i = 0; i < mItemList.size(); i++) {
            isCheckMap.put(i, flag);
        }
    }

    public Map<Integer, Boolean> getMap() {
        // Returns the live map, so caller edits change the adapter's state.
        return isCheckMap;
    }

    private static class ViewHolder {
        private LinearLayout ll_item_maker_more;
        private TextView tv_item_maker_name;
    }

    public void clearIsCheckMap() {
        // Does not notify, so shown rows keep their state until redrawn.
        isCheckMap.clear();
    }
}
