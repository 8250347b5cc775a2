/*
 * Runs the sign-up screen. initView reads two preference flags that show or hide the
 * verification-code and invitation-code rows, binds the inputs and sets every click listener. The
 * register button checks the fields and calls Register. The obtain button checks the name field
 * against phone_p and calls SendValidCode. Both methods post a form through OkHttp's enqueue and
 * turn the JSON reply into a message code for mHandler, which shows a translated toast and, when
 * registration succeeds, opens LoginActivity. The isRegisterCome and yaoqing_code preference keys
 * carry a scanned invitation code back from the camera page, and onResume picks it up; TimeCount
 * locks the obtain button for 60 seconds after a code is sent.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.CameraUtils;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.StatusBarUtil;
import com.sydara.autopaint.phone.utils.ToastUtils;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Uses mContext, client, BaseUrl, Mode and ModeUniqueId inherited from BaseActivity. Each click
 * copies the input texts into the register* string fields, so Register and SendValidCode always
 * send the values from the latest click rather than reading the EditTexts themselves.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "RegisterActivity";
    private TextView tv_tologin_click;
    private TextView tv_register_click;
    private EditText et_register_name;
    private EditText et_register_pwd;
    private EditText et_register_yaoqing;
    private EditText et_register_yzm;
    private ImageView iv_yqm_scan;
    private TextView tv_get_yzm;
    private EditText et_register_shop_address;
    private EditText et_register_real_name;
    private EditText et_register_remake;

    /**
     * Stays null unless verification codes are on, because onResume only builds it in that case.
     * SendValidCode starts it once the server accepts a code request, and onDestroy cancels it.
     */
    private TimeCount time;

    //注册名称、密码
    private String registerName;
    private String registerPwd;
    private String registerPhone;

    //注册邀请码、验证码
    private String registerPwdAgain;
    private String registerValidCode;
    private String registerYaoqingCode;

    //注册单位、门店编号
    private String registerOrganizationName;
    private String registerShopCode;

    private String registerShopAddress;
    private String registerRealName;
    private String registerRemake;
    private CheckBox cb_accord;
    private TextView tv_accord_click;

    private TextView tv_nopwd_login;
    private TextView tv_tip_login;
    private LinearLayout rl_querypage_content;
    private ImageView iv_pwd_state;
    /**
     * Starts false to match the masked password input type set in initView; the eye icon flips it
     * on each click.
     */
    private boolean isPwdVisible = false;
    private FrameLayout fl_regist_yaoqing_content;
    private FrameLayout fl_regist_yzm_content;
    /**
     * Both are read once in initView from preferences, defaulting to false. They decide which rows
     * are visible, which checks the register click runs and whether Register fills Phone and
     * ValideCode. They are boxed Booleans unboxed in if statements, so initView must set them
     * before anything tests them.
     */
    private Boolean IsOpenVerificationCode;
    private Boolean IsOpenInvitationCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        StatusBarUtil.drawableStatusBar(this, R.color.colorPrimaryDark);
        initView();
    }

    /**
     * True while a trip to the camera page was started from this screen. It is mirrored in the
     * isRegisterCome preference so that onResume can tell whether a stored scan result belongs in
     * the invitation field.
     */
    private boolean isRegisterCome =false;

    @Override
    public void onResume() {
        super.onResume();

        // IsOpenVerificationCode is set in initView, which runs from onCreate before the first
        // onResume, so it is never null here. The 60-second, 1-second-tick timer is made on the
        // first resume and kept, so onDestroy cancels the one that runs.
        if(IsOpenVerificationCode && time == null){
            time = new TimeCount(60000, 1000);
        }
        //获取扫描后的条形码
        isRegisterCome = PrefUtils.getBoolean(mContext, "isRegisterCome", false);
        // An empty default means no scan result, so the field is filled only when both the flag is
        // set and a code is stored. For example, flag true and code "A1" puts "A1" in the
        // invitation field with the cursor after it.
        String yaoqingCodeString = PrefUtils.getString(mContext, "yaoqing_code", "");
        //如果从扫描界面回来的，设置到注册界面
        if(isRegisterCome && !"".equals(yaoqingCodeString)){
            if(et_register_yaoqing != null){
                et_register_yaoqing.setText(yaoqingCodeString);
                et_register_yaoqing.setSelection(et_register_yaoqing.getText().toString().length());
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Clearing yaoqing_code and isRegisterCome before anything else keeps a scan result left from
     * an earlier visit out of the invitation field when the screen first resumes. The two flags
     * are then read so the rows can be shown or hidden.
     */
    private void initView() {
        //首先再置空一  扫描后的条形码
        PrefUtils.setString(this, "yaoqing_code", "");
        PrefUtils.setBoolean(mContext, "isRegisterCome", false);

        IsOpenVerificationCode = PrefUtils.getBoolean(mContext, "IsOpenVerificationCode",false);
        IsOpenInvitationCode = PrefUtils.getBoolean(mContext, "IsOpenInvitationCode",false);

        et_register_name = (EditText) findViewById(R.id.et_register_name);
        et_register_pwd = (EditText) findViewById(R.id.et_register_pwd);
        et_register_yaoqing = (EditText) findViewById(R.id.et_register_yaoqing);
        et_register_shop_address = (EditText) findViewById(R.id.et_register_shop_address);
        et_register_real_name = (EditText) findViewById(R.id.et_register_real_name);
        et_register_remake = (EditText) findViewById(R.id.et_register_remake);
        et_register_yzm = (EditText) findViewById(R.id.et_register_yzm);
        tv_get_yzm = (TextView) findViewById(R.id.tv_get_yzm);
        tv_accord_click = (TextView) findViewById(R.id.tv_accord_click);
        cb_accord = (CheckBox) findViewById(R.id.cb_accord);
        iv_pwd_state = (ImageView) findViewById(R.id.iv_pwd_state);
        iv_yqm_scan = (ImageView) findViewById(R.id.iv_yqm_scan);

        // Underlines the agreement text so it reads as a link; anti-aliasing is set on the same
        // Paint object.
        tv_accord_click.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_accord_click.getPaint().setAntiAlias(true);

        fl_regist_yaoqing_content = (FrameLayout)findViewById(R.id.fl_regist_yaoqing_content);
        fl_regist_yzm_content = (FrameLayout)findViewById(R.id.fl_regist_yzm_content);

        if(IsOpenVerificationCode){
            fl_regist_yzm_content.setVisibility(View.VISIBLE);
        } else {
            fl_regist_yzm_content.setVisibility(View.GONE);
        }
        //根基邀请码是否开启设置显示隐藏
        if(IsOpenInvitationCode){
            fl_regist_yaoqing_content.setVisibility(View.VISIBLE);
        } else {
            fl_regist_yaoqing_content.setVisibility(View.GONE);
        }
        rl_querypage_content = (LinearLayout) findViewById(R.id.rl_querypage_content);
        // Paints the whole window behind the content white, not just the content layout.
        rl_querypage_content.getRootView().setBackgroundColor(this.getResources().getColor(R.color.white));

        tv_tologin_click = (TextView) findViewById(R.id.tv_tologin_click);
        tv_register_click = (TextView) findViewById(R.id.tv_register_click);
        tv_tip_login = (TextView) findViewById(R.id.tv_tip_login);

        //设置Et的文本类型（密码类型）
        et_register_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // A password input type switches the EditText to a monospace face, so the default typeface
        // is set back to keep the hint and text in the normal font.
        et_register_pwd.setTypeface(Typeface.DEFAULT);

        setSupportActionBar(initToolbar());
        // The same translation key pair labels both the title bar and the register button, so the
        // two always match.
        setTitleName(UICommUtility.getTranslateControlValue("RegisterActivity", "Lbl_btn_register", "Register"));

        tv_register_click.setText(UICommUtility.getTranslateControlValue("RegisterActivity", "Lbl_btn_register", "Register"));
        tv_accord_click.setText(UICommUtility.getTranslateControlValue("RegisterActivity", "Lbl_register_protocol", "User Agreement and Privacy Statement"));
        tv_tologin_click.setText(UICommUtility.getTranslateControlValue("LoginActivity", "Lbl_btn_Login", "Login"));
        tv_tip_login.setText(UICommUtility.getTranslateControlValue("RegisterActivity", "Lbl_HasUser", "Have account,immediately "));

        //显示 返回键
        setTitleBack(true,0);

        //跳转登录界面
        tv_tologin_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login opens without finishing this screen, so pressing back from login returns
                // here with the form as it was.
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
            }
        });

        //请求注册接口
        tv_register_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: network, agreement box, empty name, empty password,
                // then the verification code when enabled, then the invitation code when enabled.
                // The first failed check shows a toast or reddens the agreement link and stops.
                // Example: box ticked, name "abc", password blank shows the VP000025 toast and
                // sends nothing.
                if (NetConn.isNetwork(mContext)) {
                    // Every value is trimmed, so a field holding only spaces counts as empty.
                    registerName = et_register_name.getText().toString().trim();
                    registerPwd = et_register_pwd.getText().toString().trim();
                    registerValidCode = et_register_yzm.getText().toString().trim();
                    registerYaoqingCode = et_register_yaoqing.getText().toString().trim();
                    registerShopAddress = et_register_shop_address.getText().toString().trim();
                    registerRealName = et_register_real_name.getText().toString().trim();
                    registerRemake = et_register_remake.getText().toString().trim();

                    //未勾选用户协议时标红提示
                    if(!cb_accord.isChecked()){
                        // The red color stays until the check box is clicked, because its listener
                        // sets the text back to #333333.
                        tv_accord_click.setTextColor(Color.parseColor("#ff0000"));
                        return;
                    }
                    if ("".equals(registerName)) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000026", "User name is empty"));
                    } else if ("".equals(registerPwd)) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000025", "Password is empty"));
                    }//如果支持验证码验证
                    else {
                        // When codes are on, the name field is also the phone number that Register
                        // sends as Phone, so the empty check uses the telephone message.
                        if(IsOpenVerificationCode){
                            if ("".equals(registerName)) {
                                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000056", "Telephone number couldn't be empty"));
                                return;
                            } else if ("".equals(registerValidCode)) {
                                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000057", "Verification code couldn't be empty"));
                                return;
                            }
                        }
                        // The invitation code is required only while its row is visible; otherwise
                        // whatever is in the hidden field, normally empty, is sent.
                        if (IsOpenInvitationCode && "".equals(registerYaoqingCode)) {
                            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000058", "Invitation code couldn't be empty"));
                            return;
                        } else if (!cb_accord.isChecked()) {
                            tv_accord_click.setTextColor(Color.parseColor("#ff0000"));
                            return;
                        }
                        // Only exceptions thrown while building or enqueueing the request are
                        // caught here and shown as a generic failure. Server replies and network
                        // errors arrive later through mHandler.
                        try {
                            Register();
                        } catch (Exception e) {
                            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_search_data_empty", "Failed to get data"));
                        }
                    }
                } else {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
                }
            }
        });

        //发送验证码并等待输入
        tv_get_yzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name field matters for a code request. It must be non-empty and match
                // phone_p before anything is sent.
                if (NetConn.isNetwork(mContext)) {
                    registerName = et_register_name.getText().toString().trim();
                    registerPwd = et_register_pwd.getText().toString().trim();
                    if ("".equals(registerName)) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000056", "Telephone number couldn't be empty"));
                        return;
                    } else {
                        // The pattern is compiled again on each click. A failed match shows
                        // VP000055 and sends nothing.
                        Pattern p_vallidate_code = Pattern.compile(phone_p);
                        Matcher m = p_vallidate_code.matcher(registerName);
                        if (m.matches()) {
                            try {
                                SendValidCode();
                            } catch (Exception e) {
                                ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_search_data_empty", "Failed to get data"));
                            }
                        } else {
                            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000055", "Pls. input correct telephone number"));
                            return;
                        }
                    }
                } else {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
                }
            }
        });

        iv_pwd_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first, so its new value picks the transformation.
                // HideReturnsTransformationMethod shows plain text, PasswordTransformationMethod
                // masks it, and the icon changes to match.
                isPwdVisible = !isPwdVisible;
                if(isPwdVisible){
                    et_register_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_pwd_state.setImageResource(R.drawable.btn_open_your_eyes);
                }else{
                    et_register_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_pwd_state.setImageResource(R.drawable.btn_closed_eyes);
                }
                // Puts the cursor back at the end of the text after the transformation changes, so
                // typing carries on after the existing characters.
                et_register_pwd.setSelection(et_register_pwd.getText().toString().length());
            }
        });

        iv_yqm_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the flag both in memory and in preferences before leaving, because onResume
                // rereads it from preferences when the camera page returns.
                isRegisterCome = true;
                PrefUtils.setBoolean(mContext, "isRegisterCome",isRegisterCome);
                CameraUtils.skipCameraPage(RegisterActivity.this);
            }
        });

        //用户协议和隐私声明
        tv_accord_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AccordActivity.class);
                startActivity(intent);
            }
        });


        // Any click, whether it checks or unchecks the box, restores the link's normal color. The
        // checked state itself is only read when register is pressed.
        cb_accord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_accord_click.setTextColor(Color.parseColor("#333333"));
            }
        });

        initLanguage();
    }

    /**
     * Sets the translated hints and the obtain label. It runs at the end of initView, after every
     * view it touches is bound.
     */
    private void initLanguage() {
        et_register_name.setHint(UICommUtility.getTranslateControlValue("RegisterActivity", "Lbl_register_hint_userorphone" , "Username/Telephone"));
        et_register_pwd.setHint(UICommUtility.getTranslateControlValue("RegisterActivity", "Lbl_register_hint_pwd", "Pls. input password"));
        et_register_yaoqing.setHint(UICommUtility.getTranslateControlValue("RegisterActivity", "Lbl_register_hint_invitation_code", "Invitation Code"));
        et_register_yzm.setHint(UICommUtility.getTranslateControlValue("RegisterActivity", "Lbl_register_hint_verification_code", "Pls. input verification code"));
        et_register_shop_address.setHint(UICommUtility.getTranslateControlValue("RegisterActivity", "Lbl_register_hint_shop_address", "Shop Address"));
        et_register_real_name.setHint(UICommUtility.getTranslateControlValue("RegisterActivity", "Lbl_register_hint_name", "Name"));
        et_register_remake.setHint(UICommUtility.getTranslateControlValue("RegisterActivity", "Lbl_register_hint_remark", "Remark"));
        tv_get_yzm.setText(UICommUtility.getTranslateControlValue("RegisterActivity", "Lbl_register_hint_get", "Obtain"));
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from changing the obtain button after the
        // screen is gone.
        super.onDestroy();
        if (time != null) {
            time.cancel();
        }
        // Later scans (home, query screens) are no longer for this screen's invitation code.
        PrefUtils.setBoolean(mContext, "isRegisterCome", false);
    }

    /**
     * Built in onResume with 60000 ms in 1000 ms steps. Each tick disables the obtain button and
     * shows the whole seconds left. onFinish restores the translated label and enables the button
     * again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,触发等待的时间间隔
        }

        @Override
        public void onFinish() {//完成时
            tv_get_yzm.setText(UICommUtility.getTranslateControlValue("RegisterActivity", "Lbl_register_hint_get", "Obtain"));
            tv_get_yzm.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程时
            tv_get_yzm.setEnabled(false);//防止重复点击
            // Integer division drops the fraction, so 59400 ms left shows "59s".
            tv_get_yzm.setText(millisUntilFinished / 1000 + "s");
        }
    }

    /**
     * 发送验证码
     */
    private void SendValidCode() {
        // Posts UserId 0, SID -1 and Type 0, and sends the name field as both UserName and Phone.
        // The loading dialog is closed in both callbacks, success only starts the countdown, and
        // every failure path sends message 4.
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            RequestBody body = new FormBody.Builder()
                    .add("UserId", "0")
                    .add("Mode", Mode)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("SID", "-1")
                    .add("UserName", registerName)
                    .add("Phone", registerName)
                    .add("Type", "0")
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.SendValidCode)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    DialogLoadingUtils.closeDialog();
                    // The empty message has a null obj, so the handler falls through to the
                    // generic VP000066 send-failure toast.
                    mHandler.sendEmptyMessage(4);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    DialogLoadingUtils.closeDialog();
                    if (response.code() == 200) {
                        // Reading the body with string() also closes it, so only the non-200
                        // branch needs to close the response itself.
                        String result = response.body().string();
                        try {
                            Boolean IsSucess = new JSONObject(result).getBoolean("IsSucess");
                            String ErrorCode = new JSONObject(result).getString("ErrorCode");
                            String ErrorMsg = new JSONObject(result).getString("ErrorMsg");
                            if (IsSucess) {
                                // Same rule as Register: IsSucess with a real ErrorCode is a
                                // failure shown through message 4. With an empty or "null" code
                                // the countdown starts. IsSucess false and JSON errors are also
                                // shown through message 4.
                                if (!"".equals(ErrorCode) && ErrorCode != null && !"null".equals(ErrorCode)) {
                                    mHandler.obtainMessage(4,ErrorCode).sendToTarget();
                                } else {
                                    time.start();
                                }
                            } else {
                                mHandler.obtainMessage(4, ErrorCode).sendToTarget();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(4);
                        }
                    } else {
                        // Closing the unread response releases its connection before the failure
                        // is reported.
                        response.close();
                        mHandler.sendEmptyMessage(4);
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread. The OkHttp callbacks send messages here, so the toasts and navigation they
     * trigger run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1 means registered, 2 is a network or HTTP failure, 3 carries a registration
            // ErrorCode, 4 carries an ErrorCode from sending the verification code. SendValidCode
            // reports its failures as 4.
            switch (msg.what) {
                case 1:
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000020", "Registered"));
                    // Opens login and finishes this screen, so back from login does not return to
                    // the filled-in form.
                    startActivity(new Intent(mContext, LoginActivity.class));
                    finish();
                    break;
                case 2:
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000023", "Registration failed"));
                    break;
                case 3:
                    // Each known code maps to its own translation key, with English text given
                    // alongside. Any other code, including null, falls back to VP000023.
                    String errorCode = (String) msg.obj;
                    if ("V8802002".equals(errorCode)) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("V8802002", "Incorrect verification code"));
                    } else if ("V8802001".equals(errorCode)) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("V8802001", "Verification code timeout"));
                    } else if ("V8801412".equals(errorCode)) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("V8801412", "This user already exists"));
                    } else if ("V8802004".equals(errorCode)) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("V8802004", "Telephone number already exists"));
                    } else if ("V8805004".equals(errorCode)) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("V8805004", "Failed to register"));
                    } else if ("V8801415".equals(errorCode)) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("V8801415", "Invitation code doesn't exist"));
                    } else if ("V8801417".equals(errorCode)) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("V8801417", "Invalid invitation code"));
                    } else if ("V8900002".equals(errorCode)) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("V8900002", "Registration failed, the number of users has reached the maximum number of authorizations!"));
                    } else {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000023", "Registration failed"));
                    }
                    break;
                case 4:
                    // Maps the same codes as case 3 except V8900002 and falls back to VP000066.
                    // The null obj from an empty message 4 also ends in that fallback.
                    String verifyError = (String) msg.obj;
                    if ("V8802002".equals(verifyError)) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("V8802002", "Incorrect verification code"));
                    } else if ("V8802001".equals(verifyError)) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("V8802001", "Verification code timeout"));
                    } else if ("V8801412".equals(verifyError)) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("V8801412", "This user already exists"));
                    } else if ("V8802004".equals(verifyError)) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("V8802004", "Telephone number already exists"));
                    } else if ("V8805004".equals(verifyError)) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("V8805004", "Failed to register"));
                    } else if ("V8801415".equals(verifyError)) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("V8801415", "Invitation code doesn't exist"));
                    }else if ("V8801417".equals(verifyError)) {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("V8801417", "Invalid invitation code"));
                    }
                    else {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000066", "Failed to send. Pls. try again later"));
                    }
                    break;
            }
        }

    };

    /**
     * 注册请求
     */
    private void Register() {
        // Sends the values copied on the last register click. HTTP 200 replies are parsed; network
        // failures and other status codes become message 2. Server results become message 1 on
        // success or message 3 with the error code.
        if (NetConn.isNetwork(mContext)) {
            DialogLoadingUtils.createLoadingDialog(this, "");
            // ShopCode and OrganizationName are always empty. Phone and ValideCode are filled only
            // when verification codes are on. InvitationCode, Address, Remark and TrueName go as
            // typed, empty when left blank.
            RequestBody body = new FormBody.Builder()
                    .add("UserId", "0")
                    .add("Mode", Mode)
                    .add("ModeUniqueId", ModeUniqueId)
                    .add("SID", "-1")
                    .add("UserName", registerName)
                    .add("Password", registerPwd)
                    .add("ShopCode", "")
                    .add("OrganizationName","")
                    .add("Phone", IsOpenVerificationCode?registerName:"")
                    .add("ValideCode", IsOpenVerificationCode?registerValidCode:"")
                    .add("Type", "0")
                    .add("InvitationCode", registerYaoqingCode)
                    .add("Address", registerShopAddress)
                    .add("Remark", registerRemake)
                    .add("TrueName", registerRealName)
                    .build();

            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.RegisterUser)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    DialogLoadingUtils.closeDialog();
                    // A connection failure reaches the handler as message 2, which shows the
                    // generic registration-failed toast.
                    mHandler.sendEmptyMessage(2);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    DialogLoadingUtils.closeDialog();
                    // As in SendValidCode, only HTTP 200 is parsed. Parse errors are reported as
                    // message 2.
                    if (response.code() == 200) {
                        String result = response.body().string();

                        try {
                            JSONObject jb = new JSONObject(result);
                            Boolean IsSucess = jb.getBoolean("IsSucess");
                            String ErrorCode = jb.getString("ErrorCode");
                            if (IsSucess) {
                                // A JSON null ErrorCode comes back from org.json's getString as
                                // the text "null", so "null", "" and a missing value all count as
                                // no error. Only then does IsSucess mean success; any other code
                                // is passed to message 3. When IsSucess is false, the code goes
                                // to message 3 as well.
                                if (!"null".equals(ErrorCode) && ErrorCode != null && !"".equals(ErrorCode)) {
                                    mHandler.obtainMessage(3, ErrorCode).sendToTarget();
                                } else {
                                    mHandler.sendEmptyMessage(1);
                                }
                            } else {
                                mHandler.obtainMessage(3, ErrorCode).sendToTarget();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(2);
                        }
                    } else {
                        // Closes the unread response before reporting the non-200 status as
                        // message 2.
                        response.close();
                        mHandler.sendEmptyMessage(2);
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }

    }

    /**
     * Matches eleven digits anchored at both ends: a three-digit prefix from the listed groups,
     * then eight more digits. Example: "19912345678" passes through 19[89] followed by 12345678,
     * and "12012345678" fails because no group starts with 12.
     */
    private String phone_p = "^(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$";
}
