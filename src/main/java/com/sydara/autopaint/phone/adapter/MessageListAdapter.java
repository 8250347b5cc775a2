/*
 * Shows message rows with a title, a date, a summary and an unread marker. The marker is visible
 * while a message's status is 0. updateItem lets a caller mark one message read in place, hiding
 * its marker on the given row view and setting status 1 in the backing list without rebinding the
 * list.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydara.autopaint.phone.model.MessageListBean;
import com.sydara.autopaint.phone.reduced.ui.R;

import java.util.List;

public class MessageListAdapter extends AdapterBase<MessageListBean.DataBean> {


    private int mPosition;
    List<MessageListBean.DataBean> mList;
    private Context context;
    private ViewHolder holder;

    public MessageListAdapter(Context pContext, List<MessageListBean.DataBean> pList) {
        super(pContext, pList);
        this.context = pContext;
        this.mList = pList;
    }

    public MessageListAdapter(Context pContext) {
        super(pContext);
        this.context = pContext;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mPosition = position;
        ViewHolder _Holder;
        if (null == convertView) {

            _Holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_message_list, parent, false);
            _Holder.tv_item_message_title = convertView.findViewById(R.id.tv_item_message_title);
            _Holder.tv_message_read_state = convertView.findViewById(R.id.tv_message_read_state);
            _Holder.tv_item_message_time = convertView.findViewById(R.id.tv_item_message_time);
            _Holder.tv_item_message_content = convertView.findViewById(R.id.tv_item_message_content);

            convertView.setTag(_Holder);
        } else {
            _Holder = (ViewHolder) convertView.getTag();
        }

        MessageListBean.DataBean model = getItem(position);
        _Holder.tv_item_message_title.setText(model.getTitle());
        String dateTime = model.getCreateDate();
        // Only the first 10 characters of the creation date are kept, so a 19-character value is
        // cut down to its first 10; shorter values are shown unchanged.
        if (dateTime.length() > 10) {
            dateTime = dateTime.substring(0, 10);
        }
        _Holder.tv_item_message_time.setText(dateTime);
        _Holder.tv_item_message_content.setText(model.getSummary());

        // Status 0 shows the unread marker; any other value hides it.
        if (model.getStatus() == 0) {
            _Holder.tv_message_read_state.setVisibility(View.VISIBLE);
        } else {
            _Holder.tv_message_read_state.setVisibility(View.GONE);

        }
        return convertView;
    }


    private static class ViewHolder {
        private TextView tv_item_message_title, tv_message_read_state, tv_item_message_time, tv_item_message_content;

    }

    /**
     * The view must be a row created by getView, because its tag is cast to ViewHolder.
     */
    public void updateItem(int refreshItemPostion, View view) {
        // An index equal to the size passes this check; get then throws, the catch below prints
        // the exception, and the data is left unchanged.
        if (refreshItemPostion > mItemList.size()) {
            return;
        }
        holder = (ViewHolder) view.getTag();
        //修改已读未读状态
        holder.tv_message_read_state.setVisibility(View.GONE);
        //需要在数据源中更新状态
        try {
            mItemList.get(refreshItemPostion).setStatus(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
