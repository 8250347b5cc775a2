package com.sydara.autopaint.phone.reduced.ui.activity;

import android.annotation.SuppressLint;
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
import com.sydara.autopaint.phone.adapter.SaveLayorListAdater;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
import com.sydara.autopaint.phone.model.SaveFormulaInitBean;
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
import java.net.HttpURLConnection;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;

/**
 * Screen for editing a custom formula. It collects the header fields and up to three colorant
 * layers, validates them, then posts them as JSON.
 */
public class EditCustomFormulaActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, ColorPickerDialog.OnColorPickedListener, CompoundButton.OnCheckedChangeListener {

    private Handler handler = null;

    private RelativeLayout mDialogContent;
    private ListView mContentListView;
    private List<String> yearSaveList;
    private ShowTextListviewAdapter mTextListviewAdapter;

    private Dialog saveColorGroupDialog, saveYearDialog;
    /**
     * Index in yearSaveList of the last year picked in the year dialog.
     */
    private int currSaveYearPosition;

    private List<String> colorGroupSaveList;

    private TextView tv_save_brand, tv_save_product, tv_save_maker, tv_save_standard_color, tv_save_auto, tv_save_year, tv_save_color_group, tv_save_color_type;
    private RoundTextView tv_save_rgb;
    private EditText et_save_colordes;
    private SaveLayorListAdater saveLayor01Adapter = null, saveLayor02Adapter = null, saveLayor03Adapter = null;
    /**
     * -1 means no layer yet; 1 to 3 is the number of layers the checks below expect to be filled.
     */
    private int layerSize;

