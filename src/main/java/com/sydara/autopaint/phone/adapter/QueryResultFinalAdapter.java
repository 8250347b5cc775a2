/*
 * Binds one query-result row per list position, filling a recycled view holder with an item's
 * manufacturer, auto, color code, year, color description and source, and styling the whole row by
 * whether the item has a formula. Two boolean preferences read once in the constructors decide
 * which text rows appear, while the formula_type preference, read on each bind, decides whether a
 * star rating and comment count are shown. Each row shows either a remote image loaded through
 * Glide or, when the item has no usable image URL, a solid swatch tinted from its six-character
 * RGB hex string. Flags on the item toggle two marker icons that share one background view.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.sydara.autopaint.phone.model.FinalResultListBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.widget.StarBar;

import java.util.List;

/**
 * List adapter over FinalResultListBean.DataBean items whose only override is getView, relying on
 * AdapterBase for the item list, getItem and the layout inflater.
 */
public class QueryResultFinalAdapter extends AdapterBase<FinalResultListBean.DataBean>{

    /**
     * Holds the child views of one inflated row so that findViewById runs once per row view rather
     * than on every bind.
     */
    private static class ViewHolder {

        private TextView tv_result_review01;
        private TextView tv_result_review02;
        private TextView tv_result_review03;
        private TextView tv_result_review04;
        private ImageView iv_result_img;
        private ImageView iv_has_deviratecolor;
        private ImageView iv_has_customcolor;
        private View view_bg_has_deviratecolor;
        private CardView cardview_query_final;
        private TextView tv_item_title_maker;
        private StarBar sb_formula_average_grade;
        private TextView tv_count_commont;
        private TextView tv_item_fy_1;
        private TextView tv_item_fy_2;
        private TextView tv_item_fy_3;
        private TextView tv_item_fy_4;
        private TextView tv_item_fy_source;
        private TextView tv_item_fy_11;
        private ImageView iv_item_img1;
        private ImageView iv_item_img2;
        private ImageView iv_item_img3;
        private ImageView iv_item_img4;
        private ImageView iv_item_imgsource;
        private ImageView iv_item_img11;
        private LinearLayout ll_item_review01;
        private LinearLayout ll_item_review03;
        private LinearLayout ll_item_review04;
        private LinearLayout ll_item_source;
        private LinearLayout ll_item_review011;
        private FrameLayout fl_item_color_change;
        private TextView tv_result_review011;
        private TextView tv_result_source;
        private ImageView iv_count_commont;
    }

    /**
     * Kept for the preference lookups in getView and as the Glide context for image loading.
     */
    private Context context;
    /**
     * Set only by the list-taking constructor, which also passes the same list to the base class.
     */
    List<FinalResultListBean.DataBean> mList;

    private int mPosition;
    /**
     * The initializer value true is always replaced in both constructors by the stored preference,
     * which defaults to false when absent.
     */
    private Boolean IsOpenALPSPage = true;
    /**
     * Read once at construction, so a later change to the stored preference has no effect until a
     * new adapter is built.
     */
    private Boolean result_specific = false;

    public QueryResultFinalAdapter(Context pContext) {
        super(pContext);
        context =pContext;
        IsOpenALPSPage = PrefUtils.getBoolean(pContext, "IsOpenALPSPage", false);
        result_specific = PrefUtils.getBoolean(context, "result_specific", false);
    }

    public QueryResultFinalAdapter(Context pContext, List<FinalResultListBean.DataBean> pList) {
        super(pContext, pList);
        context =pContext;
        mList = pList;
        IsOpenALPSPage = PrefUtils.getBoolean(pContext, "IsOpenALPSPage", false);
        result_specific = PrefUtils.getBoolean(context, "result_specific", false);
    }

