package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sydara.autopaint.phone.adapter.SaveLayorAddListAdater;
import com.sydara.autopaint.phone.model.AddNewCustomFormulaInitBean;
import com.sydara.autopaint.phone.model.AutoByMakerBean;
import com.sydara.autopaint.phone.model.CustomFormulaSubmitModel;
import com.sydara.autopaint.phone.model.ProductByBrandBean;
import com.sydara.autopaint.phone.model.SaveFormulaInitBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.widget.BaseDialog;
import com.sydara.autopaint.phone.widget.ColorPickerDialog;
import com.sydara.autopaint.phone.widget.RoundTextView;
import java.util.ArrayList;
import java.util.List;

public class AddCustomFormulaActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener,CompoundButton.OnCheckedChangeListener {

    private String FormulaType = "4";
    private String SaveType = "0";
    private String CustomerId = "";

    /**
     * Set to "," when amounts must be shown with a comma decimal separator in StrWeightNum.
     */
    String defDot;

    private SaveLayorAddListAdater saveLayor01Adapter = null;
    private SaveLayorAddListAdater saveLayor02Adapter = null;
    private SaveLayorAddListAdater saveLayor03Adapter = null;

    private List<AddNewCustomFormulaInitBean.BrandSetBean> saveBrandBeans = null;
    private List<AddNewCustomFormulaInitBean.ProductSetBean> saveProductBeans;
    private List<AddNewCustomFormulaInitBean.ColorGroupSetBean> saveColorGroupBeans;
    private List<AddNewCustomFormulaInitBean.ColorTypeSetBean> saveColorTypeBeans;


    /**
     * These indexes point into the lists above and into productByBrandBean's data. They must stay
     * in range when makeSubmitBodyJson runs.
     */
    private int currSaveBrandSelectPosition;
    private int currSaveProductSelectPosition;
    private int currSaveColorTypePosition;

    /**
     * Number of paint layers to submit. Layer 1 is always sent.
     */
    private int layerSize;

    private String Manufacturer;
    private String ManufacturerId;
    private String ManufacturerIdId;
    /**
     * Names picked by the user. Auto and color group names are matched against the loaded beans by
     * name, and standard codes are sent as entered.
     */
    List<String> AutoArrayInit;
    private List<String> StandardCodeArrayInit;
    private List<String> ColorGroupArrayInit;

    private String defUnitId;
    private ProductByBrandBean productByBrandBean = null;
    private AutoByMakerBean autoByMakerBean = null;
    private List<SaveFormulaInitBean.DataBean.ColorantsBean> list_save_colorants;
    private EditText et_save_colordes;
    private TextView tv_save_year;
    private RoundTextView tv_save_rgb;
    private AddNewCustomFormulaInitBean addFormulaInitBean;
    private Dialog queryPageDialog;


