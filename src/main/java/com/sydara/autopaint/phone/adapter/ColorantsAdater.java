/*
 * Binds formula colorants to rows that show a colour swatch, code, name, amount and total amount.
 * getCount and getItem read the list passed to the constructor and treat a null list as empty.
 * getView reuses rows through a ViewHolder kept in each view's tag. Whether the swatch is coloured
 * is decided once, from the IsShowFormulaRGB preference read in the constructor, so a later change
 * to that preference needs a new adapter before it shows.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydara.autopaint.common.AutoUtils;
import com.sydara.autopaint.common.LanguageLocal;
import com.sydara.autopaint.phone.model.FormulaDetialBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.widget.RoundTextView;
import com.sydara.general.common.GeneralMethod;

import java.util.List;

public class ColorantsAdater extends BaseAdapter {
    /**
     * Cached copy of the IsShowFormulaRGB preference; false when the preference is unset.
     */
    Boolean IsShowFormulaRGB = false;
    private List<FormulaDetialBean.DataBean.ColorantsBean> list_colorants;
    private Context context;
    private LayoutInflater inflater;

    public ColorantsAdater(List<FormulaDetialBean.DataBean.ColorantsBean> list_colorants, Context context) {
        this.list_colorants = list_colorants;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        IsShowFormulaRGB = PrefUtils.getBoolean(context, "IsShowFormulaRGB", false);
    }

    @Override
    public int getCount() {
        return list_colorants != null ? list_colorants.size() : 0;
    }

    @Override
    public FormulaDetialBean.DataBean.ColorantsBean getItem(int position) {
        // A null list gives null; otherwise List.get throws IndexOutOfBoundsException for a
        // position outside 0 to size minus one.
        return list_colorants != null ? list_colorants.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_color_formula, parent, false);
            // AutoUtils.auto runs only on a freshly inflated row, so a recycled row is not passed
            // to it again.
            AutoUtils.auto(convertView);
            holder.tv_colorant_rgb = (RoundTextView) convertView.findViewById(R.id.tv_colorant_rgb);
            holder.tv_colorants_code = (TextView) convertView.findViewById(R.id.tv_colorRants_code);
            holder.tv_colorants_name = (TextView) convertView.findViewById(R.id.tv_colorRants_name);
            holder.tv_colorants_amout = (TextView) convertView.findViewById(R.id.tv_colorRants_amout);
            holder.tv_colorRants_zongliang = (TextView) convertView.findViewById(R.id.tv_colorRants_zongliang);
            holder.rl_colorants = (LinearLayout) convertView.findViewById(R.id.rl_colorant);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FormulaDetialBean.DataBean.ColorantsBean colorants = getItem(position);
        // Reset to white on every bind, before the null check, so a recycled row never keeps a
        // colour from an earlier use.
        holder.rl_colorants.setBackgroundColor(context.getResources().getColor(R.color.white));
        if (colorants != null) {
            try {
                String rgb = colorants.getRGB();
                // Normalises the colour text: null becomes black, and text without a '#' is
                // trimmed and prefixed, so " 1A2B3C" becomes "#1A2B3C". Text that already has a
                // '#' is used as is.
                if (rgb == null) {
                    rgb = "#000000";
                } else {

                    if (!rgb.contains("#")) {
                        rgb = "#" + rgb.trim();
                    }
                }
                // Color.parseColor throws IllegalArgumentException on text it cannot read. The
                // swatch then falls back to black and binding goes on with code, name and amounts.
                if (IsShowFormulaRGB) {
                    try {
                        holder.tv_colorant_rgb.setBackgroundColor(Color.parseColor(rgb), 50);
                    } catch (IllegalArgumentException e) {
                        holder.tv_colorant_rgb.setBackgroundColor(Color.BLACK, 50);
                    }
                }

                holder.tv_colorants_code.setText(colorants.getColorantCode());
                holder.tv_colorants_name.setText(colorants.getColorantName());
                Double colorRantsAmountStr = colorants.getStrColorantAmount();
                // The amount and the total amount each go through GeneralMethod.ScaleFormat with
                // 4. Each is then turned into text by
                // LanguageLocal.ConvertDoubleToStringWithCurent with 4, so both columns get the
                // same precision argument.
                Double colorRantsAmountStrChange = GeneralMethod.ScaleFormat(colorRantsAmountStr, 4);
                holder.tv_colorants_amout.setText(LanguageLocal.ConvertDoubleToStringWithCurent(colorRantsAmountStrChange, 4));
                Double colorRantsSumAmountStr = colorants.getStrColorantSumAmount();
                Double colorRantsSumAmountStrChange = GeneralMethod.ScaleFormat(colorRantsSumAmountStr, 4);
                holder.tv_colorRants_zongliang.setText(LanguageLocal.ConvertDoubleToStringWithCurent(colorRantsSumAmountStrChange, 4));

            } catch (Exception e) {
            }
        }
        // Returned even when binding failed part-way, since the catch above discards the
        // exception. Fields set before the failure keep their new values, and the rest keep their
        // old ones.
        return convertView;
    }

    class ViewHolder {
        RoundTextView tv_colorant_rgb;
        TextView tv_colorants_code;
        TextView tv_colorants_name;
        TextView tv_colorants_amout;
        TextView tv_colorRants_zongliang;
        LinearLayout rl_colorants;
    }

}
