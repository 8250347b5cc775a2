/*
 * Shows a list of string identifiers as rows, each with a translated label, up and down arrows and
 * an eye icon, and hands every click to a Callback. In type 1, arrows appear only on the row at
 * mCurPosition and are grayed at the list's ends; the arrows, the eye and the row itself report
 * clicks, and each carries its row position in a view tag. In type 0, only the eye is wired and it
 * shows the normal drawable. The adapter never changes the list: the Callback reads the tags to
 * act on a row, and refresh moves the arrows to another row and redraws every visible row.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;

import java.util.ArrayList;

/**
 * One listener instance serves every arrow, eye and row, so the view passed to onClick and its
 * tags are all that identifies the source.
 */
public class CustomConditionAdapter extends BaseAdapter implements View.OnClickListener {
	private Context mContext;
	/**
	 * Must not be null: getCount and getItem call it directly.
	 */
	private ArrayList<String> itemList;
    private Callback mCallback;
    // 当前child编号
    private int mCurPosition;
    /**
     * Selects the row mode: 1 wires arrows, eye and row clicks, 0 wires only the eye, and any
     * other value wires no clicks.
     */
    private int type;

    /**
     * curPosition sets which row first shows the arrows in type 1.
     */
    public CustomConditionAdapter(Context mContext, ArrayList<String> itemList, Callback callBack, int curPosition, int type) {
		this.mContext = mContext;
		this.itemList = itemList;
		this.mCallback = callBack;
		this.mCurPosition = curPosition;
        this.type = type;
	}
	
	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder _Holder;//设置一个缓存，即ViewHolder类，并实例化一个对象
        if (convertView == null) {
			_Holder = new ViewHolder();

            // Each new row is inflated with the parent's layout params but not attached, as
            // AdapterView requires.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_custom_conditiont, parent, false);
			_Holder.tv_item_name_change = (TextView) convertView.findViewById(R.id.tv_item_name_change);
            _Holder.iv_item_up = (ImageView) convertView.findViewById(R.id.iv_item_up);
            _Holder.iv_item_down = (ImageView) convertView.findViewById(R.id.iv_item_down);
            _Holder.iv_eye = (ImageView) convertView.findViewById(R.id.iv_eye);
			convertView.setTag(_Holder);//通过该方法设置标签  标签可以是字符串或任何对象类型
		} else {
			_Holder = (ViewHolder) convertView.getTag();
		}
        //设置对应的文字
        if(itemList.get(position).equals("OemSearch")){
            // Entries must be non-null, since this first check calls equals on the entry; each
            // known identifier is replaced by the label UICommUtility returns for its section and
            // key.
            _Holder.tv_item_name_change.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_oem_search", "OEM query"));
        } else if(itemList.get(position).equals("StandardSearch")){
            _Holder.tv_item_name_change.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_tuijian_color", "Recommended color"));
        } else if(itemList.get(position).equals("FleetSearch")){
            _Holder.tv_item_name_change.setText(UICommUtility.getTranslateControlValue("ScanPage", "Lbl_scan", "Scan"));
        } else if (itemList.get(position).equals("ApplyFormula")) {
            _Holder.tv_item_name_change.setText(UICommUtility.getTranslateControlValue("MainActivity", "Lbl_bottom04", "Data management"));
        } else if (itemList.get(position).equals("CustomSearch")) {
            _Holder.tv_item_name_change.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_custom_search", "CustomSearch"));
        } else if (itemList.get(position).equals("CustomerManage")){
            _Holder.tv_item_name_change.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_customer_manage", "CustomerManage"));
        } else if (itemList.get(position).equals("PriceManage")){
            _Holder.tv_item_name_change.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_price_manage", "PriceManage"));
        }else if (itemList.get(position).equals("Personalise")) {
            _Holder.tv_item_name_change.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_personalise", "Personalise"));
        }else if ("StandardCode".equals(itemList.get(position))){//个性设置中查询条件需要翻译
            _Holder.tv_item_name_change.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_standart", "StandardCode"));
        }else if("Manufacturer".equals(itemList.get(position))){
            _Holder.tv_item_name_change.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_maker", "Manufacturer"));
        }else if("Auto".equals(itemList.get(position))){
            _Holder.tv_item_name_change.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_auto", "Auto"));
        }else if("Year".equals(itemList.get(position))){
            _Holder.tv_item_name_change.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_year", "Year"));
        }else if("InnerColorCode".equals(itemList.get(position))){
            _Holder.tv_item_name_change.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_innercolor", "InnerColorCode"));
        }else if("ColorDesc".equals(itemList.get(position))){
            _Holder.tv_item_name_change.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_des", "ColorDesc"));
        }else if ("ColorGroup".equals(itemList.get(position))){
            _Holder.tv_item_name_change.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_colorgroup", "ColorGroup"));
        }else if("ColorType".equals(itemList.get(position))){
            _Holder.tv_item_name_change.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_searchlist_colortype", "ColorType"));
        }else if("ShareFormula".equals(itemList.get(position))){
            _Holder.tv_item_name_change.setText(UICommUtility.getTranslateControlValue("MainActivity", "Lbl_bottom05", "Shared Formula"));
        }else if("MyComment".equals(itemList.get(position))){
            _Holder.tv_item_name_change.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_my_comment", "My Comment"));
        } else {

            // Any string not matched above, such as user text, is shown as it stands.
            _Holder.tv_item_name_change.setText(itemList.get(position));
        }

