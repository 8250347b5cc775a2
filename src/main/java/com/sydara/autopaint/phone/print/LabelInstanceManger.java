/*
 * Renders a label template as Android views and snapshots it as a bitmap. showLabel stores the
 * context, template and target RelativeLayout in static fields and converts the page size and gap
 * to whole millimetres. It then sizes the layout in the template's unit and walks every element
 * dictionary, adding one positioned view per recognised "Type". Element text comes from the
 * dictionary, from LabelAttributes, from ApplicationSetting shop fields or from an XML file in
 * private storage. getLayoutBitmap and the page, gap and reverse getters read that static state,
 * so they describe the most recent showLabel call. Helpers also decode a downsampled bitmap and
 * draw a 1D barcode into a bitmap.
 */
package com.sydara.autopaint.phone.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.sydara.autopaint.common.FileIO;
import com.sydara.autopaint.common.LanguageLocal;
import com.sydara.autopaint.config.ApplicationSetting;
import com.sydara.autopaint.label.LabelReader;
import com.sydara.autopaint.label.LabelTemplate;
import com.sydara.autopaint.model.ColorantInfo;
import com.sydara.autopaint.model.LabelAttributes;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Every member is static, so only one label layout is tracked at a time, and each showLabel call
 * replaces what the previous one stored.
 */
public class LabelInstanceManger { // 根据标签调用参数和标签模板ID类构建出标签类的实例

	/**
	 * Layout params for the element being built; reset to null at the start of each loop pass.
	 */
	static RelativeLayout.LayoutParams lp = null;
	static RelativeLayout mLayout = null;
	/**
	 * Pixel size of the label area, set by showLabel. getLayoutBitmap uses it to lay the view out;
	 * it stays -1 until showLabel runs.
	 */
	static int mRlWidth = -1;
	static int mRlHeight = -1;
	/**
	 * Parsed from the template's BackColor by showLabel, together with the layout's own
	 * background.
	 */
	static int mBgColor = Color.BLACK;
	/**
	 * Read later in the same call by the Email, ShopTel and DateTime branches, which use the
	 * stored context rather than the parameter.
	 */
	private static Context mContext = null;
	/**
	 * Copied from the template's Landscape flag on every showLabel call. Nothing in this file
	 * reads it.
	 */
	public static boolean mLandScape = false;
	// 标签模板类实体
	private static LabelTemplate mLabelTemplate = null;
	// 标签模板宽度
	private static int mPageWidth = 60;
	// 标签模板高度
	private static int mPageHeight = 30;
	// 标签模板Gap
	private static int mGap = 0;
	// 标签模板旋转
	private static boolean mIsAntiClock = false;

	// 根据模板参数类型和调用参数构建标签类的实例
	public static void showLabel(Context context, RelativeLayout relativeLayout,
			LabelTemplate labelTemplate, String templateID,
			LabelAttributes attributes, String Unit) {

		mContext = context;
		mLabelTemplate = labelTemplate;
		mLayout = relativeLayout;

		// Drops the cached snapshot of the previous label and turns caching on. getLayoutBitmap
		// can then build a fresh drawing cache for the new content.
		mLayout.destroyDrawingCache();
		mLayout.setDrawingCacheEnabled(true);

		// This initial table is never read; each loop pass replaces it with the element's own
		// dictionary.
		Hashtable<String, String> dics = new Hashtable<String, String>();
		// Without this, repeated calls would stack the new elements on top of the old ones.
		mLayout.removeAllViews(); // 清除所有view
		// Set RelativeLayout's width, height and background color.
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) relativeLayout
				.getLayoutParams();
		// The param cast above needs the layout's parent to be a LinearLayout, otherwise it throws
		// ClassCastException.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int TYPE_UNIT = TypedValue.COMPLEX_UNIT_MM;
		// Font and stroke sizes are multiplied by this factor and then given in sp, which Android
		// multiplies by scaledDensity. With scaledDensity 2.0 the scale is about 0.81075, so
		// FontSize 10 becomes 10*0.81075+0.5 = 8.61 sp, or about 17.2 px.
		float scale = (float) (1.15 / dm.scaledDensity * 1.41);
		// Only the exact strings "Millimeter" and "Pixel" are recognised; any other value,
		// including an unknown spelling, is treated as inches. A null Unit throws here.
		if (labelTemplate.Unit.equals("Millimeter"))
			TYPE_UNIT = TypedValue.COMPLEX_UNIT_MM;
		else if (labelTemplate.Unit.equals("Pixel"))
			TYPE_UNIT = TypedValue.COMPLEX_UNIT_PX;
		else
			TYPE_UNIT = TypedValue.COMPLEX_UNIT_IN;
		// 添加一个隔条给标签设计而言
		try {
			// "Pixel" is converted at 96 dpi and every other unit except "Millimeter" is multiplied
			// by 25.4 here, and the cast truncates: a Gap of 0.12 gives 3.048, which becomes 3. If
			// this throws, mGap keeps the value from the previous label.
			if (labelTemplate.Unit.equals("Millimeter"))
				mGap = (int) (labelTemplate.Gap);
			else if (labelTemplate.Unit.equals("Pixel"))
				mGap = (int) (labelTemplate.Gap * .26458333333333333333333333D);
			else
				mGap = (int) (labelTemplate.Gap * 25.4);
		} catch (Exception ex) {
		}
		// 将像素或英寸换算成毫米：1px = 0.26458mm（96dpi），1in = 25.4mm
		if (TYPE_UNIT == TypedValue.COMPLEX_UNIT_PX) {
			// The int cast truncates rather than rounds. A 227 px width gives 60.06, stored as 60
			// mm; a 2.36 in width gives 59.944, stored as 59 mm.
			mPageWidth = (int) (labelTemplate.Width * .26458333333333333333333333D);
			mPageHeight = (int) (labelTemplate.Height * .26458333333333333333333333D);
		} else if (TYPE_UNIT == TypedValue.COMPLEX_UNIT_IN) {
			mPageWidth = (int) (labelTemplate.Width * 25.4D);
			mPageHeight = (int) (labelTemplate.Height * 25.4D);
		} else {
			mPageWidth = (int) (labelTemplate.Width);
			mPageHeight = (int) (labelTemplate.Height);
		}