    /**
     * Fills one row: reuses or inflates the row view, then sets labels, section visibility, colors
     * and icons, the rating block, marker icons, texts and finally the image or color swatch.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder _Holder;
        mPosition = position;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views cached in a holder stored as the view's tag; otherwise the tag holds the holder
        // built earlier.
        if (convertView == null) {
            _Holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_query_oem_final_result, parent, false);
            _Holder.tv_result_review01 = (TextView) convertView.findViewById(R.id.tv_result_review01);
            _Holder.tv_result_review02 = (TextView) convertView.findViewById(R.id.tv_result_review02);
            _Holder.tv_result_review03 = (TextView) convertView.findViewById(R.id.tv_result_review03);
            _Holder.tv_result_review04 = (TextView) convertView.findViewById(R.id.tv_result_review04);
            _Holder.fl_item_color_change = (FrameLayout) convertView.findViewById(R.id.fl_item_color_change);
            _Holder.iv_result_img = (ImageView) convertView.findViewById(R.id.iv_result_img);
            _Holder.iv_has_deviratecolor = (ImageView) convertView.findViewById(R.id.iv_has_deviratecolor);
            _Holder.iv_has_customcolor = (ImageView) convertView.findViewById(R.id.iv_has_customcolor);
            _Holder.view_bg_has_deviratecolor = convertView.findViewById(R.id.view_bg_has_deviratecolor);

            _Holder.tv_item_title_maker = (TextView) convertView.findViewById(R.id.tv_item_title_maker);
            _Holder.sb_formula_average_grade = (StarBar) convertView.findViewById(R.id.sb_formula_average_grade);
            _Holder.tv_count_commont = (TextView) convertView.findViewById(R.id.tv_count_commont);
            _Holder.iv_count_commont = (ImageView) convertView.findViewById(R.id.iv_count_commont);


            _Holder.tv_item_fy_1 = (TextView) convertView.findViewById(R.id.tv_item_fy_1);
            _Holder.tv_item_fy_2 = (TextView) convertView.findViewById(R.id.tv_item_fy_2);
            _Holder.tv_item_fy_3 = (TextView) convertView.findViewById(R.id.tv_item_fy_3);
            _Holder.tv_item_fy_4 = (TextView) convertView.findViewById(R.id.tv_item_fy_4);
            _Holder.iv_item_img1 = (ImageView) convertView.findViewById(R.id.iv_item_img1);
            _Holder.iv_item_img2 = (ImageView) convertView.findViewById(R.id.iv_item_img2);
            _Holder.iv_item_img3 = (ImageView) convertView.findViewById(R.id.iv_item_img3);
            _Holder.iv_item_img4 = (ImageView) convertView.findViewById(R.id.iv_item_img4);
            _Holder.ll_item_review01 = (LinearLayout) convertView.findViewById(R.id.ll_item_review01);
            _Holder.ll_item_review03 = (LinearLayout) convertView.findViewById(R.id.ll_item_review03);
            _Holder.ll_item_review04 = (LinearLayout) convertView.findViewById(R.id.ll_item_review04);

            _Holder.ll_item_source = (LinearLayout) convertView.findViewById(R.id.ll_item_source);
            _Holder.ll_item_review011 = (LinearLayout) convertView.findViewById(R.id.ll_item_review011);
            _Holder.tv_item_fy_source = (TextView) convertView.findViewById(R.id.tv_item_fy_source);
            _Holder.tv_result_source = (TextView) convertView.findViewById(R.id.tv_result_source);
            _Holder.tv_item_fy_11 = (TextView) convertView.findViewById(R.id.tv_item_fy_11);
            _Holder.tv_result_review011 = (TextView) convertView.findViewById(R.id.tv_result_review011);
            _Holder.iv_item_imgsource = (ImageView) convertView.findViewById(R.id.iv_item_imgsource);
            _Holder.iv_item_img11 = (ImageView) convertView.findViewById(R.id.iv_item_img11);

            convertView.setTag(_Holder);
        } else {
            _Holder = (ViewHolder) convertView.getTag();
        }
        // Every setter below runs on each bind, including for recycled rows, so each view's state
        // is set again rather than inherited from the previously bound item.
        FinalResultListBean.DataBean model = getItem(position);
        // Each label is looked up by section and key with an English fallback, and a colon is
        // appended; the fy_11 label reuses the same key as fy_1 but with a different fallback
        // text.
        _Holder.tv_item_fy_1.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_auto", "Car model")+":");
        _Holder.tv_item_fy_2.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_standart", "Color code")+":");
        _Holder.tv_item_fy_3.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_year", "Year")+":");
        _Holder.tv_item_fy_4.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_des", "Color description")+":");
        _Holder.tv_item_fy_source.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_source", "Source")+":");
        _Holder.tv_item_fy_11.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_auto", "Auto")+":");
        // Only when both preferences are true are the source and review011 rows shown and the
        // review01 and review03 rows hidden; in every other case the source and review011 rows are
        // hidden and review01 and review03 are left as inflated.
        if (IsOpenALPSPage) {
            if (result_specific) {
                _Holder.ll_item_review01.setVisibility(View.GONE);
                _Holder.ll_item_review03.setVisibility(View.GONE);
                _Holder.ll_item_source.setVisibility(View.VISIBLE);
                _Holder.ll_item_review011.setVisibility(View.VISIBLE);

            } else {
                _Holder.ll_item_source.setVisibility(View.GONE);
                _Holder.ll_item_review011.setVisibility(View.GONE);
            }
        } else {
            _Holder.ll_item_source.setVisibility(View.GONE);
            _Holder.ll_item_review011.setVisibility(View.GONE);
        }

        // Items with a formula get the darker text color and the light icon set, while items
        // without one get the lighter grey text color and the grey icon set, so the row as a whole
        // reads as enabled or dimmed.
        if (model.isIsExistFormula()) {//有配方

            _Holder.tv_result_review01.setTextColor(Color.parseColor("#333333"));
            _Holder.tv_result_review02.setTextColor(Color.parseColor("#333333"));
            _Holder.tv_result_review03.setTextColor(Color.parseColor("#333333"));
            _Holder.tv_result_review04.setTextColor(Color.parseColor("#333333"));
            _Holder.tv_result_source.setTextColor(Color.parseColor("#333333"));
            _Holder.tv_result_review011.setTextColor(Color.parseColor("#333333"));
            _Holder.tv_item_title_maker.setTextColor(Color.parseColor("#333333"));


            _Holder.tv_item_fy_1.setTextColor(Color.parseColor("#333333"));
            _Holder.tv_item_fy_2.setTextColor(Color.parseColor("#333333"));
            _Holder.tv_item_fy_3.setTextColor(Color.parseColor("#333333"));
            _Holder.tv_item_fy_4.setTextColor(Color.parseColor("#333333"));
            _Holder.tv_item_fy_source.setTextColor(Color.parseColor("#333333"));
            _Holder.tv_item_fy_11.setTextColor(Color.parseColor("#333333"));

            _Holder.iv_item_img1.setBackgroundResource(R.drawable.ic_result_auto_light);
            _Holder.iv_item_img2.setBackgroundResource(R.drawable.ic_result_colorcode_light);
            _Holder.iv_item_img3.setBackgroundResource(R.drawable.ic_result_year_light);
            _Holder.iv_item_img4.setBackgroundResource(R.drawable.ic_result_colordes_light);
            _Holder.iv_item_imgsource.setBackgroundResource(R.drawable.ic_result_source_light);
            _Holder.iv_item_img11.setBackgroundResource(R.drawable.ic_result_auto_light);
        } else {

            _Holder.tv_result_review01.setTextColor(Color.parseColor("#ff999999"));
            _Holder.tv_result_review02.setTextColor(Color.parseColor("#ff999999"));
            _Holder.tv_result_review03.setTextColor(Color.parseColor("#ff999999"));
            _Holder.tv_result_review04.setTextColor(Color.parseColor("#ff999999"));

            _Holder.tv_result_source.setTextColor(Color.parseColor("#ff999999"));
            _Holder.tv_result_review011.setTextColor(Color.parseColor("#ff999999"));
            _Holder.tv_item_title_maker.setTextColor(Color.parseColor("#ff999999"));


            _Holder.tv_item_fy_1.setTextColor(Color.parseColor("#ff999999"));
            _Holder.tv_item_fy_2.setTextColor(Color.parseColor("#ff999999"));
            _Holder.tv_item_fy_3.setTextColor(Color.parseColor("#ff999999"));
            _Holder.tv_item_fy_4.setTextColor(Color.parseColor("#ff999999"));
            _Holder.tv_item_fy_source.setTextColor(Color.parseColor("#ff999999"));
            _Holder.tv_item_fy_11.setTextColor(Color.parseColor("#ff999999"));

            _Holder.iv_item_img1.setBackgroundResource(R.drawable.ic_result_autoe_grey);
            _Holder.iv_item_img2.setBackgroundResource(R.drawable.ic_result_colorcode_grey);
            _Holder.iv_item_img3.setBackgroundResource(R.drawable.ic_result_year_grey);
            _Holder.iv_item_img4.setBackgroundResource(R.drawable.ic_result_colordes_grey);
            _Holder.iv_item_imgsource.setBackgroundResource(R.drawable.ic_result_source_grey);
            _Holder.iv_item_img11.setBackgroundResource(R.drawable.ic_result_autoe_grey);
        }
        // Looked up on every bind with a default of "1"; only the value "8" shows the read-only
        // star bar and the comment count with its icon.
        String formula_type=PrefUtils.getString(context, "formula_type", "1");
        if ("8".equals(formula_type)){
            _Holder.sb_formula_average_grade.setStarCanClick(false);
            _Holder.sb_formula_average_grade.setVisibility(View.VISIBLE);
            _Holder.iv_count_commont.setVisibility(View.VISIBLE);
            _Holder.tv_count_commont.setVisibility(View.VISIBLE);
            // The average grade arrives as a string and is parsed to a float for the star bar; for
            // example "4.5" sets a mark of 4.5.
            _Holder.sb_formula_average_grade.setStarMark(Float.parseFloat(model.getAvgGrade()));
            // Prefixing an empty string turns the numeric comment count into text, so the int
            // overload of setText, which would treat it as a resource id, is not used.
            _Holder.tv_count_commont.setText(""+model.getCommentCount());
        }else {
            _Holder.sb_formula_average_grade.setVisibility(View.GONE);
            _Holder.iv_count_commont.setVisibility(View.GONE);
            _Holder.tv_count_commont.setVisibility(View.GONE);
        }
        // The derivate-color flag sets both its own icon and the shared background view.
        if (model.isIsExistDerivateColor()){
            _Holder.iv_has_deviratecolor.setVisibility(View.VISIBLE);
            _Holder.view_bg_has_deviratecolor.setVisibility(View.VISIBLE);
        }else {
            _Holder.iv_has_deviratecolor.setVisibility(View.GONE);
            _Holder.view_bg_has_deviratecolor.setVisibility(View.GONE);
        }
        // The background view is shared by both markers, so with no custom color it is hidden only
        // if there is also no derivate color; for example, derivate true and custom false leaves
        // the background visible from the step above.
        if (model.isIsExistCustomColor()){
            _Holder.iv_has_customcolor.setVisibility(View.VISIBLE);
            _Holder.view_bg_has_deviratecolor.setVisibility(View.VISIBLE);
        }else{
            _Holder.iv_has_customcolor.setVisibility(View.GONE);
            if (!model.isIsExistDerivateColor()){
                _Holder.view_bg_has_deviratecolor.setVisibility(View.GONE);
            }
        }
        // String concatenation makes a null field display as the text "null" rather than failing.
        _Holder.tv_item_title_maker.setText(model.getManufacture()+"");
        _Holder.tv_result_review01.setText(""+model.getAuto());
        _Holder.tv_result_review011.setText(""+model.getAuto());
        _Holder.tv_result_review02.setText(""+model.getStandardCode());
        _Holder.tv_result_review03.setText(""+model.getYear());
        _Holder.tv_result_review04.setText(""+model.getColorDescribe());
        _Holder.tv_result_source.setText(""+model.getFormulaSource());
        // An image URL counts as usable only when it is non-null, non-empty and not the literal
        // text "null"; such an image is center-cropped with no animation into the row image view.
        if (model.getShowImgUrl()!=null && !"".equals(model.getShowImgUrl()) && !"null".equals(model.getShowImgUrl())){
            Glide.with(context)
                    .load(model.getShowImgUrl())
                    .centerCrop()
                    .dontAnimate()
                    .into(_Holder.iv_result_img);
            _Holder.iv_result_img.setVisibility(View.VISIBLE);
        }else{
            _Holder.iv_result_img.setVisibility(View.GONE);
            // The frame background must be a GradientDrawable, and mutate gives this view its own
            // drawable state so that tinting one row does not recolor other views built from the
            // same resource.
            GradientDrawable gd = (GradientDrawable) _Holder.fl_item_color_change.getBackground().mutate();
            // The trimmed RGB string must be exactly six characters, and a "#" is prepended to
            // make a color; for example " FF8800 " becomes #FF8800, while "FFF" or an empty string
            // falls back to black.
            if ("".equals(model.getRgb().trim().toString()) || model.getRgb().trim().toString().length() != 6) {
                gd.setColor(Color.parseColor("#000000"));
            } else {
                gd.setColor(Color.parseColor("#"+model.getRgb().trim().toString()));
            }
        }
        return convertView;
    }
}
