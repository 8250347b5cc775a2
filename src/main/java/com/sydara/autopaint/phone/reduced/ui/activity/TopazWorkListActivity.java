/*
 * Shows the jobs stored on an instrument reached through the shared TopazManage instance and lets
 * the user reload the list, delete a job, or open a job's result in
 * ColorMeasurementConditionSearchActivity. On creation it either loads at once or connects first.
 * A background task then fetches the job list and reduces each job's per-angle values to one
 * averaged colour, shown as a hex string on its row. Connect, unlock, load and delete each run as
 * their own AsyncTask, and a GOTYPE value carried through connectTopaz and Unlock tells goToNext
 * what follows a successful connection. mJobRgbsModelList and jobResultList are filled together so
 * that one row position indexes both, and isLoadWorkListOk gates the refresh button while work is
 * pending.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sydara.autopaint.phone.adapter.TopazWorkListAdapter;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.MyApplication;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.topaz.Lab2RGB;
import com.sydara.autopaint.phone.topaz.TopazManage;
import com.sydara.autopaint.phone.topaz.FendadorTopaz;
import com.sydara.autopaint.phone.utils.DialogLoadingUtils;
import com.sydara.autopaint.phone.utils.LogUtils;
import com.sydara.autopaint.phone.utils.NetConn;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.utils.ToastUtils;
import com.sydara.autopaint.phone.widget.BaseDialogNormal;
import com.fendador.topaz.TopazResponse;
import com.fendador.topaz.model.Job;
import com.fendador.topaz.model.JobResult;
import com.fendador.topaz.model.LegacyMode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Topaz工作列表
 */
public class TopazWorkListActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, TopazWorkListAdapter.OnWorkDeleteClickListener {

    private ListView lv_topaz_work_list;
    private TopazWorkListAdapter mTopazWorkAdapter = null;
    /**
     * Names of the fetched jobs, including jobs that get no row; cleared at the start of each
     * successful load.
     */
    private List<String> mTopazWorkList = new ArrayList<String>();

    /**
     * Shared instance; onClick fetches it again from FendadorTopaz.getInstance() if this field is
     * null.
     */
    private TopazManage topaz = FendadorTopaz.getInstance();

    /**
     * Read from the "LockKey" preference; when it is non-empty, every successful connect is
     * followed by an unlock before goToNext runs.
     */
    private String UnlockKey = "";
    private String userLevel = "1";//用户权限

    /**
     * What to do after a successful connection: REFRESH reloads the list, DELETE deletes the job
     * held in deleteJobId, SKIP only reconnects.
     */
    private enum GOTYPE {REFRESH, DELETE, SKIP}

    /**
     * Created with the activity, so it is bound to the main looper; loading-dialog opens and
     * closes are posted through it.
     */
    private Handler handler = new Handler();
    Intent intent = null;
    /**
     * Address from the "TopazIp" extra, reused by every reconnect in onResume, refresh and delete.
     */
    String ip = "";
    private Dialog deleteDialog;
    //重连后待删除的工作标识
    private String deleteJobId = "";


    private LinearLayout ll_bottom_refresh;

    /**
     * Replaced by the response list on each successful load and reversed in place there.
     */
    private List<Job> jobList = new ArrayList<Job>();
    /**
     * Receives one result per displayed row in the same order as mJobRgbsModelList; only callers
     * of getConnectJobList clear it.
     */
    private List<JobResult> jobResultList = new ArrayList<JobResult>();


    /**
     * Row models; the adapter is built over this same list object, so clearing it here also
     * empties the adapter's data.
     */
    private List<JobRgbs> mJobRgbsModelList = new ArrayList<JobRgbs>();


    private RelativeLayout mDialogContent;
    private TextView tv_cancle;
    private TextView tv_commit;
    private TextView tv_fy_delete_comtent_title;
    private TextView tv_fy_delete_comtent_des;


    /**
     * Scratch arrays reused for every job; only the background load writes them.
     */
    private double[] labSets = new double[3];
    private double[] currAngleSets = new double[3];