		// The layout params and mRlWidth/mRlHeight come from the same call on the same values. The
		// bounds getLayoutBitmap lays out therefore match the size the view requests.
		param.width = UICommUtility.applyDimension(TYPE_UNIT,
				labelTemplate.Width, dm);
		param.height = UICommUtility.applyDimension(TYPE_UNIT,
				labelTemplate.Height, dm);
		mRlWidth = UICommUtility.applyDimension(TYPE_UNIT, labelTemplate.Width,
				dm);
		mRlHeight = UICommUtility.applyDimension(TYPE_UNIT,
				labelTemplate.Height, dm);
		// BackColor must be hex digits with no leading '#', such as "FFFFFF" or "FF000000".
		// Otherwise parseColor throws IllegalArgumentException, and showLabel stops after the
		// layout has already been cleared.
		mBgColor = Color.parseColor("#" + labelTemplate.BackColor);
		mLayout.setLayoutParams(param);
		mLayout.setBackgroundColor(Color.parseColor("#"
				+ labelTemplate.BackColor));
		mLandScape = labelTemplate.Landscape; // 设置标签是否需要翻转
		// Stored for getIsReverse; nothing in this file changes the drawing according to it.
		mIsAntiClock = labelTemplate.Reverse; // 设置标签是否反向

		// Elements are added in LabelDicts order, so a later element draws over an earlier one
		// where they overlap. A Type matching none of the blocks below adds nothing. A missing
		// Type, or a missing Width, Height, Left, Top or BackColor key in a matched block, throws
		// NullPointerException.
		for (int i = 0; i < labelTemplate.LabelDicts.size(); i++) {

			TextView textView = null;
			lp = null;
			dics = labelTemplate.LabelDicts.get(i);
			String labelType = dics.get("Type");
			// A colorant list becomes a scrollable ListView with one row per colorant. It is added
			// to the layout inside this block rather than by the common addView at the end.
			if (labelType.equals("ColorantList")) { // 针对调色单
				int cx = UICommUtility.applyDimension(
						TYPE_UNIT,
						Double.parseDouble(dics.get("Width").toString()),
						dm);
				int cy = UICommUtility.applyDimension(
						TYPE_UNIT,
						Double.parseDouble(dics.get("Height").toString()),
						dm);
				lp = new RelativeLayout.LayoutParams(cx, cy);

				ListView listView = new ListView(context);

				// Every element is pinned to the parent's top-left corner, and its position comes
				// only from the margins. Left and Top are therefore absolute offsets in the
				// template's unit.
				lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

				lp.leftMargin = UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Left").toString()), dm);
				lp.topMargin = UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Top").toString()), dm);
				listView.setLayoutParams(lp);

				listView.setBackgroundColor(Color.parseColor("#"
						+ dics.get("BackColor").toString()));

				// 配方详细信息
				ArrayList<HashMap<String, Object>> mFormulaListViewItem = new ArrayList<HashMap<String, Object>>();
				// 自动配色配方详情
				if (attributes.ColorantList != null) {
					// 累计值
					double sumValue = 0.0d;
					// The Sum column is a running total in list order. Amounts 12.5 and 3.0 give
					// Sum values 12.5 and 15.5. When ColorantList is null, the ListView is added
					// with no adapter and shows no rows.
					for (ColorantInfo color : attributes.ColorantList) {
						HashMap<String, Object> itemFormula = new HashMap<String, Object>();

						itemFormula.put("Code", "" + color.ColorantCode);
						itemFormula.put("Name", color.ColorantName + "");
						sumValue += color.ColorantAmount;
						itemFormula
								.put("weights", ""
										+ LanguageLocal
												.ConvertDoubleToStringWithCurent(color.ColorantAmount));
						itemFormula.put("Sum", ""
								+ LanguageLocal
										.ConvertDoubleToStringWithCurent(sumValue));

						mFormulaListViewItem.add(itemFormula);
					}

					ColorantWeightListAdapter formulaAdapter = new ColorantWeightListAdapter(
							context, mFormulaListViewItem, 0);
					listView.setAdapter(formulaAdapter);

					// A transparent cache colour hint means the list's scrolling cache does not
					// paint a solid colour over the background set above.
					listView.setCacheColorHint(0);

				}

				// While a gesture is in progress the list asks its parents not to intercept
				// touches, so it can scroll inside a scrolling container. On ACTION_UP it releases
				// them. Returning false leaves normal ListView handling in place.
				listView.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP) {
							mLayout.requestDisallowInterceptTouchEvent(false);
						} else {
							mLayout.requestDisallowInterceptTouchEvent(true);
						}
						return false;
					}
				});

				mLayout.addView(listView);
			}
			// These three types share one text view builder. Only Data and Shop have their text
			// replaced below; Customer always shows the dictionary's Text.
			if (labelType.equals("Data") || labelType.equals("Customer")
					|| labelType.equals("Shop")) {
				int cx = UICommUtility.applyDimension(
						TYPE_UNIT,
						Double.parseDouble(dics.get("Width").toString()),
						dm);
				int cy = UICommUtility.applyDimension(
						TYPE_UNIT,
						Double.parseDouble(dics.get("Height").toString()),
						dm);
				lp = new RelativeLayout.LayoutParams(cx, cy);

				textView = new TextView(context);

				// The element's index in LabelDicts becomes the view id.
				textView.setId(i);

				// Gravity defaults to centred, and an unrecognised alignment string keeps that
				// default. OR-ing works because LEFT/RIGHT and TOP/BOTTOM contain the CENTER bits
				// of their axis. Center with Top gives 0x11|0x30 = 0x31, which is centred
				// horizontally and top-aligned.
				int gravityX = Gravity.CENTER;
				int gravityY = Gravity.CENTER;

				if (dics.get("AlignmentHorizontal").toString().equals("Center"))
					gravityX = Gravity.CENTER;

				if (dics.get("AlignmentHorizontal").toString().equals("Left"))
					gravityX = Gravity.LEFT;

				if (dics.get("AlignmentHorizontal").toString().equals("Right"))
					gravityX = Gravity.RIGHT;

				if (dics.get("AlignmentVertical").toString().equals("Center"))
					gravityY = Gravity.CENTER;

				if (dics.get("AlignmentVertical").toString().equals("Bottom"))
					gravityY = Gravity.BOTTOM;

				if (dics.get("AlignmentVertical").toString().equals("Top"))
					gravityY = Gravity.TOP;

				textView.setGravity(gravityX | gravityY);

				lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

				lp.leftMargin = UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Left").toString()), dm);
				lp.topMargin = UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Top").toString()), dm);
				textView.setLayoutParams(lp);

				// The TextView's width and height are set in pixels to the same values as its
				// layout params.
				textView.setWidth(UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Width").toString()), dm));
				textView.setHeight(UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Height").toString()), dm));

				// Text is kept to one line. The font size below is the template FontSize times
				// scale, plus 0.5, in sp.
				textView.setSingleLine(true);

				// 缩放比例
				textView.setTextSize(
						TypedValue.COMPLEX_UNIT_SP,
						(float) ((Double.parseDouble(dics.get("FontSize")
								.toString()) * scale) + 0.5));

				textView.setBackgroundColor(Color.parseColor("#"
						+ dics.get("BackColor").toString()));

				textView.setTextColor(Color.parseColor("#"
						+ dics.get("ForeColor").toString()));

				// The template's Text is the default; the Data and Shop branches below may
				// overwrite it.
				textView.setText(dics.get("Text").toString());

				// Bold is faked on the paint, and only for the exact value "Bold".
				textView.getPaint().setFakeBoldText(
						dics.get("FontWeight").toString().equals("Bold"));

				// With null attributes every Data and Shop element keeps its template Text.
				if (attributes != null) {
					if (labelType.equals("Data")) {
						// Each DataType is compared separately, and a value matching none of them
						// leaves the template Text. A missing DataType key throws
						// NullPointerException.
						String dataType = dics.get("DataType");
						if (dataType.equals("Brand")) {
							textView.setText(attributes.Brand);
						}
						if (dataType.equals("Product")) {
							textView.setText(attributes.Product);
						}
						if (dataType.equals("Manufacture")) {
							textView.setText(attributes.Manufacture);
						}
						if (dataType.equals("Auto")) {
							textView.setText(attributes.Auto);
						}
						if (dataType.equals("ColorDescription")) {
							textView.setText(attributes.ColorDescription);
						}
						if (dataType.equals("ColorType")) {
							textView.setText(attributes.ColorType);
						}
						if (dataType.equals("ColorCode")) {
							textView.setText(attributes.ColorCode);
						}
						if (dataType.equals("ColorName")) {
							textView.setText(attributes.ColorName);
						}
						if (dataType.equals("ColorNotes")) {
							textView.setText(attributes.ColorNotes);
						}
						if (dataType.equals("ColorDate")) {
							textView.setText(attributes.ColorDate);
						}
						if (dataType.equals("MixDate")) {
							textView.setText(attributes.MixDate);
						}
						if (dataType.equals("PrintDate")) {
							textView.setText(attributes.PrintDate);
						}
						if (dataType.equals("MixAmount")) {
							// The unit name is appended with no separator between it and the
							// amount.
							textView.setText(attributes.MixAmount
									+ attributes.UnitName);
						}
						if (dataType.equals("Layer")) {
							textView.setText(attributes.Layer);
						}
						if (dataType.equals("VOCRegulatory")) {
							textView.setText(attributes.VocReg);
						}
						if (dataType.equals("VOCActual")) {
							textView.setText(attributes.VocAct);
						}
					}

					if (labelType.equals("Shop")) {
						String dataType = dics.get("DataType");
						if (dataType.equals("ShopNumber")) {
							textView.setText(ApplicationSetting.Instance(
									context)
									.getGeneral_Shop_Infomation_Number()
									+ "");
						}
						if (dataType.equals("ShopName")) {
							textView.setText(ApplicationSetting.Instance(
									context).getGeneral_Shop_Infomation_Name()
									+ "");
						}
						if (dataType.equals("ShopAddress")) {
							textView.setText(ApplicationSetting.Instance(
									context)
									.getGeneral_Shop_Infomation_Address()
									+ "");
						}
						if (dataType.equals("ShopCellPhone")) {
							textView.setText(ApplicationSetting.Instance(
									context)
									.getGeneral_Shop_Infomation_PersonMobile()
									+ "");
						}
						// ShopContact and ShopPerson read the same setting, so both show the
						// contact person.
						if (dataType.equals("ShopContact")) {
							textView.setText(ApplicationSetting.Instance(
									context).getGeneral_Shop_Infomation_Person()
									+ "");
						}
						if (dataType.equals("ShopPhone")) {
							textView.setText(ApplicationSetting.Instance(
									context).getGeneral_Shop_Infomation_Phone()
									+ "");
						}
						if (dataType.equals("ShopPerson")) {
							textView.setText(ApplicationSetting.Instance(
									context).getGeneral_Shop_Infomation_Person()
									+ "");
						}

						// 从认证文件读取邮箱
						if (dataType.equals("Email")) {
							// The email is read from the Email child of the root element of an XML
							// file in the app's private "roamingstate/auth" directory. A missing
							// file, empty content, parse error or absent element leaves the
							// template Text, because every exception is swallowed.
							try {
								String fullName = mContext.getDir(
										"roamingstate", Context.MODE_PRIVATE)
										.getAbsolutePath()
										+ "/"
										+ "auth"
										+ "/"
										+ "Authentication.data";
								File file = new File(fullName);
								if (file.exists()) {
									String sql = FileIO.ReadAllText(file);
									if (sql != null && !sql.isEmpty()) {
										Document document = DocumentHelper
												.parseText(sql);
										Element xe = document.getRootElement();
										if (xe.elementText("Email") != null) {
											textView.setText(xe
													.elementText("Email"));
										}
									}
								}
							} catch (Exception ex) {

							}
						}

						// 从认证文件读取售后服务电话
						if (dataType.equals("ShopTel")) {
							// Same file and same fallback as the Email branch, reading
							// AfterSaleServicePhone instead. The file is read and parsed again for
							// each element that needs it.
							try {
								String fullName = mContext.getDir(
										"roamingstate", Context.MODE_PRIVATE)
										.getAbsolutePath()
										+ "/"
										+ "auth"
										+ "/"
										+ "Authentication.data";
								File file = new File(fullName);
								if (file.exists()) {
									String sql = FileIO.ReadAllText(file);
									if (sql != null && !sql.isEmpty()) {
										Document document = DocumentHelper
												.parseText(sql);
										Element xe = document.getRootElement();
										if (xe.elementText("AfterSaleServicePhone") != null) {
											textView.setText(xe
													.elementText("AfterSaleServicePhone"));
										}
									}
								}
							} catch (Exception ex) {

							}
						}
					}

				}
			}

			// Date and time elements use the same layout steps as text elements. Their font is
			// shrunk to 80%: FontSize 10 with scale 0.81075 gives 10*0.81075*0.8+0.5 ≈ 6.99 sp.
			if (labelType.equals("DateTime")) {

				int cx = UICommUtility.applyDimension(
						TYPE_UNIT,
						Double.parseDouble(dics.get("Width").toString()),
						dm);
				int cy = UICommUtility.applyDimension(
						TYPE_UNIT,
						Double.parseDouble(dics.get("Height").toString()),
						dm);
				lp = new RelativeLayout.LayoutParams(cx, cy);

				textView = new TextView(context);

				textView.setId(i);

				int gravityX = Gravity.CENTER;
				int gravityY = Gravity.CENTER;

				if (dics.get("AlignmentHorizontal").toString().equals("Center"))
					gravityX = Gravity.CENTER;

				if (dics.get("AlignmentHorizontal").toString().equals("Left"))
					gravityX = Gravity.LEFT;

				if (dics.get("AlignmentHorizontal").toString().equals("Right"))
					gravityX = Gravity.RIGHT;

				if (dics.get("AlignmentVertical").toString().equals("Center"))
					gravityY = Gravity.CENTER;

				if (dics.get("AlignmentVertical").toString().equals("Bottom"))
					gravityY = Gravity.BOTTOM;

				if (dics.get("AlignmentVertical").toString().equals("Top"))
					gravityY = Gravity.TOP;

				textView.setGravity(gravityX | gravityY);

				lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

				lp.leftMargin = UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Left").toString()), dm);
				lp.topMargin = UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Top").toString()), dm);
				textView.setLayoutParams(lp);

				textView.setWidth(UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Width").toString()), dm));
				textView.setHeight(UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Height").toString()), dm));

				textView.setSingleLine(true);

				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						(float) ((Double.parseDouble(dics.get("FontSize")
								.toString()) * scale) * .8 + 0.5));

				textView.setBackgroundColor(Color.parseColor("#"
						+ dics.get("BackColor").toString()));

				textView.setTextColor(Color.parseColor("#"
						+ dics.get("ForeColor").toString()));

				textView.setText(dics.get("Text").toString());

				textView.getPaint().setFakeBoldText(
						dics.get("FontWeight").toString().equals("Bold"));

				// DisplayKind "Time" shows only the time, and "DateTime" shows the date, a space
				// and the time. Any other value shows only the date. All formats follow the
				// device's locale settings.
				DateFormat sDateFormat = android.text.format.DateFormat
						.getDateFormat(mContext);
				if (dics.get("DisplayKind").toString().equals("Time")) {
					sDateFormat = android.text.format.DateFormat
							.getTimeFormat(mContext.getApplicationContext());
				}

				// The text is fixed to the moment showLabel runs, and it replaces the Text set
				// above.
				String currentDateTime = sDateFormat.format(new Date());
				if (dics.get("DisplayKind").toString().equals("DateTime")) {
					DateFormat Time = android.text.format.DateFormat
							.getTimeFormat(mContext.getApplicationContext());
					currentDateTime = currentDateTime + " "
							+ Time.format(new Date());
				}
				textView.setText(currentDateTime);

			}
			// Ellipses are custom views added directly inside this block. Stroke width is scaled
			// like font size and rounded by the +0.5 and cast: StrokeWidth 2 with scale 0.81075
			// gives 2.12, so 2.
			if (labelType.equals("Ellipse")) {
				int cx = UICommUtility.applyDimension(
						TYPE_UNIT,
						Double.parseDouble(dics.get("Width").toString()),
						dm);
				int cy = UICommUtility.applyDimension(
						TYPE_UNIT,
						Double.parseDouble(dics.get("Height").toString()),
						dm);
				lp = new RelativeLayout.LayoutParams(cx, cy);
				lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

				lp.leftMargin = UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Left").toString()), dm);
				lp.topMargin = UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Top").toString()), dm);

				// 直接绘制一个硬编码出来的椭圆形文本框
				OvalRectangleTextView myRect = new OvalRectangleTextView(
						context,
						0,
						0,
						(int) ((Double.parseDouble(dics.get("StrokeWidth")
								.toString()) * scale) + 0.5),
						dics.get("StrokeColor").toString(), dics
								.get("BackColor").toString());

				myRect.setLayoutParams(lp);

				myRect.setWidth(UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Width").toString()), dm));
				myRect.setHeight(UICommUtility.applyDimension(TYPE_UNIT, Double
						.parseDouble(dics.get("Height").toString()), dm));

				myRect.setBackgroundColor(Color.parseColor("#"
						+ dics.get("BackColor").toString()));

				mLayout.addView(myRect);
			}
			// Images are stretched with FIT_XY to the element box whatever the source's aspect
			// ratio.
			if (labelType.equals("Image")) {
				// 图片的的宽度高度之类
				int cx = UICommUtility.applyDimension(
						TYPE_UNIT,
						Double.parseDouble(dics.get("Width").toString()),
						dm);
				int cy = UICommUtility.applyDimension(
						TYPE_UNIT,
						Double.parseDouble(dics.get("Height").toString()),
						dm);
				lp = new RelativeLayout.LayoutParams(cx, cy);

				ImageView imageView = new ImageView(context);
				imageView.setId(i);

				imageView.setScaleType(ImageView.ScaleType.FIT_XY); // 完全填充对应的区域

				lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

				lp.leftMargin = UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Left").toString()), dm);
				lp.topMargin = UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Top").toString()), dm);
				imageView.setLayoutParams(lp);

				// 图片位于标签目录下
				String fullName = context.getDir("userdata",
						Context.MODE_PRIVATE).getPath()
						+ "/"
						+ LabelReader.GetLabelPathAndName(
								templateID,
								ApplicationSetting.Instance(context)
										.getGeneral_App_Language()) + "/"
						+ dics.get("FileName").toString();

				// The file is decoded at full size with no sampling. A missing file is swallowed,
				// and undecodable data gives a null bitmap; either way the empty ImageView is
				// still added.
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(fullName);
					Bitmap bitmap = BitmapFactory.decodeStream(fis);
					imageView.setImageBitmap(bitmap);
				} catch (FileNotFoundException e) {
				} finally {
					// The stream is closed in finally, whether or not decoding succeeded.
					if (fis != null) {
						try {
							fis.close();
						} catch (IOException e) {
						}
					}
				}

				mLayout.addView(imageView);
			}

			// A line is drawn as an empty TextView filled with BackColor, so its thickness is its
			// Width or Height. It is added by the common addView below.
			if (labelType.equals("Line")) {

				int cx = UICommUtility.applyDimension(
						TYPE_UNIT,
						Double.parseDouble(dics.get("Width").toString()),
						dm);
				int cy = UICommUtility.applyDimension(
						TYPE_UNIT,
						Double.parseDouble(dics.get("Height").toString()),
						dm);
				lp = new RelativeLayout.LayoutParams(cx, cy);

				textView = new TextView(context);

				lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

				lp.leftMargin = UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Left").toString()), dm);
				lp.topMargin = UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Top").toString()), dm);
				textView.setLayoutParams(lp);

				textView.setWidth(UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Width").toString()), dm));
				textView.setHeight(UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Height").toString()), dm));

				textView.setBackgroundColor(Color.parseColor("#"
						+ dics.get("BackColor").toString()));
			}
			// Price elements are built exactly like static text and show the template's Text
			// unchanged.
			if (labelType.equals("Price")) {
				int cx = UICommUtility.applyDimension(
						TYPE_UNIT,
						Double.parseDouble(dics.get("Width").toString()),
						dm);
				int cy = UICommUtility.applyDimension(
						TYPE_UNIT,
						Double.parseDouble(dics.get("Height").toString()),
						dm);
				lp = new RelativeLayout.LayoutParams(cx, cy);

				textView = new TextView(context);

				textView.setId(i);

				int gravityX = Gravity.CENTER;
				int gravityY = Gravity.CENTER;

				if (dics.get("AlignmentHorizontal").toString().equals("Center"))
					gravityX = Gravity.CENTER;

				if (dics.get("AlignmentHorizontal").toString().equals("Left"))
					gravityX = Gravity.LEFT;

				if (dics.get("AlignmentHorizontal").toString().equals("Right"))
					gravityX = Gravity.RIGHT;

				if (dics.get("AlignmentVertical").toString().equals("Center"))
					gravityY = Gravity.CENTER;

				if (dics.get("AlignmentVertical").toString().equals("Bottom"))
					gravityY = Gravity.BOTTOM;

				if (dics.get("AlignmentVertical").toString().equals("Top"))
					gravityY = Gravity.TOP;

				textView.setGravity(gravityX | gravityY);

				lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

				lp.leftMargin = UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Left").toString()), dm);
				lp.topMargin = UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Top").toString()), dm);
				textView.setLayoutParams(lp);

				textView.setWidth(UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Width").toString()), dm));
				textView.setHeight(UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Height").toString()), dm));

				textView.setSingleLine(true);

				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						(float) ((Double.parseDouble(dics.get("FontSize")
								.toString()) * scale) + 0.5));

				textView.setBackgroundColor(Color.parseColor("#"
						+ dics.get("BackColor").toString()));

				textView.setTextColor(Color.parseColor("#"
						+ dics.get("ForeColor").toString()));

				textView.setText(dics.get("Text").toString());

				textView.getPaint().setFakeBoldText(
						dics.get("FontWeight").toString().equals("Bold"));

			}

			// Rectangles are outlined custom views with a scaled stroke width, added directly
			// inside this block.
			if (labelType.equals("Rectangle")) {

				int cx = UICommUtility.applyDimension(
						TYPE_UNIT,
						Double.parseDouble(dics.get("Width").toString()),
						dm);
				int cy = UICommUtility.applyDimension(
						TYPE_UNIT,
						Double.parseDouble(dics.get("Height").toString()),
						dm);
				lp = new RelativeLayout.LayoutParams(cx, cy);
				lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

				lp.leftMargin = UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Left").toString()), dm);
				lp.topMargin = UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Top").toString()), dm);

				// StrokeColor is passed as the raw hex string from the template, without a '#'.
				MyRectangleTextView myRect = new MyRectangleTextView(
						context,
						(int) ((Double.parseDouble(dics.get("StrokeWidth")
								.toString()) * scale) + 0.5), dics.get(
								"StrokeColor").toString());

				myRect.setLayoutParams(lp);

				myRect.setWidth(UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Width").toString()), dm));
				myRect.setHeight(UICommUtility.applyDimension(TYPE_UNIT, Double
						.parseDouble(dics.get("Height").toString()), dm));

				myRect.setBackgroundColor(Color.parseColor("#"
						+ dics.get("BackColor").toString()));

				mLayout.addView(myRect);

			}

			if (labelType.equals("StaticText")) {
				int cx = UICommUtility.applyDimension(
						TYPE_UNIT,
						Double.parseDouble(dics.get("Width").toString()),
						dm);
				int cy = UICommUtility.applyDimension(
						TYPE_UNIT,
						Double.parseDouble(dics.get("Height").toString()),
						dm);
				lp = new RelativeLayout.LayoutParams(cx, cy);

				textView = new TextView(context);
				textView.setId(i);

				int gravityX = Gravity.CENTER;
				int gravityY = Gravity.CENTER;

				if (dics.get("AlignmentHorizontal").toString().equals("Center"))
					gravityX = Gravity.CENTER;

				if (dics.get("AlignmentHorizontal").toString().equals("Left"))
					gravityX = Gravity.LEFT;

				if (dics.get("AlignmentHorizontal").toString().equals("Right"))
					gravityX = Gravity.RIGHT;

				if (dics.get("AlignmentVertical").toString().equals("Center"))
					gravityY = Gravity.CENTER;

				if (dics.get("AlignmentVertical").toString().equals("Bottom"))
					gravityY = Gravity.BOTTOM;

				if (dics.get("AlignmentVertical").toString().equals("Top"))
					gravityY = Gravity.TOP;

				textView.setGravity(gravityX | gravityY);

				lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

				lp.leftMargin = UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Left").toString()), dm);
				lp.topMargin = UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Top").toString()), dm);
				textView.setLayoutParams(lp);

				textView.setWidth(UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Width").toString()), dm));
				textView.setHeight(UICommUtility.applyDimension(TYPE_UNIT,
						Double.parseDouble(dics.get("Height").toString()), dm));

				textView.setSingleLine(true);

				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						(float) ((Double.parseDouble(dics.get("FontSize")
								.toString()) * scale) + 0.5));

				textView.setBackgroundColor(Color.parseColor("#"
						+ dics.get("BackColor").toString()));

				textView.setTextColor(Color.parseColor("#"
						+ dics.get("ForeColor").toString()));

				textView.setText(dics.get("Text").toString());

				textView.getPaint().setFakeBoldText(
						dics.get("FontWeight").toString().equals("Bold"));

			}

			// Only the types that build a TextView reach this step; the list, ellipse, image and
			// rectangle branches add their views themselves.
			if (textView != null) {

				mLayout.addView(textView);
			}
			// Runs after every element, not once after the loop.
			mLayout.invalidate();
			mLayout.requestFocus();
		}
	}

	/**
	 * Returns null if showLabel has never run. With nNeedLayout set, the layout is measured and
	 * placed at 0,0 with size mRlWidth x mRlHeight, so a view not laid out on screen still gets
	 * bounds. The returned bitmap is the view's own drawing cache, which the next showLabel
	 * destroys.
	 */
	public static Bitmap getLayoutBitmap(boolean nNeedLayout) {
		if (mLayout != null) {
			if (nNeedLayout) {
				mLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
						View.MeasureSpec.makeMeasureSpec(0,
								View.MeasureSpec.UNSPECIFIED));
				mLayout.layout(0, 0, mRlWidth, mRlHeight);
			}
			mLayout.buildDrawingCache(true);
			return mLayout.getDrawingCache();
		} else
			return null;
	}

	/**
	 * Page width in whole millimetres, as truncated by showLabel or set below.
	 */
	public static int getPageWidth() {
		return mPageWidth;
	}

	/**
	 * A value set here lasts only until the next showLabel call recomputes it.
	 */
	public static void setPageWidth(int value) {
		mPageWidth = value;
	}

	public static int getPageHeight() {
		return mPageHeight;
	}

	public static void setPageHeight(int value) {
		mPageHeight = value;
	}

	// 获得标签纸的Gap
	public static int getGap() {
		// Gap in whole millimetres from the last showLabel call. It is left unchanged if the
		// conversion threw.
		return mGap;
	}

	// 获得标签的反相与否
	public static boolean getIsReverse() {
		// Returns the template's Reverse flag from the last showLabel call.
		return mIsAntiClock;
	}

	// 根据目标宽高计算图片的采样率
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// For a 1600x960 source and 400x240 target both ratios are 4, so the result is 4. For
		// 1000x300 the height ratio rounds 1.25 to 1 and the width ratio rounds 2.5 to 3, so the
		// smaller value 1 is returned. A source within both limits keeps 1.
		if (height > reqHeight || width > reqWidth) {
			// 计算出实际宽高和目标宽高的比率
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
			inSampleSize = (heightRatio < widthRatio) ? heightRatio
					: widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * Decoding runs in two passes. The first pass only reads the image size into options, then the
	 * sample size is computed for a 400x240 target and the second pass decodes for real. The
	 * decoder rounds a non-power-of-two sample size down, so 3 decodes as 2. An undecodable file
	 * gives null.
	 */
	public static Bitmap getSmallBitmap(String filePath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, 400,
				240);
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	// 这里为了zxing生成一维码而来
	private static Bitmap CreateOneDCode(String content, BarcodeFormat type,
			int wwidth, int hheight) {
		// 生成一维码
		Bitmap mBitmap = null;
		try {
			MultiFormatWriter writer = new MultiFormatWriter();
			BitMatrix matrix = writer.encode(content, type, wwidth, hheight);
			int width = matrix.getWidth();
			int height = matrix.getHeight();
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (matrix.get(x, y)) {
						// Set modules become opaque black. Unset pixels keep the array's default
						// 0, which is fully transparent rather than white.
						pixels[y * width + x] = 0xff000000;
					}
				}
			}
			// 产生bitmap，并且把pixels里面的点着色
			mBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			mBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		} catch (WriterException e) {
		} catch (Exception e) {
		}
		return mBitmap;
	}

}
