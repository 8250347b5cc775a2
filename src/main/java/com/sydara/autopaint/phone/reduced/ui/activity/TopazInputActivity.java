/*
 * Lets the user type the IP address of a device, check it, and connect to it, keeping a list of
 * recent addresses. A tap on the connect button goes through onClick, which validates the address,
 * records it through saveHistory and then runs connectTopaz off the UI thread. When the connection
 * succeeds, the stored unlock key, if there is one, is sent through UnlockTask before
 * TopazWorkListActivity opens with the IP. Two preference keys hold state:
 * "SEARCH_COLORMEASURE_HISTORY" keeps up to five typed addresses as a comma-separated string shown
 * as tappable chips, and "topaz_history" keeps the last address that led to the work list.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.topaz.TopazManage;
import com.sydara.autopaint.phone.topaz.FendadorTopaz;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.RegexMatches;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.ShowButtonLayout;
import com.fendador.topaz.TopazResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import org.apache.commons.lang.StringUtils;

public class TopazInputActivity extends BaseActivity {
    private static String TAG = "TopazInputActivity";
    private EditText et_topaz_input;
    private TextView tv_topaz_history01, tv_topaz_history02;
    private ShowButtonLayout list_input_history;
    private TextView tv_connect_ip;
    private RelativeLayout rl_topaz_input_clear_click;
    private String userLevel = "1";


    /**
     * Last IP that reached the work list, read from "topaz_history"; the first history button
     * shows it when it is non-empty.
     */
    private String historyIp = "";

    /**
     * Unlock key from the "LockKey" preference; when it is empty, connecting goes straight to the
     * work list without the unlock step.
     */
    private String UnlockKey = "";

    /**
     * Entries parsed from the stored history; it stays empty when nothing is stored.
     */
    private List<String> mHistoryKeywords = new ArrayList<>();

    /**
     * Last address taken from the input by the connect button; UnlockTask reads this field rather
     * than a parameter.
     */
    String ip = "";

    /**
     * Connection handle obtained through getInstance; connect and unlock are called on it from
     * background threads.
     */
    private TopazManage topaz = FendadorTopaz.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate and assigned nowhere else, so a key stored later takes effect
        // only when the activity is created again.
        UnlockKey = PrefUtils.getString(mContext, "LockKey", "");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topaz_connect_input);
        initView();
    }

    private void initView() {
        // The translucent navigation flag exists from API 19, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setSupportActionBar(initToolbar());
        setTitleName(UICommUtility.getTranslateControlValue("ColorMeasureFunction", "Lbl_colorimeter","Spectrometer"));
        setTitleBack(true, 0);
        initWidgets();
    }

    private void initWidgets() {
        rl_topaz_input_clear_click = (RelativeLayout) getView(R.id.rl_topaz_input_clear_click);
        et_topaz_input = (EditText) findViewById(R.id.et_topaz_input);
        tv_connect_ip = (TextView) getView(R.id.tv_connect_ip);
        tv_topaz_history01 = (TextView) getView(R.id.tv_topaz_history01);
        tv_topaz_history02 = (TextView) getView(R.id.tv_topaz_history02);
        list_input_history = (ShowButtonLayout) findViewById(R.id.list_input_history);
        rl_topaz_input_clear_click.setOnClickListener(this);
        tv_connect_ip.setOnClickListener(this);
        tv_topaz_history01.setOnClickListener(this);
        tv_topaz_history02.setOnClickListener(this);

        // The empty default means nothing is stored, and the button is then hidden instead of
        // showing blank text.
        historyIp = PrefUtils.getString(mContext, "topaz_history", "");
        if ("".equals(historyIp)) {
            tv_topaz_history01.setVisibility(View.GONE);
        } else {
            tv_topaz_history01.setVisibility(View.VISIBLE);
            tv_topaz_history01.setText(historyIp);
        }
        initLanguage();
        // Errors while building the history chips are only logged, so the screen still opens.
        try {
            getLocalSearchData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 清空内容
            case R.id.rl_topaz_input_clear_click:
                et_topaz_input.setText("");
                break;
            case R.id.tv_connect_ip:
                // Kept in the field so UnlockTask can later hand the same address to the work
                // list.
                ip = et_topaz_input.getText().toString().trim();
                if (TextUtils.isEmpty(ip)) {
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000107","Input IP cannot be empty"));
                    return;
                }
                // Order matters: saveHistory runs before the connection is tried, so an address
                // joins the history even if connecting then fails.
                boolean isIP = RegexMatches.idValidIp(ip);
                if (isIP == true) {
                    saveHistory();
                    connectTopaz(ip);
                } else {
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000108","Please enter a valid IP"));
                    return;
                }

                break;
            case R.id.tv_topaz_history01:
                // History buttons only fill the input; the user still has to tap connect.
                et_topaz_input.setText(tv_topaz_history01.getText().toString());
                break;
            case R.id.tv_topaz_history02:
                et_topaz_input.setText(tv_topaz_history02.getText().toString());
                break;
        }
    }

    private void getLocalSearchData() {
        String history = PrefUtils.getString(mContext, "SEARCH_COLORMEASURE_HISTORY", "");
        // With nothing stored, the list keeps its initial empty value, so the chip area is hidden
        // below.
        if (!TextUtils.isEmpty(history)) {
            List<String> list = new ArrayList<>();
            for (String data_item : history.split(",")) {
                list.add(data_item);
            }

            mHistoryKeywords = list;
        }

        if (mHistoryKeywords.size() > 0) {
            list_input_history.setVisibility(View.VISIBLE);
        } else {
            list_input_history.setVisibility(View.GONE);
        }
        try {
            for (int i = 0; i < mHistoryKeywords.size(); i++) {
                // Inflated with attachToRoot false, so each chip is added exactly once, by the
                // addView call below.
                TextView mViewKeyword = (TextView) LayoutInflater.from(this).inflate(
                        R.layout.colormeasure_search_tv, list_input_history, false);
                mViewKeyword.setSingleLine();
                textViewHeight = mViewKeyword.getHeight();
                mViewKeyword.setEllipsize(TextUtils.TruncateAt.END);
                mViewKeyword.setText(mHistoryKeywords.get(i));
                mViewKeyword.setTag(mHistoryKeywords.get(i));
                // The tag carries the keyword, so every chip shares the same listener logic; the
                // cursor is moved to the end of the inserted text.
                mViewKeyword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String keyword = (String) v.getTag();
                        et_topaz_input.setText(keyword);
                        et_topaz_input.setSelection(keyword.length());
                    }
                });
                list_input_history.addView(mViewKeyword);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears and rebuilds every chip from the stored string, so repeated saves do not duplicate
     * chips. Unlike getLocalSearchData, it shows the area unconditionally and leaves
     * mHistoryKeywords unchanged.
     */
    public void updateHistory() {
        list_input_history.setVisibility(View.VISIBLE);
        list_input_history.removeAllViews();

        // Read straight from preferences, so it reflects what saveHistory just wrote; for example,
        // a stored "f,a,b" gives three chips in that order.
        String[] mHistoryArr = PrefUtils.getString(mContext, "SEARCH_COLORMEASURE_HISTORY", "").split(",");


        for (int i = 0; i < mHistoryArr.length; i++) {
            TextView view = (TextView) LayoutInflater.from(this).inflate(
                    R.layout.colormeasure_search_tv, list_input_history, false);
            view.setText(mHistoryArr[i]);// 设置值
            view.setTag(mHistoryArr[i]);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String keyword = (String) v.getTag();
                    et_topaz_input.setText(keyword);
                    et_topaz_input.setSelection(keyword.length());
                }
            });
            list_input_history.addView(view);

        }
        list_input_history.setVisibility(View.VISIBLE);
    }

    int textViewHeight;
    int layoutHeight;

    /**
     * Puts the entered IP at the front of the stored comma-separated history and keeps at most 5
     * entries. For example, "f" with history "a,b,c,d,e" gives "f,a,b,c,d,e", which is cut to
     * "f,a,b,c,d". With an empty history, "f," splits to just ["f"], because split drops trailing
     * empty strings. The record is not added again when the history already holds it as an
     * entry. The list view is rebuilt whether or not anything was saved.
     */
    public void saveHistory() {
        String record = et_topaz_input.getText().toString().trim();//关键字
        String history = PrefUtils.getString(mContext, "SEARCH_COLORMEASURE_HISTORY", "");//本地获取值
        StringBuilder builder = new StringBuilder(record);
        builder.append("," + history);
        if (!TextUtils.isEmpty(record) && !Arrays.asList(history.split(",")).contains(record)) {
            String updateRecord = builder.toString();
            if (!TextUtils.isEmpty(updateRecord)) {
                List<String> list = new ArrayList<>();
                for (String data_item : updateRecord.split(",")) {
                    list.add(data_item);
                }
                if (list.size() > 5) {
                    list = list.subList(0, 5);
                }
                // Joins the entries with commas, the same separator split uses when reading, so
                // the stored format round-trips.
                PrefUtils.setString(mContext, "SEARCH_COLORMEASURE_HISTORY", StringUtils.join(list.toArray(), ","));
            }
        }
        updateHistory();
    }


    private void connectTopaz(String ip) {
        // The dialog stays up until onPostExecute closes it, whatever the connect call returns.
        DialogLoadingUtils.createLoadingDialog(mContext, "");
        // A new cached thread pool is created on each call, so repeated taps run connections side
        // by side instead of queuing behind other AsyncTasks.
        new AsyncTask<Object, Object, Object>() {

            @Override
            protected Object doInBackground(Object... params) {
                return topaz.connect(ip);
            }

            @Override
            protected void onPostExecute(Object resultObject) {
                // A null result and a result that reports failure lead to the same toast.
                if (resultObject != null) {
                    TopazResponse<Void> result = (TopazResponse<Void>) resultObject;
                    if (result.isSuccess()) {
                        topaz.isConnected();
                        // With an unlock key, navigation is left to UnlockTask; the loading dialog
                        // still closes below, before the unlock finishes.
                        if (!"".equals(UnlockKey) && UnlockKey != null) {
                            new UnlockTask().execute();
                        } else {
                            Intent intent = new Intent(mContext, TopazWorkListActivity.class);
                            intent.putExtra("TopazIp", ip);
                            // The address is recorded as the last-used one only when the work list
                            // is about to open.
                            PrefUtils.setString(mContext, "topaz_history", ip);
                            startActivity(intent);
                        }


                    } else {
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000102", "Connection failed"));
                    }
                } else {
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000102", "Connection failed"));
                }
                DialogLoadingUtils.closeDialog();

            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Sends the stored unlock key on a background thread and, on success, opens the work list the
     * same way connectTopaz does when there is no key. On failure, any error code is appended to
     * the message: a code of 7 gives the translated text followed directly by "7", while a null
     * result or a missing error gives the text alone.
     */
    public class UnlockTask extends AsyncTask<String, Void, TopazResponse<Void>> {
        @Override
        protected TopazResponse<Void> doInBackground(String... args) {
            String key = UnlockKey;
            return topaz.unlock(key);
        }

        @Override
        protected void onPostExecute(TopazResponse<Void> result) {
            String errorcode = "";
            if (result != null && result.isSuccess()) {
                Intent intent = new Intent(mContext, TopazWorkListActivity.class);
                // Uses the field ip set by onClick, which holds the address just connected.
                intent.putExtra("TopazIp", ip);
                PrefUtils.setString(mContext, "topaz_history", ip);
                startActivity(intent);
            } else {
                if (result != null && result.getError() != null) {
                    errorcode = result.getError().getCode() + "";
                }

                ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000114", "Unlocking failed, please try again") + errorcode);
            }
        }
    }



    /**
     * 国际化处理函数
     */
    private void initLanguage() {
        // Maps view ids to keys in the "ColorMeasureFunction" translation section;
        // LanguageTranslateControls applies them to this activity's views.
        HashMap<Integer,String> langdict = new HashMap<>();
        langdict.put(R.id.tv_fy_connect_spectrometer,"Lbl_colorimeter_connect");
        langdict.put(R.id.tv_fy_pls_inputip,"Lbl_colorimeter_input_ip");
        langdict.put(R.id.tv_fy_input_history,"Lbl_colorimeter_record");
        langdict.put(R.id.tv_connect_ip,"Lbl_colorimeter_sure");

        UICommUtility.LanguageTranslateControls(this,"ColorMeasureFunction",langdict);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
