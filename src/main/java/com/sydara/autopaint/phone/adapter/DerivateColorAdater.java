/*
 * Shows a formula's derivative colors as rows of item_derivate_color, each with a color code, a
 * color swatch and an icon shown only for beans whose isIsCustomer() is true. Whether the alias or
 * the derivative code is shown comes from the IsShowAlias preference, read once in the
 * constructor. Text is black when the color has a formula and gray when it doesn't. Rows are
 * recycled through a ViewHolder kept as the row's tag, and setList swaps the backing list without
 * redrawing it.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydara.autopaint.common.AutoUtils;
import com.sydara.autopaint.phone.model.FormulaDetialBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.widget.RoundAngleImageView;

import java.util.List;

public class DerivateColorAdater extends BaseAdapter{

    private List<FormulaDetialBean.DataBean.DerivateColorsBean> list_derivatecolor;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Read once at construction, so a later change to the preference only affects adapters created
     * afterwards.
     */
    private  Boolean IsShowAlias; //是否显示别名

    public DerivateColorAdater(List<FormulaDetialBean.DataBean.DerivateColorsBean> newList,Context context) {
        this.list_derivatecolor = newList;
        this.context = context;
        // Defaults to false, showing derivative codes, when the preference has never been stored.
        this.IsShowAlias=PrefUtils.getBoolean(context, "IsShowAlias", false);
        inflater = LayoutInflater.from(context);

    }

    /**
     * Does not call notifyDataSetChanged; the caller does that to redraw with the new list.
     */
    public void setList(List<FormulaDetialBean.DataBean.DerivateColorsBean> list) {
        this.list_derivatecolor=list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving zero rows.
        return list_derivatecolor != null ? list_derivatecolor.size() : 0;
    }

    @Override
    public FormulaDetialBean.DataBean.DerivateColorsBean getItem(int position) {
        return list_derivatecolor != null ? list_derivatecolor.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_derivate_color, parent, false);
            AutoUtils.auto(convertView);
            viewHolder.iv_derivate_man = (ImageView) convertView.findViewById(R.id.iv_derivate_man);//是否是修补色
            viewHolder.iv_derivate_color = (RoundAngleImageView) convertView.findViewById(R.id.iv_derivate_color);
            viewHolder.tv_color_code = (TextView) convertView.findViewById(R.id.tv_color_code);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        FormulaDetialBean.DataBean.DerivateColorsBean  info = getItem(position);
        if (info != null) {
            try {
                // Both branches choose the text the same way; only the color differs, black with a
                // formula and gray without.
                if (info.isIsExistsFormula()) {//判断该衍生色是否有公式
                    if(IsShowAlias){
                        viewHolder.tv_color_code.setText(info.getAliasCode());
                    }else{
                        viewHolder.tv_color_code.setText(info.getDerivateColorCode());
                    }
                    viewHolder.tv_color_code.setTextColor(Color.BLACK);
                } else {
                    if(IsShowAlias){
                        viewHolder.tv_color_code.setText(info.getAliasCode());
                    }else{
                        viewHolder.tv_color_code.setText(info.getDerivateColorCode());
                    }
                    viewHolder.tv_color_code.setTextColor(Color.GRAY);
                }
                // Customer colors always show the derivative code, overriding the alias chosen
                // above.
                if (info.isIsCustomer()) {//判断该衍生色是否为修补色
                    viewHolder.iv_derivate_man.setVisibility(View.VISIBLE);//显示修补色
                    viewHolder.tv_color_code.setText(info.getDerivateColorCode());
                } else {
                    viewHolder.iv_derivate_man.setVisibility(View.INVISIBLE);//不显示修补色
                }
                // RGB is expected as six hex digits without '#', e.g. "FF8800" becomes "#FF8800".
                // Any other length shows black. A null getRgb() or non-hex digits also show black.
                if (!"".equals(info.getRgb().trim()) && info.getRgb().trim().length() == 6) {
                    viewHolder.iv_derivate_color.setBackgroundColor(Color.parseColor("#" + info.getRgb().trim()));
                } else {
                    viewHolder.iv_derivate_color.setBackgroundColor(Color.parseColor("#000000"));
                }
            } catch (Exception ex) {
                // Only the swatch is reset here; any code, text color or icon already set before
                // the failure stays as it was.
                viewHolder.iv_derivate_color.setBackgroundColor(Color.parseColor("#000000"));
            }
        }
        return convertView;
    }

    /**
     * Views looked up once when a row is inflated and reused whenever that row is rebound.
     */
    class ViewHolder {
        ImageView iv_derivate_man;
        RoundAngleImageView  iv_derivate_color;
        TextView tv_color_code;
    }
}
