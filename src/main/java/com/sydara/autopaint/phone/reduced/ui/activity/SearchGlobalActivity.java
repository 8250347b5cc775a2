/*
 * Provides a global search screen: the user types a keyword or taps a history or hot-search tag,
 * and the keyword is sent to the server in two chained requests whose final result opens
 * QueryResultListActivity. OkHttp callbacks run off the main thread and report back through the
 * handler's message codes: 1 chains the first request into the second, 3 closes the loading dialog
 * and 5 fills the hot list. Search history is one comma-joined string under the "SEARCH_HISTORY"
 * preference, newest entry first. The history list's height comes from two ShowButtonLayout
 * callbacks, a one-time clamp while isFirstCome is true and a stored changeHeight used on later
 * rebuilds.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sydara.autopaint.phone.http.CommonOkHttpClient;
import com.sydara.autopaint.phone.model.HotSearchBean;
import com.sydara.autopaint.phone.model.QueryInitBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.Eyes;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.ShowButtonLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SearchGlobalActivity extends BaseActivity implements View.OnClickListener, ShowButtonLayout.OnAbove2LinesListener, ShowButtonLayout.OnAbove2LinesListener2 {
    private static String TAG= "SearchGlobalActivity";

    public RelativeLayout rl_query_delete;
    public EditText et_search;
    public TextView tv_right_text;
    public FrameLayout fl_back_click;


    public TextView tv_fy_history_search,tv_fy_hot_search;

    //热门搜索
    private ShowButtonLayout list_hot;
    //搜索历史
    private ShowButtonLayout list_history;
    private RelativeLayout rl_clear_all;

    /**
     * Both listener fields are set to this activity in init() and handed to list_history, so the
     * layout's height reports arrive in OnListener and OnListener2.
     */
    private ShowButtonLayout.OnAbove2LinesListener mListener;
    private ShowButtonLayout.OnAbove2LinesListener2 mListener2;
    public LinearLayout ll_history_show_arrow;
    public TextView tv_empty_history,tv_empty_hot,tv_search_more_hide;
    public ImageView iv_history_show_arrow;

    /**
     * One OkHttpClient shared with the rest of the app, so the three requests here use its
     * configuration.
     */
    private OkHttpClient client = CommonOkHttpClient.mOkHttpClient;

    private List<String> mHistoryKeywords = new ArrayList<String>();  //本地存的搜索历史关键词
    /**
     * True only during the first 1.5 seconds after setRootView (cleared by a delayed runnable) or
     * until OnListener has applied its height once, whichever comes first.
     */
    Boolean isFirstCome=true;
    int layoutHeight,textViewHeight;


    /**
     * Built with the no-argument Handler constructor, so it belongs to the thread that creates the
     * activity; the OkHttp callbacks post here instead of touching views from their worker
     * threads.
     */
    private Handler handler = new Handler(){

        public void handleMessage(Message msg){
            switch (msg.what) {
                // Code 1 is sent only after GlobalSearchInit got a successful QueryInitBean, so
                // queryInitBean is non-null when this runs.
                case 1:

                    initSearchSkipData();
                    break;
                case 3:
                    DialogLoadingUtils.closeDialog();
                    break;
                case 4:
                    Intent detialIntent = new Intent(SearchGlobalActivity.this, ColorFormulaActivity.class);
                    startActivity(detialIntent);
                    break;
                case 5:
                    // Guards setHotData, which calls getData() on hotSearchBean and would fail on
                    // a null bean or null data.
                    if (hotSearchBean != null && hotSearchBean.getData()!=null && hotSearchBean.getData().size()>0){
                        //有热销数据
                        setHotData();
                    }
                    break;
            }

        }
    };

    /**
     * Turns the first response into the filters for getQueryAllData. The IDs are made strings with
     * ""+, so a brand ID of 12 becomes "12" and is compared with ""+getBrandId() of each list
     * entry. If several entries match, the last one's name wins; if none match, BrandName and
     * ProductName keep their earlier values ("" at first).
     */
    private void initSearchSkipData() {
        BrandId = ""+queryInitBean.getBrandId();
        ProductId = ""+queryInitBean.getProductId();
        BrandBeanList=queryInitBean.getBrandList();
        ProductBeanList=queryInitBean.getProductList();

        for(int i=0;i<BrandBeanList.size();i++)
        {
            if(BrandId.equals(""+BrandBeanList.get(i).getBrandId()))
            {
                BrandName=BrandBeanList.get(i).getBrandName();
            }
        }
        for(int i=0;i<ProductBeanList.size();i++)
        {
            if(ProductId.equals(""+ProductBeanList.get(i).getProductId()))
            {
                ProductName=ProductBeanList.get(i).getProductName();
            }
        }
        // Only called here, so the second request always uses the IDs and names just resolved
        // above.
        getQueryAllData();
    }


    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_global_search);
        // Any exception during view setup is printed and swallowed, so the screen can still show
        // with some views unbound or listeners missing.
        try {
            init();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Ends the window in which OnListener may clamp the history list's height; a report
        // arriving after 1500 ms is ignored.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isFirstCome = false;
            }
        }, 1500);
    }

    /**
     * Binds views, sets translated labels and registers listeners, then starts the hot-search
     * request and loads local history. Must run after setContentView, since every findViewById
     * depends on that layout.
     */
    protected void init()  {
        super.initWidget();

        // API 19 is the first level with FLAG_TRANSLUCENT_NAVIGATION, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Eyes.setStatusBarLightMode(this, Color.WHITE);

        mListener = this;
        mListener2 = this;


        tv_fy_history_search = (TextView) findViewById(R.id.tv_fy_history_search);
        tv_fy_hot_search = (TextView) findViewById(R.id.tv_fy_hot_search);
        // Each label is looked up with getTranslateControlValue by section and key, with English
        // text as the third argument.
        tv_fy_history_search.setText(UICommUtility.getTranslateControlValue("SearchActivity", "Lbl_search_history", "Search history"));
        tv_fy_hot_search.setText(UICommUtility.getTranslateControlValue("SearchActivity", "Lbl_search_hot", "Hot search"));

        list_history = (ShowButtonLayout) findViewById(R.id.list_history);
        list_hot = (ShowButtonLayout) findViewById(R.id.list_hot);
        rl_clear_all = (RelativeLayout) findViewById(R.id.rl_clear_all);
        tv_empty_history=(TextView)findViewById(R.id.tv_empty_history);
        tv_empty_hot=(TextView)findViewById(R.id.tv_empty_hot);
        iv_history_show_arrow = (ImageView) findViewById(R.id.iv_history_show_arrow);
        tv_search_more_hide = (TextView) findViewById(R.id.tv_search_more_hide);
        ll_history_show_arrow = (LinearLayout) findViewById(R.id.ll_history_show_arrow);
        // Hidden until OnListener reports that the history list needs clamping.
        ll_history_show_arrow.setVisibility(View.GONE);
        tv_search_more_hide.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_personalise", "More"));

        rl_query_delete = (RelativeLayout) findViewById(R.id.rl_query_delete);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_right_text = (TextView) findViewById(R.id.tv_right_text);
        fl_back_click = (FrameLayout) findViewById(R.id.fl_back_click);


        tv_right_text.setOnClickListener(this);
        fl_back_click.setOnClickListener(this);

        rl_query_delete.setOnClickListener(this);
        rl_clear_all.setOnClickListener(this);

        tv_empty_history.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_nodata","No data for now"));

        tv_right_text.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_search","Search"));
        et_search.setHint(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_search","Search"));


        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Returning true consumes the keyboard's search action; any other action returns
                // false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    String GlobalValue = et_search.getText().toString().trim();
                    if ("".equals(GlobalValue)) {
                        ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_search_bytes", "Please enter characters to search"));
                        return true;
                    } else {
                        // The search request starts before the keyword is saved; saveHistory reads
                        // the same trimmed text from et_search again.
                        GlobalSearchInit(GlobalValue);
                        saveHistory();
                        hintKeyboard();
                        return true;
                    }

                }
                return false;
            }
        });

        list_history.setListener(mListener);
        list_history.setListener2(mListener2);

        // Tapping the arrow hides it and rebuilds the history from preferences, applying
        // changeHeight if OnListener2 has set one.
        ll_history_show_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ll_history_show_arrow.setVisibility(View.GONE);
                updateHistory();
            }
        });

        // getHotSearchData returns right away and fills the hot list later through message 5;
        // local history is drawn right away.
        try {
            getHotSearchData(); //热销数据
            getLocalSearchData(); //本地搜索记录
        }catch (Exception e)
        {
            e.printStackTrace();
        }


    }
    /**
     * Called by list_history with a height. Only the first call while isFirstCome is true counts:
     * it shows the expand arrow, fixes the list to that height, and clears the flag so later calls
     * do nothing.
     */
    @Override
    public void OnListener(int height) {

        if(isFirstCome)
        {
            ll_history_show_arrow.setVisibility(View.VISIBLE);

            float density = mContext.getResources().getDisplayMetrics().density;

            ViewGroup.LayoutParams layoutParams = list_history.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = layoutParams.width;
            list_history.setLayoutParams(layoutParams);

            isFirstCome=false;
        }

    }

    /**
     * Reads the history string and splits it on commas. String.split drops trailing empty strings,
     * so "def,abc," gives ["def","abc"]. An empty preference leaves mHistoryKeywords as it was and
     * shows the empty-history text.
     */
    private void getLocalSearchData() {
        String history = PrefUtils.getString(mContext, "SEARCH_HISTORY", "");
        if (!TextUtils.isEmpty(history)) {
            List<String> list = new ArrayList<>();
            String[] ss = history.split(",");
            for(Object o : ss)
                list.add((String) o);
            mHistoryKeywords = list;
        }
        if(mHistoryKeywords.size()>0)
        {
            list_history.setVisibility(View.VISIBLE);
            tv_empty_history.setVisibility(View.GONE);
        }else{
            list_history.setVisibility(View.GONE);
            tv_empty_history.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < mHistoryKeywords.size(); i++) {
            // Each tag is inflated with list_history as parent but attachToRoot false, so it gets
            // that parent's layout params and is added by hand below.
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.hot_search_tv, list_history, false);
            tv.setSingleLine();

            textViewHeight=tv.getHeight();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setText(mHistoryKeywords.get(i));
            tv.setTag(mHistoryKeywords.get(i));
            // Tapping a tag only fills the search box and moves the cursor to the end; no search
            // is sent until the user confirms.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String tag = (String) view.getTag();
                    et_search.setText(tag);
                    et_search.setSelection(tag.length());
                }
            });
            list_history.addView(tv);
        }
    }

    /**
     * Written by the GlobalSearchInit callback on an OkHttp thread and read on the main thread
     * when message 1 arrives.
     */
    private QueryInitBean queryInitBean = null;
    private List<QueryInitBean.BrandListBean> BrandBeanList=new ArrayList<>();
    private List<QueryInitBean.ProductListBean> ProductBeanList=new ArrayList<>();

    private String initQueryJsonString;
    private String productByBrandJsonString;
    private String sourceByproductJsonString;
    //热销

    private void setHotData() {
        // Data entries are cast to CharSequence for the text and the tag is cast back to String on
        // click, so each entry must be a String.
        if(hotSearchBean.getData().size()>0)
        {
            list_hot.setVisibility(View.VISIBLE);
            tv_empty_hot.setVisibility(View.GONE);
            for (int i = 0; i < hotSearchBean.getData().size(); i++) {
                TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.hot_search_tv, list_hot, false);
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setText((CharSequence) hotSearchBean.getData().get(i));
                tv.setTag(hotSearchBean.getData().get(i));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String tag = (String) v.getTag();
                        et_search.setText(tag);
                        et_search.setSelection(tag.length());
                    }
                });
                list_hot.addView(tv);
            }
        }else{
            list_hot.setVisibility(View.GONE);
            tv_empty_hot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Height reported by OnListener2 for list_history; 0 means no clamp, and cleanHistory resets
     * it to 0.
     */
    public int changeHeight=0;
    //更新数据
    public void updateHistory() {


        // Rebuilds the history tags from the stored preference rather than from mHistoryKeywords,
        // so it always shows what saveHistory last wrote.
        list_history.setVisibility(View.VISIBLE);
        list_history.removeAllViews();
        String history = PrefUtils.getString(mContext, "SEARCH_HISTORY", "");
        // The split drops trailing empty strings, so the trailing comma that saveHistory writes
        // after each entry adds no blank tag.
        String[] mHistoryArr = history.split(",");
        for (int i = 0; i < mHistoryArr.length; i++) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.hot_search_tv, list_history, false);
            tv.setText(mHistoryArr[i]);
            tv.setTag(mHistoryArr[i]);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String tag = (String) view.getTag();
                    et_search.setText(tag);
                    et_search.setSelection(tag.length());
                }
            });
            list_history.addView(tv);
        }

        // Applied after the tags are added, so a list taller than changeHeight stays clipped to
        // that height.
        if (changeHeight>0){
            ViewGroup.LayoutParams layoutParams = list_history.getLayoutParams();
            layoutParams.height = changeHeight;
            layoutParams.width = layoutParams.width;
            list_history.setLayoutParams(layoutParams);
        }
        tv_empty_history.setVisibility(View.GONE);
        list_history.setVisibility(View.VISIBLE);

    }

    //存储数据
    public void saveHistory() {
        // The new keyword goes in front of the old string, followed by a comma. Example: with
        // "abc," stored, saving "def" gives "def,abc,".
        String text = et_search.getText().toString().trim();
        String oldText = PrefUtils.getString(mContext, "SEARCH_HISTORY", "");
        StringBuilder builder = new StringBuilder(text);
        builder.append("," + oldText);
        // Saves only non-empty text not yet stored as "text," in the old string; saving "abc"
        // again leaves "def,abc," as it is. updateHistory runs either way.
        if (!TextUtils.isEmpty(text)&&!oldText.contains(text+",")) {
            PrefUtils.setString(mContext, "SEARCH_HISTORY", builder.toString());
        }

        updateHistory();

    }

    //清空sp里面的值
    public void cleanHistory() {
        // Clears the stored string, the in-memory list and the shown tags, and resets changeHeight
        // and the arrow, so the next rebuild starts unclamped.
        PrefUtils.setString(mContext, "SEARCH_HISTORY", "");
        mHistoryKeywords.clear();
        list_history.removeAllViews();
        tv_empty_history.setVisibility(View.VISIBLE);
        list_history.setVisibility(View.GONE);
        changeHeight=0;
        ll_history_show_arrow.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_click:
                finish();
                // Called right after finish() so the closing uses these slide animations instead
                // of the default.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.rl_query_delete:
                et_search.setText("");
                break;
            case R.id.tv_right_text:
                // Same empty-input check as the keyboard search action; a blank or spaces-only
                // entry shows a toast and sends nothing.
                String GlobalValue = et_search.getText().toString().trim();
                if ("".equals(GlobalValue)) {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_search_bytes", "Please enter characters to search"));
                    return;
                } else {
                    GlobalSearchInit(GlobalValue);
                    saveHistory();
                }
                break;
            case R.id.rl_clear_all:
                cleanHistory();
                break;

            case R.id.tv_setting_modify_psw:
                // A UserId that is null, "0" or empty counts as not logged in and opens
                // LoginActivity instead of the target screen.
                if (UserId==null||"0".equals(UserId)||"".equals(UserId)){
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(this, ModifyPwdActivity.class));
                break;
            case R.id.tv_setting_change_user:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.tv_setting_shop:
                if (UserId==null||"0".equals(UserId)||"".equals(UserId)){
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(this, SetttingShopActivity.class));
                break;
            case R.id.tv_setting_standard:
                startActivity(new Intent(this, SetttingStandardActivity.class));

                break;
            case R.id.tv_setting_brandproduct:
                startActivity(new Intent(this, SettingStepOneActivity.class));
                break;
            case R.id.tv_setting_net:
                startActivity(new Intent(this, SetttingNetActivity.class));
                break;


        }
    }


    /**
     * Filters filled by initSearchSkipData and sent with getQueryAllData; FormulaType stays "1"
     * for all three requests.
     */
    private String BrandName="";
    private String ProductName="";
    private String ProductId="0";
    private String BrandId="";
    private String FormulaType="1";
    /**
     * First step of a search: posts the keyword with the session fields inherited from
     * BaseActivity (UserId, Mode, SID, ModeUniqueId) to GlobalSearchInit. Without a network it
     * only shows a toast and opens no dialog.
     */
    private void GlobalSearchInit(String GlobalValue) {


        if (NetConn.isNetwork(mContext)) {


            DialogLoadingUtils.createLoadingDialog(mContext, "");

            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID",SID)
                    .add("FormulaType", ""+FormulaType)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("GlobalSearchValue", GlobalValue)
                    .build();


            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.GlobalSearchInit)
                    .post(body)
                    .build();


            //创建call回调对象
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(3, "")
                            .sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The dialog is closed as soon as any response arrives, before the status code
                    // is checked, so it never stays open on an error reply.
                    handler.obtainMessage(3, "")
                            .sendToTarget();

                    if (response.code() == 200) {
                        String result = response.body().string();

                        // A body starting with "<html>" is treated as a non-JSON page and is not
                        // parsed.
                        if (result.startsWith("<html>")) {
                            handler.obtainMessage(2, result)
                                    .sendToTarget();
                            return;
                        }

                        Gson gson = new Gson();
                        try {
                            queryInitBean = gson.fromJson(result, QueryInitBean.class);      //抛异常
                        } catch (JsonSyntaxException e) {
                            handler.obtainMessage(2, result)
                                    .sendToTarget();
                            return;
                        }

                        // Only a parsed bean with isIsSucess() true goes on to the second request;
                        // the raw JSON is kept so it can be passed to the result screen.
                        if (queryInitBean != null && queryInitBean.isIsSucess()) {
                            initQueryJsonString=result;
                            handler.obtainMessage(1, result)
                                    .sendToTarget();

                        }
                    } else {
                        response.body().close();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }

    }

    /**
     * Second step of a search: asks oemQueryUrl for page 1 of 10 results with GlobalSearch "1" and
     * the resolved brand and product. ColorGroupId and ColorTypeId are "-1", and the other filters
     * are empty.
     */
    private void getQueryAllData() {

        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(mContext, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("FormulaType", "" + FormulaType)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("Auto", "")
                    .add("SID", SID)
                    .add("AutoId", "")
                    .add("ColorDesc", "")
                    .add("ColorDescId", "")
                    .add("ColorGroupId", "-1")
                    .add("ColorTypeId", "-1")
                    .add("InnerColorCode", "")
                    .add("Manufacturer", "")
                    .add("ManufacturerId", "")
                    .add("StandardCode", "")
                    .add("StandardCodeId", "")
                    .add("Year", "")
                    .add("PageIndex", "1")
                    .add("PageSize", "10")
                    .add("BrandId", BrandId)
                    .add("ProductId", ProductId)
                    .add("SourceId", "")
                    .add("GlobalSearch", "1")
                    .add("OriginalBrandName", BrandName)
                    .add("OriginalProductName", ProductName)
                    .add("OriginalManufacturer", "")
                    .add("OriginalAuto", "")
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.oemQueryUrl)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(3, "")
                            .sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    DialogLoadingUtils.closeDialog();
                    // On a 200 reply the result screen opens with the raw result, the first step's
                    // JSON and the same filter values as extras; other status codes only close the
                    // body.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        handler.obtainMessage(3, "")
                                .sendToTarget();

                        Intent intent = new Intent(SearchGlobalActivity.this, QueryResultListActivity.class);
                        intent.putExtra("finalResult", result);
                        intent.putExtra("initQueryJson", initQueryJsonString);


                        intent.putExtra("Auto", "");
                        intent.putExtra("AutoId", "");
                        intent.putExtra("ColorDesc", "");
                        intent.putExtra("ColorDescId", "");
                        intent.putExtra("ColorGroupId", "-1");

                        intent.putExtra("ColorTypeId", "-1");
                        intent.putExtra("InnerColorCode", "");
                        intent.putExtra("Manufacturer", "");
                        intent.putExtra("ManufacturerId", "");
                        intent.putExtra("StandardCode", "");
                        intent.putExtra("StandardCodeId", "");
                        intent.putExtra("Year", "");

                        intent.putExtra("GlobalSearch", "1");
                        intent.putExtra("BrandId", BrandId);
                        intent.putExtra("ProductId", ProductId);
                        // The result screen gets SourceId "0", while the request above sent an
                        // empty SourceId.
                        intent.putExtra("SourceId", "0");
                        intent.putExtra("FormulaType", FormulaType);
                        intent.putExtra("UserId", UserId);

                        intent.putExtra("Mode", Mode);
                        intent.putExtra("title_text", "查询结果");
                        // Sets the "result_specific" preference to true before opening the result
                        // screen.
                        PrefUtils.setBoolean(mContext, "result_specific", true);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    } else {
                        response.body().close();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }


    }


    /**
     * Filled by the hot-search callback on an OkHttp thread; message 5 hands it to the main
     * thread.
     */
    private HotSearchBean hotSearchBean;
    /**
     * Loads the hot keywords once, when the screen is set up. A JSON parse error returns quietly
     * and sends no message 5, so the hot list is never filled.
     */
    private void getHotSearchData() {
        if (NetConn.isNetwork(mContext)) {

            DialogLoadingUtils.createLoadingDialog(mContext, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("SID", SID)
                    .add("Mode", Mode)
                    .add("FormulaType", "" + FormulaType)

                    .add("ModeUniqueId", ModeUniqueId)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.GetHotSearchItem)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(3, "")
                            .sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The dialog is closed as soon as any response arrives; a network failure
                    // closes it through message 3 instead.
                    DialogLoadingUtils.closeDialog();
                    if (response.code() == 200) {
                        String result = response.body().string();

                        Gson gson = new Gson();
                        try {
                            hotSearchBean = gson.fromJson(result, HotSearchBean.class);
                        } catch (JsonSyntaxException e) {
                            return;
                        }


                        handler.obtainMessage(5, "")
                                .sendToTarget();
                    } else {
                        response.body().close();
                    }

                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }


    }

    /**
     * 隐藏键盘
     */
    private void hintKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view has a window
        // token. HIDE_NOT_ALWAYS leaves the keyboard shown if it was shown with SHOW_FORCED.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Only stores the height; it takes effect the next time updateHistory rebuilds the list.
     */
    @Override
    public void OnListener2(int height) {
        changeHeight=height;
    }

}
