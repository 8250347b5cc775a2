package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Dialog;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sydara.autopaint.phone.adapter.QueryResultAdapter;
import com.sydara.autopaint.phone.adapter.SaveLayorAddListAdater;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
import com.sydara.autopaint.phone.model.AddNewCustomFormulaInitBean;
import com.sydara.autopaint.phone.model.QueryResultBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.SoftInputUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BaseDialog;
import com.sydara.autopaint.phone.widget.BaseDialogNormal;
import com.sydara.autopaint.phone.widget.ColorPickerDialog;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for adding a custom formula. Brand, product and manufacturer are chosen through dialogs,
 * and each choice updates the matching label.
 */
public class AddCustomFormulaActivity extends BaseActivity implements View.OnClickListener,
																	  AdapterView.OnItemClickListener,
																	  ColorPickerDialog.OnColorPickedListener,
																	  CompoundButton.OnCheckedChangeListener
{
	private TextView tv_save_brand;

	private TextView tv_save_product;

	private TextView tv_save_maker;

	private ListView mContentListView;

	private RelativeLayout mDialogContent;

	private ShowTextListviewAdapter mTextListviewAdapter;

	private Dialog saveBrandDialog;
	private Dialog saveProductDialog;
	private Dialog saveAutoDialog;
	Dialog queryMakerDialog;

	private EditText et_search;

	private TextView tv_search_new_result;

	private FrameLayout fl_back_click_dialog;

	private ImageView iv_query_delete;

	private TextView tv_right_text;

	private LinearLayout ll_no_search_result_content_maker;

	private LinearLayout ll_has_search_result_content_maker;

	private ImageView iv_add_new_click;

	private ListView listview_query_result;

	private QueryResultAdapter queryMakerAdapter;

	private SaveLayorAddListAdater saveLayor01Adapter = null;

	private SaveLayorAddListAdater saveLayor02Adapter = null;

	private SaveLayorAddListAdater saveLayor03Adapter = null;

	private List<AddNewCustomFormulaInitBean.BrandSetBean> saveBrandBeans = null;

	private List<String> brandSaveList = new ArrayList<>();

	private int currSaveBrandSelectPosition;

	private List<String> productSaveList;

	private int currSaveProductSelectPosition;

	private List<AddNewCustomFormulaInitBean.AutoFacSetBean> saveAutoFacBeans;

	private String gvClickPositionData;

	private String Manufacturer;

	private String ManufacturerId;

	private String ManufacturerIdId;

	private LinearLayout ll_no_search_result_content;

	private LinearLayout ll_has_search_result_content;

	private Handler handler;

	private QueryResultBean queryResultBean;

	private Boolean isMakerItemClick;

	private Boolean isMakerItemHasSelect;

	private List<QueryResultBean.DataBean> mCurrResultDataBeans;

	private String editStringMaker;

	private Runnable delayRunMaker;


	/**
	 * Shows the brand picker. Choosing a brand sets the label, stores its position and reloads the
	 * data that depends on the brand.
	 */
	public void showSaveBrandDialog()
	{
		// A new dialog is built on every call. mContentListView, mDialogContent and
		// mTextListviewAdapter always refer to the most recently opened dialog.
		saveBrandDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);

		mContentListView = saveBrandDialog.findViewById(R.id.lv_text_list);

		mDialogContent = saveBrandDialog.findViewById(R.id.dialog_list_view);

		mTextListviewAdapter = new ShowTextListviewAdapter(this, brandSaveList);

		mContentListView.setAdapter(mTextListviewAdapter);

		mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
			{
				// The position indexes saveBrandBeans, but the list shows brandSaveList, so both
				// lists must keep the same order and length.
				tv_save_brand.setText(saveBrandBeans.get(i).getBrandName());
				currSaveBrandSelectPosition = i;

				// A new brand reloads its products and colorants and empties the three layer
				// lists, because layers picked under the previous brand no longer belong to it.
				getProductByBrand(saveBrandBeans.get(i).getUniqueID() + "");
				getColorantsByBrand(saveBrandBeans.get(i).getUniqueID() + "");
				if (saveLayor01Adapter != null)
				{
					saveLayor01Adapter.cleanList();
					saveLayor01Adapter.notifyDataSetChanged();
				}
				if (saveLayor02Adapter != null)
				{
					saveLayor02Adapter.cleanList();
					saveLayor02Adapter.notifyDataSetChanged();
				}
				if (saveLayor03Adapter != null)
				{
					saveLayor03Adapter.cleanList();
					saveLayor03Adapter.notifyDataSetChanged();
				}
				saveBrandDialog.dismiss();
			}
		});

		ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
		// The dialog takes 80% of screen width and 40% of height, e.g. 1080x1920 gives 864x768.
		params.width = (int) (((double) MyApplication.sScreenWidth) * 0.8);
		params.height = (int) (((double) MyApplication.sScreenHeight) * 0.4);
		mDialogContent.setLayoutParams(params);
		saveBrandDialog.setCanceledOnTouchOutside(true);
		saveBrandDialog.show();
	}

	/**
	 * Shows the product picker over productSaveList. The chosen position also indexes that same
	 * list.
	 */
	public void showSaveProductDialog()
	{
		saveProductDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);

		mContentListView = saveProductDialog.findViewById(R.id.lv_text_list);

		mDialogContent = saveProductDialog.findViewById(R.id.dialog_list_view);

		mTextListviewAdapter = new ShowTextListviewAdapter(this, productSaveList);

		mContentListView.setAdapter(mTextListviewAdapter);

		mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
			{
				// Label and stored position both come from productSaveList.
				tv_save_product.setText(productSaveList.get(i));
				currSaveProductSelectPosition = i;
				saveProductDialog.dismiss();
			}
		});

		ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
		params.width = (int) (((double) MyApplication.sScreenWidth) * 0.8);
		params.height = (int) (((double) MyApplication.sScreenHeight) * 0.4);
		mDialogContent.setLayoutParams(params);
		saveProductDialog.setCanceledOnTouchOutside(true);
		saveProductDialog.show();
	}

	/**
	 * Opens the manufacturer search as a dialog sized to the whole display, then wires its views
	 * before showing it.
	 */
	private void showQueryMakerDialog()
	{
		queryMakerDialog = new BaseDialog(this, R.style.MySearchDialogStyle);
		View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_query_maker, null);
		final Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
		queryMakerDialog.setContentView(viewDialog, layoutParams);
		initQueryMakerView();
		queryMakerDialog.show();
	}

	/**
	 * Wires the manufacturer search dialog and fills its list with the loaded manufacturers. It
	 * runs on every opening, so the fields it sets belong to the current dialog.
	 */
	private void initQueryMakerView()
	{
		// Reset on each opening. An item click sets it to true.
		isMakerItemClick = false;
		et_search = queryMakerDialog.findViewById(R.id.et_search);
		et_search.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_search_bytes", "Please enter characters to search"));
		fl_back_click_dialog = queryMakerDialog.findViewById(R.id.fl_back_click);
		iv_query_delete = queryMakerDialog.findViewById(R.id.iv_query_delete);
		ll_no_search_result_content_maker = queryMakerDialog.findViewById(R.id.ll_no_search_result_content);
		ll_has_search_result_content_maker = queryMakerDialog.findViewById(R.id.ll_has_search_result_content);
		TextView tv_fy_state_no = queryMakerDialog.findViewById(R.id.tv_fy_state_no);
		TextView tv_fy_state_result = queryMakerDialog.findViewById(R.id.tv_fy_state_result);
		TextView tv_fy_state_click = queryMakerDialog.findViewById(R.id.tv_fy_state_click);
		TextView tv_fy_state_add = queryMakerDialog.findViewById(R.id.tv_fy_state_add);

		tv_fy_state_no.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_has_no", "No"));
		tv_fy_state_result.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_has_some_result", "Related result"));
		tv_fy_state_click.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_click", "Click"));
		tv_fy_state_add.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_common_add", "Add") + UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_maker", "Manufacturer"));
		ll_no_search_result_content_maker.setVisibility(View.GONE);
		ll_has_search_result_content_maker.setVisibility(View.VISIBLE);
		tv_search_new_result = queryMakerDialog.findViewById(R.id.tv_search_new_result);
		iv_add_new_click = queryMakerDialog.findViewById(R.id.iv_add_new_click);
		iv_add_new_click.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The trimmed search text is offered as the name of the manufacturer to add.
				String searchText = et_search.getText().toString().trim();
				showAddMakerClickDialog(searchText);
			}
		});
		listview_query_result = queryMakerDialog.findViewById(R.id.listview_query_result);
		queryMakerAdapter = new QueryResultAdapter(mContext);
		listview_query_result.setAdapter(queryMakerAdapter);
		et_search.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_search_bytes", "Please enter characters to search"));
		listview_query_result.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
			{
				isMakerItemClick = true;
				isMakerItemHasSelect = true;
				// The position indexes whichever list the adapter shows. If the adapter list is
				// empty, the lookup falls back to the list built from saveAutoFacBeans.
				if (queryMakerAdapter.mList != null && queryMakerAdapter.mList.size() != 0)
				{
					gvClickPositionData = queryMakerAdapter.mList.get(position).getDescribes();
					Manufacturer = queryMakerAdapter.mList.get(position).getDescribes();
					// ManufacturerId comes from the unique id and ManufacturerIdId from the plain
					// id. The auto lookup below uses the unique id.
					ManufacturerId = queryMakerAdapter.mList.get(position).getUniqueId() + "";
					ManufacturerIdId = queryMakerAdapter.mList.get(position).getId() + "";
				}
				else
				{
					gvClickPositionData = queryResultBean.getData().get(position).getDescribes();
					Manufacturer = queryResultBean.getData().get(position).getDescribes();
					ManufacturerId = queryResultBean.getData().get(position).getUniqueId() + "";
					ManufacturerIdId = queryResultBean.getData().get(position).getId() + "";
				}
				tv_save_maker.setText(gvClickPositionData);
				// Loads the autos for the chosen manufacturer before the dialog closes.
				getAutoByMakerCustomData(ManufacturerId);
				if (queryMakerDialog != null)
				{
					queryMakerDialog.dismiss();
				}
			}
		});
		iv_query_delete.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				et_search.setText("");
			}
		});

		tv_right_text = queryMakerDialog.findViewById(R.id.tv_right_text);
		tv_right_text.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_cancel", "Cancel"));
		tv_right_text.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (queryMakerDialog != null)
				{
					if (SoftInputUtils.isSoftInputShow(AddCustomFormulaActivity.this))
					{
						SoftInputUtils.closeKeybord(et_search, mContext);
						// Gives the soft keyboard 60 ms to close before the dialog goes away.
						// Without the keyboard showing, it dismisses at once.
						handler.postDelayed(new Runnable()
						{
							@Override
							public void run()
							{
								queryMakerDialog.dismiss();
							}
						}, 60);
					}
					else
					{
						queryMakerDialog.dismiss();
					}
				}
			}
		});
		//返回按钮
		fl_back_click_dialog.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (queryMakerDialog != null)
				{
					if (SoftInputUtils.isSoftInputShow(AddCustomFormulaActivity.this))
					{
						SoftInputUtils.closeKeybord(et_search, mContext);
						// Same 60 ms delay as the cancel button, so the keyboard closes before the
						// dialog is dismissed.
						handler.postDelayed(new Runnable()
						{
							@Override
							public void run()
							{
								queryMakerDialog.dismiss();
							}
						}, 60);
					}
					else
					{
						queryMakerDialog.dismiss();
					}
				}
			}
		});
		// Text input in capital letters, without suggestions
		et_search.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

		// Starts each opening with no pending search text.
		editStringMaker = "";

		// 文本输入的内容变化的监听
		TextWatcher mTextWatcher1 = new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				if (NetConn.isNetwork(mContext))
				{
					// 删除上一次的runnable
					if (delayRunMaker != null)
					{
						// Debounce: each edit cancels the pending search and posts it again, so
						// delayRunMaker runs only once typing has paused for 500 ms.
						// editStringMaker holds the latest text for that run.
						handler.removeCallbacks(delayRunMaker);
					}
					editStringMaker = s.toString();
					//延迟500ms，如果不再输入字符，则执行该Runnable
					handler.postDelayed(delayRunMaker, 500);
				}
				else
				{
					ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
				}
			}
		};

		et_search.addTextChangedListener(mTextWatcher1);
		queryResultBean = new QueryResultBean();
		// With no manufacturers loaded, this returns before the list is filled. The search watcher
		// is already attached, so typing still triggers a search.
		if (saveAutoFacBeans == null || saveAutoFacBeans.size() == 0)
		{
			return;
		}
		// The list is reused across openings and cleared first, so reopening the dialog does not
		// duplicate rows.
		if (mCurrResultDataBeans == null)
		{
			mCurrResultDataBeans = new ArrayList<>();
		}
		else
		{
			mCurrResultDataBeans.clear();
		}
		// Maps each manufacturer to a search row: AutoName becomes the description, AutoId the id
		// and UniqueID the unique id, which the item click reads back.
		for (int i = 0; i < saveAutoFacBeans.size(); i++)
		{
			QueryResultBean.DataBean qDataBean = new QueryResultBean.DataBean();
			qDataBean.setDescribes(saveAutoFacBeans.get(i).getAutoName());
			qDataBean.setId(saveAutoFacBeans.get(i).getAutoId());
			qDataBean.setOriginalDescribes(saveAutoFacBeans.get(i).getOriginalAutoName());
			qDataBean.setUniqueId(saveAutoFacBeans.get(i).getUniqueID());
			mCurrResultDataBeans.add(qDataBean);
		}
		queryResultBean.setData(mCurrResultDataBeans);
		if (queryResultBean == null || queryResultBean.getData().size() == 0)
		{
			listview_query_result.setVisibility(View.GONE);
			tv_right_text.setClickable(true);
			return;
		}
		listview_query_result.setVisibility(View.VISIBLE);
		tv_right_text.setClickable(true);
		// Clears before setting, so the shown rows are replaced rather than appended.
		queryMakerAdapter.clearList();
		queryMakerAdapter.setList(queryResultBean.getData());
		queryMakerAdapter.notifyDataSetChanged();
	}


	/**
	 * Opens the auto page as a full-display dialog and wires its views before showing it.
	 */
	private void showSaveAutoClickDialog()
	{
		saveAutoDialog = new BaseDialog(this, R.style.MySearchDialogStyle);
		View viewDialog = LayoutInflater.from(this).inflate(R.layout.activity_query_page_add, null);
		final Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
		saveAutoDialog.setContentView(viewDialog, layoutParams);
		initAutoClickPageView();
		saveAutoDialog.show();
	}


}
