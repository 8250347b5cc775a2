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
import com.sydara.autopaint.phone.adapter.SaveLayorAddListAdater;
import com.sydara.autopaint.phone.model.AddNewCustomFormulaInitBean;
import com.sydara.autopaint.phone.model.QueryResultBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.widget.ColorPickerDialog;
import com.sydara.autopaint.phone.widget.RoundTextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddCustomFormulaActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener, CompoundButton.OnCheckedChangeListener {
	private AddNewCustomFormulaInitBean addFormulaInitBean;
	private EditText et_save_colordes;
	private RoundTextView tv_save_rgb;
	private TextView tv_save_maker, tv_save_auto, tv_save_brand, tv_save_product, tv_right_text;
	private ListView lv_save_layor01, lv_save_layor02, lv_save_layor03, listview_query_result;
	private TextView tv_layor_num01, tv_layor_num02, tv_layor_num03;
	List<AddNewCustomFormulaInitBean.ColorantListBean> colorantsAdapterData01;
	List<AddNewCustomFormulaInitBean.ColorantListBean> colorantsAdapterData02;
	List<AddNewCustomFormulaInitBean.ColorantListBean> colorantsAdapterData03;
	private String CustomerId = "";//客户id

	//保存布局相关
	private List<AddNewCustomFormulaInitBean.ColorantListBean> colorantListBeans = null;
	private SaveLayorAddListAdater saveLayor01Adapter = null;
	private List<String> colorantsSaveList = new ArrayList<>();
	private List<String> colorantsCodeSaveList = new ArrayList<>();
	private List<AddNewCustomFormulaInitBean.BrandSetBean> saveBrandBeans = null;
	private List<String> brandSaveList = new ArrayList<>();
	private List<AddNewCustomFormulaInitBean.ProductSetBean> saveProductBeans;
	private List<String> productSaveList;
	private List<AddNewCustomFormulaInitBean.ColorGroupSetBean> saveColorGroupBeans;
	private List<String> colorGroupSaveList;
	private List<AddNewCustomFormulaInitBean.ColorTypeSetBean> saveColorTypeBeans;
	private List<String> colorTypeSaveList;
	private List<AddNewCustomFormulaInitBean.CustomerListBean> saveCustomerBeans;
	private List<String> customerSaveList;
	private List<AddNewCustomFormulaInitBean.AutoFacSetBean> saveAutoFacBeans;
	private List<String> autoFacSaveList;
	private List<String> yearSaveList;

	//配方层数
	private int layerSize;
	private Runnable delayRunMaker;
	private Boolean isMakerAdd;
	private Handler handler;
	private String rgb;

	private QueryResultAdapter queryMakerAdapter;
	private QueryResultBean queryResultBean;
	private List<QueryResultBean.DataBean> mCurrResultDataBeans;
	/**
	 * Resets the add-formula form from addFormulaInitBean. Every list it returns must be non-null,
	 * because size() is called on each one. yearSaveList and the other name lists that start
	 * unassigned must also be created before this runs.
	 */
	protected void initAddFormulaData(){
		colorantsAdapterData01 = new ArrayList<>();//第1层
		colorantsAdapterData02 = new ArrayList<>();//第2层
		colorantsAdapterData03 = new ArrayList<>();//第3层

		// Layer 1 starts selected and the other two are not.
		tv_layor_num01.setBackgroundResource(R.drawable.bg_layors_sel);
		tv_layor_num02.setBackgroundResource(R.drawable.bg_layors_nor);
		tv_layor_num03.setBackgroundResource(R.drawable.bg_layors_nor);
		tv_layor_num01.setTextColor(Color.parseColor("#ffffff"));
		tv_layor_num02.setTextColor(Color.parseColor("#333333"));
		tv_layor_num03.setTextColor(Color.parseColor("#333333"));
		colorantListBeans = addFormulaInitBean.getColorantList();
		saveBrandBeans = addFormulaInitBean.getBrandSet();
		saveProductBeans = addFormulaInitBean.getProductSet();
		saveAutoFacBeans = addFormulaInitBean.getAutoFacSet();
		saveColorGroupBeans = addFormulaInitBean.getColorGroupSet();
		saveColorTypeBeans = addFormulaInitBean.getColorTypeSet();
		saveCustomerBeans = addFormulaInitBean.getCustomerList();

		yearSaveList.clear();
		// Years run from 1960 up to and including getCurrentYear(), then are reversed so the
		// newest year is first and 1960 is last.
		for (int i = 1960; i <= getCurrentYear(); i++) {
			yearSaveList.add(i + "");
		}
		Collections.reverse(yearSaveList);

		brandSaveList.clear();
		for (int i = 0; i < saveBrandBeans.size(); i++) {
			brandSaveList.add(saveBrandBeans.get(i).getBrandName());
		}
		productSaveList.clear();
		for (int i = 0; i < saveProductBeans.size(); i++) {
			productSaveList.add(saveProductBeans.get(i).getProductName());
		}
		autoFacSaveList.clear();
		for (int i = 0; i < saveAutoFacBeans.size(); i++) {
			autoFacSaveList.add(saveAutoFacBeans.get(i).getAutoName());
		}
		colorGroupSaveList.clear();
		for (int i = 0; i < saveColorGroupBeans.size(); i++) {
			colorGroupSaveList.add(saveColorGroupBeans.get(i).getColorGroupName());
		}
		colorTypeSaveList.clear();
		for (int i = 0; i < saveColorTypeBeans.size(); i++) {
			colorTypeSaveList.add(saveColorTypeBeans.get(i).getColorTypeName());
		}
		customerSaveList.clear();
		for (int i = 0; i < saveCustomerBeans.size(); i++) {
			customerSaveList.add(saveCustomerBeans.get(i).getCustomerName());
		}
		colorantsSaveList.clear();
		for (int i = 0; i < colorantListBeans.size(); i++) {
			colorantsSaveList.add(colorantListBeans.get(i).getColorantName());
		}
		colorantsCodeSaveList.clear();
		// Codes follow the same order as colorantsSaveList, so index i gives one colorant's name
		// and code.
		for (int i = 0; i < colorantListBeans.size(); i++) {
			colorantsCodeSaveList.add(colorantListBeans.get(i).getColorantCode());
		}
		// Only a single-layer formula sets the list views here; any other layerSize leaves their
		// visibility and adapters unchanged.
		if (layerSize == 1) {
			tv_layor_num01.setVisibility(View.VISIBLE);
			tv_layor_num02.setVisibility(View.GONE);
			tv_layor_num03.setVisibility(View.GONE);
			lv_save_layor01.setAdapter(saveLayor01Adapter);
			lv_save_layor01.setVisibility(View.VISIBLE);
			lv_save_layor02.setVisibility(View.GONE);
			lv_save_layor03.setVisibility(View.GONE);
		}
		// The first brand becomes the default. The first product is shown only when a brand was
		// set.
		if (brandSaveList != null && brandSaveList.size() > 0) {
			tv_save_brand.setText(brandSaveList.get(0));
			if (productSaveList != null && productSaveList.size() > 0) {
				tv_save_product.setText(productSaveList.get(0));
			}
		}

		et_save_colordes.setText("");
		// rgb must be a hex colour without the leading '#'. Color.parseColor throws
		// IllegalArgumentException on anything it cannot parse, including a null rgb, which
		// becomes "#null".
		tv_save_rgb.setBackgroundColor(Color.parseColor("#" + rgb),30);
		tv_save_maker.setText("");
		tv_save_auto.setText("");
		// The customer id is reset to "0" rather than left empty.
		CustomerId = "0";
		//将配方制造商搜索下拉列表初始化
		if (isMakerAdd) {
			queryResultBean = new QueryResultBean();
			// Returning here leaves isMakerAdd true, so a later call rebuilds the maker dropdown
			// once factories are present.
			if (saveAutoFacBeans == null || saveAutoFacBeans.size() == 0)
				return;
			else {
				if (mCurrResultDataBeans == null) {
					mCurrResultDataBeans = new ArrayList<>();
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
				} else{
					listview_query_result.setVisibility(View.VISIBLE);
					tv_right_text.setClickable(true);
					queryMakerAdapter.clearList();
					queryMakerAdapter.setList(queryResultBean.getData());
					queryMakerAdapter.updateFilterValues();
					//查询到数据时将搜索下拉框初始化
					handler.postDelayed(delayRunMaker, 500);
					// Cleared only after a non-empty fill, so later calls keep the dropdown as it
					// is.
					isMakerAdd = false;
				}
			}
		}
	}
}
