/*
 * Shows a list of colorant entries as rows, each with the colorant code and a delete icon. A tap
 * on the icon removes that entry from the base adapter's item list and asks the list to redraw.
 * Row views are inflated once and reused through a ViewHolder stored in the view's tag.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydara.autopaint.phone.model.AddNewCustomFormulaInitBean;
import com.sydara.autopaint.phone.reduced.ui.R;

import java.util.List;

public class ChooseMoreColorantsAddItemAdapter extends AdapterBase<AddNewCustomFormulaInitBean.ColorantListBean> {
    List<AddNewCustomFormulaInitBean.ColorantListBean> mList;
    private Context context;
    private int mPosition;

    public ChooseMoreColorantsAddItemAdapter(Context pContext, List<AddNewCustomFormulaInitBean.ColorantListBean> pList) {
        super(pContext, pList);
        context = pContext;
        mList = pList;
    }

    /**
     * Leaves mList null, unlike the two-argument constructor.
     */
    public ChooseMoreColorantsAddItemAdapter(Context context) {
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
        AddNewCustomFormulaInitBean.ColorantListBean model = getItem(position);
        _Holder.tv_item_text_left.setText(model.getColorantCode());
        // Set on every bind, because a recycled row still carries the listener for the position it
        // last showed. The position is captured here, so binding row 2 makes its icon remove index
        // 2.
        _Holder.tv_item_text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemList.remove(position);
                // Redraws the list, so later rows are bound again and their icons take the shifted
                // indices.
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
