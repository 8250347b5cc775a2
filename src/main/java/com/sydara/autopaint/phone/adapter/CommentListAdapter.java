/*
 * Binds CommentListBean.DataBean items into item_shareformula_comment rows showing the user name,
 * the date, the comment text and a delete icon. Rows are recycled through a ViewHolder kept in the
 * row's tag. The delete icon is shown only when the comment's user id equals the stored "UserId"
 * preference.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydara.autopaint.phone.model.CommentListBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.utils.PrefUtils;

import java.util.List;

public class CommentListAdapter extends AdapterBase<CommentListBean.DataBean> {
    private Context context;
    List<CommentListBean.DataBean> mList;
    private int mPosition;
    private ViewHolder holder;

    public CommentListAdapter(Context pContext, List<CommentListBean.DataBean> pList) {
        super(pContext, pList);
        context = pContext;
        mList = pList;
    }

    public CommentListAdapter(Context pContext) {
        super(pContext);
        context = pContext;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        mPosition = position;
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_shareformula_comment, parent, false);
            viewHolder.tv_comment_user_name = convertView.findViewById(R.id.tv_comment_user_name);
            viewHolder.iv_share_comment_delete = convertView.findViewById(R.id.iv_share_comment_delete);
            viewHolder.tv_comment_content = convertView.findViewById(R.id.tv_comment_content);
            viewHolder.tv_comment_date = convertView.findViewById(R.id.tv_comment_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final CommentListBean.DataBean model = getItem(position);

        // A null user name is replaced by a fixed fallback label.
        viewHolder.tv_comment_user_name.setText(model.getUserName() == null ? "匿名用户" : model.getUserName());
        String dateTime = model.getCreatedDate();
        // Keeps only the first ten characters of a longer date text; shorter texts are shown as
        // they are. getCreatedDate must not return null here.
        if (dateTime.length() > 10) {
            dateTime = dateTime.substring(0, 10);
        }
        viewHolder.tv_comment_date.setText(dateTime);
        viewHolder.tv_comment_content.setText(model.getComment());

        // equals is called on the item's user id, so that id must be non-null. Both branches set
        // the visibility, because rows are recycled.
        if (model.getUserId().equals(PrefUtils.getString(context, "UserId", ""))) {
            viewHolder.iv_share_comment_delete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_share_comment_delete.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Returns early only for positions above mItemList.size(). Otherwise it just stores the view's
     * ViewHolder in holder, so the view must be a row built by getView.
     */
    public void updateItem(int refreshItemPostion, View view) {

        if (refreshItemPostion > mItemList.size()) {
            return;
        }
        holder = (ViewHolder) view.getTag();
    }

    private static class ViewHolder {
        private TextView tv_comment_user_name;
        private TextView tv_comment_date;
        private TextView tv_comment_content;
        private ImageView iv_share_comment_delete;

    }


}
