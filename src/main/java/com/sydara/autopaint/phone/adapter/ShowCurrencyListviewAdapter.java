/*
 * Lists currency symbols, each row showing the symbol and a delete icon. The icon is hidden for
 * "￥" and "$". Other rows show it, with the row position in the icon's tag. Taps on any icon go to
 * this adapter's onClick, which forwards the view to the registered OnItemDeleteClickListener.
 * deleteItem removes an entry from the adapter's item list and redraws.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydara.autopaint.phone.reduced.ui.R;

import java.util.List;

public class ShowCurrencyListviewAdapter extends AdapterBase<String> implements View.OnClickListener {
    List<String> mList;
    private int mPosition;
    public ShowCurrencyListviewAdapter(Context pContext, List<String> pList) {
        super(pContext, pList);
        context = pContext;
        mList = pList;

    }

    public ShowCurrencyListviewAdapter(Context pContext) {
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
            _Holder.iv_item_image_right = (ImageView) convertView.findViewById(R.id.iv_item_image_right);
            convertView.setTag(_Holder);
        } else {
            _Holder = (ViewHolder) convertView.getTag();
        }
        String model = getItem(position);

        _Holder.tv_item_text_left.setText(model);
        // Only these two symbols hide the delete icon; every other value shows it, and the
        // visibility is reset on each bind so recycled rows never carry over a stale state.
        if (model.equals("￥") || model.equals("$")) {
            _Holder.iv_item_image_right.setVisibility(View.GONE);
        } else {
            _Holder.iv_item_image_right.setVisibility(View.VISIBLE);
        }

        // The position is stored in the icon's tag so the listener can tell which row was tapped
        // from the view alone.
        _Holder.iv_item_image_right.setOnClickListener(this);
        _Holder.iv_item_image_right.setTag(position);

        return convertView;
    }

    private static class ViewHolder {
        private TextView tv_item_text_left;
        private ImageView iv_item_image_right;
    }
    //接口，删除按钮的监听
    public interface OnItemDeleteClickListener {
        //删除按钮的监听接口
        public void itemDeleteListener(View v);
    }

    //删除按钮的监听器
    public OnItemDeleteClickListener listener;
    //删除监听
    public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
       // A listener must be registered with setOnItemDeleteClickListener before any icon is
       // tapped, since the call is made without a null check.
       listener.itemDeleteListener(v);
    }
    public void deleteItem(int position){
        // Removes from the adapter's own item list and redraws; the position must be in range, or
        // List.remove throws.
        mItemList.remove(position);
        this.notifyDataSetChanged();

    }


}
