package com.sydara.autopaint.phone.reduced.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.sydara.autopaint.phone.adapter.ChooseMoreColorantsItemAdapter;
import com.sydara.autopaint.phone.adapter.SaveLayorListAdater;
import com.sydara.autopaint.phone.model.SaveFormulaInitBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.ColorPickerDialog;
import com.sydara.autopaint.phone.widget.RoundTextView;
import java.util.List;

/**
 * @className: 保存调色方案
 */
public class EditCustomFormulaActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener,
        CompoundButton.OnCheckedChangeListener {
    private LinearLayout ll_save_content;
    private TextView tv_save_brand, tv_save_product, tv_save_maker, tv_save_year, tv_save_color_group, tv_save_color_type, tv_save_auto,
            tv_save_colorrants, tv_add_layor, tv_layor_num01, tv_layor_num02, tv_layor_num03, tv_reduce_layor, tv_fy_choose, tv_save_standard_color,
            tv_save_customer;
    private RoundTextView tv_save_rgb; //添加颜色
    private EditText et_save_colordes;
    private ImageView iv_delete_layor01, iv_delete_layor02, iv_delete_layor03;
    private LinearLayout fl_save_brand_click, fl_save_product_click, fl_save_colordes_click, fl_save_rgb_click, fl_save_maker_click, fl_save_auto_click,
            fl_save_standard_color_click, fl_save_year_click, fl_save_color_group_click, fl_save_color_type_click, fl_save_customer_click, fl_save_colorrants_click;
    private FrameLayout fl_save_innercolor_click;
    private ListView lv_save_layor01, lv_save_layor02, lv_save_layor03;
    private SaveLayorListAdater saveLayor01Adapter = null;
    private SaveLayorListAdater saveLayor02Adapter = null;
    private SaveLayorListAdater saveLayor03Adapter = null;


    private int layerSize;
    List<SaveFormulaInitBean.DataBean.ColorantsBean> colorantsAdapterData02, colorantsAdapterData03;
    private int mCurrLayorPosition;//当前所显示的层索引
    private String colorTextValue;

    List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantCopyData2, ColorantCopyData3;
    public List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantMoreBeanInit1, ColorantMoreBeanInit2, ColorantMoreBeanInit3;

    ChooseMoreColorantsItemAdapter moreColorantItemAdapter1, moreColorantItemAdapter2, moreColorantItemAdapter3;

    /**
     * 添加自定义调色公式视图
     */
    private void initAddFormulaView() {
        initFyLanguage();

        // ll_save_content and tv_fy_choose are not looked up in this method, so both must already
        // be bound before it runs.
        ll_save_content.setVisibility(View.VISIBLE);

        tv_save_brand = findViewById(R.id.tv_save_brand);
        tv_save_product = findViewById(R.id.tv_save_product);

        et_save_colordes = findViewById(R.id.et_save_colordes);

        tv_save_rgb = findViewById(R.id.tv_save_rgb);
        TextView tv_save_rgb1 = findViewById(R.id.tv_save_rgb1);
        tv_save_maker = findViewById(R.id.tv_save_maker);
        tv_save_auto = findViewById(R.id.tv_save_auto);
        tv_save_standard_color = findViewById(R.id.tv_save_standard_color);
        tv_save_year = findViewById(R.id.tv_save_year);
        tv_save_color_group = findViewById(R.id.tv_save_color_group);
        tv_save_color_type = findViewById(R.id.tv_save_color_type);
        tv_save_customer = findViewById(R.id.tv_save_customer);
        tv_save_colorrants = findViewById(R.id.tv_save_colorrants);
        tv_reduce_layor = findViewById(R.id.tv_reduce_layor);
        tv_add_layor = findViewById(R.id.tv_add_layor);
        tv_layor_num01 = findViewById(R.id.tv_layor_num01);
        tv_layor_num02 = findViewById(R.id.tv_layor_num02);
        tv_layor_num03 = findViewById(R.id.tv_layor_num03);
        iv_delete_layor01 = findViewById(R.id.iv_delete_layor01);
        iv_delete_layor02 = findViewById(R.id.iv_delete_layor02);
        iv_delete_layor03 = findViewById(R.id.iv_delete_layor03);
        lv_save_layor01 = findViewById(R.id.lv_save_layor01);
        lv_save_layor02 = findViewById(R.id.lv_save_layor02);
        lv_save_layor03 = findViewById(R.id.lv_save_layor03);

        tv_layor_num01.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_first_layor", "First layer"));
        tv_layor_num02.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_second_layor", "Second layer"));
        tv_layor_num03.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_third_layor", "Third layer"));

        TextView tv_layor_fy_colorrants_code = findViewById(R.id.tv_layor_fy_colorrants_code);
        TextView tv_layor_fy_colorrants_name = findViewById(R.id.tv_layor_fy_colorrants_name);
        TextView tv_layor_fy_colorrants_amount = findViewById(R.id.tv_layor_fy_colorrants_amount);

        // The colour swatch view draws on a software layer instead of the hardware one.
        tv_save_rgb.setLayerType(RoundTextView.LAYER_TYPE_SOFTWARE, null);
        // The background of tv_save_rgb1 must be a GradientDrawable (a shape drawable), or this
        // cast throws.
        GradientDrawable gd = (GradientDrawable) tv_save_rgb1.getBackground();
        // The swatch starts as pure green with a 10-pixel corner radius until a colour is picked.
        gd.setColor(Color.parseColor("#00ff00"));
        gd.setCornerRadius(10);

        //表单内容多语言
        tv_save_colorrants.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_colorants", "Colorant"));
        tv_fy_choose.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_choose", "Please select"));
        tv_save_brand.setHint(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_brand", "Product series"));
        tv_save_product.setHint(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_product", "Product series"));
        tv_save_maker.setHint(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_maker", "Manufacturer"));
        tv_save_auto.setHint(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_auto", "Car model"));
        et_save_colordes.setHint(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_color_des", "Description"));
        tv_save_standard_color.setHint(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_colorcode", "Color code"));
        tv_save_color_group.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_colorgroup", "Color group"));
        tv_save_color_type.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_colortype", "Color type"));
        tv_save_year.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_year", "Year"));
        tv_save_customer.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_customer", "Customer"));
        tv_save_colorrants.setHint(UICommUtility.getTranslateControlValue("SaveFormula", "Lbl_choose_semu", "Please select colorant"));
        tv_layor_fy_colorrants_code.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_semu_code", "Colorant code"));
        tv_layor_fy_colorrants_name.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_semu_name", "Colorant name"));
        tv_layor_fy_colorrants_amount.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_semu_ammount", "Colorant amount"));


        //调色描述
        et_save_colordes.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_save_colordes.setCursorVisible(true);

                } else {
                    et_save_colordes.setCursorVisible(false);
                }
            }
        });

        //添加层次点击事件
        tv_add_layor.setOnClickListener(new View.OnClickListener() {
            // A layer can be added only when the current top layer already holds at least one
            // colorant. Three layers is the most allowed.
            @Override
            public void onClick(View v) {
                // layerSize 3 is the upper bound. Adding past it only shows a message.
                if (layerSize == 3) {
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000006", "You can only add up to three layers"), new Object[0]);
                    return;
                }

                // Going from one layer to two needs colorants in layer 1. The new layer becomes
                // the selected tab.
                if (layerSize == 1) {

                    if (saveLayor01Adapter != null && saveLayor01Adapter.getList().size() > 0) {

                    } else {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"), new Object[0]);
                        return;
                    }
                    mCurrLayorPosition = 2;
                    layerSize += 1;
                    // The layer-2 adapter is created once and reused after that. Deleting layer 2
                    // empties its list but keeps the adapter.
                    if (saveLayor02Adapter == null) {
                        saveLayor02Adapter = new SaveLayorListAdater(colorantsAdapterData02, mContext, 2);
                        lv_save_layor02.setAdapter(saveLayor02Adapter);
                    }

                    // The selected tab uses bg_layors_sel with white text. The other tabs use
                    // bg_layors_nor with #333333 text.
                    tv_layor_num01.setBackgroundResource(R.drawable.bg_layors_nor);
                    tv_layor_num02.setBackgroundResource(R.drawable.bg_layors_sel);
                    tv_layor_num03.setBackgroundResource(R.drawable.bg_layors_nor);

                    tv_layor_num01.setTextColor(Color.parseColor("#333333"));
                    tv_layor_num02.setTextColor(Color.parseColor("#ffffff"));
                    tv_layor_num03.setTextColor(Color.parseColor("#333333"));

                    // Only the headers of layers that exist are shown. Here that is layers 1 and
                    // 2.
                    tv_layor_num01.setVisibility(View.VISIBLE);
                    tv_layor_num02.setVisibility(View.VISIBLE);
                    tv_layor_num03.setVisibility(View.GONE);

                    lv_save_layor01.setVisibility(View.GONE);
                    lv_save_layor02.setVisibility(View.VISIBLE);
                    lv_save_layor03.setVisibility(View.GONE);

                    iv_delete_layor01.setVisibility(View.GONE);
                    iv_delete_layor02.setVisibility(View.VISIBLE);
                    iv_delete_layor03.setVisibility(View.GONE);

                } else if (layerSize == 2) {

                    // Going from two layers to three needs colorants in layer 2.
                    if (saveLayor02Adapter != null && saveLayor02Adapter.getList().size() > 0) {

                    } else {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000003", "Please add colorant in the second layer first"), new Object[0]);
                        return;
                    }

                    mCurrLayorPosition = 3;
                    layerSize += 1;
                    // The layer-3 adapter is also created only once, on the first time layer 3 is
                    // added.
                    if (saveLayor03Adapter == null) {
                        saveLayor03Adapter = new SaveLayorListAdater(colorantsAdapterData03, mContext, 3);
                        lv_save_layor03.setAdapter(saveLayor03Adapter);
                    }
                    tv_layor_num01.setBackgroundResource(R.drawable.bg_layors_nor);
                    tv_layor_num02.setBackgroundResource(R.drawable.bg_layors_nor);
                    tv_layor_num03.setBackgroundResource(R.drawable.bg_layors_sel);

                    tv_layor_num01.setTextColor(Color.parseColor("#333333"));
                    tv_layor_num02.setTextColor(Color.parseColor("#333333"));
                    tv_layor_num03.setTextColor(Color.parseColor("#ffffff"));

                    tv_layor_num01.setVisibility(View.VISIBLE);
                    tv_layor_num02.setVisibility(View.VISIBLE);
                    tv_layor_num03.setVisibility(View.VISIBLE);

                    lv_save_layor01.setVisibility(View.GONE);
                    lv_save_layor02.setVisibility(View.GONE);
                    lv_save_layor03.setVisibility(View.VISIBLE);


                } else if (layerSize < 0) {
                    mCurrLayorPosition = 1;
                    layerSize = 1;

                    tv_layor_num01.setBackgroundResource(R.drawable.bg_layors_sel);
                    tv_layor_num02.setBackgroundResource(R.drawable.bg_layors_nor);
                    tv_layor_num03.setBackgroundResource(R.drawable.bg_layors_nor);

                    tv_layor_num01.setTextColor(Color.parseColor("#ffffff"));
                    tv_layor_num02.setTextColor(Color.parseColor("#333333"));
                    tv_layor_num03.setTextColor(Color.parseColor("#333333"));

                    tv_layor_num01.setVisibility(View.VISIBLE);
                    tv_layor_num02.setVisibility(View.GONE);
                    tv_layor_num03.setVisibility(View.GONE);

                    lv_save_layor01.setVisibility(View.VISIBLE);
                    lv_save_layor02.setVisibility(View.GONE);
                    lv_save_layor03.setVisibility(View.GONE);
                }
            }
        });

        //第一层
        tv_layor_num01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the tab that is already selected does nothing.
                if (mCurrLayorPosition == 1) {
                    return;
                }

                // Switching tabs changes only the selection and which list is visible. layerSize
                // stays the same.
                mCurrLayorPosition = 1;
                tv_layor_num01.setBackgroundResource(R.drawable.bg_layors_sel);
                tv_layor_num02.setBackgroundResource(R.drawable.bg_layors_nor);
                tv_layor_num03.setBackgroundResource(R.drawable.bg_layors_nor);
                tv_layor_num01.setTextColor(Color.parseColor("#ffffff"));
                tv_layor_num02.setTextColor(Color.parseColor("#333333"));
                tv_layor_num03.setTextColor(Color.parseColor("#333333"));
                lv_save_layor01.setVisibility(View.VISIBLE);
                lv_save_layor02.setVisibility(View.GONE);
                lv_save_layor03.setVisibility(View.GONE);
            }
        });

        //第二层
        tv_layor_num02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same tab switch as for layer 1, applied to layer 2.
                if (mCurrLayorPosition == 2) {
                    return;
                }
                mCurrLayorPosition = 2;

                tv_layor_num01.setBackgroundResource(R.drawable.bg_layors_nor);
                tv_layor_num02.setBackgroundResource(R.drawable.bg_layors_sel);
                tv_layor_num03.setBackgroundResource(R.drawable.bg_layors_nor);

                tv_layor_num01.setTextColor(Color.parseColor("#333333"));
                tv_layor_num02.setTextColor(Color.parseColor("#ffffff"));
                tv_layor_num03.setTextColor(Color.parseColor("#333333"));

                lv_save_layor02.setVisibility(View.VISIBLE);
                lv_save_layor01.setVisibility(View.GONE);
                lv_save_layor03.setVisibility(View.GONE);
            }
        });

        //第三层
        tv_layor_num03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same tab switch as for layer 1, applied to layer 3.
                if (mCurrLayorPosition == 3) {
                    return;
                }
                mCurrLayorPosition = 3;

                tv_layor_num01.setBackgroundResource(R.drawable.bg_layors_nor);
                tv_layor_num02.setBackgroundResource(R.drawable.bg_layors_nor);
                tv_layor_num03.setBackgroundResource(R.drawable.bg_layors_sel);

                tv_layor_num01.setTextColor(Color.parseColor("#333333"));
                tv_layor_num02.setTextColor(Color.parseColor("#333333"));
                tv_layor_num03.setTextColor(Color.parseColor("#ffffff"));

                lv_save_layor03.setVisibility(View.VISIBLE);
                lv_save_layor01.setVisibility(View.GONE);
                lv_save_layor02.setVisibility(View.GONE);
            }
        });

        //删除层次点击事件
        tv_reduce_layor.setOnClickListener(new View.OnClickListener() {
            // Deleting acts on the selected layer. Layers are removed from the top down, so a
            // lower layer cannot go while a higher one is still there.
            @Override
            public void onClick(View v) {

                //当前为第一层
                if (mCurrLayorPosition == 1) {
                    // Layer 1 cannot be removed while a second layer exists (layerSize greater
                    // than 1).
                    if (saveLayor02Adapter != null && saveLayor02Adapter.getList().size() >= 0 && layerSize > 1) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000007", "Please delete the second layer first, then delete the first layer"), new Object[0]);
                        return;
                    }
                    // -1 marks "no layers". The add handler's negative branch turns it back into
                    // one layer, and position 0 means no tab is selected.
                    layerSize = -1;
                    mCurrLayorPosition = 0;

                    // Removing layer 1 hides its header and empties its data lists. The lists are
                    // kept, not replaced.
                    tv_layor_num01.setVisibility(View.GONE);
                    if (saveLayor01Adapter != null) {
                        saveLayor01Adapter.cleanList();
                        saveLayor01Adapter.notifyDataSetChanged();
                    }
                    if (moreColorantItemAdapter1 != null) {
                        moreColorantItemAdapter1.clearList();
                        moreColorantItemAdapter1.notifyDataSetChanged();
                    }

                    // The list is cleared in place, so any holder of this same list object sees it
                    // emptied.
                    if (ColorantMoreBeanInit1 != null) {
                        ColorantMoreBeanInit1.clear();
                    }
                } else if (mCurrLayorPosition == 2) {

                    // Layer 2 cannot be removed while a third layer exists (layerSize greater than
                    // 2).
                    if (saveLayor03Adapter != null && saveLayor03Adapter.getList().size() >= 0 && layerSize > 2) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000008", "Please delete the third layer first, then delete the second layer"), new Object[0]);
                        return;
                    }

                    // Because of the guard above, layerSize is 2 here and becomes 1. Layer 1
                    // becomes the selected tab.
                    layerSize -= 1;
                    mCurrLayorPosition = 1;

                    iv_delete_layor02.setVisibility(View.GONE);
                    tv_layor_num02.setVisibility(View.GONE);

                    // ColorantCopyData2 and ColorantMoreBeanInit2 are cleared only when the
                    // layer-2 adapter exists. By then both lists must be non-null.
                    if (saveLayor02Adapter != null) {
                        saveLayor02Adapter.cleanList();
                        saveLayor02Adapter.notifyDataSetChanged();
                        ColorantCopyData2.clear();
                        ColorantMoreBeanInit2.clear();
                    }

                    if (moreColorantItemAdapter2 != null) {
                        moreColorantItemAdapter2.clearList();
                        moreColorantItemAdapter2.notifyDataSetChanged();
                    }

                    lv_save_layor01.setVisibility(View.VISIBLE);
                    lv_save_layor02.setVisibility(View.GONE);
                    lv_save_layor03.setVisibility(View.GONE);

                    tv_layor_num01.setVisibility(View.VISIBLE);
                    tv_layor_num02.setVisibility(View.GONE);
                    tv_layor_num03.setVisibility(View.GONE);

                    tv_layor_num01.setBackgroundResource(R.drawable.bg_layors_sel);
                    tv_layor_num02.setBackgroundResource(R.drawable.bg_layors_nor);
                    tv_layor_num03.setBackgroundResource(R.drawable.bg_layors_nor);

                    tv_layor_num01.setTextColor(Color.parseColor("#ffffff"));
                    tv_layor_num02.setTextColor(Color.parseColor("#333333"));
                    tv_layor_num03.setTextColor(Color.parseColor("#333333"));

                    mCurrLayorPosition = 1;

                } else if (mCurrLayorPosition == 3) {
                    // Layer 3 is always the top layer, so it needs no guard. layerSize goes from 3
                    // to 2 and layer 2 is selected.
                    layerSize -= 1;

                    // ColorantCopyData3 and ColorantMoreBeanInit3 must be non-null whenever the
                    // layer-3 adapter exists.
                    if (saveLayor03Adapter != null) {
                        saveLayor03Adapter.cleanList();
                        saveLayor03Adapter.notifyDataSetChanged();
                        ColorantCopyData3.clear();
                        ColorantMoreBeanInit3.clear();
                    }

                    if (moreColorantItemAdapter3 != null) {
                        moreColorantItemAdapter3.clearList();
                        moreColorantItemAdapter3.notifyDataSetChanged();
                    }

                    lv_save_layor01.setVisibility(View.GONE);
                    lv_save_layor02.setVisibility(View.VISIBLE);
                    lv_save_layor03.setVisibility(View.GONE);

                    tv_layor_num01.setVisibility(View.VISIBLE);
                    tv_layor_num02.setVisibility(View.VISIBLE);
                    tv_layor_num03.setVisibility(View.GONE);

                    tv_layor_num01.setBackgroundResource(R.drawable.bg_layors_nor);
                    tv_layor_num02.setBackgroundResource(R.drawable.bg_layors_sel);
                    tv_layor_num03.setBackgroundResource(R.drawable.bg_layors_nor);

                    tv_layor_num01.setTextColor(Color.parseColor("#333333"));
                    tv_layor_num02.setTextColor(Color.parseColor("#ffffff"));
                    tv_layor_num03.setTextColor(Color.parseColor("#333333"));

                    mCurrLayorPosition = 2;
                }
            }
        });


        //品牌
        fl_save_brand_click = findViewById(R.id.fl_save_brand_click);
        //Product
        fl_save_product_click = findViewById(R.id.fl_save_product_click);
        //调色描述
        fl_save_colordes_click = findViewById(R.id.fl_save_colordes_click);
        //调色颜色
        fl_save_rgb_click = findViewById(R.id.fl_save_rgb_click);
        //制造商
        fl_save_maker_click = findViewById(R.id.fl_save_maker_click);
        //车型
        fl_save_auto_click = findViewById(R.id.fl_save_auto_click);
        //标准色号
        fl_save_standard_color_click = findViewById(R.id.fl_save_standard_color_click);
        //年份
        fl_save_year_click = findViewById(R.id.fl_save_year_click);
        //色系
        fl_save_color_group_click = findViewById(R.id.fl_save_color_group_click);
        //色类
        fl_save_color_type_click = findViewById(R.id.fl_save_color_type_click);
        //内色
        fl_save_innercolor_click = findViewById(R.id.fl_save_innercolor_click);
        //客商
        fl_save_customer_click = findViewById(R.id.fl_save_customer_click);

        //选择颜料
        fl_save_colorrants_click = findViewById(R.id.fl_save_colorrants_click);

        //添加品牌点击事件
        fl_save_brand_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveBrandDialog();
            }
        });

        //添加Product点击事件
        fl_save_product_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveProductDialog();
            }
        });
        //调色描述点击事件
        fl_save_colordes_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //添加颜色点击事件
        fl_save_rgb_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swatch label must hold 6 or 8 hex digits without a leading '#', for example
                // "FF8800". Otherwise Color.parseColor throws IllegalArgumentException.
                colorTextValue = tv_save_rgb.getText().toString().trim();
                int color = Color.parseColor("#" + colorTextValue);
                // The picker opens on the current colour. The chosen colour comes back through
                // this activity's OnColorPickedListener callback.
                new ColorPickerDialog.Builder(EditCustomFormulaActivity.this, color)
                        .setHexValueEnabled(true)
                        .setOnColorPickedListener(EditCustomFormulaActivity.this)
                        .build()
                        .show();
            }
        });

        //添加制造商点击事件
        fl_save_maker_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQueryMakerDialog();

            }
        });

        //添加车型
        fl_save_auto_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A car model can be chosen only after a manufacturer. An empty manufacturer label
                // blocks the dialog and shows a message.
                if ("".equals(tv_save_maker.getText().toString())) {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_choose_maker", "Please select manufacturer"), new Object[0]);
                    return;
                }
                showSaveAutoClickDialog();
            }
        });

        //点击添加标准色号
        fl_save_standard_color_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveStandardDialog();
            }
        });

        //点击年份
        fl_save_year_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveYearDialog();
            }
        });

        //色系
        fl_save_color_group_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveColorGroupDialog();
            }
        });

        //色类
        fl_save_color_type_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveColorTypeDialog();
            }
        });

        //内色点击事件
        fl_save_innercolor_click.setOnClickListener(this);

        //客商
        fl_save_customer_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveCustomerDialog();
            }
        });

        //选择颜料
        fl_save_colorrants_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveColorantsDialog();
            }
        });

        // These four rows are made clickable explicitly after their listeners are attached.
        fl_save_maker_click.setClickable(true);
        fl_save_auto_click.setClickable(true);
        fl_save_color_group_click.setClickable(true);
        fl_save_color_type_click.setClickable(true);

        //查询保存调色方案初始化信息
        initSaveFormulaData();
    }
}
