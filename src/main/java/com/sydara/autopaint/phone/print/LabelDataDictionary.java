/*
 * Looks up the default label template for a label function type, using the type's enum name, and
 * can render that template into a preview bitmap; it also turns a template's page size and gap
 * into whole millimetres. A null or empty template name, or an absent PrintServiceApp, yields
 * null. The name plus ".lbl" is read by LabelReader in the app language. getPreviewBitmap then
 * lays the template out through LabelInstanceManger and returns the bitmap it captures. Errors are
 * reported through ExceptionAnalysis, or dropped by the outer catch, and end in a null result.
 */
package com.sydara.autopaint.phone.print;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sydara.autopaint.label.LabelReader;
import com.sydara.autopaint.label.LabelTemplate;
import com.sydara.autopaint.model.LabelAttributes;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.ExceptionAnalysis;

public class LabelDataDictionary {
	/**
	 * 获取到默认标签的模板
	 * @param context
	 * @param activity
	 * @param labelFunctionType
	 * @param formulaLabelAttributes
	 * @param formulaLabelRealAttributes
	 * @param colorantUnit(着色剂单位)
	 * @return 
	 */
	public static LabelTemplate getLabelDict(Context context, Activity activity, com.sydara.autopaint.model.enums.LabelFunctionType labelFunctionType, LabelAttributes formulaLabelAttributes, LabelAttributes formulaLabelRealAttributes, String colorantUnit) 
	{
		// Exceptions raised outside the inner try, for example from the settings lookup, are
		// dropped without any report, and null is returned.
		try 
		{
			String templagename = com.sydara.autopaint.config.LabelSetting.Instance(context).GetDefaultLabels(labelFunctionType.name().toString());
			if (templagename == null){
				return null;
			}
			if(templagename.equals("") || PrintServiceApp.getPrintServiceApp() == null){
				return null;
			}
			LabelReader mLabelTemplateReader = null;
			try 
			{
				RelativeLayout mPrintContainerRl = new RelativeLayout(context);
				LinearLayout.LayoutParams rlLayoutParams = new LinearLayout.LayoutParams(208, 150);
				mPrintContainerRl.setLayoutParams(rlLayoutParams);
				mPrintContainerRl.setVisibility(View.VISIBLE);
				mPrintContainerRl.draw(new Canvas());
				
				try
				{
					// Template file is "<name>.lbl", read in the app language. A constructor
					// failure is reported and becomes the null return below.
					mLabelTemplateReader = new LabelReader(context, templagename +".lbl", UICommUtility.GetAppSetting(context).getGeneral_App_Language());
				}
				catch(Exception exy)
				{
					ExceptionAnalysis.ShowException(exy, context,"mTemplageSpinner)");
				}
				if (mLabelTemplateReader == null)
				{
					return null;
				}
				LabelTemplate mTemplate = mLabelTemplateReader.ReadLabel();

				return mTemplate;
			} 
			catch (Exception ex) 
			{
				ExceptionAnalysis.ShowException(ex, context,"mTemplageSpinner)");
			}
		} 
		catch (Exception ex2) {
		}
		return null;
	}
	
	/**
	 * 获取标签的名称
	 * @param context
	 * @param activity
	 * @param labelFunctionType
	 * @return
	 */
	public static String getLabelName(Context context, Activity activity, com.sydara.autopaint.model.enums.LabelFunctionType labelFunctionType) 
	{
        String templagename = "";
		try 
		{
            // If the lookup throws, the error is shown and the initial empty string is returned;
            // otherwise the lookup's result is passed on unchanged, whatever it is.
            templagename = com.sydara.autopaint.config.LabelSetting.Instance(context).GetDefaultLabels(labelFunctionType.name().toString());
		}
		catch(Exception e)
		{
            ExceptionAnalysis.ShowException(e, context,"mTemplageSpinner)");
        }
        return templagename;
	}
	
