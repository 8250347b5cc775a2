/*
 * Binds a list of DeDataBean results to rows of item_spec_lab, the same row layout the Lab
 * comparison uses, but with two value columns. Each row shows the bean's angle, its initial and
 * corrected values formatted to two decimals by LanguageLocal, and a color swatch built from its
 * RGB string; the third text column is hidden. getView resets the code, value fields and swatch
 * before checking the item, so recycled rows never keep another row's data, then fills them inside
 * a try that logs failures. Row backgrounds alternate white and light gray by position, and a null
 * list counts as empty.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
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
import com.sydara.autopaint.phone.model.DeDataBean;
import com.sydara.autopaint.phone.reduced.ui.R;

import java.util.List;

public class CompareSpectrumDeAdapter extends BaseAdapter {

    /**
     * The caller's list is held by reference, so edits to it appear after notifyDataSetChanged.
     */
    private List<DeDataBean> list_Labs;
    private LayoutInflater inflater;
    private Context context;

    public CompareSpectrumDeAdapter(List<DeDataBean> list_colorants,Context context) {
        this.list_Labs = list_colorants;
        this.context = context;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list_Labs != null ? list_Labs.size() : 0;
    }

    @Override
    public DeDataBean getItem(int position) {
        // Returns null for a null list; a position outside the list still throws from List.get.
        return list_Labs != null ? list_Labs.get(position) : null;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is created and the views found only when a row is first inflated; later binds
        // read it back from the tag.
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView=inflater.inflate(R.layout.item_spec_lab,parent,false);
            AutoUtils.auto(convertView);
            viewHolder.iv_colorRants_Img=(ImageView)convertView.findViewById(R.id.iv_colorRants_Img);
            viewHolder.view_colorants_rgb=convertView.findViewById(R.id.view_colorants_rgb);
            viewHolder.fl_colorants_rgb=(FrameLayout)convertView.findViewById(R.id.fl_colorants_rgb);
            viewHolder.tv_colorants_code=(TextView)convertView.findViewById(R.id.tv_colorRants_code);
            viewHolder.tv_colorants_name=(TextView)convertView.findViewById(R.id.tv_colorRants_name);
            viewHolder.tv_colorants_amout=(TextView)convertView.findViewById(R.id.tv_colorRants_amout);
            viewHolder.tv_colorRants_zongliang=(TextView)convertView.findViewById(R.id.tv_colorRants_zongliang);
            viewHolder.rl_colorants=(LinearLayout)convertView.findViewById(R.id.rl_colorant);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        DeDataBean labItem = getItem(position);
        // All fields are reset before the null check, so even a row with a null bean shows a
        // white, blank row with a black swatch.
        viewHolder.rl_colorants.setBackgroundColor(context.getResources().getColor(R.color.white));
        viewHolder.tv_colorants_code.setText("");
        viewHolder.tv_colorants_name.setText("");
        viewHolder.tv_colorants_amout.setText("");
        viewHolder.view_colorants_rgb.setBackgroundColor(Color.parseColor("#000000"));
        if (labItem != null){
            try {
                // The angle is concatenated to a string, so a null angle prints as "null" rather
                // than throwing.
                viewHolder.tv_colorants_code.setText(""+labItem.getAngle());
                // A null getInitVale() or getCorrectValue() throws at doubleValue(), and the rest
                // of the row stays blank.
                String InitVale=LanguageLocal.ConvertDoubleToStringWithCurent(labItem.getInitVale().doubleValue(), 2);
                String correctValue=LanguageLocal.ConvertDoubleToStringWithCurent(labItem.getCorrectValue().doubleValue(), 2);
                viewHolder.tv_colorants_name.setText(InitVale);
                viewHolder.tv_colorants_amout.setText(correctValue);
                // This adapter never makes the third column visible again, so every row it binds
                // shows only two value columns.
                viewHolder.tv_colorRants_zongliang.setVisibility(View.GONE);
                // Even positions get white and odd ones #f8f8f8, e.g. row 0 white, row 1 gray.
                if (position % 2 == 0) {
                    viewHolder.rl_colorants.setBackgroundColor(Color.parseColor("#ffffff"));
                }else {
                    viewHolder.rl_colorants.setBackgroundColor(Color.parseColor("#fff8f8f8"));
                }
                viewHolder.fl_colorants_rgb.setVisibility(View.VISIBLE);
                // A null RGB counts as empty; a value without '#' is prefixed, so "00FF00" becomes
                // "#00FF00".
                String colorantRGBColor=labItem.getRGB() ==null?"":labItem.getRGB().trim();
                if ("".equals(colorantRGBColor)){
                    //默认颜色
                    viewHolder.view_colorants_rgb.setBackgroundColor(Color.parseColor("#000000"));
                }else if (!colorantRGBColor.contains("#")) {
                    colorantRGBColor="#"+colorantRGBColor;
                }
                if (!"".equals(colorantRGBColor)){
                   // Anything but "#RRGGBB" shows black, e.g. "#ABC" or "#80FF0000". Non-hex
                   // characters make parseColor throw, so the swatch stays black.
                   if (colorantRGBColor.length()!=7){
                       viewHolder.view_colorants_rgb.setBackgroundColor(Color.parseColor("#000000"));
                  }else {
                       viewHolder.view_colorants_rgb.setBackgroundColor(Color.parseColor(colorantRGBColor));
                  }
                }

            }catch (Exception ex){
                // Logging the position lets a row left blank after a failure be traced in logcat.
                Log.e("CompareSpectrumDeAdapter", "Failed to bind row " + position, ex);
            }
        }
        return convertView;
    }
    /**
     * Caches the row's views; iv_colorRants_Img is looked up but not changed while binding.
     */
    class ViewHolder{
        FrameLayout fl_colorants_rgb;
        View view_colorants_rgb;
        ImageView iv_colorRants_Img;
        TextView tv_colorants_code;
        TextView tv_colorants_name;
        TextView tv_colorants_amout;
        TextView tv_colorRants_zongliang;
        LinearLayout rl_colorants;
    }
}
