/*
 * Shows source names, each beside a checkbox, and keeps every row's checked state in a map from
 * position to Boolean. That map, not the recycled checkbox, holds the state. getView restores each
 * box from it, and the checkbox listener writes user changes back. getMap hands out the map
 * itself, so callers read selections from it, and with the three-argument constructor the caller's
 * own map is updated as the user checks.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sydara.autopaint.phone.model.SettingStepOneBean;
import com.sydara.autopaint.phone.reduced.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingSourceListAdapter extends AdapterBase<SettingStepOneBean.SourceSetBean>{
    List<SettingStepOneBean.SourceSetBean> mList = new ArrayList<SettingStepOneBean.SourceSetBean>();

    private int mPosition;

    private Context context;
    /**
     * Keyed by row position. Positions never bound or initialised have no entry until getView adds
     * false for them.
     */
    private Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();

    public boolean []checks;

    public SettingSourceListAdapter(Context pContext) {
        super(pContext);
        context = pContext;
        initCheck(false);
    }

    /**
     * Uses the caller's map as is, so checked states already in it decide which boxes start
     * ticked.
     */
    public SettingSourceListAdapter(Context pContext, List<SettingStepOneBean.SourceSetBean> pList, Map<Integer, Boolean> mMap) {
        super(pContext, pList);
        context = pContext;
        mList = pList;
        isCheckMap = mMap;

    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        mPosition = position;
        ViewHolder _Holder;
        if (convertView == null) {
            _Holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_checkbox_text_list, parent, false);
            _Holder.cb_source_single = (CheckBox) convertView.findViewById(R.id.cb_item_source);
            _Holder.tv_source_name = (TextView) convertView.findViewById(R.id.tv_item_text_source);
            convertView.setTag(_Holder);
        } else {
            _Holder = (ViewHolder) convertView.getTag();
        }
        SettingStepOneBean.SourceSetBean model = getItem(position);

        _Holder.tv_source_name.setText(model.getSourceName() + "");
        // The listener is replaced before setChecked below. The recycled box therefore fires only
        // this row's listener, which rewrites the same value, and never writes the old row's key.
        _Holder.cb_source_single.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 调用map集合的put方法，将每个item的位置当做key，checkBox的状态当做值传进去
                isCheckMap.put(position, isChecked);
            }
        });

        // A missing entry becomes false, so setChecked never receives a null that would fail to
        // unbox.
        if(isCheckMap.get(position) == null)
        {
            isCheckMap.put(position, false);
        }

        _Holder.cb_source_single.setChecked(isCheckMap.get(position));
        return convertView;
    }
    /***
     * 将所有条目的选中状态初始化为flag
     */
    public void initCheck(boolean flag) {
        // 初始化数据
        for (int i = 0; i < mItemList.size(); i++) {
            // Sets only positions 0 to size-1 of the current item list; entries for other keys are
            // left as they were.
            isCheckMap.put(i, flag);
        }
    }

    // 向外暴露的方法
    public Map<Integer,Boolean> getMap()
    {
        // Returns the live map, not a copy; later checks by the user keep changing what the caller
        // holds.
        return isCheckMap;
    }

    public void clearIsCheckMap(){
        // After clearing, each row reads as unchecked the next time it is bound, because getView
        // fills in false.
        isCheckMap.clear();
    }

    private static class ViewHolder {
        private CheckBox cb_source_single;
        private TextView tv_source_name;
    }
}
