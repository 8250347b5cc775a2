package com.fendador.topaz.discovery;

import java.util.ArrayList;

/**
 * Tells the callback the current host list, on the main thread.
 */
class HostsChangedTask implements Runnable {
    private final DeviceDiscovery owner;

    HostsChangedTask(DeviceDiscovery owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onDevicesListUpdated(new ArrayList<>(owner.hosts));
        }
    }
}
