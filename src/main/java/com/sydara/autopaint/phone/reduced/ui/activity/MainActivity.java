/*
 * Runs the app's main screen: a navigation drawer that opens other activities, and a bottom tab
 * bar that switches four fragments inside frame_content. Tab clicks in onClick set
 * mCurrentTabPositon, change the toolbar icons and call one of the initFragment methods. Each of
 * those methods resets the tab styles, highlights one tab, hides every created fragment and shows
 * the chosen one in a single transaction. The custom and shared tabs and most drawer items first
 * check UserId and open LoginActivity when no user is signed in. At start, initSoft asks the
 * server for the latest version on an OkHttp thread and hands a found update back to the main
 * thread through mHandler. A registered broadcast receiver puts translated labels back on the
 * tabs, title and menu and refreshes the fragments.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.sydara.autopaint.phone.fragment.CustomFormulaFragment;
import com.sydara.autopaint.phone.fragment.HomeFragment;
import com.sydara.autopaint.phone.fragment.OemQueryFragment;
import com.sydara.autopaint.phone.fragment.SharedFormulaFragment;
import com.sydara.autopaint.phone.fragment.TabFragment;
import com.sydara.autopaint.phone.http.TopazTestData;
import com.sydara.autopaint.phone.model.SoftInitBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.DebugSwitch;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.reduced.ui.common.UpdateManager;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.StatusBarUtil;
import com.sydara.autopaint.phone.utils.SystemPhoneUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.utils.VersionUpdateUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Drawer item taps arrive through onNavigationItemSelected. Views registered with
 * setOnClickListener(this) are handled by onClick below, which passes each click to the base class
 * first.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * 日志
     */
    private static final String TAG = "MainActivity";

    /**
     * 选项卡当前位置
     */
    private int mCurrentTabPositon = 0;

    /**
     * One field per tab. Each stays null until its tab is first shown or a restored instance is
     * found by tag. hideFragment and the broadcast receiver skip the null ones.
     */
    private HomeFragment mHomeFragment;
    private OemQueryFragment mFormulaCheckFragment;
    private CustomFormulaFragment mCustomFormulaFragment;
    private SharedFormulaFragment mSharedFormulaFragment;
    private TabFragment mTabFragment;

    public static Boolean isDetailShowFeatrue = false;

    String drawer_top_path;  //  菜单头部背景图
    ActionBarDrawerToggle toggle;
    private DrawerLayout drawer;
    private ImageView iv_scan, iv_slide_setting, iv_slide_bg, iv_slide_user_img;
    private TextView tv_slide_user_name;
    private Toolbar toolbar;

    NavigationView navigationView;

    private TextView mTHome, mTFormula, mTCustomized, mTShared, tv_unuse;
    private ImageView mTCese;
    /**
     * Static reference to the running instance, assigned in onCreate; it keeps pointing at this
     * activity until another instance replaces it.
     */
    public static Context mMainContext = null;
    private String versionName;
    /**
     * Read from preferences in onCreate before initSoft starts, because the network callback
     * checks it to decide whether to open the update dialog.
     */
    private Boolean isCheckUpdate;
    private String InitLanguage;
    private Boolean IsShowColorimeter;
    /**
     * Folder under the app's private "userdata" directory that receives language files copied from
     * assets; it is set at the end of setRootView and read by setLanguageInit.
     */
    private String languagePath;

    /**
     * Created and registered in onCreate and unregistered in onDestroy, so it lives exactly as
     * long as the activity.
     */
    private MsgReceiver msgReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainContext = this;


        // On recreation the fragment manager has already restored the old fragments, so the fields
        // are reattached to them by tag. The query, custom and shared fragments are removed so
        // they are built fresh when their tab is next opened. Only the home fragment is kept:
        // initFragment1, which runs first from setRootView, reuses it.
        if (savedInstanceState != null) {

            mCustomFormulaFragment = (CustomFormulaFragment) getSupportFragmentManager().findFragmentByTag("CustomFormulaFragment");
            mFormulaCheckFragment = (OemQueryFragment) getSupportFragmentManager().findFragmentByTag("FormulaCheckFragment");
            mSharedFormulaFragment = (SharedFormulaFragment) getSupportFragmentManager().findFragmentByTag("SharedFormulaFragment");

            if (mCustomFormulaFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(mCustomFormulaFragment).commit();
                mCustomFormulaFragment = null;
            }
            if (mFormulaCheckFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(mFormulaCheckFragment).commit();
                mFormulaCheckFragment = null;
            }
            if (mSharedFormulaFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(mSharedFormulaFragment).commit();
                mSharedFormulaFragment = null;
            }

        }

        // Listens only for the "com.sydara.refresh.RECEIVER" action. Any sender of that action
        // triggers the label and fragment refresh in MsgReceiver.
        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sydara.refresh.RECEIVER");
        registerReceiver(msgReceiver, intentFilter);

        // Defaults to true, so a fresh install checks for updates. The update handler writes false
        // after it starts the check once, so later launches skip the automatic dialog.
        isCheckUpdate = PrefUtils.getBoolean(mContext, "isCheckUpdate", true);
        clearImgCache();

        // Any exception while building or queuing the version request is only printed, so the
        // screen still finishes creating even if the request cannot be sent.
        try {
            initSoft();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearImgCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }


    @Override
    protected void setRootView() {
        super.setRootView();

        // The layout has to be set before any findViewById call below; every view lookup in this
        // method depends on it.
        setContentView(R.layout.activity_main);

        StatusBarUtil.drawableStatusBar(this, R.color.colorPrimaryDark);

        drawer = findViewById(R.id.drawer_layout);

        // Paints the root behind the drawer white, so areas the content doesn't cover show white.
        drawer.getRootView().setBackgroundColor(getResources().getColor(R.color.white));

        toolbar = initToolbar();   //  设置导航条
        // The custom navigation icon must be set on the toolbar before setSupportActionBar, so
        // that its taps arrive as android.R.id.home in onOptionsItemSelected.
        toolbar.setNavigationIcon(R.drawable.icon_home_toggle);
        setSupportActionBar(toolbar);
        setTitleRightImgOne(R.drawable.icon_home_scan);
        setTitleRightImgTwo(R.drawable.icon_home_message);
        // The message-count badge is shown only while the home tab is active. onClick hides it
        // again for the other three tabs.
        findViewById(R.id.tv_message_home_count).setVisibility(View.VISIBLE);
        setTitleName(UICommUtility.getTranslateControlValue("MainActivity", "Lbl_bottom01", "Homepage"));


        // The toggle is built without the toolbar. It only reacts to the home-button presses that
        // onOptionsItemSelected forwards to it, and those open or close the drawer.
        toggle = new ActionBarDrawerToggle(
                this,
                drawer,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        navigationView =  findViewById(R.id.nav_view) ;

        navigationView.setNavigationItemSelectedListener(this);

        // A null tint list keeps each menu icon in its own colours. Text colours come from the
        // selector, so checked and pressed items change colour.
        navigationView.setItemIconTintList(null);
        ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.selector_btn_click_text_color);
        navigationView.setItemTextColor(csl);
        // The menu is kept in the field menus so MsgReceiver can retitle the same items later
        // through initMenuLanguage.
        menus = navigationView.getMenu();
        initMenuLanguage(menus);

        initDrawerListener();

        // Index 0 is the drawer's single header view, which holds the background image, the
        // settings icon, the avatar and the user name.
        View headerLayout =  navigationView.getHeaderView(0);

        iv_slide_bg = headerLayout.findViewById(R.id.iv_slide_bg);

        iv_slide_setting = headerLayout.findViewById(R.id.iv_slide_setting);

        iv_slide_setting.setOnClickListener(this);
        // 点击头像登录
        iv_slide_user_img = headerLayout.findViewById(R.id.iv_slide_user_img);

        iv_slide_user_img.setOnClickListener(this);
        // 设置用户名
        tv_slide_user_name = headerLayout.findViewById(R.id.tv_slide_user_name);
        // A null, "0" or empty UserId counts as not signed in. The same three-way test guards
        // every login-only action in this class, and onResume repeats it to catch a login made
        // elsewhere.
        if (UserId == null || "0".equals(UserId) || "".equals(UserId)) {
            tv_slide_user_name.setText(UICommUtility.getTranslateControlValue("MainActivity", "Lbl_tourist", "Tourist"));
        } else {
            tv_slide_user_name.setText(PrefUtils.getString(mContext, "login_user", ""));
        }



        mContext = this;
        try {
            drawer_top_path = PrefUtils.getString(mContext, "drawer_top_path", "");

            // If the stored path is empty or cannot be loaded, Glide shows the slide_header_bg
            // drawable instead. The try block keeps an image error from stopping setup.
            Glide.with(mContext).load(drawer_top_path).error(R.drawable.slide_header_bg).into(iv_slide_bg);


        } catch (Exception e) {
            e.printStackTrace();
        }


        // 扩大抽屉的边缘滑动区域
        setDrawerLeftEdgeSize(this, drawer, 0.15f);

        // initViewBar ends by showing the home fragment, so it must run after the toolbar and
        // drawer exist. The home tab is therefore the one visible after creation.
        initViewBar();


        try {
            // Compared with the server's version number in the initSoft callback. If the package
            // lookup fails, it stays null.
            versionName = this.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

         InitLanguage = PrefUtils.getString(this, "default_language", "");

        // On KitKat and later the navigation bar is made translucent, so content can draw beneath
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // Example result: "<private dir>/app_userdata/UserDatalanguage/". The trailing slash lets
        // file names be appended directly.
        languagePath = getDir("userdata", Context.MODE_PRIVATE).getAbsolutePath() + "/UserDatalanguage/";
    }


    private void initDrawerListener() {
        // Every callback is empty, so adding this listener changes no drawer behaviour.
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View arg0, float arg1) {

            }

            @Override
            public void onDrawerOpened(View arg0) {

            }

            @Override
            public void onDrawerClosed(View arg0) {

            }

            @Override
            public void onDrawerStateChanged(int arg0) {

            }

        });
    }


    /**
     * Uses reflection to reach the RecyclerView that NavigationView uses for its items, through
     * its presenter's mMenuView field. It then gives each visible row full width and the standard
     * item height. Position 0 is skipped because it holds the header. A missing field is only
     * printed, and the menu keeps its layout.
     */
    private void resetItemLayout(NavigationView navigationView) {
        try {
            Field mPresenter = NavigationView.class.getDeclaredField("mPresenter");
            mPresenter.setAccessible(true);
            Field mMenuView = mPresenter.get(navigationView).getClass().getDeclaredField("mMenuView");
            mMenuView.setAccessible(true);
            RecyclerView recycler = (RecyclerView) mMenuView.get(mPresenter.get(navigationView));
            for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder holder = recycler.findViewHolderForLayoutPosition(i);
                // findViewHolderForLayoutPosition returns null for rows not currently laid out, so
                // only rows on screen are resized. Off-screen rows keep their layout params.
                if (i != 0 && holder != null) {
                    ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = getResources().getDimensionPixelOffset(R.dimen.design_navigation_item_height);
                    holder.itemView.setLayoutParams(params);
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the sign-in test from setRootView, so the drawer name updates after the user
        // returns from LoginActivity.
        if (UserId == null || "0".equals(UserId) || "".equals(UserId)) {
            tv_slide_user_name.setText(UICommUtility.getTranslateControlValue("MainActivity", "Lbl_tourist", "Tourist"));
        } else {
            tv_slide_user_name.setText(PrefUtils.getString(mContext, "login_user", ""));
        }
    }


    private void initViewBar() {
        // 找到控件
        mTHome = findViewById(R.id.tv_home);
        mTFormula = findViewById(R.id.tv_formula_check);
        mTCustomized = findViewById(R.id.tv_formula_custom);
        mTShared = findViewById(R.id.tv_formula_shared);
        tv_unuse = findViewById(R.id.tv_no_use);
        mTCese = findViewById(R.id.ic_home_cese);

        // When the colorimeter is enabled, the placeholder label turns INVISIBLE and keeps its
        // slot next to the colorimeter button. When it is disabled, both become GONE and the
        // remaining tabs close the gap.
        IsShowColorimeter = PrefUtils.getBoolean(mContext, "IsShowColorimeter", false);
        if (IsShowColorimeter) {
            tv_unuse.setVisibility(View.INVISIBLE);
            mTCese.setVisibility(View.VISIBLE);
        } else {
            tv_unuse.setVisibility(View.GONE);
            mTCese.setVisibility(View.GONE);
        }

        // 设置监听
        mTHome.setOnClickListener(this);
        mTFormula.setOnClickListener(this);
        mTCustomized.setOnClickListener(this);
        mTShared.setOnClickListener(this);
        mTCese.setOnClickListener(this);  //  测色按钮

        mTHome.setText(UICommUtility.getTranslateControlValue("MainActivity", "Lbl_bottom01", "Homepage"));
        mTFormula.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_oem_search", "OEM query"));
        mTCustomized.setText(UICommUtility.getTranslateControlValue("MainActivity", "Lbl_bottom03", "Custom formula"));
        mTShared.setText(UICommUtility.getTranslateControlValue("MainActivity", "Lbl_bottom05", "Share Formula"));

        // The shared-formula tab appears only when the stored flag is true; otherwise it is GONE
        // and cannot be clicked.
        Boolean IsOpenShareFormula = PrefUtils.getBoolean(mContext, "IsOpenShareFormula", false);
        if (IsOpenShareFormula) {
            mTShared.setVisibility(View.VISIBLE);
        } else {
            mTShared.setVisibility(View.GONE);
        }

        // Shows the home fragment and highlights the home tab. mCurrentTabPositon is already 0 at
        // this point.
        setDefaultFragment();
    }


    /**
     * 设置默认的首页
     */
    public void setDefaultFragment() {

        initFragment1();
    }


    /**
     * Checks the item at the given menu index, then unchecks every other index. For example,
     * position 2 in a 10-item menu leaves only item 2 checked.
     */
    private void setNavigationViewChecked(int position) {
        navigationView.getMenu().getItem(position).setChecked(true);
        Log.i("Kevin", "the count of menu item is--->" + navigationView.getMenu().size());
        // Uncheck the other menu items
        for (int i = 0; i < navigationView.getMenu().size(); i++) {
            if (i != position) {
                navigationView.getMenu().getItem(i).setChecked(false);
            }
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();


    }


    @Override
    public void onBackPressed() {


        // Closing an open drawer takes priority over leaving the screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Each title uses the same translation section and key as the matching tab where one exists,
     * for example Lbl_oem_search for both the OEM drawer item and the OEM tab. Rerunning this
     * method after a language change keeps the two in step.
     */
    public void initMenuLanguage(Menu menu) {
        menu.findItem(R.id.slide_oem).setTitle(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_oem_search", "OEM query"));
        menu.findItem(R.id.slide_standard).setTitle(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_standard_search", "Standard search"));
        menu.findItem(R.id.slide_car).setTitle(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_fleet_search", "Fleet query"));
        menu.findItem(R.id.slide_sustomize).setTitle(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_custom_search", "Custom formula"));
        menu.findItem(R.id.slide_add_formula).setTitle(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_apply_formula", "Apply formula"));
        menu.findItem(R.id.slide_custom_manage).setTitle(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_customer_manage", "Customer management"));
        menu.findItem(R.id.slide_tuijian_color).setTitle(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_tuijian_color", "Recommended color"));
        menu.findItem(R.id.slide_price_manage).setTitle(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_price_manage", "Price management"));
        menu.findItem(R.id.slide_system_setting).setTitle(UICommUtility.getTranslateControlValue("SettingActivity", "Lbl_setting_system", "System setting"));
        menu.findItem(R.id.slide_data_manage).setTitle(UICommUtility.getTranslateControlValue("MainActivity", "Lbl_bottom04", "Data management"));
    }

    /**
     * Created on the main thread, so the delayed drawer close posted from onNavigationItemSelected
     * also runs on the main thread.
     */
    Handler handler = new Handler();
    /**
     * Set in setRootView; MsgReceiver reads it to retitle the drawer items.
     */
    public Menu menus;
    /**
     * Holds the id of the last drawer item selected. It is assigned inside the switch expression
     * of onNavigationItemSelected.
     */
    int id;

    /**
     * Nothing is inflated, so the toolbar carries no options-menu items of its own.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the navigation icon is forwarded to the toggle. Its return value is ignored, and
        // the base class still receives every item.
        if (item.getItemId() == android.R.id.home) {
            toggle.onOptionsItemSelected(item);
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {


        switch (id = item.getItemId()) {

            // The query screen is shared by three searches, told apart by FormulaType: "1" OEM,
            // "2" fleet, "3" standard. "4" is used for custom formulas, which open a different
            // activity.
            case R.id.slide_oem:
                Intent intent = new Intent(this, QueryOemActivity.class);
                intent.putExtra("FormulaType", "1");
                intent.putExtra("title_text", "OEM query");  //准备发送data数据
                startActivity(intent);

                break;

            case R.id.slide_car:

                Intent intent1 = new Intent(this, QueryOemActivity.class);
                intent1.putExtra("FormulaType", "2");
                intent1.putExtra("title_text", "Fleet search");  //准备发送data数据
                startActivity(intent1);
                break;

            case R.id.slide_standard:
                Intent intent2 = new Intent(this, QueryOemActivity.class);
                intent2.putExtra("FormulaType", "3");
                intent2.putExtra("title_text", "Standard search");  //准备发送data数据
                startActivity(intent2);
                break;

            case R.id.slide_sustomize:

                // Returning false leaves the item unchecked and skips the delayed drawer close at
                // the end of the method, so the drawer stays open behind the login screen.
                if (UserId == null || "0".equals(UserId) || "".equals(UserId)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return false;
                }

                Intent intent3 = new Intent(this, QueryCustomFormulaActivity.class);
                intent3.putExtra("FormulaType", "4");
                intent3.putExtra("title_text", "Custom formula");  //准备发送data数据
                startActivity(intent3);

                break;

            case R.id.slide_add_formula:
                if (UserId == null || "0".equals(UserId) || "".equals(UserId)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return false;
                }
                Intent intent4 = new Intent(this, ApplyFormulaActivity.class);
                startActivity(intent4);
                break;

            case R.id.slide_custom_manage:
                if (UserId == null || "0".equals(UserId) || "".equals(UserId)) {
                    startActivity(new Intent(mContext, LoginActivity.class));

                    return false;
                }
                startActivity(new Intent(this, ManagerCustomerActivity.class));

                break;

            case R.id.slide_price_manage:
                if (UserId == null || "0".equals(UserId) || "".equals(UserId)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return false;
                }

                startActivity(new Intent(this, ManagerPriceActivity.class));
                break;

            case R.id.slide_data_manage:
                if (UserId == null || "0".equals(UserId) || "".equals(UserId)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return false;
                }

                startActivity(new Intent(this, DataManagerActivity.class));
                break;

            case R.id.slide_system_setting:

                startActivity(new Intent(this, SettingActivity.class));

                break;

            case R.id.slide_tuijian_color:

                // Opens the recommended-colour list with no filter set. Text fields are empty,
                // ColorGroupId and ColorTypeId are "-1", and BrandId, ProductId and SourceId are
                // "0". The receiving screen gets the same keys as a normal search.
                Intent intentTuijian = new Intent(mContext, CommendColorListActivity.class);
                intentTuijian.putExtra("finalResult", "");
                intentTuijian.putExtra("initQueryJson", "");
                intentTuijian.putExtra("Auto", "");
                intentTuijian.putExtra("AutoId", "");
                intentTuijian.putExtra("ColorDesc", "");
                intentTuijian.putExtra("ColorDescId", "");
                intentTuijian.putExtra("ColorGroupId", "-1");
                intentTuijian.putExtra("ColorTypeId", "-1");
                intentTuijian.putExtra("InnerColorCode", "");
                intentTuijian.putExtra("Manufacturer", "");
                intentTuijian.putExtra("ManufacturerId", "");
                intentTuijian.putExtra("StandardCode", "");
                intentTuijian.putExtra("StandardCodeId", "");
                intentTuijian.putExtra("Year", "");
                intentTuijian.putExtra("GlobalSearch", "2");
                intentTuijian.putExtra("BrandId", "0");
                intentTuijian.putExtra("ProductId", "0");
                intentTuijian.putExtra("SourceId", "0");
                intentTuijian.putExtra("FormulaType", "1");
                intentTuijian.putExtra("UserId", UserId);
                intentTuijian.putExtra("Mode", Mode);


                intentTuijian.putExtra("title_text", "查询结果");  //准备发送data数据
                startActivity(intentTuijian);
                // Passing 0 and 0 turns off the enter and exit animation for this switch.
                overridePendingTransition(0, 0);
                break;

        }


        //关闭抽屉菜单
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 700 ms after the selection, so the drawer closes while the newly started
                // screen comes up.
                drawer.closeDrawer(GravityCompat.START);
            }
        }, 700);


        // Reached only by items that didn't return false. Returning true shows the item as
        // selected.
        return true;

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

            case R.id.tv_home: {

                // The four tab labels are re-read before the early return, so tapping home while
                // already on home still refreshes the translated labels.
                mTHome.setText(UICommUtility.getTranslateControlValue("MainActivity", "Lbl_bottom01", "Homepage"));
                mTFormula.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_oem_search", "OEM query"));
                mTCustomized.setText(UICommUtility.getTranslateControlValue("MainActivity", "Lbl_bottom03", "Custom formula"));
                mTShared.setText(UICommUtility.getTranslateControlValue("MainActivity", "Lbl_bottom05", "Share Formula"));
                if (getCurrentTabPosition() == 0) {
                    return;
                }

                setTitleName(UICommUtility.getTranslateControlValue("MainActivity", "Lbl_bottom01", "Homepage"));
                setCurrentTabPositon(0);

                // Home layout of the toolbar: scan and message icons with the count badge. The
                // third and fifth slots are hidden.
                findViewById(R.id.iv_right01).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_right02).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_message_home_count).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_right03).setVisibility(View.GONE);
                findViewById(R.id.iv_right05).setVisibility(View.GONE);

                ImageView ivIcon01 = findViewById(R.id.iv_right01);
                ImageView ivIcon02 = findViewById(R.id.iv_right02);

                ivIcon01.setImageResource(R.drawable.icon_home_scan);
                ivIcon02.setImageResource(R.drawable.icon_home_message);

                setCurrentTabPositon(0);

                initFragment1();

                break;
            }

            // Unlike the other tabs, there is no check for the current position here. Tapping OEM
            // again always runs initFragment2, which builds a new query fragment.
            case R.id.tv_formula_check: {
                setTitleName(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_oem_search", "OEM query"));
                setCurrentTabPositon(1);

                findViewById(R.id.iv_right02).setVisibility(View.GONE);
                findViewById(R.id.iv_right03).setVisibility(View.GONE);
                findViewById(R.id.tv_message_home_count).setVisibility(View.GONE);
                // OEM layout of the toolbar: the scan icon plus the global-search icon in the
                // fifth slot. The message icon and badge are hidden.
                findViewById(R.id.iv_right01).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_right05).setVisibility(View.VISIBLE);

                ImageView ivIcon01 = findViewById(R.id.iv_right01);
                ImageView ivIcon05 = findViewById(R.id.iv_right05);

                ivIcon01.setImageResource(R.drawable.icon_home_scan);
                ivIcon05.setImageResource(R.drawable.ic_search_home_globle);

                setCurrentTabPositon(1);


                initFragment2();


                break;
            }
            case R.id.tv_formula_custom:

                // The sign-in check comes before the same-tab check, so a signed-out user is
                // always sent to LoginActivity and the tab position does not change.
                if (UserId == null || "0".equals(UserId) || "".equals(UserId)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }

                if (getCurrentTabPosition() == 2) {
                    return;
                }

                setTitleName(UICommUtility.getTranslateControlValue("MainActivity", "Lbl_bottom03", "Custom formula"));

                // Only the third toolbar slot stays visible on the custom-formula tab.
                findViewById(R.id.iv_right02).setVisibility(View.GONE);
                findViewById(R.id.iv_right01).setVisibility(View.GONE);
                findViewById(R.id.tv_message_home_count).setVisibility(View.GONE);
                findViewById(R.id.iv_right03).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_right05).setVisibility(View.GONE);

                setCurrentTabPositon(2);

                initFragment3();


                break;
            case R.id.tv_formula_shared:


                if (UserId == null || "0".equals(UserId) || "".equals(UserId)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }

                if (getCurrentTabPosition() == 3) {
                    return;
                }

                setTitleName(UICommUtility.getTranslateControlValue("MainActivity", "Lbl_bottom05", "Share formula"));

                // The shared tab hides all four toolbar icons and the badge.
                findViewById(R.id.iv_right02).setVisibility(View.GONE);
                findViewById(R.id.iv_right03).setVisibility(View.GONE);
                findViewById(R.id.tv_message_home_count).setVisibility(View.GONE);
                findViewById(R.id.iv_right01).setVisibility(View.GONE);
                findViewById(R.id.iv_right05).setVisibility(View.GONE);

                setCurrentTabPositon(3);

                initFragment4();

                break;

            case R.id.iv_slide_setting:
                startActivity(new Intent(this, SettingActivity.class));
                overridePendingTransition(0, 0);
                break;

            // A tap on the avatar opens the login screen only when no user is signed in; for a
            // signed-in user it does nothing.
            case R.id.iv_slide_user_img:
                if (UserId == null || "0".equals(UserId) || "".equals(UserId)) {

                    startActivity(new Intent(this, LoginActivity.class));

                }
                break;


            case R.id.ic_home_cese:



                // A network connection is required before any colorimeter screen opens. In debug
                // builds, one switch lets the measurement screen open with canned result JSON and
                // RGB data instead of connecting to a device.
                if (NetConn.isNetwork(mContext)) {
                    if (DebugSwitch.isDebug) {
                        if (DebugSwitch.isColorMeasureConnectDebug) {
                            Intent intentCese = new Intent(mContext, ColorMeasurementConditionSearchActivity.class);
                            intentCese.putExtra("jobResult", TopazTestData.JobResultJson);
                            intentCese.putExtra("targetRgb", TopazTestData.JobResultRGB);
                            startActivity(intentCese);
                        } else {
                            startActivity(new Intent(this, TopazConnectActivity.class));
                        }
                    } else {
                        startActivity(new Intent(this, TopazConnectActivity.class));
                    }
                } else {
                    // Returning here also skips the overridePendingTransition call below, since no
                    // activity was started.
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"), new Object[]{});
                    return;
                }


                overridePendingTransition(0, 0);

                break;


        }
    }


    /**
     * Places the icon above the text, because the second argument of
     * setCompoundDrawablesWithIntrinsicBounds is the top drawable. The -8 px padding pulls the
     * label up toward the icon.
     */
    public void setTabState(TextView textView, int image, int color) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, image, 0, 0);
        textView.setTextColor(color);
        textView.setCompoundDrawablePadding(-8);
    }


    /**
     * 0 is home, 1 is OEM query, 2 is custom formula and 3 is shared formula. MsgReceiver uses the
     * same numbers to choose the title.
     */
    public int getCurrentTabPosition() {
        return mCurrentTabPositon;
    }

    public void setCurrentTabPositon(int position) {
        mCurrentTabPositon = position;
    }

    /**
     * 重置状态
     */

    public void resetTabState() {


        // Puts all four tabs back to their normal icon, black_1 text and regular weight. Every
        // initFragment method calls this first and then highlights exactly one tab.
        setTabState(mTHome, R.drawable.ic_home_nor, getTextColor(R.color.black_1));
        setTabState(mTFormula, R.drawable.ic_recipequery_nor, getTextColor(R.color.black_1));
        setTabState(mTCustomized, R.drawable.ic_custom_nor, getTextColor(R.color.black_1));
        setTabState(mTShared, R.drawable.ic_shared_recipe_nor, getTextColor(R.color.black_1));

        mTHome.getPaint().setFakeBoldText(false);
        TextPaint tp2 = mTFormula.getPaint();
        tp2.setFakeBoldText(false);
        TextPaint tp3 = mTCustomized.getPaint();
        tp3.setFakeBoldText(false);
        TextPaint tp4 = mTShared.getPaint();
        tp4.setFakeBoldText(false);
    }

    private int getTextColor(int i) {
        return ContextCompat.getColor(this, i);
    }


    /**
     * 初始化Fragment 首页
     */
    private void initFragment1() {

        // Highlights the home tab before the fragment transaction, so the tab bar shows the
        // selection even before the transaction runs.
        resetTabState();
        setTabState(mTHome, R.drawable.ic_home_sel, getTextColor(R.color.icon_text_tab));
        mTHome.getPaint().setFakeBoldText(true);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();


        // When the field is empty, the fragment manager is asked for a fragment restored under the
        // tag "HomeFragment". A new one is added only if none exists, so there is never more than
        // one home fragment.
        if (mHomeFragment == null) {
            mHomeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");
        }
        if (mHomeFragment == null) {

            mHomeFragment = HomeFragment.newInstance(getString(R.string.item_home));

            ft.add(R.id.frame_content, mHomeFragment, "HomeFragment");
        }


        // hideFragment also hides the home fragment. The show call after it, in the same
        // transaction, leaves home as the only visible fragment.
        hideFragment(ft);

        ft.show(mHomeFragment);
        ft.commit();
    }


    /**
     * 初始化Fragment 查配方
     */
    private void initFragment2() {
        // Every call discards the current OEM fragment and adds a new one. The query screen
        // therefore starts empty each time the tab is opened.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        resetTabState();
        setTabState(mTFormula, R.drawable.ic_recipequery_sel, getTextColor(R.color.icon_text_tab));
        mTFormula.getPaint().setFakeBoldText(true);

        if (mFormulaCheckFragment == null) {
            mFormulaCheckFragment = OemQueryFragment.newInstance("Oem");
            ft.add(R.id.frame_content, mFormulaCheckFragment, "FormulaCheckFragment");
        } else

        {
            // Remove and add happen in the same transaction and under the same tag, so the manager
            // holds at most one OEM fragment.
            ft.remove(mFormulaCheckFragment);
            mFormulaCheckFragment = OemQueryFragment.newInstance("Oem");
            ft.add(R.id.frame_content, mFormulaCheckFragment, "FormulaCheckFragment");

        }

        // The field already points at the new instance here, so that instance is hidden together
        // with the others and then shown.
        hideFragment(ft);
        ft.show(mFormulaCheckFragment);
        ft.commit();

    }


    /**
     * 初始化Fragment3  定制配方
     */
    private void initFragment3() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        resetTabState();
        setTabState(mTCustomized, R.drawable.ic_custom_sel, getTextColor(R.color.icon_text_tab));
        mTCustomized.getPaint().setFakeBoldText(true);

        // Created once and reused afterwards. Unlike the OEM tab, it keeps its state between
        // visits until the activity is recreated.
        if (mCustomFormulaFragment == null) {
            mCustomFormulaFragment = CustomFormulaFragment.newInstance(getString(R.string.item_formula_custom));
            ft.add(R.id.frame_content, mCustomFormulaFragment, "CustomFormulaFragment");
        }
        hideFragment(ft);
        ft.show(mCustomFormulaFragment);
        ft.commit();

    }


    /**
     * 初始化Fragment4  分享配方
     */
    private void initFragment4() {


        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        resetTabState();
        setTabState(mTShared, R.drawable.ic_shared_recipe_sel, getTextColor(R.color.icon_text_tab));
        mTShared.getPaint().setFakeBoldText(true);

        // Same reuse rule as the custom tab: the fragment is created on the first visit and only
        // shown and hidden after that.
        if (mSharedFormulaFragment == null) {
            mSharedFormulaFragment = SharedFormulaFragment.newInstance(getString(R.string.item_formula_shared));
            ft.add(R.id.frame_content, mSharedFormulaFragment, "SharedFormulaFragment");
        }

        hideFragment(ft);
        ft.show(mSharedFormulaFragment);
        ft.commit();
    }


    /**
     * 影藏所有的Fragment
     */
    private void hideFragment(FragmentTransaction ft) {

        // Each fragment is null-checked, because a tab never opened has no fragment yet.
        if (mHomeFragment != null) {
            ft.hide(mHomeFragment);
        }
        if (mFormulaCheckFragment != null) {
            ft.hide(mFormulaCheckFragment);
        }
        if (mCustomFormulaFragment != null) {
            ft.hide(mCustomFormulaFragment);
        }
        if (mSharedFormulaFragment != null) {
            ft.hide(mSharedFormulaFragment);
        }
    }


    private SoftInitBean softInitBean;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this activity, so
     * messages from the OkHttp callback are handled on the main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 6 is the only one handled. It is sent when the server reports a newer
            // version and isCheckUpdate is true.
            if (msg.what == 6) {
                UpdateManager updateManager = new UpdateManager(mContext);
                updateManager.checkUpdate();
                // Stored as false once the check has started, so later launches read false in
                // onCreate and skip the automatic check.
                PrefUtils.setBoolean(mContext, "isCheckUpdate", false);
            }
        }
    };


    private List<String> downloadLangNameList = new ArrayList<>();
    private List<String> downloadLangCreatList = new ArrayList<>();

    private void initSoft() {

        // Without a connection, no request is made and only a toast is shown.
        if (NetConn.isNetwork(mContext)) {

            // The request body is the single form field Mode=Android, posted to BaseUrl plus the
            // SoftInit path.
            RequestBody formBody = new FormBody.Builder()
                    .add("Mode", "Android")
                    .build();

            Request request = new Request.Builder()
                    .url(BaseUrl + IdeaApiService.SoftInit)
                    .post(formBody)
                    .build();

            Call call = client.newCall(request);
            // enqueue returns at once, and the callback runs on an OkHttp worker thread. For that
            // reason the UI work is handed to mHandler, not done here.
            call.enqueue(new Callback() {

                // A failed request is ignored: no toast, no retry, and the preferences stay as
                // they were.
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {

                    // A response other than 200 is closed and nothing else happens, because the
                    // 200 branch below is skipped.
                    if (response.code() != 200) {
                        response.close();
                    }
                    if (response.code() == 200) {
                        String result = response.body().string();


                        // A body that starts with an HTML tag is treated as something other than
                        // the expected JSON and dropped before Gson parses it.
                        if (result.startsWith("<html>")) {
                            return;
                        }

                        Gson gson = new Gson();

                        softInitBean = gson.fromJson(result, SoftInitBean.class);

                        // Goes on only if the JSON parsed, the success flag is set and a data
                        // object exists.
                        if (softInitBean != null && softInitBean.isIsSucess()) {

                            if (softInitBean.getData() != null) {

                                String VersionNo = softInitBean.getData().getVersionNo();
                                String Url = softInitBean.getData().getUrl();
                                String Describe = softInitBean.getData().getDescribe();
                                String Size = softInitBean.getData().getSize();
                                int MustUpdate = softInitBean.getData().getMustUpdate();

                                // Only a result of -1 from the comparison leads to an update. A
                                // result of 0 or 1 leaves every update preference untouched.
                                if (VersionUpdateUtils.compareVersion(versionName, VersionNo) != 0) {
                                    if (-1 == VersionUpdateUtils.compareVersion(versionName, VersionNo)) {
                                        // Example: MustUpdate 1 stores needupdate "1", while 0 or
                                        // any other value stores "0". wantupdate is "1" in both
                                        // cases. Remark, size and download URL are saved next to
                                        // them.
                                        if (1 == MustUpdate) {
                                            PrefUtils.setString(MainActivity.this, "needupdate", "1");
                                            PrefUtils.setString(MainActivity.this, "wantupdate", "1");
                                        } else {
                                            PrefUtils.setString(MainActivity.this, "needupdate", "0");
                                            PrefUtils.setString(MainActivity.this, "wantupdate", "1");
                                        }
                                        PrefUtils.setString(MainActivity.this, "update_remark", Describe);
                                        PrefUtils.setString(MainActivity.this, "update_size", Size);
                                        PrefUtils.setString(MainActivity.this, "downloadurl", Url);
                                        // 去更新

                                        if (isCheckUpdate) {
                                            // The update dialog is started through the main-thread
                                            // handler, because this callback is not on the UI
                                            // thread.
                                            mHandler.sendEmptyMessage(6);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });

        } else {
            // The toast reuses the same translated network-failure text that the colorimeter
            // button shows.
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"), new Object[]{});
        }
    }


    /**
     * Chooses the interface language. A saved language is used if its file exists. Otherwise the
     * system language is used, again if its file exists. If neither is available, the bundled
     * files are copied from assets into languagePath and "en-US" is applied. If that copy fails,
     * no language is saved or applied. languagePath is set in setRootView, so that must have run
     * first.
     */
    public void setLanguageInit() {

        InitLanguage = PrefUtils.getString(this, "default_language", "");
        // "".equals(null) is false, so the null test still catches a missing value, and both empty
        // and null lead to the system language.
        if ("".equals(InitLanguage) || InitLanguage == null) {
            // 没有保存的语言时按系统语言选择
            InitLanguage = SystemPhoneUtils.getSystemLanguage(this);
            if (SystemPhoneUtils.isLocalLanguageExist(mContext, InitLanguage)) {
                PrefUtils.setString(mContext, "default_language", InitLanguage);
                UICommUtility.InitLanguage(mContext, InitLanguage);
            } else {
                String defaultLanguage;
                // 把语言文件从assets拷贝到应用中去
                Boolean isSaveLanguageDir = SystemPhoneUtils.copyFilesFromAssets(mContext, languagePath);

                // English is stored and applied only when the copy from assets reported success.
                if (isSaveLanguageDir) {

                    defaultLanguage = "en-US";
                    PrefUtils.setString(mContext, "default_language", defaultLanguage);
                    UICommUtility.InitLanguage(mContext, defaultLanguage);
                }
            }
        } else {
            // This branch matches the one above but starts from the saved language. A saved
            // language whose file is missing is replaced by "en-US" after the copy.
            if (SystemPhoneUtils.isLocalLanguageExist(mContext, InitLanguage)) {
                PrefUtils.setString(mContext, "default_language", InitLanguage);
                UICommUtility.InitLanguage(mContext, InitLanguage);
            } else {
                String defaultLanguage;
                // 把语言文件从assets拷贝到应用中去
                Boolean isSaveLanguageDir = SystemPhoneUtils.copyFilesFromAssets(mContext, languagePath);

                if (isSaveLanguageDir) {

                    defaultLanguage = "en-US";
                    PrefUtils.setString(mContext, "default_language", defaultLanguage);
                    UICommUtility.InitLanguage(mContext, defaultLanguage);
                }
            }
        }
    }


    /**
     * 按下返回键时将应用移到后台
     *
     * @param keyCode 按键码
     * @param event   按键事件
     * @return 返回键时为true
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here unless the drawer is open. The whole task moves to the
        // background instead of finishing, so the app comes back on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && !drawer.isDrawerOpen(GravityCompat.START)) {
            // 模拟HOME键
            moveTaskToBack(true);
            return true;
        }
        // Other keys, and the back key while the drawer is open, go to the default handling; for
        // back this leads to onBackPressed above, which closes the drawer.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Uses reflection to enlarge the width of the left-edge strip that starts a drawer swipe. It
     * reads the DrawerLayout's mLeftDragger and that helper's mEdgeSize field. Any reflection
     * error is swallowed, and the drawer keeps its default edge. getDeclaredField looks only at
     * the runtime class itself, so a subclass of DrawerLayout would end in the ignored
     * NoSuchFieldException.
     */
    private void setDrawerLeftEdgeSize(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        if (activity == null || drawerLayout == null) return;
        try {
            // 找到 ViewDragHelper 并设置 Accessible 为true
            Field leftDraggerField = drawerLayout.getClass().getDeclaredField("mLeftDragger");
            leftDraggerField.setAccessible(true);
            ViewDragHelper leftDragger = (ViewDragHelper) leftDraggerField.get(drawerLayout);

            // 找到 edgeSizeField 并设置 Accessible 为true
            Field edgeSizeField = leftDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            // The current edge width, in pixels, is read first so the new value can be compared
            // with it.
            int edgeSize = edgeSizeField.getInt(leftDragger);

            // 设置新的边缘大小
            Point displaySize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
            // Example: a 1080 px wide display with 0.15 gives 162 px. If the current edge is
            // smaller, it becomes 162. Math.max keeps a larger value, so the strip only grows.
            edgeSizeField.setInt(leftDragger, Math.max(edgeSize, (int) (displaySize.x * displayWidthPercentage)));
        } catch (NoSuchFieldException e) {
            // Ignore
        } catch (IllegalArgumentException e) {
            // Ignore
        } catch (IllegalAccessException e) {
            // Ignore
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate. The loading dialog is closed as well, so it does
        // not outlive the activity.
        unregisterReceiver(msgReceiver);
        DialogLoadingUtils.closeDialog();
    }

    /**
     * Handles the "com.sydara.refresh.RECEIVER" broadcast. It puts translated texts back on the
     * tab bar, title and drawer menu, then refreshes every fragment created so far.
     */
    public class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // This Handler binds to the main looper, because onReceive runs on the main thread for
            // a receiver registered without a handler. The post delays the UI updates until
            // onReceive has returned.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mTHome.setText(UICommUtility.getTranslateControlValue("MainActivity", "Lbl_bottom01", "Homepage"));
                    mTFormula.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_oem_search", "OEM query"));
                    mTCustomized.setText(UICommUtility.getTranslateControlValue("MainActivity", "Lbl_bottom03", "Custom formula"));
                    mTShared.setText(UICommUtility.getTranslateControlValue("MainActivity", "Lbl_bottom05", "Share Formula"));

                    // The title follows the active tab. A position outside 0 to 3 leaves the title
                    // unchanged.
                    if (getCurrentTabPosition() == 0) {
                        setTitleName(UICommUtility.getTranslateControlValue("MainActivity", "Lbl_bottom01", "Homepage"));
                    } else if (getCurrentTabPosition() == 1) {
                        setTitleName(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_oem_search", "OEM query"));

                    } else if (getCurrentTabPosition() == 2) {
                        setTitleName(UICommUtility.getTranslateControlValue("MainActivity", "Lbl_bottom03", "Custom formula"));
                    } else if (getCurrentTabPosition() == 3) {
                        setTitleName(UICommUtility.getTranslateControlValue("MainActivity", "Lbl_bottom05", "Share Formula"));
                    }

                    initMenuLanguage(menus);
                    // Only fragments that already exist are refreshed. The loading dialog is
                    // closed after each refresh, so none stays open once the last refresh returns.
                    if (mHomeFragment != null) {
                        mHomeFragment.onRefresh();
                        DialogLoadingUtils.closeDialog();
                    }

                    if (mFormulaCheckFragment != null) {
                        mFormulaCheckFragment.onRefresh();
                        DialogLoadingUtils.closeDialog();
                    }

                    if (mCustomFormulaFragment != null) {
                        mCustomFormulaFragment.onRefresh();
                        DialogLoadingUtils.closeDialog();
                    }
                    if (mSharedFormulaFragment != null) {
                        mSharedFormulaFragment.onRefresh();
                        DialogLoadingUtils.closeDialog();
                    }


                }
            });
        }
    }
}
