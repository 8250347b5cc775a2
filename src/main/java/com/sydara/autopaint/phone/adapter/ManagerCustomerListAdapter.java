/*
 * Shows customer search results in item_manager_customer rows, each with name, discount, city and
 * a collapsible block of contact details. Per-row state lives in two structures keyed by row
 * position: mPositionShowList holds whether the detail block is open, and isCheckMap holds the
 * selection, with exactly one true after a checkbox click. The caller's listener is attached to
 * each row's show-more button with the row position as tag, while the adapter itself toggles the
 * block from the arrow icon. removeData keeps both structures aligned when a row is deleted.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydara.autopaint.common.LanguageLocal;
import com.sydara.autopaint.phone.model.CustomerSearchBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerCustomerListAdapter extends AdapterBase<CustomerSearchBean.DataBean> {
    List<CustomerSearchBean.DataBean> mList = new ArrayList<CustomerSearchBean.DataBean>();
    /**
     * Indexed by row position, and getView reads it, so it must have at least as many entries as
     * there are rows before the first bind.
     */
    List<Boolean> mPositionShowList = new ArrayList<Boolean>();
    private int mPosition;
    private Context context;
    /**
     * Supplied by the caller and shared by every row's show-more button.
     */
    private final View.OnClickListener listener;
    /**
     * Scratch value for the latest toggle, while the lasting state stays in mPositionShowList.
     */
    private Boolean isItemShowAll = false;
    private Map<Integer, Boolean> isCheckMap = new HashMap<>();
    public boolean[] checks;

    public ManagerCustomerListAdapter(Context pContext, View.OnClickListener listener) {
        super(pContext);
        this.context = pContext;
        this.listener = listener;
        // Seeds isCheckMap only with items already in the base list at construction; the list
        // constructor skips this and relies on the null check in getView.
        initCheck(false);
    }

    public ManagerCustomerListAdapter(Context pContext, View.OnClickListener listener, List<CustomerSearchBean.DataBean> pList) {
        super(pContext, pList);
        this.context = pContext;
        this.listener = listener;
        this.mList = pList;
    }

    @Override
    public int getCount() {
        // Appends one false per item on every call without clearing, so flags toggled at lower
        // indexes stay in place and the list only grows: with three items and two calls it holds
        // six entries, and rows read indexes 0 to 2.
        if (mItemList != null && mItemList.size() > 0) {
            for (int i = 0; i < mItemList.size(); i++) {
                mPositionShowList.add(false);
            }
        }
        return mItemList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        this.mPosition = position;
        final ViewHolder _Holder;
        if (convertView == null) {
            _Holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_manager_customer, parent, false);
            _Holder.cb_customer_single = (CheckBox) convertView.findViewById(R.id.cb_customer_single);
            _Holder.tv_customer_name = (TextView) convertView.findViewById(R.id.tv_customer_name);
            _Holder.tv_customer_rate = (TextView) convertView.findViewById(R.id.tv_customer_rate);
            _Holder.tv_customer_city = (TextView) convertView.findViewById(R.id.tv_customer_city);
            _Holder.ll_showmore_button = (LinearLayout) convertView.findViewById(R.id.ll_showmore_button);
            _Holder.tv_showmore_text = (TextView) convertView.findViewById(R.id.tv_showmore_text);
            _Holder.iv_showmore_icon = (ImageView) convertView.findViewById(R.id.iv_showmore_icon);
            _Holder.ll_customer_more = (LinearLayout) convertView.findViewById(R.id.ll_customer_more);
            _Holder.tv_customer_tel = (TextView) convertView.findViewById(R.id.tv_customer_tel);
            _Holder.tv_customer_address = (TextView) convertView.findViewById(R.id.tv_customer_address);
            _Holder.tv_customer_email = (TextView) convertView.findViewById(R.id.tv_customer_email);
            _Holder.tv_customer_zcode = (TextView) convertView.findViewById(R.id.tv_customer_zcode);
            _Holder.tv_customer_remark = (TextView) convertView.findViewById(R.id.tv_customer_remark);
            _Holder.tv_fy_customer_tel = (TextView) convertView.findViewById(R.id.tv_fy_customer_tel);
            _Holder.tv_fy_customer_address = (TextView) convertView.findViewById(R.id.tv_fy_customer_address);
            _Holder.tv_fy_customer_email = (TextView) convertView.findViewById(R.id.tv_fy_customer_email);
            _Holder.tv_fy_customer_zcode = (TextView) convertView.findViewById(R.id.tv_fy_customer_zcode);
            _Holder.tv_fy_customer_remark = (TextView) convertView.findViewById(R.id.tv_fy_customer_remark);
            convertView.setTag(_Holder);
        } else {
            _Holder = (ViewHolder) convertView.getTag();
        }
        final CustomerSearchBean.DataBean model = getItem(position);
        _Holder.tv_customer_name.setText(model.getCustomerName() == null ? "" : model.getCustomerName());
        // The discount is turned into text, parsed back as a double, then formatted with two
        // decimals by the locale helper.
        _Holder.tv_customer_rate.setText(LanguageLocal.ConvertDoubleToStringWithCurent(Double.parseDouble(model.getDiscount() + ""), 2));
        _Holder.tv_customer_city.setText(model.getCity() == null ? "" : model.getCity());
        _Holder.tv_customer_address.setText(model.getAddress() == null ? "" : model.getAddress());
        _Holder.tv_customer_tel.setText(model.getPhone() == null ? "" : model.getPhone());
        _Holder.tv_customer_zcode.setText(model.getZipCode() == null ? "" : model.getZipCode());
        _Holder.tv_customer_email.setText(model.getEmail() == null ? "" : model.getEmail());
        _Holder.tv_customer_remark.setText(model.getRemark() != null ? model.getRemark() : "");
        // Field labels are looked up by screen and key name on every bind, with a colon and space
        // appended here.
        _Holder.tv_fy_customer_tel.setText(UICommUtility.getTranslateControlValue("SettingShopActivity", "Lbl_setting_shop_phone", "Phone number") + ": ");
        _Holder.tv_fy_customer_address.setText(UICommUtility.getTranslateControlValue("SettingShopActivity", "Lbl_setting_shop_address", "Address") + ": ");
        _Holder.tv_fy_customer_email.setText(UICommUtility.getTranslateControlValue("SettingShopActivity", "Lbl_setting_shop_email", "Email") + ": ");
        _Holder.tv_fy_customer_zcode.setText(UICommUtility.getTranslateControlValue("CustomerManagerActivity", "Lbl_customer_ecode", "Zipcode") + ": ");
        _Holder.tv_fy_customer_remark.setText(UICommUtility.getTranslateControlValue("CustomerManagerActivity", "Lbl_customer_remark", "Remark") + ": ");
        _Holder.tv_showmore_text.setText(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_manageradapter_open", "Open"));
        _Holder.tv_showmore_text.setVisibility(View.GONE);
        // A recycled view shows this row's own expand state.
        _Holder.ll_customer_more.setVisibility(mPositionShowList.get(position) ? View.VISIBLE : View.GONE);
        _Holder.iv_showmore_icon.setBackgroundResource(mPositionShowList.get(position) ? R.drawable.btn_up : R.drawable.btn_down);
        // The tag lets the shared listener read which row's button was clicked through getTag.
        _Holder.ll_showmore_button.setOnClickListener(listener);
        _Holder.ll_showmore_button.setTag(Integer.valueOf(position));
        final ViewHolder holder = _Holder;
        _Holder.iv_showmore_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips this row's flag and updates only this holder's views, without notifying,
                // so other rows are not redrawn.
                isItemShowAll = !mPositionShowList.get(position);
                mPositionShowList.set(position, isItemShowAll);
                if (isItemShowAll) {
                    holder.ll_customer_more.setVisibility(View.VISIBLE);
                    holder.tv_showmore_text.setText(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_manageradapter_close", "Close"));
                    holder.tv_showmore_text.setTextColor(Color.parseColor("#268CDB"));
                    holder.tv_showmore_text.setVisibility(View.GONE);
                    holder.iv_showmore_icon.setBackgroundResource(R.drawable.btn_up);
                } else {
                    holder.ll_customer_more.setVisibility(View.GONE);
                    holder.tv_showmore_text.setText(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_manageradapter_open", "Open"));
                    holder.tv_showmore_text.setTextColor(Color.parseColor("#4D4D4D"));
                    holder.tv_showmore_text.setVisibility(View.GONE);
                    holder.iv_showmore_icon.setBackgroundResource(R.drawable.btn_down);
                }
            }
        });
        // Single selection: only the clicked row stays checked
        _Holder.cb_customer_single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first and then writing false for rows 0 to position minus one leaves
                // later rows without keys. Clicking row 2 gives {0:false, 1:false, 2:true}, and
                // rows 3 and up get false when next bound. notifyDataSetChanged redraws all rows
                // so any earlier checked box clears.
                isCheckMap.clear();
                for (int j = 0; j < position; j++) {
                    isCheckMap.put(j, false);
                }
                isCheckMap.put(position, true);
                notifyDataSetChanged();
            }
        });
        // Needed because setChecked unboxes the Boolean, and a missing key would give null and
        // throw NullPointerException.
        if (isCheckMap.get(position) == null) {
            isCheckMap.put(position, false);
        }
        _Holder.cb_customer_single.setChecked(isCheckMap.get(position));
        return convertView;
    }

    public void initCheck(boolean flag) {
        // Writes flag under keys 0 to size minus one, and rows added later are filled in by
        // getView.
        for (int i = 0; i < mItemList.size(); i++) {
            isCheckMap.put(i, flag);
        }
    }

    public Map<Integer, Boolean> getMap() {
        // Returns the live map, so the selection can be read or changed from outside, and changes
        // show after the next redraw.
        return isCheckMap;
    }

    public static class ViewHolder {
        private LinearLayout ll_showmore_button;
        private TextView tv_showmore_text;
        private ImageView iv_showmore_icon;

        private LinearLayout ll_customer_more;

        public CheckBox cb_customer_single;
        public TextView tv_customer_name;
        private TextView tv_customer_rate;
        private TextView tv_customer_city;
        private TextView tv_customer_tel;
        private TextView tv_customer_address;
        private TextView tv_customer_email;
        private TextView tv_customer_zcode;
        private TextView tv_customer_remark;
        private TextView tv_fy_customer_tel;
        private TextView tv_fy_customer_address;
        private TextView tv_fy_customer_email;
        private TextView tv_fy_customer_zcode;
        private TextView tv_fy_customer_remark;
    }

    /**
     * Removes from mItemList and does not notify. isCheckMap and mPositionShowList are shifted
     * so later rows keep their own states.
     */
    public void removeData(int position) {
        mItemList.remove(position);
        // The size check covers rows beyond what getCount has filled so far.
        if (position < mPositionShowList.size()) {
            mPositionShowList.remove(position);
        }
        // Example: removing row 1 from keys {0,1,2,3} keeps 0, drops 1, and moves 2 and 3 to 1 and
        // 2.
        Map<Integer, Boolean> shifted = new HashMap<>();
        for (Map.Entry<Integer, Boolean> entry : isCheckMap.entrySet()) {
            int key = entry.getKey();
            if (key < position) {
                shifted.put(key, entry.getValue());
            } else if (key > position) {
                shifted.put(key - 1, entry.getValue());
            }
        }
        isCheckMap.clear();
        isCheckMap.putAll(shifted);
    }

    public void clearIsCheckMap() {
        // Empties the selection without notifying, and on the next bind each row gets false from
        // getView's null check.
        isCheckMap.clear();
    }
}
