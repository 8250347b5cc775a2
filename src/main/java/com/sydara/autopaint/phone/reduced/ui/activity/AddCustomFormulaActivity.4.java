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
import com.sydara.autopaint.phone.adapter.ChooseMoreColorantsAddItemAdapter;
import com.sydara.autopaint.phone.adapter.SaveLayorAddListAdater;
import com.sydara.autopaint.phone.model.AddNewCustomFormulaInitBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.ColorPickerDialog;
import com.sydara.autopaint.phone.widget.RoundTextView;
import java.util.List;

/**
 * Screen for entering a custom colour formula. It holds descriptive fields (brand, product, maker,
 * model, colour code, year, group, type, customer), an RGB swatch edited through
 * ColorPickerDialog, and up to three colorant layers. Each layer has its own ListView and adapter,
 * and only the selected layer's list is visible at a time.
 */
public class AddCustomFormulaActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener, CompoundButton.OnCheckedChangeListener {

    private LinearLayout ll_save_content;
    private LinearLayout fl_save_brand_click, fl_save_product_click, fl_save_colordes_click,
            fl_save_rgb_click, fl_save_maker_click, fl_save_auto_click, fl_save_standard_color_click,
            fl_save_year_click, fl_save_color_group_click, fl_save_color_type_click, fl_save_customer_click,
            fl_save_colorrants_click;
    private FrameLayout fl_save_innercolor_click;
    private TextView tv_save_brand, tv_save_product, tv_save_maker, tv_save_auto, tv_save_standard_color,
            tv_save_year, tv_save_color_group, tv_save_color_type, tv_save_customer, tv_save_colorrants,
            tv_reduce_layor, tv_add_layor, tv_layor_num01, tv_layor_num02, tv_layor_num03, tv_fy_choose;
    private EditText et_save_colordes;
    private RoundTextView tv_save_rgb;
    private ImageView iv_delete_layor01, iv_delete_layor02, iv_delete_layor03;
    private ListView lv_save_layor01, lv_save_layor02, lv_save_layor03;
    private SaveLayorAddListAdater saveLayor01Adapter = null;
    private SaveLayorAddListAdater saveLayor02Adapter = null;
    private SaveLayorAddListAdater saveLayor03Adapter = null;
    /**
     * layerSize counts open layers: 1 to 3 while any exist, and -1 once the first layer has been
     * deleted. mCurrLayorPosition is the selected layer, 1 to 3, or 0 when no layer is left.
     */
    private int layerSize, mCurrLayorPosition;
    private String colorTextValue;
    private List<AddNewCustomFormulaInitBean.ColorantListBean> ColorantArrayInit1,ColorantArrayInit2,ColorantArrayInit3;

    List<AddNewCustomFormulaInitBean.ColorantListBean> ColorantCopyData1, ColorantCopyData2, ColorantCopyData3;
    List<AddNewCustomFormulaInitBean.ColorantListBean> colorantsAdapterData02;
    List<AddNewCustomFormulaInitBean.ColorantListBean> colorantsAdapterData03;
    ChooseMoreColorantsAddItemAdapter moreColorantItemAdapter1, moreColorantItemAdapter2, moreColorantItemAdapter3;


