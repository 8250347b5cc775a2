package com.sydara.autopaint.model;

/**
 * The hash of a formula entity sent with formula data.
 */
public class EntityHash {
}
