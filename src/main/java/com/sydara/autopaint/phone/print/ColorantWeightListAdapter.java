/*
 * Shows a list of string maps as four-column rows, one map per row, reading the values stored
 * under Code, Name, weights and Sum. Each row view is inflated once, and a holder kept in its tag
 * lets reused rows skip the view lookups. removeAll empties the backing list and tells the list
 * view to redraw.
 */
package com.sydara.autopaint.phone.print;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydara.autopaint.common.AutoUtils;
import com.sydara.autopaint.phone.reduced.ui.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ColorantWeightListAdapter  extends BaseAdapter {
    private Context context;                               //运行上下文
    private ArrayList<HashMap<String, Object>> listData;   //数据集合
    private int mWidth = 0;

    //构造函数
    public ColorantWeightListAdapter(Context context, ArrayList<HashMap<String, Object>> data, int width) {
        this.context = context;
        // The list is kept by reference, so the caller's later edits show up after
        // notifyDataSetChanged, and removeAll also empties the caller's own list.
        this.listData = data;
        this.mWidth = width;
    }

    @Override
    public int getCount() {
        return listData.size();//返回数组的长度
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);//根据位置返回相应的对象
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id stays tied to a row only while the list is not
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.colorant_weight_listview_item, null);
            // Applied only to freshly inflated rows; a recycled row already went through it when
            // it was first inflated.
            AutoUtils.auto(convertView);
            holder = new ViewHolder();
            holder.tvField1 = (TextView) convertView.findViewById(R.id.colorant_weight_listview_item_filed1Tv);
            holder.tvField2 = (TextView) convertView.findViewById(R.id.colorant_weight_listview_item_filed2Tv);
            holder.tvField3 = (TextView) convertView.findViewById(R.id.colorant_weight_listview_item_filed3Tv);
            holder.tvField4 = (TextView) convertView.findViewById(R.id.colorant_weight_listview_item_filed4Tv);
            convertView.setTag(holder);//绑定ViewHolder对象
        } else {
            holder = (ViewHolder) convertView.getTag();//取出ViewHolder对象
        }
        // Each value is cast to String, so a map entry of another type throws ClassCastException,
        // while a missing key yields null text.
        holder.tvField1.setText((String) listData.get(position).get("Code"));
        holder.tvField2.setText((String) listData.get(position).get("Name"));
        holder.tvField3.setText((String) listData.get(position).get("weights"));
        holder.tvField4.setText((String) listData.get(position).get("Sum"));
        return convertView;
    }

    //ViewHolder类
    private class ViewHolder {
        private TextView tvField1;
        private TextView tvField2;
        private TextView tvField3;
        private TextView tvField4;
    }

    public void removeAll(){
        listData.clear();
        this.notifyDataSetChanged();
    }
}