    /**
     * Finds and labels all views, wires the layer add, select and delete controls and the field
     * pickers, then loads the initial data. Expects ll_save_content and tv_fy_choose to be
     * assigned beforehand.
     */
    private void initAddFormulaView() {
        initFyLanguage();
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

        tv_save_rgb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The cast requires the background of tv_save_rgb1 to be a GradientDrawable. Any other
        // drawable type throws ClassCastException.
        GradientDrawable gd = (GradientDrawable) tv_save_rgb1.getBackground();
        gd.setColor(Color.parseColor("#00ff00"));
        gd.setCornerRadius(10);

        tv_save_colorrants.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity",
                "Lbl_formula_colorants", "Colorant"));
        // tv_fy_choose is not looked up in this method, so it must already be assigned before this
        // runs. The same holds for ll_save_content above.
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


        // The cursor is shown only while the description field has focus.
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

        tv_add_layor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three is the hard upper bound on layers. Every branch below assumes layerSize
                // never exceeds it.
                if (layerSize == 3) {
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000006", "You can only add up to three layers"), new Object[0]);
                    return;
                }
                if (layerSize == 1) {
                    // A new layer may be opened only after the previous one holds at least one
                    // colorant. The same rule applies for the third layer, checked against the
                    // second layer's adapter.
                    if (saveLayor01Adapter == null || saveLayor01Adapter.getList().size() <= 0) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"), new Object[0]);
                        return;
                    }
                    mCurrLayorPosition=2;
                    layerSize += 1;
                    if (saveLayor02Adapter == null) {
                        // The adapter is built only once, over colorantsAdapterData02. After a
                        // delete-then-add, the same cleared adapter and list are reused rather
                        // than replaced.
                        saveLayor02Adapter = new SaveLayorAddListAdater(colorantsAdapterData02, mContext, 2);
                        lv_save_layor02.setAdapter(saveLayor02Adapter);
                    }
                    // Tab styling rule used throughout: the selected layer tab gets bg_layors_sel
                    // with white text, and the others get bg_layors_nor with #333333 text.
                    tv_layor_num01.setBackgroundResource(R.drawable.bg_layors_nor);
                    tv_layor_num02.setBackgroundResource(R.drawable.bg_layors_sel);
                    tv_layor_num03.setBackgroundResource(R.drawable.bg_layors_nor);
                    tv_layor_num01.setTextColor(Color.parseColor("#333333"));
                    tv_layor_num02.setTextColor(Color.parseColor("#ffffff"));
                    tv_layor_num03.setTextColor(Color.parseColor("#333333"));
                    tv_layor_num01.setVisibility(View.VISIBLE);
                    tv_layor_num02.setVisibility(View.VISIBLE);
                    // Only two layers exist at this point, so the third tab stays hidden. Only the
                    // list of the newly selected layer is shown.
                    tv_layor_num03.setVisibility(View.GONE);
                    lv_save_layor01.setVisibility(View.GONE);
                    lv_save_layor02.setVisibility(View.VISIBLE);
                    lv_save_layor03.setVisibility(View.GONE);
                    iv_delete_layor01.setVisibility(View.GONE);
                    iv_delete_layor02.setVisibility(View.VISIBLE);
                    iv_delete_layor03.setVisibility(View.GONE);
                } else if (layerSize == 2) {
                    if (saveLayor02Adapter == null || saveLayor02Adapter.getList().size() <= 0) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000003", "Please add colorant in the second layer first"), new Object[0]);
                        return;
                    }
                    mCurrLayorPosition=3;
                    layerSize += 1;
                    if (saveLayor03Adapter == null) {
                        saveLayor03Adapter = new SaveLayorAddListAdater(colorantsAdapterData03, mContext, 3);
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
                    mCurrLayorPosition=1;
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
        tv_layor_num01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the tab that is already current is a no-op. Tab clicks only switch
                // which layer's list is visible; they never change layerSize or tab visibility.
                if (mCurrLayorPosition == 1) {
                    return;
                }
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
        tv_layor_num02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        tv_layor_num03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        tv_reduce_layor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrLayorPosition == 1) {
                    // Layers can only be removed from the top down. While a second layer is open
                    // (layerSize > 1 and its adapter exists), the first cannot be deleted.
                    if (saveLayor02Adapter != null && saveLayor02Adapter.getList().size() >= 0 && layerSize > 1) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000007", "Please delete the second layer first, then delete the first layer"), new Object[0]);
                        return;
                    }
                    // -1 marks "no layers". The add button's layerSize < 0 branch checks for it to
                    // reopen the first layer. Position 0 matches no branch here, so further
                    // presses do nothing until a layer is added again.
                    layerSize=-1;
                    mCurrLayorPosition = 0;
                    tv_layor_num01.setVisibility(View.GONE);
                    if (saveLayor01Adapter != null) {
                        saveLayor01Adapter.cleanList();
                        saveLayor01Adapter.notifyDataSetChanged();
                    }
                    if (moreColorantItemAdapter1 != null) {
                        moreColorantItemAdapter1.clearList();
                        moreColorantItemAdapter1.notifyDataSetChanged();
                        // These two lists are cleared only when moreColorantItemAdapter1 exists,
                        // so they must be non-null whenever that adapter is. Otherwise this throws
                        // NullPointerException.
                        ColorantCopyData1.clear();
                        ColorantArrayInit1.clear();
                    }
                } else if (mCurrLayorPosition == 2) {
                    // The second layer cannot be deleted while a third one is open (layerSize >
                    // 2).
                    if (saveLayor03Adapter != null && saveLayor03Adapter.getList().size() >= 0 && layerSize > 2) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000008", "Please delete the third layer first, then delete the second layer"), new Object[0]);
                        return;
                    }
                    // Decrement rather than assignment: deleting layer two leaves exactly one
                    // layer, so layerSize goes from 2 to 1.
                    layerSize -= 1;
                    mCurrLayorPosition = 1;
                    iv_delete_layor02.setVisibility(View.GONE);
                    tv_layor_num02.setVisibility(View.GONE);
                    if (saveLayor02Adapter != null) {
                        saveLayor02Adapter.cleanList();
                        saveLayor02Adapter.notifyDataSetChanged();
                        // Here the lists are tied to saveLayor02Adapter rather than the
                        // colorant-chooser adapter. They must be non-null whenever that adapter
                        // exists.
                        ColorantCopyData2.clear();
                        ColorantArrayInit2.clear();
                    }
                    if (moreColorantItemAdapter2 != null) {
                        moreColorantItemAdapter2.clearList();
                        moreColorantItemAdapter2.notifyDataSetChanged();
                    }
                    // After the second layer is removed, the first layer becomes the only visible
                    // and selected tab.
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
                    // The third layer is always the top one, so it can be removed without a check.
                    // The count drops from 3 to 2 and selection moves back to layer two.
                    layerSize -= 1;
                    if (saveLayor03Adapter != null) {
                        saveLayor03Adapter.cleanList();
                        saveLayor03Adapter.notifyDataSetChanged();
                        // Same rule for layer three. ColorantCopyData3 and ColorantArrayInit3 must
                        // exist once saveLayor03Adapter does.
                        ColorantCopyData3.clear();
                        ColorantArrayInit3.clear();
                    }
                    if (moreColorantItemAdapter3 != null) {
                        moreColorantItemAdapter3.clearList();
                        moreColorantItemAdapter3.notifyDataSetChanged();
                    }
                    // After the third layer is removed, selection and the visible list fall back
                    // to layer two, and tab three is hidden.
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

        fl_save_brand_click = findViewById(R.id.fl_save_brand_click);
        fl_save_product_click = findViewById(R.id.fl_save_product_click);
        fl_save_colordes_click = findViewById(R.id.fl_save_colordes_click);
        fl_save_rgb_click = findViewById(R.id.fl_save_rgb_click);
        fl_save_maker_click = findViewById(R.id.fl_save_maker_click);
        fl_save_auto_click = findViewById(R.id.fl_save_auto_click);
        fl_save_standard_color_click = findViewById(R.id.fl_save_standard_color_click);
        fl_save_year_click = findViewById(R.id.fl_save_year_click);
        fl_save_color_group_click = findViewById(R.id.fl_save_color_group_click);
        fl_save_color_type_click = findViewById(R.id.fl_save_color_type_click);
        fl_save_innercolor_click = findViewById(R.id.fl_save_innercolor_click);
        fl_save_customer_click = findViewById(R.id.fl_save_customer_click);
        fl_save_colorrants_click = findViewById(R.id.fl_save_colorrants_click);


        fl_save_brand_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveBrandDialog();
            }
        });
        fl_save_product_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveProductDialog();
            }
        });
        fl_save_colordes_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        fl_save_rgb_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorTextValue = tv_save_rgb.getText().toString().trim();
                // The view holds the hex value without '#'. For example, "00FF00" parses to
                // 0xFF00FF00 (opaque green), and eight digits are read as AARRGGBB. Any other
                // length or non-hex text makes Color.parseColor throw IllegalArgumentException.
                int fifthColor = Color.parseColor("#" + colorTextValue);
                new ColorPickerDialog.Builder(AddCustomFormulaActivity.this,
                        fifthColor)
                        .setHexValueEnabled(true).setOnColorPickedListener(
                        AddCustomFormulaActivity.this).build().show();
            }
        });

        fl_save_maker_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQueryMakerDialog();
            }
        });
        fl_save_auto_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manufacturer must be chosen before the car model list opens. The test is on
                // the raw text, so only a truly empty field blocks it.
                if ("".equals(tv_save_maker.getText().toString())) {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel",
                            "Lbl_message_choose_maker", "Please select manufacturer"));
                } else {
                    showSaveAutoClickDialog();
                }
            }
        });
        fl_save_standard_color_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveStandardDialog();
            }
        });

        fl_save_year_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveYearDialog();
            }
        });
        fl_save_color_group_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveColorGroupDialog();
            }
        });
        fl_save_color_type_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveColorTypeDialog();
            }
        });

        // This view is handled by the activity's own onClick rather than an inline listener.
        fl_save_innercolor_click.setOnClickListener(this);
        fl_save_customer_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveCustomerDialog();
            }
        });
        fl_save_colorrants_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mCurrLayorPosition) {
                    case 1:

                        break;
                    case 2:
                        break;
                    case 3:

                        break;
                }

                // The colorant dialog opens whatever the current layer position is, including 0
                // when no layer is open.
                showSaveColorantsDialog();
            }
        });
        fl_save_maker_click.setClickable(true);
        fl_save_auto_click.setClickable(true);
        fl_save_color_group_click.setClickable(true);
        fl_save_color_type_click.setClickable(true);
        // Data is loaded only after every view is found and every listener is attached, so results
        // can be written straight into the views.
        initAddFormulaData();
    }
}
