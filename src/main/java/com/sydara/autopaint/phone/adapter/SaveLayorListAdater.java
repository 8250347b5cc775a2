/*
 * Binds SaveFormulaInitBean colorant beans to item_save_layor rows showing code, name, an editable
 * amount and a delete icon. getView fills each row and tags the amount field with the row
 * position. MyTextWatcher, attached once per inflated row, reads that tag and writes parsed edits
 * back into the list passed by the caller, so getList returns the edited values directly. It
 * mirrors SaveLayorAddListAdater, except for the bean type and the extra 4 passed when formatting
 * the amount.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydara.autopaint.common.AutoUtils;
import com.sydara.autopaint.common.LanguageLocal;
import com.sydara.autopaint.phone.model.SaveFormulaInitBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.DoubleEditText;

import java.util.List;

/**
 * 保存配方的添加颜色
 */
public class SaveLayorListAdater extends BaseAdapter {
    /**
     * Shared with the caller by reference; setList, cleanList, watcher edits and deletions all
     * change that same list object.
     */
    private List<SaveFormulaInitBean.DataBean.ColorantsBean> list_save_colorants;
    private LayoutInflater inflater;
    private int layorNum = 1;
    private Context context;
    /**
     * Read from preferences once at construction, defaulting to "." if unset.
     */
    private String defDot;//小数点


    public SaveLayorListAdater(List<SaveFormulaInitBean.DataBean.ColorantsBean> list, Context context, int layorNum) {
        this.list_save_colorants = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layorNum = layorNum;
        defDot = PrefUtils.getString(context, "default_dot", ".");


    }

    /**
     * Replaces the reference without redrawing; call notifyDataSetChanged afterwards.
     */
    public void setList(List<SaveFormulaInitBean.DataBean.ColorantsBean> list) {
        this.list_save_colorants = list;
    }


    public List<SaveFormulaInitBean.DataBean.ColorantsBean> getList() {
        return this.list_save_colorants;
    }

    /**
     * Empties the caller's list in place and does nothing when it is null; rows redraw only after
     * a separate notifyDataSetChanged.
     */
    public void cleanList() {
        if (list_save_colorants != null) {
            list_save_colorants.clear();
        }

    }

    @Override
    public int getCount() {
        return list_save_colorants != null ? list_save_colorants.size() : 0;

    }

    @Override
    public SaveFormulaInitBean.DataBean.ColorantsBean getItem(int position) {
        // Null comes back only for a null list; a position past the end still throws.
        return list_save_colorants != null ? list_save_colorants.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The watcher is added only on first inflation. Recycled rows reuse it, and it locates the
        // current row through the field's tag, not through a stored index.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_save_layor, parent, false);
            AutoUtils.auto(convertView);
            viewHolder.tv_layor_colorrants_code_value = (TextView) convertView.findViewById(R.id.tv_layor_colorrants_code_value);
            viewHolder.tv_layor_colorrants_name_value = (TextView) convertView.findViewById(R.id.tv_layor_colorrants_name_value);

            viewHolder.et_layor_colorrants_amount_value = (DoubleEditText) convertView.findViewById(R.id.et_layor_colorrants_amount_value);
            MyTextWatcher myTextWatcher = new MyTextWatcher(viewHolder);
            viewHolder.et_layor_colorrants_amount_value.addTextChangedListener(myTextWatcher);

            viewHolder.iv_save_delete = (ImageView) convertView.findViewById(R.id.iv_save_delete);
            convertView.setTag(viewHolder);


        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 复用的条目也要更新位置，供输入监听使用
        viewHolder.et_layor_colorrants_amount_value.setTag(position);

        final SaveFormulaInitBean.DataBean.ColorantsBean colorantsBean = getItem(position);
        if (colorantsBean != null) {
            viewHolder.tv_layor_colorrants_code_value.setText(colorantsBean.getColorantCode());
            viewHolder.tv_layor_colorrants_name_value.setText(colorantsBean.getColorantName());
            // The amount is formatted with the extra argument 4, unlike the one-argument call in
            // SaveLayorAddListAdater. setText then triggers the watcher, which relies on the tag
            // already updated above to write into this row's bean.
            viewHolder.et_layor_colorrants_amount_value.setText(LanguageLocal.ConvertDoubleToStringWithCurent(colorantsBean.getColorantAmount(), 4));
            viewHolder.iv_save_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A single remaining colorant cannot be deleted; the tap then only shows the
                    // translated "Layer cannot be empty" toast. With more rows, the bean at the
                    // position captured at bind time is removed, and the list is refreshed.
                    if (list_save_colorants.size() <= 1) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000036", "Layer cannot be empty"));

                    } else {
                        list_save_colorants.remove(position);
                        notifyDataSetChanged();

                    }

                }
            });
        }
        return convertView;
    }


    /**
     * Row view cache, kept as the row's tag for reuse.
     */
    class ViewHolder {
        TextView tv_layor_colorrants_code_value;
        TextView tv_layor_colorrants_name_value;
        DoubleEditText et_layor_colorrants_amount_value;
        ImageView iv_save_delete;

    }

    /**
     * Keeps the holder so that, after recycling, the position is always re-read from the amount
     * field's tag.
     */
    class MyTextWatcher implements TextWatcher {
        private ViewHolder mHolder;

        public MyTextWatcher(ViewHolder holder) {
            mHolder = holder;
        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Parsed values are stored only while NetConn.isNetwork returns true; at other times
            // edits stay on screen but do not reach the bean.
            if (NetConn.isNetwork(context)) {
                if (s != null) {
                    int position = (int) mHolder.et_layor_colorrants_amount_value.getTag();
                    // An empty field writes 0 into the bean.
                    if ("".equals(s.toString())) {
                        try {
                            list_save_colorants.get(position).setColorantAmount(Double.parseDouble("0"));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        String Input = null;

                        // Commas become dots in both branches regardless of defDot. For example, "
                        // 3,5 " is trimmed to "3,5", turned into "3.5" and stored as 3.5.
                        if (",".equals(defDot)) {
                            Input = s.toString().trim().replace(",", ".");
                        } else {
                            Input = s.toString().trim().replace(",", ".");
                        }

                        // Unparseable text is swallowed, and the bean keeps its previous amount.
                        try {
                            list_save_colorants.get(position).setColorantAmount(Double.parseDouble(Input));
                        } catch (Exception e) {

                        }
                    }
                }

            }
        }
    }

}
