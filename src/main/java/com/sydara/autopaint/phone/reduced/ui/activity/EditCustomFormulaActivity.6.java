package com.sydara.autopaint.phone.reduced.ui.activity;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.sydara.autopaint.phone.adapter.QueryResultAdapter;
import com.sydara.autopaint.phone.model.QueryResultBean;
import com.sydara.autopaint.phone.model.SaveFormulaInitBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.widget.ColorPickerDialog;
import com.sydara.autopaint.phone.widget.RoundTextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditCustomFormulaActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener, CompoundButton.OnCheckedChangeListener {

    private String CustomerId = "";

    private TextView tv_save_brand;
    private TextView tv_save_product;
    private TextView tv_save_maker;
    private TextView tv_save_auto;

    private EditText et_save_colordes;
    private TextView tv_right_text;
    private RoundTextView tv_save_rgb;

    // Initial data for the formula-entry screen
    private SaveFormulaInitBean saveFormulaInitBean;

    // Colorants
    private List<SaveFormulaInitBean.ColorantListBean> colorantListBeans = null;
    private List<String> colorantsSaveList = new ArrayList<String>();
    private List<String> colorantsCodeSaveList = new ArrayList<String>();

    // All brands
    private List<SaveFormulaInitBean.BrandSetBean> saveBrandBeans = null;
    private List<String> brandSaveList = new ArrayList<String>();
    // All series
    private List<SaveFormulaInitBean.ProductSetBean> saveProductBeans;
    private List<String> productSaveList;
    // All colour groups
    private List<SaveFormulaInitBean.ColorGroupSetBean> saveColorGroupBeans;
    private List<String> colorGroupSaveList;
    // All colour types
    private List<SaveFormulaInitBean.ColorTypeSetBean> saveColorTypeBeans;
    private List<String> colorTypeSaveList;
    // All customers
    private List<SaveFormulaInitBean.CustomerListBean> saveCustomerBeans;
    private List<String> customerSaveList;
    // All car factories
    private List<SaveFormulaInitBean.AutoFacSetBean> saveAutoFacBeans;
    private List<String> autoFacSaveList;
    // All years
    private List<String> yearSaveList;
    // Number of layers shown
    private int layerSize;
    // Whether the car factory list still has to be filled in
    private Boolean isMakerAdd;

    // Layer 1
    private TextView tv_layor_num01;
    private ListView lv_save_layor01;
    // Layer 2
    private TextView tv_layor_num02;
    private ListView lv_save_layor02;
    // Layer 3
    private TextView tv_layor_num03;
    private ListView lv_save_layor03;

    // Car factory query results
    private ListView listview_query_result;

    // RGB colour code
    private String rgb;

    // Query results
    private QueryResultBean queryResultBean;
    private List<QueryResultBean.DataBean> mCurrResultDataBeans;
    private QueryResultAdapter queryMakerAdapter;
    private Handler handler;
    private Runnable delayRunMaker;

    /**
     * Rebuilds every pick list and resets the form from saveFormulaInitBean. That bean and each
     * list it returns must be non-null, because size() is called on them without a check.
     * yearSaveList, productSaveList, colorGroupSaveList, colorTypeSaveList, customerSaveList and
     * autoFacSaveList have no initializer here, so they must already be assigned.
     */
    protected void initAddFormulaData() {
        // Resets the layer tabs so layer 1 is shown as selected and the others as normal.
        tv_layor_num01.setBackgroundResource(R.drawable.bg_layors_sel);
        tv_layor_num02.setBackgroundResource(R.drawable.bg_layors_nor);
        tv_layor_num03.setBackgroundResource(R.drawable.bg_layors_nor);
        tv_layor_num01.setTextColor(Color.parseColor("#ffffff"));
        tv_layor_num02.setTextColor(Color.parseColor("#333333"));
        tv_layor_num03.setTextColor(Color.parseColor("#333333"));

        colorantListBeans = saveFormulaInitBean.getColorantList();
        saveBrandBeans = saveFormulaInitBean.getBrandSet();
        saveProductBeans = saveFormulaInitBean.getProductSet();
        saveAutoFacBeans = saveFormulaInitBean.getAutoFacSet();
        saveColorGroupBeans = saveFormulaInitBean.getColorGroupSet();
        saveColorTypeBeans = saveFormulaInitBean.getColorTypeSet();
        saveCustomerBeans = saveFormulaInitBean.getCustomerList();

        // Year selection
        yearSaveList.clear();
        // One entry per year from 1960 to the current year, both ends included, giving currentYear
        // - 1959 entries.
        for (int i = 1960; i <= getCurrentYear(); i++) {
            yearSaveList.add(i + "");
        }
        // The list is built in ascending order, then reversed so index 0 is the newest year.
        Collections.reverse(yearSaveList); // Year list, sorted with the latest year first

        brandSaveList.clear(); // List of brand names
        for (int i = 0; i < saveBrandBeans.size(); i++) {
            brandSaveList.add(saveBrandBeans.get(i).getBrandName());
        }
        productSaveList.clear(); // List of series names
        for (int i = 0; i < saveProductBeans.size(); i++) {
            productSaveList.add(saveProductBeans.get(i).getProductName());
        }
        autoFacSaveList.clear(); // List of car factory names
        for (int i = 0; i < saveAutoFacBeans.size(); i++) {
            autoFacSaveList.add(saveAutoFacBeans.get(i).getAutoName());
        }
        colorGroupSaveList.clear(); // List of colour group names
        for (int i = 0; i < saveColorGroupBeans.size(); i++) {
            colorGroupSaveList.add(saveColorGroupBeans.get(i).getColorGroupName());
        }
        colorTypeSaveList.clear(); // List of colour type names
        for (int i = 0; i < saveColorTypeBeans.size(); i++) {
            colorTypeSaveList.add(saveColorTypeBeans.get(i).getColorTypeName());
        }
        customerSaveList.clear(); // List of customer names
        for (int i = 0; i < saveCustomerBeans.size(); i++) {
            customerSaveList.add(saveCustomerBeans.get(i).getCustomerName());
        }

        colorantsSaveList.clear(); // List of colorant names
        for (int i = 0; i < colorantListBeans.size(); i++) {
            colorantsSaveList.add(colorantListBeans.get(i).getColorantName());
        }
        // Codes are added in the same order as the names, so index i in both lists refers to the
        // same colorant.
        colorantsCodeSaveList.clear(); // List of colorant codes
        for (int i = 0; i < colorantListBeans.size(); i++) {
            colorantsCodeSaveList.add(colorantListBeans.get(i).getColorantCode());
        }

        // With a single layer, show only the first layer
        if (layerSize == 1) {
            tv_layor_num01.setVisibility(View.VISIBLE);
            tv_layor_num02.setVisibility(View.GONE);
            tv_layor_num03.setVisibility(View.GONE);
            lv_save_layor01.setVisibility(View.VISIBLE);
            lv_save_layor02.setVisibility(View.GONE);
            lv_save_layor03.setVisibility(View.GONE);
        }

        // Default to the first brand and the first series
        if (brandSaveList != null && brandSaveList.size() > 0) {
            tv_save_brand.setText(brandSaveList.get(0));
            if (productSaveList != null && productSaveList.size() > 0) {
                tv_save_product.setText(productSaveList.get(0));
            }
        }

        // Default colour name
        et_save_colordes.setText("");
        // Default RGB colour
        tv_save_rgb.setBackgroundColor(Color.parseColor("#" + rgb), 30);
        // Clear maker and car factory, reset the customer
        tv_save_maker.setText("");
        tv_save_auto.setText("");
        // "0" marks that no customer is chosen.
        CustomerId = "0";

        // isMakerAdd is a Boolean and is unboxed here, so it must be non-null by now. It is set to
        // false only after the maker list has been filled. An empty car factory set returns early
        // and leaves it true, so a later call tries again.
        if (isMakerAdd) {
            queryResultBean = new QueryResultBean();
            if (saveAutoFacBeans == null || saveAutoFacBeans.size() == 0) {
                return;
            }
            // The same list instance is reused and cleared, so repeated calls do not append
            // duplicate makers.
            if (mCurrResultDataBeans == null) {
                mCurrResultDataBeans = new ArrayList<QueryResultBean.DataBean>();
            } else {
                mCurrResultDataBeans.clear();
            }
            for (int i = 0; i < saveAutoFacBeans.size(); i++) {
                QueryResultBean.DataBean qDataBean = new QueryResultBean.DataBean();
                qDataBean.setDescribes(saveAutoFacBeans.get(i).getAutoName());
                qDataBean.setId(saveAutoFacBeans.get(i).getAutoId());
                qDataBean.setOriginalDescribes(saveAutoFacBeans.get(i).getOriginalAutoName());
                qDataBean.setUniqueId(saveAutoFacBeans.get(i).getUniqueID());
                mCurrResultDataBeans.add(qDataBean);
            }
            queryResultBean.setData(mCurrResultDataBeans);

            if (queryResultBean == null || queryResultBean.getData().size() == 0) {
                listview_query_result.setVisibility(View.GONE);
                tv_right_text.setClickable(true);
            } else {
                listview_query_result.setVisibility(View.VISIBLE);
                tv_right_text.setClickable(true);
                // The adapter's list is replaced before its filter values are refreshed, so the
                // filter sees the new makers.
                queryMakerAdapter.clearList();
                queryMakerAdapter.setList(queryResultBean.getData());
                queryMakerAdapter.updateFilterValues();
                // delayRunMaker runs once, 500 ms later, on the handler's thread.
                handler.postDelayed(delayRunMaker, 500L);
                isMakerAdd = false;
            }
        }
    }

}
