package com.sydara.autopaint.model;

/**
 * The logged-in user that ControllerUtility holds.
 */
public class User {
}
