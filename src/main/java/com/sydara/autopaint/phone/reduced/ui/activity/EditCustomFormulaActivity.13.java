package com.sydara.autopaint.phone.reduced.ui.activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sydara.autopaint.phone.adapter.SaveLayorListAdater;
import com.sydara.autopaint.phone.model.AutoByMakerBean;
import com.sydara.autopaint.phone.model.CustomFormulaSubmitModel;
import com.sydara.autopaint.phone.model.ProductByBrandBean;
import com.sydara.autopaint.phone.model.SaveFormulaInitBean;
import com.sydara.autopaint.phone.widget.ColorPickerDialog;
import com.sydara.autopaint.phone.widget.RoundTextView;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for editing and submitting a custom formula. makeSubmitBodyJson reads the current form
 * state: brand, product, maker, colour type, autos, colour groups, standard codes, up to three
 * colorant layers and the swatch.
 */
public class EditCustomFormulaActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener, CompoundButton.OnCheckedChangeListener {

    private EditText et_save_colordes;

    private TextView tv_save_maker;

    private TextView tv_save_color_type;

    private TextView tv_save_year;

    private RoundTextView tv_save_rgb;

    private List<SaveFormulaInitBean.BrandSetBean> saveBrandBeans = null;

    private List<SaveFormulaInitBean.ProductSetBean> saveProductBeans;

    private List<SaveFormulaInitBean.ColorGroupSetBean> saveColorGroupBeans;

    private List<SaveFormulaInitBean.ColorTypeSetBean> saveColorTypeBeans;

    private List<SaveFormulaInitBean.AutoSetBean> saveAutoBeans;

    private ProductByBrandBean productByBrandBean = null;

    private AutoByMakerBean autoByMakerBean = null;
    private List<String> AutoArrayInit;
    private List<String> StandardCodeArrayInit;

    private List<String> ColorGroupArrayInit;

    /**
     * The formula type sent with the request. "4" forces SaveType to "0" when the body is built.
     */
    private String FormulaType = "4";

    private String SaveType = "0";

    private String CustomerId = "";


    private SaveLayorListAdater saveLayor01Adapter = null;
    private SaveLayorListAdater saveLayor02Adapter = null;
    private SaveLayorListAdater saveLayor03Adapter = null;
    String SelectUnit = "";
    String PaintAmount = "";
    String ColorId = "";
    private String ParentInnerColorCode;



    /**
     * Index into saveBrandBeans and is read without a bounds check.
     */
    private int currSaveBrandSelectPosition;
    /**
     * Index into productByBrandBean's data when it is loaded, otherwise into saveProductBeans.
     */
    private int currSaveProductSelectPosition;
    /**
     * -1 means the colour type is taken from the text in tv_save_color_type.
     */
    private int currSaveColorTypePosition;
    /**
     * -1 means the maker label decides whether blank maker fields are sent.
     */
    private int currSaveAutoFacPosition;


    /**
     * "," makes the text colorant amounts use a decimal comma. Any other value leaves them as they
     * are.
     */
    String defDot;
    private String defUnitId;
    /**
     * Number of colorant layers to submit. Values above 3 still send only three.
     */
    private int layerSize;
    private String Manufacturer;
    private String ManufacturerId;
    private String ManufacturerIdId;

