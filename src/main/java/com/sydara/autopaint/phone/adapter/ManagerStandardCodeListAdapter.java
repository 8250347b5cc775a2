/*
 * Shows one standard code per row and keeps a per-position checkbox map that callers can seed,
 * read or clear. getView inflates the row once, caches its views in the tag and writes the code
 * text.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydara.autopaint.phone.model.ManagerStandardCodeBean;
import com.sydara.autopaint.phone.reduced.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerStandardCodeListAdapter extends AdapterBase<ManagerStandardCodeBean.DataBean> {


    private int mPosition;
    public boolean[] checks;
    List<ManagerStandardCodeBean.DataBean> mList = new ArrayList<>();
    List<Boolean> mPositionShowList = new ArrayList<>();
    /**
     * Position-to-checked map; getMap returns this live map. Only the single-argument constructor
     * seeds it.
     */
    private Map<Integer, Boolean> isCheckMap = new HashMap<>();
    private Context context;

    public ManagerStandardCodeListAdapter(Context pContext) {
        super(pContext);
        this.context = pContext;
        // Seeds false only for the items that exist in mItemList when the constructor runs.
        initCheck(false);
    }

    public ManagerStandardCodeListAdapter(Context pContext, List<ManagerStandardCodeBean.DataBean> pList) {
        super(pContext, pList);
        this.context = pContext;
        this.mList = pList;
    }

    @Override
    public int getCount() {

        // Rebuilds mPositionShowList with one false per item every time the list asks for the
        // count.
        mPositionShowList.clear();
        if (mItemList != null && mItemList.size() > 0) { //获取数据后创建list集合数据
            for (int i = 0; i < mItemList.size(); i++) {//循环到基本集合集合数据长度
                mPositionShowList.add(false);  //默认隐藏集合
            }
        }
        return mItemList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mPosition = position;
        ViewHolder _Holder;
        if (null == convertView) {

            _Holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_manager_maker, parent, false);
            _Holder.ll_item_maker_more = convertView.findViewById(R.id.ll_item_maker_more);
            _Holder.tv_item_maker_name = convertView.findViewById(R.id.tv_item_maker_name);

            convertView.setTag(_Holder);
        } else {
            _Holder = (ViewHolder) convertView.getTag();
        }

        final ManagerStandardCodeBean.DataBean model = getItem(position);
        // Concatenating with "" turns a null code into the text "null" rather than failing.
        _Holder.tv_item_maker_name.setText(model.getStandardCode() + "");
        return convertView;
    }

    /**
     * Gives every current position the same checked value.
     */
    public void initCheck(boolean flag) {
        for (int i = 0; i < mItemList.size(); i++) {
            isCheckMap.put(i, flag);
        }
    }

    public Map<Integer, Boolean> getMap() {
        return isCheckMap;
    }

    public void clearIsCheckMap() {
        isCheckMap.clear();
    }


    private static class ViewHolder {
        private TextView tv_item_maker_name;

        private LinearLayout ll_item_maker_more;

    }

}
