/*
 * Binds a list of FormulaColorantBean entries to rows of the item_color_formula2 layout for a
 * ListView-style widget. getView recycles rows through a ViewHolder stored in each row's tag, then
 * fills code, name and two two-decimal amounts, alternating row backgrounds by position. Taps on a
 * row's image reach onClick, which forwards the tapped view to the listener registered with
 * setOnColorantsImgClickListener. That listener must be set before any image is tapped, because
 * onClick calls it directly.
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
import com.sydara.autopaint.phone.model.FormulaColorantBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.activity.MainActivity;
import com.sydara.autopaint.phone.utils.PrefUtils;

import java.util.List;

public class ColorantsMeasureCorrectAdater extends BaseAdapter implements View.OnClickListener {
	
	private List<FormulaColorantBean> list_colorants;
	private Context context;
	private LayoutInflater inflater;
	private Boolean IsShowRGB=true;
	public ColorantsMeasureCorrectAdater(List<FormulaColorantBean> list_colorants, Context context) {
		super();
		this.list_colorants = list_colorants;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		IsShowRGB = PrefUtils.getBoolean(context, "IsShowRGB", true);
	}

	@Override
	public int getCount() {
		// A null list is shown as an empty list rather than failing.
		return list_colorants != null ? list_colorants.size() : 0;
	}

	@Override
	public FormulaColorantBean getItem(int position) {
		// With a null list this returns null, and getView then returns the row without binding any
		// data.
		return list_colorants != null ? list_colorants.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Child views are looked up only when a new row is inflated; a recycled row reuses the
		// holder kept in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_color_formula2, parent, false);
            AutoUtils.auto(convertView);
			holder.iv_colorRants_Img = (ImageView) convertView.findViewById(R.id.iv_colorRants_Img);
			holder.fl_colorRants_Img = (FrameLayout) convertView.findViewById(R.id.fl_colorRants_Img);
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
		// This only ever hides the frame, so the flag must be off for the frame to be hidden on a
		// row.
		if (!MainActivity.isDetailShowFeatrue) {
			holder.fl_colorRants_Img.setVisibility(View.INVISIBLE);
		}
		FormulaColorantBean colorants = getItem(position);
		if (colorants != null) {
			try {
				// Even positions get the first color and odd positions the second, so rows 0 and 2
				// match while rows 1 and 3 match each other.
				if(position%2==0){
					holder.rl_colorants.setBackgroundColor(Color.parseColor("#ffffff"));
				}else{
					holder.rl_colorants.setBackgroundColor(Color.parseColor("#fff8f8f8"));
				}
				holder.iv_colorRants_Img.setOnClickListener(this);
				// The row position is stored on the image so the click listener can read it back
				// from the view's tag.
				holder.iv_colorRants_Img.setTag(position);
				holder.iv_colorRants_Img.setImageResource(R.drawable.btn_more_information_nor);
				holder.tv_colorants_code.setText(colorants.getColorantCode());
				holder.tv_colorants_name.setText(colorants.getColorantName());
				// The paste count and the amount are both passed with 2 as the digit count for
				// formatting.
				holder.tv_colorants_amout.setText(LanguageLocal.ConvertDoubleToStringWithCurent(colorants.getPasteCount(), 2));
				holder.tv_colorRants_zongliang.setText(LanguageLocal.ConvertDoubleToStringWithCurent(colorants.getAmount(), 2));
				// The RGB frame is removed from every bound row.
				holder.fl_colorants_rgb.setVisibility(View.GONE);
			} catch (Exception e) {
			}
		}
		return convertView;
	}

	/**
	 * Caches one row's child views so scrolling does not repeat findViewById calls.
	 */
	class ViewHolder {
		TextView tv_colorants_code;
		TextView tv_colorants_name;
		TextView tv_colorants_amout;
		TextView tv_colorRants_zongliang;
		ImageView iv_colorRants_Img;
		FrameLayout fl_colorRants_Img;
		LinearLayout rl_colorants;
		FrameLayout fl_colorants_rgb;
		View view_colorants_rgb;
		
	}

	//---单击事件回调---  
		//定义接口  
		public interface OnColorantsImgClickListener{  
		    //声明方法 
			void itemImgClick(View view);		     
		} 
		//声明接口对象  
		public OnColorantsImgClickListener mListener;  

		//定义设置监听器的函数  
		public void setOnColorantsImgClickListener(OnColorantsImgClickListener listener) {             
		    this.mListener = listener;  
		}
		
	/**
	 * Passes the tapped image view unchanged, and its tag carries the row position set in getView.
	 */
	@Override
	public void onClick(View v) {
		//回传事件触发的view,让外面的监听器调用  
	    mListener.itemImgClick(v); 
	}
	
}
