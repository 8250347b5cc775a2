package com.fendador.topaz.model;

/**
 * A measurement job stored on the device. The status is a bit field wider than an int.
 */
public class Job {
    private String identifier;
    private String name;
    private long status;

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }
}
