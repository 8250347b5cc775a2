package com.sydara.autopaint.phone.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydara.autopaint.phone.model.ADBean;
import com.sydara.autopaint.phone.model.DefaultMenuBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.activity.CommendColorListActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.CustomConditionActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.DataManagerActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.LoginActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.ManagerCustomerActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.ManagerPriceActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.MessageListActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.MyCommentsActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.QueryCustomFormulaActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.QueryOemActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.SettingActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.ShareFormulaActivity;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.CameraUtils;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BannerView;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 首页: the advert banner and the user's menu, plus the host toolbar's scan and message icons with
 * the unread-message count.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View rootView;
    private BannerView banner_home;
    private GridView gv_home_menu;
    private List<String> banners = new ArrayList<>();
    /**
     * Menu codes shown, in order, and every code the server knows; CustomConditionActivity edits
     * the order from both.
     */
    private ArrayList<String> menuCodes = new ArrayList<>();
    private ArrayList<String> menuCodesAll = new ArrayList<>();
    private String messageCount = "";
    private MsgReceiver msgReceiver;

    /**
     * Created on the main thread: 1 banner, 2 menu, 3 unread count, 4 menu failed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (rootView == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    banner_home.setAdapter(new BannerAdapter());
                    banner_home.setSwitchTime(5000);
                    break;
                case 2:
                    List<String> labels = new ArrayList<>();
                    for (String code : menuCodes) {
                        labels.add(menuLabel(code));
                    }
                    gv_home_menu.setAdapter(new ArrayAdapter<>(mContext, R.layout.item_home_menu, R.id.tv_home_menu_name, labels));
                    break;
                case 3:
                    messageCount = (String) msg.obj;
                    showMessageCount();
                    break;
                case 4:
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_getdata_fail", "Data failed to get"));
                    break;
            }
        }
    };

    /**
     * The argument is stored under the key "args".
     */
    public static HomeFragment newInstance(String args) {
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("args", args);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        banner_home = rootView.findViewById(R.id.banner_home);
        banner_home.setIndicatorDotWidth(12);
        gv_home_menu = rootView.findViewById(R.id.gv_home_menu);
        gv_home_menu.setOnItemClickListener(this);
        try {
            // The scan and message icons belong to MainActivity's toolbar; TabFragment's host has none.
            getActivity().findViewById(R.id.iv_right01).setOnClickListener(this);
            getActivity().findViewById(R.id.iv_right02).setOnClickListener(this);
        } catch (Exception e) {
        }
        msgReceiver = new MsgReceiver();
        // Sent after a message is read and after the menu is personalised.
        getActivity().registerReceiver(msgReceiver, new IntentFilter("com.sydara.menu.refresh.RECEIVER"));
        loadData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(msgReceiver);
        rootView = null;
    }

    /**
     * MainActivity shows the badge again whenever the home tab comes back.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showMessageCount();
        }
    }

    /**
     * Called by MainActivity on com.sydara.refresh.RECEIVER (language or server changed).
     */
    public void onRefresh() {
        BaseUrl = PrefUtils.getString(getActivity(), "baseUrl", IdeaApiService.originUrl);
        loadData();
    }

    public class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetConn.isNetwork(mContext)) {
                getDefaultMenu();
                getMessageCount();
            }
        }
    }

    private void loadData() {
        if (NetConn.isNetwork(mContext)) {
            getAdver();
            getDefaultMenu();
            getMessageCount();
        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
        }
    }

    private Request sessionRequest(String path) {
        RequestBody body = new FormBody.Builder()
                .add("UserId", UserId)
                .add("Mode", Mode)
                .add("SID", SID)
                .add("ModeUniqueId", ModeUniqueId)
                .build();
        return new Request.Builder().url(BaseUrl + path).post(body).build();
    }

    /**
     * Banner images are ImageUrl paths under the site root (BaseUrl without "/api/").
     */
    private void getAdver() {
        client.newCall(sessionRequest(IdeaApiService.GetAdver)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() != 200) {
                    return;
                }
                try {
                    ADBean adBean = new Gson().fromJson(response.body().string(), ADBean.class);
                    if (adBean == null || !adBean.isIsSucess() || adBean.getAdverList() == null) {
                        return;
                    }
                    final List<String> images = new ArrayList<>();
                    for (ADBean.AdverListBean adver : adBean.getAdverList()) {
                        images.add(BaseUrl.replace("/api/", "") + adver.getImageUrl());
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            banners = images;
                            handler.sendEmptyMessage(1);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The reply's Data is the menu as CustomConditionActivity submits it: Code, IsShow, Sequence.
     * Shown are the IsShow 1 entries by Sequence, ShareFormula and MyComment only when their
     * feature is on, and Personalise ("More") last.
     */
    private void getDefaultMenu() {
        client.newCall(sessionRequest(IdeaApiService.GetDefaultMenu)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                List<DefaultMenuBean> menu = null;
                if (response.code() == 200) {
                    try {
                        JSONObject jo = new JSONObject(response.body().string());
                        if (jo.getBoolean("IsSucess")) {
                            menu = new Gson().fromJson(jo.getJSONArray("Data").toString(), new TypeToken<List<DefaultMenuBean>>() {
                            }.getType());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    response.close();
                }
                if (menu == null) {
                    handler.sendEmptyMessage(4);
                    return;
                }
                Collections.sort(menu, new Comparator<DefaultMenuBean>() {
                    @Override
                    public int compare(DefaultMenuBean o1, DefaultMenuBean o2) {
                        return o1.getSequence() - o2.getSequence();
                    }
                });
                boolean isOpenShareFormula = PrefUtils.getBoolean(mContext, "IsOpenShareFormula", false);
                boolean isOpenOemFormulaContent = PrefUtils.getBoolean(mContext, "IsOpenOemFormulaContent", false);
                final ArrayList<String> shown = new ArrayList<>();
                final ArrayList<String> all = new ArrayList<>();
                for (DefaultMenuBean item : menu) {
                    all.add(item.getCode());
                    if (item.getIsShow() != 1 || "Personalise".equals(item.getCode())
                            || ("ShareFormula".equals(item.getCode()) && !isOpenShareFormula)
                            || ("MyComment".equals(item.getCode()) && !isOpenOemFormulaContent)) {
                        continue;
                    }
                    shown.add(item.getCode());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        menuCodes = shown;
                        menuCodesAll = all;
                        menuCodes.add("Personalise");
                        handler.sendEmptyMessage(2);
                    }
                });
            }
        });
    }

    /**
     * Unread messages of the user; Data is the count.
     */
    private void getMessageCount() {
        client.newCall(sessionRequest(IdeaApiService.GetMessageCount)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.obtainMessage(3, "").sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String count = "";
                if (response.code() == 200) {
                    try {
                        JSONObject jo = new JSONObject(response.body().string());
                        if (jo.getBoolean("IsSucess")) {
                            count = jo.getString("Data");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    response.close();
                }
                handler.obtainMessage(3, count).sendToTarget();
            }
        });
    }

    /**
     * The badge shows a count above 0 and is hidden otherwise.
     */
    private void showMessageCount() {
        TextView tv_message_home_count = getActivity() == null ? null : (TextView) getActivity().findViewById(R.id.tv_message_home_count);
        if (tv_message_home_count == null || isHidden()) {
            return;
        }
        boolean hasUnread = !"".equals(messageCount) && !"0".equals(messageCount) && !"null".equals(messageCount);
        tv_message_home_count.setText(hasUnread ? messageCount : "");
        tv_message_home_count.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
    }

    /**
     * The labels CustomConditionAdapter gives the menu codes.
     */
    private String menuLabel(String code) {
        switch (code) {
            case "OemSearch":
                return UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_oem_search", "OEM query");
            case "StandardSearch":
                return UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_tuijian_color", "Recommended color");
            case "FleetSearch":
                return UICommUtility.getTranslateControlValue("ScanPage", "Lbl_scan", "Scan");
            case "ApplyFormula":
                return UICommUtility.getTranslateControlValue("MainActivity", "Lbl_bottom04", "Data management");
            case "CustomSearch":
                return UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_custom_search", "CustomSearch");
            case "CustomerManage":
                return UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_customer_manage", "CustomerManage");
            case "PriceManage":
                return UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_price_manage", "PriceManage");
            case "Personalise":
                return UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_personalise", "More");
            case "ShareFormula":
                return UICommUtility.getTranslateControlValue("MainActivity", "Lbl_bottom05", "Shared Formula");
            case "MyComment":
                return UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_my_comment", "My Comment");
            case "SystemSetting":
                return UICommUtility.getTranslateControlValue("SettingActivity", "Lbl_setting_system", "System setting");
            default:
                return code;
        }
    }

    private boolean isGuest() {
        return UserId == null || "0".equals(UserId) || "".equals(UserId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right01:
                if (isGuest()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    CameraUtils.skipCameraPage(getActivity());
                }
                break;
            case R.id.iv_right02:
                startActivity(new Intent(mContext, MessageListActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Each entry opens the screen that the drawer item of the same label opens. Everything that
     * works on the user's own data asks a guest to log in first.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String code = menuCodes.get(position);
        Intent intent = null;
        switch (code) {
            case "OemSearch":
                intent = new Intent(mContext, QueryOemActivity.class);
                intent.putExtra("FormulaType", "1");
                intent.putExtra("title_text", "OEM query");
                break;
            case "StandardSearch":
                intent = new Intent(mContext, CommendColorListActivity.class);
                intent.putExtra("finalResult", "");
                intent.putExtra("initQueryJson", "");
                intent.putExtra("Auto", "");
                intent.putExtra("AutoId", "");
                intent.putExtra("ColorDesc", "");
                intent.putExtra("ColorDescId", "");
                intent.putExtra("ColorGroupId", "-1");
                intent.putExtra("ColorTypeId", "-1");
                intent.putExtra("InnerColorCode", "");
                intent.putExtra("Manufacturer", "");
                intent.putExtra("ManufacturerId", "");
                intent.putExtra("StandardCode", "");
                intent.putExtra("StandardCodeId", "");
                intent.putExtra("Year", "");
                intent.putExtra("GlobalSearch", "2");
                intent.putExtra("BrandId", "0");
                intent.putExtra("ProductId", "0");
                intent.putExtra("SourceId", "0");
                intent.putExtra("FormulaType", "1");
                intent.putExtra("UserId", UserId);
                intent.putExtra("Mode", Mode);
                intent.putExtra("title_text", "查询结果");
                break;
            case "FleetSearch":
                if (!isGuest()) {
                    CameraUtils.skipCameraPage(getActivity());
                    return;
                }
                break;
            case "ApplyFormula":
                intent = new Intent(mContext, DataManagerActivity.class);
                break;
            case "CustomSearch":
                intent = new Intent(mContext, QueryCustomFormulaActivity.class);
                intent.putExtra("FormulaType", "4");
                intent.putExtra("title_text", "Custom formula");
                break;
            case "CustomerManage":
                intent = new Intent(mContext, ManagerCustomerActivity.class);
                break;
            case "PriceManage":
                intent = new Intent(mContext, ManagerPriceActivity.class);
                break;
            case "ShareFormula":
                intent = new Intent(mContext, ShareFormulaActivity.class);
                intent.putExtra("FormulaType", "8");
                break;
            case "MyComment":
                intent = new Intent(mContext, MyCommentsActivity.class);
                break;
            case "SystemSetting":
                intent = new Intent(mContext, SettingActivity.class);
                break;
            case "Personalise":
                ArrayList<String> shown = new ArrayList<>(menuCodes);
                shown.remove("Personalise");
                intent = new Intent(mContext, CustomConditionActivity.class);
                intent.putStringArrayListExtra("QueryItem", shown);
                intent.putStringArrayListExtra("QueryItemAll", menuCodesAll);
                intent.putExtra("FormulaType", "-1");
                intent.putExtra("title", menuLabel("Personalise"));
                break;
            default:
                return;
        }
        boolean forUser = !"OemSearch".equals(code) && !"StandardSearch".equals(code)
                && !"SystemSetting".equals(code) && !"Personalise".equals(code);
        if (forUser && isGuest()) {
            intent = new Intent(mContext, LoginActivity.class);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(0, 0);
    }

    private class BannerAdapter implements BannerView.Adapter {
        @Override
        public boolean isEmpty() {
            return banners.isEmpty();
        }

        @Override
        public View getView(int position) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_banner_view, null);
            ImageView imageView = view.findViewById(R.id.iv_banner);
            Glide.with(mContext).load(banners.get(position)).placeholder(R.drawable.pic_no_model_picture).into(imageView);
            return view;
        }

        @Override
        public int getCount() {
            return banners.size();
        }
    }
}
