package com.fendador.topaz.model;

/**
 * The device's description, as it sends it (no part of it is read by the app).
 */
public class DeviceInfo {
}
