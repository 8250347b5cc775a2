/*
 * Shows one text row per position, filling it from the code list passed to the constructor rather
 * than from the item list given to the base class. The item list still decides how many rows there
 * are, so the code list must have an entry at every position that is drawn.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydara.autopaint.phone.reduced.ui.R;

import java.util.List;

public class ShowTextListview2DatasAdapter extends AdapterBase<String> {
    List<String> mNameList;
    List<String> mCodeList;

    private int mPosition;

    public ShowTextListview2DatasAdapter(Context pContext, List<String> pList,List<String> codeList) {
        super(pContext, pList);
        context = pContext;
        mNameList = pList;
        mCodeList = codeList;

    }

    public ShowTextListview2DatasAdapter(Context pContext) {
        super(pContext);
        context = pContext;

    }

    private Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mPosition = position;
        ViewHolder _Holder;

        if (convertView == null) {
            _Holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_text_list, parent, false);
            _Holder.tv_item_text_left = (TextView) convertView.findViewById(R.id.tv_item_text_left);
            convertView.setTag(_Holder);
        } else {
            _Holder = (ViewHolder) convertView.getTag();
        }
        String modelName = getItem(position);

        // The text comes from mCodeList at the same index; for example, position 2 shows
        // codeList.get(2) whatever the name list holds there.
        _Holder.tv_item_text_left.setText(mCodeList.get(position));
        return convertView;
    }

    private static class ViewHolder {
        private TextView tv_item_text_left;
    }


}