	/** 
	 * 获得当前标签的图片
	 * @param context
	 * @param activity
	 * @param labelFunctionType
	 * @param formulaLabelAttributes
	 * @param formulaLabelRealAttributes
	 * @param colorantUnit(着色剂单位)
	 * @return
	 */
	public static Bitmap getPreviewBitmap(Context context, Activity activity, com.sydara.autopaint.model.enums.LabelFunctionType labelFunctionType, LabelAttributes formulaLabelAttributes, LabelAttributes formulaLabelRealAttributes, String colorantUnit) 
	{
		try 
		{
			String templagename = com.sydara.autopaint.config.LabelSetting.Instance(context).GetDefaultLabels(labelFunctionType.name().toString());
			if(templagename == null || templagename.equals("") || PrintServiceApp.getPrintServiceApp() == null){
				return null;
			}
			try 
			{
				// The container is the layout target that showLabel fills from the template, given
				// fixed layout params of 208 by 150 before anything is added to it.
				RelativeLayout mPrintContainerRl = new RelativeLayout(context);
				LinearLayout.LayoutParams rlLayoutParams = new LinearLayout.LayoutParams(208, 150);
				mPrintContainerRl.setLayoutParams(rlLayoutParams);
				mPrintContainerRl.setVisibility(View.VISIBLE);
				mPrintContainerRl.draw(new Canvas());
				
				LabelReader mLabelTemplateReader = null;
				try
				{
					mLabelTemplateReader = new LabelReader(context, templagename +".lbl", UICommUtility.GetAppSetting(context).getGeneral_App_Language());
				}
				catch(Exception exy)
				{
					ExceptionAnalysis.ShowException(exy, context,"mTemplageSpinner)");
				}
				if (mLabelTemplateReader == null)
				{
					return null;
				}
				LabelTemplate mTemplate = mLabelTemplateReader.ReadLabel();
				// Lays the template out into the container, using formulaLabelAttributes and the
				// colorant unit.
				LabelInstanceManger.showLabel(context,mPrintContainerRl, mTemplate,templagename, formulaLabelAttributes, colorantUnit);
			} 
			catch (Exception ex) 
			{
				ExceptionAnalysis.ShowException(ex, context,"mTemplageSpinner)");
				return null;
			}
			// Reached only when showLabel completed, because any failure above has already
			// returned null; the bitmap comes from LabelInstanceManger's own state rather than
			// from the local container.
			Bitmap bit = LabelInstanceManger.getLayoutBitmap(true);
			return bit;
		} 
		catch (Exception ex2) {
		}
		return null;
	}
	
	
	/**
	 * 获取模板的页宽或页高（毫米）
	 * @param isWidth true 返回页宽，false 返回页高
	 * @param template
	 * @return
	 */
	public static int getPageWidthOrHeight(boolean isWidth,LabelTemplate template){
		// The defaults of 30 by 50 mm remain for any unit other than Millimeter or Inch. Inch
		// values are multiplied by 25.4 and truncated, e.g. a width of 2 inches gives 50.8, which
		// becomes 50 mm.
		int pageWidth = 30; // 页宽 毫米
		int pageHeight = 50; // 页高 毫米
		// The unit match is case-sensitive, and a null Unit throws NullPointerException here.
		if (template.Unit.equals("Millimeter")) {
			pageWidth = (int) template.Width;
			pageHeight = (int) template.Height;
		} 
		if (template.Unit.equals("Inch")) {
			pageWidth = (int) (template.Width * 25.4);
			pageHeight = (int) (template.Height * 25.4);
		} 
		return isWidth?pageWidth:pageHeight;
	}
	
	
	/**
	 * "Pixel" is converted at 96 dpi, as LabelInstanceManger does, and every other unit than
	 * "Millimeter" is treated as inches, e.g. Gap 0.125 gives 3.175 -> 3 mm.
	 */
	public static int getTemplateGap(LabelTemplate template){
		int mGap=0;
		if (template.Unit.equals("Millimeter")) {
			// Millimetre gaps are only truncated, e.g. 2.8 becomes 2.
			mGap = (int) template.Gap;
		} else if (template.Unit.equals("Pixel")) {
			// For example, a Gap of 12 gives 12 × 0.264583 = 3.175, which is truncated to 3 mm.
			mGap = (int) (template.Gap * .26458333333333333333333333D);
		} else {
			mGap = (int) (template.Gap * 25.4);
		}
		return mGap;
	}
}
