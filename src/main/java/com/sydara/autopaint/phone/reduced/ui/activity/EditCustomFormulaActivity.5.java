package com.sydara.autopaint.phone.reduced.ui.activity;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.sydara.autopaint.phone.adapter.QueryResultAdapter;
import com.sydara.autopaint.phone.adapter.SaveLayorListAdater;
import com.sydara.autopaint.phone.model.QueryResultBean;
import com.sydara.autopaint.phone.model.SaveFormulaInitBean;
import com.sydara.autopaint.phone.widget.ColorPickerDialog;
import com.sydara.autopaint.phone.widget.RoundTextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 保存配方
 */
public class EditCustomFormulaActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener, CompoundButton.OnCheckedChangeListener {
	private EditText et_save_colordes;

	private TextView tv_save_color_group;
	private TextView tv_save_color_type;
	private TextView tv_layor_num01;
	private TextView tv_layor_num02;
	private TextView tv_layor_num03;
	private ListView lv_save_layor01;
	private ListView lv_save_layor02;
	private ListView lv_save_layor03;
	private TextView tv_save_brand;
	private TextView tv_save_product;
	private TextView tv_save_year;
	private TextView tv_save_standard_color;
	private TextView tv_save_customer;
	private TextView tv_save_maker;
	private TextView tv_save_auto;
	private RoundTextView tv_save_rgb;
	private TextView tv_right_text;
	private LinearLayout ll_save_content;

	private String CurrRgb;

	/**
	 * Empty until the form is filled; then it holds the customer id as a string, or "0" when there
	 * is no customer.
	 */
	private String CustomerId = "";
	
	private SaveLayorListAdater saveLayor01Adapter = null;
	private SaveLayorListAdater saveLayor02Adapter = null;
	private SaveLayorListAdater saveLayor03Adapter = null;

	/**
	 * 查询 start
	 */
	private ListView listview_query_result;
	private SaveFormulaInitBean saveFormulaInitBean;
	private QueryResultAdapter queryMakerAdapter;
	/**
	 * 查询 end
	 */
	private String ColorDesc;

	private Boolean isFirstPageInit = true;

	private List<SaveFormulaInitBean.ColorantListBean> colorantListBeans = null;
	private List<String> colorantsSaveList =new ArrayList<>();
	private List<String> colorantsCodeSaveList = new ArrayList<String>();


	private List<SaveFormulaInitBean.BrandSetBean> saveBrandBeans = null;
	private List<String> brandSaveList = new ArrayList<>();
	/**
	 * Index of the last brand whose name matched the saved brand; it is not reset when nothing
	 * matches.
	 */
	private int currSaveBrandSelectPosition;

	private List<SaveFormulaInitBean.ProductSetBean> saveProductBeans;
	private List<String> productSaveList;
	private int currSaveProductSelectPosition;

	private List<SaveFormulaInitBean.ColorGroupSetBean> saveColorGroupBeans;
	private List<String> colorGroupSaveList;

	private List<SaveFormulaInitBean.ColorTypeSetBean> saveColorTypeBeans;
	private List<String> colorTypeSaveList;

	private List<SaveFormulaInitBean.CustomerListBean> saveCustomerBeans;
	private List<String> customerSaveList;

	private List<SaveFormulaInitBean.AutoFacSetBean> saveAutoFacBeans;
	private List<String> autoFacSaveList;
	private int currSaveAutoFacPosition;


	private List<SaveFormulaInitBean.AutoSetBean> saveAutoBeans;
	private List<String> autoSaveList;


	private List<String> yearSaveList;

	private List<SaveFormulaInitBean.DataBean.LayerListBean> layerListBeanList;
	private List<List<SaveFormulaInitBean.DataBean.ColorantsBean>> colorantsBeanList;

	private int layerSize;