    /**
     * The first onResume follows onCreate, which already connects or loads, so that resume is
     * skipped.
     */
    private Boolean isFirstResume = true;
    /**
     * Starts false, so the refresh button does nothing until the first load finishes or a connect
     * or unlock fails.
     */
    private Boolean isLoadWorkListOk = false;//数据是否获取成功

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both preferences are read once per creation; a changed key takes effect only after the
        // activity is created again.
        userLevel = PrefUtils.getString(mContext, "UserLevel", "1");
        UnlockKey = PrefUtils.getString(mContext, "LockKey", "");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topaz_worklist);
        intent = getIntent();
        ip = intent.getStringExtra("TopazIp");
        try {
            // Already connected: load straight away; otherwise connect with REFRESH, which loads
            // after the connect and optional unlock.
            if (topaz.isConnected()) {
                getConnectJobList(ip);
            } else {
                connectTopaz(ip, GOTYPE.REFRESH);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the tasks are started, but their onPostExecute runs on the main thread only
        // after onCreate returns, so the adapter built in initWidgets exists by then.
        initView();
        //初始化语言
        initLanguage();

    }


    /**
     * 显示工作列表
     *
     * @param ip
     */
    private void getConnectJobList(final String ip) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                DialogLoadingUtils.createLoadingDialog(mContext, "");
            }
        });
        // Each call uses a new cached thread pool, so the load does not wait behind other
        // AsyncTasks.
        new AsyncTask<Object, Object, TopazResponse<List<Job>>>() {

            @Override
            protected TopazResponse<List<Job>> doInBackground(Object... params) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }

                // Blocking request on the worker thread; on failure the lists stay untouched and
                // onPostExecute shows the error code.
                TopazResponse<List<Job>> jobs = topaz.getJobList();
                if (jobs.isSuccess()) {
                    jobList = jobs.getResponse();
                    mTopazWorkList.clear();
                    mJobRgbsModelList.clear();
                    // Reverses the device's order in place, so the device's last job becomes the
                    // first row.
                    Collections.reverse(jobList);
                    for (Job job : jobList) {
                        try {
                            mTopazWorkList.add(job.getName());
                            // One more request per job; a null result skips the job, so it gets no
                            // row and no jobResultList entry.
                            JobResult jobResult = topaz.getJobResult(job.getIdentifier(), LegacyMode.NO_LEGACY).getResponse();
                            if (jobResult == null)
                                continue;

                            // Only results with at least one angle get a row and an entry in
                            // jobResultList; row clicks index both lists with the same position.
                            if (jobResult != null && jobResult.getAngles() != null && jobResult.getAngles().size() > 0) {
                                // The first three columns of each angle's getLabCh() row are
                                // summed here and averaged below into the triple given to Lab2XYZ.
                                // Example: two angles with first-column values 50.0 and 60.0 give
                                // labSets[0] = (50.0 + 60.0) / 2 = 55.0.
                                Double DL = 0D;
                                Double DA = 0D;
                                Double DB = 0D;
                                int curAnglesSize = jobResult.getAngles().size();
                                for (int i = 0; i < jobResult.getAngles().size(); i++) {
                                    currAngleSets[0] = new BigDecimal(String.valueOf(jobResult.getResult().getLabCh()[i][0])).doubleValue();
                                    currAngleSets[1] = new BigDecimal(String.valueOf(jobResult.getResult().getLabCh()[i][1])).doubleValue();
                                    currAngleSets[2] = new BigDecimal(String.valueOf(jobResult.getResult().getLabCh()[i][2])).doubleValue();
                                    DL += currAngleSets[0];
                                    DA += currAngleSets[1];
                                    DB += currAngleSets[2];
                                }
                                labSets[0] = DL / curAnglesSize;
                                labSets[1] = DA / curAnglesSize;
                                labSets[2] = DB / curAnglesSize;

                                // The mean triple goes through XYZ to integer sRGB components,
                                // then to the hex string stored as the row colour and later sent
                                // as "targetRgb".
                                double[] xyz = Lab2RGB.Lab2XYZ(labSets);
                                int[] rgb = Lab2RGB.XYZ2sRGB(xyz);
                                String colors = Lab2RGB.toHex(rgb[0], rgb[1], rgb[2]);
                                JobRgbs jr = new JobRgbs();
                                // The job identifier is stored in the JobIp field;
                                // workitemDeleteClick reads it back and passes it on for deletion.
                                jr.setJobIp(job.getIdentifier());
                                jr.setJobName(job.getName());
                                jr.setJobRGB(colors);
                                mJobRgbsModelList.add(jr);
                                jobResultList.add(jobResult);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000109", "Connection failed, please check the network or device and try again"));
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    DialogLoadingUtils.closeDialog();
                                }
                            });
                        }
                    }
                }
                // Returned on success and failure alike, so onPostExecute decides what to show.
                return jobs;
            }

            @Override
            protected void onPostExecute(TopazResponse<List<Job>> result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DialogLoadingUtils.closeDialog();
                    }
                });
                // Set whether or not the load succeeded, which enables the refresh button again.
                isLoadWorkListOk = true;
                if (result.isSuccess()) {
                    // setList receives the same list object the adapter was built with; the else
                    // branch only runs if initWidgets has not created the adapter yet.
                    if (mTopazWorkAdapter != null) {
                        mTopazWorkAdapter.setList(mJobRgbsModelList);
                    } else {
                        mTopazWorkAdapter = new TopazWorkListAdapter(mContext, mJobRgbsModelList);
                        mTopazWorkAdapter.notifyDataSetChanged();
                    }
                } else {
                    try {
                        // The error code is appended directly to the translated message; any
                        // exception while building it is only printed.
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000109", "Connection failed, please check the network or device and try again") + result.getError().getCode());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 删除操作
     *
     * @param jobid 工作标识
     */
    private void showDeleteDialog(final String jobid) {

        // Only local connectivity is checked; the dialog is created once and reused, while its
        // views are looked up again on every call.
        if (NetConn.isNetwork(mContext)) {
            if (deleteDialog == null) {
                deleteDialog = new BaseDialogNormal(this,
                        R.style.MyDialogStyle, R.layout.dialog_delete_comment);
            }
            mDialogContent = (RelativeLayout) deleteDialog.findViewById(R.id.dialog_content);
            tv_cancle = (TextView) deleteDialog.findViewById(R.id.tv_cancle);
            tv_commit = (TextView) deleteDialog.findViewById(R.id.tv_commit);
            tv_fy_delete_comtent_title = (TextView) deleteDialog.findViewById(R.id.tv_fy_delete_comtent_title);
            tv_fy_delete_comtent_des = (TextView) deleteDialog.findViewById(R.id.tv_fy_delete_comtent_des);

            tv_fy_delete_comtent_title.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_delete_fy", "Delete"));
            tv_fy_delete_comtent_des.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_delete_content_fy", "Delete the data?"));
            tv_cancle.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_cancel", "Cancel"));
            tv_commit.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_ok", "OK"));

            ViewGroup.LayoutParams params = mDialogContent.getLayoutParams();
            // Dialog body is 70% of the screen width, e.g. 1080 px gives (int) 756.0 = 756 px.
            params.width = (int) (MyApplication.sScreenWidth * 0.7);
            mDialogContent.setLayoutParams(params);
            deleteDialog.setCanceledOnTouchOutside(true);
            deleteDialog.show();
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog.dismiss();
                }
            });

            // Listeners are set again on every show, so the commit button acts on the jobid of the
            // latest call.
            tv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When disconnected, the id is kept in deleteJobId because the delete happens
                    // later in goToNext(DELETE), after connect and any unlock.
                    if (!topaz.isConnected()) {
                        try {
                            deleteJobId = jobid;
                            connectTopaz(ip, GOTYPE.DELETE);
                        } catch (Exception e) {
                            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000065", "Failed to delete"));
                        }
                    } else {
                        try {
                            deleteJob(jobid);
                        } catch (Exception e) {
                            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000065", "Failed to delete"));
                        }
                    }
                }
            });


        } else {
            ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
            // Also closes any loading dialog still shown.
            DialogLoadingUtils.closeDialog();
        }
    }

    /**
     * 删除设备上的工作
     *
     * @param ip 工作标识
     */
    private void deleteJob(final String ip) {

        // The argument is the job identifier handed to topaz.deleteJob, not an address.
        DialogLoadingUtils.createLoadingDialog(mContext, "");
        new AsyncTask<Object, Object, TopazResponse<Void>>() {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected TopazResponse<Void> doInBackground(Object... params) {
                return topaz.deleteJob(ip);
            }

            @Override
            protected void onPostExecute(TopazResponse<Void> result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DialogLoadingUtils.closeDialog();
                    }
                });
                if (result.isSuccess()) {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_delete_success", "Delete successfully."));
                    if (deleteDialog != null && deleteDialog.isShowing()) {
                        deleteDialog.dismiss();
                    }
                    // Runs the refresh path of onClick, which still checks isLoadWorkListOk, the
                    // network and the fast-click guard before reloading.
                    ll_bottom_refresh.performClick();
                } else {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_delete_fail1", "Delete failed"));
                    if (deleteDialog != null && deleteDialog.isShowing()) {
                        deleteDialog.dismiss();
                    }
                }
            }

        }.executeOnExecutor(Executors.newCachedThreadPool());
    }


    private void initView() {
        // API 19 and above: the navigation bar is made translucent.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setSupportActionBar(initToolbar());
        setTitleName(UICommUtility.getTranslateControlValue("ColorMeasureFunction", "Lbl_colorimeter", "Spectrometer"));
        setTitleBack(true, 0);
        initWidgets();
    }

    private void initWidgets() {

        ll_bottom_refresh = (LinearLayout) getView(R.id.ll_bottom_refresh);
        lv_topaz_work_list = (ListView) getView(R.id.lv_topaz_work_list);


        ll_bottom_refresh.setOnClickListener(this);
        // Created once; the same adapter and list object are used for the whole life of the
        // activity.
        if (mTopazWorkAdapter == null) {
            mTopazWorkAdapter = new TopazWorkListAdapter(mContext, mJobRgbsModelList);
        }
        lv_topaz_work_list.setAdapter(mTopazWorkAdapter);
        mTopazWorkAdapter.setOnWorkItemDeleteListener(this);
        lv_topaz_work_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                // Repeated taps inside the fast-click window are dropped, so only one search
                // screen opens.
                if (UICommUtility.isFastClick()) {
                    return;
                }
                // Disconnects before leaving; when the user returns, onResume reconnects with
                // SKIP.
                if (topaz != null && topaz.isConnected()) {
                    //如果已经连接上仪器则先断开连接
                    try {
                        topaz.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Gson json = new Gson();
                // The row position indexes jobResultList and mJobRgbsModelList, which the load
                // fills together; the result travels as a Gson JSON string extra.
                String strJobResult = json.toJson(jobResultList.get(position));
                LogUtils.d("debug_sydara", strJobResult);
                Intent intent1 = new Intent(mContext, ColorMeasurementConditionSearchActivity.class);
                intent1.putExtra("jobResult", strJobResult);
                intent1.putExtra("targetRgb", mJobRgbsModelList.get(position).getJobRGB());
                startActivity(intent1);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        // An empty address skips the reconnect.
        if ("".equals(ip)) {
            return;
        }
        if (topaz == null) {
            return;
        }
        try {
            if (!topaz.isConnected()) {
                // Reconnects only; the list shown is kept as it was.
                connectTopaz(ip, GOTYPE.SKIP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bottom_refresh:
                // Blocks a second refresh while a load is in progress; cleared just below and set
                // again when the list load finishes or the connect attempt fails.
                if (!isLoadWorkListOk) {
                    return;
                }
                // Checked before the fast-click guard, so a tap without a network still shows the
                // toast.
                if (!NetConn.isNetwork(mContext)) {
                    ToastUtils.show(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_message_net_fail", "Network connection failed"));
                    return;
                }

                if (UICommUtility.isFastClick()) {
                    return;
                }
                if (topaz == null) {
                    topaz = FendadorTopaz.getInstance();
                }
                // Cleared before the work starts and set again by the load, or by a failed connect
                // or unlock.
                isLoadWorkListOk = false;
                if (topaz.isConnected()) {
                    // jobResultList is cleared here because getConnectJobList only appends to it,
                    // so positions stay aligned with the new rows.
                    mTopazWorkAdapter.clearList();
                    mJobRgbsModelList.clear();
                    jobResultList.clear();
                    getConnectJobList("");
                } else {
                    connectTopaz(ip, GOTYPE.REFRESH);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Always disconnects, waits a second, then connects to ip; a null result counts as failure
     * like an unsuccessful response.
     */
    private void connectTopaz(final String ip, final GOTYPE goType) {
        DialogLoadingUtils.createLoadingDialog(mContext, "");
        // Only silences the lint check for an anonymous AsyncTask holding the activity; behaviour
        // is unchanged.
        @SuppressLint("StaticFieldLeak")
        AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>(){

            @Override
            protected Object doInBackground(Object... params) {
                topaz.disconnect();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return topaz.connect(ip);
            }

            @Override
            protected void onPostExecute(Object result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DialogLoadingUtils.closeDialog();
                    }
                });
                if (result != null) {
                    TopazResponse<Void> result2 = (TopazResponse<Void>)result;
                    if (result2.isSuccess()) {
                        //密钥为空则不需要验证
                        if (!"".equals(UnlockKey) && !(null == UnlockKey)) {
                            Unlock(goType);
                        } else {
                            goToNext(goType);
                        }
                    } else {
                        //"连接失败，请检查网络或设备，重试。"
                        isLoadWorkListOk = true;
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000109", "Connection failed, please check the network or device and try again") + result2.getError().getCode());
                    }
                } else {
                    //"连接失败，请检查网络或设备，重试。"
                    isLoadWorkListOk = true;
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000109", "Connection failed, please check the network or device and try again"));
                }
            }
        };
        task.executeOnExecutor(Executors.newCachedThreadPool());

    }

    /**
     * 初始化语言
     */
    private void initLanguage() {
        // Maps view ids to translation keys in the "ColorMeasureFunction" group for UICommUtility
        // to apply.
        HashMap<Integer, String> langdict = new HashMap<>();
        langdict.put(R.id.tv_fy_jobname, "Lbl_colorimeter_job_name");
        langdict.put(R.id.tv_bottom_refresh, "Lbl_colorimeter_refresh");
        UICommUtility.LanguageTranslateControls(this, "ColorMeasureFunction", langdict);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (topaz != null) {
            // Released when the screen is destroyed because the Topaz instance is shared through
            // FendadorTopaz.getInstance().
            topaz.disconnect();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Row index of the last delete tap, taken from the tapped view's tag.
     */
    int currPosition = 0;

    @Override
    public void workitemDeleteClick(View v) {
        // The cast needs the tag to be an Integer row index; that index reads the adapter's list
        // to get the job identifier.
        currPosition = (int) v.getTag();
        showDeleteDialog(mTopazWorkAdapter.getList().get(currPosition).getJobIp());
    }

    /**
     * Unlock设备
     */
    public void Unlock(final GOTYPE goType) {
        // Sends UnlockKey to the instrument on a worker thread; success continues with
        // goToNext(goType).
        new AsyncTask<String, Void, TopazResponse<Void>>() {

            @Override
            protected TopazResponse<Void> doInBackground(String... params) {
                return topaz.unlock(UnlockKey);
            }

            @Override
            protected void onPostExecute(TopazResponse<Void> result) {
                if (result != null && result.isSuccess()) {
                    try {
                        goToNext(goType);
                    } catch (Exception e) {
                        e.printStackTrace();
                        //"连接失败，请检查网络或设备，重试。"
                        ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000109", "Connection failed, please check the network or device and try again"));
                    }
                } else {
                    // Left empty when the result or its error is null, so the toast shows no code
                    // in that case.
                    String errorcode = "";
                    if (result != null && result.getError() != null) {
                        errorcode = "" + result.getError().getCode();
                    }
                    // Re-enables refresh after a failed unlock, as the connect failure paths do.
                    isLoadWorkListOk = true;
                    ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000114", "Unlocking failed, please try again") + errorcode);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }


    /**
     * 定义个实体类
     */
    public class JobRgbs {
        private String JobName;
        private String JobIp;
        private String JobRGB;

        public String getJobName() {
            return JobName;
        }

        public void setJobName(String jobName) {
            JobName = jobName;
        }

        public String getJobIp() {
            return JobIp;
        }

        public void setJobIp(String jobIp) {
            JobIp = jobIp;
        }

        public String getJobRGB() {
            return JobRGB;
        }

        public void setJobRGB(String jobRGB) {
            JobRGB = jobRGB;
        }
    }

    //连接成功后的后续操作
    public void goToNext(GOTYPE goType) {
        try {
            if (goType.equals(GOTYPE.DELETE)) {
                deleteJob(deleteJobId);
            } else if (goType.equals(GOTYPE.REFRESH)) {
                try {
                    mTopazWorkAdapter.clearList();
                    mJobRgbsModelList.clear();
                    jobResultList.clear();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                getConnectJobList("");
            } else if (goType.equals(GOTYPE.SKIP)) {
                //仅重连，无后续操作
            }
        } catch (Exception e) {
            e.printStackTrace();
            //"连接失败，请检查网络或设备，重试。"
            ToastUtils.show(UICommUtility.LanguageTranslateInfo("VP000109", "Connection failed, please check the network or device and try again"));
        }
    }
}
