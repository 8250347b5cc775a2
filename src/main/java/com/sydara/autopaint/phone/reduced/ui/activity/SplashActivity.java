/*
 * Runs the start-up screen: it asks for phone, storage and camera permissions, prepares local
 * folders and a device id, restores user data into the private userdata directory, loads network
 * settings, the display language and app flags into preferences, and finally opens LoginActivity.
 * Control goes from onCreate to requestPermisstion and then initView, which branches on the saved
 * "baseUrl" preference. With none saved, it restores data and reads the server from
 * NetworkSetting. With one saved, it calls initSoft, which asks the server whether a newer data
 * package exists and downloads it through downAsynFile before re-running initData. Its failure
 * branches fall back to setLanguageInit, so start-up still reaches the login screen. Work runs in
 * AsyncTasks and OkHttp callbacks and returns to the main thread through the shared handler, and
 * baseNetUrl, softInitBean and the static network fields are shared across these steps.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sydara.autopaint.common.LanguageLocal;
import com.sydara.autopaint.config.ApplicationSetting;
import com.sydara.autopaint.config.NetworkSetting;
import com.sydara.autopaint.phone.http.CommonOkHttpClient;
import com.sydara.autopaint.phone.model.SoftInitBean;
import com.sydara.autopaint.phone.print.UserDataFileController;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;
import com.sydara.autopaint.phone.reduced.ui.common.RxPermissions;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.CommonUtils;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.RestartUtils;
import com.sydara.autopaint.phone.utils.SystemPhoneUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BaseDialogNormal;
import com.sydara.general.common.GeneralMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Splash 页面
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so it outlives this activity. initData releases any earlier instance before calling
     * Instance again, so the values it reads come from a newly built one after the data restore;
     * initNetData just takes whatever Instance returns.
     */
    private static NetworkSetting mNetworkSetting;
    private Context context;
    /**
     * Read from the "UserId" preference with "0" as the default, both in initView and in the
     * delayed retry after initView throws.
     */
    private String UserId = "";
    private ImageView iv_splash;
    /**
     * version and packInfo are filled as a side effect of the static getVersionName.
     */
    static String version;
    static PackageInfo packInfo;

    /**
     * Views of the server-address dialog; they are bound only in showNetDialog and stay null until
     * it runs.
     */
    Dialog netDialog;
    TextView tv_fy_title, tv_net_commit;
    ImageView iv_net_dismiss, iv_net_clear;
    EditText et_net_inpupt;

    private static String TAG = "SplashActivity";
    private static ApplicationSetting mApplicationSetting;

    private int step;
    /**
     * Flags mirrored from ApplicationSetting by saveDefaultXMLConfigs and then written to
     * preferences; the initial values here match the fallbacks that method uses when reading
     * fails.
     */
    private Boolean IsHideNoPwdLogin = false;
    private Boolean IsOpenVerificationCode = false;
    private String AutoImageHeight = "140";
    private Boolean IsOpenInvitationCode = false;
    private Boolean IsOpenShareFormula = false;
    private Boolean IsShowFormulaDetailBaseInfo = false;
    private String languagePath;
    private SoftInitBean softInitBean;
    /**
     * Server root ending in "/api/", built in initData, initNetData or the dialog commit handler;
     * downAsynFile strips "api/" from it to reach the file download area.
     */
    String baseNetUrl;
    private Boolean IsDefaultCloseWatermark = false;
    private Boolean IsShowFormulaRGB = false;
    private Boolean IsOpenOemFormulaContent = false;
    private Boolean IsShowColorimeter = false;
    private Boolean IsShowRegister = true;//默认打开就能注册
    private Boolean IsEnableBind = false;//是否启用绑定，默认关闭
    private Boolean IsOpenALPSPage = false;
    private String LockKey = "";
    /**
     * Read from NetworkSetting; they are passed on to IdeaApiService only when the address is
     * neither null nor empty.
     */
    private static String mNetAddress, mNetport, mNetRetryTimes;
    String ModeUniqueId;

    /**
     * initView adds one entry, and num_step then holds the list size, which is 1 on the first run.
     */
    private List<String> languages = new ArrayList<>();
    private int num_step = 0;
    private String InitLanguage;
    /**
     * Created during field initialisation on the main thread, so this no-argument Handler is tied
     * to the main looper; network and background callbacks post to it to get back to the UI
     * thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // What 5 signals a failed check of the typed server address, sent by the dialog
                // commit handler and by getMessageNoReadCount. The toast text is chosen by
                // InitLanguage, with "Failed to access" as the final fallback.
                case 5:
                    if ("".equals(InitLanguage)) {
                        ToastUtils.show("");
                    } else if ("".equals(InitLanguage))
                        ToastUtils.show("Failed to access");
                    else if ("".equals(InitLanguage))
                        ToastUtils.show(""
                                );
                    else if ("".equals(InitLanguage))
                        ToastUtils.show("");
                    else if ("".equals(InitLanguage))
                        ToastUtils.show(""
                                );
                    else if ("".equals(InitLanguage))
                        ToastUtils.show(""
                                );

                    else if (InitLanguage.startsWith(""))
                        ToastUtils.show("");
                    else if (InitLanguage.startsWith(""))
                        ToastUtils.show("Failed to access");
                    else if (InitLanguage.startsWith(""))
                        ToastUtils.show(""
                                );
                    else if (InitLanguage.startsWith(""))
                        ToastUtils.show("");
                    else if (InitLanguage.startsWith(""))
                        ToastUtils.show(""
                                );
                    else if (InitLanguage.startsWith(""))
                        ToastUtils.show(""
                                );
                    else
                        ToastUtils.show("Failed to access");
                    // Closes the loading dialog that getMessageNoReadCount opened, so the user can
                    // edit the address and try again.
                    DialogLoadingUtils.closeDialog();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The RestartUtils status is set to 2 here and set again just before LoginActivity is
        // started.
        RestartUtils.getInstance().setAppStatus(2);
        super.onCreate(savedInstanceState);
        // When the app's task already holds other activities, this splash is not the task root;
        // finishing it returns the user to the existing screen instead of running start-up again.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        context = this;
        // Sets the shared language folder before anything loads a language; initView creates the
        // same folder, using a path with a trailing slash.
        GeneralMethod.LanguagePath = context.getDir("userdata", Context.MODE_PRIVATE).getAbsolutePath() + "/UserData/language";
        // All further start-up waits for the permission result delivered to the callback below.
        requestPermisstion();
    }

    private void requestPermisstion() {
        // The callback receives a single Boolean for the whole request of these four permissions.
        String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        RxPermissions.getInstance(this).request(permissions).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                // If initView throws, a toast is shown and, after 2 s, UserId is reloaded and
                // initData runs directly. That restores USERDATA.CRS and goes on to
                // setLanguageInit without any server check.
                if (granted) {
                    try {
                        initView();
                    } catch (Exception e) {
                        ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                UserId = PrefUtils.getString(context, "UserId", "0");
                                initData();
                            }
                        }, 2000);
                    }
                } else {
                    // On denial the user is sent to a settings screen with request code 300;
                    // onActivityResult then asks again, so this screen keeps cycling until the
                    // permissions are granted.
                    startSettingPage();
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed so start-up cannot be left half done; every other key goes
        // through normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Restores USERDATA.CRS from backupPackagePath on a background thread, then, on the main
     * thread, reloads network settings and default preferences and hands off to setLanguageInit.
     * It depends on backupPackagePath, which is set in initView.
     */
    private void initData() {
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... objects) {
                // restoreDataBackup skips the restore when checkBackUpFile reports that userdata
                // already holds more than two entries.
                File crsFile = new File(backupPackagePath + "/USERDATA.CRS");
                restoreDataBackup(crsFile);
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                // onPostExecute already runs on the main thread; posting defers this block to a
                // later turn of the message loop.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String eCurrency = PrefUtils.getString(SplashActivity.this, "default_currency", "");
                        String eDot = PrefUtils.getString(SplashActivity.this, "default_dot", "");
                        String eUnit = PrefUtils.getString(SplashActivity.this, "eUnit", "");

                        if (null != mNetworkSetting) {
                            // Drops the earlier singleton so the Instance call below builds a new
                            // one after the restore.
                            NetworkSetting.releaseInstance();
                        }
                        mNetworkSetting = NetworkSetting.Instance(SplashActivity.this.context);
                        try {
                            mNetAddress = mNetworkSetting.getServices_ProxyAddress();
                            mNetport = mNetworkSetting.getServices_ProxyPort();
                            mNetRetryTimes = mNetworkSetting.getServices_WcfTimeOut() + "";
                            if (!("".equals(mNetAddress)) && null != mNetAddress) {
                                IdeaApiService.setNetConfig(mNetAddress, mNetport, mNetRetryTimes);
                            }
                            if (!("".equals(mNetAddress)) && null != mNetAddress) {
                                if (!("".equals(mNetport)) && null != mNetport) {
                                    baseNetUrl = mNetAddress + ":" + mNetport + "/api/";
                                } else {//如果端口号为空值
                                    baseNetUrl = mNetAddress + "/api/";
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if ("".equals(eCurrency)) {
                            PrefUtils.setString(SplashActivity.this, "default_currency", "$");
                        }
                        // When no decimal separator is saved, "." is stored and applied; otherwise
                        // the saved one is applied to LanguageLocal.
                        if ("".equals(eDot)) {
                            PrefUtils.setString(SplashActivity.this, "default_dot", ".");
                            LanguageLocal.SetCurrentDot(".");
                        } else {
                            LanguageLocal.SetCurrentDot(eDot);
                        }

                        if ("".equals(eUnit)) {
                            PrefUtils.setString(SplashActivity.this, "default_unit", "");
                        }

                        // setLanguageInit repeats the currency and separator checks, but these are
                        // already filled here, so only the language and navigation steps change
                        // anything there.
                        setLanguageInit();

                    }
                });
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }


    /**
     * Used when no server address is saved. It runs the restore with no explicit file off the main
     * thread, then calls initNetData from onPostExecute on the main thread.
     */
    private void initInnerBackupData() {
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... objects) {
                restoreDataBackup();
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                initNetData(context);
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Unlike initData, this builds baseNetUrl whatever the address holds; only the port decides
     * whether ":port" is inserted. initSoft itself reads its address from the "baseUrl"
     * preference, not from baseNetUrl.
     */
    public void initNetData(Context context) {
        mNetworkSetting = NetworkSetting.Instance(context);
        mNetAddress = mNetworkSetting.getServices_ProxyAddress();
        mNetport = mNetworkSetting.getServices_ProxyPort();
        mNetRetryTimes = mNetworkSetting.getServices_WcfTimeOut() + "";
        if (!("".equals(mNetAddress)) && null != mNetAddress) {
            IdeaApiService.setNetConfig(mNetAddress, mNetport, mNetRetryTimes);
        }

        if (null == mNetport || "".equals(mNetport)) {
            baseNetUrl = mNetAddress + "/api/";
        } else {
            baseNetUrl = mNetAddress + ":" + mNetport + "/api/";
        }

        // When offline, or when starting initSoft throws, start-up goes straight to the local
        // language and navigation step.
        try {
            if(!NetConn.isNetwork(this)){
                setLanguageInit();
                return;
            }
            initSoft();
        } catch (Exception e) {
            setLanguageInit();
        }

    }

    /**
     * The app's private "userdata" directory. initView sets it, and initData and
     * resolveInBackupDir depend on it, so neither may run before initView.
     */
    private String backupPackagePath;

    private void initView() {

        // FLAG_TRANSLUCENT_NAVIGATION exists from API 19, hence the version guard.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        languages.add("");
        num_step = languages.size();
        UserId = PrefUtils.getString(context, "UserId", "0");
        languagePath = getDir("userdata", Context.MODE_PRIVATE).getAbsolutePath() + "/UserData/language/";

        // The download folder is created with mkdirs, which also creates missing parents. The
        // language folder uses mkdir, which creates only the last folder and so needs its UserData
        // parent to exist already.
        String sdpath = Environment.getExternalStorageDirectory() + "/UserData/";
        String mSavePath = sdpath + "Sydara/APKDownload/";

        backupPackagePath = context.getDir("userdata", Context.MODE_PRIVATE).getAbsolutePath();
        File file = new File(mSavePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        File fileLanguage = new File(languagePath);
        if (!fileLanguage.exists()) {
            fileLanguage.mkdir();
        }

        // A null or empty id is replaced with the fixed marker "errormodeuniqueid", so the stored
        // "ModeUniqueId" preference is never empty.
        ModeUniqueId = CommonUtils.getUniqueId(this);
        if (null == ModeUniqueId || "".equals(ModeUniqueId)) {
            ModeUniqueId = "errormodeuniqueid";
        }
        PrefUtils.setString(this, "ModeUniqueId", ModeUniqueId);

        // The saved "baseUrl" decides the path. With none saved, initInnerBackupData restores data
        // and reads the server settings. With one saved, initSoft runs when a network is
        // available; otherwise start-up goes straight to setLanguageInit.
        baseNetUrl = PrefUtils.getString(this, "baseUrl", "");
        if (("".equals(baseNetUrl))) {
            initInnerBackupData();
        } else {
            if(!NetConn.isNetwork(this)){
                setLanguageInit();
                return;
            }
            initSoft();
        }
    }

    public void showNetDialog() {
        netDialog = new BaseDialogNormal(this, R.style.MyDialogStyle, R.layout.dialog_net_input);

        InitLanguage = PrefUtils.getString(this, "default_language", "");
        if ("".equals(InitLanguage) || null == (InitLanguage)) {
            InitLanguage = SystemPhoneUtils.getSystemLanguage(this);
        }

        iv_net_dismiss = netDialog.findViewById(R.id.iv_net_dismiss);
        iv_net_clear = netDialog.findViewById(R.id.iv_net_clear);
        tv_net_commit = netDialog.findViewById(R.id.tv_net_commit);
        tv_fy_title = netDialog.findViewById(R.id.tv_fy_title);
        et_net_inpupt = netDialog.findViewById(R.id.et_net_inpupt);

        if ("".equals(InitLanguage)) {
            tv_fy_title.setText("");
            tv_net_commit.setText("");
        } else if ("".equals(InitLanguage)) {
            tv_fy_title.setText("Cloud Server Address");
            tv_net_commit.setText("");
        } else if ("".equals(InitLanguage)) {
            tv_fy_title.setText("");
            tv_net_commit.setText("");
        } else if ("".equals(InitLanguage)) {
            tv_fy_title.setText("");
            tv_net_commit.setText("");
        } else if ("".equals(InitLanguage)) {
            tv_fy_title.setText("");
            tv_net_commit.setText("");
        } else if ("".equals(InitLanguage)) {
            tv_fy_title.setText("");
            tv_net_commit.setText("");
        } else {
            tv_fy_title.setText("Cloud Server Address");
            tv_net_commit.setText("");
        }

        et_net_inpupt.setText("http://");
        et_net_inpupt.setSelection(et_net_inpupt.getText().length());

        // The dialog cannot be cancelled, so this close icon is the only way out without
        // committing, and it also finishes the splash.
        iv_net_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                netDialog.dismiss();
                finish();
            }
        });
        iv_net_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing resets the field to the prefix rather than emptying it, with the cursor
                // again at the end.
                et_net_inpupt.setText("http://");
                et_net_inpupt.setSelection(et_net_inpupt.getText().length());
            }
        });
        tv_net_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String et_input = et_net_inpupt.getText().toString().trim();
                if ("".equals(et_input)) {
                    handler.sendEmptyMessage(5);
                    return;
                }

                if (et_input.endsWith("/")) {
                    baseNetUrl = et_input + "api/";
                } else {
                    baseNetUrl = et_input + "/api/";
                }

                // Online, the address is tested with a request; offline, a toast is shown and the
                // dialog stays open for another try.
                if (NetConn.isNetwork(SplashActivity.this)) {
                    try {
                        getMessageNoReadCount();
                    } catch (Exception e) {
                        handler.obtainMessage(5, "").sendToTarget();
                        DialogLoadingUtils.closeDialog();
                    }
                } else {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
                    return;
                }

            }
        });

        // Neither an outside touch nor the back key closes the dialog; only the commit and close
        // controls end it.
        netDialog.setCanceledOnTouchOutside(false);
        netDialog.setCancelable(false);
        netDialog.show();

    }

    @Override
    public void onClick(View v) {
        v.getId();

    }

    /**
     * Opens a loading dialog and posts the form field Mode=Android to baseNetUrl +
     * "FormulaSearch/Test" to check the typed address. Every failure posts what 5, which closes
     * that dialog.
     */
    private void getMessageNoReadCount() {
        DialogLoadingUtils.createLoadingDialog(this, "");
        final OkHttpClient client = CommonOkHttpClient.mOkHttpClient;
        RequestBody body = new FormBody.Builder().add("Mode", "Android").build();
        final Request request = new Request.Builder().url(baseNetUrl + "FormulaSearch/Test").post(body).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.obtainMessage(5, "").sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = "";
                // Only a 200 reply whose JSON has "IsSucess" true counts as success. A missing key
                // makes getBoolean throw JSONException, which also posts what 5.
                if (response.code() == 200) {
                    result = response.body().string();
                    try {
                        JSONObject jo = new JSONObject(result);
                        Boolean isSuccess = jo.getBoolean("IsSucess");
                        if (isSuccess) {
                            // The address must be saved before initSoft, because initSoft reads it
                            // back from the "baseUrl" preference.
                            PrefUtils.setString(SplashActivity.this, "baseUrl", baseNetUrl);
                            initSoft();
                        } else {
                            handler.obtainMessage(5, "").sendToTarget();
                        }

                    } catch (JSONException e) {
                        handler.obtainMessage(5, "").sendToTarget();
                    }

                } else {
                    // On a non-200 reply the body is closed without being read, which releases the
                    // connection.
                    response.close();
                    handler.obtainMessage(5, "").sendToTarget();
                }

            }
        });
    }

    //获取版本名
    public static String getVersionName(Context context) {

        // Stores the package info and version name in the static fields as well as returning the
        // name; if the package is not found, it shows a toast and returns an empty string.
        PackageManager packageManager = context.getPackageManager();
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
            version = packInfo.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
        }
        return "";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 1 is handled. When the first permission is granted and external
        // storage is mounted, it creates the download folder on a different external path than
        // initView's (no UserData segment) and the private language folder.
        switch (requestCode) {
            case 1:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        String sdpath = Environment.getExternalStorageDirectory() + "/";
                        String mSavePath = sdpath + "Sydara/APKDownload";
                        String languageSdPath = sdpath + "Sydara/Language";
                        String languagePath = getDir("userdata", Context.MODE_PRIVATE).getAbsolutePath() + "/UserData/language";
                        File file = new File(mSavePath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        File fileLanguage = new File(languagePath);
                        if (!fileLanguage.exists()) {
                            fileLanguage.mkdir();
                        }
                    }
                } else {
                    if (grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.show(UICommUtility.getTranslateControlValue("SplashPage", "Lbl_permission_missing", "Missing key permissions, not working properly"));
                    }
                }
                break;
        }
    }

    private void startSettingPage() {
        // The lowercased Build.BRAND picks a vendor permission screen for some brands; all other
        // devices get the standard app details page. Every path uses request code 300, so the
        // permission request is repeated on return.
        String sdkVersion = android.os.Build.VERSION.SDK;
        String model = android.os.Build.MODEL;
        String version = android.os.Build.VERSION.RELEASE;
        String brand = android.os.Build.BRAND;
        if (TextUtils.equals(brand.toLowerCase(), "redmi")
                || TextUtils.equals(brand.toLowerCase(), "")) {
            gotoMiuiPermission();
        } else if (TextUtils.equals(brand.toLowerCase(), "")) {
            gotoMeizuPermission();
        } else if (TextUtils.equals(brand.toLowerCase(), "")
                || TextUtils.equals(brand.toLowerCase(), "honor")) {
            gotoHuaweiPermission();
        } else {
            startActivityForResult(getAppDetailSettingIntent(), 300);
        }
    }

    /**
     * Tries two permission editor activity classes in turn; startActivityForResult throws
     * ActivityNotFoundException when no activity matches, and the last fallback is the standard
     * app details page.
     */
    private void gotoMiuiPermission() {
        try {
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            localIntent.putExtra("extra_pkgname", context.getPackageName());
            startActivityForResult(localIntent, 300);
        } catch (Exception e) {
            try {
                Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                localIntent.putExtra("extra_pkgname", context.getPackageName());
                startActivityForResult(localIntent, 300);
            } catch (Exception e1) { // 否则跳转到应用详情
                startActivityForResult(getAppDetailSettingIntent(), 300);
            }
        }
    }

    private void gotoMeizuPermission() {

        // If the vendor security action cannot be resolved, the thrown exception is logged and the
        // app details page is opened instead.
        try {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", "com.sydara.autopaint.phone.ui");
            startActivityForResult(intent, 300);
        } catch (Exception e) {
            e.printStackTrace();
            startActivityForResult(getAppDetailSettingIntent(), 300);
        }
    }

    private void gotoHuaweiPermission() {
        // Starts an explicit component for the vendor permission manager; if it cannot be started,
        // the app details page is opened instead.
        try {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("", "com.huawei.permissionmanager.ui.MainActivity");//华为权限管理
            intent.setComponent(comp);
            startActivityForResult(intent, 300);

        } catch (Exception e) {
            e.printStackTrace();
            startActivityForResult(getAppDetailSettingIntent(), 300);
        }
    }

    /**
     * From API 9 it uses the application details action with a "package:" URI naming this app; the
     * branch for API 8 and lower targets the old InstalledAppDetails activity. The two conditions
     * cover every SDK value.
     */
    private Intent getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        return localIntent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All settings screens return with code 300. After a 1 s delay permissions are requested
        // again whatever resultCode says, which restarts start-up if they are now granted.
        if (requestCode == 300) {//二次请求
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestPermisstion();
                }
            }, 1000);
        }
    }

    private List<String> downloadLangNameList = new ArrayList<>();
    private List<String> downloadLangCreatList = new ArrayList<>();

    /**
     * Common end point of start-up. It fills missing currency and separator defaults (the
     * separator is applied to LanguageLocal only when it was missing), resolves the display
     * language, saves the app flags and opens LoginActivity. If the local images are missing,
     * useAssertsCrs restores data first.
     */
    public void setLanguageInit() {
        String eCurrency = PrefUtils.getString(this, "default_currency", "");
        String eDot = PrefUtils.getString(this, "default_dot", "");
        String eUnit = PrefUtils.getString(this, "eUnit", "");

        if ("".equals(eCurrency)) {
            PrefUtils.setString(this, "default_currency", "$");
        }
        if ("".equals(eDot)) {
            PrefUtils.setString(this, "default_dot", ".");
            LanguageLocal.SetCurrentDot(".");
        }
        if ("".equals(eUnit)) {
            PrefUtils.setString(this, "default_unit", "");
        }

        // The saved language wins, and the system language is used when none is saved. A language
        // whose local file exists is stored and loaded; otherwise the stored value is replaced by
        // an empty one and UICommUtility starts without a language.
        InitLanguage = PrefUtils.getString(this, "default_language", "");
        if ("".equals(InitLanguage) || null == (InitLanguage)) {
            InitLanguage = SystemPhoneUtils.getSystemLanguage(this);
        }

        if (SystemPhoneUtils.isLocalLanguageExist(this, InitLanguage)) {
            PrefUtils.setString(this, "default_language", InitLanguage);
            UICommUtility.InitLanguage(this, InitLanguage);
        } else {
            PrefUtils.setString(this, "default_language", "");
            UICommUtility.InitLanguage(this, "");
        }

        // Navigation is delayed 100 ms and passes "isSplashCome" as the string "true". The splash
        // then finishes so it does not stay on the back stack.
        if (SystemPhoneUtils.isLocalImageSExist(context)) {
            if (saveDefaultXMLConfigs()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PrefUtils.setBoolean(context, "isCheckUpdate", true);//用于检查是否要升级
                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                        intent.putExtra("isSplashCome", "true");
                        RestartUtils.getInstance().setAppStatus(2);
                        startActivity(intent);
                        DialogLoadingUtils.closeDialog();
                        SplashActivity.this.finish();
                    }
                }, 100);
            } else {
                useAssertsCrs();
            }
        } else {
            useAssertsCrs();
        }
    }

    /**
     * Copies the app flags from ApplicationSetting into fields, then stores each one in
     * preferences. Any exception while reading resets every flag to its default, including those
     * already read, so the stored set never mixes read and default values. Every path returns
     * true.
     */
    public Boolean saveDefaultXMLConfigs() {
        mApplicationSetting = ApplicationSetting.Instance(context);
        try {
            IsHideNoPwdLogin = mApplicationSetting.getGeneral_App_IsHideNoPwdLogin();
            IsDefaultCloseWatermark = mApplicationSetting.getGeneral_App_IsDefaultCloseWatermark();
            AutoImageHeight = mApplicationSetting.getGeneral_App_AutoImageHeight();
            IsOpenVerificationCode = mApplicationSetting.getGeneral_App_IsOpenVerificationCode();
            IsOpenInvitationCode = mApplicationSetting.getGeneral_App_IsOpenInvitationCode();
            IsOpenShareFormula = mApplicationSetting.getGeneral_App_IsOpenShareFormula();
            IsShowFormulaDetailBaseInfo = mApplicationSetting.getGeneral_App_IsShowFormulaDetailBaseInfo();
            IsShowFormulaRGB = mApplicationSetting.getGeneral_App_IsShowFormulaRGB();
            IsOpenOemFormulaContent = mApplicationSetting.getGeneral_App_IsOpenOemFormulaContent();
            IsShowColorimeter = mApplicationSetting.getGeneral_App_IsShowColorimeter();
            IsShowRegister = mApplicationSetting.getGeneral_App_IsShowRegister();
            IsEnableBind = mApplicationSetting.getGeneral_App_IsEnableBind();
            IsOpenALPSPage = mApplicationSetting.getGeneral_App_IsOpenALPSPage();

            LockKey = mApplicationSetting.getGeneral_App_LockKey();
        } catch (Exception e) {
            // Defaults used when reading fails: image height "140", registration shown (true), and
            // every other flag false or empty.
            IsHideNoPwdLogin = false;
            IsDefaultCloseWatermark = false;
            IsShowFormulaRGB = false;
            IsOpenOemFormulaContent = false;
            IsOpenVerificationCode = false;
            AutoImageHeight = "140";
            IsOpenInvitationCode = false;
            IsOpenShareFormula = false;
            IsShowFormulaDetailBaseInfo = false;
            IsShowColorimeter = false;
            IsShowRegister = true;
            IsEnableBind = false;
            IsOpenALPSPage = false;
            LockKey = "";
        }

        // A null returned by a getter is replaced by that flag's default before it is written.
        if (null == IsHideNoPwdLogin || "".equals(IsHideNoPwdLogin)) {
            IsHideNoPwdLogin = false;
        }
        PrefUtils.setBoolean(context, "", IsHideNoPwdLogin);

        if (null == IsDefaultCloseWatermark || "".equals(IsDefaultCloseWatermark)) {
            IsDefaultCloseWatermark = false;
        }
        PrefUtils.setBoolean(context, "IsDefaultCloseWatermark", IsDefaultCloseWatermark);

        if (null == IsShowFormulaRGB || "".equals(IsShowFormulaRGB)) {
            IsShowFormulaRGB = false;
        }
        PrefUtils.setBoolean(context, "IsShowFormulaRGB", IsShowFormulaRGB);

        if (null == IsOpenOemFormulaContent || "".equals(IsOpenOemFormulaContent)) {
            IsOpenOemFormulaContent = false;
        }
        PrefUtils.setBoolean(context, "IsOpenOemFormulaContent", IsOpenOemFormulaContent);

        if (null == IsOpenVerificationCode || "".equals(IsOpenVerificationCode)) {
            IsOpenVerificationCode = false;
        }
        PrefUtils.setBoolean(context, "IsOpenVerificationCode", IsOpenVerificationCode);

        if (null == IsOpenInvitationCode || "".equals(IsOpenInvitationCode)) {
            IsOpenInvitationCode = false;
        }
        PrefUtils.setBoolean(context, "IsOpenInvitationCode", IsOpenInvitationCode);

        if (null == IsOpenShareFormula || "".equals(IsOpenShareFormula)) {
            IsOpenShareFormula = false;
        }
        PrefUtils.setBoolean(context, "IsOpenShareFormula", IsOpenShareFormula);

        if (null == IsShowFormulaDetailBaseInfo || "".equals(IsShowFormulaDetailBaseInfo)) {
            IsShowFormulaDetailBaseInfo = false;
        }
        PrefUtils.setBoolean(context, "IsShowFormulaDetailBaseInfo", IsShowFormulaDetailBaseInfo);

        // An empty height falls back to "140"; the height is stored as a string, not a boolean.
        if ("".equals(AutoImageHeight)) {
            AutoImageHeight = "140";
        }
        PrefUtils.setString(context, "AutoImageHeight", AutoImageHeight + "");

        if (null == IsShowColorimeter || "".equals(IsShowColorimeter)) {
            IsShowColorimeter = false;
        }
        PrefUtils.setBoolean(context, "IsShowColorimeter", IsShowColorimeter);

        // Registration is the one flag whose default is true.
        if (null == IsShowRegister || "".equals(IsShowRegister)) {
            IsShowRegister = true;
        }
        PrefUtils.setBoolean(context, "IsShowRegister", IsShowRegister);

        if (null == IsEnableBind || "".equals(IsEnableBind)) {
            IsEnableBind = false;
        }
        PrefUtils.setBoolean(context, "IsEnableBind", IsEnableBind);

        if (null == IsOpenALPSPage || "".equals(IsOpenALPSPage)) {
            IsOpenALPSPage = false;
        }
        PrefUtils.setBoolean(context, "", IsOpenALPSPage);

        if ("".equals(LockKey) || null == LockKey) {
            LockKey = "";
        }
        PrefUtils.setString(context, "LockKey", LockKey + "");

        return true;
    }

    /**
     * Fallback when the local images are missing. It runs the restore with no explicit file off
     * the main thread, then repeats the language resolution from setLanguageInit and opens
     * LoginActivity after 100 ms, without checking the images again.
     */
    private void useAssertsCrs() {
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... objects) {
                restoreDataBackup();
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);

                InitLanguage = PrefUtils.getString(SplashActivity.this, "default_language", "");
                if ("".equals(InitLanguage) || null == (InitLanguage)) {
                    InitLanguage = SystemPhoneUtils.getSystemLanguage(SplashActivity.this);
                }
                if (SystemPhoneUtils.isLocalLanguageExist(SplashActivity.this, InitLanguage)) {
                    PrefUtils.setString(SplashActivity.this, "default_language", InitLanguage);
                    UICommUtility.InitLanguage(SplashActivity.this, InitLanguage);
                } else {
                    PrefUtils.setString(SplashActivity.this, "default_language", "");
                    UICommUtility.InitLanguage(SplashActivity.this, "");
                }
                // Navigation happens only when the settings are saved.
                if (saveDefaultXMLConfigs()) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            PrefUtils.setBoolean(context, "isCheckUpdate", true);//用于检查是否要升级
                            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                            intent.putExtra("isSplashCome", "true");
                            RestartUtils.getInstance().setAppStatus(2);
                            startActivity(intent);
                            DialogLoadingUtils.closeDialog();
                            SplashActivity.this.finish();
                        }
                    }, 100);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Returns "1" when UserDataFileController reports a successful restore, "0" on failure or any
     * exception, and null when checkBackUpFile says the data already exists. Exceptions are
     * swallowed so start-up continues.
     */
    private String restoreDataBackup(File file) {
        if (!checkBackUpFile()) {
            boolean result = false;
            try {
                UserDataFileController dataRestore = new UserDataFileController();
                result = dataRestore.RestoreDataBackup(file, this);
            } catch (Exception e) {

            }

            return result ? "1" : "0";
        } else {
            return null;
        }
    }

    /**
     * Same rules as the file version, but passes null as the file, leaving the choice of source to
     * UserDataFileController.
     */
    private String restoreDataBackup() {
        if (!checkBackUpFile()) {
            boolean result = false;
            try {
                UserDataFileController dataRestore = new UserDataFileController();
                result = dataRestore.RestoreDataBackup(null, this);
            } catch (Exception e) {

            }
            return result ? "1" : "0";
        } else {
            return null;
        }
    }

    /**
     * A true result means "skip the restore". An empty or unreadable listing, or an exception,
     * gives false (restore). Two entries still give false; three or more give true. A userdata
     * path that is not a directory also gives true.
     */
    private boolean checkBackUpFile() {
        try {
            File fileB = getDir("userdata", Context.MODE_PRIVATE);
            if (null != fileB && fileB.isDirectory()) {
                File[] fileArrayB = fileB.listFiles();
                if (null == fileArrayB || fileArrayB.length == 0) {
                    return false;
                } else {
                    //文件数多于2个时视为已有数据，不再还原
                    return fileArrayB.length > 2;
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Copy of the "baseUrl" preference taken by initSoft; it is independent of baseNetUrl.
     */
    private String BaseUrl = "";

    /**
     * Posts Mode=Android to BaseUrl + IdeaApiService.SoftInit. On success it compares the data
     * package's modify time with the saved one and either loads languages or downloads the
     * package. Failure branches wait 1 s and call setErrorLocalSetting.
     */
    private void initSoft() {
        BaseUrl = PrefUtils.getString(context, "baseUrl", "");
        final OkHttpClient client = CommonOkHttpClient.mOkHttpClient;
        RequestBody body = new FormBody.Builder().add("Mode", "Android").build();
        final Request request = new Request.Builder().url(BaseUrl + IdeaApiService.SoftInit).post(body).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setErrorLocalSetting();
                    }
                }, 1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result = "";
                if (response.code() == 200) {
                    result = response.body().string();
                    // A 200 reply that contains "<html" is a web page, not the expected JSON, so
                    // it is treated as a failure.
                    if (result.contains("<html")) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setErrorLocalSetting();
                            }
                        }, 1000);
                        return;
                    }
                    Gson gson = new Gson();
                    try {
                        softInitBean = gson.fromJson(result, SoftInitBean.class);
                    } catch (JsonSyntaxException e) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setErrorLocalSetting();
                            }
                        }, 1000);
                        return;
                    }

                    // Parsing runs on the OkHttp callback thread. Only IsSucess true with a data
                    // package leads to a download or to the language step; the other branches take
                    // the delayed fallback.
                    if (softInitBean.isIsSucess()) {

                        if (null != softInitBean.getCrsModel()) {
                            //保存的更新时间与接口返回的一致时无需重新下载
                            if (PrefUtils.getString(context, softInitBean.getCrsModel().getLngName(), "").equals(softInitBean.getCrsModel().getModifyTime())) {
                                setLanguageInit();
                            } else {
                                try {
                                    // The download runs on a new thread. Glide's disk cache is
                                    // cleared first, and clearImageDiskCache clears it directly
                                    // because this is not the main thread.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            clearImageDiskCache();
                                            downAsynFile(softInitBean.getCrsModel().getLngName(), 0);
                                        }
                                    }).start();
                                } catch (Exception e) {

                                }
                            }
                        } else {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setErrorLocalSetting();
                                }
                            }, 1000);
                        }

                        // The alias and source flags are stored as booleans, true when the value
                        // is "1" and false otherwise.
                        if (null != softInitBean) {
                            String IsShowAlias = softInitBean.getIsShowAlias();
                            String IsShowSource = softInitBean.getIsShowSource();
                            IsShowAlias = "1";
                            IsShowSource = "1";
                            if ("1".equals(IsShowAlias)) {
                                PrefUtils.setBoolean(context, "IsShowAlias", true);
                            } else {
                                PrefUtils.setBoolean(context, "IsShowAlias", false);
                            }

                            if ("1".equals(IsShowSource)) {
                                PrefUtils.setBoolean(context, "IsShowSource", true);
                            } else {
                                PrefUtils.setBoolean(context, "IsShowSource", false);
                            }
                        }
                    } else {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setErrorLocalSetting();
                            }
                        }, 1000);
                    }
                } else {
                    // A non-200 reply has its body closed before the delayed fallback.
                    response.close();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setErrorLocalSetting();
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Local-only fallback: it continues with the language step and closes any loading dialog left
     * open by the address check.
     */
    public void setErrorLocalSetting() {
        setLanguageInit();
        DialogLoadingUtils.closeDialog();
    }

    private void downAsynFile(final String name, final int num) {
        String downLoadBaseUrl = baseNetUrl.replace("api/", "");
        final String url = downLoadBaseUrl + "userdata/crs/" + name;
        final OkHttpClient client = CommonOkHttpClient.mOkHttpClient;
        final Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed download skips the data refresh and finishes start-up with the existing
                // local data.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setLanguageInit();
                        DialogLoadingUtils.closeDialog();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream inputStream = response.body().byteStream();
                FileOutputStream fileOutputStream = null;
                try {
                    // An error reply is not the data file: it goes the way of a failed download.
                    if (response.code() != 200) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The name comes from the server reply, so it is resolved inside
                    // backupPackagePath; a rejected name throws IOException and takes the same
                    // path as a failed download.
                    fileOutputStream = new FileOutputStream(resolveInBackupDir(name));
                    // Copies the body in chunks of at most 2048 bytes until read returns -1.
                    byte[] buffer = new byte[2048];
                    int len = 0;
                    while ((len = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                    fileOutputStream.flush();
                } catch (IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setLanguageInit();
                            DialogLoadingUtils.closeDialog();
                        }
                    });
                    return;
                }
                // The modify time is recorded only after the file is written, so a failed download
                // is tried again on the next start; initData then restores from the backup
                // directory.
                PrefUtils.setString(context, softInitBean.getCrsModel().getLngName(), softInitBean.getCrsModel().getModifyTime());
                //初始化数据
                initData();
            }
        });
    }

    /**
     * Both paths are made canonical, which removes "." and ".." and resolves links, and the target
     * must lie strictly under the base. With base "/b", "x.crs" gives "/b/x.crs" and passes,
     * "../x.crs" gives "/x.crs" and throws, and "." gives "/b", which also throws because the
     * separator is required after the base.
     */
    private File resolveInBackupDir(String name) throws IOException {
        File base = new File(backupPackagePath).getCanonicalFile();
        File target = new File(base, name).getCanonicalFile();
        if (!target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    /**
     * Glide requires clearDiskCache to run off the main thread, so a call from the main thread
     * starts a worker thread and returns at once, while a call from any other thread clears the
     * cache before returning. Errors are only logged.
     */
    public void clearImageDiskCache() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(MyApplication.getAppContext()).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(MyApplication.getAppContext()).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
