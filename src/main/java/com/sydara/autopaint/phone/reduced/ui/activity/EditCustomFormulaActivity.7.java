package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sydara.autopaint.phone.adapter.ChooseMoreColorantsItemAdapter;
import com.sydara.autopaint.phone.adapter.SaveLayorListAdater;
import com.sydara.autopaint.phone.adapter.ShowTextListview2DatasAdapter;
import com.sydara.autopaint.phone.model.SaveFormulaInitBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BaseDialog;
import com.sydara.autopaint.phone.widget.ColorPickerDialog;
import java.util.ArrayList;
import java.util.List;

/**
 * Edits a custom formula built from up to three layers. Each layer has its own list view,
 * SaveLayorListAdater, ChooseMoreColorantsItemAdapter and ColorantMoreBeanInit list, and
 * mCurrLayorPosition picks which set the colorant dialog works on.
 */
public class EditCustomFormulaActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener, CompoundButton.OnCheckedChangeListener {

    private ListView mContentListView;
    private RelativeLayout mDialogContent;
    private Dialog saveColorantsDialog;
    private SaveLayorListAdater saveLayor01Adapter = null;
    private SaveLayorListAdater saveLayor02Adapter = null;
    private SaveLayorListAdater saveLayor03Adapter = null;
    private ListView lv_save_layor01, lv_save_layor02, lv_save_layor03;
    private List<SaveFormulaInitBean.ColorantListBean> colorantListBeans = null;
    private List<String> colorantsSaveList = new ArrayList<>();
    private List<String> colorantsCodeSaveList = new ArrayList<>();
    List<SaveFormulaInitBean.DataBean.ColorantsBean> colorantsAdapterData01, colorantsAdapterData02, colorantsAdapterData03;

    ChooseMoreColorantsItemAdapter moreColorantItemAdapter1;
    ChooseMoreColorantsItemAdapter moreColorantItemAdapter2;
    ChooseMoreColorantsItemAdapter moreColorantItemAdapter3;
    public List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantMoreBeanInit1,ColorantMoreBeanInit2,ColorantMoreBeanInit3;
    List<SaveFormulaInitBean.DataBean.ColorantsBean> ColorantCopyData3;
    private ShowTextListview2DatasAdapter mTextListview2DatasAdapter;
    /**
     * Only 1, 2 and 3 select a layer. With any other value the dialog buttons leave every list
     * alone, and addColorantMore shows the "Add a new layor" toast.
     */
    private int mCurrLayorPosition;
    private String defUnitId;

    /*
     * 添加相应上下层 颜色数据
     * */
    public void showSaveColorantsDialog() {
        // The dialog is built once and reused. Its views, adapters and listeners are bound again
        // on every call.
        if (saveColorantsDialog == null) {
            saveColorantsDialog = new BaseDialog(this, R.style.BottomDialog, R.layout.dialog_show_text_select_more);
        }
        // The window animation is set on each call, before the dialog is shown.
        saveColorantsDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        mContentListView = (ListView) saveColorantsDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) saveColorantsDialog.findViewById(R.id.dialog_list_view);
        // A tapped row's position indexes colorantListBeans, so colorantsSaveList and
        // colorantsCodeSaveList must keep the same order and length as colorantListBeans.
        mTextListview2DatasAdapter = new ShowTextListview2DatasAdapter(this, colorantsSaveList, colorantsCodeSaveList);
        mContentListView.setAdapter(mTextListview2DatasAdapter);
        RelativeLayout rl_querypage_content = (RelativeLayout) saveColorantsDialog.findViewById(R.id.rl_querypage_content);
        final GridView gv_choose_more = (GridView) saveColorantsDialog.findViewById(R.id.gv_choose_more);
        TextView tv_choose_sure = (TextView) saveColorantsDialog.findViewById(R.id.tv_choose_sure);
        TextView tv_choose_clear = (TextView) saveColorantsDialog.findViewById(R.id.tv_choose_clear);
        tv_choose_clear.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_clear", "Clear"));
        tv_choose_sure.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_ok", "OK"));
        TextView tv_dialog_title = (TextView) saveColorantsDialog.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_colorants", "Colorant"));

