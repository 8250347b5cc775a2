package com.sydara.autopaint.phone.reduced.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sydara.autopaint.phone.http.CommonOkHttpClient;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.ExceptionAnalysis;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据管理
 */
public class DataManagerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Data management screen with five entries: price, customer, manufacturer, car model and color
     * code. Each entry opens its own management activity.
     */
    private static String TAG = DataManagerActivity.class.getSimpleName();
    private TextView tv_datamanager_price;  //制价
    private TextView tv_datamanager_customer;  //客户
    private TextView tv_datamanager_maker;  //厂家
    private TextView tv_datamanager_auto;  //车型
    private TextView tv_datamanager_colorcode;  //色标

    /**
     * Uses the shared client from CommonOkHttpClient, so requests from this screen use the same
     * connection pool and settings as the rest of the app.
     */
    private OkHttpClient client = CommonOkHttpClient.mOkHttpClient;


    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_datamanager);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // FLAG_TRANSLUCENT_NAVIGATION exists only from KITKAT (API 19), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // A toolbar failure is reported through ExceptionAnalysis and does not stop the entries
        // below from being bound.
        try{
            //1.绑定 layout 里面的 Toolbar
            setSupportActionBar(initToolbar());

            // The third argument is the English fallback used when no translation is found.
            String Lbl_bottom04 = UICommUtility.getTranslateControlValue("MainActivity",
                    "Lbl_bottom04", "Data management");
            setTitleName(Lbl_bottom04);
            //显示返回按钮
            setTitleBack(true,0);
        }catch (Exception ex){
            ExceptionAnalysis.ShowException(ex,DataManagerActivity.this,"initToolbarError");
        }
        // These lookups rely on setRootView having already set activity_datamanager as the content
        // view. Otherwise findViewById returns null and the setOnClickListener calls below throw.
        tv_datamanager_price = (TextView) findViewById(R.id.tv_datamanager_price);
        tv_datamanager_customer = (TextView) findViewById(R.id.tv_datamanager_customer);
        tv_datamanager_maker = (TextView) findViewById(R.id.tv_datamanager_maker);
        tv_datamanager_auto = (TextView) findViewById(R.id.tv_datamanager_auto);
        tv_datamanager_colorcode = (TextView) findViewById(R.id.tv_datamanager_colorcode);

        // All five entries share this activity as their listener, and onClick tells them apart by
        // view id.
        tv_datamanager_price.setOnClickListener(this);
        tv_datamanager_customer.setOnClickListener(this);
        tv_datamanager_maker.setOnClickListener(this);
        tv_datamanager_auto.setOnClickListener(this);
        tv_datamanager_colorcode.setOnClickListener(this);

        tv_datamanager_price.setText(UICommUtility.getTranslateControlValue("CommonLabel",
                "Lbl_price_manage", "Price manage"));
        tv_datamanager_customer.setText(UICommUtility.getTranslateControlValue("CommonLabel",
                "Lbl_searchlist_customer", "Customer"));
        tv_datamanager_maker.setText(UICommUtility.getTranslateControlValue("CommonLabel",
                "Lbl_searchlist_maker", "Manufacturer"));
        tv_datamanager_auto.setText(UICommUtility.getTranslateControlValue("CommonLabel",
                "Lbl_searchlist_auto", "Car model"));
        tv_datamanager_colorcode.setText(UICommUtility.getTranslateControlValue("CommonLabel",
                "Lbl_searchlist_standart", "Color code"));


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_click:
                finish();
                // The transition override is called right after finish so that it applies to this
                // closing animation.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_setting_change_user:
                Intent intent2 = new Intent(this, LoginActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_setting_modify_psw:
                // The user counts as logged in only when UserId is non-null, not "0" and not
                // empty. Otherwise the login screen opens instead.
                if (UserId != null && !"0".equals(UserId) && !"".equals(UserId)) {
                    Intent pwdIntent = new Intent(this, ModifyPwdActivity.class);
                    startActivity(pwdIntent);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.tv_setting_net:
                Intent intent = new Intent(this, SetttingNetActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_datamanager_price:
                //制价
                startActivity(new Intent(this, ManagerPriceActivity.class));
                break;
            case R.id.tv_datamanager_customer:
                //客户管理
                startActivity(new Intent(this, ManagerCustomerActivity.class));
                break;
            case R.id.tv_datamanager_maker:
                //厂家管理
                startActivity(new Intent(this, ManagerMakerActivity.class));
                break;
            case R.id.tv_datamanager_auto:
                //车型管理
                startActivity(new Intent(this, ManagerAutoActivity.class));
                break;
            case R.id.tv_datamanager_colorcode:
                //色标管理
                startActivity(new Intent(this, ManagerStandardCodeActivity.class));
                break;
        }
    }

    private void getMessageNoReadCount() {

        // Without a network connection, nothing is sent and only a toast is shown, so the handler
        // gets no message.
        if (NetConn.isNetwork(mContext)) {
            // UserId, Mode, SID and ModeUniqueId must all be non-null, because OkHttp rejects null
            // form values.
            RequestBody formBody = new FormBody.Builder()
                    .add("UserId", UserId)
                    .add("Mode", Mode)
                    .add("SID", SID)
                    .add("ModeUniqueId", ModeUniqueId)
                    .build();
            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.GetMessageCount)
                    .post(formBody)
                    .build();
            Call call = client.newCall(request);
            // The callbacks run on an OkHttp worker thread, so results are passed to the handler
            // instead of touching views directly.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Every outcome posts what 5. Failures of any kind post an empty string.
                    handler.obtainMessage(5, "").sendToTarget();
                    DialogLoadingUtils.closeDialog();
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (response.code() == 200) {
                        // The body can be read only once, so it is kept in result and parsed from
                        // there.
                        String result = response.body().string();

                        try {
                            // The key is read exactly as "IsSucess". A missing key or bad JSON
                            // throws JSONException, which is handled as an empty result.
                            Boolean isSuccess = new JSONObject(result).getBoolean("IsSucess");
                            String Data = new JSONObject(result).getString("Data");
                            if (isSuccess) {
                                if (Data == null) {
                                    handler.obtainMessage(5, "").sendToTarget();
                                } else {
                                    handler.obtainMessage(5, Data).sendToTarget();
                                }
                            } else {
                                //获取推送总信息数失败
                                handler.obtainMessage(5, "").sendToTarget();
                            }

                        } catch (JSONException e) {
                            handler.obtainMessage(5, "").sendToTarget();
                        }

                    } else {
                        response.close();
                        //获取推送总信息数失败
                        handler.obtainMessage(5, "").sendToTarget();
                    }
                }
            });
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel",
                    "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    /**
     * The handler is created on the main thread, so handleMessage runs on the UI thread. Only what
     * 4 is acted on, and it opens ColorFormulaActivity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 4:
                    Intent detialIntent = new Intent(DataManagerActivity.this, ColorFormulaActivity.class);
                    startActivity(detialIntent);
                    break;
            }
        }
    };
}
