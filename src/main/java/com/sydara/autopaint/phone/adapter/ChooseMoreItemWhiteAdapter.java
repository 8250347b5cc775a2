/*
 * Binds plain strings to rows of the white-background item layout, each with a delete icon. The
 * icon removes its string from the base adapter's item list and redraws. It matches
 * ChooseMoreItemAdapter except for the inflated layout.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydara.autopaint.phone.reduced.ui.R;

import java.util.List;

public class ChooseMoreItemWhiteAdapter extends AdapterBase<String> {
    List<String> mList;
    private Context context;
    private int mPosition;

    public ChooseMoreItemWhiteAdapter(Context pContext, List<String> pList) {
        super(pContext, pList);
        context = pContext;
        mList = pList;
    }

    public ChooseMoreItemWhiteAdapter(Context context) {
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
                    R.layout.item_text_list_delete_white_bg, parent, false);
            _Holder.tv_item_text_left = (TextView) convertView.findViewById(R.id.tv_item_text_left);
            _Holder.tv_item_text_right = (ImageView) convertView.findViewById(R.id.tv_item_text_right);
            convertView.setTag(_Holder);
        } else {
            _Holder = (ViewHolder) convertView.getTag();
        }
        String model = getItem(position);
        _Holder.tv_item_text_left.setText(model);
        // Re-set on each bind so the icon removes the current position. Because remove takes an
        // int index, two equal strings stay distinct: tapping row 1 of ["A","A"] leaves one "A".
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
