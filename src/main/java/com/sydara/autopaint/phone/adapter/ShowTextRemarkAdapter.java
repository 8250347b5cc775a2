/*
 * Binds a list of strings to rows that each show one text view, reusing recycled rows through a
 * holder kept in the row's tag. Two fixed Chinese entries are replaced by translated labels from
 * UICommUtility, with "News" and "Present" as the fallbacks. Any other string is shown unchanged.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;

import java.util.List;

public class ShowTextRemarkAdapter extends AdapterBase<String> {

    private Context context;
    private int mPosition;
    /**
     * Holds the same list that was passed to the base constructor; it stays null when the
     * context-only constructor is used.
     */
    List<String> mList = null;

    public ShowTextRemarkAdapter(Context context, List<String> mList){
        super(context,mList);
        this.context=context;
        this.mList = mList;
    }

    public ShowTextRemarkAdapter(Context context){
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
            // Inflating with the parent and false applies the row's layout params without
            // attaching the row, because the list attaches the returned view itself.
            convertView = getLayoutInflater().inflate(R.layout.item_text_list_remark, parent, false);
            holder.tv_item_text_left = (TextView) convertView.findViewById(R.id.tv_item_text_left);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String model = getItem(position);

        // Matching is exact and case-sensitive, so only the two literal entries get a translated
        // label; a variant with extra spaces falls through and is shown as is.
        if(model.equals("新闻")){
            holder.tv_item_text_left.setText(UICommUtility.getTranslateControlValue("MessageActivity", "Lbl_message_news", "News"));
        }else if(model.equals("礼品")){
            holder.tv_item_text_left.setText(UICommUtility.getTranslateControlValue("MessageActivity", "Lbl_message_ad", "Present"));
        }else{
            holder.tv_item_text_left.setText(model);
        }
        return convertView;
    }
    /**
     * The holder is cached on the row's tag so that findViewById runs only when a row is first
     * inflated.
     */
    private static class ViewHolder{
        private TextView tv_item_text_left;
    }
}
