package com.sydara.autopaint.phone.topaz;

import android.content.Context;

import com.fendador.topaz.Topaz;
import com.fendador.topaz.TopazError;
import com.fendador.topaz.TopazResponse;
import com.fendador.topaz.model.DeviceInfo;
import com.fendador.topaz.model.HostInfo;
import com.fendador.topaz.model.Job;
import com.fendador.topaz.model.JobResult;
import com.fendador.topaz.model.LegacyMode;

import java.util.Date;
import java.util.List;

/**
 * Abstract device surface the app codes against. Device calls return the library's TopazResponse,
 * so callers read success or TopazError from it rather than catching exceptions here.
 */
public abstract class TopazManage {
    public abstract TopazResponse<Void> connect(String ipAddress);

    public abstract boolean isConnected();

    public abstract TopazResponse<Void> disconnect();

    public abstract TopazResponse<Void> unlock(String pin);

    public abstract TopazResponse<List<Job>> getJobList();

    public abstract TopazResponse<Void> addJob(String jobId, String jobName, int repetitions);

    public abstract TopazResponse<Void> deleteJob(String jobId);

    public abstract TopazResponse<JobResult> getJobResult(String jobId, LegacyMode legacyMode);

    public abstract TopazResponse<DeviceInfo> getDeviceInformation();

    public abstract TopazResponse<String> getFirmwareInformation();

    public abstract String getVersion();

    public abstract TopazResponse<Date> getTime();

    public abstract TopazResponse<Void> setTime(Date time);

    public abstract TopazResponse<Integer> openShutter();

    public abstract TopazResponse<Integer> closeShutter();

    public abstract TopazResponse<String> getDeviceLog();

    public abstract TopazResponse<String> getSelftestReport();

    public abstract TopazResponse<Void> checkConnection(int delay);

    public abstract void stopDevicesDiscovery();

    /**
     * This signature takes the library's callback type. FendadorTopaz implements it as a no-op and
     * does the real work in an overload taking the nested DeviceDiscoveryCallback.
     */
    public abstract void startDevicesDiscovery(Context context, Topaz.DeviceDiscoveryCallback callback);

    /**
     * App-side mirror of the library's discovery callback. FendadorTopaz forwards each library event
     * here unchanged.
     */
    public interface DeviceDiscoveryCallback {
        /**
         * Devices list is updated.
         *
         * @param discoveredDevices current devices list
         */
        void onDevicesListUpdated(List<HostInfo> discoveredDevices);

        /**
         * Devices discovery is finished.
         *
         * @param discoveredDevices discovered devices
         */
        void onDiscoveryStopped(List<HostInfo> discoveredDevices);

        /**
         * Handle any errors during process of discovering.
         *
         * @param error Error's data
         */
        void onError(TopazError error);

    }
}
