package com.sydara.autopaint.model;

/**
 * A derived colour row of the standard formula database.
 */
public class DerivateColor {
}
