/*
 * Binds measured colorants to rows with an info button, code, name, amount and total amount, and
 * passes taps on the info button to a registered OnColorantsImgClickListener. The adapter itself
 * is the click listener for every row's button and forwards the clicked view unchanged. For that
 * reason setOnColorantsImgClickListener must be called before any button can be tapped. Counting
 * and lookup treat a null list as empty, and rows are recycled through a ViewHolder in the view
 * tag.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydara.autopaint.common.AutoUtils;
import com.sydara.autopaint.common.LanguageLocal;
import com.sydara.autopaint.phone.model.ColorantsBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.activity.MainActivity;
import com.sydara.autopaint.phone.utils.PrefUtils;

import java.util.List;

public class ColorantsMeasureAdater extends BaseAdapter implements View.OnClickListener {
    private List<ColorantsBean> list_colorants;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Receives every info-button tap; null until setOnColorantsImgClickListener is called.
     */
    public OnColorantsImgClickListener mListener;
    private  Boolean IsShowRGB = true;

    public ColorantsMeasureAdater(List<ColorantsBean> list_colorants, Context context) {
        this.list_colorants = list_colorants;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        IsShowRGB = PrefUtils.getBoolean(context,"IsShowRGB",true);

    }

    @Override
    public int getCount() {
        return list_colorants != null ? list_colorants.size() : 0;
    }

    @Override
    public ColorantsBean getItem(int position) {
        // A null list gives null; otherwise an out-of-range position throws
        // IndexOutOfBoundsException from List.get.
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
            convertView = inflater.inflate(R.layout.item_color_formula2, parent, false);
            AutoUtils.auto(convertView);
            holder.iv_colorRants_Img = (ImageView) convertView.findViewById(R.id.iv_colorRants_Img);
            holder.fl_colorRants_Img = (FrameLayout) convertView.findViewById(R.id.fl_colorRants_Img);
            holder.view_colorants_rgb = convertView.findViewById(R.id.view_colorants_rgb);
            holder.fl_colorants_rgb = (FrameLayout) convertView.findViewById(R.id.fl_colorants_rgb);
            holder.tv_colorants_code = (TextView) convertView.findViewById(R.id.tv_colorRants_code);
            holder.tv_colorants_name = (TextView) convertView.findViewById(R.id.tv_colorRants_name);
            holder.tv_colorants_amout = (TextView) convertView.findViewById(R.id.tv_colorRants_amout);
            holder.tv_colorRants_zongliang = (TextView) convertView.findViewById(R.id.tv_colorRants_zongliang);
            holder.rl_colorants = (LinearLayout) convertView.findViewById(R.id.rl_colorant);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ColorantsBean colorants = getItem(position);
        // Read on every bind from a static flag in MainActivity. When it is false the info button
        // is made INVISIBLE, which keeps its space in the row.
        if (!MainActivity.isDetailShowFeatrue) {
            holder.fl_colorRants_Img.setVisibility(View.INVISIBLE);
        }
        if (colorants != null) {
            try {
                // alternate row background colours
                if (position % 2 == 0) {
                    // Even positions get the first colour and odd ones the second; position 3, for
                    // example, takes the else branch. Both colours are set on every bind, so
                    // recycled rows follow their new position.
                    holder.rl_colorants.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    holder.rl_colorants.setBackgroundColor(Color.parseColor("#fff8f8f8"));
                }

                // The frame is what receives the click, so the listener gets the frame. The row
                // position is stored as the tag of the image inside it; row 4's image, for
                // example, carries Integer 4.
                holder.fl_colorRants_Img.setOnClickListener(this);
                holder.iv_colorRants_Img.setTag(position);
                // Reset on each bind so a recycled row shows the default icon.
                holder.iv_colorRants_Img.setImageResource(R.drawable.btn_more_information_nor);
                holder.tv_colorants_code.setText(colorants.getColorantCode());
                holder.tv_colorants_name.setText(colorants.getColorantName());
                LanguageLocal.ConvertDoubleToStringWithCurent(colorants.getColorantAmount(),2);
                // The amounts here are formatted with 2 as the precision argument.
                holder.tv_colorants_amout.setText(LanguageLocal.ConvertDoubleToStringWithCurent(colorants.getColorantAmount(),2));
                holder.tv_colorRants_zongliang.setText(LanguageLocal.ConvertDoubleToStringWithCurent(colorants.getColorantSumAmount(),2));

                // The RGB swatch frame is hidden on every bound row.
                holder.fl_colorants_rgb.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
        return convertView;
    }

    public void setOnColorantsImgClickListener(OnColorantsImgClickListener listener) {
        this.mListener = listener;
    }


    @Override
    public void onClick(View v) {
        // Throws NullPointerException if no listener was registered.
        mListener.itemImgClick(v);

    }

    /**
     * Callback for info-button taps; the view passed in is the clicked frame.
     */
    public interface OnColorantsImgClickListener {
        void itemImgClick(View v);
    }


    class ViewHolder {
        ImageView iv_colorRants_Img;
        FrameLayout fl_colorRants_Img;
        View view_colorants_rgb;
        FrameLayout fl_colorants_rgb;
        TextView tv_colorants_code;
        TextView tv_colorants_name;
        TextView tv_colorants_amout;
        TextView tv_colorRants_zongliang;
        LinearLayout rl_colorants;
    }

}
