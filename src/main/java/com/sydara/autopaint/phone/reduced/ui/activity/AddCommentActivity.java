/*
 * Collects a user's comment on a color formula and posts it to the server. The user picks a result
 * rating from a list dialog, fills in text fields, adds a photo through the Matisse picker and
 * PicCrop, and marks car parts in an embedded web page. A background thread turns the photos into
 * Base64 text. On commit the code checks the network and requires a rating, then calls the page's
 * GetCheckAutoParts script for the chosen parts. It waits for the encoding thread, posts a form
 * with OkHttp, and on success broadcasts, shows a toast and finishes the activity.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydara.autopaint.phone.adapter.GridvViewPicAdapter;
import com.sydara.autopaint.phone.adapter.ShowTextListviewAdapter;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.PicCrop;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.utils.picselector.ImageUtils;
import com.sydara.autopaint.phone.widget.BaseDialogNormal;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCommentActivity extends BaseActivity implements View.OnClickListener, PicCrop.CropHandler {
    private static String TAG = AddCommentActivity.class.getSimpleName();
    private TextView tv_comment_commit;
    private GridView gv_add_pic;
    private LinearLayout ll_comment_result_state_click;
    private ListView mContentListView;
    private RelativeLayout mDialogContent;
    /**
     * Broadcast action sent after a successful submit, so a listening screen can learn that a
     * comment was added.
     */
    private Intent intent = new Intent("com.sydara.add.comment.RECEIVER");
    private TextView tv_comment_result_state,tv_comment_carpart_fy;
    private EditText et_comment_content,et_comment_phone,et_comment_carcode,et_comment_car;
    private String commentCar;
    private String commentCarCode;
    private String commentPhone;
    private String commentContent;
    private String commentState;
    private Dialog commentResultStateDialog;
    private ShowTextListviewAdapter mTextListviewAdapter;
    private WebView webview;

    /**
     * Filled from preferences in initView and sent as plain form fields with every comment.
     */
    String UserName="", Password="";

    public GridvViewPicAdapter mAdapter;
    /**
     * The same list instance is handed to GridvViewPicAdapter in initCommentData, so adding a
     * bitmap here and calling notifyDataSetChanged is enough to show it.
     */
    public List<Bitmap> tempSelectList=new ArrayList<Bitmap>();

    public static final int REQUEST_CODE_CHOOSE = 21;
    /**
     * Holds the extension of the most recently cropped image only, and it is sent once for the
     * whole request.
     */
    private String ImageExtensionName="";

    /**
     * These four values come from the launching Intent in initCommentData and identify the formula
     * being commented on.
     */
    String OrigenBrandName ="";
    String OrigenProductName="" ;
    String  ColorCode ="";
    String FormulaVersionDate="";
    private Boolean loadError = false;
    /**
     * initView must run before initCommentData, because initCommentData sets an adapter on
     * gv_add_pic, which initWidgets looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);
        initView();
        initCommentData();
    }
    private void initView() {
        if (Build.VERSION.SDK_INT >= 19) {
            //透明导航栏
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // The stored login is read here and reused in commitData, so a changed login shows up only
        // when the activity is created again.
        UserName = PrefUtils.getString(mContext,"login_user","");
        Password =  PrefUtils.getString(mContext,"login_pwd","");
        initWidgets();
        setSupportActionBar(initToolbar());
        setTitleName(UICommUtility.getTranslateControlValue("AddCommentPage", "Lbl_addcomment_comment", "Comment"));
        setTitleBack(true, 0);
        String Language = PrefUtils.getString(mContext, "default_language", "en-US");
        String point = PrefUtils.getString(mContext, "default_dot", ".");
        // Removing "/api/" from BaseUrl leaves the site root, so a base of X/api/ becomes X and
        // the page is X/Home/AutoPartsChooseMobile?language=en-US when the default language
        // applies.
        String TextureYongLiangUrl=BaseUrl.replace("/api/","");
        String  yongliangUrl =TextureYongLiangUrl+"/Home/AutoPartsChooseMobile?language="+Language;
        initWebViewData(yongliangUrl);
    }

    public void initWebViewData(String DetailUrl) {
        WebSettings webSettings = webview.getSettings();
        // JavaScript must stay enabled, because getCurrentpageData reads the selected car parts by
        // calling GetCheckAutoParts inside this page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //允许javascript打开窗口
        //设置Web视图
        webview.setWebChromeClient(new MyWebChromClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        //不使用默认浏览器
        webview.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for any scheme other than http or https cancels that navigation
                // without handing it to another app; web links return false and load inside this
                // WebView.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    return true;
                }
                return false;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // loadError is set only when the main page fails, and nothing here clears it,
                // so the page stays hidden after that error.
                if (!loadError){
                    webview.setVisibility(View.VISIBLE);
                } else {
                    webview.setVisibility(View.GONE);
                }
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the page itself sets the flag, so a broken image or script
                // inside a page that did load does not hide the WebView.
                if (request.isForMainFrame()) {
                    loadError = true;
                }
            }
        });
        try {
            webview.loadUrl(DetailUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chrome client used by initWebViewData; the anonymous subclass there adds nothing beyond
     * calling super in onProgressChanged.
     */
    class MyWebChromClient extends WebChromeClient {

        @Override
        public Bitmap getDefaultVideoPoster() {
            try{
                // Supplies the login_bg drawable as the video placeholder, and falls back to the
                // default poster if decoding throws.
                return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.login_bg);
            } catch (Exception e){
                return super.getDefaultVideoPoster();
            }

        }
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return super.onJsAlert(view, url, message, result);
        }
    }

    /**
     * Binds every view, sets translated hints that fall back to the English text given as the
     * third argument, and sends clicks on the rating row and the commit button to onClick.
     */
    private void initWidgets() {
        ll_comment_result_state_click = (LinearLayout) getView(R.id.ll_comment_result_state_click);
        tv_comment_result_state = (TextView) getView(R.id.tv_comment_result_state);
        et_comment_content = (EditText) getView(R.id.et_comment_content);
        et_comment_phone = (EditText) getView(R.id.et_comment_phone);
        et_comment_carcode = (EditText) getView(R.id.et_comment_carcode);
        et_comment_car = (EditText) getView(R.id.et_comment_car);
        webview = (WebView) findViewById(R.id.webview);
        tv_comment_commit = (TextView) getView(R.id.tv_comment_commit);
        tv_comment_carpart_fy=(TextView)getView(R.id.tv_comment_carpart_fy);
        tv_comment_carpart_fy.setText(UICommUtility.getTranslateControlValue("AddCommentPage", "Lbl_addcomment_carpart", "Repair Site"));

        tv_comment_result_state.setHint(UICommUtility.getTranslateControlValue("AddCommentPage", "Lbl_addcomment_choose", "Please choose"));
        et_comment_content.setHint(UICommUtility.getTranslateControlValue("AddCommentPage", "Lbl_addcomment_input_comment", "Please enter comment"));
        et_comment_phone.setHint(UICommUtility.getTranslateControlValue("AddCommentPage", "Lbl_addcomment_input_phone", "Please enter phone"));
        et_comment_carcode.setHint(UICommUtility.getTranslateControlValue("AddCommentPage", "Lbl_addcomment_input_carnumber", "Please enter carNumber"));
        et_comment_car.setHint(UICommUtility.getTranslateControlValue("AddCommentPage", "Lbl_addcomment_input_car", "Please enter model"));
        gv_add_pic =(GridView) getView(R.id.gv_add_pic);
        ll_comment_result_state_click.setOnClickListener(this);
        tv_comment_commit.setOnClickListener(this);
        initLanguage();
    }
    /**
     * Maps label view ids to translation keys of the AddCommentPage section, and
     * UICommUtility.LanguageTranslateControls applies them to this activity.
     */
    private void initLanguage(){
        HashMap<Integer, String> langdict = new HashMap<Integer, String>();
        langdict.put(R.id.tv_comment_result_state_fy, "Lbl_addcomment_formula_result");
        langdict.put(R.id.tv_comment_content_fy, "Lbl_addcomment_comment_content");
        langdict.put(R.id.tv_comment_phone_fy, "Lbl_addcomment_contract");
        langdict.put(R.id.tv_comment_carcode_fy, "Lbl_addcomment_carnumber");
        langdict.put(R.id.tv_comment_car_fy, "Lbl_addcomment_car");
        langdict.put(R.id.tv_comment_pic_upload_fy, "Lbl_addcomment_loadpic");
        langdict.put(R.id.tv_comment_commit, "Lbl_addcomment_commit_comment");
        UICommUtility.LanguageTranslateControls(this, "AddCommentPage", langdict);
    }
    /**
     * These interface methods do nothing; crop results are handled by the cropHandler field, which
     * onActivityResult passes to PicCrop.
     */
    @Override
    public void handleCropResult(Uri uri, int tag) {}
    @Override
    public void handleCropError(Intent data) {}

    /**
     * Receives each cropped image: it records the extension, loads the bitmap, adds it to the grid
     * and starts a new encoding thread for the whole list.
     */
    public PicCrop.CropHandler cropHandler = new PicCrop.CropHandler() {
        @Override
        public void handleCropResult(Uri uri, int tag) {
            String  ImageNam = uri.toString();
            // The extension is whatever follows the last dot in the URI string, so a URI ending in
            // photo.jpg gives ".jpg".
            ImageExtensionName="."+ImageNam.substring(ImageNam.lastIndexOf(".") + 1);
            Bitmap bm = null;
            try {
                bm = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            tempSelectList.add(bm);
            if (mAdapter != null) {
                // The grid is resized to the full height of its items before the refresh, so every
                // thumbnail shows without scrolling inside the grid.
                setGridViewHeightBasedOnChildren(gv_add_pic);
                mAdapter.notifyDataSetChanged();
            }
            // Each pick replaces encodeThread with a new thread, and commitData joins only this
            // latest one before reading img2Base64String.
            encodeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    bitMapToString();
                }
            });
            encodeThread.start();
        }
        @Override
        public void handleCropError(Intent data) {}
    };

    // 或得原图路径，选择图片后，提取路径
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PicCrop receives every result, including REQUEST_CODE_CHOOSE from pickImage, and reports
        // crops through cropHandler.
        super.onActivityResult(requestCode, resultCode, data);PicCrop.onActivityResult(requestCode, resultCode, data, this, cropHandler);
    }

    /**
     * The four rating labels, in order; their positions define the numeric FormulaResult that is
     * sent.
     */
    private List<String> commentResultList = new ArrayList<>();
    private String currResultState = "";
    /**
     * Starts at "1" but is replaced by the dialog choice; commitAddComment refuses to submit until
     * a rating label is shown.
     */
    private String FormulaResult= "1";
    /**
     * Builds the translated rating list, reads the formula identity from the Intent and connects
     * the picture grid to tempSelectList.
     */
    private void initCommentData() {
        commentResultList.add(UICommUtility.getTranslateControlValue("AddCommentPage", "Lbl_addcomment_directly_available", "Directly available"));
        commentResultList.add(UICommUtility.getTranslateControlValue("AddCommentPage", "Lbl_addcomment_scro_available", "Fine tuning available"));
        commentResultList.add(UICommUtility.getTranslateControlValue("AddCommentPage", "Lbl_addcomment_major_available", "Available in major"));
        commentResultList.add(UICommUtility.getTranslateControlValue("AddCommentPage", "Lbl_addcomment_no_available", "Not available"));
        Intent intent= this.getIntent();
        OrigenBrandName = intent.getStringExtra("OrigenBrandName");
        OrigenProductName = intent.getStringExtra("OrigenProductName");
        ColorCode= intent.getStringExtra("ColorCode");
        FormulaVersionDate= intent.getStringExtra("FormulaVersionDate");
        mAdapter = new GridvViewPicAdapter(mContext, tempSelectList,1);
        gv_add_pic.setAdapter(mAdapter);
        gv_add_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // A position equal to the picture count is the grid item just after the last
                // picture, so with no pictures position 0 opens the picker; taps on existing
                // pictures do nothing here.
                if (position == tempSelectList.size()) {
                    pickImage();
                }
            }
        });
    }

    /**
     * Opens Matisse for a single image, with camera capture saved through the app's file provider;
     * the result returns with request code 21 to onActivityResult.
     */
    private void pickImage() {
        Matisse.from(AddCommentActivity.this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.sydara.autopaint.phone.reduced.ui.jiaxin.fileprovider"))
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp160))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .forResult(REQUEST_CODE_CHOOSE);
    }
    /**
     * Written by the encoding thread and read by commitData after it joins that thread.
     */
    String img2Base64String="";
    private Thread encodeThread;
    /**
     * Encodes each bitmap in the adapter list with ImageUtils.bitmapToBase64 and joins the results
     * with "^", so pictures A, B and C give "A^B^C" and one picture gives just "A"; no adapter or
     * an empty list gives "".
     */
    public void bitMapToString(){
        if(mAdapter!=null&&mAdapter.getAdapterList()!=null&&mAdapter.getAdapterList().size()>0) {
            StringBuffer sb = new StringBuffer();
            try {
                for (int i = 0; i < mAdapter.getAdapterList().size(); i++) {
                    Bitmap imgBitmap = mAdapter.getAdapterList().get(i);
                    img2Base64String = ImageUtils.bitmapToBase64(imgBitmap);
                    // A separator is appended only after items that are not last, so the string
                    // never ends with "^".
                    if (mAdapter.getAdapterList().size() == 1||mAdapter.getAdapterList().size() == i + 1) {
                        sb.append(img2Base64String);
                    } else {
                        sb.append(img2Base64String);
                        sb.append("^");
                    }
                }
                img2Base64String = sb.toString();
            } catch (Exception e) {
            }
        } else{
            img2Base64String="";
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comment_result_state_click:
                showResultStateChoiceDialog();
                break;

            case R.id.tv_comment_commit:
                // A tap is ignored when isFastClick reports true, so one quick double tap does not
                // submit the comment twice.
                if(UICommUtility.isFastClick()){
                    return;
                }
                // Any exception thrown while collecting or starting the submit is shown as the
                // generic submit-failed toast.
                try {
                    commitAddComment();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1", "Submit failed"));
                }
                break;
             default:
                 break;
        }
    }
    /**
     * Created while the activity is built, so it handles messages on the main thread; the OkHttp
     * callbacks use it to show toasts from their background thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 8:
                    sendBroadcast(intent);
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_success1", "Submit finished"));
                    finish();
                    break;
                // Every failure path in commitData sends what 2; the message object it carries is
                // not read here.
                case 2:
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_fail1", "Submit failed"));
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The dialog is built once and reused, but its adapter and item listener are set again each
     * time it opens.
     */
    private void showResultStateChoiceDialog() {
        if (commentResultStateDialog == null) {
            commentResultStateDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_show_text_select);
        }
        mContentListView = (ListView) commentResultStateDialog.findViewById(R.id.lv_text_list);
        mDialogContent = (RelativeLayout) commentResultStateDialog.findViewById(R.id.dialog_list_view);
        mTextListviewAdapter = new ShowTextListviewAdapter(mContext, commentResultList);
        mContentListView.setAdapter(mTextListviewAdapter);
        mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currResultState =commentResultList.get(position);
                // The rating sent is the 1-based position, so "Fine tuning available" at index 1
                // gives "2" and "Not available" gives "4".
                FormulaResult=(position+1)+"";
                tv_comment_result_state.setText(currResultState);
                commentResultStateDialog.dismiss();
            }
        });
        ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
        // The list panel takes 70% of the screen width and 40% of the height, so a 1080 by 1920
        // screen gives 756 by 768 pixels.
        params.width = (int) (MyApplication.sScreenWidth * 0.7);
        params.height = (int) (MyApplication.sScreenHeight * 0.4);
        mDialogContent.setLayoutParams(params);
        commentResultStateDialog.setCanceledOnTouchOutside(true);
        commentResultStateDialog.show();
    }
    /**
     * Checks the network, trims the form fields into the comment fields and requires a rating;
     * phone, car number, model and comment text may be empty.
     */
    private void commitAddComment(){
        if(!NetConn.isNetwork(mContext)){
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
            return;
        }
         commentState = tv_comment_result_state.getText().toString().trim();
         commentContent = et_comment_content.getText().toString().trim();
         commentPhone = et_comment_phone.getText().toString().trim();
         commentCarCode = et_comment_carcode.getText().toString().trim();
         commentCar = et_comment_car.getText().toString().trim();
        // The rating TextView is filled only by the choice dialog, so empty text means no rating
        // was chosen.
        if ("".equals(commentState)) {
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000074", "Please select formula result"));
            return;
        }
        try {
            getCurrentpageData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    String chooseCarPart="";
    /**
     * Reads the selected car parts from the web page and then calls commitData, either right away
     * or from the script callback.
     */
    public void getCurrentpageData() {
        if (Build.VERSION.SDK_INT < 18) {
            // loadUrl runs the script but gives back no result, so on this branch AutoParts is
            // always sent empty.
            webview.loadUrl("javascript:GetCheckAutoParts()");
            chooseCarPart = "";
            try {
                commitData();
            } catch (Exception e) {
            }
        } else {
            // The callback gets the script result as JSON text on the main thread, so a string
            // comes back wrapped in quotes and a JavaScript null comes back as the text "null".
            webview.evaluateJavascript("javascript:GetCheckAutoParts()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    chooseCarPart = value;
                    if (chooseCarPart == null) {
                        chooseCarPart = "";
                    }
                    try {
                        commitData();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }
    /**
     * Shows the loading dialog, waits for image encoding, builds the form and posts it
     * asynchronously; its outcome reaches the user only through the callbacks below.
     */
    private void commitData() {
        if(NetConn.isNetwork(mContext)){
            DialogLoadingUtils.createLoadingDialog(mContext, "");
            // The pictures are encoded off the UI thread; the comment waits for the last encoding.
            if (encodeThread != null) {
                try {
                    // join blocks the calling thread, which is the main thread when called from
                    // the script callback, until the last started encoding finishes.
                    encodeThread.join();
                } catch (InterruptedException e) {
                }
            }
            // With no pictures left in the adapter, any earlier encoding is cleared so no image is
            // sent.
            if(mAdapter.getAdapterList().size()==0){
                img2Base64String = "";
            }
            //请求参数
            RequestBody body = new FormBody.Builder()
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("UserId", UserId)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("UserName", UserName)
                    .add("Password", Password)
                    .add("Brand",OrigenBrandName)
                    .add("Product", OrigenProductName)
                    .add("ColorCode",ColorCode)
                    .add("FormulaVersionDate", FormulaVersionDate.replace("/","-"))
                    .add("FormulaResult",FormulaResult)
                    .add("CommentContent", commentContent)
                    .add("Contract", commentPhone)
                    .add("CarNumber", commentCarCode)
                    .add("Model", commentCar)
                    .add("ImageContent", img2Base64String)
                    .add("ImageExtensionName",ImageExtensionName)
                    .add("AutoParts", chooseCarPart)
                    .build();
            //url
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.AddOemFormulaComment)
                    .post(body)
                    .build();
            // enqueue runs the callbacks on an OkHttp worker thread, so they use handler for
            // toasts, broadcasts and finish.
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    // A network or I/O failure becomes what 2, which shows the submit-failed
                    // toast.
                    handler.obtainMessage(2, e.toString()).sendToTarget();
                    DialogLoadingUtils.closeDialog();
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    DialogLoadingUtils.closeDialog();
                    // Only HTTP 200 is parsed; any other code closes the response and reports
                    // failure.
                    if (response.code() == 200) {
                        Boolean IsSucess=null;
                        String ErrorCode=null;
                        Boolean Rel=null;
                        String result = response.body().string();
                        try {
                            // A missing or mistyped key throws JSONException, and the values not
                            // yet read stay null, so the check below fails.
                            JSONObject jo = new JSONObject(result);
                            IsSucess = jo.getBoolean("IsSucess");
                            ErrorCode = jo.getString("ErrorCode");
                            Rel = jo.getBoolean("Rel");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Success needs IsSucess and Rel to be true and ErrorCode to be JSON null,
                        // which getString returns as the text "null"; any other ErrorCode counts
                        // as failure.
                        if(Boolean.TRUE.equals(IsSucess)&&"null".equals(ErrorCode)&&Boolean.TRUE.equals(Rel)){
                            // After one second the activity broadcasts, shows the success toast
                            // and finishes, on the main thread.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DialogLoadingUtils.closeDialog();
                                    sendBroadcast(intent);
                                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_commit_success1", "Submit finished"));
                                    finish();
                                }
                            }, 1000);

                        } else{
                            handler.obtainMessage(2, ErrorCode==null?"":ErrorCode).sendToTarget();
                        }
                    } else {
                        response.close();
                        handler.obtainMessage(2, response.code()).sendToTarget();
                    }
                }
            });
        } else{
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }
    /**
     * 设置GrideView的完全展开
     * @param gridView
     */
    public void setGridViewHeightBasedOnChildren(GridView gridView) {
        // Adds up the height of every item measured with no size limit, plus one pixel for each
        // gap, so three 200-pixel items give 600 + 2 = 602; the sum counts each item as its own
        // row, whatever the column count.
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            View listItem = listAdapter.getView(i, null, gridView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight
                + (listAdapter.getCount() - 1);
        // params.height最后得到整个GridView完整显示需要的高度
        gridView.setLayoutParams(params);
    }
}
