/*
 * Lists job entries as rows with a name, a color swatch parsed from the job's RGB string, and a
 * delete area. The adapter is the click listener for every delete area and forwards the clicked
 * view to a registered callback. That callback can read the row position from the view's tag and
 * pass it back to deleteWorkItem, which drops the entry and refreshes the list.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.activity.TopazWorkListActivity;

import java.util.List;

public class TopazWorkListAdapter extends AdapterBase<TopazWorkListActivity.JobRgbs> implements View.OnClickListener{

    private Context context;

    private int mPosition;

    public TopazWorkListAdapter(Context context, List<TopazWorkListActivity.JobRgbs> mList){
        super(context,mList);
        // The list is assigned again after the base constructor so that getCount and
        // deleteWorkItem work on this exact list object.
        mItemList = mList;
        this.context=context;
    }

    public TopazWorkListAdapter(Context context){
        super(context);
        this.context=context;
    }

    /**
     * getCount reads mItemList directly, so the list must be set through the list constructor
     * before the adapter is attached.
     */
    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mPosition = position;
        ViewHolder holder = null;

        // 判断ConvertView为空时，则重新inFlate布局，获取控件对象并设置标志
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_topaz_worklist, parent, false);
            holder.tv_topaz_work_text = (TextView) convertView.findViewById(R.id.tv_topaz_work_text);

            holder.view_topaz_color = convertView.findViewById(R.id.view_topaz_color);

            holder.rl_topaz_workitem_delete_click = (RelativeLayout) convertView.findViewById(R.id.rl_topaz_workitem_delete_click);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TopazWorkListActivity.JobRgbs model = getItem(position);

        holder.tv_topaz_work_text.setText(model.getJobName());

        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB", so "#FF0000" paints
        // the swatch red. A string it cannot parse throws IllegalArgumentException and stops
        // building the row.
        holder.view_topaz_color.setBackgroundColor(Color.parseColor(model.getJobRGB()));

        holder.rl_topaz_workitem_delete_click.setOnClickListener(this);
        // The tag is rewritten on every bind because recycled rows move between positions; the
        // delete callback relies on it to know which item was pressed.
        holder.rl_topaz_workitem_delete_click.setTag(position);

        return convertView;
    }
    private static class ViewHolder{
        private TextView tv_topaz_work_text;

        private View view_topaz_color;

        private RelativeLayout rl_topaz_workitem_delete_click;
    }

    public OnWorkDeleteClickListener mDeleteClickListener;

    public void setOnWorkItemDeleteListener(OnWorkDeleteClickListener mDeleteClickListener){
        this.mDeleteClickListener = mDeleteClickListener;
    }

    @Override
    public void onClick(View view) {
        // The listener must be set through setOnWorkItemDeleteListener before any row is clicked.
        // The view passed on is the delete area, and its tag holds the row position as an Integer.
        mDeleteClickListener.workitemDeleteClick(view);
    }
    //用于删除点击回调的接口
    public static  interface OnWorkDeleteClickListener {
        void workitemDeleteClick(View v);
    }

    /**
     * Removes by index through the int overload, not by object. Later items shift down by one, and
     * notifyDataSetChanged rebinds the rows so their tags get the new positions. An index outside
     * 0..size-1 throws.
     */
    public void deleteWorkItem(int click_position){
        mItemList.remove(click_position);
        notifyDataSetChanged();
    }
}
