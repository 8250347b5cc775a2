/*
 * Binds a list of TargetLabDataBean readings to rows of item_spec_lab for an AdapterView. Each row
 * shows the bean's angle, its L, a and b values formatted to two decimals by LanguageLocal, and a
 * color swatch built from its RGB string. Rows are recycled through a ViewHolder kept as the row's
 * tag, so getView clears the value fields and swatch before filling them, and it alternates white
 * and light gray backgrounds by position. A null list counts as empty, and any exception while
 * binding is swallowed, so one bad bean leaves its row partly filled instead of failing the whole
 * list.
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
import com.sydara.autopaint.phone.model.TargetLabDataBean;
import com.sydara.autopaint.phone.reduced.ui.R;

import java.util.List;

public class CompareSpectrumAdapter extends BaseAdapter {

    /**
     * Holds the caller's list itself, not a copy, so later changes to it show once
     * notifyDataSetChanged is called.
     */
    private List<TargetLabDataBean> list_Labs;
    private LayoutInflater inflater;
    private Context context;

    public CompareSpectrumAdapter(List<TargetLabDataBean> list_colorants,Context context) {
        this.list_Labs = list_colorants;
        this.context = context;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list_Labs != null ? list_Labs.size() : 0;
    }

    @Override
    public TargetLabDataBean getItem(int position) {
        // A null list gives a null item; an out-of-range position still throws from List.get.
        return list_Labs != null ? list_Labs.get(position) : null;

    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order rather than the bean.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only freshly inflated rows look up their views and run AutoUtils.auto; recycled rows
        // reuse the cached holder.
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
        TargetLabDataBean labItem = getItem(position);
        // Reset first so a recycled row whose bean is null or fails early does not keep the
        // previous row's gray background.
        viewHolder.rl_colorants.setBackgroundColor(context.getResources().getColor(R.color.white));
        if (labItem != null){
            // Cleared before the try so that, if binding throws partway, the recycled row shows
            // blanks rather than another row's values.
            viewHolder.tv_colorants_name.setText("");
            viewHolder.tv_colorants_amout.setText("");
            viewHolder.tv_colorRants_zongliang.setText("");
            viewHolder.view_colorants_rgb.setBackgroundColor(Color.parseColor("#000000"));
            try {
                viewHolder.tv_colorants_code.setText(""+labItem.getAngle());
                // If getL(), getA() or getB() returns null, doubleValue() throws, the catch below
                // ends binding, and later fields stay blank with a black swatch.
                String l=LanguageLocal.ConvertDoubleToStringWithCurent(labItem.getL().doubleValue(), 2);
                String a=LanguageLocal.ConvertDoubleToStringWithCurent(labItem.getA().doubleValue(), 2);
                String b=LanguageLocal.ConvertDoubleToStringWithCurent(labItem.getB().doubleValue(), 2);
                viewHolder.tv_colorants_name.setText(l);
                viewHolder.tv_colorants_amout.setText(a);
                viewHolder.tv_colorRants_zongliang.setText(b);
                // Even positions are white and odd ones #f8f8f8 (the leading ff is full alpha),
                // e.g. position 3 is gray.
                if (position % 2 == 0) {
                    viewHolder.rl_colorants.setBackgroundColor(Color.parseColor("#ffffff"));
                }else {
                    viewHolder.rl_colorants.setBackgroundColor(Color.parseColor("#fff8f8f8"));
                }
                viewHolder.fl_colorants_rgb.setVisibility(View.VISIBLE);
                // A null RGB is treated like an empty one.
                String colorantRGBColor=labItem.getRGB() ==null?"":labItem.getRGB().trim();
                // Empty means a black swatch; a value without '#' gets one prefixed, e.g. "FF8800"
                // becomes "#FF8800", while "FF#800" is left alone and later fails the length
                // check.
                if ("".equals(colorantRGBColor)){
                    //默认颜色
                    viewHolder.view_colorants_rgb.setBackgroundColor(Color.parseColor("#000000"));
                }else if (!colorantRGBColor.contains("#")) {
                    colorantRGBColor="#"+colorantRGBColor;
                }
                // The empty case was already painted black above, so this block only handles a
                // non-empty value.
                if (!"".equals(colorantRGBColor)){
                    // Only the 7-character "#RRGGBB" form is parsed. "#FFF" or "#80FF0000" shows
                    // black. Seven characters that are not hex make parseColor throw, and the
                    // swatch stays black.
                    if (colorantRGBColor.length()!=7){
                        viewHolder.view_colorants_rgb.setBackgroundColor(Color.parseColor("#000000"));
                    }else {
                        viewHolder.view_colorants_rgb.setBackgroundColor(Color.parseColor(colorantRGBColor));
                    }
                }

            }catch (Exception ex){
            }
        }
        return convertView;
    }
    /**
     * Views looked up once per inflated row and reused on every rebind of that row.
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
