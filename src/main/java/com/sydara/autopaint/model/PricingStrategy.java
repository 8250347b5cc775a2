package com.sydara.autopaint.model;

/**
 * The pricing strategy of an authentication.
 */
public class PricingStrategy {
}
