package com.fendador.topaz.discovery;

/**
 * Ends a discovery that has run its time.
 */
class DiscoveryTimeoutTask implements Runnable {
    private final DeviceDiscovery owner;

    DiscoveryTimeoutTask(DeviceDiscovery owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.stopDiscovery();
    }
}