        //首尾时分别将上箭头与下箭头置灰
        if (1 == type) {
            // Only the row at mCurPosition shows arrows. At the first row the up arrow is gray;
            // with a one-item list this branch wins over the last-row one, so the down arrow keeps
            // its normal image.
            if (mCurPosition == position && mCurPosition == 0) {
                _Holder.iv_item_up.setVisibility(View.VISIBLE);
                _Holder.iv_item_down.setVisibility(View.VISIBLE);
                _Holder.iv_item_up.setImageResource(R.drawable.item_up_grey);//默认置灰了
                _Holder.iv_item_down.setImageResource(R.drawable.item_down);
            } else if (mCurPosition == position && mCurPosition == itemList.size() - 1) {
                // Last row: the down arrow is gray, e.g. mCurPosition 4 in a five-item list.
                _Holder.iv_item_up.setVisibility(View.VISIBLE);
                _Holder.iv_item_down.setVisibility(View.VISIBLE);
                _Holder.iv_item_up.setImageResource(R.drawable.item_up);
                _Holder.iv_item_down.setImageResource(R.drawable.item_down_grey);
            } else if (mCurPosition == position && mCurPosition != 0 && mCurPosition != itemList.size() - 1) {
                // A middle row shows both arrows in their normal, active images.
                _Holder.iv_item_up.setVisibility(View.VISIBLE);
                _Holder.iv_item_down.setVisibility(View.VISIBLE);
                _Holder.iv_item_up.setImageResource(R.drawable.item_up);
                _Holder.iv_item_down.setImageResource(R.drawable.item_down);
            } else {
                // INVISIBLE rather than GONE keeps the arrows' space in the layout, so rows don't
                // shift when the arrows move.
                _Holder.iv_item_up.setVisibility(View.INVISIBLE);
                _Holder.iv_item_down.setVisibility(View.INVISIBLE);
            }
//设置点击事件
            _Holder.iv_item_down.setOnClickListener(this);
            // The plain tag carries the row position to the Callback; listeners and tags are set
            // on every bind because a recycled view may now stand for another position.
            _Holder.iv_item_down.setTag(position);//设置隐藏标签
            _Holder.iv_item_up.setOnClickListener(this);
            _Holder.iv_item_up.setTag(position);
            _Holder.iv_eye.setOnClickListener(this);
            _Holder.iv_eye.setTag(position);
            _Holder.iv_eye.setTag(R.id.tag_eye_type_click, 1);//根据标签类型来为点击间追加一个自定义标签
            // In type 1 the eye always shows the focused image, and its type tag is 1.
            _Holder.iv_eye.setImageResource(R.drawable.item_eye_focus);

            // The row is clickable only in type 1, and its position goes under tag_item_click
            // because the plain tag already holds the ViewHolder.
            convertView.setOnClickListener(this);
            convertView.setTag(R.id.tag_item_click, position);
        } else if (0 == type){

            // Type 0 leaves the arrows as inflated and gives the row itself no listener; only the
            // eye reports clicks, with type tag 0.
            _Holder.iv_eye.setOnClickListener(this);
            _Holder.iv_eye.setTag(position);
            _Holder.iv_eye.setTag(R.id.tag_eye_type_click, 0);//根据标签类型来为点击间追加一个自定义标签
            _Holder.iv_eye.setImageResource(R.drawable.item_eye_normal);
        }

		return convertView;
	}

	/**
	 * Static, so holders keep no reference to the adapter.
	 */
	private static class ViewHolder {
		private TextView tv_item_name_change;
        private ImageView iv_item_up, iv_item_down, iv_eye;
	}

    @Override
    public void onClick(View v) {
        // Passes every click straight on; the receiver tells arrows, eye and row apart by the view
        // and the tags set in getView.
        mCallback.click(v);
    }

    /**
     * Implemented by the screen that owns the list, which performs the actual action for a click.
     */
    public interface Callback {
        void click(View v);
    }
    //点击或者eye切换并刷新界面以切换箭头显示
    public void refresh(int currentPosition) {
        // Changing mCurPosition alone would not redraw; notifyDataSetChanged rebinds every visible
        // row so the arrows move to the new position.
        this.mCurPosition = currentPosition;
        this.notifyDataSetChanged();
    }
}
