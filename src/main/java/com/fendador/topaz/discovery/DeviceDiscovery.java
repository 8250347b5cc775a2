/*
 * Finds devices on the local network through Android's network service discovery and keeps a list
 * of their host names and addresses. startDiscovery registers a ServiceDiscoveryListener for the
 * _zentrios._tcp type and posts a DiscoveryTimeoutTask to the main-looper handler with a
 * sixty-second delay. A found service is resolved through a ServiceResolveListener, while a lost
 * one goes straight on. Both paths end in handleResolved, which adds or removes a HostInfo and
 * posts a HostsChangedTask to the main thread whenever the list changes. In this class the hosts
 * list and the serviceIps map change only inside handleResolved, which is synchronized.
 */
package com.fendador.topaz.discovery;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;

import com.fendador.topaz.Topaz;
import com.fendador.topaz.model.HostInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Discovery devices on local network
 */
public class DeviceDiscovery {
    /**
     * Bound to the main looper: startDiscovery posts the timeout here, and
     * ServiceDiscoveryListener clears every pending callback on it once discovery stops.
     */
    Handler handler;
    NsdManager nsdManager;
    private NsdManager.DiscoveryListener listener;
    /**
     * Each listed host has a distinct IP address, because addHost skips an address that is already
     * listed.
     */
    List<HostInfo> hosts = new ArrayList<>();
    /** The IP address of each listed service by its name, as a lost service is told by name alone. */
    private final Map<String, String> serviceIps = new HashMap<>();
    /**
     * ServiceDiscoveryListener sets this to null after reporting a failed start, and stopDiscovery
     * then does nothing.
     */
    Topaz.DeviceDiscoveryCallback callback;

    public DeviceDiscovery(Context context, Topaz.DeviceDiscoveryCallback callback) {
        this.callback = callback;
        nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        handler = new Handler(Looper.getMainLooper());
    }

    private void removeHost(NsdServiceInfo serviceInfo) {
        // The service name maps back to the address it was added with. A name that was never added
        // gives null, which matches no host, so nothing changes.
        String serviceIpAddress = serviceIps.remove(serviceInfo.getServiceName());
        for (HostInfo hostInfo : hosts) {
            if (hostInfo.getIpAddress().equals(serviceIpAddress)) {
                // The break right after the removal ends the loop before the iterator steps over
                // the changed list. Addresses are unique, so at most one host can match.
                hosts.remove(hostInfo);
                notifyHostsChanged();
                break;
            }
        }
    }

    private void createListener() {
        listener = new ServiceDiscoveryListener(this);
    }

    private void notifyHostsChanged() {
        runOnMainThread(new HostsChangedTask(this));
    }

    /**
     * Start discovery
     */
    public void startDiscovery() {
        createListener();
        nsdManager.discoverServices("_zentrios._tcp", NsdManager.PROTOCOL_DNS_SD, listener);
        // 60000 ms: the timeout task runs one minute after the start unless the handler's
        // callbacks are cleared first when discovery stops.
        handler.postDelayed(new DiscoveryTimeoutTask(this), 60000);
    }

    /**
     * Force stop discovery
     */
    public synchronized void stopDiscovery() {
        if (callback != null) {
            nsdManager.stopServiceDiscovery(listener);
        }
    }

    NsdManager.ResolveListener createResolveListener(boolean isAdded) {
        return new ServiceResolveListener(this, isAdded);
    }

    final synchronized void handleResolved(NsdServiceInfo serviceInfo, boolean isAdded) {
        if (isAdded) {
            addHost(serviceInfo);
        } else {
            removeHost(serviceInfo);
        }
    }

    private void addHost(NsdServiceInfo serviceInfo) {
        InetAddress serviceHost = serviceInfo.getHost();
        // InetAddress.getHostName may do a reverse lookup when the address carries no name.
        String serviceHostName = serviceHost.getHostName();
        String serviceIpAddress = serviceHost.getHostAddress();

        HostInfo hostInfo = new HostInfo(serviceHostName, serviceIpAddress);
        // The name is recorded even when its address is already listed, so the later loss of
        // either service removes the shared host.
        serviceIps.put(serviceInfo.getServiceName(), serviceIpAddress);
        boolean isExisted = false;
        for (HostInfo host : hosts) {
            if (host.getIpAddress().equals(hostInfo.getIpAddress())) {
                isExisted = true;
                break;
            }
        }
        if (!isExisted) {
            hosts.add(hostInfo);
            notifyHostsChanged();
        }
    }

    void runOnMainThread(Runnable task) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(task);
    }
}
