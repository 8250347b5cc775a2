package com.sydara.autopaint.model;

/**
 * Information about the user's data, as the data management screen asks for it.
 */
public class DatabaseInformation {
}
