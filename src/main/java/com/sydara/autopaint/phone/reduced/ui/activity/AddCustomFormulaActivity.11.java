package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sydara.autopaint.phone.adapter.ChooseMoreItemAdapter;
import com.sydara.autopaint.phone.adapter.SaveLayorAddListAdater;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
import com.sydara.autopaint.phone.model.AddNewCustomFormulaInitBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BaseDialog;
import com.sydara.autopaint.phone.widget.BaseDialogNormal;
import com.sydara.autopaint.phone.widget.ColorPickerDialog;
import com.sydara.autopaint.phone.widget.RoundTextView;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;

/**
 * Screen for entering a custom color formula. It collects the vehicle and color fields, lets the
 * user pick color groups and a year, checks the colorant layers, then posts the formula as JSON.
 */
public class AddCustomFormulaActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener, CompoundButton.OnCheckedChangeListener {
    /**
     * 弹出框中的列表
     */
    private ListView mContentListView;

    /**
     * 列表View 适配器
     */
    private ShowTextListviewAdapter mTextListviewAdapter;

    /**
     * 弹出框，存放弹出的内容
     */
    private RelativeLayout mDialogContent;

    /**
     * 弹出框
     */
    private Dialog saveColorGroupDialog;
    private Dialog saveYearDialog;

    ChooseMoreItemAdapter moreItemAdapter;

    private List<String> colorGroupSaveList;
    private List<String> yearSaveList;
    private List<String> ColorGroupArrayInit;
    List<String> ColorGroupCopyData;

    private Handler handler;
    private int currSaveYearPosition;
    private int layerSize;

    private SaveLayorAddListAdater saveLayor01Adapter = null;
    private SaveLayorAddListAdater saveLayor02Adapter = null;
    private SaveLayorAddListAdater saveLayor03Adapter = null;

    private TextView tv_save_brand;
    private TextView tv_save_product;
    private TextView tv_save_maker;
    private TextView tv_save_auto;
    private TextView tv_save_color_group;
    private TextView tv_save_standard_color;
    private TextView tv_save_year;
    private TextView tv_save_color_type;
    private EditText et_save_colordes;
    private RoundTextView tv_save_rgb;
    private String brand;
    private String product;
    private String maker;
    private String auto;
    private String colorDes;
    private String rgb;
    private String standard;
    private String years;
    private String type;
    private String group;

    /**
     * Multi-select color group dialog. Picks are made on the working copy ColorGroupCopyData,
     * which is seeded from ColorGroupArrayInit. Only OK writes them back, so closing any other way
     * leaves the saved selection unchanged.
     */
    public void showSaveColorGroupDialog() {
        saveColorGroupDialog = new BaseDialog(this, R.style.BottomDialog,
                R.layout.dialog_show_text_select_more);
        Window window = saveColorGroupDialog.getWindow();
        window.setWindowAnimations(R.style.BottomDialog_Animation);    //添加动画

        mContentListView = (ListView) saveColorGroupDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) saveColorGroupDialog.findViewById(R.id.dialog_list_view);
        GridView gv_choose_more = saveColorGroupDialog.findViewById(R.id.gv_choose_more);
        TextView tv_choose_sure = saveColorGroupDialog.findViewById(R.id.tv_choose_sure);
        TextView tv_choose_clear = saveColorGroupDialog.findViewById(R.id.tv_choose_clear);
        tv_choose_clear.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_clear", "Clear"));
        tv_choose_sure.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_ok", "OK"));
        TextView tv_dialog_title = saveColorGroupDialog.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_colorgroup", "Color group"));


