/*
 * Shows a list of strings as rows of text, each followed by a divider line, and hides the divider
 * under the last row. Rows are recycled through a holder stored in the view tag, so every bind
 * resets both the text and the divider's visibility.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydara.autopaint.phone.reduced.ui.R;

import java.util.List;

public class TopazListAdapter extends AdapterBase<String> {
    private Context context;

    private int mPosition;


    public TopazListAdapter(Context context, List<String> mList){
        super(context,mList);
        this.context=context;
    }

    public TopazListAdapter(Context context){
        super(context);
        this.context=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mPosition = position;
        ViewHolder holder = null;
        // 判断ConvertView为空时，则重新inFlate布局，获取控件对象并设置标志
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_topaz_detial, parent, false);
            holder.tv_topaz_text = (TextView) convertView.findViewById(R.id.tv_topaz_text);

            holder.view_topaz_line = convertView.findViewById(R.id.view_topaz_line);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String model = getItem(position);

        holder.tv_topaz_text.setText(model);

        // With three items, positions 0 and 1 keep the line and position 2 hides it. INVISIBLE
        // still reserves the line's space, so all rows stay the same height. The else branch is
        // needed because a recycled row that was once last would otherwise keep its hidden line.
        // mItemList is the list held by AdapterBase.
        if(position == mItemList.size() - 1){
            holder.view_topaz_line.setVisibility(View.INVISIBLE);
        }else{
            holder.view_topaz_line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
    private static class ViewHolder{
        private TextView tv_topaz_text;
        private ImageView iv_topaz_img;
        private View view_topaz_line;
    }
}
