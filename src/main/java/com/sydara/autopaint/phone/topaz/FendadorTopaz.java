/*
 * Adapts the Topaz library singleton to the app's TopazManage contract. A single lazily created
 * instance holds the library object, which it takes once in the private constructor. Each
 * operation except the library-callback discovery overload passes its arguments straight to that
 * object and returns the library's result unchanged. For device discovery, the overload taking the
 * app's DeviceDiscoveryCallback wraps it in a library callback that relays list updates, the stop
 * event and errors. The overload taking the library's own callback type does nothing. Callers
 * reach the object only through getInstance.
 */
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

public class FendadorTopaz extends TopazManage {

    /**
     * Created on the first getInstance call and then reused for every later call.
     */
    private static FendadorTopaz instance;
    /**
     * Taken from Topaz.getInstance once and shared by all forwarding methods, so connection and
     * discovery state are held by the library object rather than by this class.
     */
    private Topaz topaz;

    private FendadorTopaz() {
        topaz = Topaz.getInstance();
    }

    /**
     * Synchronized so that two threads making the first call at the same time cannot each build an
     * instance.
     */
    public static synchronized FendadorTopaz getInstance() {
        if (instance == null) {
            instance = new FendadorTopaz();
        }
        return instance;
    }


    @Override
    public TopazResponse<Void> connect(String ipAddress) {
        return topaz.connect(ipAddress);
    }

    @Override
    public boolean isConnected() {
        return topaz.isConnected();
    }

    @Override
    public TopazResponse<Void> disconnect() {
        return topaz.disconnect();
    }

    @Override
    public TopazResponse<Void> unlock(String pin) {
        return topaz.unlock(pin);
    }

    @Override
    public TopazResponse<List<Job>> getJobList() {
        return topaz.getJobList();
    }

    @Override
    public TopazResponse<Void> addJob(String jobId, String jobName, int repetitions) {
        return topaz.addJob(jobId, jobName, repetitions);
    }

    @Override
    public TopazResponse<Void> deleteJob(String jobId) {
        return topaz.deleteJob(jobId);
    }

    @Override
    public TopazResponse<JobResult> getJobResult(String jobId, LegacyMode legacyMode) {
        return topaz.getJobResult(jobId, legacyMode);
    }

    @Override
    public TopazResponse<DeviceInfo> getDeviceInformation() {
        return topaz.getDeviceInformation();
    }

    @Override
    public TopazResponse<String> getFirmwareInformation() {
        return topaz.getFirmwareInformation();
    }

    @Override
    public String getVersion() {
        return topaz.getVersion();
    }

    @Override
    public TopazResponse<Date> getTime() {
        return topaz.getTime();
    }

    @Override
    public TopazResponse<Void> setTime(Date time) {
        return topaz.setTime(time);
    }

    @Override
    public TopazResponse<Integer> openShutter() {
        return topaz.openShutter();
    }

    @Override
    public TopazResponse<Integer> closeShutter() {
        return topaz.closeShutter();
    }

    @Override
    public TopazResponse<String> getDeviceLog() {
        return topaz.getDeviceLog();
    }

    @Override
    public TopazResponse<String> getSelftestReport() {
        return topaz.getSelftestReport();
    }

    @Override
    public TopazResponse<Void> checkConnection(int delay) {
        return topaz.checkConnection(delay);
    }


    public void stopDevicesDiscovery() {
        topaz.stopDevicesDiscovery();
    }

    /**
     * The app callback is stored inside the adapter and used only when the library reports an
     * event, so nothing here checks it at call time.
     */
    public void startDevicesDiscovery(Context context, final DeviceDiscoveryCallback callback) {
        // The anonymous adapter converts the library's callback type to the app's interface,
        // passing each event on with the same device list or error object it received.
        topaz.startDevicesDiscovery(context, new Topaz.DeviceDiscoveryCallback() {
            @Override
            public void onDevicesListUpdated(List<HostInfo> discoveredDevices) {
                callback.onDevicesListUpdated(discoveredDevices);
            }

            @Override
            public void onDiscoveryStopped(List<HostInfo> discoveredDevices) {
                callback.onDiscoveryStopped(discoveredDevices);
            }

            @Override
            public void onError(TopazError error) {
                callback.onError(error);
            }
        });
    }

    // Does nothing; discovery is started through the DeviceDiscoveryCallback overload.
    @Override
    public void startDevicesDiscovery(Context context, Topaz.DeviceDiscoveryCallback callback) {
    }
}
