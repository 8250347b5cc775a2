/*
 * Shows the details of one message. onCreate reads the message id from the launching intent and
 * posts it to the detail endpoint as a form through OkHttp, together with the inherited session
 * fields (UserId, Mode, SID, ModeUniqueId, BaseUrl, client). The callback runs off the main
 * thread, so it stores the parsed bean in a field and posts a code to the handler, which then
 * touches the views on the main thread: code 4 fills the page and code 3 shows a failure toast.
 * Leaving through back returns a result code, and destruction broadcasts a refresh intent.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sydara.autopaint.phone.model.MessageDetialBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MessageDetialActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "MessageDetialActivity";
    private ImageView iv_empty;
    private LinearLayout ll_content;
    private TextView tv_message_detial_title, tv_message_detial_content, tv_message_detial_person, tv_message_detial_date;
    private MessageDetialBean messageDetialBean;
    /**
     * Result code handed to the caller's onActivityResult when the user leaves through back.
     */
    private static final int REFRESH_HOME_MESSAGE_LIST = 300;
    /**
     * Sent from onDestroy, so listeners for this action are told to refresh whenever this screen
     * goes away.
     */
    private Intent intent = new Intent("com.sydara.menu.refresh.RECEIVER");
    /**
     * Stays empty until onCreate replaces it with the intent extra, and it is posted as the
     * DetailId form field.
     */
    private String DetailId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detial);
        initView();
        setSupportActionBar(this.initToolbar());
        setTitleName(UICommUtility.getTranslateControlValue("MessageActivity", "Lbl_message_detial", "Message Detial"));
        setTitleBack(true, 0);
        DetailId =  getIntent().getStringExtra("detial_message_id");
        // The catch only covers exceptions thrown while building and enqueuing the request, and it
        // closes the loading dialog and shows the failure toast; failures inside the asynchronous
        // callback reach the handler instead.
        try{
            GetMessageDetail();
        }catch(Exception ex){
            DialogLoadingUtils.closeDialog();
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "数据获取失败"));
        }
    }

    private void initLanguage(){
    }

    private void initView() {

        // A translucent navigation bar is requested only on API 19 and later, where the flag
        // exists.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        iv_empty = (ImageView) findViewById(R.id.iv_empty);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        tv_message_detial_title = (TextView) findViewById(R.id.tv_message_detial_title);
        tv_message_detial_content = (TextView) findViewById(R.id.tv_message_detial_content);
        tv_message_detial_person = (TextView) findViewById(R.id.tv_message_detial_person);
        tv_message_detial_date = (TextView) findViewById(R.id.tv_message_detial_date);
        // onCreate sets the toolbar and title again after initView returns, so its title text is
        // the one that stays on screen.
        setSupportActionBar(initToolbar());
        setTitleName(UICommUtility.getTranslateControlValue("MessageActivity", "Lbl_message_detial", "Message detial"));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Field initializers run while the activity is constructed on the main thread, so this handler
     * posts to the main looper and its cases can update views. The obj attached to code 3 messages
     * is never read.
     */
    private  Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 2:
                    DialogLoadingUtils.closeDialog();
                    break;
                case 3:
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                    
                    break;
                case 4:
                    setPageDate();
                    break;
                default:
                    break;
            }
        };
    };
    /**
     * Reached only through handler code 4, which is posted after a successful parse whose success
     * flag is true, so messageDetialBean is non-null here. A null data payload shows the empty
     * image and blanks the text fields.
     */
    private void setPageDate() {

        if(messageDetialBean.getData() == null){
            iv_empty.setVisibility(View.VISIBLE);
            tv_message_detial_title.setText("");
            tv_message_detial_content.setText("");
            tv_message_detial_date.setText("");
        }else{
            tv_message_detial_title.setText(messageDetialBean.getData().getTitle());
            tv_message_detial_content.setText(messageDetialBean.getData().getContent());
            String dateTime = messageDetialBean.getData().getCreateDate();
            // Keep only the date part (yyyy-MM-dd)
            if(dateTime.length()>10){
                // substring(0,10) keeps characters 0 through 9, so a 19-character timestamp
                // becomes its first 10 characters, and a value of 10 or fewer characters is shown
                // unchanged.
                dateTime =  dateTime.substring(0,10);
            }
            tv_message_detial_date.setText(dateTime);
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before finish() for the caller to receive 300.
        setResult(REFRESH_HOME_MESSAGE_LIST);
        finish();
    }
    @Override
    protected void onDestroy() {
       sendBroadcast(intent);

        super.onDestroy();
    }
    private void GetMessageDetail() {
        // When offline, the user only sees a toast: no dialog is opened and no request is sent.
        if(NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("DetailId", DetailId)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.GetMessageDetail)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    // The dialog is closed straight from the OkHttp callback thread, not through
                    // the handler.
                    handler.obtainMessage(3, e.toString()).sendToTarget();

                    DialogLoadingUtils.closeDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    // Only a 200 status is parsed. Any other status posts code 3 and closes the
                    // body by hand.
                    if (response.code() == 200) {
                        // string() reads the whole body and closes it, which is why only the
                        // non-200 branch calls close().
                        String result = response.body().string();
                        Gson gson = new Gson();
                        try {
                            // Malformed JSON is treated like an unsuccessful reply: the bean is
                            // set to null so that code 3 is posted.
                            messageDetialBean = gson.fromJson(result, MessageDetialBean.class);
                        } catch (JsonParseException e) {
                            messageDetialBean = null;
                        }
                        if (messageDetialBean != null && messageDetialBean.isIsSucess()) {
                            handler.obtainMessage(4,response.code()).sendToTarget();

                        } else {

                            handler.obtainMessage(3, response.code()).sendToTarget();
                        }
                    } else {

                        handler.obtainMessage(3, response.code()).sendToTarget();
                        response.body().close();
                    }
                    // This runs after all three outcomes, so the loading dialog never stays open
                    // after a response arrives.
                    DialogLoadingUtils.closeDialog();
                }
            });

        }else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }
}
