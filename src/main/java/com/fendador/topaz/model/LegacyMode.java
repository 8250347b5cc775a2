package com.fendador.topaz.model;

/**
 * Result format asked of the device.
 */
public enum LegacyMode {
    NO_LEGACY
}