	List<SaveFormulaInitBean.DataBean.ColorantsBean> colorantsAdapterData01;
	List<SaveFormulaInitBean.DataBean.ColorantsBean> colorantsAdapterData02;
	List<SaveFormulaInitBean.DataBean.ColorantsBean> colorantsAdapterData03;

	/**
	 * Per-layer copies of the colorants, one list for each of up to three layers, with the unit
	 * set to defUnitId.
	 */
	public List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantMoreBeanInit1;
	public List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantMoreBeanInit2;
	public List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantMoreBeanInit3;



	private String Manufacturer;//品牌
	private String ManufacturerId;//UniqueID
	private String ManufacturerIdId;//Id

	private List<String> AutoArrayInit;
	private List<String> StandardCodeArrayInit;
	private Boolean isMakerAdd;
	private Boolean isAutoAdd;
	private List<String> ColorGroupArrayInit;

	private Handler handler;
	/**
	 * Must hold an integer string, because it is parsed for every copied colorant.
	 */
	private String defUnitId;


	/**
	 * 查询 start
	 */
	private QueryResultBean queryResultBean;
	private List<QueryResultBean.DataBean> mCurrResultDataBeans;
	/**
	 * 查询 end
	 */

	private Runnable delayRunMaker;

	/**
	 * Fills the save-formula form from saveFormulaInitBean and does nothing when the bean or its
	 * data is null. The list fields it clears must already exist, and CurrRgb must not be null.
	 */
	protected void initSaveFormulaData() {
		if(null!=saveFormulaInitBean&&null!=saveFormulaInitBean.getData()) {
			ll_save_content.setVisibility(View.VISIBLE);

			if(null!=saveFormulaInitBean&&null!=saveFormulaInitBean.getData()&&saveFormulaInitBean.getData().getYearFirstUsed()!=null){
				// Keeps only the first four characters, the year, so a value beginning "2015-"
				// shows "2015". A non-null value shorter than four characters throws
				// StringIndexOutOfBoundsException.
				tv_save_year.setText(saveFormulaInitBean.getData().getYearFirstUsed().substring(0,4));
			}else{
				tv_save_year.setText("");
			}


			String StandardCodeStringInit = saveFormulaInitBean.getData().getColorCode();
			if(null==StandardCodeStringInit){
				StandardCodeStringInit = "";
			}
			StandardCodeArrayInit.clear();

			// Splits a comma list, so "A,B" gives two entries. String.split drops trailing empty
			// parts, so "A,B," also gives two. Without a comma the whole string is added, so an
			// empty code still gives one "" entry.
			if(StandardCodeStringInit.contains(",")){
				String[] StandardCode = StandardCodeStringInit.split(",");
				for (int i = 0; i < StandardCode.length; i++) {
					StandardCodeArrayInit.add(StandardCode[i]);
				}
			}else{
				StandardCodeArrayInit.add(StandardCodeStringInit);
			}

			String ColorGroupStringInit = saveFormulaInitBean.getData().getColorGroupName();
			if(ColorGroupStringInit==null){
				ColorGroupStringInit="";
			}

			ColorGroupArrayInit.clear();

			if(ColorGroupStringInit.contains(",")){
				String[] ColorGroup= ColorGroupStringInit.split(",");

				for (int i = 0; i < ColorGroup.length; i++) {
					ColorGroupArrayInit.add(ColorGroup[i]);
				}
			}else{
				// Unlike the code and auto lists, an empty group string adds nothing, so this list
				// can be empty.
				if(!"".equals(ColorGroupStringInit)){
					ColorGroupArrayInit.add(ColorGroupStringInit);
				}
			}


			String AutoStringInit = saveFormulaInitBean.getData().getAutoName();
			if(AutoStringInit==null){
				AutoStringInit="";
			}

			AutoArrayInit.clear();

			if(AutoStringInit.contains(",")){
				String[] Auto= AutoStringInit.split(",");

				for (int i = 0; i < Auto.length; i++) {
					AutoArrayInit.add(Auto[i]);
				}
			}else{
				// As with the code list, an empty auto name is kept as one "" entry.
				AutoArrayInit.add(AutoStringInit);
			}



			tv_save_color_group.setText(saveFormulaInitBean.getData().getColorGroupName());
			tv_save_color_type.setText(saveFormulaInitBean.getData().getColorTypeName());

			colorantListBeans = saveFormulaInitBean.getColorantList();
			layerListBeanList = saveFormulaInitBean.getData().getLayerList();
			colorantsBeanList = saveFormulaInitBean.getData().getColorants();

			saveBrandBeans = saveFormulaInitBean.getBrandSet();
			saveProductBeans = saveFormulaInitBean.getProductSet();
			saveAutoFacBeans = saveFormulaInitBean.getAutoFacSet();
			saveAutoBeans = saveFormulaInitBean.getAutoSet();
			saveColorGroupBeans = saveFormulaInitBean.getColorGroupSet();
			saveColorTypeBeans = saveFormulaInitBean.getColorTypeSet();
			saveCustomerBeans = saveFormulaInitBean.getCustomerList();
			// The equals check comes first and "".equals(null) is false, so a null name still
			// reaches the else branch. No customer gives id "0", not "".
			if(!"".equals(saveFormulaInitBean.getData().getCustomerName())&&saveFormulaInitBean.getData().getCustomerName()!=null){
				tv_save_customer.setText(saveFormulaInitBean.getData().getCustomerName());
				CustomerId =  ""+saveFormulaInitBean.getData().getCustomerId();
			}else{
				tv_save_customer.setText("");
				CustomerId = "0";
			}

			int currYear = getCurrentYear() ;
			yearSaveList.clear();
			// Years from 1960 to the current year, reversed so the newest comes first; the list
			// holds currYear - 1959 entries.
			for (int i = 1960; i <= currYear; i++) {
				yearSaveList.add(""+i);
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

			autoSaveList.clear();
			// Only the auto set is null-checked. The brand, product, maker, group, type, customer
			// and colorant lists must not be null, or the loops throw.
			if(saveAutoBeans!=null&&saveAutoBeans.size()>0){
				for (int i = 0; i < saveAutoBeans.size(); i++) {
					autoSaveList.add(saveAutoBeans.get(i).getAutoName());
				}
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
			// colorantsSaveList and colorantsCodeSaveList are filled from the same source in the
			// same order, so index i in one matches index i in the other.
			for (int i = 0; i < colorantListBeans.size(); i++) {
				colorantsSaveList.add(colorantListBeans.get(i).getColorantName());
			}

			colorantsCodeSaveList.clear();
			for (int i = 0; i < colorantListBeans.size(); i++) {
				colorantsCodeSaveList.add(colorantListBeans.get(i).getColorantCode());
			}

			// With a null or empty layer list no adapter is set, and layerSize keeps its earlier
			// value.
			if(layerListBeanList!=null&&layerListBeanList.size()>0){
				// at most three layers are shown
				if(layerListBeanList.size()>3){
					layerSize =3;
				}else{
					layerSize =layerListBeanList.size();
				}

				// colorantsBeanList must have at least layerCount entries, or get() throws
				// IndexOutOfBoundsException.
				int layerCount = layerSize;

				if (layerCount == 1) {
					tv_layor_num01.setVisibility(View.VISIBLE);
					tv_layor_num02.setVisibility(View.GONE);
					tv_layor_num03.setVisibility(View.GONE);
					// The adapter data are the server's own lists, not copies.
					colorantsAdapterData01 = colorantsBeanList.get(0);
					saveLayor01Adapter = new SaveLayorListAdater(colorantsAdapterData01, mContext,1);
					saveLayor01Adapter.setList(colorantsAdapterData01);
					lv_save_layor01.setAdapter(saveLayor01Adapter);

					setListViewHeightBasedOnChildren(lv_save_layor01);
					// Only the first layer list is shown at first, even with two or three layers;
					// the others get adapters and heights but stay GONE.
					lv_save_layor01.setVisibility(View.VISIBLE);
					lv_save_layor02.setVisibility(View.GONE);
					lv_save_layor03.setVisibility(View.GONE);

					for (int i = 0; i <colorantsBeanList.get(0).size(); i++) {
						// Each colorant is copied into a new bean rather than shared, so these
						// lists can change without touching the adapter rows. Every copy gets
						// defUnitId as its unit whatever the source had, and the unique id is
						// turned into a string. Integer.parseInt throws NumberFormatException if
						// defUnitId is not an integer string. The same copy runs for layers two
						// and three below.
						SaveFormulaInitBean.DataBean.ColorantsBean colorantsSingleBean = new SaveFormulaInitBean.DataBean.ColorantsBean();
						colorantsSingleBean.setColorantCode(colorantsBeanList.get(0).get(i).getColorantCode()) ;
						colorantsSingleBean.setColorantName(colorantsBeanList.get(0).get(i).getColorantName()) ;
						colorantsSingleBean.setColorantId(colorantsBeanList.get(0).get(i).getColorantId()) ;
						colorantsSingleBean.setColorantAmount(colorantsBeanList.get(0).get(i).getColorantAmount()) ;
						colorantsSingleBean.setColorantDensity(colorantsBeanList.get(0).get(i).getColorantDensity()) ;
						colorantsSingleBean.setUniqueID(""+colorantsBeanList.get(0).get(i).getUniqueID()) ;

						colorantsSingleBean.setIsOem(colorantsBeanList.get(0).get(i).isIsOem()) ;

						colorantsSingleBean.setUnitId(Integer.parseInt(defUnitId)) ;
						
						// The ColorantMoreBeanInit lists are appended to and never cleared here,
						// so calling this method again adds the same colorants a second time.
						ColorantMoreBeanInit1.add(colorantsSingleBean);
					}
				} else if (layerCount == 2) {
					tv_layor_num01.setVisibility(View.VISIBLE);
					tv_layor_num02.setVisibility(View.VISIBLE);
					tv_layor_num03.setVisibility(View.GONE);
					colorantsAdapterData01 = colorantsBeanList.get(0);
					colorantsAdapterData02 = colorantsBeanList.get(1);
					saveLayor01Adapter = new SaveLayorListAdater(colorantsAdapterData01, mContext,1);
					saveLayor01Adapter.setList(colorantsAdapterData01);
					lv_save_layor01.setAdapter(saveLayor01Adapter);
					saveLayor02Adapter = new SaveLayorListAdater(colorantsAdapterData02,mContext,2);
					saveLayor02Adapter.setList(colorantsAdapterData02);
					lv_save_layor02.setAdapter(saveLayor02Adapter);

					setListViewHeightBasedOnChildren(lv_save_layor01);
					setListViewHeightBasedOnChildren(lv_save_layor02);
					lv_save_layor01.setVisibility(View.VISIBLE);
					lv_save_layor02.setVisibility(View.GONE);
					lv_save_layor03.setVisibility(View.GONE);

					for (int i = 0; i <colorantsBeanList.get(0).size(); i++) {
						SaveFormulaInitBean.DataBean.ColorantsBean colorantsSingleBean = new SaveFormulaInitBean.DataBean.ColorantsBean();
						colorantsSingleBean.setColorantCode(colorantsBeanList.get(0).get(i).getColorantCode()) ;
						colorantsSingleBean.setColorantName(colorantsBeanList.get(0).get(i).getColorantName()) ;
						colorantsSingleBean.setColorantId(colorantsBeanList.get(0).get(i).getColorantId()) ;
						colorantsSingleBean.setColorantAmount(colorantsBeanList.get(0).get(i).getColorantAmount()) ;
						colorantsSingleBean.setColorantDensity(colorantsBeanList.get(0).get(i).getColorantDensity()) ;
						colorantsSingleBean.setUniqueID(""+colorantsBeanList.get(0).get(i).getUniqueID()) ;

						colorantsSingleBean.setIsOem(colorantsBeanList.get(0).get(i).isIsOem()) ;

						colorantsSingleBean.setUnitId(Integer.parseInt(defUnitId)) ;
						
						ColorantMoreBeanInit1.add(colorantsSingleBean);
					}

					for (int i = 0; i <colorantsBeanList.get(1).size(); i++) {
						SaveFormulaInitBean.DataBean.ColorantsBean colorantsSingleBean = new SaveFormulaInitBean.DataBean.ColorantsBean();
						colorantsSingleBean.setColorantCode(colorantsBeanList.get(1).get(i).getColorantCode()) ;
						colorantsSingleBean.setColorantName(colorantsBeanList.get(1).get(i).getColorantName()) ;
						colorantsSingleBean.setColorantId(colorantsBeanList.get(1).get(i).getColorantId()) ;
						colorantsSingleBean.setColorantAmount(colorantsBeanList.get(1).get(i).getColorantAmount()) ;
						colorantsSingleBean.setColorantDensity(colorantsBeanList.get(1).get(i).getColorantDensity()) ;
						colorantsSingleBean.setUniqueID(""+colorantsBeanList.get(1).get(i).getUniqueID()) ;

						colorantsSingleBean.setIsOem(colorantsBeanList.get(1).get(i).isIsOem()) ;

						colorantsSingleBean.setUnitId(Integer.parseInt(defUnitId)) ;
						
						ColorantMoreBeanInit2.add(colorantsSingleBean);
					}

				} else if (layerCount == 3) {
					tv_layor_num01.setVisibility(View.VISIBLE);
					tv_layor_num02.setVisibility(View.VISIBLE);
					tv_layor_num03.setVisibility(View.VISIBLE);
					colorantsAdapterData01 = colorantsBeanList.get(0);
					colorantsAdapterData02 = colorantsBeanList.get(1);
					colorantsAdapterData03 = colorantsBeanList.get(2);
					saveLayor01Adapter = new SaveLayorListAdater(colorantsAdapterData01, mContext,1);
					saveLayor01Adapter.setList(colorantsAdapterData01);
					lv_save_layor01.setAdapter(saveLayor01Adapter);
					saveLayor02Adapter = new SaveLayorListAdater(colorantsAdapterData02,mContext,2);
					saveLayor02Adapter.setList(colorantsAdapterData02);
					lv_save_layor02.setAdapter(saveLayor02Adapter);
					saveLayor03Adapter = new SaveLayorListAdater(colorantsAdapterData03,mContext,3);
					saveLayor03Adapter.setList(colorantsAdapterData03);
					lv_save_layor03.setAdapter(saveLayor03Adapter);

					setListViewHeightBasedOnChildren(lv_save_layor01);
					setListViewHeightBasedOnChildren(lv_save_layor02);
					setListViewHeightBasedOnChildren(lv_save_layor03);

					lv_save_layor01.setVisibility(View.VISIBLE);
					lv_save_layor02.setVisibility(View.GONE);
					lv_save_layor03.setVisibility(View.GONE);

					for (int i = 0; i <colorantsBeanList.get(0).size(); i++) {
						SaveFormulaInitBean.DataBean.ColorantsBean colorantsSingleBean = new SaveFormulaInitBean.DataBean.ColorantsBean();
						colorantsSingleBean.setColorantCode(colorantsBeanList.get(0).get(i).getColorantCode()) ;
						colorantsSingleBean.setColorantName(colorantsBeanList.get(0).get(i).getColorantName()) ;
						colorantsSingleBean.setColorantId(colorantsBeanList.get(0).get(i).getColorantId()) ;
						colorantsSingleBean.setColorantAmount(colorantsBeanList.get(0).get(i).getColorantAmount()) ;
						colorantsSingleBean.setColorantDensity(colorantsBeanList.get(0).get(i).getColorantDensity()) ;
						colorantsSingleBean.setUniqueID(""+colorantsBeanList.get(0).get(i).getUniqueID()) ;

						colorantsSingleBean.setIsOem(colorantsBeanList.get(0).get(i).isIsOem()) ;

						colorantsSingleBean.setUnitId(Integer.parseInt(defUnitId)) ;
						
						ColorantMoreBeanInit1.add(colorantsSingleBean);
					}

					for (int i = 0; i <colorantsBeanList.get(1).size(); i++) {
						SaveFormulaInitBean.DataBean.ColorantsBean colorantsSingleBean = new SaveFormulaInitBean.DataBean.ColorantsBean();
						colorantsSingleBean.setColorantCode(colorantsBeanList.get(1).get(i).getColorantCode()) ;
						colorantsSingleBean.setColorantName(colorantsBeanList.get(1).get(i).getColorantName()) ;
						colorantsSingleBean.setColorantId(colorantsBeanList.get(1).get(i).getColorantId()) ;
						colorantsSingleBean.setColorantAmount(colorantsBeanList.get(1).get(i).getColorantAmount()) ;
						colorantsSingleBean.setColorantDensity(colorantsBeanList.get(1).get(i).getColorantDensity()) ;
						colorantsSingleBean.setUniqueID(""+colorantsBeanList.get(1).get(i).getUniqueID()) ;

						colorantsSingleBean.setIsOem(colorantsBeanList.get(1).get(i).isIsOem()) ;

						colorantsSingleBean.setUnitId(Integer.parseInt(defUnitId)) ;
						
						ColorantMoreBeanInit2.add(colorantsSingleBean);
					}

					for (int i = 0; i <colorantsBeanList.get(2).size(); i++) {
						SaveFormulaInitBean.DataBean.ColorantsBean colorantsSingleBean = new SaveFormulaInitBean.DataBean.ColorantsBean();
						colorantsSingleBean.setColorantCode(colorantsBeanList.get(2).get(i).getColorantCode()) ;
						colorantsSingleBean.setColorantName(colorantsBeanList.get(2).get(i).getColorantName()) ;
						colorantsSingleBean.setColorantId(colorantsBeanList.get(2).get(i).getColorantId()) ;
						colorantsSingleBean.setColorantAmount(colorantsBeanList.get(2).get(i).getColorantAmount()) ;
						colorantsSingleBean.setColorantDensity(colorantsBeanList.get(2).get(i).getColorantDensity()) ;
						colorantsSingleBean.setUniqueID(""+colorantsBeanList.get(2).get(i).getUniqueID()) ;
						colorantsSingleBean.setIsOem(colorantsBeanList.get(2).get(i).isIsOem()) ;

						colorantsSingleBean.setUnitId(Integer.parseInt(defUnitId)) ;
						
						ColorantMoreBeanInit3.add(colorantsSingleBean);
					}
				
				}
			}

			tv_save_brand.setText("");
			// If several brands match, the last one wins. With no match the text stays empty and
			// currSaveBrandSelectPosition keeps its old value. The same holds for the product and
			// maker loops.
			for (int i = 0; i < saveBrandBeans.size(); i++) {
				if(saveBrandBeans.get(i).getBrandName().equals(saveFormulaInitBean.getData().getBrandName())){
					currSaveBrandSelectPosition = i;
					tv_save_brand.setText(saveFormulaInitBean.getData().getBrandName());
				}
			}

			tv_save_product.setText("");
			for (int i = 0; i < saveProductBeans.size(); i++) {

				if(saveProductBeans.get(i).getProductName().equals(saveFormulaInitBean.getData().getProductName())){
					currSaveProductSelectPosition= i;
					tv_save_product.setText(saveFormulaInitBean.getData().getProductName());
				}

			}

			tv_save_standard_color.setText(saveFormulaInitBean.getData().getColorCode());

			et_save_colordes.setText(ColorDesc);

			// A value that is not six characters after trimming falls back to black, "000000", so
			// Color.parseColor gets a "#RRGGBB" string. Six characters that are not hex digits
			// still make parseColor throw IllegalArgumentException.
			if (CurrRgb.trim()==null||CurrRgb.trim().length()!=6) {
				CurrRgb = "000000";
			}

			tv_save_rgb.setText(CurrRgb);
			tv_save_rgb.setBackgroundColor(Color.parseColor("#" + CurrRgb),30);

			tv_save_maker.setText("");
			for (int i = 0; i < saveAutoFacBeans.size(); i++) {

				if(saveAutoFacBeans.get(i).getAutoName().equals(saveFormulaInitBean.getData().getManufacturer())){
					currSaveAutoFacPosition = i;
					tv_save_maker.setText(saveFormulaInitBean.getData().getManufacturer());
					// Keeps both ids of the matched maker: ManufacturerId is the UniqueID and
					// ManufacturerIdId is the Id, each stored as a string.
					ManufacturerId = ""+saveAutoFacBeans.get(i).getUniqueID();
					Manufacturer = saveAutoFacBeans.get(i).getAutoName();
					ManufacturerIdId = ""+saveAutoFacBeans.get(i).getAutoId();

					// Makers for a matched brand are fetched only when not adding an auto, only on
					// the first page init, and only with a non-empty maker id. isAutoAdd and
					// isMakerAdd are Boolean objects, so they must be set before this runs, or
					// unboxing them throws NullPointerException.
					if(!isAutoAdd){
						if(isFirstPageInit&&!"".equals(ManufacturerId)){
							getAutoByMakerCustomData(ManufacturerId);
						}
					}

				}
			}
			tv_save_auto.setText(saveFormulaInitBean.getData().getAutoName());

			/**
			 * 查询 start
			 */
			if(isMakerAdd){
				queryResultBean = new QueryResultBean();

				if(null==saveAutoFacBeans||saveAutoFacBeans.size()==0){
					return;
				}

				if(mCurrResultDataBeans == null){
					mCurrResultDataBeans = new ArrayList<>();
				}else{
					mCurrResultDataBeans.clear();
				}

				for (int i = 0; i < saveAutoFacBeans.size(); i++) {
					QueryResultBean.DataBean qDataBean = new QueryResultBean.DataBean();

					qDataBean.setDescribes(saveAutoFacBeans.get(i).getAutoName());
					qDataBean.setId(saveAutoFacBeans.get(i).getAutoId());
					qDataBean.setOriginalDescribes(saveAutoFacBeans.get(i).getOriginalAutoName());
					qDataBean.setUniqueId(saveAutoFacBeans.get(i).getUniqueID());
					mCurrResultDataBeans.add( qDataBean);
				}
				queryResultBean.setData(mCurrResultDataBeans);

				if (null == queryResultBean || queryResultBean.getData().size() == 0) {
					listview_query_result.setVisibility(View.GONE);
					tv_right_text.setClickable(true);
				} else {
					listview_query_result.setVisibility(View.VISIBLE);
					tv_right_text.setClickable(true);
					queryMakerAdapter.clearList();
					queryMakerAdapter.setList(queryResultBean.getData());
					queryMakerAdapter.updateFilterValues();

					// delayRunMaker runs after 500 ms on the handler.
					handler.postDelayed(delayRunMaker, 500);
					// Clearing the flag means the maker list is built only once per add; later
					// calls skip this block.
					isMakerAdd = false;
				}
				handler.obtainMessage(6, "").sendToTarget();
			}
			/**
			 * 查询 end
			 */
		}
	}

}