        RelativeLayout rl_querypage_content = saveColorGroupDialog.findViewById(R.id.rl_querypage_content);
        // Tapping the area around the content closes the dialog without applying any picks.
        rl_querypage_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveColorGroupDialog.dismiss();
            }
        });
        tv_choose_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreItemAdapter != null) {
                    // OK adopts the adapter's current list as the new saved selection.
                    ColorGroupArrayInit = moreItemAdapter.getList();
                } else {
                    ColorGroupArrayInit.clear();
                }
                // The label shows the picks joined with commas, e.g. ["Red","Blue"] gives
                // "Red,Blue". An empty selection sets the label to "".
                if (ColorGroupArrayInit != null && ColorGroupArrayInit.size() > 0) {
                    String str = StringUtils.join(ColorGroupArrayInit.toArray(), ",");
                    tv_save_color_group.setText(str);
                } else {

                    tv_save_color_group.setText("");

                }
                saveColorGroupDialog.dismiss();

            }
        });

        // Clear empties only the working copy and the grid. The label and ColorGroupArrayInit keep
        // their values until OK is pressed.
        tv_choose_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ColorGroupCopyData != null) {
                    ColorGroupCopyData.clear();
                    if (moreItemAdapter != null) {
                        moreItemAdapter.clearList();
                        moreItemAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Both ColorGroupCopyData and ColorGroupArrayInit must be non-null here. The copy is
        // refilled so earlier picks show again each time the dialog opens.
        ColorGroupCopyData.clear();
        ColorGroupCopyData.addAll(ColorGroupArrayInit);
        // With no earlier picks, the adapter is built without a list.
        if (ColorGroupArrayInit != null && ColorGroupArrayInit.size() > 0) {
            moreItemAdapter = new ChooseMoreItemAdapter(mContext, ColorGroupCopyData);
        } else {
            moreItemAdapter = new ChooseMoreItemAdapter(mContext);
        }
        gv_choose_more.setAdapter(moreItemAdapter);
        mTextListviewAdapter = new ShowTextListviewAdapter(this, colorGroupSaveList);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String chooseItemString = colorGroupSaveList.get(position);
                // The list is read back from the adapter so that items added earlier in this
                // session are kept.
                ColorGroupCopyData = moreItemAdapter.getList();
                // Duplicates are found with equals, so matching is exact and case-sensitive. A
                // repeated pick shows a toast and adds nothing.
                for (int i = 0; i < ColorGroupCopyData.size(); i++) {
                    if (chooseItemString.equals(ColorGroupCopyData.get(i))) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000009", "Already selected"));
                        return;
                    }
                }
                ColorGroupCopyData.add(chooseItemString);
                moreItemAdapter.setList(ColorGroupCopyData);
                moreItemAdapter.notifyDataSetChanged();

            }
        });


        saveColorGroupDialog.setCanceledOnTouchOutside(true);
        saveColorGroupDialog.show();
    }



    /**
     * Single-select year dialog. It records the chosen index in currSaveYearPosition and closes on
     * the first tap.
     */
    public void showSaveYearDialog() {
        saveYearDialog = new BaseDialogNormal(this, R.style.MyDialogStyle,
                R.layout.dialog_show_text_select);

        mContentListView = (ListView) saveYearDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) saveYearDialog.findViewById(R.id.dialog_list_view);
        mTextListviewAdapter = new ShowTextListviewAdapter(this, yearSaveList);
        mContentListView.setAdapter(mTextListviewAdapter);


        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_save_year.setText(yearSaveList.get(position));
                currSaveYearPosition = position;
                saveYearDialog.dismiss();
            }
        });
        // Sizes the list box from the screen size, e.g. 1080x1920 gives 864x768 (80% of the width,
        // 40% of the height).
        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);

        saveYearDialog.setCanceledOnTouchOutside(true);
        saveYearDialog.show();
    }






    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }




    /**
     * Only the title bar's right text starts a save. The network is checked before any field is
     * validated.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_rightTv) {
            if (!NetConn.isNetwork(mContext)) {
                ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
                return;
            }
            commitAddCustomFormula();
        }
    }

    /**
     * Validates the form and submits it. All fields are trimmed first, so text made only of spaces
     * counts as empty. The checks run in a fixed order: brand, product, color code, manufacturer,
     * car, description, then the layers. The first failure shows a toast and stops.
     */
    private void commitAddCustomFormula() {
        brand = tv_save_brand.getText().toString().trim();
        product = tv_save_product.getText().toString().trim();
        colorDes = et_save_colordes.getText().toString().trim();
        rgb = tv_save_rgb.getText().toString().trim();
        maker = tv_save_maker.getText().toString().trim();
        auto = tv_save_auto.getText().toString().trim();
        standard = tv_save_standard_color.getText().toString().trim();
        years = tv_save_year.getText().toString().trim();
        type = tv_save_color_type.getText().toString().trim();
        group = tv_save_color_group.getText().toString().trim();
        if ("".equals(brand)) {
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000029", "Brand name cannot be empty"));
            return;
        }
        if ("".equals(product)) {
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000039", "Product name cannot be empty"));
            return;
        }
        if ("".equals(standard)) {
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000042", "Color code cannot be empty"));
            return;
        }
        if ("".equals(maker)) {
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000030", "Manufacturer cannot be empty"));
            return;
        }
        if (!"".equals(maker) && "".equals(auto)) {
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000032", "The car cannot be empty"));
            return;
        }
        if ("".equals(colorDes)) {
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000033", "Color description cannot be empty"));
            return;
        }
        // A layerSize of -1 gets the same message as an empty first layer.
        if (layerSize == -1) {
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"));
            return;
        }
        if (layerSize == 1) {
            if (saveLayor01Adapter == null || saveLayor01Adapter.getCount() <= 0) {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"));
                return;
            }

        }

        if(layerSize == 2){
            if ((saveLayor01Adapter != null && saveLayor01Adapter.getCount() > 0) || layerSize !=2) {

            }else if ((saveLayor02Adapter != null && saveLayor02Adapter.getCount() > 0) || layerSize !=2){

            }else {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"));
                return;
            }
        }


        if(layerSize == 3){
            if ((saveLayor01Adapter != null && saveLayor01Adapter.getCount() > 0) || layerSize !=2) {

            }else if ((saveLayor02Adapter != null && saveLayor02Adapter.getCount() > 0) || layerSize !=3){

            }else if ((saveLayor03Adapter != null && saveLayor03Adapter.getCount() > 0) || layerSize !=3) {

            }else {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"));
                return;
            }

        }
        // This check runs for every layerSize, so saveLayor01Adapter must be set by this point.
        // Any layer-one colorant whose amount equals 0 blocks submission.
        for (int i = 0; i < saveLayor01Adapter.getList().size(); i++) {
            if (((AddNewCustomFormulaInitBean.ColorantListBean) saveLayor01Adapter.getList().get(i)).getColorantAmount() == 0 || ((AddNewCustomFormulaInitBean.ColorantListBean) saveLayor01Adapter.getList().get(i)).getColorantAmount() == 0) {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000005", "The amount of colorant cannot be empty or less than 0"));
                return;
            }
        }
        // Two layers need colorants in both layer one and layer two. Layer two amounts get the
        // same zero check.
        if (layerSize == 2) {
            if (saveLayor01Adapter == null || saveLayor01Adapter.getCount() <= 0) {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"));
                return;
            }
            if (saveLayor02Adapter == null || saveLayor02Adapter.getCount() <= 0) {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000003", "Please add colorant in the second layer first"));
                return;
            }
            for (int i = 0; i < saveLayor02Adapter.getList().size(); i++) {
                if (((AddNewCustomFormulaInitBean.ColorantListBean) saveLayor02Adapter.getList().get(i)).getColorantAmount() == 0 || ((AddNewCustomFormulaInitBean.ColorantListBean) saveLayor02Adapter.getList().get(i)).getColorantAmount() == 0) {
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000005", "The amount of colorant cannot be empty or less than 0"));
                    return;
                }
            }

        }
        // Three layers need all three layers to be non-empty. The amount loop here covers layer
        // three.
        if (layerSize == 3) {
            if (saveLayor01Adapter == null || saveLayor01Adapter.getCount() <= 0) {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"));
                return;
            }
            if (saveLayor02Adapter == null || saveLayor02Adapter.getCount() <= 0) {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000003", "Please add colorant in the second layer first"));
                return;
            }
            if (saveLayor03Adapter == null || saveLayor03Adapter.getCount() <= 0) {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000004", "Please add colorant in the third layer first"));
                return;
            }
            for (int i = 0; i < saveLayor03Adapter.getList().size(); i++) {
                if (((AddNewCustomFormulaInitBean.ColorantListBean) saveLayor03Adapter.getList().get(i)).getColorantAmount() == 0 || ((AddNewCustomFormulaInitBean.ColorantListBean) saveLayor03Adapter.getList().get(i)).getColorantAmount() == 0) {
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000005", "The amount of colorant cannot be empty or less than 0"));
                    return;
                }
            }

        }

        // Any exception thrown while building or sending the body is shown as a toast with its
        // message.
        try {
            String json = makeSubmitBodyJson();
            submitFormula(json);

        } catch (Exception e) {
            ToastUtils.show("" + e.getMessage().toString());
        }
    }


    /**
     * Posts the JSON as UTF-8 to BaseUrl plus commitCustomFormulaSave. The OkHttp callbacks run
     * off the main thread, so results reach the UI only as handler messages. A transport failure
     * sends 3 with the exception text, HTTP 200 sends 9, and any other status sends 2 with the
     * code.
     */
    protected void submitFormula(String s) {

        // The network is checked again because this method can be called without going through
        // onClick.
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);


            Request request = new Request.Builder().url(BaseUrl + IdeaApiService.commitCustomFormulaSave)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                    // The loading dialog opened above is closed on every callback path.
                    DialogLoadingUtils.closeDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only exactly 200 counts as success. Other 2xx codes take the error path with
                    // message 2.
                    if (response.code() == 200) {
                        handler.obtainMessage(9, response.code()).sendToTarget();
                    } else {
                        handler.obtainMessage(2, response.code()).sendToTarget();
                    }
                    DialogLoadingUtils.closeDialog();


                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }

    }
}
