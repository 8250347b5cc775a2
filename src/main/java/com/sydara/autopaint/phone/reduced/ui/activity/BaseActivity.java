/*
 * Base screen that other activities extend for a shared toolbar, stored session values and restart
 * handling. onCreate checks the restart status, then calls setRootView, initWidget and initToolbar
 * in that order, so a subclass sets its layout before the toolbar views are looked up. The title
 * helpers wire the back button and the menu lazily, on first use, and clicks on the right-hand
 * views go to onClick. onSaveInstanceState marks the saved state so that onRestoreInstanceState
 * can send a recreated process back to SplashActivity.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.sydara.autopaint.phone.http.CommonOkHttpClient;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.RestartUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.OkHttpClient;

/**
 * description: general Activity, integration of the title bar and its menu
 */

public class BaseActivity extends AppCompatActivity implements View.OnClickListener ,Toolbar.OnMenuItemClickListener{

    private Toolbar toolBar;
    private TextView titleName;
    private ImageView titleBack;

    /**
     * Guards showTitleRes so the menu is inflated only once; inflating it again would add the
     * items a second time.
     */
    private boolean title_menu_first = true;
    private boolean title_back_first = true;

    /**
     * True keeps the default back icon and lets onClick call onBackPressed; false means the
     * caller's icon replaces it.
     */
    private boolean is_title_back = true;

    private CoordinatorLayout coordinatorLayout;

    public Context mContext;

    public String UserId = "";
    public String Mode = "Android";
    public String BaseUrl;
    public String SID;
    public String ModeUniqueId;

    /**
     * Shared client taken from a static field of CommonOkHttpClient, not a new client for each
     * activity.
     */
    public OkHttpClient client = CommonOkHttpClient.mOkHttpClient;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A status of -1 starts SplashActivity, but the setup steps below still run for this
        // activity.
        if (RestartUtils.getInstance().getAppStatus() == -1) {
            //若程序已被回收，重启app
            restartApp();
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        // setRootView must set the content view first; otherwise the lookups in initToolbar find
        // nothing and the error is swallowed there.
        setRootView();
        initWidget();
        initToolbar();
    }

    private void restartApp() {
        Intent intent = new Intent(this, SplashActivity.class);
        //以下是重启需要用到的信息
        intent.putExtra("start_launch_action", -1);
        startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存当前状态，标识程序是非正常销毁
        outState.putString("STATUS", "1");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String status = savedInstanceState.getString("STATUS");
        switch (status) {
            case "1":                   // 根据不同状态判断
                // Only a process that was recreated still has the status -1; a configuration
                // change keeps the process, and the screen stays.
                if (RestartUtils.getInstance().getAppStatus() == -1) {
                    protectApp();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 程序非正常销毁后，从启动页重新进入
     */
    protected void protectApp() {
        // finish drops this screen so that back from the splash flow does not return to a screen
        // without its state.
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }




    //子类重写Activity的布局文件
    protected  void setRootView(){};


    //初始化Activity组件
    protected void initWidget(){
        mContext = BaseActivity.this;
        // These values are read once per screen with fallback defaults; only refreshUserId rereads
        // one later.
        UserId = PrefUtils.getString(BaseActivity.this, "UserId", "0");
        BaseUrl = PrefUtils.getString(mContext, "baseUrl", IdeaApiService.originUrl);
        SID = PrefUtils.getString(mContext, "SID", "-1");
        ModeUniqueId = PrefUtils.getString(mContext, "ModeUniqueId", "errormodeuniqueid");
    }

    public void refreshUserId() {
        UserId = PrefUtils.getString(mContext, "UserId", "0");
    }


    /**
     * Unchecked cast: the caller's target type must match the real view, or the assignment throws
     * ClassCastException.
     */
    public <T extends View> T getView(int resourcesId){
        return (T)findViewById(resourcesId);
    }

    //初始化标题栏
    public Toolbar initToolbar(){
        // The catch lets layouts without these ids through: toolBar may then be null, and
        // titleName too, so setTitleName would throw.
        try {
            toolBar = getView(R.id.toolbar);
            toolBar.setTitle("");
            toolBar.setTitleTextColor(Color.WHITE);
            titleName = getView(R.id.title_name);
            titleName.setTextSize(17);
        }catch (Exception e){

        }
        return toolBar;
    }


    protected void setTitleBack(boolean is_title_back ,int resourcesId){
        this.is_title_back = is_title_back;
        // The listener is attached only on the first call; later calls only change visibility and,
        // if asked, the icon.
        if (title_back_first || titleBack == null) {
            titleBack = getView(R.id.title_back);
            titleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            });
            title_back_first = false;
        }
        titleBack.setVisibility(View.VISIBLE);
        // resourcesId is used only when is_title_back is false and is ignored otherwise.
        if ( ! is_title_back){
            titleBack.setImageResource(resourcesId);
        }
    }

    protected void setTitleName(String text){
        titleName.setText(text);
    }

    protected void setRightRes(){
        toolBar.inflateMenu(R.menu.base_toolbar_menu);
        toolBar.setOnMenuItemClickListener(this);
    }

    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    protected void showTitleRes(int ... ids){
        // showTitleRes inflates the menu first; goneTitleRes never inflates, so it needs the items
        // to exist already, or findItem returns null.
        if (title_menu_first) {
            setRightRes();
            title_menu_first = false;
        }
        for (int id : ids){
            toolBar.getMenu().findItem(id).setVisible(true);
        }
    }

    protected void goneTitleRes(int ... ids){
        // The back button is hidden whenever goneTitleRes runs, whatever ids are passed.
        if (titleBack != null){
            titleBack.setVisibility(View.GONE);
        }
        for (int id : ids){
            toolBar.getMenu().findItem(id).setVisible(false);
        }
    }


    @SuppressWarnings("ResourceType")
    protected void setTitleRightText(String text){
        TextView titleRightTv = getView(R.id.title_rightTv);
        titleRightTv.setVisibility(View.VISIBLE);
        titleRightTv.setText(text);
        // Clicks go to onClick, which subclasses can override to handle title_rightTv, iv_right01
        // and iv_right02.
        titleRightTv.setOnClickListener(this);
    }


    @SuppressWarnings("ResourceType")
    protected void setTitleRightImgOne(int img){
        ImageView titleRightImg01 = getView(R.id.iv_right01);
        titleRightImg01.setVisibility(View.VISIBLE);
        titleRightImg01.setImageResource(img);
        titleRightImg01.setOnClickListener(this);
    }


    @SuppressWarnings("ResourceType")
    protected void setTitleRightImgTwo(int img){
        ImageView titleRightImg02 = getView(R.id.iv_right02);
        titleRightImg02.setVisibility(View.VISIBLE);
        titleRightImg02.setImageResource(img);
        titleRightImg02.setOnClickListener(this);

    }



    public String getTime(){
        // 获取当前时间
        SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);//设置日期格式
        return df.format(new Date());// new Date()为获取当前系统时间
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                // Back is handled here only while the default back icon is shown.
                if (is_title_back) {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
    }
}
