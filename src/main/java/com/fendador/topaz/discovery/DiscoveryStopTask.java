package com.fendador.topaz.discovery;

import java.util.ArrayList;

/**
 * Tells the callback that discovery has stopped, with the hosts found.
 */
class DiscoveryStopTask implements Runnable {
    private final ServiceDiscoveryListener listener;

    DiscoveryStopTask(ServiceDiscoveryListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        DeviceDiscovery owner = listener.owner;
        if (owner.callback != null) {
            owner.callback.onDiscoveryStopped(new ArrayList<>(owner.hosts));
        }
    }
}
