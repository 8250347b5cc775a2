/*
 * Exposes a networked measuring device as one shared object: every device command goes through
 * request, which builds a JSON command, sends it as one frame on the single TopazSocket, waits for
 * one reply frame and parses it into a TopazResponse of the expected payload type. Transport
 * exceptions and unparseable replies come back as failed responses carrying a TopazError, not as
 * thrown exceptions. connect, disconnect and request are synchronized on the instance, so one
 * command's send and receive never interleave with another of these calls. Device discovery runs
 * apart from the socket, through a DeviceDiscovery held between start and stop.
 */
package com.fendador.topaz;

import android.content.Context;

import com.fendador.topaz.core.TopazException;
import com.fendador.topaz.discovery.DeviceDiscovery;
import com.fendador.topaz.model.DeviceInfo;
import com.fendador.topaz.model.HostInfo;
import com.fendador.topaz.model.Job;
import com.fendador.topaz.model.JobResult;
import com.fendador.topaz.model.LegacyMode;
import com.fendador.topaz.transport.TopazSocket;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

/**
 * The device SDK's entry point. Each call is one frame on the TopazSocket holding a UTF-8 JSON
 * command ({"command": name, ...arguments}); the device answers with one frame holding a
 * TopazResponse as JSON ({"success", "response", "error": {"code", "message"}}). Dates travel as
 * "yyyy-MM-dd HH:mm:ss". Calls are serialised on the one socket.
 */
public class Topaz {
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int REQUEST_TIMEOUT_MS = 10000;
    /**
     * Created on the first getInstance call and never reset afterwards.
     */
    private static Topaz instance;

    private final TopazSocket socket = new TopazSocket();
    /**
     * Dates sent (setTime) and received (getTime, job timestamps) use this pattern, so it has to
     * match the device's text form.
     */
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private DeviceDiscovery discovery;

    /**
     * Synchronized on the class so two threads arriving at the same time cannot each create an
     * instance.
     */
    public static synchronized Topaz getInstance() {
        if (instance == null) {
            instance = new Topaz();
        }
        return instance;
    }

    public synchronized TopazResponse<Void> connect(String ipAddress) {
        try {
            socket.connect(ipAddress, CONNECT_TIMEOUT_MS);
            return new TopazResponse<>(true, null, null);
        } catch (TopazException e) {
            // A failure keeps the exception's code and message, and success carries no payload.
            return new TopazResponse<>(false, null, new TopazError(e.getCode(), e.getMessage()));
        }
    }

    public boolean isConnected() {
        return socket.isConnected();
    }

    public synchronized TopazResponse<Void> disconnect() {
        socket.disconnect();
        return new TopazResponse<>(true, null, null);
    }

    public TopazResponse<Void> unlock(String pin) {
        return request(Void.class, "unlock", "pin", pin);
    }

    public TopazResponse<List<Job>> getJobList() {
        // The parameterized type lets Gson build Job objects inside the list instead of generic
        // maps.
        return request(TypeToken.getParameterized(List.class, Job.class).getType(), "getJobList");
    }

    public TopazResponse<Void> addJob(String jobId, String jobName, int repetitions) {
        return request(Void.class, "addJob", "identifier", jobId, "name", jobName, "repetitions", repetitions);
    }

    public TopazResponse<Void> deleteJob(String jobId) {
        return request(Void.class, "deleteJob", "identifier", jobId);
    }

    public TopazResponse<JobResult> getJobResult(String jobId, LegacyMode legacyMode) {
        // Gson writes the enum by its constant name, for example "NO_LEGACY".
        return request(JobResult.class, "getJobResult", "identifier", jobId, "legacyMode", legacyMode);
    }

    public TopazResponse<DeviceInfo> getDeviceInformation() {
        return request(DeviceInfo.class, "getDeviceInformation");
    }

    public TopazResponse<String> getFirmwareInformation() {
        return request(String.class, "getFirmwareInformation");
    }

    /**
     * Version of this SDK (not of the device).
     */
    public String getVersion() {
        return "1.0";
    }

    public TopazResponse<Date> getTime() {
        return request(Date.class, "getTime");
    }

    public TopazResponse<Void> setTime(Date time) {
        return request(Void.class, "setTime", "time", time);
    }

    public TopazResponse<Integer> openShutter() {
        return request(Integer.class, "openShutter");
    }

    public TopazResponse<Integer> closeShutter() {
        return request(Integer.class, "closeShutter");
    }

    public TopazResponse<String> getDeviceLog() {
        return request(String.class, "getDeviceLog");
    }

    public TopazResponse<String> getSelftestReport() {
        return request(String.class, "getSelftestReport");
    }

    public TopazResponse<Void> checkConnection(int delay) {
        return request(Void.class, "checkConnection", "delay", delay);
    }

    public void startDevicesDiscovery(Context context, DeviceDiscoveryCallback callback) {
        // Each call makes a new DeviceDiscovery, and the field keeps only the newest one, which is
        // the one stopDevicesDiscovery stops.
        discovery = new DeviceDiscovery(context, callback);
        discovery.startDiscovery();
    }

    public void stopDevicesDiscovery() {
        if (discovery != null) {
            discovery.stopDiscovery();
            // Cleared so that a repeated stop does nothing.
            discovery = null;
        }
    }

    /**
     * Sends the command with its arguments (name, value, name, value...) and reads the reply.
     */
    private synchronized <T> TopazResponse<T> request(Type responseType, String command, Object... arguments) {
        JsonObject message = new JsonObject();
        message.addProperty("command", command);
        // Arguments must alternate a String name and a value. For example, addJob("J1", "Red", 3)
        // yields {"command":"addJob","identifier":"J1","name":"Red","repetitions":3}.
        for (int i = 0; i < arguments.length; i += 2) {
            message.add((String) arguments[i], gson.toJsonTree(arguments[i + 1]));
        }
        try {
            socket.send(gson.toJson(message).getBytes(StandardCharsets.UTF_8), REQUEST_TIMEOUT_MS);
            // The next frame is taken as this command's answer, and holding the lock keeps other
            // calls from reading it first.
            String reply = new String(socket.receive(REQUEST_TIMEOUT_MS), StandardCharsets.UTF_8);
            // Wrapping responseType in TopazResponse makes Gson parse the payload as that type,
            // for example JobResult for getJobResult.
            return gson.fromJson(reply, TypeToken.getParameterized(TopazResponse.class, responseType).getType());
        } catch (TopazException e) {
            return new TopazResponse<>(false, null, new TopazError(e.getCode(), e.getMessage()));
        } catch (JsonParseException e) {
            // Covers malformed JSON and fields of the wrong type; the fixed code 8196 marks this
            // case, with the parser's message attached.
            return new TopazResponse<>(false, null, new TopazError(8196, "Unreadable reply: " + e.getMessage()));
        }
    }

    /**
     * The discovery tasks hand these methods copies of the host list, so callers may keep them.
     */
    public interface DeviceDiscoveryCallback {
        void onDevicesListUpdated(List<HostInfo> discoveredDevices);

        void onDiscoveryStopped(List<HostInfo> discoveredDevices);

        void onError(TopazError error);
    }
}
