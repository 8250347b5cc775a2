/*
 * Holds the name and IP address that discovery reported for one device; only the address has a
 * getter.
 */
package com.fendador.topaz.model;

/**
 * A device found by discovery.
 */
public class HostInfo {
    private final String hostName;
    private final String ipAddress;

    public HostInfo(String hostName, String ipAddress) {
        this.hostName = hostName;
        this.ipAddress = ipAddress;
    }

    public String getIpAddress() {
        return ipAddress;
    }
}
