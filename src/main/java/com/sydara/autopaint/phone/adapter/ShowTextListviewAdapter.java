/*
 * Shows each string in item_text_list. Two fixed values are swapped for translated labels: "新闻"
 * becomes the MessageActivity label Lbl_message_news, with "News" as its fallback, and "礼品"
 * becomes Lbl_message_ad, with "Present" as its fallback. Any other string is shown unchanged.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;

import java.util.List;

public class ShowTextListviewAdapter extends AdapterBase<String> {
    List<String> mList;

    private int mPosition;

    public ShowTextListviewAdapter(Context pContext, List<String> pList) {
        super(pContext, pList);
        context = pContext;
        mList = pList;

    }

    public ShowTextListviewAdapter(Context pContext) {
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
        String model = getItem(position);
        // The comparisons are exact, so a value with extra spaces or different text falls through
        // and is displayed as is. A null item would throw here.
        if (model.equals("新闻")) {
            _Holder.tv_item_text_left.setText(UICommUtility.getTranslateControlValue("MessageActivity", "Lbl_message_news", "News"));

        } else if (model.equals("礼品")) {
            _Holder.tv_item_text_left.setText(UICommUtility.getTranslateControlValue("MessageActivity", "Lbl_message_ad", "Present"));

        } else {
            _Holder.tv_item_text_left.setText(model);
        }

        return convertView;
    }

    private static class ViewHolder {
        private TextView tv_item_text_left;
    }


}
