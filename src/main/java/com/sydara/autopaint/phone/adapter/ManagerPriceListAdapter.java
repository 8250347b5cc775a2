/*
 * Binds price search records to list rows, each with a selection checkbox and a details panel that
 * can be expanded or collapsed. getView fills each row from the bound DataBean and restores its
 * state from two maps: the static isChecked map tracks which positions are expanded, and
 * isCheckMap tracks which positions are ticked. A click on a row's expand button flips that
 * position's entry in isChecked and calls notifyDataSetChanged, so every visible row is rebound
 * from the map. Callers read the ticked positions through getMap.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydara.autopaint.common.LanguageLocal;
import com.sydara.autopaint.phone.model.PriceSearchBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerPriceListAdapter extends AdapterBase<PriceSearchBean.DataBean> {


    private int mPosition;
    public boolean[] checks;
    /**
     * Expanded state keyed by row position; being static, one map is shared by every instance of
     * this adapter. getView and btClick both unbox its values, so each position that is displayed
     * needs an entry here, which init provides.
     */
    public static Map<Integer, Boolean> isChecked = new HashMap<Integer, Boolean>();
    ViewHolder _Holder;
    List<PriceSearchBean.DataBean> mList = new ArrayList<>();
    List<Boolean> mPositionShowList = new ArrayList<>();
    private Boolean isItemShowAll = false;
    /**
     * Checkbox state keyed by row position, per instance; getMap returns this same map, not a
     * copy.
     */
    private Map<Integer, Boolean> isCheckMap = new HashMap<>();
    private Context context;
    /**
     * Decimal separator preference, read once per adapter; only "," or the full-width "，" switch
     * the numeric fields to comma decimals.
     */
    String defDot;

    /**
     * init and initCheck(false) only seed entries for the items present in mItemList when the
     * constructor runs.
     */
    public ManagerPriceListAdapter(Context pContext) {
        super(pContext);
        this.context = pContext;
        init();
        initCheck(false);
        defDot = PrefUtils.getString(pContext, "default_dot", "");
    }

    public ManagerPriceListAdapter(Context pContext, List<PriceSearchBean.DataBean> pList) {
        super(pContext, pList);
        this.context = pContext;
        this.mList = pList;
        init();
        defDot = PrefUtils.getString(pContext, "default_dot", "");
    }

    /**
     * Marks every current position as collapsed in the shared isChecked map, overwriting any
     * earlier state for those positions.
     */
    public void init() {
        for (int i = 0; i < mItemList.size(); i++) {
            isChecked.put(i, false);// 初始状态下,item都不被选中。都是false
        }
    }

    @Override
    public int getCount() {

        // Rebuilds mPositionShowList with one false per item each time the list asks for its size,
        // so its length follows mItemList.
        mPositionShowList.clear();
        if (mItemList != null && mItemList.size() > 0) { //获取数据后创建list集合数据
            for (int i = 0; i < mItemList.size(); i++) {//循环到基本集合集合数据长度
                mPositionShowList.add(false);  //默认隐藏集合
            }
        }
        return mItemList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mPosition = position;
        if (null == convertView) {

            // Views are looked up once per inflated row and cached in the tag, so a recycled
            // convertView skips the findViewById calls.
            _Holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_manager_price, parent, false);

            _Holder.cb_price_single = convertView.findViewById(R.id.cb_price_single);
            _Holder.tv_price_code = convertView.findViewById(R.id.tv_price_code);
            _Holder.tv_price_name = convertView.findViewById(R.id.tv_price_name);
            _Holder.tv_price_real_value = convertView.findViewById(R.id.tv_price_real_value);
            _Holder.ll_showmore_button = convertView.findViewById(R.id.ll_showmore_button);
            _Holder.tv_showmore_text = convertView.findViewById(R.id.tv_showmore_text);
            _Holder.iv_showmore_icon = convertView.findViewById(R.id.iv_showmore_icon);
            _Holder.ll_price_more = convertView.findViewById(R.id.ll_price_more);
            _Holder.tv_price_guige = convertView.findViewById(R.id.tv_price_guige);
            _Holder.tv_price_unit = convertView.findViewById(R.id.tv_price_unit);
            _Holder.tv_price_brand = convertView.findViewById(R.id.tv_price_brand);
            _Holder.tv_price_xishu = convertView.findViewById(R.id.tv_price_xishu);
            _Holder.tv_price_mianjia = convertView.findViewById(R.id.tv_price_mianjia);


            _Holder.tv_fy_guige = convertView.findViewById(R.id.tv_fy_guige);
            _Holder.tv_fy_unit = convertView.findViewById(R.id.tv_fy_unit);
            _Holder.tv_fy_brand = convertView.findViewById(R.id.tv_fy_brand);
            _Holder.tv_fy_xishu = convertView.findViewById(R.id.tv_fy_xishu);
            _Holder.tv_fy_mianjia = convertView.findViewById(R.id.tv_fy_mianjia);


            convertView.setTag(_Holder);
        } else {
            _Holder = (ViewHolder) convertView.getTag();
        }

        final PriceSearchBean.DataBean model = getItem(position);
        _Holder.tv_price_code.setText(model.getColorantCode() + "");
        _Holder.tv_price_name.setText(model.getColorantName() + "");
        _Holder.tv_price_unit.setText(model.getUnitName() + "");
        _Holder.tv_price_brand.setText(model.getBrandName() + "");
        // With a comma separator only the '.' characters in the text are replaced, so a selling
        // price of 12.5 is shown as "12,5".
        if (",".equals(defDot) || "，".equals(defDot)) {
            _Holder.tv_price_real_value.setText((model.getColorantSellingPrice() + "").replace(".", ","));
            _Holder.tv_price_guige.setText((model.getCanSize() + "").replace(".", ","));
            // The stored rate is multiplied by 100 before formatting to match the "(%)" label, so
            // 0.35 becomes 35.
            _Holder.tv_price_xishu.setText(LanguageLocal.ConvertDoubleToStringWithEn(model.getColorantPriceRate() * 100, 2).replace(".", ","));
            _Holder.tv_price_mianjia.setText((model.getColorantPrice() + "").replace(".", ","));
        } else {
            _Holder.tv_price_real_value.setText(model.getColorantSellingPrice() + "");
            _Holder.tv_price_guige.setText(model.getCanSize() + "");
            _Holder.tv_price_xishu.setText(LanguageLocal.ConvertDoubleToStringWithEn(model.getColorantPriceRate() * 100, 2));
            _Holder.tv_price_mianjia.setText(model.getColorantPrice() + "");


        }

        // Field captions are looked up by key under "PriceManager"; the English string passed with
        // each key is the fallback text.
        _Holder.tv_fy_guige.setText(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_manageradapter_guige", "Specifications") + ": ");
        _Holder.tv_fy_unit.setText(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_manageradapter_unit", "Unit") + ": ");
        _Holder.tv_fy_brand.setText(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_manageradapter_brand", "Brand") + ": ");
        _Holder.tv_fy_xishu.setText(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_manageradapter_rate", "Rate") + "(%): ");
        _Holder.tv_fy_mianjia.setText(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_manageradapter_mianjia", "Sale price") + ": ");
        _Holder.tv_showmore_text.setText(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_manageradapter_open", "Open"));

        // The show-more label is hidden in both states; only the arrow icon and the panel
        // visibility show whether a row is expanded.
        _Holder.tv_showmore_text.setVisibility(View.GONE);
        int mbtnPosition = position;
        // A new listener is set on every bind so that a recycled button acts on the position it
        // now shows.
        _Holder.ll_showmore_button.setOnClickListener(new btClick(mbtnPosition));
        // Restores the panel and the arrow from the shared map, because a recycled row may still
        // show the state of the item it held before.
        if (!isChecked.get(position)) {
            _Holder.ll_price_more.setVisibility(View.GONE);
            _Holder.tv_showmore_text.setText(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_manageradapter_open", "Open"));
            _Holder.tv_showmore_text.setTextColor(Color.parseColor("#4D4D4D"));
            _Holder.tv_showmore_text.setVisibility(View.GONE);
            _Holder.iv_showmore_icon.setBackgroundResource(R.drawable.btn_down);
        } else if (isChecked.get(position)) {
            _Holder.ll_price_more.setVisibility(View.VISIBLE);
            _Holder.tv_showmore_text.setText(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_manageradapter_close", "Close"));
            _Holder.tv_showmore_text.setTextColor(Color.parseColor("#268CDB"));
            _Holder.tv_showmore_text.setVisibility(View.GONE);
            _Holder.iv_showmore_icon.setBackgroundResource(R.drawable.btn_up);
        }

        // The listener is replaced before setChecked below, so the listener left on a recycled
        // view cannot write this row's checked value into the entry of its old position.
        _Holder.cb_price_single.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckMap.put(position, isChecked);
            }
        });

        // Positions never seen before default to unticked, so setChecked never receives a null to
        // unbox.
        if (isCheckMap.get(position) == null) {
            isCheckMap.put(position, false);
        }

        _Holder.cb_price_single.setChecked(isCheckMap.get(position));
        return convertView;
    }

    /**
     * Sets every current position to the same checked value, for example to tick all rows or to
     * clear them all.
     */
    public void initCheck(boolean flag) {
        for (int i = 0; i < mItemList.size(); i++) {
            isCheckMap.put(i, flag);
        }
    }


    public Map<Integer, Boolean> getMap() {
        return isCheckMap;
    }

    /**
     * After clearing, rows get unticked entries again as getView binds them.
     */
    public void clearIsCheckMap() {
        isCheckMap.clear();
    }

    /**
     * Holds the position captured at bind time; the toggle writes the new state to isChecked, and
     * notifyDataSetChanged then has getView redraw every row from that map.
     */
    public class btClick implements View.OnClickListener {
        private int position;

        public btClick(int pos) {
            position = pos;
        }

        @Override
        public void onClick(View v) {
            int vid = v.getId();
            // The id is compared against the button of the holder most recently bound in getView;
            // all rows inflate the same layout, so their button ids match.
            if (vid == _Holder.ll_showmore_button.getId()) {
                if (!isChecked.get(position)) {
                    isChecked.put(position, true);
                    _Holder.ll_price_more.setVisibility(View.VISIBLE);
                    _Holder.tv_showmore_text.setText(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_manageradapter_close", "Close"));
                    _Holder.tv_showmore_text.setTextColor(Color.parseColor("#268CDB"));
                    _Holder.tv_showmore_text.setVisibility(View.GONE);
                    _Holder.iv_showmore_icon.setBackgroundResource(R.drawable.btn_up);
                } else if (isChecked.get(position)) {
                    isChecked.put(position, false);
                    _Holder.ll_price_more.setVisibility(View.GONE);
                    _Holder.tv_showmore_text.setText(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_manageradapter_open", "Open"));
                    _Holder.tv_showmore_text.setTextColor(Color.parseColor("#4D4D4D"));
                    _Holder.tv_showmore_text.setVisibility(View.GONE);
                    _Holder.iv_showmore_icon.setBackgroundResource(R.drawable.btn_down);
                }
                notifyDataSetChanged();
            }
        }
    }


    /**
     * Caches the row's child views so that recycled rows do not have to look them up again.
     */
    private static class ViewHolder {
        private TextView tv_price_code, tv_price_name, tv_price_real_value, tv_showmore_text, tv_price_guige, tv_price_unit, tv_price_brand, tv_price_xishu, tv_price_mianjia, tv_fy_guige, tv_fy_unit, tv_fy_brand, tv_fy_xishu,
                tv_fy_mianjia;

        private LinearLayout ll_showmore_button;
        private LinearLayout ll_price_more;

        private CheckBox cb_price_single;
        private ImageView iv_showmore_icon;

    }

}
