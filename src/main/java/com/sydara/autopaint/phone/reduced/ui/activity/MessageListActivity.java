/*
 * Shows a paged list of messages fetched from the server, filtered by message type and an optional
 * date range, with pull-to-refresh and pull-up paging. Every fetch goes through
 * getMessageListData, which posts a form request with the inherited session fields plus
 * MessageType, StartTime, EndTime, PageIndex and PageSize. The OkHttp callback parses the JSON
 * with Gson and hands the result to the UI handler, which fills the adapter and switches between
 * the list and the empty view. PageIndex, TotalPage and isLoadMore are shared by the search,
 * reset, type, refresh and load-more paths. A path that starts a new query sets PageIndex to 1
 * first, so the accumulated rows are replaced rather than appended to.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sydara.autopaint.phone.adapter.MessageListAdapter;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
import com.sydara.autopaint.phone.model.MessageListBean;
import com.sydara.autopaint.phone.model.PriceSearchBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BaseDialogNormal;
import com.sydara.autopaint.phone.widget.DatePickInput;
import com.sydara.autopaint.phone.widget.XListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Acts as its own click listener for the back button, date fields, type selector, reset and search
 * buttons. It is also the XListView listener for refresh and load-more. Taps on message rows go to
 * a separate anonymous listener set in initView.
 */
public class MessageListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {

    private static String TAG = "MessageListActivity";
    private ImageView iv_back_home;
    private TextView tv_query_reset, tv_query_search, tv_message_query_type;
    private FrameLayout fl_start_time_click, fl_end_time_click;
    private EditText et_colorant_code;
    private XListView listview_message;
    private TextView tv_empty;
    private DatePickInput tv_start_time, tv_end_time;

    private LinearLayout mPickerContent;
    private ListView mContentListView;
    private RelativeLayout mDialogContent;// 整个dialog布局
    private Dialog dateDialog;// dateDialog
    private Dialog messageTypeDialog;// selectDiaog

    private int status;
    private boolean isFirstScroll;
    private float mCurrentY;
    private float mFirstY;
    private int oldIndex;
    private int newIndex;

    private MessageListAdapter messageListAdapter;
    private ShowTextListviewAdapter mTextListviewAdapter;
    private MessageListBean messageListBean;
    private PriceSearchBean priceSearchBean;

    /**
     * Message type code sent to the server: "0" for the first entry of MessageTypeArray and "1"
     * for the second, chosen in the type dialog.
     */
    private String MessageType = "0";
    /**
     * Date range sent with every request. Empty strings mean no range, and the values change only
     * through search or reset.
     */
    private String StartTime = "";
    private String EndTime = "";

    private List<PriceSearchBean.DataBean> priceDataBean = null;
    private List<PriceSearchBean.DataBean> TotalPriceDataBean = null;
    /**
     * Holds the rows of the last non-empty page received. The type dialog treats a non-null value
     * as a sign that a previous result exists.
     */
    private List<MessageListBean.DataBean> messageDataBean = null;
    /**
     * Accumulates every message row loaded for the current query. Page 1 clears it and later pages
     * append to it, and item clicks index into it.
     */
    private List<MessageListBean.DataBean> TotalMessageDataBean = new ArrayList<>();
    /**
     * PageIndex is the 1-based page requested next and PageSize the rows per page. TotalPage is
     * recomputed from the server's total count after every non-empty page.
     */
    private int PageIndex = 1;
    private int PageSize = 50;
    private int TotalPage = 1;

    private ObjectAnimator animator;
    /**
     * True while a load-more request is pending. It blocks a second load-more and tells the
     * handler to append rows instead of replacing the list.
     */
    private Boolean isLoadMore = false;
    private LinearLayout ll_content;
    private LinearLayout ll_content_noscroll;
    private ImageView iv_empty;
    private RelativeLayout rl_content_main;