    /**
     *
     * 生成保存提交的json字符串
     */
    public String makeSubmitBodyJson() {

        // Builds the request body from the current selections and the layer adapters.
        // saveBrandBeans, saveLayor01Adapter, addFormulaInitBean and the three text views must
        // already be set up, or this throws.
        CustomFormulaSubmitModel customFormulaSubmitModel = new CustomFormulaSubmitModel();

        List<CustomFormulaSubmitModel.FormulaSubmitModel> autoListSubmitModel = new ArrayList<>();
        List<CustomFormulaSubmitModel.FormulaSubmitModel> colorGroupListSubmitModel = new ArrayList<>();
        List<CustomFormulaSubmitModel.FormulaSubmitModel> standardCodeListSubmitModel = new ArrayList<>();


        CustomFormulaSubmitModel.FormulaSubmitModel brandSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
        brandSubmitModel.setId(saveBrandBeans.get(currSaveBrandSelectPosition).getBrandId() + "");
        brandSubmitModel.setName(saveBrandBeans.get(currSaveBrandSelectPosition).getBrandName() + "");
        brandSubmitModel.setUniqueId(saveBrandBeans.get(currSaveBrandSelectPosition).getUniqueID());

        // Once a product list for the chosen brand has been fetched, it replaces saveProductBeans.
        // The same currSaveProductSelectPosition indexes whichever list is used, so it must belong
        // to that list. An empty list sends id "0" with a blank name.
        if (productByBrandBean == null) {
            if (saveProductBeans != null && saveProductBeans.size() > 0) {
                CustomFormulaSubmitModel.FormulaSubmitModel productSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                productSubmitModel.setId(saveProductBeans.get(currSaveProductSelectPosition).getProductId() + "");
                productSubmitModel.setName(saveProductBeans.get(currSaveProductSelectPosition).getProductName() + "");
                productSubmitModel.setUniqueId(saveProductBeans.get(currSaveProductSelectPosition).getUniqueID());
                customFormulaSubmitModel.setProduct(productSubmitModel);
            } else {//产品下拉框没有内容
                CustomFormulaSubmitModel.FormulaSubmitModel productSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                productSubmitModel.setId("0");
                productSubmitModel.setName("");
                productSubmitModel.setUniqueId("");
                customFormulaSubmitModel.setProduct(productSubmitModel);
            }
        } else {
            if (productByBrandBean != null && productByBrandBean.getData() != null && productByBrandBean.getData().size() > 0) {
                CustomFormulaSubmitModel.FormulaSubmitModel productSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                productSubmitModel.setId(productByBrandBean.getData().get(currSaveProductSelectPosition).getProductId() + "");
                productSubmitModel.setName(productByBrandBean.getData().get(currSaveProductSelectPosition).getProductName() + "");
                productSubmitModel.setUniqueId(productByBrandBean.getData().get(currSaveProductSelectPosition).getUniqueID() );
                customFormulaSubmitModel.setProduct(productSubmitModel);
            } else {
                CustomFormulaSubmitModel.FormulaSubmitModel productSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                productSubmitModel.setId("0");
                productSubmitModel.setName("");
                productSubmitModel.setUniqueId("");
                customFormulaSubmitModel.setProduct(productSubmitModel);
            }
        }

        // The id comes from ManufacturerIdId and the unique id from ManufacturerId. Appending ""
        // turns an unset name or id into the text "null".
        CustomFormulaSubmitModel.FormulaSubmitModel autoFacSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
        autoFacSubmitModel.setId(ManufacturerIdId + "");
        autoFacSubmitModel.setName(Manufacturer + "");
        autoFacSubmitModel.setUniqueId(ManufacturerId);

        CustomFormulaSubmitModel.FormulaSubmitModel colorTypeSubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
        // -1 means no color type is chosen, and the color type is then sent with empty id, name
        // and unique id.
        if (-1 == currSaveColorTypePosition) {
            colorTypeSubmitModel.setId("");
            colorTypeSubmitModel.setName("");
            colorTypeSubmitModel.setUniqueId("");
        } else {
            colorTypeSubmitModel.setId(saveColorTypeBeans.get(currSaveColorTypePosition).getColorTypeId() + "");
            colorTypeSubmitModel.setName(saveColorTypeBeans.get(currSaveColorTypePosition).getColorTypeName() + "");
            colorTypeSubmitModel.setUniqueId(saveColorTypeBeans.get(currSaveColorTypePosition).getUniqueID());
        }


        if (AutoArrayInit != null && AutoArrayInit.size() > 0) {
            for (int i = 0; i < AutoArrayInit.size(); i++) {
                // There is no break here, so every maker entry whose name equals the selected name
                // is added; two entries with the same name put two items in the Auto list.
                // autoByMakerBean must be loaded whenever AutoArrayInit is non-empty.
                for (int j = 0; j < autoByMakerBean.getData().size(); j++) {
                    if (AutoArrayInit.get(i).equals(autoByMakerBean.getData().get(j).getAutoName())) {
                        CustomFormulaSubmitModel.FormulaSubmitModel Auto01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                        Auto01SubmitModel.setId(autoByMakerBean.getData().get(j).getAutoId()+"");
                        Auto01SubmitModel.setName(autoByMakerBean.getData().get(j).getAutoName());
                        Auto01SubmitModel.setUniqueId(autoByMakerBean.getData().get(j).getUniqueID()+"");
                        autoListSubmitModel.add(Auto01SubmitModel);
                    }
                }
            }
        } else {
            CustomFormulaSubmitModel.FormulaSubmitModel Auto01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
            Auto01SubmitModel.setId("");
            Auto01SubmitModel.setName("");
            Auto01SubmitModel.setUniqueId("");
            autoListSubmitModel.add(Auto01SubmitModel);
        }


        // ColorGroupArrayInit and saveColorGroupBeans must be non-null. An empty selection sends
        // an empty ColorGroup list, unlike Auto and StandardCode, which send one blank entry.
        for (int i = 0; i < ColorGroupArrayInit.size(); i++) {
            for (int j = 0; j < saveColorGroupBeans.size(); j++) {
                if (ColorGroupArrayInit.get(i).equals(saveColorGroupBeans.get(j).getColorGroupName())) {
                    CustomFormulaSubmitModel.FormulaSubmitModel ColorGroup01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                    ColorGroup01SubmitModel.setId(saveColorGroupBeans.get(j).getColorGroupId() + "");
                    ColorGroup01SubmitModel.setName(saveColorGroupBeans.get(j).getColorGroupName());
                    ColorGroup01SubmitModel.setUniqueId(saveColorGroupBeans.get(j).getUniqueID() + "");
                    colorGroupListSubmitModel.add(ColorGroup01SubmitModel);
                    // Only the first group with a matching name is taken. Names with no match are
                    // dropped without notice.
                    break;
                }
            }
        }


        // Standard codes are sent by name only, with empty ids. An empty selection sends one blank
        // entry.
        if (StandardCodeArrayInit != null && StandardCodeArrayInit.size() > 0) {
            for (int i = 0; i < StandardCodeArrayInit.size(); i++) {
                CustomFormulaSubmitModel.FormulaSubmitModel standard01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
                standard01SubmitModel.setId("");
                standard01SubmitModel.setName(StandardCodeArrayInit.get(i));
                standard01SubmitModel.setUniqueId("");
                standardCodeListSubmitModel.add(standard01SubmitModel);
            }
        } else {
            CustomFormulaSubmitModel.FormulaSubmitModel standard01SubmitModel = new CustomFormulaSubmitModel.FormulaSubmitModel();
            standard01SubmitModel.setId("");
            standard01SubmitModel.setName("");
            standard01SubmitModel.setUniqueId("");
            standardCodeListSubmitModel.add(standard01SubmitModel);
        }


        List<CustomFormulaSubmitModel.ColorantsSubmit> ColorFormulas = new ArrayList<>();


        // Layer 1 is always sent, even with no colorants. Layers 2 and 3 follow only when
        // layerSize exceeds 1 and 2, and their adapters must then exist. A layerSize above 3 still
        // sends three layers.
        CustomFormulaSubmitModel.ColorantsSubmit colorants01Submit = new CustomFormulaSubmitModel.ColorantsSubmit();
        colorants01Submit.setLayDescribeId("0");
        colorants01Submit.setLayerNumber("1");
        colorants01Submit.setLayName("");
        colorants01Submit.setLayUniqueid("");
        colorants01Submit.setLayIsOem(false);
        List<CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants> Colorants1 = new ArrayList<>();
        for (int i = 0; i < saveLayor01Adapter.getCount(); i++) {
            CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants formulaColorants01 = new CustomFormulaSubmitModel.ColorantsSubmit.FormulaColorants();
            // With a comma separator only the display string is rewritten, so an amount printed as
            // 1.25 is sent as "1,25". WeightNum below keeps the numeric value.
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
            // Every colorant in every layer is sent in the same default unit.
            formulaColorants01.setUnit(defUnitId);
            Colorants1.add(formulaColorants01);
        }
        colorants01Submit.setColorants(Colorants1);
        ColorFormulas.add(colorants01Submit);

        if (layerSize > 1) {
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
        // Formula type "4" forces save type "0" in the request and also overwrites the SaveType
        // field for later use.
        if ("4".equals(FormulaType)) {
            SaveType = "0";
            customFormulaSubmitModel.setSaveType("0");
        } else {
            customFormulaSubmitModel.setSaveType(SaveType);
        }


        customFormulaSubmitModel.setBrand(brandSubmitModel);
        customFormulaSubmitModel.setAutoFac(autoFacSubmitModel);
        customFormulaSubmitModel.setColorType(colorTypeSubmitModel);
        customFormulaSubmitModel.setAuto(autoListSubmitModel);
        customFormulaSubmitModel.setColorGroup(colorGroupListSubmitModel);
        customFormulaSubmitModel.setStandardCode(standardCodeListSubmitModel);
        customFormulaSubmitModel.setColorDesc(et_save_colordes.getText().toString().trim());// 颜色描述
        // A blank RGB field is sent as "000000".
        if ("".equals(tv_save_rgb.getText().toString().trim())) {
            customFormulaSubmitModel.setRGB("000000");
        } else {
            customFormulaSubmitModel.setRGB(tv_save_rgb.getText().toString().trim());
        }
        customFormulaSubmitModel.setCustomerId(CustomerId);
        // The first-used and last-used years both come from the same single year field.
        customFormulaSubmitModel.setYearFirstUsed("" + tv_save_year.getText().toString().trim());
        customFormulaSubmitModel.setYearLastUsed("" + tv_save_year.getText().toString().trim());
        customFormulaSubmitModel.setCustomerId(CustomerId);


        // A parent color code counts as absent when it is null, empty or the literal text "null".
        // The inner color id is sent empty in both cases.
        if (addFormulaInitBean.getParentColorCode() == null || "".equals(addFormulaInitBean.getParentColorCode()) || "null".equals(addFormulaInitBean.getParentColorCode())) {
            customFormulaSubmitModel.setParentInnerColorCode("");
            customFormulaSubmitModel.setInnerColorId("");
        } else {
            customFormulaSubmitModel.setParentInnerColorCode(addFormulaInitBean.getParentColorCode());
            customFormulaSubmitModel.setInnerColorId("");
        }
        customFormulaSubmitModel.setColorFormulas(ColorFormulas);


        // The JSON keys follow the field names of CustomFormulaSubmitModel, so renaming a field
        // there changes the request.
        Gson gson = new Gson();
        String submitJson = gson.toJson(customFormulaSubmitModel);
        return submitJson;
    }


    public void saveEditData(int position, String text) {
        // Double.parseDouble accepts only '.' as the decimal mark. Text such as "1,5", an empty
        // string or null throws, and position must be a valid index into list_save_colorants.
        list_save_colorants.get(position).setColorantSumAmount(Double.parseDouble(text));
    }


    private void showQueryPageDialog() {
        // Each call builds a new dialog and replaces the previous reference. Its views are set up
        // before it is shown.
        queryPageDialog = new BaseDialog(this, R.style.MyDialogStyle, R.layout.activity_query_page);
        initQueryPageView(queryPageDialog);
        queryPageDialog.show();
    }

}
