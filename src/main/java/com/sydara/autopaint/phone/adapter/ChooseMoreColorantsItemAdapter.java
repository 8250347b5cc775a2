/*
 * Lists colorant entries as rows, each showing a colorant code beside a delete icon. Tapping the
 * icon drops that entry from the base adapter's item list and redraws. A ViewHolder kept in each
 * row's tag lets recycled rows skip inflation and the view lookups.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydara.autopaint.phone.model.SaveFormulaInitBean;
import com.sydara.autopaint.phone.reduced.ui.R;

import java.util.List;

public class ChooseMoreColorantsItemAdapter extends AdapterBase<SaveFormulaInitBean.DataBean.ColorantsBean> {
    List<SaveFormulaInitBean.DataBean.ColorantsBean> mList;
    private Context context;
    private int mPosition;

    /**
     * Keeps pList in mList as well as passing it to the base class; the one-argument constructor
     * leaves mList null.
     */
    public ChooseMoreColorantsItemAdapter(Context pContext, List<SaveFormulaInitBean.DataBean.ColorantsBean> pList) {
        super(pContext, pList);
        context = pContext;
        mList = pList;
    }

    public ChooseMoreColorantsItemAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        mPosition = position;
        ViewHolder _Holder;
        if (convertView == null) {
            _Holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(
                    R.layout.item_text_list_delete, parent, false);
            _Holder.tv_item_text_left = (TextView) convertView.findViewById(R.id.tv_item_text_left);
            _Holder.tv_item_text_right = (ImageView) convertView.findViewById(R.id.tv_item_text_right);
            convertView.setTag(_Holder);
        } else {
            _Holder = (ViewHolder) convertView.getTag();
        }
        SaveFormulaInitBean.DataBean.ColorantsBean model = getItem(position);
        _Holder.tv_item_text_left.setText(model.getColorantCode());
        // Replaced on each bind so that a reused row removes the item it now shows. For example,
        // after scrolling, a row rebound at position 5 removes index 5, not its old index.
        _Holder.tv_item_text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemList.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        private TextView tv_item_text_left;
        private ImageView tv_item_text_right;
    }
}