    private boolean mShow = true;
    private int minInstance;
    private Boolean isEditCommitSuccess = false;
    /**
     * Labels for the type selector; a label's index doubles as its MessageType code.
     */
    private List<String> MessageTypeArray = new ArrayList<>();
    private int currBrandPosition = 0;
    private int selected[];
    private int selected_num;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        initView();
        try {
            getMessageListData();
        } catch (Exception e) {
            DialogLoadingUtils.closeDialog();
            // ll_content is not looked up in initView, so both views are fetched here before their
            // visibility is switched.
            iv_empty = (ImageView) findViewById(R.id.iv_empty);
            ll_content = (LinearLayout) findViewById(R.id.ll_content);
            iv_empty.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
        }
    }

    private void initView() {
        //透明导航栏
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_nodata", "No data for now"));
        iv_empty = (ImageView) findViewById(R.id.iv_empty);
        ll_content_noscroll = (LinearLayout) findViewById(R.id.ll_content_noscroll);
        fl_start_time_click = (FrameLayout) findViewById(R.id.fl_start_time_click);
        fl_end_time_click = (FrameLayout) findViewById(R.id.fl_end_time_click);
        tv_start_time = (DatePickInput) findViewById(R.id.tv_start_time);
        tv_end_time = (DatePickInput) findViewById(R.id.tv_end_time);
        tv_message_query_type = (TextView) findViewById(R.id.tv_message_query_type);
        tv_query_reset = (TextView) findViewById(R.id.tv_query_reset);
        tv_query_search = (TextView) findViewById(R.id.tv_query_search);

        iv_back_home = (ImageView) findViewById(R.id.iv_back_home);
        iv_back_home.setOnClickListener(this);
        fl_start_time_click.setOnClickListener(this);
        fl_end_time_click.setOnClickListener(this);
        tv_query_reset.setOnClickListener(this);
        tv_query_search.setOnClickListener(this);
        tv_message_query_type.setOnClickListener(this);

        // The order of these two labels matters: the type dialog maps row 0 to MessageType "0" and
        // row 1 to "1".
        MessageTypeArray.add(UICommUtility.getTranslateControlValue("MessageActivity", "Lbl_message_news", "News"));
        MessageTypeArray.add(UICommUtility.getTranslateControlValue("MessageActivity", "Lbl_message_ad", "Present"));
        tv_message_query_type.setText(UICommUtility.getTranslateControlValue("MessageActivity", "Lbl_message_news", "News"));

        listview_message = (XListView) findViewById(R.id.listview_message);
        // This replaces the no-data text set above, so the empty view shows the no-result label.
        tv_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_search_no_result", "No Query result"));
        tv_start_time.setHint(UICommUtility.getTranslateControlValue("MessageActivity", "Lbl_message_start_time", "Start Time"));
        tv_end_time.setHint(UICommUtility.getTranslateControlValue("MessageActivity", "Lbl_message_end_time", "End Time"));
        tv_query_reset.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_reset", "Reast"));
        tv_query_search.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_search", "Search"));

        // Both pull directions start enabled; the handler turns pull-up loading off when the
        // result fits on one page.
        listview_message.setPullRefreshEnable(true);
        listview_message.setPullLoadEnable(true);
        listview_message.setRefreshTime(getTime());
        listview_message.setXListViewListener(this);
        setSupportActionBar(initToolbar());
        setTitleName(UICommUtility.getTranslateControlValue("MessageActivity", "Lbl_message", "Message"));
        setTitleBack(true, 0);
        // messageDataBean is still null here, so the adapter is built without rows; rows arrive
        // later through setList or addList in the handler.
        messageListAdapter = new MessageListAdapter(MessageListActivity.this, messageDataBean);
        listview_message.setAdapter(messageListAdapter);
        listview_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen only when the network is up. The row position is reduced
                // by one before indexing TotalMessageDataBean, so row 0 of the XListView is not
                // treated as a message row; a tap on row 3 opens the message at index 2. The
                // adapter's updateItem receives the same index and the tapped view.
                if (NetConn.isNetwork(mContext)) {
                    Intent intent = new Intent(MessageListActivity.this, MessageDetialActivity.class);
                    intent.putExtra("detial_message_id", "" + TotalMessageDataBean.get(position - 1).getId());
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    messageListAdapter.updateItem(position - 1, view);
                } else {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                }
            }
        });
    }

    /**
     * Slides ll_content_noscroll back to its resting place when state is 0, or up by its full
     * height otherwise, starting from its current offset. A running animation is cancelled first
     * so two animators never drive translationY at once.
     */
    private void barAnim(int state) {
        // 先判断一下动画是否完成了, 没有的话取消进行中的动画
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        if (state == 0) {
            animator = ObjectAnimator.ofFloat(ll_content_noscroll, "translationY", ll_content_noscroll.getTranslationY(), 0);
        } else {
            animator = ObjectAnimator.ofFloat(ll_content_noscroll, "translationY", ll_content_noscroll.getTranslationY(), -ll_content_noscroll.getHeight());
        }
        animator.start();
    }

    /**
     * Performs the same slide as barAnim, on the same view and through the same animator field, so
     * calling either method cancels a slide the other one started.
     */
    private void toolbarAnim(int state) {
        // 先判断一下动画是否完成了, 没有的话取消进行中的动画
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        if (state == 0) {
            animator = ObjectAnimator.ofFloat(ll_content_noscroll, "translationY", ll_content_noscroll.getTranslationY(), 0);
        } else {
            animator = ObjectAnimator.ofFloat(ll_content_noscroll, "translationY", ll_content_noscroll.getTranslationY(), -ll_content_noscroll.getHeight());
        }
        animator.start();
    }

    /**
     * Rebinds a single row without notifying the whole adapter, and ignores positions outside the
     * visible window. The adapter position becomes a child index by subtracting the first visible
     * position: with rows 10 to 15 on screen, position 12 maps to child 2, and getView redraws
     * into that existing view.
     */
    private void updateItem(int position) {
        int start = this.listview_message.getFirstVisiblePosition(); // 第一个显示的item position
        int end = this.listview_message.getLastVisiblePosition(); // 最后一个显示的item position

        // 如果更新的 position 在可视区域内
        if (position >= start && position <= end) {
            int i = position - start;
            View convertView = this.listview_message.getChildAt(i);
            this.messageListAdapter.getView(position, convertView, this.listview_message);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts an asynchronous fetch of page PageIndex with the current filters and returns before
     * any data arrives. With no network it only shows a toast. In that case no dialog or handler
     * message follows, so PageIndex and isLoadMore stay as the caller left them.
     */
    private void getMessageListData() {
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(mContext, "");
            // PageIndex and PageSize are sent as decimal text alongside the filters and the
            // session fields.
            RequestBody formBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("MessageType", MessageType)
                    .add("StartTime", StartTime)
                    .add("EndTime", EndTime)
                    .add("PageIndex", PageIndex + "")
                    .add("PageSize", PageSize + "")
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.GetMessagePreviewList)
                    .post(formBody)
                    .build();
            Call call = client.newCall(request);
            // enqueue runs the call on an OkHttp worker thread, so both callbacks reach the UI
            // only through the handler.
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Transport errors send message 2 with the exception text as its object.
                    handler.obtainMessage(2, e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only status 200 is parsed. Any other status closes the body and sends
                    // message 2 with the status code as its object.
                    if (response.code() == 200) {
                        String string = response.body().string();
                        Gson gson = new Gson();
                        final MessageListBean bean = gson.fromJson(string, MessageListBean.class);
                        final int code = response.code();
                        // The parsed bean is applied inside a posted Runnable, so the shared list
                        // and paging fields change only on the handler's thread, in order with its
                        // messages.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                messageListBean = bean;
                                // Page 1 starts a new result: the accumulated list is cleared
                                // first and then filled, and an empty page sends message 9 to show
                                // the empty view. Later pages are appended. An empty later page
                                // sends no message and steps PageIndex back, so the same page is
                                // requested again next time.
                                if (PageIndex == 1) {
                                    TotalMessageDataBean.clear();
                                    if (messageListBean != null && messageListBean.getData() != null && messageListBean.getData().size() > 0) {
                                        messageDataBean = messageListBean.getData();
                                        TotalMessageDataBean.addAll(messageListBean.getData());
                                        handler.obtainMessage(4, code).sendToTarget();
                                    } else {
                                        handler.obtainMessage(9, code).sendToTarget();
                                    }
                                } else {
                                    if (messageListBean != null && messageListBean.getData() != null && messageListBean.getData().size() > 0) {
                                        messageDataBean = messageListBean.getData();
                                        TotalMessageDataBean.addAll(messageListBean.getData());
                                        handler.obtainMessage(4, code).sendToTarget();
                                    } else {
                                        isLoadMore = false;
                                        PageIndex--;
                                    }
                                }
                            }
                        });
                    } else {
                        response.body().close();
                        handler.obtainMessage(2, response.code()).sendToTarget();
                    }
                    // The handler also closes the dialog for messages 2, 4 and 9. Closing it here
                    // covers the empty later page, which sends no message.
                    DialogLoadingUtils.closeDialog();
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * UI Handler 用来更新UI
     */
    private Handler handler = new Handler() {
        // Applies fetch results on the handler's thread: 2 is a failure, 4 a non-empty page and 9
        // an empty first page. Message 5 closes the dialog and shows the submit-failed toast.
        // Messages 3, 6 and 8 show a toast or close the dialog.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    DialogLoadingUtils.closeDialog();
                    // A failed load-more only undoes its page increment and keeps the rows already
                    // shown. A failed first load clears the adapter and shows the empty text.
                    if (isLoadMore) {
                        isLoadMore = false;
                        if (PageIndex > 1)
                            PageIndex--;
                        break;
                    }
                    messageListAdapter.clearList();
                    messageListAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.VISIBLE);
                    listview_message.setVisibility(View.GONE);
                    break;

                case 3:
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_success1", "Submit finished"));
                    break;

                case 5:
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1", "Submit failed"));
                    break;

                case 6:
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_success1", "Submit finished"));
                    break;

                case 8:
                    DialogLoadingUtils.closeDialog();
                    break;

                case 4:
                    DialogLoadingUtils.closeDialog();
                    tv_empty.setVisibility(View.GONE);
                    listview_message.setVisibility(View.VISIBLE);
                    // On load-more only the new page is appended to the adapter; otherwise the
                    // adapter is reset to the whole accumulated list.
                    if (isLoadMore) {
                        isLoadMore = false;
                        messageListAdapter.addList(messageListBean.getData());
                        messageListAdapter.notifyDataSetChanged();
                        // TotalPage is the page count rounded up. A total of 120 with PageSize 50
                        // gives 2 with a remainder, so 3 pages; a total of 100 gives exactly 2.
                        // Pull-up loading stays on only when more than one page exists.
                        TotalPage = messageListBean.getTotalCount() % PageSize == 0 ?
                                messageListBean.getTotalCount() / PageSize : (messageListBean.getTotalCount() / PageSize + 1);
                        if (TotalPage > 1) {
                            listview_message.setPullLoadEnable(true);
                        } else {
                            listview_message.setPullLoadEnable(false);
                        }
                    } else {
                        if (TotalMessageDataBean != null && TotalMessageDataBean.size() > 0) {
                            messageListAdapter.clearList();
                            messageListAdapter.setList(TotalMessageDataBean);
                            messageListAdapter.notifyDataSetChanged();
                            TotalPage = messageListBean.getTotalCount() % PageSize == 0 ?
                                    messageListBean.getTotalCount() / PageSize : (messageListBean.getTotalCount() / PageSize + 1);
                            if (TotalPage > 1) {
                                listview_message.setPullLoadEnable(true);
                            } else {
                                listview_message.setPullLoadEnable(false);
                            }
                        } else {
                            tv_empty.setVisibility(View.VISIBLE);
                            listview_message.setVisibility(View.GONE);
                        }
                    }
                    break;

                case 9:
                    DialogLoadingUtils.closeDialog();
                    tv_empty.setVisibility(View.VISIBLE);
                    listview_message.setVisibility(View.GONE);
                    break;
            }
        }
    };
    private Map<Integer, Boolean> isCheckMaps = new HashMap<>();
    private List<Integer> checkMapKeysIntegers = new ArrayList<>();

    /**
     * The dialog is created once and reused, but its list adapter and click listener are rebuilt
     * on every call. Choosing a row updates the label, sets MessageType, resets PageIndex to 1 and
     * refetches with the current dates. The old rows are cleared first when a previous page
     * exists.
     */
    public void showMessageTypeDialog() {
        if (messageTypeDialog == null) {
            messageTypeDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }
        mContentListView = (ListView) messageTypeDialog.
                findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) messageTypeDialog.findViewById(R.id.dialog_list_view);
        mTextListviewAdapter = new ShowTextListviewAdapter(this, MessageTypeArray);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //更新文本框内容 然后清空适配器的列表
                tv_message_query_type.setText(MessageTypeArray.get(position));
                if (position == 0) {
                    MessageType = "0";
                } else if (1 == position) {
                    MessageType = "1";
                }
                PageIndex = 1;
                if (messageDataBean != null) {
                    messageDataBean.clear();
                    messageListBean = null;
                    TotalMessageDataBean.clear();
                    getMessageListData();
                } else {
                    getMessageListData();
                }
                messageTypeDialog.dismiss();
            }
        });
        //设置弹框的宽为屏幕宽*0.8，高为屏幕高*0.4
        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        // The panel is sized from the screen size cached by MyApplication; on a 1080 by 1920
        // screen it becomes 864 by 768 pixels.
        params.width = (int) (MyApplication.sScreenWidth * 0.8);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);
        messageTypeDialog.setCanceledOnTouchOutside(true);
        messageTypeDialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        handler.obtainMessage(5, position).sendToTarget();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_message_query_type:
                showMessageTypeDialog();
                break;

            // Reset clears the inputs, the dates of the last search and the page index, then
            // reloads the first page.
            case R.id.tv_query_reset:
                tv_start_time.setText("");
                tv_end_time.setText("");
                StartTime = "";
                EndTime = "";
                tv_start_time.setHint(UICommUtility.getTranslateControlValue("MessageActivity", "Lbl_message_start_time", "Start Time"));
                tv_end_time.setHint(UICommUtility.getTranslateControlValue("MessageActivity", "Lbl_message_end_time", "End Time"));
                PageIndex = 1;
                // This redraws the old rows; the list is replaced when the page-1 response
                // arrives.
                messageListAdapter.notifyDataSetChanged();
                getMessageListData();
                break;

            case R.id.tv_query_search:
                // StartTime and EndTime are assigned before the checks, so a rejected search still
                // leaves the new values to be sent by the next refresh or type change.
                StartTime = tv_start_time.getText().toString().trim();
                EndTime = tv_end_time.getText().toString().trim();
                if ("".equals(StartTime)) {
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000010", "Please select a start date"));
                    return;
                }
                if ("".equals(EndTime)) {
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000011", "Please select an end date"));
                    return;
                }
                // Dates are compared as whole numbers after the dashes are removed. This orders
                // them correctly when both texts use the same fixed-width year, month and day
                // digits, and parseInt succeeds only if the texts hold just digits and dashes.
                if (Integer.parseInt(StartTime.replace("-", "")) > Integer.parseInt(EndTime.replace("-", ""))) {
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000012", "Start date cannot be greater than the end date"));
                    return;
                }
                PageIndex = 1;
                // getMessageListData only queues the call, so this catch covers exceptions raised
                // while building or queuing the request. Network errors arrive later as message 2.
                try {
                    getMessageListData();
                } catch (Exception e) {
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                    return;
                }
                break;
        }
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Reloads page 1 with the current filters. Pull-up loading is switched off while TotalPage
        // shows more than one page, and the handler switches it back on when the new result
        // arrives. onLoad runs right after the request is queued, so the header stops before the
        // data comes back.
        if (TotalPage > 1) {
            listview_message.setPullLoadEnable(false);
        }
        PageIndex = 1;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //重新获取数据
                getMessageListData();
                onLoad();
            }
        }, 0);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // isLoadMore keeps a second pull from requesting another page while one is pending.
        // PageIndex is advanced before the bounds check: with TotalPage 3 and PageIndex 3 it
        // becomes 4. Then the no-more toast shows, pull-up loading turns off and the flag clears,
        // leaving PageIndex at 4 until a new query resets it.
        if (isLoadMore) {
            return;
        }
        isLoadMore = true;
        PageIndex++;
        if (PageIndex > TotalPage) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_no_more", "No more"));
                    listview_message.setPullLoadEnable(false);
                    isLoadMore = false;
                    onLoad();
                }
            });

        } else {
            //重新获取数据
            getMessageListData();
            // The footer is stopped after a fixed 1500 ms, however long the response takes.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onLoad();
                }
            }, 1500);
        }
    }

    /**
     * 刷新结束时调用
     */
    private void onLoad() {
        // Stops both the pull-down header and the pull-up footer of the XListView.
        listview_message.stopRefresh();
        listview_message.stopLoadMore();
    }

    /**
     * Collects view ids with their label keys for the PriceManager group and passes the whole map
     * to UICommUtility.LanguageTranslateControls in one call.
     */
    private void initLanguage() {
        HashMap<Integer, String> langdict = new HashMap<>();
        langdict.put(R.id.tv_brand, "Lbl_brand");
        langdict.put(R.id.tv_query_reset, "Lbl_managerpage_reset");
        langdict.put(R.id.tv_query_search, "Lbl_managerpage_search");
        langdict.put(R.id.tv_price_code, "Lbl_managerpage_code");
        langdict.put(R.id.tv_price_name, "Lbl_managerpage_name");
        langdict.put(R.id.tv_price_real_value, "Lbl_managerpage_real_price");
        //调用多语言替换工方法
        UICommUtility.LanguageTranslateControls(this, "PriceManager", langdict);
    }
}