    private List<String> ColorGroupArrayInit;
    ChooseMoreItemAdapter moreItemColorGroupAdapter;
    List<String> ColorGroupCopyData;
    private String brand, product, rgb, auto, standard, years, type, group, maker;
    private String colorDes;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Multi-select dialog for the color group. Picks collect in ColorGroupCopyData and are written
     * to the field only on OK. A tap outside the content dismisses the dialog without applying
     * them.
     */
    public void showSaveColorGroupDialog() {
        saveColorGroupDialog = new BaseDialog(this, R.style.BottomDialog, R.layout.dialog_show_text_select_more);

        Window window = saveColorGroupDialog.getWindow();
        window.setWindowAnimations(R.style.BottomDialog_Animation);

        mContentListView = (ListView) saveColorGroupDialog.findViewById(R.id.lv_text_list);
        mDialogContent = saveColorGroupDialog.findViewById(R.id.dialog_list_view);

        GridView gv_choose_more = saveColorGroupDialog.findViewById(R.id.gv_choose_more);
        final TextView tv_choose_sure = saveColorGroupDialog.findViewById(R.id.tv_choose_sure);
        final TextView tv_choose_clear = saveColorGroupDialog.findViewById(R.id.tv_choose_clear);

        tv_choose_clear.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_clear", "Clear"));
        tv_choose_sure.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_ok", "OK"));
        TextView tv_dialog_title = saveColorGroupDialog.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_colorgroup", "Color group"));

        RelativeLayout rl_querypage_content = saveColorGroupDialog.findViewById(R.id.rl_querypage_content);
        rl_querypage_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveColorGroupDialog.dismiss();
            }
        });

        // OK is the only place the pending selection becomes the saved value. The picks are
        // comma-joined into the field, e.g. Red and Blue become "Red,Blue", and an empty selection
        // blanks the field.
        tv_choose_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreItemColorGroupAdapter != null) {
                    ColorGroupArrayInit.clear();
                    ColorGroupArrayInit = moreItemColorGroupAdapter.getList();
                } else {
                    ColorGroupArrayInit.clear();
                }

                if (ColorGroupArrayInit != null && ColorGroupArrayInit.size() > 0) {
                    String ColorGroupinfo = StringUtils.join(ColorGroupArrayInit.toArray(), ",");
                    tv_save_color_group.setText(ColorGroupinfo);
                } else {
                    tv_save_color_group.setText("");
                }

                saveColorGroupDialog.dismiss();
            }
        });


        // Clear empties only the pending selection shown in the grid; the color group field text
        // changes only when OK is tapped.
        tv_choose_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ColorGroupCopyData != null) {
                    ColorGroupCopyData.clear();

                    if (moreItemColorGroupAdapter != null) {
                        moreItemColorGroupAdapter.clearList();
                        moreItemColorGroupAdapter.notifyDataSetChanged();
                    }
                }

            }
        });


        mTextListviewAdapter = new ShowTextListviewAdapter(this, colorGroupSaveList);
        mContentListView.setAdapter(mTextListviewAdapter);
        // Tapping an entry appends it to the pending selection in tap order; an entry already
        // present is refused with a toast, so the selection never holds duplicates.
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String chooseItemString = colorGroupSaveList.get(position);

                // The list is re-read from the adapter on every tap, so the duplicate check always
                // sees what the grid currently shows, including after Clear.
                ColorGroupCopyData = moreItemColorGroupAdapter.getList();

                for (int i = 0; i < ColorGroupCopyData.size(); i++) {
                    if (chooseItemString.equals(ColorGroupCopyData.get(i))) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000009", "Already selected"));
                        return;
                    }
                }

                ColorGroupCopyData.add(chooseItemString);

                moreItemColorGroupAdapter.setList(ColorGroupCopyData);
                moreItemColorGroupAdapter.notifyDataSetChanged();
            }
        });


        // Each opening refills the working copy from the committed selection, so a new session
        // starts from what OK last applied. The click listeners above read
        // moreItemColorGroupAdapter when tapped, so creating the adapter after registering them
        // still works.
        ColorGroupCopyData.clear();
        ColorGroupCopyData.addAll(ColorGroupArrayInit);

        if (ColorGroupCopyData != null && ColorGroupCopyData.size() > 0) {
            moreItemColorGroupAdapter = new ChooseMoreItemAdapter(mContext, ColorGroupCopyData);
        } else {
            moreItemColorGroupAdapter = new ChooseMoreItemAdapter(mContext);
        }


        gv_choose_more.setAdapter(moreItemColorGroupAdapter);

        saveColorGroupDialog.setCanceledOnTouchOutside(true);

        saveColorGroupDialog.show();

    }


    /**
     * Single-select year dialog. A pick sets the field, remembers its index in
     * currSaveYearPosition and closes the dialog.
     */
    public void showSaveYearDialog() {
        saveYearDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        mContentListView = (ListView) saveYearDialog.findViewById(R.id.lv_text_list);
        mDialogContent = saveYearDialog.findViewById(R.id.dialog_list_view);
        mTextListviewAdapter = new ShowTextListviewAdapter(this, yearSaveList);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text = yearSaveList.get(position);
                tv_save_year.setText(text);
                currSaveYearPosition = position;
                saveYearDialog.dismiss();
            }
        });
        // The list area is sized from the screen, 80% of the width and 40% of the height, e.g.
        // 1080×2340 gives 864×936 px. Casting to int truncates the fraction.
        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);
        saveYearDialog.setCanceledOnTouchOutside(true);
        saveYearDialog.show();
    }

    /**
     * Only the title bar's right button, the finish action, is handled; other views are ignored.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_rightTv://完成
                commitAddCustomFormula();
                break;

        }


    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast appears and its
     * message depends on that order. Values are trimmed, so whitespace-only input counts as empty.
     * Year, color type, color group and RGB are not required.
     */
    private void commitAddCustomFormula() {

        brand = tv_save_brand.getText().toString().trim();
        product = tv_save_product.getText().toString().trim();
        colorDes = et_save_colordes.getText().toString().trim();///颜色描述
        rgb = tv_save_rgb.getText().toString().trim();
        maker = tv_save_maker.getText().toString().trim();//谁做的
        auto = tv_save_auto.getText().toString().trim();//谁的车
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

        // layerSize -1 means no layer exists yet, which blocks saving before any colorant is
        // added.
        if (layerSize == -1) {
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"));
            return;
        } else if (layerSize == 1 && (saveLayor01Adapter == null || saveLayor01Adapter.getCount() <= 0)) {
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"));
            return;
        } else if (layerSize == 2 && ((saveLayor01Adapter == null || saveLayor01Adapter.getCount() <= 0) && layerSize == 2 && (saveLayor02Adapter == null || saveLayor02Adapter.getCount() <= 0))) {
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"));
            return;
        } else if (layerSize == 3 && ((saveLayor01Adapter == null || saveLayor01Adapter.getCount() <= 0) && layerSize == 2 && (saveLayor02Adapter == null || saveLayor02Adapter.getCount() <= 0) && layerSize == 3 && (saveLayor03Adapter == null || saveLayor03Adapter.getCount() <= 0))) {
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"));
            return;
        } else {


            // The first layer's amounts are checked whatever the layer count; an amount of exactly
            // 0.0 stops the save.
            for (int i = 0; i < saveLayor01Adapter.getList().size(); i++) {
                if (((SaveFormulaInitBean.DataBean.ColorantsBean) saveLayor01Adapter.getList().get(i)).getColorantAmount() == 0.0) {
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000005", "The amount of colorant cannot be empty or less than 0"));
                    return;
                }

                if (((SaveFormulaInitBean.DataBean.ColorantsBean) saveLayor01Adapter.getList().get(i)).getColorantAmount() == 0.0) {
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000005", "The amount of colorant cannot be empty or less than 0"));
                    return;
                }

            }


            // With two or three layers, every layer must hold at least one colorant. Earlier
            // layers are reported first, so the message always names the lowest empty layer.
            if (layerSize == 2 && (saveLayor01Adapter == null || saveLayor01Adapter.getCount() <= 0)) {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"));
                return;
            }

            if (layerSize == 2 && (saveLayor02Adapter == null || saveLayor02Adapter.getCount() <= 0)) {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000003", "Please add colorant in the second layer first"));
                return;
            }

            if (layerSize == 2) {
                for (int i = 0; i < saveLayor02Adapter.getList().size(); i++) {
                    if (((SaveFormulaInitBean.DataBean.ColorantsBean) saveLayor02Adapter.getList().get(i)).getColorantAmount() == 0.0) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000005", "The amount of colorant cannot be empty or less than 0"));
                        return;
                    }

                    if (((SaveFormulaInitBean.DataBean.ColorantsBean) saveLayor02Adapter.getList().get(i)).getColorantAmount() == 0.0) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000005", "The amount of colorant cannot be empty or less than 0"));
                        return;
                    }
                }
            }

            if (layerSize == 3 && (saveLayor01Adapter == null || saveLayor01Adapter.getCount() <= 0)) {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000002", "Please add colorant in the first layer first"));
                return;
            }

            if (layerSize == 3 && (saveLayor02Adapter == null || saveLayor02Adapter.getCount() <= 0)) {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000003", "Please add colorant in the second layer first"));
                return;
            }

            if (layerSize == 3 && (saveLayor03Adapter == null || saveLayor03Adapter.getCount() <= 0)) {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000004", "Please add colorant in the third layer first"));
                return;
            }

            if (layerSize == 3) {
                for (int i = 0; i < saveLayor03Adapter.getList().size(); i++) {
                    if (((SaveFormulaInitBean.DataBean.ColorantsBean) saveLayor03Adapter.getList().get(i)).getColorantAmount() == 0.0) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000005", "The amount of colorant cannot be empty or less than 0"));
                        return;
                    }

                    if (((SaveFormulaInitBean.DataBean.ColorantsBean) saveLayor03Adapter.getList().get(i)).getColorantAmount() == 0.0) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000005", "The amount of colorant cannot be empty or less than 0"));
                        return;
                    }
                }
            }

        }


        // The JSON body is built only after every check has passed.
        String submitJson = makeSubmitBodyJson();

        submitFormula(submitJson);


    }

    protected void submitFormula(String json) {

        // Connectivity is checked before the loading dialog opens, so an offline tap shows only a
        // toast.
        if (!NetConn.isNetwork(mContext)) {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
            return;
        }

        DialogLoadingUtils.createLoadingDialog(EditCustomFormulaActivity.this, "");

        // The body is sent as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Request request = new Request.Builder()
                .url(BaseUrl + IdeaApiService.commitCustomEdit)
                .post(body)
                .build();

        Call call = client.newCall(request);

        // OkHttp runs these callbacks off the UI thread, so results reach the screen only through
        // handler messages: 3 carries the exception text, 9 the status code on HTTP 200, and 2 any
        // other status code. The handler must be assigned before a submit.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a transport failure the loading dialog is closed here, after the message is
                // queued.
                handler.obtainMessage(3, e.toString()).sendToTarget();
                DialogLoadingUtils.closeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only status 200 counts as success; every other code, including other 2xx codes,
                // is reported as what 2.
                if (response.code() == HttpURLConnection.HTTP_OK) {

                    handler.obtainMessage(9, response.code()).sendToTarget();
                } else {
                    handler.obtainMessage(2, response.code()).sendToTarget();
                }
            }
        });
    }


}
