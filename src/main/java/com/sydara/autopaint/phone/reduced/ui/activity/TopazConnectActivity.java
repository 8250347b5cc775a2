/*
 * Lists spectrometers found by network discovery, connects to the one the user taps, and then
 * opens the work list for its IP. Discovery runs through the shared TopazManage instance, which is
 * cast to FendadorTopaz on first use. Its callbacks fill mTopazList, which backs the list adapter,
 * and switch the bottom bar from Stop back to Scan. Tapping a row records clickPosition and runs a
 * background disconnect-then-connect. On success the code runs UnlockTask when a lock key is
 * stored, or otherwise opens TopazWorkListActivity directly; both paths read the IP at
 * clickPosition and save it under "topaz_history".
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sydara.autopaint.phone.adapter.TopazListAdapter;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.topaz.TopazManage;
import com.sydara.autopaint.phone.topaz.FendadorTopaz;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.fendador.topaz.TopazError;
import com.fendador.topaz.TopazResponse;
import com.fendador.topaz.model.HostInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class TopazConnectActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private static String TAG = "TopazConnectActivity";
	private String userLevel = "1";

	private ImageView iv_bottom_scan_start;
	private ImageView iv_bottom_scan_stop;
	private TextView tv_bottom_scan_start;
	private TextView tv_bottom_scan_stop;
	private ProgressBar pb_scan;
	private TextView tv_fy_connect_spectrometer;
	private TextView tv_fy_connectable_device;
	private TextView tv_fy_empty;
	private TextView tv_ip_input_click;

	private ListView lv_topaz_list;
	private TopazListAdapter mTopazAdapter = null;
	/**
	 * IP strings shown as rows, in the same order as the last host list. A row position indexes
	 * straight into this list, and the adapter is handed this same list object.
	 */
	private List<String> mTopazList = new ArrayList<String>();
	private LinearLayout ll_bottom_scan_start;
	private LinearLayout ll_bottom_scan_stop;
	private LinearLayout ll_content_topaz_empty;

	private Handler mHandler = new Handler();
	private TopazManage topaz = null;
	private FendadorTopaz fendadorTopaz = null;
	private List<HostInfo> hostList = new ArrayList<>();
	/**
	 * Lock key loaded from preferences; an empty value makes a successful connect skip the unlock
	 * step.
	 */
	private String UnlockKey = "";
	/**
	 * Set before connectTopaz starts, and read again in both success paths to look up the IP in
	 * mTopazList.
	 */
	private int clickPosition = -1;
	private Handler handler = new Handler();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both preference values are read only here, so a lock key changed later takes effect only
		// when the activity is created again.
		userLevel = PrefUtils.getString(mContext, "UserLevel", "1");
		UnlockKey = PrefUtils.getString(mContext, "LockKey", "");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topaz_connect);
		// topaz holds the shared instance; fendadorTopaz stays null until getTopazList or
		// stopDiscovery copies it over.
		topaz = FendadorTopaz.getInstance();
		initView();
		initLanguage();
	}

	// 测试数据
	private void testData() {
		mTopazList.clear();
		for (int i = 0; i < 3; i++) {
			mTopazList.add("10.10.0.152");
		}
		if (isFirstClick) {
			mTopazList.clear();
			isFirstClick = false;
		}
	}

	private void initView() {
		// The translucent navigation flag exists only from KitKat (API 19) onward.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 透明导航栏
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		setSupportActionBar(initToolbar());
		setTitleName(UICommUtility.getTranslateControlValue("ColorMeasureFunction",
				"Lbl_colorimeter", "Spectrometer"));
		setTitleBack(true, 0);
		initWidgets();
	}

	private void initWidgets() {
		ll_bottom_scan_start = (LinearLayout) getView(R.id.ll_bottom_scan_start);
		ll_bottom_scan_stop = (LinearLayout) getView(R.id.ll_bottom_scan_stop);
		tv_bottom_scan_start = (TextView) getView(R.id.tv_bottom_scan_start);
		tv_bottom_scan_stop = (TextView) getView(R.id.tv_bottom_scan_stop);
		iv_bottom_scan_start = (ImageView) getView(R.id.iv_bottom_scan_start);
		iv_bottom_scan_stop = (ImageView) getView(R.id.iv_bottom_scan_stop);
		pb_scan = (ProgressBar) getView(R.id.pb_scan);
		lv_topaz_list = (ListView) getView(R.id.lv_topaz_list);
		ll_content_topaz_empty = (LinearLayout) getView(R.id.ll_content_topaz_empty);
		tv_ip_input_click = (TextView) getView(R.id.tv_ip_input_click);
		// 多语言
		tv_fy_connect_spectrometer = (TextView) getView(R.id.tv_fy_connect_spectrometer);
		tv_fy_connectable_device = (TextView) getView(R.id.tv_fy_connectable_device);
		tv_fy_empty = (TextView) getView(R.id.tv_fy_empty);
		tv_ip_input_click = (TextView) getView(R.id.tv_ip_input_click);

		tv_fy_connect_spectrometer.setText(UICommUtility.getTranslateControlValue("ColorMeasureFunction",
				"Lbl_colorimeter_connect", "Connecting the Spectrometer"));
		tv_fy_connectable_device.setText(UICommUtility.getTranslateControlValue("ColorMeasureFunction",
				"Lbl_colorimeter_connect_require", "Connectable device"));
		tv_bottom_scan_start.setText(UICommUtility.getTranslateControlValue("ColorMeasureFunction",
				"Lbl_colorimeter_scan", "Scan"));
		tv_bottom_scan_stop.setText(UICommUtility.getTranslateControlValue("ColorMeasureFunction",
				"Lbl_colorimeter_stop", "Stop"));
		tv_fy_empty.setText(UICommUtility.getTranslateControlValue("ColorMeasureFunction",
				"Lbl_colorimeter_scan_nor_ip", "No device scanned, please enter IP manually to try to connect"));
		tv_ip_input_click.setText(UICommUtility.getTranslateControlValue("ColorMeasureFunction",
				"Lbl_colorimeter_input_ip", "Enter IP address"));

		ll_bottom_scan_start.setOnClickListener(this);
		ll_bottom_scan_stop.setOnClickListener(this);
		tv_ip_input_click.setOnClickListener(this);

		// The adapter is created and attached once; discoverDevices reuses it after this.
		if (mTopazAdapter == null) {
			mTopazAdapter = new TopazListAdapter(mContext);
			lv_topaz_list.setAdapter(mTopazAdapter);
		}
		lv_topaz_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row taps need a network connection and are dropped when isFastClick reports a
				// repeated tap.
				if (NetConn.isNetwork(mContext)) {
					if (UICommUtility.isFastClick()) {
						return;
					}
					try {
						clickPosition = position;
						connectTopaz(mTopazList.get(position));
					} catch (Exception e) {
						// Any exception while starting the connect closes the loading dialog
						// through the handler.
						e.printStackTrace();
						handler.post(new Runnable() {
							@Override
							public void run() {
								DialogLoadingUtils.closeDialog();
							}
						});
					}
				} else {
					ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel",
							"Lbl_message_net_fail", "Network connection failed"));
				}

			}
		});
		// Discovery starts here, and getTopazList sets fendadorTopaz. The connect and unlock tasks
		// use fendadorTopaz directly.
		discoverDevices();
	}

	/**
	 * 连接分光
	 *
	 * @param ip
	 */
	private void connectTopaz(String ip) {
		// The dialog opened here is closed from onPostExecute once the connect attempt returns.
		DialogLoadingUtils.createLoadingDialog(mContext, "");
		// Each call starts on a new cached thread pool, not AsyncTask's default serial executor,
		// so it does not queue behind UnlockTask or other tasks. The IP comes from the captured ip
		// parameter, because the task receives no arguments.
		new AsyncTask<String, Void, TopazResponse<Void>>() {
			@Override
			protected TopazResponse<Void> doInBackground(String... params) {
				// The current session is dropped first, then a one-second pause passes before
				// connecting to the new IP.
				fendadorTopaz.disconnect();
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
					ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000109",
							"Connection failed, please check the network or device and try again") + e.getMessage());
				}
				TopazResponse<Void> topazResponse = fendadorTopaz.connect(ip);
				return topazResponse;
			}

			@Override
			protected void onPostExecute(TopazResponse<Void> result) {
				// Both posts run on the UI thread in the order queued. On the unlock path, the
				// close queued here runs before the create queued below, so the connect dialog
				// closes and a fresh one covers the unlock.
				handler.post(new Runnable() {
					@Override
					public void run() {
						DialogLoadingUtils.closeDialog();
					}
				});
				if ( result != null && result.isSuccess()) {
					// A non-empty stored key sends the flow through UnlockTask, which navigates on
					// its own success.
					if (!"".equals(UnlockKey)&&UnlockKey!=null) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								DialogLoadingUtils.createLoadingDialog(mContext, "");
							}
						});
						new UnlockTask().execute();
					}else{
						// For example, with rows [A, B] and a tap on row 1, the work list opens
						// with "TopazIp" = B, and B becomes the saved history IP.
						String ip = mTopazList.get(clickPosition);
						Intent intent = new Intent(mContext, TopazWorkListActivity.class);
						intent.putExtra("TopazIp", ip);
						PrefUtils.setString(mContext, "topaz_history", ip);
						startActivity(intent);
					}
				} else {
					// The library error code is appended to the translated failure message.
					ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000109",
							"Connection failed, please check the network or device and try again") + result.getError().getCode());
				}
			}
		}.executeOnExecutor(Executors.newCachedThreadPool());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_bottom_scan_start:
				if (NetConn.isNetwork(mContext)) {
					if (UICommUtility.isFastClick()) {
						return;
					}
					// isFirstClick is read only by testData, which clears its sample list when the
					// flag is set.
					isFirstClick = true;
					try {
						discoverDevices();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					ToastUtils.show(UICommUtility.getTranslateControlValue(
							"CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
				}
				break;
			case R.id.ll_bottom_scan_stop:
				if (UICommUtility.isFastClick()) {
					return;
				}
				try {
					// stopDiscovery changes no views; the bar switches back to Scan only through
					// the discovery callbacks.
					stopDiscovery();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.tv_ip_input_click:
				// Opens the manual IP entry screen; no result is read back.
				Intent intent = new Intent(mContext, TopazInputActivity.class);
				startActivity(intent);
				break;

			default:
				break;
		}

	}

	private Boolean isFirstClick = false;

	/**
	 * Empties the rows, shows the scanning state, then starts discovery. Results arrive later
	 * through the callbacks in getTopazList.
	 */
	private void discoverDevices() {
		if (mTopazList != null) {
			mTopazList.clear();
		}
		if (mTopazAdapter == null) {
			mTopazAdapter = new TopazListAdapter(mContext);
		} else {
			mTopazAdapter.clearList();
		}
		// The adapter is handed the same list object that displayUI refills later.
		mTopazAdapter.setList(mTopazList);
		displayDiscoveryStartedState();
		getTopazList("");
	}

	/**
	 * This takes fendadorTopaz from topaz when it is still unset. Any failure to stop is logged and
	 * ignored, so it can run from onDestroy and onBackPressed.
	 */
	private void stopDiscovery() {
		if (fendadorTopaz == null) {
			fendadorTopaz = (FendadorTopaz) topaz;
		}
		try {
			fendadorTopaz.stopDevicesDiscovery();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Scanning state: spinner and Stop shown, Scan hidden, the list shown, and the empty panel
	 * hidden.
	 */
	private void displayDiscoveryStartedState() {
		pb_scan.setVisibility(View.VISIBLE);
		ll_bottom_scan_start.setVisibility(View.GONE);
		ll_bottom_scan_stop.setVisibility(View.VISIBLE);
		lv_topaz_list.setVisibility(View.VISIBLE);
		ll_content_topaz_empty.setVisibility(View.GONE);
	}

	/**
	 * Changes only the spinner and bottom bar; list and empty panel visibility is left to
	 * displayUI.
	 */
	private void displayDiscoveryStoppedState() {
		pb_scan.setVisibility(View.GONE);
		ll_bottom_scan_start.setVisibility(View.VISIBLE);
		ll_bottom_scan_stop.setVisibility(View.GONE);
	}

	/**
	 * The response argument is not read. Discovery only starts when topaz is an FendadorTopaz.
	 */
	private void getTopazList(String response) {
		// When topaz is not a FendadorTopaz, discovery never starts and the screen stays in the
		// scanning state.
		if (topaz instanceof FendadorTopaz) {
			if (fendadorTopaz == null) {
				fendadorTopaz = (FendadorTopaz) topaz;
			}

			fendadorTopaz.startDevicesDiscovery(mContext,
					new TopazManage.DeviceDiscoveryCallback() {

						// 找到设备的回调
						@Override
						public void onDevicesListUpdated(List<HostInfo> hostsList) {
							// The first list update already ends the scan: rows are painted, the
							// bar resets, and discovery is asked to stop.
							displayUI(hostsList);
							displayDiscoveryStoppedState();
							stopDiscovery();
						}

						// 停止扫描的回调
						@Override
						public void onDiscoveryStopped(List<HostInfo> hostsList) {
							displayUI(hostsList);
							displayDiscoveryStoppedState();
							stopDiscovery();
						}

						@Override
						public void onError(TopazError error) {
							try {
								ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000104", "Spectrometer connection failed"));
								displayDiscoveryStoppedState();
								stopDiscovery();
							} catch (Exception e) {
								e.printStackTrace();
							}
							// The activity closes after any discovery error, even if stopping
							// throws.
							finish();
						}
					});
		}
	}

	/**
	 * Rebuilds the rows from the host IPs in order, so row i shows host i. For example, two hosts
	 * give two rows; zero hosts switch to the empty panel instead.
	 */
	private void displayUI(List<HostInfo> hostList) {
		mTopazList.clear();
		// Keeps the callback's list itself, not a copy.
		this.hostList = hostList;
		for (int i = 0; i < this.hostList.size(); i++) {
			mTopazList.add(this.hostList.get(i).getIpAddress());
		}
		if (mTopazList.size() <= 0) {
			displayEmpty();
		} else {
			ll_content_topaz_empty.setVisibility(View.GONE);
			lv_topaz_list.setVisibility(View.VISIBLE);
		}
		// The adapter is cleared and then handed mTopazList again, so it reflects the rebuilt
		// rows.
		mTopazAdapter.clearList();
		try {
			mTopazAdapter.setList(mTopazList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the panel that asks for a manual IP, and hands the adapter an empty list.
	 */
	private void displayEmpty() {
		ll_content_topaz_empty.setVisibility(View.VISIBLE);
		lv_topaz_list.setVisibility(View.GONE);
		mTopazList.clear();
		mTopazAdapter.setList(mTopazList);
	}

	/**
	 * 语言翻译
	 */
	private void initLanguage() {

	}

	/**
	 * Sends the stored key to the connected device after a one-second pause, then opens the work
	 * list the same way as the direct connect path. It is started with execute(), so it uses
	 * AsyncTask's default executor.
	 */
	public class UnlockTask extends AsyncTask<String, Void, TopazResponse<Void>> {

		@Override
		protected TopazResponse<Void> doInBackground(String... params) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			TopazResponse<Void> topazResponse = fendadorTopaz.unlock(UnlockKey);
			return topazResponse;
		}

		@Override
		protected void onPostExecute(TopazResponse<Void> result) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					DialogLoadingUtils.closeDialog();
				}
			});
			if (result != null && result.isSuccess()) {
				String ip = mTopazList.get(clickPosition);
				Intent intent = new Intent(mContext, TopazWorkListActivity.class);
				intent.putExtra("TopazIp", ip);
				PrefUtils.setString(mContext, "topaz_history", ip);
				startActivity(intent);
			} else {
				String errorcode="";
				// A missing result or error leaves the code empty, so only the translated message
				// is shown.
				if(result != null && result.getError()!=null){
					errorcode=""+result.getError().getCode();
				}
				ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000114",
						"Unlocking failed, please try again")+errorcode);
			}
		}
	}



	/**
	 * Left empty; taps on rows are handled by the anonymous listener set in initWidgets.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Discovery is stopped after the base teardown; any failure to stop is only logged.
		stopDiscovery();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Leaving with Back also stops any scan that is still running.
		stopDiscovery();
	}
}
