/*
 * Shows the auto name of each ManagerMakerBean.DataBean from the base adapter's mItemList in
 * item_manager_maker rows, and keeps a map from row position to a check flag. The one-argument
 * constructor also seeds that map through initCheck and reads the default_dot preference into
 * defDot, and the list constructor does neither.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydara.autopaint.phone.model.ManagerMakerBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerMakerListAdapter extends AdapterBase<ManagerMakerBean.DataBean> {
    List<ManagerMakerBean.DataBean> mList = new ArrayList<ManagerMakerBean.DataBean>();
    List<Boolean> mPositionShowList = new ArrayList<Boolean>();
    private int mPosition;
    private Context context;
    private Boolean isItemShowAll = false;
    private Map<Integer, Boolean> isCheckMap = new HashMap<>();
    public boolean[] checks;
    /**
     * Set only by the one-argument constructor, from the default_dot preference with an
     * empty-string fallback argument, and null otherwise.
     */
    String defDot;

    public ManagerMakerListAdapter(Context pContext) {
        super(pContext);
        this.context = pContext;
        initCheck(false);
        defDot = PrefUtils.getString(context, "default_dot", "");
    }

    public ManagerMakerListAdapter(Context pContext, List<ManagerMakerBean.DataBean> pList) {
        super(pContext, pList);
        this.context = pContext;
        this.mList = pList;
    }

    @Override
    public int getCount() {
        // Refills one false per item on every call.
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
        final ManagerMakerBean.DataBean model = getItem(position);
        // Concatenating with "" shows a null name as the text "null" rather than throwing.
        _Holder.tv_item_maker_name.setText("" + model.getAutoName());

        return convertView;
    }

    public void initCheck(boolean flag) {
        // Keys 0 to size minus one get flag, and an empty list leaves the map as it was.
        for (int i = 0; i < mItemList.size(); i++) {
            isCheckMap.put(i, flag);
        }
    }

    public Map<Integer, Boolean> getMap() {
        // The live map is returned, so outside edits change the adapter's flags directly.
        return isCheckMap;
    }

    private static class ViewHolder {
        private LinearLayout ll_item_maker_more;//抽屉
        private TextView tv_item_maker_name;
    }

    public void clearIsCheckMap() {
        // Does not notify, so rows keep their look until redrawn.
        isCheckMap.clear();
    }
}