        // A tap on the backdrop closes the dialog without calling addColorantMore, so the layer's
        // list view is not redrawn.
        rl_querypage_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveColorantsDialog.dismiss();
            }
        });
        // OK copies the grid's list into the current layer's ColorantMoreBeanInit list before
        // calling addColorantMore, which reads that field. Swapping the two steps would show the
        // old selection.
        tv_choose_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrLayorPosition == 1) {
                    ColorantMoreBeanInit1.clear();
                    if (moreColorantItemAdapter1 != null) {
                        ColorantMoreBeanInit1 = moreColorantItemAdapter1.getList();
                    } else {
                        ColorantMoreBeanInit1.clear();
                    }
                } else if (mCurrLayorPosition == 2) {
                    ColorantMoreBeanInit2.clear();
                    if (moreColorantItemAdapter2 != null) {
                        ColorantMoreBeanInit2 = moreColorantItemAdapter2.getList();
                    } else {
                        ColorantMoreBeanInit2.clear();
                    }

                } else if (mCurrLayorPosition == 3) {
                    ColorantMoreBeanInit3.clear();
                    if (moreColorantItemAdapter3 != null) {
                        ColorantMoreBeanInit3 = moreColorantItemAdapter3.getList();
                    } else {
                        ColorantMoreBeanInit3.clear();
                    }
                }
                addColorantMore();
                saveColorantsDialog.dismiss();
            }
        });
        // Clear empties the layer list and the grid, but it leaves the dialog open. The layer's
        // list view is only refreshed when OK is pressed.
        tv_choose_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrLayorPosition == 1) {
                    ColorantMoreBeanInit1.clear();
                    if (moreColorantItemAdapter1 != null) {
                        moreColorantItemAdapter1.clearList();
                        moreColorantItemAdapter1.notifyDataSetChanged();
                    }
                } else if (mCurrLayorPosition == 2) {
                    ColorantMoreBeanInit2.clear();
                    if (moreColorantItemAdapter2 != null) {
                        moreColorantItemAdapter2.clearList();
                        moreColorantItemAdapter2.notifyDataSetChanged();
                    }
                } else if (mCurrLayorPosition == 3) {
                    ColorantMoreBeanInit3.clear();
                    if (moreColorantItemAdapter3 != null) {
                        moreColorantItemAdapter3.clearList();
                        moreColorantItemAdapter3.notifyDataSetChanged();
                    }
                }
            }
        });

        // Only layer 1 creates its SaveLayorListAdater here. Layers 2 and 3 expect
        // saveLayor02Adapter or saveLayor03Adapter to exist already, because getList is called on
        // them directly.
        if (mCurrLayorPosition == 1) {
            if (saveLayor01Adapter == null) {
                saveLayor01Adapter = new SaveLayorListAdater(colorantsAdapterData01, mContext, 1);
            }
            // A new grid adapter is built on every opening and seeded from the layer's list
            // adapter, so the grid starts from what that layer currently shows.
            moreColorantItemAdapter1 = new ChooseMoreColorantsItemAdapter(mContext);
            moreColorantItemAdapter1.setList(saveLayor01Adapter.getList());
            gv_choose_more.setAdapter(moreColorantItemAdapter1);
        } else if (mCurrLayorPosition == 2) {
            moreColorantItemAdapter2 = new ChooseMoreColorantsItemAdapter(mContext);
            moreColorantItemAdapter2.setList(saveLayor02Adapter.getList());
            gv_choose_more.setAdapter(moreColorantItemAdapter2);
        } else if (mCurrLayorPosition == 3) {
            moreColorantItemAdapter3 = new ChooseMoreColorantsItemAdapter(mContext);
            moreColorantItemAdapter3.setList(saveLayor03Adapter.getList());
            gv_choose_more.setAdapter(moreColorantItemAdapter3);
        }


        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any failure in a tap is printed and the tap is ignored. This covers a position
                // past the end of colorantListBeans or a defUnitId that is not a number.
                try {
                    // Duplicates are detected by colorant code only. A second tap on a code
                    // already in the grid shows the "Already selected" toast and adds nothing.
                    String chooseItemString = colorantListBeans.get(position).getColorantCode();
                    if (mCurrLayorPosition == 1) {
                        ColorantMoreBeanInit1 = moreColorantItemAdapter1.getList();
                        for (int i = 0; i < ColorantMoreBeanInit1.size(); i++) {
                            if (chooseItemString.equals(ColorantMoreBeanInit1.get(i).getColorantCode())) {
                                moreColorantItemAdapter1.setList(ColorantMoreBeanInit1);
                                moreColorantItemAdapter1.notifyDataSetChanged();
                                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000009", "Already selected"));
                                return;
                            }
                        }
                        SaveFormulaInitBean.DataBean.ColorantsBean colorantsSingleBean = new SaveFormulaInitBean.DataBean.ColorantsBean();
                        colorantsSingleBean.setColorantCode(colorantListBeans.get(position).getColorantCode());
                        colorantsSingleBean.setColorantName(colorantListBeans.get(position).getColorantName());
                        colorantsSingleBean.setColorantId(colorantListBeans.get(position).getColorantId());
                        // A newly picked colorant starts with an amount of 1.0, is marked as not
                        // OEM, and uses the default unit.
                        colorantsSingleBean.setColorantAmount(1.0);
                        colorantsSingleBean.setColorantDensity(colorantListBeans.get(position).getColorantDensity());
                        // The unique id is stored as a string. For example, an id of 42 becomes
                        // "42".
                        colorantsSingleBean.setUniqueID("" + colorantListBeans.get(position).getUniqueID());
                        colorantsSingleBean.setIsOem(false);
                        // defUnitId must hold an integer string. A null or non-numeric value
                        // throws here, before the bean is added to the list, so the tap adds
                        // nothing.
                        colorantsSingleBean.setUnitId(Integer.parseInt(defUnitId));

                        ColorantMoreBeanInit1.add(colorantsSingleBean);

                        moreColorantItemAdapter1.setList(ColorantMoreBeanInit1);
                        moreColorantItemAdapter1.notifyDataSetChanged();

                    } else if (mCurrLayorPosition == 2) {
                        ColorantMoreBeanInit2 = moreColorantItemAdapter2.getList();
                        for (int i = 0; i < ColorantMoreBeanInit2.size(); i++) {
                            if (chooseItemString.equals(ColorantMoreBeanInit2.get(i).getColorantCode())) {
                                moreColorantItemAdapter2.setList(ColorantMoreBeanInit2);
                                moreColorantItemAdapter2.notifyDataSetChanged();
                                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000009", "Already selected"));
                                return;
                            }
                        }
                        SaveFormulaInitBean.DataBean.ColorantsBean colorantsSingleBean = new SaveFormulaInitBean.DataBean.ColorantsBean();
                        colorantsSingleBean.setColorantCode(colorantListBeans.get(position).getColorantCode());
                        colorantsSingleBean.setColorantName(colorantListBeans.get(position).getColorantName());
                        colorantsSingleBean.setColorantId(colorantListBeans.get(position).getColorantId());
                        colorantsSingleBean.setColorantAmount(1.0);
                        colorantsSingleBean.setColorantDensity(colorantListBeans.get(position).getColorantDensity());
                        colorantsSingleBean.setUniqueID("" + colorantListBeans.get(position).getUniqueID());
                        colorantsSingleBean.setIsOem(false);
                        colorantsSingleBean.setUnitId(Integer.parseInt(defUnitId));

                        ColorantMoreBeanInit2.add(colorantsSingleBean);

                        moreColorantItemAdapter2.setList(ColorantMoreBeanInit2);
                        moreColorantItemAdapter2.notifyDataSetChanged();

                    } else if (mCurrLayorPosition == 3) {
                        ColorantCopyData3 = moreColorantItemAdapter3.getList();
                        for (int i = 0; i < ColorantCopyData3.size(); i++) {
                            if (chooseItemString.equals(ColorantCopyData3.get(i).getColorantCode())) {
                                moreColorantItemAdapter3.setList(ColorantMoreBeanInit3);
                                moreColorantItemAdapter3.notifyDataSetChanged();
                                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000009", "Already selected"));
                                return;
                            }
                        }
                        SaveFormulaInitBean.DataBean.ColorantsBean colorantsSingleBean = new SaveFormulaInitBean.DataBean.ColorantsBean();
                        colorantsSingleBean.setColorantCode(colorantListBeans.get(position).getColorantCode());
                        colorantsSingleBean.setColorantName(colorantListBeans.get(position).getColorantName());
                        colorantsSingleBean.setColorantId(colorantListBeans.get(position).getColorantId());
                        colorantsSingleBean.setColorantAmount(1.0);
                        colorantsSingleBean.setColorantDensity(colorantListBeans.get(position).getColorantDensity());
                        colorantsSingleBean.setUniqueID("" + colorantListBeans.get(position).getUniqueID());
                        colorantsSingleBean.setIsOem(false);
                        colorantsSingleBean.setUnitId(Integer.parseInt(defUnitId));

                        ColorantMoreBeanInit3.add(colorantsSingleBean);

                        moreColorantItemAdapter3.setList(ColorantMoreBeanInit3);
                        moreColorantItemAdapter3.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A touch outside the dialog also closes it without applying the selection.
        saveColorantsDialog.setCanceledOnTouchOutside(true);
        saveColorantsDialog.show();
    }

    /*
     *  弹出选择颜色框处理方式
     * */
    public void addColorantMore() {
        // Pushes the current layer's ColorantMoreBeanInit list into that layer's list view,
        // creating the layer adapter the first time.
        if (mCurrLayorPosition == 1) {
            if (saveLayor01Adapter == null) {
                saveLayor01Adapter = new SaveLayorListAdater(colorantsAdapterData01, mContext, 1);
                lv_save_layor01.setAdapter(saveLayor01Adapter);
            } else {
                // The old rows are cleared before the new list is set. The adapter is attached
                // again so the list view rebinds to it.
                saveLayor01Adapter.cleanList();
                lv_save_layor01.setAdapter(saveLayor01Adapter);
            }
            saveLayor01Adapter.setList(ColorantMoreBeanInit1);
            // The height is recomputed after setList, so it is measured from the new number of
            // rows.
            setListViewHeightBasedOnChildren(lv_save_layor01);
            saveLayor01Adapter.notifyDataSetChanged();
        } else if (mCurrLayorPosition == 2) {
            if (saveLayor02Adapter == null) {
                saveLayor02Adapter = new SaveLayorListAdater(colorantsAdapterData02, mContext, 2);
                lv_save_layor02.setAdapter(saveLayor02Adapter);
            } else {
                saveLayor02Adapter.cleanList();
                lv_save_layor02.setAdapter(saveLayor02Adapter);
            }
            saveLayor02Adapter.setList(ColorantMoreBeanInit2);
            setListViewHeightBasedOnChildren(lv_save_layor02);
            saveLayor02Adapter.notifyDataSetChanged();
        } else if (mCurrLayorPosition == 3) {
            if (saveLayor03Adapter == null) {
                saveLayor03Adapter = new SaveLayorListAdater(colorantsAdapterData03, mContext, 3);
                lv_save_layor03.setAdapter(saveLayor03Adapter);
            } else {
                saveLayor03Adapter.cleanList();
                lv_save_layor03.setAdapter(saveLayor03Adapter);
            }
            saveLayor03Adapter.setList(ColorantMoreBeanInit3);
            setListViewHeightBasedOnChildren(lv_save_layor03);
            saveLayor03Adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("SaveFormula", "Lbl_add_layor", "Add a new layor"));
        }
    }


}
