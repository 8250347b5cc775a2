/*
 * Binds a list of colorant beans to item_save_layor rows, each with a code, a name, an editable
 * amount and a delete icon. getView fills each row from its bean and tags the amount field with
 * the row position. The MyTextWatcher attached to that field reads the tag and writes parsed edits
 * back into the same list object, so the caller sees edits through getList with no separate save
 * step. The delete icon removes beans from that list and redraws, but it never removes the last
 * remaining bean.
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
import com.sydara.autopaint.phone.model.AddNewCustomFormulaInitBean;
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
public class SaveLayorAddListAdater extends BaseAdapter {
    /**
     * Held by reference and never copied: setList, cleanList, watcher edits and row deletion all
     * act on the list object the caller passed in.
     */
    private List<AddNewCustomFormulaInitBean.ColorantListBean> list_save_colorants;
    private LayoutInflater inflater;
    private int layorNum = 1;
    private Context context;
    /**
     * Decimal separator preference, read once in the constructor and defaulting to "." when
     * nothing is stored; later preference changes are not picked up.
     */
    private String defDot;//小数点


    public SaveLayorAddListAdater(List<AddNewCustomFormulaInitBean.ColorantListBean> list, Context context, int layorNum) {
        this.list_save_colorants = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layorNum = layorNum;
        defDot = PrefUtils.getString(context, "default_dot", ".");


    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the rows to redraw.
     */
    public void setList(List<AddNewCustomFormulaInitBean.ColorantListBean> list) {
        this.list_save_colorants = list;
    }


    public List<AddNewCustomFormulaInitBean.ColorantListBean> getList() {
        return this.list_save_colorants;
    }

    /**
     * Clears the list in place, so the caller's own reference is emptied too; a null list is
     * skipped, and no redraw is triggered here.
     */
    public void cleanList() {
        if (list_save_colorants != null) {
            list_save_colorants.clear();
        }

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows rather than failing.
        return list_save_colorants != null ? list_save_colorants.size() : 0;

    }

    @Override
    public AddNewCustomFormulaInitBean.ColorantListBean getItem(int position) {
        // Returns null only when the list itself is null; an out-of-range position still throws
        // from List.get.
        return list_save_colorants != null ? list_save_colorants.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The watcher is attached only when a row is first inflated. A recycled row keeps its
        // existing watcher, which finds its current position through the tag set below rather than
        // storing one of its own.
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

        final AddNewCustomFormulaInitBean.ColorantListBean colorantsBean = getItem(position);
        if (colorantsBean != null) {
            viewHolder.tv_layor_colorrants_code_value.setText(colorantsBean.getColorantCode());
            viewHolder.tv_layor_colorrants_name_value.setText(colorantsBean.getColorantName());
            // setText fires this row's afterTextChanged, which may parse the formatted text back
            // into the bean. This happens after the tag update above, so the write lands on this
            // position and not on the one the recycled view showed before.
            viewHolder.et_layor_colorrants_amount_value.setText(LanguageLocal.ConvertDoubleToStringWithCurent(colorantsBean.getColorantAmount()));
            viewHolder.iv_save_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // At least one colorant must remain: with one row left, the tap only shows the
                    // translated "Layer cannot be empty" message. Otherwise the bean at the
                    // position bound when this listener was created is removed, and the list
                    // redraws.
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
     * Caches a row's four child views and is stored as the row's tag, so recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        TextView tv_layor_colorrants_code_value;
        TextView tv_layor_colorrants_name_value;
        DoubleEditText et_layor_colorrants_amount_value;
        ImageView iv_save_delete;

    }

    /**
     * Holds the holder instead of a position, so one watcher serves every position its recycled
     * row is later bound to.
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
            // Edits reach the bean only when NetConn.isNetwork returns true for the context;
            // otherwise typed values leave the bean unchanged.
            if (NetConn.isNetwork(context)) {
                if (s != null) {
                    int position = (int) mHolder.et_layor_colorrants_amount_value.getTag();
                    // Clearing the field stores 0, so an emptied amount counts as zero rather than
                    // keeping its old value.
                    if ("".equals(s.toString())) {
                        try {
                            list_save_colorants.get(position).setColorantAmount(Double.parseDouble("0"));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        String Input = null;

                        // Both branches turn commas into dots, so input is normalised the same way
                        // whatever defDot holds. For example, "1,25" becomes "1.25" and is stored
                        // as 1.25.
                        if (",".equals(defDot)) {
                            Input = s.toString().trim().replace(",", ".");
                        } else {
                            Input = s.toString().trim().replace(",", ".");
                        }

                        // Text that still fails to parse, such as a lone "." or "-", is ignored,
                        // and the bean keeps its last amount.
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
