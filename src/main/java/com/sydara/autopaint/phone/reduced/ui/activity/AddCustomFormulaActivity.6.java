package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sydara.autopaint.phone.adapter.ChooseMoreColorantsAddItemAdapter;
import com.sydara.autopaint.phone.adapter.SaveLayorAddListAdater;
import com.sydara.autopaint.phone.adapter.ShowTextListview2DatasAdapter;
import com.sydara.autopaint.phone.model.AddNewCustomFormulaInitBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BaseDialog;
import com.sydara.autopaint.phone.widget.ColorPickerDialog;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增配方界面
 */
public class AddCustomFormulaActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener,
        CompoundButton.OnCheckedChangeListener {
    private SaveLayorAddListAdater saveLayor01Adapter = null;
    private SaveLayorAddListAdater saveLayor02Adapter = null;
    private SaveLayorAddListAdater saveLayor03Adapter = null;

    private ListView lv_save_layor01;
    private ListView lv_save_layor02;
    private ListView lv_save_layor03;

    private Dialog saveColorantsDialog;

    private List<AddNewCustomFormulaInitBean.ColorantListBean> colorantListBeans = null;

    private RelativeLayout mDialogContent;

    private ListView mContentListView;
    private List<String> colorantsSaveList = new ArrayList<>();
    private List<String> colorantsCodeSaveList = new ArrayList<>();

    private ShowTextListview2DatasAdapter mTextListview2DatasAdapter;

    ChooseMoreColorantsAddItemAdapter moreColorantItemAdapter1;
    ChooseMoreColorantsAddItemAdapter moreColorantItemAdapter2;
    ChooseMoreColorantsAddItemAdapter moreColorantItemAdapter3;

    private int mCurrLayorPosition;// 当前层次

    private String defUnitId;

    //更多List_单个layor层添加的所有色母
    private List<AddNewCustomFormulaInitBean.ColorantListBean> ColorantArrayInit1;

    List<AddNewCustomFormulaInitBean.ColorantListBean> colorantsAdapterData01;

    private List<AddNewCustomFormulaInitBean.ColorantListBean> ColorantArrayInit2;

    List<AddNewCustomFormulaInitBean.ColorantListBean> colorantsAdapterData02;

    private List<AddNewCustomFormulaInitBean.ColorantListBean> ColorantArrayInit3;
    List<AddNewCustomFormulaInitBean.ColorantListBean> colorantsAdapterData03;

    /**
     * 弹出颜色列表
     */
    public void showSaveColorantsDialog() {


        // The dialog is built once and reused; everything below is re-bound on every show, so its
        // lists, grid adapter and click listeners always match the current mCurrLayorPosition.
        if (null == saveColorantsDialog) {
            saveColorantsDialog = new BaseDialog(this,
                    R.style.BottomDialog, R.layout.dialog_show_text_select_more);
        }
        saveColorantsDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        mContentListView = (ListView) saveColorantsDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) saveColorantsDialog.findViewById(R.id.dialog_list_view);
        // The list shows colorantsSaveList and colorantsCodeSaveList, but a click reads
        // colorantListBeans at the same position, so these three lists must stay in the same order
        // and length.
        mTextListview2DatasAdapter = new ShowTextListview2DatasAdapter(this, colorantsSaveList, colorantsCodeSaveList);
        mContentListView.setAdapter(mTextListview2DatasAdapter);
        RelativeLayout rl_querypage_content = (RelativeLayout) saveColorantsDialog.findViewById(R.id.rl_querypage_content);
        GridView gv_choose_more = (GridView) saveColorantsDialog.findViewById(R.id.gv_choose_more);
        TextView tv_choose_sure = (TextView) saveColorantsDialog.findViewById(R.id.tv_choose_sure);
        TextView tv_choose_clear = (TextView) saveColorantsDialog.findViewById(R.id.tv_choose_clear);

        // Each label is looked up by screen and key, with the English text as the default.
        tv_choose_clear.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_clear", "Clear"));
        tv_choose_sure.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_ok", "OK"));

        TextView tv_dialog_title = (TextView) saveColorantsDialog.findViewById(R.id.tv_dialog_title);// 标题名称
        // 获取色母 的语言
        tv_dialog_title.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_colorants", "Colorant"));

        // Tapping the area outside the panel closes the dialog without applying the grid selection
        // to the layer.
        rl_querypage_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveColorantsDialog.dismiss();
            }
        });

        // OK takes the grid adapter's list as the layer's colorant selection, then pushes it into
        // the layer list through addColorantMore before closing.
        tv_choose_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrLayorPosition == 1) {
                    ColorantArrayInit1.clear();
                    if (null != moreColorantItemAdapter1) {
                        ColorantArrayInit1 = moreColorantItemAdapter1.getList();
                    } else {
                        ColorantArrayInit1.clear();
                    }
                } else if (mCurrLayorPosition == 2) {
                    ColorantArrayInit2.clear();
                    if (null != moreColorantItemAdapter2) {
                        ColorantArrayInit2 = moreColorantItemAdapter2.getList();
                    } else {
                        ColorantArrayInit2.clear();
                    }
                } else if (mCurrLayorPosition == 3) {
                    ColorantArrayInit3.clear();
                    if (null != moreColorantItemAdapter3) {
                        ColorantArrayInit3 = moreColorantItemAdapter3.getList();
                    } else {
                        ColorantArrayInit3.clear();
                    }
                }
                addColorantMore();
                saveColorantsDialog.dismiss();
            }
        });
        // Clear only empties the grid selection; the layer list below keeps its rows until OK is
        // pressed.
        tv_choose_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrLayorPosition == 1) {
                    if (null != moreColorantItemAdapter1) {
                        moreColorantItemAdapter1.clearList();
                        moreColorantItemAdapter1.notifyDataSetChanged();
                    }
                } else if (mCurrLayorPosition == 2) {
                    if (null != moreColorantItemAdapter2) {
                        moreColorantItemAdapter2.clearList();
                        moreColorantItemAdapter2.notifyDataSetChanged();
                    }
                } else if (mCurrLayorPosition == 3) {
                    if (null != moreColorantItemAdapter3) {
                        moreColorantItemAdapter3.clearList();
                        moreColorantItemAdapter3.notifyDataSetChanged();
                    }
                }
            }
        });
        // Only layers 1 to 3 get a grid; any other mCurrLayorPosition leaves the grid without an
        // adapter.
        if (mCurrLayorPosition == 1) {
            // The layer adapter is created here when missing, so the grid can start from the
            // colorants already on that layer.
            if (null == saveLayor01Adapter) {
                saveLayor01Adapter = new SaveLayorAddListAdater(colorantsAdapterData01, mContext, 1);
            }
            // A new grid adapter is made on every show, which drops any picks from an earlier
            // dialog session that were not confirmed with OK.
            moreColorantItemAdapter1 = new ChooseMoreColorantsAddItemAdapter(mContext);
            moreColorantItemAdapter1.setList(saveLayor01Adapter.getList());
            gv_choose_more.setAdapter(moreColorantItemAdapter1);
        } else if (mCurrLayorPosition == 2) {
            if (null == saveLayor02Adapter) {
                saveLayor02Adapter = new SaveLayorAddListAdater(colorantsAdapterData02, mContext, 2);
            }
            moreColorantItemAdapter2 = new ChooseMoreColorantsAddItemAdapter(mContext);
            moreColorantItemAdapter2.setList(saveLayor02Adapter.getList());
            gv_choose_more.setAdapter(moreColorantItemAdapter2);
        } else if (mCurrLayorPosition == 3) {
            if (null == saveLayor03Adapter) {
                saveLayor03Adapter = new SaveLayorAddListAdater(colorantsAdapterData03, mContext, 3);
            }
            moreColorantItemAdapter3 = new ChooseMoreColorantsAddItemAdapter(mContext);
                moreColorantItemAdapter3.setList(saveLayor03Adapter.getList());
            gv_choose_more.setAdapter(moreColorantItemAdapter3);
        }

        // A tap adds the chosen colorant to the current layer's grid, once per colorant code.
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The code is the duplicate key: a colorant whose code is already in the grid
                    // is not added again.
                    String chooseItemString = colorantListBeans.get(position).getColorantCode();
                    if (mCurrLayorPosition == 1) {
                        ColorantArrayInit1 = moreColorantItemAdapter1.getList();
                        for (int i = 0; i < ColorantArrayInit1.size(); i++) {
                            // On a duplicate the grid is refreshed, an "Already selected" toast is
                            // shown, and the handler returns without adding anything.
                            if (chooseItemString.equals(ColorantArrayInit1.get(i).getColorantCode())) {
                                moreColorantItemAdapter1.setList(ColorantArrayInit1);
                                moreColorantItemAdapter1.notifyDataSetChanged();
                                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000009", "Already selected"));
                                return;
                            }
                        }
                        // The new entry copies code, name, id, density and unique id from the
                        // tapped colorant, and always starts with amount 1, IsOem false and the
                        // default unit.
                        AddNewCustomFormulaInitBean.ColorantListBean colorantsSingleBean = new AddNewCustomFormulaInitBean.ColorantListBean();
                        colorantsSingleBean.setColorantCode(colorantListBeans.get(position).getColorantCode());
                        colorantsSingleBean.setColorantName(colorantListBeans.get(position).getColorantName());
                        colorantsSingleBean.setColorantId(colorantListBeans.get(position).getColorantId());
                        // The amount is the double 1.0.
                        colorantsSingleBean.setColorantAmount(Double.parseDouble("1"));
                        colorantsSingleBean.setColorantDensity(colorantListBeans.get(position).getColorantDensity());
                        colorantsSingleBean.setUniqueID("" + colorantListBeans.get(position).getUniqueID());
                        colorantsSingleBean.setIsOem(false);
                        // defUnitId must hold an integer string; otherwise parseInt throws, the
                        // catch below swallows it and the colorant is silently not added.
                        colorantsSingleBean.setUnitId(Integer.parseInt(defUnitId));
                        ColorantArrayInit1.add(colorantsSingleBean);
                        moreColorantItemAdapter1.setList(ColorantArrayInit1);
                        moreColorantItemAdapter1.notifyDataSetChanged();
                    } else if (mCurrLayorPosition == 2) {
                        ColorantArrayInit2 = moreColorantItemAdapter2.getList();
                        for (int i = 0; i < ColorantArrayInit2.size(); i++) {
                            if (chooseItemString.equals(ColorantArrayInit2.get(i).getColorantCode())) {
                                moreColorantItemAdapter2.setList(ColorantArrayInit2);
                                moreColorantItemAdapter2.notifyDataSetChanged();
                                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000009", "Already selected"));
                                return;
                            }
                        }
                        AddNewCustomFormulaInitBean.ColorantListBean colorantsSingleBean = new AddNewCustomFormulaInitBean.ColorantListBean();
                        colorantsSingleBean.setColorantCode(colorantListBeans.get(position).getColorantCode());
                        colorantsSingleBean.setColorantName(colorantListBeans.get(position).getColorantName());
                        colorantsSingleBean.setColorantId(colorantListBeans.get(position).getColorantId());
                        colorantsSingleBean.setColorantAmount(Double.parseDouble("1"));
                        colorantsSingleBean.setColorantDensity(colorantListBeans.get(position).getColorantDensity());
                        colorantsSingleBean.setUniqueID("" + colorantListBeans.get(position).getUniqueID());
                        colorantsSingleBean.setIsOem(false);
                        colorantsSingleBean.setUnitId(Integer.parseInt(defUnitId));
                        ColorantArrayInit2.add(colorantsSingleBean);
                        moreColorantItemAdapter2.setList(ColorantArrayInit2);
                        moreColorantItemAdapter2.notifyDataSetChanged();
                    } else if (mCurrLayorPosition == 3) {
                        ColorantArrayInit3 = moreColorantItemAdapter3.getList();
                        for (int i = 0; i < ColorantArrayInit3.size(); i++) {
                            if (chooseItemString.equals(ColorantArrayInit3.get(i).getColorantCode())) {
                                moreColorantItemAdapter3.setList(ColorantArrayInit3);
                                moreColorantItemAdapter3.notifyDataSetChanged();
                                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000009", "Already selected"));
                                return;
                            }
                        }
                        AddNewCustomFormulaInitBean.ColorantListBean colorantsSingleBean = new AddNewCustomFormulaInitBean.ColorantListBean();
                        // Here the name is set before the code; the resulting entry is the same as
                        // for layers 1 and 2.
                        colorantsSingleBean.setColorantName(colorantListBeans.get(position).getColorantName());
                        colorantsSingleBean.setColorantCode(colorantListBeans.get(position).getColorantCode());
                        colorantsSingleBean.setColorantId(colorantListBeans.get(position).getColorantId());
                        colorantsSingleBean.setColorantAmount(Double.parseDouble("1"));
                        colorantsSingleBean.setColorantDensity(colorantListBeans.get(position).getColorantDensity());
                        colorantsSingleBean.setUniqueID("" + colorantListBeans.get(position).getUniqueID());
                        colorantsSingleBean.setIsOem(false);
                        colorantsSingleBean.setUnitId(Integer.parseInt(defUnitId));
                        ColorantArrayInit3.add(colorantsSingleBean);
                        moreColorantItemAdapter3.setList(ColorantArrayInit3);
                        moreColorantItemAdapter3.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Tapping outside the dialog also cancels it, with the same effect as the content click
        // above.
        saveColorantsDialog.setCanceledOnTouchOutside(true);
        saveColorantsDialog.show();
    }

    /**
     * 把弹出窗中选中的色母添加到当前层的列表上
     */

    public void addColorantMore() {
        if (mCurrLayorPosition == 1) {
            // Layer 1 copies the selection into the existing colorantsAdapterData01 list, so that
            // list object stays the same.
            colorantsAdapterData01.clear();
            for (int i = 0; i < ColorantArrayInit1.size(); i++) {// 利用下标
                colorantsAdapterData01.add(ColorantArrayInit1.get(i));
            }
            if (null == saveLayor01Adapter) {
                saveLayor01Adapter = new SaveLayorAddListAdater(colorantsAdapterData01, mContext, 1);
                lv_save_layor01.setAdapter(saveLayor01Adapter);
            } else {
                // An existing adapter is emptied and set on the list view again before the new
                // selection is given to it.
                saveLayor01Adapter.cleanList();
                lv_save_layor01.setAdapter(saveLayor01Adapter);
            }
            saveLayor01Adapter.setList(ColorantArrayInit1);
            // The height is recomputed after setList so it counts the new rows; the layer list
            // views are sized to their content.
            setListViewHeightBasedOnChildren(lv_save_layor01);
            saveLayor01Adapter.notifyDataSetChanged();

        } else if (mCurrLayorPosition == 2) {
            if (null == saveLayor02Adapter) {
                saveLayor02Adapter = new SaveLayorAddListAdater(colorantsAdapterData02, mContext, 2);
                lv_save_layor02.setAdapter(saveLayor02Adapter);
            } else {
                saveLayor02Adapter.cleanList();
                lv_save_layor02.setAdapter(saveLayor02Adapter);
            }
            // For layers 2 and 3 the data field is made to refer to the same list as
            // ColorantArrayInit2 or 3 instead of copying it, so later changes to one show in the
            // other.
            colorantsAdapterData02 = ColorantArrayInit2;
            saveLayor02Adapter.setList(colorantsAdapterData02);
            setListViewHeightBasedOnChildren(lv_save_layor02);
            saveLayor02Adapter.notifyDataSetChanged();
        } else if (mCurrLayorPosition == 3) {
            if (null == saveLayor03Adapter) {
                saveLayor03Adapter = new SaveLayorAddListAdater(colorantsAdapterData03, mContext, 3);
                lv_save_layor03.setAdapter(saveLayor03Adapter);
            } else {
                saveLayor03Adapter.cleanList();
                lv_save_layor03.setAdapter(saveLayor03Adapter);
            }
            saveLayor03Adapter.setList(ColorantArrayInit3);
            colorantsAdapterData03 = ColorantArrayInit3;
            setListViewHeightBasedOnChildren(lv_save_layor03);
            saveLayor03Adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("SaveFormula", "Lbl_add_layor", "Add a new layor"));
        }
    }
}
