/*
 * Searches the values of one query field and lets the user pick one. The ItemKey extra picks the
 * field and, through LikeKey, the form parameter that carries the typed text. Each text change
 * posts a search, and the parsed QueryResultBean is stored and then shown through handler message
 * 4. Tapping a row copies its text into the search box, with isItemClick set so that this edit
 * does not start another search. The Search button posts the chosen row to the select endpoint and
 * closes the screen on HTTP 200. All view updates go through the handler, since the network
 * callbacks run off the main thread.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.sydara.autopaint.phone.adapter.QueryResultAdapter;
import com.sydara.autopaint.phone.http.CommonOkHttpClient;
import com.sydara.autopaint.phone.model.QueryResultBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class QueryPageActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private FrameLayout fl_back_click;
    private EditText et_search;
    private TextView tv_empty;
    private TextView tv_right_text;
    private ListView listview_query_result;
    private QueryResultAdapter queryResultAdapter;
    /**
     * Uses the static client held by CommonOkHttpClient instead of building one for this activity.
     */
    private OkHttpClient client = CommonOkHttpClient.mOkHttpClient;
    /**
     * Latest search result. It is written on the OkHttp thread in getQueryItemData's onResponse
     * and read on the main thread by the handler and selectItemQuery; it is null until the first
     * successful search.
     */
    private QueryResultBean queryResultBean = null;
    private String ItemKey = "";
    /**
     * Form field name that carries the search text, derived from ItemKey in initView; e.g. "year"
     * gives "Year", and any unrecognised key is used unchanged.
     */
    private String LikeKey = "";
    /**
     * Set by onItemClick just before the tapped row's text is written into et_search, so
     * afterTextChanged skips exactly that one search and clears the flag.
     */
    private Boolean isItemClick = false;
    /**
     * Row chosen by the last tap. It stays 0 if no row was tapped, so Search then selects the
     * first row of the current result.
     */
    private int clickPosition = 0;
    private static String TAG = "colorapp";
    /**
     * These fixed values go into every request; FormulaType and RelationId are turned into strings
     * when added to the form.
     */
    private int FormulaType = 2;
    private String UserId = "0";
    private String Mode = "android";
    private String RelationId = "3";
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //搜索结果
                case 4:
                    // A missing or empty data list shows the no-data text and hides the list; the
                    // Search button is made clickable in both branches.
                    if (queryResultBean != null && queryResultBean.getData() != null && queryResultBean.getData().size() != 0) {
                        tv_empty.setVisibility(View.GONE);
                        listview_query_result.setVisibility(View.VISIBLE);
                        tv_right_text.setClickable(true);
                        // The adapter is emptied, given the new rows, and notified so the ListView
                        // redraws.
                        queryResultAdapter.clearList();
                        queryResultAdapter.setList(queryResultBean.getData());
                        queryResultAdapter.notifyDataSetChanged();
                    } else {
                        tv_empty.setVisibility(View.VISIBLE);
                        listview_query_result.setVisibility(View.GONE);
                        tv_right_text.setClickable(true);
                    }
                    break;
                //listViewItem点击
                case 5:
                    if (queryResultBean != null && queryResultBean.getData().size() != 0) {
                        // msg.obj is the tapped position, boxed as an Integer by obtainMessage in
                        // onItemClick. The setText here fires afterTextChanged, which sees
                        // isItemClick and skips the search.
                        et_search.setText(queryResultBean.getData().get((int) msg.obj).getDescribes());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_page);
        initView();
    }

    private void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//导航栏半透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        Intent intent = getIntent();
        ItemKey = intent.getStringExtra("ItemKey");
        // With no ItemKey extra, ItemKey stays null and LikeKey keeps its initial "".
        if (ItemKey != null) {
            if (ItemKey.equals("innercolor")) {
                LikeKey = "InnerColorCode";
            } else if (ItemKey.equals("year")) {
                LikeKey = "Year";
            } else if (ItemKey.equals("colordescribe")) {
                LikeKey = "ColorDesc";
            } else if (ItemKey.equals("standardcode")) {
                LikeKey = "StandardCode";
            } else {
                LikeKey = ItemKey;
            }
        }

        fl_back_click = (FrameLayout) findViewById(R.id.fl_back_click);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setHint(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_search_bytes",
                "Please enter characters to search"));
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_nodata",
                "No data for now"));
        listview_query_result = (ListView) findViewById(R.id.listview_query_result);
        queryResultAdapter = new QueryResultAdapter(QueryPageActivity.this);
        listview_query_result.setAdapter(queryResultAdapter);
        listview_query_result.setOnItemClickListener(this);

        tv_right_text = (TextView) findViewById(R.id.tv_right_text);
        tv_right_text.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_search",
                "Search"));
        tv_right_text.setOnClickListener(this);
        fl_back_click.setOnClickListener(this);

        //搜索的变化
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every other edit starts a request with the full current text, so typing "abc"
                // sends three searches: "a", "ab" and "abc".
                if (isItemClick) {
                    isItemClick = false;
                } else {
                    getQueryItemData(String.valueOf(s));
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The flag is set here, synchronously, while message 5 is handled later on the same
        // thread, so the flag is already true when setText triggers the watcher.
        isItemClick = true;
        clickPosition = position;
        handler.obtainMessage(5, position).sendToTarget();
    }

    /**
     * Posts ItemKey, with the text under the LikeKey field name, to oemItemQueryUrl; e.g. ItemKey
     * "colordescribe" and text "red" sends ColorDesc=red. Overlapping searches each overwrite
     * queryResultBean in the order their responses arrive.
     */
    protected void getQueryItemData(String s) {
        if (NetConn.isNetwork(this)) {
            RequestBody requestBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("FormulaType", "" + FormulaType)
                    .add("RelationsId", "" + RelationId)
                    .add("ItemKey", ItemKey)
                    .add(LikeKey, s)
                    .build();

            Request request = new Request.Builder()
                    .url(IdeaApiService.oemItemQueryUrl)
                    .post(requestBody)
                    .build();

            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network errors are posted as message 3 with the exception text.
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        String responseData = response.body().string();
                        Gson gson = new Gson();
                        // queryResultBean is assigned before message 4 is sent, so the handler
                        // reads the new data when it runs.
                        queryResultBean = gson.fromJson(responseData, QueryResultBean.class);
                        handler.obtainMessage(4, responseData).sendToTarget();
                    } else {
                        handler.obtainMessage(2, response.code()).sendToTarget();
                    }

                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail",
                    "Network connection failed"));
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // overridePendingTransition after finish sets the slide animation used for leaving
            // this screen.
            case R.id.fl_back_click:
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            //确认点击
            case R.id.tv_right_text:
                // Selects the last tapped row, or row 0 if none was tapped.
                selectItemQuery(clickPosition);
                break;
        }
    }

    /*
    确认点击
     */
    public void selectItemQuery(int position) {
        if (NetConn.isNetwork(this)) {
            // 尚无可选的查询结果
            if (queryResultBean == null || queryResultBean.getData() == null
                    || position >= queryResultBean.getData().size()) {
                return;
            }
            RequestBody requestBody = null;
            // Each ItemKey sends the row's Describes under its own field name. innercolor and
            // colordescribe also send the row id; year does not. standardcode and any other key
            // leave the body null, so the method returns before building a request.
            if (ItemKey != null) {
                if (ItemKey.equals("innercolor")) {
                    requestBody = new FormBody.Builder()
                            .add("UserId", UserId)
                            .add("Mode", Mode)
                            .add("FormulaType", "" + FormulaType)
                            .add("RelationsId", RelationId)
                            .add("ItemKey", ItemKey)
                            .add("InnerColorCode", queryResultBean.getData().get(position).getDescribes())
                            .add("InnerColorId", queryResultBean.getData().get(position).getId() + "")
                            .build();
                } else if (ItemKey.equals("year")) {
                    requestBody = new FormBody.Builder()
                            .add("UserId", UserId)
                            .add("Mode", Mode)
                            .add("FormulaType", "" + FormulaType)
                            .add("RelationsId", RelationId)
                            .add("ItemKey", ItemKey)
                            .add("Year", queryResultBean.getData().get(position).getDescribes())
                            .build();
                } else if (ItemKey.equals("colordescribe")) {
                    requestBody = new FormBody.Builder()
                            .add("UserId", UserId)
                            .add("Mode", Mode)
                            .add("FormulaType", "" + FormulaType)
                            .add("RelationsId", RelationId)
                            .add("ItemKey", ItemKey)
                            .add("ColorDesc", queryResultBean.getData().get(position).getDescribes())
                            .add("ColorDescId", queryResultBean.getData().get(position).getId() + "")
                            .build();
                } else if (ItemKey.equals("standardcode")) {
                    //预留
                }

            }
            // 无请求体时 POST 无法构建
            if (requestBody == null) {
                return;
            }

            // The selection goes to oemSelectSingle, a different endpoint from the search.
            Request request = new Request.Builder()
                    .url(IdeaApiService.oemSelectSingle)
                    .post(requestBody)
                    .build();

            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(3, e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // On HTTP 200 the body is read, which also closes it, and the activity
                    // finishes, returning to the screen that started it.
                    if (response.code() == 200) {
                        String responseData = response.body().string();
                        finish();
                    } else {
                        // Any other status is posted as message 2, carrying the status code.
                        handler.obtainMessage(2, response.code()).sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail",
                    "Network connection failed"));
        }
    }
}
