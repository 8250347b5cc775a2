/*
 * Shows the signed-in user's own formula comments in a paged list with pull-to-refresh. The user
 * can filter by message type and date range, open attached images full screen, and delete a
 * comment. getCommentListData posts a form through OkHttp. Its callback parses the JSON with Gson
 * on a worker thread, stores rows in TotalCommentDataBean and sends a code to the handler, which
 * changes the views on the main thread. Refresh, load-more, search, type selection and delete all
 * set PageIndex first and then call getCommentListData. That method reads PageIndex when it builds
 * the request and again when the response arrives. Deleting runs through a confirmation dialog and
 * DeleteComment, and a successful delete reloads page 1.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sydara.autopaint.phone.adapter.CommentFormulaListAdapter;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
import com.sydara.autopaint.phone.model.MyCommentsListBean;
import com.sydara.autopaint.phone.model.PriceSearchBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BaseDialog;
import com.sydara.autopaint.phone.widget.BaseDialogNormal;
import com.sydara.autopaint.phone.widget.DatePickInput;
import com.sydara.autopaint.phone.widget.XListView;
import com.sydara.autopaint.phone.widget.ZoomImageView;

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

import org.json.JSONException;
import org.json.JSONObject;

public class MyCommentsActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,
        CommentFormulaListAdapter.OnImgClickListener, XListView.IXListViewListener{

    /**
     * The filter bar that barAnim and toolbarAnim slide up out of view or back to rest.
     */
    private LinearLayout ll_content_noscroll;

    /**
     * Set on each call to showMessageTypeDialog, from the views of the reused type dialog.
     */
    private ListView mContentListView;
    private  ShowTextListviewAdapter mTextListviewAdapter;
    /**
     * Shared by the type dialog and the delete dialog. Each show method looks up its own container
     * into this field before resizing it.
     */
    private RelativeLayout mDialogContent;
    private int[] selected;
    private int minInstance;
    private int oldIndex;
    private int newIndex;
    private int selected_num;
    private Dialog messageTypeDialog;

    private FrameLayout fl_start_time_click;
    private FrameLayout fl_end_time_click;
    private DatePickInput tv_start_time;
    private DatePickInput tv_end_time;
    private TextView tv_message_query_type;
    private TextView tv_query_reset;
    private TextView tv_query_search;
    /**
     * Sent as the MessageType form field: "0" for the first entry of MessageTypeArray, "1" for the
     * second. It starts at "0", to match the default label set in initView.
     */
    private String MessageType="0";
    private LinearLayout mPickerContent;
    private TextView tv_cancle;
    private TextView tv_commit;
    /**
     * The two date filters are sent exactly as stored. They stay empty until a search has checked
     * both, and reset empties them again.
     */
    private String StartTime="";
    private String EndTime="";
    private ImageView iv_back_home;
    private TextView tv_comment_counts;

    private ImageView iv_empty;
    private LinearLayout ll_content;
    private RelativeLayout rl_content_main;
    /**
     * One animator shared by both slide methods, so a new slide can cancel one still running.
     */
    private ObjectAnimator animator;
    private Dialog dateDialog;

    private Map<Integer, Boolean> isCheckMaps=new HashMap<>();
    // map的keys
    private List<Integer> checkMapKeysIntegers=new ArrayList<>();
    private EditText et_colorant_code;
    private XListView listview_comment;

    private boolean isFirstScroll;
    private boolean mShow=true;

    private float mFirstY;
    private float mCurrentY;
    private CommentFormulaListAdapter mCommentListAdapter;
    private TextView tv_fy_my_comment;
    public  String FormulaCommentId="1";
    private TextView tv_empty;
    private int status;
    /**
     * The last parsed response. The OkHttp thread writes it and handler case 4 reads it for the
     * total count. It is null after a JSON syntax error.
     */
    private MyCommentsListBean myCommentsListBean;
    /**
     * True while a page-2-or-later request is in flight. In handler case 4 it also picks between
     * appending a page and replacing the whole list.
     */
    private Boolean isLoadMore=false;
    private Boolean isEditCommitSuccess=false;

    /**
     * Rows of the most recent non-empty page. It stays null until the first such page arrives,
     * which is why the adapter starts with null.
     */
    private List<MyCommentsListBean.Data> commentDataBean=null;
    /**
     * Every row received since the last page-1 response. A page-1 response clears it before
     * adding, and later pages are appended to it.
     */
    private List<MyCommentsListBean.Data> TotalCommentDataBean=new ArrayList<>();

    private static String TAG=MyCommentsActivity.class.getSimpleName();

    /**
     * PageIndex is 1-based and PageSize is sent with every list request. TotalPage is worked out
     * from the server's total count in handler case 4.
     */
    private int PageIndex=1;
    private int PageSize=10;
    private int TotalPage=1;
    /**
     * Entry order matters: the position picked in the type dialog becomes MessageType, so index 0
     * must stay news and index 1 announcements.
     */
    private List<String> MessageTypeArray=new ArrayList<>();
    private int currBrandPosition=0;
    /**
     * Read from preferences in onCreate.
     */
    private String UserName;//用户名
    private String Password;//密码
    private PriceSearchBean priceSearchBean;
    /**
     * Created on first use and reused for later deletes.
     */
    public Dialog deleteCommentDialog;
    /**
     * Replaced by a new dialog on each image tap, so it always refers to the latest one shown.
     */
    public Dialog BigImgDialog;
    private TextView tv_fy_delete_comtent_title;
    private TextView tv_fy_delete_comtent_des;

    /**
     * Every view change from the OkHttp callbacks goes through this Handler. Created as a field
     * with no Looper argument, it binds to the thread that constructs the activity, which is the
     * main thread. The codes are: 2 request failed, 4 rows received, 9 first page empty, 3, 5 and
     * 6 submit toasts, 8 closes the loading dialog and ends a load-more.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    isLoadMore = false;
                    DialogLoadingUtils.closeDialog();
                    mCommentListAdapter.clearList();
                    mCommentListAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.VISIBLE);
                    listview_comment.setVisibility(View.GONE);
                    break;
                case 3:
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_commit_success1","Submit finished"));
                    break;
                case 4:
                    DialogLoadingUtils.closeDialog();
                    tv_empty.setVisibility(View.GONE);
                    listview_comment.setVisibility(View.VISIBLE);
                    // The count always comes from the latest response, so after a load-more it
                    // still shows the server total and not the number of rows on screen.
                    tv_comment_counts.setText("(" + myCommentsListBean.getTotalCount() + ")");
                    // Load-more path: only the rows of the page just received go to the adapter,
                    // because earlier pages are already on screen.
                    if (isLoadMore) {
                        isLoadMore = false;
                        mCommentListAdapter.addList(myCommentsListBean.getData());
                        mCommentListAdapter.notifyDataSetChanged();
                        // Ceiling division. A total of 23 with PageSize 10 gives 23 % 10 = 3, so
                        // 23 / 10 + 1 = 3 pages. A total of 20 gives exactly 2.
                        TotalPage = myCommentsListBean.getTotalCount() % PageSize == 0
                                ? myCommentsListBean.getTotalCount() / PageSize
                                : myCommentsListBean.getTotalCount() / PageSize + 1;
                        // Pull-to-load stays on only while more than one page exists. onLoadMore
                        // checks the exact end against TotalPage.
                        if (TotalPage > 1) {
                            listview_comment.setPullLoadEnable(true);
                        } else {
                            listview_comment.setPullLoadEnable(false);
                        }
                        break;
                    }
                    // First-page path: the adapter's list is replaced by the accumulated rows.
                    // After a refresh or search that is just page 1.
                    if (TotalCommentDataBean != null && TotalCommentDataBean.size() > 0) {
                        mCommentListAdapter.clearList();
                        mCommentListAdapter.setList(TotalCommentDataBean);
                        mCommentListAdapter.notifyDataSetChanged();
                        TotalPage = myCommentsListBean.getTotalCount() % PageSize == 0
                                ? myCommentsListBean.getTotalCount() / PageSize
                                : myCommentsListBean.getTotalCount() / PageSize + 1;
                        if (TotalPage > 1) {
                            listview_comment.setPullLoadEnable(true);
                        } else {
                            listview_comment.setPullLoadEnable(false);
                        }
                        break;
                    }
                    // Reached when case 4 arrives with nothing accumulated, so the empty label is
                    // shown instead of an empty list.
                    tv_empty.setVisibility(View.VISIBLE);
                    listview_comment.setVisibility(View.GONE);
                    break;
                case 5:
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_commit_fail1","Submit failed"));
                    break;
                case 6:
                    DialogLoadingUtils.closeDialog();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_commit_success1","Submit finished"));
                    break;
                case 8:
                    isLoadMore = false;
                    DialogLoadingUtils.closeDialog();
                    break;
                case 9:
                    DialogLoadingUtils.closeDialog();
                    tv_empty.setVisibility(View.VISIBLE);
                    tv_comment_counts.setText("(0)");
                    listview_comment.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before the first fetch, because handler messages touch tv_empty,
        // listview_comment and tv_comment_counts.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        UserName = PrefUtils.getString(mContext, "login_user", "");
        Password = PrefUtils.getString(mContext, "login_pwd", "");
        initView();
        // Only exceptions thrown while the request is being built and queued land here. Network
        // and server errors come back through the OkHttp callback and the handler instead.
        try {
            getCommentListData();
        } catch (Exception e) {
            DialogLoadingUtils.closeDialog();
            // The empty image is shown and the whole content layout hidden. This replaces the
            // screen, unlike handler codes 2 and 9, which only swap the list for the empty text.
            iv_empty = (ImageView)findViewById(R.id.iv_empty);
            ll_content = (LinearLayout)findViewById(R.id.ll_content);
            iv_empty.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_getdata_fail","Data failed to get"));
        }
    }

    private void initView() {
        // Translucent navigation is only requested on API 19 and later, where that flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        tv_empty = (TextView) findViewById(R.id.tv_empty);
        // This text is overwritten below by the no-result label once the list view is found, so
        // the later label is what users see.
        tv_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_common_no_data","No data for now"));

        iv_empty = (ImageView)findViewById(R.id.iv_empty);

        ll_content_noscroll = (LinearLayout) findViewById(R.id.ll_content_noscroll);
        fl_start_time_click=(FrameLayout)findViewById(R.id.fl_start_time_click);
        fl_end_time_click=(FrameLayout)findViewById(R.id.fl_end_time_click);
        tv_start_time=(DatePickInput)findViewById(R.id.tv_start_time);
        tv_end_time=(DatePickInput)findViewById(R.id.tv_end_time);
        tv_message_query_type=(TextView)findViewById(R.id.tv_message_query_type);
        tv_query_reset=(TextView)findViewById(R.id.tv_query_reset);
        tv_query_search=(TextView)findViewById(R.id.tv_query_search);
        tv_comment_counts=(TextView)findViewById(R.id.tv_comment_counts);

        iv_back_home=(ImageView)findViewById(R.id.iv_back_home);
        iv_back_home.setOnClickListener(this);

        fl_start_time_click.setOnClickListener(this);
        fl_end_time_click.setOnClickListener(this);

        tv_query_reset.setOnClickListener(this);
        tv_query_search.setOnClickListener(this);

        tv_message_query_type.setOnClickListener(this);

        // The order added here fixes how a picked position maps to MessageType in
        // showMessageTypeDialog.
        MessageTypeArray.add(UICommUtility.getTranslateControlValue("MessageActivity","Lbl_message_news", "News"));/*新闻*/
        MessageTypeArray.add(UICommUtility.getTranslateControlValue("MainActivity","Lbl_official_news", "Announcement"));/*公告*/
        // The label starts on the first entry, to match the initial MessageType of "0".
        tv_message_query_type.setText(UICommUtility.getTranslateControlValue("MessageActivity","Lbl_message_news", "News"));

        listview_comment=(XListView)findViewById(R.id.listview_comment);
        tv_empty.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_search_no_result","No Query result"));

        tv_fy_my_comment=(TextView)getView(R.id.tv_fy_my_comment);
        tv_fy_my_comment.setText(UICommUtility.getTranslateControlValue("MyCommentPage","Lbl_mycomment_comment","My Comments"));
        tv_start_time.setHint(UICommUtility.getTranslateControlValue("MessageActivity","Lbl_message_start_time","Start Time"));
        tv_end_time.setHint(UICommUtility.getTranslateControlValue("MessageActivity","Lbl_message_end_time","End Time"));
        tv_query_reset.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_reset","Reast"));
        tv_query_search.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_search","Search"));

		// Both pull gestures report to this activity: pulling down calls onRefresh and pulling up
		// calls onLoadMore.
		listview_comment.setPullRefreshEnable(true);
        listview_comment.setPullLoadEnable(true);
        listview_comment.setRefreshTime(getTime());
        listview_comment.setXListViewListener(this);

        setSupportActionBar(initToolbar());
        setTitleName(UICommUtility.getTranslateControlValue("MyCommentPage","Lbl_mycomment_comment","My Comments"));
        setTitleBack(true,0);
        // commentDataBean is still null here. Rows reach the adapter later through setList or
        // addList in the handler.
        mCommentListAdapter=new CommentFormulaListAdapter(this,commentDataBean,true);
        // Taps on a row's images or delete icon come back through itemCommentImgClick.
        mCommentListAdapter.setOnImgClickListener(this);
        listview_comment.setAdapter(mCommentListAdapter);
        listview_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * Slides the filter bar. 0 returns it to translationY 0 and any other value moves it up by its
     * full height. A running slide is cancelled first, so the new one starts from where the bar is
     * now. With a height of 120 and the bar at -40, 0 animates -40 to 0 and 1 animates -40 to
     * -120.
     */
    private void barAnim(int num) {
        if (animator != null){
            if (animator.isRunning()){
                animator.cancel();
            }
        }
        if(num==0){
            animator = ObjectAnimator.ofFloat(ll_content_noscroll, "translationY", ll_content_noscroll.getTranslationY(), 0);
        }else {
            animator = ObjectAnimator.ofFloat(ll_content_noscroll, "translationY", ll_content_noscroll.getTranslationY(), -ll_content_noscroll.getHeight());
        }
        animator.start();

    }
    /**
     * Same slide as barAnim, using the same shared animator: 0 shows the filter bar and any other
     * value hides it above its own height.
     */
    private void toolbarAnim(int shown) {
        if (animator != null){
            if (animator.isRunning()){
                animator.cancel();
            }
        }
        if (shown == 0) {
            animator = ObjectAnimator.ofFloat(ll_content_noscroll, "translationY", ll_content_noscroll.getTranslationY(), 0);
        } else {
            animator = ObjectAnimator.ofFloat(ll_content_noscroll, "translationY", ll_content_noscroll.getTranslationY(), -ll_content_noscroll.getHeight());
        }
        animator.start();
    }
    /**
     * Rebinds one row in place by passing its current child view back to the adapter's getView.
     * With the first visible position 5 and index 7, child 2 is reused. Rows off screen are
     * skipped, because they bind again when scrolled in.
     */
    private void updateItem(int index){
        int start = listview_comment.getFirstVisiblePosition();
        int end = listview_comment.getLastVisiblePosition();
        if (index >= start && index <= end) {
            View view = listview_comment.getChildAt(index - start);
            mCommentListAdapter.getView(index, view, listview_comment);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    //网络，获取列表的东东

    private void getCommentListData() {
        // Without a network, no request is sent and no handler code is posted, so the current list
        // stays. isLoadMore is cleared so pull-up can be tried again.
        if(!NetConn.isNetwork(mContext)){
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
            isLoadMore=false;
            return;
        }else {
            // This loading dialog is closed by the handler or at the end of onResponse.
            DialogLoadingUtils.createLoadingDialog(mContext,"");
            // Mode, SID, UserId, ModeUniqueId, BaseUrl and client come from the base activity.
            // Paging and filter values are sent as strings in the form body.
            RequestBody body = new FormBody.Builder()
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("UserId", UserId)
                    .add("PageIndex",PageIndex + "")
                    .add("PageSize", PageSize+"")
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("MessageType", MessageType)
                    .add("StartTime", StartTime)
                    .add("EndTime", EndTime)
                    .build();

            Request request = new Request.Builder()
            .url(BaseUrl+IdeaApiService.GetOemMyFormulaComment)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            // The callbacks run on an OkHttp thread, so any view change is sent to the handler and
            // not made here.
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A transport failure posts code 2, which clears the list and shows the empty
                    // text.
                    handler.obtainMessage(2, e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only a 200 body is parsed. Any other status closes the response and is
                    // treated like a failure.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        Log.d("AddCommentActivity", "onResponse: ==" + result);
                        Gson gson = new Gson();
                        try {
                            // A JSON syntax error leaves the bean null. That counts as "no rows":
                            // code 9 on page 1 and code 8 on later pages.
                            myCommentsListBean=gson.fromJson(result,MyCommentsListBean.class);
                        }
                        catch (JsonSyntaxException e){
                            e.printStackTrace();
                            myCommentsListBean=null;
                        }
                        // PageIndex is read when the response arrives, not from the request, so it
                        // decides between replacing and appending the accumulated rows.
                        if(PageIndex==1){
                            // A page-1 response clears the accumulated rows first, so refresh,
                            // search, type change and delete replace the list and never append to
                            // it.
                            TotalCommentDataBean.clear();
                            if(myCommentsListBean!=null
                                    &&myCommentsListBean.getData()!=null
                                    &&myCommentsListBean.getData().size()>0){
                                commentDataBean=myCommentsListBean.getData();
                                TotalCommentDataBean.addAll(myCommentsListBean.getData());
                                handler.obtainMessage(4,response.code()).sendToTarget();
                            }else {
                                // Code 9 sets the count to (0) and shows the empty text.
                                handler.obtainMessage(9,response.code()).sendToTarget();
                            }
                        }else {
                            // For later pages the new rows are appended here, on the OkHttp worker
                            // thread. A later page with no rows posts 8.
                            if(myCommentsListBean!=null
                                    &&myCommentsListBean.getData()!=null
                                    &&myCommentsListBean.getData().size()>0){
                                commentDataBean=myCommentsListBean.getData();
                                TotalCommentDataBean.addAll(myCommentsListBean.getData());
                                handler.obtainMessage(4,response.code()).sendToTarget();
                            }else {
                                handler.obtainMessage(8,response.code()).sendToTarget();
                            }
                        }
                    }else {
                        // The body is closed here, because this branch never reads it.
                        response.close();
                        handler.obtainMessage(2,response.code()).sendToTarget();
                    }
                    // Closing again here covers the paths where the handler code does not close
                    // the dialog itself.
                    DialogLoadingUtils.closeDialog();
                }
            });
        }
    }

    public void showMessageTypeDialog(){

        // The dialog is built once. Its list and adapter are set up again on each show.
        if (messageTypeDialog==null){
            messageTypeDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }
        mContentListView = (ListView) messageTypeDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) messageTypeDialog.findViewById(R.id.dialog_list_view);

        mTextListviewAdapter = new ShowTextListviewAdapter(this, MessageTypeArray);
        mContentListView.setAdapter(mTextListviewAdapter);

        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_message_query_type.setText(MessageTypeArray.get(position));
                // Position 0 selects "0" and position 1 selects "1". Other positions cannot occur
                // while MessageTypeArray holds two entries.
                if(position==0){
                    MessageType = "0";
                }else if(1==position){
                    MessageType = "1";
                }
                // Changing the type starts over at page 1. Both branches fetch; the first also
                // clears the stored rows and the last response.
                PageIndex=1;
                if(commentDataBean!=null){
                    commentDataBean.clear();
                    myCommentsListBean=null;
                    TotalCommentDataBean.clear();
                    getCommentListData();
                }else {
                    getCommentListData();
                }
                messageTypeDialog.dismiss();
            }
        });
        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        // The dialog is sized from the screen: on a 1080 x 1920 screen that is 864 wide and 768
        // tall.
        params.width = (int) (0.80 * MyApplication.sScreenWidth);
        params.height = (int) (0.4 * MyApplication.sScreenHeight);
        mDialogContent.setLayoutParams(params);
        messageTypeDialog.setCanceledOnTouchOutside(true);
        messageTypeDialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onClick(View v) {
        // Clicks for the back image and both date frames also arrive here, but only the type,
        // reset and search ids have cases.
        switch (v.getId()){
            case R.id.tv_message_query_type:
                showMessageTypeDialog();
                break;
            case R.id.tv_query_reset:
                tv_start_time.setText("");
                tv_end_time.setText("");
                tv_start_time.setHint(UICommUtility.getTranslateControlValue("MessageActivity","Lbl_message_start_time","Start Time"));
                tv_end_time.setHint(UICommUtility.getTranslateControlValue("MessageActivity","Lbl_message_end_time","End Time"));
                // Reset only clears the dates and the paging index. Nothing is refetched until
                // the next search or refresh.
                StartTime="";
                EndTime="";
                PageIndex=1;
                // The adapter is redrawn with its current rows, so the list on screen does not
                // change until the next fetch.
                mCommentListAdapter.notifyDataSetChanged();
             break;
            case R.id.tv_query_search:

                // Both dates are required before a search. An empty start or end shows a toast and
                // sends nothing.
                StartTime=tv_start_time.getText().toString().trim();
                EndTime=tv_end_time.getText().toString().trim();
                if("".equals(StartTime)){
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000010","Please select a start date"));/*VP000010请选择开始日期*/
                    return;
                }
                if("".equals(EndTime)){
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000011","Please select an end date"));/*VP000011请选择结束日期*/
                    return;
                }
                // The dashes are removed and the remaining digits are compared as integers. A
                // start above the end is rejected before any request.
                if (Integer.parseInt(StartTime.replace("-", "")) > Integer.parseInt(EndTime.replace("-", ""))) {
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000012","Start date cannot be greater than the end date"));/*VP000012开始日期不能大于结束日期*/
                    return;
                }

                // A search always starts again from page 1, with the dates just checked.
                PageIndex=1;
                    try {
                        // As in onCreate, only exceptions thrown before the request is queued
                        // reach this catch.
                        getCommentListData();
                    } catch (Exception e) {
                        DialogLoadingUtils.closeDialog();
                        ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_getdata_fail","Data failed to get"));
                    }
             break;

        }

    }

    @Override
    public void onRefresh() {
        // Pull-to-load is turned off during a refresh. Handler case 4 turns it on again when more
        // than one page exists.
        if(TotalPage>1){
            listview_comment.setPullLoadEnable(false);
        }
        PageIndex=1;
        isLoadMore=false;
        // Posting with zero delay runs the fetch on the next loop pass. onLoad then stops the
        // refresh header right after the request is queued, without waiting for the response.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getCommentListData();
                onLoad();
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        // isLoadMore blocks a second page request while one is in flight. It is cleared in the
        // handler's cases 2, 4 and 8, when there is no network, or in the no-more branch below.
        if(isLoadMore){
            return;
        }
        isLoadMore=true;
        // The page is advanced before the bounds check. With TotalPage 3 and PageIndex 3, it
        // becomes 4 and takes the "no more" branch.
        PageIndex=PageIndex+1;
        if(PageIndex>TotalPage ){
           handler.post(new Runnable() {
               @Override
               public void run() {
                   // Pull-to-load is disabled once the end is reached, and the flag is cleared, so
                   // a refresh can turn paging on again.
                   ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_no_more","No more"));
                   listview_comment.setPullLoadEnable(false);
                   isLoadMore=false;
                   onLoad();
               }
           });
        }
        else
        {
            getCommentListData();
            // The footer spinner stops after a fixed 1.5 seconds, whether or not the page has
            // arrived.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onLoad();
                }
            }, 1500);
        }
    }
    /**
     * Stops both the pull-down header and the pull-up footer, so one helper serves refresh and
     * load-more.
     */
    private void onLoad() {
        listview_comment.stopRefresh();
        listview_comment.stopLoadMore();
    }


    private void initLanguage() {
        // Maps view ids to label keys, which are translated under the "PriceManager" group for
        // those views.
        HashMap<Integer, String> langdict=new HashMap<Integer, String>();
        langdict.put(R.id.tv_brand,"Lbl_brand");
        langdict.put(R.id.tv_query_reset,"Lbl_managerpage_reset");
        langdict.put(R.id.tv_query_search,"Lbl_managerpage_search");
        langdict.put(R.id.tv_price_code,"Lbl_managerpage_code");
        langdict.put(R.id.tv_price_name,"Lbl_managerpage_name");
        langdict.put(R.id.tv_price_real_value,"Lbl_managerpage_real_price");
        UICommUtility.LanguageTranslateControls(this,"PriceManager", langdict);

    }

    @Override
    public void itemCommentImgClick(View v) {
        // Every image or delete tap needs a network. Without one, only a toast is shown.
        if(!NetConn.isNetwork(mContext)){
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
            return ;
        }else {
            switch (v.getId())
            {
                case R.id.iv_comment_pic:
                    // The tapped view's tag is cast to int and used as the row index into the
                    // adapter's current list.
                    int position=(int)v.getTag();
                    // The image address is BaseUrl with "/api/" removed, followed by the row's
                    // relative path. A base of X/api/ and a path /p.jpg give X/p.jpg.
                    String imgUrl=BaseUrl.replace("/api/","")+mCommentListAdapter.getList().get(position).getImageUrl();
                    showImgScoreDialog(imgUrl);
                    break;
                case R.id.iv_comment_pic_carpart:
                    int position2=(int)v.getTag();
                    String imgUrl2=BaseUrl.replace("/api/","")+mCommentListAdapter.getList().get(position2).getAutoPartsImgUrl();
                    showImgScoreDialog(imgUrl2);
                    break;

                case R.id.iv_share_comment_delete://删除评论
                    int position3=(int)v.getTag();
                    // The comment id is turned into a string for the form body. The row position
                    // is passed along as well.
                    showDeleteSureDialog(mCommentListAdapter.getList().get(position3).getId()+"",position3);
                    break;
            }
        }

    }

    public void showImgScoreDialog(String imageUrl) {
        // A new dialog is built for each tap and kept in BigImgDialog, so the dismiss listeners
        // below close the one on screen.
        BigImgDialog = new BaseDialog(mContext, R.style.MyDialogStyle, R.layout.dialog_show_big_image);
        BigImgDialog.getWindow().setWindowAnimations(R.style.AnimationFade);
        ZoomImageView iv=(ZoomImageView)BigImgDialog.findViewById(R.id.iv_big_image);
        RelativeLayout rl_image_content=(RelativeLayout)BigImgDialog.findViewById(R.id.rl_image_content);
        ImageView iv_bg_back=(ImageView)BigImgDialog.findViewById(R.id.iv_bg_back);
        // Tapping either the back image or the image container closes the dialog.
        iv_bg_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(BigImgDialog!=null){
                    BigImgDialog.dismiss();
                }
            }
        });
        View decorView = getWindow().getDecorView();
        int width = decorView.getWidth();
        int height = decorView.getHeight();
        ((RequestBuilder) Glide.with(mContext).load(imageUrl).error(R.drawable.picture_missing)).into(iv);
        // Glide loads the image into the zoom view asynchronously and shows picture_missing if the
        // load fails, so the dialog may open before the image appears.
        BigImgDialog.show();
        rl_image_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(BigImgDialog!=null){
                    BigImgDialog.dismiss();
                }
            }
        });
    }
    //提示是否确定删除
    private void showDeleteSureDialog(String commentId,int Position) {
        // Without a network, any loading dialog is closed and the confirmation is not shown.
        if(!NetConn.isNetwork(mContext)){
            DialogLoadingUtils.closeDialog();
            return;
        }
        // The dialog is created once. Its texts, size and listeners are set again each time it is
        // shown.
        if (deleteCommentDialog == null) {
            deleteCommentDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_delete_comment);
        }

        mDialogContent = (RelativeLayout) deleteCommentDialog.findViewById(R.id.dialog_content);
        tv_cancle= (TextView) deleteCommentDialog.findViewById(R.id.tv_cancle);
        tv_commit= (TextView) deleteCommentDialog.findViewById(R.id.tv_commit);

        tv_fy_delete_comtent_title = (TextView) deleteCommentDialog.findViewById(R.id.tv_fy_delete_comtent_title);
        tv_fy_delete_comtent_des= (TextView) deleteCommentDialog.findViewById(R.id.tv_fy_delete_comtent_des);

        tv_fy_delete_comtent_title.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity","Lbl_comment_delete_confirm","Confirm to delete"));
        tv_fy_delete_comtent_des.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity","Lbl_comment_delete_des","No recovery after this comment is deleted"));

        tv_cancle.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_cancel","Cancel"));
        tv_commit.setText(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_ok","OK"));

        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        // Only the width is set, to 70 percent of the screen: 756 on a 1080-wide screen. The
        // height stays as the layout defines it.
        params.width = (int) (0.70 * MyApplication.sScreenWidth);

        mDialogContent.setLayoutParams(params);
        deleteCommentDialog.setCanceledOnTouchOutside(true);
        deleteCommentDialog.show();
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCommentDialog.dismiss();
            }
        });

        // The listener is set again on every show, so OK deletes the comment of the latest tap and
        // not one captured by an earlier show.
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteComment(commentId,Position);
            }
        });
    }
    /**
     * Called from OkHttp callbacks, so the toast and dismiss are posted to the main thread through
     * the handler.
     */
    private void postDeleteFailed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000065","Failed to delete"));/*VP000065删除失败*/
                if(deleteCommentDialog!=null){
                    deleteCommentDialog.dismiss();
                }
            }
        });
    }
      /*删除评论*/
    private void DeleteComment(String FormulaCommentId,int Position) {
        // The parameter has the same name as the public FormulaCommentId field. Inside this method
        // the name refers to the id passed in.
        if(!NetConn.isNetwork(mContext)){
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel","Lbl_message_net_fail","Network connection failed"));
            return;
        }else {
            // The delete form carries the same identity fields as the list request, with the
            // comment id in "Id".
            RequestBody body = new FormBody.Builder()
                    .add("Mode", Mode)
                    .add("UserId", UserId)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("Id", FormulaCommentId)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.DeleteOemFormulaComment)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failed delete request only reports the failure; the list is kept.
                    postDeleteFailed();/*请求失败*/
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only a 200 body is read. Any other status closes the response and reports a
                    // failed delete.
                    if (response.code() == 200) {
                       /*请求成功*/
                        // 用JSONObject
                        String result = response.body().string();
                        try {
                            // This first parse makes the outer catch handle a body that is not a
                            // JSON object. The outer catch only prints the stack trace.
                            new JSONObject(result);
                            Boolean IsSucess = null;
                            String ErrorCode = null;
                            Boolean Data = null;
                            try {
                                JSONObject jo = new JSONObject(result);
                                // IsSucess, ErrorCode and Data are read from the top level of the
                                // response object.
                                IsSucess = jo.getBoolean("IsSucess");
                                ErrorCode = jo.getString("ErrorCode");
                                Data = jo.getBoolean("Data");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (IsSucess) {
                                // A delete counts as done only when ErrorCode is the text "null",
                                // which Android's getString returns for a JSON null, and Data is
                                // true.
                                if("null".equals(ErrorCode)&&Data){
                                    if(deleteCommentDialog!=null){
                                        deleteCommentDialog.dismiss();
                                    }//请求成功
                                    // After 500 ms the success toast is shown on the main thread
                                    // and page 1 is fetched again, so the deleted row leaves the
                                    // list with a fresh server result.
                                    handler.postDelayed(new Runnable() {
                                          @Override
                                          public void run() {
                                              ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000064","It is deleted successfully"));/*VP000064 删除成功*/
                                              PageIndex=1;
                                              getCommentListData();
                                          }
                                      },500
                                    );

                                }else {
                                    postDeleteFailed();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // The unread body is closed before the failure is reported.
                        response.close();
                        postDeleteFailed();
                    }
                }
            });
        }
    }


}