    /**
     * Builds the JSON body used to submit a custom formula from the selected brand, product,
     * maker, colour type, layers and other form values.
     */
    public String makeSubmitBodyJson() {
        //公共部分
        CustomFormulaSubmitModel customFormulaSubmitModel = new CustomFormulaSubmitModel();
        //涂装范围用
        List<CustomFormulaSubmitModel.FormulaSubmitModel> autoListSubmitModel = new ArrayList<>();
        //色板范围用
        List<CustomFormulaSubmitModel.FormulaSubmitModel> colorGroupListSubmitModel = new ArrayList<>();
        //色标范围用
        List<CustomFormulaSubmitModel.FormulaSubmitModel> standardCodeList = new ArrayList<>();
        //配方部分用
        List<CustomFormulaSubmitModel.ColorantsSubmit> ColorFormulas = new ArrayList<>();

        //公共
        CustomFormulaSubmitModel.FormulaSubmitModel brandSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
        // The brand has no fallback. saveBrandBeans must be loaded and currSaveBrandSelectPosition
        // must be a valid index, otherwise this throws.
        brandSubmitModel.setId("" + saveBrandBeans.get(currSaveBrandSelectPosition).getBrandId());
        brandSubmitModel.setName("" + saveBrandBeans.get(currSaveBrandSelectPosition).getBrandName());
        brandSubmitModel.setUniqueId(saveBrandBeans.get(currSaveBrandSelectPosition).getUniqueID());

        //公共
        if (null == productByBrandBean) {
            // Until the brand-specific products are loaded, the product comes from
            // saveProductBeans. An empty or null list falls back to the placeholder product.
            if (null != saveProductBeans && saveProductBeans.size() > 0) {
                CustomFormulaSubmitModel.FormulaSubmitModel productSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                productSubmitModel.setId("" + saveProductBeans.get(currSaveProductSelectPosition).getProductId());
                productSubmitModel.setName("" + saveProductBeans.get(currSaveProductSelectPosition).getProductName());
                productSubmitModel.setUniqueId(saveProductBeans.get(currSaveProductSelectPosition).getUniqueID());
                customFormulaSubmitModel.setProduct(productSubmitModel);
            } else {
                CustomFormulaSubmitModel.FormulaSubmitModel productSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                productSubmitModel.setId("0");
                productSubmitModel.setName("");
                productSubmitModel.setUniqueId("");
                customFormulaSubmitModel.setProduct(productSubmitModel);
            }
        } else if (null != productByBrandBean && null != productByBrandBean.getData() && productByBrandBean.getData().size() > 0) {
            // Once brand-specific products are loaded they take precedence. The same
            // currSaveProductSelectPosition indexes whichever list is used, so it must be in range
            // for that list.
            CustomFormulaSubmitModel.FormulaSubmitModel productSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
            productSubmitModel.setId("" + productByBrandBean.getData().get(currSaveProductSelectPosition).getProductId());
            productSubmitModel.setName("" + productByBrandBean.getData().get(currSaveProductSelectPosition).getProductName());
            productSubmitModel.setUniqueId(productByBrandBean.getData().get(currSaveProductSelectPosition).getUniqueID());
            customFormulaSubmitModel.setProduct(productSubmitModel);
        } else {
            // A missing product is sent with id "0", while other missing selections use an empty
            // id.
            CustomFormulaSubmitModel.FormulaSubmitModel productSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
            productSubmitModel.setId("0");
            productSubmitModel.setName("");
            productSubmitModel.setUniqueId("");
            customFormulaSubmitModel.setProduct(productSubmitModel);
        }

        //涂装厂商
        CustomFormulaSubmitModel.FormulaSubmitModel autoFacSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
        // The maker goes out the same way whether or not a list position is set. A -1 position
        // with a blank label sends blanks instead. The id comes from ManufacturerIdId and the
        // uniqueId from ManufacturerId. A null value concatenated with "" becomes the text "null".
        if (-1 == currSaveAutoFacPosition) {
            if (tv_save_maker.getText().toString().trim().equals("")) {
                autoFacSubmitModel.setId("");
                autoFacSubmitModel.setName("");
                autoFacSubmitModel.setUniqueId("");
            } else {
                autoFacSubmitModel.setId("" +ManufacturerIdId);
                autoFacSubmitModel.setName("" + Manufacturer);
                autoFacSubmitModel.setUniqueId("" + ManufacturerId);

            }
        } else {
            autoFacSubmitModel.setId("" +ManufacturerIdId);
            autoFacSubmitModel.setName("" + Manufacturer);
            autoFacSubmitModel.setUniqueId("" + ManufacturerId);
        }

        //汽车颜色
        CustomFormulaSubmitModel.FormulaSubmitModel colorTypeSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
        // A position of -1 means nothing was picked from the list. The typed text is then matched
        // by name, and if several entries share that name the last one wins. If no entry matches,
        // the fields stay unset, and Gson by default leaves unset null fields out of the JSON.
        if (-1 == currSaveColorTypePosition) {
            if (tv_save_color_type.getText().toString().trim().equals("")) {
                colorTypeSubmitModel.setId("");
                colorTypeSubmitModel.setName("");
                colorTypeSubmitModel.setUniqueId("");
            } else {
                for (int i1 = 0; i1 < saveColorTypeBeans.size(); i1++) {
                    if (tv_save_color_type.getText().toString().trim().equals(saveColorTypeBeans.get(i1).getColorTypeName())) {
                        colorTypeSubmitModel.setId("" + saveColorTypeBeans.get(i1).getColorTypeId());
                        colorTypeSubmitModel.setName("" + saveColorTypeBeans.get(i1).getColorTypeName());
                        colorTypeSubmitModel.setUniqueId(saveColorTypeBeans.get(i1).getUniqueID());
                    }
                }
            }
        } else {
            colorTypeSubmitModel.setId("" + saveColorTypeBeans.get(currSaveColorTypePosition).getColorTypeId());
            colorTypeSubmitModel.setName("" + saveColorTypeBeans.get(currSaveColorTypePosition).getColorTypeName());
            colorTypeSubmitModel.setUniqueId(saveColorTypeBeans.get(currSaveColorTypePosition).getUniqueID());
        }

        //涂装范围
        if (null != AutoArrayInit && AutoArrayInit.size() > 0) {
            for (int i1 = 0; i1 < AutoArrayInit.size(); i1++) {
                // Maker-specific autos, once loaded, replace saveAutoBeans as the lookup source
                // for every chosen name. Each list entry whose name matches is added, so duplicate
                // names give duplicate entries. Names with no match are dropped.
                if (null != autoByMakerBean && null != autoByMakerBean.getData() && autoByMakerBean.getData().size() > 0) {
                    for (int j1 = 0; j1 < autoByMakerBean.getData().size(); j1++) {
                        if (AutoArrayInit.get(i1).equals(autoByMakerBean.getData().get(j1).getAutoName())) {
                            CustomFormulaSubmitModel.FormulaSubmitModel Auto01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                            Auto01SubmitModel.setId("" + autoByMakerBean.getData().get(j1).getAutoId());
                            Auto01SubmitModel.setName(autoByMakerBean.getData().get(j1).getAutoName());
                            Auto01SubmitModel.setUniqueId("" + autoByMakerBean.getData().get(j1).getUniqueID());
                            autoListSubmitModel.add(Auto01SubmitModel);
                        }
                    }
                } else {
                    for (int i = 0; i < saveAutoBeans.size(); i++) {
                        if (AutoArrayInit.get(i1).equals(saveAutoBeans.get(i).getAutoName())) {
                            CustomFormulaSubmitModel.FormulaSubmitModel Auto01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                            Auto01SubmitModel.setId("" + saveAutoBeans.get(i).getAutoId());
                            Auto01SubmitModel.setName(saveAutoBeans.get(i).getAutoName());
                            Auto01SubmitModel.setUniqueId("" + saveAutoBeans.get(i).getUniqueID());
                            autoListSubmitModel.add(Auto01SubmitModel);
                        }
                    }
                }
            }
        } else {
            // With no autos chosen, the request still carries a single entry with blank id, name
            // and uniqueId rather than an empty list.
            CustomFormulaSubmitModel.FormulaSubmitModel Auto01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
            Auto01SubmitModel.setId("");
            Auto01SubmitModel.setName("");
            Auto01SubmitModel.setUniqueId("");
            autoListSubmitModel.add(Auto01SubmitModel);
        }

        //色板范围
        for (int k = 0; k < ColorGroupArrayInit.size(); k++) {
            for (int i = 0; i < saveColorGroupBeans.size(); i++) {
                if (ColorGroupArrayInit.get(k).equals(saveColorGroupBeans.get(i).getColorGroupName())) {
                    CustomFormulaSubmitModel.FormulaSubmitModel ColorGroup01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                    ColorGroup01SubmitModel.setId("" + saveColorGroupBeans.get(i).getColorGroupId());
                    ColorGroup01SubmitModel.setName(saveColorGroupBeans.get(i).getColorGroupName());
                    ColorGroup01SubmitModel.setUniqueId("" + saveColorGroupBeans.get(i).getUniqueID());
                    colorGroupListSubmitModel.add(ColorGroup01SubmitModel);
                    break;
                }
            }
        }

        //色标范围
        if (null != StandardCodeArrayInit && StandardCodeArrayInit.size() > 0) {
            // Standard codes are sent by name only, with blank id and uniqueId. No selection gives
            // one blank entry.
            for (int k = 0; k < StandardCodeArrayInit.size(); k++) {
                CustomFormulaSubmitModel.FormulaSubmitModel Standard01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                Standard01SubmitModel.setId("");
                Standard01SubmitModel.setName(StandardCodeArrayInit.get(k));
                Standard01SubmitModel.setUniqueId("");
                standardCodeList.add(Standard01SubmitModel);
            }
        } else {
            CustomFormulaSubmitModel.FormulaSubmitModel Standard01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
            Standard01SubmitModel.setId("");
            Standard01SubmitModel.setName("");
            Standard01SubmitModel.setUniqueId("");
            standardCodeList.add(Standard01SubmitModel);
        }

        //第一层
        CustomFormulaSubmitModel.ColorantsSubmit colorants01Submit = new CustomFormulaSubmitModel.ColorantsSubmit();
        // Layers are numbered "1" to "3" in the order they are added to ColorFormulas. Every layer
        // is sent with describe id "0", a blank name and uniqueId, and as not OEM.
        colorants01Submit.setLayDescribeId("0");
        colorants01Submit.setLayerNumber("1");
        colorants01Submit.setLayName("");
        colorants01Submit.setLayUniqueid("");
        colorants01Submit.setLayIsOem(false);

        List<CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants> Colorants1 = new ArrayList<>();
        for (int i = 0; i < saveLayor01Adapter.getCount(); i++) {
            CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants formulaColorants01 = new CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants();
            // With defDot set to ",", only the text amount swaps its decimal point, so 12.5 is
            // sent as "12,5". WeightNum keeps the numeric value, and every "." in the text is
            // replaced.
            if (",".equals(defDot)) {
                formulaColorants01.setStrWeightNum(("" + saveLayor01Adapter.getList().get(i).getColorantAmount()).replace(".", ","));
            } else {
                formulaColorants01.setStrWeightNum("" + saveLayor01Adapter.getList().get(i).getColorantAmount());
            }
            formulaColorants01.setColorantId("" + saveLayor01Adapter.getList().get(i).getColorantId());
            formulaColorants01.setWeightNum(saveLayor01Adapter.getList().get(i).getColorantAmount());
            formulaColorants01.setColorantDensity(saveLayor01Adapter.getList().get(i).getColorantDensity());
            formulaColorants01.setUniqueID("" + saveLayor01Adapter.getList().get(i).getUniqueID());
            formulaColorants01.setIsOem("" + saveLayor01Adapter.getList().get(i).isIsOem());
            // Every colorant carries defUnitId whatever SelectUnit holds. The request-level unit
            // is set separately below.
            formulaColorants01.setUnit(defUnitId);
            Colorants1.add(formulaColorants01);
        }
        colorants01Submit.setColorants(Colorants1);
        ColorFormulas.add(colorants01Submit);

        // Layer 1 is always sent. A layerSize of 2 adds layer 2, 3 or more adds layer 3, and
        // nothing beyond three layers is ever built. The adapter for each extra layer must exist
        // when layerSize reaches it.
        if (layerSize > 1) {
            //第二层
            CustomFormulaSubmitModel.ColorantsSubmit colorants02Submit = new CustomFormulaSubmitModel.ColorantsSubmit();
            colorants02Submit.setLayDescribeId("0");
            colorants02Submit.setLayerNumber("2");
            colorants02Submit.setLayName("");
            colorants02Submit.setLayUniqueid("");
            colorants02Submit.setLayIsOem(false);

            List<CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants> Colorants2 = new ArrayList<>();
            for (int i = 0; i < saveLayor02Adapter.getCount(); i++) {
                CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants formulaColorants02 = new CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants();
                if (",".equals(defDot)) {
                    formulaColorants02.setStrWeightNum(("" + saveLayor02Adapter.getList().get(i).getColorantAmount()).replace(".", ","));
                } else {
                    formulaColorants02.setStrWeightNum("" + saveLayor02Adapter.getList().get(i).getColorantAmount());
                }
                formulaColorants02.setColorantId("" + saveLayor02Adapter.getList().get(i).getColorantId());
                formulaColorants02.setWeightNum(saveLayor02Adapter.getList().get(i).getColorantAmount());
                formulaColorants02.setColorantDensity(saveLayor02Adapter.getList().get(i).getColorantDensity());
                formulaColorants02.setUniqueID("" + saveLayor02Adapter.getList().get(i).getUniqueID());
                formulaColorants02.setIsOem("" + saveLayor02Adapter.getList().get(i).isIsOem());
                formulaColorants02.setUnit(defUnitId);
                Colorants2.add(formulaColorants02);
            }
            colorants02Submit.setColorants(Colorants2);
            ColorFormulas.add(colorants02Submit);
        }
        if (layerSize > 2) {
            //第三层
            CustomFormulaSubmitModel.ColorantsSubmit colorants03Submit = new CustomFormulaSubmitModel.ColorantsSubmit();
            colorants03Submit.setLayDescribeId("0");
            colorants03Submit.setLayerNumber("3");
            colorants03Submit.setLayName("");
            colorants03Submit.setLayUniqueid("");
            colorants03Submit.setLayIsOem(false);

            List<CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants> Colorants3 = new ArrayList<>();
            for (int i = 0; i < saveLayor03Adapter.getCount(); i++) {
                CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants formulaColorants03 = new CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants();
                if (",".equals(defDot)) {
                    formulaColorants03.setStrWeightNum(("" + saveLayor03Adapter.getList().get(i).getColorantAmount()).replace(".", ","));
                } else {
                    formulaColorants03.setStrWeightNum("" + saveLayor03Adapter.getList().get(i).getColorantAmount());
                }
                formulaColorants03.setColorantId("" + saveLayor03Adapter.getList().get(i).getColorantId());
                formulaColorants03.setWeightNum(saveLayor03Adapter.getList().get(i).getColorantAmount());
                formulaColorants03.setColorantDensity(saveLayor03Adapter.getList().get(i).getColorantDensity());
                formulaColorants03.setUniqueID("" + saveLayor03Adapter.getList().get(i).getUniqueID());
                formulaColorants03.setIsOem("" + saveLayor03Adapter.getList().get(i).isIsOem());
                formulaColorants03.setUnit(defUnitId);
                Colorants3.add(formulaColorants03);
            }
            colorants03Submit.setColorants(Colorants3);
            ColorFormulas.add(colorants03Submit);
        }

        customFormulaSubmitModel.setUserId(UserId);
        customFormulaSubmitModel.setSID(SID);
        customFormulaSubmitModel.setModeUniqueId(ModeUniqueId);
        customFormulaSubmitModel.setMode(Mode);
        customFormulaSubmitModel.setFormulaType(FormulaType);
        // Formula type "4" always saves with SaveType "0", and the field itself is reset to "0" as
        // well.
        if ("4".equals(FormulaType)) {
            SaveType = "0";
            customFormulaSubmitModel.setSaveType(SaveType);
        } else {
            customFormulaSubmitModel.setSaveType(SaveType);
        }
        customFormulaSubmitModel.setBrand(brandSubmitModel);
        customFormulaSubmitModel.setAutoFac(autoFacSubmitModel);
        customFormulaSubmitModel.setColorType(colorTypeSubmitModel);
        customFormulaSubmitModel.setAuto(autoListSubmitModel);
        customFormulaSubmitModel.setColorGroup(colorGroupListSubmitModel);
        customFormulaSubmitModel.setStandardCode(standardCodeList);
        customFormulaSubmitModel.setColorDesc(et_save_colordes.getText().toString().trim());
        // A blank colour swatch is sent as "000000".
        if ("".equals(tv_save_rgb.getText().toString().trim())) {
            customFormulaSubmitModel.setRGB("000000");
        } else {
            customFormulaSubmitModel.setRGB(tv_save_rgb.getText().toString().trim());
        }
        customFormulaSubmitModel.setCustomerId(CustomerId);
        // The single year field fills both the first-used and the last-used year.
        customFormulaSubmitModel.setYearFirstUsed(tv_save_year.getText().toString().trim() + "");
        customFormulaSubmitModel.setYearLastUsed(tv_save_year.getText().toString().trim() + "");
        customFormulaSubmitModel.setCustomerId(CustomerId);
        customFormulaSubmitModel.setPaintAmount(PaintAmount);
        // An empty or null unit is sent as "g".
        if ("".equals(SelectUnit) || null == SelectUnit) {
            customFormulaSubmitModel.setSelectUnit("g");
        } else {
            customFormulaSubmitModel.setSelectUnit(SelectUnit);
        }
        customFormulaSubmitModel.setParentInnerColorCode(ParentInnerColorCode);
        customFormulaSubmitModel.setInnerColorId(ColorId);
        customFormulaSubmitModel.setColorFormulas(ColorFormulas);
        // The finished model is serialised with default Gson settings into the request body
        // string.
        Gson gson = new Gson();
        String jsonFormulaModel = gson.toJson(customFormulaSubmitModel);
        return jsonFormulaModel;
    }

}
