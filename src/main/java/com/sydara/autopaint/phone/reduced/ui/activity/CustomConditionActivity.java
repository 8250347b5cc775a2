/*
 * Lets the user choose which search conditions, or which home menu entries, are shown and in what
 * order, then posts that choice to the server. initView reads the starting visible names and the
 * full set of names from the launching intent. It builds a visible list and a hidden list and
 * binds each to its own CustomConditionAdapter. Row clicks come back through click, which moves
 * names between the two lists, swaps neighbours and tracks the highlighted row in currentPosition.
 * The submit button serialises both lists, as XML for search conditions or as a JSON array when
 * FormulaType is "-1", and sends them with OkHttp; replies reach mHandler, which closes the
 * dialog, shows a toast and, on success, broadcasts a refresh and finishes.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sydara.autopaint.phone.adapter.CustomConditionAdapter;
import com.sydara.autopaint.phone.model.DefaultMenuJsonBean;
import com.sydara.autopaint.phone.model.SearchConfigurationJsonBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.ExceptionAnalysis;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.utils.xmljson.JsonToXml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class CustomConditionActivity extends BaseActivity implements View.OnClickListener, CustomConditionAdapter.Callback {

    private ListView mChangeListView;
    private ListView mChangeHideListView;
    /**
     * refresh is passed only a position, so each adapter sees the moves made by click only through
     * the list instance it was built with; itemList and itemHideList must not be replaced after
     * the adapters are created.
     */
    private CustomConditionAdapter mAdapter;
    private CustomConditionAdapter mHideAdapter;
    /**
     * Visible names in display order; an entry's index plus one becomes its submitted sequence.
     */
    private ArrayList<String> itemList;
    /**
     * Names offered but not shown; they are submitted after the visible ones with isShow 0.
     */
    private ArrayList<String> itemHideList;
    private TextView tv_has_select;
    private TextView tv_has_not_select;
    private TextView tv_fy_squeue;
    /**
     * Index of the highlighted visible row, handed to mAdapter.refresh; it becomes -1 when the
     * last visible row is hidden.
     */
    private int currentPosition = 0;
    /**
     * Replaced in initView by the QueryItem extra; its order sets the starting visible order, and
     * its membership decides which names initHideData leaves out.
     */
    private ArrayList<String> typeQueryOrigen = new ArrayList<>(); // 带进来的
    /**
     * Replaced in initView by the QueryItemAll extra; only names not already in typeQueryOrigen
     * can reach the hidden list.
     */
    private ArrayList<String> typeQueryAll = new ArrayList<>(); // 全部选项
    /**
     * Both make methods append every visible name and then every hidden name here.
     */
    private ArrayList<String> typeQueryCommit = new ArrayList<>(); // 提交的查询条件
    /**
     * The value "-1" selects the home-menu path on submit; any other value selects the
     * search-condition path, and a null throws when submit is tapped.
     */
    private String FormulaType;
    private String Title="";
    private static String TAG = "sydara";
    /**
     * Read from preferences in initView; when false, ShareFormula (or MyComment for the second
     * flag) is dropped from both lists, and on the menu path it is still submitted as hidden.
     */
    Boolean IsOpenShareFormula=false;
    Boolean IsOpenOemFormulaContent=false;
    /**
     * Broadcast by mHandler after a successful search-condition submit (message 1).
     */
    private Intent intent = new Intent("com.sydara.query.refresh.RECEIVER");
    /**
     * Broadcast by mHandler after a successful menu submit (message 3).
     */
    private Intent intent_refresh_home_menu = new Intent("com.sydara.menu.refresh.RECEIVER");

    @Override
    protected void setRootView() {
        super.setRootView();
        // The layout must be set before initView, because initView looks up every view by id.
        setContentView(R.layout.activity_custom_condition);
        initView();
    }

    private void initView() {
        // 半透明导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // This local shadows the broadcast field of the same name only inside initView.
        Intent intent = getIntent();
        // Either extra may be absent; a null makes initData or initHideData throw after it has
        // created its list, and the try blocks below catch that, so the screen still opens with
        // empty lists.
        typeQueryOrigen = intent.getStringArrayListExtra("QueryItem");
        typeQueryAll = intent.getStringArrayListExtra("QueryItemAll");
        FormulaType = intent.getStringExtra("FormulaType");
        Title = intent.getStringExtra("title");

        try{
            setSupportActionBar(initToolbar());
            // The title shown is the translated label, which replaces any title extra read above.
            Title = UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_personalise","More");
            setTitleName(Title);
        }catch (Exception e1){
            ExceptionAnalysis.ShowException(e1, this,"initToolbarError");
        }

        // Both flags must be read before initData and initHideData run, since both filter on them.
        IsOpenShareFormula = PrefUtils.getBoolean(mContext, "IsOpenShareFormula", false);
        IsOpenOemFormulaContent = PrefUtils.getBoolean(mContext, "IsOpenOemFormulaContent", false);

        tv_has_select = findViewById(R.id.tv_has_select);
        tv_has_not_select=findViewById(R.id.tv_has_not_select);
        tv_fy_squeue=findViewById(R.id.tv_fy_squeue);

        // Each label uses the translated text, with the given English text as fallback.
        tv_has_select.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_personalise_selected","Criteria checked"));
        tv_has_not_select.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_personalise_no_selected","Criteria alternative"));
        tv_fy_squeue.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_personalise_sequence","Able to rank the order"));

        setTitleRightText(UICommUtility.getTranslateControlValue("PriceManager", "Lbl_manager_dialog_rate_commit","Submit"));
        findViewById(R.id.title_rightTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one visible entry is required; if every entry is hidden, tapping submit
                // only shows this toast.
                if (itemList.size() < 1) {
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000017",  "Please keep at least one search condition"));
                } else {
                    // Chooses the payload builder and the endpoint together: the menu array goes
                    // to SetDefaultMenu, and the search XML goes to oemSetDefaultSearch.
                    if(FormulaType.equals("-1")){
                        commitPersonaliseConfigurationJson(makePersonaliseConfigurationJson());
                    }else{
                        commitSearchConfigurationJson(makeSearchConfigurationJson());
                    }
                }
            }
        });
        setTitleBack(true, R.drawable.icon_back_white);
        mChangeListView = findViewById(R.id.lv_custom_change);
        try {
            // initData must run before the adapter below is built, because the adapter is handed
            // itemList itself.
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mAdapter = new CustomConditionAdapter(this, itemList, this, currentPosition, 1);
        mChangeListView.setAdapter(mAdapter);

        mChangeHideListView = findViewById(R.id.lv_custom_change_hide);
        try {
            initHideData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mHideAdapter = new CustomConditionAdapter(this, itemHideList, this, currentPosition, 0);
        mChangeHideListView.setAdapter(mHideAdapter);
        mChangeHideListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * Builds itemList from typeQueryOrigen in its order. ShareFormula and MyComment are kept only
     * when their flags are on, Personalise is always left out, and every other name is kept.
     * Example: [Personalise, Year, ShareFormula] with ShareFormula off gives [Year].
     */
    private void initData() {
        itemList = new ArrayList<>();
        for (int i = 0; i < typeQueryOrigen.size(); i++) {
            if(typeQueryOrigen.get(i).equals("ShareFormula"))
            {
                if(IsOpenShareFormula)
                {
                    itemList.add(typeQueryOrigen.get(i));
                }
            }
            else if(typeQueryOrigen.get(i).equals("MyComment"))
            {
                if(IsOpenOemFormulaContent)
                {
                    itemList.add(typeQueryOrigen.get(i));
                }
            }
            else if(typeQueryOrigen.get(i).equals("Personalise"))
            {

            }
            else {
                itemList.add(typeQueryOrigen.get(i));
            }

        }
    }

    /**
     * Collects names from typeQueryAll that are not in typeQueryOrigen, keeping typeQueryAll's
     * order. The same flag rules apply to ShareFormula and MyComment; Personalise, CustomerManage,
     * PriceManage and SystemSetting never appear here. Example: all [Year, Auto, PriceManage,
     * Manufacturer] and origin [Year] give [Auto, Manufacturer].
     */
    private void initHideData() {
        itemHideList = new ArrayList<>();
        for (int i = 0; i < typeQueryAll.size(); i++) {
            // Membership is tested against typeQueryOrigen, not itemList, so a name dropped from
            // the visible list by a flag or by the Personalise rule does not show up here either.
            if (!typeQueryOrigen.contains(typeQueryAll.get(i))) {
                if(typeQueryAll.get(i).equals("ShareFormula"))
                {
                    if(IsOpenShareFormula)
                    {
                        itemHideList.add(typeQueryAll.get(i));
                    }
                }
                else if(typeQueryAll.get(i).equals("MyComment"))
                {
                    if(IsOpenOemFormulaContent)
                    {
                        itemHideList.add(typeQueryAll.get(i));
                    }
                }
                else if(typeQueryAll.get(i).equals("Personalise"))
                {
                    
                }
                else if(typeQueryAll.get(i).equals("CustomerManage")
                        ||typeQueryAll.get(i).equals("PriceManage")
                        ||typeQueryAll.get(i).equals("SystemSetting")
                )
                {

                }
                else {
                    itemHideList.add(typeQueryAll.get(i));
                }
            }
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.fl_back_click:
                finish();
                // The transition is set right after finish so it applies to this activity's exit.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.iv_eye:
                int curPosition = (int) v.getTag();
                int curType = (int) v.getTag(R.id.tag_eye_type_click);
                if (1 == curType) {
                    // 当前状态是可见的 点击就是隐藏
                    itemHideList.add(itemList.get(curPosition));
                    itemList.remove(curPosition);
                    // Keeps the highlight on the same item when a row above it is removed, and
                    // pulls it back inside the list when it would point past the end. Example:
                    // highlight 2 in [A,B,C]; hiding A gives [B,C] with highlight 1, still C,
                    // while hiding C gives [A,B], and 2 >= 2 moves the highlight to 1. Hiding the
                    // only row leaves -1.
                    if (curPosition < currentPosition || currentPosition >= itemList.size()) currentPosition--;
                    mAdapter.refresh(currentPosition);
                    mHideAdapter.refresh(-1);

                } else if (0 == curType) {
                    // 当前是隐藏的 点击就是显示
                    String hideText = itemHideList.get(curPosition);
                    // A shown item goes to the end of the visible list, and the highlight index is
                    // left as it was.
                    itemList.add(hideText);
                    itemHideList.remove(curPosition);
                    mAdapter.refresh(currentPosition);
                    mHideAdapter.refresh(-1);
                }
                break;
            case R.id.iv_item_up:
                // 当前的向上箭头

                int curPositionUp = (int) v.getTag();
                // Row 0 has nothing above it, so the tap does nothing.
                if (curPositionUp != 0) {
                    String upFirst = itemList.get(curPositionUp);
                    String upSecond = itemList.get(curPositionUp - 1);
                    // The higher index is removed first so the lower index still points at its
                    // item, and then both are reinserted swapped. Example: [A,B,C] with tag 2
                    // becomes [A] after the removals, then [A,C,B].
                    itemList.remove(curPositionUp);
                    itemList.remove(curPositionUp - 1);
                    itemList.add(curPositionUp - 1, upFirst);
                    itemList.add(curPositionUp, upSecond);
                    // The highlight follows the moved item.
                    currentPosition = curPositionUp - 1;
                    mAdapter.refresh(currentPosition);
                }
                break;
            case R.id.iv_item_down:
                // 当前的向下箭头

                int curPositionDwon = (int) v.getTag();
                // The last row has nothing below it, so the tap does nothing.
                if (curPositionDwon != itemList.size() - 1) {
                    String downFirst = itemList.get(curPositionDwon);
                    String downSecond = itemList.get(curPositionDwon + 1);
                    // Again the higher index goes first. Example: [A,B,C] with tag 0 becomes
                    // [A,C], then [C], then [B,C], then [B,A,C], and the highlight moves to 1.
                    itemList.remove(curPositionDwon + 1);
                    itemList.remove(curPositionDwon);
                    itemList.add(curPositionDwon, downSecond);
                    itemList.add(curPositionDwon + 1, downFirst);
                    currentPosition = curPositionDwon + 1;
                    mAdapter.refresh(currentPosition);
                }

                break;
            case R.id.item: // 当前选中项刷新
                // Tapping a row only moves the highlight; the lists are unchanged.
                int mCurPosition = (int) v.getTag(R.id.tag_item_click);
                currentPosition = mCurPosition;
                mAdapter.refresh(mCurPosition);
                break;
            default:
                break;

        }
    }

    /**
     * Fills one SearchConfiguration with an entry for each known condition name, then converts
     * Gson's JSON to XML through JsonToXml and returns the XML text. Visible names get isShow 1
     * and sequence i+1; hidden names get isShow 0 and continue the numbering. Example: visible
     * [Year, Auto] and hidden [ColorType] give Year 1, Auto 2 and ColorType 3.
     */
    public String makeSearchConfigurationJson(){
        SearchConfigurationJsonBean searchConfigurationJsonBean = new SearchConfigurationJsonBean();
        SearchConfigurationJsonBean.SearchConfiguration searchConfiguration = new SearchConfigurationJsonBean.SearchConfiguration();

        // Only eight names map to a field; any other name is still recorded in typeQueryCommit but
        // adds nothing to the configuration.
        for(int i = 0; i< itemList.size(); i++) {
            typeQueryCommit.add(itemList.get(i));
            if(itemList.get(i).equals("StandardCode")){
                SearchConfigurationJsonBean.SearchConfiguration.StandardCode StandardCode1 = new SearchConfigurationJsonBean.SearchConfiguration.StandardCode();
                StandardCode1.setIsShow(1);
                StandardCode1.setSequence(i+1);
                // Each name has one slot, so if a name occurred twice the later setter call would
                // replace the earlier entry.
                searchConfiguration.setStandardCode(StandardCode1);
            }else if(itemList.get(i).equals("Manufacturer")){
                SearchConfigurationJsonBean.SearchConfiguration.Manufacturer Manufacturer1 = new SearchConfigurationJsonBean.SearchConfiguration.Manufacturer();
                Manufacturer1.setIsShow(1);
                Manufacturer1.setSequence(i+1);
                searchConfiguration.setManufacturer(Manufacturer1);
            }else if(itemList.get(i).equals("Auto")){
                SearchConfigurationJsonBean.SearchConfiguration.Auto Auto1 = new SearchConfigurationJsonBean.SearchConfiguration.Auto();
                Auto1.setIsShow(1);
                Auto1.setSequence(i+1);
                searchConfiguration.setAuto(Auto1);
            }else if(itemList.get(i).equals("Year")){
                SearchConfigurationJsonBean.SearchConfiguration.Year Year1 = new SearchConfigurationJsonBean.SearchConfiguration.Year();
                Year1.setIsShow(1);
                Year1.setSequence(i+1);
                searchConfiguration.setYear(Year1);
            }else if(itemList.get(i).equals("InnerColorCode")){
                SearchConfigurationJsonBean.SearchConfiguration.InnerColorCode InnerColorCode1 = new SearchConfigurationJsonBean.SearchConfiguration.InnerColorCode();
                InnerColorCode1.setIsShow(1);
                InnerColorCode1.setSequence(i+1);
                searchConfiguration.setInnerColorCode(InnerColorCode1);
            }else if(itemList.get(i).equals("ColorDesc")){
                SearchConfigurationJsonBean.SearchConfiguration.ColorDesc ColorDesc1 = new SearchConfigurationJsonBean.SearchConfiguration.ColorDesc();
                ColorDesc1.setIsShow(1);
                ColorDesc1.setSequence(i+1);
                searchConfiguration.setColorDesc(ColorDesc1);
            }else if(itemList.get(i).equals("ColorGroup")){
                SearchConfigurationJsonBean.SearchConfiguration.ColorGroup ColorGroup1 = new SearchConfigurationJsonBean.SearchConfiguration.ColorGroup();
                ColorGroup1.setIsShow(1);ColorGroup1.setSequence(i+1);
                searchConfiguration.setColorGroup(ColorGroup1);
            }else if(itemList.get(i).equals("ColorType")){
                SearchConfigurationJsonBean.SearchConfiguration.ColorType ColorType1 = new SearchConfigurationJsonBean.SearchConfiguration.ColorType();
                ColorType1.setIsShow(1);ColorType1.setSequence(i+1);
                searchConfiguration.setColorType(ColorType1);
            }
        }

        for(int i = 0; i< itemHideList.size(); i++) {
            typeQueryCommit.add(itemHideList.get(i));
            if(itemHideList.get(i).equals("StandardCode")){
                SearchConfigurationJsonBean.SearchConfiguration.StandardCode StandardCode1 = new SearchConfigurationJsonBean.SearchConfiguration.StandardCode();
                StandardCode1.setIsShow(0);
                // Hidden entries are numbered from itemList.size()+1 so that the two ranges never
                // overlap.
                StandardCode1.setSequence(itemList.size()+1+i);
                searchConfiguration.setStandardCode(StandardCode1);
            }else if(itemHideList.get(i).equals("Manufacturer")){
                SearchConfigurationJsonBean.SearchConfiguration.Manufacturer Manufacturer1 = new SearchConfigurationJsonBean.SearchConfiguration.Manufacturer();
                Manufacturer1.setIsShow(0);
                Manufacturer1.setSequence(itemList.size()+1+i);
                searchConfiguration.setManufacturer(Manufacturer1);
            }else if(itemHideList.get(i).equals("Auto")){
                SearchConfigurationJsonBean.SearchConfiguration.Auto Auto1 = new SearchConfigurationJsonBean.SearchConfiguration.Auto();
                Auto1.setIsShow(0);
                Auto1.setSequence(itemList.size()+1+i);
                searchConfiguration.setAuto(Auto1);
            }else if(itemHideList.get(i).equals("Year")){
                SearchConfigurationJsonBean.SearchConfiguration.Year Year1 = new SearchConfigurationJsonBean.SearchConfiguration.Year();
                Year1.setIsShow(0);
                Year1.setSequence(itemList.size()+1+i);
                searchConfiguration.setYear(Year1);
            }else if(itemHideList.get(i).equals("InnerColorCode")){
                SearchConfigurationJsonBean.SearchConfiguration.InnerColorCode InnerColorCode1 = new SearchConfigurationJsonBean.SearchConfiguration.InnerColorCode();
                InnerColorCode1.setIsShow(0);
                InnerColorCode1.setSequence(itemList.size()+1+i);
                searchConfiguration.setInnerColorCode(InnerColorCode1);
            }else if(itemHideList.get(i).equals("ColorDesc")){
                SearchConfigurationJsonBean.SearchConfiguration.ColorDesc ColorDesc1 = new SearchConfigurationJsonBean.SearchConfiguration.ColorDesc();
                ColorDesc1.setIsShow(0);
                ColorDesc1.setSequence(itemList.size()+1+i);
                searchConfiguration.setColorDesc(ColorDesc1);
            }else if(itemHideList.get(i).equals("ColorGroup")){
                SearchConfigurationJsonBean.SearchConfiguration.ColorGroup ColorGroup1 = new SearchConfigurationJsonBean.SearchConfiguration.ColorGroup();
                ColorGroup1.setIsShow(0);ColorGroup1.setSequence(itemList.size()+1+i);
                searchConfiguration.setColorGroup(ColorGroup1);
            }else if(itemHideList.get(i).equals("ColorType")){
                SearchConfigurationJsonBean.SearchConfiguration.ColorType ColorType1 = new SearchConfigurationJsonBean.SearchConfiguration.ColorType();
                ColorType1.setIsShow(0);ColorType1.setSequence(itemList.size()+1+i);
                searchConfiguration.setColorType(ColorType1);
            }
        }

        searchConfigurationJsonBean.setSearchConfiguration(searchConfiguration);
        Gson gson = new Gson();
        String submitJson = gson.toJson(searchConfigurationJsonBean);
        // The server receives XML built from the JSON text, not the JSON itself.
        JsonToXml jsonToXml = new JsonToXml.Builder(submitJson).build();
        return jsonToXml.toString();
    }

    /**
     * Builds a flat list of menu entries, each with a code, an isShow flag and a sequence, and
     * returns only the JSON array part of the serialised bean. Visible names come first with
     * sequences from 1, and hidden names continue after them. Fixed hidden entries are then
     * appended at the end.
     */
    public String makePersonaliseConfigurationJson(){
        DefaultMenuJsonBean defaultMenuJsonBean = new DefaultMenuJsonBean();
        List<DefaultMenuJsonBean.DefaultMenuBean> dataList = new ArrayList<>();


        for(int i = 0; i< itemList.size(); i++) {
            typeQueryCommit.add(itemList.get(i));
            // Nine codes are recognised here; any other name produces no entry but still takes up
            // a sequence number.
            if(itemList.get(i).equals("OemSearch")){
                DefaultMenuJsonBean.DefaultMenuBean OemSearch = new DefaultMenuJsonBean.DefaultMenuBean();
                OemSearch.setCode("OemSearch");
                OemSearch.setIsShow(1);
                OemSearch.setSequence(i+1);
                dataList.add(OemSearch);
            }else if(itemList.get(i).equals("StandardSearch")){
                DefaultMenuJsonBean.DefaultMenuBean StandardSearch = new DefaultMenuJsonBean.DefaultMenuBean();
                StandardSearch.setCode("StandardSearch");
                StandardSearch.setIsShow(1);
                StandardSearch.setSequence(i+1);
                dataList.add(StandardSearch);
            }else if(itemList.get(i).equals("FleetSearch")){
                DefaultMenuJsonBean.DefaultMenuBean FleetSearch = new DefaultMenuJsonBean.DefaultMenuBean();
                FleetSearch.setCode("FleetSearch");
                FleetSearch.setIsShow(1);
                FleetSearch.setSequence(i+1);
                dataList.add(FleetSearch);
            }else if(itemList.get(i).equals("ApplyFormula")){
                DefaultMenuJsonBean.DefaultMenuBean ApplyFormula = new DefaultMenuJsonBean.DefaultMenuBean();
                ApplyFormula.setCode("ApplyFormula");
                ApplyFormula.setIsShow(1);
                ApplyFormula.setSequence(i+1);
                dataList.add(ApplyFormula);
            }else if(itemList.get(i).equals("CustomSearch")){
                DefaultMenuJsonBean.DefaultMenuBean CustomSearch = new DefaultMenuJsonBean.DefaultMenuBean();
                CustomSearch.setCode("CustomSearch");
                CustomSearch.setIsShow(1);
                CustomSearch.setSequence(i+1);
                dataList.add(CustomSearch);
            }else if(itemList.get(i).equals("CustomerManage")){
                DefaultMenuJsonBean.DefaultMenuBean CustomerManage = new DefaultMenuJsonBean.DefaultMenuBean();
                CustomerManage.setCode("CustomerManage");
                CustomerManage.setIsShow(1);
                CustomerManage.setSequence(i+1);
                dataList.add(CustomerManage);
            }else if(itemList.get(i).equals("PriceManage")){
                DefaultMenuJsonBean.DefaultMenuBean PriceManage = new DefaultMenuJsonBean.DefaultMenuBean();
                PriceManage.setCode("PriceManage");
                PriceManage.setIsShow(1);
                PriceManage.setSequence(i+1);
                dataList.add(PriceManage);
            }
            else if(itemList.get(i).equals("ShareFormula")){
                DefaultMenuJsonBean.DefaultMenuBean ShareFormula = new DefaultMenuJsonBean.DefaultMenuBean();
                ShareFormula.setCode("ShareFormula");
                ShareFormula.setIsShow(1);
                ShareFormula.setSequence(i+1);
                dataList.add(ShareFormula);
            }
            else if(itemList.get(i).equals("MyComment")){
                DefaultMenuJsonBean.DefaultMenuBean ShareFormula = new DefaultMenuJsonBean.DefaultMenuBean();
                ShareFormula.setCode("MyComment");
                ShareFormula.setIsShow(1);
                ShareFormula.setSequence(i+1);
                dataList.add(ShareFormula);
            }
        }

        for(int i = 0; i< itemHideList.size(); i++) {
            typeQueryCommit.add(itemHideList.get(i));
            if(itemHideList.get(i).equals("OemSearch")){
                DefaultMenuJsonBean.DefaultMenuBean OemSearch = new DefaultMenuJsonBean.DefaultMenuBean();
                OemSearch.setCode("OemSearch");
                OemSearch.setIsShow(0);
                OemSearch.setSequence(itemList.size()+1+i);
                dataList.add(OemSearch);
            }else if(itemHideList.get(i).equals("StandardSearch")){
                DefaultMenuJsonBean.DefaultMenuBean StandardSearch = new DefaultMenuJsonBean.DefaultMenuBean();
                StandardSearch.setCode("StandardSearch");
                StandardSearch.setIsShow(0);
                StandardSearch.setSequence(itemList.size()+1+i);
                dataList.add(StandardSearch);
            }else if(itemHideList.get(i).equals("FleetSearch")){
                DefaultMenuJsonBean.DefaultMenuBean FleetSearch = new DefaultMenuJsonBean.DefaultMenuBean();
                FleetSearch.setCode("FleetSearch");
                FleetSearch.setIsShow(0);
                FleetSearch.setSequence(itemList.size()+1+i);
                dataList.add(FleetSearch);
            }else if(itemHideList.get(i).equals("ApplyFormula")){
                DefaultMenuJsonBean.DefaultMenuBean ApplyFormula = new DefaultMenuJsonBean.DefaultMenuBean();
                ApplyFormula.setCode("ApplyFormula");
                ApplyFormula.setIsShow(0);
                ApplyFormula.setSequence(itemList.size()+1+i);
                dataList.add(ApplyFormula);
            }else if(itemHideList.get(i).equals("CustomSearch")){
                DefaultMenuJsonBean.DefaultMenuBean CustomSearch = new DefaultMenuJsonBean.DefaultMenuBean();
                CustomSearch.setCode("CustomSearch");
                CustomSearch.setIsShow(0);
                CustomSearch.setSequence(itemList.size()+1+i);
                dataList.add(CustomSearch);
            }else if(itemHideList.get(i).equals("CustomerManage")){
                DefaultMenuJsonBean.DefaultMenuBean CustomerManage = new DefaultMenuJsonBean.DefaultMenuBean();
                CustomerManage.setCode("CustomerManage");
                CustomerManage.setIsShow(0);
                CustomerManage.setSequence(itemList.size()+1+i);
                dataList.add(CustomerManage);
            }else if(itemHideList.get(i).equals("PriceManage")){
                DefaultMenuJsonBean.DefaultMenuBean PriceManage = new DefaultMenuJsonBean.DefaultMenuBean();
                PriceManage.setCode("PriceManage");
                PriceManage.setIsShow(0);
                PriceManage.setSequence(itemList.size()+1+i);
                dataList.add(PriceManage);
            }
            else if(itemHideList.get(i).equals("ShareFormula")){
                DefaultMenuJsonBean.DefaultMenuBean ShareFormula = new DefaultMenuJsonBean.DefaultMenuBean();
                ShareFormula.setCode("ShareFormula");
                ShareFormula.setIsShow(0);
                ShareFormula.setSequence(itemList.size()+1+i);
                dataList.add(ShareFormula);
            }
            else if(itemHideList.get(i).equals("MyComment")){
                DefaultMenuJsonBean.DefaultMenuBean ShareFormula = new DefaultMenuJsonBean.DefaultMenuBean();
                ShareFormula.setCode("MyComment");
                ShareFormula.setIsShow(0);
                ShareFormula.setSequence(itemList.size()+1+i);
                dataList.add(ShareFormula);
            }
        }
        // hasLength counts every name in both lists, including unrecognised ones, so the appended
        // sequences start after all of them.
        int hasLength=itemList.size()+itemHideList.size();

        // A disabled ShareFormula was filtered out of both lists, so it is appended here as hidden
        // to keep it in the submitted menu. Example: 3 visible and 1 hidden with both flags off
        // give ShareFormula 5 and MyComment 6, then CustomerManage 7, PriceManage 8 and
        // SystemSetting 9.
        if(!IsOpenShareFormula)
        {
            int sequence=hasLength+1;
            DefaultMenuJsonBean.DefaultMenuBean ShareFormula = new DefaultMenuJsonBean.DefaultMenuBean();
            ShareFormula.setCode("ShareFormula");
            ShareFormula.setIsShow(0);
            ShareFormula.setSequence(sequence);
            dataList.add(ShareFormula);
            hasLength++;
        }
        if(!IsOpenOemFormulaContent)
        {
            int sequence=hasLength+1;
            DefaultMenuJsonBean.DefaultMenuBean ShareFormula = new DefaultMenuJsonBean.DefaultMenuBean();
            ShareFormula.setCode("MyComment");
            ShareFormula.setIsShow(0);
            ShareFormula.setSequence(sequence);
            dataList.add(ShareFormula);
            hasLength++;
        }

        // These three entries are always appended as hidden at the end; initHideData keeps them
        // out of the hidden list.
        DefaultMenuJsonBean.DefaultMenuBean ShareFormula = new DefaultMenuJsonBean.DefaultMenuBean();
        ShareFormula.setCode("CustomerManage");
        ShareFormula.setIsShow(0);
        ShareFormula.setSequence(hasLength+1);
        dataList.add(ShareFormula);
        DefaultMenuJsonBean.DefaultMenuBean ShareFormula1 = new DefaultMenuJsonBean.DefaultMenuBean();
        ShareFormula1.setCode("PriceManage");
        ShareFormula1.setIsShow(0);
        ShareFormula1.setSequence(hasLength+2);
        dataList.add(ShareFormula1);
        DefaultMenuJsonBean.DefaultMenuBean ShareFormula2 = new DefaultMenuJsonBean.DefaultMenuBean();
        ShareFormula2.setCode("SystemSetting");
        ShareFormula2.setIsShow(0);
        ShareFormula2.setSequence(hasLength+3);
        dataList.add(ShareFormula2);


        defaultMenuJsonBean.setDefaultMenuBean(dataList);
        Gson gson = new Gson();
        String submitJson = gson.toJson(defaultMenuJsonBean);
        // Cuts from the first '[' to the first ']' inclusive, dropping the wrapping object. The
        // array is never empty because the three entries above are always added, and a ']' inside
        // any serialised value would end the cut early.
        String subStringJson = submitJson.substring(submitJson.indexOf("["),submitJson.indexOf("]") + 1);
        Log.d("sydara_debug", subStringJson);
        return subStringJson;
    }

    /**
     * Built with no Looper argument, so it runs on the thread that constructs the activity, which
     * is the UI thread; the OkHttp callbacks post here instead of touching views from their own
     * threads. Codes 1 and 3 both mean success and differ only in which broadcast is sent; code 2
     * is failure and keeps the screen open so the user can submit again.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // 提交成功
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_commit_success1","Submit finished"));
                    // This sends the field intent, not the local one from initView.
                    sendBroadcast(intent);
                    finish();
                    break;
                case 2: // 提交失败
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_commit_fail1","Submit failed"));
                    break;
                case 3: // 提交成功
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_commit_success1","Submit finished"));
                    sendBroadcast(intent_refresh_home_menu);
                    finish();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Shows only a toast when NetConn reports no network. Otherwise it opens a loading dialog and
     * posts the form asynchronously, leaving mHandler to close the dialog and report the result.
     */
    protected void commitSearchConfigurationJson(final String searchConfigurationJson) {
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(CustomConditionActivity.this, "");
            // UserId, Mode, SID, ModeUniqueId, BaseUrl and client are inherited rather than
            // declared here. Prefixing "" turns a null FormulaType or payload into the text null
            // instead of passing a null value.
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("FormulaType", "" + FormulaType)
                    .add("SearchConfigurationJson", "" + searchConfigurationJson)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.oemSetDefaultSearch)
                    .post(body)
                    .build();
            okhttp3.Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    DialogLoadingUtils.closeDialog();
                    // e.toString() is attached as msg.obj, though the handler reads only msg.what.
                    mHandler.obtainMessage(2, e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only HTTP 200 is parsed; any other status closes the response and reports
                    // failure.
                    if (response.code() == 200) {
                        // The body is read on OkHttp's callback thread, which is why the outcome
                        // is passed to mHandler instead of updating the UI here.
                        String result = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The key is read exactly as "IsSucess". A missing or non-boolean
                            // value throws, and the catch below prints it and posts the failure
                            // message.
                            Boolean state = jsonObject.getBoolean("IsSucess");
                            if (state) {
                                Message message = new Message();
                                message.what = 1;
                                // Success is posted after a 1500 ms delay, and the loading dialog
                                // stays up until the handler closes it.
                                mHandler.sendMessageDelayed(message, 1500);
                            } else {
                                mHandler.sendEmptyMessage(2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(2);
                        }
                    } else {
                        response.close();
                        mHandler.sendEmptyMessage(2);
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
        }
    }

    /**
     * Follows the same flow as commitSearchConfigurationJson, but posts to SetDefaultMenu without
     * a FormulaType field, and the JSON array travels in the SearchConfigurationJson field.
     */
    protected void commitPersonaliseConfigurationJson(final String personaliseConfigurationJson) {
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(CustomConditionActivity.this, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("SearchConfigurationJson", "" + personaliseConfigurationJson)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.SetDefaultMenu)
                    .post(body)
                    .build();
            okhttp3.Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    DialogLoadingUtils.closeDialog();
                    mHandler.obtainMessage(2, e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            Boolean state = jsonObject.getBoolean("IsSucess");
                            if (state) {
                                Message message = new Message();
                                // Message 3 makes the handler broadcast the home-menu refresh
                                // instead of the query refresh.
                                message.what = 3;
                                mHandler.sendMessageDelayed(message, 1500);
                            } else {
                                mHandler.sendEmptyMessage(2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(2);
                        }
                    } else {
                        response.close();
                        mHandler.sendEmptyMessage(2);
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
        }
    }
}
